/*
 * Loads one page of comments for a title. The single method posts tv_id, page and page_size to the
 * old-style comment list endpoint with setLegacyApi(true) and executes into
 * MovieDetailCommentResponse. It then subscribes on the default scheduler and composes
 * responseTransformer; the constructor injects requestCreator first.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.MovieDetailCommentApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MovieCommentRequest extends ResponseTransformers implements MovieDetailCommentApi {
    public static final String TAG = "ag";
    /**
     * Package-private so that MovieCommentRequestInjector can assign it before the method runs.
     */
    @Inject
    XRequestCreator requestCreator;

    /**
     * The injection must finish here, since the one method dereferences requestCreator straight
     * away.
     */
    public MovieCommentRequest() {getBllComponent().inject(this);}

    @Override
    public Observable<MovieDetailCommentResponse> getMovieDetailComments(int tvId, int page, int page_size) {
        // MovieDetailRequest.getMovieDetailCommentsPage builds an identical request, so a change
        // to this endpoint or its fields applies to both.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/detail_comment_list"))
                .post().setLegacyApi(true).setFormat("json").addParameter("tv_id", tvId).addParameter("page", page).addParameter("page_size", page_size)
                .execute(MovieDetailCommentResponse.class).subscribeOn(RxCompatTransformers.<MovieDetailCommentResponse>defaultScheduler())
                .compose(this.<MovieDetailCommentResponse>responseTransformer());
    }

}
