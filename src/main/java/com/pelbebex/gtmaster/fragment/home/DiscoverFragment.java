/*
 * Shows a tab strip above a ViewPager of child pages. onCreateView binds the views, casts the host
 * to MainActivity and sets its title bar, then builds the indicator before attaching the pager
 * adapter. FragmentFactory.getMainTabTitles supplies both the tab count and the titles.
 * ViewPagerHelper.bind ties the strip and the pager together.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.adapter.TypedFragmentPagerAdapter;
import com.pelbebex.gtmaster.base.BaseFragment;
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
 * 发现
 */
@Deprecated
public class DiscoverFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private MainActivity mActivity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discover,container,false);
        ButterKnife.bind(this,rootView);
        // Throws ClassCastException if any other activity hosts this fragment; mActivity supplies
        // the colours, sizes and title bar.
        mActivity = (MainActivity) getActivity();
        setActivityTitle();
        initViews();
        return rootView;
    }

    private void initViews(){
        initMagicIndicator();
        setupViewPager();
    }

    private void setupViewPager() {
        // Pages come from TypedFragmentPagerAdapter, created with type 21 and the child fragment
        // manager, so they are nested in this fragment.
        TypedFragmentPagerAdapter adapter = new TypedFragmentPagerAdapter(getChildFragmentManager(), 21);
        // Keeping count minus one pages offscreen keeps every tab alive; with 4 titles the limit
        // is 3, so switching rebuilds no page.
        mViewPager.setOffscreenPageLimit(FragmentFactory.getMainTabTitles().length -1);
        mViewPager.setAdapter(adapter);
    }

    private void setActivityTitle() {
        mActivity.setTitleBar(3, this.getString(R.string.navigation_discover));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode spreads the tabs across the full width instead of scrolling them.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FragmentFactory.getMainTabTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(mActivity.getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(mActivity.getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.setText(FragmentFactory.getMainTabTitles()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(mActivity.getResources().getColor(R.color.color_8100));
                linePagerIndicator.setMode(1);
                // A 2 dp line is converted to pixels for the screen density.
                linePagerIndicator.setLineHeight(AppUtils.dpToPx(mActivity, 2.0F));
                return linePagerIndicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Binding relays the pager's scrolling and page selection to the indicator, which moves
        // the line and the colour transition.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
