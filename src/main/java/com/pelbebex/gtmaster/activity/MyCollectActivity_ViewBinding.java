/*
 * Binds the collection screen's views for ButterKnife: the constructor looks up the pager, gap
 * view and tab strip in the source view and stores them on the activity, and unbind clears them.
 * All three lookups are optional, so a layout without one of these ids leaves that field null
 * instead of failing.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCollectActivity_ViewBinding extends BaseActivity_ViewBinding {
private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mGapView = source.findViewById(R.id.view_gap);
    target.mIndicator = Utils.findOptionalViewAsType(source, R.id.magic_indicator, "field 'mIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind fails the null check above and throws.
    this.target = null;

    target.mViewPager = null;
    target.mGapView = null;
    target.mIndicator = null;

    super.unbind();
  }
}
