package tv.danmaku.ijk.media.player;

/**
 * Stand-in for ijkplayer's IjkLibLoader (no native player here): loads the native libraries; the
 * stand-in player has none.
 */
public interface IjkLibLoader {
}
