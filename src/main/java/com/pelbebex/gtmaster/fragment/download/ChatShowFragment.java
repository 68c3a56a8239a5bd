/*
 * Lists locally stored audio downloads grouped by course, reading them through the greenDAO
 * AudioEntityDao and showing one row per course in a RecyclerView. Every load goes through
 * loadData. It is reached from lazyLoad once the views exist, from swipe-to-refresh after a
 * one-second delay, and from onResume after a pause. loadData collapses the query result into one
 * entity per course that carries a running count and byte total, then passes the list to
 * showEntities. showEntities builds the DownloadChatAdapter once and afterwards only swaps its
 * data. The isPrepared and isVisible flags let a load asked for before onCreateView runs be
 * carried out by initViews.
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
import com.pelbebex.gtmaster.adapter.DownloadChatAdapter;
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
 * 下载 语音 页
 */

public class ChatShowFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = ChatShowFragment.class.getName();


    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Taken from the application's DaoSession in initViews, so loadData can only work after the
     * views have been created.
     */
    private AudioEntityDao entityDao;

    private DownloadChatAdapter adapter;
    /**
     * Set in initViews once the DAO and views are ready; lazyLoad loads nothing until this is
     * true.
     */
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

        // lazyLoad records isVisible even when the views were not ready yet, so a load asked for
        // earlier is carried out here.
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
        // isVisible is set before the test, so in practice only isPrepared can hold the load back.
        isVisible = true;
        if (isPrepared && isVisible) {
            // currentPage is inherited and reset to 1, although loadData does not read it.
            currentPage = 1;
            loadData();
        }
    }

    private void bindListeners() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // The Handler is bound to the thread that calls onRefresh; after 1000 ms the spinner is
        // stopped first and the list is then read again from the database.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(false);
                loadData();
            }
        }, 1000);
    }

    /**
     * Set by onPause so that onResume reloads only on a return to the fragment, leaving the first
     * load to lazyLoad.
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

    private void loadData() {
        // The second argument is true here, while CourseFragment passes false to the same query.
        List<AudioEntity> entities = AudioEntityHelper.queryAudioEntities(entityDao, true);
        Logger.log(TAG, "---------entities--------------" + entities);
        // On an empty result the recycler is hidden, and it is shown again when rows appear.
        if (entities.isEmpty()) {
            setNoDataVisible(true);
            hideRecyclerView();
        } else {
            ArrayList<AudioEntity> list = new ArrayList<>();
            //所有课程
            Map<Integer, AudioEntity> map = new HashMap<>();
            long totalLen = 0L;
            int totalSize = 0;
            // totalSize and totalLen run across the whole loop and are restarted when a course id
            // has no entry yet. Each entity is stored with the counters as they stand and replaces
            // the earlier entity of its course. For A(100), A(50), B(30) in that order: A gives
            // 1/100, the second A gives 2/150 and replaces the first, and B restarts at 1/30.
            for (AudioEntity para : entities) {
                totalSize += 1;
                totalLen += para.getFileLength();
                Integer courseId = para.getCourseId();
                if (!map.containsKey(courseId)) {
                    // The counters were already bumped above, so a first sighting overwrites them
                    // with a count of 1 and this entity's length.
                    totalLen = 0L;
                    totalSize = 1;
                    totalLen += para.getFileLength();
                }
                // The queried entity itself receives the totals and becomes the row shown for its
                // course.
                para.setTotalSize(totalSize);
                para.setTotalLen(totalLen);
                map.put(courseId, para);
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

    /**
     * The adapter is created and attached once; later loads only pass the new list to updateData.
     */
    private void showEntities(List<AudioEntity> entities) {
        if (adapter == null) {
            adapter = new DownloadChatAdapter(activity, entities);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(entities);
        }
    }
}
