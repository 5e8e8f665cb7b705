package com.dalsaria.cinema.ui.play;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.bll.rxevents.IdTitleEvent;
import com.dalsaria.cinema.provider.bll.rxevents.MarkerEvent;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PaySuccessEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PlayDetailMenuEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PostHistoryInfoEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.EpisodePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.HotelPayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SinglePayResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxBusSubscription;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.service.LogCaptureService;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.NoDataView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.children.ChildrenWatchLimit;
import com.dalsaria.cinema.ui.children.forbidden.ForbiddenHintActivity;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.login.LoginContract;
import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.MainContract;
import com.dalsaria.cinema.ui.main.MainPresenter;
import com.dalsaria.cinema.ui.play.constant.Definition;
import com.dalsaria.cinema.ui.play.view2.ControlPanelActions;
import com.dalsaria.cinema.ui.play.view2.PlayerNoticeListener;
import com.dalsaria.cinema.ui.play.constant.LastDataType;
import com.dalsaria.cinema.ui.play.constant.MediaType;
import com.dalsaria.cinema.ui.play.constant.PlayerScene;
import com.dalsaria.cinema.ui.play.dialog.DramaPayDialog;
import com.dalsaria.cinema.ui.play.dialog.HotelPayDialog;
import com.dalsaria.cinema.ui.play.dialog.MovieDetailDialog;
import com.dalsaria.cinema.ui.play.dialog.PurchaseGuideDialog;
import com.dalsaria.cinema.ui.play.dialog.PurchaseWithTicketDialog;
import com.dalsaria.cinema.ui.play.dialog.SinglePayDialog;
import com.dalsaria.cinema.ui.play.recommend.view.MovieDetailRecommendView;
import com.dalsaria.cinema.ui.play.third.PlayerReceiverPresenter;
import com.dalsaria.cinema.ui.play.third.receiver.PlayerContract;
import com.dalsaria.cinema.ui.play.view.CinemaVideoView;
import com.dalsaria.cinema.ui.play.view.MovieDetailView;
import com.dalsaria.cinema.ui.play.view.VideoTipLinearLayout;
import com.dalsaria.cinema.ui.play.view.menu.PlayMenuDialog;
import com.dalsaria.cinema.ui.video.VideoUrlContract;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.NetworkUtil;
import com.dalsaria.cinema.util.PlayerTypeUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

/**
 * Registers the activity with the router under the movie detail URI. handleIntent reads the same
 * extra names (id, isAdvance, himax, episodeIndex, source, episodeId, lookListId), and openMovie
 * reopens this route with an id and a source to switch to another title.
 */
