package com.dalsaria.hqplayer.player;

import android.content.Context;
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
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.aj;
import com.google.android.exoplayer2.as;
import com.google.android.exoplayer2.extractor.g_2;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.source.aa;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.i;
import com.google.android.exoplayer2.source.u;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.AssetDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.j;
import com.google.android.exoplayer2.upstream.p;
import com.google.android.exoplayer2.upstream.q;
import com.google.android.exoplayer2.util.at;
import com.google.android.exoplayer2.util.l;
import com.google.android.exoplayer2.video.m;

/**
 * Registers itself on the player under both aj.e and m and turns the player's callbacks into this
 * library's listener calls.
 */
public final class ExoPlayerImpl implements PlayerControl, aj.e, m {
    /**
     * Gives "ExoPlayerImplImpl", because the simple name already ends in Impl.
     */
    private final String tag = ExoPlayerImpl.class.getSimpleName() + "Impl";
    /**
     * Context
     */
    private final Context context;
    /**
     * exo player
     */
    private as player;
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

    private l eventLogger;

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
        this.eventLogger = new l(trackSelector);
        // initialize player
        initPlayer();
    }

    /**
     * 创建播放器并注册监听
     */
    private void initPlayer() {
        // Runs from the constructor and again from reset. Each run builds a new instance with the
        // application context and attaches this object and eventLogger to it.
        player = new as.a_2(context.getApplicationContext(),
                new n(context),
                trackSelector,
                new i(context, new g_2()),
                new com.google.android.exoplayer2.l(),
                com.google.android.exoplayer2.upstream.n.a(context),
                new com.google.android.exoplayer2.a.a_2(com.google.android.exoplayer2.util.d.a)).a();
        // The casts pick which overload of a receives this. reset and release must remove the same
        // three registrations.
        player.a((aj.e) this);
        player.a((m) this);
        player.a(eventLogger);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * onPrepared is called inside this method, right after the source is handed over, not from a
     * player callback. preparing is true only while this call runs, so a state 2 callback raised
     * during it reports no buffering start.
     */
    @Override
    public void prepare() {
        // set true
        preparing = true;
        try {
        // BandwidthMeter
        com.google.android.exoplayer2.upstream.n bandwidthMeter = new com.google.android.exoplayer2.upstream.n.a_2(context).a();
        // Produces DataSource instances through which media data is loaded.
        j.a_2 dataSourceFactory;

        at.a(context, "ExoPlayerDemo");
        q.a_2 httpDataSourceFactory = new q.a_2();
        httpDataSourceFactory.a("ExoPlayerDemo");
        dataSourceFactory = new p(context, bandwidthMeter, httpDataSourceFactory);

        // dataSource must be set before prepare. Uri.parse throws on null.
        Uri uri = Uri.parse(dataSource);
        // For the "assets" scheme, a single AssetDataSource is created and a is called with the
        // uri. The factory then returns that same instance for every request. If either step
        // throws, the trace is printed and the network factory built above stays in use.
        if (TextUtils.equals(uri.getScheme(), "assets")) {
            try {
                AssetDataSource assetDataSource = new AssetDataSource(context);
                assetDataSource.a(new com.google.android.exoplayer2.upstream.l(uri));
                dataSourceFactory = () -> assetDataSource;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // MediaSource
        u mediaSource = buildMediaSource(dataSourceFactory, uri);

        // After release, player is null, so the source is dropped but the prepared listener still
        // fires.
        if (player != null) {
            // start load
            player.a(mediaSource);
            player.d(true);
        }
        // call Listener
        if (preparedListener != null) {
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
    private u buildMediaSource(j.a_2 dataSourceFactory, Uri uri) {
        // Only type 2 (HLS) and type 4 build a source. Types 0, 1 and any other value throw
        // IllegalStateException, which leaves prepare before the listener is called.
        int type = MediaTypeDetector.detectType(uri);
        com.google.android.exoplayer2.source.a_2 mediaSource;
        switch (type) {
            case 0:
                throw new IllegalStateException("Unsupported type: " + type);
            case 1:
                throw new IllegalStateException("Unsupported type: " + type);
            case 2:
                mediaSource = new HlsMediaSource.Factory(dataSourceFactory).b(uri);// HLS
                break;
            case 4:
                mediaSource = new aa.a_2(dataSourceFactory).b(uri);// Media
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }

    @Override
    public void start() {
        if (player != null) {
            player.d(true);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.d(false);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            player.H_();
        }
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.a(time);
        }
    }

    /**
     * Unregisters this object and the logger and calls V on the old instance before a new one is
     * built. Old callbacks therefore stop reaching the listeners. Listeners set through the
     * setters survive, and videoWidth/videoHeight keep their last values.
     */
    @Override
    public void reset() {
        if (player != null) {
            player.b((aj.e) this);
            player.b((m) this);
            if (eventLogger != null) {
                player.b(eventLogger);
            }
            player.V();
        }
        // 重新的创建 player
        initPlayer();
    }

    /**
     * After this, player stays null. clearSurface, setLoopCount and setVolume dereference it
     * directly, so they must not be called then.
     */
    @Override
    public void release() {
        if (player != null) {
            player.b((aj.e) this);
            player.b((m) this);
            if (eventLogger != null) {
                player.b(eventLogger);
            }
            player.V();
            player = null;
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (player != null) {
            player.m();
            player.b(surface);
        }
    }

    /**
     * Returns true only when M() is 2 or 3 and Q() is true. Any other state, or no player, gives
     * false.
     */
    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        switch (player.M()) {
            case 3:
            case 2:
                return player.Q();
        }
        return false;
    }

    @Override
    public int getVideoWidth() {
        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * No player, or any Throwable from Z(), gives 0. getDuration has no such guard.
     */
    @Override
    public long getCurrentPosition() {
        try {
            return player != null ? player.Z() : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    @Override
    public long getDuration() {
        return player != null ? player.Y() : 0;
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
        player.m();
    }


    /**
     * 设置循环播放次数 1 次 不进行循环播放
     *
     * @param count 播放的次数
     */
    @Override
    public void setLoopCount(int count) {
        // Only on/off looping is kept: count 0 or 1 passes 0, while counts 2 or 100 both pass 1.
        player.f(count <= 1 ? 0 : 1);
    }

    @Override
    public void setVolume(float volume) {
        player.a_(volume);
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
    public void a(boolean playWhenReady, int playbackState) {
        // Pairs buffering events. State 2 reports 701 and sets buffering, but only if a listener
        // exists and prepare is not running. State 3 reports 702 only after a reported 701. State
        // 4 reports completion every time. playWhenReady is ignored.
        switch (playbackState) {
            case 2:
                if (bufferingListener != null && !preparing) {
                    bufferingListener.onInfo(this, 701);
                    buffering = true;
                }
                break;
            case 4:
                if (completionListener != null) {
                    completionListener.onCompletion(this);
                }
                break;
            case 3:
                if (buffering && bufferingListener != null) {
                    bufferingListener.onInfo(this, 702);
                    buffering = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void a(ExoPlaybackException error) {
        // The HTTP details are only logged. The listener receives the throwable chosen below in
        // every case.
        if (error.getCause() != null
                && error.getCause() instanceof HttpDataSource.HttpDataSourceException) {
            HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) error.getCause();
            if (httpError != null) {
                int type = httpError.type;
                com.google.android.exoplayer2.upstream.l dataSpec = httpError.dataSpec;
                String url = "";
                String errorType = "";
                if (dataSpec != null) {
                    url = dataSpec.h.getPath();
                }
                // Types 1 to 3 get a name. Any other type leaves errorType empty, as url stays
                // empty when dataSpec is null.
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
                // The response code and message exist only for InvalidResponseCodeException.
                // Otherwise both are logged as empty strings.
                if (httpError instanceof HttpDataSource.InvalidResponseCodeException) {
                    HttpDataSource.InvalidResponseCodeException responseCodeException = (HttpDataSource.InvalidResponseCodeException) httpError;
                    if (responseCodeException != null) {
                        responseCode = String.valueOf(responseCodeException.responseCode);
                        responseMessage = responseCodeException.responseMessage;
                    }
                }
                com.google.android.exoplayer2.util.u.d(tag, String.format("onPlayerError (\n" +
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
        // Types 0, 1 and 2 take b(), c() and d(). Type 3 and any other type pass getCause(), which
        // can be null, so onError may receive null.
        switch (error.type) {
            case 0:
                throwable = error.b();
                break;
            case 1:
                throwable = error.c();
                break;
            case 2:
                throwable = error.d();
                break;
            case 3:
                throwable = error.getCause();
                break;
            default:
                throwable = error.getCause();
                break;
        }

        if (errorListener != null) {
            errorListener.onError(throwable);
        }
    }

    /**
     * Only width and height are kept. Rotation and pixel ratio are dropped, so the getters return
     * 0 before the first call.
     */
    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        videoWidth = width;
        videoHeight = height;
    }

    @Override
    public void a() {
        if (firstFrameListener != null) {
            firstFrameListener.onFirstFrame();
        }
    }
}
