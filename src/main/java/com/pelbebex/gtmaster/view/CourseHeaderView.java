/*
 * Shows a course's header: cover image, title in a bundled font, subtitle, score as stars and
 * text, lesson counts, a subscription icon, and the presenter's avatar, name and title. setData
 * fills all of this from a CourseDetailBean and stores the talent id, which openWebPage later uses
 * to build the presenter page address. A tap on the subscription icon does not change any state
 * here; it posts the current collected flag on the RxBus channel courseCollectState, and the icon
 * only changes when setCollectState is called. Taps on the avatar, name, title or arrow all open
 * the same presenter page.
 */
package com.pelbebex.gtmaster.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.CourseDetailBean;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.Navigator;

public class CourseHeaderView extends RelativeLayout {
  @BindView(R.id.iv_cover)
  ImageView ivCover;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_description)
  TextView tvDescription;
  @BindView(R.id.rb_score)
  RatingBar rbScore;
  @BindView(R.id.tv_score)
  TextView tvScore;
  @BindView(R.id.ll_score)
  LinearLayout llScore;
  @BindView(R.id.tv_total_episodes)
  TextView tvTotalEpisodes;
  @BindView(R.id.tv_current_episodes)
  TextView tvCurrentEpisodes;
  @BindView(R.id.tv_collect_state)
  ImageView tvCollectState;
  @BindView(R.id.iv_small_cover)
  ImageView ivSmallCover;
  @BindView(R.id.iv_right_arrow)
  ImageView ivRightArrow;
  @BindView(R.id.tv_person_name)
  TextView tvPersonName;
  @BindView(R.id.tv_person_description)
  TextView tvPersonDescription;
  @BindView(R.id.rl_person)
  RelativeLayout rlPerson;
  /**
   * Kept from the constructor and reused for Glide loads, asset access and navigation.
   */
  private Context context;
  boolean isPaid;
  /**
   * Mirrors the icon last set by setCollectState; collect() posts this value, so the flag and the
   * icon must stay in step.
   */
  private boolean collected;
  boolean refreshPending;
  /**
   * Zero until setData receives a non-null bean; openWebPage builds its address from whatever
   * value is stored when the tap happens.
   */
  private int talentId;

  public CourseHeaderView(Context context) {
    super(context);
    init(context);
  }

  public CourseHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    // Inflating with this view as parent attaches the layout's children here; binding then runs
    // against the returned view, so the bound fields stay null until this line completes.
    ButterKnife.bind(inflate(this.context, R.layout.custom_course_header_view, this));
    ivSmallCover.setEnabled(true);
  }

  /**
   * A null bean leaves every view and every stored field as it was.
   */
  public void setData(CourseDetailBean bean) {
    if (bean != null) {
      talentId = bean.getTalentId();
      isPaid = bean.isIsPay();
      String coverUrl = bean.getCover();
      // A null or empty cover address skips the load, so the previous image stays; otherwise a
      // fixed suffix is appended before loading.
      if (!TextUtils.isEmpty(coverUrl)) {
        coverUrl += "/f750x468";
        GlideApp.with(context).load(coverUrl).into(ivCover);
      }
      String title = bean.getTitle();
      Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Songti_0.ttf");
      tvTitle.setTypeface(typeface);
      tvTitle.setText(title);
      tvDescription.setText(bean.getSubTitle());
      // 评分
      float score = bean.getScore();
      // The bar shows half the score, so a score of 8.6 sets 4.3 stars, while tvScore shows the
      // full score formatted by AppUtils.
      rbScore.setRating(score / 2);
      tvScore.setText(AppUtils.formatScore(score));
      int publishCount = bean.getLessonCount();
      String currentCount = bean.getCurrentLesson();
      String totalText = "共" + publishCount + "节";
      tvTotalEpisodes.setText(totalText);
      // Without a current-lesson string, tvCurrentEpisodes keeps its earlier text.
      if (!TextUtils.isEmpty(currentCount)) {
        String currentText = bean.getPublishPeriod() + "(已更新到" + currentCount + "节)";
        tvCurrentEpisodes.setText(currentText);
      }
      setCollectState(bean.isIsSub());
      String talentCover = bean.getTalentAvatar();
      if (!TextUtils.isEmpty(talentCover)) {
        talentCover += "/s200";
        GlideApp.with(context).load(talentCover).transform(new CircleCropTransformation(context)).into(ivSmallCover);
      }
      String talentName = bean.getTalentNickname();
      String talentDescription = bean.getTalentTitle();
      tvPersonName.setText(talentName);
      if (TextUtils.isEmpty(talentDescription)) {
        tvPersonDescription.setVisibility(GONE);
      } else {
        tvPersonDescription.setText(talentDescription);
      }
    }
  }

  /**
   * Sets the flag and the icon together, because collect() reads the flag back as the state to
   * post.
   */
  public void setCollectState(boolean isCollected) {
    this.collected = isCollected;
    if (isCollected) {
      tvCollectState.setImageResource(R.drawable.ic_course_collected);
    } else {
      tvCollectState.setImageResource(R.drawable.ic_course_un_collect);
    }
  }

  @OnClick({R.id.iv_small_cover, R.id.tv_person_name, R.id.tv_person_description,
      R.id.tv_collect_state, R.id.iv_right_arrow})
  public void onClick(View view) {
    // Each bound id reaches one of the two branches; the avatar, name, title and arrow share the
    // presenter-page action.
    switch (view.getId()) {
      case R.id.tv_collect_state:
        collect();
        break;
      case R.id.iv_small_cover:
      case R.id.tv_person_description:
      case R.id.tv_person_name:
      case R.id.iv_right_arrow:
        openWebPage();
        break;
    }
  }

  public void clearRefreshPending() {
    this.refreshPending = false;
  }

  private void openWebPage() {
    Bundle bundle = new Bundle();
    // The presenter page address is passed to the next screen under the key webPageUrl.
    bundle.putString("webPageUrl", ApiUrls.talentUrl(talentId));
    Navigator.startActivity(context, WebViewActivity.class, bundle);
  }

  private void collect() {
    // Posts the state from before the tap, not a toggled value; this method never changes the icon
    // itself.
    RxBus.getInstance().post("courseCollectState", collected);
  }
}
