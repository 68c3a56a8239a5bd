/*
 * Shows a login screen with two tabs, password login and faster login, that switch between two
 * fragments in one container and swap the banner images drawn at the top of the root layout.
 * onCreate makes the system bars transparent on API 21 and up, inflates the layout, and places the
 * password fragment in the container. It then simulates a click on the password tab. Each tab
 * click builds one fragment transaction: it hides the other fragment, then adds or shows the
 * chosen one. It also removes every tagged banner view and adds the set for that tab. The fragment
 * fields and the string tags are the only state shared between clicks.
 */
package com.pelbebex.gtmaster.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.base.BaseActivity;
import com.pelbebex.gtmaster.fragment.FasterLoginFragment;
import com.pelbebex.gtmaster.fragment.PasswordLoginFragment;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private PasswordLoginFragment passwordLoginFragment;
    private FasterLoginFragment fasterLoginFragment;

    private FragmentManager fragmentManager;
    private Fragment currentFragment;

    private TextView passwordLoginTab;
    private TextView fasterLoginTab;
    /**
     * Parent of the banner ImageViews, which are created in code and found again only by their
     * tags.
     */
    private RelativeLayout loginRootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // Together with the layout flags and the transparent bar colors, this lets the content
            // draw behind the status and navigation bars. Setting the bar colors takes effect only
            // when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_login_layout);
        initViews();
        passwordLoginFragment = new PasswordLoginFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.login_layout, passwordLoginFragment);
        // commitAllowingStateLoss commits even after the activity's state has been saved, at the
        // cost of the change possibly being lost if the state is restored.
        transaction.commitAllowingStateLoss();
        // performClick runs onClick right away. Because passwordLoginFragment already exists, that
        // click takes the show branch and draws the password banners. Its transaction is queued
        // after the replace above, so the show happens after the fragment is placed.
        passwordLoginTab.performClick();
    }

    private void initViews() {
        passwordLoginTab = (TextView) findViewById(R.id.password_login_tab);
        fasterLoginTab = (TextView) findViewById(R.id.faster_login_tab);
        loginRootView = (RelativeLayout) findViewById(R.id.login_root_view);
        passwordLoginTab.setOnClickListener(this);
        fasterLoginTab.setOnClickListener(this);
    }

    /**
     * The null check matters on the first tab switch, when the other fragment has not been created
     * yet.
     */
    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        if (null != fragment) {
            transaction.hide(fragment);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click gets a new transaction, committed at the end of the method even when the id
        // matches no tab.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        switch (v.getId()) {
            case R.id.password_login_tab:
                hideFragment(fasterLoginFragment, transaction);
                // The fragment is created and added only the first time. Later clicks show the
                // existing instance, so its state survives tab switches. currentFragment is set
                // only on that show path.
                if (null == passwordLoginFragment) {
                    passwordLoginFragment = new PasswordLoginFragment();
                    transaction.add(R.id.login_layout, passwordLoginFragment);
                } else {
                    currentFragment = passwordLoginFragment;
                    transaction.show(passwordLoginFragment);
                }

                // All four tagged banners are removed whichever tab is chosen. Repeated clicks on
                // the same tab therefore replace the images instead of stacking duplicates.
                ImageView topView = (ImageView) loginRootView.findViewWithTag("TOP_VIEW");
                if (null != topView) {
                    loginRootView.removeView(topView);
                }
                View fasterPic = loginRootView.findViewWithTag("FASTER_IMAGE_VIEW");
                if (null != fasterPic) {
                    loginRootView.removeView(fasterPic);
                }
                View fasterPicMiddle = loginRootView.findViewWithTag("FASTER_IMAGE_VIEW_MIDDLE");
                if (null != fasterPicMiddle) {
                    loginRootView.removeView(fasterPicMiddle);
                }
                ImageView passwordView = (ImageView) loginRootView.findViewWithTag("PASSWORD_IMAGE_VIEW");
                if (null != passwordView) {
                    loginRootView.removeView(passwordView);
                }

                // The banners are added in drawing order. Later RelativeLayout children draw on
                // top, so TOP_VIEW goes last and sits above the bar image.
                ImageView passwordLoginPic = new ImageView(this);
                passwordLoginPic.setScaleType(ImageView.ScaleType.FIT_XY);
                passwordLoginPic.setTag("PASSWORD_IMAGE_VIEW");
                passwordLoginPic.setImageResource(R.drawable.top_banner_bar);
                loginRootView.addView(passwordLoginPic, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView topimView = new ImageView(this);
                topimView.setTag("TOP_VIEW");
                topimView.setImageResource(R.drawable.login_banner);
                topimView.setScaleType(ImageView.ScaleType.FIT_XY);
                loginRootView.addView(topimView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case R.id.faster_login_tab:
                hideFragment(passwordLoginFragment, transaction);
                if (null == fasterLoginFragment) {
                    fasterLoginFragment = new FasterLoginFragment();
                    transaction.add(R.id.login_layout, fasterLoginFragment);
                } else {
                    currentFragment = fasterLoginFragment;
                    transaction.show(fasterLoginFragment);
                }

                // These variables were declared in the first case. A switch shares one scope, so
                // the names are reused here without a new declaration.
                topView = (ImageView) loginRootView.findViewWithTag("TOP_VIEW");
                if (null != topView) {
                    loginRootView.removeView(topView);
                }
                passwordView = (ImageView) loginRootView.findViewWithTag("PASSWORD_IMAGE_VIEW");
                if (null != passwordView) {
                    loginRootView.removeView(passwordView);
                }
                fasterPic = (ImageView) loginRootView.findViewWithTag("FASTER_IMAGE_VIEW");
                if (null != fasterPic) {
                    loginRootView.removeView(fasterPic);
                }
                fasterPicMiddle = loginRootView.findViewWithTag("FASTER_IMAGE_VIEW_MIDDLE");
                if (null != fasterPicMiddle) {
                    loginRootView.removeView(fasterPicMiddle);
                }

                // The faster tab stacks three layers: the faster bar, a middle bar, and the same
                // TOP_VIEW banner on top.
                ImageView fasterloginPic = new ImageView(this);
                fasterloginPic.setTag("FASTER_IMAGE_VIEW");
                fasterloginPic.setScaleType(ImageView.ScaleType.FIT_XY);
                fasterloginPic.setImageResource(R.drawable.top_banner_bar_faster);
                loginRootView.addView(fasterloginPic, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ImageView middlefasterPic = new ImageView(this);
                middlefasterPic.setTag("FASTER_IMAGE_VIEW_MIDDLE");
                middlefasterPic.setImageResource(R.drawable.top_banner_bar_middle);
                middlefasterPic.setScaleType(ImageView.ScaleType.FIT_XY);
                loginRootView.addView(middlefasterPic, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                topimView = new ImageView(this);
                topimView.setTag("TOP_VIEW");
                topimView.setImageResource(R.drawable.login_banner);
                topimView.setScaleType(ImageView.ScaleType.FIT_XY);
                loginRootView.addView(topimView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            default:
                break;
        }
        transaction.commitAllowingStateLoss();

    }

}
