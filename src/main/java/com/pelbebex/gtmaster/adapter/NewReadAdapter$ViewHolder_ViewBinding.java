/*
 * Wires each view field of a NewReadAdapter.ViewHolder to the matching child of an article row and
 * later clears them. The constructor looks up every required id in the source view, checks it
 * against the declared widget type, and stores it on the holder. unbind nulls the same fields and
 * drops the holder reference. The constructor has to run before unbind, and unbind may run only
 * once: a second call finds the target already null and throws.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class NewReadAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewReadAdapter.ViewHolder target;

  @UiThread
  public NewReadAdapter$ViewHolder_ViewBinding(NewReadAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBigCover = Utils.findRequiredViewAsType(source, R.id.iv_big_cover, "field 'ivBigCover'", ImageView.class);
    target.ivHeaderCover = Utils.findRequiredViewAsType(source, R.id.iv_header_cover, "field 'ivHeaderCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.tvReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    target.rlTopUser = Utils.findRequiredViewAsType(source, R.id.rl_top_user, "field 'rlTopUser'", RelativeLayout.class);
    target.tvWaitingMore = Utils.findRequiredViewAsType(source, R.id.tv_waiting_more, "field 'tvWaitingMore'", TextView.class);
    // The tvAgeRange field is filled from the tv_target_user id, so renaming that id means
    // changing it both here and in the holder's annotation.
    target.tvAgeRange = Utils.findRequiredViewAsType(source, R.id.tv_target_user, "field 'tvAgeRange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReadAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes any repeat call hit the check
    // above and throw instead of silently passing.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivBigCover = null;
    target.ivHeaderCover = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvReadCount = null;
    target.rlTopUser = null;
    target.tvWaitingMore = null;
    target.tvAgeRange = null;
  }
}
