/*
 * Connects each view field of a MasterAdapter.ViewHolder to its view in the item layout, and
 * releases them again. The constructor looks up five ids in the given source view and assigns each
 * one, cast to the field's widget type. unbind sets those fields back to null and can succeed only
 * once per binding, because after the first call no target is left and a second call throws.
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

public class MasterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MasterAdapter.ViewHolder target;

  @UiThread
  public MasterAdapter$ViewHolder_ViewBinding(MasterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivLikeState = Utils.findRequiredViewAsType(source, R.id.iv_like_state, "field 'ivLikeState'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterAdapter.ViewHolder target = this.target;
    // The target is checked before it is cleared, so a repeated unbind fails with an exception
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLikeCount = null;
    target.ivCover = null;
    target.tvName = null;
    target.tvDescription = null;
    target.ivLikeState = null;
  }
}
