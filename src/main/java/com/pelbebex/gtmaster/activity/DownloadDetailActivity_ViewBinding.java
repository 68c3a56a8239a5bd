/*
 * Looks up DownloadDetailActivity's refresh layout and recycler view by id, casts them into the
 * activity's fields and nulls them on unbind. The base binding is constructed first and unbound
 * last, matching the order the activity relies on.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class DownloadDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadDetailActivity target;

  @UiThread
  public DownloadDetailActivity_ViewBinding(DownloadDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadDetailActivity target = this.target;
    // unbind may run only once; a cleared target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
