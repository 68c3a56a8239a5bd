/*
 * Stand-in for the Umeng analytics agent MobclickAgent (not on Maven Central): the screens report
 * when they show and hide; here no usage data is collected or sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
