/*
 * Loads a web page whose URL and page type come from intent extras into a BridgeWebView, and
 * answers named calls from the page's JavaScript with native actions: showing and performing
 * sharing, closing, prompting login, sharing to WeChat, opening further pages, dialing a number
 * and setting the title. onCreate loads the page first, then installs chrome and key handling,
 * then registers the bridge handlers. Fields carry state between calls: shareInfo from initPage
 * feeds the share button, phoneNumber survives a permission request, and the file chooser callback
 * is held until the result for request code 10000. webPageType picks the title, whether cache and
 * cookies are wiped, and how closeWebView exits.
 */
package com.pelbebex.gtmaster.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.popup.SharePopup;
import com.pelbebex.gtmaster.model.BottomShareModel;
import com.pelbebex.gtmaster.model.PageTypeModel;
import com.pelbebex.gtmaster.model.ShareModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.PageRouter;
import com.pelbebex.gtmaster.util.WeChatShare;
import com.pelbebex.gtmaster.util.UserSession;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 网页页面：优惠券、关于我们、找回密码、用户协议等
 */
public class WebViewActivity extends BaseActivity {

    private static final String className = WebViewActivity.class.getName();
    @BindView(R.id.bwv_web_container)
    public BridgeWebView mWebView;
    /**
     * Taken from the application object in readIntentAndLoad and handed to WeChatShare by both
     * WeChat handlers.
     */
    IWXAPI wxApi;
    /**
     * Read from the webPageType extra and set to -1 when that extra is absent; it stays 0 if there
     * are no extras at all.
     */
    private int webPageType;
    private boolean paused;
    /**
     * Null until initPage delivers share data; the right title-bar button shares nothing while it
     * is null.
     */
    private ShareModel shareInfo;
    private ValueCallback<Uri> uploadMessage;
    /**
     * File chooser callback, held from onShowFileChooser until the activity result answers it,
     * then cleared.
     */
    private ValueCallback<Uri[]> uploadMessageArray;
    /**
     * Stored so callPhone can run again with the same number after the permission result arrives.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);
        readIntentAndLoad();
        setupWebClients();
        registerJsHandlers();
    }

    @Override
    public void onLeftClick() {
        super.onLeftClick();
        Logger.d(className, "----doLeftClick  ----goBack----");
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onRightClick() {
        // Shares whatever initPage last stored; with no share info the click does nothing.
        super.onRightClick();
        shareCurrentPage();
    }

    private void shareCurrentPage() {
        if (shareInfo != null) {
            String title = shareInfo.getShareTitle();
            showShareDialog(shareInfo.getSharePic(), shareInfo.getShareUrl(), title);
        }
    }

    /**
     * 注册与网页交互的处理
     */
    private void registerJsHandlers() {
        // Only type 9 has a case, and it does nothing; every page type then gets the same
        // handlers.
        switch (webPageType) {
            case 9:
                doNothing();
                break;

            default:
                break;
        }
        registerInitPageHandler();
        registerCloseHandler();
        registerLoginHandler();
        registerWeChatShareHandler();
        registerMomentsShareHandler();
        registerShareHandler();
        registerOpenWebViewHandler();
        registerCallTelHandler();
        registerSetTitleHandler();
    }

