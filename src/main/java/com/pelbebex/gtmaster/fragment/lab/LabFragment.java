/*
 * Shows a paged list of lab entries in a RecyclerView, loaded lazily when the fragment becomes
 * visible, with pull-to-refresh and load-more on scroll. The arguments "isFromMyJoinLab" and
 * "position" choose the endpoint, the "type" parameter and which of two adapters renders the rows.
 * requestData posts the page request through ApiClient, and the callbacks move to the UI thread,
 * where parseResponse and handleModel replace or extend labList and hand it to the adapter. The
 * inherited fields currentPage, pageMode and isRefreshing are shared by these steps, with
 * isRefreshing meaning that another page may exist. requestGeneration lets a first load or a
 * refresh discard replies to older requests.
 */
package com.pelbebex.gtmaster.fragment.lab;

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
import com.pelbebex.gtmaster.adapter.LabAdapter;
import com.pelbebex.gtmaster.adapter.LabSpeakAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.model.LabModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ToastUtil;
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

public class LabFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = LabFragment.class.getName();

    @BindView(R.id.rv_container) public RecyclerView mRecyclerView;
    @BindView(R.id.srl_container) public SwipeRefreshLayout mRefreshLayout;

    /**
     * Rows shown by whichever adapter is active; a first load sets it to the list parsed from the
     * response, and later pages are appended to it.
     */
    private List<LabModel.ObjBean.ListBean> labList;
    private LabAdapter labAdapter;
    private LabSpeakAdapter labSpeakAdapter;

    /**
     * Read from the arguments in lazyLoad; together with isFromMyJoin it selects URL, type and
     * adapter, so handleModel and clearAdapters must see the same values.
     */
    private int position;
    private boolean isFromMyJoin;
    /**
     * Set once the views are bound; lazyLoad requests nothing before that.
     */
    private boolean isViewCreated;
    protected boolean isVisibleToUser;
    /**
     * Raised by each first load and refresh but not by next-page requests; each callback captures
     * the value at send time and is ignored if it has changed since. Example: a first load sends
     * with 1 and a next page also with 1, then a refresh raises it to 2, so a late reply to that
     * next page is dropped.
     */
    private int requestGeneration;

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer still in the Loading state means a next-page request is in flight, so a
            // second one is not started.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }
            // isRefreshing is true only while handleModel has judged that more pages may exist;
            // otherwise the end footer is shown and nothing is requested.
            if (isRefreshing) {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10,
                        LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this, view);

        initView();
        initListeners();

        return view;
    }

    private void initView() {
        isViewCreated = true;
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        //使用线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        mRecyclerView.setLayoutManager(layoutManager);
        //添加Item之间的分割线
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity, LinearLayoutManager.VERTICAL,
                2));

        // If the fragment was marked visible before its view existed, the load skipped then runs
        // now.
        if (isVisibleToUser) {
            // 加载当前页面的数据
            lazyLoad();
        }
    }

    /**
     * Fragment不显示的时候，标识当前Fragment不可见
     */
    @Override protected void onInvisible() {
        super.onInvisible();
        isVisibleToUser = false;
    }

    public void onVisible() {
        isVisibleToUser = true;
    }

    @Override
    protected void lazyLoad() {
        // The flag is set before the check, so only isViewCreated decides whether the first page
        // is requested.
        isVisibleToUser = true;
        if (isViewCreated && isVisibleToUser) {
            currentPage = 1;
            // Arguments are read right before the first request because requestData builds the URL
            // and parameters from them.
            readArguments();
            requestData(1);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            isFromMyJoin = args.getBoolean("isFromMyJoinLab");
            position = args.getInt("position");
        }
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void loadNextPage() {
        // The page number is raised before the request so pageNo names the next page; handleModel
        // later overwrites it with the page number the server returns.
        currentPage++;
        requestData(2);
    }

    @Override public void onRefresh() {
        // The list and adapter are emptied first because handleModel appends in mode 3, so the
        // refreshed first page starts from this empty list.
        if (labList != null) {
            labList.clear();
        }
        clearAdapters();
        requestData(3);
    }

    /**
     * @param pageMode 1 first load, 2 next page, 3 pull-to-refresh
     */
    private void requestData(int pageMode) {
        Logger.d(TAG, "---------mPosition:" + position + " isFromMyJoinLab:" + isFromMyJoin);
        // Stored in a field because the asynchronous response reads it to decide whether to
        // replace or append. Each response sets it again to its own mode before parsing.
        this.pageMode = pageMode;
        if (pageMode != 2) {
            requestGeneration++;
        }
        // Copied into finals so the callbacks below use this request's generation and mode rather
        // than later values of the fields.
        final int generation = requestGeneration;
        final int mode = pageMode;
        if (pageMode == 3) {
            currentPage = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(10));
        String url;
        // Joined-lab requests carry no type; otherwise position 0 asks for "qipa" and any other
        // position for "investigation".
        if (isFromMyJoin) {
            url = ApiUrls.researchMyAnswerUrl;
        } else {
            url = ApiUrls.researchForH5ListUrl;
            if (position == 0) {
                params.put("type", "qipa");
            } else {
                params.put("type", "investigation");
            }
        }
        // A null URL shows a toast and sends nothing, so no callback runs and the spinner and
        // footer are left as they are.
        if (url == null) {
            ToastUtil.showResource(activity, R.string.invalid_url);
        } else {
            ApiClient.postJson(url, params, null, new Callback() {

                @Override public void onFailure(Call call, IOException e) {
                    handleException(e);
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A failure that belongs to an older first load or refresh is ignored,
                            // so it cannot stop the spinner or change the footer of the newer
                            // request.
                            if (generation != requestGeneration) {
                                return;
                            }
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                            onPageRequestFailed(mode, mRecyclerView);
                        }
                    });
                }

                @Override public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on OkHttp's callback thread because reading it is blocking
                    // I/O that must not run on the UI thread.
                    final String data = response.body().string();
                    logResponse(response, data);
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // A response sent before the latest first load or refresh is dropped.
                            if (generation == requestGeneration) {
                                // The mode is restored for this reply because a later requestData
                                // call may have changed the field; parseResponse is called from
                                // the UI thread, where runOnUiThread runs its action at once, so
                                // the field still holds this mode.
                                LabFragment.this.pageMode = mode;
                                parseResponse(data);
                            }
                        }
                    });
                }
            });
        }
    }

    protected void parseResponse(final String json) {
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Only a refresh turns the spinner off here; a first load or next page never
                    // starts it in this class.
                    if (pageMode == 3 && mRefreshLayout.isRefreshing()) {
                        mRefreshLayout.setRefreshing(false);
                    }
                    Gson gson = new Gson();
                    LabModel model = gson.fromJson(json, LabModel.class);
                    // A reply whose obj is null throws in handleModel and, like a Gson parse
                    // error, is only printed by the catch below.
                    if (model != null) {
                        handleModel(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void handleModel(LabModel model) {
        LabModel.ObjBean objBean = model.getObj();
        List<LabModel.ObjBean.ListBean> list = objBean.getList();
        // Only mode 1 replaces the list; modes 2 and 3 both append, which works for a refresh
        // because onRefresh emptied labList first.
        if (pageMode == 1) {
            // An empty first page shows the no-data view and stops further paging.
            if (AppUtils.isListEmpty(list)) {
                setNoDataVisible(true);
                isRefreshing = false;
                return;
            }
            setNoDataVisible(false);
            // A short first page ends paging: with 7 items the footer shows the end and
            // isRefreshing is false, while 10 items leave paging open.
            if (10 > list.size()) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
            }
            labList = list;
        } else {
            // An empty later page marks the end and leaves the rows already shown untouched.
            if (AppUtils.isListEmpty(list)) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            isRefreshing = true;
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
            if (labList == null) {
                labList = new ArrayList<>();
            }
            labList.addAll(list);
        }

        // The server's page number becomes the base for the next increment in loadNextPage.
        currentPage = objBean.getPageNo();

        // Position 0 of the non-joined list uses LabSpeakAdapter; the joined list and every other
        // position use LabAdapter.
        if (isFromMyJoin) {
            setupLabAdapter();
        } else {
            if (position == 0) {
                setupSpeakAdapter();
            } else {
                setupLabAdapter();
            }
        }
    }

    private void setupLabAdapter() {
        // The adapter is created and wrapped in HeaderAndFooterRecyclerViewAdapter only once;
        // later results are passed to the same adapter.
        if (labAdapter == null) {
            labAdapter = new LabAdapter(labList, activity);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(labAdapter);
            mRecyclerView.setAdapter(headerAndFooterAdapter);
        } else {
            labAdapter.setLabs(labList);
        }
    }

    private void setupSpeakAdapter() {
        if (labSpeakAdapter == null) {
            labSpeakAdapter = new LabSpeakAdapter(labList, activity);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(labSpeakAdapter);
            mRecyclerView.setAdapter(headerAndFooterAdapter);
        } else {
            labSpeakAdapter.setItems(labList);
        }
    }

    private void clearAdapters() {
        // Chooses the adapter by the same rules as handleModel, so only the one in use is cleared.
        if (isFromMyJoin) {
            if (labAdapter != null) {
                labAdapter.clearLabs();
            }
        } else {
            if (position == 0) {
                if (labSpeakAdapter != null) {
                    labSpeakAdapter.clearItems();
                }
            } else {
                if (labAdapter != null) {
                    labAdapter.clearLabs();
                }
            }
        }
    }
}
