/*
 * Pager tab title that keeps the library's colour transition and also switches text size. It uses
 * the selected size when the tab is entered and the normal size when it is left.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class MyColorTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float normalSize, selectedSize;

    public MyColorTransitionPagerTitleView(Context context) {
        // The defaults are 14 normal and 16 selected, which setTextSize(float) reads as sp.
        this(context, 14f, 16f);
    }

    public MyColorTransitionPagerTitleView(Context context, float defaultSize, float selectedSize) {
        super(context);

        this.normalSize = defaultSize;
        this.selectedSize = selectedSize;
    }

    // Entering is the tab being selected (it takes the selected size); leaving takes it back.
    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        super.onEnter(index, totalCount, percent, leftToRight);
        // The size jumps straight to the selected value instead of scaling with percent.
        setTextSize(selectedSize);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        super.onLeave(index, totalCount, percent, leftToRight);
        setTextSize(normalSize);
    }
}
