/*
 * Attaches the cover image, duration text and play-count text of a HomeChatShowAdapter.ViewHolder
 * by looking up each view by id in its item view, and detaches them in unbind. After unbind the
 * binding forgets its target, so a repeated unbind throws IllegalStateException.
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

public class HomeChatShowAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeChatShowAdapter.ViewHolder target;

    @UiThread
    public HomeChatShowAdapter$ViewHolder_ViewBinding(HomeChatShowAdapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        // Throws, naming the field in the message, if any id is absent from source or its view is
        // not of the requested type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTimeCount = Utils.findRequiredViewAsType(source, R.id.tv_time_count, "field 'tvTimeCount'", TextView.class);
        target.tvListenCount = Utils.findRequiredViewAsType(source, R.id.tv_listen_count, "field 'tvListenCount'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeChatShowAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvTimeCount = null;
        target.tvListenCount = null;
    }
}
