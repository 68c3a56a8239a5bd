/*
 * Wires six views of SearchMoreAdapterV2.ViewHolder to the row layout, including the untyped cover
 * overlay view, and clears them on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name plus _ViewBinding, so the name must keep that form.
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

public class SearchMoreAdapterV2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind can detect it and throw.
   */
  private SearchMoreAdapterV2.ViewHolder target;

  @UiThread
  public SearchMoreAdapterV2$ViewHolder_ViewBinding(SearchMoreAdapterV2.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    // Plain findRequiredView with no type check, since the field is declared as View. It still
    // throws IllegalStateException if the id is absent.
    target.viewImageCover = Utils.findRequiredView(source, R.id.view_image_cover, "field 'viewImageCover'");
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tvDescription1'", TextView.class);
    // Like the other lookups, this fails with the quoted field name if the view is missing or is
    // not a TextView.
    target.tvDescription2 = Utils.findRequiredViewAsType(source, R.id.tv_description2, "field 'tvDescription2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMoreAdapterV2.ViewHolder target = this.target;
    // Guards against unbinding twice, which would otherwise silently null fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovers = null;
    target.viewImageCover = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvDescription1 = null;
    target.tvDescription2 = null;
  }
}
