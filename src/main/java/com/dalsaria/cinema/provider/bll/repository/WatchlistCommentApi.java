/*
 * Declares one comment list query selected by a comment id, an int time value and a type.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;

import io.reactivex.Observable;

public interface WatchlistCommentApi {

    Observable<WatchlistCommentListResponse> getCommentList(int commentId, int time, int type);
}
