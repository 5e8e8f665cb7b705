/*
 * Declares the movie detail screen's calls: main info, moments, play counts, comments,
 * recommendations, scoring and favorite toggling. Every call is keyed by an int movie id, and each
 * emits its own response type.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMainResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMomentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailPlayCountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailRecommendResponse;

import io.reactivex.Observable;

public interface MovieDetailApi {

    Observable<MovieDetailMainResponse> getMovieDetailMain(int movieId);

    Observable<ScoreResponse> scoreMovie(int movieId, int score);

    /**
     * Pages moments by a start position and a limit instead of a page number.
     */
    Observable<MovieDetailMomentResponse> getMovieDetailMoment(int movieId, int start, int limit);

    Observable<AddFavoriteResponse> addFavorite(int movieid);

    Observable<MovieDetailPlayCountResponse> getMovieDetailPlayCount(int movieId, int day);

    /**
     * Takes two separate offsets, one for comments and one for the list.
     */
    Observable<MovieDetailCommentResponse> getMovieDetailCommentsPage(int movieId, int commentOffset, int listOffset);

    /**
     * Counterpart of addFavorite; each emits its own response type.
     */
    Observable<CancelFavoriteResponse> cancelFavorite(int movieid);

    Observable<MovieDetailRecommendResponse> getMovieDetailRecommend(int movieId, int chimei, int categoryListOffset);

    /**
     * Emits an untyped Object, so callers must cast or inspect the payload themselves.
     */
    Observable<Object> getMovieDetailObject(int movieId);
}
