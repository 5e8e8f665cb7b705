package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMainResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMomentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailPlayCountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailRecommendResponse;

import io.reactivex.z;

/**
 * The favorite and score responses come from the common package and are shared with RankApi.
 */
public interface MovieDetailApi {

    z<MovieDetailMainResponse> getMovieDetailMain(int movieId);

    z<ScoreResponse> scoreMovie(int movieId, int score);

    /**
     * Paging is start/limit.
     */
    z<MovieDetailMomentResponse> getMovieDetailMoment(int movieId, int start, int limit);

    z<AddFavoriteResponse> addFavorite(int movieid);

    z<MovieDetailPlayCountResponse> getMovieDetailPlayCount(int movieId, int day);

    /**
     * Returns the same type as MovieDetailCommentApi.getMovieDetailComments.
     */
    z<MovieDetailCommentResponse> getMovieDetailCommentsPage(int movieId, int commentOffset, int listOffset);

    z<CancelFavoriteResponse> cancelFavorite(int movieid);

    z<MovieDetailRecommendResponse> getMovieDetailRecommend(int movieId, int chimei, int categoryListOffset);

    /**
     * Yields a plain Object, so callers must cast, and nothing here checks the type.
     */
    z<Object> getMovieDetailObject(int movieId);
}
