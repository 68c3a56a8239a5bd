/*
 * Stand-in for HeaderAndFooterRecyclerView's EndlessRecyclerOnScrollListener (not on Maven
 * Central), in the project's own variant: asks for the next page when scrolling stops with the
 * last item in view, and reports the vertical distance scrolled so far on every scroll.
 */
package com.cundong.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private int scrolledDistance;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrolledDistance += dy;
        onScrolledDistance(scrolledDistance);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (newState != RecyclerView.SCROLL_STATE_IDLE || layoutManager == null) {
            return;
        }
        int lastVisible = RecyclerView.NO_POSITION;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        if (lastVisible != RecyclerView.NO_POSITION && lastVisible == layoutManager.getItemCount() - 1) {
            onLoadNextPage(recyclerView);
        }
    }

    /** Called with the RecyclerView when the last item is in view and scrolling has stopped. */
    public void onLoadNextPage(View view) {
    }

    /** Called on every scroll with the vertical distance scrolled since this listener was added. */
    public void onScrolledDistance(int distance) {
    }
}
