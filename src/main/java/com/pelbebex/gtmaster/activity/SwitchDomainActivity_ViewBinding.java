/*
 * Wires SwitchDomainActivity's two server buttons to its single onClick through debounced
 * listeners, and removes them on unbind. Both listeners pass the clicked view along, so onClick
 * tells the buttons apart by id. No view fields of the activity are bound. unbind can run once;
 * after that target is null and a second call throws.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

public class SwitchDomainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SwitchDomainActivity target;

    /**
     * Both views are kept so unbind can detach each listener.
     */
    private View viewSwitchToRelease;
    private View viewSwitchToDebug;

    @UiThread
    public SwitchDomainActivity_ViewBinding(final SwitchDomainActivity target, View source) {
        super(target, source);

        this.target = target;

        viewSwitchToRelease = Utils.findRequiredView(source, R.id.btn_switch_to_release, "method 'onClick'");
        viewSwitchToRelease.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewSwitchToDebug = Utils.findRequiredView(source, R.id.btn_switch_to_debug, "method 'onClick'");
        viewSwitchToDebug.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, marking the binding as released before the listeners are
        // detached.
        target = null;

        viewSwitchToRelease.setOnClickListener(null);
        viewSwitchToRelease = null;
        viewSwitchToDebug.setOnClickListener(null);
        viewSwitchToDebug = null;

        super.unbind();
    }
}
