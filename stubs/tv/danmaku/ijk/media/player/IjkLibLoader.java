/*
 * Stand-in for ijkplayer's IjkLibLoader (no native player here): loads the native libraries; the
 * stand-in player has none.
 */
package tv.danmaku.ijk.media.player;

/**
 * Declares no loadLibrary method, unlike ijkplayer's interface.
 */
public interface IjkLibLoader {
}
