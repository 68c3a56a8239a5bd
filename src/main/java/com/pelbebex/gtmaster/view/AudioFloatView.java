/*
 * Shows a small floating cover for the audio held by the application's shared player, spins it
 * while that audio plays, and opens the audio screen when tapped. Two bus subscriptions,
 * "playedFinished" and "playStop", sit in one composite. That composite is cleared on detach and
 * rebuilt on the next attach; the subscriptions hide the view or stop and restart the spin.
 * refreshView reads the player and the current cover URL from the application object. It and
 * startRotation create the one animator that toggleRotation later cancels or restarts, so stop and
 * resume events do nothing until one of them has run.
 */
package com.pelbebex.gtmaster.view;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioFloatView extends RelativeLayout {

    private static final String TAG = AudioFloatView.class.getName();

    @BindView(R.id.iv_audio_cover)
    ImageView mIvCover;
    @BindView(R.id.iv_play_state)
    ImageView mIvPlayState;

    /**
     * Kept for loading the cover image and for starting AudioActivity on a tap.
     */
    private Context context;
    /**
     * Null until refreshView or startRotation first runs; each later startRotation call replaces
     * it.
     */
    private ObjectAnimator animator;
    /**
     * Holds both bus subscriptions so that one clear() in onDetachedFromWindow drops them
     * together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public AudioFloatView(Context context) {
        super(context);
        init(context);
    }

    public AudioFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so each instance inflates the layout, binds the two views
     * and makes both subscriptions once.
     */
    private void init(Context context) {
        this.context = context;

        // Inflating with this as root adds the layout's children to this view and returns this
        // view, so the binding below finds the cover and play icon among them.
        View contentView = inflate(context, R.layout.custom_float_audio_view, this);
        ButterKnife.bind(contentView);

        subscribePlayFinished();
        subscribePlayStop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already subscribed, so the first attach finds two entries and adds none; after
        // a detach has cleared the composite the size is 0, and both subscriptions are made again.
        if (disposables.size() == 0) {
            subscribePlayFinished();
            subscribePlayStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleared rather than disposed, so the same composite can take new subscriptions on the
        // next attach.
        disposables.clear();
        super.onDetachedFromWindow();
    }

    public void subscribePlayFinished() {
        // Finished events are delivered through the scheduler passed to observeOn(...) before the view is
        // hidden; a false value leaves the view as it is.
        disposables.add(RxBus.getInstance().toObservable("playedFinished", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isFinished) {
                if (isFinished) {
                    hideView();
                }
            }
        }));
    }

    public void subscribePlayStop() {
        disposables.add(RxBus.getInstance().toObservable("playStop", Boolean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isStop) {
                // true cancels the spin and false restarts it; with no animator yet,
                // toggleRotation ignores the event.
                toggleRotation(isStop);
            }
        }));
    }

    private void toggleRotation(boolean isStop) {
        Logger.debug(TAG, "----isStop:" + isStop + " mAnimation:" + animator);
        if (null != animator) {
            if (isStop) {
                // cancel leaves the cover at whatever angle it had reached.
                animator.cancel();
            } else {
                // start() runs the animator again from its start value of 0 degrees.
                animator.start();
            }
        }
    }

    /**
     * Clearing the current URL means a later refreshView finds it empty and keeps the view hidden
     * until a new cover URL is set.
     */
    private void hideView() {
        setVisibility(GONE);
        GTApplication.getInstance().setCurrentUrl(null);
    }


    /**
     * Picks visibility from the application's player and current cover URL: with no player or an
     * empty URL the view is hidden; otherwise the cover loads as a circle, and the icon and spin
     * follow the player's playing state.
     */
    public void refreshView() {

        IjkMediaPlayer player = GTApplication.getInstance().getPlayer();
        if (null == player) {
            setVisibility(GONE);
        } else {
            String url = GTApplication.getInstance().getCurrentUrl();
            if (TextUtils.isEmpty(url)) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
                GlideApp.with(context).load(url).transform(new CircleCropTransformation(context)).into(mIvCover);

                boolean isPlayingNow = player.isPlaying();
                // A playing player shows the stop icon; a paused one shows the start icon.
                mIvPlayState.setImageResource(isPlayingNow ? R.drawable.ic_app_audio_stop : R.drawable.ic_app_audio_start);
                if (isPlayingNow) {
                    startRotation(mIvCover);
                } else {
                    // Stops any spin already running without creating an animator.
                    toggleRotation(true);
                }
            }
        }
    }

    public void startRotation(View view) {
        // Each call cancels the earlier animator, then creates a new one and replaces the reference.
        if (null != animator) {
            animator.cancel();
        }
        animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);

        // One full turn per 10000 ms, repeated without end at even speed, so the cover turns 36
        // degrees each second.
        animator.setDuration(10000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }

    /**
     * Has the same effect as a "playStop" event carrying true.
     */
    public void stopRotation() {
        toggleRotation(true);
    }


    @OnClick(R.id.iv_play_state)
    public void onClick(View view) {
        switch (view.getId()) {
            // The only bound click target; it opens AudioActivity with an isFromFloatMenu flag of
            // true.
            case R.id.iv_play_state:
                openAudioActivity();
                break;
        }
    }

    private void openAudioActivity() {
        Bundle args = new Bundle();
        args.putBoolean("isFromFloatMenu", true);
        Navigator.startActivity(context, AudioActivity.class, args);
    }
}
