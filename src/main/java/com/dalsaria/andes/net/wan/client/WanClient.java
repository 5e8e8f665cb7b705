/*
 * Client for a wide-area relay server over a single WebSocket. The constructor picks the release
 * or debug address from the static online flag, so setOnline must run before construction.
 * openConnect connects or reconnects and schedules two timer tasks: a 20-second PING while the
 * socket is open and a 60-second reconnect while it is not. Outgoing frames are JSON objects whose
 * type, ids and serial number are encrypted with DesCipher. Incoming SEND frames go to the
 * listener, except those carrying this client's own encrypted fromId. disconnect sends LEAVE,
 * closes the socket and cancels the timer.
 */
package com.dalsaria.andes.net.wan.client;

import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.device.bean.DeviceInfo;
import com.dalsaria.andes.net.wan.base.BaseWanClient;
import com.dalsaria.andes.net.wan.bean.WanMessage;
import com.dalsaria.andes.net.wan.bean.WanNetConnectInfo;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

public class WanClient extends BaseWanClient {
    public static final String TAG = WanClient.class.getSimpleName();
    private final String url = "ws://wan.example/connect";
    private final String debugUrl = "ws://wan-debug.example/connect";
    /**
     * Static and read only in the constructor, so a change affects only clients created
     * afterwards.
     */
    private static boolean online = true;
    /**
     * Passed to the library as its lost-connection check interval in seconds, separate from the
     * 20-second PING task.
     */
    private static final int CONNECT_TIMEOUT_SECONDS = 40;//设置心跳

    private WanMessage wanMessage;
    private WebSocketClient webSocketClient;
    private Timer heartBeatTimer;
    private TimerTask heartBeatTask;
    private TimerTask netConnectTask;

    public static void setOnline(boolean online) {
        WanClient.online = online;
    }

