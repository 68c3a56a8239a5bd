/*
 * Shows a course list narrowed by a top tab, a level-one category tab, a level-two category tag
 * and an age range picked in a popup. onCreate requests the three filter lists, and the level-two
 * reply starts the first course load and builds the tags. Each later filter change resets paging
 * and calls loadCourseList(1). Scrolling to the end calls loadCourseList(2). Top tab index 1 first
 * asks the user-based URL for recommendations, holds them in excludedCourses, then reloads from
 * the "all" URL without those ids. Network replies arrive off the main thread, so view work is
 * posted with runOnUiThread.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cundong.recyclerview.EndlessRecyclerOnScrollListener;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.adapter.CourseListAdapter;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.FragmentFactory;
import com.pelbebex.gtmaster.popup.AgeFilterPopup;
import com.pelbebex.gtmaster.model.CourseFilterBean;
import com.pelbebex.gtmaster.model.CourseFilterModel;
import com.pelbebex.gtmaster.model.CourseListModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.PreferenceHelper;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程筛选页
 * <p>
 * 包含以下布局：
 * <p>
 * 顶部页面切换栏
 * <p>
 * 课程筛选器：
 * 1.一级菜单放在Tab栏的第二行
 * 2.二级分类放在Flowlayout的tag标签组中
 * <p>
 * 课程列表
 */
public class FilterCourseActivity extends BaseActivity {

    private static final String TAG = FilterCourseActivity.class.getName();

    /**
     * Top tab strip; its selection is moved through topNavigatorHelper.
     */
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Level-one category strip, hidden when that list is empty; its selection is moved through
     * levelOneNavigatorHelper.
     */
    @BindView(R.id.magic_indicator2)
    MagicIndicator magicIndicator2;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;
    /**
     * Age button; its text shows the chosen range once the popup reports a new choice.
     */
    @BindView(R.id.tv_chose_age)
    TextView tvChoseAge;
    /**
     * Holds the level-two category tags; shown only while a specific level-one category is active
     * and tagAdapter exists.
     */
    @BindView(R.id.custom_tag_layout)
    TagFlowLayout tagLayout;

    /**
     * Built only after the level-two category list arrives; setTagLayoutVisible keeps the tags
     * hidden until it exists.
     */
    private TagAdapter<CourseFilterBean> tagAdapter;
    /**
     * Created in setupViews and used to build each tag view.
     */
    private LayoutInflater inflater;

    /**
     * Created on the first setupAdapter call and reused for every later list.
     */
    private CourseListAdapter adapter;
    /**
     * Items currently shown; replaced on a fresh load and extended by each later page.
     */
    private List<CourseListModel.ObjBean.ListBean> courseList;
    /**
     * Courses returned by the recommendation request. They are sent as excludeCourseIdList on the
     * following "all" request and its next pages, and then appended after its last page, so they
     * appear once, at the end.
     */
    private List<CourseListModel.ObjBean.ListBean> excludedCourses;

    /**
     * Move each strip's selected title when a tab is chosen from code rather than by the strip
     * itself.
     */
    private FragmentContainerHelper topNavigatorHelper;
    private FragmentContainerHelper levelOneNavigatorHelper;

    /**
     * Level-one categories, headed by an added entry of id -1 meaning all categories.
     */
    private List<CourseFilterBean> categoryLevelOneList;
    /**
     * Level-two categories; each bean's checked flag decides how its tag is drawn.
     */
    private List<CourseFilterBean> categoryList;
    /**
     * Age ranges, headed by an added entry of id -1 meaning all ages.
     */
    private List<CourseFilterBean> ageRangeList;

    /**
     * -1 means no top tab has been chosen yet, so the first tap on any tab always loads.
     */
    private int topTabIndex = -1;
    /**
     * For these ids, -1 or any value not above zero means no filter, so buildRequestParams sends
     * no field for it; the added "all" entries use -1.
     */
    private int lastCheckedLevelOneId = -1;
    private int lastCheckedCategoryId = -1;
    private int lastCheckedAgeId = -1;

