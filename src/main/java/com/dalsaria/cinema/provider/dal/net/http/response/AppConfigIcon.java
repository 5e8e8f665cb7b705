package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;

public class AppConfigIcon extends BaseHttpResponse {

    private String icon;
    private Question question;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Question getQuestion() {
        return question;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public static class Question implements Serializable {

        private String desc;
        private String qqUrl;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getQqUrl() {
            return qqUrl;
        }

        public void setQqUrl(String qqUrl) {
            this.qqUrl = qqUrl;
        }

    }

}
