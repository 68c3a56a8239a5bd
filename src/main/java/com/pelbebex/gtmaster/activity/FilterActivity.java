/*
 * Shows a filterable, paged result list for the tab chosen by the launching intent, with a sort
 * dropdown, a score and age filter panel, and a row of tag chips above the list. Sort choices,
 * scores and age ranges come from JSON assets, and the tags come from the intent. Each change of
 * sort, filter or tag calls requestFilterPage, which builds a JSON body from the selected-state
 * fields and posts it to the tab's URL. The reply is parsed on the UI thread and either replaces
 * or extends resultList, and it updates the page counters that the endless-scroll listener reads
 * to fetch further pages. The filter bar exists twice: an inner copy in the scrolling content, and
 * an outer copy shown once the content scrolls past the inner one. For that reason the label and
 * arrow helpers update both copies.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.FilterAgeAdapter;
import com.pelbebex.gtmaster.adapter.FilterMoreAdapter;
import com.pelbebex.gtmaster.adapter.FilterSortAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.popup.TagSelectPopup;
import com.pelbebex.gtmaster.model.FilterModel;
import com.pelbebex.gtmaster.model.FilterTagAtomBean;
import com.pelbebex.gtmaster.model.FilterTagModel;
import com.pelbebex.gtmaster.model.MoreSearchModel;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.FilterSortView;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.pelbebex.gtmaster.view.ObservableScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

@Deprecated
public class FilterActivity extends BaseActivity {
    private static final String TAG = FilterActivity.class.getName();
    @BindView(R.id.custom_tag_layout)
    TagFlowLayout customTagLayout;
    /**
     * Sort type codes compared with FilterModel.getType() from the sort asset. buildFilterParams
     * sends orderType "recommendCount" for SORT_RECOMMEND and "score" for SORT_SCORE, and adds no
     * orderType for SORT_SMART.
     */
    public static int SORT_SMART = 1;
    public static int SORT_RECOMMEND = 2;
    public static int SORT_SCORE = 3;
    @BindView(R.id.osv_root)
    public ObservableScrollView mScrollView;
    @BindView(R.id.ll_sort_root)
    LinearLayout llSortRoot;
    @BindView(R.id.rl_filter_root)
    RelativeLayout rlFilterRoot;
    @BindView(R.id.fsv_outer_filter_left)
    FilterSortView fsvOuterFilterLeft;
    @BindView(R.id.fsv_outer_filter_right)
    FilterSortView fsvOuterFilterRight;
    @BindView(R.id.fsv_inner_filter_left)
    FilterSortView fsvInnerFilterLeft;
    @BindView(R.id.fsv_inner_filter_right)
    FilterSortView fsvInnerFilterRight;
    @BindView(R.id.ll_outer_filter_view)
    LinearLayout llOuterFilterView;
    @BindView(R.id.ll_inner_filter_view)
    LinearLayout llInnerFilterView;
    @BindView(R.id.outer_split_view)
    View outerSplitView;
    @BindView(R.id.inner_split_view)
    View innerSplitView;
    @BindView(R.id.rv_age_container)
    RecyclerView rvAgeContainer;
    @BindView(R.id.rv_score_container)
    RecyclerView rvScoreContainer;
    @BindView(R.id.rl_choose_tag_content)
    RelativeLayout rlChooseTagContent;
    @BindView(R.id.tv_choose_tag)
    TextView tvChooseTag;
    @BindView(R.id.ll_more_tag)
    LinearLayout llMoreTag;
    @BindView(R.id.tv_choose_tag_title)
    TextView tvChooseTagTitle;
    @BindView(R.id.tv_more_tag_find)
    TextView tvMoreTagFind;
    @BindView(R.id.rl_search_tag_root)
    RelativeLayout rlSearchTagRoot;
    @BindView(R.id.lv_container)
    ListView mListView;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    /**
     * Option lists loaded from assets. Their checked flags are rewritten each time a panel opens,
     * so they hold only the panel's current display state.
     */
    private List<FilterModel> sortModels;
    private List<FilterModel> scoreModels;
    private List<FilterModel> ageModels;
    private List<FilterTagAtomBean> tagList;
    private int selectedSortType;
    private String selectedSortName;
    private boolean isSmartSort;
    private boolean isRefreshing;
    /**
     * Set from UserSession.getToken() in readIntentExtras. buildFilterParams only writes it to the
     * log and does not put it in the request.
     */
    private String regionCode;
    private String listUrl;
    private List<RelativeSearchItemBean> resultList;
    private FilterMoreAdapter moreAdapter;
    /**
     * Both flags mean "the next toggle opens this panel": toggleLeftSort and toggleRightFilter
     * show their panel when the flag is true and then invert it. Every path that closes a panel
     * sets its flag back to true.
     */
    private boolean sortPanelShown = true, filterPanelShown = true;
    /**
     * selectedAgeRange holds the asset value of the checked age option, a comma-separated list of
     * integers such as "3,6", where "-1" sends no age filter. selectedTagName is null when no tag
     * is chosen.
     */
    private String selectedAgeRange, selectedTagName;
    private int preferItemPosition;
    /**
     * Raw pixel reserve added to the running row width in fitTagsToRows, so a row counts as full
     * before the tags alone reach the usable width.
     */
    private final int minTagRowWidth = 140;
    /**
     * Zero means no score was chosen. Only positive values are sent, but showScoreList also
     * re-checks an option whose value is -1.
     */
    private int selectedScore;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    /**
     * Y position of the inner filter bar inside the scroll view. It stays 0 until the window first
     * gains focus, because the view has no laid-out position before that.
     */
    private int filterBarTop;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Layout is complete once the window has focus, so the bar's top and the list height can
        // be measured here. This runs again on each later focus gain.
        if (hasFocus) {
            filterBarTop = llInnerFilterView.getTop();
            updateResultListHeight();
        }
    }

    /**
     * Set once the list has scrolled far enough that the outer scroll view was snapped to the bar.
     * It stops updateStickyState from calling scrollTo again on every scroll event.
     */
    private boolean filterBarStuck;

    private void initListeners() {
        mScrollView.setOnObservableScrollViewScrollChanged(new ObservableScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Once the content scrolls past the inner bar, the outer copy is shown in its
                // place. The paired flags limit setOuterFilterVisible to the moment the threshold
                // is crossed, not every scroll pixel.
                if (t >= filterBarTop) {
                    if (!outerFilterShown) {
                        outerFilterShown = true;
                        setOuterFilterVisible(true);
                        outerFilterHidden = false;
                    }
                } else {
                    if (!outerFilterHidden) {
                        outerFilterHidden = true;
                        setOuterFilterVisible(false);
                        outerFilterShown = false;
                    }
                }
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectSortItem(position);
            }
        });
        // The same listener drives both paging and the sticky-bar snap through onScrolledDistance.
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * outerFilterShown and outerFilterHidden are kept as opposites by the scroll listener. Each
     * one guards one direction of the visibility change.
     */
    boolean outerFilterShown, outerFilterHidden;

    /**
     * scrollY is the RecyclerView's scrolled distance. When it first reaches filterBarTop, the
     * outer scroll view jumps to the bar, which then stays in place until the distance drops below
     * the threshold again.
     */
    private void updateStickyState(int scrollY) {
        if (scrollY >= filterBarTop) {
            int stickTop = filterBarTop;
            if (!filterBarStuck) {
                filterBarStuck = true;
                scrollToOffset(stickTop);
            }
        } else {
            filterBarStuck = false;
        }
    }

    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            if (LoadingFooterHelper.getFooterState(mRecyclerView) == LoadingFooter.LoadingState.Loading) {
                return;
            }
            // Fewer items loaded than the total means more items exist, so the next page is
            // fetched. Otherwise the footer shows the end. The early return stops a second request
            // while one is still loading.
            if (loadedItemCount < totalItemCount) {
                LoadingFooterHelper.showFooter(FilterActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(FilterActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }

        @Override
        public void onScrolledDistance(int scrollY) {
            super.onScrolledDistance(scrollY);
            updateStickyState(scrollY);
        }
    };

    /**
     * Advances the page only while pages remain. With 23 items totalPage is 3, so from page 3
     * nothing more is requested. loadState 2 makes showSearchResults append instead of replace.
     */
    private void loadNextPage() {
        if (pageStartIndex != totalPage) {
            pageStartIndex++;
            loadPage(2);
        }
    }

    /**
     * Setup runs only when the intent supplied tags. Otherwise the views stay unbound to data and
     * no request is sent. loadPage(1) with no refresh flag is the first load, and an empty first
     * reply leaves the adapter unset.
     */
    private void initData() {
        if (!readIntentExtras()) {
            inflater = LayoutInflater.from(this);
            initFilterBar();
            setupResultList();
            refreshTagFlow();
            loadPage(1);
        }
    }

    /**
     * Rejects positions beyond the current sort list, which can be one shorter when smart sort is
     * off. A valid pick closes the panel, re-arms sortPanelShown for the next open, and reloads
     * from page 1.
     */
    private void selectSortItem(int position) {
        if (sortModels.size() > position) {
            FilterModel sortModel = sortModels.get(position);
            String sortName = sortModel.getName();
            int sortType = sortModel.getType();
            if (sortType == SORT_SMART) {
                isSmartSort = true;
            } else {
                isSmartSort = false;
            }
            selectedSortType = sortType;
            selectedSortName = sortName;
            setLeftSortLabel(true, sortName);
            setLeftSortExpanded(true);
            sortPanelShown = true;
            setSortPanelVisible(false);
            requestFilterPage(1, true);
        } else {
            Logger.e("------------position:" + position);
        }
    }

    private void initFilterBar() {
        // Smart sort is read from a stored boolean preference. When it is off, the first entry of
        // the sort asset is dropped, and the default selection becomes the first remaining entry.
        isSmartSort = PreferenceHelper.getInstance().getBoolean("isCollectChildAge", false);
        sortModels = loadSortModels();
        if (!isSmartSort) {
            sortModels.remove(0);
        }
        selectedSortType = sortModels.get(0).getType();
        selectedSortName = sortModels.get(0).getName();
        setLeftSortLabel(true, selectedSortName);
        setLeftSortExpanded(true);
        setRightSortLabel(false, "筛选");
        setRightSortExpanded(false);
        scoreModels = loadScoreModels();
        ageModels = loadAgeModels();

        // Score and age options are laid out in horizontal rows. Their adapters are only attached
        // when the filter panel opens.
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvScoreContainer.setHasFixedSize(true);
        rvScoreContainer.setLayoutManager(llm);
        LinearLayoutManager llm2 = new LinearLayoutManager(this);
        llm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAgeContainer.setHasFixedSize(true);
        rvAgeContainer.setLayoutManager(llm2);
    }

    private void setLeftSortLabel(boolean selected, String label) {
        fsvInnerFilterLeft.updateTitle(selected, label);
        fsvOuterFilterLeft.updateTitle(selected, label);
    }

    private void setLeftSortExpanded(boolean expanded) {
        fsvInnerFilterLeft.setArrowChecked(expanded);
        fsvOuterFilterLeft.setArrowChecked(expanded);
    }

    private void setLeftSortArrow(boolean up) {
        fsvInnerFilterLeft.setSortArrow(up);
        fsvOuterFilterLeft.setSortArrow(up);
    }

    private void setRightSortLabel(boolean selected, String label) {
        fsvInnerFilterRight.updateTitle(selected, label);
        fsvOuterFilterRight.updateTitle(selected, label);
    }

    private void setRightSortExpanded(boolean expanded) {
        fsvInnerFilterRight.setArrowChecked(expanded);
        fsvOuterFilterRight.setArrowChecked(expanded);
    }

    private void setRightSortArrow(boolean up) {
        fsvInnerFilterRight.setSortArrow(up);
        fsvOuterFilterRight.setSortArrow(up);
    }

    /**
     * Each of the three asset loaders returns an empty list if the asset cannot be opened or read,
     * so callers receive a list instead of null.
     */
    private List<FilterModel> loadSortModels() {
        List<FilterModel> list = new ArrayList<>();
        try {
            InputStream inputStream = getAssets().open("filter_sort_data.json");
            String resultJson = AppUtils.readStream(inputStream);
            list = AppUtils.parseJsonList(resultJson, FilterModel[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    private List<FilterModel> loadScoreModels() {
        List<FilterModel> list = new ArrayList<>();
        try {
            InputStream inputStream = getAssets().open("filter_score_data.json");
            String resultJson = AppUtils.readStream(inputStream);
            list = AppUtils.parseJsonList(resultJson, FilterModel[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    private List<FilterModel> loadAgeModels() {
        List<FilterModel> list = new ArrayList<>();
        try {
            InputStream inputStream = getAssets().open("filter_age_data.json");
            String resultJson = AppUtils.readStream(inputStream);
            list = AppUtils.parseJsonList(resultJson, FilterModel[].class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the tag list and target tab from the intent; returns true when the screen has nothing to show.
     */
    private boolean readIntentExtras() {
        // Local flag: 1 means "nothing to show" and becomes 0 only after all intent data has been
        // read. Missing extras and an empty tag list both return true, and initData then skips
        // setup.
        int transParentNull = 1;
        Intent intent = getIntent();
        Bundle intentExtras = intent.getExtras();
        if (intentExtras == null) {
            return transParentNull == 1;
        }

        FilterTagModel.ObjBean tagBean = (FilterTagModel.ObjBean) intentExtras.getSerializable("tagBean");
        if (tagBean != null) {
            tagList = tagBean.getList();
        }
        if (AppUtils.isListEmpty(tagList)) {
            return true;
        }
        // The position picks the title suffix and the list URL. A position other than 0, 1 or 2
        // leaves listUrl null, and requestFilterPage then logs and returns without a request.
        int preferItemPosition = intentExtras.getInt("preferItemPosition");
        Logger.d(TAG, "-------preferItemPosition:" + preferItemPosition);
        this.preferItemPosition = preferItemPosition;
        String[] tabTitles = FragmentFactory.getMainTabTitles();
        if (preferItemPosition < tabTitles.length) setTitleBar(0, "找" + tabTitles[preferItemPosition]);
        listUrl = getPreferUrl(preferItemPosition);
        regionCode = UserSession.getToken();
        transParentNull = 0;
        return transParentNull == 1;
    }

    private void setupResultList() {
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(llm);
        // The decoration arguments are passed as given to LinearDividerDecoration and are not
        // interpreted here.
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, 1, 2));
    }

    /**
     * Gives the list a fixed pixel height from AppUtils.getScreenSize(this, false), because a
     * RecyclerView inside a scroll view needs a bounded height to scroll and load more on its own.
     */
    private void updateResultListHeight() {
        int screenSize = AppUtils.getScreenSize(this, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                screenSize);
        mRecyclerView.setLayoutParams(lp);
    }

    @OnClick({R.id.tv_more_tag_find, R.id.sort_cover_view, R.id.filter_cover_view, R.id.btn_filter_cancel, R.id
            .btn_filter_sure, R.id.rl_choose_tag_content, R.id.fsv_inner_filter_left, R.id.fsv_outer_filter_left, R.id
            .fsv_inner_filter_right, R.id.fsv_outer_filter_right})
    public void onClick(View view) {
        // The inner bar buttons pass true so the scroll view first jumps to the bar. The outer
        // copies are already pinned at the top and pass false.
        switch (view.getId()) {
            case R.id.fsv_inner_filter_left:
                toggleLeftSort(true);
                break;
            case R.id.fsv_outer_filter_left:
                toggleLeftSort(false);
                break;
            case R.id.fsv_inner_filter_right:
                toggleRightFilter(true);
                break;
            case R.id.fsv_outer_filter_right:
                toggleRightFilter(false);
                break;
            case R.id.btn_filter_cancel:
            case R.id.filter_cover_view:
                // Cancelling or tapping outside closes the panel without touching selectedScore or
                // selectedAgeRange. The next open re-checks the options from those saved values,
                // which drops any unconfirmed taps.
                filterPanelShown = true;
                setRightSortExpanded(true);
                setFilterPanelVisible(false);
                break;
            case R.id.btn_filter_sure:
                filterPanelShown = true;
                setRightSortExpanded(true);
                setFilterPanelVisible(false);
                if (scoreModels == null) {
                    break;
                } else {
                    if (ageModels == null) {
                        break;
                    }
                }
                // The first checked option wins. If none is checked, the previous selectedScore
                // and selectedAgeRange are kept and sent again.
                for (FilterModel scoreModel : scoreModels) {
                    if (scoreModel.isChecked()) {
                        selectedScore = Integer.parseInt(scoreModel.getValue());
                        break;
                    }
                }
                for (FilterModel ageModel : ageModels) {
                    if (ageModel.isChecked()) {
                        selectedAgeRange = ageModel.getValue();
                        break;
                    }
                }
                requestFilterPage(1, true);
                break;
            case R.id.sort_cover_view:
                sortPanelShown = true;
                setLeftSortExpanded(true);
                setSortPanelVisible(false);
                break;
            case R.id.rl_choose_tag_content:
                // Clears the chosen tag: the chip is hidden, every tag is marked visible again,
                // the tag row is rebuilt, and the list reloads from page 1 without a tag filter.
                setTagPanelVisible(false);
                selectedTagName=null;
                resetTagVisibility(tagList);
                refreshTagFlow();
                requestFilterPage(1, true);
                break;
            case R.id.tv_more_tag_find:
                showMoreTagDropdown();
                break;
        }
    }

    /**
     * Works on a copy so the header entry with id -1 is not added to tagList itself. The copy
     * holds the same bean objects, so hidden flags are shared with tagList.
     */
    private void showMoreTagDropdown() {
        if (tagList != null) {
            Logger.d(TAG, "--showMoreTagView--mTagList------->" + tagList.size());
            List<FilterTagAtomBean> tagAtomBeans = new ArrayList<>();
            tagAtomBeans.addAll(tagList);
            tagAtomBeans.add(0, createTagBean(-1, "选择标签:"));
            TagSelectPopup dropdownPop = new TagSelectPopup(this, tagAtomBeans);
            dropdownPop.showAsDropDown(mRlRoot);
            dropdownPop.setOnTagSelectListener(new TagSelectPopup.OnTagSelectListener() {
                @Override
                public void onTagSelected(String tagName) {
                    if (!TextUtils.isEmpty(tagName)) {
                        selectTagByName(tagName);
                    }
                }
            });
        }
    }

    @NonNull
    private FilterTagAtomBean createTagBean(int id, String name) {
        FilterTagAtomBean atomBean = new FilterTagAtomBean();
        atomBean.setId(id);
        atomBean.setName(name);
        return atomBean;
    }

    /**
     * Shows the chosen-tag chip in place of the "find more" link and reloads from page 1 with the
     * tag in the request body.
     */
    private void selectTagByName(String tagName) {
        setTagPanelVisible(true);
        tvChooseTag.setText(tagName);
        selectedTagName = tagName;
        requestFilterPage(1, true);
    }

    private void scrollToOffset(int offset) {
        mScrollView.scrollTo(0, offset);
    }

    /**
     * Opening the filter panel closes the sort panel and re-arms sortPanelShown, so the two
     * dropdowns are never open together. The option lists are rebuilt only when the panel is
     * opening.
     */
    private void toggleRightFilter(boolean scrollable) {
        if (scrollable) {
            scrollToOffset(filterBarTop);
        }
        setLeftSortLabel(false, null);
        setLeftSortArrow(false);
        setSortPanelVisible(false);
        if (filterPanelShown) {
            showRightFilters();
            sortPanelShown = true;
            setRightSortArrow(true);
        } else {
            setRightSortExpanded(true);
        }
        setRightSortLabel(true, null);
        setFilterPanelVisible(filterPanelShown);
        filterPanelShown = !filterPanelShown;
    }

    /**
     * Mirror of toggleRightFilter for the sort dropdown: the filter panel is closed, and
     * filterPanelShown is reset so its next toggle opens it.
     */
    private void toggleLeftSort(boolean scrollable) {
        if (scrollable) {
            mScrollView.scrollTo(0, filterBarTop);
        }
        setRightSortLabel(false, null);
        setRightSortArrow(false);
        setFilterPanelVisible(false);
        if (sortPanelShown) {
            showSortList();
            filterPanelShown = true;
            setLeftSortArrow(true);
        } else {
            setLeftSortExpanded(true);
        }
        setLeftSortLabel(true, null);
        setSortPanelVisible(sortPanelShown);
        sortPanelShown = !sortPanelShown;
    }

    private void setSortPanelVisible(boolean visible) {
        if (visible) {
            llSortRoot.setVisibility(View.VISIBLE);
        } else {
            llSortRoot.setVisibility(View.GONE);
        }
    }

    private void setFilterPanelVisible(boolean visible) {
        if (visible) {
            rlFilterRoot.setVisibility(View.VISIBLE);
        } else {
            rlFilterRoot.setVisibility(View.GONE);
        }
    }

    private void setTagPanelVisible(boolean visible) {
        if (visible) {
            rlChooseTagContent.setVisibility(View.VISIBLE);
            tvMoreTagFind.setVisibility(View.GONE);
        } else {
            rlChooseTagContent.setVisibility(View.GONE);
            tvMoreTagFind.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unchecks every entry, then checks those whose type equals selectedSortType. A new adapter is
     * set on each open, so the list reflects the current flags.
     */
    private void showSortList() {
        if (sortModels != null) {
            if (selectedSortType > 0) {
                for (FilterModel sortModel : sortModels) {
                    sortModel.setChecked(false);
                }
            }
            for (FilterModel sortModel : sortModels) {
                if (selectedSortType == sortModel.getType()) {
                    sortModel.setChecked(true);
                }
            }
            mListView.setAdapter(new FilterSortAdapter(this, sortModels));
        }
    }

    private void showRightFilters() {
        showScoreList();
        showAgeList();
    }

    /**
     * Age values are compared as strings, so a saved "3,6" checks only the option whose value is
     * exactly "3,6". An empty selection leaves every option unchecked.
     */
    private void showAgeList() {
        if (ageModels != null) {
            for (FilterModel ageModel : ageModels) {
                ageModel.setChecked(false);
            }
            if (!TextUtils.isEmpty(selectedAgeRange)) {
                for (FilterModel ageModel : ageModels) {
                    if (selectedAgeRange.equals(ageModel.getValue())) {
                        ageModel.setChecked(true);
                    }
                }
            }
            rvAgeContainer.setAdapter(new FilterAgeAdapter(this, ageModels));
        }
    }

    /**
     * Option values are parsed as integers for comparison. The score row reuses the age adapter
     * class, since both are lists of FilterModel.
     */
    private void showScoreList() {
        if (scoreModels != null) {
            for (FilterModel scoreModel : scoreModels) {
                scoreModel.setChecked(false);
            }
            if (selectedScore > 0 || selectedScore == -1) {
                for (FilterModel scoreModel : scoreModels) {
                    if (selectedScore == Integer.parseInt(scoreModel.getValue())) {
                        scoreModel.setChecked(true);
                    }
                }
            }
            rvScoreContainer.setAdapter(new FilterAgeAdapter(this, scoreModels));
        }
    }

    private void setOuterFilterVisible(boolean visible) {
        if (visible) {
            llOuterFilterView.setVisibility(View.VISIBLE);
            outerSplitView.setVisibility(View.VISIBLE);
        } else {
            llOuterFilterView.setVisibility(View.GONE);
            outerSplitView.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the tab position to its list endpoint. Any other position returns null.
     */
    private String getPreferUrl(int position) {
        String url = null;
        switch (position) {
            case 0:
                url = ApiUrls.findBookListUrl;
                break;
            case 1:
                url = ApiUrls.findVideoListUrl;
                break;
            case 2:
                url = ApiUrls.findAppListUrl;
                break;
        }
        return url;
    }

    private void resetTagVisibility(List<FilterTagAtomBean> tagAtomBeans) {
        for (FilterTagAtomBean tagAtomBean : tagAtomBeans) {
            tagAtomBean.setHidden(false);
        }
    }

    private List<FilterTagAtomBean> filterVisibleTags(List<FilterTagAtomBean> beanList) {
        List<FilterTagAtomBean> visibleBeans = new ArrayList<>();
        for (FilterTagAtomBean subBean : beanList) {
            if (!subBean.isHidden()) {
                visibleBeans.add(subBean);
            }
        }
        return visibleBeans;
    }

    /**
     * Builds the visible chip row from a copy of tagList headed by a label entry with id -1. When
     * fitTagsToRows reports overflow, only the tags that fit in two rows are kept, ending in a
     * "more" entry with id -2. Hidden tags are removed last, so the chosen tag never appears as a
     * chip.
     */
    private void refreshTagFlow() {
        List<FilterTagAtomBean> trimmedList = new ArrayList<>();
        trimmedList.addAll(tagList);
        final List<FilterTagAtomBean> tagAtomBeans = trimmedList;
        tagAtomBeans.add(0, createTagBean(-1, "更多标签:"));
        List<FilterTagAtomBean> outerBeans = fitTagsToRows(tagAtomBeans);
        // An empty result means all tags fit within two rows, so every visible tag is shown and no
        // "more" entry is needed.
        if (outerBeans.isEmpty()) {
            outerBeans = filterVisibleTags(tagAtomBeans);
        } else {
            // replace the last tag of the second row with a "more" entry
            outerBeans.remove(outerBeans.size() - 1);
            outerBeans.add(createTagBean(-2, "更多"));
            outerBeans = filterVisibleTags(outerBeans);
        }
        final List<FilterTagAtomBean> tagItems = outerBeans;
        final TagAdapter<FilterTagAtomBean> requestAdapter = new TagAdapter<FilterTagAtomBean>(tagItems) {
            @Override
            public View getView(FlowLayout parent, int position, FilterTagAtomBean bean) {
                final TextView tag = (TextView) inflater.inflate(R.layout.item_of_filter_tag, parent, false);
                styleTagView(bean.getId(), tag);
                tag.setText(bean.getName());
                return tag;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                FilterTagAtomBean clickBean = tagItems.get(position);
                int tagId = clickBean.getId();
                if (tagId != -1) {
                    if (tagId == -2) {
                        showMoreTagDropdown();
                    } else {
                        onTagChosen(clickBean);
                    }
                }
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };
        customTagLayout.setAdapter(requestAdapter);
    }

    /**
     * Un-hides all tags, then hides only the chosen one before rebuilding the row, so choosing a
     * second tag brings the first one back as a chip.
     */
    private void onTagChosen(FilterTagAtomBean clickBean) {
        resetTagVisibility(tagList);
        clickBean.setHidden(true);
        refreshTagFlow();
        selectTagByName(clickBean.getName());
    }

    /**
     * The label entry (-1) gets grey text and vertical padding only. Real tags and the "more"
     * entry get the chip background and 15dp side padding, and "more" also gets a 7x3dp down-arrow
     * drawable with a 2dp gap on its right.
     */
    private void styleTagView(int tagId, TextView tag) {
        int dp6 = AppUtils.dpToPx(this, 6f);
        if (tagId == -1) {
            tag.setTextColor(getResources().getColor(R.color.color_AFAF));
            tag.setPadding(0, dp6, 0, dp6);
        } else {
            int textColorId = R.color.color_8100;
            tag.setTextColor(getResources().getColor(textColorId));
            int backgroundId = R.drawable.bg_filter_tag;
            tag.setBackgroundResource(backgroundId);
            tag.setGravity(Gravity.CENTER);
            if (tagId == -2) {
                Drawable arrowDrawable = getResources().getDrawable(R.drawable.ic_arrow_checked_down);
                arrowDrawable.setBounds(0, 0, AppUtils.dpToPx(this, 7f), AppUtils.dpToPx(this, 3f));
                tag.setCompoundDrawables(null, null, arrowDrawable, null);
                int widthLeft = AppUtils.dpToPx(this, 2f);
                tag.setCompoundDrawablePadding(widthLeft);
            }
            int dp15 = AppUtils.dpToPx(this, 15f);
            tag.setPadding(dp15, dp6, dp15, dp6);
        }
    }

    /**
     * Collects the visible tags that fill the first two rows; returns an empty list when they all fit.
     */
    private List<FilterTagAtomBean> fitTagsToRows(List<FilterTagAtomBean> tagAtomBeans) {
        List<FilterTagAtomBean> outerBeans = new ArrayList<>();
        int screenWidth = AppUtils.getScreenSize(this, true) - AppUtils.dpToPx(this, 40f);
        int i = 0, rowCount = 0, totalWidth = 0, tagWidth = 0, preWidth = minTagRowWidth;
        FilterTagAtomBean mTagAtomBeanTem;
        while (i < tagAtomBeans.size()) {
            mTagAtomBeanTem = tagAtomBeans.get(i);
            String name = mTagAtomBeanTem.getName();
            if (!mTagAtomBeanTem.isHidden()) {
                tagWidth = AppUtils.getViewSize(createTagTextView(this, name), true) +
                        AppUtils.dpToPx(this, 6f);
                totalWidth += tagWidth;
                outerBeans.add(mTagAtomBeanTem);
                if (totalWidth + preWidth - screenWidth > 0) {
                    rowCount++;
                    totalWidth = 0;
                }
                if (rowCount == 2) {
                    break;
                }
            }
            i++;
        }
        // Fewer than two full rows means everything fits. The empty list tells refreshTagFlow to
        // show all tags without a "more" entry.
        if (rowCount < 2) {
            outerBeans.clear();
        }
        return outerBeans;
    }

    /**
     * Builds a measuring view with the same 15dp and 6dp padding that styleTagView gives normal
     * tags and 12sp text, so its measured width stands in for a rendered chip's width.
     */
    public static TextView createTagTextView(Context context, String name) {
        final TextView textView = new TextView(context);
        int dp15 = AppUtils.dpToPx(context, 15f);
        int dp6 = AppUtils.dpToPx(context, 6f);
        textView.setPadding(dp15, dp6, dp15, dp6);
        textView.setTextSize(12f);
        textView.setText(name);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void loadPage(int loadState) {
        requestFilterPage(loadState, false);
    }

    /**
     * refreshData resets pageStartIndex to 1 and marks the reply as a replacement. loadState 1
     * replaces resultList and 2 appends to it. The body is read on OkHttp's callback thread, and
     * parsing and view updates are posted to the UI thread.
     */
    private void requestFilterPage(final int loadState, boolean refreshData) {
        isRefreshing = refreshData;
        this.loadState = loadState;
        if (refreshData) {
            pageStartIndex = 1;
        }
        if (TextUtils.isEmpty(listUrl)) {
            Logger.d(TAG, "-----url is error-----------");
            return;
        }
        String filterParams = buildFilterParams();
        Logger.d("------filterParams:" + filterParams);
        if (TextUtils.isEmpty(filterParams)) {
            Logger.d(TAG, "-----filterParams is error-----------");
            return;
        }
        ApiClient.postRawBody(listUrl, filterParams, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseString = response.body().string();
                logResponse(response, responseString);
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                handleResponseJson(responseString);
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

    private String buildFilterParams() {
        Logger.d("------mSelectedSortType:" + selectedSortType + " t:" + regionCode + " mCurPageNum:" + pageStartIndex + " isSmartSort:" +
                isSmartSort + " mSelectedAgeRange:" + selectedAgeRange + " mSelectedScore:" + selectedScore+" mSelectedTagName:"+selectedTagName);
        JsonObject jsonObject = new JsonObject();
        try {
            // Example: selectedAgeRange "3,6" with no tag, score or sort order gives
            // {"ageList":[3,6],"pageNo":1,"pageSize":10,"isSmart":false}. Keys appear in the order
            // they are added.
            if (!TextUtils.isEmpty(selectedAgeRange) && !selectedAgeRange.equals("-1")) { //年龄范围
                String[] ageRanges = selectedAgeRange.split(",");
                JsonArray tempJsonArray = new JsonArray();
                for (String ageItem : ageRanges) {
                    tempJsonArray.add(Integer.parseInt(ageItem));
                }
                jsonObject.add("ageList", tempJsonArray);
            }
            if (!TextUtils.isEmpty(selectedTagName)) {
                JsonArray tempJsonArray = new JsonArray();
                tempJsonArray.add(selectedTagName);
                jsonObject.add("tagList", tempJsonArray);
            }
            jsonObject.addProperty("pageNo", pageStartIndex);
            // Page size 10 matches the divisor used for totalPage and the footer count in
            // loadMoreListener.
            jsonObject.addProperty("pageSize", 10);
            if (selectedScore > 0) {//分数范围
                jsonObject.addProperty("score", selectedScore);
            }
            if (selectedSortType == SORT_RECOMMEND) {
                jsonObject.addProperty("orderType", "recommendCount");
            } else if (selectedSortType == SORT_SCORE) {
                jsonObject.addProperty("orderType", "score");
            } else if (selectedSortType == SORT_SMART) {
            }//智能排序
            jsonObject.addProperty("isSmart", isSmartSort);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * A reply that parses to null, or has no obj, shows a format-error toast and leaves the list
     * and page counters unchanged.
     */
    private void handleResponseJson(final String responseString) {
        Gson gson = new Gson();
        final MoreSearchModel moreSearchModel = gson.fromJson(responseString, MoreSearchModel.class);
        if (moreSearchModel == null) {
            ToastUtil.showResource(this, R.string.data_format_error);
            return;
        }
        MoreSearchModel.ObjBean objBean = moreSearchModel.getObj();
        if (objBean == null) {
            ToastUtil.showResource(this, R.string.data_format_error);
            return;
        }
        showSearchResults(objBean);
    }

    private void showSearchResults(MoreSearchModel.ObjBean objBean) {
        List<RelativeSearchItemBean> temResultList = objBean.getList();
        // On a first load (loadState 1) an empty reply shows a toast. Without the refresh flag it
        // stops there, and with it the list is replaced by an empty one. Any other reply replaces
        // resultList outright.
        if (loadState == 1) {
            if (AppUtils.isListEmpty(temResultList)) {
                ToastUtil.showResource(this, R.string.no_more_data);
                if (!isRefreshing) return;
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
            }
            resultList = temResultList != null ? temResultList : new ArrayList<RelativeSearchItemBean>();
        } else {
            // On an append an empty page marks the footer as ended and stops. When a refresh
            // arrives here, the old items are cleared before the new page is added.
            if (AppUtils.isListEmpty(temResultList) && !isRefreshing) {
                LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                return;
            }
            if (resultList == null) {
                resultList = new ArrayList<>();
            } else {
                if (isRefreshing) {
                    isRefreshing = false;
                    resultList.clear();
                }
            }
            if (temResultList != null) {
                resultList.addAll(temResultList);
            }
        }
        // The load-more listener compares the loaded and total item counts. totalPage is the
        // ceiling of count/10, so 23 items give (23 + 9) / 10 = 3 pages.
        int totalCnt = objBean.getTotalCnt();
        totalItemCount = totalCnt;
        totalPage = (totalItemCount + 10 - 1) / 10;
        // The page number is taken from the server reply, so loadNextPage keeps counting from the
        // page actually returned.
        pageStartIndex = objBean.getPageNo();
        loadedItemCount = resultList.size();
        // The adapter is created and wrapped in a header/footer adapter once. Later replies only
        // hand it the new list and reset the footer from its loading state.
        if (moreAdapter == null) {
            moreAdapter = new FilterMoreAdapter(resultList, this, preferItemPosition);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = new HeaderAndFooterRecyclerViewAdapter(moreAdapter);
            mRecyclerView.setAdapter(headerAndFooterAdapter);
        } else {
            moreAdapter.setItems(resultList);
            LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

}
