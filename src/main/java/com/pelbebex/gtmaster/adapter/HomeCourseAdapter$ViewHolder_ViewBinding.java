/*
 * Links a HomeCourseAdapter.ViewHolder's cover image, category text and description text to the
 * views with matching ids in its item view, and releases them in unbind. unbind drops the target
 * before nulling the fields, so calling it twice throws IllegalStateException.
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

public class HomeCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeCourseAdapter.ViewHolder target;

    @UiThread
    public HomeCourseAdapter$ViewHolder_ViewBinding(HomeCourseAdapter.ViewHolder target,
                                                        View source) {
        this.target = target;

        // Throws with the field named when the id is not found in source or the view is not of the
        // expected type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeCourseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvType = null;
        target.tvDescription = null;
    }
}
