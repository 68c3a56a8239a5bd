/*
 * Looks up DownloadChatView's cover, title and count views by id and stores them on the view.
 * unbind clears them once and throws on a repeat call; no click listeners are attached.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class DownloadChatView_ViewBinding implements Unbinder {
  private DownloadChatView target;

  @UiThread
  public DownloadChatView_ViewBinding(DownloadChatView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or its view is not of the field's
    // type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadChatView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvTotalCount = null;
  }
}
