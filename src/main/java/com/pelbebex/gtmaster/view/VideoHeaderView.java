/*
 * Header for a content page showing a title, a time, a course-list link and a BridgeWebView. The
 * constructor inflates and binds the children. bindData then reads its fields from either an
 * interview bean or a course bean, sets the texts and loads the matching content URL. The page's
 * script can call two registered bridge handlers, which parse a share payload and share it as a
 * WeChat web page, either to chat or to Moments. Clicks on the course-list link go to the listener
 * set through setOnViewClickListener.
 */
package com.pelbebex.gtmaster.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.model.ChatAudioModel;
import com.pelbebex.gtmaster.model.CourseAudioModel;
import com.pelbebex.gtmaster.model.ShareModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.CookieHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.WeChatShare;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class VideoHeaderView extends RelativeLayout {
    private static final String TAG = VideoHeaderView.class.getName();

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_course_list)
    TextView tvCourseList;
    @BindView(R.id.bwv_web_container)
    BridgeWebView mWebView;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    /**
     * Filled by bindData; loadWebPage reads contentType and contentId to build its URL.
     */
    private int contentType;
    private int contentId;
    private int talentId;

    private Activity activity;
    private boolean isChat;

    public VideoHeaderView(Activity activity, boolean isChat) {
        super(activity);
        initView(activity, isChat);
    }

    private void initView(Activity activity, boolean isChat) {
        this.isChat = isChat;
        this.activity = activity;
        View rootView = View.inflate(this.activity, R.layout.custom_video_header_view, this);
        ButterKnife.bind(rootView);

        updateCourseListVisibility();
    }

    /**
     * Only ever hides the link, and it runs only from initView, so a later bindData with a
     * different isChat leaves the link as the constructor set it.
     */
    private void updateCourseListVisibility() {
        if (isChat) {
            tvCourseList.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.tv_course_list})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_course_list:
                // With no listener set, the click is dropped.
                if (viewClickListener != null) {
                    viewClickListener.onCourseListClick();
                }
                break;
        }
    }

    /**
     * isChat chooses which bean is read: true reads only interviewArticleResBean and false reads
     * only courseAudioObjBean, so the other may be null but the chosen one must not be.
     */
    public void bindData(boolean isChat, int contentType, CourseAudioModel.ObjBean courseAudioObjBean, ChatAudioModel.ObjBean.InterviewArticleResBean interviewArticleResBean) {
        this.isChat = isChat;
        this.contentType = contentType;

        String title, time;
        if (isChat) {
            contentId = interviewArticleResBean.getId();
            talentId = interviewArticleResBean.getTalentId();

            title = interviewArticleResBean.getTitle();
            time = interviewArticleResBean.getPublishTime();
        } else {
            contentId = courseAudioObjBean.getId();
            talentId = courseAudioObjBean.getTalentId();

            title = courseAudioObjBean.getTitle();
            time = courseAudioObjBean.getReleaseTime();
        }

        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "Songti_0.ttf");
        tvTitle.setTypeface(typeface);
        tvTitle.setText(title);
        tvTime.setText(time);

        loadWebPage();
    }

    private void loadWebPage() {

        String url;

        if (isChat) {
            url = ApiUrls.interviewItemContentUrl(contentType, contentId);
        } else {
            url = ApiUrls.courseItemContentUrl(contentType, contentId);
        }

        WebSettings webSettings = mWebView.getSettings();
        // The marker and the app's version name are appended to the WebView's current agent
        // string, so each request made after this carries them.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "appclient-a" + AppUtils.getVersionName(activity));
        // Runs before loadUrl, so whatever CookieHelper applies to the WebView is in place for the
        // first request.
        CookieHelper.syncCookies(activity, mWebView);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        // Handlers are registered before loadUrl, so they already exist when the page's script
        // first calls them.
        registerJsHandlers();

        Logger.log(TAG, "-----url:" + url);

        mWebView.loadUrl(url);
    }

    private void registerJsHandlers() {
        mWebView.registerHandler("openShare_weChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.log(TAG, "---openShare_weChat-------data:" + data);
                shareToWeChat(data, false);
            }
        });

        mWebView.registerHandler("openShare_weMoments", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.log(TAG, "---openShare_weMoments-------data:" + data);
                shareToWeChat(data, true);
            }
        });
    }

    private void shareToWeChat(String data, boolean toMoments) {
        IWXAPI wxAPI = GTApplication.getInstance().getWxApi();
        // data is the JSON the page script sends. Gson returns null for null or empty input, which
        // makes the getters below throw.
        ShareModel model = new Gson().fromJson(data, ShareModel.class);

        String title = model.getShareTitle();
        String summary = model.getShareTxt();

        // The launcher icon is decoded as the share thumbnail each time a share runs.
        Bitmap defaultThumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String webPageUrl = model.getShareUrl();
        webPageUrl = formatShareUrl(webPageUrl);

        WeChatShare.shareWebpage(wxAPI, title, summary, webPageUrl, defaultThumb, toMoments);
    }

    // Inserts a '?' right before the '#' fragment marker, if there is one.
    private String formatShareUrl(String urlStr) {
        String url = "";
        if (urlStr.contains("#")) {
            int numIndex = urlStr.indexOf("#");
            url = urlStr.substring(0, numIndex) + "?" + urlStr.substring(numIndex, urlStr.length());
        } else {
            url = urlStr;
        }

        return url;
    }

    /**
     * Holds at most one listener: each set call replaces it, and null clears it.
     */
    private OnViewClickListener viewClickListener;

    public void setOnViewClickListener(OnViewClickListener listener) {
        viewClickListener = listener;
    }

    public interface OnViewClickListener {
        void onCourseListClick();
    }
}
