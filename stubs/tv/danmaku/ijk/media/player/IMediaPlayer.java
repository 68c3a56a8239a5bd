/*
 * Stand-in for ijkplayer's IMediaPlayer (no native player here): the listeners a player calls.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        /** Returns true if the error was handled; otherwise the player goes on to completion. */
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
