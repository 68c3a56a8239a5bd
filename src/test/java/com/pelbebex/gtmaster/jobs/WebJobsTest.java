/*
 * Robolectric tests that drive WebViewActivity the way its page would, through the JavaScript
 * bridge it registers on its BridgeWebView. Each test calls web to open the activity with a page
 * type and URL. It then calls call, which looks up the "WebViewJavascriptBridge" interface on the
 * web view's shadow and calls callHandler with a handler name and JSON text, or tap, which sends a
 * link's url and title to the openWebView handler. Results are read back from the shadows: the
 * next started intent, the last URL loaded into the web view, toasts, permission requests and
 * whether the activity is finishing.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.google.gson.JsonObject;
import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.CommentListActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.LabQuestionActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.TagActivity;
import com.pelbebex.gtmaster.activity.TopLineActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** PageRouter's links and the web page bridge of WebViewActivity. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from what AppRunner.server sets up.
        AppRunner.server();
    }

    @Test
    public void eachLinkFormOpensItsScreenAndOtherLinksStayInTheWebView() throws Exception {
        // The table below expects originPagePosition=11 in the comment-list extras, the same value
        // passed here as the page type.
        Activity web = web(11, ApiUrls.headlineDetailUrl(1));
        String page = ApiUrls.BASE_URL + "/page/";
        // Each row holds the path under page, the screen it must open and that intent's extras in
        // sorted map form; the "T" that tap sends as title shows up as title in the tag-list rows.
        Object[][] links = {
                {"course/3", CourseDetailActivity.class, "{resId=3}"},
                {"interview/1", ChatShowDetailActivity.class, "{resId=1}"},
                {"research/qa/2", LabQuestionActivity.class, "{labId=2}"},
                {"headline/1/comment-list", CommentListActivity.class, "{fromPageType=1, id=1, originPagePosition=11}"},
                {"recommend/21/comment-list", CommentListActivity.class, "{fromPageType=2, id=21, originPagePosition=11}"},
                {"knowledge/1/comment-list", CommentListActivity.class, "{fromPageType=3, id=1, originPagePosition=11}"},
                {"headline/2/tag-list", TopLineActivity.class, "{id=2, isHotLineTag=true}"},
                {"knowledge/3/tag-list", TagActivity.class, "{fromPageType=5, id=3, title=T}"},
                {"recommend-book/101/tag-list", TagActivity.class, "{fromPageType=6, id=101, title=T}"},
                {"recommend-video/201/tag-list", TagActivity.class, "{fromPageType=7, id=201, title=T}"},
                {"recommend-app/301/tag-list", TagActivity.class, "{fromPageType=8, id=301, title=T}"},
        };
        for (Object[] link : links) {
            tap(web, page + link[0], "T");
            // getNextStartedActivity takes the intent off Robolectric's queue, so each row sees
            // only the intent its own tap started.
            Intent next = shadowOf(web).getNextStartedActivity();
            // The link path is the assertion message, so a failure names the row.
            assertEquals((String) link[0], ((Class<?>) link[1]).getName(), next.getComponent().getClassName());
            assertEquals((String) link[0], link[2], extras(next.getExtras()));
        }
        // A path that is not in the table starts no screen and is loaded into the web view itself.
        tap(web, page + "talent/1", "T");
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(page + "talent/1", loaded(web));
    }

    @Test
    public void pageBridgeHandlersDoWhatTheyAreFor() throws Exception {
        Activity web = web(11, ApiUrls.headlineDetailUrl(1));
        call(web, "setTitle", "{\"title\":\"新学期\"}");
        assertEquals("新学期", ((TextView) web.findViewById(R.id.tv_middle_title)).getText().toString());

        String share = "{\"sns\":{\"shareTitle\":\"分享\",\"shareUrl\":\"" + ApiUrls.headlineDetailUrl(1) + "\",\"weChat\":1}}";
        call(web, "initPage", share);
        // An initPage call whose data has an sns object must make the right title-bar button
        // visible.
        assertEquals(View.VISIBLE, web.findViewById(R.id.ib_right).getVisibility());
        web.findViewById(R.id.title_bar_right).performClick();
        assertTrue(AppRunner.popup().isShowing());
        // The popup is dismissed first, so the next isShowing check can only pass if openShare
        // showed it again.
        AppRunner.popup().dismiss();
        call(web, "openShare", share);
        assertTrue(AppRunner.popup().isShowing());
        // No assertion follows; the handler only has to run without throwing.
        call(web, "openShare_weChat", "{\"shareTitle\":\"分享\",\"shareUrl\":\"" + ApiUrls.headlineDetailUrl(1) + "\"}");

        // With needLogin false nothing is started; with true the login screen is.
        call(web, "loginNow", "{\"needLogin\":false}");
        assertNull(shadowOf(web).getNextStartedActivity());
        call(web, "loginNow", "{\"needLogin\":true}");
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // The permission is granted first so the call gives a dial intent, not the permission
        // request that the last test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call(web, "callTelNumber", "{\"num\":\"4000123456\"}");
        Intent dial = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        call(web, "closeWebView", "{}");
        assertTrue(web.isFinishing());
    }

    @Test
    public void linksAndCallsThePageGetsWrongLeaveTheAppRunning() throws Exception {
        Activity web = web(11, ApiUrls.headlineDetailUrl(1));
        String page = ApiUrls.BASE_URL + "/page/";
        // A non-numeric id such as "abc" opens no screen; the page loads in the web view instead.
        tap(web, page + "course/abc", "T");
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(page + "course/abc", loaded(web));
        // openShare with no sns data must show no popup and must not stop the test.
        call(web, "openShare", "{}");
        assertNull(AppRunner.popup());
        // recommend-activity is not in the first test's table but still opens TagActivity, titled
        // with the tapped title.
        tap(web, page + "recommend-activity/1/tag-list", "T");
        Activity tag = AppRunner.next(web);
        assertEquals(TagActivity.class, tag.getClass());
        assertEquals("T", ((TextView) tag.findViewById(R.id.tv_middle_title)).getText().toString());
    }

    @Test
    public void closingTheFindPasswordPageAlsoClosesTheLoginScreen() throws Exception {
        Activity login = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        // The forget-password link opens a web page showing findPwdUrl.
        login.findViewById(R.id.forget_password_tx).performClick();
        Activity web = AppRunner.next(login);
        assertEquals(ApiUrls.findPwdUrl, loaded(web));
        // closeWebView here has to finish the login screen as well as the web page.
        call(web, "closeWebView", "{}");
        assertTrue(web.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void callingWithoutThePhonePermissionAsksForIt() throws Exception {
        // No permission is granted in this test, so callTelNumber has to ask for CALL_PHONE.
        Activity web = web(11, ApiUrls.headlineDetailUrl(1));
        call(web, "callTelNumber", "{\"num\":\"4000123456\"}");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(web).getLastRequestedPermission().requestedPermissions[0]);
        // Answers the request with -1, which is PackageManager.PERMISSION_DENIED, so the denial
        // toast is expected.
        web.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{-1});
        assertEquals("拒绝了权限申请", ShadowToast.getTextOfLatestToast());
    }

    // ---- the page's side, as the stand-in bridge and the server's pages carry it ----

    /** Opens a web page with the extras its openers put. */
    static Activity web(int pageType, String url) throws Exception {
        Activity web = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("webPageType", pageType).putExtra("webPageUrl", url));
        AppRunner.settle(200);
        return web;
    }

    static String loaded(Activity web) {
        // The last URL given to the activity's web view, read through Robolectric's shadow of it.
        return shadowOf(((WebViewActivity) web).mWebView).getLastLoadedUrl();
    }

    /** The page calls a handler: WebViewJavascriptBridge.callHandler(handler, data). */
    static void call(Activity web, String handler, String data) throws Exception {
        BridgeWebView view = ((WebViewActivity) web).mWebView;
        ((BridgeWebView.PageBridge) shadowOf(view).getJavascriptInterface("WebViewJavascriptBridge")).callHandler(handler, data);
        // Lets queued work run after the handler, so its screens, popups and toasts exist when the
        // test checks them.
        AppRunner.settle(300);
    }

    /** A tap on a page link: the page's go(a) sends {url, title} to openWebView. */
    static void tap(Activity web, String url, String title) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("url", url);
        data.addProperty("title", title);
        // The openWebView handler gets the same JSON text a link tap on the page sends.
        call(web, "openWebView", data.toString());
    }

    /** Taps the link with this text on the page the web view shows and starts the screen it opens. */
    static Activity follow(Activity web, String text) throws Exception {
        String html;
        // Reads the page over the network from the URL the web view last loaded, so that URL has
        // to be reachable.
        try (InputStream in = new URL(loaded(web)).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches only a link written as an a tag whose first attribute is href and whose text is
        // exactly the given text; quote keeps characters in the text from acting as regex syntax.
        Matcher link = Pattern.compile("<a href=\"([^\"]+)\"[^>]*>" + Pattern.quote(text) + "</a>").matcher(html);
        // The whole page is the failure message, so a missing link shows what the page held.
        assertTrue(html, link.find());
        tap(web, link.group(1), text);
        // The screen the tap started; the longer settle lets it load before it is returned.
        Activity next = AppRunner.next(web);
        AppRunner.settle(1000);
        return next;
    }

    private static String extras(Bundle bundle) {
        // A TreeMap sorts the keys, so toString gives a fixed order that the tables compare
        // against, such as {fromPageType=1, id=1, originPagePosition=11}.
        Map<String, Object> map = new TreeMap<>();
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
        return map.toString();
    }
}
