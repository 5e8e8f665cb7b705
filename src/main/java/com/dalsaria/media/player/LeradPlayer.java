/*
 * Wraps a native media player behind a Java API. Every native call takes the playerId handle that
 * nativeInit returned. open and seek requests run nativeOpen and nativeSeek on a cached thread
 * pool, so the calling thread does not block. Native code calls back into the private openSuccess,
 * onError, onStateChanged and onSubtitleData methods, which turn each event into a Handler
 * message. LeradPlayerHandler later hands those messages to the registered listeners on the Looper
 * thread that built the player. The synchronized MediaCodec methods keep one video decoder whose
 * state (mediaCodec, mediaFormat, info) is set up, fed, drained and torn down under the player's
 * own monitor.
 */
package com.dalsaria.media.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.dalsaria.media.player.subtitle.SubtitleData;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 播放器
 */
@SuppressWarnings("all")
public class LeradPlayer {

    /**
     * Log tag shared by the open, seek, callback and shutdown log lines in this class.
     */
    private static final String TAG = "LeradPlayer";

    /**
     * 未知错误
     */
    public static final int ERROR_UNKNOW = -1;
    /**
     * 打开失败
     */
    public static final int ERROR_OPEN_FAILED = -1001;
    /**
     * 跳转失败
     */
    public static final int ERROR_SEEK_FAILED = -1002;
    /**
     * 音频解码失败
     */
    public static final int ERROR_AUDIO_DECODE = -1003;
    /**
     * 视频解码失败
     */
    public static final int ERROR_VIDEO_DECODE = -1004;
    /**
     * 打开音频滤镜失败
     */
    public static final int ERROR_OPEN_AUDIO_FILTER = -1005;
    /**
     * 打开视频滤镜失败
     */
    public static final int ERROR_OPEN_VIDEO_FILTER = -1006;

    /**
     * 空闲状态
     */
    public static final int PLAYER_STATE_IDLE = 0;
    /**
     * 打开状态
     */
    public static final int PLAYER_STATE_OPENING = 1;
    /**
     * 可以进行播放操作状态
     */
    public static final int PLAYER_STATE_READY = 2;
    /**
     * 播放状态
     */
    public static final int PLAYER_STATE_PLAYING = 3;
    /**
     * 暂停状态
     */
    public static final int PLAYER_STATE_PAUSED = 4;
    /**
     * 跳转状态
     */
    public static final int PLAYER_STATE_SEEKING = 5;
    /**
     * 播放完成
     */
    public static final int PLAYER_STATE_COMPETE = 6;
    /**
     * 关闭状态
     */
    public static final int PLAYER_STATE_CLOSED = 7;

    /**
     * 音视频
     */
    public static final int MEDIA_TYPE_AUDIO_VIDEO = 1000;
    /**
     * 纯音频
     */
    public static final int MEDIA_TYPE_AUDIO = 1001;
    /**
     * 纯视频
     */
    public static final int MEDIA_TYPE_VIDEO = 1002;

    static {
        // These native libraries load once, in this order, when the class is first initialized,
        // before any native method can run. A missing library fails class loading with
        // UnsatisfiedLinkError.
        System.loadLibrary("leradffmpeg");
        System.loadLibrary("bluray");
        System.loadLibrary("leradmedia");
    }

    /**
     * 回调主线程
     */
    private final Handler handler;

    /**
     * 播放状态监听器
     */
    private List<PlayerListener> playerListenerList;

    /**
     * 字幕监听器
     */
    private List<SubtitleListener> subtitleListenerList;

    /**
     * 线程池
     */
    private ExecutorService executorService;

    /**
     * 播放器ID
     */
    private long playerId;

    /**
     * 视频显示
     */
    private Surface surface;

    /**
     * 视频地址
     */
    private String url;

    /**
     * 是否循环播放
     */
    private boolean looping;

    /**
     * seek任务
     */
    private SeekTask seekTask;

    /**
     * mediaCodec解码时使用
     */
    private MediaCodec mediaCodec;
    /**
     * mediaFormat, mediaCodec and info are set together in initMediaCodec and cleared together on
     * its failure path and in releaseMediaCodec, so either all three are set or all are null.
     */
    private MediaFormat mediaFormat;
    /**
     * render reuses this single BufferInfo for each dequeueOutputBuffer call, so its fields
     * describe only the most recently dequeued output buffer.
     */
    private MediaCodec.BufferInfo info;

    /**
     * Only the ordinal reaches native code through nativeInit (AUDIO_VIDEO = 0, AUDIO = 1, VIDEO =
     * 2), so reordering or inserting constants changes what native code receives.
     */
    public enum PlayType {
        PLAY_TYPE_AUDIO_VIDEO,
        PLAY_TYPE_AUDIO,
        PLAY_TYPE_VIDEO
    }

