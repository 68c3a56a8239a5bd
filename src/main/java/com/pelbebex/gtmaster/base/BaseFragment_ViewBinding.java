/*
 * Binds BaseFragment's no-data ViewStub from the source view, allowing it to be absent, and clears
 * that field again on unbind.
 */
package com.pelbebex.gtmaster.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    target.noDataViewStub = Utils.findOptionalViewAsType(source, R.id.vs_no_data_view, "field 'noDataViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind fails fast, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataViewStub = null;
  }
}
