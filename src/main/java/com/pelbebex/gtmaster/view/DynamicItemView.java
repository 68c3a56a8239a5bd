/*
 * Lays out tag children in wrapping rows and styles the child at checkedIndex as selected.
 * onMeasure sizes each child from the text of the matching entry in tags and sums the row heights
 * into its own height. onLayout then places children left to right, wraps when the next child
 * would pass the right boundary, and restyles every child on each pass. setList must run before
 * the first measure, and every child is expected to be a TextView with a matching entry in tags.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbebex.gtmaster.model.FilterTagAtomBean;
import com.pelbebex.gtmaster.util.AppUtils;

import java.util.List;

public class DynamicItemView extends ViewGroup {
    private int horizontalSpacing;
    private int verticalSpacing;
    private Context context;
    private FilterTagAtomBean checkedTag;
    /**
     * -1 means no tag is checked.
     */
    public int checkedIndex;
    private List<FilterTagAtomBean> tags;
    private final int maxRows = 3;
    private int normalTextColor;
    private int checkedTextColor;
    private int normalBackgroundColor;
    private int checkedBackgroundRes;
    private boolean limitLines;

    public DynamicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedIndex = -1;
        // In onLayout, -1 for normalBackgroundColor and checkedBackgroundRes means leave the
        // child's background as it is, and 0 means the same for either text color.
        normalBackgroundColor = -1;
        checkedBackgroundRes = -1;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setPadding(0, 0, horizontalSpacing, 0);

        checkedIndex = -1;
        checkedTag = null;
    }

    public void setList(List<FilterTagAtomBean> list) {
        this.tags = list;
    }

    public void setChecked(int checkedIndex) {
        this.checkedIndex = checkedIndex;
        // Throws if setList has not run or the index is outside tags; requestLayout makes onLayout
        // restyle the children so the new selection shows.
        checkedTag = tags.get(checkedIndex);
        this.requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = horizontalSpacing;
        int top = verticalSpacing;
        int width = getMeasuredWidth();
        int count = getChildCount();
        int row = 0;
        int rightBoundary = width - horizontalSpacing;
        int boundaryTop = 0;

        for (int index = 0; index < count; index++) {
            // Once maxRows rows are counted, the pass ends and later children are not laid out in
            // it.
            if (row == maxRows)
                break;
            View childView = getChildAt(index);
            // 设置单个view初始状态
            if (index == checkedIndex) {
                childView.setSelected(true);
                if (childView instanceof TextView) {
                    if (checkedBackgroundRes != -1)
                        childView.setBackgroundResource(checkedBackgroundRes);

                    if (checkedTextColor != 0)
                        ((TextView) childView).setTextColor(checkedTextColor);
                }
            } else {
                childView.setSelected(false);
                if (childView instanceof TextView) {
                    if (normalBackgroundColor != -1)
                        childView.setBackgroundColor(normalBackgroundColor);

                    if (normalTextColor != 0)
                        ((TextView) childView).setTextColor(normalTextColor);
                }
            }

            // Example with width 300 and spacing 10: rightBoundary is 290, and a 100-wide child at
            // left 10 fits in the current row because 10 + 100 + 10 = 120 <= 290.
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            // 第一次放置或放不下换行放置
            if (left + childWidth + horizontalSpacing <= rightBoundary) {
                // 当前行放得下
            } else if (left == horizontalSpacing) {
                // A child too wide even for an empty row gets its right edge at rightBoundary and
                // a row of its own, and it is not counted toward the row limit.
                childView.layout(left, top, rightBoundary, top + childHeight);
                top += childHeight + verticalSpacing;
                continue;
            } else {
                // Wrapping advances top by the wrapping child's own height, so the row spacing
                // assumes that children share one height.
                left = horizontalSpacing;
                top += childHeight + verticalSpacing;

                // 新行排不下
                if (left + childWidth + horizontalSpacing > rightBoundary) {
                    childView.layout(left, top, rightBoundary, top + childHeight);
                    top += childHeight + verticalSpacing;
                    continue;
                }
            }

            // 仅限行数为maxRows
            if (limitLines && boundaryTop != top) {
                // Rows are counted only while limitLines is set, once for each new top value.
                row++;
                boundaryTop = top;
            }

            // When this child's row reaches maxRows it is left unplaced, and the check at the top
            // of the loop then ends the pass.
            if (row != maxRows) {
                childView.layout(left, top, left + childWidth, top + childHeight);
                left += childWidth + horizontalSpacing;
            }
        } // for
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int startTop = 0;
        int rowCount = 0;
        int count = getChildCount();
        int left = horizontalSpacing;
        int top = verticalSpacing;
        // The width comes from the previous measure. On the first pass it is 0, so rightBoundary
        // is negative and every child starts a new row.
        int width = this.getMeasuredWidth();
        TextPaint textPaint = new TextPaint();
        int rightBoundary = width - horizontalSpacing;
        for (int index = 0; index < count; index++) {
            View childView = getChildAt(index);
            textPaint.setTextSize(((TextView)childView).getTextSize());
            // The child's width is computed as the tag's text width plus the child's left and
            // right padding, instead of being asked from the child.
            float childWidthF = textPaint.measureText(tags.get(index).getName());
            int childWidth = (int) ((float)(childView.getPaddingLeft()+childView.getPaddingRight()) + childWidthF);

            // The width of one CJK character stands in for the text height. It is rounded half up,
            // and 8dp plus the child's top and bottom padding are added to it.
            float heightF = textPaint.measureText("译");
            int interval = AppUtils.dpToPx(context,8);
            int textHeight = (int) (heightF + 0.5f);
            int childHeight = childView.getPaddingTop() + interval + textHeight + childView.getPaddingBottom();
            // 第一次放置或放不下换行放置
            boolean newRow;
            if (left + childWidth + horizontalSpacing > rightBoundary) {
                // The wrapped child opens the new row, so left moves past it plus one spacing.
                left = horizontalSpacing + childWidth + horizontalSpacing;
                newRow = true;
            } else {
                // The first child also counts as opening a row, so the first row's height is added
                // to top.
                newRow = index == 0 && left == horizontalSpacing;
                left += childWidth + horizontalSpacing;
            }

            if (newRow) {
                // Once two rows are counted and a width is known, measuring stops before the next
                // row's height is added; while the width is still 0, rows are not capped.
                if (width > 0 && rowCount >= 2)
                    break;
                // Example with child height 40 and spacing 10: top goes from 10 to 60 after the
                // first row and to 110 after the second.
                top += childHeight + verticalSpacing;
                // 仅限行数为maxRows
                if (limitLines && startTop != top) {
                    rowCount++;
                    startTop = top;
                }
            }
            // The computed sizes are passed as measure specs with no mode bits, which MeasureSpec
            // reads as UNSPECIFIED.
            childView.measure(childWidth, childHeight);
        } // for

        // The width is taken straight from the parent's spec; the height is the summed rows,
        // bounded by the spec through resolveSize.
        this.setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
                this.resolveSize(top, heightMeasureSpec));
    }
}
