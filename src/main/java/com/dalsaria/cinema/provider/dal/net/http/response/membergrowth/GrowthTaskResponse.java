/*
 * Decodes the "data" array of a growth task reply into a list of GrowthTaskEntity, with no
 * pagination.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GrowthTaskResponse extends BaseHttpResponse {

    @SerializedName("data")
    private List<GrowthTaskEntity> data;

    /**
     * Returns the held list directly, so callers share it with this object.
     */
    public List<GrowthTaskEntity> getData() {
        return data;
    }

    public void setData(List<GrowthTaskEntity> data) {
        this.data = data;
    }
}
