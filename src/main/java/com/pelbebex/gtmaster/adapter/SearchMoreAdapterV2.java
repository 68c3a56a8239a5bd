/*
 * Lists RelativeSearchItemBean search results in one row layout and sends a tap either to a native
 * detail screen or to WebViewActivity. The type passed at construction stays fixed, so every row
 * takes the same bindItem branch and every tap the same openItem case. Rows store the bean id as
 * their tag and share the adapter as their click listener, and onClick unboxes that id. setItems
 * can swap the list in place and trigger a full rebind.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.activity.CourseDetailActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.RelativeSearchItemBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 搜索相关页面返回数据通用类
 */
public class SearchMoreAdapterV2 extends RecyclerView.Adapter implements View.OnClickListener {
    private Context context;
    private List<RelativeSearchItemBean> items;
    /**
     * Category code. Both bindItem and openItem have branches for 1, 2, 4 and 5 only.
     */
    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder always builds this class's ViewHolder.
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchMoreAdapterV2(List<RelativeSearchItemBean> items, Context context, int type) {
        this.items = items;
        this.context = context;
        this.type = type;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates the _v2 layout, which also holds tv_type and view_image_cover. RecyclerView
        // attaches the row later, not this call.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_relative_search_view_v2, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        bindItem(holder, items.get(position));
    }

    private void bindItem(ViewHolder holder, RelativeSearchItemBean bean) {
        String cover = bean.getCover();
        String title = bean.getTitle();
        String origin = bean.getOrigin();
        int id = bean.getId();
        holder.itemView.setOnClickListener(this);
        // Listener and tag are set on every bind, so a recycled holder always carries the current
        // row's id.
        holder.itemView.setTag(id);

        if (type == 1) { // 教程
            // Only this branch touches the overlay. Since type is fixed, no branch ever needs to
            // reset it for a recycled row.
            holder.viewImageCover.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(Html.fromHtml(title));
            // A fixed suffix is appended to the cover path, different from the one used for types
            // 2 and 4.
            String coverUrl = cover + "/f380x510";
            // The bitmap transform rounds all four corners with radius 15 and margin 0.
            GlideApp.with(context).load(coverUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0,
                            RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.ivCovers);

            int width = AppUtils.dpToPx(context, 90);
            int height = AppUtils.dpToPx(context, 122);
            // Cover size and right margin come from AppUtils.dpToPx with 90, 122 and 12. A fresh
            // RelativeLayout.LayoutParams carries no alignment rules, so any rules the layout gave
            // ivCovers are replaced here.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            params.rightMargin = AppUtils.dpToPx(context, 12);
            holder.ivCovers.setLayoutParams(params);

            String subTitle = bean.getSubTitle();
            holder.tvDescription1.setText(Html.fromHtml(subTitle));

            String talent = bean.getTalent();
            // TextUtils.isEmpty is true for both null and "", so either one falls back to the
            // nickname. For example, talent "" and nickname "N" gives "N/" followed by the
            // formatted score.
            talent = TextUtils.isEmpty(talent) ? bean.getTalentNickname() : talent;
            String description1 = talent + "/" + AppUtils.formatScore(bean.getScore());
            holder.tvDescription2.setText(description1);
        } else if (type == 5) { //词典
            holder.tvTitle.setText(Html.fromHtml(title));
            // Dictionary rows drop the cover and hide the second line while keeping its space.
            // origin fills the first description.
            holder.ivCovers.setVisibility(View.GONE);
            holder.tvDescription1.setText(origin);
            holder.tvDescription2.setVisibility(View.INVISIBLE);
        } else if (type == 2 || type == 4) {
            holder.tvTitle.setVisibility(View.INVISIBLE);
            holder.tvTitle.setTextSize(8);
            holder.tvDescription1.setVisibility(View.VISIBLE);
            holder.tvDescription2.setVisibility(View.GONE);
            holder.tvDescription1.setText(Html.fromHtml(title));
            holder.tvDescription1.setTextSize(16);
            holder.tvDescription1.setTextColor(context.getResources().getColor(R.color.color_2B33));
            String coverUrl = cover + "/s120";
            GlideApp.with(context).load(coverUrl).into(holder.ivCovers);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        // Unboxes the Integer tag set in bindItem.
        openItem((int) tag);
    }

    /**
     * Types 1 and 2 return early into native screens and skip the shared WebViewActivity launch
     * below. Types 4 and 5 set url and webPageType and fall through to it.
     */
    private void openItem(int resId) {
        Bundle bundle = new Bundle();
        String url = null;
        switch (type) {
            case 1:
                openCourseDetail(resId); // 课程详情
                return;

            case 2:
                openChatDetail(resId);
                return;

            case 4:
                bundle.putInt("webPageType", 16);
                // Dialect pages use the V2 url builder, while dictionary pages use the same
                // builder as the older adapter.
                url = ApiUrls.dialectUrlV2(resId);
                break;

            case 5:
                bundle.putInt("webPageType", 11);
                url = ApiUrls.dictionaryUrl(resId);
                break;
        }

        bundle.putString("webPageUrl", url);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    private void openCourseDetail(int resId) {
        // Navigation happens only when UserSession.ensureLoggedIn returns true. Otherwise the tap
        // opens nothing from here.
        if (UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            // Detail screens receive the row id under the key "resId".
            bundle.putInt("resId", resId);
            Navigator.startActivity(context, CourseDetailActivity.class, bundle);
        }
    }

    private void openChatDetail(int resId) {
        // Same login gate and "resId" key as openCourseDetail, but it opens
        // ChatShowDetailActivity.
        if (UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("resId", resId);
            Navigator.startActivity(context, ChatShowDetailActivity.class, bundle);
        }
    }

    /**
     * Stores the given list reference itself, then rebinds every visible row. No per-item change
     * is reported, so item animations do not run.
     */
    public void setItems(List<RelativeSearchItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items must be non-null, including after setItems.
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_covers)
        ImageView ivCovers;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_description1)
        TextView tvDescription1;
        @BindView(R.id.tv_description2)
        TextView tvDescription2;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.view_image_cover)
        View viewImageCover;

        /**
         * The same object as itemView.
         */
        View rootView;

        public ViewHolder(View view) {
            super(view);
            rootView = view;
            // Fills all six annotated fields through SearchMoreAdapterV2$ViewHolder_ViewBinding.
            ButterKnife.bind(this, this.rootView);
        }
    }
}
