/*
 * Binding for RelativeSearchViewV2. The constructor looks up the cover, title, two description
 * lines, category label and coverView by id in source and assigns them to the target; unbind nulls
 * all six fields.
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

public class RelativeSearchViewV2_ViewBinding implements Unbinder {
  private RelativeSearchViewV2 target;

  @UiThread
  public RelativeSearchViewV2_ViewBinding(RelativeSearchViewV2 target, View source) {
    this.target = target;

    // Each typed lookup throws if its view is missing or not of the given class.
    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tvDescription1'", TextView.class);
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tvDescription2'", TextView.class);
    target.tvCatType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvCatType'", TextView.class);
    // coverView is a plain View, so it needs no type check; a missing id still throws.
    target.coverView = Utils.findRequiredView(source, R.id.view_image_cover, "field 'coverView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeSearchViewV2 target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.tvDescription1 = null;
    target.tvDescription2 = null;
    target.tvCatType = null;
    target.coverView = null;
  }
}
