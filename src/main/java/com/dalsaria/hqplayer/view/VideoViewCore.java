package com.dalsaria.hqplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.hqplayer.controller.PlayerControl;
import com.dalsaria.hqplayer.layout.ScaleUtils;
import com.dalsaria.hqplayer.listener.BufferingListener;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.FirstFrameListener;
import com.dalsaria.hqplayer.listener.PrepareListener;
import com.dalsaria.hqplayer.options.PlayerOptions;
import com.dalsaria.hqplayer.player.ExoPlayerImpl;
import com.dalsaria.hqplayer.player.IjkPlayerImpl;
import com.dalsaria.hqplayer.player.LeradPlayerAdapter;
import com.dalsaria.hqplayer.player.MediaPlayerImpl;

/**
 * What HqVideoView and BaseVideoView share: the player that HqPlayerManager's options choose (the hotel
 * channel always uses the system player), its render view and surface, and the player's states.
 */
public abstract class VideoViewCore extends FrameLayout implements PrepareListener, CompletionListener,
        ErrorListener, FirstFrameListener, BufferingListener, RenderSurfaceListener {
    private static final int PROGRESS_INTERVAL_MS = 500;
    protected View renderView;
    protected PlayerControl player;
    private HqPlayerState playerState = HqPlayerState.PLAYER_STATE_IDLE;
    private boolean hotelChannel;
    private Surface surface;
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) onProgress((int) player.getCurrentPosition());
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoViewCore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHotelChannel(boolean hotelChannel) {
        this.hotelChannel = hotelChannel;
    }

    public HqPlayerState getPlayerState() {
        return playerState;
    }

    protected void setPlayerState(HqPlayerState state) {
        playerState = state;
        onPlayerStateChanged(state);
    }

    public void onPlayerStateChanged(HqPlayerState state) {
    }

    public void onError(Throwable e) {
        removeCallbacks(progressTick);
        setPlayerState(HqPlayerState.PLAYER_STATE_ERROR);
    }

    /** Told the position (ms) every half second while playing. */
    protected abstract void onProgress(int position);

    private PlayerControl createPlayer() {
        PlayerOptions options = HqPlayerManager.getInstance().getOptions();
        HqPlayerType type = hotelChannel ? HqPlayerType.SYSTEM_PLAYER : options.getPlayerTypes()[0];
        switch (type) {
            case EXO_PLAYER:
                return new ExoPlayerImpl(getContext());
            case IJK_PLAYER_HARD:
                return new IjkPlayerImpl(true);
            case IJK_PLAYER_SOFT:
                return new IjkPlayerImpl(false);
            case LERAD_PLAYER_HARD:
            case LERAD_PLAYER_SOFT:
                return new LeradPlayerAdapter(type);
            default:
                return new MediaPlayerImpl();
        }
    }

    private void ensureRenderView() {
        if (renderView != null) return;
        RenderView view = HqPlayerManager.getInstance().getOptions().getRenderType() == HqRenderType.SURFACE_VIEW
                ? new SurfaceRenderView(getContext()) : new TextureRenderView(getContext());
        view.setSurfaceListener(this);
        view.attachTo(this);
        renderView = (View) view;
    }

    /** Plays the url from its start in a new player. */
    protected void startPlayer(String url) {
        releasePlayer();
        ensureRenderView();
        player = createPlayer();
        player.setPreparedListener(this);
        player.setCompletionListener(this);
        player.setErrorListener(this);
        player.setFirstFrameListener(this);
        player.setBufferingListener(this);
        try {
            player.setDataSource(url);
            if (surface != null) player.setSurface(surface);
            setPlayerState(HqPlayerState.PLAYER_STATE_PREPARING);
            player.prepare();
        } catch (Exception e) {
            onError(e);
        }
    }

    protected void releasePlayer() {
        removeCallbacks(progressTick);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void pause() {
        if (player == null) return;
        player.pause();
        setPlayerState(HqPlayerState.PLAYER_STATE_PAUSED);
    }

    public void resume() {
        if (player == null) return;
        player.start();
        setPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }

    public void setVolume(float volume) {
        if (player != null) player.setVolume(volume);
    }

    public void seekTo(long position) {
        if (player == null) return;
        setPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_SHOW);
        player.seekTo(position);
        setPlayerState(HqPlayerState.PLAYER_STATE_SEEKING_CLEAR);
    }

    public void release() {
        releasePlayer();
        setPlayerState(HqPlayerState.PLAYER_STATE_IDLE);
    }

    protected long position() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    protected long duration() {
        return player == null ? 0 : player.getDuration();
    }

    /** The current video picture, or null. */
    public Bitmap captureFrame() {
        return renderView == null ? null : ((RenderView) renderView).snapshot();
    }

    @Override
    public void onPrepared(PlayerControl p) {
        setPlayerState(HqPlayerState.PLAYER_STATE_PREPARED);
        player.start();
        setPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
        removeCallbacks(progressTick);
        post(progressTick);
    }

    @Override
    public void onFirstFrame() {
        if (renderView != null) renderView.requestLayout();
    }

    @Override
    public void onInfo(PlayerControl p, int what) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) setPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_SHOW);
        else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) setPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR);
    }

    @Override
    public void onCompletion(PlayerControl p) {
        removeCallbacks(progressTick);
        setPlayerState(HqPlayerState.PLAYER_STATE_COMPLETED);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        this.surface = surface;
        if (player != null) player.setSurface(surface);
    }

    @Override
    public void onSurfaceSizeChanged(Surface surface, int width, int height) {
        if (player != null) player.setSurfaceSize(width, height);
    }

    @Override
    public boolean onSurfaceDestroyed(Surface surface) {
        this.surface = null;
        if (player != null) player.clearSurface();
        return true;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
    }

    @Override
    public int[] getRenderViewSize() {
        int width = player == null ? 0 : player.getVideoWidth();
        int height = player == null ? 0 : player.getVideoHeight();
        if (width <= 0 || height <= 0) return new int[]{getWidth(), getHeight()};
        return ScaleUtils.computeSize(width, height, getWidth(), getHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressTick);
        super.onDetachedFromWindow();
    }
}
