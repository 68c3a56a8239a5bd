/*
 * Drives app start-up and the home screen in Robolectric against the server that
 * AppRunner.server() prepares before every test. Results are checked through the next started
 * activity, stored preferences, the login session, toasts and on-screen text. PreferenceHelper
 * carries state from one launch to the next: the stored versionCode decides whether a launch shows
 * the boot pages or counts as an upgrade, and the stored collectAge decides whether the main
 * screen asks for child ages again.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.BootPageActivity;
import com.pelbebex.gtmaster.activity.CollectAgeActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.fragment.home.KnowledgeFragment;
import com.pelbebex.gtmaster.fragment.home.MasterFragment;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The launch, the home feed, the bottom tabs, the child ages and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.server();
    }

    @Test
    public void firstLaunchShowsTheBootPagesOnceThenGoesStraightToMain() throws Exception {
        Activity splash = AppRunner.launch();
        // Settling 1000 ms before asking for the next activity gives the launch screen time to
        // move on; the second launch below repeats the same pause.
        AppRunner.settle(1000);
        Activity boot = AppRunner.next(splash);
        assertEquals(BootPageActivity.class, boot.getClass());
        // A first launch stores versionCode 2. That stored value is what makes the second launch
        // skip the boot pages and open MainActivity directly.
        assertEquals(2, PreferenceHelper.getInstance().getInt("versionCode", 0));
        boot.findViewById(R.id.btn_enter).performClick();
        assertEquals(MainActivity.class, AppRunner.next(boot).getClass());

        Activity again = AppRunner.launch();
        AppRunner.settle(1000);
        assertEquals(MainActivity.class, AppRunner.next(again).getClass());
    }

    @Test
    public void onlyAnUpgradeLogsTheUserOut() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        // With the stored code equal to the current 2, launching keeps the session. Storing 1
        // makes the next launch count as an upgrade, which logs the user out and writes 2 back.
        PreferenceHelper.getInstance().putInt("versionCode", 2);
        AppRunner.launch();
        assertTrue(UserSession.isLoggedIn());

        PreferenceHelper.getInstance().putInt("versionCode", 1);
        AppRunner.launch();
        assertFalse(UserSession.isLoggedIn());
        assertEquals(2, PreferenceHelper.getInstance().getInt("versionCode", 0));
    }

    @Test
    public void theHomeTabFillsFromTheServer() throws Exception {
        Activity main = AppRunner.mainScreen();
        List<String> texts = AppRunner.texts(main.getWindow().getDecorView());
        assertTrue(texts.containsAll(java.util.Arrays.asList(
                "新学期入学须知", "情绪管理", "该不该给孩子零花钱", "第1期")));
        RecyclerView articles = main.findViewById(R.id.rv_container);
        articles.scrollToPosition(articles.getAdapter().getItemCount() - 1);
        AppRunner.settle(100);
        assertTrue(AppRunner.texts(articles).toString(), AppRunner.texts(articles).size() > 0);
    }

    @Test
    public void theBottomTabsSwitchAndTheUserCentreAsksToLogInFirst() throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_read).performClick();
        AppRunner.settle(100);
        assertTrue(current(main) instanceof KnowledgeFragment);
        main.findViewById(R.id.navigation_discover).performClick();
        AppRunner.settle(100);
        assertTrue(current(main) instanceof MasterFragment);
        // While logged out, the user-centre tab starts LoginActivity instead of switching, so the
        // container still holds the MasterFragment from the previous tab.
        main.findViewById(R.id.navigation_user_center).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(current(main) instanceof MasterFragment);

        AppRunner.login("13800000001", "lele2018");
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1000);
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).toString().contains("乐乐妈妈"));
    }

    @Test
    public void childAgesAreAskedAfterTheHomeLoadsUntilChosen() throws Exception {
        Activity main = AppRunner.mainScreen();
        // MainActivity opens the age question by itself once the home screen is up, so it is the
        // next started activity; pressing back there must not finish it.
        Activity ages = AppRunner.next(main);
        assertEquals(CollectAgeActivity.class, ages.getClass());
        ages.onBackPressed();
        assertFalse(ages.isFinishing());

        ages.findViewById(R.id.btn_sure).performClick();
        assertEquals(ages.getString(R.string.please_choice), ShadowToast.getTextOfLatestToast());
        RecyclerView grid = ages.findViewById(R.id.rv_container);
        // Picking the grid children at indexes 2 and 4 is what gets stored under collectAge as
        // "3,5". The short settle lets the selection register before confirming.
        grid.getChildAt(2).findViewById(R.id.tv_content).performClick();
        grid.getChildAt(4).findViewById(R.id.tv_content).performClick();
        AppRunner.settle(100);
        ages.findViewById(R.id.btn_sure).performClick();
        assertTrue(ages.isFinishing());
        assertEquals("3,5", PreferenceHelper.getInstance().getString("collectAge", null));

        // Once ages are stored, opening the main screen again starts no further activity, so
        // AppRunner.next returns null.
        assertNull(AppRunner.next(AppRunner.mainScreen()));
    }

    @Test
    public void skippingTheChildAgesEndsTheQuestionToo() throws Exception {
        Activity ages = AppRunner.next(AppRunner.mainScreen());
        ages.findViewById(R.id.tv_jump_warning).performClick();
        assertTrue(ages.isFinishing());
        assertNull(AppRunner.next(AppRunner.mainScreen()));
    }

    @Test
    public void backAsksOnceThenASecondPressClosesTheApp() throws Exception {
        Activity main = AppRunner.mainScreen();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The two presses come with no settle between them, so the second falls right after the
        // first one's toast and finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    private static Fragment current(Activity main) {
        // The cast is needed because the support fragment manager belongs to FragmentActivity; the
        // fragment in id_content is the one the selected bottom tab shows.
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.id_content);
    }
}
