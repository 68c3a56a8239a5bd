/*
 * Hosts one list fragment, chosen by the page type passed in the launch extras. onCreate reads the
 * type, the id and an optional title from the extras, and replaces the default title when one is
 * given. loadFragment then puts a fragment configured with the tag id into the content frame.
 * Without extras nothing is loaded.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.base.LazyFragment;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.fragment.discover.DiscoverChildFragment;
import com.pelbebex.gtmaster.fragment.read.ReadChildFragment;

public class TagActivity extends BaseActivity
{
    private static final String TAG = TagActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.general_frame_layout);
        ButterKnife.bind(this);

        setTitleBar(26, null);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            // Missing keys read as 0, which matches no case in loadFragment, so no fragment is
            // shown.
            int type = bundle.getInt("fromPageType");
            int id = bundle.getInt("id");
            String title = bundle.getString("title");
            Logger.log(TAG, "------fromPageType:" + type + " id:" + id + "  title:" + title);

            if(!TextUtils.isEmpty(title)) setMiddleTitle(title);

            loadFragment(type, id);
        }
    }

    private void loadFragment(int type, int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LazyFragment fragment = null;

        switch(type) {

            // Type 5 opens the read list filtered by the tag id; types 6, 7 and 8 share the
            // discover list, which also receives the type.
            case 5:
                fragment = new ReadChildFragment();
                ((ReadChildFragment)fragment).setTagId(id);
                break;

            case 6:
            case 7:
            case 8:
                fragment = new DiscoverChildFragment();
                ((DiscoverChildFragment)fragment).loadByTag(id, type);
                break;

            default:
                return;
        }
        // For any other type no fragment is loaded.
        transaction.replace(R.id.id_content, fragment);
        // Allowing state loss lets the commit proceed even after state was saved, though the
        // change can then be lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only logs; the new intent's extras are not read, so a relaunch with new extras keeps the
        // fragment already shown.
        Logger.log("------------onNewIntent------------------");
    }
}
