/*
 * Shows paged search results for one content category. The launch extras pick the endpoint and
 * prefill the keyword, and each search or scroll to the end posts the keyword and a page number to
 * that endpoint. Responses arrive on the OkHttp callback thread and are handed to the UI thread.
 * There, parseResult updates the page counters and showResults either replaces the list (loadState
 * 1) or appends to it (any other state). The paging counters pageStartIndex, totalPage,
 * totalItemCount, loadedItemCount and loadState are shared by requestPage, parseResult,
 * showResults, loadNextPage and the scroll listener. The listener starts no new page while the
 * footer shows Loading.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.SearchMoreAdapterV2;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.model.MoreSearchModel;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.pelbebex.gtmaster.view.SearchView;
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
 * 更多搜索结果的展示页面
 */
public class MoreSearchResultActivity extends BaseActivity {
    private final static String LOG_TAG = MoreSearchResultActivity.class.getName();
    @BindView(R.id.tv_total_count)
    public TextView mTvTotalCount;
    @BindView(R.id.tv_no_result_warning)
    public TextView mTvNoResult;
    @BindView(R.id.custom_search_view)
    public SearchView mSearchView;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Endpoint chosen once in initViews from the type extra. It stays null for any type other than
     * 1, 2, 4 and 5, and search then only logs an error.
     */
    private String url;
    /**
     * Last submitted keyword, set only by search and reused by requestPage for every later page of
     * the same search.
     */
    private String keyword;
    private String typeName; // 仅仅描述性的文字，不能作为API的参数或跟后台有任何的关系
    /**
     * Type extra, handed to SearchMoreAdapterV2 only when the adapter is first built.
     */
    private int searchType;
    /**
     * Items shown so far: replaced on a fresh search and appended to on paging.
     */
    private List<RelativeSearchItemBean> results;
    /**
     * Created on the first non-empty result, then reused through setItems.
     */
    private SearchMoreAdapterV2 adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_search_result);
        // 绑定控制和模型元素
        ButterKnife.bind(this);

        initViews();
        initListeners();
    }

    private void initListeners() {
        mSearchView.setOnOptionClickListener(new SearchView.OnOptionClickListener() {
            @Override
            public void onOptionClick(int type, String keyword) {
                // Option 1 closes the page, while option 2 and any other value both search. The
                // keyword parameter here shadows the keyword field, so it is the text passed by
                // the search view.
                if (type == 1) {
                    MoreSearchResultActivity.this.onBackPressed(); // 结束当前的页面
                } else if (type == 2) {
                    search(keyword);
                } else {
                    search(keyword);
                }
            }
        });

        // scrollListener is a field initialised when the activity is constructed, so it already
        // exists when it is registered here.
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Reads the launch extras once. The type picks the endpoint and typeName later feeds the
     * total-count label. An empty or missing keyword shows a hint and the no-result state instead
     * of prefilling the input. Without extras, url stays null and every search is rejected.
     */
    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            int type = bundle.getInt("type");
            String keyword = bundle.getString("keyword");
            typeName = bundle.getString("typeName");
            searchType = type;
            Logger.debug(LOG_TAG, " type:" + type + " keyword:" + keyword);
            url = getUrlByType(type);
            if (TextUtils.isEmpty(keyword)) {
                mSearchView.setHintTextContent("搜索更多课程");
                setResultVisible(false);
            } else {
                mSearchView.setEditTextContent(keyword);
            }
        }

        // Focus is requested whether or not extras were present.
        mSearchView.focusInput();

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this,
                1, 2));
    }

    /**
     * Maps the type extra to its endpoint. Type 3 and any unlisted value fall to default and
     * return null.
     */
    private String getUrlByType(int type) {
        String realUrl = null;
        switch (type) {
            case 1:
                realUrl = ApiUrls.searchGlobalCourseMoreUrl;
                break;
            case 2:
                realUrl = ApiUrls.searchGlobalInterviewMoreUrl;
                break;
            case 4:
                realUrl = ApiUrls.searchGlobalKnowledgeMoreUrl;
                break;
            case 5:
                realUrl = ApiUrls.searchGlobalHeadlineMoreUrl;
                break;
            default:
                break;
        }
        return realUrl;
    }

    /**
     * Checks the input before a fresh search. A null url only logs, and an empty input hides the
     * results. Otherwise the keyword is stored and page 1 is requested with loadState 1.
     */
    private void search(String input) {
        if (url == null) {
            Logger.error(LOG_TAG, "-------INVALID URL---------");
        } else if (TextUtils.isEmpty(input)) {
            Logger.error(LOG_TAG, "-------INVALID KEYWORD---------");
            setResultVisible(false);
        } else {
            Logger.debug(LOG_TAG, "-------------keyword：" + input);
            keyword = input;
            requestPage(1);
        }

    }

    /**
     * loadState 2 means "next page" and keeps the pageStartIndex already advanced by loadNextPage.
     * Any other value resets it to 1, so a new keyword always starts from the first page.
     */
    private void requestPage(final int loadState) {
        this.loadState = loadState;
        if (loadState != 2) {
            pageStartIndex = 1;
        }
        // 以关键字的形式查询内容
        Map<String, String> map = new HashMap<>();
        map.put("word", keyword);
        map.put("pageNo", String.valueOf(pageStartIndex));
        // The callbacks run off the main thread, so every view change below is posted with
        // runOnUiThread.
        ApiClient.postJson(url, map, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed next-page request undoes the increment from loadNextPage, e.g.
                        // page 3 goes back to 2, so the next scroll retries the same page. The
                        // footer also returns to Normal, so the Loading check in the scroll
                        // listener no longer blocks it.
                        if (loadState == 2) {
                            pageStartIndex--;
                            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread, before posting, because reading it
                // can block and it can be consumed only once.
                final String info = response.body().string();
                logResponse(response, info);

                try {
                    // An exception thrown inside parseResult runs later on the UI thread, so it is
                    // caught there; this catch covers only the posting itself.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                parseResult(info);
                            } catch (Exception e) {
                                e.printStackTrace();
                                showError(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    showError(e);
                }
            }
        });
    }

    /**
     * 解析回来的搜索的数据
     *
     * @param json
     */
    private void parseResult(final String json) {
        // Gson yields null for an empty body, so a null model or obj is handled as "no results"
        // rather than as an error.
        MoreSearchModel model = new Gson().fromJson(json, MoreSearchModel.class);
        if (model == null) {
            setResultVisible(false);
            return;
        }
        MoreSearchModel.ObjBean obj = model.getObj();
        if (obj == null) {
            setResultVisible(false);
            return;
        }
        // totalPage is the number of pages at 10 per page, e.g. 23 items give (23+9)/10 = 3 pages.
        totalItemCount = obj.getTotalCnt();
        totalPage = (totalItemCount + 10 - 1) / 10;
        // The page number from the server overwrites the local counter, so loadNextPage continues
        // from the page that was actually returned.
        pageStartIndex = obj.getPageNo();
        List<RelativeSearchItemBean> list = obj.getList();
        showResults(list);
    }

    /**
     * 有结果的数据的时候的显示样式
     *
     * @param list
     */
    private void showResults(List<RelativeSearchItemBean> list) {
        // Only loadState 1 replaces the list. An empty first page hides the list and shows the
        // warning. For paging, an empty page only switches the footer to TheEnd and keeps the
        // items already shown.
        if (loadState == 1) {
            if (AppUtils.isListEmpty(list)) {
                setResultVisible(false);
                return;
            }

            setResultVisible(true);
            // 刷新的时候，重置所有的数据
            results = list;
        } else { // 加载更多的数据的时候
            if (AppUtils.isListEmpty(list)) {
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            if (results == null) {
                results = new ArrayList<>();
            }
            results.addAll(list);
        }

        // The scroll listener compares this with totalItemCount to decide whether to ask for more,
        // e.g. 20 loaded of 23 still allows one more page.
        loadedItemCount = results.size();

        // The first result builds the adapter and wraps it in a HeaderAndFooterRecyclerViewAdapter
        // so a footer view can be shown. Later results reuse the adapter and reset the footer from
        // Loading to Normal.
        if (adapter == null) {
            adapter = new SearchMoreAdapterV2(results, MoreSearchResultActivity.this, searchType);
            com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter headerAndFooterWrapper = new com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            adapter.setItems(results);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }

        // Uses the server total, not the loaded count, e.g. 23 items and typeName "课程" give
        // "共23个课程".
        String totalCount = "共" + totalItemCount + "个" + typeName;
        mTvTotalCount.setText(totalCount);
    }

    /**
     * Does nothing once the last page is reached, e.g. totalPage 3 with pageStartIndex 3.
     * Otherwise it advances the index before requestPage(2) sends it.
     */
    private void loadNextPage() {
        if (pageStartIndex == totalPage) {
            return; // 已经是最后的一页了
        } else { // 还有下一页
            pageStartIndex++;
        }

        requestPage(2);
    }

    /**
     * Toggles the list with its count label against the no-result warning, so exactly one of the
     * two areas is visible.
     */
    private void setResultVisible(boolean visible) {
        if (visible) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvTotalCount.setVisibility(View.VISIBLE);
            mTvNoResult.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mTvTotalCount.setVisibility(View.GONE);
            mTvNoResult.setVisibility(View.VISIBLE);
        }
    }

    // 监听RecyclerView的上拉加载的事件
    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {

        // Called when the list is scrolled to its end. A footer still in Loading means a page
        // request is in flight, so the call returns at once and requests do not overlap.
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            // 正在加载中则不处理
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }

            // 如果有下一页，则加载下一页
            if (loadedItemCount < totalItemCount) {
                // The Loading footer is shown before the request. It stays until a response resets
                // it to Normal or TheEnd, or a failure resets it to Normal.
                LoadingFooterHelper.showFooter(MoreSearchResultActivity.this,
                        mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);

                loadNextPage();
            } else {
                // Every item is loaded, e.g. 23 of 23, so only the TheEnd footer is shown and
                // nothing is requested.
                LoadingFooterHelper.showFooter(MoreSearchResultActivity.this,
                        mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

}
