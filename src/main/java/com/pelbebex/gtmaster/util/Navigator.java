package com.pelbebex.gtmaster.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, optionally with a bundle of extras.
 */
public class Navigator {

    public static void startActivity(Context context, Class<?> activityClass) {
        startActivity(context, activityClass, null);
    }

    /**
     * A null bundle starts the activity without extras.
     */
    public static void startActivity(Context context, Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Callers pass an Activity. No FLAG_ACTIVITY_NEW_TASK is added, and Android needs it to
        // start an activity from other contexts.
        context.startActivity(intent);
    }
}
