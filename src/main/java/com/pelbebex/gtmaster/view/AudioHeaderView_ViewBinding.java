/*
 * Wires an AudioHeaderView to the views inside its layout and later releases them. The constructor
 * looks up each view by resource id in the source hierarchy and assigns it to the matching field
 * on the target. For six clickable views it also installs a listener that forwards every tap to
 * the target's single onClick method. Those six views are kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once, and it clears both the target's
 * fields and the stored views.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.pelbebex.gtmaster.R;

public class AudioHeaderView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects a second
   * call.
   */
  private AudioHeaderView target;

  /**
   * Kept only so unbind can remove the click listener attached to this view; the other View fields
   * below follow the same pattern.
   */
  private View rlPersonView;

  private View ibPlayStateView;

  private View ibLastAudioView;

  private View ibNextAudioView;

  private View ibCourseListView;

  private View tvDownloadStateView;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong type makes the required lookups
   * throw, so the layout must contain every id used here with the expected class.
   */
  @UiThread
  public AudioHeaderView_ViewBinding(AudioHeaderView target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which needs a cast field on the target, a
    // stored copy here and a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSmallCover = Utils.findRequiredViewAsType(source, R.id.iv_small_cover, "field 'ivSmallCover'", ImageView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    // Clickable views are found as plain Views first so the same reference can be cast into the
    // target field, stored locally and given a listener; the description string only feeds the
    // lookup's error message.
    view = Utils.findRequiredView(source, R.id.rl_person, "field 'rlPerson' and method 'onClick'");
    target.rlPerson = Utils.castView(view, R.id.rl_person, "field 'rlPerson'", RelativeLayout.class);
    rlPersonView = view;
    // The debouncing listener collapses rapid repeated taps into one call, and the target tells
    // the six sources apart by view id inside its onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCurPercent = Utils.findRequiredViewAsType(source, R.id.tv_cur_percent, "field 'tvCurPercent'", TextView.class);
    target.tvTotalPercent = Utils.findRequiredViewAsType(source, R.id.tv_total_percent, "field 'tvTotalPercent'", TextView.class);
    target.sbProcess = Utils.findRequiredViewAsType(source, R.id.sb_process, "field 'sbProcess'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.ib_play_state, "field 'ibPlayState' and method 'onClick'");
    target.ibPlayState = Utils.castView(view, R.id.ib_play_state, "field 'ibPlayState'", ImageButton.class);
    ibPlayStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_last_audio, "field 'ibLastAudio' and method 'onClick'");
    target.ibLastAudio = Utils.castView(view, R.id.ib_last_audio, "field 'ibLastAudio'", ImageButton.class);
    ibLastAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_next_audio, "field 'ibNextAudio' and method 'onClick'");
    target.ibNextAudio = Utils.castView(view, R.id.ib_next_audio, "field 'ibNextAudio'", ImageButton.class);
    ibNextAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_course_list, "field 'ibCourseList' and method 'onClick'");
    target.ibCourseList = Utils.castView(view, R.id.ib_course_list, "field 'ibCourseList'", ImageButton.class);
    ibCourseListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_state, "field 'tvDownloadState' and method 'onClick'");
    target.tvDownloadState = Utils.castView(view, R.id.tv_download_state, "field 'tvDownloadState'", TextView.class);
    tvDownloadStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views, including the web container, only need the field assignment and nothing
    // is stored for unbind.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.bwv_web_container, "field 'mWebView'", BridgeWebView.class);
    target.tvCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_comment_title, "field 'tvCommentTitle'", TextView.class);
  }

  /**
   * Releases the binding; a second call throws IllegalStateException instead of repeating the
   * work.
   */
  @Override
  @CallSuper
  public void unbind() {
    AudioHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails the check above rather than touching fields that are
    // already null.
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivSmallCover = null;
    target.ivRightArrow = null;
    target.tvPersonName = null;
    target.rlPerson = null;
    target.tvCurPercent = null;
    target.tvTotalPercent = null;
    target.sbProcess = null;
    target.ibPlayState = null;
    target.ibLastAudio = null;
    target.ibNextAudio = null;
    target.ibCourseList = null;
    target.tvDownloadState = null;
    target.mWebView = null;
    target.tvCommentTitle = null;

    // Detaching the listeners drops their references to the target, so these views no longer reach
    // the header after unbinding.
    rlPersonView.setOnClickListener(null);
    rlPersonView = null;
    ibPlayStateView.setOnClickListener(null);
    ibPlayStateView = null;
    ibLastAudioView.setOnClickListener(null);
    ibLastAudioView = null;
    ibNextAudioView.setOnClickListener(null);
    ibNextAudioView = null;
    ibCourseListView.setOnClickListener(null);
    ibCourseListView = null;
    tvDownloadStateView.setOnClickListener(null);
    tvDownloadStateView = null;
  }
}
