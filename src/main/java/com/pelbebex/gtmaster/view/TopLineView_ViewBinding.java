/*
 * Binds TopLineView's two headline lines and its look-total icon. Both lines are assigned to
 * fields, and they and the icon each get a debouncing listener that forwards clicks to
 * target.onClick, which switches on the view id. The three clickable views are kept here so unbind
 * can detach their listeners after it clears the fields.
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

public class TopLineView_ViewBinding implements Unbinder {
  private TopLineView target;

  private View viewLine1;

  private View viewLine2;

  /**
   * Needed only by unbind: the icon has no field on the target, so without this reference its
   * listener could not be removed.
   */
  private View viewLookTotal;

  @UiThread
  public TopLineView_ViewBinding(final TopLineView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_hot_line1, "field 'mLine1' and method 'onClick'");
    target.mLine1 = Utils.castView(view, R.id.tv_hot_line1, "field 'mLine1'", TextView.class);
    viewLine1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_line2, "field 'mLine2' and method 'onClick'");
    target.mLine2 = Utils.castView(view, R.id.tv_hot_line2, "field 'mLine2'", TextView.class);
    viewLine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The icon is looked up but never cast or stored on the target, because it serves only as a
    // click source.
    view = Utils.findRequiredView(source, R.id.iv_hot_look_total, "method 'onClick'");
    viewLookTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopLineView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine1 = null;
    target.mLine2 = null;

    viewLine1.setOnClickListener(null);
    viewLine1 = null;
    viewLine2.setOnClickListener(null);
    viewLine2 = null;
    viewLookTotal.setOnClickListener(null);
    viewLookTotal = null;
  }
}
