/*
 * Connects a HomeHeaderView to the views of its inflated layout and routes their clicks to its
 * onClick. The constructor looks up each view by id and stores it in the target's field where one
 * exists. It gives eight views a debouncing click listener that forwards to target.onClick, and
 * keeps its own references to those eight so unbind can detach their listeners. unbind clears the
 * target's fields and the listeners and may run only once.
 */
package com.pelbebex.gtmaster.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pelbebex.gtmaster.R;

public class HomeHeaderView_ViewBinding implements Unbinder {
    private HomeHeaderView target;

    /**
     * These references exist only so unbind can remove the click listeners. The four tv_ views
     * have no field in the target at all.
     */
    private View moreCourseView;
    private View moreLabView;
    private View moreChatView;
    private View moreReadView;
    private View tvCourse;
    private View tvChatView;
    private View tvHomeNewRead;
    private View tvLab;

    @UiThread
    public HomeHeaderView_ViewBinding(HomeHeaderView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a required id is missing or has the wrong type, so
        // the layout must contain every required id bound here.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mBanner'", ConvenientBanner.class);
        target.mTopLineView = Utils.findRequiredViewAsType(source, R.id.custom_top_line_view, "field 'mTopLineView'", TopLineView.class);
        View view;
        // Calling findRequiredView and then castView lets one lookup serve both the field and the
        // click listener.
        view = Utils.findRequiredView(source, R.id.more_course_view, "field 'mMoreCourseView' and method 'onClick'");
        target.mMoreCourseView = Utils.castView(view, R.id.more_course_view, "field 'mMoreCourseView'", MoreView.class);
        moreCourseView = view;
        // DebouncingOnClickListener drops further clicks until its posted reset runs, so a quick
        // double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor parameter, so the listener keeps calling that
                // view even after unbind clears this.target. Only removing the listener in unbind
                // stops it.
                target.onClick(p0);
            }
        });
        target.mCourseRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'mCourseRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.more_lab_view, "field 'mMoreLabView' and method 'onClick'");
        target.mMoreLabView = Utils.castView(view, R.id.more_lab_view, "field 'mMoreLabView'", MoreView.class);
        moreLabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mResearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_research, "field 'mResearchRecyclerView'", RecyclerView.class);

        view = Utils.findRequiredView(source, R.id.more_chat_view, "field 'mMoreChatView' and method 'onClick'");
        target.mMoreChatView = Utils.castView(view, R.id.more_chat_view, "field 'mMoreChatView'", MoreView.class);
        moreChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mChatShowRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_chat_show, "field 'mChatShowRecyclerView'", RecyclerView.class);
        // ll_subject_root is looked up optionally and left null when the layout lacks it, matching
        // the @Nullable field.
        target.mSubjectRootView = Utils.findOptionalViewAsType(source, R.id.ll_subject_root, "field 'mSubjectRootView'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.more_read_view, "field 'mMoreReadView' and method 'onClick'");
        target.mMoreReadView = Utils.castView(view, R.id.more_read_view, "field 'mMoreReadView'", MoreView.class);
        moreReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // tv_course, tv_chat_view, tv_home_new_read and tv_lab are bound only for clicks and have
        // no field in HomeHeaderView.
        view = Utils.findRequiredView(source, R.id.tv_course, "method 'onClick'");
        tvCourse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_chat_view, "method 'onClick'");
        tvChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home_new_read, "method 'onClick'");
        tvHomeNewRead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lab, "method 'onClick'");
        tvLab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeHeaderView target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The target's fields and the listener views are cleared separately, because the listener
        // views are held here and not in the target.
        target.mBanner = null;
        target.mTopLineView = null;
        target.mMoreCourseView = null;
        target.mCourseRecyclerView = null;
        target.mMoreLabView = null;
        target.mResearchRecyclerView = null;
        target.mMoreChatView = null;
        target.mChatShowRecyclerView = null;
        target.mSubjectRootView = null;
        target.mMoreReadView = null;

        // Removing each listener stops clicks from reaching the target after unbind.
        moreCourseView.setOnClickListener(null);
        moreCourseView = null;
        moreLabView.setOnClickListener(null);
        moreLabView = null;
        moreChatView.setOnClickListener(null);
        moreChatView = null;
        moreReadView.setOnClickListener(null);
        moreReadView = null;
        tvCourse.setOnClickListener(null);
        tvCourse = null;
        tvChatView.setOnClickListener(null);
        tvChatView = null;
        tvHomeNewRead.setOnClickListener(null);
        tvHomeNewRead = null;
        tvLab.setOnClickListener(null);
        tvLab = null;
    }
}
