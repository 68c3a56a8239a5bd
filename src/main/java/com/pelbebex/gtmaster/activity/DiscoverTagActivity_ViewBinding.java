/*
 * Looks up DiscoverTagActivity's swipe refresh layout and recycler view by id in the root view,
 * casts them and stores them in the activity's fields, then clears those fields on unbind. The
 * base binding is built first and unbound last.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class DiscoverTagActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DiscoverTagActivity target;

  @UiThread
  public DiscoverTagActivity_ViewBinding(DiscoverTagActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butterknife throws here if the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscoverTagActivity target = this.target;
    // A null target means unbind already ran, so a second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
