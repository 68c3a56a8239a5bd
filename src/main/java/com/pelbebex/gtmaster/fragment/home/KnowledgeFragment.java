/*
 * Shows a tabbed pager of course sections under a strip of tab titles. onCreateView inflates and
 * binds the layout, then initData reads the launch arguments, sets the host activity's title bar,
 * builds the title strip, and finally attaches the pager adapter and selects the starting tab. The
 * strip and the pager are bound together, so tapping a title turns the pager and swiping recolours
 * the titles.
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
import com.pelbebex.gtmaster.adapter.TypedFragmentPagerAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.BaseFragment;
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

public class KnowledgeFragment extends BaseFragment {
    private static final String TAG = KnowledgeFragment.class.getName();
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * The host is cast in onCreateView; a host that is not a BaseActivity throws
     * ClassCastException there.
     */
    private BaseActivity activity;
    /**
     * The tab to open first, taken from the "positionInKnowledge" argument; it is 0 when no
     * arguments are given.
     */
    private int initialPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        ButterKnife.bind(this, view);
        // This must be set before initData, which uses it for the title bar and for the strip's
        // colours and sizes.
        activity = (BaseActivity) getActivity();
        initData();
        return view;
    }

    private void initData() {
        // The title bar mode is 2 when the "isHomeNavigation" argument is true, and 0 otherwise,
        // including when there are no arguments.
        boolean committed = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            initialPosition = bundle.getInt("positionInKnowledge");
            committed = bundle.getBoolean("isHomeNavigation");
        }
        Logger.log(TAG, "bundle---->" + bundle);
        activity.setTitleBar(committed ? 2 : 0, getString(R.string.navigation_read));
        initIndicator();
        initViewPager();
    }


    private void initViewPager() {
        TypedFragmentPagerAdapter adapter = new TypedFragmentPagerAdapter(getChildFragmentManager(), 2);
        // Setting the limit to the tab count minus one keeps every tab once it is created; with
        // four titles the limit is 3.
        mViewPager.setOffscreenPageLimit(FragmentFactory.getCourseTabTitles().length - 1);
        mViewPager.setAdapter(adapter);
        // A position that is out of range is ignored and the pager stays on tab 0; for example,
        // with three titles a position of 5 is skipped.
        if (initialPosition < FragmentFactory.getCourseTabTitles().length) {
            mViewPager.setCurrentItem(initialPosition);
        }
    }

    private void initIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The strip's title count and the pager's limit both come from getCourseTabTitles,
                // so title i labels page i only while the type-2 adapter yields that many pages.
                return FragmentFactory.getCourseTabTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.setText(FragmentFactory.getCourseTabTitles()[index]);
                // index is captured for each title, so each tap jumps to its own page.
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
                linePagerIndicator.setColors(activity.getResources().getColor(R.color.color_8100));
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(AppUtils.dpToPx(activity, 2.0F));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The pager's scroll and selection events are forwarded to the strip so that the colours
        // and the line follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
