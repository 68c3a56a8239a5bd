/*
 * Stand-in for JsBridge's BridgeWebView (not on Maven Central): a WebView whose pages call the
 * app's handlers by name, with {@code WebViewJavascriptBridge.callHandler(name, data)}. Each call
 * reaches the handler registered under that name on the main thread; calls to other names are
 * dropped. Pages and their links open in this view.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
        addJavascriptInterface(new PageBridge(), "WebViewJavascriptBridge");
    }

    /** Handles the page's calls to {@code name}, replacing any earlier handler of that name. */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    /** The object the page sees as {@code WebViewJavascriptBridge}; it is called off the main thread. */
    public class PageBridge {

        @JavascriptInterface
        public void callHandler(final String name, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler != null) {
                        handler.handler(data, new CallBackFunction() {
                        });
                    }
                }
            });
        }
    }
}
