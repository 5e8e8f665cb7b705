package com.dalsaria.cinema.provider.dal.net.http.response;

import java.util.List;
import java.io.Serializable;

public class LookAroundReviewResponse extends BaseHttpResponse {

    private List<LookAroundReviewInfo> data;

    public List<LookAroundReviewInfo> getData() {
        return data;
    }

    public void setData(List<LookAroundReviewInfo> data) {
        this.data = data;
    }

    public static class LookAroundReviewInfo implements Serializable {

        private String content;
        private String headimgurl;
        private String nickname;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

    }

}
