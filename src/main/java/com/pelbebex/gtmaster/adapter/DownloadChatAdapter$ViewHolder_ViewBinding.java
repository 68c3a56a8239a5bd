/*
 * Fills the three view fields of a DownloadChatAdapter.ViewHolder from its item view when
 * ButterKnife.bind runs in the holder's constructor, and nulls them in unbind. A missing view or a
 * wrong type throws, with the quoted field name in the message.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class DownloadChatAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadChatAdapter.ViewHolder target;

  @UiThread
  public DownloadChatAdapter$ViewHolder_ViewBinding(DownloadChatAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tvSubscribeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadChatAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTimeCount = null;
    target.tvSubscribeCount = null;
  }
}
