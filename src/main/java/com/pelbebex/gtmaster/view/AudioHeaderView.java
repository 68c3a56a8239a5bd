/*
 * Drives the header of the audio playing screen for one chat or course audio item: it shows the
 * item's text and cover, plays it through the application's shared IjkMediaPlayer, and hosts a web
 * page with the item's content. A bind call stores the ids and neighbour flags, prefers a
 * downloaded local file over the remote URL, starts or resumes the player, then loads the page.
 * Progress reaches the seek bar through a background thread that posts to progressHandler every
 * second while the application's pending-play flag is set. Download progress arrives as
 * "downloadTag" bus events while the view is attached. Course-list, download, previous and next
 * taps go to an OnViewClickListener; play, seek and talent taps are handled here.
 */
package com.pelbebex.gtmaster.view;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.activity.AudioActivity;
import com.pelbebex.gtmaster.activity.WebViewActivity;
import com.pelbebex.gtmaster.api.ApiUrls;
import com.pelbebex.gtmaster.api.StorageConfig;
import com.pelbebex.gtmaster.application.GTApplication;
import com.pelbebex.gtmaster.event.DownloadBean;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.image.CircleCropTransformation;
import com.pelbebex.gtmaster.image.GlideApp;
import com.pelbebex.gtmaster.model.ChatAudioModel;
import com.pelbebex.gtmaster.model.CourseAudioModel;
import com.pelbebex.gtmaster.model.ShareModel;
import com.pelbebex.gtmaster.service.DownloadService;
import com.pelbebex.gtmaster.util.AppUtils;
import com.pelbebex.gtmaster.util.CookieHelper;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.Navigator;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.pelbebex.gtmaster.util.WeChatShare;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.MediaInfo;

/**
 * 音频头部视图
 */
public class AudioHeaderView extends RelativeLayout {

    private static final String TAG = AudioHeaderView.class.getName();

