package com.pelbebex.gtmaster.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Asynchronous HTTP calls through the app's OkHttpClient; the callback gets the raw response.
 * Requests to the server (ApiUrls.BASE_URL) carry the session token in header "token".
 */
public class ApiClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final String TOKEN_HEADER = "token";

    /**
     * POSTs params as a JSON object ({} when null), with the extra headers.
     */
    public static void postJson(String url, Map<String, ?> params, Map<String, ?> headers, Callback callback) {
        // A null map is sent as {} so the server always gets a JSON object, never the text null.
        String json = new Gson().toJson(params != null ? params : new HashMap<String, Object>());
        postRawBody(url, json, headers, callback);
    }

    /**
     * POSTs a ready JSON text, with the extra headers.
     */
    public static void postRawBody(String url, String json, Map<String, ?> headers, Callback callback) {
        post(url, json, headers, UserSession.getToken(), callback);
    }

    /**
     * POSTs body as JSON with the given token instead of the stored one.
     */
    public static void postJsonWithToken(String url, Map<String, ?> body, Callback callback, String token) {
        // No extra headers here; the given token still goes only to ApiUrls.BASE_URL, as enqueue
        // decides.
        post(url, new Gson().toJson(body), null, token, callback);
    }

    private static void post(String url, String json, Map<String, ?> headers, String token, Callback callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, json)), url, headers, token, callback);
    }

    public static void getWithParams(String url, Map<String, ?> params, Callback callback) {
        getWithParams(url, params, null, callback);
    }

    /**
     * GETs url with params added to its query, with the extra headers.
     */
    public static void getWithParams(String url, Map<String, ?> params, Map<String, ?> headers, Callback callback) {
        // HttpUrl.get throws IllegalArgumentException for a url that is not a valid http or https
        // URL.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                // String.valueOf turns a null value into the query text "null".
                httpUrl.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
            }
        }
        enqueue(new Request.Builder().url(httpUrl.build()), url, headers, UserSession.getToken(), callback);
    }

    /**
     * GETs url as it is, e.g. a file to download.
     */
    public static void simpleGet(String url, Callback callback) {
        enqueue(new Request.Builder().url(url), url, null, UserSession.getToken(), callback);
    }

    /**
     * Adds the headers, and the token header for the app's own server only, then sends the request.
     */
    private static void enqueue(Request.Builder request, String url, Map<String, ?> headers, String token,
                                Callback callback) {
        if (headers != null) {
            for (Map.Entry<String, ?> header : headers.entrySet()) {
                // addHeader appends, so a repeated name gives several header lines.
                request.addHeader(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        // Only URLs under BASE_URL get the token, so other hosts such as download sources never
        // see it. An empty token, meaning logged out, adds no header.
        if (!TextUtils.isEmpty(token) && url.startsWith(ApiUrls.BASE_URL)) {
            // header() replaces, so a caller's own "token" header is overwritten by this token.
            request.header(TOKEN_HEADER, token);
        }
        // Returns at once; OkHttp runs the callback on its own worker thread, not the main thread.
        GTApplication.getInstance().getHttpClient().newCall(request.build()).enqueue(callback);
    }
}
