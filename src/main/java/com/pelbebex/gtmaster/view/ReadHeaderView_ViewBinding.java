/*
 * Binding for ReadHeaderView. The constructor assigns the title, large picture and content views
 * found by id in source to the target's fields; unbind sets them back to null and releases the
 * target.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class ReadHeaderView_ViewBinding implements Unbinder {
  private ReadHeaderView target;

  @UiThread
  public ReadHeaderView_ViewBinding(ReadHeaderView target, View source) {
    this.target = target;

    // Each lookup throws if its view is absent or of the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBigPicture = Utils.findRequiredViewAsType(source, R.id.iv_big_picture, "field 'ivBigPicture'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHeaderView target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBigPicture = null;
    target.tvContent = null;
  }
}
