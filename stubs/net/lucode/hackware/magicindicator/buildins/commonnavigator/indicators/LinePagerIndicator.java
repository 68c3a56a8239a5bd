/*
 * Stand-in for MagicIndicator's LinePagerIndicator (not on Maven Central): a line along the bottom
 * under the selected title, as wide as the title or, in MODE_WRAP_CONTENT, as its text, sliding
 * to the next title as the page scrolls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode;
    private float lineHeight;
    private View from;
    private View to;
    private float percent;

    /**
     * Line height starts at 0 here, not 3dp as in MagicIndicator.
     */
    public LinePagerIndicator(Context context) {
        super(context);
    }

    /** The line is drawn in the first colour. */
    public void setColors(Integer... colors) {
        // Uses only the first colour; MagicIndicator's blends them by page.
        paint.setColor(colors[0]);
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    @Override
    public void onPositionChanged(View from, View to, float percent) {
        this.from = from;
        this.to = to;
        this.percent = percent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (from == null) {
            return;
        }
        float fromLeft = from.getLeft() + inset(from);
        float fromRight = from.getRight() - inset(from);
        float left = fromLeft + (to.getLeft() + inset(to) - fromLeft) * percent;
        float right = fromRight + (to.getRight() - inset(to) - fromRight) * percent;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), paint);
    }

    /** How far the line stays in from each side of the title. */
    private float inset(View title) {
        if (mode != MODE_WRAP_CONTENT || !(title instanceof TextView)) {
            return 0;
        }
        TextView text = (TextView) title;
        float textWidth = text.getPaint().measureText(text.getText().toString());
        return Math.max(0, (title.getWidth() - textWidth) / 2);
    }
}
