/*
 * Broadcast receiver whose onReceive does nothing with any intent it is given.
 */
package com.pelbebex.gtmaster.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
