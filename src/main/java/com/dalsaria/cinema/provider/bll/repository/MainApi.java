/*
 * Declares the main screen's remote calls: recommendations, look-around browsing, skip info,
 * reservations, codec settings, app config, navigation, home messages, boot resources and VIP
 * expiry. Each method returns an RxJava Observable, mostly of a response type. getMainExit and
 * getOpenRecommend emit entities instead, and getNavFirstList emits a plain List of NavFirstBean.
 * Several calls come in families that differ only by tag, page or id, so callers pick the variant
 * that carries the parameters they have.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.SkipResponse;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.AppConfigIcon;
import com.dalsaria.cinema.provider.dal.net.http.response.AppConfigInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.NewRecommendOtherResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.NewRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveCommitResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpDownLookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipExpireResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.GetCodecResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.SetCodecResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.splash.BootResourceResponse;

import java.util.List;

import io.reactivex.Observable;

public interface MainApi {

    Observable<NewRecommendResponse> getNewRecommend();

    Observable<LookAroundReviewResponse> getLookAroundReview(int movieId);

    Observable<LookAroundResponse> getLookAround(int page, int pageSize);

    /**
     * The review id is a long, while the movie id and the action are ints. The call emits only the
     * base response, so callers read success from that response.
     */
    Observable<BaseHttpResponse> submitLookAroundAction(int movieId, long reviewId, int action);

    Observable<NewRecommendResponse> getNewRecommendByTag(String tag);

    /**
     * Among the tag-based NewRecommendOtherResponse calls, only this one also takes a page number.
     */
    Observable<NewRecommendOtherResponse> getNewRecommendOtherPage(String tag, int page);

    Observable<NewRecommendOtherResponse> getNewRecommendOther();

    Observable<UpDownLookAroundResponse> getUpDownLookAround(int movieId);

    Observable<NewRecommendOtherResponse> getNewRecommendOtherByTag(String tag);

    Observable<MainExitEntity> getMainExit();

    /**
     * Takes the same movie id and emits the same response type as getUpDownLookAround.
     */
    Observable<UpDownLookAroundResponse> getUpDownLookAroundNext(int movieId);

    Observable<NewRecommendOtherResponse> getNewRecommendOtherByTagPage(String tag);

    Observable<SkipResponse> getSkip();

    /**
     * Emits the same SkipResponse as getSkip but selects the result by an int id.
     */
    Observable<SkipResponse> getSkipById(int id);

    /**
     * Takes a url string rather than an id.
     */
    Observable<ReserveCommitResponse> commitReserve(String url);

    Observable<GetCodecResponse> getCodec();

    /**
     * Pairs with getCodec; reading and writing the codec use separate response types.
     */
    Observable<SetCodecResponse> setCodec(int codec);

    Observable<WebUrlResponse> getWebUrl();

    Observable<AppConfigInfoResponse> getAppConfigInfo();

    Observable<AppConfigIcon> getAppConfigIcon();

    Observable<OpenRecommendEntity> getOpenRecommend();

    Observable<AccountBgResponse> getAccountBg();

    /**
     * Emits a bare List of NavFirstBean with no response wrapper around it.
     */
    Observable<List<NavFirstBean>> getNavFirstList();

    Observable<MainHomeMessageResponse> getMainHomeMessage();

    Observable<ReserveInfoResponse> getReserveInfo();

    Observable<BootResourceResponse> getBootResource();

    Observable<VipExpireResponse> getVipExpire();
}
