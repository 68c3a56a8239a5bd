/*
 * Builds a one-button notice on the shared dialog_common layout: the message text is fixed, the
 * cancel button is hidden, and the confirm button only closes the dialog.
 */
package com.pelbebex.gtmaster.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;

/**
 * Shown after a successful payment: tells the user the course is bought.
 */
public class AttentionDialog extends Dialog {

    public AttentionDialog(Activity activity) {
        super(activity, R.style.GtAlertDialog);
        setContentView(R.layout.dialog_common);
        ((TextView) findViewById(R.id.tv_message)).setText("购买成功，快去收听课程吧");
        // GONE takes the cancel button out of the layout, not just out of sight, so the dialog
        // shows a single button.
        findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvConfirm.setText("知道了");
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
