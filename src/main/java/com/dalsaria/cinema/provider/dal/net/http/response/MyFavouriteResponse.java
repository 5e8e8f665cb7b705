/*
 * Extends the common meta reply with a single MyFavouriteEntity under data and a PaginationEntity
 * under pagination.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.google.gson.annotations.SerializedName;

public class MyFavouriteResponse extends BaseHttpResponse {
    /**
     * The accessors are named getData and setData even though the field is mFavouriteEntity. The
     * annotation binds it to the data key.
     */
    @SerializedName("data")
    private MyFavouriteEntity mFavouriteEntity;

    @SerializedName("pagination")
    private PaginationEntity pagination;

    public MyFavouriteEntity getData() {
        return mFavouriteEntity;
    }

    public void setData(MyFavouriteEntity mFavouriteEntity) {
        this.mFavouriteEntity = mFavouriteEntity;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
