/*
 * A LinearLayout that scrolls its own content by touch and shares each vertical drag with a
 * nested-scrolling parent. Start, stop, dispatch and enable calls go to one
 * NestedScrollingChildHelper created in initView. onTouchEvent drives the gesture: ACTION_DOWN
 * starts a vertical nested scroll. Each ACTION_MOVE offers the delta to the parent first, scrolls
 * this view within its content range and reports the leftover. ACTION_UP stops the nested scroll.
 * The touch coordinates and three reusable int arrays carry state from one event of a gesture to
 * the next.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class NestedChildTopView extends LinearLayout implements NestedScrollingChild {

    /**
     * NestedScrollingChild helper 对象
     */
    private NestedScrollingChildHelper nestedScrollHelper;
    /**
     * 上次触摸的坐标
     */
    private int lastX, lastY;

    private static final String TAG = NestedChildTopView.class.getName();

    /**
     * Parent window offset gathered over the current gesture; zeroed on ACTION_DOWN, increased
     * after each accepted pre-scroll and passed to dispatchNestedScroll.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Filled by dispatchNestedPreScroll with how far the parent's scroll shifted this view on
     * screen during one move event.
     */
    private final int[] offsetInWindow = new int[2];
    /**
     * Filled by dispatchNestedPreScroll with the part of dx and dy the parent took; reused for
     * every move event, so no array is created per event.
     */
    private final int[] consumed = new int[2];

    public NestedChildTopView(Context context) {
        super(context);
        initView();
    }

    public NestedChildTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // The helper must exist before the next line, because setNestedScrollingEnabled forwards
        // to it.
        nestedScrollHelper = new NestedScrollingChildHelper(this);
        this.setNestedScrollingEnabled(true);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);

    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);

    }

    /**
     * Always returns true, so this view claims every touch event of the gesture, starting with
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each gesture starts with a zero accumulated offset.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scrollOffset[0] = scrollOffset[1] = 0;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Rounded to the nearest pixel; deltas are last minus current, so dragging the
                // finger up gives a positive dy.
                lastX = (int) (event.getX() + 0.5f);
                lastY = (int) (event.getY() + 0.5f);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            case MotionEvent.ACTION_MOVE:
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                int dx = lastX - x;
                int dy = lastY - y;
                // The parent sees the raw delta first; only what it leaves is applied to this view
                // below.
                if (dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)) {
                    dx -= consumed[0];
                    dy -= consumed[1];
                    scrollOffset[0] += offsetInWindow[0];
                    scrollOffset[1] += offsetInWindow[1];
                }

                // The scroll is clamped between 0 and the end of the content. A delta past either
                // end scrolls only to it and reports the overshoot as unconsumed.
                int contentBottom = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    contentBottom = Math.max(contentBottom, getChildAt(i).getBottom());
                }
                // Lowest child bottom plus bottom padding, minus the view height, floored at 0.
                // Example: height 500, lowest bottom 800, padding 20 gives 320; at scrollY 300 a
                // dy of 50 scrolls to 320, consumes 20 and reports 30 unconsumed.
                final int maxScrollY = Math.max(0, contentBottom + getPaddingBottom() - getHeight());
                if (getScrollY() + dy > maxScrollY) {
                    final int consumedY = maxScrollY - getScrollY();
                    scrollTo(0, maxScrollY);
                    dispatchNestedScroll(0, consumedY, dx, dy - consumedY, scrollOffset);
                } else if (getScrollY() + dy > 0) {
                    // Reached when the target stays within range, including an upward move that
                    // does not pass the top; the whole dy is reported as consumed.
                    scrollTo(0, getScrollY() + dy);
                    dispatchNestedScroll(0, dy, dx, 0, scrollOffset);
                } else {
                    // Example: scrollY 40 with dy -100 scrolls back 40 and hands -60 to the
                    // parent. When already at the top, no nested scroll is dispatched.
                    if (getScrollY() > 0) {
                        final int consumedY = -getScrollY();
                        scrollBy(0, -getScrollY());
                        // The distance scrolled back to the top is consumed; the rest goes to the
                        // parent.
                        dispatchNestedScroll(0, consumedY, dx, dy - consumedY, scrollOffset);
                    }
                    scrollTo(0, 0);
                }
                // Subtracting the on-screen shift the parent caused keeps the next delta measured
                // against the finger alone, not against the moved view.
                lastX = x - offsetInWindow[0];
                lastY = y - offsetInWindow[1];
                break;
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                break;
        }
        return true;
    }
}
