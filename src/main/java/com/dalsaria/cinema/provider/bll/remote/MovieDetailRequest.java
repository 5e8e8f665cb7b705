/*
 * Backs the calls for one title: main details, moments, comment pages, recommendations, favourite
 * add and cancel, star scoring, play counts, and a ticket-use call. Each method builds a request
 * through the injected XRequestCreator and executes it into a response class. It then subscribes
 * on the default scheduler from RxCompatTransformers and composes the inherited
 * responseTransformer. getMovieDetailMoment and getMovieDetailRecommend use get() and send their
 * values as strings without format or API flags; the other seven POST JSON with
 * setLegacyApi(true). requestCreator is set by injection in the constructor and must be present
 * before any call.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.MovieDetailApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.AddFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.CancelFavoriteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.common.ScoreResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailCommentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMainResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailMomentResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailPlayCountResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.moviedetail.MovieDetailRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MovieDetailRequest extends ResponseTransformers implements MovieDetailApi {
    public static final String TAG = "ai";
    /**
     * Package-private so that MovieDetailRequestInjector can assign it.
     */
    @Inject
    XRequestCreator requestCreator;

    public MovieDetailRequest() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<MovieDetailMainResponse> getMovieDetailMain(int tvid) {

        // Only tvid is sent, as tv_id, to an endpoint built with createUrlOld.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/detail")).post().setLegacyApi(true).setFormat("json").addParameter("tv_id", tvid)
                .execute(MovieDetailMainResponse.class).subscribeOn(RxCompatTransformers.<MovieDetailMainResponse>defaultScheduler()).compose(this.<MovieDetailMainResponse>responseTransformer());
    }

    @Override
    public Observable<MovieDetailMomentResponse> getMovieDetailMoment(int tvid, int page, int page_size) {
        // GET values are turned into strings by concatenation; for example, tvid 42 with page 1
        // and page_size 20 sends "42", "1" and "20". No setFormat or API flag is set on this path.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/detail_point")).get().addParameter("tv_id", "" + tvid)
                .addParameter("page", "" + page).addParameter("page_size", "" + page_size).execute(MovieDetailMomentResponse.class)
                .subscribeOn(RxCompatTransformers.<MovieDetailMomentResponse>defaultScheduler())
                .compose(this.<MovieDetailMomentResponse>responseTransformer());

    }

    @Override
    public Observable<MovieDetailCommentResponse> getMovieDetailCommentsPage(int tvId, int page, int page_size) {
        // Builds exactly the same request as MovieCommentRequest.getMovieDetailComments, so keep
        // the two in step.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/detail_comment_list"))
                .post().setLegacyApi(true).setFormat("json").addParameter("tv_id", tvId).addParameter("page", page).addParameter("page_size", page_size)
                .execute(MovieDetailCommentResponse.class).subscribeOn(RxCompatTransformers.<MovieDetailCommentResponse>defaultScheduler())
                .compose(this.<MovieDetailCommentResponse>responseTransformer());

    }

    @Override
    public Observable<MovieDetailRecommendResponse> getMovieDetailRecommend(int tvId, int page, int page_size) {
        // Same GET shape as getMovieDetailMoment: three string parameters, differing only in
        // endpoint and response type.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/recommend_tv")).get().addParameter("tv_id", "" + tvId)
                .addParameter("page", "" + page).addParameter("page_size", "" + page_size).execute(MovieDetailRecommendResponse.class)
                .subscribeOn(RxCompatTransformers.<MovieDetailRecommendResponse>defaultScheduler())
                .compose(this.<MovieDetailRecommendResponse>responseTransformer());

    }

    @Override
    public Observable<AddFavoriteResponse> addFavorite(int tvId) {
        // Takes only tv_id; the reply is parsed into AddFavoriteResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/enjoy_tv_add")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tv_id", tvId).execute(AddFavoriteResponse.class).subscribeOn(RxCompatTransformers.<AddFavoriteResponse>defaultScheduler())
                .compose(this.<AddFavoriteResponse>responseTransformer());
    }

    @Override
    public Observable<CancelFavoriteResponse> cancelFavorite(int tvId) {
        // Posts to the same delete_my_enjoy endpoint with the same tv_id field as
        // FavouriteRequest.deleteFavorite, but parses the reply into CancelFavoriteResponse.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/delete_my_enjoy")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tv_id", tvId).execute(CancelFavoriteResponse.class).subscribeOn(RxCompatTransformers.<CancelFavoriteResponse>defaultScheduler())
                .compose(this.<CancelFavoriteResponse>responseTransformer());
    }

    @Override
    public Observable<ScoreResponse> scoreMovie(int tvId, int score) {
        // score goes out as num next to tv_id; no range is enforced here, so whatever int the
        // caller passes is sent.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/detail_star")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tv_id", tvId).addParameter("num", score).execute(ScoreResponse.class).subscribeOn(RxCompatTransformers.<ScoreResponse>defaultScheduler())
                .compose(this.<ScoreResponse>responseTransformer());
    }

    @Override
    public Observable<MovieDetailPlayCountResponse> getMovieDetailPlayCount(int tvId, int tvlistId) {
        // Sends both tv_id and tvlist_id, so the caller needs a list id as well as the title id;
        // the URL is built with createUrl.
        return requestCreator.createRequest(WebApi.createUrl("/v112/tv/play_source")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tv_id", tvId).addParameter("tvlist_id", tvlistId).execute(MovieDetailPlayCountResponse.class)
                .subscribeOn(RxCompatTransformers.<MovieDetailPlayCountResponse>defaultScheduler())
                .compose(this.<MovieDetailPlayCountResponse>responseTransformer());
    }

    @Override
    public Observable<Object> getMovieDetailObject(int tvId) {
        // The reply is parsed as a BaseHttpResponse, and the explicit <Object> type argument on
        // compose makes the returned stream an Observable<Object>, matching the declared return
        // type.
        return requestCreator.createRequest(WebApi.createUrlOld("/v102/tv/viewing_ticket_use")).post().setLegacyApi(true).setFormat("json")
                .addParameter("tv_id", tvId).execute(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler())
                .<Object>compose(responseTransformer());
    }
}
