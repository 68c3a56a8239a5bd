/*
 * Stand-in for MagicIndicator's CommonNavigator (not on Maven Central): a row of the adapter's
 * titles with its indicator over them. In adjust mode the titles share the width; otherwise the
 * row scrolls, keeping the selected title at the scroll pivot. It selects the first title when
 * built, then follows the page events.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private int selectedIndex;
    private float lastScroll;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Where the selected title is kept when the row scrolls, as a fraction of the width. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /** Builds the titles and the indicator from the adapter and selects the first title. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < adapter.getCount(); i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            row.addView((View) title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout content = new FrameLayout(context);
        content.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        selectedIndex = 0;
        onPageSelected(0);
    }

    /**
     * Between pages {@code position} and {@code position + 1}: the title being left and the one
     * being entered get how far the scroll has gone; a settled page is selected.
     */
    public void onPageScrolled(int position, float positionOffset) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        if (positionOffset == 0f || position + 1 == titles.size()) {
            onPageSelected(position);
            return;
        }
        // The row does not scroll while a page is dragged here, while by default the library moves
        // it along with the drag.
        float scroll = position + positionOffset;
        boolean leftToRight = scroll >= lastScroll;
        lastScroll = scroll;
        int count = titles.size();
        int next = position + 1;
        if (leftToRight) {
            titles.get(position).onLeave(position, count, positionOffset, true);
            titles.get(next).onEnter(next, count, positionOffset, true);
        } else {
            titles.get(next).onLeave(next, count, 1f - positionOffset, false);
            titles.get(position).onEnter(position, count, 1f - positionOffset, false);
        }
        if (indicator != null) {
            indicator.onPositionChanged((View) titles.get(position), (View) titles.get(next), positionOffset);
        }
    }

    /** Selects title {@code index} in full and deselects the others. */
    public void onPageSelected(int index) {
        int count = titles.size();
        if (index < 0 || index >= count) {
            return;
        }
        boolean leftToRight = index >= selectedIndex;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = titles.get(i);
            if (i == index) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, leftToRight);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        selectedIndex = index;
        lastScroll = index;
        View selected = (View) titles.get(index);
        if (indicator != null) {
            indicator.onPositionChanged(selected, selected, 0f);
        }
        if (scrollView != null) {
            int target = selected.getLeft() + selected.getWidth() / 2;
            scrollView.smoothScrollTo(target - (int) (scrollView.getWidth() * scrollPivotX), 0);
        }
    }
}
