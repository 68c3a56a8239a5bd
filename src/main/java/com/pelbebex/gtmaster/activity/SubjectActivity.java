/*
 * Lists topic items in a pull-to-refresh list that loads ten items per page from the server.
 * requestData sends the request with the current page index. The OkHttp callback arrives off the
 * UI thread, so parseResponse moves to the UI thread, decodes the JSON with Gson and hands it to
 * showData, which replaces or appends items and updates the paging counters. Those counters (load
 * state, page index, total pages, loaded and total item counts) are fields shared by the scroll
 * listener, the retry listener and the refresh handler. The footer shows a loading, end, normal,
 * or tap-to-retry error state.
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
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.adapter.SubjectAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.SubjectModel;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SubjectActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener
{
    private static final String TAG = SubjectActivity.class.getName();

    @BindView(R.id.srl_container) public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container) public RecyclerView mRecyclerView;

    /**
     * Holds every item loaded so far: set to the first page's list on first load and appended to
     * after that.
     */
    private List<SubjectModel.SubjectBean.SubjectItemBean> mItems;
    private SubjectAdapter mAdapter;

    /**
     * Tapping the network-error footer switches it back to the loading state and reissues the
     * last request.
     */
    private View.OnClickListener mRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.showFooter(SubjectActivity.this, mRecyclerView,
                    10, LoadingFooter.LoadingState.Loading, null);
            requestData(loadState);
        }
    };

    /**
     * Called as scrolling nears the end of the list. It does nothing while the footer already
     * shows Loading, so no second page request is sent while one is in progress.
     */
    private EndlessRecyclerOnScrollListener mScrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadingFooterHelper.getFooterState(mRecyclerView);
            if(state != LoadingFooter.LoadingState.Loading) {
                // More pages exist while fewer items are held than the server's total count.
                if(loadedItemCount < totalItemCount) {
                    LoadingFooterHelper.showFooter(SubjectActivity.this, mRecyclerView,
                            10, LoadingFooter.LoadingState.Loading, null);
                    loadNextPage();
                } else {
                    LoadingFooterHelper.showFooter(SubjectActivity.this, mRecyclerView,
                            10, LoadingFooter.LoadingState.TheEnd, null);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_refresh_layout);
        ButterKnife.bind(this);

        setTitleBar(12, "专题");

        setupViews();
        setupListeners();
    }

    private void setupListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    private void setupViews() {
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 2));
        // Status 1 marks the first load, so showData takes the result as the whole list.
        requestData(1);
    }

    // status: 1 = first load, 2 = next page, 3 = refresh
    private void requestData(int status) {
        // Recorded before the request so the callback, the retry listener and showData all know
        // which kind of load a response belongs to.
        this.loadState = status;
        if(status == 3) {
            // A refresh restarts from page 1; other loads use the current index, which
            // loadNextPage has already advanced.
            pageStartIndex = 1;
        }
        // Pages are requested ten at a time; the same 10 is used when showData computes the page
        // count.
        ApiClient.getWithParams(ApiUrls.knowledgeThemeListUrl(pageStartIndex, 10), null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full here on the network thread; only the string is passed
                // on to the UI thread.
                String s = response.body().string();
                logResponse(response, s);
                parseResponse(s);
            }
        });
    }

    protected void parseResponse(String response) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the device reports no connection when the response is handled, the footer
                    // switches to the error state, and tapping it reissues the request.
                    if(!NetworkUtils.isNetworkConnected(SubjectActivity.this)) {
                        LoadingFooterHelper.showFooter(SubjectActivity.this, mRecyclerView,
                                10, LoadingFooter.LoadingState.NetWorkError, mRetryListener);
                    } else {
                        // The swipe spinner is stopped only for refresh loads, the one case
                        // started by pulling the list.
                        if (loadState == 3 && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        SubjectModel model = new Gson().fromJson(response, SubjectModel.class);
                        if (model != null) {
                            showData(model);
                        }
                    }
                } catch(Exception e) {
                    // Any failure while decoding or displaying, such as malformed JSON, ends in
                    // the same retryable error footer.
                    e.printStackTrace();
                    LoadingFooterHelper.showFooter(SubjectActivity.this, mRecyclerView,
                            10, LoadingFooter.LoadingState.NetWorkError, mRetryListener);
                }
            }
        });
    }

    private void showData(SubjectModel model) {
        SubjectModel.SubjectBean body = model.getObj();
        List<SubjectModel.SubjectBean.SubjectItemBean> items = body.getList();
        // On first load an empty page shows a no-data toast and leaves the list unset. On later
        // loads an empty page means there is no more data, so the footer shows the end state.
        if(loadState == 1) {
            if (AppUtils.isListEmpty(items)) {
                ToastUtil.showResource(this, R.string.no_data);
                return;
            }
            mItems = items;
        } else {
            if (AppUtils.isListEmpty(items)) {
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            // Covers appends after a first load that returned nothing and left the list null.
            if(mItems == null) {
                mItems = new ArrayList<>();
            }
            mItems.addAll(items);
        }

        // Ceiling division: totalCnt 25 gives totalPage (25 + 9) / 10 = 3, and 0 items give 0
        // pages. The page index is then taken from the server's reply.
        int totalCnt = totalItemCount = body.getTotalCnt();
        totalPage = (totalCnt + 10 - 1) / 10;
        pageStartIndex = body.getPageNo();
        // The scroll listener compares this with totalItemCount to decide whether another page
        // exists.
        loadedItemCount = mItems.size();

        // The first successful load wraps the adapter so the loading footer can sit below the
        // items. Later loads reuse it, pass the grown list and reset the footer to normal.
        if(mAdapter == null) {
            mAdapter = new SubjectAdapter(mItems, this);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterRecyclerViewAdapter = new HeaderAndFooterRecyclerViewAdapter(mAdapter);
            mRecyclerView.setAdapter(headerAndFooterRecyclerViewAdapter);
        } else {
            mAdapter.setItems(mItems);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    private void loadNextPage()
    {
        // Requests the next page unless the current index equals the last page number.
        if(pageStartIndex != totalPage) {
            pageStartIndex ++;
            requestData(2);
        }
    }

    @Override
    public void onRefresh() {
        // Both the held list and the adapter are emptied first, so the refresh result, which
        // showData appends, starts from an empty list.
        if(mItems != null) mItems.clear();
        if(mAdapter != null) mAdapter.clear();
        requestData(3);
    }
}
