/*
 * Header for a downloaded course, filled from an AudioEntity: rounded cover, type, title, subtitle
 * and downloaded-lesson count. Compared with the chat header, it adds type and subtitle, uses a
 * different cover suffix, rounds the cover corners, and keeps the default typeface.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.image.GlideApp;

public class DownloadCourseView extends RelativeLayout {
  @BindView(R.id.iv_cover)
  ImageView ivCover;
  @BindView(R.id.tv_type)
  TextView tvType;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_subTitle)
  TextView tvSubTitle;
  @BindView(R.id.tv_total_count)
  TextView tvTotalCount;
  private Context context;

  public DownloadCourseView(Context context) {
    super(context);
    init(context);
  }

  public DownloadCourseView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DownloadCourseView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    ButterKnife.bind(inflate(this.context, R.layout.custom_download_couse_header_view, this));
  }

  /**
   * The labels are set before the cover check, so an entity without a cover still updates its
   * text; audioEntity itself must not be null.
   */
  public void setData(AudioEntity audioEntity, int total) {
    tvTitle.setText(audioEntity.getTitle());
    tvSubTitle.setText(audioEntity.getSubTitle());
    tvType.setText(audioEntity.getType());
    String coverUrl = audioEntity.getCover();
    if (!TextUtils.isEmpty(coverUrl)) {
      coverUrl += "/f380x510";
      // bitmapTransform rounds all four corners with radius 15 and no margin before the image is
      // shown.
      GlideApp.with(context).load(coverUrl).apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))).into(ivCover);
    }
    setTotalText(total);
  }

  /**
   * Can be called alone to refresh the count after setData; for example, 5 shows 已下载5节.
   */
  public void setTotalText(int total) {
    tvTotalCount.setText("已下载" + total + "节");
  }
}
