package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;

/**
 * The full-screen player's base: attachAndPlay(url) plays it in the player that HqPlayerManager's options
 * choose; each state change calls the matching on* hook and, while playing, updateControllerUi.
 */
public class BaseVideoView extends VideoViewCore {
    private boolean fullscreen;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the view up; subclasses inflate their controller first, then call it. */
    public void initView() {
    }

    /** Plays the url in a new player. */
    public void attachAndPlay(String url) {
        startPlayer(url);
    }

    public void resetPlayer() {
        if (player != null) player.reset();
        setPlayerState(HqPlayerState.PLAYER_STATE_IDLE);
    }

    public long getCurrentPosition() {
        return position();
    }

    public long getDuration() {
        return duration();
    }

    @Override
    protected void onProgress(int position) {
        updateControllerUi(1000);
    }

    /** Brings the controller up to date with the position; via is the seek step (ms) of one key press. */
    protected void updateControllerUi(int via) {
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        switch (state) {
            case PLAYER_STATE_PREPARING:
                if (fullscreen) onFullscreenPreparing(); else onHalfScreenPreparing();
                break;
            case PLAYER_STATE_PREPARED:
                if (fullscreen) onFullscreenPrepared(); else onHalfScreenPrepared();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                if (fullscreen) onFullscreenPlayingShow(); else onHalfScreenPlayingShow();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                if (fullscreen) onFullscreenPlayingClear(); else onHalfScreenPlayingClear();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                if (fullscreen) onFullscreenSeekingShow(); else onHalfScreenSeekingShow();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                if (fullscreen) onFullscreenSeekingClear(); else onHalfScreenSeekingClear();
                break;
            case PLAYER_STATE_PAUSED:
                if (fullscreen) onFullscreenPaused(); else onHalfScreenPaused();
                break;
            default:
                break;
        }
    }

    protected void onHalfScreenPreparing() {
    }

    protected void onHalfScreenPrepared() {
    }

    protected void onHalfScreenPlayingShow() {
    }

    protected void onHalfScreenPlayingClear() {
    }

    protected void onHalfScreenSeekingShow() {
    }

    protected void onHalfScreenSeekingClear() {
    }

    protected void onHalfScreenPaused() {
    }

    protected void onFullscreenPreparing() {
    }

    protected void onFullscreenPrepared() {
    }

    protected void onFullscreenPlayingShow() {
    }

    protected void onFullscreenPlayingClear() {
    }

    protected void onFullscreenSeekingShow() {
    }

    protected void onFullscreenSeekingClear() {
    }

    protected void onFullscreenPaused() {
    }
}
