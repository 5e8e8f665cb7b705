package com.dalsaria.cinema.provider.dal.net.http.response.vip;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class VIPPurchaseActiveCodeResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int is_success;
        private String message;

        public int getIs_success() {
            return is_success;
        }

        public void setIs_success(int is_success) {
            this.is_success = is_success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

    }

}
