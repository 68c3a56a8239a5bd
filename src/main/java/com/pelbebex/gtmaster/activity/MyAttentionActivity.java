/*
 * Hosts a MasterFragment under the title "我的关注" and passes the launch extras through unchanged as
 * the fragment's arguments. The fragment replaces whatever R.id.id_content holds. The commit
 * allows state loss, so it is not refused if the activity state has already been saved.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.home.MasterFragment;

public class MyAttentionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_frame_layout);
        // 绑定控制和模型元素
        ButterKnife.bind(this);

        setTitleBar(0, "我的关注");
        showMasterFragment();
    }

    private void showMasterFragment() {
        Bundle bundle = getIntent().getExtras();

        MasterFragment fragment = new MasterFragment();
        fragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.id_content, fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
