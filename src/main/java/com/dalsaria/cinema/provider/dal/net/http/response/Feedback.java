/*
 * Holds three strings, a description plus the qqUrl and qqNo values, in a Serializable bean. It
 * does not extend BaseHttpResponse and carries no status.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;

public class Feedback implements Serializable{
    private String desc;
    private String qqUrl;
    private String qqNo;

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

    public String getQqNo() {
        return qqNo;
    }

    public void setQqNo(String qqNo) {
        this.qqNo = qqNo;
    }
}
