/*
 * Shows a paged list of comments for one course, with pull-to-refresh and automatic loading of the
 * next page at the end of the list. requestComments posts the page number (the inherited
 * pageStartIndex), a page size of 10 and the course id. It handles the reply on the UI thread. The
 * body is parsed with Gson into AudioCommentModel, and showComments merges the page into comments
 * according to the inherited loadState. updateAdapter then creates the adapter or hands it the new
 * list. hasMore and the footer state decide whether a scroll to the end starts another request.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.CourseCommentAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.AudioCommentModel;
import com.pelbebex.gtmaster.model.MyCommentBean;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MoreCourseCommentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    private List<MyCommentBean> comments;
    private CourseCommentAdapter commentAdapter;
    private int courseId;
    /**
     * Set from the last response: true after a non-empty page, false after an empty one. The
     * load-more listener reads it.
     */
    private boolean hasMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_refresh_layout);
        ButterKnife.bind(this);
        setTitleBar(0, "更多评论");
        initViews();
        initListeners();
    }

    private void initViews() {
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 2));

        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // Without extras, courseId keeps its default of 0 and that value is sent to the
            // server.
            courseId = bundle.getInt("id");
        }

        Logger.log(TAG, "mCourseId:" + courseId);
        requestComments(1);
    }

    // loadType: 1 first load, 2 load more, 3 pull to refresh
    private void requestComments(final int loadType) {
        // Stored in a field because the merge in showComments runs later, on the UI thread, and
        // needs to know which kind of load it is.
        this.loadState = loadType;
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageStartIndex));
        params.put("pageSize", String.valueOf(10));
        params.put("courseId", String.valueOf(courseId));
        ApiClient.postJson(ApiUrls.courseCommentListUrl, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so the spinner, footer and page number
                // are changed inside runOnUiThread.
                showError(e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        if (loadType == 2) {
                            // loadNextPage already advanced the page, so a failed load-more rolls
                            // it back and the next scroll asks for the same page again. For
                            // example, page 3 fails, the index returns to 2, and the next scroll
                            // requests page 3.
                            pageStartIndex--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, and only once, since an OkHttp
                // response body can be consumed a single time.
                final String body = response.body().string();
                logResponse(response, body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setRefreshing(false);
                        // Resetting the footer to Normal lets the load-more listener's Loading
                        // check pass on the next scroll.
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        parseResponse(body);
                    }
                });
            }
        });
    }


    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }


    @Override
    public void onRefresh() {
        refreshComments();
    }

    public void setRefreshing(final boolean show) {
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(show);
        }
    }

    private void refreshComments() {
        // A refresh empties both the activity's list and the adapter, and restarts from page 1.
        if (comments != null) {
            comments.clear();
        }

        if (commentAdapter != null){
            commentAdapter.clearComments();
        }

        pageStartIndex = 1;
        requestComments(3);
    }

    private void parseResponse(String body) {
        AudioCommentModel audioCommentModel;
        try {
            // Malformed JSON is logged and dropped, leaving the list as it was. The spinner has
            // already been stopped by then.
            audioCommentModel = new Gson().fromJson(body, AudioCommentModel.class);
        } catch (JsonSyntaxException e) {
            Logger.log(TAG, "parse comments failed: " + e.getMessage());
            return;
        }
        if (null != audioCommentModel) {
            showComments(audioCommentModel);
        }
    }

    private void showComments(AudioCommentModel audioCommentModel) {
        AudioCommentModel.ObjBean obj = audioCommentModel.getObj();
        if (obj != null) {
            List<MyCommentBean> list = obj.getList();
            // An empty page only clears hasMore. The list keeps its current items, and the adapter
            // is still updated below.
            if (AppUtils.isListEmpty(list)) {
                hasMore = false;
            } else {
                hasMore = true;
                // A first load replaces the list, while load-more and refresh append. A refresh
                // appends into the list that refreshComments cleared.
                if (loadState != 1 && comments != null) {
                    comments.addAll(list);
                } else {
                    comments = list;
                }
            }
            updateAdapter();
        }
    }

    private void updateAdapter() {
        if (null == commentAdapter) {
            // On the first call, comments is still null if the first page came back empty.
            commentAdapter = new CourseCommentAdapter(this, comments,1);
            // The RecyclerView shows the header/footer wrapper, not the comment adapter itself.
            HeaderAndFooterRecyclerViewAdapter headerAndFooterWrapper = new HeaderAndFooterRecyclerViewAdapter(commentAdapter);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            commentAdapter.setComments(comments);
        }


    }

    private void loadNextPage() {
        // The page is advanced before the request. onFailure undoes this for load-more.
        pageStartIndex++;
        requestComments(2);
    }

    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState state = LoadingFooterHelper.getFooterState(mRecyclerView);
            // A request is already in flight, so a burst of scroll events starts only one load.
            if (state == LoadingFooter.LoadingState.Loading) {
                return;
            }

            if (hasMore) {
                LoadingFooterHelper.showFooter(MoreCourseCommentActivity.this, mRecyclerView
                        , 10, LoadingFooter.LoadingState.Loading
                        , null);

                loadNextPage();
            } else {
                // With no more pages, the footer shows the end state and no request is sent.
                LoadingFooterHelper.showFooter(MoreCourseCommentActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd,
                        null);
            }
        }
    };
}
