/*
 * Header for a chat show detail page. setData copies the show's interview record into the cover,
 * title, listen count, avatar and host labels. It also stores the host id and collect state and
 * fills a vertical RecyclerView with the show's article list. Tapping the host row opens a web
 * page for the stored host id. Tapping the collect icon redraws it from the stored state and posts
 * that state on the event bus under "chatCollectState". The state is held in subscribed, which
 * setCollectState and setData update.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.adapter.ChatSubjectAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.AudioBean;
import com.pelbebex.gtmaster.model.ChatShowDetailModel;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;

import java.util.List;

public class ChatHeaderView extends RelativeLayout {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_listen_count)
    TextView tvListenCount;
    @BindView(R.id.iv_small_cover)
    ImageView ivSmallCover;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.tv_collect_state)
    ImageView tvCollect;
    @BindView(R.id.tv_person_description)
    TextView tvPersonDescription;
    @BindView(R.id.rv_chat_container)
    RecyclerView rvChatContainer;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;

    private Context context;
    /**
     * Current collect state; setCollectState writes it and toggleCollect reads it, so changes to
     * the state go through setCollectState.
     */
    private boolean subscribed;
    /**
     * Host id from the last setData; it stays 0 if no interview record was given, and
     * openPersonPage uses it as it is.
     */
    private int talentId;

    public ChatHeaderView(Context context) {
        super(context);
        this.init(context);
    }

    public ChatHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    private void init(Context context) {

        this.context = context;
        inflate(this.context, R.layout.custom_chat_header_view, this);
        // Binding this view works because the layout was just inflated into it.
        ButterKnife.bind(this);
    }

    /**
     * Swaps the icon between its collected and not-collected forms and records the state for the
     * next tap.
     */
    public void setCollectState(boolean subscribe) {
        this.subscribed = subscribe;
        if (subscribe) {
            tvCollect.setImageResource(R.drawable.ic_chat_collected);
        } else {
            tvCollect.setImageResource(R.drawable.ic_chat_un_collect);
        }
    }

    /**
     * item must not be null. The whole interview block is skipped when the record is absent,
     * leaving earlier content in place; the article list is handled separately and only when it is
     * non-empty.
     */
    public void setData(ChatShowDetailModel.ObjBean item) {
        this.subscribed = item.isSubscribe();
        setCollectState(subscribed);
        String title = null;
        ChatShowDetailModel.ObjBean.InterviewResBean interviewRes = item.getInterviewRes();
        List<AudioBean> articleList = item.getInterviewArticleList();
        if (interviewRes != null) {
            talentId = interviewRes.getTalentId();
            title = interviewRes.getTitle();
            String talentName = interviewRes.getTalentNickname();
            String talentDesc = interviewRes.getTalentTitle();
            int readCount = interviewRes.getReadCount();
            String cover = interviewRes.getCover();
            // The coverSize suffix is appended to the cover URL before loading; an empty cover
            // leaves the image as it was.
            if (!TextUtils.isEmpty(cover)) {
                String coverSize = "/f750x468";
                cover += coverSize;
                GlideApp.with(context).load(cover).into(ivCover);
            }
            // The font is loaded from the app's assets on every setData call.
            Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "Songti_0.ttf");
            tvTitle.setTypeface(typeFace);
            tvTitle.setText(title);
            Drawable listenDrawable = getResources().getDrawable(R.drawable.ic_chat_yellow_listen);
            // setCompoundDrawables uses the drawable's bounds as given, so they are set explicitly
            // to a 10dp square.
            listenDrawable.setBounds(0, 0, AppUtils.dpToPx(context, 10.0F), AppUtils.dpToPx(context, 10.0F));
            tvListenCount.setCompoundDrawables(listenDrawable, null, null, null);
            tvListenCount.setText(String.valueOf(readCount));
            String avatar = interviewRes.getTalentAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                String avatarSize = "/s200";
                avatar += avatarSize;
                GlideApp.with(context).load(avatar).transform(new CircleCropTransformation(context)).into(ivSmallCover);
            }
            //没有头衔时只在描述位置显示昵称
            if (TextUtils.isEmpty(talentDesc)) {
                tvPersonName.setVisibility(INVISIBLE);
                tvPersonDescription.setText(talentName);
                // The name moves into the description slot and gets its own text color.
                tvPersonDescription.setTextColor(context.getResources().getColor(R.color.color_2B33));
            } else {
                tvPersonName.setText(talentName);
                tvPersonDescription.setText(talentDesc);
            }
        }
        if (!AppUtils.isListEmpty(articleList)) {
            rvChatContainer.setHasFixedSize(true);
            rvChatContainer.setLayoutManager(new LinearLayoutManager(context));
            rvChatContainer.setFocusableInTouchMode(false);
            // The adapter receives the plain cover URL, without the size suffix, together with the
            // title, which is null when the record is missing.
            String coverUrl = interviewRes != null ? interviewRes.getCover() : null;
            ChatSubjectAdapter courseAdapter = new ChatSubjectAdapter(context, articleList, title, coverUrl);
            rvChatContainer.setAdapter(courseAdapter);
        }
    }

    @OnClick({R.id.rl_person, R.id.tv_collect_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_collect_state:
                toggleCollect();
                break;
            case R.id.rl_person:
                openPersonPage();
        }
    }

    /**
     * Reapplies the stored state to the icon and broadcasts it on the bus under chatCollectState
     * for any listener.
     */
    private void toggleCollect() {
        setCollectState(subscribed);
        RxBus.getInstance().post("chatCollectState", subscribed);
    }

    private void openPersonPage() {
        // The page address comes from ApiUrls for the stored host id and is handed to the web view
        // screen in the bundle.
        String url = ApiUrls.talentUrl(talentId);
        Bundle bundle = new Bundle();
        bundle.putString("webPageUrl", url);
        Navigator.startActivity(context, WebViewActivity.class, bundle);
    }
}
