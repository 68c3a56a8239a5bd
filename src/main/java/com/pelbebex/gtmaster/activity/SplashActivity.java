/*
 * Shows a full-screen splash, then after a short delay routes either to the first-launch guide or
 * to the main screen. Before the layout is set, checkVersion compares the stored version code with
 * the installed one and drops the login session after an upgrade. The timer fires on its own
 * thread, so the task moves to the UI thread before navigating.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();

        checkVersion();

        setContentView(R.layout.activity_splash);

        // Fires once, 800 ms after creation.
        timer.schedule(bootTask, 800);
    }

    /**
     * 检查APP版本号
     */
    private void checkVersion() {
        int versionCode = PreferenceHelper.getInstance().getInt("versionCode", 0);
        int currentVersionCode = AppUtils.getVersionCode(this);
        // A stored value of 0, the default when unset, means no version was recorded yet, so the
        // current code is saved and the session is left alone. For example, stored 5 and installed
        // 6 is an upgrade: a logged-in user is logged out and 6 is stored. Equal or higher stored
        // values change nothing.
        if(versionCode <= 0) {
            PreferenceHelper.getInstance().putInt("versionCode", currentVersionCode);
        } else {
            if(versionCode < currentVersionCode) {
                if(UserSession.isLoggedIn()) UserSession.clearSession();
                PreferenceHelper.getInstance().putInt("versionCode", currentVersionCode);
            }
        }
    }

    TimerTask bootTask  = new TimerTask() {
        @Override
        public void run() {
            // Timer callbacks run on a background thread, while starting activities belongs on the
            // main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    navigateNext();
                }
            });
        }
    };

    public void navigateNext() {
        // The flag is set before the guide opens, so the guide is shown only on the first launch
        // that reaches this point.
        boolean hasDisplayed = PreferenceHelper.getInstance().getBoolean("hasDisplayedBoot", false);
        Bundle bundle = new Bundle();
        if(hasDisplayed) {
            openMain(bundle);
        } else {
            PreferenceHelper.getInstance().putBoolean("hasDisplayedBoot", true);
            bundle.putBoolean("isFromBoot", true);
            Navigator.startActivity(this, BootPageActivity.class, bundle);
        }
    }

    private void openMain(Bundle bundle) {
        bundle.putBoolean("isFromSplash", true);
        Navigator.startActivity(this, MainActivity.class, bundle);
    }
}
