/*
 * Shows a paged, pull-to-refresh list of books, films or apps, either as favourites or as a
 * discover listing, chosen by pageType and the flags read from the fragment arguments. lazyLoad
 * picks the path: favourites and plain listings go straight to requestPage, while the prefer path
 * also fetches header items and filter tags. Responses are parsed with Gson on the main thread,
 * and list pages flow through onPageLoaded into updateAdapter. Scrolling to the end calls
 * requestPage(2), which shares pageMode, currentPage and totalPages with the retry and error
 * paths.
 */
package com.pelbebex.gtmaster.fragment.discover;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
import com.pelbebex.gtmaster.adapter.AppsAdapter;
import com.pelbebex.gtmaster.adapter.BooksAdapter;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.BookListModel;
import com.pelbebex.gtmaster.model.FilterTagModel;
import com.pelbebex.gtmaster.view.BooksHeaderView;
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

public class DiscoverChildFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String logTag = DiscoverChildFragment.class.getName();

    /**
     * Set true by lazyLoad and false by onInvisible; initViews reads it to decide whether a
     * favourites load can start at once.
     */
    private boolean visible;
    private boolean paused;

    /**
     * When true, requestPage uses the favourites URLs and lazyLoad waits for prepared before
     * loading.
     */
    private boolean fromCollect;
    /**
     * When true and not in favourites mode, lazyLoad also loads header items and filter tags, and
     * the adapters get a BooksHeaderView.
     */
    private boolean fromPrefer;

    private Activity hostActivity;

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    private int pageType;
    /**
     * Favourites count from the latest parsed response, handed to the header view when the adapter
     * is first built.
     */
    private int favCount;
    /**
     * mTotalCount is the server's total item count and mShownCount the size of bookList; the
     * scroll listener compares them to decide whether more pages exist.
     */
    private int mTotalCount, mShownCount;
    private String recType;
    /**
     * Filter tags from loadRecommendList, only used if they arrive before the adapter and its
     * header are first created.
     */
    private FilterTagModel.ObjBean filterTagObj;

    private AppsAdapter appsAdapter;
    private BooksAdapter booksAdapter;
    private List<BookListModel.BookBean.BookItemBean> bookList;
    /**
     * Items for the header view, kept separately from bookList and never mixed into the paged
     * list.
     */
    private List<BookListModel.BookBean.BookItemBean> headerBooks;
    /**
     * A value of 0 means no tag filter, and requestPage then leaves the tagId parameter out.
     */
    private int tagId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, root);

        // Kept because the network callbacks run off the main thread and need an Activity to post
        // UI work and show toasts.
        hostActivity = getActivity();

        initViews();
        bindListeners();
        return root;
    }

    /**
     * Set only in initViews and only in favourites mode, so a favourites lazyLoad before the views
     * exist does not request anything.
     */
    private boolean prepared;

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            fromCollect = bundle.getBoolean("isFromCollect");
            fromPrefer = bundle.getBoolean("fromPrefer");
        }

        // In favourites mode the views now exist, so a load already asked for while visible is
        // started here instead of being lost.
        if (fromCollect) {
            prepared = true;
            if (visible)
                lazyLoad();
        }

        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRefreshLayout.setOnRefreshListener(this);

        mRecyclerView.setHasFixedSize(true);
        // Divider height 2 between vertical rows; the layout manager must match the VERTICAL
        // orientation given here.
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(hostActivity, LinearLayoutManager.VERTICAL, 2));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));

        Logger.log(logTag, "----init------isFromMyCollect:" + fromCollect + "---isVisible:" + visible + " mPageType:" + pageType);
    }

    /**
     * Stores tagId so every later requestPage sends it, then starts a load for the mapped page
     * type.
     */
    public void loadByTag(int tagId, int type) {
        Logger.log(logTag, "---手动加载--------- fromPageType:" + type);

        this.tagId = tagId;

        // map the caller's page type onto this fragment's page type
        if (type == 6) {
            pageType = 0;
        } else if (type == 7) {
            pageType = 1;
        } else if (type == 8) {
            pageType = 2;
        }
        // lazyLoad reads the arguments again, so when a Bundle is present its pageType replaces
        // the one set above.
        lazyLoad();
    }

    /**
     * Switches to favourites mode with pageType equal to the given position, then loads.
     */
    public void loadPreferPosition(int position) {
        Logger.log(logTag, "---手动加载-------preferItemPosition:" + position);
        fromCollect = true;
        pageType = position;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        visible = true;
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("pageType");
            fromCollect = bundle.getBoolean("isFromCollect");
            fromPrefer = bundle.getBoolean("fromPrefer");
        }
        Logger.log(logTag, "--lazyLoad---bundle:" + bundle + "--isPrepared:" + prepared + " mPageType:" + pageType + " isFromMyCollect:" + fromCollect + " activity:" + getActivity());
        if (fromCollect) {
            if (prepared)
                requestPage(1);
        } else {
            // The prefer path sends the header request and the filter-tag request side by side;
            // the first list page is requested from loadHeaderData's callback.
            if (fromPrefer) {
                loadHeaderData();
                loadRecommendList();
            } else
                requestPage(1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        visible = false;
    }

    private void loadRecommendList() {
        // Only page types below 4 set recType; for other types it keeps its last value, which may
        // be null and end the method at the check below.
        if (pageType < 4)
            recType = ApiUrls.typeName(pageType);

        if (TextUtils.isEmpty(recType)) {
            Logger.log(logTag, "-----tag is error-----------");
            return;
        }

        String recTagUrl = ApiUrls.recTagGetAllUrl;
        Map<String, String> recTagParamMap = new HashMap<>();
        recTagParamMap.put("recType", recType);
        ApiClient.postJson(recTagUrl, recTagParamMap, null, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        onRequestError(e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread, because reading it is blocking I/O that
                // must not run on the main thread.
                final String content = response.body().string();
                logResponse(response, content);

                try {
                    // Parsing runs on the UI thread so filterTagObj is written on the same thread
                    // that later reads it when building the header.
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            parseFilterTags(content);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A null model or null obj leaves any earlier filterTagObj in place.
     */
    private void parseFilterTags(String content) {
        Gson gson = new Gson();
        FilterTagModel tagModel = gson.fromJson(content, FilterTagModel.class);
        if (tagModel != null) {
            FilterTagModel.ObjBean obj = tagModel.getObj();
            if (obj != null) {
                filterTagObj = obj;
            }
        }
    }

    private void bindListeners() {
        // The refresh listener is also set in initViews; setting it twice keeps only this one.
        mRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    private void loadHeaderData() {
        // Only page types 0 to 2 have a hot-list URL.
        String URL = null;
        switch (pageType) {
            case 0:
                URL = ApiUrls.recBookHotListUrl;
                break;
            case 1:
                URL = ApiUrls.recVideoHotListUrl;
                break;
            case 2:
                URL = ApiUrls.recAppHotListUrl;
                break;
        }

        ApiClient.postJson(URL, (Map) null, (Map) null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the header is skipped but the first list page is still requested, so
                // the list does not depend on the header call.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestPage(1);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (hostActivity != null) {
                    final String content = response.body().string();
                    logResponse(response, content);
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The page request is sent before the header is stored, but its
                                // response is handled in a later main-looper task, so headerBooks
                                // is already set when onPageLoaded builds the adapter.
                                requestPage(1);
                                handleBookResponse(true, content);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

    private void showRefresh(boolean isShow) {
        if (mRefreshLayout != null)
            mRefreshLayout.setRefreshing(isShow);
    }

    /**
     * Fetches one page of 10 for the current mode and page type and hands the parsed result to
     * handleBookResponse as a list page.
     */
    private void requestPage(int pageMode) {
        showRefresh(true);

        String URL = null;
        // Mode 1 means a fresh load and mode 2 means the next page. Any mode other than 2 restarts
        // at page 1, while loadNextPage has already advanced currentPage for mode 2.
        this.pageMode = pageMode;
        if (pageMode != 2)
            currentPage = 1;

        // Collection and discover page types both use 0 books, 1 films, 2 apps, as the adapters do.
        if (fromCollect) {
            switch (pageType) {
                case 0:
                    URL = ApiUrls.recBookFavListUrl;
                    break;
                case 1:
                    URL = ApiUrls.recVideoFavListUrl;
                    break;
                case 2:
                    URL = ApiUrls.recAppFavListUrl;
                    break;
                case 5:
                    URL = ApiUrls.knowledgeMineFavoriteUrl;
                    break;
            }
        } else {
            switch (pageType) {
                case 0:
                    URL = ApiUrls.recBookListUrl;
                    break;
                case 1:
                    URL = ApiUrls.recVideoListUrl;
                    break;
                case 2:
                    URL = ApiUrls.recAppListUrl;
                    break;
            }
        }

        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", String.valueOf(currentPage));
        // A page size of 10 matches the page arithmetic in onPageLoaded and the footer size passed
        // to LoadingFooterHelper.
        paramMap.put("pageSize", String.valueOf(10));
        if (tagId != 0)
            paramMap.put("tagId", String.valueOf(tagId));

        ApiClient.postJson(URL, paramMap, null, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Failures end in onRequestError, which hides the spinner and passes
                            // pageMode on so the failure is handled for the right load.
                            onRequestError(e);
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String content = response.body().string();
                logResponse(response, content);

                // Posted to the main looper, so a page requested before the view is created
                // (TagActivity) is shown after it.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            showRefresh(false);
                            handleBookResponse(false, content);
                        } catch (Exception e) {
                            hostActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToastUtil.showResource(hostActivity, R.string.data_format_error);
                                }
                            });
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void onRequestError(IOException e) {
        Logger.log(logTag, "-------e:" + e);
        showRefresh(false);
        onPageRequestFailed(pageMode, mRecyclerView);
    }

    /**
     * With isFirstPage true the items only fill headerBooks, and an empty list shows a no-data
     * toast; otherwise they go to onPageLoaded with the server's page number and total.
     */
    protected void handleBookResponse(boolean isFirstPage, String content) {
        Gson gson = new Gson();
        BookListModel bookListModel = gson.fromJson(content, BookListModel.class);
        if (bookListModel != null) {
            BookListModel.BookBean bookData = bookListModel.getObj();
            if (bookData != null) {
                List<BookListModel.BookBean.BookItemBean> resultList = bookData.getList();
                favCount = bookData.getFavCount();
                Logger.log(logTag, "----------mFavCount:" + favCount);
                if (isFirstPage) {
                    if (AppUtils.isListEmpty(resultList))
                        ToastUtil.showResource(hostActivity, R.string.no_data);
                    else
                        headerBooks = resultList;
                } else
                    onPageLoaded(resultList, bookData.getPageNo(), bookData.getTotalCnt());
            }
        }
    }

    /**
     * Page type 2 (apps) uses AppsAdapter; every other type uses BooksAdapter, which receives
     * pageType.
     */
    private void updateAdapter(List<BookListModel.BookBean.BookItemBean> headerBooks, List<BookListModel.BookBean.BookItemBean> mBookList) {
        if (pageType == 2)
            setupAppsAdapter(headerBooks, mBookList);
        else
            setupBooksAdapter(headerBooks, mBookList);
    }

    private void setupAppsAdapter(List<BookListModel.BookBean.BookItemBean> headerBooks, List<BookListModel.BookBean.BookItemBean> mBookList) {
        // The adapter and its header are built once; later pages only replace the items and reset
        // the footer, so header data and filter tags are not shown again after that.
        if (appsAdapter == null) {
            appsAdapter = new AppsAdapter(mBookList, hostActivity, fromCollect);
            if (fromPrefer) {
                BooksHeaderView headerView = new BooksHeaderView(hostActivity, 2);
                if (AppUtils.isListEmpty(headerBooks))
                    headerView.hideContent();
                else
                    headerView.setData(headerBooks);
                headerView.updateOptions(this.favCount, filterTagObj);

                appsAdapter.setHeaderView(headerView);
            }
            // Wrapping the adapter lets LoadingFooterHelper add and change the loading footer
            // below the list.
            HeaderAndFooterRecyclerViewAdapter headerAndFooterWrapper = new HeaderAndFooterRecyclerViewAdapter(appsAdapter);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            appsAdapter.setItems(mBookList);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    private void setupBooksAdapter(List<BookListModel.BookBean.BookItemBean> headerBooks, List<BookListModel.BookBean.BookItemBean> mBookList) {
        if (booksAdapter == null) {
            booksAdapter = new BooksAdapter(mBookList, hostActivity, pageType, fromCollect);
            if (fromPrefer) {
                BooksHeaderView headerView = new BooksHeaderView(hostActivity, pageType);
                if (AppUtils.isListEmpty(headerBooks))
                    headerView.hideContent();
                else
                    headerView.setData(headerBooks);
                headerView.updateOptions(this.favCount, filterTagObj);

                booksAdapter.setHeaderView(headerView);
            }
            HeaderAndFooterRecyclerViewAdapter headerAndFooterWrapper = new HeaderAndFooterRecyclerViewAdapter(booksAdapter);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            booksAdapter.setItems(mBookList);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    /**
     * Merges one page into bookList, or replaces it on a fresh load, updates the page counters and
     * refreshes the adapter.
     */
    private void onPageLoaded(List<BookListModel.BookBean.BookItemBean> list, int curPageNum, int totalCount) {
        // Without a network connection nothing is merged; a NetWorkError footer appears whose
        // click calls retryListener.
        if (!NetworkUtils.isNetworkConnected(hostActivity))
            LoadingFooterHelper.showFooter(hostActivity, mRecyclerView, 10, LoadingFooter.LoadingState.NetWorkError, retryListener);
        else {
            // On a fresh load an empty page shows a toast and returns early, so no adapter is
            // created and the list stays empty.
            if (pageMode == 1) {
                if (AppUtils.isListEmpty(list)) {
                    ToastUtil.showResource(hostActivity, R.string.no_data);
                    return;
                } else
                    bookList = list;
            } else {
                // An empty next page means no more data, so the footer switches to TheEnd and the
                // counters stay as they were.
                if (AppUtils.isListEmpty(list)) {
                    LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                    return;
                }
                if (bookList == null)
                    bookList = new ArrayList<>();
                bookList.addAll(list);
            }

            currentPage = curPageNum;
            mTotalCount = totalCount;
            // round up to whole pages of 10
            totalPages = (mTotalCount + 10 - 1) / 10;
            mShownCount = bookList.size();
            updateAdapter(headerBooks, bookList);
        }
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
            }
        }, 2000);
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Retry shows the loading footer and sends the last request again.
            LoadingFooterHelper.showFooter(hostActivity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
            requestPage(pageMode);
        }
    };

    private EndlessRecyclerOnScrollListener scrollListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // Skips the call while a page is already loading, so scroll events do not start
            // duplicate requests.
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading)
                return;

            Logger.log(logTag, "mShownCount:" + mShownCount + " mTotalCount:" + mTotalCount + " mCurPageNum:" + currentPage + " mCurrentState:" + pageMode);

            // For example with 20 shown of 23 the next page is loaded; with 23 of 23 the footer
            // shows TheEnd.
            if (mShownCount < mTotalCount) {
                LoadingFooterHelper.showFooter(hostActivity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(hostActivity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    private void loadNextPage() {
        // With totalPages 3 and currentPage 3 nothing is sent, so the footer can stay in the
        // Loading state set by the scroll listener.
        if (currentPage != totalPages) {
            currentPage++;
            requestPage(2);
        }
    }
}
