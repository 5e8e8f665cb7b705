/*
 * Wraps the watch-together server calls for halls, bullet chat, hall creation, socket links and
 * server time, each returned as an Observable. The constructor has the BLL component inject
 * requestCreator before any call may run. Each method chains the same steps: build the request
 * (HTTP method, cache flag, new-API flag, parameters, JSON format), observe it as a response
 * class, subscribe on RxCompatTransformers.defaultScheduler, then apply the inherited
 * responseTransformer. Most paths come from WebApi.createUrl with setUseNewApi(true);
 * setHallEnabled and leaveHall use createUrlOld without that flag, and getServerTime uses a fixed
 * absolute address.
 */
package com.dalsaria.cinema.provider.bll.remote;

import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.WatchTogetherApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.CreateScreenHallResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.BulletEmojiResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.BulletSwitchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.ChatResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.MovieHallDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.watchtogether.ServerTimeResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import javax.inject.Inject;

import io.reactivex.Observable;

public class MovieHallRemote extends ResponseTransformers implements WatchTogetherApi {
    @Inject
    XRequestCreator requestCreator;

    public MovieHallRemote() {
        // requestCreator stays null until this injection runs, so it has to happen before any
        // request method is called.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<MovieHallDetailResponse> getMovieHallDetail(int hallId) {
        // The createUrl calls in this class set setCacheable(false), while the createUrlOld calls
        // and getServerTime set it to true.
        return requestCreator.createRequest(WebApi.createUrl("/v110/movie_hall/channel_resource"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("movie_hall_channel_id", hallId)
                .setFormat("json")
                .observe(MovieHallDetailResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ChatResponse> getChatMessages(int hallId, int isFirst, int expectTime) {
        // isFirst and expectTime are passed through as integer parameters with no range check
        // here, so any accepted values are decided by the server.
        return requestCreator.createRequest(WebApi.createUrl("/v110/movie_hall/bullet_list"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("movie_hall_channel_id", hallId)
                .addParameter("is_first", isFirst)
                .addParameter("expect_time", expectTime)
                .setFormat("json")
                .observe(ChatResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BulletEmojiResponse> getBulletEmojiList() {
        // A GET with no parameters of its own and no JSON format set.
        return requestCreator.createRequest(WebApi.createUrl("/v110/movie_hall/bullet_emoji_list"))
                .get()
                .setCacheable(false)
                .setUseNewApi(true)
                .observe(BulletEmojiResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> setHallEnabled(@NonNull int hallId) {
        // Sends hallId as be_user_id to the account follow path of the old API, with caching on
        // and no new-API flag.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_follow_user"))
                .post()
                .setFormat("json")
                .setCacheable(true)
                .addParameter("be_user_id", hallId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> leaveHall(@NonNull int hallId) {
        // Uses the follow-delete path with the same be_user_id parameter as setHallEnabled.
        // @NonNull on a primitive int has no effect, since an int cannot be null.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_follow_user_del"))
                .post()
                .setFormat("json")
                .setCacheable(true)
                .addParameter("be_user_id", hallId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BulletSwitchResponse> getBulletSwitch() {
        // Sends no parameters; the reply is read as BulletSwitchResponse.
        return requestCreator.createRequest(WebApi.createUrl("/v110/user/set_is_close_bullet"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(BulletSwitchResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ScreenHallCreateData> createScreenHall(long tvId, String channelTitle, long onlineAt) {
        // Unlike the other methods, this emits the payload rather than the whole response: map
        // applies CreateScreenHallResponse::getData after responseTransformer, so subscribers get
        // ScreenHallCreateData. In RxJava 2, a null from getData makes map emit a
        // NullPointerException error.
        return requestCreator.createRequest(WebApi.createUrl("/v110/movie_hall/create_channel"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setFormat("json")
                .addParameter("channel_title", channelTitle)
                .addParameter("tv_id", tvId)
                .addParameter("online_at", onlineAt)
                .observe(CreateScreenHallResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(CreateScreenHallResponse::getData);
    }

    @Override
    public Observable<BaseHttpResponse> sendBulletMessage(String content, int movieId, int bulletType) {
        // movieId goes under movie_hall_channel_id, the same key that getMovieHallDetail uses for
        // hallId.
        return requestCreator.createRequest(WebApi.createUrl("/v110/movie_hall/bullet_send"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("bullet_content", content)
                .addParameter("movie_hall_channel_id", movieId)
                .addParameter("bullet_type", bulletType)
                .setFormat("json")
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> kickMember(int userId) {
        // Sends userId under the movie_hall_channel_id key to the socket join path.
        return requestCreator.createRequest(WebApi.createUrl("/v110/ws/join_room"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("movie_hall_channel_id", userId)
                .setFormat("json")
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> postBulletMessage(String id) {
        // Passes id as ws_id to the socket user-link path, exactly as given.
        return requestCreator.createRequest(WebApi.createUrl("/v110/ws/user_link"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("ws_id", id)
                .setFormat("json")
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ServerTimeResponse> getServerTime(String apiKey) {
        // The only call not built from WebApi: the address is a fixed absolute URL, and apiKey is
        // appended to its query by plain string concatenation, so any characters in apiKey go out
        // as they are.
        return requestCreator.createRequest("https://ws.example/timestamp?appkey=" + apiKey)
                .post()
                .setCacheable(true)
                .setUseNewApi(true)
                .setFormat("json")
                .observe(ServerTimeResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }
}
