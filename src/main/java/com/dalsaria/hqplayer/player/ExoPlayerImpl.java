/*
 * Wraps a SimpleExoPlayer behind PlayerControl and turns its callbacks into calls on the listeners
 * given to the setters. setDataSource only stores a string; prepare parses it into a Uri, picks a
 * data source factory and a media source by detected type, and starts loading with playback turned
 * on. The preparing and buffering flags link prepare with onPlayerStateChanged: no buffering start
 * is reported while prepare runs, and a buffering end is reported only after a reported start.
 * reset swaps in a freshly built player, while release leaves player null, so the null-guarded
 * calls then do nothing.
 */
package com.dalsaria.hqplayer.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Surface;

import com.dalsaria.hqplayer.controller.PlayerControl;
import com.dalsaria.hqplayer.listener.BufferingListener;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.FirstFrameListener;
import com.dalsaria.hqplayer.listener.PrepareListener;
import com.dalsaria.hqplayer.util.MediaTypeDetector;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

/**
 * Registers itself on the player as both Player.EventListener and VideoListener and turns the
 * player's callbacks into this library's listener calls.
 */
public final class ExoPlayerImpl implements PlayerControl, Player.EventListener, VideoListener {
    /**
     * Log tag used by onPlayerError; it is the simple class name with "Impl" appended.
     */
    private final String tag = ExoPlayerImpl.class.getSimpleName() + "Impl";
    /**
     * Context
     */
    private final Context context;
    /**
     * exo player
     */
    private SimpleExoPlayer player;
    /**
     * data source
     */
    private String dataSource;
    /**
     * prepare listener
     */
    private PrepareListener preparedListener;
    /**
     * completion listener
     */
    private CompletionListener completionListener;
    /**
     * video width
     */
    private int videoWidth;
    /**
     * video height
     */
    private int videoHeight;
    /**
     * buffering listener
     */
    private BufferingListener bufferingListener;
    /**
     * error listener
     */
    private ErrorListener errorListener;
    /**
     * first frame listener
     */
    private FirstFrameListener firstFrameListener;
    /**
     * 是否正在缓冲
     */
    private boolean buffering;
    /**
     * 是否正在准备数据
     */
    private boolean preparing;
    /**
     * 轨道选择器
     */
    private DefaultTrackSelector trackSelector;

    /**
     * Built from the same trackSelector the player uses, registered in initPlayer, and removed
     * again in reset and release.
     */
    private EventLogger eventLogger;

    /**
     * constructor
     *
     * @param context context
     */
    public ExoPlayerImpl(Context context) {
        // Application
        this.context = context.getApplicationContext();
        // trackSelector
        this.trackSelector = new DefaultTrackSelector(context);
        // logger
        this.eventLogger = new EventLogger(trackSelector);
        // initialize player
        initPlayer();
    }

