/*
 * Base class for fragments that keeps the hosting BaseActivity, the paging counters used by list
 * screens, and a no-data view inflated on demand from an optional ViewStub. Errors and stack pops
 * are routed through the host activity. Subclasses call onPageRequestFailed to roll back a failed
 * load-more.
 */
package com.pelbebex.gtmaster.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.BindView;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.util.LoadingFooterHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.view.LoadingFooter;

import okhttp3.Response;

public class BaseFragment extends Fragment{
    private static final String TAG = BaseFragment.class.getName();

    protected BaseActivity activity;

    protected int pageIndex;

    /**
     * Starts at 1; onPageRequestFailed steps it back by one after a failed load-more.
     */
    protected int currentPage = 1;
    protected final int pageSize = 10;

    protected int totalPages;

    protected boolean isRefreshing;

    protected int loadType;

    /**
     * Mode codes passed to onPageRequestFailed; only modeLoadMore changes any state there.
     */
    protected final int modeRefresh = 1;
    protected final int modeLoadMore = 2;
    protected final int modeEmpty = 3;

    protected int pageMode;

    @Nullable
    @BindView(R.id.vs_no_data_view)
    ViewStub noDataViewStub;
    View noDataView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to extend BaseActivity. The field stays null until onCreate
        // runs, which is why the methods below check it.
        activity = (BaseActivity) getActivity();
    }

    protected void setNoDataVisible(boolean visible) {
        // The stub is inflated at most once, on the first request to show it. A request to hide
        // before that returns without inflating, since nothing is on screen.
        if (null == noDataView) {
            if (!visible) {
                return;
            }
            // inflate replaces the stub in the hierarchy, so the resulting view is kept and reused
            // for every later toggle.
            noDataView = noDataViewStub.inflate();
        }
        noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Passes the count straight to the activity's popActivities; does nothing before onCreate
     * has set the activity.
     */
    protected void popActivities(int num) {
        if (null != activity) {
            activity.popActivities(num);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected void handleException(Exception exception) {
        // Errors are shown by the host activity; without one the exception is dropped.
        if (activity != null) {
            activity.showError(exception);
        }
    }

    /**
     * After a failed next-page request the page number goes back and the footer leaves Loading,
     * so the next scroll asks for that page again. A failed first load or refresh keeps both.
     */
    protected void onPageRequestFailed(int mode, RecyclerView recyclerView) {
        if (mode == modeLoadMore) {
            currentPage--;
            LoadingFooterHelper.setFooterState(recyclerView, LoadingFooter.LoadingState.Normal);
        }
    }

    protected void logResponse(Response response, String json) {
        // Logs the request URL and then the raw body, both at debug level.
        Logger.debug(TAG, "--requestInfo----" + response.request().url());
        Logger.debug(TAG, "-----------------response-----" + json);
    }
}
