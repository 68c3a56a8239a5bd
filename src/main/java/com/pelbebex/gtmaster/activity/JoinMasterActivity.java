/*
 * Sets up a screen on the shared frame layout with a fixed title bar, then reads optional intent
 * extras, logs them, and replaces the middle title only when a non-empty "title" extra is present.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.Logger;

public class JoinMasterActivity extends BaseActivity {

	private static final String logTag = JoinMasterActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.general_frame_layout);
		ButterKnife.bind(this);
		setTitleBar(26, "达人入驻");
		
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			// getInt returns 0 for an absent key, so a missing fromPageType or id is logged as 0.
			int fromPageType = bundle.getInt("fromPageType");
			int id = bundle.getInt("id");
			String title = bundle.getString("title");
			Logger.log(logTag, "------fromPageType:"+fromPageType+" id:"+id+"  title:"+title);
			if(!TextUtils.isEmpty(title)){
				setMiddleTitle(title);
			}
		}
	}
}
