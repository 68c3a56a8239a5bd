/*
 * Shows the lessons of one course as a paged list whose loading waits until the fragment is both
 * created and visible. initData marks the view ready and lazyLoad marks it visible; whichever runs
 * second starts page 1, and scrolling to the end loads further pages through loadNextPage.
 * Responses are parsed on the UI thread by applyLessons, which updates lessons, the inherited
 * paging flags and the adapter. A pay-success event from RxBus marks the course and every loaded
 * lesson as paid and refreshes the adapter, and tapping an audition opens the audio screen with
 * the course details.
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
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.adapter.LessonAuditionAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.model.CourseDetailBean;
import com.pelbebex.gtmaster.model.LessonBean;
import com.pelbebex.gtmaster.model.LessonModel;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.view.LoadingFooter;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 课程详情课程列表页面
 */

public class LessonListFragment extends LazyFragment {
    private static final String TAG = LessonListFragment.class.getName();

    // views
    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;

    // private data
    private List<LessonBean> lessons;
    private LessonAuditionAdapter adapter;
    /**
     * Course passed in the arguments; supplies the id for every request, the payment flag for the
     * adapter and the fields sent to the audio screen.
     */
    private CourseDetailBean courseDetail;
    /**
     * Set once the view is built; lazyLoad needs it together with isVisible before it loads.
     */
    private boolean isViewReady;
    private boolean isVisible;
    /**
     * Held so onDestroyView can dispose it and stop pay events reaching a destroyed view.
     */
    private Disposable paySubscription;

