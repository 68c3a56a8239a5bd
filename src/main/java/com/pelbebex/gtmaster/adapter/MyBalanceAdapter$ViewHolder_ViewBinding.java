/*
 * Connects the price, discount and container fields of a MyBalanceAdapter.ViewHolder to their
 * views in the item layout. Each view is looked up by id in the source view and cast to its
 * field's type. unbind nulls the fields, and a second unbind on the same binding throws because
 * the target is already gone.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class MyBalanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBalanceAdapter.ViewHolder target;

  @UiThread
  public MyBalanceAdapter$ViewHolder_ViewBinding(MyBalanceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.rlRecharge = Utils.findRequiredViewAsType(source, R.id.rl_recharge, "field 'rlRecharge'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceAdapter.ViewHolder target = this.target;
    // Failing on a missing target makes a double unbind visible instead of silent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRealPrice = null;
    target.tvDiscountPrice = null;
    target.rlRecharge = null;
  }
}
