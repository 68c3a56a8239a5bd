/*
 * Builds a tab strip and a view pager for the comments screen and ties them together. The strip's
 * titles come from FragmentFactory.getHomeTabTitles() and the pages come from a
 * TypedFragmentPagerAdapter. onCreate must inflate and bind the layout before initViews runs,
 * because both setup steps use the bound views. Tapping a title moves the pager, and
 * ViewPagerHelper feeds pager scrolling back to the strip, so either side can drive the selection.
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
 * Shows the user's comments as pages of fragments under a tab strip, using pager type 33.
 */
public class MyCommentActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_second_navigation_layout);
        // Binding fills mViewPager and mIndicator; without it the setup steps below would hit null
        // fields.
        ButterKnife.bind(this);

        setTitleBar(19, "我的评论");
        initViews();
    }

    private void initViews() {

        setupIndicator();
        setupViewPager();
    }

    /**
     * 初始化标签指示器
     */
    private void setupIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count must match the pages the adapter makes for type 33, or a tab will
                // point at no page.
                return FragmentFactory.getHomeTabTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A title view is built for each index, drawn in one colour when idle and another
                // when selected, and shows the title at that index.
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.setText(FragmentFactory.getHomeTabTitles()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each listener keeps its own final index, so tapping the third title
                        // (index 2) shows page 2.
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
                // The underline height is given as 2 dp and converted to pixels so that it scales
                // with screen density.
                indicator.setLineHeight(AppUtils.dpToPx(MyCommentActivity.this, 2.0F));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Registers the strip with the pager so the underline and title colours follow swipes;
        // this happens before setupViewPager sets the adapter.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void setupViewPager() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        // The adapter gets the support fragment manager, which holds the page fragments, and 33
        // selects which set of pages it builds.
        TypedFragmentPagerAdapter pagerAdapter = new TypedFragmentPagerAdapter(fragmentManager, 33);
        // Keeps every page alive off screen, so with 4 titles the limit is 3 and no page is
        // rebuilt when switching tabs.
        mViewPager.setOffscreenPageLimit(FragmentFactory.getHomeTabTitles().length - 1);
        mViewPager.setAdapter(pagerAdapter);
    }
}
