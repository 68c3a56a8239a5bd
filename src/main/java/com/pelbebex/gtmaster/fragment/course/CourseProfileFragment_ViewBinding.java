/*
 * Binds CourseProfileFragment's list for ButterKnife: the constructor looks up the required
 * rv_container view as a RecyclerView and stores it in the fragment, and unbind clears that field
 * again.
 */
package com.pelbebex.gtmaster.fragment.course;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseFragment_ViewBinding;

public class CourseProfileFragment_ViewBinding extends BaseFragment_ViewBinding {

    private CourseProfileFragment target;

    @UiThread
    public CourseProfileFragment_ViewBinding(CourseProfileFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_container, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CourseProfileFragment target = this.target;
        // A second unbind is rejected, since target is nulled by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;

        super.unbind();
    }

}
