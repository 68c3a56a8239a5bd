/*
 * Connects PayDialog's layout to its fields and click handler. The constructor looks up each view,
 * assigns the three view fields and routes taps on the balance row, close icon and both payment
 * buttons to PayDialog.onClick. Views that get listeners are kept here so unbind can detach them.
 */
package com.pelbebex.gtmaster.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class PayDialog_ViewBinding implements Unbinder {
    private PayDialog target;

    private View llMyBalanceView;
    private View ivCloseView;
    private View btnWechatPayView;
    private View btnAliPayView;

    @UiThread
    public PayDialog_ViewBinding(final PayDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the description
        // string names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_my_balance, "field 'llMyBalance' and method 'onClick'");
        target.llMyBalance = Utils.castView(view, R.id.ll_my_balance, "field 'llMyBalance'", LinearLayout.class);
        llMyBalanceView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double
        // tap does not start two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
        target.tvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance, "field 'tvMyBalance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wechat_pay, "method 'onClick'");
        btnWechatPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ali_pay, "method 'onClick'");
        btnAliPayView = view;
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
        PayDialog target = this.target;
        // A second unbind fails here; target is cleared first so that this check catches any
        // repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMyBalance = null;
        target.tvCoursePrice = null;
        target.tvMyBalance = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back at the dialog.
        llMyBalanceView.setOnClickListener(null);
        llMyBalanceView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnWechatPayView.setOnClickListener(null);
        btnWechatPayView = null;
        btnAliPayView.setOnClickListener(null);
        btnAliPayView = null;
    }


}
