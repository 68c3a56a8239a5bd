/*
 * Shows a list of articles, either as the general read list or, in favorite mode, as the user's
 * saved articles, with an optional header at position 0. Positions map to views by the same header
 * rule as NewReadAdapter: type 0 for the header slot and 1 otherwise, with item indices shifted by
 * one when a header is present. bindItem fills each row and installs a per-row click listener.
 * That listener opens the article in WebViewActivity, except for unpublished favorites, which only
 * show a toast. setData and clearData swap or empty the shared list and refresh.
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
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.ReadItemBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.view.HomeHeaderView;

import java.util.List;

public class ReadAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ReadItemBean> items;
    /**
     * True for the favorites list: rows then show the favorite time instead of counts, and
     * unpublished entries are dimmed and cannot be opened.
     */
    private boolean favoriteMode;
    private HomeHeaderView headerView;

    public ReadAdapter(List<ReadItemBean> items, Context context, boolean isFavorite) {
        this.items = items;
        this.context = context;
        this.favoriteMode = isFavorite;
    }

    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        if (viewType == 0) {
            holder = new ViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_read, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindItem(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    private void bindItem(ViewHolder holder, int position) {
        if (AppUtils.isListEmpty(items)) {
            return;
        }
        // A header shifts rows down by one, e.g. position 4 reads items.get(3); without one,
        // positions match indices directly.
        int pos = position;
        if (headerView != null) {
            pos = position - 1;
        }
        ReadItemBean bean = items.get(pos);
        if (bean == null) {
            return;
        }
        // id and published are final so the anonymous click listener below captures this bean's
        // values at bind time.
        final int id = bean.getId();
        String title = bean.getTitle();
        String cover = bean.getCover();
        String talentAvatar = bean.getTalentAvatar();
        String talentNickname = bean.getTalentNickname();
        int like = bean.getLikeCount();
        int read = bean.getReadCount();
        final boolean published = bean.isPublished();
        // Outside favorite mode the overlay's visibility is never set here, so it keeps what the
        // layout declares.
        if (favoriteMode) {
            // unpublished favorites are shown faded out
            if (!published) {
                holder.overflow.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
                holder.overflow.setAlpha(0.8f);
                holder.overflow.setVisibility(View.VISIBLE);
            } else {
                holder.overflow.setVisibility(View.GONE);
            }
        }
        // A new listener is set on every bind, replacing the one left by whatever bean the
        // recycled row held before.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!published && favoriteMode) {
                    ToastUtil.showResource(context, R.string.invalid_content);
                } else {
                    openArticle(id);
                }
            }
        });
        holder.tvTitle.setText(title);
        holder.tvAuthorName.setText(talentNickname);
        // Favorite mode hides both counts and shows the favorite time; the other branch only sets
        // the count texts and leaves these views' visibility as it is.
        if (favoriteMode) {
            holder.tvCollectTimes.setVisibility(View.GONE);
            holder.tvReadTimes.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(bean.getFavTime());
        } else {
            holder.tvCollectTimes.setText(String.valueOf(like));
            holder.tvReadTimes.setText(String.valueOf(read));
        }
        if (!TextUtils.isEmpty(talentAvatar)) {
            talentAvatar += "/s60";
            GlideApp.with(context).load(talentAvatar).transform(new CircleCropTransformation(context)).into(holder.ivAuthorCover);
        } else {
            // A default avatar is loaded so a recycled row never keeps someone else's picture; the
            // cover is cleared instead.
            GlideApp.with(context).load(R.drawable.user_head_default).into(holder.ivAuthorCover);
        }
        if (!TextUtils.isEmpty(cover)) {
            // The cover gets the /s200 suffix; with no cover, any pending load is cancelled and
            // the image emptied so a recycled row shows nothing.
            cover += "/s200";
            GlideApp.with(context).load(cover).into(holder.ivCovers);
        } else {
            GlideApp.with(context).clear(holder.ivCovers);
            holder.ivCovers.setImageDrawable(null);
        }
    }

    /**
     * Opens the article page in WebViewActivity, passing the fixed webPageType value 16 along with
     * the URL built from the article id.
     */
    private void openArticle(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", 16);
        bundle.putString("webPageUrl", ApiUrls.knowledgeItemUrl(id));
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     * Keeps the caller's list reference, not a copy, and refreshes every row.
     */
    public void setData(List<ReadItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearData() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same rule as getItemCount: with a header, position 0 is type 0 and all others
        // are type 1.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            return items.size() + 1;
        }
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_covers)
        ImageView ivCovers;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.iv_author_cover)
        ImageView ivAuthorCover;
        @BindView(R.id.tv_author_name)
        TextView tvAuthorName;
        @BindView(R.id.tv_collect_times)
        TextView tvCollectTimes;
        @BindView(R.id.tv_read_times)
        TextView tvReadTimes;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.view_overflow)
        View overflow;
        View rootView;

        /**
         * The header view is passed in whole and has none of the row ids, so binding is skipped
         * for it.
         */
        public ViewHolder(View view) {
            super(view);
            rootView = view;
            if (rootView != headerView)
                ButterKnife.bind(this, rootView);
        }
    }
}
