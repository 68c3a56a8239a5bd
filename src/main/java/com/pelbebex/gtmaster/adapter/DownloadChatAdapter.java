/*
 * Shows downloaded chat-show entries as a single-type list of cover cards with no header. Each
 * card opens a download detail screen when tapped. onCreateViewHolder and onBindViewHolder
 * delegate to createItemViewHolder and bindItem, and updateData replaces the whole list.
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

import com.bumptech.glide.request.RequestOptions;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.DownloadDetailActivity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DownloadChatAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AudioEntity> chatList;

    public DownloadChatAdapter(Context context, List<AudioEntity> chatList) {
        this.context = context;
        this.chatList = chatList;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout parameters are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_chat_show_list, null);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        AudioEntity chat = chatList.get(position);
        // The course id is captured on each bind and passed on as the detail screen's "resId".
        final int resId = chat.getCourseId();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatDetail(resId);
            }
        });

        String coverUrl = chat.getCover();
        // Without a cover URL no load happens, and the recycled holder's image is cleared.
        if (!TextUtils.isEmpty(coverUrl)) {
            // A fixed suffix is appended to the URL, and Glide rounds all four corners with radius
            // 15 and margin 0.
            coverUrl += "/f750x320";
            GlideApp.with(context)
                    .load(coverUrl)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(15, 0,
                            RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.ivCover);
        } else {
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }
        // Both counters are hidden on every row, and their text is never set here.
        holder.tvTimeCount.setVisibility(View.GONE);
        holder.tvSubscribeCount.setVisibility(View.GONE);
    }

    private void openChatDetail(int resId) {
        // No login check runs before this navigation, and the bundle always carries isChatShow as
        // true.
        Bundle bundle = new Bundle();
        bundle.putInt("resId", resId);
        bundle.putBoolean("isChatShow", true);
        Navigator.startActivity(context, DownloadDetailActivity.class, bundle);
    }

    public void updateData(List<AudioEntity> chatList) {
        this.chatList = chatList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns the list size directly, so chatList must not be null by the time the
        // RecyclerView asks.
        return chatList.size();
    }

    /**
     * Static because it reads nothing from the adapter; every holder is bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_time_count)
        TextView tvTimeCount;
        @BindView(R.id.tv_subscribe_count)
        TextView tvSubscribeCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
