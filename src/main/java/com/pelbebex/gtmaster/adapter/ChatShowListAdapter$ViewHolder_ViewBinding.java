/*
 * Assigns the three view fields of a chat-show list row holder from the row's layout by id, and
 * nulls them again in unbind, which may be called only once.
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

public class ChatShowListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatShowListAdapter.ViewHolder target;

  @UiThread
  public ChatShowListAdapter$ViewHolder_ViewBinding(ChatShowListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
    target.tvSubscribeCount = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_count, "field 'tvSubscribeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatShowListAdapter.ViewHolder target = this.target;
    // Clearing target first makes any later unbind fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTimeCount = null;
    target.tvSubscribeCount = null;
  }
}
