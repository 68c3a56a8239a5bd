/*
 * Hosts a NewReadFragment in the generic frame layout, under a title bar reading 阅读. The fragment
 * gets an isFromHome argument of true and is placed into id_content with commitAllowingStateLoss,
 * which does not throw if the activity's state was already saved.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.home.NewReadFragment;

public class NewReadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_frame_layout);
        ButterKnife.bind(this);
        setTitleBar(0, "阅读");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromHome", true);
        NewReadFragment readFragment = new NewReadFragment();
        readFragment.onVisible();
        readFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.id_content, readFragment);
        transaction.commitAllowingStateLoss();
    }
}
