/*
 * Hosts a LabFragment in the shared frame layout under a fixed title bar, giving it the launching
 * intent's extras as arguments.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.lab.LabFragment;

public class LabActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.general_frame_layout);
		ButterKnife.bind(this);
		setTitleBar(0, "研究所");
		
		Bundle bundle = getIntent().getExtras();
		LabFragment fragment = new LabFragment();
		fragment.setArguments(bundle);
		// onVisible is called directly here, before the transaction below attaches the fragment to
		// the activity.
		fragment.onVisible();
		
    	FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.id_content, fragment);
        ft.commitAllowingStateLoss();
	}
}
