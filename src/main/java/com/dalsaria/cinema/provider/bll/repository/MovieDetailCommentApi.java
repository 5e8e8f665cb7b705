/*
 * Declares one comment query selected by a type and two indices, emitting the movie detail comment
 * response.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;

import io.reactivex.Observable;

public interface MovieDetailCommentApi {

    Observable<MovieDetailCommentResponse> getMovieDetailComments(int type, int index, int subindex);
}
