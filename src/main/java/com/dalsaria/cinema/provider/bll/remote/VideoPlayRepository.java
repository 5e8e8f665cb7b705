/*
 * Builds the playback-related HTTP calls behind PlayApi and keeps three playback ints in the
 * global preferences. Each request goes through the injected XRequestCreator: a path from WebApi
 * (createUrlOld for the legacy-signed tv point call), a verb, signing and body settings,
 * parameters, parsing into a response class, and subscription on
 * RxCompatTransformers.defaultScheduler(). Every call except requestCacheVodUrl also composes
 * responseTransformer(). Some calls then map the result, either filling per-episode display
 * lengths or reducing the response to one field. The preference getters and setters share keys in
 * pairs, so each getter returns what its setter last stored, or its default.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.PlayApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.ToastInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.CacheVodUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.EpisodePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SinglePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UploadMovieWatchTimeResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;
import javax.inject.Named;

public class VideoPlayRepository extends ResponseTransformers implements PlayApi {

    public static final String TAG = "bw";

    /**
     * prefs backs only the three preference getters and setters. requestCreator builds every
     * network call in this class.
     */
    @Inject
    @Named("PREFS_GLOBAL")
    PrefsWrapper prefs;
    @Inject
    XRequestCreator requestCreator;

    public VideoPlayRepository() {
        // Both fields are injected here, before any request or preference method can run.
        getBllComponent().inject(this);
    }

    @Override
    public Observable<VideoShortResponse> getShortUrl(int point_id) {
        // The tv point lookup uses the legacy path builder and legacy signing and makes no
        // setCommonParams call, unlike the newer-path calls below. point_id is sent as
        // tv_point_id.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/tv_point_url"))
                .post()
                .setLegacySign(true)
                .setBodyType("json")
                .addParameter("tv_point_id", point_id)
                .observable(VideoShortResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<VideoPositiveResponse> getPositiveUrl(int tv_id, int tv_episode_id) {
        // After responseTransformer has run, the parsed response goes through computeDescLengths,
        // which fills each episode's descLength before subscribers see it.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tv/tv_play"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("tv_id", tv_id)
                .addParameter("tv_episode_id", tv_episode_id)
                .observable(VideoPositiveResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(VideoPlayRepository::computeDescLengths);
    }

    // Width estimate of the first 8 title chars: 12 per printable ASCII char, 30 per other char.
    private static VideoPositiveResponse computeDescLengths(VideoPositiveResponse videoPositiveResponse) throws Exception {
        // A null or empty episode list returns the response unchanged.
        if (videoPositiveResponse.getData()
                .getTv_episode_list() == null
                || videoPositiveResponse.getData()
                .getTv_episode_list()
                .size() == 0) {
            return videoPositiveResponse;
        }
        // The beans are updated in place, so the object returned is the same one that came in.
        for (VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean tvEpisodeListBean : videoPositiveResponse.getData()
                .getTv_episode_list()) {
            String title = tvEpisodeListBean.getTitle();
            int descLength = 0;
            // A title that FormatUtil.isEmpty reports as empty is skipped, so that bean's
            // descLength keeps whatever it already held rather than being set to zero.
            if (FormatUtil.isEmpty(title)) {
                continue;
            }
            char[] charArray = title.toCharArray();
            // Titles longer than 8 chars count only their first 8 chars, and shorter titles count
            // every char. For example, "Movie" scores 5×12=60. A 10-char ASCII title scores
            // 8×12=96. "AB" followed by two non-ASCII chars scores 12+12+30+30=84.
            if (title.length() > 8) {
                for (int i = 0; i < 8; i++) {
                    // The range 32 to 126 is printable ASCII, from space through tilde. Anything
                    // outside it, including tab and every non-ASCII char, gets the weight of 30.
                    boolean isEnglish = (charArray[i] >= 32 && charArray[i] <= 126);
                    descLength += isEnglish ? 12 : 30;
                }
            } else {
                for (char aCharArray : charArray) {
                    boolean isEnglish = (aCharArray >= 32 && aCharArray <= 126);
                    descLength += isEnglish ? 12 : 30;
                }
            }
            tvEpisodeListBean.setDescLength(descLength);
        }
        return videoPositiveResponse;
    }

    @Override
    public Observable<VideoPositiveResponse> getPositiveUrl(int tv_id, int tv_episode_id, boolean isHiMaxMode) {
        // Normal mode reuses getPositiveUrl. Hi-max mode sends the same request with tv_type "hi_max"
        // added.
        if (!isHiMaxMode) {
            return getPositiveUrl(tv_id, tv_episode_id);
        } else {
            return requestCreator.createRequest(WebApi.createUrl("/v108/tv/tv_play"))
                    .post()
                    .setLegacySign(false)
                    .setCommonParams(true)
                    .setBodyType("json")
                    .addParameter("tv_id", tv_id)
                    .addParameter("tv_episode_id", tv_episode_id)
                    .addParameter("tv_type", "hi_max")
                    .observable(VideoPositiveResponse.class)
                    .subscribeOn(RxCompatTransformers.defaultScheduler())
                    .compose(responseTransformer())
                    .map(VideoPlayRepository::computeHiMaxDescLengths);
        }
    }

    /**
     * Same computation as computeDescLengths, applied to hi-max responses. A change to the weights
     * or the 8-char cap has to be made in both methods.
     */
    private static VideoPositiveResponse computeHiMaxDescLengths(VideoPositiveResponse videoPositiveResponse) throws Exception {
        if (videoPositiveResponse.getData()
                .getTv_episode_list() == null
                || videoPositiveResponse.getData()
                .getTv_episode_list()
                .size() == 0) {
            return videoPositiveResponse;
        }
        for (VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean tvEpisodeListBean : videoPositiveResponse.getData()
                .getTv_episode_list()) {
            String title = tvEpisodeListBean.getTitle();
            int descLength = 0;
            if (FormatUtil.isEmpty(title)) {
                continue;
            }
            char[] charArray = title.toCharArray();
            if (title.length() > 8) {
                for (int i = 0; i < 8; i++) {
                    boolean isEnglish = (charArray[i] >= 32 && charArray[i] <= 126);
                    descLength += isEnglish ? 12 : 30;
                }
            } else {
                for (char aCharArray : charArray) {
                    boolean isEnglish = (aCharArray >= 32 && aCharArray <= 126);
                    descLength += isEnglish ? 12 : 30;
                }
            }
            tvEpisodeListBean.setDescLength(descLength);
        }
        return videoPositiveResponse;
    }

    @Override
    public Observable<PlayHistoryResponse.HistoryMessageData> requestAddHistory(int tv_id, // 电影的tv_id
                                                                    int watch_time,
                                                                    int end_time,
                                                                    int tv_episode_id
    ) {
        // Callers pass watch_time, end_time, then tv_episode_id, while the body sends
        // tv_episode_id second. Callers receive only HistoryMessageData.
        return requestCreator.createRequest(WebApi.createUrl("/v109/tv/history_add"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("tv_id", tv_id)
                .addParameter("tv_episode_id", tv_episode_id)
                .addParameter("watch_time", watch_time)
                .addParameter("end_time", end_time)
                .observable(PlayHistoryResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(PlayHistoryResponse::getData);
    }

    @Override
    public Observable<RecommendNextResponse> requestRecommendNext(int tvId) {
        // tv_id is sent as a string here, built with "" + tvId, whereas the play and history calls
        // send it as an int.
        return requestCreator.createRequest(WebApi.createUrl("/v105/tv/detail_recommend"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("tv_id", "" + tvId)
                .observable(RecommendNextResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<RecommendBannerResponse> requestRecommendBanner(int tvId) {
        // This is a GET, so no body type is set. The app's version code from AppContext is added
        // as v_code, also converted to a string.
        return requestCreator.createRequest(WebApi.createUrl("/v111/tv/info_banner"))
                .get()
                .setLegacySign(false)
                .setCommonParams(true)
                .addParameter("tv_id", "" + tvId)
                .addParameter("v_code", AppContext.getInstance()
                        .getAppInfo()
                        .getVersionCode() + "")
                .observable(RecommendBannerResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<PlayDetailResponse> requestPlayDetail(int tvId) {
        // The detail fetch is a GET with tv_id sent as a string, the same way as the banner call.
        return requestCreator.createRequest(WebApi.createUrl("/v105/tv/detail"))
                .get()
                .setLegacySign(false)
                .setCommonParams(true)
                .addParameter("tv_id", "" + tvId)
                .observable(PlayDetailResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<SinglePayResponse> requestSinglePay(int movieId, String function, String resp, String respMore) {
        // movieId is sent as movie_id, resp is sent under the key tv_id and respMore under the key
        // model. Callers must pass the arguments in that order.
        return requestCreator.createRequest(WebApi.createUrl("/v105/tv/order/info"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("movie_id", movieId)
                .addParameter("function", function)
                .addParameter("tv_id", resp)
                .addParameter("model", respMore)
                .observable(SinglePayResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<HotelPayResponse> requestHotelPay(int movieId, String function, String resp, String respMore) {
        // Same endpoint and body as requestSinglePay, but parsed as HotelPayResponse.
        return requestCreator.createRequest(WebApi.createUrl("/v105/tv/order/info"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("movie_id", movieId)
                .addParameter("function", function)
                .addParameter("tv_id", resp)
                .addParameter("model", respMore)
                .observable(HotelPayResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<EpisodePayResponse> requestEpisodePay(int movieId, int episodeId, String function, String resp, String respMore) {
        // The episode variant adds episode_id. Its other keys match requestSinglePay.
        return requestCreator.createRequest(WebApi.createUrl("/v124/tv/episode_order_info"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("movie_id", movieId)
                .addParameter("episode_id", episodeId)
                .addParameter("function", function)
                .addParameter("tv_id", resp)
                .addParameter("model", respMore)
                .observable(EpisodePayResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public int getVideoId() {
        // Returns -1 until saveVideoId stores a value. The key must match the setter's.
        return prefs.getInt("PlayerType", -1);
    }

    @Override
    public int getEpisodeId() {
        // Reads the key that saveEpisodeId writes. It defaults to 0 when nothing is stored, unlike
        // the -1 default of the other two getters.
        return prefs.getInt("ScreenSizeType", 0);
    }

    @Override
    public int getPlayLevelType() {
        // Returns -1 until setPlayLevelType has stored a value.
        return prefs.getInt("PlayLevelType", -1);
    }

    @Override
    public void saveVideoId(int playerType) {
        // Saved under the same key that getVideoId reads, so renaming one breaks the other.
        prefs.putInt("PlayerType", playerType)
                .apply();
    }

    @Override
    public void saveEpisodeId(int screenSizeType) {
        prefs.putInt("ScreenSizeType", screenSizeType)
                .apply();
    }

    @Override
    public void setPlayLevelType(int PLAYTYPE_LEVEL) {
        prefs.putInt("PlayLevelType", PLAYTYPE_LEVEL)
                .apply();
    }

    @Override
    public Observable<String> requestRecordPlayTime(int tv_id, int tv_episode_id, int watch_time, int toast_show) {
        // The toast_show argument is sent under the key tv_status. The result is reduced to the
        // toast text from the response's data block.
        return requestCreator.createRequest(WebApi.createUrl("/v109/commit/user_watch"))
                .post()
                .setLegacySign(false)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("tv_episode_id", tv_episode_id)
                .addParameter("tv_id", tv_id)
                .addParameter("watch_time", watch_time)
                .addParameter("tv_status", toast_show)
                .observable(UploadMovieWatchTimeResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(response -> {
                    // A missing data block yields an empty string rather than null.
                    ToastInfo toastInfo = response.getData();
                    if (toastInfo != null) {
                        return toastInfo.getToast_info();
                    }
                    return "";
                });
    }

    @Override
    public Observable<CacheVodUrlResponse> requestCacheVodUrl(int tvId, String tvResolution) {
        String host = SpUtil.getProxyHost();
        // No responseTransformer is composed here, so subscribers get the parsed
        // CacheVodUrlResponse as it is. The id key is the camel-case tvId, unlike the tv_id used
        // by the other calls.
        return requestCreator.createRequest("http://" + host + ":8321/get_vod_url")
                .post()
                .setLegacySign(true)
                .setCommonParams(true)
                .setBodyType("json")
                .addParameter("tvId", tvId)
                .addParameter("tv_resolution", tvResolution)
                .observable(CacheVodUrlResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler());

    }
}
