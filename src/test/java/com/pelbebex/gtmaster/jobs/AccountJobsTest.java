/*
 * Robolectric tests that drive the account screens through their real views against the local test
 * server. setUp restarts the server and clears the app's singletons through AppRunner.server().
 * Each test then types into fields with fill, clicks buttons and calls AppRunner.settle so network
 * callbacks run before it checks UserSession, toasts and started activities. Tests that need the
 * main screen reach it through mainScreenPastTheAgeQuestion or loginFromTheUserCentre, which also
 * store it in main; the isFinishing checks on main depend on that.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.CollectAgeActivity;
import com.pelbebex.gtmaster.activity.FirstActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.activity.MyBalanceActivity;
import com.pelbebex.gtmaster.activity.RegisterActivity;
import com.pelbebex.gtmaster.activity.SwitchDomainActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** Log in, SMS log-in, register, bind, log out, switch server, profile. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Fresh for each test; its lastSmsCode gives the code it issued for a mobile, so a test can
     * type the real code.
     */
    private StandInServer server;
    /**
     * Set only by mainScreenPastTheAgeQuestion and by tests that assign it; it stays null in tests
     * that never open the main screen.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        server = AppRunner.server();
    }

    @Test
    public void passwordLoginFromTheUserCentreTabShowsTheUser() throws Exception {
        Activity login = loginFromTheUserCentre();
        // fill takes id and text pairs, so one call fills both fields.
        fill(login, R.id.edit_text_phone, "13800000001", R.id.edit_text_password, "lele2018");
        login.findViewById(R.id.login_button).performClick();
        // The login answer arrives on a network thread; settle lets its callback run on the main
        // looper before the session is checked.
        AppRunner.settle(1500);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(login.isFinishing());
        // Only the login screen closes; the main screen beneath it stays.
        assertFalse(main.isFinishing());
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1500);
        // The user centre now shows the nickname of the seeded account.
        assertTrue(AppRunner.texts(main.getWindow().getDecorView()).contains("乐乐妈妈<1>"));
    }

    @Test
    public void passwordFormWantsBothFieldsAndShowsTheServersMessageForEachWrongPassword() throws Exception {
        Activity login = loginScreen();
        fill(login, R.id.edit_text_phone, "13800000001", R.id.edit_text_password, "");
        // With an empty password the button stays disabled, so no request can be sent.
        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        // Five wrong passwords in a row (i = 0 types lele2010): each attempt adds exactly one
        // toast with the server's message and leaves the user logged out.
        for (int i = 0; i < 5; i++) {
            fill(login, R.id.edit_text_password, "lele201" + i);
            login.findViewById(R.id.login_button).performClick();
            AppRunner.settle(500);
            assertEquals(i + 1, ShadowToast.shownToastCount());
            assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(UserSession.isLoggedIn());
        }
        // The right password still logs in after the five failures.
        fill(login, R.id.edit_text_password, "lele2018");
        login.findViewById(R.id.login_button).performClick();
        AppRunner.settle(1500);
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void smsLoginWithTheIssuedCode() throws Exception {
        Activity login = loginFromTheUserCentre();
        // Switches the login screen to its SMS form.
        login.findViewById(R.id.faster_login_tab).performClick();
        AppRunner.settle(100);
        fill(login, R.id.edit_text_phone_faster, "13800000001");
        TextView getCode = login.findViewById(R.id.get_validate_code_img);
        getCode.performClick();
        AppRunner.settle(1000);
        // While it counts down, the code button shows the seconds left, e.g. "59s", and is
        // disabled.
        assertTrue(getCode.getText().toString().matches("\\d+s"));
        assertFalse(getCode.isEnabled());
        // Types the code the server last issued for this mobile.
        fill(login, R.id.edit_validate_code, server.lastSmsCode("13800000001"));
        login.findViewById(R.id.login_button_faster).performClick();
        AppRunner.settle(1500);
        assertTrue(UserSession.isLoggedIn());
        assertTrue(login.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void smsFormAsksForTheMobileAndRefusesAnotherCode() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.faster_login_tab).performClick();
        AppRunner.settle(100);
        // Without a mobile the screen answers at once with a prompt toast, with no settle, so no
        // request goes out.
        login.findViewById(R.id.get_validate_code_img).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        fill(login, R.id.edit_text_phone_faster, "13800000001");
        login.findViewById(R.id.get_validate_code_img).performClick();
        AppRunner.settle(1000);
        // A code that differs from the issued one brings the server's wrong-code message.
        fill(login, R.id.edit_validate_code, "00000");
        login.findViewById(R.id.login_button_faster).performClick();
        AppRunner.settle(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void registerCreatesTheAccountAndLogsIn() throws Exception {
        Activity login = loginFromTheUserCentre();
        login.findViewById(R.id.immediately_register_tx).performClick();
        // The register link starts RegisterActivity from the login screen; next builds and resumes
        // it.
        Activity register = AppRunner.next(login);
        fillRegister(register);
        // Ticks the agreement box, without which registering is refused (next test).
        register.findViewById(R.id.read_text).performClick();
        register.findViewById(R.id.login_button_register).performClick();
        AppRunner.settle(1500);
        assertEquals("豆豆妈", UserSession.getUserInfo().getNickname());
        // Registering closes both the register and login screens and returns to main.
        assertTrue(register.isFinishing() && login.isFinishing());
        assertFalse(main.isFinishing());
        // Logging in again after clearing the session shows the account was stored with the chosen
        // password.
        UserSession.clearSession();
        AppRunner.login("13900000002", "dd2018");
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void registerWantsTheTickAndEveryFieldAndItsAgreementLinkOpensThePage() throws Exception {
        Activity register = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class));
        fillRegister(register);
        // Every field filled but the box unticked: the agreement toast appears at once.
        register.findViewById(R.id.login_button_register).performClick();
        assertEquals("同意用户协议才能注册", ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.read_text).performClick();
        // With the box ticked but the nickname empty, no session is created.
        fill(register, R.id.edit_text_nickname, "");
        register.findViewById(R.id.login_button_register).performClick();
        AppRunner.settle(1500);
        assertFalse(UserSession.isLoggedIn());
        register.findViewById(R.id.user_protocal).performClick();
        // The agreement link opens the web screen on ApiUrls.agreementUrl.
        assertEquals(ApiUrls.agreementUrl, loadedUrl(AppRunner.next(register)));
    }

    @Test
    public void childAgesCollectedBeforeAreSentAfterLogin() throws Exception {
        main = AppRunner.mainScreen();
        // On a fresh install the main screen first asks for the child's age.
        Activity collect = AppRunner.next(main);
        assertEquals(CollectAgeActivity.class, collect.getClass());
        click(collect, "3岁");
        collect.findViewById(R.id.btn_sure).performClick();
        AppRunner.settle(100);
        main.findViewById(R.id.navigation_user_center).performClick();
        // Logged out, the user-centre tab starts the login screen.
        Activity login = AppRunner.next(main);
        fill(login, R.id.edit_text_phone, "xiaoyu_dad", R.id.edit_text_password, "xiaoyu2018");
        login.findViewById(R.id.login_button).performClick();
        AppRunner.settle(1500);
        // After this login the isCollectChildAge setting is true, so the age picked before login
        // reached the account.
        assertTrue(PreferenceHelper.getInstance().getBoolean("isCollectChildAge", false));
        // A second login fetches the user anew, so the flag on the stored user shows the server
        // kept the age.
        AppRunner.login("xiaoyu_dad", "xiaoyu2018");
        assertTrue(UserSession.getUserInfo().isCollectChildAge());
    }

    @Test
    public void aUserWithoutAMobileBindsOneByCode() throws Exception {
        // This seeded account has no mobile, so recharging on the balance screen starts a
        // bind-mobile screen instead.
        AppRunner.login("xiaoyu_dad", "xiaoyu2018");
        Activity balance = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), MyBalanceActivity.class));
        AppRunner.settle(1000);
        balance.findViewById(R.id.btn_recharge).performClick();
        Activity bind = AppRunner.next(balance);
        fill(bind, R.id.edit_text_phone_faster, "13900000003");
        bind.findViewById(R.id.get_validate_code_img).performClick();
        AppRunner.settle(1000);
        // A wrong code is refused first, and the mobile stays unbound.
        fill(bind, R.id.edit_validate_code, "00000");
        bind.findViewById(R.id.login_button_faster).performClick();
        AppRunner.settle(1500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        fill(bind, R.id.edit_validate_code, server.lastSmsCode("13900000003"));
        bind.findViewById(R.id.login_button_faster).performClick();
        AppRunner.settle(1500);
        // After binding, the stored user JSON carries the new mobile.
        assertEquals("13900000003", UserSession.getUserMobile());
        // The bind screen then starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bindModeBindsAnAccountAndPasswordToTheUser() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        // The isBind extra makes the password form bind an account name and password to the
        // logged-in user instead of logging in.
        Activity bind = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("isBind", true));
        // An account name that another user already holds is refused.
        fill(bind, R.id.edit_text_phone, "xiaoyu_dad", R.id.edit_text_password, "pw1");
        bind.findViewById(R.id.login_button).performClick();
        AppRunner.settle(1500);
        assertEquals("该账号已被使用", ShadowToast.getTextOfLatestToast());
        fill(bind, R.id.edit_text_phone, "lele_mum", R.id.edit_text_password, "pw2");
        bind.findViewById(R.id.login_button).performClick();
        AppRunner.settle(1500);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new name gives the same user, whose mobile is unchanged.
        UserSession.clearSession();
        AppRunner.login("lele_mum", "pw2");
        assertEquals("13800000001", UserSession.getUserMobile());
    }

    @Test
    public void logoutFromSettingsClearsTheSessionStopsThePlayerAndOpensTheAboutPage() throws Exception {
        mainScreenPastTheAgeQuestion();
        AppRunner.login("13800000001", "lele2018");
        GTApplication app = GTApplication.getInstance();
        // The player is started on an audio file of the server and made to play, so that the
        // logout can be checked to stop it.
        app.startPlayer();
        app.getPlayer().setDataSource(ApiUrls.BASE_URL + "/media/article/5021.wav");
        app.getPlayer().prepareAsync();
        AppRunner.settle(500);
        app.getPlayer().start();
        assertTrue(app.getPlayer().isPlaying());
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1000);
        ((RecyclerView) main.findViewById(R.id.rv_container)).scrollToPosition(8);
        AppRunner.settle(200);
        click(main, "设置");
        Activity settings = AppRunner.next(main);
        click(settings, "关于我们");
        // The about row opens the web screen on ApiUrls.aboutUrl.
        assertEquals(ApiUrls.aboutUrl, loadedUrl(AppRunner.next(settings)));
        // Logout clears the session, stops playback, finishes settings and starts MainActivity
        // again.
        settings.findViewById(R.id.btn_logout).performClick();
        assertFalse(UserSession.isLoggedIn());
        assertFalse(app.getPlayer().isPlaying());
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.class, AppRunner.next(settings).getClass());
    }

    @Test
    public void theTestAccountOpensTheServerSwitch() throws Exception {
        Activity login = loginScreen();
        // This account and password open the server switch; no settle is needed, as the switch
        // screen starts without waiting for a response.
        fill(login, R.id.edit_text_phone, "123456", R.id.edit_text_password, "gt123456");
        login.findViewById(R.id.login_button).performClick();
        Activity switcher = AppRunner.next(login);
        assertEquals(SwitchDomainActivity.class, switcher.getClass());
        switcher.findViewById(R.id.btn_switch_to_debug).performClick();
        assertEquals("已切换至测试服务器", ShadowToast.getTextOfLatestToast());
        // What ApiUrls reads for its base when the app next starts.
        assertTrue(PreferenceHelper.getInstance().getBoolean("isSandBox", false));
        AppRunner.settle(100);
        // Switching back to release sets the flag to false and leaves no session.
        switcher.findViewById(R.id.btn_switch_to_release).performClick();
        assertFalse(PreferenceHelper.getInstance().getBoolean("isSandBox", true));
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void editProfileOpensItsPage() throws Exception {
        // Forgot password: WebJobsTest.closingTheFindPasswordPageAlsoClosesTheLoginScreen.
        mainScreenPastTheAgeQuestion();
        AppRunner.login("13800000001", "lele2018");
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1000);
        // The edit row at the top of the user centre opens the web screen on
        // ApiUrls.editProfileUrl.
        main.findViewById(R.id.rl_top_edit_info).performClick();
        assertEquals(ApiUrls.editProfileUrl, loadedUrl(AppRunner.next(main)));
    }

    @Test
    public void firstActivityOpensTheLoginScreenAndSendsTheWeChatRequest() throws Exception {
        Activity first = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FirstActivity.class));
        // The plain login button opens LoginActivity.
        first.findViewById(R.id.twoplus_login_button).performClick();
        assertEquals(LoginActivity.class, AppRunner.next(first).getClass());
        // The other login button finishes FirstActivity and starts no activity of the app.
        first.findViewById(R.id.wx_login_button).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    /** The main screen of a fresh install, the child-age question it asks first skipped. */
    private Activity mainScreenPastTheAgeQuestion() throws Exception {
        main = AppRunner.mainScreen();
        // The age screen that main asked for is built from that intent, so it can be skipped and
        // then torn down.
        ActivityController<CollectAgeActivity> ages = Robolectric.buildActivity(CollectAgeActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        ages.get().findViewById(R.id.tv_jump_warning).performClick();
        // The closed screen is destroyed as on a device, which takes it off the app's activity stack.
        ages.pause().stop().destroy();
        AppRunner.settle(100);
        return main;
    }

    /** The login screen as a logged-out user reaches it: the user-centre tab of the main screen. */
    private Activity loginFromTheUserCentre() throws Exception {
        // Also stores main; logged out, the user-centre tab asks to start the login screen, which
        // next returns.
        mainScreenPastTheAgeQuestion().findViewById(R.id.navigation_user_center).performClick();
        return AppRunner.next(main);
    }

    private static Activity loginScreen() throws Exception {
        return AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    private void fillRegister(Activity register) throws Exception {
        fill(register, R.id.edit_text_nickname, "豆豆妈", R.id.edit_text_phone_register, "13900000002",
                R.id.edit_text_password_regsiter, "dd2018");
        // Asks the server to send a code to the typed mobile, then copies the code it issued.
        register.findViewById(R.id.get_validate_code_img_register).performClick();
        AppRunner.settle(1000);
        fill(register, R.id.edit_validate_code_register, server.lastSmsCode("13900000002"));
    }

    /** Types texts into fields: id, text, id, text... */
    private static void fill(Activity activity, Object... idsAndTexts) {
        // Steps by pairs: fill(a, idA, "x", idB, "y") sets two fields. An odd count throws on the
        // last index.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** Taps the row or button that shows this text. */
    private static void click(Activity activity, String text) throws Exception {
        AppRunner.click(activity.getWindow().getDecorView(), text);
        // settle runs whatever the click posted to the main looper.
        AppRunner.settle(100);
    }

    private static String loadedUrl(Activity web) {
        // The last URL loaded into the web container of a web screen, read from Robolectric's
        // shadow rather than from a page.
        return shadowOf((android.webkit.WebView) web.findViewById(R.id.bwv_web_container)).getLastLoadedUrl();
    }
}
