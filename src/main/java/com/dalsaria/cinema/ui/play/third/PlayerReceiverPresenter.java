/*
 * Exchanges broadcasts between the player screen and outside apps; most entry points return at
 * once unless HotelChecker.isHotelChannel() is true. Incoming start, pause, stop and seek intents
 * reach PlayerBroadcastReceiver, pass through IntentDispatcher and end in the view's onRemote*
 * methods. Outgoing title, error and state messages are packed into PlayerStatusInfo and sent by
 * sendPlayerMessage, while a Timer posts the playback position every 20 seconds. setDuration
 * queues a delayed exitPlayer on a main-looper Handler; release stops the timer and unregisters
 * the receiver, and onDestroy drops any pending exit.
 */
package com.dalsaria.cinema.ui.play.third;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.cinema.ui.play.third.bean.PlayerCommand;
import com.dalsaria.cinema.ui.play.third.bean.PlayerStatusInfo;
import com.dalsaria.cinema.ui.play.third.receiver.PlayerBroadcastReceiver;
import com.dalsaria.cinema.ui.play.third.receiver.PlayerContract;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class PlayerReceiverPresenter extends BasePresenter<PlayerContract.PlayerPresenter> implements PlayerContract.PlayerView {
    private static final String TAG = "PlayerReceiverPresenter";
    private PlayerBroadcastReceiver broadcastReceiver;
    /**
     * Set only after registerReceiver returns, and checked by release before unregistering.
     */
    private boolean receiverRegistered;
    public static final String PREPARED_STATE = "PLAYER_STATE_PREPARED";
    public static final String PLAYING_CLEAR_STATE = "PLAYER_STATE_PLAYING_CLEAR";
    public static final String PAUSED_STATE = "PLAYER_STATE_PAUSED";
    public static final String STOPPED_STATE = "PLAYER_STATE_STOPPED";
    public static final String COMPLETED_STATE = "PLAYER_STATE_COMPLETED";

    private static final String SEND_INFO_ACTION = "com.hulu.api.send.player.info";
    private static final String SEND_EVENT_ACTION = "com.hulu.api.send.player.event";

    private static final String SEND_POSITION_ACTION = "com.hulu.api.send.player.position";
    private static final String INFO_TYPE = "info";
    private static final String ERROR_TYPE = "error";
    private static final String ERROR_CODE = "100999";

    /**
     * Created on demand by startPositionTimer and nulled by release, since a cancelled Timer
     * cannot schedule tasks again.
     */
    private Timer positionTimer;
    private TimerTask positionTask;

    @Inject
    PlayerReceiverPresenter(MvpView view) {
        super(view);
        // Off the hotel channel, broadcastReceiver, stateCodes and mainHandler stay null; the
        // methods that use them either return on this same check or test for null.
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        broadcastReceiver = new PlayerBroadcastReceiver();
        broadcastReceiver.addListener(new IntentDispatcher());
        // Registration needs getView().getContext2() to be available already while the presenter
        // is being constructed.
        registerPlayerReceiver();
        initStateCodes();
    }

    private HashMap<String, Integer> stateCodes;

    /**
     * Maps the five state strings to codes 1 to 5 for showError. All are above 0, which
     * sendPlayerMessage requires before it adds a value as what.
     */
    private void initStateCodes() {
        stateCodes = new HashMap<>(6);
        stateCodes.put(PREPARED_STATE, 1);
        stateCodes.put(PLAYING_CLEAR_STATE, 2);
        stateCodes.put(PAUSED_STATE, 3);
        stateCodes.put(STOPPED_STATE, 4);
        stateCodes.put(COMPLETED_STATE, 5);
    }


    public void release() {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        if (positionTimer != null) {
            // Timer.cancel drops scheduled runs, but a position task already executing may still
            // finish and post one more broadcast.
            positionTimer.cancel();
        }
        if (positionTask != null) {
            positionTask.cancel();
        }


        if (broadcastReceiver != null) {
            broadcastReceiver.clearListeners();
            // unregisterReceiver throws for a receiver that is not registered, so the flag keeps a
            // second release from calling it again.
            if (receiverRegistered) {
                getView().getContext2().unregisterReceiver(broadcastReceiver);
            }
            receiverRegistered = false;

        }
        // Nulling both lets a later startPositionTimer build a fresh Timer and task.
        positionTask = null;
        positionTimer = null;
    }

    /**
     * A pending exit is dropped only at destroy: a stopped screen still exits when it fires.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_DELAYED_ACTION);
        }
        super.onDestroy(owner);
    }


    /**
     * Does nothing while a task exists, so repeated calls keep a single schedule. The first
     * position goes out 51 s after the first call, then every 20 s until release.
     */
    public void startPositionTimer() {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        if (positionTimer == null) {
            positionTimer = new Timer();
        }
        if (positionTask == null) {
            positionTask = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the Timer's own thread, so the broadcast is handed to
                    // the UI thread.
                    dispatchOnUiThread(SEND_POSITION_ACTION);
                }
            };
            positionTimer.schedule(positionTask, 51 * 1000, 20 * 1000);
        }

    }

    /**
     * Requires the view to be a BaseActivity; any other MvpView makes the cast throw
     * ClassCastException.
     */
    private void dispatchOnUiThread(String action) {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        ((BaseActivity) getView()).runOnUiThread(() -> sendPlayerBroadcast(action));
    }

    /**
     * Adds the view's current remote position as the position extra. Nothing is sent when the view
     * or its context is null.
     */
    private void sendPlayerBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (getView() != null) {
            intent.putExtra("position", getView().getRemotePosition());
            if (getView().getContext2() != null) {
                Logger.d(TAG, "sendMessage POSITION =" + getView().getRemotePosition());
                getView().getContext2().sendBroadcast(intent);
            }
        }

    }


    /**
     * Each field is added only when set: strings when FormatUtil reports them non-empty, what and
     * extra only when above 0. If none qualify, no broadcast goes out. For example,
     * showError(PAUSED_STATE) sends event info with what 3. status must not be null.
     */
    public void sendPlayerMessage(String action, PlayerStatusInfo status) {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(action);
        boolean putExtra = false;
        if (!FormatUtil.isEmpty(status.getMsg())) {
            putExtra = true;
            intent.putExtra("msg", status.getMsg());
        }
        if (!FormatUtil.isEmpty(status.getEvent())) {
            putExtra = true;
            intent.putExtra("event", status.getEvent());
        }
        if (status.getWhat() > 0) {
            putExtra = true;
            intent.putExtra("what", status.getWhat());
        }
        if (status.getExtra() > 0) {
            putExtra = true;
            intent.putExtra("extra", status.getExtra());
        }
        if (!FormatUtil.isEmpty(status.getCode())) {
            putExtra = true;
            intent.putExtra("code", status.getCode());
        }
        if (getView().getContext2() != null && putExtra) {
            Logger.d(TAG, "sendMessage--" + status.toString());
            getView().getContext2().sendBroadcast(intent);
        }
    }


    /**
     * Only the two receive actions reach broadcastReceiver. The handler is created here too, so
     * setDuration does nothing when registration was skipped.
     */
    private void registerPlayerReceiver() {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(IntentDispatcher.EVENT_ACTION);
        intentFilter.addAction(IntentDispatcher.SEEK_ACTION);
        getView().getContext2().registerReceiver(broadcastReceiver, intentFilter);
        receiverRegistered = true;
        // Bound to the main looper, so exitPlayer runs on the UI thread whichever thread calls
        // setDuration.
        mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only MSG_DELAYED_ACTION leads to exitPlayer; onDestroy removes pending messages
                // by this same code.
                if (msg.what == MSG_DELAYED_ACTION) {
                    getView().exitPlayer();
                }
            }
        };
    }