    /**
     * If the URI fails to parse, the constructor returns early with webSocketClient and wanMessage
     * still null, and openConnect and sendMessage then do nothing.
     */
    public WanClient() {
        URI serverUri = null;
        try {
            serverUri = new URI(online ? url : debugUrl);
        } catch (URISyntaxException e) {
        }
        if (serverUri == null) {
            Log.e(TAG, "server url is not find");
            return;
        }
        Log.d("lhb", serverUri.getHost() + "|" + serverUri.getPath());
        wanMessage = new WanMessage();
        webSocketClient = new WebSocketClient(serverUri) {

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                if (wanClientListener != null) wanClientListener.onServerConnected();

                Log.d(TAG, "onOpen:" + Thread.currentThread());

                // JOIN announces this client's encrypted fromId, toId and serial number as soon as
                // the socket opens.
                sendMessage(null, "JOIN", null);
            }

            @Override
            public void onMessage(String message) {
                Log.i("onMessageReceived", message);
                try {
                    WanMessage receiverMessage = new Gson().fromJson(message, WanMessage.class);

                    // The check compares against the encrypted form of our own fromId, so echoes
                    // of our own messages are ignored.
                    if (!TextUtils.isEmpty(receiverMessage.getFromId()) && receiverMessage.getFromId().equals(DesCipher.getInstance().encrypt(wanMessage.getFromId())))
                        return;

                    if (!TextUtils.isEmpty(wanMessage.getType()))
                        Log.d(TAG, "onMessageReceived:" + Thread.currentThread() + " " + message + "\n" + getEncryptMessageType("SEND") + " " + DesCipher.getInstance().decrypt(receiverMessage.getType()) + "\n" + DesCipher.getInstance().encrypt(wanMessage.getFromId()));


                    // Only frames whose encrypted type equals the SEND value reach the listener,
                    // passed on as the raw JSON text; PING, JOIN and other types stop here.
                    if (wanClientListener != null && getEncryptMessageType("SEND").equals(receiverMessage.getType())) {

                        wanClientListener.onClientMessageReceive(message);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                Log.d(TAG, "onClose:" + code + " " + reason);
                if (wanClientListener != null)
                    wanClientListener.onServerClosedConnected(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                ex.printStackTrace();
                Log.d(TAG, "onError:" + ex.getMessage());

            }
        };

        webSocketClient.setConnectionLostTimeout(CONNECT_TIMEOUT_SECONDS);
    }

    public WanMessage getWanMessage() {
        return wanMessage;
    }

    public void addDeviceInfo(DeviceInfo info) {
        if (info != null) {
            wanMessage.setSn(info.getSn());
            Log.d("yl", getClass().getName() + "------------add device info new: " + info);
        }

    }

    @Override
    public void openConnect() {
        if (webSocketClient == null) return;

        // reconnect is used whenever the client has left its initial state, because the library
        // allows connect only once per client object.
        if (webSocketClient.isOpen() || webSocketClient.isClosed() || webSocketClient.isClosing()) {
            webSocketClient.reconnect();
        } else {
            webSocketClient.connect();
        }

        // Each call replaces the previous heartbeat tasks, so repeated openConnect calls do not
        // stack timers.
        startHeartBeat();
    }

    private void startHeartBeat() {
        // The timer is created lazily and dropped by disconnect, since a cancelled Timer cannot
        // schedule again.
        if (heartBeatTimer == null) heartBeatTimer = new Timer();
        // 已取消的任务不能再次调度，每次都新建
        if (heartBeatTask != null) {
            heartBeatTask.cancel();
        }
        heartBeatTask = new TimerTask() {
            @Override
            public void run() {
                if (webSocketClient.isOpen()) {
                    Log.d(TAG, "sendHeartMessage");
                    sendMessage(null, "PING", null);
                }
            }
        };
        // The first PING goes out 20 s after scheduling, then every 20 s, and sendMessage skips it
        // again if the socket closed in between.
        heartBeatTimer.schedule(heartBeatTask, 20000, 20000); // 心跳间隔时间默认是20秒

        if (netConnectTask != null) {
            netConnectTask.cancel();
        }
        netConnectTask = new TimerTask() {
            @Override
            public void run() {
                if (!webSocketClient.isOpen()) {
                    Log.d(TAG, "try connect");
                    webSocketClient.reconnect();
                }
            }
        };
        // Every 60 s, starting 60 s after openConnect, a socket that is not open is reconnected,
        // which keeps the link alive until disconnect.
        heartBeatTimer.schedule(netConnectTask, 60000, 60000); // 网络链接判断 默认是60秒
    }

    /**
     * Stores the plain ids; they are encrypted only when a frame is built.
     */
    public void setWideNetConnectInfo(WanNetConnectInfo info) {
        if (info != null) {
            wanMessage.setFromId(info.getFromId());
            wanMessage.setToId(info.getToId());
        }
    }

    @Override
    public void sendMessageData(Object data, String toId) {

        sendMessage(data, "SEND", toId);
    }

    @Override
    public void disconnect() {
        // LEAVE must go out before close, because sendMessage silently drops frames once the
        // socket is not open.
        sendMessage(null, "LEAVE", null);
        if (webSocketClient != null)
            webSocketClient.close();

        if (netConnectTask != null)
            netConnectTask.cancel();

        if (heartBeatTask != null)
            heartBeatTask.cancel();

        if (heartBeatTimer != null) {
            heartBeatTimer.cancel();
            heartBeatTimer = null;
        }
    }

    /**
     * @param data 消息内容
     * @param type 消息类型 {@link #getEncryptMessageType(String)}
     */
    private void sendMessage(Object data, String type, String toId) {
        if (webSocketClient != null && wanMessage != null) {
            if (webSocketClient.isOpen()) {
                try {
                    String json = formatSendingMessage(data, type, toId);
                    webSocketClient.send(json);
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }
        }
    }

    private String formatSendingMessage(Object data, String type, String toId) throws Exception {
        String json = null;
        // Each of the four types this class sends has a case; any other type leaves json null.
        switch (type) {
            case "PING":
                json = formatPingMessage();
                break;
            case "JOIN":
                json = formatJoinMessage();
                break;
            case "LEAVE":
                json = formatLeaveMessage();
                break;
            case "SEND":
                json = formatSendMessage(data, toId);
                break;
        }
        return json;
    }

    /**
     * PING, like LEAVE, carries only the encrypted type field.
     */
    private String formatPingMessage() throws Exception {
        JSONObject json = new JSONObject();
        String encryptType = getEncryptMessageType("PING");
        json.put("type", encryptType);

        return json.toString();
    }

    private String formatJoinMessage() throws Exception {
        JSONObject json = new JSONObject();

        addFromToInfo(json, null);

        String encryptType = getEncryptMessageType("JOIN");
        json.put("type", encryptType);

        return json.toString();
    }

    private String formatLeaveMessage() throws Exception {
        JSONObject json = new JSONObject();

        String encryptType = getEncryptMessageType("LEAVE");
        json.put("type", encryptType);

        return json.toString();
    }

    private String formatSendMessage(Object data, String toId) throws Exception {
        JSONObject json = new JSONObject();

        addFromToInfo(json, toId);

        String encryptType = getEncryptMessageType("SEND");
        json.put("type", encryptType);

        // data is placed as given and is not encrypted; sn repeats the encrypted value
        // addFromToInfo already wrote.
        json.put("data", data);
        json.put("sn", DesCipher.getInstance().encrypt(wanMessage.getSn()));

        return json.toString();
    }

    /**
     * Writes the fromId, toId and sn fields and ignores a null json; cipher exceptions propagate
     * up to sendMessage.
     */
    private void addFromToInfo(JSONObject json, String toId) throws Exception {
        if (json == null) return;

        String formId = wanMessage.getFromId();
        json.put("fromId", DesCipher.getInstance().encrypt(formId));

        // 传入的toId直接使用，否则使用加密后的默认toId
        if (!TextUtils.isEmpty(toId)) {
            json.put("toId", toId);
        } else {
            String id = wanMessage.getToId();
            json.put("toId", DesCipher.getInstance().encrypt(id));
        }

        json.put("sn", DesCipher.getInstance().encrypt(wanMessage.getSn()));
    }

    /**
     * Returns the encrypted form of one of six known type names, or null for any other name.
     * Incoming frames are matched against these values, so comparisons happen on ciphertext, not
     * on plain names.
     */
    public String getEncryptMessageType(String type) throws Exception {
        String result = null;
        switch (type) {
            case "PING":
                result = DesCipher.getInstance().encrypt("PING");
                break;
            case "PONG":
                result = DesCipher.getInstance().encrypt("PONG");
                break;
            case "JOIN":
                result = DesCipher.getInstance().encrypt("JOIN");
                break;
            case "LEAVE":
                result = DesCipher.getInstance().encrypt("LEAVE");
                break;
            case "SEND":
                result = DesCipher.getInstance().encrypt("SEND");
                break;
            case "DEBUG":
                result = DesCipher.getInstance().encrypt("DEBUG");
                break;
        }
        return result;
    }

    /**
     * Also returns false when the constructor could not build the socket.
     */
    public boolean isOpen() {
        if (webSocketClient != null) {
            return webSocketClient.isOpen();
        }
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
    }
}
