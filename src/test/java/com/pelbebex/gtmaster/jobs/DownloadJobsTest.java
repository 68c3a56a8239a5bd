/*
 * Robolectric tests for downloading course lessons and interview articles, and for the My
 * downloads screens, run logged in with storage-write permission granted. A tap on a download
 * control only asks for DownloadService. download() takes that started-service intent from the
 * shadow application, builds the service and runs one start command, so the file is written and
 * its AudioEntity stored before the assertions read them back. Stored rows are read through
 * AudioEntityHelper and files through the StorageConfig folders. My downloads pages are found by
 * the tags a FragmentPagerAdapter gives its fragments.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.DownloadDetailActivity;
import com.pelbebex.gtmaster.api.StorageConfig;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.service.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/**
 * Downloading lessons and interview articles, My downloads and its detail, deleting,
 * playing a download. On a phone-sized screen, where the course screen's lesson tab has room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w393dp-h851dp")
public class DownloadJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every test downloads or reads downloads as this user, so the server, the permission and
        // the login all come first.
        AppRunner.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRunner.login("13800000001", "lele2018");
    }

    @Test
    public void interviewArticleDownloadsIntoTheInterviewFolder() throws Exception {
        Activity audio = interviewArticle();
        assertTrue(AppRunner.texts(audio).contains("下载"));
        audio.findViewById(R.id.tv_download_state).performClick();
        download();
        // The start toast is still the latest toast after the service has run, so it is checked
        // only after download().
        assertEquals("开始下载", ShadowToast.getTextOfLatestToast());
        assertTrue(AppRunner.texts(audio).contains("已下载"));
        // The row is looked up by parent 1, audio 5011 and the interview flag. Its recorded length
        // must equal the file's size on disk, and both must equal the fixed expected byte count.
        AudioEntity stored = stored(1, 5011, true);
        assertEquals(AudioEntity.STATE_DOWNLOADED, stored.getDownloadState());
        assertEquals("00:01:00", stored.getTimeLength());
        assertEquals(new File(StorageConfig.chatShowDir, stored.getFileName()).length(), stored.getFileLength());
        assertEquals(44 + 8000 * 60, stored.getFileLength());
    }

    @Test
    public void freeLessonsDownloadFromTheControlAndThePopupButALockedOneDoesNot() throws Exception {
        Activity audio = lesson(0, 0);
        audio.findViewById(R.id.tv_download_state).performClick();
        download();
        assertTrue(new File(StorageConfig.courseDir, stored(1, 101, false).getFileName()).isFile());
        // Lets the audio screen settle before the lesson list popup is opened.
        AppRunner.settle(100);
        audio.findViewById(R.id.ib_course_list).performClick();
        RecyclerView lessons = popupList();
        // Row 0 of the popup now shows the downloaded state next to its title.
        assertEquals(Arrays.asList("孩子为什么会发脾气", "已下载"), AppRunner.texts(row(lessons, 0)));
        row(lessons, 1).findViewById(R.id.iv_download_state).performClick();
        download();
        assertEquals(AudioEntity.STATE_DOWNLOADED, stored(1, 102, false).getDownloadState());

        AppRunner.settle(100);
        audio.findViewById(R.id.ib_course_list).performClick();
        // The popup is opened again, and a fresh list is read from the new popup window.
        row(popupList(), 2).findViewById(R.id.iv_download_state).performClick();
        assertEquals("您还未购买该课程", ShadowToast.getTextOfLatestToast());
        // No service intent is queued, so the locked row never asked for DownloadService; it only
        // showed the not-purchased toast.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void myDownloadsGroupTheDownloadsAndTheDetailListsAGroupsLessons() throws Exception {
        Activity audio = lesson(2, 0);
        audio.findViewById(R.id.tv_download_state).performClick();
        download();
        AppRunner.settle(100);
        audio.findViewById(R.id.ib_course_list).performClick();
        row(popupList(), 1).findViewById(R.id.iv_download_state).performClick();
        download();
        interviewArticle().findViewById(R.id.tv_download_state).performClick();
        download();

        Activity mine = AppRunner.fromUserCentre("我的下载");
        List<String> courses = AppRunner.page(mine, "学堂", 0);
        // The course group shows its title, its subtitle and the sum of its lessons. 0.38M plus
        // 0.50M gives 0.88M, and two downloaded lessons give 2节课.
        assertTrue(courses.toString(), courses.containsAll(Arrays.asList("21天好习惯养成", "每天十分钟，习惯自然成", "0.88M       2节课")));
        AppRunner.page(mine, "访谈", 1);
        RecyclerView interviews = list(mine, 1);
        // The one interview article forms a single interview group, whose detail lists that one
        // article.
        assertEquals(1, interviews.getAdapter().getItemCount());
        interviews.getChildAt(0).performClick();
        assertTrue(AppRunner.texts(AppRunner.next(mine)).containsAll(Arrays.asList("对话儿童心理专家", "已下载1节", "情绪背后的需要")));

        list(mine, 0).getChildAt(0).performClick();
        Activity detail = AppRunner.next(mine);
        assertEquals(DownloadDetailActivity.class, detail.getClass());
        // The detail lists both lessons of the group with their own sizes.
        assertTrue(AppRunner.texts(detail).containsAll(Arrays.asList("21天好习惯养成", "已下载2节", "习惯的力量", "用图表记录进步", "0.38M", "0.50M")));
    }

    @Test
    public void deletingADownloadRemovesItsFileAndRecordAndTheListsUpdate() throws Exception {
        interviewArticle().findViewById(R.id.tv_download_state).performClick();
        download();
        File file = new File(StorageConfig.chatShowDir, stored(1, 5011, true).getFileName());
        Activity mine = AppRunner.fromUserCentre("我的下载");
        assertFalse(AppRunner.page(mine, "访谈", 1).contains("暂无数据"));
        list(mine, 1).getChildAt(0).performClick();
        Activity detail = AppRunner.next(mine);
        RecyclerView items = detail.findViewById(R.id.rv_container);
        // The delete icon is read from child 1. After the delete the adapter still holds one item,
        // the one at position 0.
        items.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        AppRunner.settle(300);
        assertFalse(file.exists());
        // Both the file in chatShowDir and the AudioEntity row are gone.
        assertNull(stored(1, 5011, true));
        assertEquals(1, items.getAdapter().getItemCount());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mine);
        // Pausing and resuming My downloads makes its interview page show the empty text, so the
        // page was refreshed on resume.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        assertTrue(AppRunner.page(mine, "访谈", 1).contains("暂无数据"));
    }

    @Test
    public void aDownloadMadeWhileMyDownloadsWasEmptyShowsWhenItComesBack() throws Exception {
        Activity mine = AppRunner.fromUserCentre("我的下载");
        assertTrue(AppRunner.page(mine, "访谈", 1).contains("暂无数据"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(mine);
        interviewArticle().findViewById(R.id.tv_download_state).performClick();
        download();
        // The download happens while My downloads is paused, and the resume must bring it into the
        // list that showed the empty text.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        assertFalse(AppRunner.page(mine, "访谈", 1).contains("暂无数据"));
        // Beyond having the item, the list itself must be visible again, because the empty state
        // was showing when the screen paused.
        assertEquals(View.VISIBLE, list(mine, 1).getVisibility());
        assertEquals(1, list(mine, 1).getAdapter().getItemCount());
    }

    @Test
    public void aDownloadedLessonPlaysFromItsFile() throws Exception {
        lesson(0, 0).findViewById(R.id.tv_download_state).performClick();
        download();
        Activity mine = AppRunner.fromUserCentre("我的下载");
        AppRunner.page(mine, "学堂", 0);
        list(mine, 0).getChildAt(0).performClick();
        Activity detail = AppRunner.next(mine);
        ((RecyclerView) detail.findViewById(R.id.rv_container)).getChildAt(1).performClick();
        Activity audio = AppRunner.next(detail);
        AppRunner.settle(2000);
        assertEquals(AudioActivity.class, audio.getClass());
        assertTrue(AppRunner.texts(audio).containsAll(Arrays.asList("孩子为什么会发脾气", "已下载")));
        // The player is given the cache file in courseDir, not a URL, so playback comes from the
        // download.
        assertEquals(new File(StorageConfig.courseDir, "1_101.cache").getPath(), playerSource());
        assertTrue(GTApplication.getInstance().getPlayer().isPlaying());
        assertEquals(60000, GTApplication.getInstance().getPlayer().getDuration());
    }

    // ---- helpers ----

    /** The device starts the download service the app asked for; the download then runs. */
    private static void download() throws Exception {
        // getNextStartedService removes the intent it returns. Each download() therefore consumes
        // exactly one service start, and fails if the last action started none.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), intent.getComponent().getClassName());
        // startCommand(0, 1) calls onStartCommand with flags 0 and start id 1, on an instance
        // built just for this call.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        AppRunner.settle(1500);
    }

    /** The home screen's course card at this position, its lesson tab, the lesson at this row. */
    private static Activity lesson(int course, int lesson) throws Exception {
        Activity main = AppRunner.mainScreen();
        ((RecyclerView) main.findViewById(R.id.rv_course)).getChildAt(course).performClick();
        Activity detail = AppRunner.next(main);
        AppRunner.settle(1500);
        ViewPager pager = detail.findViewById(R.id.id_view_pager);
        // Item 1 is selected first so its page is laid out. The rows are then read from the
        // pager's second child view.
        pager.setCurrentItem(1);
        AppRunner.settle(1000);
        row((RecyclerView) pager.getChildAt(1).findViewById(R.id.rv_container), lesson).performClick();
        Activity audio = AppRunner.next(detail);
        AppRunner.settle(2000);
        return audio;
    }

    /** The first article of interview 1, from its detail screen (the intent its list builds). */
    private static Activity interviewArticle() throws Exception {
        Activity detail = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), ChatShowDetailActivity.class).putExtra("resId", 1));
        AppRunner.settle(1000);
        detail.findViewById(R.id.btn_listen).performClick();
        Activity audio = AppRunner.next(detail);
        AppRunner.settle(1500);
        return audio;
    }

    private static RecyclerView popupList() throws Exception {
        // Waits before reading the latest popup window, so the popup opened by the last tap is the
        // one found.
        AppRunner.settle(300);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_container);
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // A row is bound only after the list scrolls to it and lays out. Without the settle,
        // findViewHolderForAdapterPosition would give null.
        list.scrollToPosition(position);
        AppRunner.settle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of My downloads' page at this position. */
    private static RecyclerView list(Activity mine, int position) {
        // Fragments are found by the android:switcher:<pager id>:<position> tag that
        // FragmentPagerAdapter gives them. A page not yet created has no fragment, and this fails.
        return ((FragmentActivity) mine).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).getView().findViewById(R.id.rv_container);
    }

    private static AudioEntity stored(int parentId, int audioId, boolean interview) {
        return AudioEntityHelper.queryAudio(GTApplication.getInstance().getDaoSession().getAudioEntityDao(), parentId, audioId, interview);
    }

    /** The source the (stand-in) media player was handed. */
    private static String playerSource() throws Exception {
        // getDeclaredField looks only in the player's own class, not its superclasses. The private
        // dataSource field is read by reflection.
        Field source = GTApplication.getInstance().getPlayer().getClass().getDeclaredField("dataSource");
        source.setAccessible(true);
        return (String) source.get(GTApplication.getInstance().getPlayer());
    }
}
