/*
 * Holds one page of watchlist comments. Gson reads the "data" array into a list of comment
 * entities and the "pagination" object beside it, and each stays null when its key is absent.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListCommentEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WatchlistCommentListResponse extends BaseHttpResponse {

    /**
     * The field name differs from the key, so the annotation is what ties it to "data"; the
     * accessors drop the m prefix.
     */
    @SerializedName("data")
    private List<WatchListCommentEntity> mCommentEntityList;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<WatchListCommentEntity> getCommentEntityList() {
        return mCommentEntityList;
    }

    public void setCommentEntityList(List<WatchListCommentEntity> mCommentEntityList) {
        this.mCommentEntityList = mCommentEntityList;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
