/*
 * Binds the privilege screen's RecyclerView and usage-count TextView for ButterKnife. Both lookups
 * are required, so the constructor throws if the layout lacks either id. unbind clears both fields
 * before the base binding's own cleanup, and a second call throws because target is already null.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class MyPrivilegeActivity_ViewBinding extends BaseActivity_ViewBinding {
private MyPrivilegeActivity target;

  @UiThread
  public MyPrivilegeActivity_ViewBinding(MyPrivilegeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrivilegeTimes = Utils.findRequiredViewAsType(source, R.id.tv_privilege_times, "field 'mTvPrivilegeTimes'", TextView.class);
  }

  @Override
  public void unbind() {
    MyPrivilegeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPrivilegeTimes = null;

    super.unbind();
  }
}
