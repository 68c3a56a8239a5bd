/*
 * Shows downloaded courses as RecyclerView rows, each with a rounded cover, type, title, subtitle
 * and a size-and-lesson-count line. onCreateViewHolder inflates the row layout, and the ViewHolder
 * binds its views through ButterKnife. onBindViewHolder fills those views from the AudioEntity at
 * that position and makes a tap on the row open DownloadDetailActivity for the entity's course id.
 * setCourses swaps the backing list and redraws every row.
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
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DownloadCourseAdapter extends RecyclerView.Adapter<DownloadCourseAdapter.ViewHolder> {

    private Context context;
    /**
     * Backing list, read by position in onBindViewHolder and sized by getItemCount, so it must not
     * be null.
     */
    private List<AudioEntity> courses;

    public DownloadCourseAdapter(Context context, List<AudioEntity> courses) {
        this.context = context;
        this.courses = courses;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_download_course,null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AudioEntity audio = courses.get(position);
        // Kept in a final local so the anonymous listener can capture it. Each bind replaces the
        // listener, so a recycled row opens the course it currently shows.
        final int id = audio.getCourseId();
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(id);
            }
        });
        String cover = audio.getCover();
        // With no cover the image load is skipped, and the recycled holder's image is cleared.
        if(!TextUtils.isEmpty(cover)) {
            // The cover URL gets a size suffix, e.g. "c" becomes "c/f380x510". It is then loaded
            // with all corners rounded, using radius 15 and margin 0.
            cover = cover + "/f380x510";
            GlideApp.with(context).load(cover).apply(RequestOptions
                    .bitmapTransform(new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL)))
                    .into(holder.ivCover);
        } else {
            GlideApp.with(context).clear(holder.ivCover);
            holder.ivCover.setImageDrawable(null);
        }
        holder.tvType.setText(audio.getType());
        holder.tvTitle.setText(audio.getTitle());
        holder.tvSubTitle.setText(audio.getSubTitle());

        int count = audio.getTotalSize();
        long duration = audio.getTotalLen();
        String desc;
        // duration holds the course's downloaded bytes (totalLen); without any, only the lesson
        // count is shown.
        if(duration > 0) {
            // For example, 12 lessons with a positive byte total give the AppUtils.formatFileSize
            // text, seven spaces, then "12节课".
            String durationText = AppUtils.formatFileSize(duration);
            desc = durationText + "       " + count + "节课";
        }else {
            desc = count + "节课";
        }
        holder.tvCourseDes.setText(desc);
    }

    /**
     * Passes the course id as resId and isChatShow as false to DownloadDetailActivity through
     * Navigator.
     */
    private void openDetail(int id) {
        Bundle bundle = new Bundle();
        bundle.putInt("resId", id);
        bundle.putBoolean("isChatShow", false);
        Navigator.startActivity(context,DownloadDetailActivity.class,bundle);
    }

    /**
     * Stores the caller's list reference as the new data, then redraws all rows.
     */
    public void setCourses( List<AudioEntity> courses){
        this.courses = courses;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        /**
         * Whole item view, kept so the row-wide click listener can be set on it.
         */
        View rootView;
        @BindView(R.id.iv_cover) ImageView ivCover;
        @BindView(R.id.tv_type) TextView tvType;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_subTitle) TextView tvSubTitle;
        @BindView(R.id.tv_course_des) TextView tvCourseDes;
        @BindView(R.id.iv_delete) ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this,rootView);
        }
    }
}
