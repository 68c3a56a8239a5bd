/*
 * Centers a left compound drawable together with its text inside the view. Before normal drawing,
 * onDraw shifts the canvas right by half the width left over after the drawable, its padding and
 * the text, so the whole group is drawn in the middle.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
    }
    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = this.getCompoundDrawables();
        if (drawables != null) {
            // Index 0 of getCompoundDrawables is the left drawable; the top, right and bottom
            // drawables play no part in the shift.
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Example: view width 200, text 80, drawable 24 and padding 8 give a body of 112
                // and a shift of (200 - 112) / 2 = 44 pixels; the text is measured as one unbroken
                // string.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }
}
