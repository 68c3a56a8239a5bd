/*
 * Search screen that keeps a keyword history in the greenDAO database and asks the server for
 * matching content. An empty query hides the results and reloads the history. A non-empty query
 * posts the word and shows the matches or a no-result text. Saved keywords are deduplicated and
 * trimmed so the history does not grow past ten rows, and the history is listed by descending Id.
 * keywordDao is set by initHistory and used by every save, lookup and clear.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.adapter.KeywordHistoryAdapter;
import com.pelbebex.gtmaster.adapter.RelativeSearchAdapterV2;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.dialog.CommonDialog;
import com.pelbebex.gtmaster.greendao.dao.DaoSession;
import com.pelbebex.gtmaster.greendao.dao.KeywordEntityDao;
import com.pelbebex.gtmaster.greendao.entity.KeywordEntity;
import com.pelbebex.gtmaster.model.RelativeSearchBean;
import com.pelbebex.gtmaster.model.RelativeSearchResultModel;
import com.pelbebex.gtmaster.util.ApiClient;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.LinearDividerDecoration;
import com.pelbebex.gtmaster.view.SearchView;
import com.google.gson.Gson;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 可搜索的新页面
 *
 */
public class SearchActivity extends BaseActivity {

    private static final String TAG = SearchActivity.class.getName();

    @BindView(R.id.custom_search_view)
    public SearchView mSearchView;

    @BindView(R.id.ll_hot_and_history_root)
    public LinearLayout mLlHotHistoryRoot;

    @BindView(R.id.custom_tag_layout)
    public TagFlowLayout mTagFlowLayout;

