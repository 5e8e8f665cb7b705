/*
 * Gson-mapped reply with basic audience information: one ScreenAudienceInfoEntity read from
 * "data", plus the envelope fields inherited from BaseHttpResponse.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenAudienceInfoEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

/**
 * FileName: ScreenAudienceResponse
 * Description: 观众基础信息Response
 *
 */
public class ScreenAudienceResponse extends BaseHttpResponse {

    @SerializedName("data")
    private ScreenAudienceInfoEntity data;

    public ScreenAudienceInfoEntity getData() {
        return data;
    }

    /**
     * Replaces the stored entity outright; passing null clears it.
     */
    public void setData(ScreenAudienceInfoEntity data) {
        this.data = data;
    }
}
