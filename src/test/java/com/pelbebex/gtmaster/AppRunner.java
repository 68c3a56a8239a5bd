package com.pelbebex.gtmaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.base.ActivityStack;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.ToastUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.StandInServer;

/**
 * The host's part, as a device does it: the stand-in server on the address the app's setting
 * names, the manifest's launcher activity, the activities the app starts, and the main looper.
 */
public final class AppRunner {
    /**
     * One server for all tests; the previous one is stopped first so its port is free again.
     */
    private static StandInServer server;

    private AppRunner() {
    }

    /**
     * A fresh process for each test, as a device starts one: the app's singletons from an earlier
     * test are dropped, and the stand-in server is (re)started from its seed data on the port of
     * the app's release setting.
     */
    public static synchronized StandInServer server() throws Exception {
        // Static fields outlive a single test in the same sandbox, so each singleton is dropped
        // here and rebuilt on first use.
        reset(PreferenceHelper.class.getDeclaredField("instance"), null);
        reset(ActivityStack.class.getDeclaredField("instance"), null);
        ((Map<?, ?>) field(RxBus.class.getDeclaredField("subjects"), RxBus.getInstance())).clear();
        ToastUtil.reset();
        // Butter Knife turns this flag off after a click and turns it back on from a posted task.
        // If that task never ran, every click in the next test would be ignored.
        reset(DebouncingOnClickListener.class.getDeclaredField("enabled"), true);
        if (server != null) {
            server.stop();
        }
        // The port comes from the release base URL, so the app's own requests reach the server
        // without changing any setting.
        String base = RuntimeEnvironment.getApplication().getString(R.string.api_base_url_release);
        server = new StandInServer();
        server.start(Uri.parse(base).getPort());
        return server;
    }

    /** Launches the app and follows it past the splash (and first-run boot pages) to MainActivity. */
    public static Activity mainScreen() throws Exception {
        Activity shown = launch();
        // Gives the splash screen's timer time to start the next screen.
        settle(1000);
        // Boot pages have btn_enter; the first screen without it is the one returned.
        for (Activity next = next(shown); next != null; next = next(shown)) {
            shown = next;
            View enter = shown.findViewById(R.id.btn_enter);
            if (enter == null) {
                break;
            }
            enter.performClick();
        }
        settle(1000);
        return shown;
    }

    /** Logs in through the app's own password form, as a user would. */
    public static void login(String account, String password) throws Exception {
        Activity login = start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edit_text_phone)).setText(account);
        ((EditText) login.findViewById(R.id.edit_text_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        settle(1500);
    }

    private static void reset(Field field, Object value) throws Exception {
        field.setAccessible(true);
        field.set(null, value);
    }

    private static Object field(Field field, Object owner) throws Exception {
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Launches the MAIN/LAUNCHER activity the manifest names. */
    public static Activity launch() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // Takes the first launcher entry; throws when the manifest declares none.
        intent.setClassName(pkg, found.get(0).activityInfo.name);
        return start(intent);
    }

    /** Creates, starts and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the app asked to start, started; null when it asked for none. */
    public static Activity next(Activity from) throws Exception {
        // Each started intent is handed out once, so repeated calls walk through the started
        // activities in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** Lets timers and network callbacks of other threads post their work, then runs it. */
    public static void settle(long millis) throws InterruptedException {
        // Network callbacks arrive in real time from other threads, while posted and delayed work
        // needs looper time. Each round sleeps 50 ms and advances the looper 50 ms; settle(1000)
        // is about 20 rounds, and even 0 runs one round.
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        } while (System.currentTimeMillis() < end);
    }

    /** Opens the user centre tab of the main screen and clicks its menu row of that name. */
    public static Activity fromUserCentre(String row) throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1000);
        RecyclerView menu = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.id_content).getView().findViewById(R.id.rv_container);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Only laid-out rows have a holder, so the row is scrolled in and settled before it is
            // read.
            menu.scrollToPosition(i);
            AppRunner.settle(100);
            View item = menu.findViewHolderForAdapterPosition(i).itemView;
            if (AppRunner.texts(item).contains(row)) {
                item.performClick();
                break;
            }
        }
        // Null when no row matched, or when the row started no activity.
        Activity next = AppRunner.next(main);
        AppRunner.settle(1500);
        return next;
    }

    /** Taps the tab title of a pager screen and returns the texts of the page at that position. */
    public static List<String> page(Activity activity, String tab, int position) throws Exception {
        for (View view : activity.findViewById(R.id.magic_indicator).getTouchables()) {
            // Every tab title with this exact text is clicked.
            if (view instanceof TextView && tab.equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        AppRunner.settle(1500);
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return AppRunner.texts(page.getView());
    }

    /** The visible text view under a view that shows exactly this text, or null. */
    public static View find(View view, String text) {
        // A hidden view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of an activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The visible texts of a dialog's window. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** Taps the view that shows this text: the nearest one around it with a click listener. */
    public static void click(View root, String text) {
        View view = find(root, text);
        // The text must be shown, or view is null here. The climb stops at the first ancestor with
        // a click listener, such as a list row around its label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The popup window the app showed last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
