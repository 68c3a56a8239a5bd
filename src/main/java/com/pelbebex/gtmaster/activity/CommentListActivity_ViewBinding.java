/*
 * Wires the comment-list activity's views from an inflated layout into its fields, routes their
 * events back to the activity, and undoes all of this on unbind. The constructor looks up each
 * view by id and fails if a view is absent or has the wrong type. It keeps the three views that
 * carry listeners so unbind() can detach them. The text field and the submit text forward touches
 * to the activity's onTouch(), while the recommend button and the submit text forward debounced
 * clicks to onClick(). unbind() may run only once per binding.
 */
package com.pelbebex.gtmaster.activity;

import android.annotation.SuppressLint;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class CommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind(), which sets it to null so that a second unbind() is detected and rejected.
   */
  private CommentListActivity target;

  private View etContentView;

  private View recommendView;

  private View submitView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public CommentListActivity_ViewBinding(final CommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.et_content, "field 'mEtContent' and method 'onTouch'");
    target.mEtContent = Utils.castView(view, R.id.et_content, "field 'mEtContent'", EditText.class);
    etContentView = view;
    // The raw view and event are dropped because the activity's onTouch() takes no arguments. Its
    // return value decides whether the touch is consumed: returning true stops the field's own
    // touch handling from running.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
    target.mRlComment = Utils.findRequiredViewAsType(source, R.id.rl_bottom_comment, "field 'mRlComment'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_recommend, "field 'mBtnRecommend' and method 'onClick'");
    target.mBtnRecommend = Utils.castView(view, R.id.btn_recommend, "field 'mBtnRecommend'", Button.class);
    recommendView = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so a double
    // tap calls onClick() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets both a click listener and a touch listener. The touch listener runs first,
    // and if onTouch() returns true the click is never delivered.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit', method 'onClick', and method 'onTouch'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch();
      }
    });
  }

  @Override
  public void unbind() {
    CommentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEtContent = null;
    target.mRlComment = null;
    target.mBtnRecommend = null;
    target.mTvSubmit = null;

    // Listeners are detached through the saved views, because the activity fields were set to null
    // just above.
    etContentView.setOnTouchListener(null);
    etContentView = null;
    recommendView.setOnClickListener(null);
    recommendView = null;
    submitView.setOnClickListener(null);
    submitView.setOnTouchListener(null);
    submitView = null;

    super.unbind();
  }
}
