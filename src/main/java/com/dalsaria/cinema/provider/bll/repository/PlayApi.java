/*
 * Declares the playback repository contract. It covers URL lookups for full-length and short
 * videos, play details, history and recommendations, cached video URLs, and three pay requests.
 * Network calls return RxJava Observables of their response types. A set of plain int setters and
 * getters also keeps the current video id, episode id and play level, synchronously.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.CacheVodUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.EpisodePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SinglePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;

import io.reactivex.Observable;

public interface PlayApi {

    /**
     * 获取播放地址
     */
    Observable<String> requestRecordPlayTime(int sourceType, int playMode, int sourceId, int episodeId);


    /**
     * Two overloads: this one takes an isLocation flag, and the next omits it.
     */
    Observable<VideoPositiveResponse> getPositiveUrl(int sourceId, int episodeId, boolean isLocation);

    Observable<VideoPositiveResponse> getPositiveUrl(int sourceId, int episodeId);

    /**
     * 播放单个视频地址
     */
    Observable<VideoShortResponse> getShortUrl(int sourceId);

    /**
     * 获取播放详情
     */
    Observable<PlayDetailResponse> requestPlayDetail(int sourceId);

    /**
     * 获取播放历史相关排期队列剧集信息
     */
    Observable<PlayHistoryResponse.HistoryMessageData> requestAddHistory(int sourceId, int sourceType, int offSet, int limit);

    /**
     * 获取播放下一部片
     */
    Observable<RecommendNextResponse> requestRecommendNext(int sourceId);

    /**
     * 获取播放相关影视
     */
    Observable<RecommendBannerResponse> requestRecommendBanner(int sourceId);


    /**
     * 获取单影片菜单信息-缓存视频播放信息
     */
    Observable<CacheVodUrlResponse> requestCacheVodUrl(int sourceId, String clarity);


    /**
     * The three pay requests share the token, pay_plat and type string arguments. Episode pay also
     * needs an episodeId, while single and hotel pay take only the sourceId.
     */
    Observable<EpisodePayResponse> requestEpisodePay(int sourceId, int episodeId, String token, String pay_plat, String type);

    Observable<SinglePayResponse> requestSinglePay(int sourceId, String token, String pay_plat, String type);

    Observable<HotelPayResponse> requestHotelPay(int sourceId, String token, String pay_plat, String type);


    /**
     * requestRecordPlayTime takes sourceType and playMode as its own arguments, separate from the values set
     * here.
     */
    void saveVideoId(int playType);

    /**
     * Getter paired by name with saveVideoId. Like the other accessors here, it returns a plain
     * int, not an Observable.
     */
    int getVideoId();

    void saveEpisodeId(int sourceType);

    int getEpisodeId();

    /**
     * Its parameter is named playMode, matching requestRecordPlayTime's argument, but the value
     * passed there is separate.
     */
    void setPlayLevelType(int playMode);

    int getPlayLevelType();
}
