/*
 * Connects PrivilegeDialog's layout by assigning the text view, option button and RecyclerView
 * fields. Taps on the option button and the close icon are sent to PrivilegeDialog.onClick. The
 * two clickable views are kept so unbind can remove their listeners.
 */
package com.pelbebex.gtmaster.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class PrivilegeDialog_ViewBinding implements Unbinder {
    private PrivilegeDialog target;

    private View btnUseOptionView;
    private View ivCloseView;

    @UiThread
    public PrivilegeDialog_ViewBinding(final PrivilegeDialog target, View source) {
        this.target = target;

        View view;
        target.tvPrivilegeText = Utils.findRequiredViewAsType(source, R.id.tv_privilege_text, "field 'tvPrivilegeText'", TextView.class);
        // The option button is both a field and a click source, so it is found once, cast to
        // Button and then given its listener.
        view = Utils.findRequiredView(source, R.id.btn_use_option, "field 'btnOption' and method 'onClick'");
        target.btnOption = Utils.castView(view, R.id.btn_use_option, "field 'btnOption'", Button.class);
        btnUseOptionView = view;
        // Debounced so a rapid double tap does not dismiss this dialog and open two payment
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivilegeDialog target = this.target;
        // Guards against a second unbind; target is cleared before the fields so that a repeat
        // call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPrivilegeText = null;
        target.btnOption = null;
        target.mRecyclerView = null;

        // Listeners come off before the references are dropped, so the views stop pointing at the
        // dialog.
        btnUseOptionView.setOnClickListener(null);
        btnUseOptionView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }


}
