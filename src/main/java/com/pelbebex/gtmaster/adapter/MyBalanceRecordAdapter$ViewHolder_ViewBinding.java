/*
 * Connects the title, time and money fields of a MyBalanceRecordAdapter.ViewHolder to their
 * TextViews in the record layout. Each view is found by id in the source view and cast to
 * TextView. unbind sets the fields to null, and a repeated unbind throws because the target
 * reference is cleared on the first call.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class MyBalanceRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyBalanceRecordAdapter.ViewHolder target;

  @UiThread
  public MyBalanceRecordAdapter$ViewHolder_ViewBinding(MyBalanceRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_title, "field 'tvRecordTitle'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBalanceRecordAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordTitle = null;
    target.tvRecordTime = null;
    target.tvMoney = null;
  }
}
