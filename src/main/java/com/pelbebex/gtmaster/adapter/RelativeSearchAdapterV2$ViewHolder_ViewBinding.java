/*
 * Fills the view fields of RelativeSearchAdapterV2.ViewHolder from an inflated row and later
 * clears them. The holder's ButterKnife.bind call reaches this constructor, which looks up each id
 * under source and casts it to the field's type. The three line fields take RelativeSearchViewV2.
 * unbind nulls all seven fields, and a repeated unbind throws.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.view.RelativeSearchViewV2;

public class RelativeSearchAdapterV2$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null afterwards marks the bindings as
   * cleared.
   */
  private RelativeSearchAdapterV2.ViewHolder target;

  @UiThread
  public RelativeSearchAdapterV2$ViewHolder_ViewBinding(RelativeSearchAdapterV2.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup fail with an exception naming the
    // quoted field. The V2 row layout must therefore provide all seven ids with these types.
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.rsvLine1 = Utils.findRequiredViewAsType(source, R.id.rsv_line1, "field 'rsvLine1'", RelativeSearchViewV2.class);
    target.rsvLine2 = Utils.findRequiredViewAsType(source, R.id.rsv_line2, "field 'rsvLine2'", RelativeSearchViewV2.class);
    target.rsvLine3 = Utils.findRequiredViewAsType(source, R.id.rsv_line3, "field 'rsvLine3'", RelativeSearchViewV2.class);
    target.ivLookMore = Utils.findRequiredViewAsType(source, R.id.iv_look_more, "field 'ivLookMore'", ImageView.class);
    target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tv_more_name, "field 'tvMoreName'", TextView.class);
    target.llMoreRoot = Utils.findRequiredViewAsType(source, R.id.rl_more_root, "field 'llMoreRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeSearchAdapterV2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind reach the check above and throw.
    this.target = null;

    target.tvTagName = null;
    target.rsvLine1 = null;
    target.rsvLine2 = null;
    target.rsvLine3 = null;
    target.ivLookMore = null;
    target.tvMoreName = null;
    target.llMoreRoot = null;
  }
}