    @BindView(R.id.rv_container)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_no_history_warning)
    public TextView mTvNoHistory;

    @BindView(R.id.rv_search_result)
    public RecyclerView mResultRecyclerView;

    @BindView(R.id.tv_no_relative_warning)
    public TextView mTvNoRelative;

    // 数据相关
    private KeywordHistoryAdapter historyAdapter;
    /**
     * Created on the first non-empty result and reused afterwards through updateData.
     */
    private RelativeSearchAdapterV2 searchAdapter;
    /**
     * Stays null if the application has no DaoSession; clearHistory checks for this.
     */
    private KeywordEntityDao keywordDao;
    private LayoutInflater inflater;
    /**
     * Set at the start of each search and handed to the result adapter with each result list.
     */
    private String currentKeyword; // 当前的关键字

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * initHistory runs first because it sets keywordDao, which saving a keyword needs.
     */
    private void initView() {
        inflater = LayoutInflater.from(this);
        // 设置历史
        initHistory();
        // 初始化搜索结果列表
        initResultList();
        // 搜索框的监听器
        initSearchListener();
    }

    private void initResultList() {
        mResultRecyclerView.setHasFixedSize(true);
        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initSearchListener() {
        mSearchView.setOnOptionClickListener(new SearchView.OnOptionClickListener() {
            @Override
            public void onOptionClick(int optionCode, String content) {
                if (optionCode == 1) {
                    // 回退
                    onBackPressed();
                } else if (optionCode == 2) {
                    // 仅搜索
                    search(content);
                } else {
                    // Any option code other than 1 or 2 saves the keyword to history and also
                    // searches.
                    searchAndSave(content);
                }
            }
        });
    }

    // 搜索历史条目的点击监听
    private void initHistoryClickListener() {
        historyAdapter.setOnKeywordClickListener(new KeywordHistoryAdapter.OnKeywordClickListener() {
            @Override
            public void onKeywordClick(String item) {
                // Picking a history entry fills the search box and saves the keyword again. No
                // search starts here, because needSearch is false.
                if (mSearchView != null) {
                    mSearchView.setEditTextContent(item);
                }
                saveAndShow(false, item);
            }
        });
    }

    private void searchAndSave(String keyword) {
        saveAndShow(true, keyword);
    }

    /**
     * Saves first, then re-reads the whole table by descending Id, so the history shown includes
     * the keyword just saved.
     */
    private void saveAndShow(boolean needSearch, String keyword) {
        // 保存
        saveKeyword(keyword);
        // 重新设置搜索记录
        List<KeywordEntity> newList = keywordDao.queryBuilder().orderDesc(KeywordEntityDao.Properties.Id).list();
        if (!AppUtils.isListEmpty(newList)) {
            setHistoryVisible(true);
            showHistory(newList);
        }

        // 搜索
        if (needSearch) {
            search(keyword);
        }
    }

    @OnClick(R.id.tv_clear_history)
    public void onClick() {
        // 清空历史记录
        List<KeywordEntity> list = keywordDao.loadAll();
        boolean isEmpty = AppUtils.isListEmpty(list);
        if (isEmpty) {
            // 为空
            ToastUtil.show(this, "暂无搜索历史");
        } else {
            // 清空
            showClearDialog(this);
        }
    }

    /**
     * Deletes every keyword row and switches to the no-history text. The adapter keeps its old
     * list, but its RecyclerView is hidden.
     */
    private void clearHistory() {
        if (keywordDao != null) {
            // 清空数据库
            keywordDao.deleteAll();
            // 设置布局显示
            setHistoryVisible(false);
        }
    }

    private void showClearDialog(Context context) {
        final CommonDialog dialog = new CommonDialog(context, "确定清空搜索历史？");
        dialog.show();
        dialog.setButtonTexts("取消", "确认");
        // Both buttons dismiss the dialog; only confirm clears the history.
        dialog.setClickListener(new CommonDialog.ClickListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                clearHistory();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
    }

    private void search(String keyword) {
        Logger.d(TAG, "---------keyword:" + keyword);
        // 赋值
        currentKeyword = keyword;

        // An empty keyword shows the history again instead of sending a request. initHistory
        // re-reads the table and re-applies the list setup.
        if (TextUtils.isEmpty(keyword)) {
            // 隐藏搜索结果
            hideResults();
            // 显示搜索历史
            initHistory();
        } else {
            String url = ApiUrls.searchGlobalUrl;
            Map<String, String> param = new HashMap<>();
            param.put("word", keyword);

            // onResponse reads and logs the body on the callback thread, then hands it to
            // showSearchResult on the UI thread, where views can be changed.
            ApiClient.postJson(url, param, null, new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError(e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String res = response.body().string();
                    logResponse(response, res);

                    // This try only covers posting the Runnable; exceptions thrown while parsing
                    // on the UI thread are caught inside run().
                    try {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    showSearchResult(res);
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
    }

    /**
     * Each missing level shows the no-result text: a null model (Gson returns null for an empty
     * body), a null obj, or an empty searchRes list. Only a non-empty list shows the result list.
     */
    private void showSearchResult(final String response) {
        Gson gson = new Gson();
        RelativeSearchResultModel resultModel = gson.fromJson(response, RelativeSearchResultModel.class);
        if (resultModel == null) {
            // 显示无内容提示
            setResultVisible(false);
        } else {
            RelativeSearchResultModel.ObjBean objBean = resultModel.getObj();
            if (objBean == null) {
                // 显示无内容提示
                setResultVisible(false);
            } else {
                List<RelativeSearchBean> searchRes = objBean.getSearchRes();
                if (AppUtils.isListEmpty(searchRes)) {
                    // 显示无内容提示
                    setResultVisible(false);
                } else {
                    // 显示内容列表
                    setResultVisible(true);

                    // 显示内容
                    showResults(searchRes);
                }
            }
        }
    }

    /**
     * 展示搜索出来的结果
     *
     * @param resultList 结果集合
     */
    private void showResults(List<RelativeSearchBean> resultList) {
        // The adapter is created with the first results; later searches reuse it through
        // updateData, passing the current keyword along.
        if (searchAdapter == null) {
            // 实例化适配器
            searchAdapter = new RelativeSearchAdapterV2(resultList, this, currentKeyword);
            mResultRecyclerView.setAdapter(searchAdapter);
        } else {
            // 刷新数据
            searchAdapter.updateData(resultList, currentKeyword);
        }
    }

    /**
     * With 10 or more rows, an existing copy of the keyword is deleted, or else list.get(0), the
     * first row of this unordered query. With fewer rows, only an existing copy is removed. The
     * keyword is then inserted as a new row, so a repeat is re-added rather than kept in place.
     * Example: 10 rows including "c", saving "c" again deletes that row and inserts it, leaving
     * 10.
     */
    private void saveKeyword(String keyword) {
        List<KeywordEntity> list = keywordDao.queryBuilder().list();
        if (!AppUtils.isListEmpty(list)) {
            if (list.size() >= 10) {
                // 查询到相等的,删除之前的记录,等数量不超过10个
                KeywordEntity keywordEntity = findKeyword(keyword);
                if (keywordEntity != null) {
                    deleteKeyword(keywordEntity);
                } else {
                    // 删除最早的
                    deleteKeyword(list.get(0));
                }
            } else {
                // 数量不足,如果之前有的话,删掉
                KeywordEntity keywordEntity = findKeyword(keyword);
                if (keywordEntity != null) {
                    deleteKeyword(keywordEntity);
                }
            }
        }

        // 然后再插入数据
        insertKeyword(keyword);
    }

    private void deleteKeyword(KeywordEntity b) {
        keywordDao.delete(b);
    }

    private KeywordEntity findKeyword(String keyword) {
        // unique() expects at most one matching row; saveKeyword's delete-before-insert keeps each
        // keyword in a single row.
        return keywordDao.queryBuilder().where(KeywordEntityDao.Properties.Keyword.eq(keyword)).unique();
    }

    private void insertKeyword(String keyword) {
        KeywordEntity entity = new KeywordEntity();
        entity.setKeyword(keyword);
        // The time is stored, but history order uses Id, not this field.
        entity.setTime(Long.valueOf(System.currentTimeMillis()));
        keywordDao.insert(entity);
    }

    /**
     * Sets up the history RecyclerView, takes keywordDao from the application's DaoSession, and
     * shows either the rows by descending Id or the no-history text. With no DAO, neither view's
     * visibility is changed.
     */
    private void initHistory() {
        // 历史
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 设置分隔线
        mRecyclerView.addItemDecoration(new LinearDividerDecoration(this, LinearLayoutManager.VERTICAL, 2));

        DaoSession daoSession = GTApplication.getInstance().getDaoSession();
        if (daoSession != null) {
            keywordDao = daoSession.getKeywordEntityDao();
        }
        if (keywordDao != null) {
            List<KeywordEntity> list = keywordDao.queryBuilder().orderDesc(KeywordEntityDao.Properties.Id).list();
            if (AppUtils.isListEmpty(list)) {
                // 数据为空
                setHistoryVisible(false);
            } else {
                // 显示历史
                setHistoryVisible(true);
                showHistory(list);
            }
        }
    }

    /**
     * The first call creates the adapter and then attaches the click listener, which needs
     * historyAdapter to exist. Later calls only replace its keywords.
     */
    private void showHistory(List<KeywordEntity> list) {
        Logger.d(TAG, "----size:" + list.size());
        if (historyAdapter == null) {
            // 展示搜索历史记录
            historyAdapter = new KeywordHistoryAdapter(list, this);
            mRecyclerView.setAdapter(historyAdapter);
            initHistoryClickListener();
        } else {
            historyAdapter.setKeywords(list);
        }
    }

    /**
     * The history list and the no-history text are kept opposite: one VISIBLE, the other GONE.
     */
    private void setHistoryVisible(boolean visible) {
        if (visible) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mTvNoHistory.setVisibility(View.GONE);
        } else {
            mTvNoHistory.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * The result list and the no-result text are kept opposite in the same way.
     */
    private void setResultVisible(boolean visible) {
        if (visible) {
            mResultRecyclerView.setVisibility(View.VISIBLE);
            mTvNoRelative.setVisibility(View.GONE);
        } else {
            mTvNoRelative.setVisibility(View.VISIBLE);
            mResultRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike setResultVisible(false), this also hides the no-result text, leaving the result area
     * blank.
     */
    private void hideResults() {
        mResultRecyclerView.setVisibility(View.GONE);
        mTvNoRelative.setVisibility(View.GONE);
    }
    
}