    /**
     * When true, the next loadCourseList goes to the user-based URL and its reply is held as
     * excludedCourses; handleCourseList clears it before reloading.
     */
    private boolean isSmartTab = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_filter);
        // Binding must come before setupViews, which uses the injected views.
        ButterKnife.bind(this);
        setupViews();
        initListeners();
    }

    private void initListeners() {
        // loadMoreListener is a field initializer, so it already exists when onCreate runs.
        mRecyclerView.addOnScrollListener(loadMoreListener);
        tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onTagSelected(position);
                // Returning true marks the click as handled here.
                return true;
            }
        });
    }

    /**
     * Only changes the flags; the tags redraw on the next notifyDataChanged. Does nothing when the
     * list is null or empty.
     */
    private void clearCategoryChecks() {
        if (AppUtils.isListEmpty(categoryList)) {
            return;
        }
        for (CourseFilterBean bean : categoryList) {
            bean.setChecked(false);
        }
    }

    /**
     * Tapping the tag that is already selected does nothing, so a tag cannot be cleared by tapping
     * it again. A new tag becomes the only checked bean, the tags redraw and paging restarts at
     * page 1.
     */
    private void onTagSelected(int position) {
        CourseFilterBean bean = categoryList.get(position);
        int id = bean.getId();
        if (lastCheckedCategoryId != id) {
            clearCategoryChecks();
            bean.setChecked(true);
            Logger.d(TAG, "---onSelected-----id:" + id
                    + "  mLastChecked3rdId:" + lastCheckedCategoryId + " bean:" + bean.isChecked());
            tagAdapter.notifyDataChanged();

            lastCheckedCategoryId = id;
            // A filter change drops held recommendations, so none are excluded or appended on the
            // new list.
            excludedCourses = null;
            pageStartIndex = 1;
            loadCourseList(1);
        }
    }

    private void setupViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, RecyclerView.VERTICAL, 2));

        inflater = LayoutInflater.from(this);
        topNavigatorHelper = new FragmentContainerHelper(magicIndicator);
        levelOneNavigatorHelper = new FragmentContainerHelper(magicIndicator2);

        // The top tabs need no server data, so they are built at once; the level-one strip waits
        // for its list.
        setupTopNavigator();

        // Each of the three filter lists is handled in its own callback, independently of the
        // others.
        loadFilterData(2);
        loadFilterData(3);

        loadFilterData(4);
    }

    // 获取筛选条件列表：2 一级分类，3 二级分类，其它为年龄段
    private void loadFilterData(final int type) {

        String url;

        if (type == 2) {
            url = ApiUrls.courseCategoryLevelOneUrl;
        } else if (type == 3) {
            url = ApiUrls.courseCategoryLevelTwoUrl;
        } else {
            url = ApiUrls.courseAgeRangeListUrl;
        }

        // The callback runs off the main thread: lists are assigned there, and only view setup and
        // course loading are posted to the main thread.
        ApiClient.postJson(url, null, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An OkHttp body can be read only once, so it is kept as a string for both logging
                // and parsing.
                final String responseStr = response.body().string();
                logResponse(response, responseStr);

                CourseFilterModel model;
                try {
                    // A malformed body is reported and ignored; a null model or missing obj leaves
                    // the previous list in place.
                    model = new Gson().fromJson(responseStr, CourseFilterModel.class);
                } catch (JsonSyntaxException e) {
                    showError(e);
                    return;
                }
                if (model == null) {
                    return;
                }

                CourseFilterModel.ObjBean objBean = model.getObj();

                if (objBean == null) {
                    return;
                }

                if (type == 2) {
                    // The "all" entry is added before the strip is built, so index 0 is the entry
                    // that setupTopNavigator selects on a tab switch.
                    categoryLevelOneList = objBean.getList();
                    addAllCategoryOption();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setupLevelOneNavigator();
                        }
                    });
                } else if (type == 3) {
                    // This reply, not a tab tap, starts the first course load, so a list appears
                    // before any tab is touched.
                    categoryList = objBean.getList();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadCourseList(1);
                            setupTagAdapter();
                        }
                    });
                } else {
                    // Age ranges need no view setup; they are read only when the popup opens.
                    ageRangeList = objBean.getList();
                    addAllAgeOption();
                }
            }
        });
    }

    /**
     * Prepends the all-categories entry only when the list has items, so an empty list still hides
     * the strip.
     */
    private void addAllCategoryOption() {
        if (!AppUtils.isListEmpty(categoryLevelOneList)) {
            CourseFilterBean bean = new CourseFilterBean();
            bean.setId(-1);
            bean.setName("全部分类");
            categoryLevelOneList.add(0, bean);
        }
    }

    /**
     * Same for ages; the entry keeps its label in the age-range field, which updateAgeText shows
     * as it is for id -1.
     */
    private void addAllAgeOption() {
        if (!AppUtils.isListEmpty(ageRangeList)) {
            CourseFilterBean bean = new CourseFilterBean();
            bean.setId(-1);
            bean.setAgeRange("全部");
            ageRangeList.add(0, bean);
        }
    }

    /**
     * The page is advanced before the request; a failed request steps it back, so a retry asks for
     * the same page.
     */
    private void loadNextPage() {
        pageStartIndex++;
        loadCourseList(2);
    }

    /**
     * Returns null when no recommendations are held, so the caller leaves out excludeCourseIdList;
     * null entries are skipped.
     */
    private JSONArray getExcludedCourseIds() {
        JSONArray excludedCourseIds = null;

        if (!AppUtils.isListEmpty(excludedCourses)) {

            excludedCourseIds = new JSONArray();

            for (CourseListModel.ObjBean.ListBean temp : excludedCourses) {
                if (temp != null) {
                    excludedCourseIds.put(temp.getId());
                }
            }
        }

        return excludedCourseIds;
    }

    /**
     * Ids of zero or below, including the "all" entry's -1, mean no age filter and give null, as
     * do an empty list and an id not in it.
     */
    private CourseFilterBean getSelectedAgeBean() {

        if (lastCheckedAgeId <= 0 || AppUtils.isListEmpty(ageRangeList)) {
            return null;
        }

        for (CourseFilterBean temp : ageRangeList) {
            if (lastCheckedAgeId == temp.getId()) {
                return temp;
            }
        }

        return null;
    }

    // 创建请求参数
    private String buildRequestParams() {
        JSONObject params = new JSONObject();
        try {
            // pageStartIndex is 1 for a fresh load and grows by one for each next page.
            params.put("pageNo", pageStartIndex);

            {
                if (isSmartTab) {
                    // The recommendation request sends only the stored isCollectChildAge flag,
                    // false when unset, and never the excluded ids.
                    params.put("isSmart", PreferenceHelper.getInstance().getBoolean("isCollectChildAge", false));
                } else {
                    // 不是推荐, 就是全部, 这时才要去掉一些课程
                    params.put("isAll", true);

                    JSONArray excludedCourseIds = getExcludedCourseIds();
                    if (excludedCourseIds != null) {
                        params.put("excludeCourseIdList", excludedCourseIds);
                    }
                }
            }

            {
                // 选择了年龄则按照选择的年龄段来
                CourseFilterBean chosenAgeBean = getSelectedAgeBean();
                if (chosenAgeBean != null) {
                    String ageRange = chosenAgeBean.getAgeRange();
                    // Only a range containing a dash is sent; a value without one adds no ageList.
                    if (!TextUtils.isEmpty(ageRange) && ageRange.contains("-")) {

                        // Both ends are included, so "3-6" becomes ageList [3,4,5,6].
                        String[] temps = ageRange.split("-");
                        JSONArray jsonArray = new JSONArray();
                        for (int i = Integer.parseInt(temps[0]); i <= Integer.parseInt(temps[1]); i++) {
                            jsonArray.put(i);
                        }
                        params.put("ageList", jsonArray);
                    }
                }
            }

            // Categories are sent by name, not id; the "all" entry's -1 fails the id check, and an
            // id missing from the list sends nothing.
            if (lastCheckedLevelOneId > 0 && !AppUtils.isListEmpty(categoryLevelOneList)) {
                for (CourseFilterBean temp : categoryLevelOneList) {
                    if (lastCheckedLevelOneId == temp.getId()) {
                        params.put("categoryLevelOneName", temp.getName());
                        break;
                    }
                }
            }

            if (lastCheckedCategoryId > 0 && !AppUtils.isListEmpty(categoryList)) {
                for (CourseFilterBean temp : categoryList) {
                    if (lastCheckedCategoryId == temp.getId()) {
                        params.put("categoryName", temp.getName());
                        break;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params.toString();
    }

    /**
     * loadState 1 replaces the list, 2 appends the next page and 3 appends and rebuilds the
     * adapter. It is stored in the field that handleCourseList reads, so only the latest call's
     * value counts there, while the failure path uses this call's own value.
     */
    private void loadCourseList(final int loadState) {

        this.loadState = loadState;

        // URL and params are fixed at call time, so later changes to isSmartTab or the filters do
        // not alter a request already sent.
        String url = isSmartTab ? ApiUrls.searchFilterByUserCourseListUrl : ApiUrls.searchFilterCourseListUrl;

        String requestParams = buildRequestParams();
        Logger.d(TAG, "--requestParams:" + requestParams);

        ApiClient.postRawBody(url, requestParams, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showError(e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The footer returns to Normal so a later scroll can try again; the page
                        // number is stepped back only after a failed next-page load.
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        if (loadState == 2) {
                            pageStartIndex--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseStr = response.body().string();
                logResponse(response, responseStr);
                // Parsing and list updates run on the main thread; any exception there, bad JSON
                // included, is printed and the list stays as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            parseCourses(responseStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void parseCourses(String responseStr) {
        CourseListModel model = new Gson().fromJson(responseStr, CourseListModel.class);
        // Gson gives null for an empty body, which is ignored.
        if (model == null) {
            return;
        }

        handleCourseList(model);
    }

    // 设置课程列表
    private void handleCourseList(CourseListModel model) {
        // On a recommendation reply, a non-zero ok value falls straight back to the "all" list
        // with nothing excluded.
        boolean flag = model.getOk() != 0;

        if (flag && isSmartTab) {
            isSmartTab = false;
            loadCourseList(1);
            return;
        }

        CourseListModel.ObjBean objBean = model.getObj();
        if (objBean == null) {
            return;
        }

        List<CourseListModel.ObjBean.ListBean> dataList = objBean.getList();

        // A recommendation reply is never shown by itself: it is held, and a second request to the
        // "all" URL follows with these ids excluded.
        if (isSmartTab) {
            excludedCourses = dataList;
            isSmartTab = false;
            loadCourseList(1);
            return;
        }

        // Any handled reply clears the loading footer before the list changes.
        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);

        // 页码重置，重新设置列表
        if (loadState == 1) {
            // A null list is treated as empty.
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            setListVisible(true);

            // An empty first page still shows held recommendations on their own; the empty view
            // appears only when there are none.
            if (dataList.isEmpty()) {
                isLoading = false;
                if (AppUtils.isListEmpty(excludedCourses)) {
                    setNoDataViewVisible(true);
                    setListVisible(false);
                } else {
                    setNoDataViewVisible(false);
                    dataList.addAll(excludedCourses);
                    excludedCourses = null;
                }
            } else {
                setNoDataViewVisible(false);
                // Ten or more items mean another page may follow. For example, 10 items keep
                // paging on and the recommendations held, while 7 items end paging and put the
                // recommendations after them at once.
                isLoading = 10 > dataList.size() ? false : true;

                // While more pages follow, the recommendations stay as exclusions and are
                // appended after the last page.
                if (!isLoading && !AppUtils.isListEmpty(excludedCourses)) {
                    dataList.addAll(excludedCourses);
                    excludedCourses = null;
                }
            }

            // Replaces the shown list and hands it to the adapter.
            courseList = dataList;
            setupAdapter();
        }

        // 追加数据
        else {
            // An empty next page ends paging. Held recommendations are then appended once;
            // otherwise the existing items stay untouched.
            boolean lastPage = AppUtils.isListEmpty(dataList);
            if (lastPage && !AppUtils.isListEmpty(excludedCourses)) {
                dataList = excludedCourses;
                excludedCourses = null;
            }
            if (AppUtils.isListEmpty(dataList)) {
                isLoading = false;
            } else {
                // Any non-empty next page keeps paging on, even one shorter than 10, so paging
                // ends only on an empty page.
                isLoading = !lastPage;
                // courseList can still be null if no first page has been applied.
                if (courseList == null) {
                    courseList = new ArrayList<>();
                }
                int lastCount = courseList.size();
                courseList.addAll(dataList);

                if (loadState == 3) {
                    setupAdapter();
                }

                // 加载更多
                else {
                    // Inserting at the old size means only the new rows are bound.
                    adapter.notifyItemRangeInserted(lastCount, dataList.size());
                }
            }
        }
    }

    private void setListVisible(boolean visible) {
        mRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The first call creates the adapter and sets it, wrapped in a header-and-footer adapter, on
     * the list; later calls pass the new list to that same adapter.
     */
    private void setupAdapter() {
        if (adapter == null) {
            adapter = new CourseListAdapter(this, courseList, false);
            HeaderAndFooterRecyclerViewAdapter heaAndFootAdapter = new HeaderAndFooterRecyclerViewAdapter(
                    adapter);
            mRecyclerView.setAdapter(heaAndFootAdapter);
        } else {
            adapter.updateData(courseList);
        }
    }

    /**
     * Clears tab, category, exclusion and page state for a top-tab switch; the chosen age is kept
     * across tabs. The caller sets topTabIndex again right afterwards.
     */
    private void resetSelections() {
        topTabIndex = -1;
        excludedCourses = null;
        lastCheckedLevelOneId = -1;
        lastCheckedCategoryId = -1;
        pageStartIndex = 1;
    }

    /**
     * The tags can be shown only once tagAdapter exists; otherwise the layout is hidden, whatever
     * is asked.
     */
    private void setTagLayoutVisible(boolean visible) {
        if (visible && tagAdapter != null) {
            tagLayout.setVisibility(View.VISIBLE);
            tagAdapter.notifyDataChanged();
        } else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    private void setupTagAdapter() {
        // An empty level-two list hides the tags and leaves tagAdapter null, which keeps them
        // hidden later.
        if (AppUtils.isListEmpty(categoryList)) {
            tagLayout.setVisibility(View.GONE);
            return;
        }

        tagAdapter = new TagAdapter<CourseFilterBean>(categoryList) {
            @Override
            public View getView(FlowLayout parent, int position, CourseFilterBean bean) {
                TextView tv = (TextView) inflater
                        .inflate(R.layout.item_of_hot_tag, parent, false);
                styleTagView(bean.isChecked(), tv);
                tv.setText(bean.getName());
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
            }
        };

        tagLayout.setAdapter(tagAdapter);
    }

    private void styleTagView(boolean checked, TextView textView) {
        if (checked) {
            textView.setTextColor(getResources().getColor(R.color.color_8100));
            textView.setBackgroundResource(R.drawable.bg_yellow_btn_normal);
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_979797));
            textView.setBackgroundResource(R.drawable.bg_gray_btn_normal);
        }
    }

    private void setupLevelOneNavigator() {
        // An empty list hides the strip. Each title and its id are read from categoryLevelOneList
        // when that view is built.
        if (AppUtils.isListEmpty(categoryLevelOneList)) {
            magicIndicator2.setVisibility(View.GONE);
            return;
        }

        magicIndicator2.setVisibility(View.VISIBLE);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryLevelOneList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(
                        context);
                simplePagerTitleView
                        .setNormalColor(getResources().getColor(R.color.color_2B33));
                simplePagerTitleView
                        .setSelectedColor(getResources().getColor(R.color.color_8100));
                final String tabTitle = categoryLevelOneList.get(index).getName();
                final int id = categoryLevelOneList.get(index).getId();
                simplePagerTitleView.setText(tabTitle);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 只有重新选择新的分类时才重新加载数据
                        if (lastCheckedLevelOneId == id) {
                            return;
                        }

                        // The level-two choice and held recommendations belong to the old
                        // category, so they are dropped here.
                        levelOneNavigatorHelper.handlePageSelected(index);
                        lastCheckedLevelOneId = id;
                        lastCheckedCategoryId = -1; // 重置末级分类id
                        pageStartIndex = 1;
                        excludedCourses = null;
                        clearCategoryChecks();

                        // Returning to all categories on top tab 1 asks for recommendations again;
                        // any other category on that tab uses the "all" URL without them.
                        if (topTabIndex == 1 && id == -1) {
                            isSmartTab = true;
                        }

                        loadCourseList(1); // 加载课程列表数据
                        // Tags appear only for a specific category, and only once tagAdapter
                        // exists.
                        setTagLayoutVisible(id == -1 ? false
                                : true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line under this strip; only the title colours mark the choice.
                return null;
            }
        });
        magicIndicator2.setNavigator(commonNavigator);
    }

    /**
     * Tab count and titles come from FragmentFactory.getFilterTitles; adjust mode spreads the tabs
     * across the width.
     */
    private void setupTopNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return FragmentFactory.getFilterTitles().length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(
                        context);
                simplePagerTitleView
                        .setNormalColor(getResources().getColor(R.color.color_2B33));
                simplePagerTitleView
                        .setSelectedColor(getResources().getColor(R.color.color_8100));
                simplePagerTitleView.setText(FragmentFactory.getFilterTitles()[index]);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d(TAG, "index---->" + index + " mLastChecked1stPos:" + topTabIndex);

                        // 只有重新选择新的分类时才重新加载数据
                        if (topTabIndex != index) {
                            // Switching tabs resets filters except age, selects the all-categories
                            // entry at index 0 and, on index 1, starts with a recommendation
                            // request.
                            resetSelections();
                            topNavigatorHelper.handlePageSelected(index);
                            levelOneNavigatorHelper.handlePageSelected(0); // 默认选中“全部分类”
                            isSmartTab = index == 1;
                            loadCourseList(1); // 加载课程列表数据
                            setTagLayoutVisible(false);
                        }

                        // Stored after the check, so a second tap on the same tab is ignored.
                        topTabIndex = index;
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.color_8100));
                indicator.setMode(1);
                // The line under the top tabs is 2 dp high.
                indicator.setLineHeight(AppUtils.dpToPx(FilterCourseActivity.this, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
    }

    // 上拉加载更多
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);

            // While the footer shows Loading a request is still running, so repeated scroll
            // callbacks send no second one.
            LoadingFooter.LoadingState state = LoadingFooterHelper.getFooterState(mRecyclerView);
            if (state == LoadingFooter.LoadingState.Loading) {
                return;
            }

            // isLoading here means another page may exist, as set by handleCourseList; when false
            // the footer shows the end state instead.
            if(isLoading) {
                LoadingFooterHelper.showFooter(FilterCourseActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(FilterCourseActivity.this, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    /**
     * Bound through the generated view binding with debounced clicks; tv_right_text acts as back.
     */
    @OnClick({R.id.ll_search_root, R.id.tv_chose_age, R.id.tv_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_root:
                openSearch();
                break;
            case R.id.tv_chose_age:
                showAgePopup();
                break;
            case R.id.tv_right_text:
                onBackPressed();
                break;
            default:
        }
    }

    /**
     * An id missing from the list leaves the text unchanged. A range of 3-6 shows as 已选3-6岁.
     */
    private void updateAgeText(int id) {
        for (CourseFilterBean bean : ageRangeList) {
            if (id == bean.getId()) {
                // 选中全部的时候, 要显示"全部"两个字
                String ageRange = (id == -1) ? bean.getAgeRange() : ("已选" + bean.getAgeRange() + "岁");
                tvChoseAge.setText(ageRange);
                break;
            }
        }
    }

    private void showAgePopup() {
        // The age list is null until its request succeeds; before that, or when it is empty, a
        // toast is shown instead of the popup.
        if (AppUtils.isListEmpty(ageRangeList)) {
            ToastUtil.showResource(this, R.string.data_format_error);
            return;
        }

        AgeFilterPopup popup = new AgeFilterPopup(this, ageRangeList, lastCheckedAgeId);
        popup.showAtLocation(mRecyclerView, Gravity.BOTTOM, 0, 0);

        popup.setListener(new AgeFilterPopup.AgeSelectListener() {
            @Override
            public void onAgeSelected(int id) {
                // Picking the current age again does nothing; a new age resets paging and drops
                // held recommendations before reloading.
                if (lastCheckedAgeId == id) {
                    return;
                }

                lastCheckedAgeId = id;
                excludedCourses = null;
                pageStartIndex = 1;
                updateAgeText(id);
                loadCourseList(1);
            }
        });
    }

    private void openSearch() {
        Bundle extras = new Bundle();
        extras.putInt("type", 1);
        extras.putString("typeName", "课程");
        Navigator.startActivity(FilterCourseActivity.this,
                MoreSearchResultActivity.class, extras);
    }

}
