/*
 * Hosts a TextureView inside a FrameLayout and drives a LeradPlayer that renders into it. Calls to
 * open never touch the player directly. They post a request to a Handler bound to the looper of
 * the thread that built the view. The handler retries every 100 ms until the SurfaceTexture
 * exists, then creates or reuses the player, replays the stored options, probe size and analyze
 * duration, and opens the URL. Player callbacks are turned into handler messages and passed to the
 * registered listeners on that same thread; on open success the view resizes to the video's aspect
 * ratio and starts playback. Most other public methods forward to the player and return a fixed
 * default while no player exists.
 */
package com.dalsaria.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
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

public class LeradPlayerTextureView extends FrameLayout {

    /**
     * Set only by the surface listener. It is null before the texture is first available and again
     * after it is destroyed, and handleOpen keeps re-queuing itself while it is null.
     */
    private SurfaceTexture surfaceTexture;
    /**
     * Options accumulate in call order and are not deduplicated by key, so setting the same key
     * twice sends both pairs, in order, on every later open.
     */
    private List<Option> options;
    /**
     * Zero means "do not pass to the player"; handleOpen forwards probeSize and maxAnalyzeDuration
     * only when they are above zero.
     */
    private long probeSize = 0;
    private int maxAnalyzeDuration = 0;

    private TextureView textureView;
    private String url;
    /**
     * These three types are fixed when a LeradPlayer is constructed, so open compares them with
     * the new request and discards the player when any of them differs.
     */
    private PlayType playType = PlayType.PLAY_TYPE_AUDIO_VIDEO;
    private DemuxType demuxType = DemuxType.DEMUX_TYPE_NORMAL;
    private DecodeType decodeType = DecodeType.DECODE_TYPE_HARDWARE;
    /**
     * Stays null until the first handleOpen that finds a surface; every getter falls back to its
     * default while it is null.
     */
    private LeradPlayer leradPlayer;
    /**
     * Applied to each newly created player; setBufferSize accepts only values from 1 to 99999.
     */
    private int bufferSize = 300;
    private List<PlayerListener> playerListenerList;
    private List<SubtitleListener> subtitleListenerList;
    /**
     * Kept here so looping survives player recreation; it is reapplied on every open success.
     */
    private boolean looping;

    /**
     * Message codes switched on by the handler; the three callback codes carry their ints in
     * arg1/arg2, while MSG_OPEN, MSG_OPEN_SUCCESS and MSG_SUBTITLE carry their payload in obj.
     */
    private static final int MSG_OPEN = 0;
    private static final int MSG_OPEN_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_STATE_CHANGED = 3;
    private static final int MSG_SUBTITLE = 4;

    /**
     * One key/value/flag triple passed unchanged to LeradPlayer.setOption on each open.
     */
    private static class Option{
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
     * Snapshot of a single open request, so a delayed retry reopens exactly the URL and tracks
     * that were asked for, even if fields change in the meantime.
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

    public LeradPlayerTextureView(Context context) {
        super(context);
        init();
    }

