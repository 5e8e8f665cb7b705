/*
 * Runs the launch screen. It plays a boot video, shows an optional splash ad and a fading version
 * label, authenticates the device, and moves to MainActivity once both playback and authentication
 * allow it. onCreate either shows the agreement dialog or, when agreement was stored earlier,
 * starts initSplashFlow and the storage-permission check; agreeing leads through PermissionDialog
 * to onPermissionAgreed, which stores the agreement and starts the same flow. Authentication
 * results arrive through showAuthentication or showError, which can retry against two backup
 * domains. enterMainActivity is the only path to the main screen, and it does nothing until
 * authSucceed is true.
 */
package com.dalsaria.cinema.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.splash.AuthenticateEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.agreement.AgreementDialog;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.MainContract;
import com.dalsaria.cinema.ui.main.MainPresenter;
import com.dalsaria.cinema.ui.main.dialog.permission.PermissionDialog;
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.ad.AdDisplayAdapter;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.options.PlayerOptions;
import com.dalsaria.xlog.Logger;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Boot and main video splash page
 */

public class SplashActivity extends BaseActivity implements AgreementDialog.AgreementListener, SplashContract.View, MainContract.View {

    /**
     * Filled by getComponent().inject in onCreate, which must run before either presenter is used.
     */
    @Inject
    SplashPresenter splashPresenter;

    @Inject
    MainPresenter mainPresenter;

    GonTextView versionText;

    /**
     * Gate for enterMainActivity. It is set when authentication reports status 1, or when all
     * retries are used up.
     */
    private boolean authSucceed = false;

    private static final String BETA = "Beta";

    /**
     * Together with secondDomainRetried, tracks which backup domain retryAuthenticate tries next;
     * each domain is tried at most once per activity instance.
     */
    private boolean firstDomainRetried = false;

    private boolean secondDomainRetried = false;

    /**
     * Replaced as a whole by showNavFirst, and passed to MainActivity only when it is non-empty.
     */
    private ArrayList<NavFirstBean> navFirstList;

    /**
     * Set by prepareVideo, so it stays null until initSplashFlow has run; showVersionAndAnimate
     * checks for that before playing.
     */
    String videoPath;

    private CVideoView videoView;

    AgreementDialog agreementDialog;

    /**
     * File names in the app files directory for the remotely configured boot video and background
     * image.
     */
    public static String bootVideoFileName = "remote_config_boot_video.mp4";
    public static String bootImageFileName = "remote_config_boot_pic.jpg";

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Time of the last back press on the agreement dialog, used for the two-press exit check.
     */
    private long lastBackPressTime = 0;

    /**
     * Lets requestStoragePermission show the splash ad only for the first permission result.
     */
    private boolean storagePermissionRequested;

