/*
 * Binds SubjectActivity's refresh layout and list fields to views found by id inside the given
 * root, and clears them again on unbind. No click handlers are bound here, so unbind only nulls
 * the two fields before the base unbind. It throws if called a second time.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class SubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SubjectActivity target;

    @UiThread
    public SubjectActivity_ViewBinding(SubjectActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws at bind time if either id is missing or belongs to a view of another type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SubjectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;

        super.unbind();
    }
}
