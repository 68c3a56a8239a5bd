/*
 * Row view showing a title with an icon beside it. Its single text view is bound by
 * MoreView_ViewBinding, and setIconAndTitle sets both the icon and the text.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;

public class MoreView extends RelativeLayout {

    private Context context;

    @BindView(R.id.tv_tag_name)
    TextView mTagName;

    public MoreView(Context context) {
        super(context);
        initView(context);
    }

    public MoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(this.context, R.layout.custom_more_view, this);
        ButterKnife.bind(view);
    }

    /**
     * Shows the icon, a drawable resource id, beside the title.
     */
    public void setIconAndTitle(int iconRes, String text) {
        Drawable drawable = getResources().getDrawable(iconRes);
        // setCompoundDrawables draws only within the bounds set here, so the drawable gets its
        // minimum size. A 24 by 24 px icon gets bounds 0, 0, 24, 24.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The icon goes in the left slot; top, right and bottom are cleared.
        mTagName.setCompoundDrawables(drawable, null, null, null);
        mTagName.setText(text);
    }
}
