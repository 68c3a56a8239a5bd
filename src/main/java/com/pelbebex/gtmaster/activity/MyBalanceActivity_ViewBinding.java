/*
 * Binds the five view fields of MyBalanceActivity by id and routes clicks on the balance-record
 * text and the recharge button to the activity's onClick. Both clicks go through debouncing
 * listeners. The two clickable views are also kept in fields of their own, so unbind can remove
 * their listeners after it clears the activity's fields. A second unbind throws
 * IllegalStateException, because the first call has already nulled the target.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class MyBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBalanceActivity target;

  /**
   * Kept apart from the activity field so that unbind can still reach the view to remove its
   * listener after that field is cleared.
   */
  private View balanceRecordView;

  private View rechargeView;

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change surfaces here at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvBalanceWord = Utils.findRequiredViewAsType(source, R.id.tv_balance_word, "field 'tvBalanceWord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_balance_record, "field 'tvBalanceRecord' and method 'onClick'");
    target.tvBalanceRecord = Utils.castView(view, R.id.tv_balance_record, "field 'tvBalanceRecord'", TextView.class);
    balanceRecordView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a double tap opens one page or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onClick'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvBalance = null;
    target.tvBalanceWord = null;
    target.tvBalanceRecord = null;
    target.btnRecharge = null;

    // Removing the listeners drops their references to the activity from views that may outlive
    // it.
    balanceRecordView.setOnClickListener(null);
    balanceRecordView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;

    super.unbind();
  }
}
