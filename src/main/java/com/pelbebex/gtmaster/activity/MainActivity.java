/*
 * Hosts the app's main screen: a content frame plus four bottom navigation buttons (home, read,
 * discover, user center). currentIndex holds the selected tab from 0 to 3, and
 * FragmentHelper.replaceFragment(index, this) puts that tab's content in place. A click maps the
 * button id to an index, then switchTab deselects the old button, selects the new one and replaces
 * the fragment. Only after that is currentIndex updated. The title bar's right action opens the
 * talent-application web page, after the same kind of login check.
 */
package com.pelbebex.gtmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.util.FragmentHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.NavigationButton;

public class MainActivity extends BaseActivity {
    @BindView(R.id.id_content)
    FrameLayout mFrameLayout;
    @BindView(R.id.navigation_home)
    NavigationButton mHomeView;
    @BindView(R.id.navigation_read)
    NavigationButton mSchoolView;
    @BindView(R.id.navigation_discover)
    NavigationButton mDiscoverView;

    @BindView(R.id.navigation_user_center)
    NavigationButton mUserCenterView;

    /**
     * Tab index: 0 home, 1 read, 2 discover, 3 user center. The same numbers are passed to
     * FragmentHelper.replaceFragment and setTabSelected.
     */
    private int currentIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the views exist. It also attaches the @OnClick
        // handler below.
        ButterKnife.bind(this);
        currentIndex = 0;
        initNavigationTabs();
        // Opens tab 0 to match currentIndex and the home button selected in initNavigationTabs.
        FragmentHelper.replaceFragment(0, this);
    }

    private void initNavigationTabs() {

        mHomeView.setText(getString(R.string.navigation_home));
        mSchoolView.setText(getString(R.string.navigation_read));
        mDiscoverView.setText(getString(R.string.navigation_discover));
        mUserCenterView.setText(getString(R.string.navigation_user_center));

        // Only home starts selected, which matches currentIndex 0. Each button gets its pair of
        // selected and unselected icons.
        mHomeView.setSelectedState(true, R.drawable.ic_home_selected, R.drawable.ic_bar_home_unselected);
        mSchoolView.setSelectedState(false, R.drawable.ic_home_knowlege_selected, R.drawable.ic_home_knowlege_normal);
        mDiscoverView.setSelectedState(false, R.drawable.ic_home_master_selected, R.drawable.ic_home_master_normal);
        mUserCenterView.setSelectedState(false, R.drawable.ic_bar_pro_selected, R.drawable.ic_bar_pro_unselected);
    }

    @OnClick({R.id.navigation_home, R.id.navigation_read, R.id.navigation_discover, R.id.navigation_user_center})
    public void onClick(View v) {
        // Falls back to 0 for an id that no case matches.
        int index = 0;
        switch (v.getId()) {
            case R.id.navigation_home:
                index = 0;
                break;
            case R.id.navigation_read:
                index = 1;
                break;
            case R.id.navigation_discover:
                index = 2;
                break;
            case R.id.navigation_user_center:
                // The user center tab switches only when ensureLoggedIn() returns true;
                // otherwise the tap is ignored.
                if (!ensureLoggedIn()) {
                    return;
                }
                index = 3;
                break;
        }
        // Tapping the tab that is already selected does nothing. With currentIndex 2, tapping
        // discover gives index 2, so nothing is redrawn.
        if (currentIndex != index) {
            switchTab(index);
            // Updated after switchTab because switchTab reads currentIndex to deselect the old
            // tab. Going from 1 to 3, read is deselected, user center is selected, and then
            // currentIndex becomes 3.
            currentIndex = index;
        }
    }

    private void switchTab(int index) {
        setTabSelected(false, currentIndex);
        setTabSelected(true, index);
        FragmentHelper.replaceFragment(index, this);
    }

    private void setTabSelected(boolean selected, int index) {

        // An index outside 0 to 3 matches no case, so no button changes.
        switch (index) {
            case 0:
                mHomeView.setSelectedState(selected, R.drawable.ic_home_selected, R.drawable.ic_bar_home_unselected);
                break;
            case 1:
                mSchoolView.setSelectedState(selected, R.drawable.ic_home_knowlege_selected, R.drawable.ic_home_knowlege_normal);
                break;

            case 2:
                mDiscoverView.setSelectedState(selected, R.drawable.ic_home_master_selected, R.drawable.ic_home_master_normal);
                break;

            case 3:
                mUserCenterView.setSelectedState(selected, R.drawable.ic_bar_pro_selected, R.drawable.ic_bar_pro_unselected);
                break;
        }
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // The web page opens only when UserSession.ensureLoggedIn returns true.
        if (UserSession.ensureLoggedIn(this)) {
            openTalentApply();
        }
    }

    private void openTalentApply() {
        Bundle bundle = new Bundle();
        // The target page's URL travels in the bundle under the key "webPageUrl".
        bundle.putString("webPageUrl", ApiUrls.talentApplyUrl);
        Navigator.startActivity(this, WebViewActivity.class, bundle);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this running activity only has its extras logged. The selected
        // tab stays the same.
        Bundle bundle = intent.getExtras();
        Logger.log(TAG, "---------bundle:" + bundle);
    }
}
