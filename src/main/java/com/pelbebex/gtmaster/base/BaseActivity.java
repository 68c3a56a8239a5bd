/*
 * Base screen for subclasses. It registers with ActivityStack from onCreate until onDestroy, and
 * reports resume and pause to an analytics agent. It also drives a shared title bar whose views
 * BaseActivity_ViewBinding binds into the nullable fields. setTitleBar stores a page type that
 * later decides both which title parts show and whether the left section goes back. The back key
 * runs through handleBack; on MainActivity, ActivityStack.clearAll is reached only after two
 * presses within two seconds, tracked by a flag on the application object and a Timer.
 */
package com.pelbebex.gtmaster.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.MainActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.util.CookieHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.NetworkUtils;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.UserSession;
import com.pelbebex.gtmaster.view.AudioFloatView;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

public class BaseActivity extends AppCompatActivity {
    /**
     * Built from this class, not the subclass, so every subclass logs under the same tag.
     */
    protected static final String TAG = BaseActivity.class.getName();
    protected final int DEFAULT_PAGE_SIZE = 10;
    /**
     * These values match cases 1, 2 and 3 of setTitleBar, where 1 hides the whole bar, 2 shows it
     * without left and right sections, and 3 adds the right-hand join text.
     */
    protected final int PAGE_TYPE_TITLE_BACK = 2;
    protected final int PAGE_TYPE_TITLE_ONLY = 1;
    protected final int PAGE_TYPE_TITLE_RIGHT = 3;
    /**
     * The binding leaves any of these fields null when the layout lacks its id; only the audio
     * view and the no-data stub are null-checked before use.
     */
    @Nullable
    @BindView(R.id.custom_audio_view)
    public AudioFloatView mAudioFloatView;
    @Nullable
    @BindView(R.id.ib_left)
    public ImageButton mIbLeftIcon;
    @Nullable
    @BindView(R.id.ib_right)
    public ImageButton mIbRightIcon;
    @Nullable
    @BindView(R.id.iv_home_logo)
    public ImageView mIvHomeLogo;
    @Nullable
    @BindView(R.id.title_bar_left)
    public RelativeLayout mRlLeftRoot;
    @Nullable
    @BindView(R.id.title_bar_right)
    public RelativeLayout mRlRightRoot;
    @Nullable
    @BindView(R.id.title_bar)
    public RelativeLayout mRlRoot;
    @Nullable
    @BindView(R.id.tv_middle_title)
    public TextView mTvMiddleText;
    @Nullable
    @BindView(R.id.tv_right_text)
    public TextView mTvRightText;
    /**
     * Last value passed to setTitleBar; onLeftClick reads it to decide whether to go back.
     */
    private int pageType;
    public int currentPosition;
    /**
     * exitTask clears the application's exit flag after the first back press on the main screen;
     * exitTimer runs it, and both are cancelled and dropped in onDestroy.
     */
    private TimerTask exitTask = null;
    private Timer exitTimer = new Timer();
    protected int pageStartIndex = 1;
    protected int totalItemCount;
    @Nullable
    @BindView(R.id.vs_no_data_view)
    ViewStub noDataViewStub;
    /**
     * Cached result of inflating noDataViewStub; a ViewStub inflates only once, so later calls
     * reuse this view.
     */
    View noDataView;

    protected int loadState;
    protected boolean isLoading;
    protected int loadedItemCount;
    protected int totalPage;

    public BaseActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().push(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
        showAudioFloat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().popActivity(this);
        // Cancels any pending flag reset so its TimerTask cannot run after this activity is gone.
        releaseTimers();
        ToastUtil.reset();
        hideAudioFloat();
    }


