/*
 * Looks up the refresh layout and the recycler view by id in the inflated layout, assigns them to
 * the fragment's public fields, and clears them again on unbind.
 */
package com.pelbebex.gtmaster.fragment.comment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class CommentChildFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Becomes null on unbind, which makes a second unbind throw.
     */
    private CommentChildFragment target;

    @UiThread
    public CommentChildFragment_ViewBinding(CommentChildFragment target, View source) {
        // The base class binds its own fields before this class binds its two views.
        super(target, source);

        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentChildFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        // This class clears its own fields before the base class releases its own.
        super.unbind();
    }
}
