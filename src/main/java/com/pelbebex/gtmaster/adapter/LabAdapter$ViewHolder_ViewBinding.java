/*
 * Finds the cover, title, content, time and join views of a lab row by id and stores them in the
 * holder, then clears all five on unbind. Any missing id makes the constructor throw.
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

public class LabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabAdapter.ViewHolder target;

  @UiThread
  public LabAdapter$ViewHolder_ViewBinding(LabAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup checks both presence and type, so the item_of_lab layout must hold these five
    // ids with matching widget classes.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabAdapter.ViewHolder target = this.target;
    // Target is set to null before the fields are cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvJoin = null;
  }
}
