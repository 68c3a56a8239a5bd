package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

/**
 * Binds the header's five views. Both option views share the target's onClick, which switches on
 * id.
 */
public class BooksHeaderView_ViewBinding implements Unbinder {
  private BooksHeaderView target;

  private View leftOptionView;

  private View rightOptionView;

  @UiThread
  public BooksHeaderView_ViewBinding(BooksHeaderView target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_header_container, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.pov_left, "field 'mLeftOptionView' and method 'onClick'");
    target.mLeftOptionView = Utils.castView(view, R.id.pov_left, "field 'mLeftOptionView'", PreferOptionView.class);
    leftOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pov_right, "field 'mRightOptionView' and method 'onClick'");
    target.mRightOptionView = Utils.castView(view, R.id.pov_right, "field 'mRightOptionView'", PreferOptionView.class);
    rightOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHotTag = Utils.findRequiredViewAsType(source, R.id.tv_hot_tag, "field 'tvHotTag'", TextView.class);
    // viewGap is bound as a plain View, so no cast or type check is made.
    target.viewGap = Utils.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksHeaderView target = this.target;
    // A second unbind throws. The target is cleared before its fields so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLeftOptionView = null;
    target.mRightOptionView = null;
    target.tvHotTag = null;
    target.viewGap = null;

    // Listeners are cleared after the fields, using the views held here.
    leftOptionView.setOnClickListener(null);
    leftOptionView = null;
    rightOptionView.setOnClickListener(null);
    rightOptionView = null;
  }
}
