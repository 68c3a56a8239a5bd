/*
 * Robolectric tests that drive the app's screens against the server set up by AppRunner.server(),
 * checking paged article and headline lists, tag pages, comment pages and the talent application
 * link. Each test opens a screen directly or through a web page, acts on it with clicks, link
 * follows or the post helper, lets the main looper settle, then asserts on visible texts, toasts,
 * view visibility, the next activity's class or the URL that activity loaded. Tests that must post
 * a comment log in first. scrollToEnd forces a list's next page to load, so items from a later
 * page can be asserted.
 */
package com.pelbebex.gtmaster.jobs;

import static com.pelbebex.gtmaster.AppRunner.click;
import static com.pelbebex.gtmaster.jobs.WebJobsTest.follow;
import static com.pelbebex.gtmaster.jobs.WebJobsTest.loaded;
import static com.pelbebex.gtmaster.jobs.WebJobsTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.DiscoverTagActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.TagActivity;
import com.pelbebex.gtmaster.activity.TopLineActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.fragment.home.NewReadFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** Articles, headlines, comment lists, tag pages and the talent application page. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen below requests data from the server this call
        // sets up.
        AppRunner.server();
    }

    @Test
    public void knowledgeTabPagesTheArticlesAndOpensOne() throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_read).performClick();
        AppRunner.settle(500);
        // Selects the reading tab by its visible label and not by position.
        click(main.findViewById(R.id.magic_indicator), "阅读");
        AppRunner.settle(1000);
        Fragment knowledge = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.id_content);
        RecyclerView list = null;
        // Keeps the last NewReadFragment among the child fragments; if none is found, list stays
        // null.
        for (Fragment child : knowledge.getChildFragmentManager().getFragments()) {
            list = child instanceof NewReadFragment ? ((NewReadFragment) child).mRecyclerView : list;
        }
        assertTrue(AppRunner.texts(list).contains("如何让孩子爱上刷牙"));
        // The article clicked next is expected only after the list loads its next page.
        scrollToEnd(list);
        click(list, "过马路的安全教育");
        // The opened activity must have loaded the knowledge page for id 11.
        assertEquals(ApiUrls.knowledgeUrl(11), loaded(AppRunner.next(main)));
    }

    @Test
    public void headlineMorePagesTheLatestHeadlinesAndOpensOne() throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.iv_hot_look_total).performClick();
        Activity headlines = AppRunner.next(main);
        AppRunner.settle(1000);
        List<String> texts = AppRunner.texts(headlines.getWindow().getDecorView());
        // The first visible text is the screen's title.
        assertEquals("头条", texts.get(0));
        assertTrue(texts.contains("新学期入学须知"));
        RecyclerView list = headlines.findViewById(R.id.rv_container);
        scrollToEnd(list);
        click(list, "家庭教育促进条例征求意见");
        assertEquals(ApiUrls.headlineDetailUrl(11), loaded(AppRunner.next(headlines)));
    }

    @Test
    public void aHeadlinesHotTagListsThatTagsHeadlines() throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.tv_hot_line1).performClick();
        // Follows the tag link shown on the headline's web page.
        Activity tag = follow(AppRunner.next(main), "升学");
        assertEquals(TopLineActivity.class, tag.getClass());
        List<String> texts = AppRunner.texts(tag.getWindow().getDecorView());
        assertEquals("升学", texts.get(0));
        assertTrue(texts.contains("幼儿园学位申请开始"));
        // A headline of another tag must be left out, so the list is filtered by tag.
        assertFalse(texts.contains("春季流感高发提醒"));
    }

    @Test
    public void aKnowledgeTagsScreenListsThatTagsArticles() throws Exception {
        // The tag is given by its id and title extras, without going through a web page.
        Activity tag = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), DiscoverTagActivity.class)
                .putExtra("id", 2).putExtra("tagTitle", "情绪"));
        AppRunner.settle(1000);
        List<String> texts = AppRunner.texts(tag.findViewById(R.id.rv_container));
        assertTrue(texts.contains("孩子发脾气的五个原因"));
        assertTrue(texts.contains("孩子害怕黑怎么办"));
        assertFalse(texts.contains("如何让孩子爱上刷牙"));
    }

    @Test
    public void headlineCommentsPageFromTheServerAndAPostedCommentShows() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity comments = follow(web(11, ApiUrls.headlineDetailUrl(1)), "评论");
        // The count in the title starts at the server's two comments.
        assertEquals("评论 ( 2 )", title(comments));
        for (int i = 1; i <= 10; i++) {
            post(comments, "第" + i + "条评论：很有用");
        }
        // Ten posts on top of two give 12.
        assertEquals("评论 ( 12 )", title(comments));
        RecyclerView list = comments.findViewById(R.id.rv_container);
        // The tenth and last post sits at index 1, so newer comments come before older ones.
        assertEquals("第10条评论：很有用", AppRunner.texts(list).get(1));
        scrollToEnd(list);
        // An earlier comment is reached only after the next page loads.
        assertTrue(AppRunner.texts(list).contains("收藏了，谢谢整理。"));
    }

    @Test
    public void knowledgeArticleCommentsListAndAPostedCommentShows() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity comments = follow(web(-1, ApiUrls.knowledgeUrl(1)), "评论");
        assertTrue(AppRunner.texts(comments.findViewById(R.id.rv_container)).contains("刷牙歌真管用。"));
        post(comments, "孩子现在每天主动刷牙");
        // One post on top of two server comments gives 3.
        assertEquals("评论 ( 3 )", title(comments));
        assertTrue(AppRunner.texts(comments.findViewById(R.id.rv_container)).contains("孩子现在每天主动刷牙"));
    }

    @Test
    public void recommendationCommentsAreWrittenOnTheCommentPage() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity page = web(12, ApiUrls.recommendBookUrl(1));
        Activity comments = follow(page, "评论");
        assertTrue(AppRunner.texts(comments.findViewById(R.id.rv_container)).contains("孩子百看不厌。"));
        // Before the user has commented, the recommend button shows and the text input stays
        // hidden.
        assertTrue(comments.findViewById(R.id.btn_recommend).isShown());
        assertFalse(comments.findViewById(R.id.et_content).isShown());

        // The comment page's form, as the web view sends it with its cookie.
        HttpURLConnection form = (HttpURLConnection) new URL(ApiUrls.recommendCommentUrl(1)).openConnection();
        form.setDoOutput(true);
        form.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(ApiUrls.BASE_URL));
        try (OutputStream out = form.getOutputStream()) {
            // The body is URL-encoded form data with a text and a score of 5.
            out.write("text=%E5%A5%BD%E4%B9%A6&score=5".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, form.getResponseCode());

        // Opens the comment page again so it reloads after the comment was sent.
        comments = follow(page, "评论");
        assertTrue(AppRunner.texts(comments.findViewById(R.id.rv_container)).contains("好书"));
        // After commenting, the recommend button and submit are hidden and the input shows
        // instead.
        assertFalse(comments.findViewById(R.id.btn_recommend).isShown());
        assertFalse(comments.findViewById(R.id.tv_submit).isShown());
        View input = comments.findViewById(R.id.et_content);
        assertTrue(input.isShown());
        // A bare ACTION_DOWN at (1, 1), down time 0 and no meta state, is enough to make the input
        // open the comment page.
        input.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(ApiUrls.recommendCommentUrl(1), loaded(AppRunner.next(comments)));
    }

    @Test
    public void commentPostingRefusesEmptyOrShortTextAndAsksToLogIn() throws Exception {
        // Not logged in here, so the first post must open LoginActivity instead of sending.
        Activity comments = follow(web(11, ApiUrls.headlineDetailUrl(1)), "评论");
        post(comments, "开学材料已经准备好了");
        assertEquals(LoginActivity.class, AppRunner.next(comments).getClass());
        AppRunner.login("13800000001", "lele2018");
        // Empty text is refused with a toast.
        post(comments, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // Two characters fall under the five-character minimum, so this is refused too.
        post(comments, "很好");
        assertEquals("内容不能少于5个字", ShadowToast.getTextOfLatestToast());
        // Reopening shows the count still at two, so none of the refused posts reached the server.
        assertEquals("评论 ( 2 )", title(follow(web(11, ApiUrls.headlineDetailUrl(1)), "评论")));
    }

    @Test
    public void tagPagesListTheTagsArticlesAndRecommendations() throws Exception {
        // Each row holds a page URL, the tag link text on it, an item that must be listed and one
        // that must not.
        String[][] cases = {
                {ApiUrls.knowledgeUrl(1), "习惯", "让孩子自己整理玩具", "孩子发脾气的五个原因"},
                {ApiUrls.recommendBookUrl(1), "绘本", "一园青菜成了精", "神奇校车"},
                {ApiUrls.recommendMovieUrl(21), "动画", "冰雪奇缘", "地球脉动"},
                {ApiUrls.recommendAppUrl(41), "识字", "小伴龙识字", "编程猫"},
        };
        for (String[] tag : cases) {
            Activity page = follow(web(-1, tag[0]), tag[1]);
            assertEquals(TagActivity.class, page.getClass());
            // Texts are collected before and after scrolling; repeats do no harm since only
            // contains and the first entry are checked.
            List<String> texts = AppRunner.texts(page.getWindow().getDecorView());
            scrollToEnd((RecyclerView) page.findViewById(R.id.rv_container));
            texts.addAll(AppRunner.texts(page.getWindow().getDecorView()));
            // The first text gathered before scrolling is the tag title.
            assertEquals(tag[1], texts.get(0));
            // The message lists the gathered texts, so a failure shows what was on screen.
            assertTrue(tag[1] + texts, texts.contains(tag[2]));
            assertFalse(tag[1], texts.contains(tag[3]));
        }
    }

    @Test
    public void titleBarButtonOfTheDiscoverTabOpensTheTalentApplication() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_discover).performClick();
        AppRunner.settle(1000);
        // The discover tab puts this label on the title bar's right side.
        assertEquals("达人入驻?", ((TextView) main.findViewById(R.id.tv_right_text)).getText().toString());
        main.findViewById(R.id.title_bar_right).performClick();
        assertEquals(ApiUrls.talentApplyUrl, loaded(AppRunner.next(main)));
    }

    /**
     * Sets the input and taps submit, then settles 400 ms so the request and any refresh or toast
     * finish before the caller asserts.
     */
    private static void post(Activity comments, String text) throws Exception {
        ((EditText) comments.findViewById(R.id.et_content)).setText(text);
        comments.findViewById(R.id.tv_submit).performClick();
        AppRunner.settle(400);
    }

    private static String title(Activity activity) {
        // Comment pages show their count in this title, for example "评论 ( 2 )".
        return ((TextView) activity.findViewById(R.id.tv_middle_title)).getText().toString();
    }

    /** Flings to the list's end: it comes to rest, a next page loads, and a second fling shows it. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Scrolls to the last loaded item, for example position 9 when the adapter holds 10.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // Advances the paused main looper by three seconds so the smooth scroll can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Gives the next-page request time to answer and fill the adapter.
        AppRunner.settle(800);
        // Reads the count again, for example 20 after a second page, so the list scrolls to the
        // new last item.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
