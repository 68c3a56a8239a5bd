/*
 * Binds ShowView's cover and play-icon fields by id from source and clears them in unbind; neither
 * view gets a click listener.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class ShowView_ViewBinding implements Unbinder {
  private ShowView target;

  @UiThread
  public ShowView_ViewBinding(ShowView target, View source) {
    this.target = target;

    target.mCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mCover'", ImageView.class);
    target.mPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'mPlayIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowView target = this.target;
    // unbind is single-use: the first call nulls target, so a second call throws here rather than
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCover = null;
    target.mPlayIcon = null;
  }
}
