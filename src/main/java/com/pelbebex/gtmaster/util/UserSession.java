package com.pelbebex.gtmaster.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.model.UserRes;

/**
 * The logged-in user's session: token and user JSON in SharedPreferences "SP_USER_INFO_WITH_TOKEN"
 * (the store FirstActivity blanks); an empty token means logged out.
 */
public class UserSession {
    private static final String PREFS_NAME = "SP_USER_INFO_WITH_TOKEN";
    private static final String KEY_TOKEN = "SP_TOKEN";
    private static final String KEY_USER_INFO = "SP_USER_INFO";

    private static SharedPreferences prefs() {
        return GTApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves a login. The child-age flag goes to the "isCollectChildAge" setting, which the home
     * page and ChildAgeReporter read.
     */
    public static void saveSession(String token, String userJson, boolean isCollectChildAge) {
        // Token and user are written in one edit, so the two keys change together.
        prefs().edit()
                .putString(KEY_TOKEN, token)
                .putString(KEY_USER_INFO, userJson)
                .apply();
        // This flag lives in PreferenceHelper's store, so clearSession leaves it as it is.
        PreferenceHelper.getInstance().putBoolean("isCollectChildAge", isCollectChildAge);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * True when logged in; otherwise opens the login screen and answers false.
     */
    public static boolean ensureLoggedIn(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        // The login screen is only started; the caller must still stop its own action when this
        // returns false.
        showLoginPrompt(context);
        return false;
    }

    /**
     * Sends the user to the login screen.
     */
    public static void showLoginPrompt(Context context) {
        Navigator.startActivity(context, LoginActivity.class);
    }

    /**
     * The session token, "" when logged out.
     */
    public static String getToken() {
        // The "" default is what isLoggedIn and ApiClient treat as logged out.
        return prefs().getString(KEY_TOKEN, "");
    }

    /**
     * The stored user, or null when logged out.
     */
    public static UserRes getUserInfo() {
        // Gson parses an empty string to null, so "no user saved" reads as null.
        return new Gson().fromJson(prefs().getString(KEY_USER_INFO, ""), UserRes.class);
    }

    /**
     * The "mobile" member of the stored user JSON, "" when there is none.
     */
    public static String getUserMobile() {
        String userJson = prefs().getString(KEY_USER_INFO, "");
        if (TextUtils.isEmpty(userJson)) {
            return "";
        }
        // The stored user JSON must be an object; a missing or JSON-null "mobile" gives "".
        JsonElement mobile = new JsonParser().parse(userJson).getAsJsonObject().get("mobile");
        return mobile == null || mobile.isJsonNull() ? "" : mobile.getAsString();
    }

    public static void clearSession() {
        // Clears token and user JSON together, and everything else in this file.
        prefs().edit().clear().apply();
    }
}
