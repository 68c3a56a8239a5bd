/*
 * Test screen with one button: each tap logs the time and schedules a second log entry three
 * seconds later on the UI thread. A new tap cancels any pending entry first, so only the latest
 * tap produces the delayed log.
 */
package com.pelbebex.gtmaster.test;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class TestActivity extends BaseActivity {
    private static final String TAG = TestActivity.class.getName();
    TimerTask timerTask;
    private String videoUrl = "http://player.alicdn.com/video/aliyunmedia.mp4";
    /**
     * One Timer serves every tap; its single background thread runs the scheduled tasks.
     */
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_option);
        ButterKnife.bind(this);
        setTitleBar(0, "临时测试入口");
    }

    @OnClick({R.id.btn_option1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_option1:// 点击后显示
                scheduleDelayedLog();
                break;
            default:
                break;
        }
    }

    private void scheduleDelayedLog() {
        Logger.d(TAG, "----------点击后显示------------"+System.currentTimeMillis());
        // Cancelling a task that has already run has no effect, so this only stops an entry still
        // pending.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer thread, so the log call is posted to the main
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.info(TAG, "----------取消显示------------"+System.currentTimeMillis());
                    }
                });
            }
        };
        timer.schedule(timerTask, 3000);
    }
}
