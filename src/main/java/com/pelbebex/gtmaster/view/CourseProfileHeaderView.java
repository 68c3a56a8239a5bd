/*
 * Shows the course content page in a bridge web view, followed by a short comment list with a link
 * to all comments. setData stores the course id and paid flag, loads the content address, and
 * builds the comment list from the response model, hiding the comment title and list when there is
 * nothing to show. From construction on, the view listens on the RxBus paySuccess channel, and
 * each event marks the adapter as paid and redraws the list. Because init subscribes and only
 * unsubscribePaySuccess disposes, the host has to call that method when it is done.
 */
package com.pelbebex.gtmaster.view;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MoreCourseCommentActivity;
import com.pelbebex.gtmaster.adapter.CourseCommentAdapter;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.model.CourseDetailCommentModel;
import com.pelbebex.gtmaster.model.MyCommentBean;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.AppUtils;

import java.util.List;

public class CourseProfileHeaderView extends LinearLayout {
  private final static String TAG = CourseProfileHeaderView.class.getName();
  @BindView(R.id.bwv_web_container)
  BridgeWebView mWebView;
  @BindView(R.id.tv_more_comment)
  TextView tvMoreComment;
  @BindView(R.id.rv_container)
  RecyclerView mRecyclerView;
  @BindView(R.id.rl_comment_title)
  RelativeLayout rlCommentTitle;
  private Context context;
  private boolean isPaid;
  /**
   * Set only when renderComments receives a non-empty list, so whenever this is non-null it has at
   * least one entry.
   */
  private List<MyCommentBean> comments;
  private CourseCommentAdapter commentAdapter;
  private int courseId;
  /**
   * Created in init and disposed only by unsubscribePaySuccess.
   */
  private Disposable paySuccessDisposable;

  public CourseProfileHeaderView(Context context) {
    super(context);
    init(context);
  }

  public CourseProfileHeaderView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public CourseProfileHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    ButterKnife.bind(inflate(this.context, R.layout.custom_course_profile_header_view, this));
    // Subscribing here means an event can arrive before setData; unlockComments then finds no
    // adapter and does nothing.
    subscribePaySuccess();
  }

  // Called when the hosting fragment's view is destroyed.
  public void unsubscribePaySuccess() {
    // Calling this twice disposes the same subscription again, which RxJava treats as having no
    // further effect.
    if (paySuccessDisposable != null) {
      paySuccessDisposable.dispose();
    }
  }


  private void subscribePaySuccess() {
    // observeOn moves delivery to the main thread, which the adapter and RecyclerView updates
    // need; the posted Boolean itself is not examined.
    paySuccessDisposable = RxBus.getInstance().toObservable("paySuccess", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
      @Override
      public void accept(Boolean isSuccess) {
        unlockComments();
      }
    });
  }

  private void unlockComments() {
    if (commentAdapter != null && comments != null) {
      commentAdapter.setPaid(true);
      // Index 0 exists because comments is only assigned from a non-empty list; the first
      // comment's user id is overwritten with -1 before the redraw.
      comments.get(0).setUserId(-1);
      commentAdapter.notifyDataSetChanged();
    }
  }

  /**
   * isPaid has to be stored before renderComments runs, because that method passes it into the new
   * adapter.
   */
  public void setData(int courseId, CourseDetailCommentModel commentModel, boolean isPaid) {
    this.courseId = courseId;
    this.isPaid = isPaid;
    loadWebUrl(courseId);
    renderComments(commentModel);

  }

  @OnClick({R.id.tv_more_comment})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_more_comment:
        openMoreComments();
        break;
    }
  }

  private void openMoreComments() {
    Bundle bundle = new Bundle();
    // The next screen receives the course id under the key id.
    bundle.putInt("id", courseId);
    Navigator.startActivity(context, MoreCourseCommentActivity.class, bundle);
  }

  private void renderComments(CourseDetailCommentModel commentModel) {
    // A missing model, obj or res, or an empty list, hides both the comment title and the list.
    if (commentModel != null) {
      CourseDetailCommentModel.ObjBean objBean = commentModel.getObj();
      if (objBean != null) {
        CourseDetailCommentModel.ObjBean.ResBean resBean = objBean.getRes();
        if (resBean == null) {
          setCommentViewState(false);
        } else {
          // The more link follows the isMore flag whenever res exists, even when the list itself
          // turns out to be empty.
          setMoreCommentViewState(objBean.isIsMore());
          List<MyCommentBean> dataList = resBean.getList();
          if (AppUtils.isListEmpty(dataList)) {
            setCommentViewState(false);
          } else {
            setCommentViewState(true);
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            mRecyclerView.addItemDecoration(new LinearDividerDecoration(context, LinearLayoutManager.VERTICAL, 2));
            comments = dataList;
            // The adapter receives the same list object, so the edit made in unlockComments
            // appears after notifyDataSetChanged.
            commentAdapter = new CourseCommentAdapter(context, comments, isPaid);
            mRecyclerView.setAdapter(commentAdapter);
          }
        }
      } else {
        setCommentViewState(false);
      }
    } else {
      setCommentViewState(false);
    }
  }

  private void setMoreCommentViewState(boolean isShow) {
    tvMoreComment.setVisibility(isShow ? VISIBLE : GONE);
  }

  private void setCommentViewState(boolean isShow) {
    if (isShow) {
      mRecyclerView.setVisibility(VISIBLE);
      rlCommentTitle.setVisibility(VISIBLE);
    } else {
      mRecyclerView.setVisibility(GONE);
      rlCommentTitle.setVisibility(GONE);
    }
  }

  private void loadWebUrl(int courseId) {
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setUserAgentString(webSettings.getUserAgentString());
    webSettings.setBuiltInZoomControls(false);
    webSettings.setJavaScriptEnabled(true);
    // setMixedContentMode is only available from API 21.
    if (Build.VERSION.SDK_INT >= 21) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    // The address depends only on courseId, and each call to setData reloads the page.
    String webUrl = ApiUrls.courseContentUrl(courseId);
    Logger.log(TAG, "-------webUrl:" + webUrl);
    mWebView.loadUrl(webUrl);
  }
}
