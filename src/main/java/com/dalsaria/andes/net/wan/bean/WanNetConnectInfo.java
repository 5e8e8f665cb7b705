package com.dalsaria.andes.net.wan.bean;

/** Who the device is (fromId) and which server it talks to (toId). */
public class WanNetConnectInfo {
    private String fromId;
    private String toId;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getToId() {
        return toId;
    }

    public void setToId(String toId) {
        this.toId = toId;
    }
}
