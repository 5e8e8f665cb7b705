/*
 * Wraps the shared player view so that player state changes, progress and errors reach one
 * optional XVideoViewListener and the statistics helper. onPlayerStateChanged lets the parent
 * handle the state first, records it with StatiticsRelHelper, then forwards selected states to the
 * listener. onProgressChanged and onError forward the rest. The many changeUiTo overrides replace
 * the parent's per-state UI changes with log lines only. Detaching the view from its window runs
 * the inherited release.
 */
package com.dalsaria.cinema.ui.base.player;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.GonPlayerView;
import com.dalsaria.cinema.util.PlayerTypeUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.xlog.Logger;

public class CVideoView extends GonPlayerView {
    public static final String TAG = "CVideoView";
    /**
     * The single listener. Each setOnXVideoViewListener call replaces it, and null is allowed
     * because every forwarding site checks for it.
     */
    private XVideoViewListener listener;

    public CVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hotel channel mode is read from HotelChecker once, at construction, and is not re-read
        // later by this class.
        setHotelChannel(HotelChecker.isHotelChannel());
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Player teardown runs after the parent's detach handling, so it happens whenever the view
        // leaves its window, not only on an explicit stop.
        release();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    /**
     * Each changeUiTo override below replaces the parent's UI change for one screen mode and state
     * with a debug log only, so no controls are shown or hidden by this class.
     */
    @Override
    protected void changeUiToHalfScreenPlayingClear() {
        Logger.debug(TAG, "changeUiToHalfScreenPlayingClear");
    }

    @Override
    protected void changeUiToFullscreenPlayingClear() {
        Logger.debug(TAG, "changeUiToFullscreenPlayingClear");
    }

    @Override
    protected void changeUiToHalfScreenPlayingShow() {
        Logger.debug(TAG, "changeUiToHalfScreenPlayingShow");
    }


    @Override
    protected void changeUiToFullscreenPlayingShow() {
        Logger.debug(TAG, "changeUiToFullscreenPlayingShow");
    }


    @Override
    protected void changeUiToFullscreenPrepared() {
        Logger.debug(TAG, "changeUiToFullscreenPrepared");
    }

    @Override
    protected void changeUiToHalfScreenPrepared() {
        Logger.debug(TAG, "changeUiToHalfScreenPrepared");
    }

    @Override
    protected void changeUiToHalfScreenPreparing() {
        // From here the overrides log through android.util.Log rather than Logger, with the same
        // tag.
        Log.d(TAG, "changeUiToHalfScreenPreparing");
    }

    @Override
    protected void changeUiToFullscreenPreparing() {
        Log.d(TAG, "changeUiToFullscreenPreparing");
    }

    @Override
    protected void changeUiToHalfScreenSeekingClear() {
        Log.d(TAG, "changeUiToHalfScreenSeekingClear");

    }

    @Override
    protected void changeUiToFullscreenSeekingClear() {
        Log.d(TAG, "changeUiToFullscreenSeekingClear");
    }

    @Override
    protected void changeUiToHalfScreenSeekingShow() {
        Log.d(TAG, "changeUiToHalfScreenSeekingShow");
    }

    @Override
    protected void changeUiToFullscreenSeekingShow() {
        Log.d(TAG, "changeUiToFullscreenSeekingShow");
    }

    @Override
    protected void changeUiToHalfScreenPaused() {
        Log.d(TAG, "changeUiToHalfScreenPaused");
    }

    @Override
    protected void changeUiToFullscreenPaused() {
        Log.d(TAG, "changeUiToFullscreenPaused");
    }


    @Override
    public void onPlayerStateChanged(HqPlayerState playerState) {
        // The parent handles the state first, then the state is stored for statistics before any
        // listener callback, so the recorded status is already current when a listener reacts.
        super.onPlayerStateChanged(playerState);
        StatiticsRelHelper.instance.getPlayerStatus().setStatus(playerState);
        switch (playerState) {
            case PLAYER_STATE_IDLE:
                Logger.debug(TAG, "PLAYER_STATE_IDLE");
                break;
            case PLAYER_STATE_PREPARING:
                Logger.debug(TAG, "PLAYER_STATE_PREPARE");
                break;
            case PLAYER_STATE_PREPARED:
                Logger.debug(TAG, "PLAYER_STATE_PREPARED");
                // The render view layout is posted rather than run now, so it happens on a later
                // main-thread pass; requestLayoutSafely skips it if renderView is null at that
                // point.
                post(() -> requestLayoutSafely());
                if (listener != null) {
                    listener.onPrepared();
                }
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                Logger.debug(TAG, "PLAYER_STATE_SEEKING");
                if (listener != null) {
                    listener.onSeekStarted();
                }
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                Logger.debug(TAG, "PLAYER_STATE_SEEKED");
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                // PLAYING_SHOW is only logged; onPlaying fires only for PLAYING_CLEAR below.
                Logger.debug(TAG, "PLAYER_STATE_LOADING");
                break;
            case PLAYER_STATE_STOPPED:
                Logger.debug(TAG, "PLAYER_STATE_STOP");
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                Logger.debug(TAG, "PLAYER_STATE_PLAYING");
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            case PLAYER_STATE_PAUSED:
                Logger.debug(TAG, "PLAYER_STATE_PAUSE");
                if (listener != null) {
                    listener.onPaused();
                }
                break;
            case PLAYER_STATE_COMPLETED:
                Logger.debug(TAG, "PLAYER_STATE_COMPLETION");
                if (listener != null) {
                    listener.onCompleted();
                }
                break;
            // Errors are only logged at this point; the listener hears about failures through the
            // onError override instead.
            case PLAYER_STATE_ERROR:
                Logger.debug(TAG, "PLAYER_STATE_ERROR");
                break;
        }
    }

    /**
     * The null check covers the posted runnable running at a moment when renderView has not been
     * set.
     */
    private void requestLayoutSafely() {
        if (renderView != null) {
            renderView.requestLayout();
        }
    }

    @Override
    protected void onProgressChanged(int progress) {
        // Progress values are passed through unchanged, and with no listener they are dropped.
        if (listener != null) {
            listener.onProgress(progress);
        }
    }


    @Override
    public void setVisibility(int visibility) {
        // Any Throwable from the parent's visibility change is logged and swallowed, so
        // setVisibility never throws to its caller.
        try {
            super.setVisibility(visibility);
        } catch (Throwable e) {
            Logger.error(TAG, e);
        }
    }

    public final static String mediaPlayerErrorMessage = "MediaPlayer...1...-1004";

    public final static String ijkPlayerErrorMessage = "ijk player exception! what:-10000,extra:0";

    public final static String response403Message = "Response code: 403";

    @Override
    public void onError(Throwable e) {
        // The player recommendation is updated first. The listener is told before super.onError,
        // so it reacts before the parent's own error handling runs.
        PlayerTypeUtil.recommendPlayer(DBCinemaApplication.instance.serviceComponent);
        if (listener != null) {
            listener.onError(e);
        }
        super.onError(e);
    }

    public void setOnXVideoViewListener(XVideoViewListener listener) {
        this.listener = listener;
    }

    /**
     * onPrepared fires on PREPARED, onSeekStarted on SEEKING_SHOW and onPlaying on PLAYING_CLEAR.
     * onPaused fires on PAUSED, onCompleted on COMPLETED, onProgress from progress changes and
     * onError from onError.
     */
    public interface XVideoViewListener {

        void onPrepared();

        void onProgress(int progress);

        void onError(Throwable error);

        void onReady();

        void onSeekStarted();

        void onPlaying();

        void onPaused();

        void onCompleted();
    }


}
