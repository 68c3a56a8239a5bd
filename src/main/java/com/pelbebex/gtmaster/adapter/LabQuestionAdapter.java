/*
 * Shows answers to a lab question, each with an avatar, nickname, text and a like count with an
 * icon. The adapter itself is the click listener for the like text, the expand icon and, for
 * answers marked as logged in, the whole row; its onClick turns each click into one call to the
 * registered OnFavClickListener. Answers marked as logged in get a drawable background and no like
 * count, and the other answers get one of four background colors chosen by position.
 */
package com.pelbebex.gtmaster.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.model.LabDetailModel;

import java.util.List;

/**
 * The adapter is also the View.OnClickListener, so bindItemContent can attach the same instance to
 * several views in every row.
 */
public class LabQuestionAdapter extends RecyclerView.Adapter<LabQuestionAdapter.ViewHolder> implements View.OnClickListener {
    private static final String TAG = LabQuestionAdapter.class.getName();

    private List<LabDetailModel.ObjBean.AnswerListBean.ListBean> answers;
    private Context context;

    /**
     * Receives every handled click; while it is null, onClick does nothing.
     */
    private OnFavClickListener listener;

    public LabQuestionAdapter(List<LabDetailModel.ObjBean.AnswerListBean.ListBean> answers, Context context) {
        this.answers = answers;
        this.context = context;
    }

    @Override
    public LabQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_of_lab_question, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabQuestionAdapter.ViewHolder holder, int position) {
        bindItemContent(holder, position);

    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }

        // The like text carries its adapter position as an Integer tag, unboxed here.
        if (view.getId() == R.id.tv_fav) {
            listener.onFavClick((int) view.getTag());
        } else {
            // The expand icon and the row root, when clickable, also land here and report -1, not
            // a position.
            listener.onFavClick(-1);
        }

    }

    private void bindItemContent(LabQuestionAdapter.ViewHolder holder, int position) {
        // Listeners are attached before the null check, so even a null answer's row still forwards
        // clicks.
        holder.ivExpendState.setOnClickListener(this);

        holder.tv_fav.setOnClickListener(this);

        LabDetailModel.ObjBean.AnswerListBean.ListBean answerBean = answers.get(position);
        if (answerBean == null) {
            return;
        }

        // An answer marked as logged in hides the like count, uses the comment background drawable
        // and makes the whole row clickable.
        if (answerBean.isLogin()) {
            holder.tv_fav.setVisibility(View.GONE);

            holder.rlContent.setBackgroundResource(R.drawable.bg_research_comment);

            holder.rootView.setOnClickListener(this);

        } else {
            holder.tv_fav.setVisibility(View.VISIBLE);

            int resId;
            // The color cycles every four rows, e.g. position 5 gives 5 % 4 = 1 and so
            // color_E6F7DE.
            int colorIndex = position % 4;
            if (colorIndex == 0) {
                resId = R.color.color_FFE9E7;

            } else if (colorIndex == 1) {
                resId = R.color.color_E6F7DE;

            } else if (colorIndex == 2) {
                resId = R.color.color_DDEEF1;

            } else {
                resId = R.color.color_FFFED4;
            }
            holder.rlContent.setBackgroundColor(context.getResources().getColor(resId));
        }

        int loginId = answerBean.getId();
        // The row root and expand icon are tagged with the answer id, while the like text is
        // tagged with the position; onClick reads only the like text's tag.
        holder.rootView.setTag(loginId);
        holder.ivExpendState.setTag(loginId);
        holder.tv_fav.setTag(position);

        String cover = answerBean.getUserAvatar();
        if (TextUtils.isEmpty(cover)) {
            GlideApp.with(context).load(R.drawable.user_head_default).into(holder.ivAuthorCover);
        } else {
            // Avatar URLs get the size suffix and a circle crop, with the default head shown while
            // loading; an empty avatar loads that default directly.
            cover += "/s60";
            GlideApp.with(context)
                    .load(cover)
                    .transform(new CircleCropTransformation(context))
                    .placeholder(R.drawable.user_head_default)
                    .into(holder.ivAuthorCover);
        }

        holder.tvAuthorName.setText(answerBean.getUserNickname());

        holder.tvContent.setText(answerBean.getContent());

        // favorite

        String favNumStr = String.valueOf(answerBean.getLikeCount());
        favNumStr = TextUtils.isEmpty(favNumStr) ? "0" : favNumStr;

        // The icon shows whether the answer is liked and is scaled to a 10dp square before being
        // set as the left compound drawable.
        int resId = answerBean.isIsLike() ? R.drawable.ic_like : R.drawable.ic_unlike;

        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, AppUtils.dpToPx(context, 10), AppUtils.dpToPx(context, 10));
        holder.tv_fav.setCompoundDrawables(drawable, null, null, null);

        holder.tv_fav.setText(favNumStr);
    }

    public void setAnswers(List<LabDetailModel.ObjBean.AnswerListBean.ListBean> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    /**
     * Clears the current list in place, then redraws all rows.
     */
    public void clearAnswers() {
        answers.clear();
        notifyDataSetChanged();
    }

    public void setOnFavClickListener(OnFavClickListener listener) {
        this.listener = listener;
    }

    public interface OnFavClickListener {
        void onFavClick(int position);
    }

    /**
     * This ViewHolder is not static, so each instance holds a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_content_root)
        RelativeLayout rlContent;
        @BindView(R.id.iv_author_cover)
        ImageView ivAuthorCover;
        @BindView(R.id.tv_author_name)
        TextView tvAuthorName;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_expend_state)
        ImageView ivExpendState;
        @BindView(R.id.tv_fav)
        TextView tv_fav;


        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);

            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
