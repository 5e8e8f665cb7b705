package com.dalsaria.cinema.provider.dal.net.http.response.setting;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class GetCodecResponse extends BaseHttpResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private int transcode_type;

        public int getTranscode_type() {
            return transcode_type;
        }

        public void setTranscode_type(int transcode_type) {
            this.transcode_type = transcode_type;
        }

    }

}
