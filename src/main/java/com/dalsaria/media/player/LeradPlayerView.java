/*
 * Embeds a video surface in a layout and drives a LeradPlayer through it, so callers can open
 * media, control playback and get events on the UI side. open() records the request, releases the
 * current player if the play, demux or decode type changed, shows the surface and posts MSG_OPEN.
 * handleOpen waits for the surface by reposting itself every 100 ms, then creates the player if
 * needed, reapplies queued settings and starts the open. Player callbacks are posted to the view's
 * handler and passed to registered listeners on its thread. When an open succeeds, the surface is
 * resized to the video's aspect ratio, looping is applied and play() is called.
 */
package com.dalsaria.media.player;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dalsaria.media.LeradMedia;
import com.dalsaria.media.player.LeradPlayer.DecodeType;
import com.dalsaria.media.player.LeradPlayer.DemuxType;
import com.dalsaria.media.player.LeradPlayer.PlayType;
import com.dalsaria.media.player.LeradPlayer.SoundChannel;
import com.dalsaria.media.player.subtitle.SubtitleData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LeradPlayerView extends FrameLayout {

    /**
     * Codes read by LeradPlayerViewHandler. MSG_OPEN is posted by open() and also reposted by
     * handleOpen while it waits for the surface.
     */
    private final static int MSG_OPEN = 0;
    private final static int MSG_OPEN_SUCCESS = 1;
    private final static int MSG_ERROR = 2;
    private final static int MSG_STATE_CHANGED = 3;
    private final static int MSG_SUBTITLE = 4;

    /**
     * Starts hidden. open() makes it visible, and resizeDisplayView shrinks it to the video's
     * aspect ratio.
     */
    private SurfaceView surfaceView;
    /**
     * Created lazily in handleOpen. It is released and nulled by release() or when open() is
     * called with different types, and reused otherwise.
     */
    private LeradPlayer leradPlayer;
    /**
     * Stays null until the first addPlayerListener and again after release(), so every fan-out
     * checks for null first.
     */
    private List<PlayerListener> playerListenerList;
    private List<SubtitleListener> subtitleListenerList;

    /**
     * These three types build the next player. open() compares new values against them to decide
     * whether the current player must be released.
     */
    private LeradPlayer.PlayType playType = LeradPlayer.PlayType.PLAY_TYPE_AUDIO_VIDEO;
    private LeradPlayer.DemuxType demuxType = LeradPlayer.DemuxType.DEMUX_TYPE_NORMAL;
    private LeradPlayer.DecodeType decodeType = LeradPlayer.DecodeType.DECODE_TYPE_HARDWARE;
    /**
     * Queued by setOption and replayed in insertion order on every handleOpen until clearOption()
     * or release().
     */
    private List<Option> options;
    /**
     * Zero means unset. Only positive values are forwarded, here and in maxAnalyzeDuration.
     */
    private long probeSize;
    private int maxAnalyzeDuration;
    private String url;
    /**
     * Applied when a player is created. setBufferSize only accepts values from 1 to 99999.
     */
    private int bufferSize = 300;
    /**
     * Set and cleared by the surface callbacks, and also cleared by open() when smoothOpen is off.
     * handleOpen and resizeDisplayView do nothing with the surface until it is true.
     */
    private boolean surfaceCreated;
    /**
     * Kept here so each successful open can reapply it before play().
     */
    private boolean looping;
    /**
     * When true, open() leaves the surface visible and surfaceCreated untouched instead of hiding
     * the surface first.
     */
    private boolean smoothOpen;
    /**
     * Created with no explicit looper, so it runs on the thread that built the view. Player
     * callbacks and open retries are all handled there.
     */
    private final Handler handler = new LeradPlayerViewHandler(this);

    public LeradPlayerView(Context context) {
        super(context);
        init();
    }

    public LeradPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeradPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. The surface fills the container and is centred, so a later
     * aspect-ratio resize leaves equal bars on both sides.
     */
    private void init() {
        surfaceCreated = false;
        surfaceView = new SurfaceView(getContext());
        // Hidden until open() shows it, which keeps handleOpen waiting until then.
        surfaceView.setVisibility(GONE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        surfaceView.setLayoutParams(layoutParams);
        addView(surfaceView);
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Lets the MSG_OPEN retry loop go on to open the player.
                surfaceCreated = true;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Marks the surface unusable before closing, so any later MSG_OPEN goes back to
                // polling.
                surfaceCreated = false;
                // close() also drops all pending handler messages, including a queued MSG_OPEN or
                // its retry.
                close();
            }
        });
    }

    /**
     * Runs on the handler thread. Without a created surface it reposts the same OpenParam every
     * 100 ms, and this continues until the surface exists or close()/release() removes the
     * messages. A null OpenParam is ignored once the surface is ready.
     */
    private void handleOpen(OpenParam openParam) {
        if (surfaceView != null && surfaceCreated) {
            if (openParam != null) {
                // Built only when absent, so the internal listeners are registered once per
                // player, not once per open.
                if (leradPlayer == null) {
                    leradPlayer = new LeradPlayer(playType, demuxType, decodeType);
                    leradPlayer.setBufferSize(bufferSize);
                    leradPlayer.addPlayerListener(playerListener);
                    leradPlayer.addSubtitleListener(subtitleListener);
                }
                if (surfaceView != null && surfaceView.getHolder() != null) {
                    // Set again on every open because a reused player may still hold a surface
                    // from before it was destroyed and recreated.
                    leradPlayer.setSurface(surfaceView.getHolder().getSurface());
                }
                if (options != null && options.size() > 0) {
                    // Every queued option is applied on every open, so an option set once affects
                    // all later opens until clearOption().
                    for (Option option : options) {
                        leradPlayer.setOption(option.key, option.value, option.flag);
                    }
                }
                if (probeSize > 0) {
                    leradPlayer.setProbeSize(probeSize);
                }
                if (maxAnalyzeDuration > 0) {
                    leradPlayer.setMaxAnalyzeDuration(maxAnalyzeDuration);
                }
                // Each track index is -1 when the caller used an overload without explicit
                // indices.
                leradPlayer.open(openParam.url, openParam.audioTrackIndex, openParam.videoTrackIndex, openParam.subtitleTrackIndex);
            }
        } else {
            // surface not ready yet, retry later
            handler.sendMessageDelayed(handler.obtainMessage(MSG_OPEN, openParam), 100);
        }
    }

    /**
     * Order matters. The surface is resized first, then listeners get openSuccess, then looping is
     * applied and play() starts, so listeners run before playback begins.
     */
    private void handleOpenSuccess(int audioTrackIndex) {
        if (leradPlayer != null) {
            // The size comes from the player rather than the callback. resizeDisplayView ignores a
            // zero width or height, which leaves the surface full size.
            resizeDisplayView(leradPlayer.getVideoWidth(), leradPlayer.getVideoHeight());
        }
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.openSuccess(audioTrackIndex);
            }
        }
        if (leradPlayer != null) {
            // Reapplied on each open because a new or reopened player may not have the stored
            // value.
            leradPlayer.setLooping(looping);
            leradPlayer.play();
        }
    }

    /**
     * Relays the player's error codes unchanged, with what taken from arg1 and extra from arg2.
     */
    private void handleError(int what, int extra) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onError(what, extra);
            }
        }
    }

    /**
     * The two values travel as message arguments. Their units are whatever the player reports.
     */
    private void handleOnStateChanged(int position, int bufferPosition) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onStateChanged(position, bufferPosition);
            }
        }
    }

    private void handleSubtitleData(SubtitleData subtitleData) {
        if (subtitleListenerList != null) {
            for (SubtitleListener subtitleListener : subtitleListenerList) {
                subtitleListener.onSubtitleData(subtitleData);
            }
        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the view alive.
     * Messages arriving after the view is collected are dropped.
     */
    private static class LeradPlayerViewHandler extends Handler {

        private WeakReference<LeradPlayerView> leradPlayerViewWeakReference;

        private LeradPlayerViewHandler(LeradPlayerView leradPlayerView) {
            leradPlayerViewWeakReference = new WeakReference<>(leradPlayerView);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (leradPlayerViewWeakReference == null) {
                    return;
                }
                LeradPlayerView leradPlayerView = leradPlayerViewWeakReference.get();
                if (leradPlayerView == null) {
                    return;
                }
                switch (msg.what) {
                    case MSG_OPEN:
                        leradPlayerView.handleOpen((OpenParam) msg.obj);
                        break;
                    case MSG_OPEN_SUCCESS:
                        // obj holds the boxed Integer posted by openSuccess. The cast unboxes it.
                        leradPlayerView.handleOpenSuccess((int) msg.obj);
                        break;
                    case MSG_ERROR:
                        leradPlayerView.handleError(msg.arg1, msg.arg2);
                        break;
                    case MSG_STATE_CHANGED:
                        leradPlayerView.handleOnStateChanged(msg.arg1, msg.arg2);
                        break;
                    case MSG_SUBTITLE:
                        leradPlayerView.handleSubtitleData((SubtitleData) msg.obj);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                // Any exception from a handler or listener is printed and swallowed. Listeners
                // after the one that threw miss that message, but the handler keeps working.
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered with each player this view creates. Each callback becomes a handler message, so
     * listeners run on the view's thread, whichever thread the player calls from.
     */
    private final LeradPlayer.PlayerListener playerListener = new LeradPlayer.PlayerListener() {

        @Override
        public void openSuccess(int audioTrackIndex) {
            // The index goes into obj because this obtainMessage overload has no int arguments.
            Message message = handler.obtainMessage(MSG_OPEN_SUCCESS, audioTrackIndex);
            handler.sendMessage(message);
        }

        @Override
        public void onError(int errorCode, int extra) {
            Message message = handler.obtainMessage(MSG_ERROR, errorCode, extra);
            handler.sendMessage(message);
        }

        @Override
        public void onStateChanged(int position, int bufferPosition) {
            Message message = handler.obtainMessage(MSG_STATE_CHANGED, position, bufferPosition);
            handler.sendMessage(message);
        }
    };

    /**
     * Posts subtitle data the same way, passing the SubtitleData object through obj unchanged.
     */
    private final LeradPlayer.SubtitleListener subtitleListener = new LeradPlayer.SubtitleListener() {

        @Override
        public void onSubtitleData(SubtitleData subtitleData) {
            Message message = handler.obtainMessage(MSG_SUBTITLE, subtitleData);
            handler.sendMessage(message);
        }
    };

    /**
     * The list is created on first use. A listener already present by equals() is not added again,
     * so it is never notified twice.
     */
    public void addPlayerListener(PlayerListener playerListener) {
        if (playerListenerList == null) {
            playerListenerList = new ArrayList<>();
        }
        if (!playerListenerList.contains(playerListener)) {
            playerListenerList.add(playerListener);
        }
    }

    /**
     * Does nothing when no listener was ever added or after release() cleared the list.
     */
    public void removePlayerListener(PlayerListener playerListener) {
        if (playerListenerList != null) {
            playerListenerList.remove(playerListener);
        }
    }

    /**
     * Uses the same lazy creation and duplicate check as addPlayerListener.
     */
    public void addSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList == null) {
            subtitleListenerList = new ArrayList<>();
        }
        if (!subtitleListenerList.contains(subtitleListener)) {
            subtitleListenerList.add(subtitleListener);
        }
    }

    public void removeSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList != null) {
            subtitleListenerList.remove(subtitleListener);
        }
    }

    /**
     * Appended without checking for duplicates, so setting one key twice sends both values in
     * order. Nothing reaches the player until the next open.
     */
    public void setOption(String key, String value, int searchChildren) {
        if (options == null) {
            options = new ArrayList<>();
        }
        Option option = new Option(key, value, searchChildren);
        options.add(option);
    }

    /**
     * Clears both the queue and options already applied to the current player, so the next open
     * starts with none.
     */
    public void clearOption() {
        if (options != null) {
            options.clear();
            options = null;
        }
        if (leradPlayer != null) {
            leradPlayer.clearOption();
        }
    }

    /**
     * Only stored. It takes effect at the next handleOpen.
     */
    public void setProbeSize(long probeSize) {
        this.probeSize = probeSize;
    }

    public void setMaxAnalyzeDuration(int maxAnalyzeDuration) {
        this.maxAnalyzeDuration = maxAnalyzeDuration;
    }

    /**
     * 消除快速切换视频，surface层黑屏闪烁情况
     */
    public void setSmoothOpen(boolean smoothOpen) {
        this.smoothOpen = smoothOpen;
    }

    /**
     * Every convenience overload fills in audio+video, normal demux, hardware decode and track
     * index -1. For example, open(url) after open(url, DECODE_TYPE_SOFTWARE) differs in decode
     * type, so the old player is released and a hardware-decoding one is created.
     */
    public void open(String url) {
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, -1, -1, -1);
    }

    public void open(String url, PlayType playType) {
        open(url, playType, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, -1, -1, -1);
    }

    public void open(String url, DemuxType demuxType) {
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, demuxType, DecodeType.DECODE_TYPE_HARDWARE, -1, -1, -1);
    }

    public void open(String url, DecodeType decodeType) {
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, decodeType, -1, -1, -1);
    }

    public void open(String url, PlayType playType, DemuxType demuxType, DecodeType decodeType) {
        open(url, playType, demuxType, decodeType, -1, -1, -1);
    }

    public void open(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, audioTrackIndex, videoTrackIndex, subtitleTrackIndex);
    }

    /**
     * Returns before the media opens. The actual open runs later on the handler thread, and the
     * result comes through PlayerListener.openSuccess or onError.
     */
    public void open(String url, PlayType playType, DemuxType demuxType, DecodeType decodeType, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
        this.url = url;
        // Hiding the surface and clearing the flag makes the posted open wait for surfaceCreated
        // again instead of using the old surface.
        if (surfaceView != null && !smoothOpen) {
            surfaceView.setVisibility(GONE);
            surfaceCreated = false;
        }
        // an .iso that is recognized as a bluray image is demuxed as bluray
        if (demuxType != DemuxType.DEMUX_TYPE_BLURAY && !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".iso")) {
            // The probe only runs for names ending in .iso, in any case. A positive result
            // switches the demux type, which may then force the player to be rebuilt.
            if (LeradMedia.getInstance().probeBluray(url) > 0) {
                demuxType = DemuxType.DEMUX_TYPE_BLURAY;
            }
        }
        // A player built with other types cannot be reused, so it is released here, before
        // handleOpen creates a new one. With matching types the existing player is opened again.
        if (this.playType != playType || this.demuxType != demuxType || this.decodeType != decodeType) {
            this.playType = playType;
            this.demuxType = demuxType;
            this.decodeType = decodeType;
            if (leradPlayer != null) {
                leradPlayer.release();
                leradPlayer = null;
            }
        }
        if (surfaceView != null) {
            // Shown before MSG_OPEN is posted, so the surface can be created while handleOpen
            // polls.
            surfaceView.setVisibility(VISIBLE);
        }
        handler.sendMessage(handler.obtainMessage(MSG_OPEN, new OpenParam(url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex)));
    }

    /**
     * Uses the last url and types but resets all track indices to -1. Before any open, url is
     * null.
     */
    public void reopen() {
        open(url, playType, demuxType, decodeType, -1, -1, -1);
    }

    /**
     * Data is passed to the current player and dropped silently when none exists.
     */
    public void sendData(byte[] data, int length) {
        if (leradPlayer != null) {
            leradPlayer.sendData(data, length);
        }
    }

