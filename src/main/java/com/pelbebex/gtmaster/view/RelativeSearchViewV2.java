/*
 * A search result row that inflates its layout into itself and arranges it in bindItem according
 * to colorType. Type 1 shows a large rounded cover, the title, the subtitle, and the author with
 * score. Types 2 and 4 show the title in the first description line beside a small cover, and type
 * 5 shows only that line. Every type, including unknown ones, ends with the category label hidden.
 * initView records the default title and description sizes and color, so type 1 can restore them
 * after other types changed them on the same view.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.AppUtils;

/**
 * 搜索列表的每个条目
 */
public class RelativeSearchViewV2 extends RelativeLayout {

    private Context context;
    @BindView(R.id.iv_covers)
    ImageView ivCovers;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_description1)
    TextView tvDescription1;
    @BindView(R.id.tv_description2)
    TextView tvDescription2;
    @BindView(R.id.tv_type)
    TextView tvCatType;
    @BindView(R.id.view_image_cover)
    View coverView;
    /**
     * Stored in pixels, as getTextSize returns them.
     */
    private float defaultTitleSize;
    private float defaultDescription1Size;
    private ColorStateList defaultDescription1Colors;

    public RelativeSearchViewV2(Context context) {
        super(context);
        initView(context);
    }

    public RelativeSearchViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View rootView = View.inflate(context, R.layout.custom_relative_search_view_v2, this);
        ButterKnife.bind(rootView);
        // Read right after binding, before any bindItem call can change them.
        defaultTitleSize = tvTitle.getTextSize();
        defaultDescription1Size = tvDescription1.getTextSize();
        defaultDescription1Colors = tvDescription1.getTextColors();
    }

    public void bindItem(int colorType, RelativeSearchItemBean itemData) {
        String imageUrl = itemData.getCover();
        String title = itemData.getTitle();
        if (colorType == 1) {
            tvCatType.setVisibility(VISIBLE);
            coverView.setVisibility(VISIBLE);
            tvCatType.setText(itemData.getCategoryName());
            tvTitle.setVisibility(VISIBLE);
            // COMPLEX_UNIT_PX is needed because the stored size is already in pixels; the
            // one-argument setTextSize would treat it as sp.
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize);
            tvDescription1.setVisibility(VISIBLE);
            tvDescription1.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultDescription1Size);
            tvDescription1.setTextColor(defaultDescription1Colors);
            tvDescription2.setVisibility(VISIBLE);
            tvTitle.setText(Html.fromHtml(title));
            imageUrl = imageUrl + "/f380x510";
            // Rounded corners of radius 15 with no margin on all four corners, applied to the
            // loaded bitmap.
            RequestOptions maxMinWidth = RequestOptions.bitmapTransform(
                    new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL));
            GlideApp.with(context)
                    .load(imageUrl)
                    .apply(maxMinWidth)
                    .into(ivCovers);
            ivCovers.setVisibility(VISIBLE);
            int actWidth = AppUtils.dpToPx(context, 90);
            int actHeight = AppUtils.dpToPx(context, 122);
            // The new params carry only width, height and right margin (90 by 122 dp here);
            // placement rules the layout file gave the cover are not kept.
            RelativeLayout.LayoutParams imgLP = new LayoutParams(actWidth, actHeight);
            imgLP.rightMargin = AppUtils.dpToPx(context, 12);
            ivCovers.setLayoutParams(imgLP);

            String subTitle = itemData.getSubTitle();
            tvDescription1.setText(Html.fromHtml(subTitle));
            String author = itemData.getTalent();
            // Falls back to the nickname when the name is null or empty.
            if (TextUtils.isEmpty(author))
                author = itemData.getTalentNickname();
            String content = author + "/" + AppUtils.formatScore(itemData.getScore());
            tvDescription2.setText(content);
        } else if (colorType == 5) {
            tvCatType.setVisibility(GONE);
            coverView.setVisibility(GONE);

            // Type 5 puts the title text in the first description line at 16sp and hides the title
            // and cover; INVISIBLE still keeps the title's space, sized by its 8sp text.
            tvTitle.setVisibility(View.INVISIBLE);
            tvTitle.setTextSize(8f);
            tvDescription1.setVisibility(VISIBLE);
            tvDescription2.setVisibility(GONE);
            tvDescription1.setText(Html.fromHtml(title));
            tvDescription1.setTextSize(16);
            tvDescription1.setTextColor(context.getResources().getColor(R.color.color_2B33));
            ivCovers.setVisibility(GONE);
        } else if (colorType == 2 || colorType == 4) {
            tvCatType.setVisibility(GONE);
            coverView.setVisibility(GONE);

            tvTitle.setVisibility(View.INVISIBLE);
            tvTitle.setTextSize(8f);
            tvDescription1.setVisibility(VISIBLE);
            tvDescription2.setVisibility(GONE);
            tvDescription1.setText(Html.fromHtml(title));
            tvDescription1.setTextSize(16);
            tvDescription1.setTextColor(context.getResources().getColor(R.color.color_2B33));
            // Types 2 and 4 use the same text arrangement as type 5, but show a 60 by 60 dp cover.
            int actWidth = AppUtils.dpToPx(context, 60);
            int actHeight = AppUtils.dpToPx(context, 60);
            RelativeLayout.LayoutParams imgLP = new LayoutParams(actWidth, actHeight);
            imgLP.rightMargin = AppUtils.dpToPx(context, 12);
            ivCovers.setLayoutParams(imgLP);
            ivCovers.setVisibility(VISIBLE);
            imageUrl = imageUrl + "/s120";
            GlideApp.with(context)
                    .load(imageUrl)
                    .into(ivCovers);
        }

        // 分类标签始终隐藏
        tvCatType.setVisibility(GONE);
    }

}
