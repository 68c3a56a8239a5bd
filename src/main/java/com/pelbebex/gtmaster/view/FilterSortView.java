/*
 * Shows a sort or filter header made of a title and an arrow icon. The constructor inflates
 * custom_rank_view into this layout and binds both views. Callers then recolor the title and swap
 * the arrow image to show checked state or sort direction.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;

public class FilterSortView extends RelativeLayout {
    @BindView(R.id.tv_title)TextView tvTitle;
    @BindView(R.id.iv_arrow)ImageView ivArrow;
    private Context context;

    public FilterSortView(Context context) {
        super(context);
        init(context);
    }
    public FilterSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        this.context = context;
        // With this as root, the inflated content is attached here and this view is returned, so
        // bind fills this object's tvTitle and ivArrow.
        View view = View.inflate(context, R.layout.custom_rank_view, this);
        ButterKnife.bind(view);
    }

    /**更新标题颜色，title为空时不修改文本*/
    public void updateTitle(boolean isChecked, String title) {
        // Both colors are read from resources on each call through the context stored in init,
        // which must have run first.
        if (isChecked)
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_8100));
        else
            tvTitle.setTextColor(context.getResources().getColor(R.color.color_615E63));

        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
    }

    /**传true显示选中的向下箭头，false显示普通向下箭头*/
    public void setArrowChecked(boolean isChecked) {
        // setArrowChecked and setSortArrow both write ivArrow, so whichever runs last decides the
        // icon; passing false to either shows the same ic_arrow_down.
        if (isChecked) {
            ivArrow.setImageResource(R.drawable.ic_arrow_checked_down);
        } else {
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    /**传true表示向上图标*/
    public void setSortArrow(boolean isChecked){
        if (isChecked){//往上
            ivArrow.setImageResource(R.drawable.ic_arrow_up);
        } else {//往下
            ivArrow.setImageResource(R.drawable.ic_arrow_down);
        }
    }
}
