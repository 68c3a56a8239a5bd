/*
 * Lists the articles related to an article, under a header view that shows that article's theme
 * data. Position 0 is the header when one is set, and each other position becomes an article row
 * built from the item layout. Binding routes by view type: article rows are filled from items at
 * position minus one, and the header is handed the stored theme on each bind. Each row gets title,
 * author, like and read counts, a circular author avatar and a cover. setHeaderView, setData and
 * clearData change the shared state and notify the RecyclerView.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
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
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.ReadDetailModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.view.ReadHeaderView;

import java.util.List;

public class ReadDetailAdapter extends RecyclerView.Adapter {

    private static final String TAG = ReadDetailAdapter.class.getName();
    private Context context;
    private List<ReadDetailModel.ReadDetailBean.RelatedArticleListBean> items;
    private ReadHeaderView headerView;
    /**
     * Theme data handed to the header each time position 0 is bound.
     */
    private ReadDetailModel.ReadDetailBean.ThemeResBean theme;

    public ReadDetailAdapter(List<ReadDetailModel.ReadDetailBean.RelatedArticleListBean> items, ReadDetailModel.ReadDetailBean.ThemeResBean theme, Context context) {
        this.items = items;
        this.theme = theme;
        this.context = context;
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
        // Any position that is not an article row is the header, which is refreshed from theme on
        // every bind, not only the first.
        if (getItemViewType(position) == 1) {
            bindItem(holder, position);
        } else {
            ((ReadHeaderView) holder.rootView).setData(theme);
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

        // The index is always position minus one, which lines up with rows that follow a header at
        // 0; e.g. position 1 reads items.get(0).
        ReadDetailModel.ReadDetailBean.RelatedArticleListBean bean = items.get(position - 1);
        if (bean == null) {
            return;
        }

        String title = bean.getTitle();
        String cover = bean.getCover();
        String talentAvatar = bean.getTalentAvatar();
        String talentNickname = bean.getTalentNickname();
        int like = bean.getLikeCount();
        int read = bean.getReadCount();
        holder.tvTitle.setText(title);
        holder.tvAuthorName.setText(talentNickname);
        holder.tvCollectTimes.setText(String.valueOf(like));
        holder.tvReadTimes.setText(String.valueOf(read));

        if (!TextUtils.isEmpty(talentAvatar)) {
            talentAvatar += "/s60";
            GlideApp.with(context).load(talentAvatar).transform(new CircleCropTransformation(context)).into(holder.ivAuthorCover);
        } else {
            // An empty avatar falls back to the default head image, so a recycled row never keeps
            // the previous author's picture.
            GlideApp.with(context).load(R.drawable.user_head_default).into(holder.ivAuthorCover);
        }
        if (!TextUtils.isEmpty(cover)) {
            // Related-article covers use the /s120 suffix; an empty cover cancels any pending load
            // and blanks the view.
            cover += "/s120";
            GlideApp.with(context).load(cover).into(holder.ivCovers);
        } else {
            GlideApp.with(context).clear(holder.ivCovers);
            holder.ivCovers.setImageDrawable(null);
        }
    }

    /**
     * Adds the header at position 0, which also sends position 0 through the theme binding in
     * bindViewHolder.
     */
    public void setHeaderView(ReadHeaderView headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    public void setData(List<ReadDetailModel.ReadDetailBean.RelatedArticleListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearData() {
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // e.g. 5 related articles plus a header give 6 rows.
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
        View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            // The header is not inflated from the row layout, so it gets no bindings and only
            // rootView is set.
            if (rootView != headerView)
                ButterKnife.bind(this, rootView);
        }
    }
}
