/*
 * A header for a reading topic: it inflates its layout into itself and binds the title, cover
 * image and text views. setData fills them from a topic object and loads the cover with Glide.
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
import com.pelbebex.gtmaster.model.ReadDetailModel;

public class ReadHeaderView extends RelativeLayout {
    /**
     * Kept from initView and used as the Glide context in setData.
     */
    private Context context;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_big_picture)
    ImageView ivBigPicture;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public ReadHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public ReadHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReadHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = inflate(this.context, R.layout.custom_read_detail_header_view, this);
        // inflate returns this view because it is the parent, so ButterKnife fills this object's
        // fields.
        ButterKnife.bind(rootView);
    }

    /**
     * @param data 读书专题对象
     */
    public void setData(ReadDetailModel.ReadDetailBean.ThemeResBean data) {
        // 设置标题
        tvTitle.setText(data.getTitle());
        // 描述
        tvContent.setText(data.getIntroduction());
        // 海报
        String imgUrl = data.getCover();
        // A null or empty cover skips loading, so the image view keeps whatever it showed before;
        // data itself must not be null.
        if (!TextUtils.isEmpty(imgUrl)) {
            imgUrl = imgUrl + "/w1242";
            GlideApp.with(context)
                    .load(imgUrl)
                    .into(ivBigPicture);
        }
    }
}
