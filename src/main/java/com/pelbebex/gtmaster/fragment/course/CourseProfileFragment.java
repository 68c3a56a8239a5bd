/*
 * Shows a course's introduction: a header built from the course id, payment flag and a comment
 * model, followed by a paged list of courses. Creation reads the course from the arguments, then
 * loadCourseDetail fetches the comments, and its result triggers loadPage(1) for the first list
 * page. Each list response is parsed on the UI thread, merged into courseList by updateList and
 * pushed to the adapter. Scrolling to the end calls loadNextPage, which bumps the inherited
 * currentPage and loads in mode 2 until a short page clears isRefreshing. Paging state
 * (currentPage, pageMode, isRefreshing) lives in inherited fields shared with the scroll listener.
 */
package com.pelbebex.gtmaster.fragment.course;

import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.pelbebex.gtmaster.adapter.CourseListAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.BaseFragment;
import com.pelbebex.gtmaster.model.CourseDetailBean;
import com.pelbebex.gtmaster.model.CourseDetailCommentModel;
import com.pelbebex.gtmaster.model.CourseListModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.CourseProfileHeaderView;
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
 * 课程详情页
 */

public class CourseProfileFragment extends BaseFragment {
    private static final String TAG = CourseProfileFragment.class.getName();
    // views
    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;
    // private data
    private CourseListAdapter adapter;
    private CourseProfileHeaderView headerView;
    /**
     * Backing list given to the adapter; replaced on a first-page load and appended to on later
     * pages, so a mode 1 load must have set it before any mode 2 load.
     */
    private List<CourseListModel.ObjBean.ListBean> courseList;
    /**
     * Copied from the argument bean and passed only to the header view.
     */
    private boolean isPay;
    /**
     * Stays 0 when no usable bean is passed, in which case nothing is loaded.
     */
    private int courseId;
    /**
     * Parsed from the comment response and handed to the header when the adapter is first built.
     */
    private CourseDetailCommentModel commentModel;

    // 分页滚动监听器
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState footState = LoadingFooterHelper.getFooterState(mRecyclerView);
            // A request is already in flight, so a second scroll to the end must not start another
            // page.
            if (footState == LoadingFooter.LoadingState.Loading) {
                return;
            }

