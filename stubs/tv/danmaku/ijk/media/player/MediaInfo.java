/*
 * Stand-in for ijkplayer's MediaInfo (no native player here): what the player knows of its source.
 */
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public IjkMediaMeta mMeta;

    MediaInfo(IjkMediaMeta meta) {
        mMeta = meta;
    }
}
