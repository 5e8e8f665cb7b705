/*
 * Maps the "data" array of a member level reply onto a list of MemberLevelEntity, one element per
 * JSON entry in order.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MemberLevelResponse extends BaseHttpResponse {

    /**
     * Null, not empty, when "data" is absent from the reply.
     */
    @SerializedName("data")
    private List<MemberLevelEntity> data;

    public List<MemberLevelEntity> getData() {
        return data;
    }

    public void setData(List<MemberLevelEntity> data) {
        this.data = data;
    }
}
