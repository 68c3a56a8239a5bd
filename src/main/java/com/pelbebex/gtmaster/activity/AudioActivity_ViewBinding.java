/*
 * Connects AudioActivity's fields to views of its inflated layout and routes clicks from seven
 * views to its onClick. The constructor lets the base binding run first, then resolves each field
 * by id with a class check. It then attaches one listener per click view and keeps those views for
 * later. unbind undoes this in reverse: it drops the target reference, nulls every field, detaches
 * the listeners and calls the base unbind last, and a second call throws.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;

/**
 * Binds the AudioActivity player, buy bar, comment bar and list views, and its seven click
 * sources to onClick.
 */
public class AudioActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from the constructor until unbind; null marks the binding as released.
   */
  private AudioActivity target;

  /**
   * Holds exactly the views that got a listener, in ids order, so unbind can remove them without
   * repeating the lookups.
   */
  private View[] clickViews;

  @UiThread
  public AudioActivity_ViewBinding(final AudioActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another class fails here at bind time rather than later; the
    // quoted text names the field in that failure.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.rlTopVideo = Utils.findRequiredViewAsType(source, R.id.rl_top_video, "field 'rlTopVideo'", RelativeLayout.class);
    target.ivSurfaceCover = Utils.findRequiredViewAsType(source, R.id.iv_surface_cover, "field 'ivSurfaceCover'", ImageView.class);
    target.ibPlayState = Utils.findRequiredViewAsType(source, R.id.iv_play_state, "field 'ibPlayState'", ImageView.class);
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", RelativeLayout.class);
    target.llBottomBuyRoot = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'llBottomBuyRoot'", LinearLayout.class);
    target.mBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mBtnBuy'", TextView.class);
    target.mBtnPrivilegeBuy = Utils.findRequiredViewAsType(source, R.id.tv_privilege_buy, "field 'mBtnPrivilegeBuy'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.tvCurPercent = Utils.findRequiredViewAsType(source, R.id.tv_cur_percent, "field 'tvCurPercent'", TextView.class);
    target.tvTotalPercent = Utils.findRequiredViewAsType(source, R.id.tv_total_percent, "field 'tvTotalPercent'", TextView.class);
    target.rlBottomComment = Utils.findRequiredViewAsType(source, R.id.rl_bottom_comment, "field 'rlBottomComment'", RelativeLayout.class);
    target.sbProcess = Utils.findRequiredViewAsType(source, R.id.sb_process, "field 'sbProcess'", SeekBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);

    // All seven sources go to the one onClick, which tells them apart by view id.
    int[] ids = {R.id.tv_buy, R.id.tv_privilege_buy, R.id.btn_comment, R.id.tv_submit, R.id.iv_full_screen,
        R.id.surfaceView, R.id.iv_play_state};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // Butter Knife's debouncing listener drops further clicks on any such listener until the
      // main thread runs its next posted task, so a double tap calls onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Calls the constructor's target, not the field, so it does not depend on this.target
          // after unbind; unbind detaches it anyway.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    AudioActivity target = this.target;
    // Nulling the field before clearing makes a second unbind throw here instead of writing to an
    // already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.rlTopVideo = null;
    target.ivSurfaceCover = null;
    target.ibPlayState = null;
    target.rlAudio = null;
    target.llBottomBuyRoot = null;
    target.mBtnBuy = null;
    target.mBtnPrivilegeBuy = null;
    target.tvSubmit = null;
    target.etContent = null;
    target.btnComment = null;
    target.tvCurPercent = null;
    target.tvTotalPercent = null;
    target.rlBottomComment = null;
    target.sbProcess = null;
    target.mRecyclerView = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // The base binding is released last, after this subclass's own fields and listeners.
    super.unbind();
  }
}
