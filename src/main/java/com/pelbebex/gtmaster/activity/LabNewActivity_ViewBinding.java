/*
 * Connects LabNewActivity's pager and indicator fields to views in the source view, after the base
 * binding has run, and nulls them again on unbind. findRequiredViewAsType fails when a view is
 * absent or of the wrong type. A second unbind throws because target is cleared on the first one.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LabNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LabNewActivity target;

  @UiThread
  public LabNewActivity_ViewBinding(LabNewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    LabNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;

    // The base class's bindings are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