//==========广播处理部分的逻辑===========

    @Override
    public void showLoading() {
        // showLoading, hideLoading and onFinished are reached from the start, pause and stop
        // commands and map to the view's remote play, pause and stop; each is skipped when the
        // view is null.
        if (getView() != null && HotelChecker.isHotelChannel()) {
            getView().onRemotePlay();
        }
    }

    @Override
    public void hideLoading() {
        if (getView() != null && HotelChecker.isHotelChannel()) {
            getView().onRemotePause();
        }
    }

    @Override
    public void onFinished() {
        if (getView() != null && HotelChecker.isHotelChannel()) {
            getView().onRemoteStop();
        }
    }

    @Override
    public void seekTo(long position) {
        if (getView() != null && HotelChecker.isHotelChannel()) {
            getView().onRemoteSeek(position);
        }
    }


    class IntentDispatcher implements PlayerContract.IntentListener {

        /**
         * These are the actions registerPlayerReceiver filters for. They differ from the send
         * actions, so this presenter does not receive its own broadcasts.
         */
        public static final String EVENT_ACTION = "com.hulu.api.receive.player.event";
        public static final String SEEK_ACTION = "com.hulu.api.receive.player.seek";

        private void handleEvent(PlayerCommand p) {

            if(!HotelChecker.isHotelChannel()){
                return;
            }
            // Types other than start, pause and stop, including null, are ignored.
            if ("start".equals(p.getType())) {
                showLoading();
            } else if ("pause".equals(p.getType())) {
                hideLoading();
            } else if ("stop".equals(p.getType())) {
                onFinished();
            }

        }

        private void handleSeek(long position) {
            if(!HotelChecker.isHotelChannel()){
                return;
            }
            // Zero is accepted as a seek to the start; only negative positions are logged and
            // dropped.
            if (position >= 0) {
                seekTo(position);
            } else {
                Logger.d(TAG, " receiver callPlayerSeek ---" + position);
            }
        }

        @Override
        public void onIntent(Intent intent) {
            if(!HotelChecker.isHotelChannel()){
                return;
            }
            if (intent == null || intent.getAction() == null) {
                return;
            }
            Logger.d(TAG, " receiver get msg ---" + intent.getStringExtra("type"));
            switch (intent.getAction()) {
                case EVENT_ACTION:
                    handleEvent(new PlayerCommand(intent.getStringExtra("type"), intent.getStringExtra("position")));
                    break;
                case SEEK_ACTION:
                    // A missing position extra yields 0, so such an intent seeks to the start.
                    handleSeek(intent.getLongExtra("position", 0));
                    break;
            }
        }
    }
