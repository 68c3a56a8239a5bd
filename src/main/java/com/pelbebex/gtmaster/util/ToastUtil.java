/*
 * Shows toasts through one shared Toast that is reused for new text, so rapid messages replace
 * each other instead of queueing. A repeated message is suppressed for 500 ms. The static fields
 * keep the last message and show time between calls. reset() drops the toast so the next show()
 * builds a new one, and showOnUiThread does not touch this state.
 */
package com.pelbebex.gtmaster.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static String lastMessage;
    private static Toast toast;
    private static long lastShowTime;
    private static long currentTime;

    public static void show(Context context, String msg) {
        if (toast == null) {
            // The toast keeps the context of the first call until reset().
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            lastShowTime = System.currentTimeMillis();

        } else {
            currentTime = System.currentTimeMillis();

            if (msg.equals(lastMessage)) {
                // The same message is shown again only when more than 500 ms have passed since
                // lastShowTime.
                if (currentTime - lastShowTime > 500) {
                    toast.show();
                }

            } else {
                lastMessage = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        lastShowTime = currentTime;
    }

    /**
     * Shows a toast from a network callback thread. It is made and shown on the main thread, so the
     * callback thread returns and its request ends.
     */
    public static void showOnUiThread(final Activity activity, final String msg) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showResource(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void reset() {
        // Clearing both fields makes the next show() create a fresh toast and treat any message as
        // new.
        if (toast != null) {
            toast = null;
        }

        if (lastMessage != null) {
            lastMessage = null;
        }
    }
}
