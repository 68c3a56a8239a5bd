/*
 * Binds the six view fields of a LabSpeakAdapter.ViewHolder to child views of one item view, and
 * clears them again. ButterKnife.bind, called in the holder's constructor, finds this class by its
 * name. The constructor looks up each id inside source and checks that the view has the expected
 * widget class. It fails with a message naming the field if a view is missing. unbind works once
 * per binding; it drops the target and then nulls every field it set.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class LabSpeakAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabSpeakAdapter.ViewHolder target;

  @UiThread
  public LabSpeakAdapter$ViewHolder_ViewBinding(LabSpeakAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvPositive = Utils.findRequiredViewAsType(source, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    target.tvNegative = Utils.findRequiredViewAsType(source, R.id.tv_negative, "field 'tvNegative'", TextView.class);
    target.pbSpeak = Utils.findRequiredViewAsType(source, R.id.pb_speak, "field 'pbSpeak'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabSpeakAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null, because the first call cleared it, and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the holder fields so that the guard above trips on any
    // repeat call.
    this.target = null;

    target.ivCover = null;
    target.tvPositive = null;
    target.tvNegative = null;
    target.pbSpeak = null;
    target.tvTitle = null;
    target.tvJoin = null;
  }
}