//==========广播处理部分的逻辑==========

//===========Event部分的发送逻辑=========

    @Override
    public void showTitle(String title) {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        // The title travels as the event field on SEND_EVENT_ACTION; an empty title gives
        // sendPlayerMessage nothing to send.
        PlayerStatusInfo status = new PlayerStatusInfo();
        status.setEvent(title);
        sendPlayerMessage(SEND_EVENT_ACTION, status);

    }

    @Override
    public void showMessage(String msg) {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        PlayerStatusInfo status = new PlayerStatusInfo();
        status.setEvent(ERROR_TYPE);
        status.setCode(ERROR_CODE);
        sendPlayerMessage(SEND_INFO_ACTION, status);
    }

    @Override
    public void showError(String state) {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        PlayerStatusInfo status = new PlayerStatusInfo();
        status.setEvent(INFO_TYPE);
        // An unknown state leaves what unset, and the broadcast still goes out because event is
        // set.
        if (stateCodes.get(state) != null) {
            status.setWhat(stateCodes.get(state));
        }
        sendPlayerMessage(SEND_INFO_ACTION, status);
    }


    private static final int MSG_DELAYED_ACTION = 1881;
    private Handler mainHandler;

    @Override
    public void setDuration(long duration) {
        if(!HotelChecker.isHotelChannel()){
            return;
        }
        if (mainHandler != null) {
            // duration is the delay in milliseconds. Earlier pending messages are not removed, so
            // each call adds another exitPlayer.
            mainHandler.sendEmptyMessageDelayed(MSG_DELAYED_ACTION, duration);
        }
    }
}
