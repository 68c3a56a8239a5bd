/*
 * Fills the eleven view fields of a BooksAdapter row by looking up ids in the row's root view, and
 * sets them all back to null on unbind. Every lookup is required and typed, so the row layout must
 * contain all eleven ids with these widget types. The layout uses the apps row's ids plus author,
 * publisher and a cover container. unbind may run once; a second call throws.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class BooksAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null left afterwards marks the bindings as
   * cleared.
   */
  private BooksAdapter.ViewHolder target;

  @UiThread
  public BooksAdapter$ViewHolder_ViewBinding(BooksAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'tvPublisher'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Checked as a LinearLayout, because BooksAdapter gives ivCovers, which sits inside it,
    // LinearLayout layout params.
    target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
    target.tvRecommendTimes = Utils.findRequiredViewAsType(source, R.id.tv_recommend_times, "field 'tvRecommendTimes'", TextView.class);
    // The field is declared as a plain View, so this lookup is not type-checked like the others.
    target.overflow = Utils.findRequiredView(source, R.id.view_overflow, "field 'overflow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.rbScore = null;
    target.tvScore = null;
    target.tvDescription = null;
    target.tvAuthor = null;
    target.tvPublisher = null;
    target.tvTime = null;
    target.llCover = null;
    target.tvRecommendTimes = null;
    target.overflow = null;
  }
}
