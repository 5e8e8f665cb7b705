/*
 * Stand-in for ExoPlayer 2's SimpleExoPlayer (com.google.android.exoplayer2.as as ExoPlayerImpl names it;
 * ExoPlayer is not served). A plain stand-in that decodes nothing: a prepared source plays a nominal clip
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

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class as {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<aj.e> eventListeners = new ArrayList<>();
    private final List<com.google.android.exoplayer2.video.m> videoListeners = new ArrayList<>();
    private final List<com.google.android.exoplayer2.util.l> loggers = new ArrayList<>();
    private com.google.android.exoplayer2.source.u source;
    private int state = 1;
    private boolean playWhenReady;
    private long position;
    private long startedAt;
    private final long duration = Long.getLong("player.standin.duration", 60000L);
    private final Runnable end = () -> {
        position = duration;
        setState(4);
    };

    as(Context context) {
        this.context = context;
    }

    /** SimpleExoPlayer.Builder; a() builds. */
    public static class a_2 {
        private final Context context;

        public a_2(Context context, n renderersFactory, DefaultTrackSelector trackSelector,
                   com.google.android.exoplayer2.source.i mediaSourceFactory, l loadControl,
                   com.google.android.exoplayer2.upstream.n bandwidthMeter, com.google.android.exoplayer2.a.a_2 analytics) {
            this.context = context;
        }

        public as a() {
            return new as(context);
        }
    }

    public void a(aj.e listener) {
        eventListeners.add(listener);
    }

    public void b(aj.e listener) {
        eventListeners.remove(listener);
    }

    public void a(com.google.android.exoplayer2.video.m listener) {
        videoListeners.add(listener);
    }

    public void b(com.google.android.exoplayer2.video.m listener) {
        videoListeners.remove(listener);
    }

    public void a(com.google.android.exoplayer2.util.l logger) {
        loggers.add(logger);
    }

    public void b(com.google.android.exoplayer2.util.l logger) {
        loggers.remove(logger);
    }

    /** prepare(mediaSource) */
    public void a(com.google.android.exoplayer2.source.u mediaSource) {
        source = mediaSource;
        position = 0;
        // as ExoPlayer, the states reach the listeners later, on the looper
        handler.post(() -> setState(2));
        handler.post(() -> {
            Uri uri = source.getUri();
            if (!readable(uri)) {
                setState(1);
                ExoPlaybackException error = new ExoPlaybackException(0, new FileNotFoundException(String.valueOf(uri)));
                for (aj.e l : new ArrayList<>(eventListeners)) l.a(error);
                return;
            }
            for (com.google.android.exoplayer2.video.m l : new ArrayList<>(videoListeners)) l.a(1920, 1080, 0, 1f);
            setState(3);
            for (com.google.android.exoplayer2.video.m l : new ArrayList<>(videoListeners)) l.a();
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
        long now = getZ();
        state = newState;
        position = now;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        if (state == 3 && playWhenReady) handler.postDelayed(end, duration - position);
        for (com.google.android.exoplayer2.util.l logger : loggers) logger.log("state " + state);
        for (aj.e l : new ArrayList<>(eventListeners)) l.a(playWhenReady, state);
    }

    private boolean advancing() {
        return state == 3 && playWhenReady;
    }

    private long getZ() {
        return advancing() ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    /** setPlayWhenReady */
    public void d(boolean play) {
        if (play == playWhenReady) return;
        position = getZ();
        startedAt = SystemClock.uptimeMillis();
        playWhenReady = play;
        handler.removeCallbacks(end);
        if (advancing()) handler.postDelayed(end, duration - position);
        for (aj.e l : new ArrayList<>(eventListeners)) l.a(playWhenReady, state);
    }

    /** stop */
    public void H_() {
        source = null;
        position = 0;
        setState(1);
    }

    /** seekTo: a ready player buffers at the new place, then is ready again */
    public void a(long positionMs) {
        position = Math.max(0, Math.min(duration, positionMs));
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(end);
        if (state == 3) {
            setState(2);
            handler.post(() -> setState(3));
        }
    }

    /** release */
    public void V() {
        handler.removeCallbacksAndMessages(null);
        eventListeners.clear();
        videoListeners.clear();
        source = null;
        state = 1;
    }

    /** clearVideoSurface */
    public void m() {
    }

    /** setVideoSurface */
    public void b(Surface surface) {
    }

    /** getPlaybackState */
    public int M() {
        return state;
    }

    /** getPlayWhenReady */
    public boolean Q() {
        return playWhenReady;
    }

    /** getCurrentPosition */
    public long Z() {
        return getZ();
    }

    /** getDuration */
    public long Y() {
        return state >= 2 && source != null ? duration : 0;
    }

    /** setRepeatMode */
    public void f(int repeatMode) {
    }

    /** setVolume */
    public void a_(float volume) {
    }
}
