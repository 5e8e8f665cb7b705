/*
 * Starts the LAN WebSocket server on the first usable port of a fixed range, skipping excluded
 * ports. start requires the heartbeat text to be set, then connect builds a SocketClient on the
 * device IP and the current port. When that server fails, SocketClient calls connect again, so
 * each retry takes the next port. stop shuts the server down and clears it so that start can run
 * again.
 */
package com.dalsaria.andes.net.socket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dalsaria.andes.util.TogetherLookContract;
import com.dalsaria.andes.net.callback.ConnectCallback;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.WebSocket;

/**
 * socket 的管理类，连接，重连，断开
 */
public class SocketManager {

    private SocketClient client;
    private Context context;
    /**
     * port always holds the next port to try, because connect advances it right after building a
     * client.
     */
    private int port = 6689;//起始端口
    private int maxPort = 6702;//最大端口
    private String heartSymbol;//心跳包的内容
    private List<Integer> excludedPorts = new ArrayList<>();
    private ConnectCallback callback;

    public SocketManager setCallback(ConnectCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 开始启动socket服务
     *
     * @param context
     */
    public void start(Context context) {
        // A running server makes start a no-op; only stop clears client and allows a restart.
        if (client != null) {
            return;
        }
        if (TextUtils.isEmpty(heartSymbol)) {
            throw new RuntimeException("you must set the heartSymbol first");
        }
        this.context = context;
        excludePorts();
        connect();
    }

    private void excludePorts() {
        excludedPorts.add(6697);
    }

    void connect() {
        Log.d("yl", getClass().getName() + "-------------connect");
        synchronized (this) {
            try {
                InetSocketAddress address = new InetSocketAddress(TogetherLookContract.getIpAddress(context), port);
                client = new SocketClient(address, this);
                client.setCallback(callback);
                Log.d("yl", getClass().getName() + "-------------connect " + address);
                // Steps past excluded ports: from 6696 the loop reaches 6697, finds it excluded
                // and lands on 6698.
                do {
                    port++;
                } while (excludedPorts.contains(port));
                client.start();
                Log.d("yl", getClass().getName() + "-------------connect start");
            } catch (Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        }
    }

    /**
     * Checks the already-advanced port: after a bind on 6702 port becomes 6703, so a failure there
     * counts as exhausted.
     */
    boolean isPortExhausted() {
        return port > maxPort;
    }

    public SocketManager setHeartSymbol(String heartSymbol) {
        this.heartSymbol = heartSymbol;
        return this;
    }

    public void stop() {
        if (client != null) {

            try {
                client.stop();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            client = null;
        }
    }

    /**
     * Requires a running server, since client is null before start and after stop.
     */
    public void send(WebSocket conn, String message) {
        client.postMessage(conn, message);
    }

    public String getHeartSymbol() {
        return heartSymbol;
    }
}