    /**
     * Applies a page type, then sets the middle text and wires the left and right sections to
     * onLeftClick and onRightClick. Each case changes only the views it names; unknown types fall
     * to the default, which shows the left icon. A null or empty title keeps the current text. The
     * title views are used without null checks, so the layout must contain them.
     */
    public void setTitleBar(int pageType, CharSequence title) {
        this.pageType = pageType;

        switch (pageType) {
            case 1:
            case 4:
                setTitleBarVisible(false);
                break;
            case 2:
                setTitleBarVisible(true);
                setLeftVisible(false);
                setRightRootVisible(false);
                break;
            case 3:
                showRightJoinText();
                break;
            case 5:
                mRlRightRoot.setVisibility(View.GONE);
                break;
            case 6:
            case 14:
                mIbRightIcon.setImageResource(R.drawable.ic_share);
                mIbRightIcon.setVisibility(View.VISIBLE);
                break;
            case 30:
                mIbLeftIcon.setVisibility(View.GONE);
                break;
            default:
                mIbLeftIcon.setVisibility(View.VISIBLE);
                break;
        }

        if (!TextUtils.isEmpty(title))
            mTvMiddleText.setText(title);

        mRlLeftRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClick();
            }
        });
        mRlRightRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClick();
            }
        });
    }

    /**
     * Shows the bar and the right section with a fixed label but no left section; it does nothing
     * unless the stored page type is 3, which setTitleBar has already set.
     */
    private void showRightJoinText() {
        if (this.pageType == 3) {
            setTitleBarVisible(true);
            setLeftVisible(false);
            setRightRootVisible(true);
            setRightTextVisible(true);
            mTvRightText.setText("达人入驻?");
        }
    }

    public void setTitleBarVisible(boolean visible) {
        if (visible) {
            mRlRoot.setVisibility(View.VISIBLE);
        } else {
            mRlRoot.setVisibility(View.GONE);
        }
    }

    public void setRightTextVisible(boolean visible) {
        if (visible) {
            mTvRightText.setVisibility(View.VISIBLE);
        } else {
            mTvRightText.setVisibility(View.GONE);
        }
    }

    public void setLeftVisible(boolean visible) {
        if (visible) {
            mRlLeftRoot.setVisibility(View.VISIBLE);
        } else {
            mRlLeftRoot.setVisibility(View.GONE);
        }
    }

    public void setRightRootVisible(boolean visible) {
        if (visible) {
            mRlRightRoot.setVisibility(View.VISIBLE);
        } else {
            mRlRightRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the whole right section along with the icon, so hiding the icon also hides the right
     * text.
     */
    public void setRightIconVisible(boolean visible) {
        if (visible) {
            setRightRootVisible(true);
            mIbRightIcon.setVisibility(View.VISIBLE);
        } else {
            setRightRootVisible(false);
            mIbRightIcon.setVisibility(View.GONE);
        }
    }

    public void hideAudioFloat() {
        if (mAudioFloatView != null) {
            mAudioFloatView.stopRotation();
        }
    }

    public void showAudioFloat() {
        if (mAudioFloatView != null) {
            mAudioFloatView.refreshView();
        }
    }


    public void setMiddleTitle(String title) {
        mTvMiddleText.setText(title);
    }

    /**
     * Page type 5 turns the left section into a no-op; every other type goes through
     * onBackPressed.
     */
    public void onLeftClick() {
        Logger.debug(TAG, "-doLeftClick---pageType:" + pageType);
        if (pageType == 5) {
            return;
        }
        onBackPressed();
    }

    public void onRightClick() {
        Logger.debug(TAG, "-doRightClick---pageType:" + pageType);
    }


    private void releaseTimers() {
        if (exitTimer != null) {
            exitTimer.cancel();
            exitTimer = null;
        }
        if (exitTask != null) {
            exitTask.cancel();
            exitTask = null;
        }
    }

    protected void setFullScreen() {
        // 1024 is passed as both flag value and mask, so only that bit changes and the other
        // window flags stay as they were.
        getWindow().setFlags(1024, 1024);
    }

    /**
     * Back is handled entirely by handleBack; other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return handleBack();
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Returns true in every case, so the key is always reported as consumed; an exception thrown
     * while going back is printed and swallowed.
     */
    protected boolean handleBack() {
        try {
            if (shouldFinishOnBack()) {
                onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * The main screen does not go back on a press: it runs the exit confirmation and returns
     * false, so handleBack skips onBackPressed.
     */
    private boolean shouldFinishOnBack() {
        if (this instanceof MainActivity) {
            confirmExit();
            return false;
        }
        return true;
    }

    // A second back press within two seconds closes all activities
    private void confirmExit() {
        // A second press while the flag is still set clears the flag and asks ActivityStack to
        // clear all.
        if (GTApplication.getInstance().exitPending) {
            GTApplication.getInstance().exitPending = false;
            ActivityStack.getInstance().clearAll();
            return;
        }
        // Drops an earlier reset task so only the newest one can clear the flag.
        if (exitTask != null) {
            exitTask.cancel();
        }
        GTApplication.getInstance().exitPending = true;
        ToastUtil.showResource(BaseActivity.this, R.string.double_click_exit);
        exitTask = new TimerTask() {
            @Override
            public void run() {
                GTApplication.getInstance().exitPending = false;
            }
        };
        // The reset runs on the Timer's own thread after 2000 ms, so presses at 0 s and 1.5 s
        // reach clearAll, while presses at 0 s and 2.5 s just show the toast again.
        exitTimer.schedule(exitTask, 2000L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void setupWebView(WebView webView) {
        CookieHelper.syncCookies(this, webView);
    }

    /**
     * Posts to the UI thread, so it can be called from a network callback. A ConnectException is
     * blamed on the server when the device has a network and on the connection otherwise. An
     * UnknownHostException gets the not-connected message, and any other exception is shown as a
     * data format error.
     */
    protected void showError(final Exception e) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String tips;
                Logger.error(TAG, "----e:" + e);
                if (e instanceof ConnectException) {
                    if (NetworkUtils.isNetworkConnected(BaseActivity.this)) {
                        tips = getString(R.string.server_has_error);
                    } else {
                        tips = getString(R.string.check_net_state);
                    }
                } else if (e instanceof UnknownHostException) {
                    tips = getResources().getString(R.string.net_not_connect);
                } else {
                    tips = getString(R.string.data_format_error);
                }

                ToastUtil.show(BaseActivity.this, tips);
            }
        });
    }

    protected void showLoginPrompt() {
        UserSession.showLoginPrompt(this);
    }

    protected boolean ensureLoggedIn() {
        return UserSession.ensureLoggedIn(this);
    }

    protected void requestFocusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    protected void focusViewAndToggleKeyboard(View view) {
        requestFocusView(view);
        AppUtils.toggleKeyboard(this);
    }

    /**
     * Pops count activities from the stack, then sets the application counter to 1000.
     */
    protected void popActivities(int count) {
        ActivityStack.getInstance().popActivities(count);
        GTApplication.getInstance().sessionCount = 1000;
    }

    protected void logResponse(Response response, String body) {
        Logger.debug(TAG, "--requestInfo----" + response);
        Logger.debug(TAG, "-----------------response-----" + body);
    }

    /**
     * Hiding before the stub was ever inflated returns without inflating it. The first show
     * inflates it, and later calls only toggle visibility.
     */
    protected void setNoDataViewVisible(boolean visible) {
        if (noDataView == null) {
            if (visible)
                noDataView = noDataViewStub.inflate();
            else return;
        }

        noDataView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
