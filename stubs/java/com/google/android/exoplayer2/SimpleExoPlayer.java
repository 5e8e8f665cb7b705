/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2; ExoPlayer is not served).
 * A plain stand-in that decodes nothing: a prepared source plays a nominal clip
 * of player.standin.duration ms (a system property, 60000 by default) on the main looper's clock. It goes
 * idle(1) -> buffering(2) -> ready(3) -> ended(4) (a seek buffers again), telling its listeners the states
 * (on the looper), the video size and the first frame as ExoPlayer does; an asset or file source that
 * can't be read fails with a source error.
 */
package com.google.android.exoplayer2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Player.EventListener> eventListeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private final List<EventLogger> loggers = new ArrayList<>();
    private MediaSource source;
    private int state = 1;
    private boolean playWhenReady;
    private long position;
    private long startedAt;
    private final long duration = Long.getLong("player.standin.duration", 60000L);
    private final Runnable end = () -> {
        position = duration;
        setState(4);
    };

    SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector,
                       DefaultMediaSourceFactory mediaSourceFactory, DefaultLoadControl loadControl,
                       DefaultBandwidthMeter bandwidthMeter, AnalyticsCollector analytics) {
            this.context = context;
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer(context);
        }
    }

    public void addListener(Player.EventListener listener) {
        eventListeners.add(listener);
    }

    public void removeListener(Player.EventListener listener) {
        eventListeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    public void removeVideoListener(VideoListener listener) {
        videoListeners.remove(listener);
    }

    public void addAnalyticsListener(EventLogger logger) {
        loggers.add(logger);
    }

    public void removeAnalyticsListener(EventLogger logger) {
        loggers.remove(logger);
    }

    public void prepare(MediaSource mediaSource) {
        source = mediaSource;
        position = 0;
        // as ExoPlayer, the states reach the listeners later, on the looper
        handler.post(() -> setState(2));
        handler.post(() -> {
            Uri uri = source.getUri();
            if (!readable(uri)) {
                setState(1);
                ExoPlaybackException error = new ExoPlaybackException(0, new FileNotFoundException(String.valueOf(uri)));
                for (Player.EventListener l : new ArrayList<>(eventListeners)) l.onPlayerError(error);
                return;
            }
            for (VideoListener l : new ArrayList<>(videoListeners)) l.onVideoSizeChanged(1920, 1080, 0, 1f);
            setState(3);
            for (VideoListener l : new ArrayList<>(videoListeners)) l.onRenderedFirstFrame();
        });
    }

    private boolean readable(Uri uri) {
        String scheme = uri.getScheme();
        if ("assets".equals(scheme) || "asset".equals(scheme)) {
            try {
                context.getAssets().open(uri.getPath().substring(1)).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return scheme != null && !"file".equals(scheme) || new File(String.valueOf(uri.getPath())).canRead();
    }

    private void setState(int newState) {
        long now = getCurrentPosition();
        state = newState;
        position = now;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        if (state == 3 && playWhenReady) handler.postDelayed(end, duration - position);
        for (EventLogger logger : loggers) logger.log("state " + state);
        for (Player.EventListener l : new ArrayList<>(eventListeners)) l.onPlayerStateChanged(playWhenReady, state);
    }

    private boolean advancing() {
        return state == 3 && playWhenReady;
    }

    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        playWhenReady = play;
        handler.removeCallbacks(end);
        if (advancing()) handler.postDelayed(end, duration - position);
        for (Player.EventListener l : new ArrayList<>(eventListeners)) l.onPlayerStateChanged(playWhenReady, state);
    }

    public void stop() {
        source = null;
        position = 0;
        setState(1);
    }

    /** A ready player buffers at the new place, then is ready again. */
    public void seekTo(long positionMs) {
        position = Math.max(0, Math.min(duration, positionMs));
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        if (state == 3) {
            setState(2);
            handler.post(() -> setState(3));
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        eventListeners.clear();
        videoListeners.clear();
        source = null;
        state = 1;
    }

    public void clearVideoSurface() {
    }

    public void setVideoSurface(Surface surface) {
    }

    public int getPlaybackState() {
        return state;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public long getCurrentPosition() {
        return advancing() ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return state >= 2 && source != null ? duration : 0;
    }

    public void setRepeatMode(int repeatMode) {
    }

    public void setVolume(float volume) {
    }
}
