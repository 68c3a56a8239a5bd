/*
 * Shows a bottom sheet for sharing a web page to a WeChat chat or the timeline, with a thumbnail
 * bitmap fetched from imageUrl when the popup is created. setShareData must be called before a
 * share button is pressed. If the title or URL is still null, the tap only logs an error and the
 * popup stays open. The share call sends whatever shareBitmap holds at that moment, which is null
 * until the image response has arrived. Opening the sheet dims the activity window, and dismissing
 * it restores the window.
 */
package com.pelbebex.gtmaster.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.WeChatShare;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SharePopup extends PopupWindow implements View.OnClickListener {

    private static final String TAG = SharePopup.class.getName();

    private Activity activity;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Written from the OkHttp callback, so it is assigned off the main thread and can still be
     * null when the user taps share.
     */
    Bitmap shareBitmap;

    public SharePopup(Activity activity, String imageUrl) {
        this.activity = activity;
        // The image request starts before the views exist; its result only goes into shareBitmap
        // and is never shown in the layout.
        loadShareImage(imageUrl);

        View view = LayoutInflater.from(activity).inflate(R.layout.popup_share_view, null);
        setContentView(view);
        setupViews(view);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setHeight(height);
        setWidth(width);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.bottom_share);
        setBackgroundDrawable(new BitmapDrawable());

        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 0.7f;
        activity.getWindow().setAttributes(params);

        dimBackground(params);
    }

    private void setupViews(View view) {
        view.findViewById(R.id.tv_share_friend).setOnClickListener(this);
        view.findViewById(R.id.tv_share_timeline).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    private void dimBackground(WindowManager.LayoutParams params) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    public void setShareData(String shareTitle, String shareContent, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share_friend:
                // The flag is passed straight through as toTimeLine: the friend button sends
                // false, the timeline button sends true.
                share(false);
                break;
            case R.id.tv_share_timeline:
                share(true);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }

    private void share(boolean toTimeLine) {
        // shareContent may be null; only the title and URL are required.
        if (null == shareTitle || null == shareUrl) {
            Logger.error(TAG, "--请设置需要分享的数据---setShareData()---");
        } else {
            WeChatShare.shareWebpageWithDefaultThumb(GTApplication.getInstance().getWxApi(), activity, shareTitle,
                    shareContent, shareUrl, shareBitmap, toTimeLine);
            dismiss();
        }
    }

    private void loadShareImage(String url) {
        if (url != null) {
            // Requests the image with both map arguments null. Failures are ignored, which leaves
            // shareBitmap null.
            ApiClient.postJson(url, (Map) null, (Map) null, new Callback() {

                @Override
                public void onFailure(Call call, IOException exception) {

                }

                @Override
                public void onResponse(Call call, Response response) {
                    InputStream is = response.body().byteStream();
                    // decodeStream returns null for data it cannot decode, and that null is stored
                    // the same way as a decoded bitmap.
                    Bitmap bitmap = BitmapFactory.decodeStream(is);
                    Logger.debug(TAG, "--------bitmap--->" + bitmap);
                    SharePopup.this.shareBitmap = bitmap;
                }
            });
        }
    }
}
