/*
 * Connects a FilterMoreAdapter.ViewHolder's cover image, title and description fields to views
 * found by id in its item view, and nulls those three fields on unbind. The binding holds its
 * target until unbind, so a second unbind finds it null and throws IllegalStateException.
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

public class FilterMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
    private FilterMoreAdapter.ViewHolder target;

    @UiThread
    public FilterMoreAdapter$ViewHolder_ViewBinding(FilterMoreAdapter.ViewHolder target,
                                                    View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is missing or the view has a different
        // type.
        target.ivCovers = Utils.findRequiredViewAsType(source, R.id.iv_covers, "field 'ivCovers'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FilterMoreAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCovers = null;
        target.tvTitle = null;
        target.tvDescription = null;
    }
}
