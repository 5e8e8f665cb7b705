/*
 * Listener for the LAN WebSocket server's open, close, text-message and error events, plus
 * onConnected, whose first argument is the server's host address string.
 */
package com.dalsaria.andes.net.callback;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;

public interface ConnectCallback {

    void onOpen(WebSocket conn, ClientHandshake handshakedata);

    void onClose(WebSocket conn, int code, String reason, boolean remote);

    void onMessage(WebSocket conn, String s);

    void onError(Exception e);

    /**
     * 服务启动后回调本机地址和端口
     */
    void onConnected(String type, int port);
}
