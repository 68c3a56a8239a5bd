/*
 * Binds CourseProfileHeaderView's web view, more-comments link, list and comment title to views in
 * its layout, and forwards taps on the link to the view's onClick. unbind clears those fields,
 * detaches the link's listener, and throws if called again.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelbebex.gtmaster.R;

public class CourseProfileHeaderView_ViewBinding implements Unbinder {
  private CourseProfileHeaderView target;

  /**
   * Kept only so that unbind can remove the link's click listener.
   */
  private View moreCommentView;

  @UiThread
  public CourseProfileHeaderView_ViewBinding(final CourseProfileHeaderView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or its view has a different type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bwv_web_container, "field 'mWebView'", BridgeWebView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClick'");
    target.tvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'", TextView.class);
    moreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    target.rlCommentTitle = Utils.findRequiredViewAsType(source, R.id.rl_comment_title, "field 'rlCommentTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseProfileHeaderView target = this.target;
    // A cleared target marks the binding as already used, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tvMoreComment = null;
    target.mRecyclerView = null;
    target.rlCommentTitle = null;

    moreCommentView.setOnClickListener(null);
    moreCommentView = null;
  }
}
