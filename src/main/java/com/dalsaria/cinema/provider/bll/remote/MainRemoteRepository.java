/*
 * Builds the main-screen HTTP calls as RxJava Observables through the injected request creator.
 * Each call sets an endpoint path, the HTTP method, cache, new-API, format and common-parameter
 * flags, its parameters and a typed response class, then subscribes on the default scheduler. Most
 * calls also pass through the base class's responseTransformer(). Some calls write parts of the
 * response into SpUtil preferences inside map, so subscribers get the response object while the
 * stored settings change as a side effect. The constructor injects the fields, so every method
 * depends on that injection having run.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.application.device.AppLaunchConfig;
import com.dalsaria.cinema.provider.bll.repository.MainApi;
import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.dal.db.dao.api.UserPreferenceDao;
import com.dalsaria.cinema.provider.dal.net.http.SkipResponse;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.ConfigInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.AppConfigIcon;
import com.dalsaria.cinema.provider.dal.net.http.response.AppConfigInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundReviewResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MainExitResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.NewRecommendOtherResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.NewRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveCommitResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpDownLookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.AccountBgResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.account.VipExpireResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.NavListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.OpenRecommendResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.GetCodecResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.setting.SetCodecResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.splash.BootResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.collection.CollectionOps;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.util.List;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Extends ResponseTransformers, which supplies responseTransformer() and getBllComponent().
 * Implements the MainApi calls, each returning a cold Observable whose request starts only on
 * subscription.
 */
public class MainRemoteRepository extends ResponseTransformers implements MainApi {
    public static final String TAG = "ac";
    /**
     * Every endpoint method starts from this creator, so it must be set by injection before any
     * call.
     */
    @Inject
    XRequestCreator requestCreator;
    /**
     * Filled by the same injection step as requestCreator.
     */
    @Inject
    UserPreferenceDao localDb;

    /**
     * Injection runs inside the constructor, so an instance made with new is ready to use at once.
     */
    public MainRemoteRepository() {
        getBllComponent().inject(this);
    }


