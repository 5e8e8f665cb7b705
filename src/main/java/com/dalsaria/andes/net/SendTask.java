/*
 * Runnable that sends one text message over a WebSocket. It catches and prints any exception so
 * the error stays on the worker thread.
 */
package com.dalsaria.andes.net;

import org.java_websocket.WebSocket;

public class SendTask implements Runnable{

    String message;
    WebSocket socket;

    public SendTask(WebSocket socket,String message) {
        this.message = message;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            socket.send(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
