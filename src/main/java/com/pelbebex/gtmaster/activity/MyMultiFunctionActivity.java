/*
 * Shows one of three tabbed lists, chosen by the integer pageType passed in the starting intent's
 * extras. onCreate binds the views and reads pageType. initTitles then picks the title bar text
 * and tab titles, and initPager builds the tab strip and pager only when titles were found. The
 * same pageType goes to TypedFragmentPagerAdapter, so it decides both the tab labels and the
 * pages, while the tab count comes from titles.length. A missing or unknown pageType leaves titles
 * null, which only logs an error and leaves the pager without an adapter.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.TypedFragmentPagerAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.view.MyColorTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * describe：记录、我的下载、我的关注
 */
public class MyMultiFunctionActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Stays 0 when the intent has no extras or no pageType key, since Bundle.getInt returns 0 for
     * a missing key, and 0 matches no branch in initTitles.
     */
    private int pageType;
    /**
     * Null until initTitles matches a pageType; the tab count, the title texts and the offscreen
     * limit all read it.
     */
    private String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerenal_view_pager);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }

        initTitles();
        initPager();
    }

    private void initTitles() {

        // 21 means records, 34 downloads, 35 follows; any other value sets neither title bar nor
        // titles.
        if (pageType == 21) {
            setTitleBar(0, "记录");
            titles = FragmentFactory.getBalanceTitles();
        } else if (pageType == 34) {
            setTitleBar(0, "我的下载");
            titles = FragmentFactory.getSchoolTabs();
        } else if (pageType == 35) {
            setTitleBar(0, "我的关注");
            titles = FragmentFactory.getMasterTitles();
        }
    }

    private void initPager() {

        // Guards both setup steps, which dereference titles; with an empty array, titles.length -
        // 1 would be -1.
        if (titles != null && titles.length != 0) {
            setupIndicator();
            setupViewPager();
        } else {
            Logger.error(TAG, "------pageType不合法----------");
        }
    }

    private void setupViewPager() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        TypedFragmentPagerAdapter pagerAdapter = new TypedFragmentPagerAdapter(fragmentManager, pageType);
        // Keeps every other page alive, e.g. three titles give a limit of 2, so switching tabs
        // does not rebuild pages.
        mViewPager.setOffscreenPageLimit(titles.length - 1);
        mViewPager.setAdapter(pagerAdapter);
    }

    private void setupIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reading titles here works only because setupIndicator is reached after the null
                // and length check in initPager.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the title at index 1 moves the pager to page 1;
                        // ViewPagerHelper.bind below carries swipes back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_8100));
                indicator.setMode(1);
                indicator.setLineHeight(AppUtils.dpToPx(MyMultiFunctionActivity.this, 2.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
