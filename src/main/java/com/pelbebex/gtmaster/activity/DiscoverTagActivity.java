/*
 * Lists articles for one tag in pages of 10, with pull-down refresh and load-more on scroll. The
 * tag id, title and page type come from the launch extras, and onCreate triggers the initial load.
 * Each request records its kind in loadState. The response, handled on the main thread, either
 * replaces the list (initial load) or appends to it (load more, refresh). pageStartIndex,
 * loadedItemCount, totalItemCount and totalPage carry the paging position between requests, and
 * the scroll listener and footer decide when the next page is requested.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.TopLineAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.ArticleTagModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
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

public class DiscoverTagActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = DiscoverTagActivity.class.getName();
    private TopLineAdapter adapter;
    private List<ArticleTagModel.ObjBean.ListBean> items ;

    private int tagId;
    private int fromPageType;


    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_refresh_layout);
        ButterKnife.bind(this);
        setTitleBar(8, "\u6807\u7b7e");
        initViews();
        initListeners();
   }


   private void initListeners() {
       mRefreshLayout.setOnRefreshListener(this);
       mRecyclerView.addOnScrollListener(scrollListener);
   }

    private void initViews() {
        String title = null;
        Intent intent = this.getIntent();
        Bundle bundle = null;
        if (intent != null && (bundle = intent.getExtras()) != null) {
            title = bundle.getString("tagTitle");
            // Missing keys give 0 for the ints and null for the title; a null or empty title
            // leaves the title bar text as set in onCreate.
            tagId = bundle.getInt("id");
            fromPageType = bundle.getInt("fromPageType");
        }
        if(!TextUtils.isEmpty(title)){
            setMiddleTitle(title);
        }

        mRefreshLayout.setColorSchemeResources(R.color.color_8100);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1,2));

        // Loads the first page as an initial load, which is the only kind that replaces items and
        // computes the totals.
        requestArticles(1);
    }

    // state: 1 initial load, 2 load more, 3 pull-down refresh
    private void requestArticles(int state) {
        loadState = state;
        if (loadState != 2){
            // Initial loads and refreshes always ask for page 1; load-more keeps the page that
            // loadNextPage() has already advanced.
            pageStartIndex = 1;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tagId", String.valueOf(tagId));
        params.put("pageNo", String.valueOf(pageStartIndex));
        params.put("pageSize", String.valueOf(10));
        ApiClient.postJson(ApiUrls.knowledgeAggregationByTagUrl, params, (Map)null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String respText = response.body().string();
                logResponse(response, respText);
                handleResponse(respText);
            }
        });
    }

    protected void handleResponse(final String respText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Connectivity is checked only after a reply has arrived. If the device now
                    // reports being offline, the reply is discarded and a network-error footer
                    // with a retry listener is shown.
                    if (!NetworkUtils.isNetworkConnected(DiscoverTagActivity.this)) {
                        LoadingFooterHelper.showFooter(DiscoverTagActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryListener);
                    } else {
                        if(loadState == 3){
                            // Only a refresh stops the spinner here.
                            if(mRefreshLayout.isRefreshing()){
                                mRefreshLayout.setRefreshing(false);
                            }
                        }
                        ArticleTagModel data = new Gson().fromJson(respText, ArticleTagModel.class);
                        if(data!=null){
                            showTags(data);
                        }
                    }
                }catch (Exception e){
                    // Parse or display errors are only printed, and the footer keeps its current
                    // state.
                    e.printStackTrace();
                }
            }
        });
    }

    private void showTags(ArticleTagModel data) {
        int pageSize = 10;
        ArticleTagModel.ObjBean objBean = data.getObj();
        List<ArticleTagModel.ObjBean.ListBean> listBeans = objBean.getList();
        if(loadState == 1){
            // An empty first page shows a no-data toast and leaves the adapter and the totals
            // unset.
            if(AppUtils.isListEmpty(listBeans)){
                ToastUtil.showResource(this,R.string.no_data);
                return;
            }
            items = listBeans;
            totalItemCount = objBean.getTotalCnt();
            // Ceiling division: 23 items with a page size of 10 give (23 + 9) / 10 = 3 pages.
            totalPage = (totalItemCount + pageSize - 1) / pageSize;
        }else{
            // For load-more and refresh, an empty page marks the footer as the end.
            if(AppUtils.isListEmpty(listBeans)) {
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }

            // items can be null here when the first load found no data and a later request then
            // returns items.
            if(items==null){
                items = new ArrayList<>();
            }
            // A refresh appends to the list that onRefresh() cleared, so the totals from the
            // initial load are kept.
            items.addAll(listBeans);
        }
        // The page number from the server replaces the local one, so the next loadNextPage()
        // counts from the page actually returned.
        pageStartIndex = objBean.getPageNo();
        // Compared with the total in onLoadNextPage.
        loadedItemCount = items.size();
        // The adapter is created once and wrapped so a footer can be attached. Later responses
        // swap in the list and reset the footer to normal.
        if (adapter == null) {
            adapter = new TopLineAdapter((List) items, this);
            mRecyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));
        } else {
            adapter.setItems((List) items);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }


    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LoadingFooterHelper.showFooter(DiscoverTagActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            // Retries whatever kind of request last ran; for load-more, pageStartIndex already
            // points at the page that failed.
            requestArticles(loadState);
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState footerState = LoadingFooterHelper.getFooterState(mRecyclerView);
            // A request is already in progress, so reaching the end again does not start another
            // one.
            if (footerState == LoadingFooter.LoadingState.Loading) {
                return;
            }

            // Example: with 23 items in total and 20 loaded, the next page is requested; once all
            // 23 are loaded, the footer shows the end.
            if (loadedItemCount < totalItemCount) {
                LoadingFooterHelper.showFooter(DiscoverTagActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {

                LoadingFooterHelper.showFooter(DiscoverTagActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };


    private void loadNextPage() {
        // Nothing is requested once the current page equals the last page; with 3 pages, page 3 is
        // the last.
        if (pageStartIndex == totalPage) {
            return;
        }
        pageStartIndex++;
        requestArticles(2);
    }

    @Override
    public void onRefresh() {
        // Clearing both the list and the adapter empties the screen before page 1 is fetched again
        // as a refresh.
        if (items != null) {
            items.clear();
        }
        if (adapter != null) {
            adapter.clear();
        }
        requestArticles(3);
    }
}
