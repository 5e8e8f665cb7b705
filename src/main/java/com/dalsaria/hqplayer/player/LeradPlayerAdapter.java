/*
 * Adapts a LeradPlayer to the PlayerControl interface. prepare only posts a message, and the
 * handler retries the open every 100 ms until setSurface has marked a surface attached; the open
 * then passes the key stored by setUserAgent as the "decryption_key" option and opens the data
 * source. Callbacks from LeradPlayer (openSuccess, onError, onStateChanged) are reposted to the
 * handler, so playback start and listener calls run on the thread whose Looper the handler was
 * built on, which is the thread that created the adapter. State transitions drive the prepared,
 * first-frame, buffering and completion listeners. reset and release drop pending messages,
 * release the player and clear the surface flag.
 */
package com.dalsaria.hqplayer.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.controller.PlayerControl;
import com.dalsaria.hqplayer.listener.BufferingListener;
import com.dalsaria.hqplayer.listener.CompletionListener;
import com.dalsaria.hqplayer.listener.ErrorListener;
import com.dalsaria.hqplayer.listener.FirstFrameListener;
import com.dalsaria.hqplayer.listener.PrepareListener;
import com.dalsaria.media.player.LeradPlayer;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class LeradPlayerAdapter implements PlayerControl, LeradPlayer.PlayerListener {
    public static final String TAG = "d";

    /**
     * Message codes dispatched in MessageHandler.handleMessage, each to one private method.
     */
    private static final int MSG_PREPARE = 0;
    private static final int MSG_OPEN_SUCCESS = 1;
    private static final int MSG_ERROR = 2;
    private static final int MSG_STATE_CHANGED = 3;

    LeradPlayer player;
    String dataSource;
    boolean softDecode;
    /**
     * Set by setSurface and cleared by reset and release; tryOpen opens only while it is true.
     */
    private boolean surfaceAttached = false; // surface是否已经绑定

    private PrepareListener prepareListener;
    private CompletionListener completionListener;
    private BufferingListener bufferListener;
    private ErrorListener errorListener;
    private FirstFrameListener startListener;
    /**
     * Holds the string given to setUserAgent, which is used only as the decryption_key option when
     * opening.
     */
    private String decryptionKey;
    /**
     * The handler refers to the adapter only weakly, so queued messages do not keep it reachable.
     */
    private Handler mHandler = new MessageHandler(this);

    public LeradPlayerAdapter() {
        player = new LeradPlayer();
        player.addPlayerListener(this);
    }

    /**
     * LERAD_PLAYER_HARD uses the default decode type, and LERAD_PLAYER_SOFT selects software
     * decoding and sets softDecode, which getPlayerType reads back.
     */
    public LeradPlayerAdapter(HqPlayerType playerType) {
        player = null;
        switch (playerType) {
            case LERAD_PLAYER_HARD:
                player = new LeradPlayer();
                break;
            case LERAD_PLAYER_SOFT:
                player = new LeradPlayer(LeradPlayer.DecodeType.DECODE_TYPE_SOFTWARE);
                softDecode = true;
                break;
            default:
                break;
        }
        player.addPlayerListener(this);
    }

    @Override
    public String getDataSource() {
        return dataSource;
    }


    /**
     * 设置视频源
     *
     * @param dataSource 你的视频地址
     */
    @Override
    public void setDataSource(String dataSource) throws IOException {
        this.dataSource = dataSource;
    }

    @Override
    public void prepare() {
        Log.d(TAG, "prepareAsync: ");
        // The open is deferred to the handler so that it can wait for a surface; see tryOpen.
        mHandler.sendEmptyMessage(MSG_PREPARE);
    }

    // 尝试打开视频
    private void tryOpen() {
        // Without a surface this keeps re-posting itself every 100 ms until reset or release
        // removes the pending message.
        if (surfaceAttached) {
            // The key option is set on each attempt just before open is called.
            player.setOption("decryption_key", decryptionKey, 0);
            player.open(dataSource);
        } else {
            // surface未绑定，延迟100ms再次尝试
            mHandler.sendEmptyMessageDelayed(MSG_PREPARE, 100);
        }
    }

    @Override
    public void start() {
        if (player != null) {
            // start and pause share one player call: false resumes and true pauses.
            player.pause(false);
        }
    }

    @Override
    public void pause() {
        if (player != null) {
            player.pause(true);
        }
    }

    @Override
    public void stop() {
        if (player != null) {
            // stop closes the source on the same player object, while reset and release call
            // release on it.
            player.close();
        }
    }

    @Override
    public void seekTo(long time) {
        if (player != null) {
            player.seek(time);
        }
    }

    // 重置播放器，内部会释放播放器
    @Override
    public void reset() {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "reset()");
        }
        if (mHandler != null) {
            // Removing every message cancels a pending open retry and any queued callback, so none
            // of them runs after the player is released.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            player.release();
        }
        // With the flag cleared, a later prepare waits until setSurface is called again.
        surfaceAttached = false;

    }

    @Override
    public void release() {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "release()");
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (player != null) {
            player.release();
        }
        surfaceAttached = false;
    }

    @Override
    public void setSurface(Surface surface) {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "setSurface()");
        }

        if (player != null) {
            player.setSurface(surface);
        }
        // The flag is set even when there is no player, which lets a pending tryOpen proceed.
        surfaceAttached = true;

    }

    @Override
    public void clearSurface() {

    }

    @Override
    public boolean isPlaying() {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "isPlaying()");
        }
        // 状态3：播放中
        return player.getPlayerState() == LeradPlayer.PLAYER_STATE_PLAYING;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public void setLoopCount(int count) {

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
        HqPlayerManager.getInstance().getOptions().isLogEnabled();
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        HqPlayerManager.getInstance().getOptions().isLogEnabled();
        return player.getDuration();
    }

    @Override
    public void setSurfaceSize(int width, int height) {
    }

    @Override
    public void setPreparedListener(PrepareListener listener) {// 设置准备完毕监听
        this.prepareListener = listener;
    }

    @Override
    public void setCompletionListener(CompletionListener listener) {// 设置播放完毕监听
        this.completionListener = listener;
    }

    @Override
    public void setBufferingListener(BufferingListener listener) { // 设置缓冲监听
        this.bufferListener = listener;
    }

    @Override
    public void setErrorListener(ErrorListener listener) {// 播放出错监听
        this.errorListener = listener;
    }

    @Override
    public void setFirstFrameListener(FirstFrameListener listener) {// 第一帧出来监听
        this.startListener = listener;
    }

    @Override
    public void setUserAgent(String ua) {
        // The user-agent string is stored as the decryption key and is not used as an HTTP user
        // agent.
        decryptionKey = ua;
    }

    @Override
    public void openSuccess(int videoMetaNum) {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "openSuccess()");
        }

        if (mHandler != null) {
            // The int meta count is boxed into msg.obj as an Integer; handleMessage casts it back,
            // and startPlayback only calls play.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_OPEN_SUCCESS, videoMetaNum));
        }
    }

    // 打开成功后真正开始播放
    private void startPlayback(Integer videoMetaNum) {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void onError(int context, int errorCode) {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "onError()");
        }
        if (mHandler != null) {
            // The context travels in arg1 and the error code in arg2.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_ERROR, context, errorCode));
        }
    }

    private void handleError(int context, int errorCode) {
        ErrorListener listener = errorListener;
        if (listener != null) {
            // Both numbers go into the Throwable's message, for example context 2 and code -5 give
            // "lerad player exception! context:2,errorCode:-5".
            listener.onError(new Throwable("lerad player exception! context:" + context + ",errorCode:" + errorCode));
        }
    }

    @Override
    public void onStateChanged(int state, int oldState) {
        if (HqPlayerManager.getInstance().getOptions().isLogEnabled()) {
            Log.i(TAG, "onStateChanged() newState:" + state + ",oldState:" + oldState);
        }
        if (mHandler != null) {
            // The new state travels in arg1 and the old state in arg2, matching the parameter
            // order of handleStateChanged.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_STATE_CHANGED, state, oldState));
        }
    }

    /**
     * 处理状态变化
     *
     * @param newState 新状态
     * @param oldState 旧状态
     */
    private void handleStateChanged(final int newState, final int oldState) {
        // Transitions are checked top to bottom and the first match wins: OPENING to READY means
        // prepared, READY to PLAYING first frame, SEEKING to PLAYING buffering end, PLAYING to
        // SEEKING buffering start, and COMPETE from any state completion; any other pair is
        // ignored.
        if (oldState == LeradPlayer.PLAYER_STATE_OPENING && newState == LeradPlayer.PLAYER_STATE_READY) {

            // 视屏元数据加载完毕
            if (prepareListener != null) {
                //视频连接打开成功，进入准备状态
                prepareListener.onPrepared(this);
            }
        } else if (newState == LeradPlayer.PLAYER_STATE_PLAYING && oldState == LeradPlayer.PLAYER_STATE_READY) {
            //渲染第一帧事件
            startListener.onFirstFrame();
        } else if (newState == LeradPlayer.PLAYER_STATE_PLAYING && oldState == LeradPlayer.PLAYER_STATE_SEEKING) {
            //缓冲结束
            bufferListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_END);
            // Seeks are reported with MediaPlayer's buffering info codes, so a listener can treat
            // a seek like buffering.
            Log.d(TAG, "handleOnStateChanged: seek end");
        } else if (newState == LeradPlayer.PLAYER_STATE_SEEKING && oldState == LeradPlayer.PLAYER_STATE_PLAYING) {
            //通知应用层正在缓冲，可以显示缓冲动画
            bufferListener.onInfo(this, MediaPlayer.MEDIA_INFO_BUFFERING_START);
            Log.d(TAG, "handleOnStateChanged: seek start");

        } else if (newState == LeradPlayer.PLAYER_STATE_COMPETE) {
            //通知应用层播放完毕
            if (completionListener != null) {
                completionListener.onCompletion(this);
            }
        }
    }

    public HqPlayerType getPlayerType() {
        // Only the LERAD_PLAYER_SOFT constructor sets softDecode, so the no-argument constructor
        // reports LERAD_PLAYER_HARD.
        return softDecode ? HqPlayerType.LERAD_PLAYER_SOFT : HqPlayerType.LERAD_PLAYER_HARD;
    }


    /**
     * A static class holding a weak reference: once the adapter has been collected, its messages
     * are dropped without effect.
     */
    private static class MessageHandler extends Handler {
        private WeakReference<LeradPlayerAdapter> playerRef;

        private MessageHandler(LeradPlayerAdapter player) {
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            // An exception thrown by a handler method or a listener is printed and swallowed, so
            // it does not propagate out of handleMessage.
            try {
                if (playerRef == null) {
                    return;
                }
                LeradPlayerAdapter player = playerRef.get();
                if (player == null) {
                    return;
                }

                switch (msg.what) {
                    case MSG_PREPARE:
                        player.tryOpen();
                        break;

                    case MSG_OPEN_SUCCESS:
                        // The cast matches the Integer boxed in openSuccess.
                        player.startPlayback((Integer) msg.obj);
                        break;

                    case MSG_ERROR:
                        player.handleError(msg.arg1, msg.arg2);
                        break;

                    case MSG_STATE_CHANGED:
                        player.handleStateChanged(msg.arg1, msg.arg2);
                        break;

                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
