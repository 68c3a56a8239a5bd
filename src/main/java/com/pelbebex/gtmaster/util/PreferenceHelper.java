/*
 * Reads and writes booleans, ints and strings in one private SharedPreferences file named
 * "settings", through a lazily created singleton bound to the application context. Each getter
 * takes a default for missing keys, and each setter writes its single value with commit().
 */
package com.pelbebex.gtmaster.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbebex.gtmaster.application.GTApplication;

public class PreferenceHelper {
    private static PreferenceHelper instance;
    Context context;

    /**
     * The lock is taken only while instance is still null, and the null check is repeated inside
     * it so two threads cannot both create one; the application instance is stored, so no Activity
     * is held.
     */
    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper(GTApplication.getInstance());
                }
            }
        }
        return instance;
    }

    private PreferenceHelper(Context context) {
        this.context = context;
    }

    public boolean getBoolean(String preferenceName, boolean defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // A key stored under another type throws ClassCastException rather than returning the
        // default.
        return preferences.getBoolean(preferenceName, defaultValue);
    }

    public void putBoolean(String preferenceName, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(preferenceName, value);
        // commit() writes to disk before returning, so a caller on the main thread waits for the
        // write.
        editor.commit();
    }

    public int getInt(String preferenceName, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        return preferences.getInt(preferenceName, defaultValue);
    }

    public void putInt(String preferenceName, int value) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(preferenceName, value);
        editor.commit();
    }

    public String getString(String preferenceName, String defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        return preferences.getString(preferenceName, defaultValue);
    }

    public void putString(String preferenceName, String value) {
        SharedPreferences preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(preferenceName, value);
        editor.commit();
    }
}
