/*
 * Binds SettingsActivity's list field and routes debounced clicks on the logout button to its
 * onClick, passing the clicked view so onClick can switch on its id. unbind clears both and may
 * run only once; a second call throws.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SettingsActivity target;

    private View viewLogout;

    @UiThread
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);

        // Kept in a field so unbind can remove the listener added here.
        viewLogout = Utils.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
        viewLogout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;

        // Removing the listener drops the reference the anonymous class holds to the activity.
        viewLogout.setOnClickListener(null);
        viewLogout = null;

        super.unbind();
    }
}
