/*
 * Shows age-range filters as selectable chips, one row per CourseFilterBean. A tap makes the
 * tapped chip the only checked one. It unchecks every bean in the list, checks the tapped bean and
 * redraws the whole list. The checked flag in the beans is the only selection state, and bindItem
 * paints each chip from it.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.CourseFilterBean;

import java.util.List;

public class CourseFilterAgeAdapter extends RecyclerView.Adapter<CourseFilterAgeAdapter.ViewHolder> {
    private List<CourseFilterBean> filters;
    private Context context;

    public CourseFilterAgeAdapter(Context context, List<CourseFilterBean> filters) {
        this.context = context;
        this.filters = filters;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_filter_age, null);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        final CourseFilterBean filter = filters.get(position);

        // A null bean leaves the row unbound, so a recycled view keeps whatever it showed before.
        if (filter != null) {
            holder.tvAge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectFilter(filter);
                }
            });
            // Checked chips get the checked background and color_FFFFFF text, others the tag
            // background and color_979797 text. Both branches set both properties, so recycled
            // rows never keep old colors.
            if (filter.isChecked()) {
                holder.tvAge.setBackgroundResource(R.drawable.bg_filter_age_checked);
                holder.tvAge.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
            } else {
                holder.tvAge.setBackgroundResource(R.drawable.bg_filter_tag);
                holder.tvAge.setTextColor(context.getResources().getColor(R.color.color_979797));
            }

            String age = filter.getAgeRange();
            holder.tvAge.setText(age);
        }
    }

    private void selectFilter(CourseFilterBean filter) {
        // Clearing every bean before checking this one leaves exactly one checked.
        // notifyDataSetChanged repaints every chip because several rows may change.
        uncheckAll(filters);
        filter.setChecked(true);
        notifyDataSetChanged();
    }

    /**
     * Public and takes any list, so callers can reset a selection. It changes only the beans and
     * does not redraw the view.
     */
    public void uncheckAll(List<CourseFilterBean> filters) {
        for (CourseFilterBean tmp: filters) {
            tmp.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvAge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
