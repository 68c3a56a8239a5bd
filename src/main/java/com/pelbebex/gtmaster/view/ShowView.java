/*
 * Custom RelativeLayout that inflates a layout holding a cover image and a play icon. Every
 * constructor funnels into initView, so the child fields are bound however the view is created.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;

public class ShowView extends RelativeLayout {
    private Context context;
    @BindView(R.id.iv_cover)
    ImageView mCover;
    @BindView(R.id.iv_play)
    ImageView mPlayIcon;


    public ShowView(Context context) {
        super(context);
        initView(context);
    }

    public ShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }



    private void initView(Context context) {
        this.context = context;
        // With this as the parent, inflate attaches the layout and returns this view, so the bind
        // below fills this class's own fields.
        View rootView = View.inflate(this.context, R.layout.custom_show_view, this);
        ButterKnife.bind(rootView);
    }
}
