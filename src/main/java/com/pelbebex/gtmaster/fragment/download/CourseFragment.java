/*
 * Lists downloaded course audio from the local AudioEntityDao, collapsed into one row per course
 * with a count and a total length, in a RecyclerView driven by DownloadCourseAdapter. It uses the
 * same load path as ChatShowFragment: lazyLoad once the views exist, swipe-to-refresh after a 500
 * ms delay, and onResume after a pause all call loadData. Unlike that page, loadData builds a
 * fresh AudioEntity for each row instead of writing the totals into the queried entities.
 */
package com.pelbebex.gtmaster.fragment.download;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.DownloadCourseAdapter;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 下载 课程 页
 */
public class CourseFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = CourseFragment.class.getName();

    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    private DownloadCourseAdapter adapter;
    /**
     * Set in initViews from the application's DaoSession before any load can pass the isPrepared
     * check.
     */
    private AudioEntityDao entityDao;
    private boolean isPrepared;
    protected boolean isVisible;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.general_no_title_refresh_layout, container, false);
        ButterKnife.bind(this, view);
        initViews();
        bindListeners();
        return view;
    }

    private void initViews() {
        entityDao = GTApplication.getInstance().getDaoSession().getAudioEntityDao();
        isPrepared = true;

        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(activity,
                LinearLayoutManager.VERTICAL, 2));

        // Carries out a lazyLoad that came before the views existed, since lazyLoad records
        // isVisible even when not prepared.
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        isVisible = false;
    }

    @Override
    protected void lazyLoad() {
        // Setting isVisible first means only isPrepared can stop the load.
        isVisible = true;
        if (isPrepared && isVisible) {
            currentPage = 1;
            loadData();
        }
    }

    /**
     * Set by onPause so that onResume reloads only when coming back, leaving the first load to
     * lazyLoad.
     */
    private boolean wasPaused;

    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            wasPaused = false;
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // After 500 ms on the caller's thread the spinner stops and the list is read again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
                loadData();
            }
        }, 500);
    }

    private void loadData() {
        // Passes false where ChatShowFragment passes true, so the two pages query the same DAO
        // with different flags.
        List<AudioEntity> entities = AudioEntityHelper.queryAudioEntities(entityDao, false);
        Logger.log(TAG, "---------entities--------------" + entities);
        if (entities.isEmpty()) {
            setNoDataVisible(true);
            hideRecyclerView();
        } else {
            ArrayList<AudioEntity> list = new ArrayList<>();
            //所有课程
            Map<Integer, AudioEntity> map = new HashMap<>();
            long totalLen = 0L;
            int totalSize = 0;
            // Counters run across the loop and restart at 1 whenever a course id has no entry yet.
            // For A(100), A(50), B(30) in that order, A gets 1/100, then 2/150, and B gets 1/30.
            // The later row for A replaces the earlier one in the map.
            for (AudioEntity para : entities) {
                Integer courseId = para.getCourseId();
                if (map.containsKey(courseId)) {
                    totalSize += 1;
                    totalLen += para.getFileLength();
                } else {
                    totalLen = 0L;
                    totalSize = 1;
                    totalLen += para.getFileLength();
                }

                Logger.log(TAG, "---------totalSize:" + totalSize + " totalLen:" + totalLen);
                // The fresh AudioEntity carries only the totals and the display fields copied
                // below, so the queried entities are left unchanged.
                AudioEntity entity = new AudioEntity();
                entity.setTotalSize(totalSize);
                entity.setTotalLen(totalLen);
                entity.setTitle(para.getTitle());
                entity.setCover(para.getCover());
                entity.setSubTitle(para.getSubTitle());
                entity.setCourseId(para.getCourseId());
                entity.setType(para.getType());
                entity.setCreateTime(para.getCreateTime());

                // Each later entity of a course replaces the row, so its title, cover and times
                // come from the last one met.
                map.put(courseId, entity);
            }
            // Rows follow HashMap iteration order, not query order.
            for (Map.Entry<Integer, AudioEntity> entry : map.entrySet()) {
                list.add(entry.getValue());
            }
            setNoDataVisible(false);
            mRecyclerView.setVisibility(View.VISIBLE);
            showEntities(list);
        }
    }

    private void hideRecyclerView() {
        mRecyclerView.setVisibility(View.GONE);
    }

    private void showEntities(List<AudioEntity> entities) {
        if (adapter == null) {
            adapter = new DownloadCourseAdapter(activity, entities);
            mRecyclerView.setAdapter(adapter);
        } else {
            // Later loads hand the new list to the existing adapter through setCourses.
            adapter.setCourses(entities);
        }
    }
}
