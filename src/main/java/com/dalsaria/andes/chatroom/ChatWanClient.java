package com.dalsaria.andes.chatroom;

import android.util.Log;

import com.dalsaria.andes.net.wan.base.BaseWanClient;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;

import java.net.URI;

/**
 * The watch-together chat socket: connects as the device with the server time it was given, hands every
 * message ({cmd, data}) to its listener, and sends with the ws id the server gave on "connect".
 */
public class ChatWanClient extends BaseWanClient {
    public static final String TAG = ChatWanClient.class.getSimpleName();
    private static final String URL = "ws://ws.example/chat";
    private WebSocketClient webSocketClient;
    private String wsId;

    public ChatWanClient(String deviceId, long timestamp) {
        webSocketClient = new WebSocketClient(URI.create(URL + "?device_id=" + deviceId + "&timestamp=" + timestamp)) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                if (wanClientListener != null) wanClientListener.onServerConnected();
            }

            @Override
            public void onMessage(String message) {
                if (wanClientListener != null) wanClientListener.onClientMessageReceive(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                if (wanClientListener != null) wanClientListener.onServerClosedConnected(code, reason, remote);
            }

            @Override
            public void onError(Exception ex) {
                Log.d(TAG, "onError:" + ex.getMessage());
            }
        };
    }

    public void setWsId(String wsId) {
        this.wsId = wsId;
    }

    @Override
    public void openConnect() {
        webSocketClient.connect();
    }

    @Override
    public void sendMessageData(Object data, String toId) {
        if (!webSocketClient.isOpen()) return;
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", "send");
            json.put("ws_id", wsId);
            json.put("to_id", toId);
            json.put("data", data);
            webSocketClient.send(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void disconnect() {
        webSocketClient.close();
    }

    @Override
    public void setDebug(boolean debug) {
    }
}
