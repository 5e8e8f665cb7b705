package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class HotelPayResponse extends BaseHttpResponse {

    private List<HotelPayInfo> data;

    public List<HotelPayInfo> getData() {
        return data;
    }

    public void setData(List<HotelPayInfo> data) {
        this.data = data;
    }

    public static class HotelPayInfo implements Serializable {

        private String name;
        private String description;
        private String money;
        private String qrcodeUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

    }

}
