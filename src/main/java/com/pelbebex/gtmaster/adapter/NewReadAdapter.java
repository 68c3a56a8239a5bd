/*
 * Feeds a RecyclerView with article cards, optionally preceded by one header view at position 0.
 * getItemViewType gives 0 for the header slot and 1 for every other position. onCreateViewHolder
 * wraps the header as is or inflates a row, and onBindViewHolder fills only type-1 rows from
 * dataList, shifting the index by one when a header is set. Each row is either a "waiting for
 * more" placeholder or a full card, and the adapter itself handles clicks, reading view tags set
 * during binding to pick the web page to open. setHeaderView, setData and clearData change the
 * shared state and notify the RecyclerView.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.NewReadBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.view.HomeHeaderView;

import java.util.List;

public class NewReadAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = NewReadAdapter.class.getName();
    private Context context;
    private List<NewReadBean> dataList;
    /**
     * Optional first row: while it is null every position maps straight to dataList, and once it
     * is set it takes position 0 and shifts each article down by one.
     */
    private HomeHeaderView headerView;

    public NewReadAdapter(List<NewReadBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    /**
     * viewType comes from getItemViewType: 0 wraps the shared header view without inflating
     * anything, while any other value inflates a fresh article row.
     */
    public ViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        if (viewType == 0) {
            holder = new ViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_new_read, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            if (AppUtils.isListEmpty(dataList)) {
                return;
            }
            // With a header, position 3 reads dataList.get(2); without one, it reads
            // dataList.get(3).
            int index = headerView != null ? position - 1 : position;
            NewReadBean bean = dataList.get(index);
            if (bean == null) {
                return;
            }
            bindBean(holder, bean);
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

    /**
     * Both branches set every widget, so a recycled holder never shows fields left over from the
     * bean it held before.
     */
    private void bindBean(ViewHolder holder, NewReadBean bean) {
        // an id of -1 marks the "waiting for more" placeholder item
        if (bean.getId() == -1) {
            holder.tvWaitingMore.setVisibility(View.VISIBLE);
            // A recycled article row keeps neither that article's content nor its clicks.
            holder.rootView.setOnClickListener(null);
            holder.rlTopUser.setOnClickListener(null);
            GlideApp.with(context).clear(holder.ivHeaderCover);
            holder.ivBigCover.setVisibility(View.GONE);
            holder.tvContent.setVisibility(View.GONE);
            holder.tvTitle.setText(null);
            holder.tvName.setText(null);
            holder.tvDescription.setText(null);
            holder.tvAgeRange.setText(null);
            holder.tvAgeRange.setCompoundDrawables(null, null, null, null);
            holder.tvReadCount.setText(null);
        } else {
            holder.tvWaitingMore.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(this);
            // The article id stored as the row's tag and the talent id stored on rlTopUser are
            // read back by onClick to build the page URL.
            holder.rootView.setTag(bean.getId());

            holder.rlTopUser.setOnClickListener(this);
            holder.rlTopUser.setTag(bean.getTalentId());
            int readCount = bean.getReadCount();

            String talentAvatar = bean.getTalentAvatar();
            if (!TextUtils.isEmpty(talentAvatar)) {
                // The suffix asks for a 60-pixel-sized variant of the avatar; if the avatar is
                // empty, the recycled view's image is cleared.
                String url = talentAvatar + "/s60";
                GlideApp.with(context).load(url).transform(new CircleCropTransformation(context)).into(holder.ivHeaderCover);
            } else {
                GlideApp.with(context).clear(holder.ivHeaderCover);
                holder.ivHeaderCover.setImageDrawable(null);
            }

            String cover = bean.getCover();
            if (!TextUtils.isEmpty(cover)) {
                holder.ivBigCover.setVisibility(View.VISIBLE);
                // The cover URL gets the fixed /f750x468 suffix appended; with no cover, the image
                // view is hidden rather than cleared.
                String coverUrl = cover + "/f750x468";
                GlideApp.with(context).load(coverUrl).into(holder.ivBigCover);
            } else {
                holder.ivBigCover.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(bean.getTitle());
            String targetUserType = bean.getTargetUserType();
            // The age label is built from the min and max ages, e.g. 3 and 6 give "适龄  3~6岁"; it
            // is shown for every audience type, but only STUDENT adds the trailing icon.
            String ageRange = "适龄  " + bean.getTargetUserMinAge() + "~" + bean.getTargetUserMaxAge() + "岁";
            if ("STUDENT".equals(targetUserType)) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_course_age_range);
                // setCompoundDrawables draws nothing without bounds, so the drawable is first
                // given its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvAgeRange.setCompoundDrawables(null, null, drawable, null);
            } else {
                // Removing the icon matters because a recycled row may last have shown a STUDENT
                // article.
                holder.tvAgeRange.setCompoundDrawables(null, null, null, null);
            }
            holder.tvAgeRange.setText(ageRange);

            String summary = bean.getSummary();
            if (!TextUtils.isEmpty(summary)) {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(summary);
            } else {
                holder.tvContent.setVisibility(View.GONE);
            }

            holder.tvName.setText(bean.getTalentNickname());
            holder.tvDescription.setText(bean.getTalentTitle());
            // e.g. a read count of 120 shows as "阅读数    120".
            String newalt = "阅读数    " + readCount;
            holder.tvReadCount.setText(newalt);
        }
    }

    /**
     * Both clickable views share this listener: a click on the top-user area opens the talent page
     * for its tag, and any other view, here the row itself, opens the article page for its tag.
     */
    @Override
    public void onClick(View v) {
        int resId = (int) v.getTag();
        Logger.debug(TAG, "-----resId--->" + resId);
        if (v.getId() == R.id.rl_top_user) {
            openWebPage(resId, false);
        } else {
            openWebPage(resId, true);
        }
    }

    private void openWebPage(int resId, boolean isRead) {
        Bundle bundle = new Bundle();
        // isRead selects the article URL builder, otherwise the talent URL builder; the URL
        // reaches WebViewActivity under the webPageUrl key.
        bundle.putString("webPageUrl", isRead ? ApiUrls.knowledgeUrl(resId) : ApiUrls.talentUrl(resId));
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    /**
     * Reports one insertion at 0, matching getItemCount growing by one once a header is present.
     */
    public void setHeaderView(HomeHeaderView headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Keeps the given list reference rather than a copy, so later changes to the caller's list
     * show up here; a full refresh follows.
     */
    public void setData(List<NewReadBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Empties the held list in place, which is the same object passed to the constructor or
     * setData, then refreshes everything.
     */
    public void clearData() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the header slot and 1 every article row; createHolder and bindViewHolder switch
        // on these values.
        return headerView != null && position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (headerView != null) {
            // The header counts as one extra row, e.g. 10 articles plus a header give 11.
            return dataList.size() + 1;
        }
        return dataList.size();
    }

    /**
     * Holds one article row's widgets; for the header it keeps only rootView and leaves the bound
     * fields null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_big_cover)
        ImageView ivBigCover;
        @BindView(R.id.iv_header_cover)
        ImageView ivHeaderCover;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @BindView(R.id.rl_top_user)
        RelativeLayout rlTopUser;
        @BindView(R.id.tv_waiting_more)
        TextView tvWaitingMore;
        @BindView(R.id.tv_target_user)
        TextView tvAgeRange;
        /**
         * The holder's own root view, kept so the click listener and article-id tag apply to the
         * whole row.
         */
        View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            // the header view is not inflated from the item layout, so it has no bindings
            if (rootView != headerView) {
                ButterKnife.bind(this, rootView);
            }
        }
    }
}
