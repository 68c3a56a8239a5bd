/*
 * Shows a two-column staggered grid of people fetched page by page, loaded lazily when visible,
 * with pull-to-refresh, load-more on scroll and a follow toggle on each item. The arguments
 * "isAttention" and "position" pick the followed list or the full list and the EDU_TEACHER or
 * EDU_MASTER type. requestData posts the request through ApiClient and moves the reply to the UI
 * thread, where parseResponse and handleModel replace or extend masterList and hand it to a single
 * MasterAdapter. The adapter reports follow changes to toggleFollow, whose reply either edits the
 * item in place or removes it from the followed list. The host must be a BaseActivity, whose
 * currentPosition tells onResume which child to reload.
 */
package com.pelbebex.gtmaster.fragment.master;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.ExStaggeredGridLayoutManager;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.HeaderSpanSizeLookup;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.MasterAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.MasterModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MasterChildFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = MasterChildFragment.class.getName();

    @BindView(R.id.srl_container) public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container) public RecyclerView mRecyclerView;

    private List<MasterModel.ObjBean.ListBean> masterList;
    private MasterAdapter masterAdapter;

    /**
     * True for the followed list: requests go to the follow-list URL, the activity's right root is
     * hidden, and an accepted follow change removes the item instead of editing it.
     */
    private boolean isAttentionType;
    /**
     * Cleared in onPause; onResume reloads only after such a pause, not on the first resume after
     * the view is built.
     */
    private boolean isActive = true;
    /**
     * Cast from getActivity in onCreateView; a host that is not a BaseActivity makes that cast
     * throw.
     */
    private BaseActivity baseActivity;
    private int position;
    private boolean isViewCreated;
    private boolean isVisibleToUser;

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // A footer in the Loading state means a next page is already being fetched.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }
            Logger.d(TAG, "mShownCount:" + loadType + " mTotalCount:" + totalPages +
                    " mCurPageNum:" + currentPage + " mCurrentState:" + pageMode);
            // isRefreshing holds handleModel's verdict that more pages may exist; without it only
            // the end footer is shown.
            if (isRefreshing) {
                LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10,
                        LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(baseActivity, mRecyclerView, 10,
                        LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, view);
        // Must be set before initView and updateActivityUi, which both use it.
        baseActivity = (BaseActivity) getActivity();

        initView();
        updateActivityUi();
        initListeners();

        return view;
    }

    private void updateActivityUi() {
        if (isAttentionType) {
            baseActivity.setRightRootVisible(false);
        }
    }

    private void initView() {
        isActive = true;
        isViewCreated = true;
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setHasFixedSize(true);

        // Padding of 22dp on the left and 10dp at the top and right, none at the bottom.
        int px22dp = AppUtils.dpToPx(baseActivity, 22.0F);
        mRecyclerView.setPadding(px22dp, AppUtils.dpToPx(baseActivity, 10.0F),
                AppUtils.dpToPx(baseActivity, 10.0F), 0);
        // Arguments are read here, before lazyLoad can run, because requestData and the following
        // updateActivityUi depend on them.
        readArguments();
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

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void loadNextPage() {
        // Raised before the request so pageNo names the next page; handleModel then takes the page
        // number from the reply.
        currentPage++;
        requestData(2);
    }

    /**
     * @param pageMode 1 first load, 2 next page, 3 pull-to-refresh
     */
    private void requestData(final int pageMode) {
        // Every mode, next pages included, shows the refresh spinner until the reply or failure
        // turns it off.
        setRefreshingState(true);
        this.pageMode = pageMode;
        if (pageMode == 3) {
            currentPage = 1;
        }
        // No page size is sent; handleModel judges the end of paging from the item count of each
        // page.
        String url = isAttentionType ? ApiUrls.talentMyFollowUrl : ApiUrls.talentTeacherMasterListUrl;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        params.put("type", (position == 1) ? "EDU_TEACHER" : "EDU_MASTER");

        ApiClient.postJson(url, params, null, new Callback() {

            @Override public void onFailure(Call call, IOException e) {
                handleException(e);
                // Without a host activity nothing is posted, so the spinner and footer stay as
                // they are.
                if (baseActivity != null) {
                    baseActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            setRefreshingState(false);
                            onPageRequestFailed(pageMode, mRecyclerView);
                        }
                    });
                }
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                // The body is read only when there is an activity to deliver it to, and on the
                // callback thread because reading it is blocking I/O.
                if (baseActivity != null) {
                    final String data = response.body().string();
                    logResponse(response, data);
                    baseActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Parse and handling errors are caught here, after the spinner has
                            // already been stopped.
                            try {
                                setRefreshingState(false);
                                parseResponse(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the UI thread inside requestData's callback; a null model or obj is ignored, while
     * malformed JSON throws to that callback's catch.
     */
    protected void parseResponse(final String json) {
        Gson gson = new Gson();
        MasterModel model = gson.fromJson(json, MasterModel.class);
        if (model != null) {
            MasterModel.ObjBean obj = model.getObj();
            if (obj != null) {
                handleModel(obj);
            }
        }
    }

    private void handleModel(MasterModel.ObjBean objBean) {
        List<MasterModel.ObjBean.ListBean> list = objBean.getList();
        // Modes 1 and 3 replace the list, and mode 2 appends. A first page with fewer than 10
        // items, such as 7, marks the end, and an empty later page does too.
        if (pageMode == 1 || pageMode == 3) {
            if (AppUtils.isListEmpty(list)) {
                setNoDataVisible(true);
                isRefreshing = false;
                return;
            }
            setNoDataVisible(false);
            if (10 > list.size()) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
            } else {
                isRefreshing = true;
                // Resetting the footer to Normal lets paging resume after a refresh that follows
                // an end state.
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
            }
            masterList = list;
        } else {
            if (AppUtils.isListEmpty(list)) {
                isRefreshing = false;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            isRefreshing = true;
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);

            if (masterList == null) {
                masterList = new ArrayList<>();
            }
            masterList.addAll(list);
        }
        // The server's page number is the base for the next loadNextPage increment.
        currentPage = objBean.getPageNo();
        setupAdapter();
    }

    private void setupAdapter() {
        // Adapter, wrapper and grid layout are built only on the first result; later results reuse
        // them through updateData.
        if (masterAdapter == null) {
            masterAdapter = new MasterAdapter(masterList, baseActivity);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(masterAdapter);
            mRecyclerView.setAdapter(headerAndFooterAdapter);
            final int span_count = 2;
            ExStaggeredGridLayoutManager layoutManager = new ExStaggeredGridLayoutManager(span_count
                    , StaggeredGridLayoutManager.VERTICAL);
            // HeaderSpanSizeLookup gets the wrapper and the span count of 2 so it can size the
            // wrapper's header and footer positions apart from the items.
            layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(headerAndFooterAdapter, span_count));
            mRecyclerView.setLayoutManager(layoutManager);
        } else {
            masterAdapter.updateData(masterList);
        }
        // Called on every result; it needs masterAdapter, which the branch above has made
        // non-null.
        setupItemCallback();
    }

    private void setupItemCallback() {
        masterAdapter.setOnLikeStateChangeListener(new MasterAdapter.OnLikeStateChangeListener() {

            @Override
            public void onLikeStateChanged(int id, boolean isFollow) {
                Logger.log("-----resId--->" + id + "  isFollow:" + isFollow);
                toggleFollow(id, isFollow);
            }
        });
    }

    private void toggleFollow(final int id, boolean isFollow) {
        String url;
        // A true isFollow sends the unfollow request and false the follow request; the item's own
        // state changes only after the server accepts.
        if (isFollow) {
            url = ApiUrls.talentUnFollowUrl;
        } else {
            url = ApiUrls.talentFollowUrl;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("pageNo", String.valueOf(currentPage));

        ApiClient.postJson(url, params, null, new Callback() {

            // Network failures only reach handleException; the item on screen keeps its state.
            @Override public void onFailure(Call call, IOException e) {
                handleException(e);
            }

            @Override public void onResponse(Call call, Response response) throws IOException {
                if (baseActivity != null) {
                    final String data = response.body().string();
                    logResponse(response, data);
                    baseActivity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                handleFollowResponse(data, id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    private void handleFollowResponse(String json, int id) {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(json, BaseModel.class);
        if (model != null) {
            int ok = model.getOk();
            // An ok of 0 counts as success; any other value shows the server's message and leaves
            // the item as it is.
            if (ok == 0) {
                updateFollowState(id);
            } else {
                String msg = model.getMsg();
                ToastUtil.show(baseActivity, msg);
            }
        }
    }

    private void updateFollowState(int id) {
        // Linear search by id; only the first match is changed, and the break also keeps the loop
        // from using the cached size after a removal.
        int size = masterList.size();
        for (int i = 0; i < size; i++) {
            MasterModel.ObjBean.ListBean bean = masterList.get(i);
            if (bean.getId() == id) {
                // In the followed list the matching row is removed rather than updated.
                if (isAttentionType) {
                    masterList.remove(bean);
                    masterAdapter.notifyItemRemoved(i);
                } else {
                    // The count moves with the flag: 5 fans with isFans true becomes 4 and false,
                    // and 5 with false becomes 6 and true.
                    if (bean.isIsFans()) {
                        bean.setFansCount(bean.getFansCount() - 1);
                    } else {
                        bean.setFansCount(bean.getFansCount() + 1);
                    }
                    bean.setIsFans(!bean.isIsFans());
                    masterAdapter.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Skips the call when mRefreshLayout is null, as it is before binding and after the binding's
     * unbind.
     */
    private void setRefreshingState(boolean refreshing) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(refreshing);
        }
    }

    @Override
    protected void lazyLoad() {
        // The flag is set before the check, so only isViewCreated decides; the position is stored
        // in the activity so onResume can tell which child loaded last.
        isVisibleToUser = true;
        if (isViewCreated && isVisibleToUser) {
            currentPage = 1;
            baseActivity.currentPosition = position;
            requestData(1);
            Logger.d(TAG, "----lazyLoad------isAttentionType:" + isAttentionType + "---mPosition:"
                    + position);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            isAttentionType = args.getBoolean("isAttention");
            position = args.getInt("position");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After a pause, only the child whose position matches the activity's currentPosition
        // reloads, from page 1 in mode 1.
        if (!isActive) {
            if (baseActivity.currentPosition == position) {
                lazyLoad();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment for a reload in onResume and as not visible.
        isActive = false;
        isVisibleToUser = false;
    }

    @Override
    public void onRefresh() {
        // Emptied before requesting mode 3 so the grid is blank while the refresh runs;
        // handleModel then replaces masterList with the new first page.
        if (masterList != null) {
            masterList.clear();
        }
        clearAdapter();
        requestData(3);
    }

    private void clearAdapter() {
        if (masterAdapter != null) {
            masterAdapter.clear();
        }
    }
}
