/*
 * Looks up the four views of a home lab row by id inside the source view and stores them in the
 * holder's fields; unbind nulls them again. The constructor fills the fields, and unbind may be
 * called only once for each binding.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class HomeLabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeLabAdapter.ViewHolder target;

  @UiThread
  public HomeLabAdapter$ViewHolder_ViewBinding(HomeLabAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has another view type, so the row layout
    // must contain all four views.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.llTextRoot = Utils.findRequiredViewAsType(source, R.id.ll_text_root, "field 'llTextRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLabAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.llTextRoot = null;
  }
}
