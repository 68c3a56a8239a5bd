/*
 * Renders home-screen chat shows as rows with a rounded cover, a coloured play count and a period
 * label. onBindViewHolder reads each ResearchHomeBean, loads its cover and colours the count from
 * the bean's hex value, with a fallback colour. It also sets a row click that opens
 * ChatShowDetailActivity, but only after UserSession.ensureLoggedIn returns true; otherwise
 * nothing is started.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.model.ResearchHomeBean;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.List;

public class HomeChatShowAdapter extends RecyclerView.Adapter<HomeChatShowAdapter.ViewHolder> {

    private List<ResearchHomeBean> shows;
    private Context context;

    public HomeChatShowAdapter(Context context, List<ResearchHomeBean> shows) {
        this.context = context;
        this.shows = shows;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_home_chat_show,parent,false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ResearchHomeBean show = shows.get(position);
        // A null entry leaves the row's views and listener as they were.
        if(show != null) {
            final int id = show.getId();
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDetail(id);
                }
            });

            String cover = show.getCover();
            // With no cover the load is skipped and the recycled holder's image is cleared.
            if(!TextUtils.isEmpty(cover)) {
                // "c" becomes "c/f320x180" before loading through the app's
                // RoundedCornersTransformation, built with the value 5.
                cover = cover + "/f320x180";
                GlideApp.with(context).load(cover).transform(new RoundedCornersTransformation(context, 5))
                        .into(holder.ivCover);
            } else {
                GlideApp.with(context).clear(holder.ivCover);
                holder.ivCover.setImageDrawable(null);
            }
            // For example, a read count of 120 shows "120播放".
            holder.tvListenCount.setText(show.getReadCount() + "播放");

            String listenColor = show.getListenColor();
            // The bean's colour comes without a '#': "FF6600" becomes "#FF6600" for
            // Color.parseColor, while an empty value is left as is.
            if(!TextUtils.isEmpty(listenColor)) {
                listenColor = "#" + listenColor;
            }
            int color;
            // A value parseColor rejects, such as an empty one or malformed hex, falls back to
            // color_8100. Every path therefore sets a colour, and recycled rows never keep a stale
            // one.
            try {
                color = Color.parseColor(listenColor);
                holder.tvListenCount.setTextColor(color);
            }catch (Exception e) {
                holder.tvListenCount.setTextColor(context.getResources().getColor(R.color.color_8100));
            }

            String timeCount = show.getPeriod();
            holder.tvTimeCount.setText(timeCount);
        }
    }

    private void openDetail(int id) {
        // The detail screen opens only when ensureLoggedIn reports a logged-in user, and the
        // bundle carries the show id as resId.
        if(UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("resId", id);
            Navigator.startActivity(context, ChatShowDetailActivity.class, bundle);
        }
    }

    @Override
    public int getItemCount() {
        return shows.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        View rootView;
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_time_count) TextView tvTimeCount;
        @BindView(R.id.tv_listen_count) TextView tvListenCount;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
