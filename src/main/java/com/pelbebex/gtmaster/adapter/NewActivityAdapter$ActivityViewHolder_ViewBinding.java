/*
 * Connects the cover, title, content, time, recommend-count and overlay fields of a
 * NewActivityAdapter.ActivityViewHolder to views in the activity item layout. Typed fields are
 * looked up by id and cast, while the overlay is taken as a plain View. unbind nulls every field,
 * and calling it a second time throws because the target is already cleared.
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

public class NewActivityAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private NewActivityAdapter.ActivityViewHolder target;

  @UiThread
  public NewActivityAdapter$ActivityViewHolder_ViewBinding(NewActivityAdapter.ActivityViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRecommendTimes = Utils.findRequiredViewAsType(source, R.id.tv_recommend_times, "field 'tvRecommendTimes'", TextView.class);
    // The overlay needs no specific widget type, so it is fetched without a cast.
    target.overflow = Utils.findRequiredView(source, R.id.view_overflow, "field 'overflow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewActivityAdapter.ActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvRecommendTimes = null;
    target.overflow = null;
  }
}
