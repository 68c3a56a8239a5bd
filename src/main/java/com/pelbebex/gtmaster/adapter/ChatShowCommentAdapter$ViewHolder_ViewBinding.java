/*
 * Wires each view field of a comment-row holder to its child view inside the row's layout, and
 * later clears those fields so the holder no longer refers to the views. The constructor looks up
 * each id under the given source view and casts it to the field's type. unbind may then run at
 * most once.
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

public class ChatShowCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatShowCommentAdapter.ViewHolder target;

  @UiThread
  public ChatShowCommentAdapter$ViewHolder_ViewBinding(ChatShowCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing under source or its
    // view is of another type, so the row layout must contain all eight ids.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBestComment = Utils.findRequiredViewAsType(source, R.id.iv_best_comment, "field 'ivBestComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatShowCommentAdapter.ViewHolder target = this.target;
    // A second unbind call reaches this throw, because the first call sets target to null just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvNickname = null;
    target.rbScore = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvName = null;
    target.tvTitle = null;
    target.ivBestComment = null;
  }
}
