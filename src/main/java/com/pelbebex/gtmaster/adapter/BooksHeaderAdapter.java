/*
 * Feeds a RecyclerView of recommended books, films or apps, one row per list entry, with no header
 * and a single row layout. type picks the cover suffix, the cover and container sizes, the image
 * transform and the web page opened on click. bindHolder sizes the container with RelativeLayout
 * params and the image with LinearLayout params, loads the cover, then fills title, score and the
 * click listener. When the list is reported empty, there are zero rows.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.model.BookListModel;

import java.util.List;

public class BooksHeaderAdapter extends RecyclerView.Adapter {
    private static final String TAG = BooksHeaderAdapter.class.getName();
    /**
     * When AppUtils.isListEmpty reports this list empty, getItemCount returns 0 and no row is
     * bound.
     */
    private List<BookListModel.BookBean.BookItemBean> items;
    private Context context;
    /**
     * In bindHolder, 0 means books, 2 means apps and every other value means films. openWebPage
     * handles only 0, 1 and 2.
     */
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BooksHeaderAdapter(List<BookListModel.BookBean.BookItemBean> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_of_header_books, null);
        return new ViewHolder(rootView);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // Repeats the check in getItemCount; on an empty list the row is left unbound.
        if (!AppUtils.isListEmpty(items)) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            BookListModel.BookBean.BookItemBean item = items.get(position);
            final int id = item.getId();
            String covers = item.getCover();
            // Fresh wrap-content params are built on every bind, so sizes from an earlier bind of
            // a recycled row are replaced.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Apps: the cover is 90x90 dp with 15-radius rounded corners, and the container wraps
            // it.
            if (type == 2) {
                //应用推荐
                covers = covers + "/s200";
                GlideApp.with(context).load(covers).transform(new RoundedCornersTransformation(context, 15)).into(holder.ivCovers);
                // Chained assignment: width and height both receive 90 dp converted to pixels.
                layoutParams.height = layoutParams.width = AppUtils.dpToPx(context, 90);
                holder.ivCovers.setLayoutParams(layoutParams);
                holder.llCover.setLayoutParams(params);
            } else if (type == 0) {
                //图书推荐
                params.width = AppUtils.dpToPx(context, 120);
                // Books: the container is 120x134 dp with the book frame background, and the cover
                // inside is 74x98 dp.
                params.height = AppUtils.dpToPx(context, 134);
                holder.llCover.setLayoutParams(params);
                holder.llCover.setBackgroundResource(R.drawable.bg_book_cover);
                layoutParams.width = AppUtils.dpToPx(context, 74);
                layoutParams.height = AppUtils.dpToPx(context, 98);
                holder.ivCovers.setLayoutParams(layoutParams);
                covers = covers + "/s200";
                // c() in the decompile: the builder's no-arg shortcut other than centerCrop() (which
                // LabAdapter's d() is, as LabSpeakAdapter loads the same cover with centerCrop()).
                GlideApp.with(context).load(covers).dontTransform().into(holder.ivCovers);
            } else {
                //电影推荐
                holder.llCover.setLayoutParams(params);
                // Films: the cover is 100x134 dp inside a wrapping container, loaded from the
                // "/f380x510" variant with no transform.
                layoutParams.width = AppUtils.dpToPx(context, 100);
                layoutParams.height = AppUtils.dpToPx(context, 134);
                holder.ivCovers.setLayoutParams(layoutParams);
                covers = covers + "/f380x510";
                GlideApp.with(context).load(covers).dontTransform().into(holder.ivCovers);
            }
            String title = item.getTitle();
            if (TextUtils.isEmpty(title)) {
                // An empty or null title is shown as a placeholder string.
                title = "无";
            }
            holder.tvTitle.setText(title);
            float score = item.getScore();
            // The rating bar shows half the score, so 9.0 gives 4.5, while the text shows 9.0.
            holder.rbScore.setRating(score / (float) 2);
            holder.tvScore.setText(String.valueOf(score));

            // The listener captures this entry's id and is replaced each time the row is rebound.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openWebPage(id);
                }
            });
        }
    }

    /**
     * Type 0 opens page type 12 with the book URL, 1 opens 13 with the film URL, and 2 opens 14
     * with the app URL. Any other type starts the activity with an empty bundle.
     */
    private void openWebPage(int id) {
        Bundle bundle = new Bundle();
        if (type == 0) {
            //图书
            bundle.putInt("webPageType", 12);
            bundle.putString("webPageUrl", ApiUrls.recommendBookUrl(id));
        } else if (type == 1) {
            //影视
            bundle.putInt("webPageType", 13);
            bundle.putString("webPageUrl", ApiUrls.recommendMovieUrl(id));
        } else if (type == 2) {
            bundle.putInt("webPageType", 14);
            bundle.putString("webPageUrl", ApiUrls.recommendAppUrl(id));
        }
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        // Zero rows when isListEmpty reports the list empty; otherwise one row per entry.
        return AppUtils.isListEmpty(items)?0:items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_covers)
        ImageView ivCovers;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rb_score)
        RatingBar rbScore;
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.ll_cover)
        LinearLayout llCover;
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // Every row is bound here, since this adapter has no header row.
            ButterKnife.bind(this, rootView);
        }
    }
}
