/*
 * Builds one read fragment per tag, passing the tag's id to FragmentFactory, and uses the tag's
 * name as the tab title. The page count follows the size of the tag list.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.model.ReadTagModel;

import java.util.List;

/**
 * @describe 阅读fragment适配器
 */

public class ReadTagPagerAdapter extends FragmentPagerAdapter {

    private List<ReadTagModel.ReadTagBean.ReadTagItemBean> readTags;

    public ReadTagPagerAdapter(FragmentManager fm, List<ReadTagModel.ReadTagBean.ReadTagItemBean> aTags) {
        super(fm);
        readTags = aTags;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // each tag's fragment is created once and then reused.
        return FragmentFactory.createReadFragment(readTags.get(position).getId());
    }

    @Override
    public int getCount() {
        return readTags.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return readTags.get(position).getName();
    }
}
