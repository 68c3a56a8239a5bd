package com.pelbebex.gtmaster.util;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.pelbebex.gtmaster.api.ApiUrls;

/**
 * Gives web pages of the server the session token as a cookie.
 */
public class CookieHelper {

    /**
     * Sets cookie "token" for the server's host (empty when logged out) before a WebView loads its
     * pages.
     */
    public static void syncCookies(Context context, WebView webView) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // When logged out the cookie becomes "token=" with an empty value, which replaces an
        // earlier token.
        cookieManager.setCookie(ApiUrls.BASE_URL, "token=" + UserSession.getToken());
        // Writes the cookie store now, before the WebView's request.
        cookieManager.flush();
    }
}
