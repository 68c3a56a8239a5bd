/*
 * Connects ReadDetailActivity's two view fields to the views with ids srl_container and
 * rv_container after the superclass binding, and clears them again on unbind.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class ReadDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ReadDetailActivity target;

    @UiThread
    public ReadDetailActivity_ViewBinding(ReadDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the view is absent or of another type, using the given
        // field description in its message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'",
                SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReadDetailActivity target = this.target;
        // A second unbind is rejected with an exception. target is nulled before the fields are
        // cleared, so the binding cannot be reused.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
