/*
 * Wraps a single RankScoreEntity that Gson decodes from the "data" object of a score reply.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.common;

import com.dalsaria.cinema.provider.dal.net.http.entity.rank.common.RankScoreEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class ScoreResponse extends BaseHttpResponse {

    /**
     * Null if the reply omits "data" or sends it as JSON null.
     */
    @SerializedName("data")
    private RankScoreEntity data;

    public RankScoreEntity getData() {
        return data;
    }

    public void setData(RankScoreEntity data) {
        this.data = data;
    }
}
