/*
 * Wires FilterActivity's tag, sort and filter views by id into the activity's fields and attaches
 * click handlers to ten of them, each forwarding to the activity's single onClick. The constructor
 * calls the base binding first, then does the lookups; views that take clicks are also kept in
 * private fields so unbind can detach their listeners. unbind nulls the activity's fields,
 * detaches the listeners and finally unbinds the base, and it may run only once.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;
import com.pelbebex.gtmaster.view.FilterSortView;
import com.pelbebex.gtmaster.view.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind; null marks that unbinding has already happened.
   */
  private FilterActivity target;

  /**
   * These ten references exist so unbind can remove the listeners; the two cover views and two
   * buttons are bound for clicks alone and have no field on the activity.
   */
  private View moreTagFindView;

  private View chooseTagContentView;

  private View innerFilterLeftView;

  private View innerFilterRightView;

  private View outerFilterLeftView;

  private View outerFilterRightView;

  private View sortCoverView;

  private View filterCoverView;

  private View filterCancelView;

  private View filterSureView;

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable view: the view is looked up untyped, cast into the activity's
    // field, remembered, and then given its listener.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.osv_root, "field 'mScrollView'", ObservableScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    // The description names both the field and the method, so a missing-view error points at both.
    view = Utils.findRequiredView(source, R.id.tv_more_tag_find, "field 'tvMoreTagFind' and method 'onClick'");
    target.tvMoreTagFind = Utils.castView(view, R.id.tv_more_tag_find, "field 'tvMoreTagFind'", TextView.class);
    moreTagFindView = view;
    // Butterknife's debouncing listener drops a click that arrives while an earlier click is still
    // pending, until a re-enable posted to the main loop runs, so a double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler forwards to the same onClick, so the activity must tell the sources apart
        // by view id.
        target.onClick(v);
      }
    });
    target.tvChooseTag = Utils.findRequiredViewAsType(source, R.id.tv_choose_tag, "field 'tvChooseTag'", TextView.class);
    // The whole tag container is clickable, not only its text, and routes to the same handler.
    view = Utils.findRequiredView(source, R.id.rl_choose_tag_content, "field 'rlChooseTagContent' and method 'onClick'");
    target.rlChooseTagContent = Utils.castView(view, R.id.rl_choose_tag_content, "field 'rlChooseTagContent'", RelativeLayout.class);
    chooseTagContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlSearchTagRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_tag_root, "field 'rlSearchTagRoot'", RelativeLayout.class);
    target.llMoreTag = Utils.findRequiredViewAsType(source, R.id.ll_more_tag, "field 'llMoreTag'", LinearLayout.class);
    target.customTagLayout = Utils.findRequiredViewAsType(source, R.id.custom_tag_layout, "field 'customTagLayout'", TagFlowLayout.class);
    target.llInnerFilterView = Utils.findRequiredViewAsType(source, R.id.ll_inner_filter_view, "field 'llInnerFilterView'", LinearLayout.class);
    // The inner and outer filter pairs are bound the same way, each with its own listener
    // instance.
    view = Utils.findRequiredView(source, R.id.fsv_inner_filter_left, "field 'fsvInnerFilterLeft' and method 'onClick'");
    target.fsvInnerFilterLeft = Utils.castView(view, R.id.fsv_inner_filter_left, "field 'fsvInnerFilterLeft'", FilterSortView.class);
    innerFilterLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_inner_filter_right, "field 'fsvInnerFilterRight' and method 'onClick'");
    target.fsvInnerFilterRight = Utils.castView(view, R.id.fsv_inner_filter_right, "field 'fsvInnerFilterRight'", FilterSortView.class);
    innerFilterRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llOuterFilterView = Utils.findRequiredViewAsType(source, R.id.ll_outer_filter_view, "field 'llOuterFilterView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fsv_outer_filter_left, "field 'fsvOuterFilterLeft' and method 'onClick'");
    target.fsvOuterFilterLeft = Utils.castView(view, R.id.fsv_outer_filter_left, "field 'fsvOuterFilterLeft'", FilterSortView.class);
    outerFilterLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fsv_outer_filter_right, "field 'fsvOuterFilterRight' and method 'onClick'");
    target.fsvOuterFilterRight = Utils.castView(view, R.id.fsv_outer_filter_right, "field 'fsvOuterFilterRight'", FilterSortView.class);
    outerFilterRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvChooseTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_tag_title, "field 'tvChooseTagTitle'", TextView.class);
    // The split views are kept as plain View, so no cast is needed.
    target.innerSplitView = Utils.findRequiredView(source, R.id.inner_split_view, "field 'innerSplitView'");
    target.outerSplitView = Utils.findRequiredView(source, R.id.outer_split_view, "field 'outerSplitView'");
    target.llSortRoot = Utils.findRequiredViewAsType(source, R.id.ll_sort_root, "field 'llSortRoot'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_container, "field 'mListView'", ListView.class);
    target.rlFilterRoot = Utils.findRequiredViewAsType(source, R.id.rl_filter_root, "field 'rlFilterRoot'", RelativeLayout.class);
    target.rvScoreContainer = Utils.findRequiredViewAsType(source, R.id.rv_score_container, "field 'rvScoreContainer'", RecyclerView.class);
    target.rvAgeContainer = Utils.findRequiredViewAsType(source, R.id.rv_age_container, "field 'rvAgeContainer'", RecyclerView.class);
    // Only the method is named in the description because this view has no field on the activity;
    // it is bound purely to route clicks.
    view = Utils.findRequiredView(source, R.id.sort_cover_view, "method 'onClick'");
    sortCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_cover_view, "method 'onClick'");
    filterCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cancel and confirm buttons follow the same click-only pattern as the cover views.
    view = Utils.findRequiredView(source, R.id.btn_filter_cancel, "method 'onClick'");
    filterCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_sure, "method 'onClick'");
    filterSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FilterActivity target = this.target;
    // The target is captured locally and cleared before the fields are nulled, so a repeated
    // unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity holds no views after
    // unbinding.
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.tvMoreTagFind = null;
    target.tvChooseTag = null;
    target.rlChooseTagContent = null;
    target.rlSearchTagRoot = null;
    target.llMoreTag = null;
    target.customTagLayout = null;
    target.llInnerFilterView = null;
    target.fsvInnerFilterLeft = null;
    target.fsvInnerFilterRight = null;
    target.llOuterFilterView = null;
    target.fsvOuterFilterLeft = null;
    target.fsvOuterFilterRight = null;
    target.tvChooseTagTitle = null;
    target.innerSplitView = null;
    target.outerSplitView = null;
    target.llSortRoot = null;
    target.mListView = null;
    target.rlFilterRoot = null;
    target.rvScoreContainer = null;
    target.rvAgeContainer = null;

    // Removing each listener drops the anonymous class's reference to the activity, since those
    // listeners capture target.
    moreTagFindView.setOnClickListener(null);
    moreTagFindView = null;
    chooseTagContentView.setOnClickListener(null);
    chooseTagContentView = null;
    innerFilterLeftView.setOnClickListener(null);
    innerFilterLeftView = null;
    innerFilterRightView.setOnClickListener(null);
    innerFilterRightView = null;
    outerFilterLeftView.setOnClickListener(null);
    outerFilterLeftView = null;
    outerFilterRightView.setOnClickListener(null);
    outerFilterRightView = null;
    sortCoverView.setOnClickListener(null);
    sortCoverView = null;
    filterCoverView.setOnClickListener(null);
    filterCoverView = null;
    filterCancelView.setOnClickListener(null);
    filterCancelView = null;
    filterSureView.setOnClickListener(null);
    filterSureView = null;

    // Base unbinding runs last, the reverse of construction order.
    super.unbind();
  }
}
