/*
 * Binds the eight view fields of TestAudioAdapter.ViewHolder to views found by id in an app row,
 * and nulls them on unbind. The adapter's ViewHolder uses this binding only for rows that are not
 * the header.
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

public class TestAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TestAudioAdapter.ViewHolder target;

  @UiThread
  public TestAudioAdapter$ViewHolder_ViewBinding(TestAudioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view has the wrong type, so
    // every id here must exist in item_of_apps.
    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRecommendTimes = Utils.findRequiredViewAsType(source, R.id.tv_recommend_times, "field 'tvRecommendTimes'", TextView.class);
    // findRequiredView does no type check here, because the field is declared as a plain View.
    target.overflow = Utils.findRequiredView(source, R.id.view_overflow, "field 'overflow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TestAudioAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target has already been set to null.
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
