/*
 * Shows a paged, pull-to-refresh list of reading articles that loads lazily. The first page is
 * requested only once the view exists and the fragment has been shown, either by lazyLoad or by
 * initRecyclerView when onVisible ran first. Every request goes through requestPage, which stores
 * its mode in pageMode. The callback parses on the UI thread, and handleData either replaces the
 * list (mode 1) or appends to it (modes 2 and 3). It then updates the footer and isRefreshing,
 * which decides whether scrolling to the end fetches another page.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.adapter.NewReadAdapter;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.model.NewReadBean;
import com.pelbebex.gtmaster.model.NewReadModel;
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

public class NewReadFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = NewReadFragment.class.getName();
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    private Activity activity;
    private NewReadAdapter adapter;
    /**
     * Taken from the "pageType" argument, where 20 selects the favourites URL. It is a different
     * value from requestPage's parameter of the same name.
     */
    private int pageType;
    /**
     * Set by onVisible and cleared by onInvisible; initRecyclerView reads it to start a load that
     * was asked for before the view existed.
     */
    private boolean needsLoad;
    private List<NewReadBean> dataList;
    /**
     * true from initRecyclerView onward; lazyLoad sends no request until then.
     */
    private boolean isViewReady;
    private int position;
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // Skipped while the footer is in the Loading state, which is set just before a
            // next-page request, so one scroll burst sends only one request.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) != LoadingFooter.LoadingState.Loading) {
                Logger.log(TAG, "mShownCount:" + loadType + " mTotalCount:"
                        + pageIndex + " mCurPageNum:" + currentPage
                        + " mCurrentState:" + pageMode);
                // isRefreshing records whether the last page was full: true fetches the next page,
                // and false shows the end footer without sending a request.
                if (isRefreshing) {
                    LoadingFooterHelper.showFooter(activity, mRecyclerView,
                            10, LoadingFooter.LoadingState.Loading, null);
                    loadNextPage();
                } else {
                    LoadingFooterHelper.showFooter(activity, mRecyclerView,
                            10, LoadingFooter.LoadingState.TheEnd, null);
                }
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, view);
        activity = getActivity();
        initRecyclerView();
        bindListeners();
        return view;
    }

    private void initRecyclerView() {
        isViewReady = true;
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity, 1, 2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        readArguments();
        if (needsLoad) {
            lazyLoad();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        needsLoad = false;
    }

    public void onVisible() {
        needsLoad = true;

    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    private void loadNextPage() {
        // currentPage is advanced before the request, and handleData later overwrites it with the
        // page number the server reports.
        currentPage++;
        requestPage(2);
    }

    private void requestPage(int pageType) {
        setRefreshing(true);
        // lazyLoad passes 1, loadNextPage passes 2 and onRefresh passes 3. handleData branches on
        // this stored value because the callback does not receive it.
        pageMode = pageType;
        // mode 3 is a pull-to-refresh and restarts from the first page
        if (pageType == 3) {
            currentPage = 1;
        }
        // page type 20 uses the favourites list URL
        String knowledgeListUrlStr = this.pageType == 20 ? ApiUrls.knowledgeMyFavListUrl : ApiUrls.knowledgeListUrl;
        HashMap<String, String> pageInfoMap = new HashMap<>();
        pageInfoMap.put("pageNo", String.valueOf(currentPage));
        ApiClient.postJson(knowledgeListUrlStr, pageInfoMap, null, knowledgeListArticleCallBack);
    }

    private Callback knowledgeListArticleCallBack = new Callback() {

        @Override
        public void onFailure(Call call, IOException e) {
            handleException(e);
            if (activity != null) {
                // Views may only change on the UI thread, so the spinner is stopped there and
                // onPageRequestFailed is given the mode of the failed request.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        onPageRequestFailed(pageMode, mRecyclerView);
                    }
                });
            }
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (activity != null) {
                // string() blocks on the network, so the body is read on the callback thread,
                // while parsing and view changes run on the UI thread.
                final String responseData = response.body().string();
                logResponse(response, responseData);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from parsing or from updating the adapter is printed and
                        // swallowed, and by then the spinner has already been stopped.
                        try {
                            setRefreshing(false);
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
        NewReadModel newReadModel = gson.fromJson(responseStr, NewReadModel.class);
        if (newReadModel != null) {
            NewReadModel.ObjBean res = newReadModel.getObj();
            if (res != null) {
                handleData(res);
            }
        }
    }

    private void handleData(NewReadModel.ObjBean res) {
        List<NewReadBean> articleLikeList = res.getList();
        // Only mode 1 replaces the list. A mode 3 refresh takes the else branch and appends to the
        // list that onRefresh has just emptied.
        if (pageMode == 1) {
            if (AppUtils.isListEmpty(articleLikeList)) {
                setNoDataVisible(true);
                isRefreshing = false;
                return;
            }
            setNoDataVisible(false);
            // A page is treated as 10 items. For example, 7 items mark the end, after which
            // scrolls only show the end footer, while exactly 10 items allow the next request.
            if (10 > articleLikeList.size()) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView,
                        LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
            }
            // The list returned in the response is kept as is, so later pages are appended to that
            // same list object.
            this.dataList = articleLikeList;
        } else {
            // An empty later page ends paging and leaves the adapter untouched.
            if (AppUtils.isListEmpty(articleLikeList)) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            } else {
                isRefreshing = true;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                // dataList can be null here, for example when a refresh happens before any first
                // page has arrived.
                if (dataList == null) {
                    dataList = new ArrayList<NewReadBean>();
                }
                dataList.addAll(articleLikeList);
            }
        }
        currentPage = res.getPageNo();
        refreshAdapter();

    }

    private void refreshAdapter() {
        // The first call wraps the adapter in a HeaderAndFooterRecyclerViewAdapter and sets it on
        // the list; later calls only pass the list on through setData.
        if (adapter == null) {
            adapter = new NewReadAdapter(dataList, activity);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(headerAndFooterAdapter);
        } else {
            adapter.setData(dataList);
        }
    }

    private void setRefreshing(boolean isRefreshing) {
        // mRefreshLayout becomes null after unbind, and a late callback can still reach this
        // method.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }

    @Override
    protected void lazyLoad() {
        // needsLoad is set just before the check, so only isViewReady decides whether the first
        // page is requested now.
        needsLoad = true;
        if (isViewReady && needsLoad) {
            currentPage = 1;
            requestPage(1);
            Logger.log(TAG, "----init------mPageType:"
                    + pageType + "---mPosition:" + position);
        }
    }

    private void readArguments() {
        Bundle argument = getArguments();
        if (argument != null) {
            pageType = argument.getInt("pageType");
            position = argument.getInt("position");

        }
    }

    @Override
    public void onRefresh() {
        if (dataList != null) {
            // The list and the adapter are emptied first; requestPage(3) then resets currentPage
            // to 1, and the result fills the emptied list.
            dataList.clear();
        }
        clearAdapter();
        requestPage(3);
    }

    private void clearAdapter() {
        if (adapter != null) {
            adapter.clearData();
        }
    }
}
