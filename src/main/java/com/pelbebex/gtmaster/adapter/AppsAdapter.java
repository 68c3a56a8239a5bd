/*
 * Feeds a RecyclerView of app entries, with an optional header view at position 0. getItemViewType
 * returns 0 only for that header slot and 1 for every other position. createHolder wraps the
 * header as it is or inflates an item row, and bindHolder fills only type-1 rows, shifting the
 * position by one to index the items list. The favorite flag decides whether a row shows the
 * favorite time or the recommend count. For unpublished favorites it also lays a translucent
 * overlay on the row and swaps the click-through for a toast; other rows open a web page for the
 * item's id.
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.BookListModel;
import com.pelbebex.gtmaster.view.BooksHeaderView;

import java.util.List;

public class AppsAdapter extends RecyclerView.Adapter {

    /**
     * When non-null, this view occupies adapter position 0 and moves every item one slot down.
     * ViewHolder also compares against it to skip view binding.
     */
    private BooksHeaderView headerView;
    /**
     * Must be non-null, because getItemCount and bindItem call size() and get() on it without a
     * check.
     */
    private List<BookListModel.BookBean.BookItemBean> items;
    private Context context;
    //是否为收藏列表
    private boolean favorite;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AppsAdapter(List<BookListModel.BookBean.BookItemBean> items, Context context,boolean favorite) {
        this.items = items;
        this.context = context;
        this.favorite=favorite;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // getItemViewType gives 0 only for position 0 when a header is set, so headerView is
        // non-null in this branch.
        if (viewType == 0) {
            viewHolder = new ViewHolder(headerView);
        } else {
            // Inflated with a null parent, so the layout params on the row's root element are not
            // applied.
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_of_apps, null);
            viewHolder = new ViewHolder(rootView);
        }
        return viewHolder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The header row (type 0) is left exactly as the caller built it; only item rows get
        // bound.
        if (getItemViewType(position) == 1) {
            bindItem(holder, position);
        }
    }

    private void bindItem(ViewHolder holder, int position) {
        if (headerView != null) {
            // Maps adapter position to list index: with a header, adapter position 3 reads
            // items.get(2).
            position = position-1;
        }
        final BookListModel.BookBean.BookItemBean item = items.get(position);
        // On a null entry nothing is set, so the recycled row keeps the content from its previous
        // bind.
        if(item==null){
            return;
        }
        final boolean published = item.isPublished();
        // The overlay's visibility is changed only in a favorites list and is left untouched
        // elsewhere.
        if(favorite){
            if(!published){
                holder.overflow.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
                // An unpublished favorite gets a white overlay at 80% opacity over the row.
                holder.overflow.setAlpha(0.8f);
                holder.overflow.setVisibility(View.VISIBLE);
            }else{
                holder.overflow.setVisibility(View.GONE);
            }
        }
        final int id=item.getId();
        String covers = item.getCover();
        // The "/s200" suffix is appended only when a cover exists. With no cover, any pending load
        // is cleared and the row's image is emptied.
        if (!TextUtils.isEmpty(covers)) {
            covers = covers + "/s200";
            GlideApp.with(context).load(covers).transform(new RoundedCornersTransformation(context,10)).into(holder.ivCovers);
        } else {
            GlideApp.with(context).clear(holder.ivCovers);
            holder.ivCovers.setImageDrawable(null);
        }
        holder.tvTitle.setText(item.getTitle());

        float score = item.getScore();
        // The rating bar receives half the score, so 7.0 gives a rating of 3.5, while the text
        // view shows the raw 7.0.
        holder.rbScore.setRating(score / (float) 2);
        holder.tvScore.setText(String.valueOf(score));
        holder.tvDescription.setText(item.getSubTitle());

        // Favorites show the favorite time and hide the recommend count; other lists hide the time
        // and fill in the count.
        if(favorite){
            holder.tvRecommendTimes.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getFavTime());
        }else{
            holder.tvTime.setVisibility(View.GONE);
            holder.tvRecommendTimes.setText(String.valueOf(item.getRecommendCount()));
        }
        holder.tvDescription.setText(item.getSubTitle());

        // The listener is replaced on every bind and captures this item's id and published flag. A
        // recycled row therefore never opens the previous item.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an unpublished item in a favorites list is blocked; an unpublished item in
                // any other list still opens.
                if(!published && favorite){
                    ToastUtil.showResource(context,R.string.invalid_content);
                }else{
                    openWebPage(id);
                }
            }
        });
    }
    /**
     * Starts WebViewActivity with page type 14 and the app URL built from the id.
     */
    private void openWebPage(int id){
        Bundle bundle=new Bundle();
        bundle.putInt("webPageType", 14);
        bundle.putString("webPageUrl", ApiUrls.recommendAppUrl(id));
        Navigator.startActivity(context, WebViewActivity.class,bundle);
    }

    /**
     * Setting a header shifts every item down by one, and notifyItemInserted(0) reports the new
     * top row to the list.
     */
    public void setHeaderView(BooksHeaderView headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    /**
     * Replaces the list reference and redraws every row; the new list must be non-null.
     */
    public void setItems(List<BookListModel.BookBean.BookItemBean> list) {
        this.items=list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, positions 0, 1 and 2 give types 0, 1 and 1; without one, every position
        // gives type 1.
        return ((headerView != null) && (position == 0)) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 5 items plus a header give 6 rows.
        return headerView != null ? items.size() + 1 : items.size();
    }

    /**
     * One holder class serves both header and item rows; for the header, the bound fields stay
     * null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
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

        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // The header is wrapped without binding, so its fields stay null. It never reaches
            // bindItem, because bindHolder skips type 0.
            if (this.rootView != headerView)
                ButterKnife.bind(this, rootView);
        }
    }
}
