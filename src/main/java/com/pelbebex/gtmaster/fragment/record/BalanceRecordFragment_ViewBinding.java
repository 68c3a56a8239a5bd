/*
 * Binds BalanceRecordFragment's refresh layout and recycler view by id into its public fields,
 * after the base class binding. unbind nulls these two fields and then calls the base unbind.
 * Calling unbind a second time throws IllegalStateException.
 */
package com.pelbebex.gtmaster.fragment.record;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class BalanceRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BalanceRecordFragment target;

  @UiThread
  public BalanceRecordFragment_ViewBinding(BalanceRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view has another
    // type. The field name goes into the error message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BalanceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
