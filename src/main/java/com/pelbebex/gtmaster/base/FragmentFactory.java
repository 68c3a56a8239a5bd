/*
 * Builds the fragments for the app's tabbed screens from a tab index or page type, attaching an
 * argument Bundle where one is needed, and returns fixed arrays of tab titles. Most creators
 * return null for an index outside their cases. createReadFragment, createCommentFragment and
 * createMasterChildFragment build their fragment for any input.
 */
package com.pelbebex.gtmaster.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.pelbebex.gtmaster.fragment.chatshow.ChatShowListFragment;
import com.pelbebex.gtmaster.fragment.comment.CommentChildFragment;
import com.pelbebex.gtmaster.fragment.course.CourseProfileFragment;
import com.pelbebex.gtmaster.fragment.course.LessonListFragment;
import com.pelbebex.gtmaster.fragment.discover.DiscoverChildFragment;
import com.pelbebex.gtmaster.fragment.download.ChatShowFragment;
import com.pelbebex.gtmaster.fragment.download.CourseFragment;
import com.pelbebex.gtmaster.fragment.home.CourseListFragment;
import com.pelbebex.gtmaster.fragment.home.HomeFragment;
import com.pelbebex.gtmaster.fragment.home.KnowledgeFragment;
import com.pelbebex.gtmaster.fragment.home.MasterFragment;
import com.pelbebex.gtmaster.fragment.home.NewReadFragment;
import com.pelbebex.gtmaster.fragment.home.UserCenterFragment;
import com.pelbebex.gtmaster.fragment.lab.LabFragment;
import com.pelbebex.gtmaster.fragment.master.MasterChildFragment;
import com.pelbebex.gtmaster.fragment.read.ReadChildFragment;
import com.pelbebex.gtmaster.fragment.record.BalanceRecordFragment;

public class FragmentFactory {

    public static Fragment createMainFragment(int index) {
        Fragment fragment = null;
        // Only index 1 gets arguments; for the other tabs args stays null and setArguments is
        // skipped.
        Bundle args = null;
        switch (index) {
            case 0:
                fragment = new HomeFragment();
                break;
            case 1:
                fragment = new KnowledgeFragment();
                args = new Bundle();
                // Only this case sets isHomeNavigation; a KnowledgeFragment created anywhere else
                // in this class gets no such key.
                args.putBoolean("isHomeNavigation",true);
                break;
            case 2:
                fragment = new MasterFragment();
                break;
            case 3:
                fragment = new UserCenterFragment();
                break;
        }
        if (fragment != null && null != args) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    public static Fragment createDiscoverFragment(int pageType) {
        Fragment childFragment = null;
        switch (pageType) {
            // Page types 0 to 2 all share DiscoverChildFragment and differ only by the pageType
            // argument; any other value yields null.
            case 0:
            case 1:
            case 2:
                childFragment = new DiscoverChildFragment();
                break;
        }
        if (null != childFragment) {
            Bundle args = new Bundle();
            args.putInt("pageType", pageType);
            // fromPrefer is true for every fragment built here.
            args.putBoolean("fromPrefer", true);
            childFragment.setArguments(args);
        }
        return childFragment;
    }

    public static Fragment createReadFragment(int tagId) {
        ReadChildFragment readFragment = new ReadChildFragment();
        Bundle args = new Bundle();
        args.putInt("tagId", tagId);
        readFragment.setArguments(args);
        return readFragment;
    }

    /**
     * index picks the fragment class (0 course list, 1 chat show list, 2 new read), while pageType
     * is passed through unchanged as an argument.
     */
    public static Fragment createListFragment(int index, int pageType) {
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new CourseListFragment();
                break;
            case 1:
                fragment = new ChatShowListFragment();
                break;
            case 2:
                fragment = new NewReadFragment();
                break;
        }
        if (null != fragment) {
            Bundle args = new Bundle();
            args.putInt("pageType", pageType);
            fragment.setArguments(args);
        }
        return fragment;
    }

