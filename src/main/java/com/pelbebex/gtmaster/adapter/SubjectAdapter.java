/*
 * Lists subject items in a RecyclerView, each row showing a rounded cover, a title and a subtitle.
 * Tapping a row opens that subject's page in WebViewActivity. The adapter keeps the list by
 * reference: setItems swaps it, and clear empties the current list in place, each followed by a
 * full refresh. Every field is set in both branches of onBindViewHolder because holders are
 * recycled across positions.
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
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.model.SubjectModel;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHolder> {
    private final static String TAG = SubjectAdapter.class.getName();

    private List<SubjectModel.SubjectBean.SubjectItemBean> items;
    private Context context;

    public SubjectAdapter(List<SubjectModel.SubjectBean.SubjectItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params on the row root's XML are not
        // applied.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_of_subject, null
        );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SubjectModel.SubjectBean.SubjectItemBean item = items.get(position);
        // The id is captured at bind time, so the listener opens the item that was bound here even
        // if the list changes later.
        final int itemId = item.getId();

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSubjectPage(itemId);
            }
        });

        String cover = item.getCover();
        // With an empty cover nothing is loaded, and the recycled holder's image is cleared.
        if (!TextUtils.isEmpty(cover)) {
            // For example, "c" becomes "c/f750x468". The transformation is then given a corner
            // radius of 10.
            cover += "/f750x468";
            GlideApp.with(context)
                    .load(cover)
                    .transform(new RoundedCornersTransformation(context, 10))
                    .into(holder.ivCover);
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier item's
            // cover cannot arrive after this bind.
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }

        String title = item.getTitle();
        // The title is shown again in the else branch because a recycled holder may still be
        // hidden from an earlier item with an empty title.
        if (TextUtils.isEmpty(title)) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
        }

        String subTitle = item.getSubTitle();
        if (TextUtils.isEmpty(subTitle)) {
            holder.tvSubTitle.setVisibility(View.GONE);
        } else {
            holder.tvSubTitle.setVisibility(View.VISIBLE);
            holder.tvSubTitle.setText(subTitle);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * The URL is built from the item id by ApiUrls.knowledgeThemeUrl, and the page is tagged with
     * type 17.
     */
    private void openSubjectPage(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 17);
        bundle.putString("webPageUrl", ApiUrls.knowledgeThemeUrl(id));
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    public void setItems(List<SubjectModel.SubjectBean.SubjectItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * This empties the same list object passed to the constructor or to setItems, so the caller's
     * list is emptied too.
     */
    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // onBindViewHolder and this method both dereference items, so the list must not be null.
        return items.size();
    }
}
