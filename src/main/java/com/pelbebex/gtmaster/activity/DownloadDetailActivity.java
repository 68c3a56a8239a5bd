/*
 * Lists the downloaded audio entries that belong to one parent id, with a header view built from
 * the first entry. onCreate binds the views, then initViews fetches the DAO, sets up the list and
 * reads the parent id and chat flag from the intent before the first loadEntities. loadEntities
 * queries the DAO and passes the result to showEntities, which builds the adapter and header once
 * and afterwards only swaps the data. Pull-to-refresh and the adapter's delete callback both rerun
 * loadEntities.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.DownloadAudioAdapter;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.view.DownloadChatView;
import com.pelbebex.gtmaster.view.DownloadCourseView;

import java.util.List;

public class DownloadDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.srl_container)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    /**
     * Taken from the application's DAO session in initViews and also passed to the adapter.
     */
    private AudioEntityDao dao;
    /**
     * The parent id and chat flag stay 0 and false when the intent carries no extras, and the same
     * values drive every reload.
     */
    private int resId;
    private DownloadAudioAdapter adapter;
    private boolean chatShow;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.general_refresh_layout);
        // Must run before initViews, which dereferences the bound refresh and list views.
        ButterKnife.bind(this);
        setTitleBar(0, "下载详情");
        initViews();
        initListeners();
    }

    private void initListeners() {
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // A Handler created here posts to the UI thread's looper, where onRefresh is delivered, so
        // the reload and the spinner reset both run there one second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //加载数据
                loadEntities();
                mRefreshLayout.setRefreshing(false);
            }
        }, 1000);
    }

    private void initViews() {
        dao = GTApplication.getInstance().getDaoSession().getAudioEntityDao();
        mRefreshLayout.setColorSchemeResources(R.color.color_8100);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            resId = extras.getInt("resId");
            chatShow = extras.getBoolean("isChatShow");
        }

        loadEntities();
    }

    private void loadEntities() {
        List<AudioEntity> entities = AudioEntityHelper.queryByParentId(dao, resId, chatShow);
        Logger.log(TAG, "---pId:"+resId+"  isChatShow:"+chatShow+" entities:"+entities);
        showEntities(entities);
    }

    private void showEntities(List<AudioEntity> entities) {
        // The first call creates the adapter with a chat or course header; later calls only pass
        // the new list to updateData, so the header keeps the entry and count from the first load.
        if (adapter == null) {
            adapter = new DownloadAudioAdapter(this, entities, chatShow, dao);
            if (chatShow) {
                // The header reads entities.get(0), so the first query must return at least one
                // entity.
                DownloadChatView chatView = createChatView(entities.get(0), entities.size());
                adapter.setHeaderView(chatView);
            } else {
                DownloadCourseView courseView = createCourseView(entities.get(0), entities.size());
                adapter.setHeaderView(courseView);
            }
            // Registered before setAdapter so that a deletion triggers loadEntities, which then
            // takes the updateData branch.
            setAdapterListener(adapter);
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.updateData(entities);
        }
    }

    private DownloadCourseView createCourseView(AudioEntity audioEntity, int count) {
        DownloadCourseView courseView = new DownloadCourseView(this);
        courseView.setData(audioEntity, count);
        return courseView;
    }

    private DownloadChatView createChatView(AudioEntity audioEntity, int count) {
        DownloadChatView chatView = new DownloadChatView(this);
        chatView.setData(audioEntity, count);
        return chatView;
    }

    private void setAdapterListener(DownloadAudioAdapter adapter) {
        adapter.setDeleteListener(new DownloadAudioAdapter.OnDeleteListener() {
            @Override
            public void onDeleted() {
                loadEntities();
            }
        });
    }

}
