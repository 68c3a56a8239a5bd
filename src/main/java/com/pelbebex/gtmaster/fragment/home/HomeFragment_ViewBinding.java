/*
 * Wires a HomeFragment to its inflated layout: the constructor finds the refresh layout, list,
 * error text and search row by id and stores them in the fragment's fields, then routes taps on
 * the search child to the fragment's onClick. unbind undoes both and may run only once per
 * binding.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  /**
   * Kept only so unbind can detach the click listener; this view is not handed to the fragment.
   */
  private View searchChildView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // missing one of these views fails here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvErrorMsg = Utils.findRequiredViewAsType(source, R.id.tv_error_msg, "field 'mTvErrorMsg'", TextView.class);
    target.mLlSearchRoot = Utils.findRequiredViewAsType(source, R.id.ll_search_root, "field 'mLlSearchRoot'", LinearLayout.class);
    searchChildView = Utils.findRequiredView(source, R.id.ll_search_child, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps into a single onClick call.
    searchChildView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvErrorMsg = null;
    target.mLlSearchRoot = null;

    searchChildView.setOnClickListener(null);
    searchChildView = null;

    super.unbind();
  }
}
