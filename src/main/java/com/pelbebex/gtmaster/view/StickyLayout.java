package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The course detail body: the course header, the tab strip and the tab pages stacked vertically.
 */
public class StickyLayout extends LinearLayout {

    public StickyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