    // 分页滚动监听器
    private EndlessRecyclerOnScrollListener loadMoreListener = new EndlessRecyclerOnScrollListener() {
        @Override
        public void onLoadNextPage(View view) {
            super.onLoadNextPage(view);
            LoadingFooter.LoadingState footState = LoadingFooterHelper.getFooterState(mRecyclerView);
            // Skip if a page is already loading, so one scroll cannot start duplicate requests.
            if (footState == LoadingFooter.LoadingState.Loading) {
                return;
            }

            // More pages are requested only while isRefreshing is true, meaning the last response
            // suggested more data.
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
        View view = inflater.inflate(R.layout.fragment_lesson_list, container, false);
        ButterKnife.bind(this, view);

        activity = (BaseActivity) getActivity();

        initData();
        initListeners();
        return view;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Cleared so a later initData call does not start loading while the fragment is hidden.
        isVisible = false;
    }

    @Override
    public void onDestroyView() {
        if (paySubscription != null) {
            paySubscription.dispose();
            paySubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void lazyLoad() {
        isVisible = true;
        // Loads only once the view exists; if the fragment becomes visible first, initData calls
        // back here when the view is ready.
        if (isViewReady && isVisible) {
            // Restarts paging from page 1 in mode 1 whenever this runs, so the list is reloaded
            // from the top.
            currentPage = 1;
            loadPage(1);
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        currentPage++;
        loadPage(2);
    }

    private void initListeners() {
        mRecyclerView.addOnScrollListener(loadMoreListener);

        // 课程付款成功
        paySubscription = RxBus.getInstance().toObservable("paySuccess", Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isPay) {
                        // A false event is ignored; payment is never revoked here.
                        if (isPay) {
                            // The course flag is updated first because refreshAdapter passes
                            // courseDetail.isIsPay() to the adapter.
                            courseDetail.setIsPay(true);
                            markLessonsPaid();
                            refreshAdapter();
                        }
                    }
                });
    }

    private void markLessonsPaid() {
        if (lessons != null) {
            for (LessonBean bean : lessons) {
                // Each loaded lesson, placeholders included, is marked paid.
                bean.setPay(true);
            }
        }
    }

    /**
     * 适配器绑定事件
     *
     * @param adapter LessonAuditionAdapter
     */
    private void bindAdapterListener(LessonAuditionAdapter adapter) {
        // Called after every refresh; the listener only forwards the ids to openAudioActivity.
        adapter.setActionListener(new LessonAuditionAdapter.OnItemClickListener() {
            @Override
            public void onAuditionClick(int courseId, int audioId) {
                openAudioActivity(courseId, audioId);
            }
        });
    }

    /**
     * 打开音频页面
     *
     * @param courseId 课程id
     * @param audioId  音频id
     */
    private void openAudioActivity(int courseId, int audioId) {
        // Without course details nothing opens, since the bundle carries the title, prices and
        // payment flag.
        if (courseDetail != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("courseId", courseId);
            bundle.putInt("audioId", audioId);
            bundle.putBoolean("isPay", courseDetail.isIsPay());
            bundle.putString("pTitle", courseDetail.getTitle());
            bundle.putString("subTitle", courseDetail.getSubTitle());
            bundle.putString("catName", courseDetail.getCategoryName());
            bundle.putString("cover", courseDetail.getCover());
            bundle.putFloat("welPrice", courseDetail.getWelfarePrice());
            bundle.putFloat("price", courseDetail.getPrice());

            // Chat mode is turned off before the audio screen starts.
            AppUtils.setChatMode(false);
            Navigator.startActivity(activity, AudioActivity.class, bundle);
        }
    }

    /**
     * 准备好数据
     */
    private void initData() {
        isViewReady = true;
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        Bundle bundle = getArguments();
        if (bundle != null) {
            CourseDetailBean bean = (CourseDetailBean) bundle.getSerializable("courseDetailBean");

            if (bean != null) {
                courseDetail = bean;
            } else {
                Logger.error(TAG, "------课程id错误------");
            }
        }

        // Covers lazyLoad having run before the view existed: isVisible is already true but
        // nothing was loaded, so loading starts now.
        if (isVisible) {
            lazyLoad();
        }
    }

    /**
     * 加载某页面
     *
     * @param pMode 加载模式
     */
    private void loadPage(final int pMode) {
        pageMode = pMode;
        // Mode 3 reloads from page 1 but goes through the append branch of applyLessons with a
        // full adapter refresh.
        if (pageMode == 3) {
            currentPage = 1;
        }

        // 请求参数
        HashMap<String, String> params = new HashMap<>();
        // Requires courseDetail; only courseId and pageNo are sent, so the page size is left to
        // the server.
        params.put("courseId", String.valueOf(courseDetail.getId()));
        params.put("pageNo", String.valueOf(currentPage));

        ApiClient.postJson(ApiUrls.LESSON_LIST, params, null, new Callback() {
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
                        onLessonsLoaded(responseText);
                    }
                });
            }
        });
    }

    /**
     * 获得试听课程
     *
     * @param response 返回值
     */
    private void onLessonsLoaded(String response) {
        LessonModel lessonModel = new Gson().fromJson(response, LessonModel.class);
        if (lessonModel != null) {
            applyLessons(lessonModel);
        }
    }

    /**
     * 应用数据到列表
     *
     * @param lessonModel 返回的原始数据
     */
    private void applyLessons(LessonModel lessonModel) {
        int status = lessonModel.getOk();
        // Only an ok code of 0 is applied; anything else leaves the list untouched.
        if (status == 0) {
            LessonModel.ObjBean objBean = lessonModel.getObj();
            if (objBean != null) {
                List<LessonBean> list = objBean.getList();
                if (pageMode == 1) {
                    // An empty first page shows the no-data view and stops paging without touching
                    // the adapter.
                    if (AppUtils.isListEmpty(list)) {
                        setNoDataVisible(true);
                        isRefreshing = false;
                    } else {
                        setNoDataVisible(false);

                        // Under 10 lessons means no further pages: e.g. 6 lessons clear
                        // isRefreshing and get two placeholders, 8 rows in all.
                        if (10 > list.size()) {
                            isRefreshing = false;
                        } else {
                            isRefreshing = true;
                        }

                        lessons = list;

                        // A full first page refreshes directly; a short one refreshes through
                        // addPlaceholder after the trailing entries are added.
                        if (isRefreshing) {
                            refreshAdapter();
                        } else {
                            addPlaceholder();
                        }
                    }
                } else {
                    if (AppUtils.isListEmpty(list)) {
                        // An empty later page ends paging with placeholders and the TheEnd footer.
                        isRefreshing = false;
                        addPlaceholder();
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.TheEnd);
                    } else {
                        // Any non-empty later page keeps paging on, even if it has fewer than 10
                        // items.
                        isRefreshing = true;
                        LoadingFooterHelper.setFooterState(mRecyclerView, LoadingFooter.LoadingState.Normal);
                        if (lessons == null) {
                            lessons = new ArrayList<>();
                        }

                        // The old size is where the new rows start: with 10 lessons and 10 new
                        // ones, positions 10 to 19 are inserted.
                        int startIndex = lessons.size();
                        lessons.addAll(list);

                        if (pageMode == 3) {
                            refreshAdapter();
                        } else {
                            // Mode 2 uses the adapter made by the first page and notifies only the
                            // inserted range.
                            adapter.notifyItemRangeInserted(startIndex, list.size());
                        }
                    }
                }
            }
        }
    }

    /**
     * 在列表底部添加两个占位项并刷新
     */
    private void addPlaceholder() {
        // An id of -1 marks a placeholder; the same instance is added twice, so the list grows by
        // two.
        LessonBean bean = new LessonBean();
        bean.setId(-1);
        lessons.add(bean);
        lessons.add(bean);
        refreshAdapter();
    }

    /**
     * 刷新适配器
     */
    private void refreshAdapter() {
        if (adapter == null) {
            // Created once; later calls pass the current payment flag and list so a pay event can
            // redraw every row.
            adapter = new LessonAuditionAdapter(activity, lessons, courseDetail.isIsPay());
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(courseDetail.isIsPay(), lessons);
        }

        bindAdapterListener(adapter);
    }

}
