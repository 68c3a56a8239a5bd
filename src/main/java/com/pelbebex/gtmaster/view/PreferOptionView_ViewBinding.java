/*
 * Binding for PreferOptionView. The constructor looks up the title, description and icon views by
 * id in source and stores them in the target's fields; unbind clears those fields and drops the
 * target.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class PreferOptionView_ViewBinding implements Unbinder {
  private PreferOptionView target;

  @UiThread
  public PreferOptionView_ViewBinding(PreferOptionView target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has another type; the quoted field name goes
    // into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ivPreferSearch = Utils.findRequiredViewAsType(source, R.id.iv_prefer_search, "field 'ivPreferSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreferOptionView target = this.target;
    // A second call throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.ivPreferSearch = null;
  }
}
