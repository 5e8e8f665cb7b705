/*
 * WebSocket server bound to one LAN address and port, built and rebuilt by SocketManager. Open
 * connections are kept in a synchronized set, the manager's heartbeat text is answered with the
 * current time in milliseconds, and events go to an optional ConnectCallback. Outgoing text is
 * wrapped in a SendTask and handed to the LAN connection's execute method instead of being written
 * on the calling thread.
 */
package com.dalsaria.andes.net.socket;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.dalsaria.andes.net.NetworkManager;
import com.dalsaria.andes.net.SendTask;
import com.dalsaria.andes.net.callback.ConnectCallback;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * 类描述：socket 服务端
 */
public class SocketClient extends WebSocketServer {

    private Set<WebSocket> connections;
    private SocketManager manager;
    private ConnectCallback callback;

    public void setCallback(ConnectCallback callback) {
        this.callback = callback;
    }

    /**
     * Address reuse lets a restarted server rebind a recently used port, and a timeout of 0 turns
     * off the library's lost-connection ping checks.
     */
    public SocketClient(InetSocketAddress address, SocketManager manager) {
        super(address);
        setReuseAddr(true);
        setTcpNoDelay(true);
        connections = Collections.synchronizedSet(new HashSet<WebSocket>());
        this.manager = manager;
        setConnectionLostTimeout(0);
    }

    public void postMessage(WebSocket conn, String message) {
        NetworkManager.getInstance().getLanConnection().execute(new SendTask(conn, message));
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshakedata) {
        connections.add(conn);
        if (callback != null) {
            callback.onOpen(conn, handshakedata);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (callback != null) {
            callback.onClose(conn, code, reason, remote);
        }
        connections.remove(conn);
    }

    @Override
    public void onMessage(WebSocket conn, String s) {
        // 收到心跳内容时回复当前时间戳
        if (s.equals(manager.getHeartSymbol())) {
            postMessage(conn, System.currentTimeMillis() + "");
        }
        if (callback != null) {
            callback.onMessage(conn, s);
        }
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer buf) {
        super.onMessage(conn, buf);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        // Once the port range is used up, for example with port at 6703 past maxPort 6702, the
        // error goes to the callback. Before that, a null conn marks a server-level failure such
        // as a bind error, and the manager retries on the next port. An error on a single
        // connection only closes that connection.
        if (manager.isPortExhausted()) {
            if (callback != null) {
                callback.onError(e);
            }
        } else {
            if (manager != null && conn == null) {
                manager.connect();
            }
        }
        if (conn != null) {
            conn.close(0);
        }
    }

    @Override
    public void setConnectionLostTimeout(int connectionLostTimeout) {
        super.setConnectionLostTimeout(connectionLostTimeout);
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onConnected(getAddress().getAddress().getHostAddress(), getPort());
        }
    }
}
