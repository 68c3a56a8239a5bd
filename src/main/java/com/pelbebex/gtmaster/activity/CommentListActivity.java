/*
 * Shows a paged comment list for one item and lets a logged-in user post a new comment.
 * fromPageType from the launching extras picks the endpoint and request shape: type 1 builds a GET
 * URL that carries the paging, while types 2 and 3 POST to fixed URLs with the item id and page
 * number. loadPage records loadState (1 first load, 2 next page, 3 refresh). The response lands in
 * showComments on the UI thread, where applyCommentModel replaces or extends the comments list and
 * updates the paging counters and the title. Swipe-to-refresh, scrolling to the end and returning
 * from another screen all feed back into loadPage.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.CommentAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.BaseModel;
import com.pelbebex.gtmaster.model.BookDetailModel;
import com.pelbebex.gtmaster.model.CommentItemBean;
import com.pelbebex.gtmaster.model.CommentModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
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
 * 评论页面
 */

public class CommentListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnTouchListener {
    private static final String logTag = CommentListActivity.class.getName();

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    @BindView(R.id.et_content)
    public EditText mEtContent;
    @BindView(R.id.tv_submit)
    public TextView mTvSubmit;
    @BindView(R.id.btn_recommend)
    public Button mBtnRecommend;
    @BindView(R.id.rl_bottom_comment)
    public RelativeLayout mRlComment;

    /**
     * 评论对象ID
     */
    private int itemId;
    /**
     * 请求的url
     */
    private String pageUrl;
    /**
     * 页面过来的类型
     */
    private int fromPageType;
    /**
     * 用于判断推荐页面进入点击打开网页
     */
    boolean webOpening;
    /**
     * Set in onPause and consumed in onResume, so the list reloads after the user comes back from
     * another screen but not on the first resume after onCreate.
     */
    boolean refreshOnResume;
    /**
     * 是否是推荐过的
     */
    private boolean isRecommend;
    /**
     * Read from the detail response in parseDetail and used here only in a debug log.
     */
    private int recId;
    /**
     * 评论
     */
    private List<CommentItemBean> comments;
    /**
     * 评论适配器
     */
    private CommentAdapter commentAdapter;
    /**
     * 来源页码位置(推荐模块)
     */
    private int originPagePosition = -1;

