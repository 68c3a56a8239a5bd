/*
 * Presents age filters as a single-choice list of labels. Each row shows a FilterModel's name,
 * styled as checked (white text on the checked background) or unchecked. Tapping a label unchecks
 * every filter, checks the tapped one and redraws the whole list, so exactly one filter is checked
 * after a tap. The checked state lives on the FilterModel objects themselves, which are shared
 * with whoever passed the list in.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.FilterModel;

import java.util.List;

public class FilterAgeAdapter extends RecyclerView.Adapter<FilterAgeAdapter.ViewHolder> {

    private List<FilterModel> filters;
    private Context context;

    public FilterAgeAdapter(Context context, List<FilterModel> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_filter_age, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final FilterModel filter = filters.get(position);
        // Null entries still count in getItemCount, but their row's views and listener are left
        // untouched.
        if(filter != null) {
            holder.tvAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFilter(filter);
                }
            });

            // Both branches set the background and the text colour, so a recycled row never keeps
            // the other state's styling.
            boolean checked = filter.isChecked();
            if(checked) {
                holder.tvAge.setBackgroundResource(R.drawable.bg_filter_age_checked);
                holder.tvAge.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            }else {
                holder.tvAge.setBackgroundResource(R.drawable.bg_filter_tag);
                holder.tvAge.setTextColor(context.getResources().getColor(R.color.color_8100));
            }

            String name = filter.getName();
            holder.tvAge.setText(name);
        }
    }

    /**
     * Clearing first and then checking leaves the tapped filter as the only checked one, even if
     * it was already checked.
     */
    private void selectFilter(FilterModel filter) {
        clearChecked(filters);
        filter.setChecked(true);
        notifyDataSetChanged();
    }

    /**
     * Changes the models only and does not refresh the list, so a caller outside selectFilter must
     * call notifyDataSetChanged for the rows to update.
     */
    public void clearChecked(List<FilterModel> filters) {
        for (FilterModel filter:filters) {
            filter.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_content) TextView tvAge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
