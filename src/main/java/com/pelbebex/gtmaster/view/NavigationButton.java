/*
 * Icon-and-title button whose look is set through setSelectedState. The caller passes both icon
 * ids on each call, and the selected flag picks the icon and one of two text colours.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;

public class NavigationButton extends RelativeLayout {

    private ImageView iconView;
    private TextView titleView;

    public NavigationButton(Context context) {
        super(context);
        initView(context);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.custom_navigation_button, this);
        // Both views are found directly by id, without ButterKnife; if either id is missing, the
        // later setters throw NullPointerException.
        iconView = (ImageView) findViewById(R.id.navi_btn_iv);
        titleView = (TextView) findViewById(R.id.navi_btn_tv);
    }

    /**
     * Nothing is stored, so the caller changes the look by calling again with the new flag and
     * both ids.
     */
    public void setSelectedState(boolean selected, int iconId, int iconDefaultId) {
        if (selected) {
            titleView.setTextColor(getResources().getColor(R.color.color_8100));
            iconView.setImageResource(iconId);
        } else {
            titleView.setTextColor(getResources().getColor(R.color.color_AFAF));
            iconView.setImageResource(iconDefaultId);
        }
    }

    public void setText(String text) {
        titleView.setText(text);
    }
}
