/*
 * Shows a list of activities as cards in a RecyclerView, with an optional management mode. Binding
 * fills in the title, subtitle and cover, plus either the favorite time (management mode) or the
 * recommend count. It also installs a click listener that opens the activity's page in
 * WebViewActivity. In management mode, unpublished items are covered by a translucent white
 * overlay, and tapping them shows an invalid-content toast instead. manageMode is read on each
 * bind and inside each click, so a change affects later binds and taps.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.ActivityModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;

import java.util.List;

public class NewActivityAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * 活动列表
     */
    private List<ActivityModel.ObjBean.ListBean> items;

    /**
     * 是否为管理模式，管理模式下未发布的Item被点击时提示内容无效，
     * 非管理模式，所有的Item都可以被点击
     */
    private boolean manageMode;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ActivityViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ActivityViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_new_activity_list, parent, false);
        return new ActivityViewHolder(view);
    }

    public void bindViewHolder(ActivityViewHolder holder, int position) {
        final ActivityModel.ObjBean.ListBean bean = items.get(position);
        if (bean != null) {
            final boolean published = bean.isPublished();
            if (manageMode) {
                if (!published) {
                    // The overlay takes its height from AppUtils.getViewSize on the row root, and
                    // gets fresh LayoutParams on each bind.
                    int overflowHeight = AppUtils.getViewSize(holder.rootView, false);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, overflowHeight);
                    holder.overflow.setLayoutParams(params);
                    holder.overflow.setBackgroundColor(context.getResources().getColor(R.color.color_FFFFFF));
                    // White at 0.8 alpha lets the card show faintly through the overlay.
                    holder.overflow.setAlpha(0.8f);
                    holder.overflow.setVisibility(View.VISIBLE);
                } else {
                    holder.overflow.setVisibility(View.GONE);
                }
            }

            // id and published are final locals, so the listener uses this bind's values even
            // though it runs later.
            final int id = bean.getId();
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Published items always open. For example, published=false with
                    // manageMode=true shows the toast, while published=false with manageMode=false
                    // opens the page.
                    if (published) {
                        Bundle args = new Bundle();
                        // Both opening branches send page type 15 and the recommend-activity URL
                        // for this id.
                        args.putInt("webPageType", 15);
                        args.putString("webPageUrl", ApiUrls.recommendActivityUrl(id));
                        Navigator.startActivity(context, WebViewActivity.class, args);
                    } else {
                        if (manageMode) {
                            // 无效的内容
                            ToastUtil.showResource(context, R.string.invalid_content);
                        } else {
                            Bundle args = new Bundle();
                            args.putInt("webPageType", 15);
                            args.putString("webPageUrl", ApiUrls.recommendActivityUrl(id));
                            Navigator.startActivity(context, WebViewActivity.class, args);
                        }
                    }
                }
            });

            String title = bean.getTitle();
            // A null or empty title or subtitle falls back to "无", so the row never shows blank
            // text.
            String titleText = TextUtils.isEmpty(title) ? "无" : title;
            holder.tvTitle.setText(titleText);
            String subTitle = bean.getSubTitle();
            String subTitleText = TextUtils.isEmpty(subTitle) ? "无" : subTitle;
            holder.tvContent.setText(subTitleText);
            // Management mode hides the recommend count and shows the favorite time; otherwise the
            // time is hidden and the count is shown.
            if (manageMode) {
                holder.tvRecommendTimes.setVisibility(View.GONE);
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tvTime.setText(bean.getFavTime());
            } else {
                holder.tvTime.setVisibility(View.GONE);
                holder.tvRecommendTimes.setText(String.valueOf(bean.getRecommendCount()));
            }
            String coverUrl = bean.getCover();
            if (!TextUtils.isEmpty(coverUrl)) {
                // "/w1242" is appended to the cover URL. With no cover, nothing is loaded and a
                // recycled holder keeps its previous image.
                coverUrl = coverUrl + "/w1242";
                GlideApp.with(context).load(coverUrl).into(holder.ivCover);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return items == null ? 0 : items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class ActivityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)                    ImageView ivCover;
        @BindView(R.id.tv_title)                    TextView tvTitle;
        @BindView(R.id.tv_content)                  TextView tvContent;
        @BindView(R.id.tv_time)                     TextView tvTime;
        @BindView(R.id.tv_recommend_times)          TextView tvRecommendTimes;
        @BindView(R.id.view_overflow)               View overflow;

        View rootView;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
