/*
 * Shows a paged list in a pull-to-refresh RecyclerView, fetched ten items per request over HTTP
 * and extended as the user scrolls to the end. Loading waits until the views are built and the
 * fragment is marked visible, and then lazyLoad sends the first request in mode 1. loadData
 * records the mode, builds the page parameters and picks the favourites URL when pageType is 20.
 * Responses are parsed with Gson on the UI thread, and showData then replaces the list, appends to
 * it, or marks the footer as the end. The inherited pageMode, currentPage and isRefreshing fields
 * are shared by these calls and decide what the scroll listener does next.
 */
package com.pelbebex.gtmaster.fragment.chatshow;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.adapter.ChatShowListAdapter;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.ChatShowListModel;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Three things start loading: lazyLoad, the swipe gesture and the endless scroll listener. In this
 * class, isRefreshing means that another page may exist, not that a pull-to-refresh is running.
 */
public class ChatShowListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = ChatShowListFragment.class.getName();
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Set by markVisible or lazyLoad and cleared by onInvisible; initView starts loading at once
     * only when this is already true.
     */
    protected boolean isVisible;
    /**
     * Becomes true in initView, so lazyLoad cannot reach views that are not bound yet.
     */
    private boolean isPrepared;
    /**
     * Read from the "pageType" argument, and 0 when no arguments are set; 20 selects the
     * favourites URL and any other value selects the general list URL.
     */
    private int pageType;
    /**
     * Items backing the adapter; replaced on a first load and appended to on later pages.
     */
    private List<ChatShowListModel.ObjBean.ListBean> dataList;
    private ChatShowListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        // The views must be bound before initView configures them.
        ButterKnife.bind(this, contentView);
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        isPrepared = true;
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity, 1, 2));
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
        }
        // If the fragment was marked visible before its view existed, the deferred first load runs
        // here.
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    public void markVisible() {
        isVisible = true;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is forced true first, so the check below in effect only tests isPrepared.
        isVisible = true;
        if (!isPrepared || !isVisible) {
            return;
        }
        Logger.debug(TAG, "-- mPageType:" + pageType);
        loadData(1);
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    // pageMode：1 首次加载，2 加载更多，3 下拉刷新
    private void loadData(final int pageMode) {
        // Stored on the fragment so the asynchronous callbacks, showData and retryListener see it;
        // each newer call overwrites it.
        this.pageMode = pageMode;
        // Modes 1 and 3 restart from page 1, while mode 2 keeps the page that loadNextPage has
        // already advanced.
        if (pageMode != 2) {
            currentPage = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        // The page size of 10 matches the full-page test in showData.
        params.put("pageSize", String.valueOf(10));
        String url;
        if (pageType == 20) {
            url = ApiUrls.interviewMyFavUrl;
        } else
            url = ApiUrls.interviewListUrl;
        // With no URL, only a toast is shown and no request is sent.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showResource(activity, R.string.invalid_url);
        } else {
            ApiClient.getWithParams(url, params, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    handleException(e);
                    // OkHttp delivers this callback on a background thread, so the spinner and
                    // footer are changed only inside runOnUiThread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            onPageRequestFailed(pageMode, mRecyclerView);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The whole body is read on the background thread before it is handed to the
                    // UI thread.
                    String json = response.body().string();
                    logResponse(response, json);
                    handleResponse(json);
                }
            });
        }
    }

    protected void handleResponse(final String json) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A received response is dropped when the device reports no connection, and
                    // the footer shows the network-error state with a retry click.
                    if (!NetworkUtils.isNetworkConnected(activity)) {
                        LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryListener);
                    } else {
                        // Only a pull-to-refresh has a spinner to stop here.
                        if (pageMode == 3) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                        // A parse failure falls into the catch below and is only printed, so the
                        // footer and spinner stay as they were.
                        ChatShowListModel model = new Gson().fromJson(json, ChatShowListModel.class);
                        if (model != null) {
                            showData(model);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: a first load that returns 7 items sets isRefreshing to false and the footer to
     * TheEnd, while 10 items set it to true so that scrolling asks for page 2.
     */
    private void showData(ChatShowListModel model) {
        ChatShowListModel.ObjBean obj = model.getObj();
        // With no obj, the empty view is shown and currentPage is left unchanged.
        if (obj == null) {
            setNoDataVisible(true);
            return;
        }
        List<ChatShowListModel.ObjBean.ListBean> list = obj.getList();
        // The page number comes from the server, so the next loadNextPage increments the server's
        // value.
        currentPage = obj.getPageNo();
        if (pageMode == 1) {
            if (AppUtils.isListEmpty(list)) {
                setNoDataVisible(true);
                isRefreshing = false;
            } else {
                setNoDataVisible(false);
                if (10 > list.size()) {
                    isRefreshing = false;
                    LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                } else {
                    isRefreshing = true;
                }
            }
            // A null list becomes an empty one so that later pages have a list to append to.
            dataList = (list == null ? new ArrayList<ChatShowListModel.ObjBean.ListBean>() : list);
            refreshAdapter();
        } else {
            // Modes 2 and 3 both take this branch, which only appends.
            if (AppUtils.isListEmpty(list)) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                // Example: with 10 items shown and 10 more arriving, notifyItemRangeInserted(10,
                // 10) animates only the new rows.
                int prevItemCnt = dataList.size();
                dataList.addAll(list);
                // A refresh cleared the adapter in onRefresh, so the whole list is handed over
                // again.
                if (pageMode == 3) {
                    refreshAdapter();
                } else {
                    adapter.notifyItemRangeInserted(prevItemCnt, list.size());
                }
            }
        }
    }

    /**
     * The first call creates the adapter and wraps it in the header/footer adapter that the footer
     * helper works on; later calls pass the current list to the existing adapter.
     */
    private void refreshAdapter() {
        if (adapter == null) {
            adapter = new ChatShowListAdapter(dataList, activity);
            HeaderAndFooterRecyclerViewAdapter mWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(mWrapperAdapter);
        } else {
            adapter.setItems(dataList);
        }
    }

    /**
     * The click target of the network-error footer; pageMode holds the mode of the most recent
     * request.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The footer changes to Loading and the last request is sent again in the same mode.
            LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            loadData(pageMode);
        }
    };

    /**
     * Called when the list is scrolled to its end.
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View toTop) {
            super.onLoadNextPage(toTop);
            // A request in flight leaves the footer in Loading, so repeated end-of-list events
            // send no duplicate request.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }
            // True only when the last page came back full or non-empty.
            if (isRefreshing) {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    private void loadNextPage() {
        // Advanced before loadData(2), which keeps the value instead of resetting it.
        currentPage++;
        loadData(2);
    }

    @Override
    public void onRefresh() {
        // Clears a previous TheEnd or error footer before the reload.
        LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Normal, null);
        // The list and adapter are emptied first, so the mode 3 response rebuilds from nothing.
        if (dataList != null) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.clearItems();
        }
        loadData(3);
    }
}
