package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;

import io.reactivex.z;

public interface WatchlistCommentApi {

    /**
     * All three arguments are int, including the one named time.
     */
    z<WatchlistCommentListResponse> getCommentList(int commentId, int time, int type);
}
