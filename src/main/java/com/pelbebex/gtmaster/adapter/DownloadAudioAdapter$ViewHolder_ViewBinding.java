/*
 * Fills the four view fields of a DownloadAudioAdapter.ViewHolder from its item view when
 * ButterKnife.bind runs in the holder's constructor, and nulls them again in unbind. Each id is
 * looked up once; a missing view or a wrong type throws, with the quoted field name in the
 * message.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class DownloadAudioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownloadAudioAdapter.ViewHolder target;

  @UiThread
  public DownloadAudioAdapter$ViewHolder_ViewBinding(DownloadAudioAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvAudioName = Utils.findRequiredViewAsType(source, R.id.tv_audio_name, "field 'tvAudioName'", TextView.class);
    target.tvTimeLen = Utils.findRequiredViewAsType(source, R.id.tv_time_length, "field 'tvTimeLen'", TextView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_file_len, "field 'tvLength'", TextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadAudioAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAudioName = null;
    target.tvTimeLen = null;
    target.tvLength = null;
    target.ivDelete = null;
  }
}
