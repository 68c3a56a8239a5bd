/*
 * Wires the six view fields of a ReadDetailAdapter.ViewHolder to the children of a related-article
 * row, and clears them on unbind. Each lookup requires the id to exist with the declared widget
 * type. unbind nulls the same fields and drops the holder reference, so only the first call
 * succeeds and any later one throws.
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

public class ReadDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadDetailAdapter.ViewHolder target;

  @UiThread
  public ReadDetailAdapter$ViewHolder_ViewBinding(ReadDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAuthorCover = Utils.findRequiredViewAsType(source, R.id.iv_author_cover, "field 'ivAuthorCover'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvCollectTimes = Utils.findRequiredViewAsType(source, R.id.tv_collect_times, "field 'tvCollectTimes'", TextView.class);
    target.tvReadTimes = Utils.findRequiredViewAsType(source, R.id.tv_read_times, "field 'tvReadTimes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call hit the check above and throw.
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.ivAuthorCover = null;
    target.tvAuthorName = null;
    target.tvCollectTimes = null;
    target.tvReadTimes = null;
  }
}
