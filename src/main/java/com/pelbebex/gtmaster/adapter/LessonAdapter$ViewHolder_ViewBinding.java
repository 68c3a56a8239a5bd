/*
 * Binds the five view fields of a LessonAdapter.ViewHolder to child views of one item view, and
 * clears them again. The constructor looks up each id in source and checks its widget type. It
 * fails with a message naming the field if a view is absent. unbind may run only once: it nulls
 * the stored target first, so a later call throws, and then it nulls every holder field it set.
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

public class LessonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonAdapter.ViewHolder target;

  @UiThread
  public LessonAdapter$ViewHolder_ViewBinding(LessonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPlaying = Utils.findRequiredViewAsType(source, R.id.iv_playing, "field 'ivPlaying'", ImageView.class);
    target.tvDownloadState = Utils.findRequiredViewAsType(source, R.id.tv_download_state, "field 'tvDownloadState'", TextView.class);
    target.ivDownloadState = Utils.findRequiredViewAsType(source, R.id.iv_download_state, "field 'ivDownloadState'", ImageView.class);
    target.ivTestListen = Utils.findRequiredViewAsType(source, R.id.iv_test_listen, "field 'ivTestListen'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so calling it again throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlaying = null;
    target.tvDownloadState = null;
    target.ivDownloadState = null;
    target.ivTestListen = null;
    target.tvTitle = null;
  }
}
