/*
 * Robolectric UI tests for the course-filter screen, run against the test server that setUp starts
 * before each test. A test reaches the screen either from the main screen's knowledge tab or by
 * starting it directly through openFilter. It then taps views found by their label text, using the
 * SearchJobsTest helpers, waits with AppRunner.settle, and compares the titles that courses()
 * reads out of the result list. The expected counts and titles come from the server's data.
 */
package com.pelbebex.gtmaster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbebex.gtmaster.AppRunner;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.FilterCourseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The course filter screen. */
@RunWith(RobolectricTestRunner.class)
public class CourseFilterJobsTest {

    @Before
    public void setUp() throws Exception {
        // Only starts the server and does not log in, so tests that need an account call
        // AppRunner.login themselves before opening any screen.
        AppRunner.server();
    }

    @Test
    public void theCourseListsFilterOpensTheFilterScreenAndACourseOpensItsDetail() throws Exception {
        AppRunner.login("13800000001", "lele2018");
        Activity main = AppRunner.mainScreen();
        main.findViewById(R.id.navigation_read).performClick();
        AppRunner.settle(1500);
        // The filter entry is found by its visible label, searching the whole window, not by id.
        SearchJobsTest.tap(main.getWindow().getDecorView(), "筛选课程");
        // AppRunner.next(main) yields the activity that main started, which must be the filter
        // screen.
        Activity filter = AppRunner.next(main);
        assertEquals(FilterCourseActivity.class, filter.getClass());
        AppRunner.settle(1500);
        assertTrue(AppRunner.texts(filter.findViewById(R.id.magic_indicator2))
                .containsAll(Arrays.asList("全部分类", "亲子教育", "学科启蒙", "兴趣培养")));
        // Ten titles is the first page; after scrolling, the second test sees 12, so the next page
        // adds two.
        assertEquals(10, courses(filter).size());
        SearchJobsTest.row(list(filter), 0).performClick();
        Activity detail = AppRunner.next(filter);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        // Tapping row 0 passes resId 1 to the detail screen, so list position 0 maps to course id
        // 1.
        assertEquals(1, detail.getIntent().getIntExtra("resId", 0));
    }

    @Test
    public void categoriesAndAgeListTheMatchingCourses() throws Exception {
        Activity filter = openFilter();
        SearchJobsTest.tap(filter.findViewById(R.id.magic_indicator2), "学科启蒙");
        AppRunner.settle(1000);
        assertEquals(Arrays.asList("英语启蒙从儿歌开始", "玩出来的数学思维", "小学语文预备课", "在家做科学实验"), courses(filter));
        // The tag row only becomes visible once a category is chosen, and the next tap searches
        // inside it.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.custom_tag_layout).getVisibility());
        SearchJobsTest.tap(filter.findViewById(R.id.custom_tag_layout), "数学思维");
        AppRunner.settle(1000);
        // Each filter narrows the previous result: four courses in the category, two with the tag,
        // then one once the age is added.
        assertEquals(Arrays.asList("玩出来的数学思维", "在家做科学实验"), courses(filter));
        chooseAge(filter, "9-12");
        // The label echoes the confirmed age, in the format the app builds from the popup choice.
        assertEquals("已选9-12岁", ((TextView) filter.findViewById(R.id.tv_chose_age)).getText().toString());
        assertEquals(Arrays.asList("在家做科学实验"), courses(filter));
    }

    @Test
    public void choosingAnAgeAfterPagingListsItsCoursesFromTheFirstPage() throws Exception {
        Activity filter = openFilter();
        SearchJobsTest.scrollToEnd(list(filter));
        AppRunner.settle(1000);
        assertEquals(12, courses(filter).size());
        chooseAge(filter, "0-3");
        // Nine is checked after twelve were loaded, so choosing an age must replace the paged list
        // rather than filter or append to it.
        assertEquals(9, courses(filter).size());
    }

    @Test
    public void theRecommendedTabAsksTheUsersListThenListsTheOthersFirst() throws Exception {
        // Login comes before openFilter because the recommended tab asks for the logged-in user's
        // list.
        AppRunner.login("13800000001", "lele2018");
        Activity filter = openFilter();
        SearchJobsTest.tap(filter.findViewById(R.id.magic_indicator), "推荐");
        AppRunner.settle(1500);
        List<String> shown = courses(filter);
        assertEquals(12, shown.size());
        assertEquals(Arrays.asList("小学语文预备课", "在家做科学实验", "读懂孩子的情绪"), shown.subList(0, 3));
        SearchJobsTest.tap(filter.findViewById(R.id.magic_indicator), "全部");
        AppRunner.settle(1500);
        // Switching back restores the first course of the unpersonalised order, which the
        // recommended tab had moved down.
        assertEquals("读懂孩子的情绪", courses(filter).get(0));
    }

    // ---- helpers ----

    /** The filter screen, started with the intent ChoseCourseView builds. */
    private static Activity openFilter() throws Exception {
        // The screen is started with no extras, so it opens on its default category and no age.
        Activity filter = AppRunner.start(new Intent(RuntimeEnvironment.getApplication(), FilterCourseActivity.class));
        AppRunner.settle(1500);
        return filter;
    }

    /** Picks an age in the age popup and confirms it. */
    private static void chooseAge(Activity filter, String age) throws Exception {
        SearchJobsTest.tap(filter.getWindow().getDecorView(), "年龄");
        View popup = AppRunner.popup().getContentView();
        // The popup's content view is taken first and the wait follows, so the age and confirm
        // taps find laid-out views.
        AppRunner.settle(300);
        SearchJobsTest.tap(popup, age);
        SearchJobsTest.tap(popup, "确定");
        AppRunner.settle(1000);
    }

    private static RecyclerView list(Activity filter) {
        return filter.findViewById(R.id.rv_container);
    }

    /** The titles of all courses in the list, scrolling through it. */
    private static List<String> courses(Activity filter) {
        RecyclerView list = list(filter);
        List<String> titles = new ArrayList<>();
        // A hidden list counts as empty. The item count is re-read on each pass, and row() scrolls
        // to each position so its view holder exists.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getItemCount(); i++) {
            TextView title = SearchJobsTest.row(list, i).findViewById(R.id.tv_title);
            // Rows whose layout has no title view are skipped, so the result holds course titles
            // only.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
