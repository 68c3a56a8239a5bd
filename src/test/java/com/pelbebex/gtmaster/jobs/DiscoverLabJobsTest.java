/*
 * Robolectric tests for the discover tabs (books, films, apps), the talents tab and the lab
 * screens, run against the server that AppRunner.server() returns. Each test builds a screen
 * through a helper (discoverTab, talentsTab, labQuestion or the main screen), then acts through
 * tap, click or scrollToEnd. Each of these ends in AppRunner.settle, so the app's pending work has
 * run before the next step looks. Results are read back through shown, row and nextIntent. shown
 * filters the displayed texts against the fixed name lists, so each list assertion checks order as
 * well as membership.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.LabQuestionActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.MyCollectActivity;
import com.pelbebex.gtmaster.activity.TagActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.util.PageRouter;
import com.pelbebex.gtmaster.util.ToastUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

/** Books, films and apps; talents; the lab. A tall screen shows whole lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h3600dp")
public class DiscoverLabJobsTest {

    /**
     * Runs before every test, so each test starts from a fresh AppRunner.server() call and a reset
     * ToastUtil, whatever an earlier test left behind.
     */
    @Before
    public void setUp() throws Exception {
        AppRunner.server();
        ToastUtil.reset();
    }

    // ---- books, films and apps ----

    @Test
    public void aBooksPageThatFailedToLoadLoadsOnTheNextScroll() throws Exception {
        StandInServer server = AppRunner.server();
        Activity tab = discoverTab(0);
        View list = tab.findViewById(R.id.rv_container);
        // The first page has already loaded at this point, so stopping the server here makes only
        // the next page's request fail.
        server.stop();
        scrollToEnd(list);
        // The server comes back on the port parsed from api_base_url_release, and the second
        // scroll must then ask again for the page that failed.
        server.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url_release)).getPort());
        scrollToEnd(list);
        // The last book is only on a later page (it is absent before scrolling in the next test),
        // so seeing it proves the failed page was requested again.
        assertTrue(AppRunner.texts(tab).contains("一园青菜成了精"));
    }

    @Test
    public void booksTabShowsTheHotListTagsAndPagedListAndAnItemOpensItsPage() throws Exception {
        Activity tab = discoverTab(0);
        View list = tab.findViewById(R.id.rv_container);
        // shown drops every header text that is not in BOOKS, so only the four books and their
        // order are compared.
        assertEquals(Arrays.asList("好饿的毛毛虫", "猜猜我有多爱你", "神奇校车", "小王子"),
                shown(tab.findViewById(R.id.rv_header_container), BOOKS));
        assertTrue(AppRunner.texts(tab).contains("绘本/科普/童话"));
        // Before any scroll the last book is not shown, because the first page holds only part of
        // BOOKS.
        assertFalse(AppRunner.texts(tab).contains("一园青菜成了精"));
        click(list, "昆虫记");
        // The tap starts WebViewActivity with webPageUrl set to this book's recommend URL.
        // nextIntent checks the class and takes that start off the queue.
        assertEquals(ApiUrls.recommendBookUrl(6), nextIntent(tab, WebViewActivity.class).getStringExtra("webPageUrl"));
        scrollToEnd(list);
        assertTrue(AppRunner.texts(tab).contains("一园青菜成了精"));
    }

    @Test
    public void aTagLinkOnAnAppsPageListsTheAppsWithThatTag() throws Exception {
        // Page type 2 is the apps list; the tapped app opens its web page as the next activity.
        Activity tab = discoverTab(2);
        click(tab.findViewById(R.id.rv_container), "编程猫");
        Activity page = AppRunner.next(tab);
        assertEquals(ApiUrls.recommendAppUrl(42), page.getIntent().getStringExtra("webPageUrl"));
        // PageRouter.openUrlWithTitle is called directly with the tag-list URL under
        // ApiUrls.BASE_URL and a title, using the app page as context.
        PageRouter.openUrlWithTitle(14, "编程", ApiUrls.BASE_URL + "/page/recommend-app/302/tag-list", page);
        Activity tag = AppRunner.next(page);
        AppRunner.settle(1000);
        // Five of the eleven APPS, in list order, are the apps this tag lists. The title text is
        // checked separately below, because it is not one of the app names.
        assertEquals(Arrays.asList("编程猫", "ScratchJr", "code.org", "Lightbot", "Kodable"), shown(tag.getWindow().getDecorView(), APPS));
        assertTrue(AppRunner.texts(tag).contains("编程"));
        click(tag.findViewById(R.id.rv_container), "Lightbot");
        assertEquals(ApiUrls.recommendAppUrl(48), nextIntent(tag, WebViewActivity.class).getStringExtra("webPageUrl"));
    }

    @Test
    public void filterChoicesListTheMatchingFilms() throws Exception {
        Activity tab = discoverTab(1);
        // The left option on the films tab opens the filter screen as a new activity.
        tap(tab.findViewById(R.id.pov_left));
        Activity filter = AppRunner.next(tab);
        AppRunner.settle(1000);
        View results = filter.findViewById(R.id.rv_container);
        assertTrue(AppRunner.texts(filter).contains("找影视"));
        click(filter.findViewById(R.id.tv_more_tag_find), "找更多标签");
        // The more-tags button opens a popup window. Its content is taken from Robolectric's
        // latest popup, and the tag is clicked inside it.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "纪录片");
        assertEquals(Arrays.asList("地球脉动", "蓝色星球", "我们诞生在中国", "河西走廊"), shown(results, FILMS));
        // None of the four documentaries remain after this tag is picked, so a second tag replaces
        // the first rather than adding to it.
        click(filter.findViewById(R.id.custom_tag_layout), "动画");
        assertEquals(Arrays.asList("小猪佩奇", "海底小纵队", "龙猫", "汪汪队立大功", "天线宝宝", "冰雪奇缘", "宝宝巴士"), shown(results, FILMS));
        tap(filter.findViewById(R.id.fsv_inner_filter_left));
        // Sorting by highest score keeps the same seven films and only changes their order.
        click(filter.findViewById(R.id.lv_container), "评分最高");
        assertEquals(Arrays.asList("龙猫", "小猪佩奇", "海底小纵队", "冰雪奇缘", "汪汪队立大功", "天线宝宝", "宝宝巴士"), shown(results, FILMS));
        tap(filter.findViewById(R.id.fsv_inner_filter_right));
        click(filter.findViewById(R.id.rv_score_container), "9分以上");
        click(filter.findViewById(R.id.rv_age_container), "1-3岁");
        click(filter.findViewById(R.id.rl_filter_root), "确定");
        // Score and age choices take effect only after the confirm button, and together they
        // narrow the seven films to one.
        assertEquals(Arrays.asList("小猪佩奇"), shown(results, FILMS));
    }

    @Test
    public void theFavouritesOptionAsksToLogInThenOpensMyBooks() throws Exception {
        Activity loggedOut = discoverTab(0);
        // Logged out, the favourites option starts LoginActivity instead of the collection screen.
        tap(loggedOut.findViewById(R.id.pov_right));
        nextIntent(loggedOut, LoginActivity.class);
        AppRunner.login("13800000001", "lele2018");
        // A fresh tab is built after login, because the first one was built while logged out.
        Activity tab = discoverTab(0);
        assertTrue(AppRunner.texts(tab).contains("1本"));
        tap(tab.findViewById(R.id.pov_right));
        Intent collect = nextIntent(tab, MyCollectActivity.class);
        assertTrue(collect.getBooleanExtra("noTopNavigation", false));
        // The collection screen is asked to hide its top navigation and to open at item 0, the
        // books page, per the test's name.
        assertEquals(0, collect.getIntExtra("preferItemPosition", -1));
    }

    // ---- talents ----

    @Test
    public void talentsTabListsBothKindsPagedAndATalentOpensItsPage() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity main = talentsTab();
        // The first page shows the first ten of the eleven MASTERS. The last one appears only
        // after scrolling loads the next page.
        assertEquals(MASTERS.subList(0, 10), shown(main.getWindow().getDecorView(), MASTERS));
        scrollToEnd(main.findViewById(R.id.rv_container));
        assertEquals(MASTERS, shown(main.getWindow().getDecorView(), MASTERS));
        // The indicator switches to the teachers list in the same activity.
        click(main.findViewById(R.id.magic_indicator), "名师");
        assertEquals(Arrays.asList("林老师", "马老师", "高老师"), shown(main.getWindow().getDecorView(), TEACHERS));
        click(main.findViewById(R.id.rv_container), "王磊");
        // With a user logged in, a talent row opens that talent's web page.
        assertEquals(ApiUrls.talentUrl(2), nextIntent(main, WebViewActivity.class).getStringExtra("webPageUrl"));
    }

    @Test
    public void theHeartFollowsAndUnfollowsAndMyFollowsListsTheFollowed() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity main = talentsTab();
        // Hearts are tapped through the row helper, so each tap lands on the heart of the row that
        // shows the name.
        tap(row(main, "王磊").findViewById(R.id.iv_like_state));
        tap(row(main, "李静").findViewById(R.id.iv_like_state));
        // The exact count texts, spaces included, are compared.
        assertTrue(AppRunner.texts(row(main, "王磊")).contains("961   关注"));
        assertTrue(AppRunner.texts(row(main, "李静")).contains("1280   关注"));
        tap(main.findViewById(R.id.navigation_user_center));
        click(main.getWindow().getDecorView(), "我的关注");
        Activity follows = AppRunner.next(main);
        AppRunner.settle(1500);
        // Both hearts were tapped, yet only one name is listed. One tap followed and the other
        // removed a follow that was already there.
        assertEquals(Arrays.asList("王磊"), shown(follows.getWindow().getDecorView(), MASTERS));
    }

    @Test
    public void loggedOutTalentAndLabTapsAskToLogIn() throws Exception {
        Activity main = talentsTab();
        // Logged out, both the heart and the row itself start LoginActivity.
        tap(row(main, "王磊").findViewById(R.id.iv_like_state));
        nextIntent(main, LoginActivity.class);
        click(main.findViewById(R.id.rv_container), "王磊");
        nextIntent(main, LoginActivity.class);
        Activity lab = labQuestion(12);
        tap(row(lab, "九点前睡。").findViewById(R.id.tv_fav));
        nextIntent(lab, LoginActivity.class);
        tap(lab.findViewById(R.id.tv_submit));
        nextIntent(lab, LoginActivity.class);
        // The answer count stays at 2, because the tap went to login instead of changing the like.
        assertTrue(AppRunner.texts(row(lab, "九点前睡。")).contains("2"));
    }

    // ---- lab ----

    @Test
    public void labScreenListsBothKindsAndALabOpensItsQuestion() throws Exception {
        Activity main = AppRunner.mainScreen();
        // The lab screen opens from the main screen's more-lab view.
        tap(main.findViewById(R.id.more_lab_view));
        Activity labs = AppRunner.next(main);
        AppRunner.settle(1500);
        // All ten QIPA titles are shown in order, without scrolling.
        assertEquals(QIPA, shown(labs.getWindow().getDecorView(), QIPA));
        click(labs.findViewById(R.id.rv_container), "孩子该不该学奥数");
        assertEquals(ApiUrls.researchVideoUrl(2), nextIntent(labs, WebViewActivity.class).getStringExtra("webPageUrl"));
        click(labs.findViewById(R.id.magic_indicator), "大调查");
        assertEquals(INVESTIGATIONS, shown(labs.getWindow().getDecorView(), INVESTIGATIONS));
        // Tapping an investigation opens its question screen. The title, the description and both
        // answers must then be shown.
        click(labs.getWindow().getDecorView(), "你家孩子几点睡觉");
        Activity question = AppRunner.next(labs);
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(question).containsAll(Arrays.asList("你家孩子几点睡觉", "睡眠时间大调查。", "九点前睡。", "八点半上床讲故事。")));
    }

    @Test
    public void likeAndUnlikeChangeTheAnswersCount() throws Exception {
        AppRunner.login("xiaoyu_dad", "xiaoyu2018");
        Activity lab = labQuestion(12);
        tap(row(lab, "九点前睡。").findViewById(R.id.tv_fav));
        // One tap moves the count from 2 to 3. A freshly started screen for lab 12 shows 3 too, so
        // the new count survives reopening the question.
        assertTrue(AppRunner.texts(row(lab, "九点前睡。")).contains("3"));
        assertTrue(AppRunner.texts(row(labQuestion(12), "九点前睡。")).contains("3"));
        // A second tap takes the like back, and both the row and a fresh screen return to 2.
        tap(row(lab, "九点前睡。").findViewById(R.id.tv_fav));
        assertTrue(AppRunner.texts(row(lab, "九点前睡。")).contains("2"));
        assertTrue(AppRunner.texts(row(labQuestion(12), "九点前睡。")).contains("2"));
    }

    @Test
    public void aCommentIsSentAndShownButAnEmptyOrShortOneIsRefused() throws Exception {
        AppRunner.login("xiaoyu_dad", "xiaoyu2018");
        Activity lab = labQuestion(12);
        // Clicking the commenter's name opens the bottom comment bar.
        click(row(lab, "小宇爸爸"), "小宇爸爸");
        assertEquals(View.VISIBLE, lab.findViewById(R.id.rl_bottom_comment).getVisibility());
        TextView input = lab.findViewById(R.id.et_content);
        // An empty submit shows one toast. A two-character text fails the five-character minimum
        // with another, and an eight-character text is sent.
        tap(lab.findViewById(R.id.tv_submit));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        input.setText("九点");
        tap(lab.findViewById(R.id.tv_submit));
        assertEquals("内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        input.setText("我家孩子九点半睡");
        tap(lab.findViewById(R.id.tv_submit));
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(lab).contains("我家孩子九点半睡"));
        // A new question screen shows the comment as well, so it was stored and not only added to
        // the open list.
        assertTrue(AppRunner.texts(labQuestion(12)).contains("我家孩子九点半睡"));
    }

    @Test
    public void myLabListsTheLabsTheUserAnswered() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity main = AppRunner.mainScreen();
        tap(main.findViewById(R.id.navigation_user_center));
        click(main.getWindow().getDecorView(), "我的研究所");
        Activity mine = AppRunner.next(main);
        AppRunner.settle(1500);
        // Both kinds of titles are joined so that shown can pick out any lab name. Only the one
        // answered investigation may appear.
        List<String> labs = new ArrayList<>(QIPA);
        labs.addAll(INVESTIGATIONS);
        assertEquals(Arrays.asList("你家孩子几点睡觉"), shown(mine.getWindow().getDecorView(), labs));
    }

    /**
     * Expected names in the order each list shows them. shown uses them as filters, so a name
     * missing here would be silently dropped from every comparison.
     */
    private static final List<String> BOOKS = Arrays.asList("好饿的毛毛虫", "猜猜我有多爱你", "神奇校车", "小王子",
            "大卫，不可以", "昆虫记", "安徒生童话", "我爸爸", "十万个为什么", "格林童话", "一园青菜成了精");

    private static final List<String> FILMS = Arrays.asList("小猪佩奇", "海底小纵队", "地球脉动", "龙猫", "汪汪队立大功",
            "蓝色星球", "天线宝宝", "我们诞生在中国", "冰雪奇缘", "宝宝巴士", "河西走廊");
    private static final List<String> APPS = Arrays.asList("洪恩识字", "编程猫", "悟空识字", "ScratchJr", "宝宝学汉字",
            "code.org", "四五快读", "Lightbot", "汉字魔方", "Kodable", "小伴龙识字");

    /**
     * MASTERS has eleven names; the first page shows ten of them.
     */
    private static final List<String> MASTERS = Arrays.asList("李静", "王磊", "陈晓", "赵敏", "孙鹏", "周琳", "吴昊", "郑洁",
            "冯涛", "何芳", "许诺");
    private static final List<String> TEACHERS = Arrays.asList("林老师", "马老师", "高老师");
    /**
     * QIPA holds the ten debate titles; INVESTIGATIONS holds the three surveys.
     */
    private static final List<String> QIPA = Arrays.asList("该不该给孩子零花钱", "孩子该不该学奥数", "要不要报早教班", "能不能打孩子",
            "孩子玩手机该不该限制", "二胎要不要趁早", "孩子吵架家长要不要管", "要不要陪写作业", "该不该让孩子做家务", "穷养还是富养");
    private static final List<String> INVESTIGATIONS = Arrays.asList("你家孩子几点睡觉", "每天陪孩子多久", "孩子的零食清单");

    /** The talents tab, from the main screen's bottom bar. */
    private static Activity talentsTab() throws Exception {
        Activity main = AppRunner.mainScreen();
        // The talents tab lives inside the main activity, so the main activity itself is returned
        // and searched.
        tap(main.findViewById(R.id.navigation_discover));
        AppRunner.settle(1500);
        return main;
    }

    /** A lab question, opened with the extras LabAdapter gives it. */
    private static Activity labQuestion(int labId) throws Exception {
        // Each call starts a new activity that loads the question again, which lets tests check
        // that a change outlives the screen that made it.
        Activity question = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), LabQuestionActivity.class)
                .putExtra("labId", labId));
        AppRunner.settle(1500);
        return question;
    }

    /** The list row that shows this text. */
    private static View row(Activity activity, String text) {
        // Climbs from the text's view to the child of a RecyclerView, so the whole row is
        // returned. If the text is not shown, find's null fails on getParent.
        View view = AppRunner.find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    // ---- helpers ----

    /** The discover tab as pager type 19 builds it (FragmentFactory), shown and made visible. */
    private static Activity discoverTab(int pageType) throws Exception {
        // TagActivity is only a FragmentActivity host with an id_content container. The discover
        // fragment for the page type replaces its content synchronously through commitNow.
        FragmentActivity host = (FragmentActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), TagActivity.class));
        Fragment tab = FragmentFactory.createDiscoverFragment(pageType);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.id_content, tab).commitNow();
        // No ViewPager hosts this fragment, so nothing else would call setUserVisibleHint. It is
        // called by hand here.
        tab.setUserVisibleHint(true);
        AppRunner.settle(1500);
        return host;
    }

    /** The names shown under a view, in order. */
    private static List<String> shown(View root, List<String> names) {
        // Keeps the order in which texts appear and keeps repeats. An empty result means none of
        // the names is shown.
        List<String> found = new ArrayList<>();
        for (String text : AppRunner.texts(root)) {
            if (names.contains(text)) {
                found.add(text);
            }
        }
        return found;
    }

    /** Taps a view and lets the app work (also lets ButterKnife take the next tap). */
    private static void tap(View view) throws Exception {
        view.performClick();
        AppRunner.settle(1000);
    }

    /** Taps the visible text under root (a list row through its list), then lets the app work. */
    private static void click(View root, String text) throws Exception {
        // Climbs to the first clickable ancestor, but stops at a direct child of an AdapterView.
        // List rows are then clicked through performItemClick with their position and id, which
        // reaches the list's item click listener.
        View view = AppRunner.find(root, text);
        assertTrue("no " + text, view != null);
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        AppRunner.settle(1000);
    }
    /** Drags a list up towards its end, holds and lets go, as a finger does. */
    private static void scrollToEnd(View list) throws Exception {
        // One DOWN at y 1000, then forty MOVEs of 100 px, 10 ms apart, ending at y -3000. After
        // that comes a MOVE at the same spot 600 ms after the last one, then UP, so the finger is
        // at rest when it lifts.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        int y = 1000;
        for (int i = 1; i <= 40; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, y -= 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y, 0));
        AppRunner.settle(1500);
    }

    /** The next screen the activity asked for, checked to be of this class. */
    private static Intent nextIntent(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start.
        // When nothing was started, getComponent fails on null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
