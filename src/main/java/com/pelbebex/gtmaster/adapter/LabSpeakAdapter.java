/*
 * Shows a RecyclerView list of lab entries. Each row has a cover image, positive and negative
 * percentages with a progress bar, a title and a participant count. Rows come from the
 * item_of_lab_speak layout, and bindItem fills them from the entry at that position. Tapping a row
 * opens WebViewActivity on the URL built by ApiUrls.researchVideoUrl for the entry's id. The list
 * is held by reference: setItems swaps it, clearItems empties the caller's own list object, and
 * both redraw every row.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.LabModel;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class LabSpeakAdapter extends RecyclerView.Adapter<LabSpeakAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; getItemCount reads it directly, so it must not
     * be null.
     */
    private List<LabModel.ObjBean.ListBean> items;
    private Context context;

    public LabSpeakAdapter(List<LabModel.ObjBean.ListBean> data, Context context) {
        this.items = data;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_lab_speak, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        LabModel.ObjBean.ListBean bean = items.get(position);
        // The listener is replaced on every bind, so a recycled row always opens the page of the
        // entry it currently shows.
        int id = bean.getId();
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWebPage(id);
            }
        });

        String cover = bean.getCover();
        // The size suffix is appended only to a non-empty cover. Otherwise no image is loaded and
        // any earlier load into the view is cleared, leaving it empty.
        if (!TextUtils.isEmpty(cover)) {
            // For example, a cover value "c" is loaded as "c/f750x422".
            cover+="/f750x422";
            GlideApp.with(context).load(cover).centerCrop().into(holder.ivCover);
        } else {
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }

        // Stays 0 when the rate is null or not a whole number. Then parseInt throws, the stack
        // trace is printed and the bar shows no progress, while the text below still shows the raw
        // string. For example, "66" gives progress 66 and "66%", but "66.5" gives progress 0 and
        // "66.5%".
        int positive = 0;
        String positiveRate = bean.getPositiveRate();
        try {
            positive = Integer.parseInt(positiveRate);
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.pbSpeak.setProgress(positive);
        holder.tvPositive.setText(positiveRate + "%");
        holder.tvNegative.setText(bean.getNegativeRate() + "%");

        String title = bean.getTitle();
        // Null or empty titles show a fixed placeholder instead of a blank line.
        title = TextUtils.isEmpty(title) ? "无" : title;
        holder.tvTitle.setText(title);

        // The total count is followed by a fixed label, e.g. 12 becomes "12 参与".
        String count = bean.getTotalCount() + " 参与";
        holder.tvJoin.setText(count);
    }

    /**
     * The URL travels in a Bundle under the key "webPageUrl"; Navigator.startActivity receives it
     * with the WebViewActivity class.
     */
    private void openWebPage(int id) {
        Bundle bundle = new Bundle();
        bundle.putString("webPageUrl", ApiUrls.researchVideoUrl(id));
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     * Keeps the given list by reference and redraws every row.
     */
    public void setItems(List<LabModel.ObjBean.ListBean> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties the list object the adapter holds, which is the one the caller passed in, so the
        // caller sees it become empty too.
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * rootView is the whole inflated row and serves as the tap target. ButterKnife.bind fills the
     * annotated fields through the matching _ViewBinding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_positive)
        TextView tvPositive;
        @BindView(R.id.tv_negative)
        TextView tvNegative;
        @BindView(R.id.pb_speak)
        ProgressBar pbSpeak;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_join)
        TextView tvJoin;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
