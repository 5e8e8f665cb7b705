/*
 * Runs the home screen: a title bar, a row of tabs built from the children of the default
 * first-level navigation entry, and a view pager with one fragment per tab. Startup goes from
 * onCreate through refreshMainData and loadMainContent. Those either reuse a navigation list
 * passed in the intent or ask the presenter for one, and showMainContent then builds the tabs and
 * fires presenter requests whose answers come back through the MainContract.View callbacks. Tab
 * switching is debounced: a selection records currentTabIndex at once, and only if it is still
 * current 300 ms later does selectFragment change the page. RxBus subscriptions, a connectivity
 * receiver and dialog show/dismiss hooks react to login, messages and network, and pause or resume
 * playback on the current page. Static fields expose the selected row and the navigation ids to
 * other classes.
 */
package com.dalsaria.cinema.ui.main;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.inject.app.WanSocketManager;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.application.device.AppLaunchConfig;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.ImageEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WebUrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.TicketInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.MainHomeMessageEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavFirstBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.OpenRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WebUrlResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.main.MainHomeMessageResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxBusCallback;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.account.AccountFragment;
import com.dalsaria.cinema.ui.anim.PropertyAnimator;
import com.dalsaria.cinema.ui.anim.PropertyAnimator.PropertyValue;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.CViewPager;
import com.dalsaria.cinema.ui.base.NoDataView;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.main.adapter.NavPagerAdapter;
import com.dalsaria.cinema.ui.main.dialog.ReserveActivity;
import com.dalsaria.cinema.ui.main.dialog.exit.HuluExitDialog;
import com.dalsaria.cinema.ui.main.dialog.open.HuluOpenCustomerDialog;
import com.dalsaria.cinema.ui.main.dialog.open.HuluOpenDialog;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragment;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenFragment;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.main.tab.NavTabAdapter;
import com.dalsaria.cinema.ui.main.tab.TabViewHolder;
import com.dalsaria.cinema.ui.main.title.MainTitleView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ChannelUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.NetworkUtil;
import com.dalsaria.cinema.util.UpdateUtil;
import com.dalsaria.cinema.util.UserUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.layout.GonFrameLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.update.Update;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "main://mainfragment", params = @com.wangjie.rapidrouter.api.annotations.RRParam(name = "pos", type = Integer.class))
public class MainActivity extends BaseActivity implements ComponentCallbacks2, DialogInterface.OnDismissListener, DialogInterface.OnShowListener, MainContract.View, NavTabAdapter.TabListener, MainTitleView.MainTitleListener {

    /**
     * Key of the string extra that routeExternalUri hands to RapidRouter once the main content is
     * shown outside children mode.
     */
    private static final String EXTRA_URI = "uri";
    private static final String DEEP_LINK_PREFIX = "app://video.example/jump?action=playdetail&";
    /**
     * Root frame of the layout; selectFragment swaps its background per page type, and the error
     * view is added to and removed from it.
     */
    @BindView(R.id.fragment_container)
    GonFrameLayout rootViewGroup;
    /**
     * Values of NavSecondBean.getLink_type(); initNavigation compares each tab's link type with
     * these to find the special tabs, and externalSource is matched against the look-around and
     * top-screen values.
     */
    public static final String TOP_MY_LINK_TYPE = "top_my";
    public static final String TOP_SEARCH_LINK_TYPE = "top_search";
    public static final String TOP_SCREEN_LINK_TYPE = "top_screen";
    public static final String LIMITED_FREE_LINK_TYPE = "limitedfree";
    public static final String TOP_LOOK_AROUND_LINK_TYPE = "top_look_around";
    public static final String TOP_CHILD_LINK_TYPE = "top_child";
    public static final String FILTER_LINK_TYPE = "filter";
    public static final String WATCH_LIST_LINK_TYPE = "watch_list";
    public static final String MY_LINK_TYPE = "my";
    public static final String RANK_LINK_TYPE = "rank";
    public static final String NORMAL_LINK_TYPE = "normal";
    public static final String HI_MAX_LINK_TYPE = "hi_max";
    /**
     * One page per second-level navigation entry; initNavigation and selectFragment keep its
     * current item equal to currentTabIndex.
     */
    @BindView(R.id.main_home_container_vp)
    CViewPager containerViewPager;
    /**
     * Tab row; its child-selection listener drives page switching, and it is hidden when there is
     * at most one tab or in children mode.
     */
    @BindView(R.id.main_home_tab_rv)
    DBHorizontalRecyclerView tabRecyclerView;
    /**
     * Mask behind the title; selectFragment treats INVISIBLE as "title hidden" and leaves it that
     * way, while GONE is used for pages that need no mask.
     */
    @BindView(R.id.main_home_top_bg)
    DBView topMask;
    @BindView(R.id.main_home_title_bar)
    MainTitleView mainTitleBar;
    @BindView(R.id.main_home_novice_guide)
    DBImageView ivNoviceGuide;
    /**
     * Injected in onCreate and attached before any request is made; the show* callbacks below are
     * where its answers arrive.
     */
    @Inject
    MainPresenter presenter;
    /**
     * Static so other classes can read it; -1 means no row. The CountFlagEvent handler writes the
     * event count here before focusing the look-around tab.
     */
    public static int selectedRowIndex = -1;
    public static int selectedTab;
    /**
     * Static copies of the selected first- and second-level navigation id and title, written by
     * initNavigation and by every selectFragment; ids become strings by appending "".
     */
    public static String firstNavId;
    public static String firstNavTitle;
    public static String secondNavId;
    public static String secondNavTitle;
    private Uri externalUri = Uri.parse("content://launcher.example/open_ability");
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Value of the "external" intent extra; when it equals the look-around or top-screen link
     * type, initNavigation preselects that tab instead of the default one.
     */
    private String externalSource;
    /**
     * Static; starts true and is cleared by the first onKeyDown. Nothing in this class sets it
     * back to true.
     */
    public static boolean keyNavigating = true;
    /**
     * Tab the user is on. It is set as soon as a tab is selected, so the delayed onTabSettled can
     * tell whether the user has moved on since.
     */
    private int currentTabIndex = 0;
    /**
     * Tab chosen at startup, either the default navigation child or the requested pos. Back on any
     * other tab jumps here, and Back on this tab opens the exit dialog.
     */
    public int defaultTabIndex = 0;
    /**
     * Positions of the special tabs, found by link type in initNavigation; -1 means the list has
     * no such tab. When several tabs share a link type, the last one wins.
     */
    public int topScreenIndex = -1;
    public int watchListIndex = -1;
    private int lookAroundIndex = -1;
    private int topScreenTabIndex = -1;
    private int normalTabIndex = -1;
    private int topChildIndex = -1;
    private int hiMaxIndex = -1;
    private NavPagerAdapter pagerAdapter;
    private NavTabAdapter tabAdapter;
    /**
     * Non-null while an error view is attached. Both error-view methods return early when it is
     * set, so at most one exists, and refreshMainData and showMainContent remove it.
     */
    private NoDataView noNetworkView;
    /**
     * Set at the end of showMainContent; until then onKeyDown leaves Back to the default handling.
     */
    private boolean mainContentShown = false;
    private List<NavFirstBean> firstNavList;
    private NavFirstBean selectedFirstNav;
    private List<NavSecondBean> secondNavList;
    /**
     * Content for the exit dialog from the presenter. Its type (1, 2, 3 or other) selects the
     * analytics event names in showExitDialog; when it is null, no event is sent.
     */
    private MainExitEntity exitEntity;
    /**
     * True for the 300 ms between a tab selection and onTabSettled. dispatchKeyEvent swallows
     * DPAD_DOWN meanwhile, so focus cannot drop into the page that is about to be replaced.
     */
    private boolean tabScrolling = false;
    /**
     * Kept in fields so showTicketDialog does not open a second dialog of the same kind while one
     * is still showing.
     */
    private HuluOpenDialog openDialog;
    private HuluOpenCustomerDialog openCustomerDialog;
    /**
     * Lets only the first permission result trigger checkUpdate, even if the Rx stream emits
     * again.
     */
    private boolean permissionChecked;
    private RxEventSubscriber<UserLoginStatusEvent> userLoginSubscriber;
    private RxEventSubscriber<HuluMessageData> huluMessageSubscriber;

