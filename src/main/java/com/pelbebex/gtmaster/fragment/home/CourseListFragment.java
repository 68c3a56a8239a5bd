/*
 * Shows a paged course list fetched from the server, choosing the endpoint from the pageType
 * argument: favourites for 20, purchases for 36, the general list otherwise. requestData posts the
 * page number and a page size of 10 through ApiClient. The OkHttp callback reads the body off the
 * UI thread, and parseResponse moves to the UI thread to parse it with Gson and apply it in
 * handleModel. Two shared values tie requestData, handleModel, the endless-scroll listener and the
 * retry footer together. pageMode holds the mode (1 first load, 2 next page, 3 pull-to-refresh),
 * and isRefreshing holds whether another page may follow. The adapter is built on the first page
 * with rows and wrapped in a header-and-footer adapter.
 */
package com.pelbebex.gtmaster.fragment.home;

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
import com.pelbebex.gtmaster.adapter.CourseListAdapter;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.model.CourseListModel;
import com.pelbebex.gtmaster.view.ChoseCourseView;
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
 * 主页-课程列表Fragment
 */
public class CourseListFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = CourseListFragment.class.getName();

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Created only in updateAdapter when the header is enabled; when present it shifts inserted
     * rows down by one position.
     */
    private ChoseCourseView headerView;

    private CourseListAdapter adapter;

    /**
     * Rows shown so far: replaced by a first page, appended to by later pages, and cleared by
     * onRefresh.
     */
    private List<CourseListModel.ObjBean.ListBean> dataList;

    protected boolean isEmptyHeaderEnabled = false; //是否显示列表头部-分类选择栏
    /**
     * Read from the pageType argument; it picks the endpoint, enables the header for 2 and passes
     * showDueTime for 36.
     */
    private int pageType; //页面类型
    private boolean isPrepared;
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read before initViews because initViews starts the first request, which
        // needs pageType.
        readArguments();
        initViews();
        bindListeners();
        return view;
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            pageType = args.getInt("pageType");
            // Without arguments pageType stays 0, which selects the general list and no header.
            isEmptyHeaderEnabled = pageType == 2;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    @Override
    protected void lazyLoad() {
        // isVisible is set before the check, so only isPrepared decides whether the first page is
        // requested.
        isVisible = true;
        if (isPrepared && isVisible) {
            Logger.log(TAG, "--isPrepared:" + isPrepared + "---isVisible:" + isVisible + " pageType:" + pageType);
            requestData(1);
        }
    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity,
                LinearLayoutManager.VERTICAL, 2));
        // initViews calls lazyLoad unconditionally, and lazyLoad marks the fragment visible
        // itself, so the first page is requested as soon as the view is created.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 请求列表数据
     * mode: 1 首次加载, 2 加载下一页, 3 下拉刷新
     */
    private void requestData(final int mode) {
        // Stored for handleModel and the retry listener, which read it after the response arrives.
        this.pageMode = mode;
        // Only mode 2 keeps the page number that loadNextPage already advanced; modes 1 and 3
        // restart from page 1.
        if (mode != 2) {
            currentPage = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(10));
        Logger.log(TAG, " mCurPageNum:" + currentPage + "  size:10");
        String url = null;
        switch (pageType) {
            case 20:  //我收藏的课程
                url = ApiUrls.courseMyFavUrl;
                break;
            case 36: //我购买的课程
                url = ApiUrls.courseOrderMyBuyUrl;
                break;
            default://首页课程列表
                url = ApiUrls.courseListUrl;
        }
        // If the chosen endpoint constant is empty, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showResource(activity, R.string.invalid_url);
            return;
        }
        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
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
                // The body is read on the callback thread, and only the resulting string is passed
                // on to the UI thread.
                String resultJson = response.body().string();
                logResponse(response, resultJson);
                parseResponse(resultJson);
            }
        });
    }

    protected void parseResponse(final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With no connection at parse time, the network-error footer with
                    // retryListener is shown and the result is not applied.
                    if (!NetworkUtils.isNetworkConnected(activity)) {
                        LoadingFooterHelper.showFooter(activity, mRecyclerView,
                                10, LoadingFooter.LoadingState.NetWorkError, retryListener);
                    } else {
                        // Only a pull-to-refresh stops the spinner here; failed requests stop it
                        // in onFailure.
                        if (pageMode == 3
                                && mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        Gson gson = new Gson();
                        CourseListModel model = gson.fromJson(result, CourseListModel.class);
                        if (model != null) {
                            handleModel(model);
                        }
                    }
                } catch (Exception e) {
                    // Any error from parsing or applying the result is printed and not rethrown.
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleModel(CourseListModel model) {
        CourseListModel.ObjBean obj = model.getObj();
        // A reply without obj shows the empty state whatever the mode.
        if (obj == null) {
            setNoDataVisible(true);
            return;
        }
        List<CourseListModel.ObjBean.ListBean> list = obj.getList();
        // On a first load an empty page shows the empty state. A page shorter than 10 rows ends
        // paging: 7 rows set TheEnd and isRefreshing false, while exactly 10 rows leave paging
        // open.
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
                dataList = list;
                updateAdapter();
            }
        } else {
            // For the next page or a refresh, only an empty page ends paging; any rows reset the
            // footer to Normal and are appended.
            if (AppUtils.isListEmpty(list)) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                if (dataList == null) {
                    dataList = new ArrayList<>();
                }
                // The insert position is taken before addAll and moved past the header row. With
                // 10 rows and a header, 5 new rows are announced at positions 11 to 15.
                int curPos = dataList.size();
                if (headerView != null) {
                    curPos += 1;
                }
                dataList.addAll(list);
                // A refresh starts from an emptied list, so the whole list is rebound instead of
                // announcing an insertion.
                if (pageMode == 3) {
                    updateAdapter();
                } else {
                    adapter.notifyItemRangeInserted(curPos, list.size());
                }
            }
        }
    }

    private void updateAdapter() {
        if (adapter == null) {
            // Built once, on the first page with rows; after that updateData replaces the data.
            boolean showDueTime = pageType == 36;
            adapter = new CourseListAdapter(activity, dataList, showDueTime);
            if (isEmptyHeaderEnabled) {
                headerView = new ChoseCourseView(activity);
                if (pageType == 2) {
                    adapter.setHeaderView(headerView); // 显示在headerView
                }
            }
            // The RecyclerView holds the wrapper, while the adapter field keeps the inner
            // CourseListAdapter that receives the updates.
            HeaderAndFooterRecyclerViewAdapter recyclerAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(recyclerAdapter);
        } else {
            adapter.updateData(dataList);
        }
    }

    @Override
    public void onRefresh() {
        // The footer is reset and the old rows are dropped before mode 3 asks for page 1 again.
        LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Normal, null);
        if (dataList != null) {
            dataList.clear();
        }
        if (adapter != null) {
            adapter.clearList();
        }
        requestData(3);
    }

    private void loadNextPage() {
        // The page number goes up before the request, and mode 2 keeps it.
        currentPage++;
        requestData(2);
    }


    /**
     * RecyclerView滚动监听
     */
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadingFooterHelper.getFooterState(mRecyclerView);
            // A footer already in Loading means a page request is under way, so no second one is
            // started.
            if (state == LoadingFooter.LoadingState.Loading) {
                return;
            }
            // isRefreshing is set by handleModel to show whether another page may follow.
            if (isRefreshing) {
                //加载下一页
                LoadingFooterHelper.showFooter(activity, mRecyclerView,
                        10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(activity, mRecyclerView,
                        10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Sets the footer back to Loading and sends the last request again.
            LoadingFooterHelper.showFooter(activity, mRecyclerView,
                    10, LoadingFooter.LoadingState.Loading, null);
            // In mode 2 the page number was already advanced, so the same page is asked for again;
            // modes 1 and 3 start over at page 1.
            requestData(pageMode);
        }
    };

}
