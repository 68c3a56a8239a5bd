/*
 * Shows age options as tappable labels whose checked state lives on each ChooseAgeModel, and
 * toggles that state on tap. Options flagged as special are exclusive: checking one clears every
 * other option, and checking an ordinary option clears all special ones. Ordinary options can be
 * checked together. After each change the whole list is redrawn from the models.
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
import com.pelbebex.gtmaster.model.ChooseAgeModel;

import java.util.List;

public class ChooseAgeAdapter extends RecyclerView.Adapter<ChooseAgeAdapter.ViewHolder> {
    private Context context;
    private List<ChooseAgeModel> ages;

    public ChooseAgeAdapter(Context context, List<ChooseAgeModel> ages) {
        this.context = context;
        this.ages = ages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_choose_age, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChooseAgeModel age = ages.get(position);
        if (null == age) return;

        holder.tvAge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(age);
            }
        });

        boolean isChecked = age.isChecked();
        // Background and text color follow the model's flag on every bind, so a recycled label
        // never keeps a previous item's look.
        if (isChecked) {
            holder.tvAge.setBackgroundResource(R.drawable.bg_round_checked);
            holder.tvAge.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        } else {
            holder.tvAge.setBackgroundResource(R.drawable.bg_round_normal);
            holder.tvAge.setTextColor(context.getResources().getColor(R.color.color_AFAF));
        }

        String ageName = age.getAgeName();
        holder.tvAge.setText(ageName);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content)
        TextView tvAge;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private void toggleSelection(ChooseAgeModel model) {
        // Example: with special S checked, tapping ordinary A unchecks S and checks A. Tapping S
        // then unchecks A and checks S, and tapping S once more unchecks it, leaving nothing
        // checked.
        if (model.isSpecialTag()) {
            if (model.isChecked()) {
                model.setChecked(false);
            } else {
                clearSelection(ages);
                model.setChecked(true);
            }
        } else {
            clearSpecialTags(ages);
            model.setChecked(!model.isChecked());
        }

        // A tap can change rows other than the tapped one, so every row is rebound rather than
        // just this position.
        notifyDataSetChanged();
    }

    /**
     * 清楚所有特殊标签
     */
    public void clearSpecialTags(List<ChooseAgeModel> ages) {
        for (ChooseAgeModel tag : ages) {
            if (tag.isSpecialTag()) {
                tag.setChecked(false);
            }
        }
    }

    /**
     * 清楚所有标签
     */
    public void clearSelection(List<ChooseAgeModel> ages) {
        for (ChooseAgeModel tag : ages) {
            tag.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return ages.size();
    }
}