//    ============================== 播放接口 ===========================================

    public String getUrl() {
        return url;
    }

    /**
     * This and the accessors below delegate to the current player. Without one they return a fixed
     * value instead: 0 for numbers, -1 for indices and formats, null for strings and arrays.
     */
    public int getPlayerState() {
        if (leradPlayer != null) {
            return leradPlayer.getPlayerState();
        }
        return 0;
    }

    public DecodeType getDecodeType() {
        return decodeType;
    }

    /**
     * Setters like this one only reach an existing player and are not stored. They are lost when
     * open() rebuilds the player.
     */
    public void pause(boolean pause) {
        if (leradPlayer != null) {
            leradPlayer.pause(pause);
        }
    }

    public void seek(long time) {
        if (leradPlayer != null) {
            leradPlayer.seek(time);
        }
    }

    public byte[] getFrame() {
        if (leradPlayer != null) {
            return leradPlayer.getFrame();
        }
        return null;
    }

    /**
     * Not kept by the view, so a player rebuilt by open() starts without this rate.
     */
    public void setRate(float rate) {
        if (leradPlayer != null) {
            leradPlayer.setRate(rate);
        }
    }

    public float getRate() {
        if (leradPlayer != null) {
            return leradPlayer.getRate();
        }
        return 0;
    }

    public void enableLiveStream(boolean enableLiveStream) {
        if (leradPlayer != null) {
            leradPlayer.enableLiveStream(enableLiveStream);
        }
    }

    public void setVideoDelay(long delay) {
        if (leradPlayer != null) {
            leradPlayer.setVideoDelay(delay);
        }
    }

    public long getVideoDelay() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoDelay();
        }
        return 0;
    }

    public void setSubtitleDelay(long delay) {
        if (leradPlayer != null) {
            leradPlayer.setSubtitleDelay(delay);
        }
    }

    public long getSubtitleDelay() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleDelay();
        }
        return 0;
    }

    /**
     * Stored as well as forwarded, so handleOpenSuccess applies it again on every later open.
     */
    public void setLooping(boolean looping) {
        this.looping = looping;
        if (leradPlayer != null) {
            leradPlayer.setLooping(looping);
        }
    }

    /**
     * Cancels pending opens, retries and undelivered callbacks, then closes the player but keeps
     * it for reuse. Listeners and options stay registered.
     */
    public void close() {
        handler.removeCallbacksAndMessages(null);
        if (leradPlayer != null) {
            leradPlayer.close();
        }
    }

    /**
     * Clears listeners, options, probe size and analyze duration, and drops the player. Url,
     * types, buffer size, looping and smoothOpen stay set. Listeners must be added again before
     * they receive events.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (playerListenerList != null) {
            playerListenerList.clear();
            playerListenerList = null;
        }
        if (subtitleListenerList != null) {
            subtitleListenerList.clear();
            subtitleListenerList = null;
        }
        if (options != null) {
            options.clear();
            options = null;
        }
        probeSize = 0;
        maxAnalyzeDuration = 0;
        if (leradPlayer != null) {
            leradPlayer.release();
            leradPlayer = null;
        }
    }

    /**
     * Fits the video inside the container while keeping its aspect ratio. For a 1080x1920
     * container and 1920x1080 video, the ratio 0.5625 <= 1.778 gives width 1080 and height
     * (int)(1080/1.778)=607. For a 1920x1080 container and 640x480 video, 1.778 > 1.333 gives
     * width 1440 and height 1080.
     */
    public void resizeDisplayView(int videoWidth, int videoHeight) {
        // A zero or negative size is ignored, leaving the current layout unchanged.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }
        if (surfaceView == null || !surfaceCreated) {
            return;
        }
        int containerWidth = getWidth();
        int containerHeight = getHeight();

        // Float division avoids the integer rounding that would make the two ratios compare
        // wrongly.
        float containerRatio = containerWidth * 1.0f / containerHeight;
        float videoRatio = videoWidth * 1.0f / videoHeight;

        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        if (containerRatio <= videoRatio) {
            layoutParams.width = containerWidth;
            layoutParams.height = (int) (containerWidth / videoRatio);
        } else {
            layoutParams.width = (int) (containerHeight * videoRatio);
            layoutParams.height = containerHeight;
        }
        // Only the layout params are edited above, so a layout pass is requested to apply them.
        surfaceView.requestLayout();
    }

    /**
     * Replaces the centre gravity set in init, which decides where a letterboxed surface sits. The
     * cast holds because init gave the surface FrameLayout params.
     */
    public void setDisplayViewGravity(int gravity) {
        FrameLayout.LayoutParams layoutParams = (LayoutParams) surfaceView.getLayoutParams();
        layoutParams.gravity = gravity;
        surfaceView.requestLayout();
    }

    public String getAudioCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecName();
        }
        return null;
    }

    public String getVideoCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecName();
        }
        return null;
    }

    public String getSubtitleCodecName() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecName();
        }
        return null;
    }

    public String getAudioCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecProfile();
        }
        return null;
    }

    public String getVideoCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecProfile();
        }
        return null;
    }

    public String getSubtitleCodecProfile() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecProfile();
        }
        return null;
    }

    public long getDuration() {
        if (leradPlayer != null) {
            return leradPlayer.getDuration();
        }
        return 0;
    }

    public int getVideoWidth() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoWidth();
        }
        return 0;
    }

    public int getVideoHeight() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoHeight();
        }
        return 0;
    }

    public int getDisplayWidth() {
        if (surfaceView != null) {
            return surfaceView.getWidth();
        }
        return 0;
    }

    public int getDisplayHeight() {
        if (surfaceView != null) {
            return surfaceView.getHeight();
        }
        return 0;
    }

    public int getAudioTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackCount();
        }
        return 0;
    }

    public int getAudioTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackIndex();
        }
        return -1;
    }

    public void setAudioTrackIndex(int audioTrackIndex) {
        if (leradPlayer != null) {
            leradPlayer.setAudioTrackIndex(audioTrackIndex);
        }
    }

    public int getVideoTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackCount();
        }
        return 0;
    }

    public int getVideoTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackIndex();
        }
        return -1;
    }

    public int getSubtitleTrackCount() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackCount();
        }
        return 0;
    }

    public int getSubtitleTrackIndex() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackIndex();
        }
        return -1;
    }

    public void setSubtitleTrackIndex(int subtitleTrackIndex) {
        if (leradPlayer != null) {
            leradPlayer.setSubtitleTrackIndex(subtitleTrackIndex);
        }
    }

    public String[] getAudioTrackLanguage() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackLanguage();
        }
        return null;
    }

    public String[] getSubtitleTrackLanguage() {
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackLanguage();
        }
        return null;
    }

    public void setAudioFilter(String audioFilter) {
        if (leradPlayer != null) {
            leradPlayer.setAudioFilter(audioFilter);
        }
    }

    public void closeAudioFilter() {
        if (leradPlayer != null) {
            leradPlayer.closeAudioFilter();
        }
    }

    public void setVideoFilter(String videoFilter) {
        if (leradPlayer != null) {
            leradPlayer.setVideoFilter(videoFilter);
        }
    }

    public void closeVideoFilter() {
        if (leradPlayer != null) {
            leradPlayer.closeVideoFilter();
        }
    }

    public void setVolume(int volume) {
        if (leradPlayer != null) {
            leradPlayer.setVolume(volume);
        }
    }

    public int getVolume() {
        if (leradPlayer != null) {
            return leradPlayer.getVolume();
        }
        return 0;
    }

    public void setSoundChannel(SoundChannel soundChannel) {
        if (leradPlayer != null) {
            leradPlayer.setSoundChannel(soundChannel);
        }
    }

    public void setSoundChannelNumber(int channelNumber) {
        if (leradPlayer != null) {
            leradPlayer.setSoundChannelNumber(channelNumber);
        }
    }

    public int getSoundChannelNumber() {
        if (leradPlayer != null) {
            return leradPlayer.getSoundChannelNumber();
        }
        return 0;
    }

    public long getCurrentPosition() {
        if (leradPlayer != null) {
            return leradPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * Limits are exclusive: 0 and 100000 are ignored silently, while 1 to 99999 are stored for
     * future players and passed to the current one.
     */
    public void setBufferSize(int bufferSize) {
        if (bufferSize <= 0 || bufferSize >= 100000) {
            return;
        }
        this.bufferSize = bufferSize;
        if (leradPlayer != null) {
            leradPlayer.setBufferSize(bufferSize);
        }
    }

    /**
     * Reports the player's value, not the stored field, so it returns -1 before the first open
     * even though bufferSize holds 300.
     */
    public int getBufferSize() {
        if (leradPlayer != null) {
            return leradPlayer.getBufferSize();
        }
        return -1;
    }

    public long getBufferPosition() {
        if (leradPlayer != null) {
            return leradPlayer.getBufferPosition();
        }
        return 0;
    }

    /**
     * @param connectTimeout 打开超时设置
     */
    public void setOpenTimeout(long connectTimeout) {
        // Not stored by the view, so a call before the first open, or before open() rebuilds the
        // player, does not reach the player that actually opens.
        if (leradPlayer != null) {
            leradPlayer.setOpenTimeout(connectTimeout);
        }
    }

    /**
     * @param connectTimeout seek超时设置
     */
    public void setSeekTimeout(long connectTimeout) {
        // Like the open timeout, it only reaches the player that exists at the time of the call.
        if (leradPlayer != null) {
            leradPlayer.setSeekTimeout(connectTimeout);
        }
    }

    public int getSampleFormat() {
        if (leradPlayer != null) {
            return leradPlayer.getSampleFormat();
        }
        return -1;
    }

    public int getPixelFormat() {
        if (leradPlayer != null) {
            return leradPlayer.getPixelFormat();
        }
        return -1;
    }

    /**
     * @return 读取视频码流
     */
    public long getBitRate() {
        if (leradPlayer != null) {
            return leradPlayer.getBitRate();
        }
        return 0;
    }

    /**
     * @return 读取视频帧率， 单位为帧/s
     */
    public int getFPS() {
        if (leradPlayer != null) {
            return leradPlayer.getFPS();
        }
        return 0;
    }

    /**
     * @return 采样率 ， 单位HZ
     */
    public int getAudioSampleRate() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioSampleRate();
        }
        return 0;
    }

    /**
     * @return 声道数
     */
    public int getAudioChannels() {
        if (leradPlayer != null) {
            return leradPlayer.getAudioChannels();
        }
        return 0;
    }

    /**
     * Holds one setOption call until it is replayed. The flag is the third argument passed to
     * LeradPlayer.setOption.
     */
    private static class Option {

        private String key;
        private String value;
        private int flag;

        public Option(String key, String value, int flag) {
            this.key = key;
            this.value = value;
            this.flag = flag;
        }
    }

    /**
     * One open request carried in MSG_OPEN's obj. Retries repost the same instance, so the request
     * stays unchanged while waiting for the surface.
     */
    private static class OpenParam {

        private String url;
        private int audioTrackIndex;
        private int videoTrackIndex;
        private int subtitleTrackIndex;

        private OpenParam(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
            this.url = url;
            this.audioTrackIndex = audioTrackIndex;
            this.videoTrackIndex = videoTrackIndex;
            this.subtitleTrackIndex = subtitleTrackIndex;
        }
    }


    /**
     * Callbacks arrive on the view's handler thread. They stop after release() clears the list.
     */
    public interface PlayerListener {

        /**
         * Called after the surface has been resized and before play() starts.
         */
        void openSuccess(int audioTrackIndex);

        /**
         * 播放出错
         */
        void onError(int what, int extra);

        /**
         * Called whenever the player reports a new position, with both values passed through
         * unchanged.
         */
        void onStateChanged(int position, int bufferPosition);
    }

    /**
     * Receives each SubtitleData object as the player reports it, on the view's handler thread.
     */
    public interface SubtitleListener {

        void onSubtitleData(SubtitleData subtitleData);
    }
}
