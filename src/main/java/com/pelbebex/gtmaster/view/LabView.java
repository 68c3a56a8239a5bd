/*
 * Card that shows a lab's title and content and opens other screens when tapped. A tap on the
 * picture, title or content opens the question page with tagId. A tap on the look-total icon opens
 * LabNewActivity with no extras. The bound fields are filled by LabView_ViewBinding through
 * ButterKnife.bind.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.LabNewActivity;
import com.pelbebex.gtmaster.activity.LabQuestionActivity;
import com.pelbebex.gtmaster.util.Navigator;

public class LabView extends RelativeLayout {

    private Context context;
    /**
     * Stays 0 until setTagId is called, so a tap before that sends labId 0.
     */
    private int tagId;

    @BindView(R.id.tv_lab_tag)
    TextView mTvTag;
    @BindView(R.id.tv_lab_title)
    TextView mTvTitle;
    @BindView(R.id.tv_lab_content)
    TextView mTvContent;
    @BindView(R.id.iv_lab_big_picture)
    ImageView mIvPicture;

    public LabView(Context context) {
        super(context);
        initView(context);
    }

    public LabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(this.context, R.layout.custom_lab_view, this);
        ButterKnife.bind(view);
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setContent(String content) {
        mTvContent.setText(content);
    }

    /**
     * Four ids share one handler, and the switch picks the destination from the clicked view's id.
     */
    @OnClick({R.id.iv_lab_big_picture, R.id.tv_lab_title, R.id.tv_lab_content, R.id.iv_lab_look_total})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_lab_look_total:
                Navigator.startActivity(context, LabNewActivity.class);
                break;
            case R.id.iv_lab_big_picture:
            case R.id.tv_lab_title:
            case R.id.tv_lab_content:
                openQuestionPage(tagId);
                break;
        }
    }

    private void openQuestionPage(int tagId) {
        Bundle bundle = new Bundle();
        // The id travels in the bundle under the key "labId".
        bundle.putInt("labId", tagId);
        Navigator.startActivity(context, LabQuestionActivity.class, bundle);
    }
}
