/*
 * Binds MoreTextView by finding tv_content and tv_expand_state under source, type-checking them
 * and assigning them. It attaches a debouncing listener to each view that passes the clicked view
 * to target.onClick. unbind nulls the fields and removes both listeners, and throws if called
 * twice.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class MoreTextView_ViewBinding implements Unbinder {
  private MoreTextView target;

  private View contentView;
  private View expandStateView;

  @UiThread
  public MoreTextView_ViewBinding(final MoreTextView target, View source) {
    this.target = target;

    View view;
    // Each view is found once and then cast, since it serves both as a field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onClick switches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_expand_state, "field 'tvExpandState' and method 'onClick'");
    target.tvExpandState = Utils.castView(view, R.id.tv_expand_state, "field 'tvExpandState'", TextView.class);
    expandStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreTextView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvExpandState = null;

    // Removing the listeners drops their captured reference to target.
    contentView.setOnClickListener(null);
    contentView = null;
    expandStateView.setOnClickListener(null);
    expandStateView = null;
  }
}
