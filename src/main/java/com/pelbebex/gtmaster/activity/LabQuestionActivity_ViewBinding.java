/*
 * Binds the views of LabQuestionActivity's inflated layout into the activity's fields, and routes
 * four clickable views to the activity's single onClick through debounced listeners. The
 * constructor calls the base binding first, then looks up each required view; each lookup throws
 * if its id is absent or the view has the wrong type. The views that carry listeners are kept in
 * fields so that unbind can detach them. unbind clears everything in reverse and works only once
 * per instance.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class LabQuestionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind, and also serves as the guard: a null target means the bindings are already
   * gone.
   */
  private LabQuestionActivity target;

  /**
   * This field and the three below hold the listener-bearing views, so unbind can detach the
   * listeners without looking the views up again.
   */
  private View editAndShareView;

  private View bottomEditView;

  private View bottomShareView;

  private View submitView;

  @UiThread
  public LabQuestionActivity_ViewBinding(final LabQuestionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string only names the field in the exception thrown when the view is missing
    // or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNoContentRoot = Utils.findRequiredViewAsType(source, R.id.ll_header_content, "field 'mLlNoContentRoot'", LinearLayout.class);
    target.mRLBottomComment = Utils.findRequiredViewAsType(source, R.id.rl_bottom_comment, "field 'mRLBottomComment'", RelativeLayout.class);
    // This one view is both a bound field and a click source, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_edit_and_share, "field 'mRLBottomShare' and method 'onClick'");
    target.mRLBottomShare = Utils.castView(view, R.id.rl_edit_and_share, "field 'mRLBottomShare'", RelativeLayout.class);
    editAndShareView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes the listener. All four listeners call the same onClick, which must branch on
    // the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    // This view and the two below get only a click listener, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_lab_bottom_edit, "method 'onClick'");
    bottomEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bottom_share, "method 'onClick'");
    bottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LabQuestionActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlNoContentRoot = null;
    target.mRLBottomComment = null;
    target.mRLBottomShare = null;
    target.mEtContent = null;

    // Each listener is removed before its field is nulled, so the views stop pointing back at the
    // activity.
    editAndShareView.setOnClickListener(null);
    editAndShareView = null;
    bottomEditView.setOnClickListener(null);
    bottomEditView = null;
    bottomShareView.setOnClickListener(null);
    bottomShareView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base class's own bindings are released last, after this class's fields.
    super.unbind();
  }
}
