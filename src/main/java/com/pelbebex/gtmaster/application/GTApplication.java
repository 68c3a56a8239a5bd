/*
 * Runs once per process before any activity starts. It keeps a static handle to itself, then sets
 * up the WXAPI object, a greenDAO session over the local database, a shared OkHttp client and the
 * native media libraries, all exposed through getters. It also owns one IjkMediaPlayer shared
 * across screens, and startPlayer replaces any earlier player. The player's listeners report
 * playback states through a single PlaybackListener, and on completion an audio record keyed by
 * audioId and sourceId is marked finished.
 */
package com.pelbebex.gtmaster.application;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.support.multidex.MultiDex;

import com.alivc.player.AliVcMediaPlayer;
import com.pelbebex.gtmaster.R;
import com.pelbebex.gtmaster.bus.RxBus;
import com.pelbebex.gtmaster.greendao.AudioEntityHelper;
import com.pelbebex.gtmaster.greendao.entity.AudioEntity;
import com.pelbebex.gtmaster.greendao.helper.DatabaseHelper;
import com.pelbebex.gtmaster.greendao.dao.AudioEntityDao;
import com.pelbebex.gtmaster.greendao.dao.DaoMaster;
import com.pelbebex.gtmaster.greendao.dao.DaoSession;
import com.pelbebex.gtmaster.util.Logger;
import com.pelbebex.gtmaster.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.greendao.database.Database;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * app 入口类
 */

public class GTApplication extends Application{

    private static final String TAG=GTApplication.class.getName();

    private  IWXAPI wxApi;
    private OkHttpClient httpClient;
    private DaoSession daoSession;
    private static GTApplication instance;
    private IjkMediaPlayer mediaPlayer;

    private boolean pendingPlay;
    private boolean chatMode;

    private PlaybackListener playbackListener;

    private int audioId;
    private int sourceId;
    private String currentUrl;

    /**
     * Public and not written here; CourseDetailActivity sets the unpaid course's id, PayDialog reads it.
     */
    public int currentCourseId;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so that getInstance already works while they run; it is null
        // before onCreate.
        instance=this;

        Logger.debug(TAG, "-------APP onCreate----------");

        initWeChat();
        initDatabase();
        initHttpClient();
        initMediaLibraries();
        initExtras();
    }

    private void initExtras(){

    }

    private void initMediaLibraries(){

        // The native ijkplayer libraries must be loaded before startPlayer creates any
        // IjkMediaPlayer.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        AliVcMediaPlayer.init(getApplicationContext());
    }

    public void startPlayer(){
        // Releasing first keeps at most one native player alive; the old player is stopped and its
        // resources are freed.
        releasePlayer();

        IjkMediaPlayer ijkMediaPlayer=new IjkMediaPlayer();
        ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);

        attachPlayerListeners(ijkMediaPlayer);

        // Assigned only after setup, so getPlayer returns null until startPlayer has run, and
        // again after releasePlayer.
        mediaPlayer=ijkMediaPlayer;
    }

    public void releasePlayer(){
        // The null checks let pause, resume and release be called at any time, including before
        // any player exists.
        if (null!=mediaPlayer){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

    public void pausePlayer(){
        if (null!=mediaPlayer){
            mediaPlayer.pause();
        }
    }

    public void resumePlayer(){
        if (null!=mediaPlayer){
            mediaPlayer.start();
        }
    }

    public boolean exitPending=false;

    public boolean isPendingPlay() {
        return pendingPlay;
    }

    public void setPendingPlay(boolean pendingPlay) {
        this.pendingPlay = pendingPlay;
    }

    public boolean isChatMode() {
        return chatMode;
    }

    public void setChatMode(boolean chatMode) {
        this.chatMode = chatMode;
    }

    public int getAudioId() {
        return audioId;
    }

    public void setAudioId(int audioId) {
        this.audioId = audioId;
    }

    public int getSourceId() {
        return sourceId;
    }

    public void setSourceId(int sourceId) {
        this.sourceId = sourceId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    private void initDatabase(){
        // The helper opens or creates the database file named here. The session built from it
        // serves every DAO through getDaoSession.
        DatabaseHelper helper=new DatabaseHelper(GTApplication.this,"good_talk.db");
        Database database=helper.getWritableDb();
        daoSession=new DaoMaster(database).newSession();
    }

    private void initWeChat(){

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi= WXAPIFactory.createWXAPI(GTApplication.this, "YOUR_WECHAT_APP_ID",true);

        // 将该app注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initHttpClient(){
        // Ten-second connect and read limits apply to every request made with this shared client.
        httpClient=new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10,TimeUnit.SECONDS)
                .build();
    }

    public IjkMediaPlayer getPlayer(){
        return mediaPlayer;
    }

    private void attachPlayerListeners(IjkMediaPlayer player){
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                // Shows a toast and logs both error codes; returning false reports the error as
                // unhandled.
                ToastUtil.showResource(GTApplication.this, R.string.played_error);
                Logger.error(TAG, "--onError--- i:" + i+" i1:"+i1);
                return false;
            }
        });

        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer iMediaPlayer) {
                if (null!=playbackListener){
                    // State 0 is sent once the source is prepared and state 3 on completion; these
                    // are the only states this class sends.
                    playbackListener.onPlaybackState(0);
                }
            }
        });

        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // The stored record is updated before the listener hears state 3.
                onAudioCompletion();
                if (null!=playbackListener){
                    playbackListener.onPlaybackState(3);
                }
            }
        });
    }


    public void onAudioCompletion(){
        Logger.debug(TAG,"----------doAudioCompletion----------");

        // Subscribers get the finished event even when no audio record is updated below.
        RxBus.getInstance().post("playedFinished",true);

        setPendingPlay(false);

        // An id of zero or less means no audio is being tracked, so nothing is written. For
        // example, audioId 5 with sourceId 0 returns here.
        if (audioId<=0||sourceId<=0){
            return;
        }

        AudioEntityDao audioEntityDao=getDaoSession().getAudioEntityDao();

        // The duration is read from the live player, so a completion that arrives after
        // releasePlayer has set it to null skips the update.
        if (null!=mediaPlayer){
            AudioEntityHelper.updateAudioEntity(audioEntityDao, audioId, sourceId, mediaPlayer.getDuration(),
                    AudioEntity.STATE_FINISHED, chatMode);
        }

    }


    public OkHttpClient getHttpClient(){
        return httpClient;
    }

    public IWXAPI getWxApi(){
        return wxApi;
    }

    public DaoSession getDaoSession(){
        return daoSession;
    }

    public static GTApplication getInstance(){
        return instance;
    }

    public void setPlaybackListener(PlaybackListener playbackListener){
        this.playbackListener=playbackListener;
    }

    public interface PlaybackListener{
        void onPlaybackState(int state);
    }

    public static int sessionCount=0;
}
