/*
 * Card layout showing a cover image, a title and a subtitle. The constructors inflate and bind the
 * children, and callers then push content through bindData.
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
import com.pelbebex.gtmaster.image.GlideApp;

public class SubjectView extends RelativeLayout {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;

    private Context context;

    public SubjectView(Context context) {
        super(context);
        initView(context);
    }

    public SubjectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SubjectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(this.context, R.layout.custom_subject_view, this);
        ButterKnife.bind(rootView);
    }

    /**
     * Must run after construction, since it uses the bound children and the stored context for
     * Glide.
     */
    public void bindData(String coverUrl, String title, String subTitle) {
        // A null or empty cover URL skips the Glide load, so ivCover keeps whatever image it
        // already shows. Both texts are still set, even when they are null.
        if (!TextUtils.isEmpty(coverUrl))
            GlideApp.with(context).load(coverUrl).into(ivCover);
        tvTitle.setText(title);
        tvSubTitle.setText(subTitle);
    }
}
