/*
 * Binds UserCenterFragment's three view fields and routes clicks on the edit-info row to its
 * onClick, then undoes both in unbind. The row view is kept in a field only so that its listener
 * can be removed later.
 */
package com.pelbebex.gtmaster.fragment.home;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class UserCenterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserCenterFragment target;

  private View topEditView;

  @UiThread
  public UserCenterFragment_ViewBinding(final UserCenterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required, so a missing id or a mismatched view type throws at bind time.
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    topEditView = Utils.findRequiredView(source, R.id.rl_top_edit_info, "method 'onClick'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not open the editor twice.
    topEditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvUsername = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment.
    topEditView.setOnClickListener(null);
    topEditView = null;

    // Field cleanup runs first, and the base binding releases its own state last.
    super.unbind();
  }
}
