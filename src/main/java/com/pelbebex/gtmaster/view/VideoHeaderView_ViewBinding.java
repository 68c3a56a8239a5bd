/*
 * Binds VideoHeaderView's title, time, course-list link, web view and comment layout from source.
 * Only the course-list link gets a click listener, which forwards to target.onClick. unbind clears
 * all five fields on the target and then detaches that listener, and it throws if called a second
 * time.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelbebex.gtmaster.R;

public class VideoHeaderView_ViewBinding implements Unbinder {
  private VideoHeaderView target;

  private View viewCourseList;

  @UiThread
  public VideoHeaderView_ViewBinding(final VideoHeaderView target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The course-list view is both a field and a click source, so it is found once, cast for the
    // field and kept in viewCourseList for unbind.
    view = Utils.findRequiredView(source, R.id.tv_course_list, "field 'tvCourseList' and method 'onClick'");
    target.tvCourseList = Utils.castView(view, R.id.tv_course_list, "field 'tvCourseList'", TextView.class);
    viewCourseList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The lookup fails unless the view under this id is a BridgeWebView or a subclass of it.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bwv_web_container, "field 'mWebView'", BridgeWebView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvCourseList = null;
    target.mWebView = null;
    target.rlComment = null;

    viewCourseList.setOnClickListener(null);
    viewCourseList = null;
  }
}