    public LeradPlayerTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LeradPlayerTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The texture view starts centered and filling the parent; resizeDisplayView later shrinks it
     * to the video's aspect ratio.
     */
    private void init(){
        textureView = new TextureView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textureView.setLayoutParams(layoutParams);
        addView(textureView);
        textureView.setVisibility(View.VISIBLE);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // Storing the texture is enough to unblock playback, because any pending MSG_OPEN
                // retry picks it up within 100 ms.
                surfaceTexture = surface;
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Clearing the field makes later opens wait for a new texture, and close drops all
                // queued messages and stops the player. Returning true lets the TextureView
                // release the SurfaceTexture itself.
                surfaceTexture = null;
                close();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {

            }
        });
    }

    /**
     * The list is created lazily and duplicates by equals are ignored, so adding the same listener
     * twice still delivers each callback once.
     */
    public void addPlayerListener(PlayerListener playerListener){
        if (playerListenerList == null){
            playerListenerList = new ArrayList<>();
        }
        if (!playerListenerList.contains(playerListener)){
            playerListenerList.add(playerListener);
        }
    }

    /**
     * Removing a listener that was never added, or removing before any add, does nothing.
     */
    public void removePlayerListener(PlayerListener playerListener){
        if (playerListenerList != null){
            playerListenerList.remove(playerListener);
        }
    }

    public void addSubtitleListener(SubtitleListener subtitleListener){
        if (subtitleListenerList == null){
            subtitleListenerList = new ArrayList<>();
        }
        if (!subtitleListenerList.contains(subtitleListener)){
            subtitleListenerList.add(subtitleListener);
        }
    }

    public void removeSubtitleListener(SubtitleListener subtitleListener){
        if (subtitleListenerList != null){
            subtitleListenerList.remove(subtitleListener);
        }
    }

    /**
     * Stored only; the option reaches the player on the next handleOpen, not on a player that is
     * already open.
     */
    public void setOption(String key, String value, int flag) {
        if (options == null) {
            options = new ArrayList<>();
        }
        Option option = new Option(key, value, flag);
        options.add(option);
    }

    /**
     * 清空通用配置
     */
    public void clearOption() {
        // Dropping the list means later opens send no options; the player's own copy is cleared as
        // well, so the change also affects a reused player.
        if (options != null) {
            options.clear();
            options = null;
        }
        if (leradPlayer != null) {
            leradPlayer.clearOption();
        }
    }

    /**
     * 设置探测大小，默认值为0，为0时不设置
     * @param probeSize             探测大小
     */
    public void setProbeSize(long probeSize){
        this.probeSize = probeSize;
    }

    /**
     * 设置播放器的最大探测时长，默认值为0，为0时不设置
     * @param maxAnalyzeDuration    最大探测时长
     */
    public void setMaxAnalyzeDuration(int maxAnalyzeDuration){
        this.maxAnalyzeDuration = maxAnalyzeDuration;
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     */
    public void open(String url){
        // The track indices of -1 are what every overload without explicit tracks passes through
        // to LeradPlayer.open.
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, -1, -1, -1);
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     * @param playType              打开类型
     */
    public void open(String url, PlayType playType){
        open(url, playType, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, -1, -1, -1);
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     * @param demuxType             解复用方式
     */
    public void open(String url, DemuxType demuxType){
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, demuxType, DecodeType.DECODE_TYPE_HARDWARE, -1, -1, -1);
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     * @param decodeType            解码方式
     */
    public void open(String url, DecodeType decodeType){
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, decodeType, -1, -1, -1);
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     * @param playType              打开类型
     * @param demuxType             解复用方式
     * @param decodeType            解码方式
     */
    public void open(String url, PlayType playType, DemuxType demuxType, DecodeType decodeType){
        open(url, playType, demuxType, decodeType, -1, -1, -1);
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     * @param audioTrackIndex       音轨Index
     * @param videoTrackIndex       视轨Index
     * @param subtitleTrackIndex    字幕Index
     */
    public void open(String url, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex){
        open(url, PlayType.PLAY_TYPE_AUDIO_VIDEO, DemuxType.DEMUX_TYPE_NORMAL, DecodeType.DECODE_TYPE_HARDWARE, audioTrackIndex, videoTrackIndex, subtitleTrackIndex);
    }

    /**
     * 打开媒体
     * @param url                   媒体路径
     * @param playType              打开类型
     * @param demuxType             解复用方式
     * @param decodeType            解码方式
     * @param audioTrackIndex       音轨Index
     * @param videoTrackIndex       视轨Index
     * @param subtitleTrackIndex    字幕Index
     */
    public void open(String url, PlayType playType, DemuxType demuxType, DecodeType decodeType, int audioTrackIndex, int videoTrackIndex, int subtitleTrackIndex){
        // Remembered so reopen can repeat the request.
        this.url = url;
        // 这里检测到是.iso格式，且检测结果大于0时，直接修改播放方式为Bluray
        if (demuxType != DemuxType.DEMUX_TYPE_BLURAY && !TextUtils.isEmpty(url) && url.toLowerCase().endsWith(".iso")){
            // The Bluray check runs synchronously on the caller's thread. For example "Movie.ISO"
            // lowercases to end with ".iso", so it is checked, and a positive result switches
            // demuxing to Bluray before the type comparison below.
            int blurayCheck = LeradMedia.getInstance().checkBluray(url);
            if (blurayCheck > 0){
                demuxType = DemuxType.DEMUX_TYPE_BLURAY;
            }
        }
        // Compares against the demux type after the .iso override, so reopen of a Bluray image,
        // which passes the stored Bluray type, skips the check and keeps the same player.
        if (this.playType != playType || this.demuxType != demuxType || this.decodeType != decodeType) {
            this.playType = playType;
            this.demuxType = demuxType;
            this.decodeType = decodeType;
            if (leradPlayer != null) {
                // Released right away rather than in handleOpen, so a queued open builds a new
                // player with the new types.
                leradPlayer.release();
                leradPlayer = null;
            }
        }
        // Opening is asynchronous; the actual work happens in handleOpen on the handler's thread,
        // possibly after several 100 ms retries.
        handler.sendMessage(handler.obtainMessage(MSG_OPEN, new OpenParam(url, audioTrackIndex, videoTrackIndex, subtitleTrackIndex)));
    }

    /**
     * 重新打开
     */
    public void reopen(){
        // Repeats the last URL and types but resets all track indices to -1; before any open, url
        // is null and that null is still posted.
        open(url, playType, demuxType, decodeType, -1, -1, -1);
    }

    /**
     * 发送数据
     * @param data                  音视频数据
     * @param length                音视频数据长度
     */
    public void sendData(byte[] data, int length){
        // Data sent before the first successful handleOpen creates a player is dropped.
        if (leradPlayer != null) {
            leradPlayer.sendData(data, length);
        }
    }

    /**
     * 获取当前播放路径
     */
    public String getUrl(){return url;}

    /**
     *获取播放器状态
     */
    public int getPlayerState(){
        if (leradPlayer != null) {
            return leradPlayer.getPlayerState();
        }
        // 0 is returned while no player exists.
        return 0;
    }

    /**
     *获取播放器解码方式
     */
    public DecodeType getDecodeType(){
        return decodeType;
    }

    /**
     * 暂停播放
     * @param pause               true 暂停 false 播放
     */
    public void pause(boolean pause){
        if (leradPlayer != null) {
            leradPlayer.pause(pause);
        }
    }

    /**
     * seek
     * @param timeMS              seek 位置
     */
    public void seek(long timeMS){
        if (leradPlayer != null) {
            leradPlayer.seek(timeMS);
        }
    }

    /**
     * 返回当前 Player 正在显示的画面
     * @return 画面数据              未创建播放器时返回 null
     */
    public byte[] getFrame(){
        if (leradPlayer != null) {
            return leradPlayer.getFrame();
        }
        return null;
    }

    /**
     * 设置播放速率
     * @param rate                播放速率
     */
    public void setRate(float rate){
        if (leradPlayer != null) {
            leradPlayer.setRate(rate);
        }
    }

    /**
     * 获取播放速率
     * @return 播放速率
     */
    public float getRate(){
        if (leradPlayer != null) {
            return leradPlayer.getRate();
        }
        return 0f;
    }

    /**
     * 是否是直播流
     * @param enable             true 直播流
     */
    public void enableLiveStream(boolean enable){
        if (leradPlayer != null) {
            leradPlayer.enableLiveStream(enable);
        }
    }

    /**
     * 设置视频延迟
     * @param delay               延迟
     */
    public void setVideoDelay(long delay){
        if (leradPlayer != null) {
            leradPlayer.setVideoDelay(delay);
        }
    }

    /**
     * 获取设置的视频延迟，未创建播放器时为0
     */
    public long getVideoDelay(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoDelay();
        }
        return 0L;
    }

    /**
     * 设置字幕延迟
     * @param delay               延迟
     */
    public void setSubtitleDelay(long delay){
        if (leradPlayer != null) {
            leradPlayer.setSubtitleDelay(delay);
        }
    }
    /**
     * 获取设置的字幕延迟，未创建播放器时为0
     */
    public long getSubtitleDelay(){
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleDelay();
        }
        return 0L;
    }

    /**
     * 设置是否循环播放
     * @param isLooping     是否循环
     */
    public void setLooping(boolean isLooping){
        // Stored even without a player, and reapplied on every open success.
        looping = isLooping;
        if (leradPlayer != null) {
            leradPlayer.setLooping(isLooping);
        }
    }

    /**
     * 关闭播放
     */
    public void close(){
        // Removing every queued message also cancels pending open retries and any callbacks not
        // yet dispatched. The player is closed but kept, so the next open reuses it unless the
        // types change.
        handler.removeCallbacksAndMessages(null);
        if (leradPlayer != null) {
            leradPlayer.close();
        }
    }

    /**
     * 释放资源
     */
    public void release(){
        // Besides releasing the player, this forgets listeners, options, probe size and analyze
        // duration. Buffer size, looping and the three types stay, and the view can be opened
        // again.
        handler.removeCallbacksAndMessages(null);
        if (playerListenerList != null){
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
     * 按视频宽高比重置显示区域大小
     */
    public void resizeDisplayView(int videoWidth, int videoHeight){
        // Non-positive sizes, such as those from getVideoWidth/getVideoHeight without a player,
        // leave the layout untouched.
        if (videoWidth <= 0 || videoHeight <= 0){
            return;
        }
        if (textureView != null) {
            int width = getWidth();
            int height = getHeight();
            // Fits the video inside the view. For a 1080x1920 view (0.5625) showing 1920x1080
            // video (1.777), the first branch gives 1080x607. For a 1920x1080 view and 4:3 video
            // (1.333), the second branch gives 1440x1080. Before layout, getHeight is 0, the ratio
            // is not finite, the comparison fails and the else branch sets a 0x0 size.
            float parentAspectRatio = width * 1F / height;
            float videoAspectRatio = videoWidth * 1F / videoHeight;

            ViewGroup.LayoutParams layoutParams = textureView.getLayoutParams();
            if (parentAspectRatio <= videoAspectRatio) {
                layoutParams.width = width;
                layoutParams.height = (int) (layoutParams.width / videoAspectRatio);
            } else {
                layoutParams.height = height;
                layoutParams.width = (int) (layoutParams.height * videoAspectRatio);
            }
            // Layout params are mutated in place, so requestLayout is needed for the new size to
            // take effect.
            textureView.requestLayout();
        }
    }

    public void setDisplayViewGravity(int gravity){
        // The cast holds because init gave the texture view FrameLayout.LayoutParams; gravity only
        // shows once the view is smaller than its parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        layoutParams.gravity = gravity;
        textureView.requestLayout();
    }

    /**
     * 获取音频解码器名字
     */
    public String getAudioCodecName(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecName();
        }
        return null;
    }

    /**
     * 获取视频解码器名字
     */
    public String getVideoCodecName(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecName();
        }
        return null;
    }

    /**
     * 获取字幕解码器名字
     */
    public String getSubtitleCodecName(){
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecName();
        }
        return null;
    }

    /**
     * 获取音频解码器
     * @return 音频解码器对应的Profile
     */
    public String getAudioCodecProfile(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioCodecProfile();
        }
        return null;
    }

    /**
     * 获取视频解码器
     * @return 视频解码器对应的Profile
     */
    public String getVideoCodecProfile(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoCodecProfile();
        }
        return null;
    }

    /**
     * 获取字幕解码器
     * @return 字幕解码器对应的Profile
     */
    public String getSubtitleCodecProfile(){
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleCodecProfile();
        }
        return null;
    }

    /**
     * 取视频总时长
     * @return 视频总时长
     */
    public long getDuration(){
        if (leradPlayer != null) {
            return leradPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 获取原始视频宽度
     */
    public int getVideoWidth(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoWidth();
        }
        return 0;
    }

    /**
     * 获取原始视频高度
     */
    public int getVideoHeight(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoHeight();
        }
        return 0;
    }

    /**
     * 获取显示区域宽
     */
    public int getDisplayWidth(){
        if (textureView != null) {
            // This is the texture view's own size, which after resizeDisplayView is the fitted
            // area rather than the size of this layout.
            return textureView.getWidth();
        }
        return 0;
    }

    /**
     * 获取显示区域高
     */
    public int getDisplayHeight(){
        if (textureView != null) {
            return textureView.getHeight();
        }
        return 0;
    }

    /**
     * 获取音轨数量
     * @return 音轨数量
     */
    public int getAudioTrackCount(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackCount();
        }
        return 0;
    }

    /**
     * 获取音轨Index
     * @return 音轨Index
     */
    public int getAudioTrackIndex(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackIndex();
        }
        // -1 is returned without a player, the same value the open overloads use for "no specific
        // track".
        return -1;
    }

    /**
     * 设置音轨Index
     */
    public void setAudioTrackIndex(int index){
        if (leradPlayer != null) {
            leradPlayer.setAudioTrackIndex(index);
        }
    }

    /**
     * 获取视轨数量
     * @return 视轨数量
     */
    public int getVideoTrackCount(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackCount();
        }
        return 0;
    }

    /**
     * 获取视轨Index
     * @return 视轨Index
     */
    public int getVideoTrackIndex(){
        if (leradPlayer != null) {
            return leradPlayer.getVideoTrackIndex();
        }
        return -1;
    }

    /**
     * 获取字幕数量
     * @return 字幕数量
     */
    public int getSubtitleTrackCount(){
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackCount();
        }
        return 0;
    }

    /**
     * 获取字幕Index
     * @return 字幕Index
     */
    public int getSubtitleTrackIndex(){
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackIndex();
        }
        return -1;
    }

    /**
     * 设置字幕Index
     */
    public void setSubtitleTrackIndex(int index){
        if (leradPlayer != null) {
            leradPlayer.setSubtitleTrackIndex(index);
        }
    }

    /**
     * 取音轨语言
     * @return 音轨语言
     */
    public String[] getAudioTrackLanguage(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioTrackLanguage();
        }
        return null;
    }

    /**
     * 取字幕语言
     * @return 字幕语言
     */
    public String[] getSubtitleTrackLanguage(){
        if (leradPlayer != null) {
            return leradPlayer.getSubtitleTrackLanguage();
        }
        return null;
    }

    /**
     * 设置音频滤镜
     */
    public void setAudioFilter(String filter){
        if (leradPlayer != null) {
            leradPlayer.setAudioFilter(filter);
        }
    }

    /**
     * 关闭音频滤镜
     */
    public void closeAudioFilter(){
        if (leradPlayer != null) {
            leradPlayer.closeAudioFilter();
        }
    }

    /**
     * 设置视频滤镜
     */
    public void setVideoFilter(String filter){
        if (leradPlayer != null) {
            leradPlayer.setVideoFilter(filter);
        }
    }

    /**
     * 关闭视频滤镜
     */
    public void closeVideoFilter(){
        if (leradPlayer != null) {
            leradPlayer.closeVideoFilter();
        }
    }

    /**
     * 音量调节
     * @param volume              音量
     */
    public void setVolume(int volume){
        if (leradPlayer != null) {
            leradPlayer.setVolume(volume);
        }
    }

    /**
     * 获取音量，未创建播放器时为0
     */
    public int getVolume(){
        if (leradPlayer != null) {
            return leradPlayer.getVolume();
        }
        return 0;
    }

    /**
     * 设置音频声道
     * @param soundChannel              声道
     */
    public void setSoundChannel(SoundChannel soundChannel){
        if (leradPlayer != null) {
            leradPlayer.setSoundChannel(soundChannel);
        }
    }

    /**
     * 设置输出声道数
     * @param channelNumber             声道数
     */
    public void setSoundChannelNumber(int channelNumber){
        if (leradPlayer != null) {
            leradPlayer.setSoundChannelNumber(channelNumber);
        }
    }

    /**
     * 获取设置的声道数
     */
    public int getSoundChannelNumber(){
        if (leradPlayer != null) {
            return leradPlayer.getSoundChannelNumber();
        }
        return 0;
    }

    /**
     * 获取当前播放进度时间
     * @return 当前播放进度时间
     */
    public long getCurrentPosition(){
        if (leradPlayer != null) {
            return leradPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 设置BufferSize
     * @param bufferSize  BufferSize
     */
    public void setBufferSize(int bufferSize){
        // Values outside 1 to 99999 are ignored silently, leaving both the stored value and the
        // player unchanged.
        if (bufferSize > 0 && bufferSize < 100000){
            this.bufferSize = bufferSize;
            if (leradPlayer != null) {
                leradPlayer.setBufferSize(bufferSize);
            }
        }
    }

    /**
     * 取当前BufferSize，未创建播放器时为-1
     */
    public int getBufferSize(){
        if (leradPlayer != null) {
            // Reads the player's value; without a player it returns -1 even though a buffer size
            // is stored for the next player.
            return leradPlayer.getBufferSize();
        }
        return -1;
    }

    /**
     * 获取缓冲区位置
     * @return 缓冲区位置
     */
    public long getBufferPosition(){
        if (leradPlayer != null) {
            return leradPlayer.getBufferPosition();
        }
        return 0;
    }

    /**
     * 设置 open 超时时间
     * @param openTimeout  open 超时时间
     */
    public void setOpenTimeout(long openTimeout){
        // Without a player the timeout is not stored, so it has to be set again after the player
        // is created.
        if (leradPlayer != null) {
            leradPlayer.setOpenTimeout(openTimeout);
        }
    }
    /**
     * 设置 seek 超时时间
     * @param seekTimeout  seek 超时时间
     */
    public void setSeekTimeout(long seekTimeout){
        if (leradPlayer != null) {
            leradPlayer.setSeekTimeout(seekTimeout);
        }
    }

    /**
     * 取音频采样格式
     * @return 采样格式
     */
    public int getSampleFormat(){
        if (leradPlayer != null) {
            return leradPlayer.getSampleFormat();
        }
        return -1;
    }

    /**
     * 取视频像素格式
     * @return 视频像素格式
     */
    public int getPixelFormat(){
        if (leradPlayer != null) {
            return leradPlayer.getPixelFormat();
        }
        return -1;
    }

    /**
     * 取视频比特率
     * @return 视频比特率
     */
    public long getBitRate(){
        if (leradPlayer != null) {
            return leradPlayer.getBitRate();
        }
        return 0;
    }

    /**
     * 取播放帧率
     * @return 播放帧率
     */
    public int getFPS(){
        if (leradPlayer != null) {
            return leradPlayer.getFPS();
        }
        return 0;
    }

    /**
     * 取音频采样率
     * @return 音频采样率
     */
    public int getAudioSampleRate(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioSampleRate();
        }
        return 0;
    }

    /**
     * 取音频声道数
     * @return 音频声道数
     */
    public int getAudioChannels(){
        if (leradPlayer != null) {
            return leradPlayer.getAudioChannels();
        }
        return 0;
    }

    /**
     * Passed to each player created in handleOpen. Every callback is only posted as a message, so
     * registered listeners run on the handler's thread rather than the caller's; videoTrackCount
     * is boxed into obj.
     */
    private final LeradPlayer.PlayerListener playerListener = new LeradPlayer.PlayerListener() {
        @Override
        public void openSuccess(int videoTrackCount) {
            handler.sendMessage(handler.obtainMessage(MSG_OPEN_SUCCESS, videoTrackCount));
        }

        @Override
        public void onError(int error, int extra) {
            handler.sendMessage(handler.obtainMessage(MSG_ERROR, error, extra));
        }

        @Override
        public void onStateChanged(int playerState, int oldState) {
            handler.sendMessage(handler.obtainMessage(MSG_STATE_CHANGED, playerState, oldState));
        }
    };

    /**
     * Subtitle data is likewise posted, and the SubtitleData object itself is handed unchanged to
     * the listeners.
     */
    private final LeradPlayer.SubtitleListener subtitleListener = new LeradPlayer.SubtitleListener() {
        @Override
        public void onSubtitleData(SubtitleData data) {
            handler.sendMessage(handler.obtainMessage(MSG_SUBTITLE, data));
        }
    };

    /**
     * Created during field initialization with the default Handler constructor, so it uses the
     * looper of the thread that constructed the view.
     */
    private final Handler handler = new LeradPlayerTextureViewHandler(LeradPlayerTextureView.this);

    /**
     * Being static and holding the view weakly keeps queued or delayed messages from keeping the
     * view alive; messages that arrive after the view is collected are skipped.
     */
    private static class LeradPlayerTextureViewHandler extends Handler {

        private WeakReference<LeradPlayerTextureView> leradPlayerTextureViewWeakReference;

        private LeradPlayerTextureViewHandler(LeradPlayerTextureView leradPlayerTextureView) {
            leradPlayerTextureViewWeakReference = new WeakReference<>(leradPlayerTextureView);
        }

        @Override
        public void handleMessage(Message msg) {
            // Any exception from a handler or a listener, including a bad cast of msg.obj, is
            // printed and swallowed, so it does not propagate out of the looper.
            try {
                if (leradPlayerTextureViewWeakReference != null) {
                    LeradPlayerTextureView leradPlayerView = leradPlayerTextureViewWeakReference.get();
                    if (leradPlayerView != null) {
                        switch (msg.what) {
                            case MSG_OPEN:
                                leradPlayerView.handleOpen((OpenParam) msg.obj);
                                break;
                            case MSG_OPEN_SUCCESS:
                                // The Integer boxed in openSuccess is unboxed here.
                                leradPlayerView.handleOpenSuccess((Integer) msg.obj);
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
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the handler's thread; it is the only place that creates a player and the only place
     * that calls LeradPlayer.open.
     */
    private void handleOpen(OpenParam param){
        if (surfaceTexture != null) {
            // A null request is dropped once a surface exists; while the surface is missing, even
            // a null request keeps being re-queued.
            if (param != null) {
                if (leradPlayer == null) {
                    // Constructed with whatever types open last stored, and the buffer size and
                    // internal listeners are attached only at creation.
                    leradPlayer = new LeradPlayer(playType, demuxType, decodeType);
                    leradPlayer.setBufferSize(bufferSize);
                    leradPlayer.addPlayerListener(playerListener);
                    leradPlayer.addSubtitleListener(subtitleListener);
                }
                // A fresh Surface wraps the current texture on every open, so a reused player
                // follows a texture that was recreated after being destroyed.
                leradPlayer.setSurface(new Surface(surfaceTexture));
                // Stored options are sent again on every open, in the order they were added.
                if (options != null && options.size() > 0) {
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
                // Passes the indices stored in the request, -1 unless the caller gave explicit
                // tracks.
                leradPlayer.open(param.url, param.audioTrackIndex, param.videoTrackIndex, param.subtitleTrackIndex);
            }
        }else{
            // Surface 尚未就绪，延迟重试
            handler.sendMessageDelayed(handler.obtainMessage(MSG_OPEN, param), 100);
        }
    }

    /**
     * Order matters: the view is resized from the player's dimensions first, so listeners already
     * see the fitted display size, and playback starts only after they have been told.
     */
    private void handleOpenSuccess(int videoTrackCount){
        resizeDisplayView(getVideoWidth(), getVideoHeight());
        if (playerListenerList != null){
            for (PlayerListener playerListener : playerListenerList){
                playerListener.openSuccess(videoTrackCount);
            }
        }
        if (leradPlayer != null){
            // Reapplied because the player may have been created since setLooping was called.
            leradPlayer.setLooping(looping);
            leradPlayer.play();
        }
    }

    /**
     * Forwards player errors in registration order, with the player's error and extra codes passed
     * through unchanged.
     */
    private void handleError(int error, int extra){
        if (playerListenerList != null){
            for (PlayerListener playerListener : playerListenerList){
                playerListener.onError(error, extra);
            }
        }
    }

    /**
     * Forwards the new and the previous state codes as the player reported them.
     */
    private void handleOnStateChanged(int playerState, int oldState){
        if (playerListenerList != null){
            for (PlayerListener playerListener : playerListenerList){
                playerListener.onStateChanged(playerState, oldState);
            }
        }
    }

    /**
     * Each registered subtitle listener receives the same SubtitleData instance.
     */
    private void handleSubtitleData(SubtitleData data){
        if (subtitleListenerList != null){
            for (SubtitleListener subtitleListener : subtitleListenerList){
                subtitleListener.onSubtitleData(data);
            }
        }
    }

    /**
     * Public callbacks, all delivered on the handler's thread; openSuccess fires after the display
     * resize and before playback starts.
     */
    public interface PlayerListener{
        void openSuccess(int videoTrackCount);
        void onError(int error, int extra);
        void onStateChanged(int playerState, int oldState);
    }

    /**
     * Receives subtitle data posted from the player, one call per registered listener.
     */
    public interface SubtitleListener{
        void onSubtitleData(SubtitleData data);
    }

}
