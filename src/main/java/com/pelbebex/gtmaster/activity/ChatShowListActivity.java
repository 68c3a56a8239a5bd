/*
 * Hosts a single ChatShowListFragment in a plain frame layout. onCreate sets the layout and the
 * title, then showListFragment passes the launching intent's extras to the fragment as its
 * arguments and swaps it into the content container.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.chatshow.ChatShowListFragment;

public class ChatShowListActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general_frame_layout);
		ButterKnife.bind(this);
		setTitleBar(0, "访谈");
		showListFragment();
	}
	
	private void showListFragment()
	{
		Bundle data = getIntent().getExtras();
		
		ChatShowListFragment contentFragment = new ChatShowListFragment();
		contentFragment.setArguments(data);
		contentFragment.markVisible();
		
		FragmentManager supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
		fragmentTransaction.replace(R.id.id_content, contentFragment);
		// commitAllowingStateLoss lets the replace go through even after the activity state has
		// been saved, at the cost of the transaction being lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}
}
