package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class EpisodePayResponse extends BaseHttpResponse {

    private List<EpisodePayInfo> data;

    public List<EpisodePayInfo> getData() {
        return data;
    }

    public void setData(List<EpisodePayInfo> data) {
        this.data = data;
    }

    public static class EpisodePayInfo implements Serializable {

        private String name;
        private String desc;
        private String money;
        private int tv_type;
        private int effective_view_time;
        private String qrcode_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getTv_type() {
            return tv_type;
        }

        public void setTv_type(int tv_type) {
            this.tv_type = tv_type;
        }

        public int getEffective_view_time() {
            return effective_view_time;
        }

        public void setEffective_view_time(int effective_view_time) {
            this.effective_view_time = effective_view_time;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public void setQrcode_url(String qrcode_url) {
            this.qrcode_url = qrcode_url;
        }

    }

}
