/*
 * Lists audio lessons in a RecyclerView. Each row shows the title, a trial-listen marker, and in
 * download mode a download icon or progress text. A tap on the row and a tap on the download icon
 * pass the same gate. A lesson that is neither paid nor free only shows a toast. Otherwise the
 * OnActionListener from setActionListener gets onAction, with download false for the row and true
 * for the icon. Without a listener, allowed taps do nothing. downloadMode comes from the
 * constructor and decides whether the download state is drawn.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.AudioBean;
import com.pelbebex.gtmaster.util.ToastUtil;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter<LessonAdapter.ViewHolder> {

    private Context context;
    private List<AudioBean> items;
    private OnActionListener listener;
    boolean downloadMode;

    public LessonAdapter(Context context, List<AudioBean> items, boolean downloadMode) {
        this.context = context;
        this.items = items;
        this.downloadMode = downloadMode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_lesson, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        bindLesson(holder, position);
    }

    /**
     * Returns early when the list or the entry is null, which leaves a recycled holder showing
     * whatever it was last bound to.
     */
    private void bindLesson(ViewHolder holder, final int position) {
        if (items == null) return;
        final AudioBean audio = items.get(position);
        if (audio == null) return;

        // pay is read once at bind time and captured by both listeners, so clicks see its value
        // from the last bind. isFree, in contrast, is asked again on each click.
        final boolean pay = audio.isPay();

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pay && !audio.isFree()) {
                    ToastUtil.showResource(context, R.string.not_buy_this_course);
                }else if (listener != null) {
                    listener.onAction(false, audio);
                }
            }
        });

        holder.ivDownloadState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!pay && !audio.isFree()) {
                    ToastUtil.showResource(context, R.string.not_buy_this_course);
                }else if (listener != null) {
                    listener.onAction(true, audio);
                }
            }
        });

        holder.tvTitle.setText(audio.getTitle());

        boolean free = audio.isFree();

        // The trial marker shows only for a lesson that is free and not paid for; paid lessons
        // hide it even when free. INVISIBLE keeps its space in the row.
        if (pay) {
            holder.ivTestListen.setVisibility(View.INVISIBLE);
        } else if (free) {
            holder.ivTestListen.setVisibility(View.VISIBLE);
        } else {
            holder.ivTestListen.setVisibility(View.INVISIBLE);
        }

        updateDownloadState(holder, audio);
    }

    /**
     * Outside download mode only the text is hidden; the icon keeps whatever visibility it already
     * has.
     */
    private void updateDownloadState(ViewHolder holder, AudioBean audio) {
        if (!downloadMode) {
            holder.tvDownloadState.setVisibility(View.GONE);
            return;
        }

        int downloadPercent = audio.getDownloadPercent();

        // Three cases by percent. 0 shows the icon and hides the text. 100 hides the icon and
        // shows a fixed "downloaded" label. Any other value, e.g. 45, shows both the icon and
        // "45%".
        if (downloadPercent == 0) {
            holder.ivDownloadState.setVisibility(View.VISIBLE);

            // For a lesson that is neither paid nor free, no image is set here, so the icon keeps
            // the image it last had.
            if (audio.isPay()) {
                holder.ivDownloadState.setImageResource(R.drawable.ic_audio_download);
            } else if (audio.isFree()) {
                holder.ivDownloadState.setImageResource(R.drawable.ic_audio_download);
            }
            holder.tvDownloadState.setVisibility(View.GONE);
        } else if (downloadPercent == 100) {
            holder.ivDownloadState.setVisibility(View.GONE);
            holder.tvDownloadState.setText("已下载");
            holder.tvDownloadState.setVisibility(View.VISIBLE);
        } else {
            holder.ivDownloadState.setVisibility(View.VISIBLE);
            holder.tvDownloadState.setText(downloadPercent + "%");
            holder.tvDownloadState.setVisibility(View.VISIBLE);
        }
    }

    /**
     * rootView is the whole row and serves as the row tap target; ivDownloadState is the download
     * tap target.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_playing)
        ImageView ivPlaying;
        @BindView(R.id.tv_download_state)
        TextView tvDownloadState;
        @BindView(R.id.iv_download_state)
        ImageView ivDownloadState;
        @BindView(R.id.iv_test_listen)
        ImageView ivTestListen;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * download is true when the tap came from the download icon and false when it came from the
     * row itself.
     */
    public interface OnActionListener {
        void onAction(boolean download, AudioBean audioBean);
    }
}
