/*
 * Looks up the refresh layout and the recycler view by id and stores them in
 * CourseListFragmentFixedView's public fields. findRequiredViewAsType fails if a view is missing
 * or has another type. unbind clears those fields before the base binding's own unbind, and a
 * second call throws because target is already null.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class CourseListFragmentFixedView_ViewBinding extends BaseFragment_ViewBinding {
  private CourseListFragmentFixedView target;

  @UiThread
  public CourseListFragmentFixedView_ViewBinding(CourseListFragmentFixedView target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseListFragmentFixedView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
