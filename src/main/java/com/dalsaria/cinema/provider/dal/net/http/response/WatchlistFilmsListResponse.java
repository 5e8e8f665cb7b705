/*
 * Holds one page of watchlist films. The "data" array becomes a list of film entities and
 * "pagination" a PaginationEntity, and each stays null when absent.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WatchlistFilmsListResponse extends BaseHttpResponse {

    /**
     * The annotation, not the field name, binds this list to "data"; the getter and setter use the
     * same Flims spelling as the field.
     */
    @SerializedName("data")
    private List<WatchlistFilmEntity> mFlimsEntityList;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<WatchlistFilmEntity> getFlimsEntityList() {
        return mFlimsEntityList;
    }

    public void setFlimsEntityList(List<WatchlistFilmEntity> mFlimsEntityList) {
        this.mFlimsEntityList = mFlimsEntityList;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