    /** OnCreate */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        setTitleBar(9, "评论");
        // initViews already starts the first load; initListeners then attaches the refresh, scroll
        // and touch handlers.
        initViews();
        initListeners();
    }

    private void initListeners() {
        // 下拉刷新
        this.mRefreshLayout.setOnRefreshListener(this);
        // 上拉加载更多
        this.mRecyclerView.addOnScrollListener(this.scrollListener);
        // touch触碰事件监听
        this.mRecyclerView.setOnTouchListener(this);
    }

    private void initViews() {
        // Without extras the id and types keep their field defaults: originPagePosition stays -1
        // and fromPageType stays 0. Type 0 matches no endpoint, so loadPage shows the invalid-url
        // toast.
        Bundle data = getIntent().getExtras();
        if (null != data) {
            this.itemId = data.getInt("id");
            this.fromPageType = data.getInt("fromPageType");
            this.originPagePosition = data.getInt("originPagePosition");
        }

        Logger.debug(logTag, "------mId:" + this.itemId + " mFromPageType:" + this.fromPageType + " " +
                "mOriginPagePosition:" + this.originPagePosition);

        this.mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        this.mRecyclerView.setHasFixedSize(true);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 2));

        // Type 2 screens never show the submit text.
        updateSubmitVisibility();

        requestFocusView(this.mRecyclerView);
        // 解析url
        resolveUrl();
        // resolveUrl must run first, because loadPage refuses to load when pageUrl is empty.
        loadInitialData();
    }

    private void updateSubmitVisibility() {
        if (2 == this.fromPageType) {
            this.mTvSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * For a logged-in user on a type 2 screen, the item detail is fetched first so the recommend
     * state is known, and the first page is requested only after that detail parses. Logged-out
     * users and other types go straight to the first page.
     */
    private void loadInitialData() {
        if (!UserSession.isLoggedIn()) {
            loadPage(1);
        } else {
            if (this.fromPageType == 2) {
                String url = null;
                switch (this.originPagePosition) {
                    case 12:
                        url = ApiUrls.recBookGetUrl;
                        break;
                    case 13:
                        url = ApiUrls.recVideoGetUrl;
                        break;
                    case 14:
                        url = ApiUrls.recAppGetUrl;
                        break;
                }
                // A position other than 12, 13 or 14 leaves url null, so only an error is logged
                // and no comment page is ever requested.
                if (TextUtils.isEmpty(url)) {
                    Logger.error(logTag, "mOriginPagePosition:" + this.originPagePosition);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", String.valueOf(this.itemId));

                    ApiClient.postJson(url, params, null, new Callback() {
                        @Override
                        public void onFailure(Call call, IOException exception) {
                            showError(exception);
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // OkHttp runs this callback off the main thread, so the body is read
                            // here and all view work is posted through runOnUiThread.
                            final String body = response.body().string();
                            logResponse(response, body);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        parseDetail(body);
                                        loadPage(1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        showError(e);
                                    }
                                }
                            });
                        }
                    });
                }
            } else {
                loadPage(1);
            }
        }
    }

    private void parseDetail(String body) {
        Gson gson = new Gson();
        BookDetailModel model = gson.fromJson(body, BookDetailModel.class);

        if (null != model) {
            BookDetailModel.ObjBean obj = model.getObj();
            // An isIsRec value of false makes updateRecommendState show the recommend button in
            // place of the comment bar.
            this.isRecommend = obj.isIsRec();
            this.recId = obj.getId();
            // 更新推荐状态
            updateRecommendState();
        }
    }

    private void resolveUrl() {
        String url = null;
        switch (this.fromPageType) {
            case 1:
                // Only type 1 puts paging into the URL itself, with 10 per page; loadPage builds
                // it again for each page.
                url = ApiUrls.headlineCommentListUrl(this.itemId, this.pageStartIndex, 10);
                break;
            case 2:
                url = ApiUrls.recCommentListUrl;
                break;
            case 3:
                url = ApiUrls.knowledgeArticleCommentListUrl;
                break;
        }

        // Any other type leaves pageUrl null, which loadPage reports as an invalid URL.
        this.pageUrl = url;
    }

    /** touch触碰事件监听 */
    @OnTouch({2131230821, 2131231227})
    public boolean onTouch() {
        // On type 2 screens, touching the bound views opens the web comment page and returns true
        // to consume the touch. webOpening blocks repeat launches until onResume clears it.
        if (2 == this.fromPageType) {
            if (!this.webOpening) {
                this.webOpening = true;
                // 打开网页
                openWebPage();
            }

            return true;
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Resetting here lets the next touch open the web page again once the user returns.
        this.webOpening = false;

        if (this.refreshOnResume) {
            this.refreshOnResume = false;
            refreshData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.refreshOnResume = true;
    }

    private void openWebPage() {
        Bundle data = new Bundle();
        // 网页跳转类型
        data.putInt("webPageType", 19);
        data.putString("webPageUrl", ApiUrls.recommendCommentUrl(this.itemId));

        Navigator.startActivity(this, WebViewActivity.class, data);
    }

    @OnClick({R.id.tv_submit, R.id.btn_recommend})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                submitComment();
                break;
            case R.id.btn_recommend:
                // The recommend button leaves the screen through the normal back handling.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Maps the origin position to a type index: 12 gives 0, 13 gives 1, 14 gives 2, and any other
     * position falls back to 0. ApiUrls.typeName turns the index into the request value.
     */
    private String getTypeParam() {
        int type = 0;
        switch (this.originPagePosition) {
            case 12:
                type = 0;
                break;
            case 13:
                type = 1;
                break;
            case 14:
                type = 2;
                break;
        }

        return ApiUrls.typeName(type);
    }

    private void submitComment() {
        // Logged-out users get the login prompt and nothing is sent.
        if (!UserSession.isLoggedIn()) {
            UserSession.showLoginPrompt(this);
        } else {
            Map<String, String> params = new HashMap<>();
            String url = null;
            switch (this.fromPageType) {
                case 1:
                    url = ApiUrls.headlineCommentUrl;
                    params.put("headlineId", String.valueOf(this.itemId));
                    break;
                case 2:
                    url = ApiUrls.recCommentAddUrl;
                    params.put("type", getTypeParam());
                    params.put("recId", String.valueOf(this.itemId));
                    break;
                case 3:
                    url = ApiUrls.knowledgeArticleCommentUrl;
                    params.put("articleId", String.valueOf(this.itemId));
                    break;
            }
            String content = this.mEtContent.getText().toString();
            // Length is counted in chars, so "good" (4) is rejected as too short while "great" (5)
            // is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showResource(this, R.string.please_input_content);
            } else if (content.length() < 5) {
                // 评论长度最短5
                ToastUtil.showResource(this, R.string.content_is_short);
            } else {
                params.put("text", content);
                ApiClient.postJson(url, params, null, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException exception) {
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String body = response.body().string();
                        logResponse(response, body);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    handleSubmitResponse(body);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    showError(e);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * An ok value of 0 means success. Any other value only shows a submit error and keeps the
     * typed text.
     */
    private void handleSubmitResponse(String body) {
        Gson gson = new Gson();
        BaseModel model = gson.fromJson(body, BaseModel.class);
        if (null != model) {
            // 评论成功,清空输入框+刷新页面
            if (0 == model.getOk()) {
                clearInputAndRefresh();
            } else {
                ToastUtil.showResource(this, R.string.submit_error);
            }
        }
    }

    private void clearInputAndRefresh() {
        // The input is cleared only after the server accepts the comment, so a rejected submit
        // keeps the user's text.
        this.mEtContent.setText("");
        // 隐藏键盘
        AppUtils.hideKeyboard(this, this.mRecyclerView);
        requestFocusView(this.mRecyclerView);
        // 刷新页面
        refreshData();
    }

    /** 加载页面 */

    private void loadPage(int type) {
        // type becomes loadState for the response handler: 1 replaces the list, 2 appends a page,
        // and 3 resets to page 1 and also stops the refresh spinner when data arrives.
        this.loadState = type;
        if (type == 3) {
            this.pageStartIndex = 1;
        }

        if (TextUtils.isEmpty(this.pageUrl)) {
            ToastUtil.showResource(this, R.string.invalid_url);
        } else {
            // 头条
            if (this.fromPageType == 1) {
                // For type 1, pageUrl serves only as the non-empty check; the request uses the URL
                // built on this line.
                fetchList(ApiUrls.headlineCommentListUrl(this.itemId, this.pageStartIndex, 10));
            } else {
                fetchPage(this.pageUrl);
            }
        }
    }

    protected void fetchPage(String url) {
        // Type 3 posts the item as id and the other types as recId. type is added only when an
        // origin position other than -1 is set, and pageNo carries the page being requested.
        Map<String, String> params = new HashMap<>();
        // 知识模块
        if (this.fromPageType == 3) {
            params.put("id", String.valueOf(this.itemId));
        } else {
            params.put("recId", String.valueOf(this.itemId));
        }
        if (this.originPagePosition != -1) {
            params.put("type", getTypeParam());
        }
        params.put("pageNo", String.valueOf(this.pageStartIndex));

        ApiClient.postJson(url, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                showError(exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                logResponse(response, body);
                // Parsing and view updates happen inside showComments, which switches to the UI
                // thread.
                showComments(body);
            }
        });
    }

    protected void fetchList(String url) {
        ApiClient.getWithParams(url, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                showError(exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                logResponse(response, body);
                showComments(body);
            }
        });
    }

    protected void showComments(final String body) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When offline, the footer shows a network error with emptyRetryListener and
                    // the body is not parsed.
                    if (!NetworkUtils.isNetworkConnected(CommentListActivity.this)) {
                        LoadingFooterHelper.showFooter(CommentListActivity.this, mRecyclerView, 10,
                                LoadingFooter.LoadingState.NetWorkError, emptyRetryListener);
                    } else {
                        // Only a refresh (state 3) turns off the swipe spinner; first loads and
                        // next-page loads never started it.
                        if (loadState == 3) {
                            if (mRefreshLayout.isRefreshing()) {
                                mRefreshLayout.setRefreshing(false);
                            }
                        }

                        Gson gson = new Gson();
                        CommentModel commentModel = gson.fromJson(body, CommentModel.class);

                        if (null != commentModel) {
                            applyCommentModel(commentModel);
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only printed, so a bad body leaves the list and footer as
                    // they were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A first load with no comments shows the empty view and stops; a later load with no comments
     * marks the footer as the end. A refresh takes the append branch and adds to the list that
     * refreshData just cleared.
     */
    private void applyCommentModel(CommentModel commentModel) {
        CommentModel.CommentBean obj = commentModel.getObj();
        List<CommentItemBean> comments = obj.getList();

        if (this.loadState == 1) {
            // 评论为空
            if (AppUtils.isListEmpty(comments)) {
                setNoDataViewVisible(true);
                return;
            }

            // 取消空数据页面
            setNoDataViewVisible(false);

            // The page's list becomes the field itself, so later pages are appended onto it.
            this.comments = comments;
        } else {
            if (AppUtils.isListEmpty(comments)) {
                LoadingFooterHelper.setFooterState(this.mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }

            // Needed when the first load came back empty and the field was never set.
            if (null == this.comments) {
                this.comments = new ArrayList<>();
            }
            this.comments.addAll(comments);
        }

        this.totalItemCount = obj.getTotalCnt();
        // Rounds up to whole pages of 10: 25 comments give (25 + 9) / 10 = 3 pages, 30 give 3, and
        // 31 give 4.
        this.totalPage = (this.totalItemCount + 10 - 1) / 10;
        // The server's page number becomes the current page, and the scroll listener compares
        // loadedItemCount with totalItemCount.
        this.pageStartIndex = obj.getPageNo();
        this.loadedItemCount = this.comments.size();

        // The adapter and its header/footer wrapper are created once. Later results reuse the
        // adapter and reset the footer from loading back to normal.
        if (null == this.commentAdapter) {
            if (this.fromPageType == 1) {
                this.commentAdapter = new CommentAdapter(this.comments, this, 10);
            } else {
                this.commentAdapter = new CommentAdapter(this.comments, this, 2);
            }
            HeaderAndFooterRecyclerViewAdapter wrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(this.commentAdapter);
            this.mRecyclerView.setAdapter(wrapperAdapter);
        } else {
            this.commentAdapter.setComments(this.comments);
            LoadingFooterHelper.setFooterState(this.mRecyclerView, LoadingFooter.LoadingState.Normal);
        }

        // Counts over 999 are capped in the title: 1200 comments shows "评论 ( 999+ )", while 42
        // shows "评论 ( 42 )".
        if (this.totalItemCount > 999) {
            setTitleBar(9, "评论 ( 999+ )");
        } else {
            setTitleBar(9, "评论 ( " + this.totalItemCount + " )");
        }
    }

    private void updateRecommendState() {
        Logger.debug(logTag, "mRecId:" + this.recId + " isRecommend:" + this.isRecommend);
        // Only a type 2 item that is not yet recommended switches the bottom bar; otherwise the
        // layout is left as inflated.
        if (this.fromPageType == 2 && !this.isRecommend) {
            setRecommendVisible(false);
        }
    }

    /**
     * true shows the comment bar and hides the recommend button; false does the reverse.
     */
    private void setRecommendVisible(boolean visible) {
        if (visible) {
            this.mBtnRecommend.setVisibility(View.GONE);
            this.mRlComment.setVisibility(View.VISIBLE);
        } else {
            this.mBtnRecommend.setVisibility(View.VISIBLE);
            this.mRlComment.setVisibility(View.GONE);
        }
    }

    /** 上拉加载更多 */

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View which) {
            super.onLoadNextPage(which);
            // 当前状态未处于加载状态中
            if (LoadingFooterHelper.getFooterState(CommentListActivity.this
                    .mRecyclerView) != LoadingFooter.LoadingState.Loading) {
                Logger.debug(logTag, "mShownCount:" + CommentListActivity.this.loadedItemCount + 
                        " mTotalCount:" + CommentListActivity.this.totalItemCount
                        + " mCurPageNum:" + CommentListActivity.this.pageStartIndex);

                // Skipping while the footer is Loading keeps one page request in flight at a time.
                // For example, with 20 of 25 shown it requests page 3, and with 25 of 25 it shows
                // the end footer.
                if (CommentListActivity.this.loadedItemCount < CommentListActivity.this.totalItemCount) {
                    LoadingFooterHelper.showFooter(CommentListActivity.this, mRecyclerView, 10,
                            LoadingFooter.LoadingState.Loading, null);
                    loadNextPage();
                } else {
                    LoadingFooterHelper.showFooter(CommentListActivity.this, mRecyclerView, 10,
                            LoadingFooter.LoadingState.TheEnd, null);
                }
            }
        }
    };

    private void loadNextPage() {
        // The page number advances only while it differs from totalPage, and the request uses
        // loadState 2 so the results are appended.
        if (this.pageStartIndex != this.totalPage) {
            ++this.pageStartIndex;
            loadPage(2);
        }
    }

    private View.OnClickListener emptyRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.showFooter(CommentListActivity.this, CommentListActivity.this.mRecyclerView,
            10, LoadingFooter.LoadingState.Loading, null);
        }
    };

    /** 下拉刷新 */

    @Override
    public void onRefresh() {
        refreshData();
    }

    private void refreshData() {
        // 清空评论集合
        if (null != this.comments) {
            this.comments.clear();
        }
        if (null != this.commentAdapter) {
            this.commentAdapter.clearComments();
        }

        // loadPage(3) resets pageStartIndex to 1 before requesting, so a refresh always starts
        // from the first page.
        loadPage(3);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the initial press hides the keyboard. Returning false leaves the event to the
        // recycler view, so scrolling still works.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 隐藏键盘
            AppUtils.hideKeyboard(this, this.mRecyclerView);
        }

        return false;
    }
}
