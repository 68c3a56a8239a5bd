/*
 * Shows the signed-in user's comments of one kind in a pull-to-refresh list, ten per page, from
 * one of four endpoints chosen by pageType. The first load starts either from initView, while the
 * static hasDisplayed flag is false, or later from lazyLoad, which reads the arguments and calls
 * loadData(1). loadData adds the user's id to the page parameters, and the response is parsed with
 * Gson on the UI thread before showData replaces or extends the list. Paging stops by counts: the
 * scroll listener compares the loaded items with the server's total, and loadNextPage compares the
 * page number with the computed page count.
 */
package com.pelbebex.gtmaster.fragment.comment;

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
import com.pelbebex.gtmaster.adapter.CommentAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.model.CommentItemBean;
import com.pelbebex.gtmaster.model.CommentModel;
import com.pelbebex.gtmaster.model.UserRes;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 评论不同页面下的fragment
 */
public class CommentChildFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CommentChildFragment.class.getName();
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    private CommentAdapter adapter;
    private List<CommentItemBean> dataList;
    /**
     * totalCount is the server's total, set on a first load; loadedCount is the list size after
     * each shown page.
     */
    private int totalCount, loadedCount;
    private int pageType;
    /**
     * Cast from getActivity in onCreateView, so the host must be a BaseActivity.
     */
    private BaseActivity baseActivity;
    /**
     * Read from the "isFromUserCenter" argument and passed to the adapter.
     */
    protected boolean fromUserCenter;
    private boolean isPrepared;
    /**
     * 标志位，标志已经初始化完成
     */
    private static boolean hasDisplayed = false;
    /**
     * 是否可见状态
     */
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, contentView);
        // Must be assigned before initView, which uses it for toasts, colours and the layout
        // manager.
        baseActivity = (BaseActivity) getActivity();
        initView();
        initListener();
        return contentView;
    }

    private void initView() {
        isPrepared = true;
        /* 第一次就显示数据 */
        if (!hasDisplayed) {
            // The result is posted to the UI thread from a background callback, so the view setup
            // below still finishes before showData runs.
            loadFirstData();
        }
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setBackgroundColor(baseActivity.getResources().getColor(R.color.color_F8F8));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(baseActivity, 1, 2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
    }

    private void loadFirstData() {
        Logger.debug(TAG, "-----the first load data------");
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Forced true, so the check below in effect only tests isPrepared.
        isVisible = true;
        Logger.debug(TAG, "hasDisplayed:" + hasDisplayed + "--isPrepared:" + isPrepared
                + "---isVisible:" + isVisible);
        if (!isPrepared || !isVisible) {
            return;
        }
        hasDisplayed = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            // The arguments are read here, so pageType is set before loadData picks the URL.
            fromUserCenter = bundle.getBoolean("isFromUserCenter");
        }
        loadData(1);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    private void initListener() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    // loadType：1 首次加载，2 加载更多，3 下拉刷新
    private void loadData(int loadType) {
        // Stored for the asynchronous callbacks, showData and retryListener.
        this.pageMode = loadType;
        if (loadType != 2) {
            currentPage = 1;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(10));
        String url = getUrl(pageType);
        // Any pageType outside 0 to 3 has no URL, so only a toast is shown.
        if (url == null) {
            ToastUtil.showResource(baseActivity, R.string.invalid_url);
            return;
        }
        UserRes userInfo = UserSession.getUserInfo();
        // With no signed-in user, no request is sent.
        if (userInfo == null) {
            ToastUtil.showResource(baseActivity, R.string.invalid_login_state);
            return;
        }
        params.put("userId", String.valueOf(userInfo.getId().longValue()));
        ApiClient.getWithParams(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The UI work is posted to the main thread, and handleException runs afterwards on
                // the callback thread.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        onPageRequestFailed(pageMode, mRecyclerView);
                    }
                });
                handleException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                logResponse(response, json);
                handleResponse(json);
            }
        });
    }

    /**
     * Maps pageType 0 to 3 to the course, interview, knowledge and headline comment endpoints; any
     * other value returns null.
     */
    private String getUrl(int type) {
        String url = null;
        switch (type) {
            case 0:
                url = ApiUrls.courseMyCommentUrl;
                break;
            case 1:
                url = ApiUrls.interviewMyCommentUrl;
                break;
            case 2:
                url = ApiUrls.knowledgeMyCommentListUrl;
                break;
            case 3:
                url = ApiUrls.headlineMineCommentUrl;
                break;
        }
        return url;
    }

    protected void handleResponse(final String json) {
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A received response is dropped when the device reports no connection, and a
                    // retry footer is shown instead.
                    if (!NetworkUtils.isNetworkConnected(baseActivity)) {
                        LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryListener);
                    } else {
                        if (pageMode == 3) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                        CommentModel model = new Gson().fromJson(json, CommentModel.class);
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

    private void showData(CommentModel model) {
        // A non-zero ok value shows the server's message and leaves the list unchanged.
        if (model.getOk() != 0) {
            ToastUtil.show(baseActivity, model.getMsg());
            return;
        }
        CommentModel.CommentBean obj = model.getObj();
        List<CommentItemBean> list = obj.getList();
        if (pageMode == 1) {
            if (AppUtils.isListEmpty(list)) {
                setNoDataVisible(true);
                return;
            }
            setNoDataVisible(false);
            dataList = list;
            totalCount = obj.getTotalCnt();
            // Rounds up: a total of 23 gives (23 + 9) / 10 = 3 pages, 20 gives 2, and 0 gives 0.
            totalPages = (totalCount + 10 - 1) / 10;
        } else {
            // Modes 2 and 3 append; an empty page only marks the footer as the end.
            if (AppUtils.isListEmpty(list)) {
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.addAll(list);
        }
        // Taken from the server, so loadNextPage continues from the page it reported.
        currentPage = obj.getPageNo();
        loadedCount = dataList.size();
        if (adapter == null) {
            adapter = new CommentAdapter(dataList, baseActivity, pageType, fromUserCenter);
            HeaderAndFooterRecyclerViewAdapter wrappedAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(wrappedAdapter);
        } else {
            adapter.setComments(dataList);
            // Moves the footer out of Loading so that the next scroll can request again.
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            loadData(pageMode);
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View toTop) {
            super.onLoadNextPage(toTop);
            // A request already in flight keeps the footer in Loading and blocks a duplicate.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }
            // Example: with a total of 23, loadedCount 20 requests page 3, and once it reaches 23
            // the footer shows TheEnd.
            if (loadedCount < totalCount) {
                LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    private void loadNextPage() {
        // A second stop, by page count, in case the item counts never meet.
        if (currentPage != totalPages) {
            currentPage++;
            loadData(2);
        }
    }

    @Override
    public void onRefresh() {
        // The list and adapter are emptied before the mode 3 request refills them from page 1.
        if (dataList != null) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.clearComments();
        }
        loadData(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next creation of any instance's view start its first load from initView.
        hasDisplayed = false;
    }
}
