/*
 * Exercises the search screen opened from the home tab's search bar. Typed text brings related
 * results grouped by type, the search action stores the word in the greenDAO keyword table, and
 * the more screen pages through one type's results. The two ways of entering text differ: type
 * sets the text and settles, which shows related results but stores nothing, while searchKey fires
 * the search action, which stores the word. History expectations are read straight from the
 * keyword table ordered by id.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.MoreSearchResultActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.greendao.dao.KeywordEntityDao;
import com.pelbebex.gtmaster.greendao.entity.KeywordEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Search with history, related results, more results. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.server();
    }

    @Test
    public void typingAWordShowsTheRelatedResultsGroupedByType() throws Exception {
        Activity search = openSearch();
        type(search, "孩子");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Each grouped row lists its type label first and then its entries: row 0 holds courses,
        // row 1 interviews, and row 2 is checked for the reading label and its link text.
        assertEquals(Arrays.asList("课程", "读懂孩子的情绪", "12节课学会情绪引导", "李静/9.2分"), AppRunner.texts(row(results, 0)));
        assertEquals(Arrays.asList("访谈", "孩子挑食怎么办", "运动让孩子更聪明", "睡不好的孩子"), AppRunner.texts(row(results, 1)));
        assertTrue(AppRunner.texts(row(results, 2)).containsAll(Arrays.asList("阅读", "查看阅读")));
        // Typing alone shows results but leaves the history table empty.
        assertTrue(history().isEmpty());
        type(search, "恐龙");
        // A word with no matches shows the no-related warning.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_relative_warning).getVisibility());
    }

    @Test
    public void searchingSavesTheWordNewestFirstWithoutRepeatsAtMostTen() throws Exception {
        Activity search = openSearch();
        // Eleven searches with a ten-word limit drop w1, leaving w11 down to w2. Searching w5
        // again removes its old entry and puts it first, giving the expected order.
        for (int i = 1; i <= 11; i++) {
            searchKey(search, "w" + i);
        }
        searchKey(search, "w5");
        // Clearing the input brings the history list back on screen, and its first three rows must
        // match the stored order.
        search.findViewById(R.id.iv_clear).performClick();
        AppRunner.settle(500);
        List<String> expected = Arrays.asList("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2");
        // history() sorts by descending id, so w5 coming first means the repeat is stored as a new
        // row with the highest id.
        assertEquals(expected, history());
        assertEquals(expected.subList(0, 3), AppRunner.texts(search.findViewById(R.id.rv_container)).subList(0, 3));
    }

    @Test
    public void anEmptyWordIsRefused() throws Exception {
        Activity search = openSearch();
        // An empty word gets the prompt toast and nothing is saved.
        searchKey(search, "");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(history().isEmpty());
    }

    @Test
    public void tappingAHistoryWordSearchesItAgainAndMovesItToTheTop() throws Exception {
        Activity search = openSearch();
        searchKey(search, "孩子");
        searchKey(search, "家");
        search.findViewById(R.id.iv_clear).performClick();
        AppRunner.settle(500);
        assertEquals(View.GONE, search.findViewById(R.id.rv_search_result).getVisibility());
        // Tapping a history word fills the box, searches, and moves the word to the top, so the
        // order turns from 家, 孩子 to 孩子, 家.
        tap(search.findViewById(R.id.rv_container), "孩子");
        AppRunner.settle(1500);
        assertEquals("孩子", ((EditText) search.findViewById(R.id.et_input_content)).getText().toString());
        assertTrue(AppRunner.texts(search.findViewById(R.id.rv_search_result)).contains("读懂孩子的情绪"));
        assertEquals(Arrays.asList("孩子", "家"), history());
    }

    @Test
    public void clearingTheHistoryAsksFirstAndEmptiesIt() throws Exception {
        Activity search = openSearch();
        // With no history, the clear link only toasts and opens no dialog. After one search it
        // asks first: cancel keeps the word, and confirm empties the table and shows the
        // empty-history warning.
        search.findViewById(R.id.tv_clear_history).performClick();
        assertEquals("暂无搜索历史", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
        searchKey(search, "孩子");
        AppRunner.settle(1000);
        search.findViewById(R.id.tv_clear_history).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppRunner.texts(dialog).contains("确定清空搜索历史？"));
        tap(dialog, "取消");
        assertEquals(Arrays.asList("孩子"), history());
        search.findViewById(R.id.tv_clear_history).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        assertTrue(history().isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_history_warning).getVisibility());
    }

    @Test
    public void loggedOutCoursesAndInterviewsAskToLogInAndArticlesOpenTheirWebPages() throws Exception {
        Activity search = openSearch();
        type(search, "家");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Logged out, the course row and the interview row start LoginActivity. The article and
        // headline rows start WebViewActivity with their page URL, and the headline also passes
        // webPageType 11.
        row(results, 0).findViewById(R.id.rsv_line1).performClick();
        assertEquals(LoginActivity.class.getName(), next(search).getComponent().getClassName());
        row(results, 1).findViewById(R.id.rsv_line1).performClick();
        assertEquals(LoginActivity.class.getName(), next(search).getComponent().getClassName());
        row(results, 2).findViewById(R.id.rsv_line1).performClick();
        Intent article = next(search);
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertTrue(article.getStringExtra("webPageUrl").endsWith("/page/v2/knowledge/4"));
        row(results, 3).findViewById(R.id.rsv_line1).performClick();
        Intent headline = next(search);
        assertEquals(11, headline.getIntExtra("webPageType", 0));
        assertTrue(headline.getStringExtra("webPageUrl").endsWith("/page/headline/11"));
    }

    @Test
    public void loggedInCoursesAndInterviewsOpenTheirDetails() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity search = openSearch();
        type(search, "家");
        RecyclerView results = search.findViewById(R.id.rv_search_result);
        // Logged in, the same rows open the detail screens, which show the course and interview
        // titles after a settle.
        row(results, 0).findViewById(R.id.rsv_line1).performClick();
        Activity course = AppRunner.next(search);
        assertEquals(CourseDetailActivity.class, course.getClass());
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(course.getWindow().getDecorView()).contains("在家做科学实验"));
        row(results, 1).findViewById(R.id.rsv_line1).performClick();
        Activity interview = AppRunner.next(search);
        assertEquals(ChatShowDetailActivity.class, interview.getClass());
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(interview.getWindow().getDecorView()).contains("对话儿童心理专家"));
    }

    @Test
    public void moreShowsTheTypesResultsAndItsOwnBoxSearchesAgain() throws Exception {
        Activity search = openSearch();
        type(search, "孩子");
        // Row 2 is the reading group. Its more link opens MoreSearchResultActivity with that
        // type's total, and typing in that screen's own box searches again, changing 5 to 3.
        row(search.findViewById(R.id.rv_search_result), 2).findViewById(R.id.iv_look_more).performClick();
        Activity more = AppRunner.next(search);
        assertEquals(MoreSearchResultActivity.class, more.getClass());
        AppRunner.settle(1500);
        assertEquals("共5个阅读", ((TextView) more.findViewById(R.id.tv_total_count)).getText().toString());
        assertTrue(AppRunner.texts(more.findViewById(R.id.rv_container)).contains("孩子害怕黑怎么办"));
        type(more, "安全");
        assertEquals("共3个阅读", ((TextView) more.findViewById(R.id.tv_total_count)).getText().toString());
        assertTrue(AppRunner.texts(more.findViewById(R.id.rv_container)).contains("过马路的安全教育"));
    }

    @Test
    public void moreResultsLoadTheNextPageOnScroll() throws Exception {
        Activity search = openSearch();
        type(search, "报");
        row(search.findViewById(R.id.rv_search_result), 0).findViewById(R.id.iv_look_more).performClick();
        Activity more = AppRunner.next(search);
        AppRunner.settle(1500);
        assertEquals("共11个头条", ((TextView) more.findViewById(R.id.tv_total_count)).getText().toString());
        RecyclerView list = more.findViewById(R.id.rv_container);
        // The total is 11 headlines. The first scroll to the end loads the next page; after
        // settling, a second scroll shows the inner adapter, without header and footer, holds
        // exactly 11.
        scrollToEnd(list);
        AppRunner.settle(1500);
        scrollToEnd(list);
        assertEquals(11, ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount());
        assertTrue(AppRunner.texts(list).contains("家庭教育促进条例征求意见"));
    }

    // ---- helpers ----

    /**
     * ButterKnife's click debounce re-enables clicks through a posted task; a test that ends right
     * after a click leaves clicks off for the next test of this sandbox.
     */
    /** The home tab's search bar, tapped; waits out the search box's first (ignored) text event. */
    static Activity openSearch() throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.ll_search_child).performClick();
        Activity search = AppRunner.next(main);
        AppRunner.settle(300);
        return search;
    }

    private static void type(Activity activity, String word) throws Exception {
        ((EditText) activity.findViewById(R.id.et_input_content)).setText(word);
        // The 1500 ms settle gives the text-change search time to finish before results are read.
        AppRunner.settle(1500);
    }

    private static void searchKey(Activity activity, String word) {
        EditText input = activity.findViewById(R.id.et_input_content);
        input.setText(word);
        // No settle follows. Tests that need the results or the history afterwards settle
        // themselves or read the table directly.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Intent next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls see successive
        // starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The history words the app stored, newest first as the app lists them. */
    private static List<String> history() {
        List<String> words = new ArrayList<>();
        for (KeywordEntity entity : GTApplication.getInstance().getDaoSession().getKeywordEntityDao()
                .queryBuilder().orderDesc(KeywordEntityDao.Properties.Id).list()) {
            words.add(entity.getKeyword());
        }
        return words;
    }

    /** The row at an adapter position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Idling the main looper runs the layout the scroll requested, so a holder exists at that
        // position.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its last row and lets the scroll come to rest, as a fling does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A one-pixel smooth scroll takes the list through settling to idle. idleFor one second
        // lets that scroll finish and whatever reacts to it run.
        list.smoothScrollBy(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Clicks the clickable view holding a visible text, as a tap on that text does. */
    static void tap(View root, String text) {
        AppRunner.click(root, text);
        // Idling after the click runs the tasks it posted before the test continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

}
