/*
 * Shows a topic's related articles in a pull-to-refresh RecyclerView with a header and a paging
 * footer. loadData records the request kind in loadState and sends the request. parseResponse
 * moves to the UI thread and decodes the JSON, and showModel either replaces or appends the rows
 * and builds the adapter once. The kinds are 1 for the first load, 2 for the next page and 3 for a
 * refresh. A network-error footer offers a retry that repeats the last kind.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.ReadDetailAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.ReadDetailModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.pelbebex.gtmaster.view.ReadHeaderView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 专题详情页，展示相关文章列表
 */
public class ReadDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = ReadDetailActivity.class.getName();

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Rows backing the adapter. It stays null until a first non-empty response, and on a first
     * load it becomes the same list object taken from the response.
     */
    private List<ReadDetailModel.ReadDetailBean.RelatedArticleListBean> relatedList;
    private ReadDetailAdapter adapter;
    /**
     * Request kind passed by onRefresh. loadData rewinds paging to page 1 for it, and
     * parseResponse stops the spinner only for this kind.
     */
    private final int refreshType = 3; // 刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.general_refresh_layout);
        // Binding must happen before initView and initListener, because both use mRefreshLayout
        // and mRecyclerView.
        ButterKnife.bind(this);

        setTitleBar(18, "专题");
        initView();
        initListener();
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initView() {
        // 设置下拉刷新的按钮的颜色
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 分割线
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 2));
        // 加载数据
        loadData(1);
    }

    /**
     * loadState is set before the request goes out, so the asynchronous response is interpreted
     * with the kind that produced it.
     */
    private void loadData(int loadState) {
        this.loadState = loadState;

        if (loadState == refreshType) {
            pageStartIndex = 1;
        }

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            boolean isBundleEmpty = bundle == null;
            if (!isBundleEmpty) {
                bundle.getInt("subjectId");
            }
        }

        ApiClient.getWithParams(null, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                logResponse(response, res);
                parseResponse(res);
            }
        });
    }

    /**
     * 解析响应数据
     *
     * @param response 响应数据
     */
    protected void parseResponse(final String response) {
        // View and adapter changes are made on the UI thread, so all decoding and display happens
        // inside this Runnable. Any exception here, including malformed JSON from Gson, is only
        // printed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connectivity is checked when the response arrives. If it is gone, the body
                    // is ignored and the footer switches to NetWorkError with retryListener
                    // attached.
                    if (!NetworkUtils.isNetworkConnected(ReadDetailActivity.this)) {
                        // 在最后一个条目上显示网络错误footer
                        LoadingFooterHelper.showFooter(ReadDetailActivity.this,
                                mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryListener);
                    } else {
                        if (loadState == refreshType && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }

                        Gson gson = new Gson();
                        ReadDetailModel readDetailModel = gson.fromJson(response, ReadDetailModel.class);
                        if (readDetailModel != null) {
                            showModel(readDetailModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A first load (loadState 1) replaces the list, or shows the no-data toast and stops if the
     * page is empty. Every other kind appends, and an empty page marks the footer TheEnd. A
     * refresh takes the append path, which works because onRefresh has already emptied the list,
     * so only the new rows remain.
     */
    private void showModel(ReadDetailModel readDetailModel) {

        ReadDetailModel.ReadDetailBean readDetailBean = readDetailModel.getObj();
        ReadDetailModel.ReadDetailBean.ThemeResBean themeRes = readDetailBean.getThemeRes();
        List<ReadDetailModel.ReadDetailBean.RelatedArticleListBean> tempList = readDetailBean.getRelatedArticleList();

        if (loadState == 1) {
            if (AppUtils.isListEmpty(tempList)) {
                ToastUtil.showResource(ReadDetailActivity.this, R.string.no_data);
                return;
            }

            relatedList = tempList;
        } else {
            if (AppUtils.isListEmpty(tempList)) {
                // 底部没有更多条目，显示加载到底部footer
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }

            if (relatedList == null) {
                relatedList = new ArrayList<>();
            }
            relatedList.addAll(tempList);
        }

        // The adapter, its header and the HeaderAndFooterRecyclerViewAdapter wrapper are built
        // only once, using the themeRes of that first response. Later responses pass only the row
        // list.
        if (adapter == null) {
            adapter = new ReadDetailAdapter(this.relatedList, themeRes, this);
            // 设置头部
            ReadHeaderView headerView = new ReadHeaderView(this);
            adapter.setHeaderView(headerView);

            HeaderAndFooterRecyclerViewAdapter wrappedAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(wrappedAdapter);
        } else {
            // After new rows are shown, the footer returns to Normal. The scroll listener ignores
            // scrolls while the footer is Loading, so this lets it request the next page.
            adapter.setData(this.relatedList);
            // 重置状态
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    /**
     * Advances one page unless pageStartIndex already equals totalPage. With pageStartIndex 2 and
     * totalPage 3 it requests page 3; at 3 of 3 it does nothing.
     */
    private void loadNextPage() {
        if (pageStartIndex != totalPage) {
            pageStartIndex++;
            loadData(2);
        }
    }

    /**
     * 滚动监听
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // The footer state serves as an in-flight flag: it is set to Loading before the
            // request and reset by showModel.
            LoadingFooter.LoadingState footerState = LoadingFooterHelper.getFooterState(mRecyclerView);
            if (footerState == LoadingFooter.LoadingState.Loading) {
                // 底部正在执行加载逻辑，禁止重复加载
                return;
            }

            if (loadedItemCount < totalItemCount) { // 还有更多数据可以加载
                LoadingFooterHelper.showFooter(ReadDetailActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);

                loadNextPage();
            } else {// 底部没有更多条目，显示加载到底部footer
                LoadingFooterHelper.showFooter(ReadDetailActivity.this,
                        mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * 网络错误时的重试listener
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // This puts the footer back to Loading and repeats the last request.
            LoadingFooterHelper.showFooter(ReadDetailActivity.this,
                    mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            loadData(loadState);
        }
    };

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Both the activity's list and the adapter's data are emptied before the refresh request,
        // so showModel's append path rebuilds the list from the new response alone.
        if (relatedList != null) {
            relatedList.clear();
        }

        if (adapter != null) {
            adapter.clearData();
        }

        loadData(refreshType);
    }
}
