/*
 * Binds the single tvAge field of a CourseFilterAgeAdapter.ViewHolder to the view with id
 * tv_content in the row. It fails with an exception if that view is absent or not a TextView,
 * nulls the field on unbind, and throws on a second unbind.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class CourseFilterAgeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseFilterAgeAdapter.ViewHolder target;

  @UiThread
  public CourseFilterAgeAdapter$ViewHolder_ViewBinding(CourseFilterAgeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvAge'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFilterAgeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAge = null;
  }
}
