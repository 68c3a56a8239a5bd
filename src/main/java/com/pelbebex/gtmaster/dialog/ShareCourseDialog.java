/*
 * Offers two share targets and a cancel button. Both targets share a web page for the audio id
 * held by GTApplication and differ only in the final flag, and every click closes the dialog. The
 * two-argument constructor lets callers make the dialog impossible to cancel with the back key or
 * an outside touch.
 */
package com.pelbebex.gtmaster.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.util.WeChatShare;

/**
 * Shares the course last opened to WeChat friends or Moments; sharing is one way to earn the 9.9
 * privilege.
 */
public class ShareCourseDialog extends Dialog implements View.OnClickListener {
    private Activity activity;

    public ShareCourseDialog(Activity activity) {
        this(activity, true);
    }

    public ShareCourseDialog(Activity activity, boolean cancelable) {
        super(activity, R.style.GtAlertDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_share_course);
        setCancelable(cancelable);
        findViewById(R.id.tv_wechat).setOnClickListener(this);
        findViewById(R.id.tv_moments).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than tv_cancel triggers a share; tv_moments passes true as the last
        // argument and tv_wechat passes false.
        if (v.getId() != R.id.tv_cancel) {
            int courseId = GTApplication.getInstance().getAudioId();
            String url = ApiUrls.courseShareUrl(activity, 0, courseId);
            WeChatShare.shareWebpageWithDefaultThumb(GTApplication.getInstance().getWxApi(), activity,
                    "分享课程", "好课推荐给你", url, null, v.getId() == R.id.tv_moments);
        }
        dismiss();
    }
}
