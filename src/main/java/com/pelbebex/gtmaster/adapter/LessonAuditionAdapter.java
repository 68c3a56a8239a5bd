/*
 * Lists a course's lessons in a RecyclerView, with an optional header view at position 0.
 * getItemViewType returns 0 for the header and 1 for lessons. When a header exists, getItemCount
 * adds one and bindLesson moves positions back by one. A tap on a lesson row calls
 * OnItemClickListener.onAuditionClick with the course and lesson ids. If the course is not
 * purchased and the lesson is not free, it only shows a toast. updateData replaces the purchased
 * flag and the list together and redraws everything.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.model.LessonBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.ToastUtil;

import java.util.List;

public class LessonAuditionAdapter extends RecyclerView.Adapter<LessonAuditionAdapter.ViewHolder> {

    private View headerView;
    private Context context;
    private boolean purchased;
    private List<LessonBean> items;
    private LessonAuditionAdapter.OnItemClickListener listener;

    public LessonAuditionAdapter(Context context, List<LessonBean> data, boolean purchased) {
        this.context = context;
        this.items = data;
        this.purchased = purchased;
    }

    @Override
    public LessonAuditionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LessonAuditionAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LessonAuditionAdapter.ViewHolder holder;
        // Every header holder wraps the same headerView instance rather than inflating a new view.
        if (viewType == 0) {
            holder = new ViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_lesson_audition, null);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(LessonAuditionAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(ViewHolder holder, int position) {
        int type = getItemViewType(position);
        // Header holders are never bound; only type 1 rows get lesson data.
        if (type == 1) bindLesson(holder, position);
    }

    private void bindLesson(ViewHolder holder, int position) {
        if (items == null) return;
        // Moves the adapter position back past the header. For example, with a header, position 3
        // reads items[2].
        if (headerView != null) {
            position--;
        }
        final LessonBean lesson = items.get(position);
        if (lesson == null) return;

        // An id of -1 keeps the row's space but hides it. The else branch is needed because a
        // recycled holder may have been hidden before.
        if (lesson.getId() == -1) {
            holder.rootView.setVisibility(View.INVISIBLE);
            return;
        } else {
            holder.rootView.setVisibility(View.VISIBLE);
        }

        // The listener and the purchased flag are read when the tap happens, so setActionListener
        // or updateData calls made after binding still apply. With no listener, taps do nothing,
        // not even the toast.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (!purchased && !lesson.isIsFree()) {
                        ToastUtil.showResource(context, R.string.not_buy_this_course);
                    } else {
                        listener.onAuditionClick(lesson.getCourseId(), lesson.getId());
                    }
                }
            }
        });

        final double duration;
        // Only the exact type "AUDIO" uses the audio duration and icon. Any other type, including
        // null, uses the video duration and icon.
        if ("AUDIO".equals(lesson.getType())) {
            duration = lesson.getDuration();
            holder.ivCover.setImageResource(R.drawable.ic_lesson_audition_start);
        } else {
            duration = lesson.getVideoDuration();
            holder.ivCover.setImageResource(R.drawable.ic_video_type);
        }

        // The trial badge appears only for free lessons in an unpurchased course.
        // setCompoundDrawables draws a drawable at its own bounds, so they are set first to its
        // minimum size. The other branches clear the badge because holders are reused.
        if (!purchased) {
            if (lesson.isIsFree()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.bg_test_listening);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tvTitle.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.tvTitle.setCompoundDrawables(null, null, null, null);
            }
        } else {
            holder.tvTitle.setCompoundDrawables(null, null, null, null);
        }

        holder.tvTitle.setText(lesson.getTitle());
        holder.tvListenCount.setText(String.valueOf(lesson.getListenCount()));
        holder.tvCommentCount.setText(String.valueOf(lesson.getCommentCount()));
        holder.tvLessonTime.setText(AppUtils.formatHms(duration));
        holder.tvTime.setText(lesson.getReleaseTime());
    }

    /**
     * An inner, non-static class, so its constructor can compare the row against the adapter's
     * headerView. Header holders skip ButterKnife and keep null view fields, which is harmless
     * because they are never bound.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_listen_count)
        TextView tvListenCount;
        @BindView(R.id.tv_comment_count)
        TextView tvCommentCount;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_lesson_time)
        TextView tvLessonTime;
        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            if (rootView != headerView) ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null) {
            if (position == 0) return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows even when a header exists. Otherwise a header adds one row,
        // e.g. 5 lessons give 6 rows.
        if (items == null) return 0;
        return headerView == null ? items.size() : items.size() + 1;
    }

    /**
     * Both values change before the redraw, so every rebound row uses the new flag with the new
     * list.
     */
    public void updateData(boolean purchased, List<LessonBean> items) {
        this.purchased = purchased;
        this.items = items;
        notifyDataSetChanged();
    }

    public void setActionListener(LessonAuditionAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onAuditionClick(int courseId, int lessonId);
    }
}