    @BindView(R.id.ib_course_list)
    ImageButton ibCourseList;
    @BindView(R.id.tv_download_state)
    TextView tvDownloadState;
    @BindView(R.id.tv_comment_title)
    TextView tvCommentTitle;
    @BindView(R.id.ib_last_audio)
    ImageButton ibLastAudio;
    @BindView(R.id.ib_play_state)
    ImageButton ibPlayState;
    @BindView(R.id.ib_next_audio)
    ImageButton ibNextAudio;
    @BindView(R.id.iv_small_cover)
    ImageView ivSmallCover;
    @BindView(R.id.tv_person_name)
    TextView tvPersonName;
    @BindView(R.id.iv_right_arrow)
    ImageView ivRightArrow;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.bwv_web_container)
    BridgeWebView mWebView;
    @BindView(R.id.tv_cur_percent)
    TextView tvCurPercent;
    @BindView(R.id.tv_total_percent)
    TextView tvTotalPercent;
    @BindView(R.id.rl_person)
    RelativeLayout rlPerson;
    @BindView(R.id.sb_process)
    SeekBar sbProcess;


    private Context context;
    private OnViewClickListener viewClickListener;

    /**
     * Set by each bind call; false shows the disabled arrow icon and makes the matching tap do
     * nothing.
     */
    private boolean hasPrevious;
    private boolean hasNext;
    private int courseId;
    private int audioId;
    private int talentId;
    /**
     * The local file path when the audio is found downloaded, otherwise the remote URL from the
     * bound item; downloadAudio sends this value.
     */
    private String audioUrl;
    /**
     * Set true once the local record has a file name or a download event reports the full length;
     * after that, download taps are ignored.
     */
    private boolean downloaded;
    private boolean isChat;

    /**
     * Fetched from the application on each bind; while it is null, progress updates, seeks and
     * play taps have no effect.
     */
    private IjkMediaPlayer player;
    private AudioEntityDao audioDao;
    /**
     * Live only while attached; onAttachedToWindow checks it to avoid subscribing twice.
     */
    private Disposable downloadDisposable;


    /**
     * True keeps the player's current audio and only resumes it; false starts the player on
     * audioUrl.
     */
    private boolean resumeCurrent;
    private boolean isPlayingNow;

    /**
     * Serves both as the polling period and as the delay before the progress resets after
     * completion.
     */
    private final long progressInterval = 1000; //毫秒

    /**
     * Counts pre-draw passes so the layout wait gives up after more than 10 passes with zero
     * height.
     */
    private int preDrawCount;


    /**
     * isChat picks the chat or course variant of the storage directory, download type and content
     * URL, and is fixed for the view's life.
     */
    public AudioHeaderView(Context context, boolean isChat) {
        super(context);
        init(context, isChat);
    }

    private void init(Context context, boolean isChat) {

        this.isChat = isChat;
        this.context = context;

        View contentView = inflate(this.context, R.layout.custom_chat_audio_header_view, this);
        ButterKnife.bind(contentView);

        // Must be ready before any bind, since findLocalAudioPath queries this DAO.
        audioDao = GTApplication.getInstance().getDaoSession().getAudioEntityDao();

        // Listeners are set only after ButterKnife.bind has filled the view fields they use.
        registerEvents();
    }

    /**
     * Created on the constructing thread's looper, so messages from the polling thread run
     * updateProgress on that thread; the message content is ignored.
     */
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            updateProgress();
        }
    };

    private void updateProgress() {
        if (null != player) {
            long curPos = player.getCurrentPosition();
            long duration = player.getDuration();
            // Skipped while the duration is 0, so no percentage is formed from a zero divisor.
            if (duration != 0) {
                // Position over duration as a percent, 0 to 100, e.g. 30000 ms of 120000 ms gives
                // 25.
                sbProcess.setProgress((int) ((float) ((double) curPos / duration) * 100f));
                tvCurPercent.setText(AppUtils.formatMinutesSeconds(curPos));
            }
        }
    }

    private void registerEvents() {

        sbProcess.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens once the finger lifts, not at every step of the drag.
                int progressVal = seekBar.getProgress(); //0~100
                seekToPercent(progressVal);
            }
        });

        subscribeDownloadEvents();
    }

    private void subscribeDownloadEvents() {
        downloadDisposable = RxBus.getInstance().toObservable("downloadTag", DownloadBean.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadBean>() {
            @Override
            public void accept(DownloadBean downloadBean) {
                updateDownloadState(downloadBean.getAudioId(), downloadBean.getDownloadLength(), downloadBean.getTotalLength());
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null field means no subscription yet; a disposed one means the view was detached.
        if (null == downloadDisposable || downloadDisposable.isDisposed()) {
            subscribeDownloadEvents();
            // A download that finished while the header was detached sent its events to no one.
            if (!TextUtils.isEmpty(findLocalAudioPath(isChat))) {
                // Lengths of 0 and 0 are equal, so this marks the item as downloaded.
                updateDownloadState(audioId, 0, 0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != downloadDisposable) {
            // Left disposed rather than nulled; onAttachedToWindow checks isDisposed.
            downloadDisposable.dispose();
        }
    }


    /**
     * Waits for the web view to be measured before setting AudioActivity.headerHeight; loadWebPage
     * registers it just before the page load.
     */
    private void awaitWebViewLayout() {
        mWebView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                preDrawCount++;

                int measuredHeight = mWebView.getMeasuredHeight();
                int viewContentHeight = mWebView.getContentHeight();
                float scale = mWebView.getScale(); //webView的缩放倍数
                int top = mWebView.getTop();
                Logger.debug(TAG, "---onPreDraw----top:" + top + " viewContentHeight:" + viewContentHeight + " scale:" + scale + " measureHeight:" + measuredHeight);

                // A zero height means no layout yet; after more than 10 such passes the listener
                // is removed and height 0 is used, which computeHeaderHeight turns into 100.
                if (measuredHeight == 0) {
                    if (preDrawCount > 10) {
                        mWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                        computeHeaderHeight(measuredHeight, top);
                    }
                } else {
                    mWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                    computeHeaderHeight(measuredHeight, top);
                }

                // Returning false cancels each draw pass while the listener is registered,
                // including the pass that removes it.
                return false;
            }
        });
    }

    /**
     * Maps the measured height to AudioActivity.headerHeight in three bands: above 1500, the
     * midpoint of top and bottom, e.g. top 400 and height 1600 give (400 + 1600) >> 1 = 1000; at
     * most 850, a fixed 100; in between, the top.
     */
    private void computeHeaderHeight(int measuredHeight, int top) {
        if (measuredHeight > 1500) {
            AudioActivity.headerHeight = (top + measuredHeight) >> 1;
        } else if (measuredHeight <= 850) {
            AudioActivity.headerHeight = 100;
        } else {
            AudioActivity.headerHeight = top;
        }
    }


    /**
     * Ignores events for any audio but the bound one. Equal lengths, including 0 and 0 for a local
     * file, mark it downloaded; otherwise it shows the whole percent, e.g. 512 of 2048 gives 25%,
     * capped at 100%.
     */
    private void updateDownloadState(int id, float downloadLen, long totalLen) { //id代表单个音频的id
        if (this.audioId == id) {
            String hintText;
            Logger.debug(TAG, "-------totalLen:" + totalLen + " downloadLen:" + downloadLen);
            // totalLen is widened to float for this comparison.
            if (downloadLen == totalLen) {
                hintText = "已下载";
                downloaded = true;
            } else {
                float percent = (float) downloadLen / (float) totalLen * 100f;
                float realPercent = percent > 100f ? 100 : percent;
                hintText = ((int) realPercent) + "%";
            }
            tvDownloadState.setText(hintText);
        }
    }


    private void seekToPercent(int progressVal) {
        if (null != player) {
            long duration = player.getDuration();
            // Whole milliseconds per percent step, so the seek can land slightly early: a 125050
            // ms duration gives 1250 per step, and 40 percent seeks to 50000 ms.
            long unitDuration = duration / 100; //每个进度的时间 ms
            Logger.debug(TAG, "--unit:" + unitDuration + "-----seekPos:" + progressVal * unitDuration);
            player.seekTo(unitDuration * progressVal);

            long curPos = player.getCurrentPosition();
            tvCurPercent.setText(AppUtils.formatMinutesSeconds(curPos));
        }
    }


    @OnClick({R.id.ib_course_list, R.id.ib_last_audio, R.id.ib_next_audio, R.id.ib_play_state, R.id.rl_person, R.id.tv_download_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_course_list:
                notifyViewClick(R.id.ib_course_list);
                break;
            case R.id.tv_download_state:
                // Once downloaded, taps on the download label are dropped.
                if (!downloaded) {
                    notifyViewClick(R.id.tv_download_state);
                }
                break;
            case R.id.ib_last_audio:
                // Previous and next taps are dropped when the bound item has no neighbour in that
                // direction.
                if (hasPrevious) {
                    notifyViewClick(R.id.ib_last_audio);
                }
                break;
            case R.id.ib_next_audio:
                if (hasNext) {
                    notifyViewClick(R.id.ib_next_audio);
                }
                break;
            case R.id.ib_play_state:
                togglePlayback();
                break;
            case R.id.rl_person:
                openTalentPage();
                break;
        }
    }

    /**
     * 下载
     */
    public void downloadAudio() {
        // Needs a bound item; with no URL it only logs.
        if (TextUtils.isEmpty(audioUrl)) {
            Logger.error(TAG, "----链接不存在------------");
        } else {

            // The bean carries the course id, audio id, type and URL to DownloadService;
            // updateDownloadState matches incoming events on the same audio id.
            DownloadBean downloadBean = new DownloadBean();
            downloadBean.setCourseId(courseId);
            downloadBean.setAudioId(audioId);
            // 0 for chat items and 1 for course items.
            downloadBean.setType(isChat ? 0 : 1);
            downloadBean.setUrl(audioUrl);

            Intent intent = new Intent(context, DownloadService.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isChatShow", isChat);
            bundle.putSerializable("downloadBean", downloadBean);
            // Needs media info from a prepared player; a null or unprepared player passes a null time length.
            MediaInfo mediaInfo = null != player ? player.getMediaInfo() : null;
            String timeLen = null != mediaInfo && null != mediaInfo.mMeta ? mediaInfo.mMeta.getDurationInline() : null;
            bundle.putString("timeLen", timeLen);
            intent.putExtras(bundle);

            context.startService(intent);

        }
    }

    /**
     * 切换播放状态
     */
    private void togglePlayback() {
        if (null != player) {
            // The state read before the toggle also picks the icon: a playing player is paused and
            // gets the start icon, and a paused one resumes and gets the stop icon.
            boolean isPlaying = player.isPlaying();
            if (isPlaying) {
                GTApplication.getInstance().pausePlayer();
            } else {
                GTApplication.getInstance().resumePlayer();
            }
            setPlayDrawable(isPlaying);
        }
    }

    /**
     * 播放 or 暂停
     */
    private void setPlayDrawable(boolean isStartShow) {
        // true shows the start icon, for a paused player; false shows the stop icon.
        if (isStartShow) {
            ibPlayState.setImageResource(R.drawable.ic_audio_start);
        } else {
            ibPlayState.setImageResource(R.drawable.ic_audio_stop);
        }
    }


    /**
     * 打开Talent主页
     */
    private void openTalentPage() {
        Bundle args = new Bundle();
        // Uses the talentId from the last bind.
        String url = ApiUrls.talentUrl(talentId);
        args.putString("webPageUrl", url);
        Navigator.startActivity(context, WebViewActivity.class, args);
    }

    /**
     * 通知View点击
     */
    private void notifyViewClick(int id) {
        // With no listener set, the tap has no effect.
        if (null != viewClickListener) {
            viewClickListener.onAction(id);
        }
    }

    /**
     * 绑定音频数据
     *
     * @param hasPrevious 是否有上一个
     * @param hasNext     是否有下一个
     * @param courseId    课程id
     */
    public void bindChatAudio(boolean hasPrevious, boolean hasNext, int courseId, boolean resumeCurrent, ChatAudioModel.ObjBean.InterviewArticleResBean audioItem) {

        // The ids must be stored before applyAudioState, which looks for a local file by courseId
        // and audioId.
        this.courseId = courseId;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.resumeCurrent = resumeCurrent;

        audioId = audioItem.getId();
        talentId = audioItem.getTalentId();

        // The font asset is loaded again on every bind.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Songti_0.ttf");
        tvTitle.setTypeface(typeface);
        tvTitle.setText(audioItem.getTitle());

        tvTime.setText(audioItem.getPublishTime());

        String cover = audioItem.getTalentAvatar();
        // With an empty avatar, the application's current URL keeps its earlier value.
        if (!TextUtils.isEmpty(cover)) {
            cover += "/s120"; //头像小图
            GTApplication.getInstance().setCurrentUrl(cover); //更新最近播放的封面
            GlideApp.with(context).load(cover).transform(new CircleCropTransformation(context)).into(ivSmallCover);
        }

        String talentName = audioItem.getTalentNickname();
        tvPersonName.setText(talentName);

        // Player setup comes before the page load.
        applyAudioState(hasPrevious, hasNext, audioItem.getAudioUrl());
        loadWebPage();
    }


    /**
     * 绑定音频数据
     *
     * @param hasPrevious       是否有上一个
     * @param hasNext           是否有下一个
     * @param courseId          课程id
     */
    public void bindCourseAudio(boolean hasPrevious, boolean hasNext, int courseId, boolean resumeCurrent, CourseAudioModel.ObjBean courseAudioEntity) {

        // Same steps as bindChatAudio, but the time shown is the course item's release time.
        this.courseId = courseId;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.resumeCurrent = resumeCurrent;

        audioId = courseAudioEntity.getId();
        talentId = courseAudioEntity.getTalentId();

        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Songti_0.ttf");
        tvTitle.setTypeface(typeface);
        tvTitle.setText(courseAudioEntity.getTitle());

        tvTime.setText(courseAudioEntity.getReleaseTime());

        String cover = courseAudioEntity.getTalentAvatar();
        if (!TextUtils.isEmpty(cover)) {
            cover += "/s120"; //头像小图
            GTApplication.getInstance().setCurrentUrl(cover); //更新最近播放的封面
            GlideApp.with(context).load(cover).transform(new CircleCropTransformation(context)).into(ivSmallCover);
        }

        String talentName = courseAudioEntity.getTalentNickname();
        tvPersonName.setText(talentName);

        applyAudioState(hasPrevious, hasNext, courseAudioEntity.getAudioUrl());
        loadWebPage();
    }

    /**
     * Sets the arrow icons and picks the audio source, then either resumes the current audio or
     * starts the player on audioUrl. Both paths end by registering the state callback and starting
     * polling. An IOException from setDataSource shows a played_error toast and skips those two
     * steps.
     */
    private void applyAudioState(boolean hasPrevious, boolean hasNext, String audioSource) {

        if (hasPrevious) {
            ibLastAudio.setImageResource(R.drawable.ic_last_audio_enable);
        } else {
            ibLastAudio.setImageResource(R.drawable.ic_last_audio_disable);
        }

        if (hasNext) {
            ibNextAudio.setImageResource(R.drawable.ic_next_audio_enable);
        } else {
            ibNextAudio.setImageResource(R.drawable.ic_next_audio_disable);
        }

        // findLocalAudioPath also sets downloaded when it finds a file.
        String audioPath = findLocalAudioPath(isChat);

        if (TextUtils.isEmpty(audioPath)) {
            this.audioUrl = audioSource;
        } else {
            this.audioUrl = audioPath;
            updateDownloadState(audioId, 0, 0);
        }

        if (!isChat) {
            ibCourseList.setVisibility(VISIBLE);
        }
        Logger.debug(TAG, "--1---mAudioUrl:" + audioUrl);

        try {

            player = GTApplication.getInstance().getPlayer();

            if (null != player) {
                // With no player, isPlayingNow keeps its earlier value.
                isPlayingNow = player.isPlaying();
            }

            // Resumes only when paused, so audio that is already playing is not disturbed.
            if (resumeCurrent) {
                if (!isPlayingNow) {
                    GTApplication.getInstance().resumePlayer();
                }
                showTotalDuration();
            } else {
                GTApplication.getInstance().startPlayer();
                // Read again after startPlayer, so the data source is set on the player the
                // application holds after that call.
                player = GTApplication.getInstance().getPlayer();
                player.setDataSource(audioUrl);
                // Preparation is asynchronous; the total duration appears when state 0 reaches
                // onPlayerStateChanged.
                player.prepareAsync();
            }

            registerPlayerCallback();
            startProgressPolling();

        } catch (IOException e) {
            ToastUtil.showResource(context, R.string.played_error);
            e.printStackTrace();
        }
    }

    /**
     * Looks up the stored download record for the bound course and audio ids. It returns the chat
     * or course directory joined with the record's file name, or null when there is no record or
     * no name. Finding a name also sets downloaded.
     */
    private String findLocalAudioPath(boolean isChat) {
        AudioEntity audioEntity = AudioEntityHelper.queryAudio(audioDao, courseId, audioId, isChat);
        if (null != audioEntity) {
            String localName = audioEntity.getFileName();
            if (null != localName) {

                downloaded = true;
                return isChat ? StorageConfig.chatShowDir + File.separator + localName : StorageConfig.courseDir + File.separator + localName;
            }
        }
        return null;
    }


    /**
     * 注册音频播放回调监听
     */
    private void registerPlayerCallback() {
        // Each bind sets this again, pointing the application's callback at this view.
        GTApplication.getInstance().setPlaybackListener(new GTApplication.PlaybackListener() {
            @Override
            public void onPlaybackState(int state) {
                Logger.debug(TAG, "-----view onCallback------>" + state);
                onPlayerStateChanged(state);
            }
        });
    }

    /**
     * 播放状态反馈处理
     */
    private void onPlayerStateChanged(int state) {
        // State 0 shows the total duration; state 3 fills the bar and schedules a reset; other
        // states are ignored.
        switch (state) {
            case 0:
                onPlayerStarted();
                break;
            case 3:
                onPlayerCompleted();
                resetProgressDelayed();
                break;
        }

    }

    /**
     * 播放事件开始回调
     */
    private void onPlayerStarted() {
        showTotalDuration();
    }

    /**
     * 播放完毕回调
     */
    private void onPlayerCompleted() {
        // On completion the bar is full and the current time equals the total.
        sbProcess.setProgress(100);
        tvCurPercent.setText(AppUtils.formatMinutesSeconds(player.getDuration()));
    }


    /**
     * 延时重置进度
     */
    private void resetProgressDelayed() {
        // Posted to progressHandler, so it runs on the same thread as updateProgress, one
        // progressInterval later.
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                sbProcess.setProgress(0);
                tvCurPercent.setText("00:00");
                setPlayDrawable(true);

                // Sets the pending flag again and starts another polling thread.
                startProgressPolling();
            }
        }, progressInterval);
    }


    /**
     * 显示音频总时间长度，在播放开始的时候显示
     */
    private void showTotalDuration() {
        // Reads the player from the last bind.
        long duration = player.getDuration();
        tvTotalPercent.setText(AppUtils.formatMinutesSeconds(duration));
    }

    /**
     * 恢复进度轮询
     */
    public void resumeProgressPolling() {
        startProgressPolling();
    }

    /**
     * 暂停进度轮询
     */
    public void pauseProgressPolling() {
        // Clearing the shared flag ends each polling thread's loop after its current sleep; only
        // resumeProgressPolling or a new bind sets it again.
        GTApplication.getInstance().setPendingPlay(false);
    }


    /**
     * 开始进度轮询
     */
    private void startProgressPolling() {
        // The flag is set before the thread starts, so its first check passes. Each call starts
        // another thread, and every one posts each second until the flag is cleared.
        GTApplication.getInstance().setPendingPlay(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (GTApplication.getInstance().isPendingPlay()) {
                        if (null != progressHandler) {
                            progressHandler.sendEmptyMessage(0);
                            // Sleeps before the next flag check, so a pause takes effect within
                            // one interval.
                            Thread.sleep(progressInterval);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载WebView
     */
    private void loadWebPage() {
        String url;
        if (isChat) {
            url = ApiUrls.interviewItemContentUrl(courseId, audioId);
        } else {
            url = ApiUrls.courseItemContentUrl(courseId, audioId);
        }
        WebSettings settings = mWebView.getSettings();
        String userAgentString = settings.getUserAgentString();
        // Appends "demoapp-a" and the app version directly to the default user agent, with no
        // separator.
        settings.setUserAgentString(userAgentString + "demoapp-a" + AppUtils.getVersionName(context));

        // Cookies are copied before loadUrl so the first request carries them.
        CookieHelper.syncCookies(context, mWebView);
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);

        // The bridge handlers and the pre-draw listener are set before loadUrl, so neither misses
        // the page.
        registerJsBridgeHandlers();
        awaitWebViewLayout();
        Logger.debug(TAG, "-----url:" + url);
        mWebView.loadUrl(url);
    }

    /**
     * 设置JsBridge的处理回调
     */
    private void registerJsBridgeHandlers() {
        // Both handlers pass the bridge data to shareToWeChat and never call the callback
        // function; openShare_weChat shares with shareToFriends false and openShare_weMoments with
        // true.
        mWebView.registerHandler("openShare_weChat", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.debug(TAG, "---openShare_weChat-------data:" + data);
                shareToWeChat(data, false);
            }
        });

        mWebView.registerHandler("openShare_weMoments", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.debug(TAG, "---openShare_weMoments-------data:" + data);
                shareToWeChat(data, true);
            }
        });
    }

    /**
     * 分享到微信群或者朋友圈
     */
    private void shareToWeChat(String shareData, boolean shareToFriends) {
        IWXAPI wxApi = GTApplication.getInstance().getWxApi();

        Gson gson = new Gson();
        // shareData is parsed as JSON into ShareModel; the thumbnail is always the launcher icon.
        ShareModel shareModel = gson.fromJson(shareData, ShareModel.class);

        String title = shareModel.getShareTitle();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        String shareUrl = shareModel.getShareUrl();
        shareUrl = buildShareUrl(shareUrl);

        WeChatShare.shareWebpage(wxApi, title, shareModel.getShareTxt(), shareUrl, bitmap, shareToFriends);
    }

    /**
     * 处理分享url，在#前插入?
     */
    private String buildShareUrl(String url) {
        // Inserts "?" before the first "#", e.g. "a/page#/x" becomes "a/page?#/x"; a URL without
        // "#" comes back unchanged.
        if (url.contains("#")) {
            int index = url.indexOf("#");
            url = url.substring(0, index) + "?" + url.substring(index, url.length());
        }
        Logger.debug(TAG, "---------shareUrl:" + url);
        return url;
    }


    /**
     * 设置View点击
     */
    public void setOnViewClickListener(OnViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * View点击通知
     */
    public interface OnViewClickListener {

        /**
         * Receives the R.id of the tapped view: ib_course_list, tv_download_state, ib_last_audio
         * or ib_next_audio.
         */
        void onAction(int id);
    }
}
