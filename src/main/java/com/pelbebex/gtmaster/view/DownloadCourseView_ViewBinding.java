/*
 * Binds DownloadCourseView's five views by id: the constructor fills the fields, and unbind sets
 * them to null and throws on a repeat call.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class DownloadCourseView_ViewBinding implements Unbinder {
  private DownloadCourseView target;

  /**
   * findRequiredViewAsType fails with the quoted field name if an id is absent or has another
   * type, so the layout must contain all five views.
   */
  @UiThread
  public DownloadCourseView_ViewBinding(DownloadCourseView target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadCourseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what lets the null check above catch a second unbind.
    this.target = null;

    target.ivCover = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvTotalCount = null;
  }
}
