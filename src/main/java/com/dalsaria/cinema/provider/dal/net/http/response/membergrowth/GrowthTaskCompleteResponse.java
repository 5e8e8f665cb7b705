/*
 * Carries a GrowthTaskCompleteEntity as the reply's data, next to the inherited response fields.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskCompleteEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

public class GrowthTaskCompleteResponse  extends BaseHttpResponse{

    /**
     * Stays null if the reply has no matching key.
     */
    private GrowthTaskCompleteEntity data;

    public GrowthTaskCompleteEntity getData() {
        return data;
    }

    public void setData(GrowthTaskCompleteEntity data) {
        this.data = data;
    }
}
