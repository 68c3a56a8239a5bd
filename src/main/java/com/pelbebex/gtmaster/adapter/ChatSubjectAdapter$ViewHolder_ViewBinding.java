/*
 * Binds the title, time, listen-count and listen-button fields of a chat-subject row holder to
 * views found by id under the row, and clears them again in a one-time unbind.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class ChatSubjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChatSubjectAdapter.ViewHolder target;

  @UiThread
  public ChatSubjectAdapter$ViewHolder_ViewBinding(ChatSubjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent under source or its view is not
    // of the requested type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.btnListen = Utils.findRequiredViewAsType(source, R.id.btn_listen, "field 'btnListen'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSubjectAdapter.ViewHolder target = this.target;
    // Repeat calls are rejected here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvListenCount = null;
    target.btnListen = null;
  }
}
