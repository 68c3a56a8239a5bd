/*
 * Wires each view field of a ReadAdapter.ViewHolder to the matching child of a read-list row, and
 * clears them on unbind. Typed lookups fail when an id is missing or has the wrong widget type.
 * unbind nulls the same eight fields and drops the holder, so it can succeed only once; any later
 * call throws.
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

public class ReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadAdapter.ViewHolder target;

  @UiThread
  public ReadAdapter$ViewHolder_ViewBinding(ReadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAuthorCover = Utils.findRequiredViewAsType(source, R.id.iv_author_cover, "field 'ivAuthorCover'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvCollectTimes = Utils.findRequiredViewAsType(source, R.id.tv_collect_times, "field 'tvCollectTimes'", TextView.class);
    target.tvReadTimes = Utils.findRequiredViewAsType(source, R.id.tv_read_times, "field 'tvReadTimes'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // overflow is looked up as a plain View with no type check, matching its declared field type.
    target.overflow = Utils.findRequiredView(source, R.id.view_overflow, "field 'overflow'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind stops at the check above.
    this.target = null;

    target.ivCovers = null;
    target.tvTitle = null;
    target.ivAuthorCover = null;
    target.tvAuthorName = null;
    target.tvCollectTimes = null;
    target.tvReadTimes = null;
    target.tvTime = null;
    target.overflow = null;
  }
}
