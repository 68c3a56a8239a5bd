/*
 * Lists MyCommentBean comments, optionally below a header view at position 0, and opens the lesson
 * audio when a comment's title is tapped. getItemViewType, getItemCount and bindCommentItem all
 * shift positions by one when headerView is non-null. The header row is neither bound by
 * ButterKnife nor filled with data. Whether a tap opens audio depends on the paid flag, which is
 * set by one constructor or by setPaid, or for commentType 1 is taken from each tapped comment. An
 * unpaid tap shows a not-bought toast instead.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.MyCommentBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;

import java.util.List;

public class CourseCommentAdapter extends RecyclerView.Adapter<CourseCommentAdapter.ViewHolder> {

    private List<MyCommentBean> comments;
    private Context context;
    /**
     * Left at 0 by the paid constructor. Only the value 1 changes behavior, in onItemClick.
     */
    private int commentType;

    /**
     * Gate for opening audio. It stays false with the commentType constructor unless setPaid is
     * called.
     */
    private boolean paid;

    /**
     * Optional header shown at position 0 when non-null. All position arithmetic in this class
     * depends on it.
     */
    private View headerView;

    public CourseCommentAdapter(Context context, List<MyCommentBean> comments, int commentType) {
        this.context = context;
        this.comments = comments;
        this.commentType = commentType;
    }

    public CourseCommentAdapter(Context context, List<MyCommentBean> comments, boolean paid) {
        this.context = context;
        this.comments = comments;
        this.paid = paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        if (viewType == ITEM_TYPE_HEADER) {
            // The header holder wraps the headerView instance itself. The ViewHolder constructor
            // skips binding for it, so its view fields stay null.
            holder = new ViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_comment, null);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    public void bindItem(ViewHolder holder, int position) {
        // Header rows are left untouched; only comment rows get data.
        int type = getItemViewType(position);
        if (type == ITEM_TYPE_COMMENT) {
            bindCommentItem(holder, position);
        }
    }

    private void bindCommentItem(ViewHolder holder, int position) {
        if (comments == null) {
            return;
        }

        // With a header, adapter position 1 maps to list index 0.
        int index = position;
        if (headerView != null) {
            index--;
        }

        final MyCommentBean commentBean = comments.get(index);
        if (commentBean == null) {
            return;
        }

        // Comments without content keep their row but hide it. The else branch makes a recycled
        // row visible again after an earlier hide.
        if (commentBean.isHasNoContent()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        String url = commentBean.getUserAvatar();
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(R.drawable.user_head_default).into(holder.ivCover);
        } else {
            String newUrl = url + "/s200";
            GlideApp.with(context).load(newUrl).transform(new CircleCropTransformation(context)).placeholder(R.drawable.user_head_default).into(holder.ivCover);
        }

        boolean isBestComment = commentBean.isQuality();
        if (isBestComment) {
            holder.ivBestComment.setVisibility(View.VISIBLE);
        } else {
            holder.ivBestComment.setVisibility(View.GONE);
        }

        float score = commentBean.getScore();
        // Halved for the rating bar, so a score of 7 shows 3.5 stars. The bar stays visible even
        // for zero.
        score = score / 2;
        holder.rbScore.setRating(score);

        holder.tvName.setVisibility(View.GONE);
        String nickname = commentBean.getUserNickname();
        holder.tvNickname.setText(nickname);
        String content = commentBean.getText();
        holder.tvContent.setText(content);
        String time = commentBean.getCommentTime();
        holder.tvTime.setText(time);
        String title = commentBean.getCourseLessonTitle();
        holder.tvTitle.setText(title);

        // Only the title is clickable, not the whole row. The listener is reset on each bind, so
        // it targets the current bean.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入音频播放页
                onItemClick(commentBean);
            }
        });
    }

    private void onItemClick(MyCommentBean commentBean) {
        if (commentType == 1) {
            //访谈类评论的内容，判断是否付费依据该条文章的类型
            paid = commentBean.isPay();
        }
        if (paid) {
            openAudio(commentBean);
            return;
        }
        ToastUtil.showResource(context, R.string.not_buy_this_course);
    }

    /**
     * Starts the player in course mode with isPay true, passing the course id, the lesson id as
     * audioId and the lesson title as subTitle.
     */
    private void openAudio(MyCommentBean commentBean) {
        int courseId = commentBean.getCourseId();
        int courseLessonId = commentBean.getCourseLessonId();

        Bundle bundle = new Bundle();
        bundle.putInt("courseId", courseId);
        bundle.putInt("audioId", courseLessonId);
        bundle.putBoolean("isPay", true);
        bundle.putString("subTitle", commentBean.getCourseLessonTitle());
        AppUtils.setChatMode(false);
        Navigator.startActivity(context, AudioActivity.class, bundle);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. Otherwise the header adds one row, so 5 comments plus a
        // header give 6.
        return comments == null ? 0 : headerView != null ? comments.size() + 1 : comments.size();
    }

    public void setComments(List<MyCommentBean> comemnts) {
        this.comments = comemnts;
        notifyDataSetChanged();
    }

    public void clearComments() {
        // Clears the current list in place, and skips the redraw when there is no list.
        if (comments != null) {
            comments.clear();
            notifyDataSetChanged();
        }
    }

    static final int ITEM_TYPE_HEADER = 0;
    static final int ITEM_TYPE_COMMENT = 1;

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is a header, and only while headerView is set; every other row is a
        // comment.
        return headerView != null && position == 0 ? ITEM_TYPE_HEADER : ITEM_TYPE_COMMENT;
    }


    /**
     * A non-static inner class, so its constructor can compare against the adapter's headerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.iv_best_comment)
        ImageView ivBestComment;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.rb_score)
        RatingBar rbScore;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.tv_title)
        TextView tvTitle;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            if (this.view != headerView) {
                ButterKnife.bind(this, this.view);
            }
        }
    }
}
