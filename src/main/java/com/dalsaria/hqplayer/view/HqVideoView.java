package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.hqplayer.constant.HqPlayerState;

/**
 * A video view for the app's small and preview players: play(url) plays it in the player that
 * HqPlayerManager's options choose; each state change calls the matching changeUiTo* hook.
 */
public class HqVideoView extends VideoViewCore {
    private boolean fullscreen;

    public HqVideoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    /** Sets the view up; subclasses that override it call it first. */
    public void init() {
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void play(String url) {
        startPlayer(url);
    }

    public void reset() {
        if (player != null) player.reset();
        setPlayerState(HqPlayerState.PLAYER_STATE_IDLE);
    }

    public int getCurrentPosition() {
        return (int) position();
    }

    public int getDuration() {
        return (int) duration();
    }

    @Override
    protected void onProgress(int position) {
        onProgressChanged(position);
    }

    /** The position (ms) every half second while playing. */
    protected void onProgressChanged(int progress) {
    }

    @Override
    public void onPlayerStateChanged(HqPlayerState state) {
        switch (state) {
            case PLAYER_STATE_PREPARING:
                if (fullscreen) changeUiToFullscreenPreparing(); else changeUiToHalfScreenPreparing();
                break;
            case PLAYER_STATE_PREPARED:
                if (fullscreen) changeUiToFullscreenPrepared(); else changeUiToHalfScreenPrepared();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                if (fullscreen) changeUiToFullscreenPlayingShow(); else changeUiToHalfScreenPlayingShow();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                if (fullscreen) changeUiToFullscreenPlayingClear(); else changeUiToHalfScreenPlayingClear();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                if (fullscreen) changeUiToFullscreenSeekingShow(); else changeUiToHalfScreenSeekingShow();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                if (fullscreen) changeUiToFullscreenSeekingClear(); else changeUiToHalfScreenSeekingClear();
                break;
            case PLAYER_STATE_PAUSED:
                if (fullscreen) changeUiToFullscreenPaused(); else changeUiToHalfScreenPaused();
                break;
            default:
                break;
        }
    }

    protected void changeUiToHalfScreenPreparing() {
    }

    protected void changeUiToHalfScreenPrepared() {
    }

    protected void changeUiToHalfScreenPlayingShow() {
    }

    protected void changeUiToHalfScreenPlayingClear() {
    }

    protected void changeUiToHalfScreenSeekingShow() {
    }

    protected void changeUiToHalfScreenSeekingClear() {
    }

    protected void changeUiToHalfScreenPaused() {
    }

    protected void changeUiToFullscreenPreparing() {
    }

    protected void changeUiToFullscreenPrepared() {
    }

    protected void changeUiToFullscreenPlayingShow() {
    }

    protected void changeUiToFullscreenPlayingClear() {
    }

    protected void changeUiToFullscreenSeekingShow() {
    }

    protected void changeUiToFullscreenSeekingClear() {
    }

    protected void changeUiToFullscreenPaused() {
    }
}
