/*
 * Stand-in for ijkplayer's IjkMediaPlayer (a native player, not on Maven Central): a player that
 * makes no sound but keeps a player's state and calls the listeners in a player's order.
 * prepareAsync opens the source (a local path, or a file, HTTP or HTTPS URL) off the main thread;
 * if it cannot be opened the error listener is called, and unless it handles the error, the
 * completion listener. Otherwise the player is prepared, starts playing (unless the player option
 * "start-on-prepared" is 0) and calls the prepared listener. The length is read from the header
 * of a WAV source and is 0 for any other. While playing, the position follows the clock, and at
 * the end of a known length the player stops and calls the completion listener. Listeners are
 * called on the main thread.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_SILENT = 8;
    public static final int OPT_CATEGORY_PLAYER = 4;

    // Reported when the source cannot be opened: android.media.MediaPlayer's "unknown" and "I/O".
    private static final int MEDIA_ERROR_UNKNOWN = 1;
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;
    private boolean startOnPrepared = true;
    private String dataSource;
    // Counts new sources and stops, so that the result of opening an earlier source is dropped.
    private int generation;
    private boolean prepared;
    private boolean playing;
    private long durationMs;
    // The position when playing last started, paused or sought; then it follows the clock.
    private long positionMs;
    private long positionSetAtMs;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            positionMs = durationMs;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** There are no native libraries to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /** There are no native libraries to profile. */
    public static void native_profileBegin(String libName) {
    }

    /** The stand-in writes no native log. */
    public static void native_setLogLevel(int level) {
    }

    /** No sound is made, so the stream type changes nothing. */
    public void setAudioStreamType(int streamType) {
    }

    /** Of the options, only the player's "start-on-prepared" means something here. */
    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "start-on-prepared".equals(name)) {
            startOnPrepared = value != 0;
        }
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Sets the source and forgets the previous one; it is opened by prepareAsync. */
    public void setDataSource(String path) throws IOException {
        stop();
        dataSource = path;
        durationMs = 0;
    }

    public void prepareAsync() {
        final String source = dataSource;
        final int token = generation;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long length = -1;
                try {
                    length = readLength(source);
                } catch (IOException e) {
                    // length stays -1: the source cannot be opened.
                }
                final long result = length;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token == generation) {
                            onOpened(result);
                        }
                    }
                });
            }
        }).start();
    }

    /** Plays from the current position, or from the start after the end; only once prepared. */
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (durationMs > 0 && positionMs >= durationMs) {
            positionMs = 0;
        }
        playing = true;
        positionSetAtMs = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public void pause() {
        if (playing) {
            positionMs = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(complete);
        }
    }

    /** Stops playing; the source must be prepared again before it plays. */
    public void stop() {
        generation++;
        handler.removeCallbacks(complete);
        prepared = false;
        playing = false;
        positionMs = 0;
    }

    public void release() {
        // This only stops, keeping the listeners and letting the player take a new source, while
        // ijkplayer's release also clears the listeners and frees the native player.
        stop();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** The length in milliseconds, 0 if unknown. */
    public long getDuration() {
        return durationMs;
    }

    public long getCurrentPosition() {
        if (!playing) {
            return positionMs;
        }
        long position = positionMs + SystemClock.uptimeMillis() - positionSetAtMs;
        return durationMs > 0 ? Math.min(position, durationMs) : position;
    }

    public void seekTo(long msec) {
        positionMs = durationMs > 0 ? Math.min(msec, durationMs) : msec;
        positionSetAtMs = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    public MediaInfo getMediaInfo() {
        return new MediaInfo(new IjkMediaMeta(durationMs));
    }

    private void onOpened(long length) {
        if (length < 0) {
            if (onErrorListener == null || !onErrorListener.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO)) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(this);
                }
            }
            return;
        }
        durationMs = length;
        prepared = true;
        if (startOnPrepared) {
            start();
        }
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared(this);
        }
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(complete);
        if (playing && durationMs > 0) {
            handler.postDelayed(complete, durationMs - positionMs);
        }
    }

    /** Opens the source and returns its length in milliseconds if it is a WAV file, else 0. */
    private static long readLength(String source) throws IOException {
        InputStream stream = source.startsWith("/") ? new FileInputStream(source) : new URL(source).openStream();
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(stream));
            if (!"RIFF".equals(readChunkId(in))) {
                return 0;
            }
            readUInt32(in);
            if (!"WAVE".equals(readChunkId(in))) {
                return 0;
            }
            // Chunks follow: "fmt " holds the bytes per second, "data" the samples.
            long byteRate = 0;
            while (true) {
                String chunkId = readChunkId(in);
                long size = readUInt32(in);
                if ("data".equals(chunkId)) {
                    return byteRate == 0 ? 0 : size * 1000 / byteRate;
                }
                long skip = size + (size & 1);
                if ("fmt ".equals(chunkId)) {
                    in.skipBytes(8);
                    byteRate = readUInt32(in);
                    skip -= 12;
                }
                in.skipBytes((int) skip);
            }
        } finally {
            stream.close();
        }
    }

    private static String readChunkId(DataInputStream in) throws IOException {
        byte[] id = new byte[4];
        in.readFully(id);
        return new String(id, StandardCharsets.US_ASCII);
    }

    private static long readUInt32(DataInputStream in) throws IOException {
        return Integer.reverseBytes(in.readInt()) & 0xFFFFFFFFL;
    }
}
