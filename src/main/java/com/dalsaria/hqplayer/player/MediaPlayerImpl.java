/*
 * Adapts android.media.MediaPlayer to PlayerControl. Each setDataSource releases any previous
 * MediaPlayer and creates a new one, so it must precede prepare and the other playback calls,
 * which use player without a null check. prepare is asynchronous; onPrepared notifies the
 * PrepareListener and then starts playback. A seek reports buffering start at once and buffering
 * end from onSeekComplete, and completion is forwarded only when the player is not looping.
 */
package com.dalsaria.hqplayer.player;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.Surface;

import com.dalsaria.hqplayer.controller.PlayerControl;
import com.dalsaria.hqplayer.listener.BufferingListener;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.FirstFrameListener;
import com.dalsaria.hqplayer.listener.PrepareListener;

import java.io.IOException;

public class MediaPlayerImpl implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        PlayerControl {
    /**
     * Null until the first setDataSource and again after release.
     */
    private MediaPlayer player;
    private PrepareListener preparedListener;
    private BufferingListener bufferingListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private FirstFrameListener firstFrameListener;
    private String dataSource;

    /**
     * The wrapper registers itself for all five callbacks on each new player, so listeners stored
     * in the fields carry over to it.
     */
    private void createPlayer() {
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnErrorListener(this);
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnInfoListener(this);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(String dataSource) throws IOException {
        this.dataSource = dataSource;
        if (player != null) {
            // Only the newest player stays alive; the old one is released before its replacement
            // is made.
            player.release();
        }
        createPlayer();
        // If this throws, the new player remains without a source, and the stored dataSource
        // already holds the new string.
        player.setDataSource(dataSource);
    }

    @Override
    public void prepare() {
        player.prepareAsync();
    }

    @Override
    public void start() {
        player.start();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void stop() {
        player.stop();
    }

    @Override
    public void seekTo(long time) {
        // The cast keeps only the low 32 bits, so positions above 2147483647 ms (about 24.8 days)
        // wrap around.
        player.seekTo((int) time);
        // Buffering start is sent right away; the matching end comes from onSeekComplete.
        if (bufferingListener != null) {
            bufferingListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
        }
    }

    /**
     * Does nothing; a new MediaPlayer is only created by setDataSource.
     */
    @Override
    public void reset() {
    }

    @Override
    public void release() {
        player.release();
        // Clearing the field lets the next setDataSource create a fresh player without releasing
        // again.
        player = null;
    }

    @Override
    public void setSurface(Surface surface) {
        // Invalid surfaces are ignored, so the player keeps whatever surface it had.
        if (surface.isValid()) {
            player.setSurface(surface);
        }
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public void setPreparedListener(PrepareListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    @Override
    public void setUserAgent(String userAgent) {

    }

    @Override
    public void setSurfaceSize(int width, int height) {

    }

    @Override
    public void clearSurface() {

    }

    @Override
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setBufferingListener(BufferingListener bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    @Override
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void setFirstFrameListener(FirstFrameListener firstFrameListener) {
        this.firstFrameListener = firstFrameListener;
    }

    // 循环播放次数设置 1 次 就是不进行循环播放
    @Override
    public void setLoopCount(int count) {
        // Any count above 1 turns on endless looping; the number itself is not used.
        player.setLooping(count > 1);
    }

    @Override
    public void setVolume(float volume) {
        // do nothing.
    }

    /**
     * Returning true marks the error handled, so MediaPlayer does not call onCompletion after it.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (errorListener != null) {
            errorListener.onError(new Throwable("MediaPlayer..." + what + "..." + extra));
        }
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // While looping, completion is not forwarded.
        if (completionListener != null && !player.isLooping()) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
        // Playback starts right after the listener returns, so the listener runs before playback
        // begins.
        if (player != null) {
            player.start();
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (bufferingListener != null) {
            // Closes the buffering start that seekTo sent.
            bufferingListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Only rendering start is used, as the first-frame signal; no other info codes reach the
        // buffering listener here.
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (firstFrameListener != null) {
                firstFrameListener.onFirstFrame();
            }
        }
        return true;
    }
}
