/*
 * Shows either a tabbed pager of master listings or, when the server reports none, a single child
 * fragment in their place. onCreateView binds the layout, reads the "isAttention" argument, posts
 * a one-item list request and sets the title bar. The callback reads the response body on the
 * network thread and parses it on the UI thread. parseResponse then toggles which views are
 * visible and builds either the title strip and pager or the child fragment. isAttention chooses
 * both the title bar mode and the pager adapter type.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.adapter.TypedFragmentPagerAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.fragment.master.MasterChildFragment;
import com.pelbebex.gtmaster.model.MasterModel;
import com.pelbebex.gtmaster.view.MyColorTransitionPagerTitleView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;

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

public class MasterFragment extends BaseFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.fl_container)
    FrameLayout mFrameLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private BaseActivity activity;
    /**
     * Taken from the "isAttention" argument and false when it is absent; it is read before
     * updateNavigation runs and before any response can arrive.
     */
    private boolean isAttention;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master, container, false);
        ButterKnife.bind(this, view);
        activity = (BaseActivity) getActivity();
        initViews();
        // This runs after initViews so that isAttention is already known when the title bar mode
        // is chosen.
        updateNavigation();
        return view;
    }

    private void initViews() {
        readArguments();
        loadMasterInfo();
    }

    private void readArguments() {
        Bundle argument = getArguments();
        if (argument != null) {
            isAttention = argument.getBoolean("isAttention");
        }

    }

    /**
     * true shows the pager and strip and hides the frame; false does the reverse. Until a response
     * with a non-null obj arrives, the views keep the visibility the layout gave them.
     */
    private void setContentVisible(boolean flag) {
        if (flag) {
            mViewPager.setVisibility(View.VISIBLE);
            magicIndicator.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        } else {
            mViewPager.setVisibility(View.GONE);
            magicIndicator.setVisibility(View.GONE);
            mFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void loadMasterInfo() {
        String masterListUrlStr = ApiUrls.talentTeacherMasterListUrl;
        HashMap<String, String> pageInfoMap = new HashMap<>();
        pageInfoMap.put("type", "EDU_TEACHER");
        // A page size of 1 is enough, because the result is only tested for emptiness and never
        // displayed.
        pageInfoMap.put("pageSize", String.valueOf(1));
        ApiClient.postJson(masterListUrlStr, pageInfoMap, null, masterListCallBack);
    }

    private Callback masterListCallBack = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            // A failed request only goes to handleException, and no views are changed.
            handleException(e);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (activity != null) {
                // string() blocks on the network, so the body is read here off the UI thread, and
                // only the parsed result touches views.
                final String responseData = response.body().string();
                logResponse(response, responseData);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from parsing or from building the views, including
                        // malformed JSON from Gson, is printed and swallowed, and the views stay
                        // as they were.
                        try {
                            parseResponse(responseData);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
    };

    protected void parseResponse(String responseStr) {

        Gson gson = new Gson();
        MasterModel masterModel = gson.fromJson(responseStr, MasterModel.class);
        if (masterModel != null) {
            MasterModel.ObjBean res = masterModel.getObj();
            if (res != null) {
                // An empty or null list shows the frame and adds the child fragment; any other
                // list builds the strip and the pager.
                boolean listExitFlag = !(AppUtils.isListEmpty(res.getList()));
                setContentVisible(listExitFlag);
                if (listExitFlag) {
                    initIndicator();
                    initPagerAdapter();
                } else {
                    showChildFragment();
                }
            }
        }
    }

    private void showChildFragment() {
        MasterChildFragment masterChildFragment = new MasterChildFragment();
        masterChildFragment.onVisible();
        FragmentManager sfm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        // This replaces whatever is in the activity's id_content container through the activity's
        // fragment manager, not through this fragment's child manager.
        transaction.replace(R.id.id_content, masterChildFragment);
        // The response may arrive after the activity has saved its state, when a plain commit
        // would throw; this commit is allowed then, but it can be lost if the activity is
        // restored.
        transaction.commitAllowingStateLoss();
    }

    private void initPagerAdapter() {
        // The adapter type is 35 when isAttention is true and 3 otherwise.
        int pageType = isAttention ? 35 : 3;
        TypedFragmentPagerAdapter adapter = new TypedFragmentPagerAdapter(getChildFragmentManager(), pageType);
        // The title count minus one keeps every tab alive once it is created; for example, three
        // titles give a limit of 2.
        mViewPager.setOffscreenPageLimit(FragmentFactory.getMasterTitles().length - 1);
        mViewPager.setAdapter(adapter);

    }

    private void updateNavigation() {
        if (isAttention) {
            // The title bar mode is 0 when isAttention is set and 3 otherwise; the title text is
            // the same in both cases.
            activity.setTitleBar(0, getString(R.string.navigation_discover));
        } else {
            activity.setTitleBar(3, getString(R.string.navigation_discover));
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The count comes from getMasterTitles, the same array the pager limit uses, so
                // title i labels page i.
                return FragmentFactory.getMasterTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyColorTransitionPagerTitleView colorTransitionPagerTitleView = new MyColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(activity.getResources().getColor(R.color.color_2B33));
                colorTransitionPagerTitleView.setSelectedColor(activity.getResources().getColor(R.color.color_8100));
                colorTransitionPagerTitleView.setText(FragmentFactory.getMasterTitles()[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured for each title, so a tap jumps to that title's page.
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
        // The pager's scrolling and page selection are forwarded to the strip so that the title
        // colours and the line follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