    public static Fragment createCourseDetailFragment(int index) {
        BaseFragment fragment = null;
        // No arguments are attached here; createCourseDetailFragmentWithArgs is the variant that
        // passes a Bundle through.
        switch (index) {
            case 0:
                fragment = new CourseProfileFragment();
                break;
            case 1:
                fragment = new LessonListFragment();
                break;
        }
        return fragment;
    }

    public static Fragment createBalanceRecordFragment(int position){
        Fragment fragment = null;
        switch (position){
            case 0:
            case 1:
                fragment = new BalanceRecordFragment();
                break;
        }
        // Positions 0 and 1 both create BalanceRecordFragment, so the position argument is the
        // only thing that differs between the two.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static Fragment createLabFragment(int position, Bundle args) {
        Fragment fragment = null;
        switch (position) {
            case 0:
            case 1:
                fragment = new LabFragment();
                break;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        // Only isFromMyJoinLab is copied from args, and a missing key reads as false. When args is
        // null the key is left out entirely.
        if (null != args) {
            boolean isFromMyJoinLab = args.getBoolean("isFromMyJoinLab");
            bundle.putBoolean("isFromMyJoinLab", isFromMyJoinLab);
        }
        if (fragment != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    public static Fragment createCommentFragment(int pageType) {
        CommentChildFragment fragment = new CommentChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        // isFromUserCenter is true for every comment fragment built here.
        bundle.putBoolean("isFromUserCenter", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment createDownloadFragment(int position){
        // Both results are LazyFragments, whose lazyLoad runs each time setUserVisibleHint reports
        // them visible.
        LazyFragment fragment = null;
        switch (position){
            case 0:
                fragment = new CourseFragment();
                break;
            case 1:
                fragment = new ChatShowFragment();
                break;
        }
        return fragment;
    }

    public static MasterChildFragment createMasterChildFragment(int position,boolean isAttention){
        // Always builds a new fragment, storing position and isAttention as arguments whatever
        // their values.
        MasterChildFragment fragment = new MasterChildFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAttention",isAttention);
        bundle.putInt("position",position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static BaseFragment createCourseDetailFragmentWithArgs(int pageType, Bundle args) {
        BaseFragment fragment = null;
        switch (pageType) {
            case 0:
                fragment = new CourseProfileFragment();
                break;
            case 1:
                fragment = new LessonListFragment();
                break;
        }
        // Unlike the other creators, this one attaches the caller's Bundle as given instead of
        // building a new one.
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Every title getter builds a new array on each call, so a caller can modify the result
     * without affecting other callers.
     */
    public static String[] getMainTabTitles() {
        return new String[]{"图书", "影视", "App"};
    }

    public static final String[] getHomeTabTitles() {
        return new String[]{"课程", "访谈", "阅读", "头条"};
    }

    public static final String[] getCourseTabTitles() {
        return new String[]{"课程", "访谈", "阅读"};
    }

    public static final String[] getSchoolTabTitles() {
        return new String[]{"学堂", "访谈", "阅读"};
    }

    /**
     * Two entries, matching the two indices that createCourseDetailFragment accepts.
     */
    public static final String[] getCourseDetailTitles() {
        return new String[]{"课程详情", "课程列表"};
    }

    public static final String[] getTalkTitles() {
        return new String[]{"奇葩说", "大调查"};
    }

    /**
     * Two entries, matching positions 0 and 1 accepted by createBalanceRecordFragment.
     */
    public static final String[] getBalanceTitles() {
        return new String[]{"充值记录", "消费记录"};
    }

    public static final String[] getSchoolTabs() {
        return new String[]{"学堂", "访谈"};
    }

    public static final String[] getMasterTitles() {
        return new String[]{"大咖", "名师"};
    }

    /**
     * Two entries, built the same way as the other title getters.
     */
    public static String[] getFilterTitles() {
        return new String[]{"全部", "推荐"};
    }

}
