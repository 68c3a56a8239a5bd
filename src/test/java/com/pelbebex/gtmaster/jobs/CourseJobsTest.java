/*
 * Robolectric tests on a fixed phone-sized screen covering course detail, favourites, lesson
 * playback in the audio and video players, the main screen's mini-player, comment pages and
 * sharing. Most tests log in and open a home-tab course through course(), reach lessons through
 * tab() and play(), and wait with AppRunner.settle or by advancing the main looper's clock. The
 * clock advance is what drives playback to its end. setUp records the top of ActivityStack and
 * tearDown destroys everything opened above it. The main field is set by course() or the test
 * itself, and backToMain and favouriteCourses read it, so it must be assigned first.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.activity.MoreCourseCommentActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.ActivityStack;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * Course detail, favourite, lessons, playback, mini-player, comments and share, on a
 * phone-sized screen (the course header fills a small default screen and leaves the tabs no room).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp")
public class CourseJobsTest {
    /**
     * Toast text expected whenever a locked lesson is tapped, from the lesson list, the player
     * popup or a comment.
     */
    private static final String NOT_BOUGHT = "您还未购买该课程";
    /**
     * Set by course() or by a test; backToMain, favouriteCourses and the mini-player test read it.
     */
    private Activity main;
    /**
     * Top of the activity stack before the test, or null if empty, marking where tearDown stops.
     */
    private Activity before;

    @Before
    public void setUp() throws Exception {
        AppRunner.server();
        before = ActivityStack.getInstance().peek();
        // The user allowed storage when the player first asked for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Closes the screens this test opened, as leaving them would, so their bus subscriptions end. */
    @After
    public void tearDown() {
        // Re-peeks after each destroy, relying on a destroyed activity leaving ActivityStack so
        // the one beneath becomes the top.
        for (Activity top = ActivityStack.getInstance().peek(); top != null && top != before; top = ActivityStack.getInstance().peek()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(top);
        }
    }

    @Test
    public void courseFromHomeShowsHeaderPricesIntroAndLessons() throws Exception {
        Activity detail = course(0);
        List<String> shown = AppRunner.texts(detail);
        assertTrue(shown.contains("读懂孩子的情绪"));
        // Both prices must appear, the lower and the higher, each in the app's currency format.
        assertTrue(shown.contains("¥9.90元") && shown.contains("¥39.90元"));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_cover)).getDrawable());
        RecyclerView intro = tab(detail, 0);
        // The intro web view must have loaded the page whose path ends with this course's id, 1.
        assertTrue(shadowOf((WebView) intro.findViewById(R.id.bwv_web_container)).getLastLoadedUrl().endsWith("/page/course/1"));
        assertTrue(AppRunner.texts(intro).contains("孩子这周发脾气少了。"));
        // Row 1 of the intro list holds the related-course block.
        assertTrue(AppRunner.texts(row(intro, 1)).contains("21天好习惯养成"));
        RecyclerView lessons = tab(detail, 1);
        assertEquals("孩子为什么会发脾气", title(row(lessons, 0)).getText().toString());
        // Index 2 is the end-side compound drawable, present on lesson 0 and absent on lesson 2,
        // the row the locked-lesson test shows being refused.
        assertNotNull(title(row(lessons, 0)).getCompoundDrawables()[2]);
        assertNull(title(row(lessons, 2)).getCompoundDrawables()[2]);
    }

    @Test
    public void knowledgeTabCourseListPagesAndOpensTheCourse() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_read).performClick();
        AppRunner.settle(1500);
        ViewPager pager = main.findViewById(R.id.view_pager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.rv_container);
        // Row 12 exists only after the next page loads, which scrollToEnd triggers.
        scrollToEnd(list);
        row(list, 12).performClick();
        Activity detail = AppRunner.next(main);
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(detail).contains("入园准备课"));
    }

    @Test
    public void loggedOutTapOnACourseAsksToLogIn() throws Exception {
        main = AppRunner.mainScreen();
        ((RecyclerView) main.findViewById(R.id.rv_course)).getChildAt(0).performClick();
        assertEquals(LoginActivity.class, AppRunner.next(main).getClass());
    }

    @Test
    public void collectFavouritesTheCourseAndASecondTapUnfavourites() throws Exception {
        Activity detail = course(0);
        ImageView collect = detail.findViewById(R.id.tv_collect_state);
        collect.performClick();
        AppRunner.settle(1000);
        // getCreatedFromResId identifies which resource the icon now shows, since the view itself
        // keeps no state name.
        assertEquals(R.drawable.ic_course_collected, shadowOf(collect.getDrawable()).getCreatedFromResId());
        // favouriteCourses switches the main screen's tab while the detail screen stays open, so
        // the second tap still acts on the same view.
        assertTrue(favouriteCourses().contains("读懂孩子的情绪"));
        collect.performClick();
        AppRunner.settle(1000);
        assertEquals(R.drawable.ic_course_un_collect, shadowOf(collect.getDrawable()).getCreatedFromResId());
        assertFalse(favouriteCourses().contains("读懂孩子的情绪"));
    }

    @Test
    public void freeLessonPlaysPausesAndIsMarkedFinishedAtTheEnd() throws Exception {
        Activity audio = play(course(0), 0);
        List<String> shown = AppRunner.texts(audio);
        assertTrue(shown.contains("孩子为什么会发脾气") && shown.contains("01:00") && shown.contains("孩子这周发脾气少了。"));
        assertTrue(GTApplication.getInstance().getPlayer().isPlaying());
        audio.findViewById(R.id.ib_play_state).performClick();
        AppRunner.settle(300);
        assertFalse(GTApplication.getInstance().getPlayer().isPlaying());
        // The second tap resumes playback before leaving, so the lesson can run to its end.
        audio.findViewById(R.id.ib_play_state).performClick();
        View mini = backToMain();
        assertEquals(View.VISIBLE, mini.getVisibility());
        // Sixty-one seconds passes the 60000 ms lesson length, so playback completes on the clock
        // advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppRunner.settle(300);
        // Looks up this lesson's stored record, which the player updates on completion with the
        // finished state and the full duration.
        AudioEntity stored = AudioEntityHelper.queryAudio(GTApplication.getInstance().getDaoSession().getAudioEntityDao(), 1, 101, false);
        assertEquals(AudioEntity.STATE_FINISHED, stored.getPlayState());
        assertEquals(60000, stored.getDuration());
        // The mini-player hides once the lesson has finished.
        assertEquals(View.GONE, mini.getVisibility());
    }

    @Test
    public void lessonPopupSwitchesToAnotherLesson() throws Exception {
        Activity audio = play(course(0), 0);
        audio.findViewById(R.id.ib_course_list).performClick();
        AppRunner.settle(300);
        row((RecyclerView) AppRunner.popup().getContentView().findViewById(R.id.lv_container), 1).performClick();
        AppRunner.settle(2000);
        List<String> shown = AppRunner.texts(audio);
        assertTrue(shown.contains("先接纳，再引导") && shown.contains("01:15") && shown.contains("每节都听两遍。"));
        // 75000 ms equals the 01:15 shown, 75 s, confirming the player really loaded lesson 1.
        assertEquals(75000, GTApplication.getInstance().getPlayer().getDuration());
    }

    @Test
    public void lockedLessonIsRefusedInTheListAndThePopupAndTheBuyBarShows() throws Exception {
        Activity detail = course(0);
        row(tab(detail, 1), 2).performClick();
        assertEquals(NOT_BOUGHT, ShadowToast.getTextOfLatestToast());
        // Nothing is started from the detail screen for the locked row.
        assertNull(shadowOf(detail).peekNextStartedActivity());
        Activity audio = play(detail, 0);
        // The buy bar shows even while a free lesson plays, because the course is not bought, and
        // it carries the higher price.
        assertEquals(View.VISIBLE, audio.findViewById(R.id.ll_buy).getVisibility());
        assertTrue(AppRunner.texts(audio).contains("¥39.90元"));
        // Clears the earlier toast so the next check sees only the popup's refusal.
        ShadowToast.reset();
        audio.findViewById(R.id.ib_course_list).performClick();
        AppRunner.settle(300);
        row((RecyclerView) AppRunner.popup().getContentView().findViewById(R.id.lv_container), 2).performClick();
        AppRunner.settle(1000);
        assertEquals(NOT_BOUGHT, ShadowToast.getTextOfLatestToast());
        // The player keeps showing lesson 0's title, so the refused row did not switch lessons.
        assertTrue(AppRunner.texts(audio).contains("孩子为什么会发脾气"));
    }

    @Test
    public void videoLessonPlaysThroughTheVideoHeaderAndAliyunPlayer() throws Exception {
        Activity video = play(course(1), 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_top_video).getVisibility());
        assertTrue(AppRunner.texts(video).contains("手指游戏示范") && AppRunner.texts(video).contains("00:45"));
        // After ten seconds the position label must have moved off zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotEquals("00:00", ((TextView) video.findViewById(R.id.tv_cur_percent)).getText().toString());
        ImageView playState = video.findViewById(R.id.iv_play_state);
        playState.performClick();
        AppRunner.settle(300);
        assertEquals(R.drawable.ic_video_start, shadowOf(playState.getDrawable()).getCreatedFromResId());
        playState.performClick();
        // Ten seconds already played plus 36 gives 46, past the 45-second video, so it ends. The
        // cover returns and the icon resets to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(36));
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_surface_cover).getVisibility());
        assertEquals(R.drawable.ic_video_start, shadowOf(playState.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void miniPlayerShowsWhileALessonIsLoadedAndLeadsBackToIt() throws Exception {
        Activity detail = course(0);
        // The mini-player is still hidden right after opening a course, before any lesson loads.
        assertEquals(View.GONE, main.findViewById(R.id.custom_audio_view).getVisibility());
        play(detail, 1);
        View mini = backToMain();
        assertEquals(View.VISIBLE, mini.getVisibility());
        // The mini-player's play-state control opens the player screen, and playback continues
        // there.
        mini.findViewById(R.id.iv_play_state).performClick();
        Activity audio = AppRunner.next(main);
        AppRunner.settle(1500);
        assertEquals(AudioActivity.class, audio.getClass());
        assertTrue(AppRunner.texts(audio).contains("先接纳，再引导"));
        assertTrue(GTApplication.getInstance().getPlayer().isPlaying());
    }

    @Test
    public void courseCommentsPageAndALessonTitleOpensOnlyAnOpenLesson() throws Exception {
        Activity more = moreComments();
        RecyclerView comments = more.findViewById(R.id.rv_container);
        scrollToEnd(comments);
        // Row 11's comment belongs to a locked lesson and row 10's to an open one, so only row 10
        // may open the player.
        title(row(comments, 11)).performClick();
        assertEquals(NOT_BOUGHT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(more).peekNextStartedActivity());
        assertEquals("讲得很实用，马上试了。", content(row(comments, 10)));
        title(row(comments, 10)).performClick();
        Activity audio = AppRunner.next(more);
        AppRunner.settle(2000);
        assertTrue(AppRunner.texts(audio).contains("孩子为什么会发脾气"));
        RecyclerView lessonComments = audio.findViewById(R.id.rv_container);
        scrollToEnd(lessonComments);
        // The lesson's comment list, after paging to its end, holds 1 + 6 adapter items.
        assertEquals(1 + 6, lessonComments.getAdapter().getItemCount());
    }

    @Test
    public void pullingTheCourseCommentsDownAfterPagingShowsTheFirstPageAgain() throws Exception {
        Activity more = moreComments();
        RecyclerView comments = more.findViewById(R.id.rv_container);
        String first = content(row(comments, 0));
        scrollToEnd(comments);
        ((MoreCourseCommentActivity) more).onRefresh();
        AppRunner.settle(1500);
        // The refreshed list must start again with the first page's first comment.
        assertEquals(first, content(row(comments, 0)));
    }

    @Test
    public void sharePopupFromCourseAndPlayerHandsTheMessageToWeChat() throws Exception {
        Activity detail = course(0);
        detail.findViewById(R.id.title_bar_right).performClick();
        // Friend sharing is checked from the course screen and timeline sharing from the player,
        // both through the same popup.
        share(R.id.tv_share_friend);
        Activity audio = play(detail, 0);
        audio.findViewById(R.id.title_bar_right).performClick();
        share(R.id.tv_share_timeline);
    }

    // ---- helpers ----

    /** Logs in and opens the home tab's course card at this position. */
    private Activity course(int index) throws Exception {
        AppRunner.login("13800000001", "lele2018");
        main = AppRunner.mainScreen();
        ((RecyclerView) main.findViewById(R.id.rv_course)).getChildAt(index).performClick();
        Activity detail = AppRunner.next(main);
        AppRunner.settle(1500);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        return detail;
    }

    /** Shows the detail tab (0 intro, 1 lessons) and returns its list. */
    private static RecyclerView tab(Activity detail, int index) throws Exception {
        ViewPager pager = detail.findViewById(R.id.id_view_pager);
        pager.setCurrentItem(index);
        AppRunner.settle(1000);
        // Assumes the pager's child order matches page order; settle lets the chosen page lay out
        // first.
        return pager.getChildAt(index).findViewById(R.id.rv_container);
    }

    /** Taps the lesson at this row of the lesson tab and returns the player. */
    private static Activity play(Activity detail, int lesson) throws Exception {
        row(tab(detail, 1), lesson).performClick();
        Activity audio = AppRunner.next(detail);
        AppRunner.settle(2000);
        return audio;
    }

    /** Returns to the main screen (resumed) and returns its mini-player. */
    private View backToMain() throws Exception {
        // Pausing and resuming the main screen runs its resume logic, which refreshes the
        // mini-player, without closing the screens above it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        return main.findViewById(R.id.custom_audio_view);
    }

    private static void share(int button) throws Exception {
        AppRunner.settle(500);
        PopupWindow popup = AppRunner.popup();
        assertTrue(popup.isShowing());
        // Clears earlier logs so the check below sees only what the share tap logged.
        ShadowLog.clear();
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        // The share SDK logs under tags with this prefix, so a matching entry shows the message
        // was handed over.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.tag.startsWith("MicroMsg")));
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Scrolling first makes the view holder exist, since findViewHolderForAdapterPosition
        // finds only laid-out rows.
        list.scrollToPosition(position);
        AppRunner.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView title(View row) {
        return row.findViewById(R.id.tv_title);
    }

    private static String content(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    /** The course comments page, from the intro tab of the first home course. */
    private Activity moreComments() throws Exception {
        Activity detail = course(0);
        tab(detail, 0).findViewById(R.id.tv_more_comment).performClick();
        Activity more = AppRunner.next(detail);
        AppRunner.settle(1500);
        return more;
    }

    /** Flings the list to its end; the app loads the next page when scrolling stops there. */
    private static void scrollToEnd(RecyclerView list) throws Exception {
        // Smooth-scrolls to the last loaded item, then advances the clock three seconds so the
        // scroll finishes before settle lets the next page arrive.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppRunner.settle(1500);
    }

    /** The course titles in My favourites' course tab, reached from the user-centre menu. */
    private List<String> favouriteCourses() throws Exception {
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1000);
        RecyclerView menu = main.findViewById(R.id.rv_container);
        // Scans only the menu's laid-out children and clicks every one labelled with the
        // favourites text.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRunner.texts(menu.getChildAt(i)).contains("我的收藏")) {
                menu.getChildAt(i).performClick();
            }
        }
        // The favourites screen started from main; its text is returned whole, so callers check
        // containment only.
        Activity favourites = AppRunner.next(main);
        AppRunner.settle(1500);
        return AppRunner.texts(favourites);
    }
}
