/*
 * Binds the six view fields of a LessonAuditionAdapter.ViewHolder to child views of one lesson
 * row, and clears them again. The constructor finds each id in source, checks its widget type, and
 * fails with a message naming the field if a view is missing. The adapter skips ButterKnife for
 * its header view, so header holders never get this binding. unbind may run only once: it nulls
 * the target first, so a repeat call throws, and then clears each field.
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

public class LessonAuditionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LessonAuditionAdapter.ViewHolder target;

  @UiThread
  public LessonAuditionAdapter$ViewHolder_ViewBinding(LessonAuditionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLessonTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_time, "field 'tvLessonTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonAuditionAdapter.ViewHolder target = this.target;
    // target is already null after a first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvListenCount = null;
    target.tvCommentCount = null;
    target.tvTime = null;
    target.tvLessonTime = null;
  }
}
