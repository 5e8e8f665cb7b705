package com.dalsaria.andes.net.wan.bean;

/** A message of the WAN push protocol: {type, fromId, toId, sn, data}. */
public class WanMessage {
    private String type;
    private String fromId;
    private String toId;
    private String sn;
    private HuluMessageData data;

    public String getType() {
        return type;
    }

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

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public HuluMessageData getData() {
        return data;
    }
}
