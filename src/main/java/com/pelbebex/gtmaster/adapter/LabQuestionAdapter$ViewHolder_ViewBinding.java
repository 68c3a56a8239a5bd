/*
 * Finds the six views of a lab answer row by id, stores them in the holder, and nulls all of them
 * on unbind. The content root is looked up under the id rl_content_root but stored in rlContent.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class LabQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LabQuestionAdapter.ViewHolder target;

  @UiThread
  public LabQuestionAdapter$ViewHolder_ViewBinding(LabQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another widget type, so binding fails when
    // the layout changes.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content_root, "field 'rlContent'", RelativeLayout.class);
    target.ivAuthorCover = Utils.findRequiredViewAsType(source, R.id.iv_author_cover, "field 'ivAuthorCover'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'tvAuthorName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivExpendState = Utils.findRequiredViewAsType(source, R.id.iv_expend_state, "field 'ivExpendState'", ImageView.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabQuestionAdapter.ViewHolder target = this.target;
    // Unbind can run only once per binding; the second call sees a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivAuthorCover = null;
    target.tvAuthorName = null;
    target.tvContent = null;
    target.ivExpendState = null;
    target.tv_fav = null;
  }
}
