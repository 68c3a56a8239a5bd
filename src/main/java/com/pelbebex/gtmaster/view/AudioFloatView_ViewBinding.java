/*
 * Connects AudioFloatView's two image fields to views found by id in a source view. Taps on the
 * play-state icon go through a debouncing listener to the view's onClick. unbind clears the fields
 * and that listener, and may run only once.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class AudioFloatView_ViewBinding implements Unbinder {
  private AudioFloatView target;

  private View playStateView;

  @UiThread
  public AudioFloatView_ViewBinding(AudioFloatView target, View source) {
    this.target = target;

    // The quoted strings name the field and method for the error raised when a required id is
    // missing.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_audio_cover, "field 'mIvCover'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'mIvPlayState' and method 'onClick'");
    target.mIvPlayState = Utils.castView(view, R.id.iv_play_state, "field 'mIvPlayState'", ImageView.class);
    // Kept only so that unbind can remove the click listener from this view.
    playStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioFloatView target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mIvPlayState = null;

    playStateView.setOnClickListener(null);
    playStateView = null;
  }
}