    /**
     * 接收init数据，决定是否展示分享按钮
     */
    private void registerInitPageHandler() {
        mWebView.registerHandler("initPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(className, "--------data:" + data);
                handleInitData(data);
            }
        });
    }

    /**
     * The share icon is shown only when the data parses, carries share info and that info's WeChat
     * flag is 1. shareInfo is replaced whenever the data parses, even when the icon ends up
     * hidden. Malformed data is printed and leaves the icon hidden.
     */
    private void handleInitData(String data) {
        boolean canShare = false;
        try {
            BottomShareModel model = new Gson().fromJson(data, BottomShareModel.class);
            if (model != null) {
                shareInfo = model.getSns();
                if (shareInfo != null && shareInfo.getWeChat() == 1) {
                    canShare = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        setRightIconVisible(canShare);
    }

    /**
     * 设置标题
     */
    private void registerSetTitleHandler() {
        mWebView.registerHandler("setTitle", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The payload must be a JSON object; without a title key, the current title is
                // kept.
                JsonObject object = new JsonParser().parse(data).getAsJsonObject();
                if (object.has("title")) {
                    String title = object.get("title").getAsString();
                    Logger.d(className, "----setTitle----title:" + title);
                    setMiddleTitle(title);
                }
            }
        });
    }

    /**
     * 拨打电话
     */
    private void registerCallTelHandler() {
        mWebView.registerHandler("callTelNumber", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(className, "----callTelNumber----data:" + data);
                JsonObject object = new JsonParser().parse(data).getAsJsonObject();
                // The num key is read as the number to dial and kept in phoneNumber for a retry
                // after the permission prompt.
                phoneNumber = object.get("num").getAsString();
                callPhone();
            }
        });
    }

    /**
     * 请求拨打电话权限
     */
    private void requestCallPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 is the code onRequestPermissionsResult matches; below API 23 no
            // request is made.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
        }
    }

    /**
     * 拨打电话
     */
    private void callPhone() {
        // Opens the dialer with a tel: URI only when CALL_PHONE is granted. Otherwise it asks for
        // the permission, and the grant path calls this method again.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            requestCallPermission();
        } else {
            startActivity(intent);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, counts as a denial
                // and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    callPhone();
                } else {
                    Toast.makeText(this, "拒绝了权限申请", Toast.LENGTH_SHORT).show();
                }
                default:
                    break;
        }
    }

    private void registerLoginHandler() {
        mWebView.registerHandler("loginNow", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(className, "-registerLoginHandler---data:" + data);
                JsonObject object = new JsonParser().parse(data).getAsJsonObject();
                // needLogin must be present as a boolean; false does nothing.
                boolean needLogin = object.get("needLogin").getAsBoolean();
                if (needLogin) {
                    UserSession.showLoginPrompt(WebViewActivity.this);
                }
            }
        });
    }

    /**
     * 通过webview跳转页面
     */
    private void registerOpenWebViewHandler() {
        mWebView.registerHandler("openWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                openWebView(data);
            }
        });
    }

    /**
     * 能由App打开的页面交给App，否则在当前webview中加载
     */
    private void openWebView(String data) {
        // A page the router can open in the app is handed to it with the title and the current
        // page type. Otherwise the URL loads in this same WebView, and an empty URL is ignored.
        PageTypeModel model = new Gson().fromJson(data, PageTypeModel.class);
        String jumpUrl = model.getUrl();
        Logger.d(className, "----openWebView--jumpUrl:" + jumpUrl + "  data:" + data);
        if (!TextUtils.isEmpty(jumpUrl)) {
            boolean hasJumped = PageRouter.openUrlWithTitle(webPageType, model.getTitle(), jumpUrl, this);
            if (!hasJumped) {
                mWebView.loadUrl(jumpUrl);
            }
        }
    }

    /**
     * 分享对话框
     */
    private void showShareDialog(String imageUrl, String url, String title) {
        // Shows the share popup pinned to the bottom of the WebView, with no description text.
        SharePopup sharePopup = new SharePopup(this, imageUrl);
        sharePopup.setShareData(title, null, url);
        sharePopup.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 分享到微信好友
     */
    private void registerWeChatShareHandler() {
        mWebView.registerHandler("openShare_weChat", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction function) {
                // Takes the same share path as the moments handler, differing only in the false
                // flag.
                shareToWeChat(data, false);
            }
        });
    }

    /**
     * 分享到朋友圈
     */
    private void registerMomentsShareHandler() {
        mWebView.registerHandler("openShare_weMoments", new BridgeHandler() {
            @Override
            public void handler(final String data, CallBackFunction  function) {
                shareToWeChat(data, true);
            }
        });
    }

    /**
     * 分享到微信的具体操作
     */
    private void shareToWeChat(String data, boolean isMoments) {
        Logger.d(className, "----data:" + data);
        ShareModel model = new Gson().fromJson(data, ShareModel.class);
        String title = model.getShareTitle();
        // The thumbnail is always the app launcher icon; the title, text and URL come from the
        // page's data.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        WeChatShare.shareWebpage(wxApi, title, model.getShareTxt(), model.getShareUrl(), bitmap, isMoments);
    }

    /**
     * 底部分享
     */
    private void registerShareHandler() {
        mWebView.registerHandler("openShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                shareBottom(data);
            }
        });
    }

    /**
     * 底部分享
     */
    private void shareBottom(String data) {
        Logger.d(className, "----data:" + data);
        BottomShareModel model = new Gson().fromJson(data, BottomShareModel.class);
        // Nothing is shown unless the data parses and includes share info.
        if (model != null && model.getSns() != null) {
            ShareModel sns = model.getSns();
            String title = sns.getShareTitle();
            String imageUrl = null;
            imageUrl = sns.getSharePic();
            String url = sns.getShareUrl();
            Logger.d(className, "----title:" + title + " ");
            showShareDialog(imageUrl, url, title);
        }

    }

    /**
     * 关闭webView
     */
    private void registerCloseHandler() {
        mWebView.registerHandler("closeWebView", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(className, "----mPageType:" + webPageType);
                // Type 4 pages pass 3 to popActivities instead of finishing only this activity.
                if (webPageType == 4) {
                    popActivities(3);
                } else {
                    finish();
                }

            }
        });
    }

    private void doNothing() {

    }

    private void setupWebClients() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            // 5.0+
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Logger.d(className, "onShowFileChooser: 选择");
                uploadMessageArray = filePathCallback;
                WebViewActivity.this.openFileChooser();
                return true;
            }
        });

        mWebView.setOnKeyListener(new WebView.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The hardware back key is consumed only on key-down when there is history to go
                // back to. Returning false otherwise lets the activity handle back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (mWebView.canGoBack()) {
                            mWebView.goBack();
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }


    /**
     * 读取intent里的数据，而后加载
     */
    private void readIntentAndLoad() {
        // With no extras or an empty URL the method returns early: no title is set, the settings
        // are left alone and nothing is loaded.
        paused = false;
        wxApi = GTApplication.getInstance().getWxApi();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(className, "----bundle==null----");
            return;
        }
        webPageType = bundle.getInt("webPageType", -1);
        String loadUrl = bundle.getString("webPageUrl", null);
        String webTitle = null;
        // Only type 21 takes its title from the caller. Types 1, 2, 4 and 8 get fixed titles
        // below, and other types keep a null title.
        if (webPageType == 21) {
            webTitle = bundle.getString("webTitle", null);
        }

        Logger.d(className, "-----pageType：" + webPageType + " loadUrl：" + loadUrl);
        if (TextUtils.isEmpty(loadUrl)) {
            Logger.e(className, "----非法参数----pageType：");
            return;
        }

        WebSettings mWebView_settings = mWebView.getSettings();
        String userAgentString = mWebView_settings.getUserAgentString();
        // Appends " demoapp-a" and the app's version name to the default user agent, so requests
        // from this view carry that suffix.
        userAgentString = userAgentString + " demoapp-a" + AppUtils.getVersionName(this);
        mWebView_settings.setUserAgentString(userAgentString);

        setupWebView(mWebView);
        mWebView_settings.setBuiltInZoomControls(false);
        // JavaScript must be on for the bridge handlers registered later to receive calls from the
        // page.
        mWebView_settings.setJavaScriptEnabled(true);
        switch (webPageType) {
            case 1:
                webTitle = "优惠券";
                break;
            case 4:
                webTitle = "找回密码";
                // A type 4 page starts without earlier history, cache or cookies, which are
                // cleared before its URL loads.
                mWebView.clearHistory();
                mWebView.clearCache(true);
                CookieManager.getInstance().removeAllCookie();
                break;
            case 8:
                webTitle = "用户协议";
                break;
            case 2:
                webTitle = "关于我们";
                break;
            default:
                break;
        }
        setTitleBar(5, webTitle);
        mWebView.loadUrl(loadUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only the chooser's request code 10000 is handled, and only while a callback is waiting.
        if (requestCode != 10000) {
            return;
        }
        if (uploadMessage == null && uploadMessageArray == null) {
            return;
        }
        // Null when the chooser was cancelled or returned no intent.
        Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

        // When both callbacks are set, the array callback takes precedence.
        if (uploadMessageArray != null) { // Android 5.0+
            handleFileResult(requestCode, resultCode, intent);
        } else if (uploadMessage != null) { // Android 5.0-
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    private void openFileChooser() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        startActivityForResult(Intent.createChooser(i, "Image Chooser"),
                10000);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != 10000 || this.uploadMessageArray == null) {
            return;
        }
        Uri[] results = null;
        // Check that the response is a good one
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Each clip item gives one URI, so three picked files give an array of three. A
                // non-null data string then replaces that with a one-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        uploadMessageArray.onReceiveValue(results);
        // Cleared after answering, so a later onShowFileChooser starts with a fresh callback.
        uploadMessageArray = null;
    }
}