    public static void launch(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    public String getCacheDirPath() {
        return null;
    }

    @Override
    public void showVipExpire(VipExpire vipExpire) {

    }

    @Override
    public void showExitInfo(MainExitEntity entity) {

    }

    @Override
    public void showOpenRecommend(OpenRecommendEntity tSingle) {

    }

    @Override
    public void showReserveInfo(ReserveInfoResponse response) {

    }

    @Override
    public void showHomeMessage(MainHomeMessageResponse mainHomeMessageResponse) {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showAccountInfo() {

    }

    @Override
    public void showWebUrls(WebUrlResponse response) {
        // The service URL is saved to preferences and, if the agreement dialog exists, also passed
        // to it.
        serviceUrl = response.getUrlEntity().getService();
        SpUtil.putString(SpUtil.SpKey.KEY_SERVICES, serviceUrl);
        if (agreementDialog != null) {
            agreementDialog.setServiceUrl(serviceUrl);
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showNavFirst(List<NavFirstBean> entity) {
        if (navFirstList == null) {
            navFirstList = new ArrayList<>();
        }
        // Clearing before adding means a null list, as sent after a load error, leaves
        // navFirstList empty rather than stale.
        navFirstList.clear();
        if (entity != null) {
            navFirstList.addAll(entity);
        }
    }

    @Override
    public void showAuthentication(AuthenticateEntity signature1) {
        Logger.debug(TAG, "onNextCompat: " + signature1.toString());
        // Only errno "0" carries a status to read; any other code is handled like a network
        // failure and retried.
        if ("0".equals(signature1.getErrno())) {
            // Statuses 0 and 2 only show a toast and leave authSucceed false, so the app stays on
            // this screen; status 1 unlocks navigation; any other value does nothing.
            switch (Integer.parseInt(signature1.getData().getAuthStatus())) {
                case 0: {
                    showToast2("当前设备牌照认证失败，请联系010-55501234");
                }
                break;
                case 1: {
                    authSucceed = true;
                    Log.d(TAG, "onAuthResult, authSuecceed ");
                    // Navigation waits for the video. It happens here only if there is no video
                    // view or playback has completed or failed; otherwise the video listener's
                    // onCompleted or onError calls enterMainActivity later.
                    if (videoView == null || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_COMPLETED || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                        // 跳转到主界面.
                        enterMainActivity();
                    }
                }
                break;
                case 2: {
                    showToast2("已禁用");
                }
                break;
            }
        } else {
            retryAuthenticate();
        }
    }

    @Override
    public void showError(RxCompatException e) {
        Log.d(TAG, "onErrorCompat: " + e.toString());
        // Request errors go through the same retry chain as non-zero errno responses.
        retryAuthenticate();
    }

    /**
     * 鉴权失败 进行重试
     */
    private void retryAuthenticate() {
        // Each failure moves one step: the first call tries the second domain, the next call tries
        // the third, and the call after that gives up. Counting the initial request in
        // initSplashFlow, the device is authenticated at most three times.
        if (!firstDomainRetried) {
            Logger.debug(TAG, "retryAuth: http://deviceott2.api.mgtv.com");
            splashPresenter.authenticate("http://deviceott2.api.mgtv.com", "HLSP", AppContext.getInstance().getAppInfo().getVersionName(), "", "");
            firstDomainRetried = true;
            showToast2("网络状态不佳.尝试重新请求！");
        } else if (!secondDomainRetried) {
            Logger.debug(TAG, "retryAuth: http://deviceott3.api.mgtv.com");
            splashPresenter.authenticate("http://deviceott3.api.mgtv.com", "HLSP", AppContext.getInstance().getAppInfo().getVersionName(), "", "");
            secondDomainRetried = true;
            showToast2("网络状态不佳.尝试重新请求！");
        } else {
            // After both retries fail, authSucceed is set anyway so the main screen can still be
            // reached: now if playback is finished, otherwise when the video ends or errors.
            authSucceed = true;
            Logger.debug(TAG, "give up retryAuth: ");
            if (videoView == null || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_COMPLETED || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_ERROR) {
                enterMainActivity();
            } else {
                showToast2("网络请求失败,请退出重试~");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-empty stored URL signals that a remote boot background exists. The decoded file
        // from the app files directory then becomes the window background before the layout is
        // inflated.
        String remoteConfigBootImgUrl = SpUtil.getString(SpUtil.SpKey.KEY_BOOT_BACKGROUND, "");
        Log.d(TAG, "onCreate: remoteConfigBootImgUrl = " + remoteConfigBootImgUrl);
        if (!FormatUtil.isEmpty(remoteConfigBootImgUrl)) {
            Bitmap bitmap = BitmapFactory.decodeFile(getApplicationContext().getFilesDir().toString() + File.separator +
                    bootImageFileName);
            getWindow().getDecorView().setBackground(new BitmapDrawable(bitmap));
        }
        // Injection must come before attachView and before every presenter call below.
        getComponent().inject(this);
        splashPresenter.attachView(this);
        setContentView(R.layout.activity_splash);
        versionText = (GonTextView) findViewById(R.id.activity_splash_version_tv);
        videoView = (CVideoView) findViewById(R.id.vv);
        boolean isAgreement = SpUtil.getBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false);
        // Web URLs are requested whether or not the agreement was accepted, so the dialog can
        // receive the service URL through showWebUrls.
        mainPresenter.requestWebUrls();
        // requestStoragePermission, and with it the splash ad, is reached here only when the
        // agreement was already stored. First-time users start the flow from onPermissionAgreed.
        if (!isAgreement) {
            showAgreement();
        } else {
            initSplashFlow();
            requestStoragePermission();
        }
    }

    private void initSplashFlow() {
        // Loads the navigation list and sends the first authentication request; the results come
        // back through showNavFirst and showAuthentication.
        splashPresenter.start();
        splashPresenter.authenticate("http://deviceott.api.mgtv.com", "HLSP", AppContext.getInstance().getAppInfo().getVersionName(), "", "");
        // On these two channels the player is set up to use the system player before the video is
        // prepared.
        if (ChannelUtil.isLetvChannel() || ChannelUtil.isAliChannel()) {
            HqPlayerManager.getInstance().init(new PlayerOptions.Builder().setPlayerTypes(HqPlayerType.SYSTEM_PLAYER).build());
        }
        // prepareVideo must set videoPath and copy the file before playSplashVideo starts
        // playback.
        prepareVideo();
        playSplashVideo();
        mainPresenter.requestBackNoticeAndIcons();
    }

    /**
     * Try to request the storage permission, but basically within 48Hours this will not be requested again.
     */
    private void requestStoragePermission() {
        // The permission state decides when the splash ad appears: immediately if the permission
        // is granted, otherwise after the system prompt.
        RxPermissions rxPermissions = new RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            showSplashAd();
        } else {
            // A denial recorded within the last 48 hours (1000*60*60*48 = 172,800,000 ms) skips
            // the prompt and goes straight to the ad; an older denial prompts again.
            if (SpUtil.getBoolean(SpUtil.SpKey.KEY_PERMISSION_STORAGE, false) && System.currentTimeMillis() - SpUtil.getLong(SpUtil.SpKey.KEY_PERMISSION_STORAGE_REJECT_TIME, 0L) <= 1000 * 60 * 60 * 48) {
                showSplashAd();
                return;
            }
            rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe((Consumer<Permission>) permission -> {
                // A denial stores the flag and the current time, so the next 48 hours skip the
                // prompt.
                if (!permission.granted) {
                    SpUtil.putBoolean(SpUtil.SpKey.KEY_PERMISSION_STORAGE, true);
                    SpUtil.putLong(SpUtil.SpKey.KEY_PERMISSION_STORAGE_REJECT_TIME, System.currentTimeMillis());
                }
                // Only the first result shows the ad; any later emission goes straight to the
                // version label.
                if (!storagePermissionRequested) {
                    storagePermissionRequested = true;
                    showSplashAd();
                } else {
                    showVersionAndAnimate();
                }
            });
        }
    }

    private void showSplashAd() {
        IAdContainer bootAdContainer = DalsariaAdManager.getInstance().createSplashAdContainer(this);
        // With no ad container the label and video start at once; otherwise they start when the ad
        // reports that it is done.
        if (bootAdContainer == null) {
            showVersionAndAnimate();
            return;
        }
        bootAdContainer.setOnAdDisplayListener(new AdDisplayAdapter() {
            @Override
            public void onAdDone() {
                //开片展示完毕或者没有内容。
                showVersionAndAnimate();
            }

            @Override
            public void onFetch() {
            }
        });
        bootAdContainer.open();
    }

    private void showVersionAndAnimate() {
        try {
            versionText.setVisibility(View.VISIBLE);
            Logger.info(TAG, "onCreate: isTV = " + DeviceUtil.isTv(this));
            // videoPath is still null if this is reached before initSplashFlow, as from
            // onPermissionAgreed, so playback is skipped then.
            if (videoView != null && videoPath != null) {
                videoView.play(videoPath);
            }
            String versionName = AppContext.getInstance().getAppInfo().getVersionName();
            //替换Beta为中文：测试版
            if (versionName.contains(BETA)) {
                versionName = versionName.replace(BETA, getResources().getString(R.string.app_version_name_beta));
            }
            versionText.setText(String.format("v%s", versionName));
            // Fades the label from transparent to opaque over 3000 ms.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(versionText, "alpha", 0, 1);
            objectAnimator.setDuration(3000);
            objectAnimator.start();
        } catch (Exception e) {
            // Any failure here abandons the splash and tries to go to the main screen, which still
            // requires authSucceed.
            Logger.error(TAG, e);
            enterMainActivity();
        }
    }

    private void prepareVideo() {
        String remoteConfigBootVideoMd5 = SpUtil.getString(SpUtil.SpKey.KEY_BOOT_VIDEO_MD5, "");
        // When a remote video MD5 is stored, the same file name serves as both asset and
        // destination, so a file already in the files directory is used as is. Otherwise the
        // bundled asset under video/ is copied once into the files directory.
        String assetPath = (!FormatUtil.isEmpty(remoteConfigBootVideoMd5)) ? bootVideoFileName : "video/splash_video_mgtv.mp4";
        videoPath = getApplicationContext().getFilesDir().toString() + File.separator +
                ((!FormatUtil.isEmpty(remoteConfigBootVideoMd5)) ? bootVideoFileName : "splash_video_mgtv.mp4");

        Logger.debug(TAG, "path:" + videoPath);
        try {
            // A copy failure is only printed, which leaves videoPath pointing at a file that may
            // not exist.
            copyAssetIfAbsent(assetPath, videoPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void playSplashVideo() {
        try {
            // Without a video view there is nothing to wait for, so navigation depends only on
            // authentication.
            if (videoView == null) {
                enterMainActivity();
                return;
            }
            videoView.setOnXVideoViewListener(new CVideoView.XVideoViewListener() {
                @Override
                public void onPlaying() {
                    // Before the agreement is stored, the video is held paused behind the dialog;
                    // once it is stored, playing dismisses any dialog still showing.
                    if (!SpUtil.getBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, false)) {
                        videoView.pause();
                    } else {
                        if (agreementDialog != null && agreementDialog.isShowing()) {
                            agreementDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onReady() {

                }

                @Override
                public void onPrepared() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSeekStarted() {

                }

                @Override
                public void onError(Throwable error) {
                    // A playback error is handled like completion, so navigation does not wait on
                    // the video.
                    if (agreementDialog != null && agreementDialog.isShowing()) {
                        agreementDialog.dismiss();
                    }
                    enterMainActivity();
                }

                @Override
                public void onCompleted() {
                    enterMainActivity();
                }

                @Override
                public void onPaused() {
                }
            });
            videoView.play(videoPath);
        } catch (Exception e) {
            Logger.error(TAG, e);
            enterMainActivity();
        }
    }


    /**
     * Copies an asset to savedPath only if nothing exists there. It returns true both when the
     * file already existed and after a successful copy, and throws IOException otherwise.
     */
    public static boolean copyAssetIfAbsent(String assetPath, String savedPath) throws IOException {
        File file = new File(savedPath);
        if (file.exists()) {
            return true;
        }

        // Opened before the try, so a missing asset throws before any destination file is created.
        InputStream inputStream = DBCinemaApplication.instance.getAssets().open(assetPath);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(new File(savedPath));
            byte[] buffer = new byte[1024];
            int byteCount = 0;
            while ((byteCount = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            // Removes the partial destination so a later call retries the copy instead of finding
            // a truncated file.
            file.delete();
            throw e;
        } finally {
            // The nested finally closes the output stream even if closing the input throws.
            try {
                inputStream.close();
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        if (videoView != null) {
            videoView.release();
        }
        DBCinemaApplication.instance.initPlayer(false);
        super.onDestroy();
    }

    /**
     * 跳转用户界面
     */
    private void enterMainActivity() {
        // Called after the auth result, video completion or error, and failures; this check makes
        // every one of them wait until authentication has succeeded or been given up.
        if (!authSucceed) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        if (!CollectionUtil.isEmpty(navFirstList)) {
            intent.putParcelableArrayListExtra("list", navFirstList);
        }
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK; this activity
        // then finishes.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DBCinemaApplication.instance.startActivity(intent);
        finish();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes its key-up event on this screen.
        return KeyCodeUtil.isBackKey(keyCode);
    }

    String serviceUrl;

    private void showAgreement() {
        // The dialog is built once and reused on later calls.
        if (agreementDialog == null) {
            agreementDialog = new AgreementDialog(this);
            agreementDialog.setListener(this);
            agreementDialog.setOnKeyListener(this::onAgreementKey);
        }
        agreementDialog.show();
    }

    private boolean onAgreementKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (KeyCodeUtil.isBackKey(keyCode) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Two back pressed within 2s will lead exiting.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                onExit();
            }
            // Only back key-down events are consumed; other keys and actions fall through to the
            // dialog.
            return true;
        }
        return false;
    }

    @Override
    public void onExit() {
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        finish();
    }

    @Override
    public void onAgree() {
        // The agreement is not stored here; that happens only after the permission dialog
        // confirms, in onPermissionAgreed.
        if (agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.dismiss();
        }
        showPermissionDialog();
    }

    private void showPermissionDialog() {
        new PermissionDialog(SplashActivity.this, () -> onPermissionAgreed()).show();
    }

    private void onPermissionAgreed() {
        // Storing this first lets onPlaying dismiss the dialog instead of pausing the video.
        SpUtil.putBoolean(SpUtil.SpKey.KEY_AGREE_BOOLEAN, true);
        DBCinemaApplication application = DBCinemaApplication.instance;
        // Runs the application's deferred initialisation only while it reports that it is still
        // pending.
        if (application.agreementPending) {
            application.initAfterAgreement();
        }
        // Called before initSplashFlow, so videoPath is still null on first agreement and playback
        // starts from playSplashVideo instead.
        showVersionAndAnimate();
        initSplashFlow();
    }
}
