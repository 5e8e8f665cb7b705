package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2CardInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DivTagResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2TvRecommendResponse;

import io.reactivex.Observable;

/**
 * Watchlist V2 calls. requestData pages one watchlist_id with page and size; requestSetSignIn and
 * requestSignIn mirror the sign-in pair in MemberApi.
 */
public interface WatchListV2Api {

    /**
     * 获取推荐观影清单
     */
    Observable<WatchListV2TvRecommendResponse> requestTvRecommend();

    /**
     * 观影清单主页
     */
    Observable<WatchListV2DataResponse> requestData(int watchlist_id, int page, int size);

    /**
     * 获取会员卡信息
     */
    Observable<WatchListV2CardInfoResponse> requestCardInfo();

    /**
     * 设置观影清单签到
     */
    Observable<WatchListV2SetSignInResponse> requestSetSignIn();
    /**
     * 获取观影清单签到信息
     */
    Observable<WatchListV2SignInResponse> requestSignIn();

    /**
     * 获取分类标签
     */
    Observable<WatchListV2DivTagResponse> requestDivTags();

}
