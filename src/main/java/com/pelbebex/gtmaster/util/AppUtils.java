/*
 * Static helpers used across the app: unit and size conversions for views and the screen, version
 * lookup for the app's own package, soft-keyboard control, stream and JSON reading, number, time
 * and price formatting, and starting the main screen or an APK install. The methods keep no state
 * and work on their own. The exceptions are formatPriceSpan, which builds on formatPrice and
 * dpToPx, and formatHms, which uses padTwoDigits.
 */
package com.pelbebex.gtmaster.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class AppUtils {

    /**
     * Multiplies by the display density and truncates toward zero, e.g. 15 dp at density 1.5 gives
     * 22.5, returned as 22.
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return ((int) (dp * scale));
    }

    /**
     * Reads versionName of this app's own package; if the lookup throws, the preset fallback
     * string is returned instead.
     */
    public static String getVersionName(Context context) {
        String version = "未知";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
        }
        return version;
    }

    /**
     * Same lookup as getVersionName but for versionCode; returns 0 when the lookup throws.
     */
    public static int getVersionCode(Context context) {
        int version = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionCode;
        } catch (Exception e) {
        }
        return version;
    }

    // 获取屏幕尺寸
    @SuppressWarnings("deprecation")
    public static int getScreenSize(Context context, boolean widthOrHeight) {
        // true selects the width and false the height, both taken from the default display of the
        // window service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int weith = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        return widthOrHeight ? weith : height;
    }

    // 获取View的预估尺寸
    public static int getViewSize(View view, boolean widthOrHeight) {
        // Measuring with UNSPECIFIED in both directions lets the view report the size it wants
        // without parent limits, so this can be used before layout; it overwrites the view's
        // current measured size.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();

        return widthOrHeight ? width : height;
    }

    // 打开主页
    public static void openMainActivity(Context context) {
        Navigator.startActivity(context, MainActivity.class, null);
    }

    public static void hideKeyboard(Context context, View view) {
        // Hides the keyboard only when the input method manager reports itself active; the view
        // only supplies the window token of the window whose keyboard should close.
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Flips the soft keyboard between shown and hidden; HIDE_NOT_ALWAYS keeps a keyboard that
        // was forced open from being hidden by this call.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static boolean isListEmpty(List<?> list) {
        return (list == null || list.isEmpty());
    }

    /**
     * Joins all lines with no separator, so line breaks are dropped. Returns null if reading
     * fails, and closes both the reader and the stream in the finally block whether or not reading
     * succeeded.
     */
    public static String readStream(InputStream stream) {
        String json = null;

        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
        try {
            StringBuilder ret = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                ret.append(line);
            }
            json = ret.toString();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            try {
                br.close();
                stream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return json;
    }

    /**
     * cls is the array class, e.g. Item[].class; the result is copied into a new ArrayList so
     * callers can add or remove items.
     */
    public static <T> List<T> parseJsonList(String json, Class<T[]> cls) {
        Gson gson = new Gson();
        T[] array = gson.fromJson(json, cls);
        return new ArrayList<T>(Arrays.asList(array));
    }

    /**
     * Shows only the minutes and seconds of the time, e.g. 125000 gives "02:05" in a time zone
     * with a whole-hour offset; anything above the minutes field is not shown.
     */
    public static String formatMinutesSeconds(long milliseconds) {
        String time = null;
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");

        time = formatter.format(new Date(milliseconds));
        return time;
    }

    /**
     * Always two decimals, e.g. 3.5 gives "3.50"; the decimal separator follows the default
     * locale.
     */
    public static String formatPrice(float price) {
        DecimalFormat df = (DecimalFormat) DecimalFormat.getInstance();
        df.applyPattern("0.00");
        return df.format(price);
    }

    public static SpannableString formatPriceSpan(Context context, float price) {
        StringBuilder sb = new StringBuilder();
        sb.append("¥").append(formatPrice(price)).append("元");
        final String str = sb.toString();

        final SpannableString spanText = new SpannableString(str);
        // The span runs from index 1 to length - 1, so only the formatted number is set to 16 dp;
        // the leading currency sign and the trailing unit character keep the normal size.
        spanText.setSpan(new AbsoluteSizeSpan(dpToPx(context, 16)), 1, str.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    @NonNull
    public static String formatHms(double milliseconds) {
        // The cast binds before the division, so the value is truncated first and every part comes
        // from that same integer, e.g. 3725.0 gives 1, 2 and 5 and the result "01:02:05". The hour
        // is not wrapped and can exceed two digits.
        int hour = (int) milliseconds / 3600;
        int minute = (int) milliseconds / 60 % 60;
        int second = (int) milliseconds % 60;

        minute = Math.round(minute);
        second = Math.round(second);

        StringBuilder sb = new StringBuilder();
        sb.append(padTwoDigits(hour))
                .append(":")
                .append(padTwoDigits(minute))
                .append(":")
                .append(padTwoDigits(second));
        return sb.toString();
    }

    /**
     * Adds a leading zero only for 0 to 9, e.g. 7 gives "07"; negative numbers and numbers of two
     * or more digits are returned unchanged.
     */
    private static String padTwoDigits(int n) {
        return (n >= 0 && n < 10) ? "0" + Integer.toString(n) : "" + n;
    }

    public static String formatFileSize(long byteSize) {
        // Divides by 1024 twice and keeps two decimals, e.g. 1572864 bytes gives "1.50M".
        double mbytes = byteSize / 1024.0 / 1024.0;
        return (new DecimalFormat("#0.00")).format(mbytes) + "M";
    }

    public static String formatScore(float score) {
        // One decimal place followed by a fixed suffix character, e.g. 3.66 gives "3.7" plus the
        // suffix.
        return (new DecimalFormat("#0.0")).format(score) + "分";
    }

    public static void setChatMode(boolean isChatMode) {
        // Stores the flag on the application singleton, so it is shared across the whole app.
        GTApplication.getInstance().setChatMode(isChatMode);
    }

    public static void installApk(File file, Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets a non-Activity context, such as the application, start the installer
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

}
