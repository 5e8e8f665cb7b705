package com.dalsaria.cinema.provider.dal.net.http.response.vip;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class VIPPurchaseConfirmResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int status;
        private int is_auto_renew;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_auto_renew() {
            return is_auto_renew;
        }

        public void setIs_auto_renew(int is_auto_renew) {
            this.is_auto_renew = is_auto_renew;
        }

    }

}
