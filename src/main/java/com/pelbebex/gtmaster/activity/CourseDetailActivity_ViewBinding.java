/*
 * Binds the course detail activity's header, tab indicator, pager, scroll container, buy area and
 * both buy buttons from the inflated layout. Debounced clicks on the two buttons go to the
 * activity's onClick(), which tells them apart by view id. The button views are also kept here so
 * unbind() can remove their click listeners after clearing every bound field. A missing view, or a
 * view of another type, fails binding at construction; unbind() throws if called a second time.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;
import com.pelbebex.gtmaster.view.CourseHeaderView;
import com.pelbebex.gtmaster.view.StickyLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CourseDetailActivity target;

  private View privilegeBuyView;

  private View buyView;

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.topView = Utils.findRequiredViewAsType(source, R.id.id_nest_top_view, "field 'topView'", CourseHeaderView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.id_magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_view_pager, "field 'mViewPager'", ViewPager.class);
    target.idNestLayout = Utils.findRequiredViewAsType(source, R.id.id_nest_layout, "field 'idNestLayout'", StickyLayout.class);
    target.mBottomLlBuy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'mBottomLlBuy'", LinearLayout.class);
    // The lookup message names both the field and the method because this one view serves both.
    // The same view object is cast for the field and saved for listener removal.
    View view = Utils.findRequiredView(source, R.id.tv_privilege_buy, "field 'mBtnPrivilegeBuy' and method 'onClick'");
    target.mBtnPrivilegeBuy = Utils.castView(view, R.id.tv_privilege_buy, "field 'mBtnPrivilegeBuy'", TextView.class);
    privilegeBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.tv_buy, "field 'mBtnBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A null target means unbind() has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topView = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.idNestLayout = null;
    target.mBottomLlBuy = null;
    target.mBtnPrivilegeBuy = null;
    target.mBtnBuy = null;

    privilegeBuyView.setOnClickListener(null);
    privilegeBuyView = null;
    buyView.setOnClickListener(null);
    buyView = null;

    super.unbind();
  }
}
