/*
 * Binds the four view fields of MoreSearchResultActivity to the views with matching ids in the
 * source view. It fails at once if a view is missing or has the wrong type. unbind clears those
 * fields and then lets the base binding release its own. A second unbind throws
 * IllegalStateException, because the first one has already cleared the target reference.
 */
package com.pelbebex.gtmaster.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity_ViewBinding;
import com.pelbebex.gtmaster.view.SearchView;

public class MoreSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreSearchResultActivity target;

  @UiThread
  public MoreSearchResultActivity_ViewBinding(MoreSearchResultActivity target, View source) {
    // The base binding runs first, so fields inherited from BaseActivity are bound before the ones
    // here.
    super(target, source);

    this.target = target;

    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result_warning, "field 'mTvNoResult'", TextView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.custom_search_view, "field 'mSearchView'", SearchView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTotalCount = null;
    target.mTvNoResult = null;
    target.mSearchView = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