    /**
     * Passed to nativeInit by ordinal: NORMAL = 0, BLURAY = 1.
     */
    public enum DemuxType {
        DEMUX_TYPE_NORMAL,
        DEMUX_TYPE_BLURAY
    }

    /**
     * Passed to nativeInit by ordinal: HARDWARE = 0, SOFTWARE = 1, HARDWARE_FFMPEG = 2.
     */
    public enum DecodeType {
        DECODE_TYPE_HARDWARE,
        DECODE_TYPE_SOFTWARE,
        DECODE_TYPE_HARDWARE_FFMPEG
    }

    /**
     * setSoundChannel sends only the ordinal (STEREO = 0, LEFT = 1, RIGHT = 2), so the order of
     * these constants matters.
     */
    public enum SoundChannel {
        STEREO,
        LEFT,
        RIGHT
    }

    /**
     * 创建LeradPlayer
     */
    public LeradPlayer(PlayType playType, DemuxType demux, DecodeType decode) {
        // A cached pool starts new threads as needed, so an OpenTask and a SeekTask can run at the
        // same time. The state checks in handleSeek are what keep a seek from starting while
        // opening.
        executorService = Executors.newCachedThreadPool();
        // The no-argument Handler constructor binds to the Looper of the constructing thread.
        // Listener callbacks therefore arrive on that thread, and building a player on a thread
        // without a Looper throws.
        handler = new LeradPlayerHandler(this);
        // One SeekTask instance is reused for every seek. handleSeek only updates its time before
        // resubmitting it.
        seekTask = new SeekTask();
        // The native handle must exist before any other method runs, because every later call
        // passes playerId back to native code.
        playerId = nativeInit(playType.ordinal(), demux.ordinal(), decode.ordinal());
    }

    /**
     * 创建指定播放类型的LeradPlayer
     */
    public LeradPlayer(PlayType playType) {
        // The convenience constructors fill any argument they omit with AUDIO_VIDEO, NORMAL
        // demuxing and HARDWARE decoding.
        this(playType, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE);
    }

