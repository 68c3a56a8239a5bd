/*
 * Shows a paged list of reading items, either the user's favorites (isFromCollect) or the items
 * for one tag, with pull-to-refresh and load-more on scroll. lazyLoad or setTagId starts loadData,
 * which sends a request through ApiClient. The callbacks hand the body to parseResponse, which
 * moves to the main thread, parses it into a ReadModel and passes it to showData. showData
 * replaces or extends the shared items list and feeds the adapter. The load type (1 first load, 2
 * next page, 3 refresh), the page counters and the footer state link these steps across calls.
 */
package com.pelbebex.gtmaster.fragment.read;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.pelbebex.gtmaster.adapter.ReadAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.ReadItemBean;
import com.pelbebex.gtmaster.model.ReadModel;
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

@Deprecated
public class ReadChildFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String logTag = ReadChildFragment.class.getName();

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Set in onCreateView. Network results are posted to the main looper, so a tag list requested
     * before the view is created (TagActivity) is shown after it.
     */
    private BaseActivity baseActivity;
    //标签id
    private int tagId;
    //是否是收藏界面
    private boolean isFromCollect;
    //是否需要刷新list
    protected boolean needRefresh;

    /**
     * items is the list handed to the adapter, so clearing or appending to it changes what the
     * adapter holds. totalItems comes from the server, loadedItems is items.size(), and the scroll
     * listener compares the two to decide whether to request more.
     */
    private List<ReadItemBean> items;
    private int totalItems, loadedItems;
    private ReadAdapter adapter;

    /**
     * The views must be bound before initViews runs, because it configures mRefreshLayout and
     * mRecyclerView straight away.
     */
    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, root);
        // A host activity that is not a BaseActivity makes this cast throw ClassCastException.
        baseActivity = (BaseActivity) getActivity();
        initViews();
        setListeners();
        return root;
    }

    /**
     * isPrepared is set only in the favorites branch of initViews, so in tag mode it stays false
     * and only shows up in the log.
     */
    private boolean isPrepared;
    //是否可见
    protected boolean isVisible;

    /**
     * Runs once from onCreateView: it reads the arguments and sets up the list; only in favorites
     * mode does it mark the fragment prepared and load if already visible.
     */
    private void initViews() {
        Bundle bundle = getArguments();
        // Missing keys read as 0 and false, so without arguments the fragment runs in tag mode
        // with tagId 0.
        if (null != bundle) {
            tagId = bundle.getInt("tagId");
            isFromCollect = bundle.getBoolean("isFromCollect");
        }
        if (isFromCollect) {
            isPrepared = true;
            if (isVisible) {
                lazyLoad();
            }
        }
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(baseActivity, 1, 2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
    }

    /**
     * lazyLoad reads the arguments again, so when arguments exist, their tagId (or 0 if the key is
     * absent) replaces the value passed here.
     */
    public void setTagId(int tagId) {
        this.tagId = tagId;
        lazyLoad();
    }

    /**
     * Tag lists load whenever this is called; favorites wait until initViews has set isPrepared,
     * so the view exists before data arrives.
     */
    @Override protected void lazyLoad() {
        // lazyLoad is treated as the moment the fragment becomes visible; onInvisible sets the
        // flag back to false.
        isVisible = true;
        Bundle bundle = getArguments();
        if (null != bundle) {
            tagId = bundle.getInt("tagId");
            isFromCollect = bundle.getBoolean("isFromCollect");
        }
        if (isFromCollect) {
            if (isPrepared) {
                loadData(1);
            }
        } else {
            loadData(1);
        }
        Logger.d(logTag, "tagId:" + this.tagId + "--isPrepared:" + isPrepared + "---isVisible:" + isVisible);
    }

    @Override public void onResume() {
        super.onResume();
        Logger.d(logTag, "------onResume----needRefresh:" + needRefresh + "-----mTagId:" + this.tagId);
    }

    @Override public void onPause() {
        super.onPause();
        // needRefresh is set on every pause; in this class it is only read by the log in onResume.
        needRefresh = true;
    }

    @Override protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    private void setListeners() {
        // Repeats the registration in initViews; either call alone is enough.
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The binding's unbind sets mRefreshLayout to null, so this check keeps a late response from
     * throwing once the view is gone.
     */
    private void setRefreshing(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void loadData(int loadType) {
        setRefreshing(true);
        this.loadType = loadType;
        // Types 1 and 3 always start again from page 1; only type 2 keeps the page that
        // loadNextPage has already advanced.
        if (loadType != 2) {//不是加载更多
            currentPage = 1;
        }

        if (isFromCollect) {
            HashMap<String, String> params = new HashMap<>();
            // The favorites request sends an empty parameter map, so no page number goes with it.
            ApiClient.postJson(ApiUrls.knowledgeMineFavoriteUrl, params, null, new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                    // The callback can run off the main thread, so the view work in onRequestError
                    // is posted to the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override public void run() {
                            onRequestError(e);
                        }
                    });
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    // The whole body is read here on the callback thread, and only the string is
                    // passed on. A non-success status is parsed in the same way.
                    String result = response.body().string();
                    logResponse(response, result);
                    parseResponse(result);
                }
            });
        } else {
            // The page size of 10 matches the divisor showData uses to work out totalPages.
            ApiClient.getWithParams(ApiUrls.knowledgeListByTagUrl(tagId, currentPage, 10), null, new Callback() {
                @Override public void onFailure(Call call, IOException e) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override public void run() {
                            onRequestError(e);
                        }
                    });
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    String result = response.body().string();
                    logResponse(response, result);
                    parseResponse(result);
                }
            });
        }
    }

    private void onRequestError(IOException e) {
        Logger.d(logTag, "-------e:" + e);
        setRefreshing(false);
        // The base class gets the failed load type, so it can choose the failure state for a first
        // load, a next page or a refresh.
        onPageRequestFailed(loadType, mRecyclerView);
    }

    protected void parseResponse(String result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override public void run() {
                try {
                    setRefreshing(false);
                    // Connectivity is checked after a response has arrived. If the device is
                    // offline at that moment, the result is dropped and the footer offers a retry.
                    if (!NetworkUtils.isNetworkConnected(baseActivity)) {//没有网络
                        LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryListener);
                    } else {
                        if (loadType == 3) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                        // Malformed JSON throws here. A null getRead() throws in showData. Both
                        // land in the catch below, which only prints, so the list stays as it was.
                        ReadModel readModel = new Gson().fromJson(result, ReadModel.class);
                        if (null != readModel) {
                            showData(readModel);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示数据
     */
    private void showData(ReadModel readModel) {
        ReadModel.ReadBean readBean = readModel.getRead();
        List<ReadItemBean> tempData = readBean.getList();
        // On a first load, an empty result only shows a toast and keeps any earlier items.
        if (loadType == 1) {//首次加载
            if(AppUtils.isListEmpty(tempData)){//没有数据
                ToastUtil.showResource(baseActivity, R.string.no_data);
                return;
            }
            items = tempData;
        } else {//加载更多或刷新
            if(AppUtils.isListEmpty(tempData)){//数据为空
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            // items is still null if no first load succeeded before a next page or a refresh
            // arrived.
            if (null == items) {
                items = new ArrayList<>();
            }
            items.addAll(tempData);
        }

        totalItems = readBean.getTotalCnt();
        // Rounds up: 25 items give (25 + 9) / 10 = 3 pages, and 0 items give 0 pages.
        totalPages = (totalItems + 10 - 1) / 10;
        // The page number reported by the server replaces the local counter, so the next
        // loadNextPage counts on from it.
        currentPage = readBean.getPageNo();
        loadedItems = items.size();
        if (adapter == null) {
            adapter = new ReadAdapter(items, baseActivity, isFromCollect);
            // The wrapper is made and set on the RecyclerView only once; later pages go
            // through setData.
            HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(wrapperAdapter);
        } else {
            adapter.setData(items);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    //加载下一页
    private void loadNextPage() {
        // For example, with currentPage 2 and totalPages 3, page 3 is requested; at page 3 nothing
        // happens.
        if (currentPage != totalPages) {
            currentPage++;
            loadData(2);
        }
    }

    /**
     * mRecyclerView的footerView状态切换接口
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            // The last load type is repeated. For a next page, currentPage has already been
            // advanced, so the retry asks for that same page.
            loadData(loadType);
        }
    };
    /**
     * 监听RecyclerView加载更多item
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer still in Loading means a page is already being fetched, so further scroll
            // triggers are ignored.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }

            // For example, with 20 of 25 items loaded, another page is requested; at 25 of 25 the
            // end footer is shown.
            if (loadedItems < totalItems) {
                LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * The old data is cleared before the request, so the list stays empty until the refreshed page
     * arrives or the request fails.
     */
    @Override public void onRefresh() {
        if (null != items) {
            items.clear();
        }
        if (null != adapter) {
            adapter.clearData();
        }
        loadData(3);
    }
}
