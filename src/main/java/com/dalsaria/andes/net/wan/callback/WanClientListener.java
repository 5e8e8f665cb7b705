package com.dalsaria.andes.net.wan.callback;

/** Events of the WAN push connection. */
public interface WanClientListener {
    void onServerConnected();

    void onClientMessageReceive(String message);

    default void onServerClosedConnected(int code, String reason, boolean remote) {
    }
}
