/*
 * Places a ReadFragment with no arguments into the generic frame layout's id_content container,
 * under a 阅读 title bar. The transaction uses commitAllowingStateLoss, so it does not throw if
 * state has already been saved.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.home.ReadFragment;

public class ReadActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_frame_layout);
        ButterKnife.bind(this);
        setTitleBar(0, "阅读");
        ReadFragment readFragment = new ReadFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.id_content, readFragment);
        transaction.commitAllowingStateLoss();
    }
}
