/*
 * Binds MoreCourseCommentActivity's refresh layout and recycler view into its fields, throwing if
 * either view is missing or has the wrong type. unbind nulls both fields and then releases the
 * base class's bindings. It can run only once.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class MoreCourseCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared on unbind. A null value makes a second unbind call throw.
   */
  private MoreCourseCommentActivity target;

  @UiThread
  public MoreCourseCommentActivity_ViewBinding(MoreCourseCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreCourseCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // The base bindings are released after this class's two fields are cleared.
    super.unbind();
  }
}
