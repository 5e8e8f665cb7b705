/*
 * Calls the endpoints behind an Up user's profile: owner info, shared watchlists, short videos,
 * follow and unfollow, and that user's cinema list in two forms. Each request goes through the
 * injected request creator, parses into its response class, subscribes on the default scheduler
 * and applies the shared response transformer. requestUpCinemas turns any error into an empty
 * UpCinemaResponse, while requestUpCinemaList keeps errors. requestUpCinemaList maps each page
 * through filterUpCinemas, which drains the page's data and sorts it into today, yesterday,
 * last-week and older groups by comparing against local midnight via isWithinDays.
 */
package com.dalsaria.cinema.provider.bll.remote;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.UpApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SharedWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ShortVideoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaFilterResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpOwnerResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.util.collection.CollectionOps;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

public class UpRemoteImpl extends ResponseTransformers implements UpApi {

    @Inject
    XRequestCreator requestCreator;

    public UpRemoteImpl() {
        // Fills requestCreator; every public request method below depends on it.
        getBllComponent().inject(this);
    }


    @Override
    public Observable<UpOwnerResponse> requestUpOwnerInfo(@NonNull int userId) {
        // Older URL builder; userId is sent as an int parameter of the JSON POST.
        return requestCreator
                .createRequest(WebApi.createUrlOld("/v100/account/user_up_personal"))
                .post()
                .setContentType("json")
                .setCacheable(true)
                .addParameter("user_id",userId)
                .observe(UpOwnerResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<SharedWatchlistResponse> requestSharedWatchlist(@NonNull int userId, @Nullable int page, @Nullable int pageSize) {
       // This is a GET, so the three ints are stringified first. For example userId 7, page 1 and
       // pageSize 20 become "7", "1" and "20".
       return requestCreator.createRequest(WebApi.createUrlOld("/v100/tvlist/up_share_list"))
                .get()
                .setCacheable(true)
                .addParameter("user_id",""+userId)
                .addParameter("page",""+page)
                .addParameter("page_size",""+pageSize)
                .observe(SharedWatchlistResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<ShortVideoResponse> requestShortVideos(@NonNull int userId, @Nullable int page, @Nullable int pageSize) {
        // Takes the same three values as requestSharedWatchlist, but as a JSON POST they go in as
        // ints rather than strings.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/up_point_list"))
                .post()
                .setCacheable(true)
                .setContentType("json")
                .addParameter("user_id",userId)
                .addParameter("page",page)
                .addParameter("page_size",pageSize)
                .observe(ShortVideoResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> requestFollow(@NonNull int userId) {
        // The followed user's id is sent under be_user_id, and the reply is parsed only as the
        // base response type.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_follow_user"))
                .post()
                .setContentType("json")
                .setCacheable(true)
                .addParameter("be_user_id",userId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> requestUnfollow(@NonNull int userId) {
        // Same parameter name as requestFollow. userId is the user being unfollowed.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/account/user_follow_user_del"))
                .post()
                .setContentType("json")
                .setCacheable(true)
                .addParameter("be_user_id",userId)
                .observe(BaseHttpResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<UpCinemaResponse> requestUpCinemas(@NonNull int upUserId, @NonNull int page, @NonNull int pageSize) {
        // An uncached JSON POST on the new API with int paging values. onErrorReturn sits after
        // the response transformer, so errors from the request and from that transformer alike
        // become a response, and subscribers never receive onError.
        return requestCreator.createRequest(WebApi.createUrl("/v110/user/up_movie_hall_list"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setContentType("json")
                .addParameter("up_user_id",upUserId)
                .addParameter("page",page)
                .addParameter("page_size",pageSize)
                .observe(UpCinemaResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .onErrorReturn(UpRemoteImpl::emptyUpCinemaResponse);
    }

    /**
     * Ignores the throwable and returns a freshly constructed UpCinemaResponse in place of the
     * failure.
     */
    private static UpCinemaResponse emptyUpCinemaResponse(Throwable e) throws Exception {
        return new UpCinemaResponse();
    }

    @Override
    public Observable<UpCinemaFilterResponse> requestUpCinemaList(@NonNull int upUserId, @NonNull int page, @NonNull int pageSize) {
        // Same endpoint and parameters as requestUpCinemas, but errors are not replaced. Each page
        // is regrouped by creation day.
        return requestCreator.createRequest(WebApi.createUrl("/v110/user/up_movie_hall_list"))
                .post()
                .setCacheable(false)
                .setUseNewApi(true)
                .setContentType("json")
                .addParameter("up_user_id",upUserId)
                .addParameter("page",page)
                .addParameter("page_size",pageSize)
                .observe(UpCinemaResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(this::filterUpCinemas);
    }

    /**
     * 服务器返回的数据根据分类规则分类 ，
     * 1、今天的数据
     * 2、今天之前的一天，昨天的数据
     * 3、最近一周数据（不包含今天和昨天）
     * 4、一周以及前的数据
     */
    private UpCinemaFilterResponse filterUpCinemas(UpCinemaResponse response) throws Exception {
        // Returned as is for null or empty input, so in those cases the four groups, metadata and
        // pagination are never set on it.
        UpCinemaFilterResponse upCinemaFilterResponse = new UpCinemaFilterResponse();
        //数据不做处理
        if (response == null || CollectionOps.isEmpty(response.getData())) {
            return upCinemaFilterResponse;
        }

        // One list per group. The type written onto each entity, 0 to 3, matches the list it lands
        // in.
        List<UpCinemaEntity> todayData = new ArrayList<>(),
                            yesterdayData = new ArrayList<>(),
                            lastWeekData =  new ArrayList<>(),
                            pastData = new ArrayList<>();

        boolean yesterday, week, past;
        // Each flag turns true the first time an entity fails that group's test, and no later
        // entity is tested for that group again. Once one entity misses today, every later one is
        // at best yesterday.
        yesterday = week = past = false;

        // src is the response's own list and the loop empties it, so response.getData() holds
        // nothing afterwards.
        List<UpCinemaEntity> src = response.getData();
        // Every pass handles the head element and removes it, so the list shrinks by exactly one
        // each time and the loop stops when it is empty.
        while (src.size() > 0) {
            UpCinemaEntity entity = src.get(0);

            //先判断今天
            if (!yesterday) {
                if (isWithinDays(entity.getCreated_at(),0)) {
                    entity.setType(0);
                    todayData.add(entity);
                    src.remove(0);
                    continue;
                } else {
                    yesterday = true;
                }
            }

            //再判断昨天
            if (!week) {
                // A today entity also passes this test, because zeroTime minus its time is
                // negative. Take local midnight Z and an entity created at Z minus 3600 s. It
                // fails the days 0 test (-3,600,000 ms), but here 3,600,000 <= 86,400,000, so it
                // goes to yesterday with type 1.
                if (isWithinDays(entity.getCreated_at(),1)) {
                    entity.setType(1);
                    yesterdayData.add(entity);
                    src.remove(0);
                    continue;
                } else {
                    week = true;
                }
            }

            //判断一周内
            if (!past) {
                // Passes when the entity was created no more than 7 × 86,400,000 = 604,800,000 ms
                // before today's midnight.
                if (isWithinDays(entity.getCreated_at(),7)) {
                    entity.setType(2);
                    lastWeekData.add(entity);
                    src.remove(0);
                    continue;
                } else {
                    past = true;
                }
            }

            //归为更久远的数据处理
            entity.setType(3);
            // Reached only once all three flags are true, so every remaining entity ends here with
            // type 3.
            pastData.add(entity);
            src.remove(0);
        }

        upCinemaFilterResponse.setTodayData(todayData);
        upCinemaFilterResponse.setYesterdayData(yesterdayData);
        upCinemaFilterResponse.setLastWeekData(lastWeekData);
        upCinemaFilterResponse.setPastData(pastData);
        upCinemaFilterResponse.setMetaEntity(response.getMetaEntity());
        // Metadata and pagination are carried over unchanged from the original response.
        upCinemaFilterResponse.setPaginationEntity(response.getPagination());
        return upCinemaFilterResponse;
    }

    /**
     * 是否距离现在的某个时间多少天？
     * @param LongTime 秒级时间戳
     * @param days 距离现在的某个时间
     * @return 距离给定几天内(0今天)
     */
    private boolean isWithinDays(long LongTime, int days) {
        // A new formatter is built per call, so no instance is shared between threads. Formatting
        // today's date and parsing it back gives the start of the current day in the default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        Date now = new Date(System.currentTimeMillis());

        boolean withinDays = false;

        long zeroTime;
        try {
            String nowTime = format.format(now);
            zeroTime = format.parse(nowTime).getTime();
            // With days 0 the test is whether the entity time (seconds × 1000) is at or after
            // midnight. Any other days value tests whether it is at most days × 86,400,000 ms
            // before midnight, computed in int. A time after midnight gives a negative difference
            // and also passes.
            if (days == 0) {
                //今天的数据
                withinDays = LongTime*1000 - (zeroTime) >= 0;
            } else {
                //以前的数据
                withinDays = (zeroTime) - LongTime*1000 <= days * 24 * 60 * 60 * 1000;
            }


        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and withinDays stays false, so the
            // entity counts as outside the window.
            e.printStackTrace();
        }

        return withinDays;
    }
}
