/*
 * Shows a paged list of courses in a pull-to-refresh RecyclerView and picks the endpoint from the
 * "pageType" argument. onCreateView binds the views, configures the list and calls lazyLoad, which
 * requests page 1 once the views are ready. loadData posts the page number with a fixed size of
 * 10. The reply is parsed on the UI thread, and showCourses replaces, appends to or rebuilds the
 * list according to pageMode. isRefreshing decides whether reaching the list end asks for another
 * page.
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
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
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
 * 课程所有 收藏 购买
 */
public class CourseListFragmentFixedView extends LazyFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = CourseListFragmentFixedView.class.getName();
    /**
     * Every row loaded so far: it is set from page 1, grown by each later page and emptied on
     * pull-to-refresh.
     */
    private List<CourseListModel.ObjBean.ListBean> courseList;

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    private CourseListAdapter adapter;
    /**
     * Stays 0 when no arguments are given. Type 20 loads favourites, 36 loads purchases and turns
     * on the buy flag, and 2 shows the course chooser; other values load the general course list.
     */
    private int pageType = 0;
    public ChoseCourseView chooseCourseView;

    /**
     * Set only at the end of initViews, so a lazyLoad call before the views are configured sends
     * no request.
     */
    private boolean isPrepared;
    /**
     * 是否可见状态
     */
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_course_list,container, false);
        ButterKnife.bind(this,rootView);
        applyPageType();
        initViews();
        setListeners();
        return rootView;
    }

    private void applyPageType() {
        Bundle b = getArguments();
        if (b != null){
            pageType = b.getInt("pageType");
        }

        // Only value 2 changes the screen; every other type leaves the chooser and the title as
        // they are.
        switch (pageType){
            case 2:
                chooseCourseView.setVisibility(View.VISIBLE);
                activity.setTitleBar(2, getString(R.string.navigation_read));
                break;
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    /**
     * isVisible is set just before the test, so only isPrepared decides; each call after initViews
     * requests page 1 again.
     */
    @Override
    protected void lazyLoad() {
        isVisible = true;
        if (isPrepared && isVisible){
            Logger.debug(TAG, "--isPrepared:" + isPrepared + "---isVisible:" + isVisible + " pageType:" + pageType);
            loadData(1);
        }
    }

    private void setListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);

        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity, 1, 2));

        isPrepared = true;
        lazyLoad();
    }

    // mode: 1 = first page, 2 = next page, 3 = pull-to-refresh
    private void loadData(int mode) {
        this.pageMode = mode;
        // Modes 1 and 3 restart at page 1; mode 2 keeps the page that loadNextPage has already
        // advanced.
        if (mode != 2){
            currentPage = 1;
        }

        HashMap<String,String> params = new HashMap<>();
        params.put("pageNo",String.valueOf(currentPage));
        // The size 10 matches the threshold showCourses uses to detect a short, final page.
        params.put("pageSize",String.valueOf(10));
        Logger.debug(TAG, " mCurPageNum:" + currentPage + "  size:10");

        String url = "";
        switch (this.pageType){
            case 20:
                url = ApiUrls.courseMyFavUrl;
                break;
            case 36:
                url = ApiUrls.courseOrderMyBuyUrl;
                break;
            default:
                url = ApiUrls.courseListUrl;
                break;
        }
        if (TextUtils.isEmpty(url)){
            ToastUtil.showResource(activity, R.string.invalid_url);
            return;
        }

        // The OkHttp callback runs off the UI thread, so all view work is handed to parseResponse.
        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleException(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String respStr = response.body().string();
                logResponse(response,respStr);
                parseResponse(respStr);
            }
        });
    }

    /**
     * Runs on the UI thread. With no network it shows an error footer with the retry listener and
     * skips parsing. The refresh spinner is stopped only in mode 3. A null model changes nothing,
     * and any exception, such as malformed JSON or a missing obj, is printed and swallowed.
     */
    protected void parseResponse(String respStr){
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!NetworkUtils.isNetworkConnected(activity)){
                        LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryClickListener);
                        return;
                    }

                    //如果是刷新操作还应该取消刷新
                    if (pageMode == 3 && mRefreshLayout.isRefreshing()){
                        mRefreshLayout.setRefreshing(false);
                    }
                    Gson gson = new Gson();
                    CourseListModel model = gson.fromJson(respStr, CourseListModel.class);
                    if (model == null){
                        return;
                    }
                    showCourses(model);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Page 1: an empty result shows a toast and stops paging, fewer than 10 rows shows the end
     * footer and stops paging, and exactly 10 allows another page. Later pages: an empty result
     * shows the end footer; otherwise rows are appended and paging stays on. A short page of 4
     * rows therefore still lets one more, empty request through.
     */
    private void showCourses(CourseListModel model){
        List<CourseListModel.ObjBean.ListBean> tmpList = model.getObj().getList();

        if (pageMode == 1){
            if (AppUtils.isListEmpty(tmpList)){
                ToastUtil.showResource(activity, R.string.no_data);
                isRefreshing = false;
            } else {
                if (10 > tmpList.size()){
                    isRefreshing = false; //不能再下拉
                    LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                } else {
                    isRefreshing = true; //可以下拉
                }
                courseList = tmpList;
                setupAdapter();
            }
        } else {
            if (AppUtils.isListEmpty(tmpList)){
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                // Example: 10 rows are held and the next page brings 4, so startPos is 10 and rows
                // 10 to 13 are announced as inserted.
                int startPos = 0;
                // Null when a refresh reply arrives before any page was loaded.
                if (courseList == null){
                    courseList = new ArrayList<CourseListModel.ObjBean.ListBean>();
                } else {
                    startPos = courseList.size();
                }
                courseList.addAll(tmpList);
                if (pageMode == 3){
                    setupAdapter();
                } else {
                    adapter.notifyItemRangeInserted(startPos, tmpList.size());
                }
            }
        }

    }

    /**
     * The first call creates the adapter, with the buy flag true only for page type 36, and wraps
     * it in a header/footer adapter; later calls hand the current list to updateData.
     */
    private void setupAdapter(){
        if (adapter == null){
            // 课程购买列表
            boolean flagBuy = this.pageType == 36;
            adapter = new CourseListAdapter(activity, courseList, flagBuy);
            HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(wrapperAdapter);
        } else {
            adapter.updateData(courseList);
        }
    }

    /**
     * Only switches the footer back to the loading state.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
        }
    };

    /**
     * At the list end, if the footer is not already loading, it either shows the loading footer
     * and fetches the next page, or shows the end footer when isRefreshing is false.
     */
    private EndlessRecyclerOnScrollListener endlessScrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState curState = LoadingFooterHelper.getFooterState(mRecyclerView);
            if (curState != LoadingFooter.LoadingState.Loading){
                if (isRefreshing){
                    //可以刷新
                    LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading,null);
                    loadNextPage();
                } else {
                    LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd,null);
                }
            }

        }
    };

    private void loadNextPage(){
        currentPage++;
        loadData(2);
    }

    @Override
    public void onRefresh() {
        LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Normal, null);
        if (courseList != null){
            courseList.clear();
        }
        if (adapter != null){
            adapter.clearList();
        }
        loadData(3);
    }

}
