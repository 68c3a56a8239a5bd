/*
 * Builds a tabbed screen: a MagicIndicator tab strip above a ViewPager whose pages come from
 * TypedFragmentPagerAdapter. onCreate binds the views and calls initViews. initViews reads an
 * optional start index from the extras, builds the strip, then builds the pager and jumps to that
 * index. Tab count and labels both come from FragmentFactory.getTalkTitles(). Taps on a title move
 * the pager through a click listener, and ViewPagerHelper makes pager scrolling move the
 * indicator.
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

public class LabNewActivity extends BaseActivity{

	@BindView(R.id.view_pager)
	ViewPager mViewPager;
	@BindView(R.id.magic_indicator)
	MagicIndicator magicIndicator;
	
	/**
	 * Defaults to 0 when there are no extras or no "position" key, so the first tab opens.
	 */
	private int position; //viewPager assigned position
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.gerenal_view_pager);
		ButterKnife.bind(this);
		setTitleBar(0, "研究所");
		initViews();
	}

	private void initViews() {
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			position = bundle.getInt("position");
		}
		
		// The strip's navigator is set before the pager's adapter; the strip reads its count from
		// the title list, not from the adapter.
		setupIndicator();
        setupViewPager(bundle);
	}
	
	private void setupViewPager(Bundle bundle) {
    	FragmentManager fm = getSupportFragmentManager();
    	// The adapter gets the same extras bundle, which may be null. What it does with that
    	// bundle and with the constant 13 is decided inside TypedFragmentPagerAdapter.
    	TypedFragmentPagerAdapter adapter = new TypedFragmentPagerAdapter(fm, 13, bundle);
    	// A limit of length-1 pages on each side keeps every page alive once it is created. For
    	// example, 4 titles give a limit of 3, so no page is destroyed while swiping.
    	mViewPager.setOffscreenPageLimit(FragmentFactory.getTalkTitles().length-1);
    	mViewPager.setAdapter(adapter);
		// Called after setAdapter so the index refers to real pages; ViewPager clamps an index
		// past the last page to the last page.
		mViewPager.setCurrentItem(position);
    }

	private void setupIndicator() {
		CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the strip's width instead of making it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FragmentFactory.getTalkTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView simplePagerTitleView = new MyColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_2B33));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_8100));
                simplePagerTitleView.setText(FragmentFactory.getTalkTitles()[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_8100));
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // 2dp is converted to pixels so the underline keeps the same physical thickness on
                // every screen density.
                indicator.setLineHeight(AppUtils.dpToPx(LabNewActivity.this, 2.0F));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Bound after setNavigator so that pager scroll and selection events drive the underline
        // and the title colour changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
	}
}
