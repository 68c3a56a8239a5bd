package com.pelbebex.gtmaster.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Disables a button and shows the seconds left on it; when the time is up it gets its text back
 * and is enabled again.
 */
public class ButtonCountDownTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public ButtonCountDownTimer(Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        // The text is taken once here, so onFinish restores the label the button had when the
        // timer was made.
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The button is disabled from the first tick on, not when the timer is made.
        button.setEnabled(false);
        // Whole seconds, rounded down: 59500 ms left shows "59s".
        button.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
