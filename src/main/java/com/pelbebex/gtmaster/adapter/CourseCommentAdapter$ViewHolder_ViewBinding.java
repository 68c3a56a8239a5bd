/*
 * Wires the eight view fields of a CourseCommentAdapter.ViewHolder, including the best-comment
 * badge, to views found by id in the row, and nulls them on unbind. Each lookup fails with an
 * exception if its id is missing from source or names a view of another type. source must
 * therefore be an inflated comment row, which is why the holder skips binding for the header.
 * unbind may run once; a second call throws because target is already null.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class CourseCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind. This field is the only record of whether the bindings were already cleared.
   */
  private CourseCommentAdapter.ViewHolder target;

  @UiThread
  public CourseCommentAdapter$ViewHolder_ViewBinding(CourseCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivBestComment = Utils.findRequiredViewAsType(source, R.id.iv_best_comment, "field 'ivBestComment'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCommentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivBestComment = null;
    target.tvNickname = null;
    target.rbScore = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvTitle = null;
  }
}
