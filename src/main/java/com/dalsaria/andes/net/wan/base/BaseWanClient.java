package com.dalsaria.andes.net.wan.base;

import com.dalsaria.andes.net.wan.callback.WanClientListener;

/** A client of the WAN push server: connects, sends and hands what it receives to its listener. */
public abstract class BaseWanClient {
    protected WanClientListener wanClientListener;

    public void setWanClientListener(WanClientListener wanClientListener) {
        this.wanClientListener = wanClientListener;
    }

    public abstract void openConnect();

    public abstract void sendMessageData(Object data, String toId);

    public abstract void disconnect();

    public abstract void setDebug(boolean debug);
}
