/*
 * Finds the keyword TextView by id in a keyword history row, stores it in the holder, and nulls it
 * again on unbind.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class KeywordHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private KeywordHistoryAdapter.ViewHolder target;

  @UiThread
  public KeywordHistoryAdapter$ViewHolder_ViewBinding(KeywordHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_keyword = Utils.findRequiredViewAsType(source, R.id.tv_keyword, "field 'tv_keyword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordHistoryAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_keyword = null;
  }
}
