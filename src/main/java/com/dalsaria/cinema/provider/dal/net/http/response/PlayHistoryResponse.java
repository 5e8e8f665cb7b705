package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;

public class PlayHistoryResponse extends BaseHttpResponse {

    private HistoryMessageData data;

    public HistoryMessageData getData() {
        return data;
    }

    public void setData(HistoryMessageData data) {
        this.data = data;
    }

    public static class HistoryMessageData implements Serializable {

        private int type;
        private String msg;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

    }

}
