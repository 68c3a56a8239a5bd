/*
 * Connects SearchActivity's view fields and its clear-history click handler to views inside a
 * given root, and releases them again in unbind. The constructor lets the base binding run first.
 * It then looks up each required view by id and casts it to the field's type. unbind reverses
 * this: it clears the fields and the listener before calling the base unbind. It can run only once
 * per binding, because a second call finds target null and throws.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;
import com.pelbebex.gtmaster.view.SearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private SearchActivity target;

    /**
     * Kept in a field so unbind can detach the listener installed on it.
     */
    private View viewClearHistory;

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field if the layout lacks the id or the view
        // has another type, so a layout change shows up at bind time rather than as a later null
        // field.
        target.mLlHotHistoryRoot = Utils.findRequiredViewAsType(source, R.id.ll_hot_and_history_root, "field 'mLlHotHistoryRoot'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
        target.mResultRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'mResultRecyclerView'", RecyclerView.class);
        target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.custom_tag_layout, "field 'mTagFlowLayout'", TagFlowLayout.class);
        target.mTvNoHistory = Utils.findRequiredViewAsType(source, R.id.tv_no_history_warning, "field 'mTvNoHistory'", TextView.class);
        target.mTvNoRelative = Utils.findRequiredViewAsType(source, R.id.tv_no_relative_warning, "field 'mTvNoRelative'", TextView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.custom_search_view, "field 'mSearchView'", SearchView.class);

        viewClearHistory = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onClick'");
        // The debouncing listener drops clicks that arrive right after one already handled, so a
        // quick double tap reaches onClick once.
        viewClearHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLlHotHistoryRoot = null;
        target.mRecyclerView = null;
        target.mResultRecyclerView = null;
        target.mTagFlowLayout = null;
        target.mTvNoHistory = null;
        target.mTvNoRelative = null;
        target.mSearchView = null;

        // Detaching the listener drops the reference its anonymous class holds to the activity.
        viewClearHistory.setOnClickListener(null);
        viewClearHistory = null;

        super.unbind();
    }
}
