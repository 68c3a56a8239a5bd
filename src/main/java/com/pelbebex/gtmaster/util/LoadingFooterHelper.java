/*
 * Manages a single LoadingFooter at the end of a RecyclerView whose adapter is a
 * HeaderAndFooterRecyclerViewAdapter. showFooter creates the footer on first use and updates it on
 * later calls. getFooterState and setFooterState only read or change an existing footer, and fall
 * back to Normal or do nothing when there is none. All three methods ignore any other adapter
 * type.
 */
package com.pelbebex.gtmaster.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.pelbebex.gtmaster.view.LoadingFooter;

public class LoadingFooterHelper {

    @SuppressWarnings("unchecked")
    public static void showFooter(final Activity activity, RecyclerView recyclerView, int listMinNum, LoadingFooter.LoadingState state, View.OnClickListener clickListener) {
        // Skips an activity that is finishing, since a new footer would be built from it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
            if (headerAndFooterAdapter.getInnerAdapter().getItemCount() < listMinNum) {
                return;//内容元素少于listMinNum时不加尾
            }

            if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
                // Assumes the adapter's footer is a LoadingFooter; any other footer view throws
                // ClassCastException here.
                LoadingFooter footer = (LoadingFooter) headerAndFooterAdapter.getFooterView();
                footer.setState(state);

                if (state == LoadingFooter.LoadingState.NetWorkError) {
                    footer.setOnClickListener(clickListener);
                }
                // The last adapter position is the footer, so this scrolls it into view.
                recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);

            } else {
                LoadingFooter footer = new LoadingFooter(activity);
                footer.setState(state);

                if (state == LoadingFooter.LoadingState.NetWorkError) {
                    footer.setOnClickListener(clickListener);
                }
                headerAndFooterAdapter.addFooterView(footer);
                recyclerView.scrollToPosition(headerAndFooterAdapter.getItemCount() - 1);
            }
        }
    }

    public static LoadingFooter.LoadingState getFooterState(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Having no footer-capable adapter, or having no footer, both read as Normal.
        if (adapter == null || !(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return LoadingFooter.LoadingState.Normal;
        }

        HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
            LoadingFooter footer = (LoadingFooter) headerAndFooterAdapter.getFooterView();
            return footer.getState();
        } else {
            return LoadingFooter.LoadingState.Normal;
        }
    }

    public static void setFooterState(RecyclerView recyclerView, LoadingFooter.LoadingState state) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || !(adapter instanceof HeaderAndFooterRecyclerViewAdapter)) {
            return;
        }

        HeaderAndFooterRecyclerViewAdapter headerAndFooterAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        // Unlike showFooter, this never creates a footer, so it has no effect before the first
        // showFooter call.
        if (headerAndFooterAdapter.getFooterViewsCount() > 0) {
            LoadingFooter footer = (LoadingFooter) headerAndFooterAdapter.getFooterView();
            footer.setState(state);
        }
    }
}
