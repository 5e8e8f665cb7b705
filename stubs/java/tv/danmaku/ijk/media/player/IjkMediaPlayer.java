/*
 * Stand-in for ijkplayer's IjkMediaPlayer (not served; the real one decodes with native ffmpeg). A plain
 * stand-in that decodes nothing: it plays a nominal clip of player.standin.duration ms (a system
 * property, 60000 by default) on the main looper's clock, reporting prepared, first frame, position
 * and completion as the real player does (starting when prepared, as its start-on-prepared default). A data source that is not a URL or a readable file fails
 * with what=-10000 as the real player's open failure.
 */
package tv.danmaku.ijk.media.player;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Long> options = new HashMap<>();
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnErrorListener onErrorListener;
    private String dataSource;
    private boolean prepared;
    private boolean playing;
    private boolean firstFrame;
    private long position;
    private long startedAt;
    private final long duration = Long.getLong("player.standin.duration", 60000L);
    private final Runnable complete = () -> {
        position = duration;
        playing = false;
        if (onCompletionListener != null) onCompletionListener.onCompletion(this);
    };

    public void setAudioStreamType(int streamType) {
    }

    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setDataSource(String path) {
        dataSource = path;
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        handler.post(() -> {
            Uri uri = dataSource == null ? null : Uri.parse(dataSource);
            boolean openable = uri != null && (uri.getScheme() != null && !"file".equals(uri.getScheme())
                    || new File(uri.getPath() == null ? "" : uri.getPath()).canRead());
            if (!openable) {
                if (onErrorListener != null) onErrorListener.onError(this, -10000, 0);
                return;
            }
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(this);
            // as ijkplayer's default option start-on-prepared=1
            Long startOnPrepared = options.get("start-on-prepared");
            if (startOnPrepared == null || startOnPrepared != 0) start();
        });
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(complete, duration - position);
        if (!firstFrame) {
            firstFrame = true;
            handler.post(() -> {
                if (onInfoListener != null) onInfoListener.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(duration, msec));
        if (wasPlaying) start();
    }

    public void reset() {
        stop();
        handler.removeCallbacksAndMessages(null);
        dataSource = null;
        position = 0;
        firstFrame = false;
    }

    public void release() {
        reset();
    }

    public void setSurface(Surface surface) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getVideoWidth() {
        return prepared ? 1920 : 0;
    }

    public int getVideoHeight() {
        return prepared ? 1080 : 0;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return prepared ? duration : 0;
    }

    /** 2 (MediaCodec) when hardware decoding was asked for, 1 (ffmpeg) otherwise; 0 before prepare. */
    public int getVideoDecoder() {
        if (!prepared) return 0;
        Long avc = options.get("mediacodec-avc");
        return avc != null && avc == 1 ? 2 : 1;
    }
}
