/*
 * Thin static wrappers over android.util.Log. The one-argument forms log under the fixed app tag
 * and the two-argument forms under the caller's tag. d, debug and log all write at debug level, e
 * and error at error level, and info and warn at their own levels. None of them filter or format
 * the message.
 */
package com.pelbebex.gtmaster.util;

import android.util.Log;

/**
 * Static logging on android.util.Log; the one-argument forms use the app tag.
 */
public class Logger {
    /**
     * The tag of every one-argument overload, so their lines can be filtered together.
     */
    private static final String TAG = "GTMaster";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
