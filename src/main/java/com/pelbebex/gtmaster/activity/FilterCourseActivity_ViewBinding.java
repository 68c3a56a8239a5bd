/*
 * Connects FilterCourseActivity to its layout: the constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners that forward to the
 * activity's onClick. Views that carry a listener are also kept here so unbind can detach them.
 * unbind clears every field and listener set here, then hands over to the base binding, and may
 * run only once.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;
import com.zhy.view.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FilterCourseActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private FilterCourseActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View choseAgeView;

  private View searchRootView;

  private View rightTextView;

  @UiThread
  public FilterCourseActivity_ViewBinding(final FilterCourseActivity target, View source) {
    // The base binding runs before this class sets its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.magicIndicator2 = Utils.findRequiredViewAsType(source, R.id.magic_indicator2, "field 'magicIndicator2'", MagicIndicator.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    // The age button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_chose_age, "field 'tvChoseAge' and method 'onClick'");
    target.tvChoseAge = Utils.castView(view, R.id.tv_chose_age, "field 'tvChoseAge'", TextView.class);
    choseAgeView = view;
    // The debounced listener ignores extra clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tagLayout = Utils.findRequiredViewAsType(source, R.id.custom_tag_layout, "field 'tagLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search_root, "method 'onClick'");
    searchRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_text, "method 'onClick'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterCourseActivity target = this.target;
    // A second unbind throws rather than failing on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.magicIndicator2 = null;
    target.mRecyclerView = null;
    target.tvChoseAge = null;
    target.tagLayout = null;

    // Removing the listeners means these views no longer reach the activity.
    choseAgeView.setOnClickListener(null);
    choseAgeView = null;
    searchRootView.setOnClickListener(null);
    searchRootView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;

    super.unbind();
  }
}
