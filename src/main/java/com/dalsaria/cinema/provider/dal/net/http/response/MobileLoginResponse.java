package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;

public class MobileLoginResponse extends BaseHttpResponse {

    private TokenBean data;

    public TokenBean getData() {
        return data;
    }

    public void setData(TokenBean data) {
        this.data = data;
    }

    public static class TokenBean extends CheckLoginResponse.DataBean {
    }
}
