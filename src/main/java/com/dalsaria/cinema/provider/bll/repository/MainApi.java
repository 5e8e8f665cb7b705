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

import io.reactivex.z;

/**
 * Many calls share response types, so a change to NewRecommendOtherResponse or
 * UpDownLookAroundResponse reaches every call that returns it.
 */
public interface MainApi {

    /**
     * Shares NewRecommendResponse with getNewRecommendByTag.
     */
    z<NewRecommendResponse> getNewRecommend();

    z<LookAroundReviewResponse> getLookAroundReview(int movieId);

    z<LookAroundResponse> getLookAround(int page, int pageSize);

    /**
     * reviewId is a long, while movieId and action are int.
     */
    z<BaseHttpResponse> submitLookAroundAction(int movieId, long reviewId, int action);

    z<NewRecommendResponse> getNewRecommendByTag(String tag);

    /**
     * The only paged call among the recommendation lookups; it takes the tag plus a page number.
     */
    z<NewRecommendOtherResponse> getNewRecommendOtherPage(String tag, int page);

    z<NewRecommendOtherResponse> getNewRecommendOther();

    z<UpDownLookAroundResponse> getUpDownLookAround(int movieId);

    z<NewRecommendOtherResponse> getNewRecommendOtherByTag(String tag);

    z<MainExitEntity> getMainExit();

    /**
     * Same argument and response type as getUpDownLookAround.
     */
    z<UpDownLookAroundResponse> getUpDownLookAroundNext(int movieId);

    /**
     * Despite its name, this takes only the tag, with no page argument.
     */
    z<NewRecommendOtherResponse> getNewRecommendOtherByTagPage(String tag);

    /**
     * Both skip calls yield SkipResponse, which comes from the http package rather than
     * http.response.
     */
    z<SkipResponse> getSkip();

    z<SkipResponse> getSkipById(int id);

    /**
     * The reserve target is passed in as a URL string.
     */
    z<ReserveCommitResponse> commitReserve(String url);

    z<GetCodecResponse> getCodec();

    /**
     * The codec is an int; the accepted values are not declared here.
     */
    z<SetCodecResponse> setCodec(int codec);

    z<WebUrlResponse> getWebUrl();

    z<AppConfigInfoResponse> getAppConfigInfo();

    z<AppConfigIcon> getAppConfigIcon();

    z<OpenRecommendEntity> getOpenRecommend();

    z<AccountBgResponse> getAccountBg();

    /**
     * Yields a bare List of NavFirstBean with no response wrapper around it.
     */
    z<List<NavFirstBean>> getNavFirstList();

    z<MainHomeMessageResponse> getMainHomeMessage();

    z<ReserveInfoResponse> getReserveInfo();

    z<BootResourceResponse> getBootResource();

    z<VipExpireResponse> getVipExpire();
}
