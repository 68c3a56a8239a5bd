/*
 * Hosts a KnowledgeFragment in the shared frame layout, handing the launching intent's extras to
 * the fragment unchanged as its arguments.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.home.KnowledgeFragment;

public class KnowledgeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.general_frame_layout);
		ButterKnife.bind(this);
		
		// getExtras returns null when the intent has no extras, and the fragment then gets null
		// arguments.
		Bundle bundle = getIntent().getExtras();
		KnowledgeFragment fragment = new KnowledgeFragment();
		fragment.setArguments(bundle);
        
    	FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.id_content, fragment);
        // commitAllowingStateLoss does not throw if the activity's state was already saved; the
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
	}
}
