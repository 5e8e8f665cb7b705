/*
 * Wraps an IjkMediaPlayer behind PlayerControl, passing most calls straight through and forwarding
 * its prepared, completion, info and error callbacks to the listeners set through the setters. The
 * constructor registers those callbacks and applies decoder and frame-drop options before any data
 * source is set. prepare is asynchronous: the PrepareListener runs from onPrepared when the player
 * reports ready, and starting playback is left to the caller. getPlayerType reads which decoder
 * the player ended up using.
 */
package com.dalsaria.hqplayer.player;

import android.media.AudioManager;
import android.view.Surface;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.PlayerControl;
import com.dalsaria.hqplayer.listener.BufferingListener;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.FirstFrameListener;
import com.dalsaria.hqplayer.listener.PrepareListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerImpl implements
        PlayerControl,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {
    /**
     * Created once in the constructor and never replaced; reset and release act on this same
     * instance.
     */
    private final IjkMediaPlayer player;
    private PrepareListener preparedListener;
    private BufferingListener bufferingListener;
    private CompletionListener completionListener;
    private ErrorListener errorListener;
    private FirstFrameListener firstFrameListener;


    public IjkPlayerImpl(boolean isHardwareDecoder) {
        player = new IjkMediaPlayer();

        // Audio plays on the music stream.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // No size callback is registered, so video width and height are read from the player on
        // each call.
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnInfoListener(this);
        player.setOnErrorListener(this);

        // Frame drop is read from the HqPlayerManager options once, here, so later option changes
        // do not reach this player. mediacodec-avc is set only when isHardwareDecoder is true; the
        // HEVC and all-videos options are set to 1 or 0 to match isHardwareDecoder.
        configureOptions(isHardwareDecoder);
    }

    /**
     * 设置硬件解码与丢帧选项
     *
     * @param isHardwareDecoder 是否硬解
     */
    private void configureOptions(boolean isHardwareDecoder) {
        // 硬解
        if (isHardwareDecoder) {
            // 开启硬解
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", 1);
        }
        // 开启 265 硬件解码
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", isHardwareDecoder ? 1 : 0);
        // 全部视频开启硬件解码
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", isHardwareDecoder ? 1 : 0);
        // 丢帧
        int dropFrameValue = HqPlayerManager.getInstance().getOptions().getFrameDrop();
        // Only values from -1 to 120 are applied: the default -2 leaves ijk's own framedrop
        // setting, while 5 is passed as 5.
        if (dropFrameValue >= -1 && dropFrameValue <= 120) {
            player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", dropFrameValue);
        }
    }

    @Override
    public String getDataSource() {
        // Read back from the player, not stored here.
        return player.getDataSource();
    }

    @Override
    public void setDataSource(String dataSource) throws IOException {
        // An IOException from the player propagates to the caller.
        player.setDataSource(dataSource);
    }

    @Override
    public void prepare() {
        // Returns at once; onPrepared later calls the PrepareListener.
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
        player.seekTo(time);
    }

    @Override
    public void reset() {
        player.reset();
    }

    @Override
    public void release() {
        player.release();
    }

    @Override
    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    @Override
    public boolean isPlaying() {
        // Answered by the player itself, so pauses made directly on it are reflected too.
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
        // Counts of 1 or less become 1 and larger counts pass through, e.g. 0 gives 1 and 3 gives
        // 3; the option is set on the player, not applied to the wrapper.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "loop", count > 1 ? count : 1);
    }

    @Override
    public void setVolume(float volume) {
        // do nothing.
    }

    @Override
    public void onPrepared(IMediaPlayer mediaPlayer) {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer mediaPlayer) {
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer mediaPlayer, int what, int extra) {
        // Every info code is forwarded to the buffering listener, not only buffering start and
        // end, so the listener must filter by code.
        if (bufferingListener != null) {
            bufferingListener.onInfo(this, what);
        }

        // 接收到 视频开始播放,则说明是首帧加载成功
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            // Rendering start doubles as the first-frame signal.
            if (firstFrameListener != null) {
                firstFrameListener.onFirstFrame();
            }
        }
        // Returning true marks the info as handled.
        return true;
    }

    /**
     * 获取当前视频解码器对应的播放器类型
     */
    public HqPlayerType getPlayerType() {
        // Decoder 1 maps to IJK_PLAYER_SOFT, 2 to IJK_PLAYER_HARD, and any other value, including
        // before a decoder is chosen, to UNKNOWN_PLAYER.
        int decoder = player.getVideoDecoder();
        switch (decoder) {
            case 1:
                return HqPlayerType.IJK_PLAYER_SOFT;
            case 2:
                return HqPlayerType.IJK_PLAYER_HARD;
            default:
                return HqPlayerType.UNKNOWN_PLAYER;
        }
    }


    /**
     * 播放器出错时通知错误监听,并重置播放器
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        if (errorListener != null) {
            // The listener gets a new Throwable whose message carries the two codes, e.g.
            // "what:-10000,extra:0".
            errorListener.onError(new Throwable("ijk player exception! what:" + what + ",extra:" + extra));
            if (player != null) {
                // The reset sits inside the listener check, so it runs only when an ErrorListener
                // is set; without one the player stays in its error state.
                player.reset();
            }
        }
        // Returning true marks the error handled.
        return true;
    }
}
