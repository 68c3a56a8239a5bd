/*
 * Robolectric tests for the interview list on the read tab, an interview's detail screen, its
 * favourite toggle, the audio screen its articles open, and the comment form there. Screens are
 * reached either by clicks from the main screen or by starting ChatShowDetailActivity with a resId
 * extra, with AppRunner.settle before any texts are read. This class has its own click, which
 * walks the view tree depth-first and clicks the first match. Its find searches fragments and
 * their child fragments recursively for one of a given class.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.LoginActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.fragment.chatshow.ChatShowListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The interview list, an interview's detail, its articles' audio and comments. */
@RunWith(RobolectricTestRunner.class)
public class InterviewJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh AppRunner.server() call; tests that need a user log in
        // themselves.
        AppRunner.server();
    }

    @Test
    public void interviewListPagesAndOpensTheDetailOnceLoggedIn() throws Exception {
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_read).performClick();
        AppRunner.settle(300);
        click(main.getWindow().getDecorView(), "访谈");
        AppRunner.settle(1500);
        // The interview list is reached through the fragment's mRecyclerView field, found by
        // searching every fragment for a ChatShowListFragment.
        RecyclerView list = find((FragmentActivity) main, ChatShowListFragment.class).mRecyclerView;
        assertEquals("第1期", AppRunner.texts(list).get(0));
        list.smoothScrollToPosition(9);
        // smoothScrollToPosition animates on the main looper. Idling it for two seconds lets the
        // scroll finish and reach the list's end, where the next page is asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppRunner.settle(1000);
        // The eleventh issue is on a later page, so it is shown only after paging.
        assertTrue(AppRunner.texts(list).contains("第11期"));

        list.scrollToPosition(0);
        AppRunner.settle(300);
        list.getChildAt(0).performClick();
        // The first tap is made while logged out and opens LoginActivity. After login, the same
        // row opens the detail screen.
        assertEquals(LoginActivity.class, AppRunner.next(main).getClass());
        AppRunner.login("13800000001", "lele2018");
        list.getChildAt(0).performClick();
        Activity detail = AppRunner.next(main);
        AppRunner.settle(1000);
        List<String> texts = AppRunner.texts(detail.getWindow().getDecorView());
        assertTrue(texts.containsAll(Arrays.asList("对话儿童心理专家", "李静", "情绪背后的需要", "父母如何自我觉察", "听众问答")));
    }

    @Test
    public void collectButtonTogglesTheInterviewInMyFavourites() throws Exception {
        Activity main = AppRunner.mainScreen();
        AppRunner.login("13800000001", "lele2018");
        // The detail screen is started directly with the intent the list would build for interview
        // 1.
        Activity detail = AppRunner.start(detailIntent(1));
        AppRunner.settle(1000);
        detail.findViewById(R.id.tv_collect_state).performClick();
        AppRunner.settle(800);
        // Each check goes back through the user centre, so the favourites screen is opened fresh
        // and shows the current state.
        assertTrue(myFavouriteInterviews(main).contains("第1期"));
        detail.findViewById(R.id.tv_collect_state).performClick();
        AppRunner.settle(800);
        assertFalse(myFavouriteInterviews(main).contains("第1期"));
    }

    @Test
    public void interviewArticleOpensTheAudioScreenInInterviewMode() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity audio = openFirstArticle();
        assertTrue(AppRunner.texts(audio.getWindow().getDecorView()).contains("情绪背后的需要"));
        // The player reports a 60000 ms duration and is playing, so the first article's audio was
        // loaded and started.
        assertEquals(60000, GTApplication.getInstance().getPlayer().getDuration());
        assertTrue(GTApplication.getInstance().getPlayer().isPlaying());
        audio.findViewById(R.id.ib_next_audio).performClick();
        AppRunner.settle(1000);
        // The next-audio button moves to the second article in the same screen.
        assertTrue(AppRunner.texts(audio.getWindow().getDecorView()).contains("父母如何自我觉察"));
    }

    @Test
    public void interviewCommentIsCheckedSentAndListed() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity audio = openFirstArticle();
        audio.findViewById(R.id.btn_comment).performClick();
        EditText content = audio.findViewById(R.id.et_content);
        AppRunner.settle(100);
        audio.findViewById(R.id.tv_submit).performClick();
        // The toast texts come from the app's own resources, so the assertions follow those
        // strings.
        assertEquals(audio.getString(R.string.please_input_content), ShadowToast.getTextOfLatestToast());
        // A one-character text is too short and is refused with the second toast.
        content.setText("好");
        AppRunner.settle(100);
        audio.findViewById(R.id.tv_submit).performClick();
        assertEquals(audio.getString(R.string.content_is_short), ShadowToast.getTextOfLatestToast());
        content.setText("情绪要被看见，说得真好");
        AppRunner.settle(100);
        audio.findViewById(R.id.tv_submit).performClick();
        AppRunner.settle(1000);
        assertTrue(comments(audio).contains("情绪要被看见，说得真好"));
        // Restarting the same intent shows the comment in a new screen, and it is also listed
        // under My comments on the interview page, index 1.
        assertTrue(comments(AppRunner.start(audio.getIntent())).contains("情绪要被看见，说得真好"));
        assertTrue(AppRunner.page(AppRunner.fromUserCentre("我的评论"), "访谈", 1).contains("情绪要被看见，说得真好"));
    }

    /** User centre, My favourites, its interview tab: the texts shown. */
    private static List<String> myFavouriteInterviews(Activity main) throws Exception {
        main.findViewById(R.id.navigation_user_center).performClick();
        AppRunner.settle(1000);
        ((RecyclerView) main.findViewById(R.id.rv_container)).scrollToPosition(8);
        AppRunner.settle(300);
        click(main.getWindow().getDecorView(), "我的收藏");
        Activity favourites = AppRunner.next(main);
        // The favourites screen's interview tab is picked by its text, and its whole window is
        // read after loading.
        click(favourites.getWindow().getDecorView(), "访谈");
        AppRunner.settle(1000);
        return AppRunner.texts(favourites.getWindow().getDecorView());
    }

    /** The texts of an audio screen's list, scrolled to its end. */
    private static List<String> comments(Activity audio) throws Exception {
        AppRunner.settle(1000);
        RecyclerView list = audio.findViewById(R.id.rv_container);
        // Scrolls to the last item so the newest comment at the end of the list is laid out before
        // the texts are read.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppRunner.settle(300);
        return AppRunner.texts(list);
    }

    private Activity openFirstArticle() throws Exception {
        // Storage-write permission is granted before the audio screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity detail = AppRunner.start(detailIntent(1));
        AppRunner.settle(1000);
        detail.findViewById(R.id.btn_listen).performClick();
        Activity audio = AppRunner.next(detail);
        assertEquals(AudioActivity.class, audio.getClass());
        AppRunner.settle(1500);
        return audio;
    }

    /** The intent ChatShowListAdapter builds for a tapped interview. */
    private static Intent detailIntent(int interviewId) {
        return new Intent(RuntimeEnvironment.getApplication(), ChatShowDetailActivity.class).putExtra("resId", interviewId);
    }

    /** Clicks the first view showing this text, or its nearest clickable parent. */
    private static boolean click(View root, String text) {
        // A match climbs to the nearest clickable view, itself included, and returns
        // performClick's result. A false result lets the search go on among later views.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View view = root;
            while (!view.isClickable()) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first: each fragment is checked before its child fragments, and those before the
        // next sibling.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
            T found = find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
