package com.pelbebex.gtmaster.util;

import android.support.v4.app.FragmentActivity;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.FragmentFactory;

/**
 * Shows the main tabs' fragments.
 */
public class FragmentHelper {

    /**
     * Puts a new fragment for tab index into the activity's R.id.id_content.
     */
    public static void replaceFragment(int index, FragmentActivity activity) {
        // Each call builds a new fragment, so the previous tab's state is dropped.
        // commitAllowingStateLoss avoids the exception after onSaveInstanceState, but then the
        // switch can be lost on restore.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.id_content, FragmentFactory.createMainFragment(index))
                .commitAllowingStateLoss();
    }
}