@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "movie://detail", params = {
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "id", type = Integer.class),
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "isAdvance", type = Boolean.class),
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "himax", type = Boolean.class),
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "episodeIndex", type = Integer.class),
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "source"),
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "episodeId", type = Integer.class),
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "lookListId", type = Integer.class)})
public class PlayDetailActivity extends BaseActivity
        implements LoginContract.View,
        MainContract.View,
        ControlPanelActions,
        PlayerNoticeListener,
        PlayDetailContract.PlayDetailDataView,
        PurchaseGuideDialog.PurchaseGuideListener,
        PlayerContract.PlayerPresenter,
        CinemaVideoView.VideoViewListener,
        VideoUrlContract.View {

    static final String TAG = "PlayDetailActivity";

    private static final int defaultPageSize = 20;

    private static final int defaultMenuPageSize = 15;

    // Presenters are injected in onCreate and attached with this activity as their view.
    // detailPresenter carries the detail, payment, recommendation, history, menu, seek and
    // play-toggle requests that the key and player callbacks below make.
    @Inject
    PlayDetailPresenter detailPresenter;
    @Inject
    VideoUrlPresenter videoUrlPresenter;
    @Inject
    LoginPresenter loginPresenter;
    @Inject
    MainPresenter mainPresenter;
    // Used only in the hotel channel: player state strings, messages and a position timer are
    // pushed to it. It is released in onStop, onDestroy and reportPlayerCompleted.
    @Inject
    PlayerReceiverPresenter receiverPresenter;
    @BindView(R.id.header_rl)
    CRelativeLayout headerRl;
    @BindView(R.id.activity_play_detail_title_rl)
    CRelativeLayout titleRl;
    @BindView(R.id.activity_play_detail_title_tv)
    TextView titleTv;
    @BindView(R.id.menu_test_watch_rl)
    View menuTestWatchRl;
    @BindView(R.id.menu_test_watch_tv)
    TextView menuTestWatchTv;
    @BindView(R.id.menu_vip_rl)
    VideoTipLinearLayout menuVipRl;
    // The purchase button's text doubles as its state. applyPlayPermission sets one of the login,
    // buy or open-member strings, and onClick decides what a click does by comparing the current
    // text against those same string resources.
    @BindView(R.id.menu_test_watch_ctv)
    CTextView purchaseTv;
    @BindView(R.id.activity_play_detail_vv)
    CinemaVideoView videoView;
    @BindView(R.id.mac_login_error_container)
    CRelativeLayout macLoginErrorContainer;
    @BindView(R.id.activity_left_top_logo)
    DBImageView leftTopLogo;
    // The detail overlay. While isShowing returns true, onKeyDown sends keys to the overlay branch
    // instead of the full-screen playback controls.
    @BindView(R.id.activity_play_detail_movie_detail)
    MovieDetailView movieDetailView;
    /**
     * 当前播放剧集索引
     */
    int episodeIndex;
    /**
     * 电视剧的剧集ID
     */
    int episodeId;
    // Only forwarded to the open-detail report in showTvInfo.
    int lookListId;
    /**
     * 是否由第三方调起
     */
    private boolean isThirdPartyLaunch = false;
    MovieDetailDialog commonDialog;
    /**
     * 是否是预告片
     */
    boolean isAdvance;
    // Set to the current time when play info arrives and when the favorite state toggles.
    long lastUpdateTime;
    /**
     * 跳转来源
     */
    String source;
    // Set from the detail response (type 1 is a TV show, anything else a movie). It stays null
    // until showPlayDetail runs, so every TV_SHOW or MOVIE comparison made before then is false.
    MediaType mediaType;
    PlayDetailResponse detailResponse;
    // Key of the URL entry chosen by getPlayUrl, replaced by onDefinitionSwitched; set to empty
    // there when there is no URL list or no label.
    private String encryptionKey;
    // Resume position in milliseconds. In clip mode updatePlaybackPosition stores it as an
    // absolute position (view position plus the clip's point start). A value of 0 means no resume
    // seek on the next prepare.
    long lastPlayPosition;
    // Start position in milliseconds chosen by initPlayInfo (the last watch point or the end of
    // the opening). onVideoPrepared consumes it on the first prepare and sets it back to 0.
    private int startOffset;
    // Tells onVideoPrepared which toast goes with the start seek (resume, highlight or opening
    // skipped); cleared once used.
    LastDataType lastDataType;
    // True only after the user paused with the play/pause action. It keeps onResume and
    // startPlayerWithUrl from restarting playback, unlike pauses made for dialogs through
    // pausePlayback, which leave it alone.
    boolean isKeyPaused;
    // The skip opening/ending setting delivered to onSkipSetting; it drives the start offset, the
    // skip markers, the skip control and the menu.
    boolean isSkipping;
    String pendingTitle;
    List<RecommendNextResponse.RecommendNexMovie> recommendList;
    int movieId;
    String movieTitle;
    // Milliseconds since childWatchStartTime, compared against the children-mode limit in
    // onProgressUpdate.
    long watchDuration;
    RxBusSubscription<IdTitleEvent> playerEventSub;
    RxBusSubscription<PlayDetailMenuEvent> playMenuSub;
    RxBusSubscription<PostHistoryInfoEvent> recEventSub;
    RxEventSubscriber<MenuDialogCommendEvent> commendEventSub;
    RxBusSubscription<PaySuccessEvent> paySuccessSub;
    RxBusSubscription<UserLoginStatusEvent> loginStatusSub;
    RxBusSubscription<MarkerEvent> vipEventSub;
    // 单集付费,单片付费共用
    SinglePayResponse singlePayData;
    // Last position read for the remote receiver, in int milliseconds; -1 until getRemotePosition
    // first reads the player.
    int savedPosition = -1;
    private HotelPayResponse hotelPayData;
    // Latest play info. onVideoCompleted, onVideoSkipCompleted, onVideoTestWatchCompleted and
    // updateHighlight dereference it without a null check, so they rely on play info having
    // arrived before the player reports events.
    VideoPositiveResponse playInfo;
    // Stays true after a trial ends; onResume then resets to the detail overlay unless power has
    // become 1. testWatchCompleted, by contrast, only guards against handling one trial end twice
    // and is cleared on each prepare.
    boolean testWatchFinished = false;
    /**
     * 快进快退步长，毫秒
     */
    int seekStep = 10000;
    private String ipAddress;
    private String phoneNumber;
    private String extraMessage;
    // Start of the current children-mode watch window. It is -1 until the first play info arrives,
    // and is restarted when the limit trips or when ForbiddenHintActivity returns OK.
    private long childWatchStartTime = -1L;
    // Set when ForbiddenHintActivity returns a temporary unlock; while true, onVideoPlaying does
    // not redirect during the forbidden period. onProgressUpdate clears it when the watch duration
    // limit trips.
    private boolean unlockGranted = false;
    // Selects the 4K default in handleIntent and getPlayUrl, and is sent along with every play
    // info request.
    private boolean isHimaxEnabled;
    boolean hasVideoSize;
    long playTimeTotal;
    long playStartTime;
    long lastPauseTime;
    // Ordinal of PlayerScene from the third-party launch extra, defaulting to PAY_FOR_YEAR. It
    // decides header and title visibility, the view's payment mode, and whether Menu and Down are
    // blocked.
    private int paymentMode;
    // Ordinal of Definition requested by a third-party launch; getPlayUrl applies it only when the
    // URL list offers that label.
    int launchDefinition;
    PurchaseGuideDialog purchaseGuideDialog;
    private List<VideoPositiveResponse.VideoPositiveInfo.UrlListBean> currentUrlList;
    // Value from the play info's player config for the chosen definition, handed to
    // PlayerTypeUtil.applyPlayerType. It stays 0 when there is no config or the level matches none
    // of the four.
    private int definitionValue = 0;
    private boolean testWatchCompleted = false;
    // Wall-clock start of the current play segment, or -1 when none is running. The play_stop
    // reports send the elapsed milliseconds, or 0 when it is -1.
    long playSegmentStart = -1L;
    // Time of the last progress report; onProgressUpdate uses it to throttle reports.
    private long lastProgressTime;
    private List<RecommendBannerResponse.RecBannerBean> bannerList = new ArrayList<>();
    private SinglePayDialog singlePayDialog;
    private DramaPayDialog dramaPayDialog;
    private HotelPayDialog hotelPayDialog;
    // True means the next prepare or startPlaying performs the resume seek. onResume and
    // initPlayInfo set it, and whichever of onVideoPrepared or startPlaying runs first clears it,
    // so the seek happens once.
    private boolean firstPrepare = true;
    // Set by the Left and Right keys so that seeks started from keys are not counted as buffering
    // stalls in onVideoSeeking and onVideoSeekingEnd; cleared when the seek ends.
    private boolean isSeeking = false;
    private long seekStartTime;
    private long seekStartPosition;
    private boolean firstLaunch = true;
    // Timer and task behind the three-second auto-play. cancelTimers clears both, because a
    // cancelled java.util.Timer cannot schedule again, so scheduleAutoPlay builds a new pair each
    // time.
    private Timer resumeTimer;
    private PlaybackResumeTask resumeTask;
    // Key code of the previous key-down. A repeat of the same key grows seekStep, and releasing
    // Left or Right in full screen sets it to 0 so the next press starts again at 10 s.
    int lastKeyCode;
    // Language id delivered to onRequestLanguage. initPlayInfo turns it into languageIndex, the
    // index into the play info's language list and its URL lists.
    int languageId;
    int languageIndex;
    // True from onPause until onResume or a pay dialog's dismissal. It stops autoStartPlay, drops
    // the hint toasts and keeps showPositiveUrl from auto-starting.
    boolean isPlayPaused;
    // Set by setUrlType; 0 makes initPlayInfo read url_list, any other value url_h265.
    private int urlType;
    // Playback permission from the play info: 1 plays the full title, other values lead to trial,
    // payment or login handling. It is -1 until play info arrives, so Enter in full screen does
    // nothing before then.
    int power = -1;
    // Display mode from setDisplayMode; 1 makes getPlayUrl report a scaled 1920x1080 size instead
    // of the URL entry's own width and height.
    int displayMode;
    // When set, onResume reposts this command after a login change instead of refetching play
    // info.
    MenuDialogCommendEvent pendingCommendEvent;
    private PurchaseWithTicketDialog purchaseTicketDialog;
    // Both codes start at 3 and go into the caton report in finish. detailLoadState becomes 1 when
    // the detail loads and 0 when it comes back null; playEndState becomes 0 on normal completion,
    // 1 on Back in full screen and 2 on a player error.
    private int detailLoadState = 3;
    private int playEndState = 3;
    PlayMenuDialog playMenu;
    // Count of buffering stalls, and the '|'-separated positions of the first eleven of them; both
    // are sent in finish.
    private int bufferTimes = 0;
    private StringBuilder bufferPoints;
    // Set by a login status event or a ticket use. The next onResume refetches play info (or
    // reposts pendingCommendEvent) and clears it.
    boolean userStatusChanged;
    // When true, applyPlayPermission lets one call through as playable instead of opening the VIP
    // page for a logged-in user on paid TV content, and clears it.
    boolean skipPayPending;
    // When set, onVideoPrepared recomputes startOffset from the skip setting (the opening end, or
    // 0) before reporting the start.
    boolean firstStartPending;
    boolean isCollected;
    boolean playEnded;
    boolean showResumeToast;
    boolean nextEpisodeStarted;
    boolean isLocalPlay;
    // Number of play info refetches made after player errors; onPlayerError stops retrying once it
    // reaches 2.
    public int retryCount;

    // Ordinal of Definition in use. handleIntent starts it at 4K or 720P, then showVideoInfo,
    // getPlayUrl and initPlayInfo adjust it to what the user may use and what the URL list
    // actually offers.
    int definitionLevel = Definition.LEVEL_720P.ordinal();
    // True once showVideoInfo reports a saved level (anything but -1). It stops getPlayUrl's
    // automatic 1080P upgrade and makes startPlayerWithUrl attach regardless of the URL and
    // key-pause checks.
    boolean definitionChanged = false;
    boolean autoSwitchTo1080 = false;
    // True from onCreate until showPositiveUrl has applied play info. Apart from the no-network
    // exit, onKeyDown swallows every key while it is set, and Enter also starts log capture.
    private boolean dataLoading;
    private NoDataView noNetworkView;
    int videoWidth;
    int videoHeight;
    // lastWatchTime marks the last history upload so recordWatchHistory can send the seconds
    // watched since then; lastWatchSeconds is the current position in whole seconds.
    private long lastWatchTime;
    private int lastWatchSeconds;


    // Runs setup in a fixed order: dependencies are injected before any presenter is attached, and
    // views are bound before handleIntent, which touches them. Then one of three start paths runs:
    // an 'os' source logs in with an SMS code for the phone extra, the hotel channel logs in as
    // guest or fetches the account, and any other launch loads straight away. In the two login
    // paths the loading is taken over by the loadPlayDetail calls in hideLoading2 and
    // showAccountInfo.
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getComponent().inject(this);
        detailPresenter.attachView(this);
        videoUrlPresenter.attachView(this);
        loginPresenter.attachView(this);
        mainPresenter.attachView(this);
        receiverPresenter.attachView(this);

        setContentView(R.layout.activity_play_detail);
        ButterKnife.bind(this);
        // Blocks keys until play info has been applied in showPositiveUrl.
        dataLoading = true;
        handleIntent(getIntent());
        subscribeEvents();
        // Depends on ipAddress, which handleIntent has just read from a third-party launch.
        applyIpAddress();
        if ("os".equals(source)) {
            mainPresenter.requestWebUrls();
            mainPresenter.requestHomeMessage();
            loginPresenter.loginWithSmsCode(phoneNumber);
        } else {
            if (HotelChecker.isHotelChannel()) {
                mainPresenter.requestWebUrls();
                mainPresenter.requestHomeMessage();
                if (!UserHelper.isLogin()) {
                    loginPresenter.loginGuest();
                } else {
                    loginPresenter.fetchAccount();
                }
            } else {
                loadPlayDetail();
            }
        }
        // Marks that the play screen has been opened at least once.
        SpUtil.putInt(SpUtil.SpKey.FIRST_OPEN_PLAY, 1);
    }

    // 通过反射检查 Alps 是否已初始化，未初始化则重新初始化
    private void verifyAppInit() {
        // A failed reflective read (missing field, wrong type, null value) is treated the same as
        // not initialised, so initAlps runs in that case too.
        try {
            Field field = com.dalsaria.alps.Alps.class.getDeclaredField("initialized");
            field.setAccessible(true);
            if (!(Boolean) field.get(com.dalsaria.alps.Alps.getInstance())) {
                DBCinemaApplication.instance.initAlps();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DBCinemaApplication.instance.initAlps();
        }
    }

    private void applyIpAddress() {
        // Without a launch-supplied address the hotel channel makes sure Alps is initialised and
        // then loads the movie hall config. A supplied address is saved, and isLocalUrl later
        // matches it together with port 8321.
        if (TextUtils.isEmpty(ipAddress)) {
            if (HotelChecker.isHotelChannel()) {
                verifyAppInit();
                detailPresenter.loadMovieHallConfig();
            }
        } else {
            SpUtil.saveIpAddress(ipAddress);
        }
    }

    @Override
    public void finish() {
        // Each finish reports the title id, the buffered positions, the stall count and the two
        // state codes, so every exit path that goes through finish sends this report once per
        // call.
        StatReporter.reportVideoCaton(String.valueOf(movieId), bufferPoints.toString(), String.valueOf(bufferTimes), String.valueOf(detailLoadState), String.valueOf(playEndState));
        super.finish();
    }

    private void startRemoteConnection() {
        // Only the 'os' detail launch and the third-party launches open the remote connection.
        WanSocketManager.getInstance().connect();
    }

    public static void start(Context context, int movieId) {
        // Carries no action, so handleIntent takes its default branch and reads only 'id' and
        // 'himax' (absent here, so false).
        context.startActivity(new Intent(context, PlayDetailActivity.class).putExtra("id", movieId));
    }

    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        source = intent.getStringExtra("source");
        // Three launch kinds are told apart: the business detail action (split by the 'os'
        // source), the two third-party actions, and everything else, such as router and in-app
        // starts.
        if ("com.kanhulu.video.business.detail".equals(action)) {
            if ("os".equals(source)) {
                isLocalPlay = false;
                phoneNumber = intent.getStringExtra("phone");
                isHimaxEnabled = true;
                startRemoteConnection();
            } else {
                Uri uri = getIntent().getData();
                assert uri != null;
                isLocalPlay = true;
                isHimaxEnabled = intent.getBooleanExtra("himax", false);
            }
            movieId = intent.getIntExtra("id", 0);
        } else if ("com.kanhulu.video.business.third".equals(action) || "com.kanhulu.video.detail.third".equals(action)) {
            isThirdPartyLaunch = true;
            // View changes are posted so they run on a later pass of the main loop, after the
            // current call has returned.
            menuVipRl.post(this::hideVipMenu);
            movieId = intent.getIntExtra("tvid", 0);
            lastPlayPosition = intent.getLongExtra("position", 0L);
            launchDefinition = intent.getIntExtra("definition", Definition.LEVEL_1080P.ordinal());
            ipAddress = intent.getStringExtra("ipAddress");
            paymentMode = intent.getIntExtra("paymentMode", PlayerScene.PAY_FOR_YEAR.ordinal());
            // Third-party launches go straight to playback with the detail overlay hidden.
            if (movieDetailView.getVisibility() != View.GONE) {
                movieDetailView.setVisibility(View.GONE);
            }
            videoView.post(this::applyPaymentMode);
            // The header and title are hidden when the hotel feature is disabled for the requested
            // payment mode.
            boolean isHide = !HotelChecker.isFeatureEnabled(paymentMode);
            headerRl.post(() -> hideHeader(isHide));
            titleRl.post(() -> hideTitle(isHide));
            startRemoteConnection();
        } else {
            movieId = intent.getIntExtra("id", 0);
            isHimaxEnabled = intent.getBooleanExtra("himax", false);
        }
        // 4K for Himax launches, otherwise 720P; showVideoInfo and getPlayUrl may change it later.
        if (isHimaxEnabled) {
            definitionLevel = Definition.LEVEL_4K.ordinal();
        } else {
            definitionLevel = Definition.LEVEL_720P.ordinal();
        }
        isAdvance = intent.getBooleanExtra("isAdvance", false);
        episodeIndex = intent.getIntExtra("episodeIndex", 0);
        episodeId = intent.getIntExtra("episodeId", 0);
        lookListId = intent.getIntExtra("lookListId", 0);
        // Both times start at launch so the first pause and the first stop measure from here.
        playStartTime = System.currentTimeMillis();
        lastPauseTime = playStartTime;
        // Trailers hide the VIP menu and the next and collect controls.
        if (isAdvance) {
            menuVipRl.setVisibility(View.GONE);
            videoView.postHideNextAndCollect();
        }
        movieDetailView.setOverSeaCallback(this);
        // Episode numbers are 1-based; the default 0 leaves the overlay's own selection.
        if (episodeIndex >= 1) {
            movieDetailView.setEpisodeIndex(episodeIndex);
        }
        // Created once and kept across onNewIntent, so buffer points gather over the activity's
        // whole life.
        if (bufferPoints == null) {
            bufferPoints = new StringBuilder();
        }
    }

    private void hideVipMenu() {
        menuVipRl.setHide(true);
    }

    private void applyPaymentMode() {
        videoView.setPaymentMode(paymentMode);
    }

    private void hideHeader(boolean hide) {
        headerRl.setHidden(hide);
    }

    private void hideTitle(boolean hide) {
        titleRl.setHidden(hide);
    }

    //进行网络请求
    private void loadPlayDetail() {
        // The hotel channel asks for hotel pay data first. Of the other requests, only the detail
        // request leads on to play info: showPlayDetail asks for the skip setting and
        // onSkipSetting requests play info. This method runs at start, after login, on a new
        // intent and on a no-network retry.
        if (HotelChecker.isHotelChannel()) {
            detailPresenter.requestHotelPay(movieId, "", DeviceProfile.getInstance().getDeviceId(), "");
        }
        detailPresenter.requestUserConfig();
        detailPresenter.requestPlayDetail(movieId);
        videoUrlPresenter.loadVideoInfo();
        detailPresenter.requestRecommendNext(movieId);
        detailPresenter.requestRecommendBanner(movieId);
        detailPresenter.requestLanguage(movieId);
    }

    private void subscribeEvents() {
        // The view reports prepare, play, pause, seek, completion and trial events to the listener
        // methods below.
        videoView.setOnVideoViewListener(this);
        // Each subscription below delivers on the main thread and is unregistered in onDestroy. An
        // IdTitleEvent restarts playback from the current play info.
        playerEventSub = RxBus.getInstance().register(IdTitleEvent.class);
        playerEventSub.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(playerEventSub.new RestrictedSubscriber<IdTitleEvent>() {
                    @Override
                    public void onNextCompat(IdTitleEvent event) {
                        startPlayerWithUrl(null);
                    }
                });
        // recordWatchHistory posts these events, so history from this screen reaches
        // detailPresenter.uploadHistory through the bus.
        recEventSub = RxBus.getInstance().register(PostHistoryInfoEvent.class);
        recEventSub.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(recEventSub.new RestrictedSubscriber<PostHistoryInfoEvent>() {
                    @Override
                    public void onNextCompat(PostHistoryInfoEvent event) {
                        detailPresenter.uploadHistory(event.getTvId(), event.getTvEpisodeId(), event.getWatchTime(), event.getEndTime());
                    }
                });
        // Rebuilds the settings menu from the current play info; ignored before play info has
        // arrived.
        playMenuSub = RxBus.getInstance().register(PlayDetailMenuEvent.class);
        playMenuSub.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(playMenuSub.new RestrictedSubscriber<PlayDetailMenuEvent>() {
                    @Override
                    public void onNextCompat(PlayDetailMenuEvent event) {
                        if (playInfo != null) {
                            showMenuPanel(playInfo, definitionLevel, isSkipping);
                        }
                    }
                });
        // A marker event makes the detail presenter retry.
        vipEventSub = RxBus.getInstance().register(MarkerEvent.class);
        vipEventSub.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(vipEventSub.new RestrictedSubscriber<MarkerEvent>() {
                    @Override
                    public void onNextCompat(MarkerEvent event) {
                        detailPresenter.onRetry();
                    }
                });
        // After a successful payment, play info is fetched again so the new permission takes
        // effect.
        paySuccessSub = RxBus.getInstance().register(PaySuccessEvent.class);
        paySuccessSub.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(paySuccessSub.new RestrictedSubscriber<PaySuccessEvent>() {
                    @Override
                    public void onNextCompat(PaySuccessEvent event) {
                        requestPlayInfo();
                    }
                });
        // Only the flag is set here; the refetch happens in the next onResume.
        loginStatusSub = RxBus.getInstance().register(UserLoginStatusEvent.class);
        loginStatusSub.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(loginStatusSub.new RestrictedSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onNextCompat(UserLoginStatusEvent event) {
                        userStatusChanged = true;
                    }
                });
        // Menu commands are handled by PlayMenuCommandSubscriber, which is given this activity.
        commendEventSub = RxBus.getInstance().register(MenuDialogCommendEvent.class);
        commendEventSub.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new PlayMenuCommandSubscriber(this, commendEventSub));
    }

    final void scheduleHideLogo() {
        // Hides the CP logo five seconds after the overlay closes, and only if it is visible at
        // that moment; the no-argument Handler posts to the looper of the calling thread.
        if (leftTopLogo != null && leftTopLogo.getVisibility() == View.VISIBLE) {
            new Handler().postDelayed(this::hideLeftTopLogo, 5000L);
        }
    }

    private void hideLeftTopLogo() {
        leftTopLogo.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the receiver whenever the screen stops being visible; onDestroy releases it
        // again.
        if (receiverPresenter != null) {
            receiverPresenter.release();
        }
    }

    // Runs on every return to the foreground and also when a ticket dialog is dismissed, since
    // resumeOnPurchaseDismiss calls it directly. It clears the pause flag, refetches play info
    // after a login change, rearms the resume seek, returns to the overlay when a trial has ended
    // without full permission, records TV history, and restarts the player unless the user paused
    // it with a key.
    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume isTestComplete:" + testWatchFinished + ",mPower:" + power + " userStatusChanged=" + userStatusChanged + "  " + mediaType + "  " + episodeId + "  " + episodeIndex);
        isPlayPaused = false;
        // A pending commend event takes the place of the play info refetch, since its handler
        // requests the play info of the chosen episode.
        if (userStatusChanged) {
            if (pendingCommendEvent != null) {
                RxBus.getInstance().post(pendingCommendEvent);
            } else {
                requestPlayInfo();
            }
            userStatusChanged = false;
        }
        // The next prepare seeks to the saved position again.
        firstPrepare = true;
        DeviceUtil.obtainAudioFocus();
        // A finished trial that still has no full permission goes back to the detail overlay
        // instead of restarting.
        if (testWatchFinished && power != 1 && videoView != null) {
            resetToDetail();
        }

        if (power != 1 && mediaType == MediaType.TV_SHOW) {
            recordWatchHistory();
        }
        try {
            // getPlayUrl is called for its result but also changes definitionLevel, encryptionKey
            // and the video size; with play info but no URL list it shows a toast and schedules
            // finish, and with no play info yet it returns empty so nothing restarts. The restart
            // itself is posted so it runs after onResume returns.
            if (!FormatUtil.isEmpty(getPlayUrl()) && !isKeyPaused) {
                videoView.post(this::resetRenderAndPlay);
            }
        } catch (Exception e) {
            finish();
            Logger.e(TAG, e);
        }
    }


    private void resetRenderAndPlay() {
        // The surface view renderer is set before each restart; onDestroy and initPlayInfo set the
        // same type.
        PlayerTypeUtil.setRenderType(HqRenderType.SURFACE_VIEW);
        startPlayerWithUrl(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set before the pause so autoStartPlay and the hint toasts hold off until onResume.
        isPlayPaused = true;
        // The position is saved while still playing, so onResume and the next prepare can seek
        // back to it.
        updatePlaybackPosition();
        if (videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PAUSED) {
            videoView.pause();
        }
    }

    private void cancelTimers() {
        // Repeated calls do nothing once both fields are null.
        if (resumeTask != null) {
            resumeTask.cancel();
            resumeTask = null;
        }
        if (resumeTimer != null) {
            resumeTimer.cancel();
            resumeTimer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // The whole teardown sits in one try so that a failure in any step still reaches
        // super.onDestroy. videoView is set to null so later callbacks that check it skip the
        // player.
        PlayerTypeUtil.setRenderType(HqRenderType.SURFACE_VIEW);
        try {
            detailPresenter.onPlayerReady();
            cancelTimers();
            RxBus.getInstance().unregister(PaySuccessEvent.class, paySuccessSub);
            RxBus.getInstance().unregister(IdTitleEvent.class, playerEventSub);
            RxBus.getInstance().unregister(MenuDialogCommendEvent.class, commendEventSub);
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginStatusSub);
            RxBus.getInstance().unregister(PlayDetailMenuEvent.class, playMenuSub);
            RxBus.getInstance().unregister(MarkerEvent.class, vipEventSub);
            RxBus.getInstance().unregister(PostHistoryInfoEvent.class, recEventSub);
            videoView.pause();
            videoView.pause();
            videoView.release();
            videoView = null;
            if (receiverPresenter != null) {
                receiverPresenter.release();
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        super.onDestroy();
    }

    @Override
    public void onBeforeFinish() {
        // Releases the player and notifies the overlay and each purchase dialog through
        // onAutoPlayChanged; each target is checked for null because the dialogs exist only after
        // they were first opened.
        Logger.d(TAG, "clear");
        if (videoView != null) {
            videoView.pause();
            videoView.release();
        }
        if (movieDetailView != null) {
            movieDetailView.onAutoPlayChanged();
        }
        if (commonDialog != null) {
            commonDialog.onAutoPlayChanged();
        }
        if (singlePayDialog != null) {
            singlePayDialog.onAutoPlayChanged();
        }
        if (purchaseGuideDialog != null) {
            purchaseGuideDialog.onAutoPlayChanged();
        }
        if (purchaseTicketDialog != null) {
            purchaseTicketDialog.onAutoPlayChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.w(TAG, dataLoading + "  onKeyDown     " + movieDetailView.isShowing());
        // Seek step growth: a different key resets it to 10000 ms, and each repeat of the same key
        // adds 10%, capped at 180000 ms. Worked: 10000, 11000, 12100, 13310 and so on; after about
        // 31 repeats the cap holds.
        if (lastKeyCode != event.getKeyCode()) {
            seekStep = 10000;
        } else if (seekStep + seekStep * 0.1 > 180000.0) {
            seekStep = 180000;
        } else {
            seekStep = (int) (seekStep + seekStep * 0.1);
        }
        // With the no-network view up, any key exits; this check runs before the loading guard, so
        // a screen held on a login error can still be left.
        if (noNetworkView != null && noNetworkView.getVisibility() == View.VISIBLE) {
            reportPlayerCompleted();
            finish();
            return true;
        }
        // Updated after the exit check and before both branches, so from here on it equals the
        // current key.
        lastKeyCode = event.getKeyCode();
        if (dataLoading && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            LogCaptureService.start(this);
        }
        // 正在加载数据，屏蔽按键
        if (dataLoading) {
            return true;
        }

        // 详情页展示时的按键处理
        if (movieDetailView.isShowing()) {
            // Enter on the focused play button while the player is paused resumes playback through
            // the presenter without closing the overlay.
            if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED
                    && movieDetailView.isPlayHasFocus()) {
                detailPresenter.togglePlay();
                startPlaying();
                Logger.w(TAG, dataLoading + "  PLAYER_STATE_PAUSED   ");
                return true;
            }
            // A stored KEY_CHECK_PLAY_URL of -1 blocks the remaining overlay keys.
            if (SpUtil.getInt(SpUtil.SpKey.KEY_CHECK_PLAY_URL, 0) == -1) {
                Logger.w(TAG, dataLoading + "  KEY_CHECK_PLAY_URL   ");
                return true;
            }
            // Enter on the overlay resumes the player and stops the three-second auto-play; if the
            // play button has focus, the overlay closes and playback starts unless already
            // playing. The method then returns false, reporting the key as not consumed.
            if (lastKeyCode == KeyEvent.KEYCODE_DPAD_CENTER || lastKeyCode == KeyEvent.KEYCODE_ENTER) {
                videoView.resume();
                cancelTimers();
                if (movieDetailView.isPlayHasFocus()) {
                    if (detailResponse != null) {
                        StatiticsRelHelper.sendMainStatiticsDetailRecommendClick("full_screen", detailResponse.getData());
                    }
                    movieDetailView.close(true);
                    scheduleHideLogo();
                    if (videoView != null && videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PLAYING_SHOW
                            && videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                        startPlayerWithUrl(null);
                    }
                    startPlaying();
                }
                if (episodeIndex > 1) {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_series_play_now");
                } else {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_moive_play_now");
                }
                return false;
            }
            // Other non-back keys on the detail page are swallowed. There are two exceptions: Up
            // or Right once a menu exists, and arrows once the detail is shown and the page
            // has episodes, banners, recommendations or highlights to move through.
            if (!KeyCodeUtil.isBackKey(lastKeyCode)) {
                if (playMenu != null && (lastKeyCode == KeyEvent.KEYCODE_DPAD_UP || lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                    return false;
                }
                if (playInfo != null
                        && (!CollectionUtil.isEmpty(playInfo.getData().getTv_episode_list())
                        || !CollectionUtil.isEmpty(bannerList)
                        || !CollectionUtil.isEmpty(recommendList)
                        || !CollectionUtil.isEmpty(playInfo.getData().getHighlight_list()))
                        && movieDetailView.isDetailShown()) {
                    return !(lastKeyCode == KeyEvent.KEYCODE_DPAD_UP
                            || lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN
                            || lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT
                            || lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT);
                }
                return true;
            }
            // Back on the overlay: unless it is already closing, auto-play stops, the recommend
            // mode resets, completion is reported and the screen finishes.
            if (!movieDetailView.isClosing()) {
                cancelTimers();
                movieDetailView.onAutoPlayChanged();
                MovieDetailRecommendView.currentMode = -1;
                reportPlayerCompleted();
                finish();
                StatiticsRelHelper.clearServiceData(false);
            }
            return false;
        }
        // 全屏播放时的按键处理
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back in full screen records exit reason 1 for the caton report.
                playEndState = 1;
                // Without recommendations, or for any TV show, back also ends playback (for TV
                // shows that only records history); not when it only hides the panel, and on a
                // third-party launch only on the second press.
                boolean endsPlayback = recommendList == null || recommendList.size() == 0 || mediaType == MediaType.TV_SHOW;
                if (endsPlayback && !videoView.isControlPanelShowing() && !isThirdPartyLaunch) {
                    finishPlayback(false);
                }
                // If the control panel is up, Back only hides it. Otherwise a third-party launch
                // needs a second Back to exit, and any other launch brings the detail overlay back
                // with focus and hides the trial banner.
                try {
                    if (videoView.isControlPanelShowing()) {
                        videoView.hideBottomAndNotify();
                    } else {
                        if (isThirdPartyLaunch) {
                            // FastClickUtil decides whether this press followed the last one
                            // within 2000 ms; only then does the launch finish, otherwise the
                            // toast is shown.
                            if (!FastClickUtil.isFastClickWithin(2000L)) {
                                showToast("再按「返回键」退出播放");
                            } else {
                                if (endsPlayback) {
                                    finishPlayback(false);
                                }
                                reportPlayerCompleted();
                                finish();
                            }
                            return true;
                        }
                        movieDetailView.setEpisodes(episodeIndex);
                        // Episodes are grouped in pages of ten: episode 23 gives (23 - 1) / 10 =
                        // 2, the third page.
                        movieDetailView.selectDrama((episodeIndex - 1) / 10);
                        if (mediaType == MediaType.TV_SHOW) {
                            movieDetailView.showPlayAnimation(false, power == 1);
                        } else {
                            movieDetailView.showPlayAnimation(false, false);
                        }
                        leftTopLogo.setVisibility(View.VISIBLE);
                        movieDetailView.setVisibility(View.VISIBLE);
                        movieDetailView.requestFocus();
                        menuTestWatchRl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                    finish();
                }
                return true;
            // Enter in full screen toggles play and pause through the presenter with full
            // permission, and with power 0 acts like a click on the purchase button; with any
            // other value, such as -1 before play info, nothing happens.
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (power == 1) {
                    detailPresenter.togglePlay();
                } else if (power == 0) {
                    onClick(purchaseTv);
                }
                return true;
            // Menu and Down open the settings menu, except on a third-party pay-for-year launch,
            // and for trailers only TV shows open it. Movies get the recommendation list pushed
            // into the menu first, and the key still goes on to the base handler.
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isThirdPartyLaunch && paymentMode == PlayerScene.PAY_FOR_YEAR.ordinal()) {
                    return true;
                }
                if (videoView != null) {
                    videoView.hideBottomAndNotify();
                }
                if (playInfo != null) {
                    if (playMenu != null && recommendList != null && mediaType == MediaType.MOVIE) {
                        playMenu.setRecommendList(recommendList);
                    }
                    if (isAdvance) {
                        if (mediaType == MediaType.TV_SHOW) {
                            detailPresenter.showMenu(playMenu);
                        }
                    } else if (playMenu != null) {
                        detailPresenter.showMenu(playMenu);
                    }
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_setting");
                }
                return super.onKeyDown(keyCode, event);
            // Left and Right seek through the presenter and mark the seek as key-driven, so the
            // resulting buffering is not recorded as a stall.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                detailPresenter.seekBackward();
                isSeeking = true;
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                detailPresenter.seekForward();
                isSeeking = true;
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    private void togglePlayPause() {
        // Key-driven toggle: pausing sets isKeyPaused so onResume and startPlayerWithUrl do not
        // restart, and resuming clears it and starts a new segment time. States other than playing
        // and paused are ignored.
        switch (videoView.getPlayerState()) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                MobclickAgent.onEvent(this, "play_stop_type_1");
                isKeyPaused = true;
                videoView.pause();
                updatePlaybackPosition();
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_pause");
                break;
            case PLAYER_STATE_PAUSED:
                playSegmentStart = System.currentTimeMillis();
                isKeyPaused = false;
                videoView.resume();
                updatePlaybackPosition();
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_start_after_pause");
                break;
            default:
                break;
        }
        Logger.d(TAG, "isKeyPause:" + isKeyPaused);
    }

    final void pausePlayback() {
        // Same toggle as togglePlayPause but leaves isKeyPaused untouched; the pay dialogs use it,
        // so a pause they cause does not count as a user pause.
        switch (videoView.getPlayerState()) {
            case PLAYER_STATE_PLAYING_CLEAR:
            case PLAYER_STATE_PLAYING_SHOW:
                MobclickAgent.onEvent(this, "play_stop_type_1");
                videoView.pause();
                updatePlaybackPosition();
                break;
            case PLAYER_STATE_PAUSED:
                playSegmentStart = System.currentTimeMillis();
                videoView.resume();
                updatePlaybackPosition();
                break;
            default:
                break;
        }
        Logger.d(TAG, "isKeyPause:" + isKeyPaused);
    }

    private void finishPlayback(boolean force) {
        // A TV show ended without force only records history and keeps the player. A movie, or a
        // forced end, pauses and releases the player before recording, unless the activity is
        // already dead.
        if (mediaType == MediaType.TV_SHOW && !force) {
            recordWatchHistory();
        } else {
            if (isActivityDead(this)) {
                return;
            }
            videoView.pause();
            videoView.release();
            recordWatchHistory();
        }
    }

    /**
     * 记录观看历史
     */
    final void recordWatchHistory() {
        // Worked: with the mark 40 s ago, 40 seconds are posted and the mark moves to now. The
        // mark moves even when nothing is posted, so time spent in trials or trailers is not
        // carried into a later upload.
        updatePlaybackPosition();
        long duration = System.currentTimeMillis() - lastWatchTime;
        lastWatchTime = System.currentTimeMillis();
        // Only non-trailer movies and TV shows with full permission post history.
        if ((!isAdvance && mediaType == MediaType.MOVIE) || (mediaType == MediaType.TV_SHOW && power == 1)) {
            Logger.d(TAG, "recordHistoryTime : mTvId : " + movieId + ";uploadWatchTime : + " + duration);
            RxBus.getInstance().post(new PostHistoryInfoEvent(movieId, (int) (duration / 1000L), lastWatchSeconds, episodeId));
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Releasing Left or Right in full screen ends the key seek: the key memory and
                // step reset, and onSeekStart is called on the view for a trial or when the view
                // has no gallery URL.
                if (!movieDetailView.isShowing()) {
                    lastKeyCode = 0;
                    seekStep = 10000;
                    if (power == 0 || TextUtils.isEmpty(videoView.getGalleryUrl())) {
                        videoView.onSeekStart();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void updatePlaybackPosition() {
        if (videoView == null) {
            return;
        }
        // A zero position, as from a fresh or reset player, is ignored so it does not overwrite
        // the saved resume point.
        if (videoView.getCurrentPosition() <= 0L) {
            return;
        }
        // Worked for clip mode: view position 30000 with point start 600000 stores 630000, while
        // lastWatchSeconds takes the raw position as 30.
        if (videoView.isClipMode()) {
            lastPlayPosition = videoView.getCurrentPosition() + videoView.getPointStartTime();
        } else {
            lastPlayPosition = videoView.getCurrentPosition();
        }
        lastWatchSeconds = (int) (videoView.getCurrentPosition() / 1000L);
    }

    @Override
    public void onSeekBack() {
        videoView.rewind(seekStep);
    }

    @Override
    public void onSeekAhead() {
        videoView.fastForward(seekStep);
    }

    @Override
    public void onPlayPause() {
        // While the preview is up, play/pause only ends the preview.
        if (videoView != null && videoView.isPreviewShowing()) {
            videoView.onPreviewEnd();
        } else {
            togglePlayPause();
        }
    }

    @Override
    public void onShowProgress() {
        videoView.showBottom();
    }

    @Override
    public void onShowSetting() {
        videoView.showBottomIfPaused();
    }

    public void selectLanguage(int index) {
        // The index must lie within the play info's language list. The current position is kept,
        // the player restarts on the URL list for the new index, the language id is saved through
        // the presenter and the menu mirrors the choice.
        if (playInfo != null) {
            languageIndex = index;
            lastPlayPosition = videoView.getCurrentPosition();
            if (videoView.isClipMode()) {
                videoView.seekTo(lastPlayPosition + videoView.getPointStartTime());
            } else {
                videoView.seekTo(lastPlayPosition);
            }
            startPlayerWithUrl(null);
            VideoPositiveResponse.VideoPositiveInfo.LanguageBean language = playInfo.getData().getLanguage().get(index);
            showToast(getString(R.string.had_been_tab_to) + language.getName());
            detailPresenter.saveLanguage(movieId, language.getLanguage_id());
            // 同步菜单中的语言选中位置
            if (playMenu != null) {
                playMenu.changeLine(index);
            }
        }
    }

    @Override
    public void setPendingTitle(String title) {
        pendingTitle = title;
    }

    @Override
    public void showRecommendList(List<RecommendNextResponse.RecommendNexMovie> recList) {
        // Stores the list for the Menu key and for the overlay arrow-key decision in onKeyDown;
        // the menu receives it only for movies.
        if (movieDetailView != null) {
            movieDetailView.setRecList(recList);
        }
        if (recommendList == null) {
            recommendList = new ArrayList<>();
        } else {
            recommendList.clear();
        }
        recommendList.addAll(recList);
        recommendList = recList;
        if (playMenu != null && mediaType == MediaType.MOVIE) {
            playMenu.setRecommendList(recommendList);
        }
    }

    @Override
    public void showRecommendBanners(List<RecommendBannerResponse.RecBannerBean> banners) {
        // An empty list only clears the overlay's banners; bannerList is replaced only by a
        // non-empty list.
        if (CollectionUtil.isEmpty(banners)) {
            movieDetailView.setBannerList(null);
        } else {
            this.bannerList = banners;
            if (movieDetailView != null) {
                movieDetailView.setBannerList(banners);
            }
        }
    }

    @Override
    public void showNoBanner() {
        if (movieDetailView != null)
            movieDetailView.setBannerList(null);
    }

    @Override
    public void onRequestLanguage(int languageId) {
        this.languageId = languageId;
        Logger.d(TAG, "onRequestLanguage() called with: languageId = [" + languageId + "]");
    }

    @Override
    public void showPlayDetail(PlayDetailResponse pdata) {
        if (pdata != null) {
            detailResponse = pdata;
            // Type 1 is a TV show. The media type has to be known before play info arrives, since
            // applyPlayPermission branches on it.
            mediaType = pdata.getData().getType() == 1 ? MediaType.TV_SHOW : MediaType.MOVIE;
            movieDetailView.setMovieDetail(pdata.getData());
            // Asks for the skip setting; onSkipSetting then requests play info, so this call moves
            // loading on to the next step.
            detailPresenter.requestSkipSetting();
            detailLoadState = 1;
            if (playMenu != null) {
                playMenu.setDetailInfoBean(detailResponse.getData());
            }
            // The CP logo shows only when the detail carries one; scheduleHideLogo hides it later.
            String cplogo = detailResponse.getData().getCplogo();
            if (FormatUtil.isEmpty(cplogo)) {
                leftTopLogo.setVisibility(View.INVISIBLE);
            } else {
                leftTopLogo.setVisibility(View.VISIBLE);
                Monet.getLoader().load(new ImageRequestBuilder(this).setPreloadOnly().setUrl(cplogo).setTarget(leftTopLogo));
            }
            StatiticsRelHelper.sendMainStatiticsDetailClick("enter_detail", StatiticsRelHelper.build(pdata.getData()));
        } else {
            // Without detail the page cannot work, so it records 0 as the detail load state and
            // finishes.
            detailLoadState = 0;
            finish();
        }
    }

    @Override
    public void showHotelPay(HotelPayResponse response) {
        // 设置付费数据
        this.hotelPayData = response;
        // Stored for showHotelPayDialog; an already created dialog is refreshed in place.
        if (hotelPayDialog != null && response.getData() != null) {
            hotelPayDialog.updatePayInfos(response.getData());
        }
    }

    @Override
    public void showSinglePay(SinglePayResponse response) {
        // 设置付费数据
        this.singlePayData = response;
        if (singlePayDialog != null && response.getData() != null) {
            singlePayDialog.updatePayInfo(response.getData());
        }
    }

    @Override
    public void showEpisodePay(EpisodePayResponse epResponse, String msg) {
        // No episode pay options: the server's message is shown and the screen finishes.
        if (epResponse == null
                || epResponse.getData() == null
                || epResponse.getData().size() == 0) {
            ToastUtils.show(msg);
            finish();
        } else {
            // Any previous dialog is cancelled and a new one is built from the fresh options.
            if (dramaPayDialog != null) {
                dramaPayDialog.cancel();
            }
            dramaPayDialog = new DramaPayDialog(this, detailResponse.getData().getCover_y_img(), detailResponse.getData().getTitle_font(), movieId, mediaType == MediaType.MOVIE ? "" : "" + episodeId, epResponse.getData());
            dramaPayDialog.setResultListener(new DramaPayDialog.PayResultListener() {
                @Override
                public void onPayed(boolean isOK) {
                    Log.d(TAG, "onPayed() called with: paySucceed = [" + isOK + "]");
                    // Paid: the dialog closes, play info is refetched for the new permission, and
                    // a toast follows after 500 ms.
                    if (isOK) {
                        if (dramaPayDialog != null) {
                            dramaPayDialog.dismiss();
                        }
                        requestPlayInfo();
                        videoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast("购买成功");
                            }
                        }, 500L);
                    }
                }

                @Override
                public void onRefresh() {
                    // Refresh asks for the episode pay options again and dismisses the current
                    // dialog.
                    detailPresenter.requestEpisodePay(movieId, episodeId, "", DeviceProfile.getInstance().getDeviceId(), "");
                    if (dramaPayDialog != null) {
                        dramaPayDialog.dismiss();
                    }
                }
            });
            // Back closes the dialog and returns to the detail overlay.
            dramaPayDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                if (KeyCodeUtil.isBackKey(keyCode)) {
                    dramaPayDialog.dismiss();
                    resetToDetail();
                    return true;
                }
                return false;
            });
            // Showing the dialog runs onPause directly, which saves the position and pauses the
            // player behind it.
            dramaPayDialog.setOnShowListener(dialogInterface -> onPause());
            dramaPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    isPlayPaused = false;
                    // Cleared only when the dismissed dialog is still the current one, since a
                    // newer dialog may already have replaced it.
                    if (dramaPayDialog == dialogInterface) {
                        dramaPayDialog = null;
                    }
                }
            });
            // The current frame is captured as the dialog's background.
            dramaPayDialog.setBackground(videoView.captureFrame());
            dramaPayDialog.show();
        }
    }

    @Override
    public void onSkipSetting(boolean isSkip) {
        // Last step before play info: the skip flag must be set first, because initPlayInfo uses
        // it to choose the start offset.
        isSkipping = isSkip;
        Logger.d(TAG, "mIsSkip:" + isSkipping);
        detailPresenter.requestFavoriteState();
        requestPlayInfo();
        // No presenter member requests episode info by itself: the episodes come with the play info.
        // detailPresenter.requestEpisodeInfo(movieId);
    }

    // 请求播放信息
    final void requestPlayInfo() {
        // episodeId is 0 for movies and on a first load without an episode extra; the Himax flag
        // goes along with every request.
        videoUrlPresenter.requestUrl(movieId, episodeId, isHimaxEnabled);
    }

    @Override
    public void onRequestTicketUseOk(int id) {
        Logger.d(TAG, "onRequestTicketUseOk() called with: id = [" + id + "]");
        // Ignored unless it is for this title. userStatusChanged is set before the ticket dialog
        // is dismissed, because its dismissal runs onResume, which sees the flag and refetches
        // play info.
        if (id == movieId) {
            showToast("用券成功");
            userStatusChanged = true;
            if (purchaseTicketDialog != null && purchaseTicketDialog.isShowing()) {
                purchaseTicketDialog.dismiss();
            }
            new ClickRecord().addParam("model", "member_purchase").addParam("function", "view_ticket").addParam("video_id", "" + movieId).addParam("video_name", movieTitle).send();
        }
    }

    @Override
    public void onCollectSuccess(int id, boolean isFollow) {
        if (isFollow) {
            showToast("自动为您加\u2f0a追剧中");
        } else {
            showToast("收藏成功");
        }
    }

    @Override
    public void onCancelCollect(int id) {
        showToast("取消收藏");
    }

    @Override
    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    @Override
    public void onVideoCompleted() {
        Logger.i(TAG, "OnVideoViewListener : onVideoCompleted()  " + power);
        // Without full permission the end of playback is the end of a trial, handled once per
        // prepare.
        if (power != 1) {
            if (!testWatchCompleted) {
                onVideoTestWatchCompleted();
            }
            return;
        }
        // Normal completion: exit code 0 for the caton report, and the segment time stops if the
        // player reports completed.
        playEndState = 0;
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_stop_end");
        if (videoView != null && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_COMPLETED) {
            playSegmentStart = -1L;
        }
        lastPauseTime = System.currentTimeMillis();
        MobclickAgent.onEvent(this, "play_stop_type_5");
        // A movie records history, toasts and finishes after a one-second delay.
        if (mediaType == MediaType.MOVIE) {
            playEnded = true;
            finishPlayback(false);
            showToast("播放已结束");
            movieDetailView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportPlayerCompleted();
                    finish();
                }
            }, 1000L);
        } else {
            // A TV show from a third-party launch ends after each episode instead of going on.
            if (isThirdPartyLaunch) {
                playEnded = true;
                finishPlayback(false);
                showToast("播放已结束");
                reportPlayerCompleted();
                finish();
                return;
            }
            // episodeIndex is 1-based, so equality with the list size means the last episode has
            // just ended.
            if (episodeIndex == playInfo.getData().getTv_episode_list().size()) {
                playEnded = true;
                finishPlayback(true);
                reportPlayerCompleted();
                showToast("播放已结束");
                finish();
            } else {
                recordWatchHistory();
                // The next episode needs a login; without one the screen returns to the overlay
                // and opens login.
                if (!UserHelper.isLogin()) {
                    resetToDetail();
                    openLogin();
                    return;
                }
                try {
                    // Because episodeIndex is 1-based, get(episodeIndex) is the next episode:
                    // after episode 3 it reads list index 3, which is episode 4. A VIP-only next
                    // episode sends a non-VIP user outside the hotel channel to the VIP page
                    // instead.
                    VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean next = playInfo.getData().getTv_episode_list().get(episodeIndex);
                    // 下一集的付费状态
                    if (!HotelChecker.isHotelChannel() && next.getIs_vip() == 1 && !UserHelper.isVip()) {
                        resetToDetail();
                        openVipPay();
                        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", "" + movieId, movieTitle);
                        return;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
                // Advance: the resume point is cleared, the index moves on, and episodeId is taken
                // from list index episodeIndex - 1, the new episode.
                playEnded = true;
                lastPlayPosition = 0L;
                episodeIndex++;
                if (playMenu != null) {
                    playMenu.changeDrama(episodeIndex);
                }
                if (episodeIndex - 1 > playInfo.getData().getTv_episode_list().size()) {
                    showToast("播放已结束");
                    reportPlayerCompleted();
                    finish();
                    return;
                }
                if (playMenu != null) {
                    playMenu.changeDrama(episodeIndex);
                }
                if (episodeIndex - 1 < playInfo.getData().getTv_episode_list().size()) {
                    episodeId = playInfo.getData().getTv_episode_list().get(episodeIndex - 1).getTv_episode_id();
                }
                if (mediaType == MediaType.TV_SHOW) {
                    titleTv.setText(movieTitle + " 第" + episodeIndex + "集");
                }
                // Makes applyPlayPermission announce the new episode and onVideoPrepared show the
                // control bar; the refetched play info starts it.
                nextEpisodeStarted = true;
                requestPlayInfo();
            }
        }
    }

    @Override
    public void onVideoSkipCompleted() {//跳完片尾就直接执行下一集
        Logger.i(TAG, "OnVideoViewListener : onVideoSkipCompleted()");
        // Reports a play_stop with reason 4 only if the player was still playing.
        if (videoView != null && (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW)) {
            StatReporter.getInstance().recordPlayback("player", "play_stop", "" + movieId, "", "4",
                    mediaType == MediaType.MOVIE ? "0" : "1", "" + episodeIndex, "" + videoView.getCurrentPosition(),
                    playSegmentStart < 0L ? "0" : "" + (System.currentTimeMillis() - playSegmentStart));
            playSegmentStart = -1L;
        }
        lastPauseTime = System.currentTimeMillis();
        playEnded = true;
        if (mediaType == MediaType.MOVIE) {
            finishPlayback(false);
            showToast("播放已结束");//电影播放完成提示并返回上一级页面。
            movieDetailView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportPlayerCompleted();
                    finish();
                }
            }, 1000L);
        } else {
            // Same episode advance as in onVideoCompleted but without the login and VIP checks;
            // when CollectionUtil.get returns null, episodeId keeps its old value.
            if (episodeIndex == playInfo.getData().getTv_episode_list().size()) {
                finishPlayback(true);
                showToast("播放已结束");
                reportPlayerCompleted();
                finish();
            } else {
                lastPlayPosition = 0L;
                episodeIndex++;
                if (playMenu != null) {
                    playMenu.changeDrama(episodeIndex);
                }
                VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean next = CollectionUtil.get(playInfo.getData().getTv_episode_list(), episodeIndex - 1);
                if (next != null) {
                    episodeId = next.getTv_episode_id();
                }
                if (mediaType == MediaType.TV_SHOW) {
                    titleTv.setText(movieTitle + " 第" + episodeIndex + "集");
                }
                nextEpisodeStarted = true;
                requestPlayInfo();
                recordWatchHistory();
            }
        }
    }

    @Override
    public void onLastFiveSecondsToast() {
        Logger.i(TAG, "OnVideoViewListener : onLastFiveSecondsToast()");
        Logger.d(TAG, "skipEndTime 已为您跳过片尾，即将播放下一集");
        // Only TV shows get the toast.
        if (mediaType == MediaType.TV_SHOW) {
            Logger.d(TAG, "即将播放下一集");
            showToast("已为您跳过片尾，即将播放下一集");
        }
    }

    @Override
    public void onVideoTestWatchCompleted() {
        // Guards against a second trial-end callback for the same prepare; onVideoPrepared clears
        // the flag.
        if (testWatchCompleted) {
            return;
        }
        testWatchCompleted = true;
        Logger.i(TAG, "OnVideoViewListener : onVideoTestWatchCompleted()");
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_stop_try_end");
        MobclickAgent.onEvent(this, "play_stop_type_2");
        playEnded = true;
        testWatchFinished = true;
        updatePlaybackPosition();
        videoView.pause();

        // Decision: logged in, free content plays on, single pay opens the pay dialog, and
        // otherwise a movie with tickets opens the ticket dialog and anything else the VIP page.
        // Logged out, free content opens login, single pay the pay dialog and the rest the VIP
        // page.
        VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tv_info = playInfo.getData().getTv_info();
        if (UserHelper.isLogin()) {
            //已经登录
            if (tv_info.getIs_vip() == 0) {
                Logger.i(TAG, "已经登录--->，免费资源，直接播放全片");
            } else if (tv_info.getIs_single_pay() == 1) {
                Logger.i(TAG, "已经登录--->，单片付费 试看6分钟");
                showSinglePayDialog(false);
            } else {
                //会员购买和观影券的处理
                Logger.i(TAG, "已经登录--->，会员购买或者使用观影券 ，试看六分钟");
                int ticketCount = UserHelper.getUser().getMovie_ticket_count();
                if (ticketCount > 0 && mediaType == MediaType.MOVIE) {//有观影券 且是电影。
                    // The ticket dialog is built once and reused; a call while it is already
                    // showing does nothing more.
                    if (purchaseTicketDialog == null) {
                        purchaseTicketDialog = new PurchaseWithTicketDialog(this, detailResponse.getData().getCover_y_img(), detailResponse.getData().getTitle_font(), ticketCount);
                        purchaseTicketDialog.setListener(new PurchaseWithTicketDialog.OnTicketDialogListener() {
                            @Override
                            public void onBuyWithTicket() {
                                detailPresenter.useTicket(movieId);
                            }

                            @Override
                            public void onBuyVip() {
                                openVipPay();
                                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", "" + movieId, movieTitle);
                            }
                        });
                    }
                    if (purchaseTicketDialog.isShowing()) {
                        return;
                    }
                    purchaseTicketDialog.setBackground(videoView.captureFrame());
                    // Show and dismiss run onPause and onResume directly, so the player pauses
                    // behind the dialog and the resume logic, including a refetch after a ticket
                    // use, runs when it closes.
                    purchaseTicketDialog.setOnDismissListener(dialog -> resumeOnPurchaseDismiss(dialog));
                    purchaseTicketDialog.setOnShowListener(dialog -> pauseOnPurchaseShow(dialog));
                    purchaseTicketDialog.show();
                } else {
                    //没有观影券，走开通会员
                    openVipPay();
                    StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", "" + movieId, movieTitle);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_trying_vip");
                }
            }
        } else if (tv_info.getIs_vip() == 0) {
            Logger.i(TAG, "未登录，试看6分钟--->，免费资源，跳转登录");
            openLogin();
        } else if (tv_info.getIs_single_pay() == 1) {
            Logger.i(TAG, "未登录，试看6分钟--->，跳转单片付费页面");
            showSinglePayDialog(false);
        } else {
            Logger.i(TAG, "未登录，试看6分钟--->，跳转会员购买页面");
            openVipPay();
            StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", "" + movieId, movieTitle);
        }
    }

    private void resumeOnPurchaseDismiss(DialogInterface dialog) {
        // Calls the lifecycle method itself, outside the system's own lifecycle sequence.
        onResume();
    }

    private void pauseOnPurchaseShow(DialogInterface dialogInterface) {
        onPause();
    }

    @Override
    public void onVideoTouchUp() {
        Logger.i(TAG, "OnVideoViewListener : onVideoTouchUp()");
    }

    @Override
    public void onVideoPrepared() {
        // Clears the trial guard so the next trial end is handled again.
        testWatchCompleted = false;
        // A stored rest timestamp in children mode stops playback at once and opens the rest
        // screen.
        if (SpUtil.isChildrenMode() && SpUtil.getLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, 0L) > 0L) {
            videoView.pause();
            startForbiddenActivity(true);
            return;
        }
        // After an automatic next-episode start, the control bar is shown in full screen.
        if (!movieDetailView.isShowing() && nextEpisodeStarted && videoView != null) {
            videoView.showBottom();
        }
        if (firstStartPending) {
            firstStartPending = false;
            if (isSkipping) {
                startOffset = (int) (playInfo.getData().getTv_info().getBegin_time() * 1000L);
            } else {
                startOffset = 0;
            }
        }
        // Start position reported: the start offset if set; else the player's position when there
        // is no resume point; else the resume point.
        StatReporter.getInstance().recordPlayback("player", "play_start", "" + movieId, "2", "",
                mediaType == MediaType.MOVIE ? "0" : "1", "" + episodeIndex,
                startOffset != 0 ? startOffset + "" : lastPlayPosition == 0L ? "" + videoView.getCurrentPosition() : lastPlayPosition + "", "0");
        playSegmentStart = System.currentTimeMillis();
        Logger.w(TAG, "startTime=" + startOffset + " mLastTime=" + lastPlayPosition + "  videoViewPosition=" + videoView.getCurrentPosition());
        Logger.w(TAG, "OnVideoViewListener : onVideoPrepared -----> mStartTime=" + startOffset + "  mLastTime= " + lastPlayPosition + "  " + videoView.getCurrentPosition());
        // First prepare: seek to startOffset with the toast chosen by lastDataType, or with no
        // offset to lastPlayPosition. Later prepares seek to lastPlayPosition, shifted by the
        // point start in clip mode, or else to the server's last watch point; end_time is in
        // seconds, so 125 becomes 125000 ms.
        if (firstPrepare) {
            firstPrepare = false;
            if (startOffset != 0) {
                videoView.setStarTime(startOffset);
                if (savedPosition > -1) {
                    Logger.i(TAG, "OnVideoViewListener : onVideoPrepared seek() ----->" + savedPosition);
                    videoView.seekTo(startOffset);
                } else {
                    videoView.seekTo(startOffset);
                    Logger.i(TAG, "OnVideoViewListener : onVideoPrepared seek() mDefinitionLevel----->" + savedPosition);
                    if (lastDataType == LastDataType.LAST_TIME) {
                        showResumeToast = true;
                    } else if (lastDataType == LastDataType.POINT) {
                        showToast("正在为您播放精彩看点");
                    } else if (lastDataType == LastDataType.SKIP) {
                        Logger.d(TAG, "已为您跳过片头");
                        showToast("已为您跳过片头");
                    }
                    lastDataType = null;
                }
                startOffset = 0;
            } else {
                Logger.i(TAG, "OnVideoViewListener : onVideoPrepared seek() mLastTime1----->" + lastPlayPosition);
                if (lastPlayPosition != 0L) {
                    videoView.seekTo(lastPlayPosition);
                }
            }
        } else {
            if (lastPlayPosition != 0L) {
                if (videoView.isClipMode()) {
                    videoView.seekTo(lastPlayPosition + videoView.getPointStartTime());
                } else {
                    videoView.seekTo(lastPlayPosition);
                }
                Logger.i(TAG, "OnVideoViewListener : onVideoPrepared seek() mLastTime2----->" + lastPlayPosition);
            } else {
                if (playInfo.getData() != null && playInfo.getData().getLast_watch() != null) {
                    videoView.seekTo(playInfo.getData().getLast_watch().getEnd_time() * 1000L);
                }
                Logger.i(TAG, "OnVideoViewListener : onVideoPrepared seek() ----->");
            }
        }
        // Hotel channel: the receiver is told the player is prepared.
        if (HotelChecker.isHotelChannel()) {
            receiverPresenter.showError("PLAYER_STATE_PREPARED");
        }
        // Same condition as recordWatchHistory: non-trailer movies and full-permission TV shows.
        if ((!isAdvance && mediaType == MediaType.MOVIE)
                || (mediaType == MediaType.TV_SHOW && power == 1)) {
            detailPresenter.reportWatchDuration(movieId, episodeId, 10, 5);
        }
    }

    @Override
    public void onVideoSeeking() {
        Logger.i(TAG, "OnVideoViewListener : onVideoSeeking()");
        // The buffering indicator shows while seeking.
        videoView.setBufferingVisible(true);
        // Timing starts only for seeks not started by keys, from the first seeking callback.
        if (!isSeeking) {
            seekStartTime = System.currentTimeMillis();
            seekStartPosition = videoView.getCurrentPosition();
        }
    }

    @Override
    public void onVideoSeekingEnd() {
        Log.d(TAG, "onVideoSeekingEnd: " + videoView.getCurrentPosition());
        videoView.setBufferingVisible(false);
        if (!isSeeking) {
            long duration = System.currentTimeMillis() - seekStartTime;
            Log.d(TAG, "onVideoPlaying: bufferSpend=" + duration);
            // Worked: a non-key seek that took 800 ms records the position where it began; one
            // that took 400 ms is not recorded.
            if (duration > 500L && !isSeeking) {
                recordBufferInfo(seekStartPosition);
            }
        }
        isSeeking = false;
    }

    @Override
    public void onVideoPlaying() {
        Logger.i(TAG, "OnVideoViewListener : onVideoPlaying()");
        videoView.setBufferingVisible(false);
        // In children mode the forbidden time period redirects to the hint screen unless a
        // temporary unlock was granted.
        boolean isForbiddenTime = ChildrenWatchLimit.isInForbiddenPeriod();
        // 儿童模式观看时段限制
        if (SpUtil.isChildrenMode()
                && isForbiddenTime
                && !unlockGranted) {
            startForbiddenActivity(false);
        }
        recordWatchHistory();
        if (HotelChecker.isHotelChannel()) {
            receiverPresenter.showError("PLAYER_STATE_PLAYING_CLEAR");
            receiverPresenter.startPositionTimer();
        }
    }

    @Override
    public void onVideoPaused() {
        Logger.i(TAG, "OnVideoViewListener : onVideoPaused() " + videoView.getCurrentPosition());
        // Adds the time since playStartTime to the running total.
        playTimeTotal += System.currentTimeMillis() - playStartTime;
        if (videoView != null && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            playSegmentStart = -1L;
        }
        lastPauseTime = System.currentTimeMillis();
        recordWatchHistory();
        if (HotelChecker.isHotelChannel()) {
            receiverPresenter.showError("PLAYER_STATE_PAUSED");
        }
    }

    @Override
    public void onVideoStop() {
        Logger.i(TAG, "OnVideoViewListener : onVideoStop()");
        playTimeTotal += System.currentTimeMillis() - playStartTime;
        // Reports a play_stop with reason 0 when stopped while still playing.
        if (videoView != null && (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW)) {
            StatReporter.getInstance().recordPlayback("player", "play_stop", "" + movieId, "", "0",
                    mediaType == MediaType.MOVIE ? "0" : "1", "" + episodeIndex, "" + videoView.getCurrentPosition(),
                    playSegmentStart < 0L ? "0" : "" + (System.currentTimeMillis() - playSegmentStart));
            playSegmentStart = -1L;
        }
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onVideoShowTitle(boolean visible) {
        Logger.w(TAG, "OnVideoViewListener : onVideoShowTitle() " + visible);
        // 根据视频标题是否为空决定标题栏的显示
        if (FormatUtil.isEmpty(movieTitle) || !visible || movieDetailView.isShowing()) {
            titleRl.setVisibility(View.GONE);
            // The header is kept while the purchase button is visible.
            if (purchaseTv.getVisibility() != View.VISIBLE) {
                headerRl.setVisibility(View.GONE);
            }
            menuVipRl.setVisibility(View.GONE);
            if (movieDetailView.isShowing() && videoView != null) {
                videoView.hideBottom();
            }
        } else {
            titleRl.setVisibility(View.VISIBLE);
            headerRl.setVisibility(View.VISIBLE);
            // The VIP menu returns only with full permission.
            if (power == 1) {
                menuVipRl.setVisibility(View.VISIBLE);
            }
        }
    }

    //每隔15秒上报一次观看进度
    @Override
    public void onProgressUpdate() {
        // Integer seconds must exceed 15: 15999 ms gives 15 and waits, 16000 ms gives 16 and
        // reports. Reporting also needs a login, and the last argument is 0 with full permission
        // and 1 otherwise.
        if ((System.currentTimeMillis() - lastProgressTime) / 1000L > 15L && UserHelper.isLogin()) {
            lastProgressTime = System.currentTimeMillis();
            detailPresenter.reportWatchDuration(movieId, episodeId, 15, power == 1 ? 0 : 1);
            recordWatchHistory();
        }
        // Runs on every progress tick: position, highlight and children watch time.
        updatePlaybackPosition();
        updateHighlight();
        watchDuration = System.currentTimeMillis() - childWatchStartTime;

        // Limit reached: the window restarts, any unlock is dropped, the player pauses, the rest
        // start is stored in seconds only if none is stored yet, and the rest screen opens.
        if (SpUtil.isChildrenMode() && ChildrenWatchLimit.isWatchDurationExceeded(watchDuration)) {
            childWatchStartTime = System.currentTimeMillis();
            unlockGranted = false;
            videoView.pause();
            if (SpUtil.getLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, 0L) == 0L) {
                SpUtil.putLong(SpUtil.SpKey.KEY_CHILDREN_REST_TIMESTAMP, System.currentTimeMillis() / 1000L);
            }
            startForbiddenActivity(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The only startActivityForResult here is in startForbiddenActivity, with code 139. An OK
        // result restarts the watch window, and a temporary unlock also sets unlockGranted; the
        // extras must be present on OK.
        if (resultCode == RESULT_OK) {
            boolean unlockState = data.getExtras().getBoolean("temperate_unlock");
            Log.d(TAG, "onActivityResult: unlockState = " + unlockState);
            if (unlockState) {
                childWatchStartTime = System.currentTimeMillis();
                unlockGranted = true;
            } else {
                childWatchStartTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onPlayerError(Throwable throwable) {
        playEndState = 2;
        try {
            Logger.w(TAG, "OnVideoViewListener : onPlayerError()" + throwable.getMessage());
            LogCaptureService.start(this);
            // Each error with the network up refetches play info, at most twice per activity
            // instance since the count is only ever incremented; later errors are only reported.
            if (NetworkUtil.isNetworkAvailable(this) && retryCount < 2) {
                retryCount++;
                requestPlayInfo();
            }
            if (receiverPresenter != null && HotelChecker.isHotelChannel()) {
                receiverPresenter.showMessage(throwable.getMessage());
            }
        } catch (Exception e) {
            // The catch logs the player's throwable rather than the new exception.
            Logger.e(TAG, throwable);
        }
        StatiticsRelHelper.clearServiceData(false);
    }

    @Override
    public void onSeek(int progress) {
        Logger.w(TAG, "OnVideoViewListener : onSeek()  " + progress);
    }

    @Override
    public void onPointPosition(int pointPosition) {
        Logger.i(TAG, "OnVideoViewListener : onPointPosition()");
    }

    private void recordBufferInfo(long position) {
        // Positions are kept for the first eleven stalls (counts 0 to 10); later stalls only raise
        // the count. Worked: stalls at 12000 and 45000 give '12000|45000'.
        if (bufferTimes <= 10) {
            if (bufferTimes == 0) {
                bufferPoints.append(position);
            } else {
                bufferPoints.append("|").append(position);
            }
        }
        bufferTimes++;
        Logger.d(TAG, "recordBufferInfo: bufferedTimes = " + bufferTimes + ",points = " + bufferPoints.toString());
    }

    final void showHotelPayDialog(final boolean isMenuKey) {
        // Needs both the hotel pay data and the detail; otherwise nothing happens.
        if (hotelPayData == null || hotelPayData.getData() == null || detailResponse == null || detailResponse.getData() == null) {
            return;
        }

        // Built once with the data of the first call; showHotelPay refreshes it later.
        if (hotelPayDialog == null) {
            hotelPayDialog = new HotelPayDialog(this, detailResponse.getData().getCover_y_img(), detailResponse.getData().getTitle_font(), hotelPayData.getData());
            hotelPayDialog.setPayListener(this::handleHotelPayResult);
        }

        if (hotelPayDialog.isShowing()) {
            return;
        }

        // Listeners are set again on each show because isMenuKey may differ between calls: opened
        // from the purchase button it is a side step from playback, opened at trial end it stands
        // between the user and the title.
        hotelPayDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onHotelPayKey(isMenuKey, dialogInterface, keyCode, keyEvent));
        hotelPayDialog.setOnShowListener(dialogInterface -> onHotelPayShow(isMenuKey, dialogInterface));
        hotelPayDialog.setOnDismissListener(dialogInterface -> isPlayPaused = false);

        hotelPayDialog.setBackgroundBitmap(videoView.captureFrame());
        hotelPayDialog.show();
    }

    private void handleHotelPayResult(boolean isPaySucceed) {
        Logger.w(TAG, "HotelPayDialog  " + isPaySucceed);
        // Paid: the hotel account is reloaded, play info refetched, the dialog closed and a toast
        // shown after 500 ms.
        if (isPaySucceed) {
            if (HotelChecker.isHotelChannel()) {
                loginPresenter.loadAccountInfo();
            }
            requestPlayInfo();
            hotelPayDialog.dismiss();
            videoView.postDelayed(this::showPurchaseSuccess, 500L);
        }
    }

    private void showPurchaseSuccess() {
        showToast("购买成功");
    }

    private boolean onHotelPayKey(boolean isMenuKey, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Back from a dialog opened by the button calls pausePlayback unless the user had
        // key-paused, which toggles back the pause made on show. Back from a trial-end dialog
        // leaves the title.
        if (KeyCodeUtil.isBackKey(keyCode)) {
            hotelPayDialog.dismiss();
            if (isMenuKey) {
                if (!isKeyPaused) {
                    pausePlayback();
                }
            } else {
                reportPlayerCompleted();
                finish();
                recordWatchHistory();
            }
            return true;
        }
        return false;
    }

    private void onHotelPayShow(boolean isMenuKey, DialogInterface dialogInterface) {
        // From the purchase button only the player is paused; otherwise onPause runs, which also
        // saves the position.
        if (isMenuKey) {
            if (videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PAUSED) {
                pausePlayback();
            }
        } else {
            onPause();
        }
    }

    private void showSinglePayDialog(final boolean isMenuKey) {
        // The hotel channel uses its own pay dialog.
        if (HotelChecker.isHotelChannel()) {
            showHotelPayDialog(isMenuKey);
            return;
        }
        if (singlePayData == null || singlePayData.getData() == null || detailResponse == null || detailResponse.getData() == null) {
            return;
        }

        // Built once, for this title and, for TV shows, the episode current at that time.
        if (singlePayDialog == null) {
            singlePayDialog = new SinglePayDialog(this, detailResponse.getData().getCover_y_img(), detailResponse.getData().getTitle_font(), movieId,
                    mediaType == MediaType.MOVIE ? "" : "" + episodeId, singlePayData.getData());
            singlePayDialog.setListener(new SinglePayDialog.PayListener() {
                @Override
                public void onPayed(boolean isPaySucceed) {
                    Log.d(TAG, "onPayed() called with: paySucceed = [" + isPaySucceed + "]");
                    if (isPaySucceed) {
                        requestPlayInfo();
                        singlePayDialog.dismiss();
                        videoView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showToast("购买成功");
                            }
                        }, 500L);
                    }
                }

                @Override
                public void onRefresh() {
                    // Refresh refetches play info and the single pay data; showSinglePay then
                    // updates this dialog.
                    requestPlayInfo();
                    detailPresenter.requestSinglePay(movieId, "", DeviceProfile.getInstance().getDeviceId(), "");
                }
            });
        }

        if (singlePayDialog.isShowing()) {
            return;
        }

        // Same show and key handling as the hotel dialog.
        singlePayDialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onSinglePayKey(isMenuKey, dialogInterface, keyCode, keyEvent));
        singlePayDialog.setOnShowListener(dialogInterface -> onSinglePayShow(isMenuKey, dialogInterface));
        singlePayDialog.setOnDismissListener(dialogInterface -> isPlayPaused = false);

        singlePayDialog.setBackground(videoView.captureFrame());
        singlePayDialog.show();
    }

    private boolean onSinglePayKey(boolean isMenuKey, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        if (KeyCodeUtil.isBackKey(keyCode)) {
            singlePayDialog.dismiss();
            if (isMenuKey) {
                if (!isKeyPaused) {
                    pausePlayback();
                }
            } else {
                reportPlayerCompleted();
                finish();
                recordWatchHistory();
            }
            return true;
        }
        return false;
    }

    private void onSinglePayShow(boolean isMenuKey, DialogInterface dialogInterface) {
        if (isMenuKey) {
            if (videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PAUSED) {
                pausePlayback();
            }
        } else {
            onPause();
        }
    }

    private void startForbiddenActivity(boolean restMode) {
        Log.d(TAG, "startFrobiddenActivity: restMode = " + restMode);
        Intent intent = new Intent(this, ForbiddenHintActivity.class);
        // restMode true is the rest after a watch limit, false the forbidden time period.
        intent.putExtra("key_mode", restMode);
        startActivityForResult(intent, 139);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch on the same instance reads the new extras into the same fields and loads
        // again.
        handleIntent(intent);
        loadPlayDetail();
    }

    final void startPlaying() {
        Logger.d(TAG, "to start play");
        // Makes the view visible and starts measuring play time.
        videoView.setVisibility(View.VISIBLE);
        playStartTime = System.currentTimeMillis();

        // After 1.8 s: with the overlay still up, its background is hidden and the trial banner
        // stays off; in full screen the trial banner shows unless the title has full permission.
        movieDetailView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (movieDetailView.isShowing()) {
                    movieDetailView.hideBackground();
                    menuTestWatchRl.setVisibility(View.GONE);
                } else {
                    menuTestWatchRl.setVisibility(power != 1 ? View.VISIBLE : View.GONE);
                }
            }
        }, 1800L);
        headerRl.setVisibility(power == 1 ? View.GONE : View.VISIBLE);
        // Hint toasts follow after 2 s.
        movieDetailView.postDelayed(this::showPlayHints, 2000L);
        // Whichever of this method and onVideoPrepared runs first with firstPrepare set does the
        // resume seek.
        if (firstPrepare) {
            firstPrepare = false;
            if (lastPlayPosition != 0L) {
                videoView.seekTo(lastPlayPosition);
            }
        }
    }

    private void showPlayHints() {
        // Each hint shows at most once and is dropped if the screen is paused at that moment.
        if (autoSwitchTo1080) {
            if (!isPlayPaused) {
                showToast("尊贵的葫芦会员，已为您自动切换到1080p 超清");
            }
            autoSwitchTo1080 = false;
        }
        if (showResumeToast) {
            if (!isPlayPaused) {
                showToast("您上次观看至" + TimeUtil.formatDurationMillis(playInfo.getData().getLast_watch().getEnd_time() * 1000L) + "处，正在为您续播");
            }
            showResumeToast = false;
        }
    }

    private void updateHighlight() {//电影显示高亮，电视剧不显示
        // Only movies with full permission. Worked: a highlight starting at 120 s and lasting 30 s
        // is selected for positions strictly between 120000 and 150000 ms; the first match wins,
        // and no match sets -1.
        if (power == 1 && mediaType == MediaType.MOVIE && playInfo.getData().getTv_info() != null) {
            List<VideoPositiveResponse.VideoPositiveInfo.HighlightListBean> highlight_list = playInfo.getData().getHighlight_list();
            if (!CollectionUtil.isEmpty(highlight_list)) {
                int missCount = 0;
                for (int i = 0; highlight_list.size() > i; i++) {
                    if (highlight_list.get(i).getStart_time() * 1000 < videoView.getCurrentPosition()
                            && (highlight_list.get(i).getStart_time() + highlight_list.get(i).getViewing_time()) * 1000 > videoView.getCurrentPosition()) {
                        if (playMenu != null) {
                            playMenu.changeMoment(i);
                        }
                        break;
                    }
                    missCount++;
                }
                if (missCount == highlight_list.size() && playMenu != null) {//如果没找到高亮区间，设置高亮置空
                    playMenu.changeMoment(-1);
                }
            }
        }
    }

    @Override
    public void showPositiveUrl(VideoPositiveResponse response, String msg) {
        // Without play info: toast the server message or a parse-error text, capture logs and
        // finish.
        if (response == null) {
            if (FormatUtil.isEmpty(msg)) {
                ToastUtils.show("数据解析异常，请重试");
            } else {
                ToastUtils.show(msg);
            }
            LogCaptureService.start(this);
            finish();
            return;
        }

        // Resets the history mark and the progress throttle; the children watch window starts only
        // on the first play info.
        lastWatchTime = System.currentTimeMillis();
        if (childWatchStartTime == -1L) {
            childWatchStartTime = System.currentTimeMillis();
        }
        lastProgressTime = lastWatchTime;
        lastUpdateTime = lastWatchTime;
        try {
            // The player is sent back to 0 and paused before the new info is applied.
            if (videoView != null) {
                videoView.setStarTime(0);
                videoView.seekTo(0L);
                videoView.pause();
            }
            episodeIndex = response.getData().getTv_info().getTv_episode_index();
            // playInfo is assigned before applyPlayPermission because initPlayInfo, called from
            // it, reads playInfo rather than its argument.
            playInfo = response;
            isCollected = playInfo.getData().getTv_info().getUser_enjoy() == 1;
            // episodeId follows the server only for TV shows; movies keep the launch value.
            if (mediaType == MediaType.TV_SHOW) {
                episodeId = response.getData().getTv_info().getTv_episode_id();
            }
            // Sets power, UI and start offset; false means payment or login has taken over and
            // playback must not start.
            boolean canPlay = applyPlayPermission(response);

            if (movieDetailView != null) {//电视剧数据
                movieDetailView.setEpisodeList(response.getData().getTv_episode_list(),
                        response.getData().getTv_info().getEpisode_desc(), episodeIndex);
            }

            // While paused, the auto-start is left to onResume.
            if (movieDetailView != null && !isPlayPaused) {
                movieDetailView.setHighList(response.getData().getHighlight_list());
                cancelTimers();
                if (canPlay) {
                    autoStartPlay();
                }
            }
            // Keys are accepted from here on, even when playback did not start.
            dataLoading = false;
            showTvInfo(response.getData().getTv_info());
            playEnded = false;

            videoView.setPreViewMainUrl(playInfo.getData().getTv_info().getFirst_frame_30_img());
            Logger.d("devlog", "dismiss isTestComplete:" + testWatchFinished + ",mPower:" + power);
            if (purchaseTicketDialog != null && purchaseTicketDialog.isShowing()) {
                purchaseTicketDialog.dismiss();
            }
            // getPlayUrl is called for its side effects on definition, key and size; the returned
            // URL is not used here.
            if (power == 1) {
                getPlayUrl();
            }

            // The menu is rebuilt from each new play info.
            showMenuPanel(response, definitionLevel, isSkipping);

            if (isThirdPartyLaunch) {
                videoView.setHotelChannel(true);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    final void showMenuPanel(VideoPositiveResponse response, int level, boolean skip) {
        Logger.d(TAG, "processMenuData:" + displayMode);
        // A new menu each time, built with the current definition, language index, skip flag,
        // display mode and launch kind.
        playMenu = new PlayMenuDialog(this, response, level, languageIndex, skip, displayMode, isThirdPartyLaunch);
        if (detailResponse != null) {
            playMenu.setDetailInfoBean(detailResponse.getData());
        }
    }

    private boolean applyPlayPermission(VideoPositiveResponse response) {
        VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tvInfo = response.getData().getTv_info();
        // The UI set here depends on power: 1 hides the header and shows the VIP menu, any other
        // value does the reverse.
        power = tvInfo.getPower();
        movieDetailView.setTicketInfo(tvInfo, mediaType, episodeId);
        // The current frame is stored in a static field of DivideContainerActivity.
        DivideContainerActivity.sharedBitmap = videoView.captureFrame();
        // The trailer flag follows the server.
        isAdvance = tvInfo.getIs_foreshow() == 1;
        headerRl.setVisibility(power == 1 ? View.GONE : View.VISIBLE);
        menuVipRl.setVisibility(power == 1 ? View.VISIBLE : View.GONE);
        StatiticsRelHelper.setServiceData(movieId, "1", "" + detailResponse.getData().getCategory_id(), String.valueOf(movieId), detailResponse.getData().getTitle_font(), mediaType == MediaType.MOVIE ? "1" : "" + episodeIndex, detailResponse.getData().getTv_copyright_id(), "" + detailResponse.getData().getViewing_time());
        Logger.i("devtrace", "power=" + power + "  type=" + mediaType + "  singlePay=" + response.getData().getTv_info().getIs_single_pay());
        // Full permission: title shown, purchase button hidden, play data prepared, and after an
        // automatic episode change the episode is announced unless skipping is on.
        if (power == 1) {
            Logger.i(TAG, "拥有播放权限，直接播放全片");
            titleRl.setVisibility(View.VISIBLE);
            purchaseTv.setVisibility(View.GONE);
            initPlayInfo(response);
            if (nextEpisodeStarted && !isSkipping) {
                showToast("正在播放第" + episodeIndex + "集");
                nextEpisodeStarted = false;
            }
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "player_positive");
            return true;
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "player_trying");
        // Movies without full permission return true and play a trial; the button text chosen
        // below decides what onClick does later.
        if (mediaType == MediaType.MOVIE) {//电影
            detailPresenter.requestPayRecommend();
            titleRl.setVisibility(View.VISIBLE);
            purchaseTv.setVisibility(View.VISIBLE);
            // Hotel pay data is requested again only when earlier hotel data exists; otherwise
            // single pay data is requested.
            if (response.getData().getTv_info().getIs_single_pay() == 1) {
                if (HotelChecker.isHotelChannel() && hotelPayData != null) {
                    detailPresenter.requestHotelPay(movieId, "", DeviceProfile.getInstance().getDeviceId(), "");
                } else {
                    detailPresenter.requestSinglePay(movieId, "", DeviceProfile.getInstance().getDeviceId(), "");
                }
            }
            if (UserHelper.isLogin()) {
                //已经登录
                if (tvInfo.getIs_vip() == 0) {
                    Logger.i(TAG, "已经登录--->，免费资源，直接播放全片");
                    purchaseTv.setVisibility(View.GONE);
                    menuVipRl.setVisibility(View.VISIBLE);
                    menuTestWatchRl.setVisibility(View.GONE);
                } else if (tvInfo.getIs_single_pay() == 1) {
                    Logger.i(TAG, "已经登录--->，单片付费 试看6分钟");
                    menuTestWatchTv.setText(getString(R.string.activity_play_detail_title_buy_six));
                    purchaseTv.setText(getString(R.string.activity_play_detail_title_buy_btn));
                    purchaseTv.setBackgroundResource(R.drawable.activity_play_detail_btn_vip_foc);
                    purchaseTv.setTextColor(0xFF4B2407);
                } else {
                    Logger.i(TAG, "已经登录--->，会员购买或者使用观影券 ，试看六分钟");
                    menuTestWatchTv.setText(getString(R.string.activity_play_detail_title_open_member));
                    purchaseTv.setText(getString(R.string.activity_play_detail_title_open_member_btn));
                    purchaseTv.setBackgroundResource(R.drawable.activity_play_detail_btn_vip_foc);
                    purchaseTv.setTextColor(0xFF4B2407);
                }
            } else {
                if (tvInfo.getIs_vip() == 0) {
                    Logger.i(TAG, "未登录，试看6分钟--->，免费资源，跳转登录");
                    menuTestWatchTv.setText(getString(R.string.activity_play_detail_title_login));
                    purchaseTv.setText(getString(R.string.activity_play_detail_title_login_btn));
                    purchaseTv.setBackgroundResource(R.drawable.activity_play_detail_btn_login_foc);
                    purchaseTv.setTextColor(0xFFFFFFFF);
                } else if (tvInfo.getIs_single_pay() == 1) {
                    Logger.i(TAG, "未登录，试看6分钟--->，跳转单片付费页面");
                    menuTestWatchTv.setText(getString(R.string.activity_play_detail_title_buy_six));
                    purchaseTv.setText(getString(R.string.activity_play_detail_title_buy_btn));
                    purchaseTv.setBackgroundResource(R.drawable.activity_play_detail_btn_vip_foc);
                    purchaseTv.setTextColor(0xFF4B2407);
                } else {
                    Logger.i(TAG, "未登录，试看6分钟--->，跳转会员购买页面");
                    menuTestWatchTv.setText(getString(R.string.activity_play_detail_title_open_member));
                    purchaseTv.setText(getString(R.string.activity_play_detail_title_open_member_btn));
                    purchaseTv.setBackgroundResource(R.drawable.activity_play_detail_btn_vip_foc);
                    purchaseTv.setTextColor(0xFF4B2407);
                }
            }
            initPlayInfo(response);
            return true;
        }

        // TV shows without full permission: single pay, or a VIP episode in the hotel channel for
        // a non-VIP, asks for episode pay options and does not play.
        if (response.getData().getTv_info().getIs_single_pay() == 1 ||
                (HotelChecker.isHotelChannel() && !UserHelper.isVip() && response.getData().getTv_info().getIs_vip() == 1)) {
            //请求单集付费信息
            detailPresenter.requestEpisodePay(movieId, episodeId, "", DeviceProfile.getInstance().getDeviceId(), "");
            return false;
        }

        if (UserHelper.isLogin()) {
            //已经登录
            if (tvInfo.getIs_vip() == 0) {
                Logger.i(TAG, "已经登录--->，免费资源，直接播放全片");
                purchaseTv.setVisibility(View.GONE);
                menuVipRl.setVisibility(View.VISIBLE);
                menuTestWatchRl.setVisibility(View.GONE);
                initPlayInfo(response);
                if (nextEpisodeStarted && !isSkipping) {
                    showToast("正在播放第" + episodeIndex + "集");
                }
                return true;
            } else {//非单片，非单集，需要跳转会员购买
                Logger.i(TAG, "已经登录--->，电视剧 不是免费的跳购买会员");
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", "" + movieId, tvInfo.getTitle_font());
                // skipPayPending lets this one call through as playable without opening the VIP
                // page.
                if (skipPayPending) {
                    skipPayPending = false;
                    return true;
                }
                if (HotelChecker.isHotelChannel() && !UserHelper.isVip()
                        && response.getData().getTv_info().getIs_vip() == 1) {
                    detailPresenter.requestEpisodePay(movieId, episodeId, "", DeviceProfile.getInstance().getDeviceId(), "");
                } else {
                    openVipPay();
                }
                return false;
            }
        } else {
            // Logged out: outside the hotel channel a toast is shown, then login opens for both
            // free and paid content, and nothing plays.
            if (!HotelChecker.isHotelChannel()) {
                showToast("登录即可免费观看");
            }
            if (tvInfo.getIs_vip() == 0) {
                Logger.i(TAG, "未登录，试看6分钟--->，电视剧 不是免费的跳登录");
                openLogin();
                return false;
            } else {//非单片，非单集，需要跳转登录
                Logger.i(TAG, "未登录，试看6分钟--->，电视剧 不是免费的跳登录");
                openLogin();
                return false;
            }
        }
    }

    private void showTvInfo(VideoPositiveResponse.VideoPositiveInfo.TvInfoBean info) {
        // TV shows add the episode number to the title.
        movieTitle = info.getTitle_font();

        titleTv.setText(movieTitle);
        if (mediaType == MediaType.TV_SHOW) {
            titleTv.setText(movieTitle + " 第" + episodeIndex + "集");
        }
        videoView.setCinemaType(info.getType());
        // Hotel channel: a third-party launch passes its pay-for-year or pay-for-time mode on,
        // other launches pass -1.
        if (HotelChecker.isHotelChannel()) {
            if (isThirdPartyLaunch) {
                if (paymentMode == PlayerScene.PAY_FOR_YEAR.ordinal()) {
                    videoView.setPaymentMode(PlayerScene.PAY_FOR_YEAR.ordinal());
                }
                if (paymentMode == PlayerScene.PAY_FOR_TIME.ordinal()) {
                    videoView.setPaymentMode(PlayerScene.PAY_FOR_TIME.ordinal());
                }
            } else {
                videoView.setPaymentMode(-1);
            }
        }
        // Favorites are offered only when logged in.
        videoView.setCollectVisible(UserHelper.isLogin() ? View.VISIBLE : View.GONE);
        videoView.setCollectTv(isCollected);
        // The skip control is hidden when there is no opening time or the view is in clip mode.
        if (info.getBegin_time() == 0 || videoView.isClipMode()) {
            videoView.setSkipVisible(View.GONE);
        }
        videoView.setSkipTv(isSkipping);
        // The label follows definitionLevel; any level other than 4K, 1080P and 720P shows the
        // fourth label.
        videoView.setDefinitionTv(
                definitionLevel == Definition.LEVEL_4K.ordinal() ? getString(R.string.activity_play_detail_definition_4K) : definitionLevel == Definition.LEVEL_1080P.ordinal() ? getString(R.string.activity_play_detail_definition_1080P) : definitionLevel == Definition.LEVEL_720P.ordinal() ? getString(R.string.activity_play_detail_definition_720P) : getString(R.string.activity_play_detail_definition_4800P));
        StatReporter.getInstance().reportOpenDetail(source, "" + movieId, movieTitle, "" + lookListId);
    }

    @Override
    public void showVideoInfo(int definitionLevel, int last) {
        // -1 means no saved level: definitionChanged stays false, so getPlayUrl may still upgrade
        // a VIP to 1080P.
        this.definitionChanged = definitionLevel != -1;
        // A saved 4K or 1080P is kept only for VIPs; others fall to 720P and that choice is saved.
        // Worked: a saved 1080P for a non-VIP becomes 720P.
        if (definitionLevel != -1) {
            // 非会员不能使用4K和1080P，降为720P
            if (definitionLevel != Definition.LEVEL_4K.ordinal() && definitionLevel != Definition.LEVEL_1080P.ordinal()) {
                this.definitionLevel = definitionLevel;
            } else if (UserHelper.isVip()) {
                this.definitionLevel = definitionLevel;
            } else {
                this.definitionLevel = Definition.LEVEL_720P.ordinal();
                videoUrlPresenter.saveSelection(this.definitionLevel, 0);
            }
        }
    }

    private void initPlayInfo(VideoPositiveResponse response) {
        try {
            Logger.d(TAG, "initPlayInfo: " + power + "，skip:" + isSkipping + "，isAdvance：" + isAdvance);
            // Resets render type, resume seek, skip flag and markers before applying the new info.
            PlayerTypeUtil.setRenderType(HqRenderType.SURFACE_VIEW);
            firstPrepare = true;
            List<VideoPositiveResponse.VideoPositiveInfo.HighlightListBean> highlightList = playInfo.getData().getHighlight_list();
            VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tvInfo = response.getData().getTv_info();
            videoView.setSkip(false);
            videoView.setStartEndPoints(0.0F, 0.0F);
            videoView.setSkipEndTime(playInfo.getData().getTv_info().getEnd_time() * 1000L);
            videoView.setSkipStartTime(playInfo.getData().getTv_info().getBegin_time() * 1000L);

            // Skip markers as fractions of the running time: begin 90 s, end 5400 s and viewing
            // time 5700 s give about 0.016 and 0.947.
            if (!isAdvance && power == 1) {
                videoView.setStartEndPoints(tvInfo.getBegin_time() * 1.0F / tvInfo.getViewing_time(), tvInfo.getEnd_time() * 1.0F / tvInfo.getViewing_time());
                videoView.setSkip(isSkipping);
            }
            // Highlights become start and length fractions on the same scale, drawn only for
            // non-trailers with full permission.
            if (power == 1 && highlightList != null && highlightList.size() > 0) {
                List<Float> startList = new ArrayList<>();
                List<Float> lengthList = new ArrayList<>();
                for (int i = 0; highlightList.size() > i; i++) {
                    if (tvInfo != null) {
                        startList.add(highlightList.get(i).getStart_time() * 1.0F / tvInfo.getViewing_time());
                        lengthList.add(highlightList.get(i).getViewing_time() * 1.0F / tvInfo.getViewing_time());
                    }
                }
                if (!isAdvance && power == 1) {
                    videoView.setPointLists(startList, lengthList);
                }
            }
            // A language id from onRequestLanguage (0 unless set) is mapped to its index; if
            // several match, the last wins, and with no match the index is left as it was.
            if (languageId >= 0) {
                Log.d(TAG, "initPlayInfo: user selected LaunguageId = " + languageIndex);
                for (int i = 0; i < response.getData().getLanguage().size(); i++) {
                    VideoPositiveResponse.VideoPositiveInfo.LanguageBean language = response.getData().getLanguage().get(i);
                    if (languageId == language.getLanguage_id()) {
                        languageIndex = i;
                    }
                }
            } else {
                // A negative id falls back to the server's default language; without one, an index
                // beyond the URL lists resets to 0 and that language is saved.
                int defaultLaunguageId = tvInfo.getDefault_language_id();
                int defaultLaunguageIndex = -1;//默认选择的索引
                for (int i = 0; i < response.getData().getLanguage().size(); i++) {
                    if (defaultLaunguageId == response.getData().getLanguage().get(i).getLanguage_id()) {
                        defaultLaunguageIndex = i;
                    }
                }
                if (defaultLaunguageIndex < 0) {
                    Logger.d(TAG, "initPlayInfo: no remote default launguage");
                    if (languageIndex >= playInfo.getData().getUrl_list().size()) {
                        languageIndex = 0;
                        if (response.getData().getLanguage().size() > 0) {
                            detailPresenter.saveLanguage(movieId, response.getData().getLanguage().get(languageIndex).getLanguage_id());
                        }
                    }
                } else {
                    Logger.d(TAG, "initPlayInfo: remote default launguageId = " + defaultLaunguageId);
                    languageIndex = defaultLaunguageIndex;
                }
            }
            List<VideoPositiveResponse.VideoPositiveInfo.UrlListBean> mUrlList = null;
            // urlType 0 reads url_list, anything else url_h265, and languageIndex picks the list
            // for the language.
            boolean isUrlList = (urlType == 0);
            if (!CollectionUtil.isEmpty(isUrlList ? playInfo.getData().getUrl_list() : playInfo.getData().getUrl_h265())) {
                if (isUrlList) {
                    mUrlList = playInfo.getData().getUrl_list().get(languageIndex);
                } else {
                    mUrlList = playInfo.getData().getUrl_h265().get(languageIndex);
                }
            }
            // Without URLs the start offset and the trial length are left unchanged.
            if (mUrlList == null || mUrlList.size() == 0) {
                Log.d(TAG, "initPlayInfo: no play url,return");
                return;
            }
            // hasVideoSize is set once the first entry carries a width or height.
            if (mUrlList.get(0).getWidth() > 0 || mUrlList.get(0).getHeight() > 0) {
                hasVideoSize = true;
            }
            String definition;
            if (this.definitionLevel == Definition.LEVEL_4K.ordinal()) {
                definition = "4K";
            } else if (this.definitionLevel == Definition.LEVEL_1080P.ordinal()) {
                definition = "1080P";
            } else if (this.definitionLevel == Definition.LEVEL_720P.ordinal()) {
                definition = "720P";
            } else {
                definition = "480P";
            }
            // Searches from the last entry for the wanted label. A match sets the start offset and
            // stops; reaching index 0 without a match switches definitionLevel to entry 0's label,
            // saves it, then sets the start offset the same way. Either way the offset is set
            // once.
            for (int i = mUrlList.size() - 1; i >= 0; i--) {
                if (!definition.equals(mUrlList.get(i).getDpi())) {
                    if (i == 0) {
                        if ("4K".equals(mUrlList.get(i).getDpi())) {
                            this.definitionLevel = Definition.LEVEL_4K.ordinal();
                        } else if ("1080P".equals(mUrlList.get(i).getDpi())) {
                            this.definitionLevel = Definition.LEVEL_1080P.ordinal();
                        } else if ("720P".equals(mUrlList.get(i).getDpi())) {
                            this.definitionLevel = Definition.LEVEL_720P.ordinal();
                        } else if ("480P".equals(mUrlList.get(i).getDpi())) {
                            this.definitionLevel = Definition.LEVEL_480P.ordinal();
                        }
                        videoUrlPresenter.saveSelection(this.definitionLevel, 0);
                        if (playInfo.getData().getLast_watch() != null && playInfo.getData().getLast_watch().getEnd_time() > 0) {
                            if (power == 1) {
                                lastDataType = LastDataType.LAST_TIME;//看过时间
                                startOffset = (int) (playInfo.getData().getLast_watch().getEnd_time() * 1000L);
                                // A resume point before the end of the opening, with skip on,
                                // starts at the opening end instead. Worked: last watch 30 s with
                                // begin 90 s starts at 90000 ms with the skip toast.
                                if (isSkipping && startOffset < tvInfo.getBegin_time() * 1000L) {//如果不足片头统一起播
                                    startOffset = (int) (tvInfo.getBegin_time() * 1000L);
                                    lastDataType = LastDataType.SKIP;//跳过片头
                                }
                            }
                            // A trial plays up to 360000 ms (six minutes); full permission passes
                            // 0.
                            this.videoView.setTargetDuration(power == 1 ? 0L : 360000L);
                        } else {
                            if (isSkipping && power == 1) {
                                lastDataType = LastDataType.SKIP;
                                startOffset = (int) (playInfo.getData().getTv_info().getBegin_time() * 1000L);
                            }
                            this.videoView.setTargetDuration(power == 1 ? 0L : 360000L);
                        }
                    }
                } else {
                    if (playInfo.getData().getLast_watch() != null && playInfo.getData().getLast_watch().getEnd_time() > 0) {
                        if (power == 1) {
                            lastDataType = LastDataType.LAST_TIME;
                            startOffset = (int) (playInfo.getData().getLast_watch().getEnd_time() * 1000L);
                            if (isSkipping && startOffset < tvInfo.getBegin_time() * 1000L) {
                                startOffset = (int) (tvInfo.getBegin_time() * 1000L);
                                lastDataType = LastDataType.SKIP;
                            }
                        }
                        this.videoView.setTargetDuration(power == 1 ? 0L : 360000L);
                    } else {
                        if (isSkipping && power == 1) {
                            lastDataType = LastDataType.SKIP;
                            startOffset = (int) (playInfo.getData().getTv_info().getBegin_time() * 1000L);
                        }
                        this.videoView.setTargetDuration(power == 1 ? 0L : 360000L);
                    }
                    break;
                }
            }
            Log.d(TAG, "initPlayInfo: startTime = " + startOffset + "  dpi=" + definition);
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    final void openVipPay() {
        // No VIP page in the hotel channel.
        if (HotelChecker.isHotelChannel()) {
            return;
        }
        com.wangjie.rapidrouter.core.RapidRouter.with(this).uri("vip://vippay?tvId=" + movieId).go();
    }

    final void openLogin() {
        // The hotel channel logs in as a guest instead of showing the login page.
        if (HotelChecker.isHotelChannel()) {
            loginPresenter.loginGuest();
            return;
        }
        com.wangjie.rapidrouter.core.RapidRouter.with(this).uri("login://userlogin").go();
    }

    @OnClick(R.id.menu_test_watch_ctv)
    public void onClick(View view) {
        if (view == purchaseTv && purchaseTv.getVisibility() == View.VISIBLE) {
            // The action follows the button text set in applyPlayPermission.
            if (purchaseTv.getText().toString().equals(getString(R.string.activity_play_detail_title_login_btn))) {//点击登录
                openLogin();
            } else if (purchaseTv.getText().toString().equals(getString(R.string.activity_play_detail_title_buy_btn))) {//点击购买
                showSinglePayDialog(true);
            } else if (purchaseTv.getText().toString().equals(getString(R.string.activity_play_detail_title_open_member_btn))) {//点击开通会员
                openVipPay();
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4", "" + movieId, movieTitle);
                // Leaving for the VIP page while playing reports a play_stop with reason 0.
                if (videoView != null && (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW)) {
                    StatReporter.getInstance().recordPlayback("player", "play_stop", "" + movieId, "", "0",
                            mediaType == MediaType.MOVIE ? "0" : "1", "" + episodeIndex, "" + videoView.getCurrentPosition(),
                            playSegmentStart < 0L ? "0" : "" + (System.currentTimeMillis() - playSegmentStart));
                    playSegmentStart = -1L;
                }
            } else {
                purchaseTv.getText().toString().equals(getString(R.string.activity_play_detail_title_open_user_ticket_btn));
            }
        }
    }

    @Override
    public void onBuyClicked() {
        // Acts only when the guide dialog exists.
        if (purchaseGuideDialog != null) {
            purchaseGuideDialog.dismiss();
            openVipPay();
        }
    }

    @Override
    public void onCloseClicked() {
        if (purchaseGuideDialog != null) {
            purchaseGuideDialog.dismiss();
            reportPlayerCompleted();
            finish();
            recordWatchHistory();
        }
    }

    @Override
    public void exitPlay() {
        // The stop event type depends on clip mode.
        recordWatchHistory();
        if (videoView != null && videoView.isClipMode()) {
            MobclickAgent.onEvent(this, "play_stop_type_3");
        } else {
            MobclickAgent.onEvent(this, "play_stop_type_4");
        }
        StatiticsRelHelper.clearServiceData(false);
        // An 'os' launch ends the whole process; a local-play launch opens MainActivity before
        // finishing.
        if ("os".equals(source)) {
            reportPlayerCompleted();
            finishAffinity();
            System.exit(0);
        } else {
            if (isLocalPlay) {
                startActivity(new Intent(this, MainActivity.class));
            }
            reportPlayerCompleted();
            finish();
        }
    }

    @Override
    public void openMovie(int movieId, String source) {
        MobclickAgent.onEvent(getBaseContext(), "pop_play_1");
        Logger.d(TAG, "点击了：" + movieId);
        // Opens the other title through the router first, then records history and finishes this
        // screen.
        com.wangjie.rapidrouter.core.RapidRouter.with(this).uri("movie://detail?id=" + movieId + "&source=" + source).go();
        recordWatchHistory();
        reportPlayerCompleted();
        finish();
    }

    public void openRecommendMovie(int id) {
        openMovie(id, "detail_meidia_recommend");
    }


    private String getPlayUrl() {
        String url = "";
        if (playInfo == null) {
            return "";
        }
        // The list for the current language is read again on each call.
        currentUrlList = null;
        if (!CollectionUtil.isEmpty(playInfo.getData().getUrl_list())) {
            currentUrlList = playInfo.getData().getUrl_list().get(languageIndex);
        }
        // No list: toast, stop auto-play and finish after 400 ms.
        if (currentUrlList == null) {
            Log.e(TAG, "getPlayUrl: no play url,return");
            ToastUtils.show("本影片暂无可播放地址");
            cancelTimers();
            videoView.postDelayed(this::finish, 400L);
            return "";
        }
        // Order of choice: a VIP with full permission and Himax gets 4K; a VIP with full
        // permission and no saved choice gets 1080P plus the auto-switch toast; otherwise the
        // level stays. A third-party launch definition then wins if the list offers it.
        if (UserHelper.isVip() && power == 1 && isHimaxEnabled) {
            definitionLevel = Definition.LEVEL_4K.ordinal();
            videoUrlPresenter.saveSelection(definitionLevel, 0);
        } else if (UserHelper.isVip() && power == 1 && !definitionChanged) {
            definitionLevel = Definition.LEVEL_1080P.ordinal();
            videoUrlPresenter.saveSelection(definitionLevel, 0);
            autoSwitchTo1080 = true;
        } else {
            autoSwitchTo1080 = false;
        }
        if (isThirdPartyLaunch) {
            String dLabel = definitionLabel(launchDefinition);
            if (containsDpi(currentUrlList, dLabel)) {
                definitionLevel = launchDefinition;
            }
        }
        Log.w(TAG, "getPlayUrl:mDefinitionLevel= " + definitionLevel);
        String definition;
        if (definitionLevel == Definition.LEVEL_4K.ordinal()) {
            definition = "4K";
        } else if (definitionLevel == Definition.LEVEL_1080P.ordinal()) {
            definition = "1080P";
        } else if (definitionLevel == Definition.LEVEL_720P.ordinal()) {
            definition = "720P";
        } else {
            definition = "480P";
        }
        // Same search as in initPlayInfo: from the last entry for the wanted label, falling back
        // to entry 0 and saving its level. URL, key and size come from the chosen entry; with
        // displayMode 1 the size is the scaled 1920x1080.
        for (int i = currentUrlList.size() - 1; i >= 0; i--) {
            if (!definition.equals(currentUrlList.get(i).getDpi())) {
                if (i == 0) {
                    if ("4K".equals(currentUrlList.get(i).getDpi())) {
                        definitionLevel = Definition.LEVEL_4K.ordinal();
                    } else if ("1080P".equals(currentUrlList.get(i).getDpi())) {
                        definitionLevel = Definition.LEVEL_1080P.ordinal();
                    } else if ("720P".equals(currentUrlList.get(i).getDpi())) {
                        definitionLevel = Definition.LEVEL_720P.ordinal();
                    } else if ("480P".equals(currentUrlList.get(i).getDpi())) {
                        definitionLevel = Definition.LEVEL_480P.ordinal();
                    }

                    url = currentUrlList.get(i).getPath();
                    encryptionKey = currentUrlList.get(i).getEncryptionKey();
                    videoWidth = displayMode == 1 ? AutoLayoutHelper.getInstance().scaleX(1920) : currentUrlList.get(i).getWidth();
                    videoHeight = displayMode == 1 ? AutoLayoutHelper.getInstance().scaleY(1080) : currentUrlList.get(i).getHeight();
                    videoUrlPresenter.saveSelection(definitionLevel, 0);
                }
            } else {
                url = currentUrlList.get(i).getPath();
                encryptionKey = currentUrlList.get(i).getEncryptionKey();
                videoWidth = displayMode == 1 ? AutoLayoutHelper.getInstance().scaleX(1920) : currentUrlList.get(i).getWidth();
                videoHeight = displayMode == 1 ? AutoLayoutHelper.getInstance().scaleY(1080) : currentUrlList.get(i).getHeight();
                Logger.w(TAG, "getPlayUrl dpi:" + definition + ",for:" + currentUrlList.get(i).getDpi());
                break;
            }
        }
        Logger.w(TAG, "getPlayUrl:" + url);
        return url;
    }

    private String definitionLabel(int definition) {
        // Any value other than the 4K, 1080P and 720P ordinals maps to 480P.
        if (definition == Definition.LEVEL_4K.ordinal()) {
            return "4K";
        } else if (definition == Definition.LEVEL_1080P.ordinal()) {
            return "1080P";
        } else if (definition == Definition.LEVEL_720P.ordinal()) {
            return "720P";
        } else {
            return "480P";
        }
    }

    private boolean containsDpi(List<VideoPositiveResponse.VideoPositiveInfo.UrlListBean> urlList, String dpi) {
        if (CollectionUtil.isEmpty(urlList)) {
            return false;
        }
        // Exact, case-sensitive label match.
        for (VideoPositiveResponse.VideoPositiveInfo.UrlListBean bean : urlList) {
            if (TextUtils.equals(dpi, bean.getDpi())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRemotePlay() {
        // Remote control commands apply only in the hotel channel.
        if (!HotelChecker.isHotelChannel()) {
            return;
        }
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public void onRemoteStop() {
        if (!HotelChecker.isHotelChannel()) {
            return;
        }
        if (videoView != null) {
            videoView.pause();
            // Reports the stopped state after pausing.
            receiverPresenter.showError("PLAYER_STATE_STOPPED");
            receiverPresenter.setDuration(460L);
        }
    }

    @Override
    public void onRemotePause() {
        if (!HotelChecker.isHotelChannel()) {
            return;
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onRemoteSeek(long position) {
        if (!HotelChecker.isHotelChannel()) {
            return;
        }
        if (videoView != null) {
            videoView.seekTo(position);
        }
    }

    @Override
    public long getRemotePosition() {
        // Outside the hotel channel, or while paused, the cached position is returned (-1 if it
        // was never read).
        if (!HotelChecker.isHotelChannel()) {
            return savedPosition;
        }
        if (videoView != null && !isPlayPaused) {
            savedPosition = (int) videoView.getCurrentPosition();
            return savedPosition;
        }
        return savedPosition;
    }

    @Override
    public void exitPlayer() {
        StatiticsRelHelper.clearServiceData(false);
        // Finishes after 400 ms.
        videoView.postDelayed(this::finish, 400L);
    }

    @Override
    public void cancelAutoPlay() {
        cancelTimers();
    }

    // 3秒后自动开始播放
    @Override
    public void scheduleAutoPlay() {
        // Only one auto-play timer at a time: any pending one is cancelled first.
        cancelTimers();
        resumeTimer = new Timer();
        resumeTask = new PlaybackResumeTask();
        resumeTimer.schedule(resumeTask, 3000L);
    }

    // The login presenter calls this once the child settings are loaded; the play screen reads
    // them when it checks the watch limits, so it has nothing more to do here.
    @Override
    public void onRecommendClicked() {
    }

    @Override
    public void hideDetailAndMenu() {
        // Closes the overlay, with the delayed logo hide, and the menu if it is showing.
        if (movieDetailView != null) {
            movieDetailView.close(true);
            scheduleHideLogo();
        }
        if (playMenu != null && playMenu.isShowing()) {
            playMenu.dismiss();
        }
    }

    // 判断是否为本地影厅服务器地址
    private boolean isLocalUrl(String url) {
        if (!HotelChecker.isHotelChannel()) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = SpUtil.getIpAddress();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // Worked: with saved host H, a URL containing 'H:8321' counts as local.
        if (url.contains(host + ":8321")) {
            return true;
        }
        return false;
    }

    final void startPlayerWithUrl(String url) {
        String playUrl;
        // A null or empty URL means resolve one from play info with getPlayUrl.
        if (TextUtils.isEmpty(url)) {
            playUrl = getPlayUrl();
        } else {
            playUrl = url;
        }
        // hasPower is 1 only when the play info carries power 1.
        int hasPower = playInfo == null || playInfo.getData() == null
                || playInfo.getData().getTv_info() == null
                || playInfo.getData().getTv_info().getPower() != 1 ? 0 : 1;

        // Hotel channel with full permission and no explicit URL: the presenter is asked for a
        // hotel URL at the current label and nothing starts here; onPlayUrlReady passes a concrete
        // URL back into this method, which then skips this branch.
        if (HotelChecker.isHotelChannel() && TextUtils.isEmpty(url) && hasPower != 0) {
            String dLabel = definitionLabel(definitionLevel);
            detailPresenter.requestHotelPlayUrl(playUrl, movieId, dLabel);
            return;
        }

        boolean isLocal = isLocalUrl(playUrl);

        // By Java precedence this reads (URL present and not key-paused) or definitionChanged.
        if (!FormatUtil.isEmpty(playUrl) && !isKeyPaused || definitionChanged) {
            PlayerTypeUtil.setRenderType(HqRenderType.SURFACE_VIEW);
            definitionValue = 0;
            if (playInfo != null && playInfo.getData() != null && playInfo.getData().getPlayer() != null) {
                // The definition's player value comes from the play info's player config; 4K
                // pauses the view first.
                if (definitionLevel == Definition.LEVEL_4K.ordinal()) {
                    if (videoView != null) {
                        videoView.pause();
                    }
                    definitionValue = playInfo.getData().getPlayer().getDefinition_4k();
                } else if (definitionLevel == Definition.LEVEL_1080P.ordinal()) {
                    definitionValue = playInfo.getData().getPlayer().getDefinition_1080();
                } else if (definitionLevel == Definition.LEVEL_720P.ordinal()) {
                    definitionValue = playInfo.getData().getPlayer().getDefinition_720();
                } else if (definitionLevel == Definition.LEVEL_480P.ordinal()) {
                    definitionValue = playInfo.getData().getPlayer().getDefinition_480();
                }
            }
            // The player type is chosen from whether the URL is local and from the definition
            // value.
            PlayerTypeUtil.applyPlayerType(DBCinemaApplication.instance.serviceComponent, isLocal, definitionValue);
            if (videoView != null) {
                if (hasVideoSize) {
                    // The player stand-in decrypts nothing, so the key is not handed on (README).
                    // videoView.setEncryptionKey(encryptionKey);
                    videoView.attachAndPlay(playUrl);
                } else {
                    // The player stand-in decrypts nothing, so the key is not handed on (README).
                    // videoView.setEncryptionKey(encryptionKey);
                    videoView.attachAndPlay(playUrl);
                }
            }
        }
    }

    @Override
    public void onDataError() {
        // Data errors end the screen.
        showToast("数据异常~ 系统退出！");
        finish();
    }

    @Override
    public void hideLoading2() {
        // After login, loading begins.
        ToastUtils.show("登录成功...");
        loadPlayDetail();
    }

    @Override
    public void showAccountInfo() {
        loadPlayDetail();
    }

    @Override
    public void showVerifyCodeError(String msg) {
        // A code error shows the no-network view with the message and posts a logged-out status,
        // which this screen's own subscription turns into userStatusChanged.
        hideLoading();
        showNoNetwork(msg);
        RxBus.getInstance().post(new UserLoginStatusEvent(true)
                .setLoginStatus(false)
                .setHotel(HotelChecker.isHotelChannel()));
        if (receiverPresenter != null && HotelChecker.isHotelChannel()) {
            receiverPresenter.showMessage(msg);
        }
    }

    private void autoStartPlay() {
        try {
            // Does nothing while paused; a paused player behind the overlay is resumed through the
            // presenter; a view already in PLAYING_CLEAR is left alone; anything else is started
            // from the current play info.
            if (isPlayPaused) {
                return;
            }
            if (movieDetailView.isShowing() && videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                detailPresenter.togglePlay();
                startPlaying();
                return;
            }
            Logger.w(TAG, "getPlayerState : " + videoView.getPlayerState());
            if (videoView.getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                return;
            }
            startPlayerWithUrl(null);
            startPlaying();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    private void resetToDetail() {
        try {
            // Clears the resume point and start markers, pauses and releases the player; the
            // overlay returns with its animation, except for third-party launches, which keep it
            // hidden.
            lastPlayPosition = 0L;
            videoView.setStarTime(0);
            videoView.setPointStartTime(0L);
            videoView.seekTo(0L);
            videoView.pause();
            videoView.release();

            if (isThirdPartyLaunch) {
                if (movieDetailView.getVisibility() != View.GONE) {
                    movieDetailView.setVisibility(View.GONE);
                }
            } else {
                movieDetailView.setVisibility(View.VISIBLE);
                movieDetailView.showPlayAnimation(true, false);
            }
            cancelTimers();
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    public void onCollectChanged() {
        // Flips the favorite state and mirrors it in the view and the menu.
        isCollected ^= true;
        lastUpdateTime = System.currentTimeMillis();
        videoView.setCollectTv(isCollected);
        if (playMenu != null) {
            playMenu.setFavorited(isCollected);
        }
    }

    @Override
    public void setUrlType(int type) {
        this.urlType = type;
    }

    @Override
    public void onPlayUrlReady(String url) {
        // A concrete URL skips the hotel lookup in startPlayerWithUrl.
        startPlayerWithUrl(url);
    }

    @Override
    public void onDefinitionSwitched(String dpiType) {
        // Case-insensitive match against the current URL list; an unmatched label keeps the
        // previous key, and a missing list or label clears it.
        if (!CollectionUtil.isEmpty(currentUrlList) && !TextUtils.isEmpty(dpiType)) {
            for (VideoPositiveResponse.VideoPositiveInfo.UrlListBean urlListBean : currentUrlList) {
                if (TextUtils.equals(dpiType.toUpperCase(), urlListBean.getDpi().toUpperCase())) {
                    this.encryptionKey = urlListBean.getEncryptionKey();
                    break;
                }
            }
            return;
        }
        this.encryptionKey = "";
    }

    private void showNoNetwork(String msg) {
        try {
            // Only one view is created.
            if (noNetworkView != null) {
                return;
            }
            // The retry button calls onNoNetworkRetry.
            noNetworkView = new NoDataView(this, "no_network.json", this::onNoNetworkRetry, msg, getString(R.string.try_again));
            macLoginErrorContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            noNetworkView.setLayoutParams(lp);
            macLoginErrorContainer.addView(noNetworkView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onNoNetworkRetry(View view) {
        // With the network back, the view is removed and the start path of onCreate repeats,
        // without the 'os' SMS login.
        if (NetworkUtil.isNetworkAvailable(view.getContext())) {
            macLoginErrorContainer.setVisibility(View.GONE);
            if (noNetworkView != null && noNetworkView.getVisibility() == View.VISIBLE) {
                macLoginErrorContainer.removeView(noNetworkView);
                noNetworkView = null;
            }
            if (HotelChecker.isHotelChannel()) {
                if (!UserHelper.isLogin()) {
                    loginPresenter.loginGuest();
                } else {
                    loginPresenter.fetchAccount();
                }
            } else {
                loadPlayDetail();
            }
        } else {
            ToastUtils.show(R.string.no_network_hint);
        }
    }

    final void reportPlayerCompleted() {
        // Hotel channel: completion is reported and the receiver released.
        if (receiverPresenter != null && HotelChecker.isHotelChannel()) {
            receiverPresenter.showError("PLAYER_STATE_COMPLETED");
            receiverPresenter.release();
        }
    }

    public void reportMessage(String msg) {
        if (receiverPresenter != null && HotelChecker.isHotelChannel()) {
            receiverPresenter.showMessage(msg);
        }
    }

    // The empty callbacks from here on belong to the implemented view interfaces and have nothing
    // to do on this screen.
    @Override
    public void showUrl(UrlEntity entity) {
    }

    @Override
    public void showVipExpire(VipExpire vipExpire) {
    }

    @Override
    public void showExitInfo(MainExitEntity exitData) {
    }

    @Override
    public void showOpenRecommend(OpenRecommendEntity entity) {
    }

    @Override
    public void showReserveInfo(ReserveInfoResponse response) {
    }

    @Override
    public void showShortUrl(VideoShortResponse response) {
    }

    @Override
    public void showWebUrls(WebUrlResponse response) {
    }

    @Override
    public void showHomeMessage(MainHomeMessageResponse response) {
    }

    @Override
    public void showNavFirst(List<NavFirstBean> data) {
    }

    @Override
    public void showVerifyCodeSent() {
    }

    @Override
    public void showEmpty() {
    }

    public void onQrCode(String url) {
    }

    public boolean isPlayerPage() {
        return true;
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getCacheDirPath() {
        // No cache directory is offered.
        return null;
    }

    @Override
    public void getPayType() {
    }

    // Runs on the Timer's own thread, so the auto-start is handed to the UI thread.
    private class PlaybackResumeTask extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(this::startPlay);
        }

        private void startPlay() {
            autoStartPlay();
        }
    }
}
