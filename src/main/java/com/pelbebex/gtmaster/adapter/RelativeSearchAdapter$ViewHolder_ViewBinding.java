/*
 * Fills the view fields of RelativeSearchAdapter.ViewHolder from an inflated row and later clears
 * them. ButterKnife.bind in the holder's constructor reaches this constructor. It looks up each id
 * under source and casts the view to the field's type. unbind nulls the same seven fields, and a
 * second call is refused.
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
import com.pelbebex.gtmaster.view.RelativeSearchView;

public class RelativeSearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and the first unbind. Its null state is what marks the bindings
   * as cleared.
   */
  private RelativeSearchAdapter.ViewHolder target;

  @UiThread
  public RelativeSearchAdapter$ViewHolder_ViewBinding(RelativeSearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the quoted field when the id is absent from
    // source or the view has another type. So the row layout must keep all seven ids with these
    // view types.
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.rsvLine1 = Utils.findRequiredViewAsType(source, R.id.rsv_line1, "field 'rsvLine1'", RelativeSearchView.class);
    target.rsvLine2 = Utils.findRequiredViewAsType(source, R.id.rsv_line2, "field 'rsvLine2'", RelativeSearchView.class);
    target.rsvLine3 = Utils.findRequiredViewAsType(source, R.id.rsv_line3, "field 'rsvLine3'", RelativeSearchView.class);
    target.ivLookMore = Utils.findRequiredViewAsType(source, R.id.iv_look_more, "field 'ivLookMore'", ImageView.class);
    target.tvMoreName = Utils.findRequiredViewAsType(source, R.id.tv_more_name, "field 'tvMoreName'", TextView.class);
    target.llMoreRoot = Utils.findRequiredViewAsType(source, R.id.rl_more_root, "field 'llMoreRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelativeSearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes any later unbind hit the check above and
    // throw.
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
