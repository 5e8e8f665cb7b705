/*
 * Holds a single area name, which Gson fills from the JSON key name rather than from the field
 * name.
 */
package com.dalsaria.cinema.provider.dal.file.area;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AreaEntity implements Serializable {

    @SerializedName("name")
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
