/*
 * Stand-in for ijkplayer's IjkMediaMeta (no native player here): the source's metadata, here its
 * length.
 */
package tv.danmaku.ijk.media.player;

import java.util.Locale;

public class IjkMediaMeta {
    private final long durationMs;

    IjkMediaMeta(long durationMs) {
        this.durationMs = durationMs;
    }

    /** The length as hours:minutes:seconds, e.g. "00:03:05". */
    public String getDurationInline() {
        long seconds = durationMs / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
