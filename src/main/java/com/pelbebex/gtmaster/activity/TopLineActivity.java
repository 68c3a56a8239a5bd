/*
 * Shows a pull-to-refresh, endlessly scrolling list of headline items fetched ten per page, either
 * for one tag or from the general headline list. loadData builds the URL and sends the request.
 * handleResponse moves to the UI thread, parses the body with Gson and passes it to renderModel,
 * which replaces or extends itemList and the adapter. A shared load state tells each step which
 * path is running: 1 for the first load, 2 for the next page, 3 for a pull refresh. Later loads
 * start only from the scroll listener, the retry listener or onRefresh.
 */
package com.pelbebex.gtmaster.activity;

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
import com.pelbebex.gtmaster.adapter.TopLineAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.TopLineModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 头条资讯（头条标签、最热头条）
 */
public class TopLineActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String className = TopLineActivity.class.getName();
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    private boolean isHotLine;
    private int tagId;
    private TopLineAdapter adapter;
    private List<TopLineModel.TopLineBean.TopLineItemBean> itemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_refresh_layout);
        ButterKnife.bind(this);
        readIntentExtras();
        initViews();
        initListeners();

    }

    /**
     * With no extras, isHotLine stays false and tagId stays 0, so the general list is loaded. Only
     * the general list gets its fixed title here; a tag page is titled on its first render.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isHotLine = bundle.getBoolean("isHotLineTag");
            tagId = bundle.getInt("id");
        }
        if (!isHotLine) {
            setTitleBar(7, "头条");
        }
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 2));
        loadData(1);
    }

    private void loadData(int loadState) {
        // loadState, pageStartIndex, totalItemCount, totalPage and loadedItemCount are inherited
        // fields. Storing the state here lets the response handler and the retry listener know
        // which load is running.
        this.loadState = loadState;
        // 重新加载
        if (loadState == 3) {
            // A refresh starts over from page 1; states 1 and 2 use the current pageStartIndex.
            pageStartIndex = 1;
        }
        String url;
        if (isHotLine) {
            url = ApiUrls.headlineTagUrl(tagId, pageStartIndex, 10);
        } else {
            url = ApiUrls.headlineListUrl(pageStartIndex, 10);
        }
        ApiClient.getWithParams(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                logResponse(response, result);
                handleResponse(result);
            }
        });
    }

    protected void handleResponse(final String obj) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connectivity is checked only after a response arrives. When offline, the
                    // footer shows a network error whose click retries the same load state.
                    if (!NetworkUtils.isNetworkConnected(TopLineActivity.this)) {
                        LoadingFooterHelper.showFooter(TopLineActivity.this, mRecyclerView, 10,
                                LoadingFooter.LoadingState.NetWorkError, retryClickListener);
                    } else {
                        if (loadState == 3 && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        TopLineModel model = new Gson().fromJson(obj, TopLineModel.class);
                        if (model != null) {
                            renderModel(model);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void renderModel(TopLineModel model) {
        TopLineModel.TopLineBean bean = model.getObj();
        List<TopLineModel.TopLineBean.TopLineItemBean> list = bean.getList();
        // State 1 replaces the list; an empty first page shows the no-data view and sets up
        // nothing else.
        if (loadState == 1) {
            if (AppUtils.isListEmpty(list)) {
                setNoDataViewVisible(true);
                return;
            }
            setNoDataViewVisible(false);
            itemList = list;
        } else {
            // States 2 and 3 append. Because onRefresh has already cleared itemList, appending
            // page 1 rebuilds it from scratch. An empty page here marks the footer as the end and
            // leaves the counters unchanged.
            if (AppUtils.isListEmpty(list)) {
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            if (itemList == null) {
                itemList = new ArrayList<>();
            }
            itemList.addAll(list);
        }
        totalItemCount = bean.getTotalCnt();
        // Ceiling division by the page size of 10: 25 items give (25 + 9) / 10 = 3 pages, 30 give
        // 3, and 31 give 4.
        totalPage = (totalItemCount + 10 - 1) / 10;
        pageStartIndex = bean.getPageNo();
        loadedItemCount = itemList.size();
        // The adapter is built once, on the first non-empty render. The tag name is only available
        // from the response, so the tag page's title is set here.
        if (adapter == null) {
            if (isHotLine) {
                setTitleBar(7, bean.getTagName());
            }
            adapter = new TopLineAdapter(itemList, this);
            HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(wrapperAdapter);
        } else {
            adapter.setItems(itemList);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer already in Loading means a page request is in flight, so scrolling to the
            // bottom again does not start another.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }
            // More items exist while the loaded count is below the server total. With 25 total and
            // 20 loaded, the next page is requested; at 25 the footer shows the end.
            if (loadedItemCount < totalItemCount) {
                LoadingFooterHelper.showFooter(TopLineActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(TopLineActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    private void loadNextPage() {
        if (pageStartIndex == totalPage) {
            return;
        }
        pageStartIndex++;
        loadData(2);
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retries with the stored state, so a failed next page reloads that page and a failed
            // refresh starts again from page 1.
            LoadingFooterHelper.showFooter(TopLineActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            loadData(loadState);
        }
    };

    @Override
    public void onRefresh() {
        // Clearing both before the state 3 load means the page 1 response is appended to an empty
        // list instead of to old items.
        if (itemList != null) {
            itemList.clear();
        }
        if (adapter != null) {
            adapter.clear();
        }
        loadData(3);
    }
}
