/*
 * Binds MoreView's single text field from source and nulls it on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class MoreView_ViewBinding implements Unbinder {
  private MoreView target;

  @UiThread
  public MoreView_ViewBinding(MoreView target, View source) {
    this.target = target;

    // Throws if tv_tag_name is absent or is not a TextView.
    target.mTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'mTagName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagName = null;
  }
}
