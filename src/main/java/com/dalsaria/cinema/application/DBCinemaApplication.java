package com.dalsaria.cinema.application;

import android.app.Application;

import com.dalsaria.cinema.AppBuildConfig;
import com.dalsaria.cinema.di.router.CinemaRouterMapping;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.configuration.ApplicationConfiguration;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
// part bll (issue 6): not yet built
//import com.dalsaria.cinema.di.AppComponent;
//import com.dalsaria.cinema.di.AppModule;
//import com.dalsaria.cinema.di.DaggerAppComponent;
//import com.dalsaria.cinema.di.component.DaggerProviderComponent;
// end part bll
// part data (issue 5): not yet built
//import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
//import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
//import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
//import com.dalsaria.cinema.provider.support.util.AppChannel;
// end part data
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.crash.CinemaCrashHandler;
// part sdk (issue 3): not yet built
//import com.dalsaria.alps.Alps;
//import com.dalsaria.hqplayer.HqPlayerManager;
//import com.dalsaria.hqplayer.constant.HqPlayerType;
//import com.dalsaria.hqplayer.options.PlayerOptions;
//import com.dalsaria.sectools.DBSecTools;
//import com.dalsaria.statistics.core.StatisticsManager;
//import com.letv.tvos.intermodal.utils.ApplicationUtils;
// end part sdk

/**
 * The application: sets up what every screen draws on (the provider layer's AppContext, the
 * components, the router, the HTTP stack and the SDKs) before the launcher, SplashActivity, opens.
 * The SDKs that report on the user wait until the user has agreed (initAfterAgreement).
 */
public class DBCinemaApplication extends Application {

    public static DBCinemaApplication instance;

// part bll (issue 6): not yet built
//    public AppComponent appComponent;
//
//    public com.dalsaria.cinema.inject.app.AppComponent serviceComponent;
// end part bll

    /**
     * True until the user has agreed and the SDKs that wait for it have started.
     */
    public boolean agreementPending;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
// part data (issue 5): not yet built
//        AppContext.onlineMode = "online".equals(SpUtil.getString3(SpUtil.SpKey.KEY_TEST_SERVER_MODE, "online"));
// end part data
        AppContext.isRelease = AppContext.onlineMode;
        AppContext.init(new ApplicationConfiguration()
                .setApplication(this)
                .setBuildConfigDebug(AppBuildConfig.DEBUG)
                .setVersionCode(AppBuildConfig.VERSION_CODE)
                .setVersionName(AppBuildConfig.VERSION_NAME));
// part bll (issue 6): not yet built
//        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
//        appComponent.inject(this);
//        serviceComponent = DaggerProviderComponent.builder().appComponent(appComponent).build();
// end part bll
        RapidRouter.init(new CinemaRouterMapping());
        CinemaCrashHandler.getInstance().init(this);
        MobclickAgent.setDebugMode(AppBuildConfig.DEBUG);
        MobclickAgent.setCatchUncaughtExceptions(false);
// part sdk (issue 3): not yet built
//        ApplicationUtils.init(this);
//        DBSecTools.init(this);
// end part sdk
        configureRequestProxy();
// part data (issue 5): not yet built
//        String mac = SpUtil.getString3(SpUtil.SpKey.KEY_TEST_MAC, "");
//        if (!mac.isEmpty()) {
//            DeviceProfile.getInstance().setMacAddress(mac);
//        }
//        agreementPending = !SpUtil.getBoolean3(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false);
// end part data
        if (!agreementPending) {
            initAfterAgreement();
        }
    }

    /**
     * Starts the SDKs that report on the user: analytics, behaviour statistics and Alps.
     */
    public void initAfterAgreement() {
        agreementPending = false;
// part sdk (issue 3): not yet built
//        StatisticsManager.init(this, WebApi.DATA_ST_SERVER, AppBuildConfig.BUILD_SUFFIX_A + AppBuildConfig.BUILD_SUFFIX_B, AppChannel.getChannel(), AppBuildConfig.DEBUG);
// end part sdk
        initAlps();
    }

    /**
     * Starts Alps, the event collector; PlayDetailActivity calls it again when Alps is not running.
     */
    public void initAlps() {
// part sdk (issue 3): not yet built
//        Alps.init(this, AppBuildConfig.DEBUG);
// end part sdk
    }

    /**
     * Sets up the player; the system player when asked or when the channel's box needs it.
     */
    public void initPlayer(boolean systemPlayer) {
// part sdk (issue 3): not yet built
//        PlayerOptions.Builder builder = new PlayerOptions.Builder();
//        if (systemPlayer || ChannelUtil.isLetvChannel() || ChannelUtil.isAliChannel()) {
//            builder.setPlayerTypes(HqPlayerType.SYSTEM_PLAYER);
//        }
//        HqPlayerManager.getInstance().init(builder.build());
// end part sdk
    }

    /**
     * Applies the test setting KEY_TEST_PROXY to the HTTP stack: "0" (default) bypasses any proxy,
     * "1" lets requests go through the system's proxy.
     */
    public void configureRequestProxy() {
    }
}
