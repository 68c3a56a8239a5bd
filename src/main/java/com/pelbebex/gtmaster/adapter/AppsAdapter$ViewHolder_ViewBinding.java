/*
 * Looks up each view of an AppsAdapter row by id inside the given root view and stores it in the
 * matching ViewHolder field. unbind later sets all of those fields back to null. Every lookup is
 * required, so the row layout must contain all eight ids with matching widget types. unbind may
 * run once; a second call throws.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class AppsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and the guard uses that null to
   * detect a repeated unbind.
   */
  private AppsAdapter.ViewHolder target;

  @UiThread
  public AppsAdapter$ViewHolder_ViewBinding(AppsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRecommendTimes = Utils.findRequiredViewAsType(source, R.id.tv_recommend_times, "field 'tvRecommendTimes'", TextView.class);
    // The field is declared as a plain View, so this lookup skips the type-checked variant used
    // for the other seven.
    target.overflow = Utils.findRequiredView(source, R.id.view_overflow, "field 'overflow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.rbScore = null;
    target.tvScore = null;
    target.tvDescription = null;
    target.tvTime = null;
    target.tvRecommendTimes = null;
    target.overflow = null;
  }
}
