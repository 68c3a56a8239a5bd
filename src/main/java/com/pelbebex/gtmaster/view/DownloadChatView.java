/*
 * Header for a downloaded chat-style item: cover image, title in a bundled font, and a
 * downloaded-lesson count. setData fills all three from an AudioEntity, and setTotalText can be
 * called on its own to update just the count.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.image.GlideApp;

public class DownloadChatView extends RelativeLayout {
  @BindView(R.id.iv_cover)
  ImageView ivCover;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_total_count)
  TextView tvTotalCount;
  private Context context;

  public DownloadChatView(Context context) {
    super(context);
    init(context);
  }

  public DownloadChatView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DownloadChatView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    ButterKnife.bind(inflate(this.context, R.layout.custom_download_chat_header_view, this));
  }

  /**
   * audioEntity must not be null; a null or empty cover address skips the load and leaves the
   * previous image.
   */
  public void setData(AudioEntity audioEntity, int total) {
    String coverUrl = audioEntity.getCover();
    if (!TextUtils.isEmpty(coverUrl)) {
      coverUrl += "/f750x468";
      GlideApp.with(context).load(coverUrl).into(ivCover);
    }
    // The font is read from assets again on each call.
    Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Songti_0.ttf");
    tvTitle.setTypeface(typeface);
    tvTitle.setText(audioEntity.getTitle());
    setTotalText(total);
  }

  public void setTotalText(int total) {
    // Builds the label around the count; for example, 3 gives 已下载3节.
    tvTotalCount.setText("已下载" + total + "节");
  }
}
