/*
 * Binds ChatHeaderView's fields to views in its layout and routes taps on the collect icon and the
 * host row to the header's onClick. Both clickable views are stored here so that unbind can detach
 * their listeners after clearing the header's fields. unbind throws if it is called a second time.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class ChatHeaderView_ViewBinding implements Unbinder {
  private ChatHeaderView target;

  /**
   * Holds the collect icon so its listener can be removed on unbind.
   */
  private View collectView;

  private View personView;

  @UiThread
  public ChatHeaderView_ViewBinding(ChatHeaderView target, View source) {
    this.target = target;

    View view;
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    target.ivSmallCover = Utils.findRequiredViewAsType(source, R.id.iv_small_cover, "field 'ivSmallCover'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect_state, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect_state, "field 'tvCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPersonDescription = Utils.findRequiredViewAsType(source, R.id.tv_person_description, "field 'tvPersonDescription'", TextView.class);
    target.rvChatContainer = Utils.findRequiredViewAsType(source, R.id.rv_chat_container, "field 'rvChatContainer'", RecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    // The host row has no field on the header; it is looked up only to attach the click listener,
    // so only this binding keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.rl_person, "method 'onClick'");
    personView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatHeaderView target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvListenCount = null;
    target.ivSmallCover = null;
    target.tvPersonName = null;
    target.tvCollect = null;
    target.tvPersonDescription = null;
    target.rvChatContainer = null;
    target.rlComment = null;

    // Removing the listeners drops their hold on the header.
    collectView.setOnClickListener(null);
    collectView = null;
    personView.setOnClickListener(null);
    personView = null;
  }
}
