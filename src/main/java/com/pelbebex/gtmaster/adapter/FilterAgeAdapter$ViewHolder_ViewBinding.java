/*
 * Binds a FilterAgeAdapter.ViewHolder's single label, tvAge, to the view with id tv_content in its
 * item view. unbind clears the label again and throws if it is called a second time.
 */
package com.pelbebex.gtmaster.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;

public class FilterAgeAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterAgeAdapter.ViewHolder target;

    @UiThread
    public FilterAgeAdapter$ViewHolder_ViewBinding(FilterAgeAdapter.ViewHolder target,
                                                        View source) {
        this.target = target;

        // Throws if tv_content is absent from source or is not a TextView.
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvAge'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FilterAgeAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAge = null;
    }
}
