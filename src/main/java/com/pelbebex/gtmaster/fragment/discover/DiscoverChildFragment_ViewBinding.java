/*
 * Binds the refresh layout and recycler view from the inflated layout into the fragment's fields,
 * and clears them again on unbind.
 */
package com.pelbebex.gtmaster.fragment.discover;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class DiscoverChildFragment_ViewBinding extends BaseFragment_ViewBinding {
  private DiscoverChildFragment target;

  @UiThread
  public DiscoverChildFragment_ViewBinding(DiscoverChildFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view id is missing or has a different type, so a layout without
    // these views fails at bind time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoverChildFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
