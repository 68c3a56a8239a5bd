/*
 * Looks up BaseActivity's title bar views, floating audio view and no-data stub by id under a
 * given root view, and clears them again on unbind. Each lookup is optional, so a layout without
 * one of these ids leaves that field null instead of failing. unbind works once: it drops the
 * stored target first, then nulls every field it set, and any later call throws.
 */
package com.pelbebex.gtmaster.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.view.AudioFloatView;

public class BaseActivity_ViewBinding implements Unbinder {
    private BaseActivity target;

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this.target = target;
        target.mRlRoot = Utils.findOptionalViewAsType(source, R.id.title_bar, "field 'mRlRoot'", RelativeLayout.class);
        target.mRlLeftRoot = Utils.findOptionalViewAsType(source, R.id.title_bar_left, "field 'mRlLeftRoot'", RelativeLayout.class);
        target.mIbLeftIcon = Utils.findOptionalViewAsType(source, R.id.ib_left, "field 'mIbLeftIcon'", ImageButton.class);
        target.mTvMiddleText = Utils.findOptionalViewAsType(source, R.id.tv_middle_title, "field 'mTvMiddleText'", TextView.class);
        target.mIvHomeLogo = Utils.findOptionalViewAsType(source, R.id.iv_home_logo, "field 'mIvHomeLogo'", ImageView.class);
        target.mRlRightRoot = Utils.findOptionalViewAsType(source, R.id.title_bar_right, "field 'mRlRightRoot'", RelativeLayout.class);
        target.mIbRightIcon = Utils.findOptionalViewAsType(source, R.id.ib_right, "field 'mIbRightIcon'", ImageButton.class);
        target.mTvRightText = Utils.findOptionalViewAsType(source, R.id.tv_right_text, "field 'mTvRightText'", TextView.class);
        target.mAudioFloatView = Utils.findOptionalViewAsType(source, R.id.custom_audio_view, "field 'mAudioFloatView'", AudioFloatView.class);
        target.noDataViewStub = Utils.findOptionalViewAsType(source, R.id.vs_no_data_view, "field 'noDataViewStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseActivity target = this.target;
        // The target is cleared before the fields, so a second call sees null and throws instead
        // of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlRoot = null;
        target.mRlLeftRoot = null;
        target.mIbLeftIcon = null;
        target.mTvMiddleText = null;
        target.mIvHomeLogo = null;
        target.mRlRightRoot = null;
        target.mIbRightIcon = null;
        target.mTvRightText = null;
        target.mAudioFloatView = null;
        target.noDataViewStub = null;
    }
}
