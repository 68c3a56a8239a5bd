/*
 * Looks up the five views of a BooksHeaderAdapter row by id and stores them in the holder, then
 * sets them back to null on unbind. Every lookup is required and typed, so the header item layout
 * must contain all five ids with these widget types. A second unbind throws.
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

public class BooksHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the guard checks that null to reject a repeated unbind.
   */
  private BooksHeaderAdapter.ViewHolder target;

  @UiThread
  public BooksHeaderAdapter$ViewHolder_ViewBinding(BooksHeaderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Checked as a LinearLayout, because the adapter gives ivCovers, which sits inside it,
    // LinearLayout layout params.
    target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbScore = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rbScore'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BooksHeaderAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCover = null;
    target.ivCovers = null;
    target.tvTitle = null;
    target.rbScore = null;
    target.tvScore = null;
  }
}
