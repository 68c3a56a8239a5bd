/*
 * Stand-in for HeaderAndFooterRecyclerView's ExStaggeredGridLayoutManager (not on Maven Central):
 * a staggered grid that takes a span size lookup; an item the lookup gives all the spans is laid
 * out across the whole width.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class ExStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;

    public ExStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    // The grid measures and places each item after adding it, so marking it here takes effect.
    @Override
    public void addView(View child, int index) {
        if (spanSizeLookup != null) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            lp.setFullSpan(spanSizeLookup.getSpanSize(lp.getViewLayoutPosition()) >= getSpanCount());
        }
        super.addView(child, index);
    }
}
