/*
 * Home screen that loads one home payload, shows its articles in a RecyclerView with a banner
 * header, and fades the search bar in as the list scrolls. onCreateView binds the views, updates
 * the title bar, starts the first load from initViews and then adds the scroll listener. The reply
 * is parsed on the UI thread. showHomeData either swaps the list for an error message or fills the
 * adapter and header, and may then open the age collection screen.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.activity.CollectAgeActivity;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.activity.SearchActivity;
import com.pelbebex.gtmaster.adapter.NewReadAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.model.HomeModel;
import com.pelbebex.gtmaster.model.NewReadBean;
import com.pelbebex.gtmaster.view.HomeHeaderView;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{

    private BaseActivity mActivity;

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    private NewReadAdapter adapter;

    @BindView(R.id.tv_error_msg)
    public TextView mTvErrorMsg;

    @BindView(R.id.ll_search_root)
    public LinearLayout mLlSearchRoot;

    private HomeHeaderView headerView;

    /**
     * Running total of vertical scroll distance since the listener was added; it drives the search
     * bar alpha.
     */
    int scrollY = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home,container,false);
        ButterKnife.bind(this,rootView);
        mActivity = (BaseActivity) getActivity();
        selectHomeTab();
        initViews();
        addScrollListener();
        return rootView;
    }

    private void addScrollListener(){
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // dy is negative when scrolling up, so the total falls back as the list returns toward
            // the top.
            scrollY += dy;
            updateSearchBarAlpha(scrollY);
        }
    };

    private void selectHomeTab(){
        // Only a MainActivity host gets its title bar switched to the home tab.
        if (mActivity instanceof MainActivity){
            ((MainActivity) mActivity).setTitleBar(1, null);
        }
    }

    /**修改头部颜色**/
    private void updateSearchBarAlpha(int alpha) {
        setSearchBarAlpha(alpha);
    }

    /**
     * Clamps at 255: a total of 100 gives white at alpha 100, while 400 gives fully opaque white.
     */
    public void setSearchBarAlpha(int alpha){
        int finalAlpha = alpha;
        if (alpha >= 255){
            finalAlpha = 255;
        }
        mLlSearchRoot.setBackgroundColor(Color.argb(finalAlpha,255,255,255));
    }

    @Override
    public void onResume() {
        super.onResume();
        // headerView stays null until the first successful load, so this check and the one in
        // onPause skip the banner before then.
        if (headerView != null){
            headerView.startBanner();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerView != null){
            headerView.stopBanner();
        }
    }

    @Override
    public void onRefresh() {
        loadHomeData();
    }

    private void initViews() {
        // The spinner is shown at once because this method starts the first load; handleResponse
        // turns it off.
        mRefreshLayout.setRefreshing(true);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(mActivity, 1, 1));

        loadHomeData();
    }

    private void loadHomeData() {
        HashMap<String,String> params = new HashMap<>();
        params.put("isH5", "false");
        ApiClient.postJson(ApiUrls.homeV3Url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String respStr = response.body().string();
                logResponse(response,respStr);
                handleResponse(respStr);
            }
        });
    }

    /**
     * ButterKnife routes taps on the search child view here, and they open SearchActivity.
     */
    @OnClick(R.id.ll_search_child)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_search_child:
                openSearch();
                break;
        }
    }

    private void openSearch(){
        Navigator.startActivity(mActivity, SearchActivity.class);
    }

    private void handleResponse(String respStr){
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Stopped before parsing so that the spinner ends even when the reply is
                    // unusable.
                    mRefreshLayout.setRefreshing(false);
                    Gson gson = new Gson();
                    HomeModel homeModel = gson.fromJson(respStr, HomeModel.class);
                    // A null model shows the error text in place of the list.
                    if (homeModel == null){
                        showError(true);
                        return;
                    }
                    showHomeData(homeModel);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A missing obj or a missing article section shows the error text. A null or empty article
     * list becomes one placeholder item with id -1, so the adapter always receives at least one
     * row.
     */
    private void showHomeData(HomeModel homeModel){
        HomeModel.ObjBean objBean = homeModel.getObj();
        if (objBean == null){
            showError(true);
            return;
        }

        HomeModel.ObjBean.ArticleListBean articleListBean = objBean.getArticleList();
        if (articleListBean == null){
            showError(true);
            return;
        }
        List<NewReadBean> tmpList = articleListBean.getList();
        if (tmpList == null){
            tmpList = new ArrayList<>();
        }
        if (tmpList.isEmpty()){
            NewReadBean emptyBean = new NewReadBean();
            emptyBean.setId(-1);
            tmpList.add(emptyBean);
        }
        showError(false);
        // The first successful reply creates the adapter and the header; later replies stop the
        // banner, scroll to the top and replace the data.
        if (adapter == null){
            adapter = new NewReadAdapter(tmpList, mActivity);
            mRecyclerView.setAdapter(adapter);
            headerView = new HomeHeaderView(mActivity);
        } else {
            if (headerView != null) {
                headerView.stopBanner();
            }
            mRecyclerView.scrollToPosition(0);
            adapter.setData(tmpList);
        }

        // Each reply restarts the banner, refills the header from the whole obj and attaches it to
        // the adapter again.
        headerView.startBanner();
        headerView.setAllData(objBean);
        adapter.setHeaderView(headerView);

        maybeShowCollectAge();
    }

    private void maybeShowCollectAge(){
        // While this preference is false or absent, every successful load opens CollectAgeActivity
        // after 500 ms, including each pull-to-refresh.
        boolean isCollectChildAge = PreferenceHelper.getInstance().getBoolean("isCollectChildAge", false);
        if (!isCollectChildAge){
            // Created on the UI thread, since showHomeData runs inside runOnUiThread. The delayed
            // task therefore runs on the main looper, and the inner runOnUiThread runs its task
            // straight away.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            openCollectAge();
                        }
                    });
                }
            }, 500L);
        }
    }

    private void openCollectAge(){
        Navigator.startActivity(mActivity, CollectAgeActivity.class);
    }

    /**
     * Shows either the error text or the refresh layout that holds the list, never both.
     */
    private void showError(boolean isError){
        if (isError){
            mTvErrorMsg.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            mRefreshLayout.setVisibility(View.VISIBLE);
            mTvErrorMsg.setVisibility(View.GONE);
        }
    }

}
