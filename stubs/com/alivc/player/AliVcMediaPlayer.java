/*
 * Stand-in for the Aliyun player's AliVcMediaPlayer (not on Maven Central): a player that shows
 * no picture. Its state (source, prepared, playing, position, length) is kept by the ijkplayer
 * stand-in's player, which it drives without starting on prepare; see IjkMediaPlayer for how
 * sources are opened and when playing ends. It calls the prepared listener once the source is
 * opened, the error listener if it cannot be, the frame listener when playing first starts after
 * a prepare, the seek listener after each seek and the completed listener at the end. Listeners
 * are called on the main thread.
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceView;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AliVcMediaPlayer {
    private final IjkMediaPlayer player = new IjkMediaPlayer();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;
    private boolean frameShown;

    /** There is nothing to set up. */
    public static void init(Context context) {
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                reportError(what, "The source cannot be opened");
                return true;
            }
        });
        player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            }
        });
    }

    /** Opens the source; playing starts with play once it is prepared. */
    public void prepareToPlay(String url) {
        frameShown = false;
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            reportError(1, e.getMessage());
        }
    }

    /** Plays once prepared; before that it does nothing. */
    public void play() {
        player.start();
        if (player.isPlaying() && !frameShown) {
            frameShown = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (frameInfoListener != null) {
                        frameInfoListener.onFrameInfoListener();
                    }
                }
            });
        }
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void destroy() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(int msec) {
        player.seekTo(msec);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public int getCurrentPosition() {
        return (int) player.getCurrentPosition();
    }

    /** The length in milliseconds, 0 if unknown. */
    public int getDuration() {
        return (int) player.getDuration();
    }

    /** No picture is drawn, so the surface is not used. */
    public void setVideoSurface(Surface surface) {
    }

    /** No picture is drawn, so the surface is not used. */
    public void setSurfaceChanged() {
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    public void setFrameInfoListener(MediaPlayer.MediaPlayerFrameInfoListener listener) {
        frameInfoListener = listener;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
        completedListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    private void reportError(int code, String message) {
        if (errorListener != null) {
            errorListener.onError(code, message);
        }
    }
}