            // isRefreshing is true only after the last page came back full (10 items), meaning
            // more pages may exist; otherwise the end footer is shown instead.
            if (isRefreshing) {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.Loading, null);
                loadNextPage();
            } else {
                LoadingFooterHelper.showFooter(activity, mRecyclerView, 10, LoadingFooter.LoadingState.TheEnd, null);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_detail, container, false);
        ButterKnife.bind(this, view);

        // Kept in the inherited field because the network callbacks use it to get back onto the UI
        // thread.
        activity = (BaseActivity) getActivity();

        initData();
        bindScrollListener();
        return view;
    }

    /**
     * 准备好数据
     */
    private void initData() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Bundle bundle = getArguments();
        if (bundle != null) {
            CourseDetailBean bean = (CourseDetailBean) bundle.getSerializable("courseDetailBean");
            Logger.debug(TAG, "------bean------" + bean);

            if (bean != null) {
                courseId = bean.getId();
                isPay = bean.isIsPay();
            }

            // A missing bean or an id of 0 or less is logged and leaves the screen empty.
            if (courseId > 0) {
                loadCourseDetail();
            } else {
                Logger.error(TAG, "------课程id错误------");
            }
        }
    }


    /**
     * 添加隐藏项
     *
     * @param list 列表
     */
    private void addHiddenItem(List<CourseListModel.ObjBean.ListBean> list) {
        // A bean flagged needHidden marks the end of the list; it is appended after a short or
        // empty page.
        CourseListModel.ObjBean.ListBean bean = new CourseListModel.ObjBean.ListBean();
        bean.setNeedHidden(true);
        list.add(bean);
    }

    /**
     * 加载某页面
     *
     * @param pMode 加载模式
     */
    private void loadPage(final int pMode) {
        // pMode 1 replaces the list with the first page and 2 appends the next page; updateList
        // reads pageMode later, when the response arrives.
        this.pageMode = pMode;
        Logger.debug(TAG, "-------mCurPageNum:" + currentPage + " mCourseId:" + courseId + " mCurrentState:" + pageMode);

        // 请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currentPage));
        // Page size is fixed at 10, matching the 10-item threshold updateList uses to decide
        // whether more pages exist.
        params.put("pageSize", String.valueOf(10));
        params.put("courseId", String.valueOf(courseId));

        ApiClient.postJson(ApiUrls.COURSE_LIST, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Resets the footer from Loading so the scroll listener can try again.
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        if (pMode == 2) {
                            // Undoes the increment made by loadNextPage so a retry asks for the
                            // same page; e.g. failing on page 3 returns currentPage to 2.
                            currentPage--;
                        }
                    }
                });
                handleException(exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread; only parsing and view updates are
                // posted to the UI thread.
                final String responseText = response.body().string();
                logResponse(response, responseText);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        onListLoaded(responseText);
                    }
                });
            }
        });
    }

    /**
     * 加载课程介绍
     */
    private void loadCourseDetail() {
        // 请求参数
        HashMap<String, String> params = new HashMap<>();
        params.put("courseId", String.valueOf(courseId));

        // The first list page is requested only after this call succeeds; on failure the list is
        // never loaded.
        ApiClient.postJson(ApiUrls.COURSE_DETAIL_COMMENT, params, null, new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                handleException(exception);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseText = response.body().string();
                logResponse(response, responseText);

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onDetailLoaded(responseText);
                    }
                });
            }
        });
    }

    /**
     * 课程介绍底部的评论
     *
     * @param response 返回值
     */
    private void onDetailLoaded(String response) {
        // The list request is asynchronous and its result is posted to the UI thread after this
        // method returns, so commentModel is already set when refreshAdapter builds the header.
        loadPage(1);
        commentModel = new Gson().fromJson(response, CourseDetailCommentModel.class);
    }

    /**
     * 获得课程
     *
     * @param response 返回值
     */
    private void onListLoaded(String response) {
        CourseListModel listModel = new Gson().fromJson(response, CourseListModel.class);
        if (listModel != null) {
            int status = listModel.getOk();
            // A non-zero ok code is an error; its message is shown and the list is left unchanged.
            if (status != 0) {
                ToastUtil.show(activity, listModel.getMsg());
            } else {
                CourseListModel.ObjBean objBean = listModel.getObj();
                if (objBean != null) {
                    List<CourseListModel.ObjBean.ListBean> list = objBean.getList();
                    updateList(list);
                }
            }
        }
    }

    /**
     * 更新列表
     *
     * @param list 数据
     */
    private void updateList(List<CourseListModel.ObjBean.ListBean> list) {
        // 需要刷新毕竟是第一页数据，直接替换
        if (pageMode == 1) {
            // A null page is treated as empty so the hidden end marker can still be added.
            list = list == null ? new ArrayList<CourseListModel.ObjBean.ListBean>() : list;

            // 列表为空
            if (list.isEmpty()) {
                isRefreshing = false;
                addHiddenItem(list);

                // 否则加载新数据
            } else {
                setNoDataVisible(false);

                // A page under 10 items is the last: e.g. 7 items clear isRefreshing and add the
                // marker, giving 8 entries, while exactly 10 keep paging on.
                if (10 > list.size()) {
                    isRefreshing = false;
                    addHiddenItem(list);
                } else {
                    isRefreshing = true;
                }
            }

            courseList = list;
        } else {
            // Same rules for later pages, but the result, marker included, is appended to
            // courseList, which must already exist.
            list = list == null ? new ArrayList<CourseListModel.ObjBean.ListBean>() : list;

            // 从服务器获取的列表是空的
            if (AppUtils.isListEmpty(list)) {
                isRefreshing = false;
                addHiddenItem(list);

                // 否则加载新数据
            } else {
                Logger.debug(TAG, "--------listSize:" + list.size());
                if (10 > list.size()) {
                    isRefreshing = false;
                    addHiddenItem(list);
                } else {
                    isRefreshing = true;
                }
            }

            courseList.addAll(list);
        }

        refreshAdapter();
    }

    /**
     * 当列表翻页加载时，需要复用而非重新初始化
     */
    private void refreshAdapter() {
        // The adapter and header are created once, on the first list response; later pages only
        // update the adapter's data, so the header is not rebuilt.
        if (adapter == null) {
            adapter = new CourseListAdapter(activity, courseList, false);
            headerView = new CourseProfileHeaderView(activity);
            headerView.setData(courseId, commentModel, isPay);
            adapter.setHeaderView(headerView);
            HeaderAndFooterRecyclerViewAdapter headerAndFooterWrapper = new HeaderAndFooterRecyclerViewAdapter(adapter);
            mRecyclerView.setAdapter(headerAndFooterWrapper);
        } else {
            adapter.updateData(courseList);
        }
    }

    private void bindScrollListener() {
        mRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        currentPage++;
        loadPage(2);
    }

    @Override
    public void onDestroyView() {
        if (headerView != null) {
            // headerView is still null if no list response ever arrived, so it is only released
            // when it was built.
            headerView.unsubscribePaySuccess();
        }
        super.onDestroyView();
    }

}
