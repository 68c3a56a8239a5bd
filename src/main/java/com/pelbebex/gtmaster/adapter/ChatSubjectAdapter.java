/*
 * Lists the audio items of one chat subject, each row showing a title, publish time, listen count
 * and a listen button. The subject title and cover given to the constructor are shared by all
 * rows. openAudio passes them on, together with the tapped item's id, when it starts
 * AudioActivity. Whether an item is published decides the listen-count text, the button background
 * and whether tapping the button does anything.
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
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.model.AudioBean;

import java.util.List;

public class ChatSubjectAdapter extends RecyclerView.Adapter<ChatSubjectAdapter.ViewHolder> {

    private Context context;
    private List<AudioBean> audios;
    /**
     * Subject-level values that openAudio sends as "pTitle" and "cover" in every bundle it builds.
     */
    private String title;
    private String cover;

    public ChatSubjectAdapter(Context context, List<AudioBean> audios, String title, String cover) {
        this.context = context;
        this.audios = audios;
        this.title = title;
        this.cover = cover;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false applies the row's layout parameters from the
        // RecyclerView without attaching the row here; the RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_chat_subject, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final AudioBean bean = audios.get(position);
        final int audioId = bean.getId();
        final boolean publishable = bean.isPublish();

        // publishable and audioId are copied into final locals, so the listener uses the values of
        // the item bound at this time. Taps on unpublished items are ignored.
        holder.btnListen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishable) {
                    openAudio(audioId);
                }
            }
        });

        String title = bean.getTitle();
        holder.tvTitle.setText(title);

        String time = bean.getPublishTime();
        // A missing or empty publish time is shown as a fixed placeholder text instead.
        if (TextUtils.isEmpty(time)) time = "未知";
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_chat_time);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set first;
        // here the icon is sized to a 12dp square.
        drawable.setBounds(0, 0, AppUtils.dpToPx(context, 12.0F), AppUtils.dpToPx(context, 12.0F));
        holder.tvTime.setCompoundDrawables(drawable, null, null, null);
        holder.tvTime.setText(time);

        if (publishable) {
            holder.tvListenCount.setText(String.valueOf(bean.getReadCount()));

            drawable = context.getResources().getDrawable(R.drawable.ic_chat_gray_listen);
            drawable.setBounds(0, 0, AppUtils.dpToPx(context, 12.0F), AppUtils.dpToPx(context, 12.0F));
            holder.tvListenCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            // Unpublished rows show a fixed text in place of the read count.
            holder.tvListenCount.setText("敬请期待");
        }

        //设置听按钮的背景
        drawable = publishable ? context.getResources().getDrawable(R.drawable.ic_listen_audio_enable)
                : context.getResources().getDrawable(R.drawable.ic_listen_audio_disable);
        holder.btnListen.setBackground(drawable);
    }

    private void openAudio(int audioId) {
        Bundle bundle = new Bundle();
        bundle.putInt("audioId", audioId);
        bundle.putString("pTitle", title);
        bundle.putString("cover", cover);
        AppUtils.setChatMode(true);
        Navigator.startActivity(context, AudioActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        return audios.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_listen_count)
        TextView tvListenCount;
        @BindView(R.id.btn_listen)
        Button btnListen;

        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, this.rootView);
        }
    }
}
