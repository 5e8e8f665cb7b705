/*
 * Holds a single MemberLevelInfoEntity as the reply's data, beside the inherited fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class MemberLevelInfoResponse extends BaseHttpResponse {

    private MemberLevelInfoEntity data;


    public MemberLevelInfoEntity getData() {
        return data;
    }

    public void setData(MemberLevelInfoEntity data) {
        this.data = data;
    }
}
