/*
 * A deprecated search result row that inflates its layout into itself. In bindItem it fills a
 * cover, a title and two description lines from one result item. colorType picks among five
 * arrangements; any other value only sets the title.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;

/**
 * 搜索结果条目, 已弃用
 */
@Deprecated
public class RelativeSearchView extends RelativeLayout {

    /**
     * Held for Glide loads and for reading the color resource in type 4.
     */
    private Context context;
    @BindView(R.id.iv_covers)
    ImageView ivCovers;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description1)
    TextView tvDescription1;
    @BindView(R.id.tv_description2)
    TextView tvDescription2;

    public RelativeSearchView(Context context) {
        super(context);
        initView(context);
    }

    public RelativeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.custom_relative_search_view, this);
        ButterKnife.bind(rootView);
    }

    public void bindItem(int colorType, RelativeSearchItemBean itemData) {
        String imageUrl = itemData.getCover();
        String title = itemData.getTitle();
        String subTitle = itemData.getSubTitle();
        String authorName = itemData.getOrigin();
        String about = itemData.getBookAuthor();
        float score = itemData.getScore();
        // Set for every type, with HTML markup parsed; type 4 then hides it and shows the same
        // title in the first description line.
        tvTitle.setText(Html.fromHtml(title));

        if (colorType == 1) {

            imageUrl = imageUrl + "/s120";
            GlideApp.with(context)
                    .load(imageUrl)
                    .into(ivCovers);
            // The float score is appended as text, so a score of 8 prints as 8.0分.
            tvDescription1.setText(about + "/" + score + "分");
            tvDescription2.setText(Html.fromHtml(subTitle));

        } else if (colorType == 2) {

            imageUrl = imageUrl + "/s120";
            GlideApp.with(context)
                    .load(imageUrl)
                    .into(ivCovers);
            tvDescription1.setText(authorName + "/" + score + "分");
            // Type 2 shows the origin instead of the book author and hides the second line.
            tvDescription2.setVisibility(GONE);

        } else if (colorType == 3) {   //图片 + 分数

            // Type 3 drops the first line, shows only the score and rounds the cover corners with
            // radius 10.
            tvDescription1.setVisibility(GONE);
            tvDescription2.setText(score + "分");
            imageUrl = imageUrl + "/s120";
            GlideApp.with(context)
                    .load(imageUrl)
                    .transform(new RoundedCornersTransformation(context, 10))
                    .into(ivCovers);
        } else if (colorType == 4) {

            // INVISIBLE, unlike GONE, keeps the title in the layout, so its 8sp text size still
            // decides how much room it takes.
            tvTitle.setVisibility(View.INVISIBLE);
            tvTitle.setTextSize(8f);
            tvDescription1.setVisibility(VISIBLE);
            tvDescription2.setVisibility(GONE);
            tvDescription1.setText(Html.fromHtml(title));
            tvDescription1.setTextSize(16);
            tvDescription1.setTextColor(context.getResources().getColor(R.color.color_2B33));
            imageUrl = imageUrl + "/s120";
            GlideApp.with(context)
                    .load(imageUrl)
                    .into(ivCovers);
        } else if (colorType == 5) {
            // Type 5 leaves only the title visible, and no cover is loaded.
            ivCovers.setVisibility(GONE);
            tvDescription1.setVisibility(GONE);
            tvDescription2.setVisibility(GONE);
        }
    }

}
