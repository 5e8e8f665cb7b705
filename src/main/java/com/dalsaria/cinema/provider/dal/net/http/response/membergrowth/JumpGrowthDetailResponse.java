package com.dalsaria.cinema.provider.dal.net.http.response.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class JumpGrowthDetailResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String toast_info;

        public String getToast_info() {
            return toast_info;
        }

        public void setToast_info(String toast_info) {
            this.toast_info = toast_info;
        }

    }

}
