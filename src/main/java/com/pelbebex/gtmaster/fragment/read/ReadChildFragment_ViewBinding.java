/*
 * Binds ReadChildFragment's refresh layout and recycler view by id into its public fields, after
 * the base binding has run. unbind clears them and then the base bindings. Calling unbind a second
 * time throws because target is already null.
 */
package com.pelbebex.gtmaster.fragment.read;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class ReadChildFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ReadChildFragment target;

  @UiThread
  public ReadChildFragment_ViewBinding(ReadChildFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or if the view has
    // another type. The text names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReadChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind fails at the check above instead of clearing
    // fields twice.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
