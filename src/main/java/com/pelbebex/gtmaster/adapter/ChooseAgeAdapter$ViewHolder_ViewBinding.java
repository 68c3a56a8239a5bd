/*
 * Fills the single age-label field of a choose-age row holder from the row's view, and clears it
 * once in unbind.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class ChooseAgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAgeAdapter.ViewHolder target;

  @UiThread
  public ChooseAgeAdapter$ViewHolder_ViewBinding(ChooseAgeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The field tvAge is looked up under the id tv_content; the lookup throws if that view is
    // missing or is not a TextView.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAgeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAge = null;
  }
}
