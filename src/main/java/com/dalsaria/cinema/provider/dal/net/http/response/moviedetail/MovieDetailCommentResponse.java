/*
 * Carries one page of movie detail comments: Gson fills MovieDetailCommentVM items from "data" and
 * the paging state from "pagination", beside whatever BaseHttpResponse declares.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.moviedetail;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MovieDetailCommentResponse extends BaseHttpResponse {

    /**
     * Either field may be null on its own, because Gson sets each one only when its key is
     * present.
     */
    @SerializedName("data")
    private List<MovieDetailCommentVM> data;
    @SerializedName("pagination")
    private PaginationEntity pagination;

    public List<MovieDetailCommentVM> getData() {
        return data;
    }

    public void setData(List<MovieDetailCommentVM> data) {
        this.data = data;
    }

    public PaginationEntity getPagination() {
        return pagination;
    }

    public void setPagination(PaginationEntity pagination) {
        this.pagination = pagination;
    }
}