    /**
     * 创建播放器并注册监听
     */
    private void initPlayer() {
        // The player is built with the shared trackSelector and the process-wide singleton
        // bandwidth meter, so every player created by reset uses the same selector and meter.
        player = new SimpleExoPlayer.Builder(context.getApplicationContext(),
                new DefaultRenderersFactory(context),
                trackSelector,
                new DefaultMediaSourceFactory(context, new DefaultExtractorsFactory()),
                new DefaultLoadControl(),
                DefaultBandwidthMeter.getSingletonInstance(context),
                new AnalyticsCollector(Clock.DEFAULT)).build();
        // reset and release must remove the same three registrations.
        player.addListener(this);
        // Delivers onVideoSizeChanged and onRenderedFirstFrame.
        player.addVideoListener(this);
        player.addAnalyticsListener(eventLogger);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(String dataSource) {
        // Only stored; nothing is loaded until prepare parses this string.
        this.dataSource = dataSource;
    }

    @Override
    public void prepare() {
        // set true
        preparing = true;
        // The try/finally clears preparing even when buildMediaSource throws for an unsupported
        // type; that exception still reaches the caller.
        try {
        // BandwidthMeter
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory;

        Util.getUserAgent(context, "ExoPlayerDemo");
        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
        // HTTP requests always carry this fixed agent string; setUserAgent does not change it.
        httpDataSourceFactory.setUserAgent("ExoPlayerDemo");
        // DefaultDataSourceFactory opens file, asset and content URIs itself and hands http(s)
        // URIs to httpDataSourceFactory.
        dataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory);

        // Uri.parse throws on a null string, so setDataSource must be called before prepare.
        Uri uri = Uri.parse(dataSource);
        // For the "assets" scheme, a single AssetDataSource is created and opened with the
        // uri. The factory then returns that same instance for every request. If either step
        // throws, the trace is printed and the network factory built above stays in use.
        if (TextUtils.equals(uri.getScheme(), "assets")) {
            try {
                AssetDataSource assetDataSource = new AssetDataSource(context);
                assetDataSource.open(new DataSpec(uri));
                dataSourceFactory = () -> assetDataSource;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MediaSource
        MediaSource mediaSource = buildMediaSource(dataSourceFactory, uri);

        // After release player is null, so nothing is loaded, yet the PrepareListener below is
        // still called.
        if (player != null) {
            // start load
            player.prepare(mediaSource);
            // Playback begins on its own once the media is ready; start() is not needed after
            // prepare.
            player.setPlayWhenReady(true);
        }
        // call Listener
        if (preparedListener != null) {
            // Called right after loading is requested, not when the media is ready, because
            // player.prepare returns without waiting.
            preparedListener.onPrepared(this);
        }
        } finally {
            // set false
            preparing = false;
        }
    }

    /**
     * 构建媒体资源
     */
    private MediaSource buildMediaSource(DataSource.Factory dataSourceFactory, Uri uri) {
        // Only two detector results are accepted: 2 builds an HLS source and 4 a progressive one;
        // 0, 1 and any other value throw, e.g. 3 gives "Unsupported type: 3".
        int type = MediaTypeDetector.detectType(uri);
        BaseMediaSource mediaSource;
        switch (type) {
            case 0:
                throw new IllegalStateException("Unsupported type: " + type);
            case 1:
                throw new IllegalStateException("Unsupported type: " + type);
            case 2:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);// HLS
                break;
            case 4:
                mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);// Media
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

    @Override
    public void start() {
        if (player != null) {
            // Resumes by setting playWhenReady; without a player this does nothing.
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            // Pausing only clears playWhenReady; the player keeps its loaded media and position.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            // The position is in milliseconds, passed unchanged to the player.
            player.seekTo(time);
        }
    }

    /**
     * Unregisters this object and the logger and releases the old instance before a new one is
     * built. Old callbacks therefore stop reaching the listeners. Listeners set through the
     * setters survive, and videoWidth/videoHeight keep their last values.
     */
    @Override
    public void reset() {
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            if (eventLogger != null) {
                player.removeAnalyticsListener(eventLogger);
            }
            // The old instance is released before initPlayer builds the next, so two players never
            // exist at once here.
            player.release();
        }
        // 重新的创建 player
        initPlayer();
    }

    @Override
    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.removeVideoListener(this);
            if (eventLogger != null) {
                player.removeAnalyticsListener(eventLogger);
            }
            player.release();
            // Nulling the field makes later guarded calls no-ops until reset builds a new player.
            player = null;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            // The previous surface is detached before the new one is attached.
            player.clearVideoSurface();
            player.setVideoSurface(surface);
        }
    }

    /**
     * Returns true only when the playback state is 2 or 3 and playWhenReady is true. Any other
     * state, or no player, gives false.
     */
    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        switch (player.getPlaybackState()) {
            case 3:
            case 2:
                // State 2 is what onPlayerStateChanged reports as buffering start, so a player
                // that is buffering with playWhenReady on counts as playing, while a paused player
                // in state 3 does not.
                return player.getPlayWhenReady();
        }
        return false;
    }

    @Override
    public int getVideoWidth() {
        // Set only by onVideoSizeChanged, so it is 0 until the first size callback and keeps its
        // last value across reset.
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * No player, or any Throwable from the player's getCurrentPosition, gives 0. getDuration has
     * no such guard.
     */
    @Override
    public long getCurrentPosition() {
        try {
            return player != null ? player.getCurrentPosition() : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        // Without a player this returns 0; otherwise the player's own value is returned, which
        // before the duration is known is its unset marker rather than 0.
        return player != null ? player.getDuration() : 0;
    }

    @Override
    public void setPreparedListener(PrepareListener preparedListener) {
        this.preparedListener = preparedListener;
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

    @Override
    public void setUserAgent(String userAgent) {
    }

    @Override
    public void setSurfaceSize(int width, int height) {
        // exo player 不需要实现
    }

    @Override
    public void clearSurface() {
        // Detaches the video output without releasing the player or changing playback state.
        player.clearVideoSurface();
    }


    /**
     * 设置循环播放次数 1 次 不进行循环播放
     *
     * @param count 播放的次数
     */
    @Override
    public void setLoopCount(int count) {
        // Any count of 1 or less sets repeat mode 0 and anything larger sets 1, so counts 2 and 10
        // behave the same; the number itself is not kept.
        player.setRepeatMode(count <= 1 ? 0 : 1);
    }

    @Override
    public void setVolume(float volume) {
        // The value goes to the player unchanged; the player's volume scale runs from 0 to 1.
        player.setVolume(volume);
    }

    // -------------------------------------------------- ExoPlayer --------------------------------------------------
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * 播放器状态改变时回调的监听函数
     *
     * @param playWhenReady playWhenReady
     * @param playbackState playbackState 播放器状态
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // State 2 is reported as buffering start, 3 as buffering end and 4 as completion; other
        // states are ignored.
        switch (playbackState) {
            case 2:
                // Buffering start is reported and the flag set only outside prepare, so the end on
                // state 3 is sent only after a start was sent.
                if (bufferingListener != null && !preparing) {
                    bufferingListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
                    buffering = true;
                }
                break;
            case 4:
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
                break;
            case 3:
                // The flag pairs each buffering end with a reported start; a state 3 without a
                // prior start sends nothing.
                if (buffering && bufferingListener != null) {
                    bufferingListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
                    buffering = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // This block only logs details of HTTP data source failures; the error listener below is
        // called for every error type.
        if (error.getCause() != null
                && error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) error.getCause();
            if (httpError != null) {
                int type = httpError.type;
                DataSpec dataSpec = httpError.dataSpec;
                String url = "";
                String errorType = "";
                if (dataSpec != null) {
                    // Only the path of the URI is logged; scheme, host and query are left out.
                    url = dataSpec.uri.getPath();
                }
                // Types 1, 2 and 3 get a name; any other type leaves errorType empty in the log.
                switch (type) {
                    case 1:
                        errorType = "TYPE_OPEN";
                        break;
                    case 2:
                        errorType = "TYPE_READ";
                        break;
                    case 3:
                        errorType = "TYPE_CLOSE";
                        break;
                    default:
                        break;
                }

                String responseCode = "";
                String responseMessage = "";
                // Response code and message are filled only when the server answered with an
                // invalid response code; other HTTP failures log them empty.
                if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException responseCodeException = (HttpDataSource.InvalidResponseCodeException) httpError;
                    if (responseCodeException != null) {
                        responseCode = String.valueOf(responseCodeException.responseCode);
                        responseMessage = responseCodeException.responseMessage;
                    }
                }
                Log.d(tag, String.format("onPlayerError (\n" +
                                "errorType : %s \n" +
                                " url : %s \n" +
                                " responseCode : %s \n" +
                                " responseMessage : %s \n" +
                                ")",
                        errorType,
                        url,
                        responseCode,
                        responseMessage
                ));
            }
        }

        Throwable throwable;
        // Types 0, 1 and 2 take the source, renderer and unexpected exception. Type 3 and any other
        // type pass getCause(), which can be null, so onError may receive null.
        switch (error.type) {
            case 0:
                throwable = error.getSourceException();
                break;
            case 1:
                throwable = error.getRendererException();
                break;
            case 2:
                throwable = error.getUnexpectedException();
                break;
            case 3:
                throwable = error.getCause();
                break;
            default:
                throwable = error.getCause();
                break;
        }

        if (errorListener != null) {
            // The listener gets the underlying throwable chosen above, not the
            // ExoPlaybackException itself.
            errorListener.onError(throwable);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Stored for getVideoWidth and getVideoHeight; rotation and pixel aspect ratio are
        // ignored.
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void onRenderedFirstFrame() {
        // Fires once the player reports its first rendered frame after a surface is attached.
        if (firstFrameListener != null) {
            firstFrameListener.onFirstFrame();
        }
    }
}
