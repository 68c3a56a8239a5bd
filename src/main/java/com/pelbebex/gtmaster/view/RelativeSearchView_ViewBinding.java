/*
 * Binding for RelativeSearchView. The constructor finds the cover, title and two description views
 * by id in source and stores them on the target; unbind sets those four fields to null and
 * releases the target.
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

public class RelativeSearchView_ViewBinding implements Unbinder {
  private RelativeSearchView target;

  @UiThread
  public RelativeSearchView_ViewBinding(RelativeSearchView target, View source) {
    this.target = target;

    // Each lookup throws if its view is missing or of the wrong type, naming the field in the
    // message.
    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tvDescription1'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tvDescription2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeSearchView target = this.target;
    // A repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.tvDescription1 = null;
    target.tvDescription2 = null;
  }
}
