/*
 * Chooses, from one integer page type given at construction, three things: which FragmentFactory
 * method builds each page, which title array sets the page count, and which array entry becomes
 * each tab title. getItem, getCount and getPageTitle switch on the same type, so they must stay in
 * step. A type added to one switch but not the others gives a zero count, a null fragment or a
 * null title. The optional Bundle is handed only to the builders for types 13 and 37.
 */
package com.pelbebex.gtmaster.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbebex.gtmaster.base.FragmentFactory;

/**
 * 生成Fragment的Adapter
 */

public class TypedFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fixed for the adapter's life; only the values listed in the switches produce any pages.
     */
    private int pageType;
    /**
     * May be null when the two-argument constructor is used; only types 13 and 37 pass it on.
     */
    private Bundle args;


    public TypedFragmentPagerAdapter(FragmentManager fm, int pageType, Bundle args) {
        super(fm);
        this.pageType = pageType;
        this.args = args;
    }

    public TypedFragmentPagerAdapter(FragmentManager fm, int pageType) {
        // Delegates with null args, for page types whose builders take no Bundle.
        this(fm, pageType, null);
    }


    @Override
    public Fragment getItem(int position) {
        // Stays null for an unlisted type; getCount returns 0 for such types, so the pager does
        // not ask for them.
        Fragment fragment = null;

        switch (pageType) {
            // Types 2 and 20 share the list builder but pass their own type through, so the
            // builder can tell them apart.
            case 2:
                fragment = FragmentFactory.createListFragment(position, pageType);
                break;
            // Types 3 and 35 use the same builder and differ only in the boolean flag. They also
            // share the master title array in getCount and getPageTitle.
            case 3:
                fragment = FragmentFactory.createMasterChildFragment(position, false);
                break;
            case 13:
                fragment = FragmentFactory.createLabFragment(position, args);
                break;
            case 19:
                fragment = FragmentFactory.createDiscoverFragment(position);
                break;
            case 20:
                fragment = FragmentFactory.createListFragment(position, pageType);
                break;
            case 21:
                fragment = FragmentFactory.createBalanceRecordFragment(position);
                break;
            case 31:
                fragment = FragmentFactory.createCourseDetailFragment(position);
                break;
            case 33:
                fragment = FragmentFactory.createCommentFragment(position);
                break;
            case 34:
                fragment = FragmentFactory.createDownloadFragment(position);
                break;
            case 35:
                fragment = FragmentFactory.createMasterChildFragment(position, true);
                break;
            case 37:
                fragment = FragmentFactory.createCourseDetailFragmentWithArgs(position, args);
                break;

        }

        return fragment;
    }

    @Override
    public int getCount() {
        int count = 0;
        // The count must match the title array used in getPageTitle, or a title lookup runs past
        // the end of the array. For example, type 37 takes both its count and its titles from the
        // course detail titles, the same array as type 31.
        switch (pageType) {
            case 2:
                count = FragmentFactory.getCourseTabTitles().length;
                break;
            case 3:
            case 35:
                count = FragmentFactory.getMasterTitles().length;
                break;
            case 13:
                count = FragmentFactory.getTalkTitles().length;
                break;
            case 19:
                count = FragmentFactory.getMainTabTitles().length;
                break;
            case 20:
                count = FragmentFactory.getCourseTabTitles().length;
                break;
            case 21:
                count = FragmentFactory.getBalanceTitles().length;
                break;
            case 31:
                count = FragmentFactory.getCourseDetailTitles().length;
                break;
            case 33:
                count = FragmentFactory.getHomeTabTitles().length;
                break;
            case 34:
                count = FragmentFactory.getSchoolTabs().length;
                break;
            case 37:
                count = FragmentFactory.getCourseDetailTitles().length;
                break;
        }
        return count;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // The position indexes straight into the array, so it must be below the count that
        // getCount gave for the same type.
        String title = null;
        switch (pageType) {
            case 2:
                title = FragmentFactory.getCourseTabTitles()[position];
                break;
            case 3:
            case 35:
                title = FragmentFactory.getMasterTitles()[position];
                break;
            case 13:
                title = FragmentFactory.getTalkTitles()[position];
                break;
            case 19:
                title = FragmentFactory.getMainTabTitles()[position];
                break;
            case 20:
                title = FragmentFactory.getCourseTabTitles()[position];
                break;
            case 21:
                title = FragmentFactory.getBalanceTitles()[position];
                break;
            case 31:
                title = FragmentFactory.getCourseDetailTitles()[position];
                break;
            case 33:
                title = FragmentFactory.getHomeTabTitles()[position];
                break;
            case 34:
                title = FragmentFactory.getSchoolTabs()[position];
                break;
            case 37:
                title = FragmentFactory.getCourseDetailTitles()[position];
                break;
        }

        return title;
    }
}
