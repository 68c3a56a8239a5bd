/*
 * Loads a list of reading tags from the server and turns it into a tabbed pager, with one title in
 * the MagicIndicator strip and one child page per tag. onCreateView binds the views and starts the
 * request. The OkHttp callback reads the body on a background thread and passes the JSON to the UI
 * thread, where it is parsed. Depending on the result, the indicator row is either hidden or the
 * indicator and pager are built. The tags field is shared by the navigator adapter and the pager
 * adapter, so it must be filled before either of them is built.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.ReadTagPagerAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.model.ReadTagModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.view.MyColorTransitionPagerTitleView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@Deprecated
public class ReadFragment extends BaseFragment {

    @BindView(R.id.rl_indicator)
    RelativeLayout mRlIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mIndicator;

    private BaseActivity baseActivity;
    /**
     * Tag list with the extra leading tab already inserted. It is null until a non-empty response
     * has been applied, and both the indicator adapter and the pager adapter read it.
     */
    private List<ReadTagModel.ReadTagBean.ReadTagItemBean> tags;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read, container, false);
        ButterKnife.bind(this, view);
        // The host must be a BaseActivity or this cast throws. The stored reference is later used
        // for thread hops and for resources.
        baseActivity = (BaseActivity) getActivity();
        initData();
        return view;
    }

    private void initData() {
        requestReadTags();
    }

    private void requestReadTags() {
        ApiClient.getWithParams(ApiUrls.knowledgeTagUrl, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp callback thread, and only the resulting
                // string crosses over to the UI thread.
                final String json = response.body().string();
                logResponse(response, json);
                applyTagJson(json);
            }
        });
    }

    private void applyTagJson(final String json) {
        // Parsing and every view change run on the UI thread, because the bound views may only be
        // touched there.
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                ReadTagModel readTagModel = gson.fromJson(json, ReadTagModel.class);
                // Gson yields null for an empty body, so the indicator row is hidden instead of
                // working with a missing model.
                if (null == readTagModel) {
                    hideIndicator();
                } else {
                    applyTags(readTagModel);
                }
            }
        });
    }

    /**
     * Hides the indicator row when obj is missing or its list is empty; otherwise it prepares the
     * tab list and builds the views.
     */
    private void applyTags(ReadTagModel readTagModel) {
        ReadTagModel.ReadTagBean obj = readTagModel.getObj();
        if (null == obj) {
            hideIndicator();
        } else {
            List<ReadTagModel.ReadTagBean.ReadTagItemBean> list = obj.getList();
            if (AppUtils.isListEmpty(list)) {
                hideIndicator();
            } else {
                // Order matters here. The extra tab is added before the list is published in tags,
                // and tags is set before setupIndicator and setupViewPager, whose adapters read
                // it. For example, 3 server tags become 4 tabs, with the extra one at index 0.
                insertAllTab(list);
                tags = list;
                showIndicator();
                setupIndicator();
                setupViewPager();
            }
        }
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(baseActivity);
        commonNavigator.setScrollPivotX(0.25f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Titles and pages come from the same list, so tab index i always matches pager
                // page i.
                return tags.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(tags.get(position).getName());
                colorTransitionPagerTitleView.setNormalColor(baseActivity.getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(baseActivity.getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.setTextSize(14f);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured position lets a tapped title move the pager to its own
                        // page.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(baseActivity.getResources().getColor(R.color.color_8100));
                indicator.setMode(1);
                indicator.setLineHeight(AppUtils.dpToPx(baseActivity, 2f));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping moves the highlighted title and the line
        // indicator follows the scrolling.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void setupViewPager() {
        try {
            ReadTagPagerAdapter viewPagerAdapter = new ReadTagPagerAdapter(getChildFragmentManager(), tags);
            // Keeps every page other than the current one alive. With 4 tabs the limit is 3, so
            // switching tabs never recreates a page. Only a list of at least one server tag plus
            // the inserted tab reaches this point, so the value is at least 1.
            mViewPager.setOffscreenPageLimit(tags.size() - 1);
            mViewPager.setAdapter(viewPagerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a synthetic first tab with id -1 and a fixed label. It changes the list it is given, so
     * that list must accept insertion.
     */
    private void insertAllTab(List<ReadTagModel.ReadTagBean.ReadTagItemBean> list) {
        ReadTagModel.ReadTagBean.ReadTagItemBean tagAll = new ReadTagModel.ReadTagBean.ReadTagItemBean();
        tagAll.setId(-1);
        tagAll.setName("全部");
        list.add(0, tagAll);
    }

    /**
     * GONE collapses the whole indicator container so that it takes up no space in the layout.
     */
    private void hideIndicator() {
        mRlIndicator.setVisibility(View.GONE);
    }

    private void showIndicator() {
        mRlIndicator.setVisibility(View.VISIBLE);
    }
}
