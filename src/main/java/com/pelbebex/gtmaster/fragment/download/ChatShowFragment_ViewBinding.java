/*
 * Binds ChatShowFragment's refresh layout and list from the inflated view by id, after the base
 * binding has run, and releases them on unbind. findRequiredViewAsType throws when a view is
 * absent or has another type, and names the field in its message.
 */
package com.pelbebex.gtmaster.fragment.download;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class ChatShowFragment_ViewBinding extends BaseFragment_ViewBinding {
    private ChatShowFragment target;

    @UiThread
    public ChatShowFragment_ViewBinding(ChatShowFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ChatShowFragment target = this.target;
        // The target is cleared on the first unbind, so a second call fails here instead of
        // touching the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
