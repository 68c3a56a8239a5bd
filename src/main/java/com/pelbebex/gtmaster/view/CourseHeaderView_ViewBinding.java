/*
 * Connects CourseHeaderView's annotated fields to views in the inflated layout and routes clicks
 * to its onClick. The constructor looks up each required id in source, casts it to the field's
 * type and stores it on the target. Five clickable views are also kept in fields here so that
 * unbind can detach their listeners. unbind clears the target's view fields and those listeners,
 * and it can run only once per binding.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class CourseHeaderView_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind then finds null and throws.
   */
  private CourseHeaderView target;

  /**
   * Held only so that unbind can remove this view's click listener.
   */
  private View collectStateView;

  private View smallCoverView;

  private View rightArrowView;

  private View personNameView;

  private View personDescriptionView;

  /**
   * findRequiredViewAsType throws when an id is missing or its view has another type, and names
   * the quoted field in the message, so the layout and the fields must match.
   */
  @UiThread
  public CourseHeaderView_ViewBinding(final CourseHeaderView target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvTotalEpisodes = Utils.findRequiredViewAsType(source, R.id.tv_total_episodes, "field 'tvTotalEpisodes'", TextView.class);
    target.tvCurrentEpisodes = Utils.findRequiredViewAsType(source, R.id.tv_current_episodes, "field 'tvCurrentEpisodes'", TextView.class);
    // Clickable views are fetched untyped first so the same view can be cast into the field and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.tv_collect_state, "field 'tvCollectState' and method 'onClick'");
    target.tvCollectState = Utils.castView(view, R.id.tv_collect_state, "field 'tvCollectState'", ImageView.class);
    collectStateView = view;
    // The debouncing listener filters rapid repeat taps, then forwards the view to target.onClick,
    // which chooses the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern for the avatar; its id leads to the presenter page in onClick.
    view = Utils.findRequiredView(source, R.id.iv_small_cover, "field 'ivSmallCover' and method 'onClick'");
    target.ivSmallCover = Utils.castView(view, R.id.iv_small_cover, "field 'ivSmallCover'", ImageView.class);
    smallCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_arrow, "field 'ivRightArrow' and method 'onClick'");
    target.ivRightArrow = Utils.castView(view, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    rightArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_name, "field 'tvPersonName' and method 'onClick'");
    target.tvPersonName = Utils.castView(view, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    personNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_person_description, "field 'tvPersonDescription' and method 'onClick'");
    target.tvPersonDescription = Utils.castView(view, R.id.tv_person_description, "field 'tvPersonDescription'", TextView.class);
    personDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The person row container is bound but gets no listener here.
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the target's references to the views; setData or the click
    // handlers on the target would fail after this point.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.rbScore = null;
    target.tvScore = null;
    target.llScore = null;
    target.tvTotalEpisodes = null;
    target.tvCurrentEpisodes = null;
    target.tvCollectState = null;
    target.ivSmallCover = null;
    target.ivRightArrow = null;
    target.tvPersonName = null;
    target.tvPersonDescription = null;
    target.rlPerson = null;

    // Each listener holds the target through its closure, so removing the listeners ends the link
    // from the views back to the header.
    collectStateView.setOnClickListener(null);
    collectStateView = null;
    smallCoverView.setOnClickListener(null);
    smallCoverView = null;
    rightArrowView.setOnClickListener(null);
    rightArrowView = null;
    personNameView.setOnClickListener(null);
    personNameView = null;
    personDescriptionView.setOnClickListener(null);
    personDescriptionView = null;
  }
}
