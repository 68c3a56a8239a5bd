/*
 * Shows a caller-supplied message in the dialog_common layout with two buttons that share one
 * click handler; callers may relabel the buttons with setButtonTexts and attach a ClickListener.
 * Without a listener, either button just dismisses the dialog; with one, the dialog stays open and
 * the listener decides whether to close it.
 */
package com.pelbebex.gtmaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;

/**
 * A message with a cancel and a confirm button; the caller decides what each does.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private TextView tvCancel;
    private TextView tvConfirm;
    private ClickListener clickListener;

    public CommonDialog(Context context, String message) {
        super(context, R.style.GtAlertDialog);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        tvCancel.setText(cancelText);
        tvConfirm.setText(confirmText);
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Any click that is not on tv_confirm counts as cancel, so a further view wired to this
        // handler would call onCancel.
        if (clickListener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            clickListener.onConfirm();
        } else {
            clickListener.onCancel();
        }
    }

    public interface ClickListener {
        void onConfirm();

        void onCancel();
    }
}
