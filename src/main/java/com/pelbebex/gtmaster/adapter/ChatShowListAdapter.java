/*
 * Lists chat-show entries, each row showing a cover image, a period label and a play count, and
 * opens the entry's detail screen on tap. onBindViewHolder reads one item and captures its id in a
 * click listener. openDetail then checks the login state through UserSession and passes the id
 * under the key "resId" to ChatShowDetailActivity. setItems swaps the whole list, while clearItems
 * empties the current one in place.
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
import com.pelbebex.gtmaster.activity.ChatShowDetailActivity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.image.RoundedCornersTransformation;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.model.ChatShowListModel;

import java.util.List;

public class ChatShowListAdapter extends RecyclerView.Adapter<ChatShowListAdapter.ViewHolder> {
    private Context context;
    private List<ChatShowListModel.ObjBean.ListBean> items;

    public ChatShowListAdapter(List<ChatShowListModel.ObjBean.ListBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_chat_show_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ChatShowListModel.ObjBean.ListBean item = items.get(position);
        final int id = item.getId();

        // A new listener replaces the previous one on each bind, so a recycled row always opens
        // the item it currently shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(id);
            }
        });
        String imgUrl = item.getCover();
        // With no cover URL nothing is loaded, and the recycled row's image is cleared.
        if (!TextUtils.isEmpty(imgUrl)) {
            // The suffix is appended to the given cover URL before loading, and the image is then
            // drawn with corners rounded by a radius value of 5.
            imgUrl += "/f750x468";
            GlideApp.with(context)
                    .load(imgUrl)
                    .transform(new RoundedCornersTransformation(context, 5))
                    .into(holder.ivCover);
        } else {
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }

        // The read count is followed by two spaces and a fixed label, so 120 gives "120  播放".
        String count = item.getReadCount() + "  播放";
        holder.tvSubscribeCount.setText(count);

        String period = item.getPeriod();
        holder.tvTimeCount.setText(period);
    }

    private void openDetail(int id) {
        // Navigation happens only when ensureLoggedIn returns true; otherwise the tap has no
        // further effect here.
        if (UserSession.ensureLoggedIn(context)) {
            Bundle bundle = new Bundle();
            bundle.putInt("resId", id);
            Navigator.startActivity(context, ChatShowDetailActivity.class, bundle);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_time_count)
        TextView tvTimeCount;
        @BindView(R.id.tv_subscribe_count)
        TextView tvSubscribeCount;

        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public void setItems(List<ChatShowListModel.ObjBean.ListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties the list object the adapter was given, so the caller's reference to that same
        // list sees it cleared too.
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
