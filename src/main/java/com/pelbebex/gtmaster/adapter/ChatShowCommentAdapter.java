/*
 * Shows a list of comments in a RecyclerView, with an optional header view placed at position 0
 * ahead of them. getItemViewType decides the row kind: 0 for the header, 1 for a comment.
 * onCreateViewHolder either wraps the header view or inflates a comment row, and onBindViewHolder
 * fills only comment rows. While a header is set, every adapter position is one past the matching
 * index in comments, and both bindComment and getItemCount account for that.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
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
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.MyCommentBean;

import java.util.List;

public class ChatShowCommentAdapter extends RecyclerView.Adapter<ChatShowCommentAdapter.ViewHolder> {
    private Context context;
    private List<MyCommentBean> comments;
    /**
     * Null until setHeaderView is called; once set, it shifts every comment down by one position.
     */
    private View headerView;

    public ChatShowCommentAdapter(Context context, List<MyCommentBean> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;

        if (viewType == 0) {
            // The header view is wrapped as given, and the holder skips binding for it, so all of
            // this holder's view fields stay null.
            holder = new ViewHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_of_comment, null);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            bindComment(holder, position);
        }
    }

    private void bindComment(ViewHolder holder, int position) {
        if (comments == null) return;

        // Converts the adapter position to a list index: with a header, position 3 maps to
        // comments index 2.
        if (headerView != null) position--;

        MyCommentBean bean = comments.get(position);

        if (null == bean) return;

        // Rows for beans without content are hidden rather than removed, so getItemCount still
        // counts them. The else branch makes a recycled, previously hidden row visible again.
        if (bean.isHasNoContent()) {
            holder.itemView.setVisibility(View.GONE);
            return;
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
        }

        String avatarUrl = bean.getUserAvatar();

        if (TextUtils.isEmpty(avatarUrl)) {
            GlideApp.with(context)
                    .load(R.drawable.user_head_default)
                    .into(holder.ivCover);
        } else {
            // The suffix is appended to the avatar URL before loading, so a URL u is requested as
            // u + "/s200". The default drawable shows until the circle-cropped image arrives.
            avatarUrl += "/s200";
            GlideApp.with(context)
                    .load(avatarUrl)
                    .transform(new CircleCropTransformation(context))
                    .placeholder(R.drawable.user_head_default)
                    .into(holder.ivCover);
        }

        if (bean.isQuality()) {
            holder.ivBestComment.setVisibility(View.VISIBLE);
        } else {
            holder.ivBestComment.setVisibility(View.GONE);
        }

        //评分处理
        holder.rbScore.setVisibility(View.GONE);

        //听众姓名
        holder.tvName.setVisibility(View.GONE);
        //标题
        holder.tvTitle.setVisibility(View.GONE);

        String nickname = bean.getUserNickname();
        holder.tvNickname.setText(nickname);
        String content = bean.getText();
        holder.tvContent.setText(content);
        String time = bean.getCommentTime();
        holder.tvTime.setText(time);
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // Announces the header as a new row at position 0, so the list shifts the existing
        // comments down by one.
        notifyItemInserted(0);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView != null && position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // Three comments with a header give four rows; comments must be non-null here.
        return (headerView != null) ? comments.size() + 1 : comments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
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
        @BindView(R.id.iv_best_comment)
        ImageView ivBestComment;
        View rootView;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // The header view's layout has none of the comment ids, so binding is skipped for it.
            // This compares against the adapter's current headerView, so the header must be set
            // before its holder is created.
            if (this.rootView != headerView) ButterKnife.bind(this, this.rootView);
        }
    }

    public void setComments(List<MyCommentBean> comments) {
        // Replaces the list reference and redraws every row; the header, if any, stays at position
        // 0.
        this.comments = comments;
        notifyDataSetChanged();
    }
}
