/*
 * Binds the four view fields of TopLineAdapter.ViewHolder to views found by id in a headline row,
 * and nulls them on unbind.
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

public class TopLineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopLineAdapter.ViewHolder target;

  @UiThread
  public TopLineAdapter$ViewHolder_ViewBinding(TopLineAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Note that the field tvSource is bound to the id tv_origin, so the field name and the id do
    // not match.
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvSource'", TextView.class);
    target.tvReadTimes = Utils.findRequiredViewAsType(source, R.id.tv_read_times, "field 'tvReadTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopLineAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.tvSource = null;
    target.tvReadTimes = null;
  }
}
