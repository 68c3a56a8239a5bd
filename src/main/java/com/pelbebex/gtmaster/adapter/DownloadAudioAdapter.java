/*
 * Lists downloaded audio entries in a RecyclerView and handles their two actions: opening the
 * player and deleting the download. Positions shift by one when a header view is set, and the
 * header holder is never bound. Deleting removes the file and the database record, then tells an
 * OnDeleteListener; the adapter's own list changes only through updateData. isChatShow, fixed in
 * the constructor, selects the storage folder, the record deleted and the extras passed to the
 * player.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.api.StorageConfig;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.FileUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;

import java.io.File;
import java.util.List;

/**
 * Lists downloaded audio files with an optional header; isChatShow decides which storage
 * folder and which deletion rule apply.
 */
public class DownloadAudioAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AudioEntity> audioList;
    private boolean isChatShow;
    /**
     * Used only by deleteAudio, which passes it to AudioEntityHelper.
     */
    private AudioEntityDao audioDao;
    private OnDeleteListener listener;
    /**
     * Set by setHeaderView. When non-null, it occupies position 0 and every audio index is the
     * position minus one.
     */
    private View headerView;

    public DownloadAudioAdapter(Context context, List<AudioEntity> audioList, boolean isChatShow, AudioEntityDao audioDao) {
        this.context = context;
        this.audioList = audioList;
        this.isChatShow = isChatShow;
        this.audioDao = audioDao;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == 0) {
            holder = new ViewHolder(headerView);
        } else {
            // Inflated without a parent, so the item root's layout parameters are not resolved
            // against the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_download_audio, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public void bindItem(ViewHolder holder, int position) {
        // Header rows (type 0) are skipped, since their holder has no bound views.
        if (getItemViewType(position) == 1) {
            bindAudio(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (null != headerView && position == 0) {
            return 0;
        }
        return 1;
    }

    private void bindAudio(ViewHolder holder, int position) {
        if (audioList == null) {
            return;
        }

        // Example: with a header, adapter position 2 reads audioList index 1.
        if (headerView != null) {
            position -= 1;
        }
        AudioEntity audio = audioList.get(position);
        // A null list or a null entry returns before any view or listener is touched.
        if (audio == null) {
            return;
        }

        // Two listeners per bind, each holding this row's entity: the delete icon deletes, and a
        // tap elsewhere on the row opens the player.
        holder.ivDelete.setOnClickListener(new AudioClickListener(true, audio));
        holder.itemView.setOnClickListener(new AudioClickListener(false, audio));

        holder.tvAudioName.setText(audio.getAudioName());
        holder.tvLength.setText(AppUtils.formatFileSize(audio.getFileLength()));
        String timeLength = audio.getTimeLength();
        // A duration of exactly "00:00:00" hides the duration view; any other value, including
        // null, is shown.
        if ("00:00:00".equals(timeLength)) {
            holder.tvTimeLen.setVisibility(View.GONE);
        } else {
            holder.tvTimeLen.setVisibility(View.VISIBLE);
            holder.tvTimeLen.setText(timeLength);
        }
    }

    @Override
    public int getItemCount() {
        // Counts one extra item for the header; for example, 4 audios with a header give 5.
        if (headerView != null) {
            return audioList.size() + 1;
        }
        return audioList.size();
    }

    private class AudioClickListener implements View.OnClickListener {
        /**
         * Fixed at construction, this decides which of the two actions a click runs.
         */
        private boolean isDeleteClick;
        private AudioEntity audio;

        public AudioClickListener(boolean isDeleteClick, AudioEntity audio) {
            this.isDeleteClick = isDeleteClick;
            this.audio = audio;
        }

        @Override
        public void onClick(View v) {
            if (isDeleteClick) {
                deleteAudio(audio);
            } else {
                openAudio(audio.getCourseId(), audio.getAudioId());
            }
        }
    }

    public void updateData(List<AudioEntity> audioList) {
        this.audioList = audioList;
        notifyDataSetChanged();
    }

    private void deleteAudio(AudioEntity audio) {
        int courseId = audio.getCourseId();
        int audioId = audio.getAudioId();
        String fileName = audio.getFileName();
        String filePath;
        // The folder follows isChatShow, and the entity's file name is joined to it with
        // File.separator.
        if (isChatShow) {
            filePath = StorageConfig.chatShowDir + File.separator + fileName;
        } else {
            filePath = StorageConfig.courseDir + File.separator + fileName;
        }
        // Starts as true, so a file that is already gone counts as deleted; only an existing file
        // goes through FileUtils.deleteFile.
        boolean isFileDeleted = true;
        File file = new File(filePath);
        if (file.exists()) {
            isFileDeleted = FileUtils.deleteFile(filePath);
        }
        Logger.log("-------delete state:" + isFileDeleted);
        // The record is deleted whatever the file result, and the listener, if set, runs only
        // after that.
        AudioEntityHelper.deleteAudio(audioDao, courseId, audioId, isChatShow);
        if (listener != null) {
            listener.onDeleted();
        }
    }

    private void openAudio(int courseId, int audioId) {
        Bundle bundle = new Bundle();
        bundle.putInt("audioId", audioId);
        // Chat-show audio gets only audioId; course audio also carries courseId and isPay set to
        // true.
        if (!isChatShow) {
            bundle.putInt("courseId", courseId);
            bundle.putBoolean("isPay", true);
        }
        // The chat mode flag is set before the activity starts.
        AppUtils.setChatMode(isChatShow);
        Navigator.startActivity(context, AudioActivity.class, bundle);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Reports an insertion at position 0, so existing rows shift down by one.
        notifyItemInserted(0);
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Called after each delete; the adapter does not remove the row itself.
     */
    public interface OnDeleteListener {
        void onDeleted();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_audio_name)
        TextView tvAudioName;
        @BindView(R.id.tv_time_length)
        TextView tvTimeLen;
        @BindView(R.id.tv_file_len)
        TextView tvLength;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            // Inner class so it can compare with the adapter's headerView; the header is left
            // unbound and its fields stay null.
            if (view != headerView) {
                ButterKnife.bind(this, view);
            }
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