    /**
     * 创建指定解封装类型的LeradPlayer
     */
    public LeradPlayer(DemuxType demux) {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, demux, DecodeType.DECODE_TYPE_HARDWARE);
    }

    /**
     * 创建指定解码类型的LeradPlayer
     */
    public LeradPlayer(DecodeType decode) {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, decode);
    }

    /**
     * 创建默认LeradPlayer
     */
    public LeradPlayer() {
        this(PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE);
    }

    /**
     * 回调打开成功
     */
    private void handleOpenSuccess(int duration) {
        // Runs on the handler thread. With no listener ever added, the list is still null and the
        // event is dropped.
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.openSuccess(duration);
            }
        }
    }


    /**
     * 回调错误
     */
    private void handleOnError(int errorCode, int extra) {
        if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onError(errorCode, extra);
            }
        }
    }

    /**
     * 回调状态改变
     */
    private void handleOnStateChanged(int newState, int oldState) {
        // When looping is on, a COMPLETE state is not passed to listeners. It restarts playback
        // from 0 through seek, so listeners see only the states that seek produces.
        if (newState == PLAYER_STATE_COMPETE && looping) {
            seek(0);
        } else if (playerListenerList != null) {
            for (PlayerListener playerListener : playerListenerList) {
                playerListener.onStateChanged(newState, oldState);
            }
        }
    }

    /**
     * 回调跳转
     */
    private void handleSeek(long seekTime) {
        // After a normal release the executor is null, so a seek message that arrives late does
        // nothing.
        if (executorService != null) {
            int state = getPlayerState();
            // A seek that arrives while another seek or an open is running is dropped, not
            // retried. Only the latest request posted after that point gets through.
            if (state != PLAYER_STATE_OPENING && state != PLAYER_STATE_SEEKING) {
                // The time is written before submit. SeekTask reads it only when run starts, so if
                // a second setTime happens before then, the newer value is used.
                seekTask.setTime(seekTime);
                executorService.submit(seekTask);
            }
        }
    }

    /**
     * 回调字幕消息
     */
    private void handleOnSubtitleData(SubtitleData subtitleData) {
        if (subtitleListenerList != null) {
            for (SubtitleListener subtitleListener : subtitleListenerList) {
                subtitleListener.onSubtitleData(subtitleData);
            }
        }
    }

    /**
     * 添加状态监听器
     */
    public void addPlayerListener(PlayerListener playerListener) {
        // The list is created lazily and is not synchronized. It is read on the handler thread, so
        // add and remove are expected on that same thread. Adding the same listener twice makes it
        // receive each event twice.
        if (playerListenerList == null) {
            playerListenerList = new ArrayList<>();
        }
        playerListenerList.add(playerListener);
    }

    /**
     * 移除状态监听器
     */
    public void removePlayerListener(PlayerListener playerListener) {
        if (playerListenerList != null) {
            // ArrayList.remove drops only the first matching entry, so a listener added twice
            // needs two removes.
            playerListenerList.remove(playerListener);
        }
    }

    /**
     * 添加字幕监听器
     */
    public void addSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList == null) {
            subtitleListenerList = new ArrayList<>();
        }
        subtitleListenerList.add(subtitleListener);
    }

    /**
     * 移除字幕监听器
     */
    public void removeSubtitleListener(SubtitleListener subtitleListener) {
        if (subtitleListenerList != null) {
            subtitleListenerList.remove(subtitleListener);
        }
    }

    /**
     * 设置视频窗口
     */
    public void setSurface(Surface surface) {
        // A null surface is ignored, so this method cannot clear the stored surface.
        // initMediaCodec configures the decoder with whatever surface was last stored here.
        if (null != surface) {
            this.surface = surface;
            nativeSetSurface(playerId, surface);
        }
    }

    /**
     * 设置参数
     */
    public void setOption(String option, String value, int ptr) {
        // The option, value and ptr go to native code unchanged. Their meaning is defined entirely
        // on the native side.
        nativeSetOption(playerId, option, value, ptr);
    }

    /**
     * 清除参数
     */
    public void clearOption() {
        nativeClearOption(playerId);
    }

    /**
     * 设置最大探测文件大小
     */
    public void setProbeSize(long probeSize) {
        nativeSetProbeSize(playerId, probeSize);
    }

    /**
     * 设置最大探测文件时间
     */
    public void setMaxAnalyzeDuration(int maxAnalyzeDuration) {
        nativeSetMaxAnalyzeDuration(playerId, maxAnalyzeDuration);
    }

    /**
     * 打开
     */
    public void open(String url) {
        // -1 is passed for all three track indices. Native code decides what -1 selects.
        open(url, -1, -1, -1);
    }

    /**
     * 打开
     */
    public void open(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
        // Clears every pending callback and seek message from any earlier stream, so stale events
        // are not delivered after the new open begins.
        handler.removeCallbacksAndMessages(null);
        // After a normal release the executor is null, so open is silently ignored and url keeps
        // its old value.
        if (executorService != null) {
            this.url = url;
            executorService.submit(new OpenTask(url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex));
        }
    }

    /**
     * 返回视频地址
     */
    public String getUrl() {
        return url;
    }

    /**
     * 发送原始数据
     */
    public void sendData(byte[] byteBuffer, int size) {
        nativeSendData(playerId, byteBuffer, size);
    }

    /**
     * 开始播放
     */
    public void play() {
        nativePlay(playerId);
    }

    /**
     * 暂停
     */
    public void pause(boolean pause) {
        // The state is queried twice, once per comparison. Pausing is skipped while opening or
        // seeking, and the caller gets no feedback.
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativePause(playerId, pause);
        }
    }

    /**
     * 移动播放进度
     */
    public void seek(long time) {
        // A seek during opening is discarded right away. Outside opening, any pending MSG_SEEK is
        // removed first, so a quick series of seeks collapses to the last one. The time is boxed
        // to a Long, which handleMessage unboxes.
        if (getPlayerState() != PLAYER_STATE_OPENING) {
            handler.removeMessages(MSG_SEEK);
            handler.sendMessage(handler.obtainMessage(MSG_SEEK, time));
        }
    }

    /**
     * 关闭
     */
    public void close() {
        // Pending messages are dropped before closing, so listeners do not receive queued events
        // from the closed stream. Events native code sends during or after nativeClose can still
        // be posted.
        handler.removeCallbacksAndMessages(null);
        nativeClose(playerId);
    }

    /**
     * 获取帧数据
     */
    public byte[] getFrame() {
        return nativeGetFrame(playerId);
    }

    /**
     * 设置播放速率
     */
    public void setRate(float rate) {
        // The rate is sent as thousandths, truncated by the int cast. For example, 1.5 becomes
        // 1500, and 1.2345 becomes 1234.
        nativeSetRate(playerId, (int) (rate * 1000));
    }

    /**
     * 获取播放速率
     */
    public float getRate() {
        // Reverses setRate's scaling. A native 1500 comes back as 1.5f, and a rate set as 1.2345
        // reads back as 1.234.
        return (float)nativeGetRate(playerId) / 1000;
    }

    /**
     * 开启直播流模式
     */
    public void enableLiveStream(boolean liveStream) {
        nativeEnableLiveStream(playerId, liveStream);
    }

    /**
     * 设置视频延时
     */
    public void setVideoDelay(long videoDelay) {
        nativeSetVideoDelay(playerId, videoDelay);
    }

    /**
     * 获取视频延时
     */
    public long getVideoDelay() {
        return nativeGetVideoDelay(playerId);
    }

    /**
     * 设置字幕延时
     */
    public void setSubtitleDelay(long subtitleDelay) {
        nativeSetSubtitleDelay(playerId, subtitleDelay);
    }

    /**
     * 获取字幕延时
     */
    public long getSubtitleDelay() {
        return nativeGetSubtitleDelay(playerId);
    }

    /**
     * 设置循环播放
     */
    public void setLooping(boolean looping) {
        // Read only in handleOnStateChanged, on the handler thread, when a COMPLETE state arrives.
        this.looping = looping;
    }

    /**
     * 释放
     */
    public void release() {
        // Pending messages are removed first so no callback runs against listener lists that are
        // about to be cleared.
        handler.removeCallbacksAndMessages(null);
        //关闭线程池
        if (executorService != null) {
            // The pool gets 1 second to finish running open and seek tasks. It is then interrupted
            // with shutdownNow and given 1 more second. A timeout is only logged, and
            // nativeRelease still runs afterwards.
            try {
                executorService.shutdown();
                if (!executorService.awaitTermination(1, TimeUnit.SECONDS)) {
                    executorService.shutdownNow();
                    if (!executorService.awaitTermination(1, TimeUnit.SECONDS)) {
                        Log.e(TAG, "ThreadPool shutdown timeout");
                    }
                }
                // This is reached only when no exception occurs. If the await is interrupted, the
                // catch calls shutdownNow and executorService stays non-null.
                executorService = null;
            } catch (Exception e) {
                executorService.shutdownNow();
            }
        }
        if (playerListenerList != null) {
            playerListenerList.clear();
            playerListenerList = null;
        }
        if (subtitleListenerList != null) {
            subtitleListenerList.clear();
            subtitleListenerList = null;
        }
        // seekTask is set to null after the executor stops. The native handle is released last,
        // once the Java side no longer submits work that uses it.
        surface = null;
        seekTask = null;
        nativeRelease(playerId);
    }

    /**
     * 获取播放状态
     */
    public int getPlayerState() {
        // getPlayerState calls native code each time. The guards in this class compare its result
        // with the PLAYER_STATE_* constants.
        return nativeGetPlayerState(playerId);
    }

    /**
     * 获取总时长
     */
    public long getDuration() {
        return nativeGetTotalTimeMillis(playerId);
    }

    /**
     * 返回视频宽度
     */
    public int getVideoWidth() {
        return nativeGetVideoWidth(playerId);
    }

    /**
     * 返回视频高度
     */
    public int getVideoHeight() {
        return nativeGetVideoHeight(playerId);
    }

    /**
     * 返回音频流名称
     */
    public String getAudioCodecName() {
        return nativeGetAudioCodecName(playerId);
    }

    /**
     * 返回视频流名称
     */
    public String getVideoCodecName() {
        return nativeGetVideoCodecName(playerId);
    }

    /**
     * 返回音频流配置
     */
    public String getAudioCodecProfile() {
        return nativeGetAudioCodecProfile(playerId);
    }

    /**
     * 返回视频流配置
     */
    public String getVideoCodecProfile() {
        return nativeGetVideoCodecProfile(playerId);
    }

    /**
     * 返回字幕流配置
     */
    public String getSubtitleCodecProfile() { return nativeGetSubtitleCodecProfile(playerId); }

    /**
     * 返回字幕流名称
     */
    public String getSubtitleCodecName() { return nativeGetSubtitleCodecName(playerId); }

    /**
     * 返回音频流数
     */
    public int getAudioTrackCount() {
        return nativeGetAudioTrackCount(playerId);
    }

    /**
     * 获取当前音频流序号
     */
    public int getAudioTrackIndex() {
        return nativeGetAudioTrackIndex(playerId);
    }

    /**
     * 设置音轨
     */
    public void setAudioTrackIndex(int audioTrackIndex) {
        // Like pause, switching track is skipped without notice while opening or seeking.
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativeSetAudioTrackIndex(playerId, audioTrackIndex);
        }
    }

    /**
     * 返回视频流数
     */
    public int getVideoTrackCount() {
        return nativeGetVideoTrackCount(playerId);
    }

    /**
     * 获取当前视频流序号
     */
    public int getVideoTrackIndex() {
        return nativeGetVideoTrackIndex(playerId);
    }

    /**
     * 返回字幕流数
     */
    public int getSubtitleTrackCount() { return nativeGetSubtitleTrackCount(playerId); }

    /**
     * 获取字幕流当前序号
     */
    public int getSubtitleTrackIndex() { return nativeGetSubtitleTrackIndex(playerId); }

    /**
     * 设置字幕轨
     */
    public void setSubtitleTrackIndex(int subtitleTrackIndex) { 
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativeSetSubtitleTrackIndex(playerId, subtitleTrackIndex);
        }
    }
    
    /**
     * 返回音频语言
     */
    public String[] getAudioTrackLanguage() { return nativeGetAudioTrackLanguage(playerId); }

    /**
     * 返回字幕语言
     */
    public String[] getSubtitleTrackLanguage() { return nativeGetSubtitleTrackLanguage(playerId); }

    /**
     * 设置音频滤镜
     */
    public void setAudioFilter(String audioFilter) {
        nativeSetAudioFilter(playerId, audioFilter);
    }

    /**
     * 关闭音频滤镜
     */
    public void closeAudioFilter() {
        nativeCloseAudioFilter(playerId);
    }

    /**
     * 设置视频滤镜
     */
    public void setVideoFilter(String videoFilter) {
        nativeSetVideoFilter(playerId, videoFilter);
    }

    /**
     * 关闭视频滤镜
     */
    public void closeVideoFilter() {
        nativeCloseVideoFilter(playerId);
    }

    /**
     * 设置音量
     */
    public void setVolume(int volume) {
        nativeSetVolume(playerId, volume);
    }

    /**
     * 获取音量
     */
    public int getVolume() {
        return nativeGetVolume(playerId);
    }

    /**
     * 设置声道
     */
    public void setSoundChannel(SoundChannel soundChannel) {
        // The SoundChannel ordinal is sent, and the request is skipped while opening or seeking.
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativeSetSoundChannel(playerId, soundChannel.ordinal());
        }
    }

    /**
     * 设置音频声道数
     */
    public void setSoundChannelNumber(int soundChannelNumber) {
        if (getPlayerState() != PLAYER_STATE_OPENING && getPlayerState() != PLAYER_STATE_SEEKING) {
            nativeSetSoundChannelNumber(playerId, soundChannelNumber);
        }
    }

    /**
     * 获取音频声道数
     */
    public int getSoundChannelNumber() {
        return nativeGetSoundChannelNumber(playerId);
    }

    /**
     * 获得当前播放位置
     */
    public long getCurrentPosition() {
        return nativeGetCurrentTimeMillis(playerId);
    }

    /**
     * 设置缓存帧数
     */
    public void setBufferSize(int bufferSize) {
        nativeSetBufferSize(playerId, bufferSize);
    }

    /**
     * 获取当前缓存帧数
     */
    public int getBufferSize() {
        return nativeGetBufferSize(playerId);
    }

    /**
     * 获取缓冲时间
     */
    public long getBufferPosition() {
        return nativeGetBufferTimeMillis(playerId);
    }
    
    /**
     * 设置打开超时时间
     */
    public void setOpenTimeout(long timeout) {
        nativeSetOpenTimeout(playerId, timeout);
    }

    /**
     * 设置跳转超时时间
     */
    public void setSeekTimeout(long timeout) {
        nativeSetSeekTimeout(playerId, timeout);
    }

    /**
     * 返回 SampleFormat
     */
    public int getSampleFormat() {
        return nativeGetSampleFormat(playerId);
    }

    /**
     * 返回 PixelFormat
     */
    public int getPixelFormat() {
        return nativeGetPixelFormat(playerId);
    }

    /**
     * 返回码率
     */
    public long getBitRate() {
        return nativeGetBitRate(playerId);
    }

    /**
     * 返回帧率
     */
    public int getFPS() {
        return nativeGetFPS(playerId);
    }

    /**
     * 获取音频采样率
     */
    public int getAudioSampleRate() {
        return nativeGetAudioSampleRate(playerId);
    }

    /**
     * 获取音频声道数
     */
    public int getAudioChannels() {
        return nativeGetAudioChannels(playerId);
    }

    /**
     * 由native层回调
     */
    @SuppressWarnings("unused")
    private void openSuccess(int duration) {
        Log.d(TAG, "openSuccess: " + duration);
        // The duration is boxed to an Integer in msg.obj. handleMessage unboxes it with an int
        // cast.
        handler.sendMessage(handler.obtainMessage(MSG_OPEN_SUCCESS, duration));
    }

    /**
     * 由native层回调
     */
    @SuppressWarnings("unused")
    private void onError(int errorCode, int extra) {
        Log.e(TAG, "onError: " + errorCode + " extra: " + extra);
        // The error code and extra travel in arg1 and arg2, so no object is allocated for the
        // message.
        handler.sendMessage(handler.obtainMessage(MSG_ERROR, errorCode, extra));
    }

    /**
     * 由native层回调
     */
    @SuppressWarnings("unused")
    private void onStateChanged(int newState, int oldState) {
        Log.d(TAG, "player newState: " + newState + " oldState: " + oldState);
        // The new state goes in arg1 and the old state in arg2. handleOnStateChanged receives them
        // in that order.
        handler.sendMessage(handler.obtainMessage(MSG_STATE_CHANGED, newState, oldState));
    }

    /**
     * 由native层回调
     */
    @SuppressWarnings("unused")
    private void onSubtitleData(int type, int startTime, int endTime, byte[] buffer, int x, int y, int width, int height) {
        // Copies the native fields into a SubtitleData so it can be posted as msg.obj. The buffer
        // array reference is stored as passed.
        SubtitleData subtitleData = new SubtitleData();
        subtitleData.setType(type);
        subtitleData.setStartTimeUs(startTime);
        subtitleData.setEndTimeUs(endTime);
        subtitleData.setData(buffer);
        subtitleData.setX(x);
        subtitleData.setY(y);
        subtitleData.setWidth(width);
        subtitleData.setHeight(height);
        handler.sendMessage(handler.obtainMessage(MSG_SUBTITLE, subtitleData));
    }

    /**
     * 初始化MediaCodec
     */
    @SuppressWarnings("unused")
    private synchronized boolean initMediaCodec(String mime, int width, int height, int rotation, byte[] csd0, byte[] csd1) {
        try {
            // The format uses the given mime and dimensions. A rotation of 0 leaves
            // rotation-degrees unset. csd-0 and csd-1 carry codec-specific setup data and are
            // added only when non-null.
            mediaFormat = MediaFormat.createVideoFormat(mime, width, height);
            if (rotation != 0) {
                mediaFormat.setInteger("rotation-degrees", rotation);
            }
            if (csd0 != null) {
                mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(csd0));
            }
            if (csd1 != null) {
                mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(csd1));
            }
            // createDecoderByType throws when no decoder exists for the mime. The catch below
            // turns that into a false return.
            mediaCodec = MediaCodec.createDecoderByType(mime);
            // info is created before configure so render can use it as soon as start succeeds.
            info = new MediaCodec.BufferInfo();
            // The stored surface is used as the output. If setSurface was never called it is null,
            // and MediaCodec then gives decoded output in buffers instead of drawing it.
            mediaCodec.configure(mediaFormat, surface, null, 0);
            mediaCodec.start(); //开始准备就绪，等待缓冲区数据
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure, a half-built codec is released and all three fields are cleared.
            // Later sendPacket and render calls then see mediaCodec as null and return false and
            // -1.
            if (mediaCodec != null) {
                mediaCodec.release();
                mediaCodec = null;
            }
            mediaFormat = null;
            info = null;
        }
        return false;
    }

    /**
     * 清空MediaCodec缓存
     */
    @SuppressWarnings("unused")
    private synchronized void flushMediaCodec() {
        // Flushing discards queued input and pending output but keeps the codec configured, so
        // feeding can restart without init. An exception is printed and swallowed.
        if (mediaCodec != null) {
            try {
                mediaCodec.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放MediaCodec
     */
    @SuppressWarnings("unused")
    private synchronized void releaseMediaCodec() {
        // Even if flush, stop or release throws, the fields are still cleared. This keeps a later
        // initMediaCodec starting from a null codec.
        if (mediaCodec != null) {
            try {
                mediaCodec.flush();
                mediaCodec.stop();
                mediaCodec.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaCodec = null;
            mediaFormat = null;
            info = null;
        }
    }

    /**
     * MediaCodec缓存帧
     */
    @SuppressWarnings("unused")
    private synchronized boolean sendPacket(byte[] data, int size, long pts, int ptr) {
        // Waits up to 2000 microseconds for an input buffer. If none is free it returns false
        // without consuming the packet, so the caller can try again.
        if (mediaCodec != null) {
            try {
                //请求一个input buffer，参数为等待时间，单位为微秒(-1代表永远等待), 返回值为一个index，代表可用的input buffer的索引
                int inputBufferIndex = mediaCodec.dequeueInputBuffer(2000);
                if (inputBufferIndex < 0) {
                    return false;
                }
                // ptr == 1 queues an empty buffer flagged END_OF_STREAM. render later reports this
                // as -2 once the flag reaches the output side.
                if (ptr == 1) {
                    //填充结束帧
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else if (size > 0 && data != null) {
                    //得到一个ByteBuffer
                    ByteBuffer inputBuffer = mediaCodec.getInputBuffers()[inputBufferIndex];
                    //清空原有数据
                    ((Buffer) inputBuffer).clear();
                    //填充数据传入解码器
                    inputBuffer.put(data);
                    //data为要进行解码的数据，size为长度，ptsUs ：加入到解码器后的标识，后面可以通过这个找到对应这一帧，flags状态
                    mediaCodec.queueInputBuffer(inputBufferIndex, 0, size, pts > 0 ? pts : 0, 0);
                }
                // The method also returns true when ptr is not 1 and size is 0 or data is null.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 渲染
     */
    @SuppressWarnings("unused")
    private synchronized long render(boolean render) {
        // Waits up to 2000 microseconds for decoded output. Negative indices (timeout or
        // format/buffer change notices) fall through to -1.
        if (mediaCodec != null) {
            try {
                //返回的是存有解码数据的 OutputBuffer 的索引
                int outputBufferIndex = mediaCodec.dequeueOutputBuffer(info, 2000);
                //将OutputBuffer渲染到Surface上
                if (outputBufferIndex >= 0) {
                    //释放输出缓冲区
                    mediaCodec.releaseOutputBuffer(outputBufferIndex, render);
                    // End of stream is detected whenever flags contain BUFFER_FLAG_END_OF_STREAM.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        // The buffer is released before its flags are read, so the end-of-stream
                        // frame is still drawn or dropped according to render. -2 reports end of
                        // stream, and -1 means no frame or no codec.
                        return -2;
                    }
                    // Otherwise it returns the frame's timestamp in microseconds, as queued by
                    // sendPacket. For example, a packet sent with pts -5 comes back as 0.
                    return info.presentationTimeUs;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Returns the handle stored in playerId. Every native method below takes that handle first.
     */
    private native long nativeInit(int playType, int demux, int decode);

    private native void nativeSetSurface(long playerId, Surface surface);

    private native void nativeSetOption(long playerId, String option, String value, int ptr);

    private native void nativeClearOption(long playerId);

    private native void nativeSetProbeSize(long playerId, long probeSize);

    private native void nativeSetMaxAnalyzeDuration(long playerId, int maxAnalyzeDuration);

    private native void nativeOpen(long playerId, String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex);

    private native void nativeSendData(long playerId, byte[] data, int size);

    private native void nativePlay(long playerId);

    private native void nativePause(long playerId, boolean pause);

    private native void nativeSeek(long playerId, long time);

    private native void nativeClose(long playerId);

    private native void nativeRelease(long playerId);

    private native byte[] nativeGetFrame(long playerId);

    private native void nativeSetRate(long playerId, int rate);

    private native int nativeGetRate(long playerId);

    private native void nativeEnableLiveStream(long playerId, boolean liveStream);

    private native void nativeSetVideoDelay(long playerId, long videoDelay);

    private native long nativeGetVideoDelay(long playerId);

    private native void nativeSetSubtitleDelay(long playerId, long subtitleDelay);

    private native long nativeGetSubtitleDelay(long playerId);

    private native int nativeGetPlayerState(long playerId);

    private native long nativeGetTotalTimeMillis(long playerId);

    private native int nativeGetVideoWidth(long playerId);

    private native int nativeGetVideoHeight(long playerId);

    private native String nativeGetAudioCodecName(long playerId);

    private native String nativeGetVideoCodecName(long playerId);

    private native String nativeGetAudioCodecProfile(long playerId);

    private native String nativeGetVideoCodecProfile(long playerId);

    private native String nativeGetSubtitleCodecProfile(long playerId);

    private native String nativeGetSubtitleCodecName(long playerId);

    private native int nativeGetAudioTrackCount(long playerId);

    private native int nativeGetAudioTrackIndex(long playerId);

    private native void nativeSetAudioTrackIndex(long playerId, int audioTrackIndex);

    private native int nativeGetVideoTrackCount(long playerId);

    private native int nativeGetVideoTrackIndex(long playerId);

    private native int nativeGetSubtitleTrackCount(long playerId);

    private native int nativeGetSubtitleTrackIndex(long playerId);

    private native void nativeSetSubtitleTrackIndex(long playerId, int subtitleTrackIndex);

    private native String[] nativeGetAudioTrackLanguage(long playerId);

    private native String[] nativeGetSubtitleTrackLanguage(long playerId);

    private native void nativeSetAudioFilter(long playerId, String audioFilter);

    private native void nativeCloseAudioFilter(long playerId);

    private native void nativeSetVideoFilter(long playerId, String videoFilter);

    private native void nativeCloseVideoFilter(long playerId);

    private native void nativeSetVolume(long playerId, int volume);

    private native int nativeGetVolume(long playerId);

    private native void nativeSetSoundChannel(long playerId, int soundChannel);

    private native void nativeSetSoundChannelNumber(long playerId, int soundChannelNumber);

    private native int nativeGetSoundChannelNumber(long playerId);

    private native long nativeGetCurrentTimeMillis(long playerId);

    private native void nativeSetBufferSize(long playerId, int bufferSize);

    private native int nativeGetBufferSize(long playerId);

    private native long nativeGetBufferTimeMillis(long playerId);
    
    private native void nativeSetOpenTimeout(long playerId, long timeout);

    private native void nativeSetSeekTimeout(long playerId, long timeout);

    private native int nativeGetSampleFormat(long playerId);

    private native int nativeGetPixelFormat(long playerId);

    private native long nativeGetBitRate(long playerId);

    private native int nativeGetFPS(long playerId);

    private native int nativeGetAudioSampleRate(long playerId);

    private native int nativeGetAudioChannels(long playerId);

    /**
     * 播放器状态监听
     */
    public interface PlayerListener {

        /**
         * 打开成功
         */
        void openSuccess(int duration);

        /**
         * 播放器状态改变
         */
        void onStateChanged(int newState, int oldState);

        /**
         * 错误
         */
        void onError(int errorCode, int extra);
    }

    /**
     * 字幕监听
     */
    public interface SubtitleListener {

        /**
         * 回调字幕消息
         */
        void onSubtitleData(SubtitleData subtitleData);
    }

    /**
     * 回调主线程Handler
     */
    private static class LeradPlayerHandler extends Handler {

        /**
         * A weak reference keeps queued messages from holding the player in memory. Once the
         * player is collected, remaining messages are ignored.
         */
        private WeakReference<LeradPlayer> leradPlayerWeakReference;

        private LeradPlayerHandler(LeradPlayer leradPlayer) {
            leradPlayerWeakReference = new WeakReference<>(leradPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception from a listener or a cast is printed and swallowed, so the Looper
            // thread keeps running.
            try {
                if (leradPlayerWeakReference != null) {
                    LeradPlayer player = leradPlayerWeakReference.get();
                    if (player != null) {
                        // Each case unpacks the message the way its matching native callback or
                        // seek built it, then calls the corresponding handle method.
                        switch (msg.what) {
                            case MSG_OPEN_SUCCESS:
                                // obj holds the Integer boxed in openSuccess.
                                player.handleOpenSuccess((int) msg.obj);
                                break;
                            case MSG_ERROR:
                                player.handleOnError(msg.arg1, msg.arg2);
                                break;
                            case MSG_STATE_CHANGED:
                                player.handleOnStateChanged(msg.arg1, msg.arg2);
                                break;
                            case MSG_SUBTITLE:
                                player.handleOnSubtitleData((SubtitleData) msg.obj);
                                break;
                            case MSG_SEEK:
                                // obj holds the Long boxed in seek. It goes through handleSeek's
                                // state check before anything runs natively.
                                player.handleSeek((long) msg.obj);
                                break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Captures the open arguments at submit time, so a later open call does not change what this
     * task passes to native code.
     */
    private class OpenTask implements Runnable {

        private String url;
        private int audioTrackIndex;
        private int videoTrackIndex;
        private int subtitleTrackIndex;

        private OpenTask(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex) {
            this.url = url;
            this.audioTrackIndex = audioTrackIndex;
            this.videoTrackIndex = videoTrackIndex;
            this.subtitleTrackIndex = subtitleTrackIndex;
        }

        @Override
        public void run() {
            Log.d(TAG, "open: " + url);
            // This runs on a pool thread, so the caller of open never waits for native open.
            // Success or failure comes back through the openSuccess and onError callbacks.
            nativeOpen(playerId, url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex);
        }
    }

    /**
     * A single instance is reused. The volatile time makes a value written on the handler thread
     * visible to the pool thread that runs the task.
     */
    private class SeekTask implements Runnable {

        private volatile long time;

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * run is synchronized on the task, so if the same instance is queued twice, the two native
         * seeks run one after the other instead of overlapping.
         */
        @Override
        public synchronized void run() {
            Log.d(TAG, "seek: " + time);
            nativeSeek(playerId, time);
        }
    }

    /**
     * These what codes identify each message type in handleMessage. seek removes pending messages
     * by MSG_SEEK alone, so each code must stay distinct.
     */
    private static final int MSG_OPEN_SUCCESS = 1;

    private static final int MSG_ERROR = 2;

    private static final int MSG_SEEK = 3;

    private static final int MSG_STATE_CHANGED = 4;

    private static final int MSG_SUBTITLE = 5;
}