    @Override
    public Observable<NewRecommendResponse> getNewRecommend() {
        // POST with no parameters and caching off. Its result type is shared with
        // getNewRecommendByTag.
        return requestCreator.createRequest(WebApi.createUrl("/v105/recommend/today")).
                post().setCacheable(false).setUseNewApi(true).setFormat("json").observe(NewRecommendResponse.class).
                subscribeOn(RxCompatTransformers.<NewRecommendResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<NewRecommendResponse> getNewRecommendByTag(String tag) {
        // Same response type as getNewRecommend, but a different endpoint, and the tag is sent as
        // nav_id.
        return requestCreator.createRequest(WebApi.createUrl("/v108/recommend/history")).
                post().setCacheable(false).setUseNewApi(true).setFormat("json").
                addParameter("nav_id", tag).observe(NewRecommendResponse.class).
                subscribeOn(RxCompatTransformers.<NewRecommendResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<NewRecommendOtherResponse> getNewRecommendOther() {
        return requestCreator.createRequest(WebApi.createUrl("/v105/recommend/other")).
                post().setCacheable(false).setUseNewApi(true).setFormat("json").observe(NewRecommendOtherResponse.class).
                subscribeOn(RxCompatTransformers.<NewRecommendOtherResponse>defaultScheduler()).compose(responseTransformer());
    }


    /**
     * 随便看
     */
    @Override
    public Observable<LookAroundResponse> getLookAround(int page, int tvPointId) {
        // Common parameters are turned off for this request. page_size is fixed at 20, while page
        // and tvPointId are sent unchanged.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tv/recommend_random")).post().
                setCacheable(false).setCommonParamsEnabled(false).setUseNewApi(true).setFormat("json").addParameter("page", page).addParameter("page_size", 20)
                .addParameter("tv_point_id", tvPointId).observe(LookAroundResponse.class).subscribeOn(RxCompatTransformers.<LookAroundResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<LookAroundReviewResponse> getLookAroundReview(int tvId) {
        // Also turns common parameters off and fixes page_size at 20, asking for the entries of
        // one tvId.
        return requestCreator.createRequest(WebApi.createUrl("/v107/tv/random_comment")).post().
                setCacheable(false).setCommonParamsEnabled(false).setUseNewApi(true).setFormat("json").addParameter("tv_id", tvId).addParameter("page_size", 20)
                .observe(LookAroundReviewResponse.class).subscribeOn(RxCompatTransformers.<LookAroundReviewResponse>defaultScheduler()).compose(responseTransformer());
    }

    /**
     * 随便看
     */
    @Override
    public Observable<UpDownLookAroundResponse> getUpDownLookAround(int page) {
        // Uses createUrlOld instead of createUrl, turns caching on and does not set the new-API
        // flag. The page argument is sent as tv_point_id.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/recommend_random_up")).post().
                setCacheable(true).setFormat("json").addParameter("tv_point_id", page)
                .observe(UpDownLookAroundResponse.class).subscribeOn(RxCompatTransformers.<UpDownLookAroundResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<UpDownLookAroundResponse> getUpDownLookAroundNext(int page) {
        // Built the same way as getUpDownLookAround but sent to the down endpoint, so the two
        // differ only in path.
        return requestCreator.createRequest(WebApi.createUrlOld("/v100/tv/recommend_random_down")).post().
                setCacheable(true).setFormat("json").addParameter("tv_point_id", page)
                .observe(UpDownLookAroundResponse.class).subscribeOn(RxCompatTransformers.<UpDownLookAroundResponse>defaultScheduler()).compose(responseTransformer());
    }

    /**
     * 离开页面的推荐内容
     */
    @Override
    public Observable<MainExitEntity> getMainExit() {
        // After the transformer, the map step gives the polymorphic data field a concrete class
        // chosen by the response's type code.
        return requestCreator.createRequest(WebApi.createUrl("/v112/tv/recommend_logout")).post().
                setFormat("json").setUseNewApi(true).setCacheable(false).observe(MainExitResponse.class)
                .subscribeOn(RxCompatTransformers.<MainExitResponse>defaultScheduler())
                .compose(responseTransformer()).
                map(response -> {
                    MainExitEntity mainExitEntity = response.getMainExitEntity();
                    // The data field is serialised back to JSON and then parsed again into the
                    // class that matches type. Types 1 and 3 become single entities and type 2
                    // becomes a list. Any other type keeps data as it was first parsed.
                    Gson gson = new Gson();
                    String dataJson = gson.toJson(mainExitEntity.getData());
                    int type = mainExitEntity.getType();
                    if (type == 1) {
                        mainExitEntity.setData(gson.fromJson(dataJson, MainExitContentEntityOne.class));
                    } else if (type == 3) {
                        mainExitEntity.setData(gson.fromJson(dataJson, MainExitContentEntityThree.class));
                    } else if (type == 2) {
                        // The anonymous TypeToken subclass keeps the generic element type. Parsing
                        // with List.class alone would lose it and give untyped maps.
                        Type listType = new TypeToken<List<ExitContentEntityTwoUnit>>() {
                        }.getType();
                        mainExitEntity.setData(gson.<List<ExitContentEntityTwoUnit>>fromJson(dataJson, listType));
                    }
                    return mainExitEntity;
                });

    }

    /**
     * 获取跳过设置
     */
    @Override
    public Observable<SkipResponse> getSkip() {
        // Reads the current skip setting. The same SkipResponse type is returned by getSkipById.
        return requestCreator.createRequest(WebApi.createUrl("/v105/user/get_skip")).post().
                setCacheable(false).setUseNewApi(true).setFormat("json")
                .observe(SkipResponse.class).subscribeOn(RxCompatTransformers.<SkipResponse>defaultScheduler()).compose(responseTransformer());
    }


    /**
     * 设置跳过
     */
    @Override
    public Observable<SkipResponse> getSkipById(int count) {
        // Despite its name, this call writes the setting: count is sent as set_skip.
        return requestCreator.createRequest(WebApi.createUrl("/v105/user/set_skip")).post().
                setCacheable(false).setUseNewApi(true).addParameter("set_skip", count).setFormat("json").observe(SkipResponse.class)
                .subscribeOn(RxCompatTransformers.<SkipResponse>defaultScheduler()).compose(responseTransformer());
    }


    @Override
    public Observable<GetCodecResponse> getCodec() {
        // Reads the transcode type that setCodec writes.
        return requestCreator.createRequest(WebApi.createUrl("/v121/user/get_transcode_type")).post().
                setCacheable(false).setUseNewApi(true).setFormat("json")
                .observe(GetCodecResponse.class).subscribeOn(RxCompatTransformers.<GetCodecResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<SetCodecResponse> setCodec(int type) {
        // The type argument is sent unchanged as transcode_type.
        return requestCreator.createRequest(WebApi.createUrl("/v121/user/set_transcode_type")).post().
                setCacheable(false).setUseNewApi(true).setFormat("json").addParameter("transcode_type", type)
                .observe(SetCodecResponse.class).subscribeOn(RxCompatTransformers.<SetCodecResponse>defaultScheduler()).compose(responseTransformer());
    }

    /**
     * 获取h5模块url
     */
    @Override
    public Observable<WebUrlResponse> getWebUrl() {
        // GET request that sets neither cacheable nor format, so the request creator's defaults
        // apply.
        return requestCreator.createRequest(WebApi.createUrl("/v105/h5/url")).
                get().setUseNewApi(true).observe(WebUrlResponse.class).subscribeOn(RxCompatTransformers.<WebUrlResponse>defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<AppConfigIcon> getAppConfigIcon() {
        // Unlike most calls, no responseTransformer is applied. The raw response goes straight to
        // saveAppConfigIcon.
        return requestCreator.createRequest(WebApi.createUrl("/config/overall")).get().setCacheable(true).setUseNewApi(true).observe(AppConfigIcon.class)
                .subscribeOn(RxCompatTransformers.<AppConfigIcon>defaultScheduler())
                .map(MainRemoteRepository::saveAppConfigIcon);
    }

    /**
     * 保存图标与问题反馈信息
     *
     * @see SpUtil.SpKey#KEY_HI_MAX_ICON
     * @see SpUtil.SpKey#KEY_LOG_QR_URL
     */
    private static AppConfigIcon saveAppConfigIcon(AppConfigIcon response) throws Exception {
        // Each block is guarded by a null check, so a missing part of the response keeps the
        // previously stored preference values.
        if (response.getIcon() != null) {
            SpUtil.put(SpUtil.SpKey.KEY_HI_MAX_ICON, response.getIcon());
        }
        if (response.getQuestion() != null) {
            // When question is present, both its QQ URL and its description are written together.
            SpUtil.put(SpUtil.SpKey.KEY_LOG_QR_URL, response.getQuestion().getQqUrl());
            SpUtil.put(SpUtil.SpKey.KEY_LOG_QQ_DESC, response.getQuestion().getDesc());
        }
        return response;
    }

    /**
     * 获取配置参数
     */
    @Override
    public Observable<AppConfigInfoResponse> getAppConfigInfo() {
        // Old-style URL with caching on. saveConfigInfo stores the selected entries before
        // subscribers see the response.
        return requestCreator.createRequest(WebApi.createUrlOld("/v101/setting/params")).post().
                setCacheable(true).setFormat("json")
                .observe(AppConfigInfoResponse.class).subscribeOn(RxCompatTransformers.<AppConfigInfoResponse>
                defaultScheduler()).compose(responseTransformer())
                .map(MainRemoteRepository::saveConfigInfo);
    }

    /**
     * Walks the list of name/value entries and acts only on four field names, ignoring all others.
     * An empty list skips the loop. The response is returned unchanged.
     */
    private static AppConfigInfoResponse saveConfigInfo(AppConfigInfoResponse response) throws Exception {
        List<ConfigInfo> data = response.getData();
        if (!CollectionOps.isEmpty(data)) {
            for (ConfigInfo configInfo : data) {
                if (FormatUtil.isEqual(configInfo.getField(), "background_notice")) {
                    String val = configInfo.getValue();
                    // The value is read as seconds. For example "3600" stores a gap of 3,600,000
                    // ms and an expiry of now + 3,600,000 ms. A non-numeric value makes
                    // Long.parseLong throw NumberFormatException, which ends the Observable with
                    // an error.
                    if (!FormatUtil.isEmpty(val)) {
                        // 当前有效期
                        SpUtil.put(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE_GAPTIME, Long.parseLong(val) * 1000);
                        long expiretime = System.currentTimeMillis() + Long.parseLong(val) * 1000;
                        SpUtil.put(SpUtil.SpKey.KEY_CONFIG_INFO_BACKNOTICE, expiretime);
                    }
                } else if (FormatUtil.isEqual(configInfo.getField(), "app_url")) {
                    String val = configInfo.getValue();
                    // Stored as received, without an emptiness check.
                    SpUtil.put(SpUtil.SpKey.KEY_PAY_HOST, val);
                } else if (FormatUtil.isEqual(configInfo.getField(), "check_play_url")) {
                    // The probe runs on a new thread, so map returns without waiting.
                    // KEY_CHECK_PLAY_URL is updated later, after subscribers have the response.
                    new Thread(() -> checkPlayUrl(configInfo)).start();
                } else if (FormatUtil.isEqual(configInfo.getField(), "bullet_open_status")) {
                    String val = configInfo.getValue();
                    SpUtil.put(SpUtil.SpKey.KEY_BULLET_OPEN_STATUS, val);
                }
            }
        }

        return response;
    }

    /**
     * Sends a POST to the configured URL with a 5 s connect timeout and no read timeout. A 403
     * stores 0 and any other status stores -1. An IOException, including a malformed URL, is only
     * printed and leaves the stored value unchanged.
     */
    private static void checkPlayUrl(ConfigInfo configInfo) {
        String playUrl = configInfo.getValue();
        HttpURLConnection conn = null;
        try {
            java.net.URL url = new java.net.URL(playUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(5000);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                SpUtil.put(SpUtil.SpKey.KEY_CHECK_PLAY_URL, 0);
            } else {
                SpUtil.put(SpUtil.SpKey.KEY_CHECK_PLAY_URL, -1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Disconnects in finally, so the connection is closed on both the success and the
            // error path.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 推荐
     */
    @Override
    public Observable<OpenRecommendEntity> getOpenRecommend() {
        // The static endTime is read and then reset to 0 before the request, so the value is
        // reported once: a second call sends boot_interval 0.
        long minute = AppLaunchConfig.endTime;
        AppLaunchConfig.endTime = 0;
        return requestCreator.createRequest(WebApi.createUrlOld("/v102/tv/recommend_open")).post().
                setCacheable(true).setFormat("json").addParameter("boot_interval", minute)
                .observe(OpenRecommendResponse.class).subscribeOn(RxCompatTransformers.<OpenRecommendResponse>defaultScheduler()).compose(responseTransformer())
                .map(OpenRecommendResponse::getData);
    }

    @Override
    public Observable<AccountBgResponse> getAccountBg() {
        // After the transformer, each image field of the response data is mirrored into
        // preferences, one numbered slot per field.
        return requestCreator.createRequest(WebApi.createUrl("/v107/file/get_bg_img")).get().setUseNewApi(true).observe(AccountBgResponse.class).subscribeOn(RxCompatTransformers.<AccountBgResponse>defaultScheduler())
                .compose(responseTransformer())
                .map(response -> {
                    // Each of the nine fields follows the same rule. A non-null value is saved
                    // under its slot and a null value clears that slot. For example, pay_bg uses
                    // slot 9, which maps to KEY_ALI_PAY_BG_URL.
                    if (response.getData().getVip_bg() != null) {
                        saveVipBgUrl(response.getData().getVip_bg(), 1);
                    } else {
                        clearVipBgUrl(1);
                    }
                    if (response.getData().getNew_vip_bg() != null) {
                        saveVipBgUrl(response.getData().getNew_vip_bg(), 2);
                    } else {
                        clearVipBgUrl(2);
                    }
                    if (response.getData().getMy_open_vip_bg() != null) {
                        saveVipBgUrl(response.getData().getMy_open_vip_bg(), 3);
                    } else {
                        clearVipBgUrl(3);
                    }
                    if (response.getData().getMy_renew_vip_bg() != null) {
                        saveVipBgUrl(response.getData().getMy_renew_vip_bg(), 4);
                    } else {
                        clearVipBgUrl(4);
                    }
                    if (response.getData().getPlay_buy_vip_bg() != null) {
                        saveVipBgUrl(response.getData().getPlay_buy_vip_bg(), 5);
                    } else {
                        clearVipBgUrl(5);
                    }
                    if (response.getData().getOfficial_icon() != null) {
                        saveVipBgUrl(response.getData().getOfficial_icon(), 6);
                    } else {
                        clearVipBgUrl(6);
                    }
                    if (response.getData().getApp_logo() != null) {
                        saveVipBgUrl(response.getData().getApp_logo(), 7);
                    } else {
                        clearVipBgUrl(7);
                    }
                    if (response.getData().getMy_user_level() != null) {
                        saveVipBgUrl(response.getData().getMy_user_level(), 8);
                    } else {
                        clearVipBgUrl(8);
                    }
                    if (response.getData().getPay_bg() != null) {
                        saveVipBgUrl(response.getData().getPay_bg(), 9);
                    } else {
                        clearVipBgUrl(9);
                    }
                    return response;
                });
    }

    @Override
    public Observable<List<NavFirstBean>> getNavFirstList() {
        // Unwraps the list, so subscribers receive the NavFirstBean list instead of the response.
        return requestCreator.createRequest(WebApi.createUrl("/v106/nav/list")).get().
                setCacheable(false).setUseNewApi(true).observe(NavListResponse.class).subscribeOn(RxCompatTransformers.<NavListResponse>defaultScheduler())
                .compose(responseTransformer()).
                map(NavListResponse::getData);
    }

    @Override
    public Observable<MainHomeMessageResponse> getMainHomeMessage() {
        // GET with caching off, and the transformed response is returned as is.
        return requestCreator.createRequest(WebApi.createUrl("/v107/advert/nav_notice")).get().
                setCacheable(false).setUseNewApi(true).observe(MainHomeMessageResponse.class).subscribeOn(RxCompatTransformers.<MainHomeMessageResponse>defaultScheduler())
                .compose(responseTransformer());
    }

    @Override
    public Observable<NewRecommendOtherResponse> getNewRecommendOtherByTag(String id) {
        // Sends only nav_id, to the recommend_first endpoint.
        return requestCreator.createRequest(WebApi.createUrl("/v112/nav/recommend_first")).
                post().addParameter("nav_id", id).setCacheable(false).setUseNewApi(true).setFormat("json").observe(NewRecommendOtherResponse.class).
                subscribeOn(RxCompatTransformers.<NewRecommendOtherResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<NewRecommendOtherResponse> getNewRecommendOtherByTagPage(String id) {
        // Same endpoint as getNewRecommendOtherPage, but no page parameter is sent.
        return requestCreator.createRequest(WebApi.createUrl("/v112/nav/recommend")).
                post().addParameter("nav_id", id).setCacheable(false).setUseNewApi(true).setFormat("json").observe(NewRecommendOtherResponse.class).
                subscribeOn(RxCompatTransformers.<NewRecommendOtherResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<NewRecommendOtherResponse> getNewRecommendOtherPage(String id, int page) {
        // Adds page to the nav_id request that getNewRecommendOtherByTagPage sends.
        return requestCreator.createRequest(WebApi.createUrl("/v112/nav/recommend")).
                post().addParameter("nav_id", id).addParameter("page", page).setCacheable(false).setUseNewApi(true).setFormat("json").observe(NewRecommendOtherResponse.class).
                subscribeOn(RxCompatTransformers.<NewRecommendOtherResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<BaseHttpResponse> submitLookAroundAction(int id, long watchTime, int endTime) {
        // All three parameters are sent as strings. watchTime is divided by 1000 with integer
        // division, so 65,999 becomes "65".
        return requestCreator.createRequest(WebApi.createUrl("/v109/commit/tv_point_random")).
                post().setFormat("json").addParameter("tv_point_id", id + "").addParameter("watch_time", watchTime / 1000 + "").addParameter("end_time", endTime + "")
                .setCacheable(false).setUseNewApi(true).observe(BaseHttpResponse.class).subscribeOn(RxCompatTransformers.<BaseHttpResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<ReserveCommitResponse> commitReserve(String id) {
        // The id is sent as tv_id with caching off.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tv/reserve/create")).
                post().addParameter("tv_id", id).setCacheable(false).setUseNewApi(true).setFormat("json").observe(ReserveCommitResponse.class).subscribeOn(RxCompatTransformers.<ReserveCommitResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<ReserveInfoResponse> getReserveInfo() {
        // POST with no parameters, and the transformed response is returned as is.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tv/reserve/info")).
                post().setCacheable(false).setUseNewApi(true).setFormat("json").observe(ReserveInfoResponse.class)
                .subscribeOn(RxCompatTransformers.<ReserveInfoResponse>defaultScheduler()).compose(responseTransformer());
    }

    @Override
    public Observable<BootResourceResponse> getBootResource() {
        // No responseTransformer is applied, so subscribers get the raw BootResourceResponse.
        return requestCreator.createRequest(WebApi.createUrl("/v114/file/get_start_resource")).get().setCacheable(false).setUseNewApi(true).observe(BootResourceResponse.class)
                .subscribeOn(RxCompatTransformers.<BootResourceResponse>defaultScheduler());
    }

    /**
     * Maps the slot numbers 1 to 9 used by getAccountBg to preference keys. Any other number
     * writes nothing. The order of the cases has no effect.
     */
    private void saveVipBgUrl(String url, int type) {
        switch (type) {
            case 1:
                SpUtil.put(SpUtil.SpKey.KEY_VIP_BG_URL, url);
                break;
            case 2:
                SpUtil.put(SpUtil.SpKey.KEY_NEW_VIP_BG_URL, url);
                break;
            case 3:
                SpUtil.put(SpUtil.SpKey.KEY_ACCOUNT_VIP_BG, url);
                break;
            case 4:
                SpUtil.put(SpUtil.SpKey.KEY_ACCOUNT_RE_VIP_BG, url);
                break;
            case 5:
                SpUtil.put(SpUtil.SpKey.KEY_PLAYER_VIP_BG, url);
                break;
            case 9:
                SpUtil.put(SpUtil.SpKey.KEY_ALI_PAY_BG_URL, url);
                break;
            case 6:
                SpUtil.put(SpUtil.SpKey.KEY_OFFICIAL_ICON, url);
                break;
            case 7:
                SpUtil.put(SpUtil.SpKey.KEY_APP_LOGO, url);
                break;
            case 8:
                SpUtil.put(SpUtil.SpKey.KEY_USER_LEVEL, url);
                break;
        }
    }

    /**
     * Uses the same slot-to-key table as saveVipBgUrl, so the two switches must change together.
     * An unknown slot leaves spKey null and nothing is removed.
     */
    private void clearVipBgUrl(int type) {
        SpUtil.SpKey spKey = null;
        switch (type) {
            case 1:
                spKey = SpUtil.SpKey.KEY_VIP_BG_URL;
                break;
            case 2:
                spKey = SpUtil.SpKey.KEY_NEW_VIP_BG_URL;
                break;
            case 3:
                spKey = SpUtil.SpKey.KEY_ACCOUNT_VIP_BG;
                break;
            case 4:
                spKey = SpUtil.SpKey.KEY_ACCOUNT_RE_VIP_BG;
                break;
            case 5:
                spKey = SpUtil.SpKey.KEY_PLAYER_VIP_BG;
                break;
            case 9:
                spKey = SpUtil.SpKey.KEY_ALI_PAY_BG_URL;
                break;
            case 6:
                spKey = SpUtil.SpKey.KEY_OFFICIAL_ICON;
                break;
            case 7:
                spKey = SpUtil.SpKey.KEY_APP_LOGO;
                break;
            case 8:
                spKey = SpUtil.SpKey.KEY_USER_LEVEL;
                break;
        }

        // The key is removed only when it is present.
        if (spKey != null && SpUtil.contains(spKey)) {
            SpUtil.remove(spKey);
        }
    }


    @Override
    public Observable<VipExpireResponse> getVipExpire() {
        // GET with caching off and no responseTransformer, so the raw response is passed on.
        return requestCreator.createRequest(WebApi.createUrl("/hotel/vip/expire")).
                get().setCacheable(false).setUseNewApi(true).observe(VipExpireResponse.class).subscribeOn(RxCompatTransformers.<VipExpireResponse>defaultScheduler());
    }
}
