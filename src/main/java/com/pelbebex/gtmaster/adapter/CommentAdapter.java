/*
 * Shows comments in a RecyclerView, one item_of_comment row per CommentItemBean, and opens a
 * related screen when a row is tapped. The commentType given at construction decides both which
 * title a row shows and where a tap leads. Types 0 and 1 open the audio player with course or
 * interview ids. Types 2 and 3 open a web page, but only when detailEnabled is true. Rows fall
 * back between two bean fields for the nickname and for the text, since either field may be
 * filled. setComments swaps the backing list and clearComments empties the current one, and both
 * redraw every row.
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
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.CommentItemBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    private static final String TAG = CommentAdapter.class.getName();

    private List<CommentItemBean> commentList;
    private Context context;
    /**
     * Picks the title field and the tap target. Values 0 to 3 are handled; any other value hides
     * the title and sends taps down the article path, which only logs.
     */
    private int commentType;

    public CommentAdapter(List<CommentItemBean> commmentList, Context context, int commentType) {
        this(commmentList, context, commentType, false);
    }

    /**
     * When false, taps on type 2 and 3 rows only log, while type 0 and 1 rows still open audio.
     */
    boolean detailEnabled;
    public CommentAdapter(List<CommentItemBean> commmentList, Context context, int commentType, boolean detailEnabled) {
        this.commentList = commmentList;
        this.context = context;
        this.commentType = commentType;
        this.detailEnabled = detailEnabled;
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
        // Inflated with no parent; the RecyclerView attaches the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_comment, null);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        // position indexes commentList directly, since this adapter has no header row.
        final CommentItemBean item = commentList.get(position);

        // A new listener is set on every bind, so a recycled row opens the item it currently
        // shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入音频播放页或详情页
                openDetail(item);
            }
        });

        String url = item.getUserAvatar();
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(R.drawable.user_head_default).into(holder.ivCover);
        } else {
            // A non-empty avatar URL gets /s200 appended and is drawn circle-cropped, with the
            // default head shown until it loads. An empty or null URL loads the default head
            // directly.
            String newUrl = url + "/s200";
            GlideApp.with(context).load(newUrl).transform(new CircleCropTransformation(context)).placeholder(R.drawable.user_head_default).into(holder.ivCover);
        }

        String nickName = item.getUserNickName();
        //nickName为空时取nickname字段
        nickName = TextUtils.isEmpty(nickName) ? item.getUserNickname() : nickName;
        holder.tvNickname.setText(nickName);

        float score = item.getScore();
        // Scores are halved for the rating bar, so a score of 8 shows 4 stars. Zero or negative
        // scores hide the bar.
        if (score > 0) {
            holder.rbScore.setVisibility(View.VISIBLE);
            holder.rbScore.setRating(score / 2);
        } else {
            holder.rbScore.setVisibility(View.GONE);
        }
        holder.tvName.setVisibility(View.GONE);

        switch (commentType) {
            case 0: //课程
                holder.tvTitle.setText(item.getCourseLessonTitle());
                break;
            case 1: //访谈
                holder.tvTitle.setText(item.getInterviewArticleTitle());
                break;
            case 2: //文章
                holder.tvTitle.setText(item.getArticleTitle());
                break;
            case 3: //头条
                holder.tvTitle.setText(item.getTitle());
                break;
            // commentType is fixed per adapter, so every row takes the same branch and all titles
            // share one visibility.
            default:
                holder.tvTitle.setVisibility(View.GONE);
                break;
        }
        String content = item.getText();
        content = TextUtils.isEmpty(content) ? item.getContent() : content;
        holder.tvContent.setText(content);
        String commentTime = item.getCommentTime();
        // A missing comment time shows a fixed placeholder text instead of a blank.
        commentTime = TextUtils.isEmpty(commentTime) ? "无" : commentTime;
        holder.tvTime.setText(commentTime);
    }

    private void openDetail(CommentItemBean item) {
        // Type 0 passes course and lesson ids in course mode. Type 1 passes interview and article
        // ids in interview mode. Every other type goes to the article path.
        if (commentType == 0) {
            openAudio(false, item.getCourseId(), item.getCourseLessonId());
        } else if (commentType == 1) {
            openAudio(true, item.getInterviewId(), item.getInterviewArticleId());
        }  else {  //其它文章类
            openArticleDetail(item);
        }
    }

    //文章类详情
    private void openArticleDetail(CommentItemBean item) {
        if (!detailEnabled) {
            Logger.log(TAG, "-----不需要进入详情页--------");
            return;
        }

        // Only types 2 and 3 yield a type code and URL. Type 2 uses code 16 with the knowledge URL
        // for the article id; type 3 uses code 11 with the headline URL for the headline id.
        String webPageUrl = null;
        int type = -1;
        switch (commentType) {
            case 2:
                type = 16;
                webPageUrl = ApiUrls.knowledgeUrl(item.getArticleId());
                break;
            case 3:
                type = 11;
                webPageUrl = ApiUrls.headlineDetailUrl(item.getHeadlineId());
                break;
            default:
                break;
        }

        // Logs instead of navigating when no case matched or the URL builder returned null.
        if (type == -1 || webPageUrl == null) {
            Logger.log(TAG, "-----no need jump--------");
        } else {
            openWebPage(type, webPageUrl);
        }
    }

    private void openAudio(boolean isInterview, int courseId, int courseLessonId) {
        // Sets the app-wide chat mode from isInterview before the player starts. Interview extras
        // carry only audioId, while course extras also add isPay true and courseId.
        AppUtils.setChatMode(isInterview);
        Bundle bundle = new Bundle();
        if (isInterview) {
            bundle.putInt("audioId", courseLessonId);
        } else {
            bundle.putInt("audioId", courseLessonId);
            bundle.putBoolean("isPay", true);
            bundle.putInt("courseId", courseId);
        }
        Navigator.startActivity(context, AudioActivity.class, bundle);
    }

    private void openWebPage(int type, String webPageUrl) {
        Bundle bundle = new Bundle();
        bundle.putInt("webPageType", type);
        bundle.putString("webPageUrl", webPageUrl);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }

    public void setComments(List<CommentItemBean> commentList) {
        this.commentList = commentList;
        notifyDataSetChanged();
    }

    public void clearComments() {
        // Empties in place the list last handed in, which a caller may still hold, then redraws. A
        // null list throws here.
        commentList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    /**
     * Holds the row views bound through ButterKnife, plus the root view that serves as the click
     * target.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView ivCover;
        @BindView(R.id.tv_nickname)
        TextView tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.rb_score)
        RatingBar rbScore;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, this.view);
        }
    }
}
