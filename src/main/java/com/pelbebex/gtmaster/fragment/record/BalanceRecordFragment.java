/*
 * Shows one type of balance record as a paged list with pull-to-refresh and load-more. The
 * position argument picks recharges (0) or charges (anything else). initView marks the fragment
 * prepared, and lazyLoad loads page 1 once the fragment is both prepared and visible. Responses go
 * through parseResponse on the UI thread into showData. showData sets the inherited isRefreshing
 * flag from the page size, and the scroll listener reads that flag as "more pages exist". Refresh
 * clears the shared records list and loads from page 1.
 */
package com.pelbebex.gtmaster.fragment.record;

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
import com.pelbebex.gtmaster.adapter.MyBalanceRecordAdapter;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.model.BalanceRecordModel;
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

public class BalanceRecordFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String logTag = BalanceRecordFragment.class.getName();
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * position is read from the arguments only in lazyLoad. If it is absent it stays 0, which
     * selects RECHARGE.
     */
    private int position;
    private MyBalanceRecordAdapter adapter;

    /**
     * records is the list held by the adapter, so clear and addAll act on the adapter's data.
     */
    private List<BalanceRecordModel.ObjBean.ListBean> records;

    /**
     * 是否已准备
     */
    private boolean isPrepared;

    /**
     * 是否可见
     */
    protected boolean isVisible;

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, root);
        initView();
        initListeners();
        return root;
    }

    @Override protected void lazyLoad() {
        isVisible = true;
        // isVisible has just been set, so this effectively checks isPrepared. A call before
        // initView only records visibility, and initView then calls back in.
        if(isPrepared && isVisible) {
            //取出传递参数信息
            Bundle args = getArguments();
            if(args != null) {
                position = args.getInt("position");
            }

            currentPage = 1;
            loadData(1);
        }
    }

    private void initView() {
        // The prepared flag is set before the recycler view is configured, but lazyLoad at the end
        // runs only after the layout manager and divider are in place.
        isPrepared = true;
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity, 1, 2));
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * 监听RecyclerView加载更多item
     */
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadingFooterHelper.getFooterState(mRecyclerView);
            Logger.d(logTag, "--state:" + state + " isNeedLoadMore:" + isRefreshing);
            if (state == LoadingFooter.LoadingState.Loading) {
                return;
            }

            //判断是否还要加载更多
            if(isRefreshing) {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // There is no upper bound here; the isRefreshing check in the scroll listener is what
        // stops requests.
        currentPage += 1;
        loadData(2);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (null != records) {
            records.clear();
        }

        if (null != adapter) {
            adapter.clear();
        }
        loadData(3);
    }

    private void loadData(final int mode) {
        Logger.d(logTag, "--isPrepared:" + isPrepared + "---mPosition:" + position+" mCurPageNum："+currentPage);
        this.loadType = mode;
        // Refresh restarts at page 1. A first load relies on lazyLoad having reset the page, and a
        // next page uses the incremented value.
        if (mode == 3) {
            currentPage = 1;
        }

        // For example, position 0 sends type RECHARGE, and position 1 or any other value sends
        // CHARGE.
        String type = (position == 0)?"RECHARGE":"CHARGE";
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(10));
        params.put("type", type);

        ApiClient.postJson(ApiUrls.balanceDetailListUrl, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // handleException runs on the callback thread. Only the spinner and the failure
                // footer are moved to the UI thread.
                handleException(e);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        onPageRequestFailed(mode, mRecyclerView);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                logResponse(response, result);
                parseResponse(result);
            }
        });
    }

    protected void parseResponse(String result) {
        activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                try {
                    // The spinner is stopped here only for a refresh.
                    if (loadType == 3) {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                    }
                    BalanceRecordModel model = new Gson().fromJson(result, BalanceRecordModel.class);
                    if (null != model) {
                        showData(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showData(BalanceRecordModel model) {
        // The footer is reset first and set to TheEnd again below when the page is short. So an
        // empty later page leaves it at Normal and only clears the flag.
        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);

        BalanceRecordModel.ObjBean objBean = model.getObj();
        // A response without obj shows the no-data view whatever the load type.
        if (objBean == null) {
            setNoDataVisible(true);
            return;
        }

        List<BalanceRecordModel.ObjBean.ListBean> tempRecords = objBean.getList();
        if (loadType == 1) {
            if(AppUtils.isListEmpty(tempRecords)){
                setNoDataVisible(true);
                isRefreshing = false;
                return;
            } else {
                setNoDataVisible(false);
            }

            // A page with fewer than 10 records ends the list: 7 records clear the flag and show
            // TheEnd. Exactly 10 records allow another request, even if that next page turns out
            // empty.
            if(10 > tempRecords.size()) {//每页10
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
            }

            records = tempRecords;
        } else {
            if(AppUtils.isListEmpty(tempRecords)){
                isRefreshing = false;
                return;
            }
            if(10 > tempRecords.size()) {//每页10
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
            }

            if (null == records) {
                records = new ArrayList<>();
            }
            records.addAll(tempRecords);
        }

        // The server's page number replaces the local counter.
        currentPage = objBean.getPageNo();
        if (adapter == null) {
            adapter = new MyBalanceRecordAdapter(activity, records);
            HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(wrapperAdapter);
        } else {
            adapter.setRecords(records);
        }
    }
}
