/*
 * Feeds a RecyclerView with an optional header row at position 0 followed by a fixed nine app
 * rows. getItemViewType returns 0 for the header and 1 for every other row. onCreateViewHolder
 * either wraps the header view or inflates item_of_apps. onBindViewHolder passes only type-1 rows
 * on to bindAppHolder.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;

public class TestAudioAdapter extends RecyclerView.Adapter<TestAudioAdapter.ViewHolder> {

    /**
     * context and headerView are never assigned here; app rows inflate from the parent's context.
     */
    private Context context;
    private View headerView;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;

        // getItemViewType returns 0 only when headerView is non-null, so this branch never wraps a
        // null view.
        if (viewType == 0) {
            viewHolder = new ViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_of_apps, null);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        if (getItemViewType(position) == 1) {
            bindAppHolder(holder, position);
        }
    }

    private void bindAppHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemViewType(int position) {

        // With no header, position 0 is an ordinary app row of type 1.
        if (headerView != null && position == 0) {
            return 0;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        // The count does not depend on any data. With a header it becomes 10, and positions 1 to 9
        // are app rows.
        int count = 9;

        if (headerView != null) {
            count += 1;
        }

        return count;
    }


    /**
     * The class is not static, so the constructor can compare its view against the adapter's
     * headerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.iv_covers)
        ImageView ivCovers;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        @BindView(R.id.rb_score)
        RatingBar rbScore;

        @BindView(R.id.tv_score)
        TextView tvScore;

        @BindView(R.id.tv_description)
        TextView tvDescription;

        @BindView(R.id.tv_time)
        TextView tvTime;

        @BindView(R.id.tv_recommend_times)
        TextView tvRecommendTimes;

        @BindView(R.id.view_overflow)
        View overflow;

        public ViewHolder(View view) {
            super(view);
            rootView = view;

            // The header is not bound, so its holder's fields stay null. Only inflated app rows go
            // through the required-id lookups.
            if (rootView != headerView) {
                ButterKnife.bind(this, rootView);
            }

        }
    }
}
