/*
 * Feeds a RecyclerView of book or film entries, chosen by type, with an optional header view at
 * position 0. Position handling matches the apps list: view type 0 is used only for the header
 * slot, and items shift by one when a header exists. From type, binding picks the cover suffix,
 * the cover frame and the two detail lines: author and publisher, or origin and release time. The
 * favorite flag chooses between favorite time and recommend count, and blocks clicks on
 * unpublished favorites. A click opens a web page whose page type and URL also depend on type.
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
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.model.BookListModel;
import com.pelbebex.gtmaster.view.BooksHeaderView;

import java.util.List;

public class BooksAdapter extends RecyclerView.Adapter {
    private static final String TAG = BooksAdapter.class.getName();
    private BooksHeaderView headerView;
    private List<BookListModel.BookBean.BookItemBean> items;
    private Context context;
    /**
     * Fixed at construction. bindItem and openWebPage treat 0 as books and every other value as
     * films, while the cover suffix checks for exactly 1.
     */
    private int type;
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

    public BooksAdapter(List<BookListModel.BookBean.BookItemBean> items, Context context, int type,boolean favorite) {
        this.items = items;
        this.context = context;
        this.type = type;
        this.favorite=favorite;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // Only position 0 with a header set yields type 0, so headerView is non-null here.
        if (viewType == 0) {
            viewHolder = new ViewHolder(headerView);
        } else {
            View rootView = LayoutInflater.from(context).inflate(R.layout.item_of_books, null);
            viewHolder = new ViewHolder(rootView);
        }
        return viewHolder;
    }

    public void bindHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindItem(holder, position);
        }
    }

    private void bindItem(ViewHolder holder, int position) {
        if (headerView != null) {
            // Adapter position to list index: with a header, adapter position 1 reads
            // items.get(0).
            position = position - 1;
        }
        final BookListModel.BookBean.BookItemBean item = items.get(position);
        if (item == null) {
            return;
        }

        final boolean published = item.isPublished();
        // The overlay state is set only in a favorites list and left untouched in other lists.
        if(favorite){
            if(!published){
                holder.overflow.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
                holder.overflow.setAlpha(0.8f);
                holder.overflow.setVisibility(View.VISIBLE);
            }else{
                holder.overflow.setVisibility(View.GONE);
            }
        }

        final int id=item.getId();
        String covers = item.getCover();
        if (!TextUtils.isEmpty(covers)) {
            // Type 1 loads the "/f380x510" variant; every other type, books included, loads
            // "/s200". Unlike the apps list, no rounded-corner transform is applied.
            if (type == 1)
                covers = covers + "/f380x510";
            else
                covers = covers + "/s200";
            GlideApp.with(context).load(covers).into(holder.ivCovers);
        } else {
            GlideApp.with(context).clear(holder.ivCovers);
            holder.ivCovers.setImageDrawable(null);
        }
        holder.tvTitle.setText(item.getTitle());

        float score = item.getScore();
        // Half the score goes to the rating bar, so 8.4 becomes 4.2, while the text keeps 8.4.
        holder.rbScore.setRating(score / (float) 2);
        holder.tvScore.setText(String.valueOf(score));
        // Book rows frame the cover and fix it at 74x98 dp. Film rows remove the frame and crop
        // the image to fill.
        if (type == 0) {
            //图书
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.llCover.setBackground(context.getResources().getDrawable(R.drawable.bg_book_cover));
            layoutParams.width= AppUtils.dpToPx(context,74);
            layoutParams.height=AppUtils.dpToPx(context,98);

            // The film branch never resets these params. Because type never changes after
            // construction, a recycled row always takes the same branch.
            holder.ivCovers.setLayoutParams(layoutParams);
            String author = "作者：" + item.getBookAuthor();
            holder.tvAuthor.setText(author);
            String publisher = "出版商：" + item.getBookPublisher();
            holder.tvPublisher.setText(publisher);
        } else {
            //影视
            holder.llCover.setBackground(null);
            holder.ivCovers.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String area = "产地：" + item.getOrigin();
            holder.tvAuthor.setText(area);
            String time = "上映时间：" + item.getReleaseTime();
            holder.tvPublisher.setText(time);
        }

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

        // Rebound on every bind, the listener captures this item's id and published flag. Only an
        // unpublished item in a favorites list is blocked.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!published && favorite){
                    ToastUtil.showResource(context,R.string.invalid_content);
                }else{
                    openWebPage(id);
                }
            }
        });
    }

    /**
     * Type 0 opens page type 12 with the book URL; any other type opens page type 13 with the film
     * URL.
     */
    private void openWebPage(int id) {
        Bundle bundle = new Bundle();
        if (type == 0) {
            //图书
            bundle.putInt("webPageType", 12);
            bundle.putString("webPageUrl", ApiUrls.recommendBookUrl(id));
        } else {
            //影视
            bundle.putInt("webPageType", 13);
            bundle.putString("webPageUrl", ApiUrls.recommendMovieUrl(id));
        }

        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     * Setting a header moves every item one position down, and the insertion at 0 is reported to
     * the list.
     */
    public void setHeaderView(BooksHeaderView headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        return ((headerView != null) && (position == 0)) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header; items must be non-null.
        return headerView != null ? items.size() + 1 : items.size();
    }

    public void setItems(List<BookListModel.BookBean.BookItemBean> list) {
        this.items=list;
        notifyDataSetChanged();
    }

    /**
     * For the header row no binding happens and the fields stay null, which holds because
     * bindHolder never binds type 0.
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
        //作者
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        //出版
        @BindView(R.id.tv_publisher)
        TextView tvPublisher;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.ll_cover)
        LinearLayout llCover;
        @BindView(R.id.tv_recommend_times)
        TextView tvRecommendTimes;
        @BindView(R.id.view_overflow)
        View overflow;
        /**
         * The row's root view, used as the click target.
         */
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            if (this.rootView != headerView)
                ButterKnife.bind(this, rootView);
        }
    }
}
