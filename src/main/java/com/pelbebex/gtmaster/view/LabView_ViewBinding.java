/*
 * Binds LabView by finding the tag, title, content and picture views under source and assigning
 * them to target's fields. It attaches a debouncing click listener to each of title, content,
 * picture and the look-total icon. Each listener forwards the clicked view to target.onClick.
 * unbind clears the fields and listeners and can be called only once.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class LabView_ViewBinding implements Unbinder {
  private LabView target;

  /**
   * One reference per clicked view lets unbind remove each listener; lookTotalView has no matching
   * field on target.
   */
  private View titleView;
  private View contentView;
  private View pictureView;
  private View lookTotalView;

  @UiThread
  public LabView_ViewBinding(final LabView target, View source) {
    this.target = target;

    View view;
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_lab_tag, "field 'mTvTag'", TextView.class);
    // Views that are both a field and a click source are found once and then type-checked by
    // castView, so the error string names both uses.
    view = Utils.findRequiredView(source, R.id.tv_lab_title, "field 'mTvTitle' and method 'onClick'");
    target.mTvTitle = Utils.castView(view, R.id.tv_lab_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; LabView.onClick switches on its id, so it must be passed
        // through.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lab_content, "field 'mTvContent' and method 'onClick'");
    target.mTvContent = Utils.castView(view, R.id.tv_lab_content, "field 'mTvContent'", TextView.class);
    contentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lab_big_picture, "field 'mIvPicture' and method 'onClick'");
    target.mIvPicture = Utils.castView(view, R.id.iv_lab_big_picture, "field 'mIvPicture'", ImageView.class);
    pictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_lab_look_total, "method 'onClick'");
    lookTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LabView target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTag = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvPicture = null;

    // Each listener captures target, and clearing them lets an unbound LabView be collected.
    titleView.setOnClickListener(null);
    titleView = null;
    contentView.setOnClickListener(null);
    contentView = null;
    pictureView.setOnClickListener(null);
    pictureView = null;
    lookTotalView.setOnClickListener(null);
    lookTotalView = null;
  }
}
