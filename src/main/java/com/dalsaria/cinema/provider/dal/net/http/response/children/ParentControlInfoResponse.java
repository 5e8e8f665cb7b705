/*
 * Gson fills this reply type with one ParentControlInfoBean; the field has no SerializedName, so
 * Gson binds it by its own name "data" under default naming.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.children;

import com.dalsaria.cinema.provider.dal.net.http.entity.children.ParentControlInfoBean;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class ParentControlInfoResponse extends BaseHttpResponse {
    private ParentControlInfoBean data;

    public ParentControlInfoBean getData() {
        return data;
    }

    public void setData(ParentControlInfoBean data) {
        this.data = data;
    }
}
