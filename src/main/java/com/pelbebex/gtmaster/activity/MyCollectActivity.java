/*
 * Shows the user's collections either as a single DiscoverChildFragment page or as a tabbed
 * ViewPager. The noTopNavigation extra picks the layout. When it is true, preferItemPosition picks
 * the fragment's content and title. Otherwise, including when there are no extras, the
 * second-navigation layout gets a MagicIndicator tab bar bound to a ViewPager filled by
 * TypedFragmentPagerAdapter with type 20. The tab count and the pager's offscreen limit both come
 * from FragmentFactory.getCourseTabTitles.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.TypedFragmentPagerAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.fragment.discover.DiscoverChildFragment;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.view.MyColorTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyCollectActivity extends BaseActivity {
    private final static String LOG_TAG = MyCollectActivity.class.getName();
    @Nullable
    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;
    @Nullable
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @Nullable
    @BindView(R.id.view_gap)
    View mGapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is chosen from the extras, so setContentView is called in initContentView
        // rather than here.
        initContentView();
    }

    private void initContentView() {
        Bundle bundle = getIntent().getExtras();
        int preferItemPosition = 0;
        if (bundle != null) {
            preferItemPosition = bundle.getInt("preferItemPosition");
            // A missing key counts as false, so extras without it still get the tabbed layout.
            boolean is = bundle.getBoolean("noTopNavigation", false);
            if (is) {
                setContentView(R.layout.general_frame_layout);
                ButterKnife.bind(this);
                Logger.debug(LOG_TAG, "------preferItemPosition:" + preferItemPosition);
                showCollectPage(preferItemPosition);
                // The early return skips setupIndicator and setupViewPager, which dereference
                // mIndicator and mViewPager.
                return;
            } else {
                // 绑定控制和模型元素
                setContentView(R.layout.general_second_navigation_layout);
                ButterKnife.bind(this);
                setTitleBar(20, "我的收藏");
            }
        } else {
            setContentView(R.layout.general_second_navigation_layout);
            ButterKnife.bind(this);
            setTitleBar(20, "我的收藏");
        }
        setupIndicator();
        setupViewPager();
    }

    @Deprecated
    private void showCollectPage(int preferItemPosition) {
        String title = "";
        if (preferItemPosition == 0) {
            title = "我的图书";
        } else if (preferItemPosition == 1) {
            title = "我的影视";
        } else {
            title = "我的App";
        }

        setTitleBar(20, title);
        DiscoverChildFragment fragment = new DiscoverChildFragment();
        fragment.loadPreferPosition(preferItemPosition);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.id_content, fragment);
        // Committing with state loss allowed keeps the transaction from being refused if the state
        // has already been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar instead of letting it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FragmentFactory.getCourseTabTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView myColorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                myColorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_2B33));
                myColorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_8100));
                myColorTransitionPagerTitleView.setText(FragmentFactory.getCourseTabTitles()[index]);
                // A tap moves the pager to that tab. ViewPagerHelper.bind below moves the
                // indicator back in step when the page is swiped.
                myColorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return myColorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(getResources().getColor(R.color.color_8100));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(AppUtils.dpToPx(MyCollectActivity.this, 2.0f));
                return linePagerIndicator;
            }
        });

        mIndicator.setNavigator(commonNavigator);
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void setupViewPager() {
        TypedFragmentPagerAdapter adapter = new TypedFragmentPagerAdapter(getSupportFragmentManager(), 20);
        // The limit covers every other tab, e.g. 4 titles give 3, so all pages stay loaded instead
        // of being rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(FragmentFactory.getCourseTabTitles().length - 1);
        mViewPager.setAdapter(adapter);
    }
}
