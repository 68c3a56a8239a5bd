/*
 * Hosts a course list: it sets up the title bar and places a list fragment into the frame
 * container. The launching intent's extras are passed to the fragment unchanged as its arguments,
 * and these are null if none were sent.
 */
package com.pelbebex.gtmaster.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.home.CourseListFragment;

public class CourseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_frame_layout);
        ButterKnife.bind(this);
        setTitleBar(0, "\u6211\u8d2d\u4e70\u7684\u8bfe\u7a0b");

        Bundle bundle = getIntent().getExtras();
        CourseListFragment fragment = new CourseListFragment();
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.id_content, fragment);
        // Allowing state loss lets the commit go through even after the state has been saved. The
        // fragment is replaced again on the next onCreate anyway.
        ft.commitAllowingStateLoss();
    }
}
