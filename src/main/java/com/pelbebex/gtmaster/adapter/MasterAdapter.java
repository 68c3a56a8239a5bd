/*
 * Shows a list of master profiles in a RecyclerView and routes taps on them. RecyclerView's create
 * and bind callbacks delegate to inflateViewHolder and bindViewHolder. Binding fills in the
 * avatar, fan count, name, title and like icon, and stores the row's bean as the tag of both the
 * row and the like icon. The adapter is itself the click listener, so onClick reads that tag back.
 * After a login check, a tap on the like icon is reported to the registered listener, and any
 * other tap opens the user's web page. updateData swaps in a new list, and clear empties the
 * current one in place.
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
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.MasterModel;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;

import java.util.List;

public class MasterAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * The caller's list reference is held directly, so clear() also empties the caller's list.
     */
    private List<MasterModel.ObjBean.ListBean> models;
    private Context context;
    private OnLikeStateChangeListener likeStateListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public interface OnLikeStateChangeListener {
        void onLikeStateChanged(int userId, boolean isLiked);
    }

    public MasterAdapter(List<MasterModel.ObjBean.ListBean> masterList, Context context) {
        this.models = masterList;
        this.context = context;
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_of_master, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        final MasterModel.ObjBean.ListBean bean = models.get(position);
        // Tags are reset on every bind because holders are recycled, which keeps a reused holder's
        // views pointing at the bean now shown.
        holder.rootView.setOnClickListener(this);
        holder.rootView.setTag(bean);
        holder.ivLikeState.setOnClickListener(this);
        holder.ivLikeState.setTag(bean);
        // 头像
        String avatarUrlImage = bean.getAvatar();
        // With an avatar URL, "/s120" is appended and the image is circle-cropped. With a null or
        // empty URL, a drawable placeholder is loaded instead, so a recycled holder does not keep
        // the previous row's avatar.
        if (!TextUtils.isEmpty(avatarUrlImage)) {
            avatarUrlImage = avatarUrlImage + "/s120";
            GlideApp.with(context).load(avatarUrlImage)
                    .transform(new CircleCropTransformation(context))
                    .into(holder.ivCover);
        } else {
            GlideApp.with(context).load(R.drawable.bg_round_normal).into(holder.ivCover);
        }
        String likeString = bean.getFansCount() + "   关注";
        holder.tvLikeCount.setText(likeString);
        holder.tvName.setText(bean.getName());
        holder.tvDescription.setText(bean.getTitle());
        // The icon is always set to one of two drawables, so a recycled row never shows a stale
        // like state.
        boolean isFans = bean.isIsFans();
        holder.ivLikeState.setImageResource(isFans ? R.drawable.ic_mark_liked : R.drawable.ic_mark_unlike);
    }

    @Override
    public void onClick(View v) {
        // Returns early when ensureLoggedIn reports false, so both click targets require a
        // logged-in user.
        if (!UserSession.ensureLoggedIn(context)) {
            return;
        }
        MasterModel.ObjBean.ListBean masterInfo = (MasterModel.ObjBean.ListBean) v.getTag();
        if (v.getId() == R.id.iv_like_state) {
            if (likeStateListener != null) {
                boolean isFans = masterInfo.isIsFans();
                // Passes the fan flag as it was before the tap. The bean is not changed here, so
                // the icon changes only after something updates the bean and the row is bound
                // again.
                likeStateListener.onLikeStateChanged(masterInfo.getId(), isFans);
            }
        } else {
            openUserPage(masterInfo.getId());
        }
    }

    private void openUserPage(int userId) {
        Logger.debug("-----userId--->" + userId);
        Bundle args = new Bundle();
        args.putString("webPageUrl", ApiUrls.talentUrl(userId));
        Navigator.startActivity(context, WebViewActivity.class, args);
    }

    public void updateData(List<MasterModel.ObjBean.ListBean> masterList) {
        models = masterList;
        notifyDataSetChanged();
    }

    public void clear() {
        models.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    public void setOnLikeStateChangeListener(OnLikeStateChangeListener changeListener) {
        this.likeStateListener = changeListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_like_count)            TextView tvLikeCount;
        @BindView(R.id.iv_cover)                 ImageView ivCover;
        @BindView(R.id.tv_name)                  TextView tvName;
        @BindView(R.id.tv_description)           TextView tvDescription;
        @BindView(R.id.iv_like_state)            ImageView ivLikeState;

        View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
