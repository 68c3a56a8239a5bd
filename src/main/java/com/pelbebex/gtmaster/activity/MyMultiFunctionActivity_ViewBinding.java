package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the multi-purpose screen's pager and indicator, both required in the layout.
 */
public class MyMultiFunctionActivity_ViewBinding extends BaseActivity_ViewBinding {
private MyMultiFunctionActivity target;

  @UiThread
  public MyMultiFunctionActivity_ViewBinding(MyMultiFunctionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time when the view is missing or has the wrong type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyMultiFunctionActivity target = this.target;
    // A second unbind throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;

    super.unbind();
  }
}
