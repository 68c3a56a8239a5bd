/*
 * Binds the three view fields of UserCenterAdapter.ViewHolder by id and nulls them on unbind.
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

public class UserCenterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserCenterAdapter.ViewHolder target;

  @UiThread
  public UserCenterAdapter$ViewHolder_ViewBinding(UserCenterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // top_gap_view is looked up with no type check, because the field is a plain View. It must
    // still be present in item_of_user_center.
    target.topView = Utils.findRequiredView(source, R.id.top_gap_view, "field 'topView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterAdapter.ViewHolder target = this.target;
    // unbind is single-use, because target is cleared just below this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.ivIcon = null;
    target.tvTitle = null;
  }
}
