/*
 * Watches a set of text fields and reports through a shared callback whether all of them are
 * non-empty, enabling the given view once they are. A Builder is created with the view,
 * bindEditTexts attaches one watcher per field, and every text change rechecks all fields.
 */
package com.pelbebex.gtmaster.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class ButtonStateHelper {
    /**
     * One callback shared by every Builder; it must be set before any bound field changes, because
     * each watcher calls it without a null check.
     */
    static BooleanCallback callback;

    public static void setCallback(BooleanCallback callback) {
        ButtonStateHelper.callback = callback;
    }

    public static class Builder {
        private EditText[] editTexts;
        private TextView textView;

        public Builder(TextView textView) {
            this.textView = textView;
        }

        public Builder bindEditTexts(EditText... editText) {
            // Replaces the field array; watchers already attached read this field, so a later call
            // changes what those watchers check.
            editTexts = editText;
            addWatchers();
            return this;
        }

        private void addWatchers() {
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new EmptyCheckWatcher());
            }
        }

        private boolean allFilled() {
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText())) {
                    return false;
                }
            }
            return true;
        }

        private class EmptyCheckWatcher implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on each change to any bound field and checks all fields, not just the one
                // that changed.
                if (allFilled()) {
                    callback.onResult(true);
                    textView.setEnabled(true);

                } else {
                    callback.onResult(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        }
    }
}
