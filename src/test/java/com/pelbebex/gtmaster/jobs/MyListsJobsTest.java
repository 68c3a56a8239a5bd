/*
 * Checks the logged-in user's own comment and favourite lists, and the favourites reached from a
 * discover list's header, by reading visible text tab by tab. setUp logs in account 13800000001
 * before every test, so every list opened here belongs to that account.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MyCollectActivity;
import com.pelbebex.gtmaster.activity.MyCommentActivity;
import com.pelbebex.gtmaster.activity.TagActivity;
import com.pelbebex.gtmaster.base.FragmentFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The user's own lists, my comments and my favourites (seed user 13800000001). */
@RunWith(RobolectricTestRunner.class)
public class MyListsJobsTest {

    @Before
    public void setUp() throws Exception {
        AppRunner.server();
        AppRunner.login("13800000001", "lele2018");
    }

    @Test
    public void myCommentsListTheUsersOwnCommentsOnEachTab() throws Exception {
        Activity mine = AppRunner.fromUserCentre("我的评论");
        assertEquals(MyCommentActivity.class, mine.getClass());
        List<List<String>> shown = Arrays.asList(
                Arrays.asList("孩子这周发脾气少了。", "孩子为什么会发脾气"),
                Arrays.asList("想听更多案例。", "情绪背后的需要"),
                Arrays.asList("沙漏是个好主意。", "如何让孩子爱上刷牙"),
                Arrays.asList("材料清单很有用。", "新学期入学须知"));
        // Each tab title is paired with its pager index i, and shown.get(i) holds one comment text
        // plus the title it was left on for that tab.
        String[] tabs = {"课程", "访谈", "阅读", "头条"};
        for (int i = 0; i < tabs.length; i++) {
            List<String> page = AppRunner.page(mine, tabs[i], i);
            assertTrue(tabs[i] + page, page.containsAll(shown.get(i)));
        }
        // Besides containing the expected pairs, the interview page must not contain this comment
        // text.
        assertFalse(AppRunner.page(mine, "访谈", 1).contains("很有启发。"));
    }

    @Test
    public void myFavouritesListWhatTheUserFavouritedOnEachTab() throws Exception {
        Activity mine = AppRunner.fromUserCentre("我的收藏");
        assertEquals(MyCollectActivity.class, mine.getClass());
        List<String> courses = AppRunner.page(mine, "课程", 0);
        assertTrue(courses.toString(), courses.contains("英语启蒙从儿歌开始"));
        // A course outside the favourites must be absent, and an empty tab shows the empty-data
        // text.
        assertFalse(courses.contains("读懂孩子的情绪"));
        assertTrue(AppRunner.page(mine, "访谈", 1).contains("暂无数据"));
        List<String> reading = AppRunner.page(mine, "阅读", 2);
        assertTrue(reading.toString(), reading.contains("如何让孩子爱上刷牙"));
    }

    @Test
    public void theDiscoverHeaderOpensTheFavouritesOfItsOwnKind() throws Exception {
        Activity books = favouritesFromDiscoverHeader(0);
        List<String> texts = AppRunner.texts(books.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("我的图书", "好饿的毛毛虫", "2018-03-02 09:20")));

        // Kind 2 gives a different header title, does not show the book favourite from kind 0, and
        // reports its empty result by toast.
        Activity apps = favouritesFromDiscoverHeader(2);
        texts = AppRunner.texts(apps.getWindow().getDecorView());
        assertTrue(texts.contains("我的App"));
        assertFalse(texts.toString(), texts.contains("好饿的毛毛虫"));
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
    }

    /** The discover list of that kind as pager type 19 builds it; its header's favourites option, clicked. */
    private static Activity favouritesFromDiscoverHeader(int kind) throws Exception {
        FragmentActivity host = (FragmentActivity) AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), TagActivity.class));
        Fragment list = FragmentFactory.createDiscoverFragment(kind);
        // commitNow attaches the fragment synchronously, so its views, including the header's
        // right option, exist before the visibility hint and the click.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.id_content, list).commitNow();
        // Marking the fragment user-visible is what a pager does for its selected page; the 1500
        // ms settle then lets the list load before the header is clicked.
        list.setUserVisibleHint(true);
        AppRunner.settle(1500);
        host.findViewById(R.id.pov_right).performClick();
        Activity next = AppRunner.next(host);
        AppRunner.settle(1500);
        return next;
    }
}
