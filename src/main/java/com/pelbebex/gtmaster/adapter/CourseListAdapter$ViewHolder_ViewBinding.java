/*
 * Fills the view fields of a CourseListAdapter.ViewHolder from its item view, and later clears
 * them. ButterKnife.bind, called from the holder's constructor, finds this class by the holder's
 * class name and runs the constructor, which looks up each id once in the source view. unbind
 * nulls the same fields and can succeed only once per instance.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private CourseListAdapter.ViewHolder target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from source or the view has another type,
    // and the quoted field name goes into that error message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_age_range, "field 'tvAgeRange'", TextView.class);
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.tvFirstCat = Utils.findRequiredViewAsType(source, R.id.tv_first_cat, "field 'tvFirstCat'", TextView.class);
    target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then clearing target before the fields makes a second unbind call throw instead
    // of running again.
    CourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same set the constructor filled, so the holder keeps no reference
    // to the item views.
    target.ivCover = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.tvAuthor = null;
    target.tvDescription = null;
    target.tvAgeRange = null;
    target.tvListenCount = null;
    target.tvFirstCat = null;
    target.tvCourseDes = null;
    target.tvCoursePrice = null;
    target.tvTime = null;
  }
}
