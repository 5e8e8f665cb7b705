package com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether;

import java.io.Serializable;

public class ServerTimeEntity implements Serializable {

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
