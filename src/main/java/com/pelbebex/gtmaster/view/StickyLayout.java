package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The course detail body: the course header, the tab strip and the tab pages stacked vertically.
 * The pages fill the height below the tab strip; scrolling a page's list up first scrolls the
 * header away, so the tab strip sticks at the top, and scrolling down at the list's top brings the
 * header back.
 */
public class StickyLayout extends LinearLayout {

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Child order is fixed: 0 header, 1 tab strip, 2 pages, and fewer than three children
        // throws. Example: a layout 1920 px high with a 120 px strip gives pages 1800 px, exactly
        // the room below the stuck strip.
        int pagesHeight = getMeasuredHeight() - getChildAt(1).getMeasuredHeight();
        // Measured after super, so this layout's own height is known. Header, strip and pages
        // together are taller than the layout, which is what leaves room to scroll.
        getChildAt(2).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(pagesHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int headerHeight = getChildAt(0).getMeasuredHeight();
        // Scrolling up hides the header until scrollY reaches its height.
        boolean hideHeader = dy > 0 && getScrollY() < headerHeight;
        // Scrolling down brings the header back only once the list is at its own top.
        boolean showHeader = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideHeader || showHeader) {
            int before = getScrollY();
            // The position is clamped to 0..headerHeight. Example: scrollY 300, header 400, dy 250
            // moves to 400.
            scrollTo(0, Math.max(0, Math.min(headerHeight, before + dy)));
            // Tells the list how much of dy the layout took; in the example 100, leaving 150 for
            // the list.
            consumed[1] = getScrollY() - before;
        }
    }
}
