/*
 * Wires the six views of a DownloadCourseAdapter.ViewHolder from its item view and later detaches
 * them. The constructor looks up each view by id and checked type and fails if one is absent or of
 * the wrong class. unbind nulls the same fields and works only once per binding, because it drops
 * its target first.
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

public class DownloadCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. unbind sets it to null, so a second unbind is refused with
     * IllegalStateException.
     */
    private DownloadCourseAdapter.ViewHolder target;

    @UiThread
    public DownloadCourseAdapter$ViewHolder_ViewBinding(DownloadCourseAdapter.ViewHolder target,
                                                        View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view found is not of the given type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
        target.tvCourseDes = Utils.findRequiredViewAsType(source, R.id.tv_course_des, "field 'tvCourseDes'", TextView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DownloadCourseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCover = null;
        target.tvType = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvCourseDes = null;
        target.ivDelete = null;
    }
}
