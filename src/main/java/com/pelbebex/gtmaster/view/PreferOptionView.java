/*
 * A RelativeLayout that inflates its own option layout, binds the title, description and icon
 * views with ButterKnife, and fills them through setContent.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;

public class PreferOptionView extends RelativeLayout{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.iv_prefer_search)
    ImageView ivPreferSearch;

    public PreferOptionView(Context context) {
        super(context);
        initView(context);
    }

    public PreferOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this view as parent attaches the layout's children here and returns this
        // view, so the binding fills this object's fields.
        View rootView = View.inflate(context, R.layout.custom_prefer_option_view, this);
        ButterKnife.bind(rootView);
    }

    /**
     * 设置独立内容
     * @param title         标题
     * @param description   描述
     * @param iconRes       小图标
     */
    public void setContent(String title, String description, int iconRes){
        // The views are bound in the constructor, so this works any time after construction.
        ivPreferSearch.setImageResource(iconRes);
        tvTitle.setText(title);
        tvDescription.setText(description);
    }

}