    /**
     * Tab index asked for by the caller through "pos"; -1 means none. initNavigation and
     * onNewIntent clamp it to the last tab.
     */
    private int requestedPos = -1;
    /**
     * Set when a login brings the tab row back; the next onResume skips resuming the current
     * page's playback and clears the flag.
     */
    boolean skipResumeRefresh;
    /**
     * Set by a hotel-channel logout event flagged as hotel; the next onResume clears it and logs
     * in again with the phone number.
     */
    boolean needReloadAccount = false;
    /**
     * Whether title and tabs are shown; setTitleAndTabVisible animates only when this changes, so
     * repeated calls with the same argument do nothing.
     */
    boolean titleVisible = true;
    /**
     * On each connectivity broadcast that finds a connected active network, payment is initialised
     * again and the WAN socket is asked to connect. Registered in onCreate and removed in
     * onDestroy.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                ChannelUtil.initPay(getApplication());
                WanSocketManager.getInstance().connect();
            }
        }
    };
    /**
     * The window feature is requested before super.onCreate and setContentView, because a feature
     * can only be requested before content is added. The presenter is injected and attached before
     * the layout is bound, so every request below has a view to answer to.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // do this after the view is created
        this.rootViewGroup.setBackgroundResource(R.drawable.new_recommend_bg);


        try {
            requestedPos = parsePosFromIntent(getIntent());
            externalSource = getIntent().getStringExtra("external");

            // Launch timing in seconds. When an earlier launch time is stored, both
            // AppLaunchConfig fields get the seconds elapsed since then, e.g. stored 1000 and now
            // 1600 gives 600. Then now is stored for the next launch.
            long now = Calendar.getInstance().getTimeInMillis() / 1000;
            long startTime = SpUtil.getLong(SpUtil.SpKey.KEY_LAUNCH_TIME, 0L);
            if (startTime > 0) {
                AppLaunchConfig.startTime = AppLaunchConfig.endTime = now - startTime;
            }
            SpUtil.putLong(SpUtil.SpKey.KEY_LAUNCH_TIME, now);
            // The launcher can pass the first-level navigation list; when it is non-empty,
            // loadMainContent shows it without a navigation request.
            firstNavList = getIntent().getParcelableArrayListExtra("list");
            subscribeEvents();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        registerNetworkReceiver();
        refreshMainData();
    }

    /**
     * Repeats the refresh while firstNavList is still null, as after onCreate when the network was
     * down or the hotel channel is still logging in; loadMainContent makes it non-null.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (firstNavList == null) {
            refreshMainData();
        }
    }

    /**
     * Online: any error view is dropped first. The hotel channel logs in with the phone number
     * before loading, and its content load continues in showAccountInfo; other channels load at
     * once. Offline: the no-network error view is shown.
     */
    private void refreshMainData() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (noNetworkView != null && noNetworkView.getVisibility() == View.VISIBLE) {
                rootViewGroup.removeView(noNetworkView);
                noNetworkView = null;
            }
            if (HotelChecker.isHotelChannel()) {
                presenter.loginWithPhoneNum();
            } else {
                loadMainContent();
            }
        } else {
            showErrorView(getString(R.string.no_network_hint));
        }
    }

    /**
     * Web urls are fetched only outside the hotel channel. An empty or null navigation list is
     * replaced by an empty list before the request, so onStart does not ask again; the answer
     * comes back through showNavFirst or showEmpty.
     */
    private void loadMainContent() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (!HotelChecker.isHotelChannel()){
                presenter.requestWebUrls();
            }

            if (!CollectionUtil.isEmpty(firstNavList)) {
                showMainContent();
            } else {
                firstNavList = new ArrayList<>();
                presenter.requestNavFirst();
            }
            StatiticsRelHelper.startStatiticsService(this);
        } else {
            showErrorViewRes(R.string.no_network_hint);
        }
    }

    /**
     * Builds the visible home screen from firstNavList. Callers are loadMainContent, showNavFirst
     * and the retry path, and it may run more than once.
     */
    private void showMainContent() {
        if (noNetworkView != null && noNetworkView.getVisibility() == View.VISIBLE) {
            rootViewGroup.removeView(noNetworkView);
            noNetworkView = null;
        }

        // Children mode hides all chrome and switches to the child tab. onChildModeEnabled runs
        // before initNavigation here, but its tab work is posted 1200 ms later, by which time
        // pagerAdapter and tabAdapter exist.
        if (SpUtil.isChildrenMode()) {
            topMask.setVisibility(View.GONE);
            mainTitleBar.setVisibility(View.GONE);
            tabRecyclerView.setVisibility(View.GONE);
            containerViewPager.setVisibility(View.GONE);
            onChildModeEnabled();
        } else {
            // The tab row's visibility is not set here; initNavigation shows it only when there is
            // more than one tab.
            topMask.setVisibility(View.VISIBLE);
            mainTitleBar.setVisibility(View.VISIBLE);
            containerViewPager.setVisibility(View.VISIBLE);
            topMask.setVisibility(View.VISIBLE);
        }
        initNavigation();
        // Account, VIP and launch-recommend requests are skipped for the hotel channel; a
        // signed-in user gets account and VIP level, a guest gets guest info.
        if (!HotelChecker.isHotelChannel()) {
            if (UserHelper.isLogin()) {
                presenter.requestAccount(true);
                presenter.requestVipLevelInfo();
            } else {
                presenter.requestGuestInfo();
            }

            presenter.requestOpenRecommend();
        }
        presenter.requestHomeMessage();
        presenter.requestExitInfo();
        // Reserve info and the storage-permission and update check wait one second, after the tabs
        // and pages have been built.
        tabRecyclerView.postDelayed(this::onTabReady, 1000);
        if (!SpUtil.isChildrenMode()) {
            routeExternalUri();
        }
        hideNoviceGuide();
        WanSocketManager.getInstance().connect();
        presenter.requestVipExpire();
        mainTitleBar.setMainTitleListener(this);
        // From here on onKeyDown handles Back itself.
        mainContentShown = true;
    }

    private void onTabReady() {
        presenter.requestReserveInfo();

        // 以下需先取得存储权限再判断是否更新
        checkStoragePermission();
    }

    /**
     * If read access to external storage is granted, non-pay channels check for updates.
     * Otherwise, unless a refusal is already stored, write access is requested through
     * RxPermissions and handleStoragePermission gets the result. With a stored refusal neither the
     * request nor the update check runs.
     */
    private void checkStoragePermission() {
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        if (rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (!ChannelUtil.isPayChannel()) {
                checkUpdate();
            }
        } else if (!SpUtil.getBoolean(SpUtil.SpKey.KEY_PERMISSION_STORAGE, false)) {
            rxPermissions.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(this::handleStoragePermission);
        }
    }

    /**
     * Only request code 1000 is handled here, and it runs the update check whatever the grant
     * results are.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            checkUpdate();
        }
    }

    /**
     * Last answer from whetherUpdate; onUpdateDialogDismiss requests the account only when the
     * dismissed dialog was an update prompt.
     */
    boolean updateAvailable;

    /**
     * A signed-in user's account (its coupons and family members) is requested only after the update
     * flow has settled; a guest has none. With no update it is requested at once. When an update is
     * offered it waits until its dialog is dismissed. PPTV and hotel channels skip the update check;
     * hotel requests no account here.
     */
    private void checkUpdate() {
        if (ChannelUtil.isPptvChannel() || HotelChecker.isHotelChannel()) {
            updateAvailable = false;
            UpdateUtil.needUpdate = false;
            if (!HotelChecker.isHotelChannel()) {
                if (UserHelper.isLogin()) presenter.requestAccount(true);
            }
            return;
        }

        UpdateUtil.checkUpdate(this, new Update
                .UpdateCallback() {

            @Override
            public void whetherUpdate(boolean hasUpdate) {
                Logger.info(TAG, "whetherUpdate :" + hasUpdate);
                updateAvailable = hasUpdate;
                if (hasUpdate) {
                    Logger.info(TAG, "提示更新");
                    // Records that the update prompt was shown.
                    StatiticsRelHelper.sendMainStatiticsMainShow("advert", "1", "1", "");
                } else {
                    if (UserHelper.isLogin()) presenter.requestAccount(true);
                    Logger.info(TAG, "不提示更新（包括网络错误，后台设置不更新等情况）");
                }
            }

            @Override
            public void onUpdateDialogShow() {

            }

            @Override
            public void onUpdateDialogDismiss() {
                if (updateAvailable) {
                    if (UserHelper.isLogin()) presenter.requestAccount(true);
                }
            }
        });
    }

    /**
     * A refusal is stored with its time, and the stored flag stops checkStoragePermission from
     * asking again on later launches. Whether granted or not, the first result runs the update
     * check for non-pay channels.
     */
    private void handleStoragePermission(com.tbruyelle.rxpermissions2.Permission result) throws Exception {
        if (!result.granted) {
            SpUtil.putBoolean(SpUtil.SpKey.KEY_PERMISSION_STORAGE, true);
            SpUtil.putLong(SpUtil.SpKey.KEY_PERMISSION_STORAGE_REJECT_TIME, System.currentTimeMillis());
        }

        if (!permissionChecked) {
            permissionChecked = true;
            if (!ChannelUtil.isPayChannel()) {
                checkUpdate();
            }
        }
    }

    /**
     * The uri query "pos" overrides the int extra, and parse failures are ignored. Examples: extra
     * 2 with ?pos=5 gives 5; extra 2 with ?pos=x gives 2. A missing pos or -1 returns the earlier
     * requestedPos, so a new intent cannot clear an earlier request this way.
     */
    private int parsePosFromIntent(Intent intent) {
        if (intent == null) {
            return requestedPos;
        }
        int pos = -1;
        try {
            pos = intent.getIntExtra("pos", -1);
            Uri data = intent.getData();
            if (data != null) {
                String posStr = data.getQueryParameter("pos");
                if (!FormatUtil.isEmpty(posStr)) {
                    pos = Integer.parseInt(posStr);
                }
            }
        } catch (Exception ignore) {
        }
        if (pos == -1) {
            return requestedPos;
        }
        return pos;
    }

    private void hideNoviceGuide() {
        ivNoviceGuide.setVisibility(View.GONE);
    }


    /**
     * Sets up three subscriptions: login status and WAN messages through RxBus, delivered on the
     * main thread and unregistered in onDestroy, and count-flag events through RxEventPoster,
     * whose disposable the base class keeps.
     */
    private void subscribeEvents() {
        userLoginSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        userLoginSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(userLoginSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onEvent(UserLoginStatusEvent object) {
                        handleLoginStatus((UserLoginStatusEvent)object);
                    }
                    public void handleLoginStatus(UserLoginStatusEvent userLoginStatusEvent) {
                        // Only events that mark a change of login status are handled; the rest are
                        // ignored.
                        if (userLoginStatusEvent.isChangeLoginStatus()) {
                            if (userLoginStatusEvent.isLoginStatus()) {// 登录
                                presenter.requestReserveInfo();
                                presenter.requestVipLevelInfo();
                                if (HotelChecker.isHotelChannel()) {
                                    presenter.checkLogin();
                                }

                                try {
                                    Logger.warn("Ticket", "UserLoginStatusEvent: " + userLoginStatusEvent.toString());
                                    // A login that brings a pushed viewing-ticket count above zero
                                    // shows the ticket dialog one second later.
                                    if (userLoginStatusEvent.getAccountEntity() != null && userLoginStatusEvent.getAccountEntity().getViewing_ticket() != null && userLoginStatusEvent.getAccountEntity().getViewing_ticket().getViewing_ticket_push_count() > 0) {
                                        Logger.debug(TAG, "UserLoginStatusEvent : 有新的观影券赠送通知");
                                        tabRecyclerView.postDelayed(() -> showTicketPush(userLoginStatusEvent), 1000);
                                    }
                                    if (UserHelper.isLogin()) {
                                        // A visible user button means the user was signed out
                                        // until now. The code hides it, brings back title and
                                        // tabs, resets every remembered focus row and posts
                                        // RecommendRowIndexEvent(-1). skipResumeRefresh stops the
                                        // next onResume from restarting playback.
                                        if (mainTitleBar.getUserSl().getVisibility() == View.VISIBLE) {
                                            mainTitleBar.setUserSlVisibility(View.GONE);
                                            if (!SpUtil.isChildrenMode()) {
                                                animateIn(tabRecyclerView);
                                                // 清除焦点记录
                                                RecommendFragment.lastFocusRowIndex = -1;
                                                com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
                                                HimaxRecommendFragment.sPendingRowIndex = -1;
                                                skipResumeRefresh = true;
                                                RxBus.getInstance().post(new RecommendRowIndexEvent(-1));
                                            }
                                            animateIn(mainTitleBar);
                                            titleVisible = true;
                                        }


                                        // In children mode the parent-setting button appears and
                                        // the current page is given focus.
                                        if (SpUtil.isChildrenMode()) { // 儿童模式
                                            mainTitleBar.getParentSettingSl().setVisibility(View.VISIBLE);
                                            focusCurrentFragment();
                                        }
                                    } else {
                                        mainTitleBar.setUserSlVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    Logger.error(TAG, e);
                                }
                            } else { // 未登录
                                // Logout on the hotel channel: code 401 logs in again at once,
                                // while an event flagged as hotel defers the login to onResume
                                // through needReloadAccount.
                                if (HotelChecker.isHotelChannel() && userLoginStatusEvent.getCode() == 401) {
                                    presenter.loginWithPhoneNum();
                                } else if (HotelChecker.isHotelChannel() && userLoginStatusEvent.isHotel()) {
                                    needReloadAccount = true;
                                }
                                if (!UserHelper.isLogin()) {
                                    mainTitleBar.setUserSlVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }

                    private void showTicketPush(UserLoginStatusEvent userLoginStatusEvent) {
                        showTicketDialog(userLoginStatusEvent.getAccountEntity());
                    }
                });
        addDisposable(RxEventPoster.subscribe(CountFlagEvent.class, new RxBusCallback() {
            @Override
            public void onEvent(Object object) {
                handleCountFlag((CountFlagEvent)object);
            }

            // An enabled flag finishes the activity. Otherwise a positive count with a look-around
            // tab present is stored as selectedRowIndex, and that tab is selected. For example,
            // count 3 gives selectedRowIndex 3, and the page switches 300 ms later through the
            // selection listener. Count 0, as from a history result without tv_point_id, changes
            // nothing.
            public void handleCountFlag(CountFlagEvent countFlagEvent) {
                try {
                    if (countFlagEvent.isEnabled()) {
                        finish();
                        return;
                    }
                    if (lookAroundIndex >= 0 && countFlagEvent.getCount() > 0) {
                        if (pagerAdapter != null) {
                            int index = countFlagEvent.getCount();
                            if (index > 0 || index == -1) {
                                selectedRowIndex = index;
                            }
                        }
                        tabRecyclerView.requestFocus();
                        tabRecyclerView.setSelectedPosition(lookAroundIndex);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        }));

        huluMessageSubscriber = RxBus.getInstance().register(HuluMessageData.class);
        huluMessageSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(huluMessageSubscriber.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData object) {
                        handleHuluMessage((HuluMessageData)object);
                    }

                    public void handleHuluMessage(HuluMessageData huluMessageData) {
                        try {
                            // The local names are crossed with the getters: type holds getAction()
                            // and action holds getType(), and the comparisons below go by the
                            // locals. Both are decrypted with DesCipher before they are compared.
                            String type = huluMessageData.getAction();
                            String action = huluMessageData.getType();
                            type = DesCipher.getInstance().decrypt(type);
                            action = DesCipher.getInstance().decrypt(action);
                            // A wechat_login update re-checks login and broadcasts a user refresh.
                            if ("wechat_login".equals(action)) {
                                if ("update".equals(type)) {
                                    presenter.checkLogin();
                                    UserUtil.sendUserRefreshBroadcast(MainActivity.this);
                                }
                            }

                            // Binding, family or payment updates refresh account and VIP level for
                            // a signed-in user; the hotel channel also logs in again.
                            if ((FormatUtil.isEqual(action, "wechat_bind") || FormatUtil.isEqual(action, "family_add") || FormatUtil.isEqual(action, "pay_finish")) && FormatUtil.isEqual(type, "update") && UserHelper.isLogin()) {
                                presenter.requestAccount(false);

                                presenter.requestVipLevelInfo();

                                if (HotelChecker.isHotelChannel()) {
                                    presenter.loginWithPhoneNum();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Only intents carrying data are handled. A pos past the end is clamped, e.g. 8 tabs and
     * pos=12 give 7, then that tab is selected and its page lazily initialised. With no pos the
     * tab row goes back to defaultTabIndex. If navigation is not built yet, the exception is only
     * logged.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        try {
            Uri data = intent.getData();
            if (data != null) {
                requestedPos = parsePosFromIntent(intent);
                if (requestedPos >= secondNavList.size()) {
                    requestedPos = secondNavList.size() - 1;
                }
                if (requestedPos != -1) {
                    int pos = requestedPos;
                    tabAdapter.setSelectedPosition(pos);
                    tabAdapter.notifyAllItemsChanged();
                    tabRecyclerView.setSelectedPosition(pos);
                    onTabKeyDown(pos);
                } else {
                    if (tabAdapter != null) {
                        tabAdapter.setList(secondNavList);
                        tabAdapter.setSelectedPosition(defaultTabIndex);
                        tabAdapter.notifyAllItemsChanged();
                        tabRecyclerView.setSelectedPosition(defaultTabIndex);
                    }
                }
            }
        } catch (Exception e) {
            Logger.warn(TAG, "onNewIntent: " + e);
        }
    }

    /**
     * Gives focus back to the tab row.
     */
    public void resetTabFocus() {
        Log.e(TAG, "_____resetTabFocus: ");
        tabRecyclerView.requestFocus();
    }

    public void setTabFocusable(boolean focusable) {
        tabRecyclerView.setFocusable(focusable);
    }

    /**
     * True when the startup tab has the normal link type; set in initNavigation and readable and
     * writable by other classes.
     */
    boolean normalLinkSelected;

    public boolean isNormalLinkSelected() {
        return normalLinkSelected;
    }

    public void setNormalLinkSelected(boolean selected) {
        this.normalLinkSelected = selected;
    }

    /**
     * Sets tab row and title visibility directly, without animation and without updating
     * titleVisible.
     */
    public void setTabVisibility(int visibility) {
        tabRecyclerView.setVisibility(visibility);
        mainTitleBar.setVisibility(visibility);
    }

    /**
     * Toggle title and tab visibility
     *
     * @param hide whether to hide the title and tab bar
     */
    public void setTitleAndTabVisible(boolean hide, boolean showMask) {
        // Hiding fades and slides out only views that are visible, and makes the tab row
        // unfocusable so the D-pad cannot land on hidden tabs. The mask becomes INVISIBLE, which
        // selectFragment keeps.
        if (hide) {
            if (titleVisible) {
                if (mainTitleBar.getVisibility() == View.VISIBLE) {
                    animateOut(mainTitleBar);
                }
                if (tabRecyclerView.getVisibility() == View.VISIBLE) {
                    animateOut(tabRecyclerView);
                }
                tabRecyclerView.setFocusable(false);

                topMask.setVisibility(View.INVISIBLE);
                titleVisible = false;
            }
        } else {
            // Showing brings the tab row back only outside children mode; the mask returns only
            // when showMask is set.
            if (!titleVisible) {
                animateIn(mainTitleBar);
                if (!SpUtil.isChildrenMode()) {
                    animateIn(tabRecyclerView);
                    tabRecyclerView.setFocusable(true);
                }
                if (showMask) {
                    topMask.setVisibility(View.VISIBLE);
                }
                titleVisible = true;
            }
        }
    }

    /**
     * Fades from 0 to 1 and slides down from scaleY(-200), the offset scaled to the screen, to 0
     * over 300 ms. clearAnimation first drops any running view animation on the target.
     */
    private void animateIn(View targetView) {
        targetView.clearAnimation();
        PropertyAnimator.Builder builder = new PropertyAnimator.Builder();
        builder.setTarget(targetView).setPropertyValues(
                new PropertyValue(View.ALPHA, 0f, 1f),
                new PropertyValue(View.TRANSLATION_Y, AutoLayoutHelper.getInstance().scaleY(-200), 0f)
        ).setDuration(300L).build().createAnimator().start();
    }

    /**
     * Reverse of animateIn; visibility is left unchanged, so the view stays in layout at alpha 0.
     */
    private void animateOut(View targetView) {
        targetView.clearAnimation();
        PropertyAnimator.Builder builder = new PropertyAnimator.Builder();
        builder.setTarget(targetView).setPropertyValues(
                new PropertyValue(View.ALPHA, 1f, 0f),
                new PropertyValue(View.TRANSLATION_Y, 0f, AutoLayoutHelper.getInstance().scaleY(-200))
        ).setDuration(300L).build().createAnimator().start();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // DPAD_DOWN is consumed while a tab switch is pending; all other keys go on to the default
        // dispatch.
        if (tabScrolling && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Request 110 comes from onHistoryClick, and its tv_point_id is posted as a CountFlagEvent.
     * Any OK result then reads unlock_state, and true toggles child mode on the title bar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 110) {
                RxEventPoster.getInstance().post(new CountFlagEvent(data.getIntExtra("tv_point_id", 0)));
            }
            boolean unlockState = data.getExtras().getBoolean("unlock_state");
            Log.d(TAG, "onActivityResult: unlockState = " + unlockState);
            if (unlockState) {
                mainTitleBar.toggleChildMode();
            }
            StatiticsRelHelper.sendMainStatiticsDataClick("normal_model");
        }
    }

    /**
     * Once content is shown, Back is always consumed and resolved by where focus is. On the tab
     * row it opens the exit dialog on the default tab or jumps to the default tab. On the title it
     * goes to the page in children mode or to the tab row. Inside a page, the remembered rows are
     * cleared, and an untracked page sends Back to the exit dialog in children mode or to the tab
     * row.
     */
    @Override
    public boolean onKeyDown(final int keyCode, KeyEvent event) {
        keyNavigating = false;
        try {
            if (KeyCodeUtil.isBackKey(keyCode) && mainContentShown) {
                if (tabRecyclerView.hasFocus()) {
                    if (tabRecyclerView.getChildAt(defaultTabIndex).hasFocus()) {
                        showExitDialog();
                    } else {
                        tabAdapter.setSelectedPosition(defaultTabIndex);
                        tabRecyclerView.setSelectedPosition(defaultTabIndex);
                        tabRecyclerView.requestFocus();
                    }
                    return true;
                }
                if (mainTitleBar.hasFocus()) { //儿童模式下，如果焦点处于整个title上，移动到当前选中的fragment
                    if (SpUtil.isChildrenMode()) {
                        focusCurrentFragment();
                        return true;
                    }
                    tabRecyclerView.requestFocus();
                    return true;
                }
                BaseFragment currentPage = pagerAdapter.getFragment(currentTabIndex);
                com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
                HimaxRecommendFragment.sPendingRowIndex = -1;
                RecommendFragment.lastFocusRowIndex = -1;
                if (!currentPage.isPageTracked()) {
                    if (SpUtil.isChildrenMode()) {
                        showExitDialog();
                        return true;
                    } else {
                        tabRecyclerView.requestFocus();
                        RxBus.getInstance().post(new RecommendRowIndexEvent(-1));
                    }
                }
                return true;
            }
            else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (tabRecyclerView.hasFocus()) {
                    onTabsRefreshed();
                    return true;
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (mainTitleBar.hasFocus() && SpUtil.isChildrenMode()) {
                    focusCurrentFragment();
                    return true;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }

        return super.onKeyDown(keyCode, event);
    }

    // 儿童模式下单独将焦点设置给当前fragment
    final void focusCurrentFragment() {
        // Does this by calling onLazyInit on the recommend page; other page types are left alone.
        BaseFragment currentPage = pagerAdapter.getFragment(currentTabIndex);
        if (currentPage instanceof com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment) {
            ((com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment) currentPage).onLazyInit();
        }
    }


    /**
     * The dialog's show and dismiss pause and resume playback through this activity's listeners.
     * Continue requests reserve info, dismisses and logs an "open" event by exit type; Exit clears
     * statistics data and finishes; Cancel logs a "close" event and resumes playback by calling
     * onDismiss(null) itself.
     */
    private void showExitDialog() {
        try {
            final HuluExitDialog exitDialog = new HuluExitDialog(this);
            exitDialog.setOnShowListener(this);
            exitDialog.setOnDismissListener(this);
            exitDialog.setListener(new HuluExitDialog.ExitDialogListener() {
                @Override
                public void onContinue() {
                    presenter.requestReserveInfo();
                    exitDialog.dismiss();
                    if (exitEntity != null) {
                        switch (exitEntity.getType()) {
                            case 1:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_recommend_open");
                                break;
                            case 2:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_watch_list_open");
                                break;
                            case 3:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_vip_open");
                                break;
                            default:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_activity_open");
                                break;
                        }
                    }
                }

                @Override
                public void onExit() {
                    StatiticsRelHelper.clearServiceData(true);
                    finish();
                    if (exitEntity != null) {
                        switch (exitEntity.getType()) {
                            case 1:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_recommend_close");
                                break;
                            case 2:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_watch_list_close");
                                break;
                            case 3:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_vip_close");
                                break;
                            default:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_activity_close");
                                break;
                        }
                    }
                }

                @Override
                public void onCancel() {
                    if (exitEntity != null) {
                        switch (exitEntity.getType()) {
                            case 1:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_recommend_close");
                                break;
                            case 2:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_watch_list_close");
                                break;
                            case 3:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_vip_close");
                                break;
                            default:
                                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_exit_app_activity_close");
                                break;
                        }
                    }
                    onDismiss(null);
                }
            });
            exitDialog.setExitEntity(exitEntity);
            exitDialog.show();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void showExitInfo(MainExitEntity exitEntity) {
        this.exitEntity = exitEntity;
    }


    /**
     * Stores the help, purchase and membership urls in preferences only when the business result
     * succeeded; otherwise the stored values stay as they were.
     */
    @Override
    public void showWebUrls(WebUrlResponse response) {
        if (response != null && response.isBizSucceed(false)) {
            WebUrlEntity urlEntity = response.getUrlEntity();
            System.out.println("onRequestWebUrls: " + urlEntity.toString());
            SpUtil.putString(SpUtil.SpKey.KEY_BUY_EXPLAIN, urlEntity.getBuy_explain());
            SpUtil.putString(SpUtil.SpKey.KEY_HELP_CENTER, urlEntity.getHelp_center());
            SpUtil.putString(SpUtil.SpKey.KEY_MEMBER_CENTER, urlEntity.getMember_center());
            SpUtil.putString(SpUtil.SpKey.KEY_SERVICES, urlEntity.getService());
            SpUtil.putString(SpUtil.SpKey.KEY_USER_VIP, urlEntity.getUser_vip());
            SpUtil.putString(SpUtil.SpKey.KEY_GROWTH_RULES, urlEntity.getGrowth_rules());
        }
    }

    @Override
    public void onTabFocused(int position) {
    }

    @Override
    public void onTabReleased() {
    }

    /**
     * Routed to onTabFocused, which does nothing here; page switching comes only from the
     * selection listener in initTabRecycler.
     */
    @Override
    public void onTabClicked(int position) {
        onTabFocused(position);
    }

    /**
     * Lazily initialises the page at that position, if the adapter has one.
     */
    @Override
    public void onTabKeyDown(int position) {
        BaseFragment fragment = pagerAdapter.getFragment(position);
        if (fragment != null) {
            fragment.onLazyInit();
        }
    }

    /**
     * Lays out the title again and drops the remembered recommend rows, so a page opens at its
     * top.
     */
    @Override
    public void onTabsRefreshed() {
        mainTitleBar.initLayout();
        com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment.sLastRowIndex = -1;
        HimaxRecommendFragment.sPendingRowIndex = -1;
    }

    /**
     * The recycler setup and selection listener are installed once, guarded by tabAdapter being
     * null. Every call then resets the list and selection to defaultTabIndex. The tab adapter is
     * wrapped in a SeizeRecyclerAdapter as its only section.
     */
    private void initTabRecycler() {
        if (tabAdapter == null) {
            tabRecyclerView.setClipChildren(false);
            tabRecyclerView.setClipToPadding(false);
            tabRecyclerView.setFocusableInTouchMode(true);
            tabRecyclerView.setGravity(Gravity.CENTER);
            tabRecyclerView.setHasFixedSize(false);
            tabRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            tabRecyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
                @Override
                public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, final int position, int subposition) {
                    super.onChildViewHolderSelected(parent, child, position, subposition);
                    // Selecting the current tab again does nothing. For a fast move from 2 to 3 to
                    // 4, the settle check for 3 sees currentTabIndex 4 and skips, so only page 4
                    // is built.
                    if (currentTabIndex == position) {
                        return;
                    }
                    try {
                        tabAdapter.setSelectedPosition(position);
                        ((TabViewHolder) child).updateTabState();
                        currentTabIndex = position;
                        tabScrolling = true;
                        tabRecyclerView.postDelayed(() -> onTabSettled(position), 300);
                        Logger.debug(TAG, "onChildViewHolderSelected() called getLoader: position = " + position);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }

                // switch the page only if the tab is still selected after the delay
                private void onTabSettled(int position) {
                    if (currentTabIndex == position) {
                        selectFragment(position);
                    }
                    tabScrolling = false;
                }
            });
            tabAdapter = new NavTabAdapter();
            tabAdapter.setRecyclerView(tabRecyclerView);
            tabAdapter.setListener(this);
            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seizeAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{tabAdapter});
            tabRecyclerView.setAdapter(seizeAdapter);
        }
        tabAdapter.setList(secondNavList);
        tabAdapter.setSelectedPosition(defaultTabIndex);
        tabAdapter.notifyAllItemsChanged();
        tabRecyclerView.setSelectedPosition(defaultTabIndex);
        currentTabIndex = defaultTabIndex;
    }

    /**
     * Picks the first first-level entry with is_default 1; its children become the tabs. If no
     * entry is default, secondNavList stays null, the tab row is hidden and the pager gets a null
     * list.
     */
    private void initNavigation() {
        try {
            //遍历一级导航
            for (int i = 0; firstNavList.size() > i; i++) {
                //确定是否是默认导航
                if (firstNavList.get(i).getIs_default() == 1) {
                    //获取一级导航
                    selectedFirstNav = firstNavList.get(i);
                    if (firstNavList.get(i).getChildren() != null && firstNavList.get(i).getChildren().size() > 0) {
                        //获取二级导航
                        secondNavList = selectedFirstNav.getChildren();
                        // A requested tab past the end becomes the last tab; e.g. 5 tabs and pos 9
                        // give 4.
                        if (requestedPos >= secondNavList.size()) {
                            requestedPos = secondNavList.size() - 1;
                        }
                        //遍历二级导航
                        for (int j = 0; secondNavList.size() > j; j++) {
                            //是否默认
                            if (secondNavList.get(j).getIs_default() == 1) {
                                // With a requested pos, defaultTabIndex ends up equal to it
                                // whichever child is default. Without one it takes the default
                                // child's index, e.g. default child at 2 gives 2. If no child is
                                // default it keeps its earlier value, 0 at first.
                                if (requestedPos == -1) {
                                    defaultTabIndex = j;
                                } else {
                                    defaultTabIndex = requestedPos;
                                }
                                if (secondNavList.get(defaultTabIndex).getLink_type().equals(NORMAL_LINK_TYPE)) {
                                    normalLinkSelected = true;
                                }
                            } else if (requestedPos != -1) {
                                defaultTabIndex = requestedPos;
                                if (secondNavList.get(defaultTabIndex).getLink_type().equals(NORMAL_LINK_TYPE)) {
                                    normalLinkSelected = true;
                                }
                            }

                            if (secondNavList.get(j).getLink_type().equals(TOP_SCREEN_LINK_TYPE)) {
                                topScreenIndex = j;
                            }
                            if (secondNavList.get(j).getLink_type().equals(WATCH_LIST_LINK_TYPE)) {
                                watchListIndex = j;
                            }

                            if (secondNavList.get(j).getLink_type().equals(TOP_LOOK_AROUND_LINK_TYPE)) {
                                lookAroundIndex = j;
                            }

                            if (secondNavList.get(j).getLink_type().equals(TOP_SCREEN_LINK_TYPE)) {
                                topScreenTabIndex = j;
                            }
                            if (FormatUtil.isEqual(NORMAL_LINK_TYPE, secondNavList.get(j).getLink_type())) {
                                normalTabIndex = j;
                            }

                            if (secondNavList.get(j).getLink_type().equals(TOP_CHILD_LINK_TYPE)) {
                                topChildIndex = j;
                            }

                            if (secondNavList.get(j).getLink_type().equals(HI_MAX_LINK_TYPE)) {
                                hiMaxIndex = j;
                            }
                        }
                    }
                    break;
                }
            }
            // The tab row needs at least two tabs; a single tab shows only its page.
            if (secondNavList != null && secondNavList.size() > 1) {
                if (!SpUtil.isChildrenMode()) {
                    tabRecyclerView.setVisibility(View.VISIBLE);
                }
                initTabRecycler();
            } else {
                mainTitleBar.initLayout();
                tabRecyclerView.setVisibility(View.GONE);
            }

            // The pager starts on defaultTabIndex, and the static navigation ids describe that tab
            // until selectFragment changes them.
            FragmentManager fm = getSupportFragmentManager();
            currentTabIndex = defaultTabIndex;
            pagerAdapter = new NavPagerAdapter(fm, secondNavList);
            containerViewPager.setAdapter(pagerAdapter);
            containerViewPager.setCurrentItem(currentTabIndex);
            //  初始化一级和二级导航参数
            if (!CollectionUtil.isEmpty(secondNavList) && currentTabIndex >= 0 && secondNavList.get(currentTabIndex) != null) {
                secondNavId = secondNavList.get(currentTabIndex).getNav_id() + "";
                secondNavTitle = secondNavList.get(currentTabIndex).getNav_title();
            }
            if (selectedFirstNav != null) {
                firstNavId = selectedFirstNav.getNav_id() + "";
                firstNavTitle = selectedFirstNav.getNav_title() + "";
            }
            // An external source overrides the startup tab by selecting its tab; the page follows
            // 300 ms later through the selection listener. Look-around also clears the pager's
            // pending id with -1.
            if (!FormatUtil.isEmpty(externalSource)) {
                switch (externalSource) {
                    case TOP_LOOK_AROUND_LINK_TYPE:
                        pagerAdapter.setPendingId(-1);
                        tabAdapter.setList(secondNavList);
                        tabAdapter.setSelectedPosition(lookAroundIndex);
                        tabAdapter.notifyAllItemsChanged();
                        tabRecyclerView.setSelectedPosition(lookAroundIndex);
                        break;
                    case TOP_SCREEN_LINK_TYPE:
                        tabAdapter.setList(secondNavList);
                        tabAdapter.setSelectedPosition(topScreenTabIndex);
                        tabAdapter.notifyAllItemsChanged();
                        tabRecyclerView.setSelectedPosition(topScreenTabIndex);
                        break;
                    default:
                        break;
                }
            }

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Switches the pager and keeps the screen in step with the page type: the mask for
     * recommend-like pages, the background, the static navigation ids plus an analytics event
     * named after the second-level id, and Monet's memory cleared on each switch.
     */
    private synchronized void selectFragment(int position) {
        try {
            currentTabIndex = position;
            containerViewPager.setCurrentItem(position);
            BaseFragment currentFragment = pagerAdapter.getFragment(currentTabIndex);
            Logger.debug(TAG, "fragment--" + currentFragment.getClass().getName());
            if (
                    currentFragment instanceof LookAroundFragment //看点
                    ||
                    currentFragment instanceof RecommendFragment //推荐
                    || currentFragment instanceof RankFragment //排行
                    || currentFragment instanceof LimitedFreeFragment //免费
                    || currentFragment instanceof com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment
                    || currentFragment instanceof HimaxRecommendFragment) {
                // INVISIBLE means title and tabs are hidden, so the mask is only made visible
                // again from GONE.
                if (topMask.getVisibility() != View.INVISIBLE) {
                    topMask.setVisibility(View.VISIBLE);
                }
            } else {
                topMask.setVisibility(View.GONE);
            }

            if (currentFragment instanceof AccountFragment //个人中心
                    || currentFragment instanceof SearchFilmFragment) { //搜索界面
                this.rootViewGroup.setBackgroundResource(R.drawable.default_home_bg);
            } else if (currentFragment instanceof TogetherLookFragment) {//一起看
                this.rootViewGroup.setBackgroundResource(R.mipmap.img_bg_live);
            } else {
                this.rootViewGroup.setBackgroundResource(R.drawable.new_recommend_bg);
            }

            if (secondNavList != null
                    && secondNavList.size() > 0 && currentTabIndex < secondNavList.size()) {
                secondNavId = secondNavList.get(currentTabIndex).getNav_id() + "";
                secondNavTitle = secondNavList.get(currentTabIndex).getNav_title();


                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_navigation_bar_" + secondNavId);
            }
            if (Monet.initialized) {
                Monet.getLoader().clearMemory(getApplicationContext());
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Stops playback on the current page by its type; a together-look page gets its own onPause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pagerAdapter != null) {
            BaseFragment currentPage = pagerAdapter.getFragment(currentTabIndex);
            if (currentPage instanceof RecommendFragment) {
                ((RecommendFragment) currentPage).releasePlayers();
            } else if (currentPage instanceof LookAroundFragment) {
                ((LookAroundFragment) currentPage).pauseVideo();
            } else if (currentPage instanceof ScreenFragment) {
                ((ScreenFragment) currentPage).pausePlayback();
            } else if (currentPage instanceof HimaxRecommendFragment) {
                ((HimaxRecommendFragment) currentPage).stopPlaybackUi();
            } else if (currentPage instanceof TogetherLookFragment) {
                ((TogetherLookFragment) currentPage).onPause();
            }
        }
    }

    /**
     * Resumes the current page's playback unless skipResumeRefresh is set, and clears that flag
     * after one use. Every resume also syncs the user button with login state, initialises payment
     * again, re-checks hotel login and runs a deferred phone-number login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DeviceUtil.obtainAudioFocus();
        if (pagerAdapter != null && !skipResumeRefresh) {
            BaseFragment currentPage = pagerAdapter.getFragment(currentTabIndex);
            if (currentPage instanceof RecommendFragment) {
                ((RecommendFragment) currentPage).resumePlayback();
            } else if (currentPage instanceof ScreenFragment) {
                ((ScreenFragment) currentPage).resumePlayback();
            } else if (currentPage instanceof HimaxRecommendFragment) {
                ((HimaxRecommendFragment) currentPage).resumePlayback();
            }
        }
        if (skipResumeRefresh) {
            skipResumeRefresh = false;
        }
        if (UserHelper.isLogin()) {
            if (mainTitleBar.getUserSl().getVisibility() == View.VISIBLE) {
                mainTitleBar.setUserSlVisibility(View.GONE);
                mainTitleBar.initLayout();
            }
        } else {
            mainTitleBar.setUserSlVisibility(View.VISIBLE);
        }
        ChannelUtil.initPay(getApplication());

        if (HotelChecker.isHotelChannel() && UserHelper.isLogin()) {
            presenter.checkLogin();
        }

        if (needReloadAccount) {
            needReloadAccount = false;
            presenter.loginWithPhoneNum();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate.
        unregisterNetworkReceiver();
        // Ends the app's process when this activity is destroyed.
        System.exit(0);
        WanSocketManager.getInstance().disconnect();
        RxBus.getInstance().unregister(UserLoginStatusEvent.class, userLoginSubscriber);
        RxBus.getInstance().unregister(HuluMessageData.class, huluMessageSubscriber);
    }

    /**
     * Shows the launch promotion only when it has a banner path and its id differs from the one
     * stored on confirm. For example, stored 12 and entity 12 is skipped, while 13 is shown.
     * Cancel stores nothing, so the same promotion appears again next time.
     */
    @Override
    public void showOpenRecommend(OpenRecommendEntity entity) {
        Logger.debug(TAG, "onRequestOpenRecommend: " + entity.toString());
        ImageEntity banner = entity.getOpen_banner();
        int recommendId = SpUtil.getInt(SpUtil.SpKey.KEY_RECOMMEND_ID, 0);
        if (banner != null && !FormatUtil.isEmpty(banner.getPath()) && recommendId != entity.getOpen_recommend_id()) {
            showRecommendDialog(entity);
        }
    }

    @Override
    public void showNavFirst(List<NavFirstBean> navFirstList) {
        // The presenter's first-level list replaces the empty placeholder set in loadMainContent
        // and builds the screen.
        firstNavList = navFirstList;
        showMainContent();
    }

    @Override
    public void showEmpty() {
        showErrorViewRes(R.string.no_main_data_hint);
    }

    @Override
    public void showHomeMessage(MainHomeMessageResponse messageResponse) {
        // Only the first message of a successful response reaches the title bar.
        if (messageResponse != null && messageResponse.isBizSucceed(false)) {
            List<MainHomeMessageEntity> list = messageResponse.getData();
            if (list != null && list.size() > 0) {
                mainTitleBar.setTitleData(list.get(0));
            }
        }
    }

    @Override
    public void showReserveInfo(ReserveInfoResponse response) {
        // Any non-null reserve data opens ReserveActivity with it as the "reserveInfo" extra.
        if (response != null && response.getData() != null) {
            Intent intent = new Intent(this, ReserveActivity.class);
            intent.putExtra("reserveInfo", response.getData());
            startActivity(intent);
        }
    }


    @Override
    public String getCacheDirPath() {
        return getApplicationContext().getFilesDir().toString();
    }

    /**
     * Checks login, then runs the same content load that non-hotel channels start directly in
     * refreshMainData.
     */
    @Override
    public void showAccountInfo() {
        presenter.checkLogin();
        loadMainContent();
    }

    /**
     * Logs out and shows the message in the error view; if an error view is already attached, the
     * message is not shown.
     */
    @Override
    public void showMessage(String message) {
        logout();
        showErrorView(message);
    }

    /**
     * Resumes playback on the current page by its type. The argument is unused, which is why the
     * cancel handlers call this with null.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (pagerAdapter == null) {
            return;
        }
        BaseFragment currentPage = pagerAdapter.getFragment(currentTabIndex);
        if (currentPage instanceof RecommendFragment) {
            ((RecommendFragment) currentPage).resumePlayback();
        } else if (currentPage instanceof LookAroundFragment) {
            ((LookAroundFragment) currentPage).resumeVideo();
        } else if (currentPage instanceof ScreenFragment) {
            ((ScreenFragment) currentPage).resumePlayback();
        } else if (currentPage instanceof HimaxRecommendFragment) {
            ((HimaxRecommendFragment) currentPage).resumePlayback();
        }
    }

    /**
     * Pauses or releases playback on the current page while any dialog using this listener is
     * shown.
     */
    @Override
    public void onShow(DialogInterface dialog) {
        if (pagerAdapter == null) {
            return;
        }
        BaseFragment currentPage = pagerAdapter.getFragment(currentTabIndex);
        if (currentPage instanceof RecommendFragment) {
            ((RecommendFragment) currentPage).releasePlayers();
        } else if (currentPage instanceof LookAroundFragment) {
            ((LookAroundFragment) currentPage).pauseVideo();
        } else if (currentPage instanceof ScreenFragment) {
            ((ScreenFragment) currentPage).pausePlayback();
        } else if (currentPage instanceof HimaxRecommendFragment) {
            ((HimaxRecommendFragment) currentPage).stopPlaybackUi();
        }
    }

    @Override
    public void onDismissed() {
        super.onDismissed();
    }

    /**
     * The last ticket in the list decides the dialog, e.g. with 3 tickets index 2 is used. Type 1
     * shows the generic open dialog with the get-ticket tip; other types show the customer dialog
     * bound to that ticket. Nothing happens while a dialog of that kind is already showing.
     */
    private void showTicketDialog(AccountEntity accountEntity) {
        try {
            Logger.info("Ticket", "showMovieTicketDialog");
            List<TicketInfo> ticket_infoList = accountEntity.getViewing_ticket().getTicket_info();
            if (ticket_infoList == null) {
                return;
            }
            final TicketInfo ticketInfo = ticket_infoList.get(ticket_infoList.size() - 1);

            if (ticket_infoList.size() > 0) {
                if (ticketInfo.getType() == 1) {
                    if (openDialog == null || !openDialog.isShowing()) {
                        openDialog = new HuluOpenDialog(this);
                        openDialog.setOnDismissListener(this);
                        openDialog.setOnShowListener(this);
                        openDialog.showGetTicketTip((AccountEntity) null);
                        openDialog.show();
                    } else {
                        return;
                    }
                } else {
                    if (openCustomerDialog == null || !openCustomerDialog.isShowing()) {
                        openCustomerDialog = new HuluOpenCustomerDialog(this);
                        openCustomerDialog.setOnDismissListener(this);
                        openCustomerDialog.setOnShowListener(this);
                        openCustomerDialog.setTicketInfo(ticketInfo);
                        openCustomerDialog.show();
                    } else {
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Forwards the uri extra to RapidRouter; routing errors are only logged.
     */
    private void routeExternalUri() {
        try {
            if (getIntent() != null) {
                String data = getIntent().getStringExtra(EXTRA_URI);
                if (!FormatUtil.isEmpty(data)) {
                    com.wangjie.rapidrouter.core.RapidRouter.with(this)
                            .uri(data)
                            .go();
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Uses a local dialog, not the openDialog field. Its show listener pauses playback; cancel
     * resumes it through onDismiss(null); confirm stores the promotion id so showOpenRecommend
     * skips it later. The recommend content is bound after show.
     */
    private void showRecommendDialog(OpenRecommendEntity entity) {
        final HuluOpenDialog openDialog = new HuluOpenDialog(this);
        openDialog.setOnShowListener(this);
        openDialog.setListener(new HuluOpenDialog.OpenDialogListener() {
            @Override
            public void onConfirm() {

                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_launch_activity_open");
                SpUtil.putInt(SpUtil.SpKey.KEY_RECOMMEND_ID, entity.getOpen_recommend_id());
                openDialog.dismiss();
            }

            @Override
            public void onCancel() {

                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_popup_launch_activity_close");
                onDismiss(null);
            }
        });
        openDialog.show();
        openDialog.bindRecommend(entity);
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "popup_launch_activity");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    /**
     * Hides the chrome with INVISIBLE so the layout keeps its size, sets the default background
     * and attaches a NoDataView with the "no_network.json" asset and a retry button wired to
     * onRetryClicked.
     */
    private void showErrorView(String message) {
        try {
            if (noNetworkView != null) {
                return;
            }
            topMask.setVisibility(View.INVISIBLE);
            mainTitleBar.setVisibility(View.INVISIBLE);
            tabRecyclerView.setVisibility(View.INVISIBLE);
            containerViewPager.setVisibility(View.INVISIBLE);
            topMask.setVisibility(View.INVISIBLE);
            rootViewGroup.setBackgroundResource(R.drawable.default_home_bg);
            noNetworkView = new NoDataView(this, "no_network.json", this::onRetryClicked, message, getString(R.string.try_again));
            rootViewGroup.addView(noNetworkView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Online: restores the home background and runs refreshMainData, which removes the error view.
     * Offline: only a toast.
     */
    private void onRetryClicked(View view) {
        Context context = view.getContext();
        if (NetworkUtil.isNetworkAvailable(context)) {
            this.rootViewGroup.setBackgroundResource(R.drawable.new_recommend_bg);
            refreshMainData();
        } else {
            ToastUtils.show(R.string.no_network_hint);
        }
    }

    /**
     * Same as showErrorView, but the retry keeps resId, so an offline retry toasts the same
     * message the view shows.
     */
    private void showErrorViewRes(int resId) {
        try {
            if (noNetworkView != null) {
                return;
            }
            topMask.setVisibility(View.INVISIBLE);
            mainTitleBar.setVisibility(View.INVISIBLE);
            tabRecyclerView.setVisibility(View.INVISIBLE);
            containerViewPager.setVisibility(View.INVISIBLE);
            topMask.setVisibility(View.INVISIBLE);
            rootViewGroup.setBackgroundResource(R.drawable.default_home_bg);
            noNetworkView = new NoDataView(this, "no_network.json", view -> onRetryClickedRes(resId, view), getString(resId), getString(R.string.try_again));
            rootViewGroup.addView(noNetworkView);
        } catch (Exception e) {
            Logger.warn(TAG, "showNoNetErrorView：" + e);
        }
    }

    /**
     * The hotel channel retries the full refresh. Other channels initialise payment and either
     * rebuild from the known list, with showMainContent removing the error view, or request the
     * list again; there the view stays until showNavFirst.
     */
    private void onRetryClickedRes(int resId, View view) {
        Context context = view.getContext();
        if (NetworkUtil.isNetworkAvailable(context)) {
            this.rootViewGroup.setBackgroundResource(R.drawable.new_recommend_bg);
            if (HotelChecker.isHotelChannel()) {
                refreshMainData();
            } else {
                ChannelUtil.initPay(getApplication());

                if (!CollectionUtil.isEmpty(firstNavList)) {
                    showMainContent();
                } else {
                    presenter.requestNavFirst();
                }
            }

        } else {
            ToastUtils.show(resId);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }


    ///////////// Child Mode //////////////
    @Override
    public void onChildModeEnabled() {
        presenter.requestReserveInfo();
        setTitleAndTabVisible(true, false);
        AnimationUtil.fadeWithDuration(containerViewPager, 1f, 0f, 1000);
        containerViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The tab's view holder is looked up by child index; failures are logged, so the
                // tab switch below still runs.
                try {
                    ((TabViewHolder) tabRecyclerView.getChildViewHolder(tabRecyclerView.getChildAt(currentTabIndex)))
                            .resetTabState();
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
                try {
                    if (currentTabIndex != topChildIndex) {
                        tabAdapter.setSelectedPosition(topChildIndex);
                        tabRecyclerView.setSelectedPosition(topChildIndex);
                        selectFragment(topChildIndex);
                    } else {
                        BaseFragment currentFragment = pagerAdapter.getFragment(currentTabIndex);
                        if (currentFragment instanceof com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment) {
                            ((com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment) currentFragment).loadRecommendData();
                        }
                    }
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }
            }
        }, 1200);

        containerViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                topMask.setVisibility(View.VISIBLE);
                mainTitleBar.setVisibility(View.VISIBLE);
                containerViewPager.setVisibility(View.VISIBLE);
                tabRecyclerView.setVisibility(View.GONE);
                setTitleAndTabVisible(false, true);
                AnimationUtil.fadeWithDuration(containerViewPager, 0f, 1f, 1000);

            }
        }, 1500);
    }

    /**
     * Timeline: at 0 ms title and tabs hide and the pager fades out. At 1000 ms the current
     * recommend page reloads and the tab row becomes focusable, then the default tab is selected
     * and its page shown. At 1300 ms the default recommend page loads. At 1500 ms the tab row
     * reappears and the pager fades in.
     */
    @Override
    public void onChildModeDisabled() {

        setTitleAndTabVisible(true, false);
        AnimationUtil.fadeWithDuration(containerViewPager, 1f, 0f, 1000);
        containerViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    BaseFragment currentFragment = pagerAdapter.getFragment(currentTabIndex);
                    if (currentFragment instanceof com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment) {
                        ((com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment) currentFragment).loadRecommendData();
                    }
                    tabRecyclerView.setFocusable(true);
                    try {
                        ((TabViewHolder) tabRecyclerView.getChildViewHolder(tabRecyclerView.getChildAt(currentTabIndex)))
                                .resetTabState();
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }

                    // Selection moves to defaultTabIndex before the delayed load and the page
                    // switch below, so both act on the default tab.
                    tabAdapter.setSelectedPosition(defaultTabIndex);
                    tabRecyclerView.setSelectedPosition(defaultTabIndex);
                    tabAdapter.notifyAllItemsChanged();
                    try {
                        tabRecyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BaseFragment pendingFragment = pagerAdapter.getFragment(defaultTabIndex);
                                if (pendingFragment instanceof RecommendFragment) {
                                    ((RecommendFragment) pendingFragment).loadRecommend(false);
                                }
                            }
                        }, 300);
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    try {
                        ((TabViewHolder) tabRecyclerView.getChildViewHolder(tabRecyclerView.getChildAt(defaultTabIndex)))
                                .updateTabState();
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                    selectFragment(defaultTabIndex);
                } catch (Exception e) {
                    Logger.error(TAG, e);
                }


            }
        }, 1000);
        containerViewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabRecyclerView.setVisibility(View.VISIBLE);
                setTitleAndTabVisible(false, true);
                AnimationUtil.fadeWithDuration(containerViewPager, 0f, 1f, 1000);
            }
        }, 1500);
    }

    /**
     * Request code 110 brings the result back to onActivityResult, which posts the returned
     * tv_point_id as a CountFlagEvent.
     */
    @Override
    public void onHistoryClick() {
        Intent intent = new Intent(this, DivideContainerActivity.class);
        intent.putExtra("type", 6);
        startActivityForResult(intent, 110);
    }

    /**
     * Passes the expiry to the title bar as it is.
     */
    @Override
    public void showVipExpire(VipExpire expire) {
        mainTitleBar.setExpireTxt(expire);
    }

    /**
     * Listens for connectivity changes; networkReceiver acts only when a connected network is
     * active.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        this.registerReceiver(networkReceiver, filter);
    }

    void unregisterNetworkReceiver() {
        this.unregisterReceiver(networkReceiver);
    }
}
