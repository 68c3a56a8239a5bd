package com.pelbebex.gtmaster.util;

import java.util.Locale;

/**
 * Player times as text.
 */
public class TimeFormatter {

    /**
     * Milliseconds as "mm:ss", e.g. 83000 gives "01:23"; an hour or more keeps counting minutes.
     */
    public static String formatDuration(int millis) {
        // Leftover milliseconds are dropped, so 83999 also gives "01:23".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
