/*
 * Connects TestActivity's option button to its onClick handler and removes that connection on
 * unbind. The constructor looks up the button, which must exist in the layout, and wraps the call
 * in a debouncing listener. unbind may run only once and throws if the bindings were already
 * cleared.
 */
package com.pelbebex.gtmaster.test;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class TestActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TestActivity target;

  private View btnOption1;

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_option1, "method 'onClick'");
    btnOption1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target = null;

    btnOption1.setOnClickListener(null);
    btnOption1 = null;

    super.unbind();
  }
}
