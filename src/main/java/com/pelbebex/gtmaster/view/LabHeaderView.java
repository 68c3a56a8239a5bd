/*
 * Shows a lab detail header. It inflates its layout into itself and binds the child views through
 * ButterKnife. setData then fills the cover image, title, description, release time and join count
 * from a ResearchResBean. setJoinText later rewrites only the join count, in the same text format
 * setData uses.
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
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.LabDetailModel;

public class LabHeaderView extends RelativeLayout {

    private Context context;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_join)
    TextView tvJoin;

    public LabHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public LabHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this view, so binding
        // the returned view finds them by id.
        View view = inflate(this.context, R.layout.custom_lab_header_view, this);
        ButterKnife.bind(view);
    }

    /**
     * info must be non-null. Title, description and release time are set even when they are null
     * or empty. The image load is skipped for a null or empty cover, so ivCover keeps whatever
     * drawable it already had.
     */
    public void setData(LabDetailModel.ObjBean.ResearchResBean info) {
        String cover = info.getCover();
        String title = info.getTitle();
        String desc = info.getDesc();
        int playerCount = info.getPlayerCount();

        if (!TextUtils.isEmpty(cover)) {
            // A fixed path suffix is appended to the cover string before Glide loads it into
            // ivCover.
            String imageUrl = cover + "/f750x320";
            GlideApp.with(context)
                    .load(imageUrl)
                    .into(ivCover);
        }

        tvTitle.setText(title);
        tvContent.setText(desc);
        // The count goes in front of a fixed label, so a count of 12 gives "12 参与".
        tvJoin.setText(playerCount + " 参与");
        tvTime.setText(info.getReleaseTime());
    }

    public void setJoinText(int count) {
        tvJoin.setText(count + " 参与");
    }

    @OnClick(R.id.tv_vote)
    public void onClick() {
    }
}
