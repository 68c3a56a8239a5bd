/*
 * Lists lab entries in a RecyclerView, each showing a cropped cover, a title, a description and a
 * participant count. onBindViewHolder captures the entry's id and type in a click listener: type
 * "qipa" opens a web page through openWebPage, and any other type opens LabQuestionActivity.
 * setLabs swaps in a new list and clearLabs empties the current one, and both redraw all rows.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.LabQuestionActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.model.LabModel;

import java.util.List;

public class LabAdapter extends RecyclerView.Adapter<LabAdapter.ViewHolder> {
    private List<LabModel.ObjBean.ListBean> labs;
    private Context context;

    public LabAdapter(List<LabModel.ObjBean.ListBean> labs, Context context) {
        this.labs = labs;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the RecyclerView gives it layout params when
        // attaching it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_lab, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LabModel.ObjBean.ListBean lb = labs.get(position);

        // Id and type are copied into finals at bind time so the click listener uses this row's
        // values.
        final int id = lb.getId();
        final String type = lb.getType();

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("qipa".equals(type)) {
                    openWebPage(id);

                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("labId", id);
                    Navigator.startActivity(context, LabQuestionActivity.class, bundle);
                }
            }
        });

        String cover = lb.getCover();
        if (!TextUtils.isEmpty(cover)) {
            // The suffix is appended to the stored cover URL before loading, and centerCrop fills
            // the ImageView.
            cover += "/f750x422";
            GlideApp.with(context).load(cover).centerCrop().into(holder.ivCover);
        } else {
            // A row without a cover clears any pending Glide load on the recycled view, so an
            // earlier row's image does not remain.
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }


        String title = lb.getTitle();
        // An empty or null title shows "无" in its place.
        title = TextUtils.isEmpty(title) ? "无" : title;
        holder.tvTitle.setText(title);

        holder.tvContent.setText(lb.getDesc());

        // The count is followed by " 参与", e.g. a total of 12 shows "12 参与".
        String joinStr = lb.getTotalCount() + " 参与";
        holder.tvJoin.setText(joinStr);
    }

    private void openWebPage(int id) {
        Bundle bundle = new Bundle();
        String url = ApiUrls.researchVideoUrl(id);
        bundle.putString("webPageUrl", url);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    public void setLabs(List<LabModel.ObjBean.ListBean> labs) {
        this.labs = labs;
        notifyDataSetChanged();
    }

    /**
     * Clears the current list in place, which also empties the caller's list when it is the same
     * object, then redraws.
     */
    public void clearLabs() {
        labs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return labs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_join)
        TextView tvJoin;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
