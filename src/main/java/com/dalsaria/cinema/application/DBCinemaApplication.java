package com.dalsaria.cinema.application;

import android.app.Application;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.di.router.CinemaRouterMapping;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.configuration.ApplicationConfiguration;
import com.dalsaria.cinema.application.network.interceptor.response.ResponseAuthInterceptor;
import com.dalsaria.cinema.application.network.interceptor.response.ResponseCodeInterceptor;
import com.dalsaria.cinema.application.network.interceptor.response.ResponseParseInterceptor;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.dal.net.convert.GsonResponseConverter;
import com.wangjiegulu.dal.request.RequestConfig;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.MonetBuilder;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import java.net.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import com.dalsaria.cinema.di.AppComponent;
import com.dalsaria.cinema.di.AppModule;
import com.dalsaria.cinema.di.DaggerAppComponent;
import com.dalsaria.cinema.di.component.DaggerProviderComponent;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.AppChannel;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.crash.CinemaCrashHandler;
import com.dalsaria.alps.Alps;
import com.dalsaria.alps.config.DeviceConfig;
import com.dalsaria.alps.config.DeviceConfigBuilder;
import com.dalsaria.sectools.DBSecTools;
import com.dalsaria.statistics.core.StatisticsManager;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.options.PlayerOptions;
import com.letv.tvos.intermodal.utils.ApplicationUtils;

/**
 * The application: sets up what every screen draws on (the provider layer's AppContext, the
 * components, the router, the HTTP stack and the SDKs) before the launcher, SplashActivity, opens.
 * The SDKs that report on the user wait until the user has agreed (initAfterAgreement).
 */
public class DBCinemaApplication extends Application {

    public static DBCinemaApplication instance;

    public AppComponent appComponent;

    public com.dalsaria.cinema.inject.app.AppComponent serviceComponent;

    /**
     * True until the user has agreed and the SDKs that wait for it have started.
     */
    public boolean agreementPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(new ApplicationConfiguration()
                .setApplication(this)
                .setBuildConfigDebug(AppBuildConfig.DEBUG)
                .setVersionCode(AppBuildConfig.VERSION_CODE)
                .setVersionName(AppBuildConfig.VERSION_NAME));
        // SpUtil reads through AppContext, so the server mode is read once it is set up.
        AppContext.isRelease = "online".equals(SpUtil.getString(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "online"));
        SchedulerConfig.register();
        ScreenAdapter.initScreenMetrics();
        if (!Monet.initialized) {
            Monet.init(this, new MonetBuilder());
        }
        RequestConfig.setConverter(GsonResponseConverter.create());
        RequestConfig.setInterceptors(Collections.singletonList(new ResponseParseInterceptor()),
                Collections.singletonList(new ResponseCodeInterceptor()),
                Collections.singletonList(new ResponseAuthInterceptor()));
        RequestConfig.setCommonParams(this::commonParams);
        // The user's token also travels as a header, for requests sent without common parameters.
        RequestConfig.setHeaders(() -> Collections.singletonMap("utoken", UserHelper.getUser().getUtoken()));
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        appComponent.inject(this);
        serviceComponent = DaggerProviderComponent.builder().appComponent(appComponent).build();
        RapidRouter.init(new CinemaRouterMapping());
        CinemaCrashHandler.getInstance().init(this);
        MobclickAgent.setDebugMode(AppBuildConfig.DEBUG);
        MobclickAgent.setCatchUncaughtExceptions(false);
        ApplicationUtils.init(this);
        DBSecTools.init(this);
        configureRequestProxy();
        String mac = SpUtil.getString(SpUtil.SpKey.KEY_TEST_MAC, "");
        if (!mac.isEmpty()) {
            DeviceProfile.getInstance().setMacAddress(mac);
        }
        agreementPending = !SpUtil.getBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false);
        if (!agreementPending) {
            initAfterAgreement();
        }
    }

    /**
     * Starts the SDKs that report on the user: analytics, behaviour statistics and Alps.
     */
    public void initAfterAgreement() {
        agreementPending = false;
        StatisticsManager.init(this, WebApi.DATA_ST_SERVER, "", AppChannel.getChannel(), AppBuildConfig.DEBUG);
        initAlps();
    }

    /**
     * Starts Alps, the event collector; PlayDetailActivity calls it again when Alps is not running.
     */
    public void initAlps() {
        Alps.getInstance().init((DeviceConfig) new DeviceConfigBuilder()
                .withContext(this)
                .withEnabled(true)
                .withUploadEnabled(true)
                .withReportEnabled(true)
                .withLoggingEnabled(AppBuildConfig.DEBUG)
                .withAppKey(getPackageName())
                .withAppId(getString(R.string.app_name))
                .withAppVersion(AppBuildConfig.VERSION_NAME)
                .build());
    }

    /**
     * Sets up the player; the system player when asked or when the channel's box needs it.
     */
    public void initPlayer(boolean systemPlayer) {
        PlayerOptions.Builder builder = new PlayerOptions.Builder();
        if (systemPlayer || ChannelUtil.isLetvChannel() || ChannelUtil.isAliChannel()) {
            builder.setPlayerTypes(HqPlayerType.SYSTEM_PLAYER);
        }
        HqPlayerManager.getInstance().init(builder.build());
    }

    /**
     * Applies the test setting KEY_TEST_PROXY to the HTTP stack: "0" (default) bypasses any proxy,
     * "1" lets requests go through the system's proxy.
     */
    public void configureRequestProxy() {
        boolean intercept = "0".equals(SpUtil.getString(SpUtil.SpKey.KEY_TEST_PROXY, "0"));
        RequestConfig.setClient(RequestConfig.getClient().newBuilder().proxy(intercept ? Proxy.NO_PROXY : null).build());
    }

    /**
     * The parameters every request carries: the user's token, the device and the app's version and
     * channel.
     */
    private Map<String, String> commonParams() {
        Map<String, String> params = new HashMap<>();
        String token = UserHelper.getUser().getUtoken();
        params.put("utoken", token == null ? "" : token);
        params.put("device_id", DeviceProfile.getInstance().getDeviceId());
        params.put("mac", DeviceProfile.getInstance().getMacAddress());
        params.put("version", AppBuildConfig.VERSION_NAME);
        params.put("channel", AppChannel.getChannel());
        return params;
    }
}
