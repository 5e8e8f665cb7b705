/*
 * Runs a shared screening room on a TV: plays the hall's current video from the server-reported
 * position and layers chat over it as a rotating user list, a history panel and image danmaku, all
 * driven by remote keys. onResume asks the presenter for hall details; showMovieHallDetail starts
 * playback, builds the bottom tabs and, with chat on, requests a server time that
 * connectChatClient uses to open the chat socket. The socket's connect message starts bullet
 * polling, and onProgress releases polled bullets when playback reaches their second. onPause
 * tears down the socket, timers, player and downloads that the next resume rebuilds.
 */
package com.dalsaria.cinema.ui.watchtogether;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.chatroom.ChatWanClient;
import com.dalsaria.andes.chatroom.ChatWanMessage;
import com.dalsaria.andes.chatroom.JoinRoomEntity;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.ScreenVideoCompleteEvent;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletEmojiEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletSwitchEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.ServerTimeEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.NoDataView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.base.speed.SpeedTextHelper;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.family.dialog.FamilyQrcodeDialog;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
import com.dalsaria.cinema.ui.watchtogether.adapter.BottomNavAdapter;
import com.dalsaria.cinema.ui.watchtogether.adapter.InstantChatAdapter;
import com.dalsaria.cinema.ui.watchtogether.danmaku.BulletDanmakuParser;
import com.dalsaria.cinema.ui.watchtogether.layoutmanager.FocusLayoutManager;
import com.dalsaria.cinema.ui.watchtogether.view.AutoHideRelativeLayout;
import com.dalsaria.cinema.ui.watchtogether.view.InteractiveEmojiView;
import com.dalsaria.cinema.ui.watchtogether.view.WatchAndChatSwitch;
import com.dalsaria.cinema.ui.watchtogether.view.WatchTogetherChatListView;
import com.dalsaria.cinema.ui.watchtogether.view.WatchTogetherDefinitionView;
import com.dalsaria.cinema.ui.watchtogether.view.WatchTogetherShowListView;
import com.dalsaria.cinema.ui.watchtogether.view.WatchUpOwnerSwitchView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.NetWorkSpeedUtil;
import com.dalsaria.cinema.util.WanClientUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WatchTogetherActivity extends BaseActivity implements WatchTogetherContract.View {

    private static final String TAG = "WatchTogetherActivity";
    public static final String KEY_TV_HALL_ID = "key_tv_hall_id";
    public static final String KEY_TV_HALL_NAME = "key_tv_hall_name";
    /**
     * Base unit for the server-time retry wait in showServerTimeError: the wait is this value
     * times retryCount, so successive failures wait 5, 10, 15 seconds and so on.
     */
    private static int RETRY_INTERVAL_SECONDS = 5;
    /**
     * Period of the bullet-list poll started by startAutoRequestDanma; the first request fires at
     * once, then one every 30 seconds.
     */
    private final int requestIntervalSeconds = 30;
    /**
     * Reconnect delays in seconds after a chat close with status 1002, picked by retryCount % 3:
     * retryCount 1 waits 10 s, 2 waits 15 s, 3 waits 5 s.
     */
    private final int[] retryDelays = {5, 10, 15};
    /**
     * Scale of the progress bars: progress is position divided by duration times this value, so a
     * quarter played becomes 2500.
     */
    public static final int PROGRESS_MAX = 10000;
    public static final int CHAT_MODE_BULLET = 2;
    /**
     * Cap on how many hall users are shown in the instant-chat list; it also bounds the slot that
     * the signed-in user is written into.
     */
    public static final int MAX_SCREEN_USERS = 9;
    /**
     * Created in initView and used only for image-bullet downloads; onPause cancels the calls
     * tracked by its dispatcher.
     */
    private OkHttpClient httpClient;
    @BindView(R.id.rootViewGroup)
    DBRelativeLayout rootViewGroup;
    @BindView(R.id.watch_together_videoView)
    CVideoView mCVideoView;
    @BindView(R.id.buffering_tv)
    GonTextView bufferingSpeedTv;
    @BindView(R.id.buffering_view)
    GonLottieAnimationView bufferingLottieView;
    @BindView(R.id.buffering_viewgroup)
    DBRelativeLayout bufferingRl;
    @BindView(R.id.live_video_loading_tv)
    GonTextView loadingSpeedTv;
    @BindView(R.id.live_video_loading_view)
    GonLottieAnimationView loadingLottieView;
    @BindView(R.id.watch_together_loading_viewgroup)
    DBRelativeLayout loadingRl;
    @BindView(R.id.watch_together_owner_viewgroup)
    DBRelativeLayout upOwnerRl;
    @BindView(R.id.watch_together_owner_header)
    DBImageView upOwnerHeader;
    @BindView(R.id.watch_together_owner_viewgroup_foc)
    DBView upOwnerFocus;
    @BindView(R.id.watch_together_owner_name)
    DBTextView upOwnerName;
    @BindView(R.id.watch_together_owner_fans)
    CTextView upOwnerFans;
    @BindView(R.id.watch_together_prepare_video_name)
    DBTextView loadingVideoName;
    @BindView(R.id.watch_together_bottom_viewgroup)
    AutoHideRelativeLayout bottomRl;
    @BindView(R.id.watch_together_top_viewgroup)
    AutoHideRelativeLayout topRl;
    @BindView(R.id.watch_together_bottom_nav)
    CHorRecyclerView bottomNav;
    @BindView(R.id.watch_together_chat_history)
    WatchTogetherChatListView historyChat;
    @BindView(R.id.watch_together_instant_chat)
    DBVerticalRecyclerView instantChatRv;
    @BindView(R.id.watch_together_header_bg)
    DBView instantChatRvBg;
    @BindView(R.id.watch_together_bottom_nav_container)
    CLinearLayout bottomNavContentContainer;
    @BindView(R.id.watch_together_video_progress)
    DBProgressBar bottomProgress;
    @BindView(R.id.curplay_name)
    DBTextView curPlayName;
    @BindView(R.id.cur_watch_num)
    CTextView curWatchingNum;
    @BindView(R.id.watch_together_guide_bg)
    DBView guideBg;
    @BindView(R.id.watch_together_guide)
    DBImageView guideImg;
    @BindView(R.id.watch_together_danma)
    DanmakuView mDanmakuView;
    /**
     * Parser handed to mDanmakuView.prepare; its displayer density also sets the text size of
     * image danmaku in showBitmapDanma.
     */
    private BaseDanmakuParser danmakuParser;
    /**
     * Every text or image room message is appended here as it arrives; within this class the list
     * is only written, never read back.
     */
    private List<ChatWanMessage.RoomData> roomDataList = new ArrayList<>();
    private ChatWanClient chatClient;
    /**
     * Emoji choices for the interactive tab; replaced only when the presenter returns a non-empty
     * list, and read by index in sendBulletEmoji.
     */
    private List<BulletEmojiEntity> bulletEmojis;
    private int hallId;
    /**
     * Starts at 1 and only grows, inside showServerTimeError; it scales that method's wait and
     * also indexes retryDelays for 1002 reconnects.
     */
    private int retryCount = 1;
    /**
     * Local copy of the owner's fan count, adjusted by follow and unfollow results without
     * reloading, and never allowed below 0.
     */
    private int fansCount = 0;
    /**
     * Index into the current resource's play_url list chosen by getPlayUrlForDefinition and passed
     * to the definition picker as its selected item; -1 until a URL has been chosen.
     */
    private int currentPlayUrlIndex = -1;
    /**
     * Position of currentResource in the hall's resource list; -1 when no resource reports
     * play_status 1.
     */
    private int currentResourceIndex;
    /**
     * Wall-clock time of the latest playing state, used to compute seconds watched for the pause
     * and destroy analytics events.
     */
    private long playStartTime;
    private FocusLayoutManager instantChatLayoutManager;
    private InstantChatAdapter instantChatAdapter;
    private WatchAndChatSwitch chatSwitchView;
    private WatchUpOwnerSwitchView upOwnerFollowView;
    private WatchTogetherShowListView movieDetailView;
    private InteractiveEmojiView bulletEmojiView;
    private MovieHallDetail.ResourceListBean currentResource;
    private MovieHallDetail movieHallDetail;
    private NetWorkSpeedUtil loadingSpeedHelper;
    private NetWorkSpeedUtil bufferingSpeedHelper;
    private SpeedTextHelper loadingSpeedHolder;
    private SpeedTextHelper bufferingSpeedHolder;
    private boolean videoStartPending;
    private BottomNavAdapter bottomNavAdapter;
    private WatchTogetherDefinitionView detailPlayView;
    /**
     * Labels of the bottom tabs in display order; the click and focus handlers map a tab to its
     * content by comparing these strings, so the array length (1 to 4) decides which branches can
     * apply.
     */
    private String[] topTvs;
    /**
     * False when the server reports bullets closed (is_close_bullet 1); together with isChatOpen
     * it gates the socket, the polling and the chat views.
     */
    private boolean isBulletVisible = true;
    /**
     * Subscription pacing the current second's bullets; onPause disposes it only when the history
     * panel is showing.
     */
    private Disposable chatBulletDisposable;
    /**
     * Last playback second whose pending bullets were released; onProgress acts only when the
     * current second is greater, and onCompleted resets it to 0 for the next video.
     */
    private int lastBulletSecond;
    /**
     * Counter advanced every two seconds by startUserListAutoScroll; the scroll target is this
     * value modulo the item count. initUserEnterList resets it to 0.
     */
    private int userListScrollIndex = 0;
    private Disposable autoScrollDisposable;
    /**
     * Slot in the hall user list currently overwritten with the signed-in user, or -1 when none; a
     * new insertion happens only while it is negative.
     */
    private int curUserInsertedIndex = -1;
    /**
     * Id of the entry the signed-in user replaced; with curUserHeadImg it lets the auto-scroll put
     * that entry's id and avatar back.
     */
    private long curUserOriginalId;
    /**
     * Handle of the 30-second bullet poll; each new poll disposes the previous one in onSubscribe,
     * and onPause or a bullet switch-off disposes and nulls it.
     */
    private Disposable danmaRequestDisposable;
    @Inject
    WatchTogetherPresenter presenter;
    /**
     * Backing list given to historyChat with the first bullet-list response; null until then, so
     * live text messages are only recorded in history after that response.
     */
    private List<BulletListEntity.BulletListBean> historyChatList;
    private MovieHallDetail.UserListBean curUserInfo;
    private String curUserHeadImg;
    /**
     * Read from preferences at start, where "1" or an absent value means open; when false no chat
     * tab, socket or user list is set up.
     */
    private boolean isChatOpen = true;
    /**
     * Whether the first-run guide was already shown; saved as soon as it is displayed once so it
     * never appears again.
     */
    private boolean hasShownGuide = false;
    private boolean isHistoryChatEnabled = true;
    private DanmakuContext danmakuContext;
    private FamilyQrcodeDialog qrcodeDialog;
    private String hallName;
    /**
     * end_time of the latest bullet-list response, sent back on the next poll so it continues from
     * there; it is cast to int in the request.
     */
    private long chatEndTime;
    /**
     * Holds image-download subscriptions so onPause can cancel them all with clear() while the
     * container stays usable.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Cache callback for danmaku drawing: it only destroys a danmaku's drawing cache when the
     * library releases it, and does no work before drawing.
     */
    private BaseCacheStuffer.Proxy emptyDanmakuCallback = new BaseCacheStuffer.Proxy() {
        @Override
        public void releaseResource(BaseDanmaku danmaku) {
            if (danmaku != null && danmaku.getDrawingCache() != null) {
                danmaku.getDrawingCache().destroy();
            }
        }

        @Override
        public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

        }
    };


    /**
     * Launch helper; the hall id and name travel as intent extras that initView reads back.
     */
    public static void start(Context context, @NonNull int hallId, String hallName) {
        Intent intent = new Intent(context, WatchTogetherActivity.class);
        intent.putExtra(KEY_TV_HALL_ID, hallId);
        intent.putExtra(KEY_TV_HALL_NAME, hallName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Injection must come before attachView because presenter is an injected field and would
        // still be null otherwise.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_watch_together);
        // ButterKnife fills the @BindView fields here, so bindListeners and initView must run
        // after it or they would touch null views.
        ButterKnife.bind(this);
        bindListeners();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the hall from the server, which restarts playback at the
        // server-side position; onPause has already released the player and chat socket by then.
        presenter.loadMovieHallDetail(hallId);
        presenter.loadBulletEmojis();
    }

    private void initView() {
        // Falls back to -1 when the extra is missing.
        hallId = getIntent().getIntExtra(KEY_TV_HALL_ID, -1);
        hallName = getIntent().getStringExtra(KEY_TV_HALL_NAME);
        // Chat counts as open unless the saved string differs from "1"; bullets count as visible
        // unless the saved int is exactly 1, so an absent value (-1) means visible.
        isChatOpen = "1".equals(SpUtil.getString(SpUtil.SpKey.KEY_BULLET_OPEN_STATUS, "1"));//1打开聊天，0关闭，默认开启
        isBulletVisible = 1 != SpUtil.getInt(SpUtil.SpKey.KEY_IS_CLOSE_BULLET, -1);
        upOwnerName.setMarqueeRepeatLimit(-1);//无限跑马灯
        bottomProgress.setMax(PROGRESS_MAX);
        hasShownGuide = SpUtil.getBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_DOWN_2, false);
        httpClient = new OkHttpClient();
        compositeDisposable = new CompositeDisposable();
        //弹幕初始化
        danmakuContext = DanmakuContext.create();
        // Danmaku settings: duplicate lines are not merged, scroll speed and text scale are 1.2,
        // and a SpannedCacheStuffer draws span text such as image bullets, with
        // emptyDanmakuCallback freeing caches.
        danmakuContext.setDanmakuStyle(2, 3.0F)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)
                .setCacheStuffer(new SpannedCacheStuffer(), emptyDanmakuCallback);

        if (mDanmakuView != null) {
            // Seed comments come from a raw resource parsed in loadDanmakuParser; drawing only
            // starts once the view reports prepared().
            danmakuParser = loadDanmakuParser(getResources().openRawResource(R.raw.comments));
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void drawingFinished() {

                }

                @Override
                public void updateTimer(DanmakuTimer timer) {

                }

                @Override
                public void prepared() {
                    mDanmakuView.start();
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }
            });
            mDanmakuView.prepare(danmakuParser, danmakuContext);
            mDanmakuView.enableDanmakuDrawingCache(true);
        }
        // First-run guide: shown once with a scaled 492 px right margin, and the flag is saved at
        // once so later launches skip it; dispatchKeyEvent hides it on the first key press after
        // hall data arrives.
        if (!hasShownGuide) {
            guideBg.setVisibility(View.VISIBLE);
            guideImg.setVisibility(View.VISIBLE);
            guideImg.setGonMarginRight(AutoLayoutHelper.getInstance().scaleX(492));
            guideImg.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.mipmap.img_guide_cinema_a));
            hasShownGuide = true;
            SpUtil.putBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_DOWN_2, hasShownGuide);
        }
    }

    /**
     * Builds the chat on/off control shown under the first bottom tab; its state reflects both the
     * chat and bullet flags, and with chat open it requests the server time that leads to the
     * socket connection.
     */
    private void initChatSwitchView() {
        chatSwitchView = new WatchAndChatSwitch(this);
        chatSwitchView.setSwitchListener(open -> onChatSwitchChanged(open));
        chatSwitchView.updateState(isChatOpen && isBulletVisible, false);
        if (isChatOpen) {
            presenter.loadServerTime("YOUR_API_KEY");
        }
        // Resumes danmaku drawing that onPause paused, but only once the view has finished
        // preparing.
        if (mDanmakuView != null && mDanmakuView.isPrepared() && mDanmakuView.isPaused()) {
            mDanmakuView.resume();
        }
    }

    /**
     * Asks the server to toggle bullets only when the requested state differs from the current
     * one; the reply arrives in showBulletSwitch, which updates this switch.
     */
    private void onChatSwitchChanged(boolean open) {
        Log.d(TAG, "onSwitchChange() called with: open = [" + open + "]");
        if (open != isBulletVisible) {
            presenter.loadBulletSwitch();
        }
    }

    /**
     * Opens the chat socket with the server timestamp and routes incoming JSON: a connect message
     * supplies the ws id and starts bullet polling, and push_room messages carry either a join
     * notice or a text or image bullet. Any parse or lookup exception inside the handler is caught
     * and logged, so one bad message does not stop later ones.
     */
    private void connectChatClient(ServerTimeEntity data) {
        chatClient = WanClientUtil.createChatWanClient(data.getTimestamp(), new WanClientListener() {

            @Override
            public void onClientMessageReceive(String msg) {
                try {
                    Logger.i(TAG, "onClientMessageReceive:" + msg);
                    // A null cmd makes the string switch throw a NullPointerException, which the
                    // catch below absorbs.
                    ChatWanMessage weChatWanMessage = new Gson().fromJson(msg, ChatWanMessage.class);
                    String cmd = weChatWanMessage.getCmd();
                    switch (cmd) {
                        case "connect":
                            Object o = weChatWanMessage.getData();
                            // data arrives as a generic object, so it is turned into a string and
                            // parsed again into WsData.
                            ChatWanMessage.WsData wsData = new Gson().fromJson(o.toString(), ChatWanMessage.WsData.class);
                            Log.i(TAG, "onClientMessageReceive: wsId = " + wsData.getWs_id());
                            // The ws id goes to presenter.exitMovieHall; that call's success
                            // callback, onExitSuccess, then calls closeMovieHall for this hall.
                            presenter.exitMovieHall(wsData.getWs_id());
                            chatClient.setWsId(wsData.getWs_id());
                            if (isChatOpen && isBulletVisible) {
                                startAutoRequestDanma();//获取弹幕列表
                            }
                            break;
                        case "push_room":
                            Object data = weChatWanMessage.getData();
                            // The data is re-serialized to JSON so it can be checked for a
                            // join_room marker before choosing which entity to parse it into.
                            String jsonStr = new Gson().toJson(data);
                            if (jsonStr.contains("join_room")) {
                                if (!isBulletVisible) {
                                    return;
                                }
                                JoinRoomEntity joinRoomEntity = new Gson().fromJson(jsonStr, JoinRoomEntity.class);
                                // A join notice for the signed-in user only shows a welcome toast
                                // and does not queue the user; Long.parseLong throws on a
                                // non-numeric id, which ends in the catch.
                                if (UserHelper.getUser().getUserId() == Long.parseLong(joinRoomEntity.getResult_data().getUser_id())) {
                                    showToast2(String.format(getString(R.string.welcom_enter_screen_hint), joinRoomEntity.getResult_data().getNickname()));
                                    return;
                                }
                                long userId = Long.parseLong(joinRoomEntity.getResult_data().getUser_id());
                                List<MovieHallDetail.UserListBean> users = instantChatAdapter.getUsers();
                                MovieHallDetail.UserListBean userListBean = new MovieHallDetail.UserListBean();
                                userListBean.setUser_id(userId);
                                userListBean.setNickname(joinRoomEntity.getResult_data().getNickname());
                                userListBean.setHeadimgurl(joinRoomEntity.getResult_data().getHeadimgurl());
                                // The visible range is captured now and used later in the posted
                                // task, so the check runs against positions as they were when the
                                // message arrived.
                                int firstVisiPos = instantChatLayoutManager.getFirstVisiblePosition();
                                int lastVisiPos = instantChatLayoutManager.getLastVisiblePosition();
                                instantChatRv.post(() -> addJoinUserToQueue(firstVisiPos, lastVisiPos, userId, users, userListBean));
                                return;
                            }
                            ChatWanMessage.RoomData roomData = new Gson().fromJson(jsonStr, ChatWanMessage.RoomData.class);//实时获取即时聊天数据
                            roomDataList.add(roomData);
                            ChatWanMessage.RoomData.ResaultData resultData = roomData.getResult_data();
                            // bullet_type "0" is text, recorded in history and shown beside the
                            // sender in the instant list; "1" is an image shown as danmaku; any
                            // other value is only kept in roomDataList.
                            switch (resultData.getBullet_type()) {
                                case "0": // str
                                    if (!isBulletVisible) {
                                        return;
                                    }
                                    // Text joins the history list only after the first bullet-list
                                    // response created historyChatList; the history refresh is
                                    // posted either way.
                                    if (historyChatList != null) {
                                        BulletListEntity.BulletListBean bulletListBean = new BulletListEntity.BulletListBean();
                                        bulletListBean.setNickname(resultData.getNickname());
                                        bulletListBean.setHeadimgurl(resultData.getHeadimgurl());
                                        bulletListBean.setBullet_content(resultData.getBullet_content());
                                        historyChatList.add(bulletListBean);
                                    }
                                    historyChat.post(() -> refreshHistoryChat());
                                    long userId = Long.parseLong(roomData.getResult_data().getUser_id());
                                    List<MovieHallDetail.UserListBean> users = instantChatAdapter.getUsers();
                                    MovieHallDetail.UserListBean userListBean = new MovieHallDetail.UserListBean();
                                    userListBean.setUser_id(userId);
                                    userListBean.setNickname(roomData.getResult_data().getNickname());
                                    userListBean.setHeadimgurl(roomData.getResult_data().getHeadimgurl());
                                    userListBean.setInstantMessage(roomData.getResult_data().getBullet_content());
                                    // The sender's bubble is only updated while the instant list
                                    // is on screen; with history open instead, the text reaches
                                    // only the history list.
                                    if (instantChatRv.getVisibility() == View.VISIBLE) {
                                        int firstVisiPos = instantChatLayoutManager.getFirstVisiblePosition();
                                        int lastVisiPos = instantChatLayoutManager.getLastVisiblePosition();
                                        instantChatRv.post(() -> updateBulletUser(firstVisiPos, lastVisiPos, users, userId, resultData, userListBean));
                                    }
                                    break;
                                case "1": // img
                                    fetchBitmapAndShow(resultData.getBullet_img());
                                    break;
                                default:
                                    break;
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }

            @Override
            public void onServerClosedConnected(int statusCode, String reason, boolean remote) {
                Log.d(TAG, "onServerClosedConnected() called with: code = [" + statusCode + "], reason = [" + reason + "], remote = [" + remote + "]");
                // Close status 1006 reconnects at once by asking for a fresh server time, and 1002
                // first waits retryDelays[retryCount % 3] seconds; both reconnect only while chat
                // and bullets are on. Other statuses leave chatClient as it is.
                if (statusCode == 1006) {
                    WanClientUtil.disconnectChatWanClient(chatClient);
                    chatClient = null;
                    if (isChatOpen && isBulletVisible) {
                        presenter.loadServerTime("YOUR_API_KEY");
                    }
                } else if (1002 == statusCode) {
                    WanClientUtil.disconnectChatWanClient(chatClient);
                    chatClient = null;
                    rootViewGroup.postDelayed(() -> {
                        if (isChatOpen && isBulletVisible) {
                            presenter.loadServerTime("YOUR_API_KEY");
                        }
                    }, retryDelays[WatchTogetherActivity.this.retryCount % 3] * 1000L);
                }
            }

            @Override
            public void onServerConnected() {
                Logger.i(TAG, "onServerConnected: ");
            }

            // Adds a joining user to the end of the instant list unless they already appear
            // between the captured first and last visible positions, then scrolls toward
            // firstVisiPos + 1. Example: positions 2 to 4 visible and 10 users, so the new user
            // goes to index 10 and the list scrolls to 3.
            private void addJoinUserToQueue(int firstVisiPos, int lastVisiPos, long userId, List<MovieHallDetail.UserListBean> users, MovieHallDetail.UserListBean userListBean) {
                int userIndex = -1;

                for (int index = firstVisiPos; index <= lastVisiPos; index++) {
                    if (instantChatAdapter.getUser(index).getUser_id() == userId) {
                        userIndex = index;
                    }
                }
                if (userIndex >= 0) {//已经在队列中
                    Log.d(TAG, "onClientMessageReceive:current join room user is on screen, realIndex=" + userIndex);
                } else {//不在屏幕范围内，添加到用户队列末
                    int adapterCount = users.size();
                    users.add(adapterCount, userListBean);
                    instantChatAdapter.notifyItemInserted(adapterCount);
                    instantChatRv.smoothScrollToPosition(firstVisiPos + 1);
                    Log.i(TAG, "onClientMessageReceive: current join room user  isn't in queue,add to bottom");
                }
            }

            // Visible history animates the new message in through onNewMessage; hidden history
            // only refreshes its data so it is current when opened.
            private void refreshHistoryChat() {
                if (historyChat.getVisibility() == View.VISIBLE) {
                    historyChat.onNewMessage();
                } else {
                    historyChat.notifyDataChanged();
                }
            }

            // If the sender is among the captured visible positions (the scan keeps the last
            // match), their bubble text is set and cleared 5 s later; otherwise a new entry
            // carrying the message is appended at the end and cleared after 5 s by its index.
            private void updateBulletUser(int firstVisiPos, int lastVisiPos, List<MovieHallDetail.UserListBean> users, long userId, ChatWanMessage.RoomData.ResaultData resultData, MovieHallDetail.UserListBean userListBean) {
                int userIndex = -1;
                for (int index = firstVisiPos; index <= lastVisiPos; index++) {
                    if (users.get(index).getUser_id() == userId) {
                        userIndex = index;
                    }
                }
                if (userIndex >= 0) {//已经在队列中
                    users.get(userIndex).setInstantMessage(resultData.getBullet_content());
                    instantChatAdapter.notifyItemChanged(userIndex);
                    Log.d(TAG, "onClientMessageReceive: bullet user is on screen");
                    clearInstantMessageAfterDelay(userIndex);//延迟5秒清除
                } else {//不在屏幕范围内，添加到用户队列末
                    int adapterCount = users.size();
                    users.add(adapterCount, userListBean);
                    instantChatAdapter.notifyItemInserted(adapterCount);
                    instantChatRv.smoothScrollToPosition(firstVisiPos + 1);
                    clearInstantMessageAfterDelay(adapterCount);
                    Log.i(TAG, "onClientMessageReceive: bullet user isn't in queue,resort to bottom");
                }
            }
        });
    }

    /**
     * Clears the bubble at this index after five seconds; the index is fixed when scheduled, so
     * whatever entry sits there at that time is cleared. The subscription is not kept anywhere, so
     * onPause does not cancel it.
     */
    private void clearInstantMessageAfterDelay(int userIndex) {
        Observable.timer(5, TimeUnit.SECONDS)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void doNext(Long aLong) {
                    }

                    @Override
                    public void doComplete() {
                        super.doComplete();
                        instantChatAdapter.getUser(userIndex).setInstantMessage("");
                        instantChatAdapter.notifyItemChanged(userIndex);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });

    }


    /**
     * Undoes what onResume and the callbacks built: hides the bottom bar, swaps an open history
     * panel back to the instant list, drops the chat socket, stops the polling and auto-scroll
     * timers, releases the player, pauses danmaku and cancels downloads.
     */
    @Override
    protected void onPause() {
        super.onPause();
        bottomRl.setVisibility(View.INVISIBLE);
        if (historyChat.getVisibility() == View.VISIBLE) {//隐藏在线聊天
            if (chatBulletDisposable != null) {
                chatBulletDisposable.dispose();
            }
            historyChat.setVisibility(View.INVISIBLE);
            instantChatRv.setVisibility(View.VISIBLE);
            instantChatRvBg.setVisibility(View.VISIBLE);
            AnimationUtil.translateFromWithDurationInterpolator(instantChatRv, instantChatRv.getMeasuredWidth(), 2, 300, new AccelerateDecelerateInterpolator());
        }
        showLoadingView(false, false);
        showBufferingView(false);
        // The socket is only disconnected when chat was enabled; nulling chatClient is what lets
        // showServerTime connect again after the next resume.
        if (isChatOpen && chatClient != null) {
            WanClientUtil.disconnectChatWanClient(chatClient);
            chatClient = null;
        }
        if (autoScrollDisposable != null) {
            autoScrollDisposable.dispose();
            autoScrollDisposable = null;
        }
        if (danmaRequestDisposable != null) {
            danmaRequestDisposable.dispose();
            danmaRequestDisposable = null;
        }
        if (mCVideoView != null) {
            mCVideoView.release();
        }

        if (mDanmakuView != null) {
            mDanmakuView.pause();
        }
        // Cancels the calls tracked by the HTTP client's dispatcher; clear() disposes pending
        // image downloads but keeps compositeDisposable usable for later ones.
        httpClient.dispatcher().cancelAll();
        compositeDisposable.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The danmaku view is released and nulled here, so the duration event below is sent only
        // while that view still existed.
        if (mDanmakuView != null) {
            // dont forget release!
            mDanmakuView.release();
            mDanmakuView = null;
            // Seconds since the last playing state, using integer division: 90,500 ms elapsed
            // reports 90.
            long duration = (System.currentTimeMillis() - playStartTime) / 1000;
            mobEventStopPlay("Um_Event_StopPlay", movieHallDetail, duration);
        }
    }

    /**
     * Applies a freshly loaded hall. A null hall is treated like a load error and shows the ending
     * screen; otherwise the resource marked playing is started at its server play time, the top
     * info and bottom tabs are filled, and the chat views are set up when chat is enabled.
     */
    @Override
    public void showMovieHallDetail(@Nullable MovieHallDetail movieHallDetail) {
        Log.d(TAG, "onGetMovieHallResource: ");
        if (movieHallDetail == null) {
            showVideoEndingView();
            showBufferingView(false);
            return;
        }
        this.movieHallDetail = movieHallDetail;
        // When no resource has play_status 1, currentResource keeps its previous value, so the
        // block below replays the earlier resource, or does nothing on the first load when it is
        // still null.
        currentResourceIndex = findPlayingResourceIndex(this.movieHallDetail.getResource_list());
        if (currentResourceIndex >= 0) {
            currentResource = this.movieHallDetail.getResource_list().get(currentResourceIndex);
            StatiticsRelHelper.setServiceData(currentResource.getTv_id(), "2", currentResource.getCategory_id() + "", currentResource.getTv_id() + "", currentResource.getTitle(), "1", currentResource.getTv_copyright_id(), "" + currentResource.getViewing_time());
            // play_time is in seconds, as the seek below multiplies it by 1000; with play_time 30
            // and viewing_time 120 the bar starts at 30 × 10000 / 120 = 2500.
            bottomProgress.setProgress((int) (currentResource.getPlay_time() * 10000.0F / currentResource.getViewing_time()));
            bottomProgress.setVisibility(View.VISIBLE);
            bottomRl.setDBProgressBar(bottomProgress);
        }
        if (currentResource != null) {
            String videoUrl = getPlayUrlForDefinition(currentResource);
            prepareAndStartPlay(videoUrl, (long) (currentResource.getPlay_time() * 1000));
            showPlayInfo(currentResource.getTitle(), this.movieHallDetail.getFinal_person_num() + "");
            setupPlayerResources(this.movieHallDetail.getChannel_type() == 1, this.movieHallDetail.getUser_info(), currentResource.getPlay_url(), currentPlayUrlIndex);
        }
        // The resource list view is built only once, and only when the hall has more than one
        // resource; it supplies the content of the extra bottom tab.
        if (movieDetailView == null && this.movieHallDetail.getResource_list().size() > 1) {
            movieDetailView = new WatchTogetherShowListView(this);
            movieDetailView.showResources(this.movieHallDetail.getResource_list(), currentResourceIndex, bottomNav);
        }

        if (isChatOpen) {
            initChatSwitchView();
        }

        if (chatSwitchView != null) {
            chatSwitchView.setQrCode(this.movieHallDetail.getQr_code_url());
        }
        historyChat.showQrCode(this.movieHallDetail.getQr_code_url());

        // The signed-in user is written into a slot only once per screen, then at most
        // MAX_SCREEN_USERS entries are shown; subList is a view of the hall detail's list, so
        // changes through it reach that list.
        if (isChatOpen && isBulletVisible) {
            if (curUserInsertedIndex < 0) {
                insertCurUserIntoQueue();
            }
            List<MovieHallDetail.UserListBean> userList = this.movieHallDetail.getUser_list();
            initUserEnterList(userList.subList(0, Math.min(MAX_SCREEN_USERS, userList.size())));
        } else {
            instantChatRv.setVisibility(View.GONE);
            instantChatRvBg.setVisibility(View.GONE);
        }

        if (currentResourceIndex >= 0) {
            StatiticsRelHelper.sendMainStatiticsPlayClick("enter_detail", StatiticsRelHelper.build(this.movieHallDetail.getResource_list().get(currentResourceIndex)));
        }
    }

    @Override
    public void onGetMovieHallResourceError() {
        Log.d(TAG, "onGetMovieHallResourceError: ");
        showVideoEndingView();
        showBufferingView(false);
    }

    /**
     * Writes the signed-in user over one entry of the hall user list so they appear among the
     * shown users, saving the replaced id and avatar for restoration. The slot is the last shown
     * one: 12 users gives index 8, 5 users gives index 4. curUserInfo is built once, and keeps
     * default values when no user is signed in.
     */
    private void insertCurUserIntoQueue() {
        if (curUserInfo == null) {
            curUserInfo = new MovieHallDetail.UserListBean();
            User user = UserHelper.getUser();
            if (user != null) {
                curUserInfo.setUser_id(user.getUserId());
                curUserInfo.setHeadimgurl(user.getAvatarUrl());
                curUserInfo.setNickname(user.getNickName());
            }
        }
        if (movieHallDetail != null) {
            if (movieHallDetail.getUser_list().size() > MAX_SCREEN_USERS) {
                curUserInsertedIndex = MAX_SCREEN_USERS - 1;
            } else {
                curUserInsertedIndex = movieHallDetail.getUser_list().size() - 1;
            }

            Log.i(TAG, "insertCurUserIntoQueue: curUserInsertedIndex = " + curUserInsertedIndex);
            MovieHallDetail.UserListBean userListBean = movieHallDetail.getUser_list().get(curUserInsertedIndex);
            curUserOriginalId = userListBean.getUser_id();
            curUserHeadImg = userListBean.getHeadimgurl();
            userListBean.setUser_id(curUserInfo.getUser_id());
            userListBean.setHeadimgurl(curUserInfo.getHeadimgurl());
            userListBean.setNickname(curUserInfo.getNickname());
        }
    }

    /**
     * Rebuilds the instant chat list with a new adapter each call, wrapped in a
     * SeizeRecyclerAdapter, under a focus layout manager showing three items vertically; the list
     * slides in from its right edge and the auto-scroll counter restarts at 0.
     */
    private void initUserEnterList(List<MovieHallDetail.UserListBean> userList) {
        Log.d(TAG, "initUserEnterList() called with: userList size = [" + userList.size() + "]");
        userListScrollIndex = 0;
        instantChatAdapter = new InstantChatAdapter();
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seize = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        seize.setSeizeAdapters(instantChatAdapter);
        instantChatRv.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        instantChatRv.setAdapter(seize);
        instantChatRv.setVisibility(View.VISIBLE);
        instantChatRvBg.setVisibility(View.VISIBLE);
        LayoutAnimationController lac = AnimationUtils.loadLayoutAnimation(this, R.anim.right_left_debounce_recyclerview_item_animation);
        instantChatRv.setLayoutAnimation(lac);

        instantChatLayoutManager = new FocusLayoutManager.Builder()
                .setItemSpacing((float) AutoLayoutHelper.getInstance().scaleY(1))
                .setItemOffset((float) AutoLayoutHelper.getInstance().scaleY(12))
                .setOrientation(FocusLayoutManager.VERTICAL)
                .setVisibleCount(3)
                .build();
        instantChatRv.setLayoutManager(instantChatLayoutManager);
        instantChatRv.setFocusable(false);
        AnimationUtil.translateFromWithDuration(instantChatRv, instantChatRv.getMeasuredWidth(), 2, 300);
        instantChatAdapter.setUsers(userList);
        instantChatAdapter.notifyDataChanged();
    }

    /**
     * Receives each poll result: the first creates the history list and hands it to historyChat,
     * and every result appends its bullets to pendingBullets, where onProgress picks them by
     * bullet_time, and stores end_time for the next poll.
     */
    @Override
    public void showChatList(BulletListEntity data) {
        Log.d(TAG, "onGetChatList() size = " + data.getBullet_list().toString());
        if (!historyChat.hasAdapter()) {//第一次进入
            historyChatList = new ArrayList<>();
            historyChat.setMessages(historyChatList);
        }
        pendingBullets.addAll(data.getBullet_list());
        chatEndTime = data.getEnd_time();
    }

    /**
     * Follow success checks the switch, shows a toast and raises the local fan count by one; the
     * result is ignored if the follow view was never built.
     */
    @Override
    public void showFollowResult(BaseHttpResponse data) {
        if (upOwnerFollowView != null) {
            upOwnerFollowView.setChecked(true);
            showToast2("关注成功");
            changeFansCount(true);
        }
    }

    /**
     * Unfollow mirrors follow; changeFansCount keeps the count at 0 or above.
     */
    @Override
    public void showUnfollowResult(BaseHttpResponse data) {
        if (upOwnerFollowView != null) {
            upOwnerFollowView.setChecked(false);
            showToast2("已取消关注");
            changeFansCount(false);
        }
    }

    /**
     * Applies and saves the server's bullet state. Turning on restores the user list, inserting
     * the signed-in user when needed, and requests server time, which connects only if no client
     * exists. Turning off hides every chat view, stops polling and auto-scroll, and logs a
     * chat-close analytics event; the switch then shows the new state.
     */
    @Override
    public void showBulletSwitch(BulletSwitchEntity data) {
        Log.d(TAG, "onBulletSwitch: ");
        SpUtil.putInt(SpUtil.SpKey.KEY_IS_CLOSE_BULLET, data.getIs_close_bullet());
        isBulletVisible = data.getIs_close_bullet() != 1;
        if (isBulletVisible) {
            instantChatRv.setVisibility(View.VISIBLE);
            instantChatRvBg.setVisibility(View.VISIBLE);
            if (curUserInsertedIndex < 0) {
                insertCurUserIntoQueue();
            }
            if (movieHallDetail != null) {
                List<MovieHallDetail.UserListBean> userList = movieHallDetail.getUser_list();
                initUserEnterList(userList.subList(0, Math.min(MAX_SCREEN_USERS, userList.size())));
            }
            presenter.loadServerTime("YOUR_API_KEY");
        } else {
            instantChatRv.setVisibility(View.GONE);
            instantChatRvBg.setVisibility(View.GONE);
            historyChat.setVisibility(View.GONE);
            if (autoScrollDisposable != null) {
                autoScrollDisposable.dispose();
                autoScrollDisposable = null;
            }
            if (danmaRequestDisposable != null) {
                danmaRequestDisposable.dispose();
                danmaRequestDisposable = null;
            }
            if (movieHallDetail != null) {
                mobEventCloseChat(hallName, movieHallDetail.getType(), String.valueOf(UserHelper.getUser().getUserId()));
            }
        }
        if (chatSwitchView != null) {
            chatSwitchView.updateState(isBulletVisible, true);
        }
    }

    /**
     * A null or empty response keeps the previous emoji list.
     */
    @Override
    public void showBulletEmojis(List<BulletEmojiEntity> data) {
        if (!CollectionUtil.isEmpty(data)) {
            this.bulletEmojis = data;
        }
    }

    @Override
    public void onRetry() {
        Log.d(TAG, "onEnterChatRoom: ");
    }

    /**
     * Reached after presenter.exitMovieHall, which the socket's connect message triggers; it
     * continues with presenter.closeMovieHall for this hall.
     */
    @Override
    public void onExitSuccess() {
        Log.d(TAG, "onUploadWsId: ");
        presenter.closeMovieHall(hallId);
    }

    /**
     * Connects only when no chat client exists, so repeated server-time replies from resume,
     * bullet toggles or retries do not open a second socket.
     */
    @Override
    public void showServerTime(ServerTimeEntity data) {
        Log.d(TAG, "onGetServerTime: " + data.getTimestamp());
        if (chatClient == null) {
            connectChatClient(data);
        }
    }

    /**
     * Retries the server-time request after RETRY_INTERVAL_SECONDS × retryCount seconds: the first
     * failure waits 5 s, then retryCount becomes 2 and a second failure waits 10 s. The count is
     * not reset here, and the timer is not kept, so onPause does not cancel it.
     */
    @Override
    public void showServerTimeError() {
        Log.d(TAG, "onGetServerError: ");
        Observable.timer(RETRY_INTERVAL_SECONDS * retryCount, TimeUnit.SECONDS)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber<Long>() {

                    @Override
                    public void doNext(Long aLong) {
                    }

                    @Override
                    public void doComplete() {
                        super.doComplete();
                        retryCount++;
                        presenter.loadServerTime("YOUR_API_KEY");
                        Log.d(TAG, "onCompleteCompat: retry get server times = " + retryCount);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * 下/菜单键：显示底部栏；确认键：显示顶部栏；返回键：隐藏底部栏；右键：打开聊天记录
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled. The first press after hall data arrives dismisses the
        // guide, and if the guide image was showing that press is consumed and does nothing else.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (movieHallDetail != null) {
                if (guideBg.getVisibility() == View.VISIBLE) {
                    guideBg.setVisibility(View.GONE);
                }
                if (guideImg.getVisibility() == View.VISIBLE) {
                    guideImg.setVisibility(View.GONE);
                    return true;
                }
            }
            switch (event.getKeyCode()) {
                // Down or Menu opens the bottom bar only when hall data exists and the bar is
                // hidden; otherwise normal dispatch lets focus move within the visible bar.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_MENU:
                    if (movieHallDetail != null && bottomRl.getVisibility() != View.VISIBLE) {
                        showBottomLayout();
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // Center or Enter shows the top bar only when none of the top bar, bottom bar
                    // or history panel is visible.
                    if (movieHallDetail != null && topRl.getVisibility() != View.VISIBLE && bottomRl.getVisibility() != View.VISIBLE && historyChat.getVisibility() != View.VISIBLE) {
                        showTopLayout();
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Back or Escape slides a visible bottom bar down, hides it when the animation
                    // ends and consumes the key; otherwise the key goes to normal handling, which
                    // can close the activity.
                    if (movieHallDetail != null && bottomRl.getVisibility() == View.VISIBLE) {
                        AnimationUtil.translateYWithDurationListener(bottomRl, 0, bottomRl.getMeasuredHeight(), 300, new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                bottomRl.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {
                            }
                        });
                        return true;
                    }
                    return super.dispatchKeyEvent(event);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right opens the history panel in place of the instant list when chat and
                    // bullets are on; with either off the key is swallowed. With history already
                    // open there is no return here, so control falls through to default and normal
                    // dispatch.
                    if (movieHallDetail != null && bottomRl.getVisibility() != View.VISIBLE) {
                        if (!isChatOpen || !isBulletVisible) {
                            return true;
                        }
                        if (historyChat.getVisibility() != View.VISIBLE) {
                            historyChat.setVisibility(View.VISIBLE);
                            AnimationUtil.translateFromWithDurationInterpolator(historyChat, historyChat.getMeasuredWidth(), 2, 300, new AccelerateDecelerateInterpolator());
                            historyChat.requestFocus();
                            if (instantChatRv.getVisibility() == View.VISIBLE) {
                                instantChatRv.setVisibility(View.INVISIBLE);
                                instantChatRvBg.setVisibility(View.INVISIBLE);
                                AnimationUtil.translateFromWithDurationInterpolator(instantChatRv, 2, instantChatRv.getMeasuredWidth(), 300, new AccelerateDecelerateInterpolator());
                            }
                            return true;
                        }
                    } else {
                        return super.dispatchKeyEvent(event);
                    }
                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Polls bullet lists at once and then every 30 s. hasAdapter() decides the request: false
     * sends 1 and a start time of 0, true sends 0 and chatEndTime so later polls continue from the
     * last end time. A new poll disposes any earlier one in onSubscribe, so only one runs.
     */
    private void startAutoRequestDanma() {
        Log.d(TAG, "startAutoRequestDanma: ");
        Observable.interval(0, requestIntervalSeconds, TimeUnit.SECONDS)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber<Long>() {

                    @Override
                    public void doNext(Long aLong) {
                        Log.d(TAG, "onNextCompat: autoRequestDanmaDisp aLong =" + aLong);
                        int secondRequest = historyChat.hasAdapter() ? 1 : 0;
                        presenter.loadChatList(hallId, secondRequest ^ 1, (int) (secondRequest != 0 ? chatEndTime : 0L));
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (danmaRequestDisposable != null) {
                            danmaRequestDisposable.dispose();
                        }
                        danmaRequestDisposable = d;
                    }

                    @Override
                    public void doComplete() {
                    }

                    @Override
                    public void onError(RxCompatException e) {
                    }
                });
    }

    /**
     * Bullets received but not yet shown; onProgress removes those whose bullet_time equals the
     * newly reached second, and ones whose second has already passed stay here.
     */
    private List<BulletListEntity.BulletListBean> pendingBullets = new ArrayList<>();

    /**
     * Emits the given bullets one every 500 ms by zipping them with an interval, so three bullets
     * go out at 0.5 s, 1.0 s and 1.5 s. interval runs on RxJava's computation scheduler, which is
     * why dispatchBullet posts its view work to the views.
     */
    private void playBulletsOfSecond(List<BulletListEntity.BulletListBean> curSecondChatList) {
        if (CollectionUtil.isEmpty(curSecondChatList)) {
            return;
        }

        chatBulletDisposable = Observable.zip(Observable.fromIterable(curSecondChatList), Observable.interval(500, TimeUnit.MILLISECONDS), (BulletListEntity.BulletListBean bulletListBean, Long aLong) -> bulletListBean)
                .doOnNext(bulletListBean -> dispatchBullet(bulletListBean))
                .subscribe();
    }

    /**
     * Routes one bullet by which panel is visible: with history open it is appended there and its
     * sender is made sure to be in the user list; with only the instant list open it is stored and
     * shown as the sender's bubble. With neither visible the bullet is dropped.
     */
    private void dispatchBullet(BulletListEntity.BulletListBean bulletListBean) throws Exception {
        int firstVisiPos = instantChatLayoutManager.getFirstVisiblePosition();
        int lastVisiPos = instantChatLayoutManager.getLastVisiblePosition();
        if (historyChat.getVisibility() == View.VISIBLE) {
            historyChat.post(() -> appendHistoryBullet(bulletListBean));
            List<MovieHallDetail.UserListBean> users = instantChatAdapter.getUsers();
            instantChatRv.post(() -> insertUserForBullet(firstVisiPos, lastVisiPos, users, bulletListBean));
        } else if (instantChatRv.getVisibility() == View.VISIBLE) {
            historyChat.post(() -> appendInstantBullet(bulletListBean));
            instantChatRv.post(() -> updateInstantChatUser(firstVisiPos, lastVisiPos, bulletListBean));
        }
    }

    private void appendHistoryBullet(BulletListEntity.BulletListBean data) {
        historyChatList.add(data);
        historyChat.onNewMessage();
    }

    /**
     * Appends the sender to the user list when absent from the captured visible positions, then
     * jumps without animation toward firstVisiPos + 1; no bubble is set because the instant list
     * is hidden behind history.
     */
    private void insertUserForBullet(int firstVisiPos, int lastVisiPos, List<MovieHallDetail.UserListBean> users, BulletListEntity.BulletListBean data) {
        int userIndex = -1;
        for (int index = firstVisiPos; index <= lastVisiPos; index++) {
            if (users.get(index).getUser_id() == data.getUser_id()) {
                userIndex = index;
            }
        }
        if (userIndex < 0) {//不在屏幕范围内，添加到用户队列末
            int adapterCount = users.size();
            MovieHallDetail.UserListBean newUser = new MovieHallDetail.UserListBean(data.getUser_id());
            newUser.setHeadimgurl(data.getHeadimgurl());
            newUser.setNickname(data.getNickname());
            users.add(adapterCount, newUser);
            instantChatAdapter.notifyItemInserted(adapterCount);
            instantChatRv.scrollToPosition(firstVisiPos + 1);
        }
    }

    /**
     * Used while history is hidden: stores the bullet and refreshes history data without the
     * new-message animation.
     */
    private void appendInstantBullet(BulletListEntity.BulletListBean data) {
        historyChatList.add(data);
        historyChat.notifyDataChanged();
    }

    /**
     * Same visible-range check as updateBulletUser, but it reads the adapter's list when the task
     * runs: a visible sender gets the bubble, an unseen one is appended with it, and either bubble
     * clears after 5 s.
     */
    private void updateInstantChatUser(int firstVisiPos, int lastVisiPos, BulletListEntity.BulletListBean data) {
        List<MovieHallDetail.UserListBean> users = instantChatAdapter.getUsers();
        int userIndex = -1;
        for (int index = firstVisiPos; index <= lastVisiPos; index++) {
            if (users.get(index).getUser_id() == data.getUser_id()) {
                userIndex = index;
            }
        }
        if (userIndex >= 0) {//已经在队列中
            users.get(userIndex).setInstantMessage(data.getBullet_content());
            instantChatAdapter.notifyItemChanged(userIndex);
            clearInstantMessageAfterDelay(userIndex);
        } else {//不在屏幕范围内，添加到用户队列末
            int adapterCount = users.size();
            MovieHallDetail.UserListBean newUser = new MovieHallDetail.UserListBean(data.getUser_id());
            newUser.setHeadimgurl(data.getHeadimgurl());
            newUser.setInstantMessage(data.getBullet_content());
            newUser.setNickname(data.getNickname());
            users.add(adapterCount, newUser);
            instantChatAdapter.notifyItemInserted(adapterCount);
            instantChatRv.smoothScrollToPosition(firstVisiPos + 1);
            clearInstantMessageAfterDelay(adapterCount);
        }
    }

    /**
     * Every two seconds clears the bubble at userListScrollIndex, puts back the entry overwritten
     * by insertCurUserIntoQueue once the counter reaches its slot, and smooth-scrolls to the next
     * index wrapped by item count: with 10 items, counter 12 scrolls to 2. onSubscribe disposes
     * any earlier scroll timer, so only one runs.
     */
    private void startUserListAutoScroll() {
        Log.i(TAG, "startUserListAutoScroll: ");
        Observable.interval(2, TimeUnit.SECONDS)
                .compose(RxCompatTransformers.mainThreadTransformer())
                .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void doNext(Long aLong) {
                        if (!FormatUtil.isEmpty(instantChatAdapter.getUser(userListScrollIndex).getInstantMessage())) {
                            instantChatAdapter.getUser(userListScrollIndex).setInstantMessage("");
                            instantChatAdapter.notifyItemChanged(userListScrollIndex);
                        }
                        if (curUserInsertedIndex >= 0 && userListScrollIndex >= curUserInsertedIndex) {
                            Log.i(TAG, "onNextCompat: curUser restore to original");
                            MovieHallDetail.UserListBean curUserListBean = instantChatAdapter.getUser(curUserInsertedIndex);
                            curUserListBean.setUser_id(curUserOriginalId);
                            curUserListBean.setHeadimgurl(curUserHeadImg);
                            instantChatAdapter.notifyItemChanged(curUserInsertedIndex);
                            curUserInsertedIndex = -1;
                        }
                        userListScrollIndex++;
                        int scrollPosition = userListScrollIndex % instantChatAdapter.getItemCount();
                        instantChatRv.smoothScrollToPosition(scrollPosition);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        if (autoScrollDisposable != null) {
                            autoScrollDisposable.dispose();
                        }
                        autoScrollDisposable = d;
                    }

                    @Override
                    public void doComplete() {
                    }

                    @Override
                    public void onError(RxCompatException e) {
                    }
                });
    }

    /**
     * Key and focus handling for the history panel and the owner card; called once from onCreate
     * after views are bound.
     */
    private void bindListeners() {
        historyChat.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                    // Left, Back or Escape close the history panel, slide it out and bring back
                    // the instant list; these keys return true only when history was visible.
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                    case KeyEvent.KEYCODE_ESCAPE:
                        if (historyChat.getVisibility() == View.VISIBLE) {
                            historyChat.setVisibility(View.INVISIBLE);
                            AnimationUtil.translateFromWithDurationInterpolator(historyChat, historyChat.getMeasuredWidth() - 80, historyChat.getMeasuredWidth(), 300, new AccelerateDecelerateInterpolator());
                            instantChatRv.setVisibility(View.VISIBLE);
                            instantChatRvBg.setVisibility(View.VISIBLE);
                            AnimationUtil.translateFromWithDurationInterpolator(instantChatRv, instantChatRv.getMeasuredWidth(), 2, 300, new AccelerateDecelerateInterpolator());
                            return true;
                        }
                        break;
                    // Center or Enter opens a QR code dialog built from the hall's QR URL, but
                    // still returns false so the event carries on.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER:
                        if (movieHallDetail != null) {
                            qrcodeDialog = new FamilyQrcodeDialog(this, movieHallDetail.getQr_code_url(), "微信扫码加入聊天室");
                            qrcodeDialog.show();
                        }
                        break;
                    default:
                        break;
                }
            }
            return false;
        });

        // Owner card focus toggles the highlight, the marquee through setSelected, bold text and
        // the fan text color. Outside the hotel channel the follow view is created on the first
        // focus change, where follow status -1 strips its children so there is nothing to toggle,
        // 0 shows unchecked and 1 checked.
        upOwnerRl.setOnFocusChangeListener((v, hasFocus) -> {
            upOwnerFocus.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
            upOwnerName.setSelected(hasFocus);
            AnimationUtil.scalePixelsXyByFlag(upOwnerFocus, 12, 12, hasFocus);
            upOwnerName.getPaint().setFakeBoldText(hasFocus);
            upOwnerFans.setTextColor(getResources().getColor(hasFocus ? R.color.colorWhite : R.color.alpha_60_white));
            upOwnerFans.getPaint().setFakeBoldText(hasFocus);
            if (!HotelChecker.isHotelChannel()) {
                if (upOwnerFollowView == null) {
                    upOwnerFollowView = new WatchUpOwnerSwitchView(this);
                    upOwnerFollowView.setSwitchListener(checked -> onFollowSwitch(checked));
                    if (movieHallDetail != null) {
                        switch (movieHallDetail.getUser_follow_status()) {
                            case -1:
                                upOwnerFollowView.removeAllViews();
                                break;
                            case 0:
                                upOwnerFollowView.updateState(false);
                                break;
                            case 1:
                                upOwnerFollowView.updateState(true);
                                break;
                        }
                    }
                }
            }
            // Gaining focus clears the bottom tab selection and shows the follow view in the
            // content container, or leaves it empty in the hotel channel.
            if (hasFocus) {
                if (bottomNavAdapter != null) {
                    bottomNavAdapter.setSelectedPosition(-1);
                }
                if (!HotelChecker.isHotelChannel() && bottomNavContentContainer.getChildAt(0) != upOwnerFollowView) {
                    bottomNavContentContainer.removeAllViews();
                    bottomNavContentContainer.addView(upOwnerFollowView);
                }
                if (HotelChecker.isHotelChannel()) {
                    bottomNavContentContainer.removeAllViews();
                }
            }
        });
        // Up moves focus into the follow view only when it has children but is consumed either
        // way; Right jumps to the first bottom tab.
        upOwnerRl.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        if (upOwnerFollowView != null && upOwnerFollowView.getChildCount() > 0) {
                            upOwnerFollowView.requestFocus();
                        }
                        return true;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        bottomNav.setSelectedPosition(0);
                        bottomNav.requestFocus();
                        return true;
                }
            }
            return false;
        });
    }

    /**
     * Sends follow or unfollow for the owner; the results return through showFollowResult or
     * showUnfollowResult.
     */
    private void onFollowSwitch(boolean checked) {
        if (movieHallDetail == null) {
            return;
        }
        if (checked) {
            presenter.followOwner(movieHallDetail.getUser_info().getUser_id());
        } else {
            presenter.unfollowOwner(movieHallDetail.getUser_info().getUser_id());
        }
    }

    /**
     * The second argument is the viewer count as text, shown with a unit suffix.
     */
    private void showPlayInfo(String curPlayNameStr, String s) {
        curPlayName.setText(curPlayNameStr);
        curWatchingNum.setText(s + "人");
    }

    /**
     * Shows the top info bar, hands it the progress bar and slides it down from one bar height
     * above its place.
     */
    private void showTopLayout() {
        topRl.setVisibility(View.VISIBLE);
        topRl.setDBProgressBar(bottomProgress);
        topRl.setAnimatorInvisiable(false);
        AnimationUtil.translateYWithDurationInterpolator(topRl, -topRl.getMeasuredHeight(), 0, 300, new AccelerateDecelerateInterpolator());
    }

    private void showBottomLayout() {
        Log.d(TAG, "showBottomLayout: ");
        bottomRl.setVisibility(View.VISIBLE);
        AnimationUtil.translateYWithDurationInterpolator(bottomRl, bottomRl.getMeasuredHeight(), 0, 300, new AccelerateDecelerateInterpolator());
        bottomRl.requestFocus();
    }

    /**
     * Refreshes the owner card (only for channel_type 1 with owner info), the bottom tabs (built
     * only once) and a new definition picker whose selection replays the stream at the current
     * position.
     */
    private void setupPlayerResources(boolean hasUpOwner, MovieHallDetail.UserInfoBean upOwnerInfo, List<MovieHallDetail.ResourceListBean.PlayUrlBean> resourceItems, int selectedIndex) {
        if (hasUpOwner && upOwnerInfo != null) {
            showUpOwner(upOwnerInfo);
        }
        initBottomNav();
        detailPlayView = new WatchTogetherDefinitionView(this);
        detailPlayView.setResourceListBean(currentResource);
        detailPlayView.bindDefinitions(resourceItems, selectedIndex, index -> onDefinitionSelected(index));
    }

    /**
     * Saves the chosen definition label so getPlayUrlForDefinition prefers it next time, then
     * restarts that URL at the player's current position; negative indexes are ignored.
     */
    private void onDefinitionSelected(int selectedIndex) {
        if (selectedIndex >= 0) {
            SpUtil.putString(SpUtil.SpKey.KEY_MOVIE_HALL_DEFINITION, currentResource.getPlay_url().get(selectedIndex).getDpi());
            prepareAndStartPlay(currentResource.getPlay_url().get(selectedIndex).getPath(), mCVideoView.getCurrentPosition());
        }
    }

    /**
     * Fills the owner card with an oval avatar (skipped when the URL is empty), name and fan
     * count; clicking the card opens the owner detail page.
     */
    private void showUpOwner(MovieHallDetail.UserInfoBean userInfo) {
        upOwnerRl.setVisibility(View.VISIBLE);
        String headImgUrl = userInfo.getHeadimgurl();
        if (!FormatUtil.isEmpty(headImgUrl)) {
            Monet.getLoader()
                    .load(new ImageRequestBuilder(this)
                            .setUrl(headImgUrl)
                            .setShapeMode(ShapeMode.OVAL)
                            .setTarget(upOwnerHeader));
        }
        fansCount = userInfo.getFans_count();
        upOwnerName.setText(userInfo.getNickname());
        upOwnerFans.setText(String.format(getResources().getString(R.string.watch_count), fansCount));
        upOwnerRl.setOnClickListener(view -> openUpOwnerDetail(userInfo, view));
    }

    private void openUpOwnerDetail(MovieHallDetail.UserInfoBean userInfo, View view) {
        UpOwnerDetailActivity.start(this, userInfo.getUser_id());
    }

    /**
     * Adds or removes one fan; removal is floored at 0, so a count of 0 stays 0.
     */
    private synchronized void changeFansCount(boolean isFollow) {
        if (isFollow) {
            fansCount++;
        } else {
            fansCount--;
            fansCount = Math.max(0, fansCount);
        }
        upOwnerFans.setText(String.format(getResources().getString(R.string.watch_count), fansCount));
    }


    /**
     * Ending screen used when the hall is missing, loading fails or a non-looping hall finishes:
     * it posts a completion event on RxBus, hides the player and adds a centered no-data view over
     * the theater background.
     */
    private void showVideoEndingView() {
        Log.d(TAG, "showVideoEndingView: ");
        RxBus.getInstance().post(new ScreenVideoCompleteEvent(2));

        mCVideoView.setVisibility(View.GONE);
        guideBg.setVisibility(View.VISIBLE);
        guideBg.setBackgroundResource(R.mipmap.img_bg_theater);
        NoDataView noDataView = new NoDataView(this, "no_history.json", null, getString(R.string.no_screen), getString(R.string.back));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noDataView.setShadowVisible(false);
        rootViewGroup.addView(noDataView, layoutParams);
    }

    /**
     * Builds the tabs only once. With chat open they are talk, interactive and definition plus a
     * detail tab when hall data exists outside the hotel channel, giving 4 or 3; with chat closed
     * they are definition plus that optional detail tab, giving 2 or 1. The detail label depends
     * on whether the hall has more than one resource.
     */
    private void initBottomNav() {
        if (bottomNavAdapter == null) {
            bottomNavAdapter = new BottomNavAdapter();
            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seize = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            seize.setSeizeAdapters(bottomNavAdapter);
            bottomNav.setAdapter(seize);
            bottomNav.setInterval(300);
            if (isChatOpen) {
                if (movieHallDetail != null && !HotelChecker.isHotelChannel()) {
                    topTvs = new String[4];
                    topTvs[3] = getResources().getString(movieHallDetail.getResource_list().size() > 1 ? R.string.watch_movie_detail : R.string.tab_watch_movie_detail);
                } else {
                    topTvs = new String[3];
                }
                topTvs[0] = getResources().getString(R.string.talk_and_chat);
                topTvs[1] = getResources().getString(R.string.interactive);
                topTvs[2] = getResources().getString(R.string.view_dialog_menu_level_item_title);
            } else {
                if (movieHallDetail != null && !HotelChecker.isHotelChannel()) {
                    topTvs = new String[2];
                    topTvs[1] = getResources().getString(movieHallDetail.getResource_list().size() > 1 ? R.string.watch_movie_detail : R.string.tab_watch_movie_detail);
                } else {
                    topTvs = new String[1];
                }
                topTvs[0] = getResources().getString(R.string.view_dialog_menu_level_item_title);
            }
            bottomNavAdapter.setItems(Arrays.asList(topTvs));
            bottomNavAdapter.notifyDataChanged();
            bottomNavAdapter.setListener(new BottomNavAdapter.BottomNavListener() {
                @Override
                public void onItemClick(int position) {
                    // A click selects the tab and moves focus into its content only when that
                    // content exists and has items; the first tab means the chat switch when chat
                    // is open and the definition picker otherwise.
                    String item = bottomNavAdapter.getItem(position);
                    if (topTvs[0].equals(item)) {
                        if (isChatOpen) {
                            if (chatSwitchView != null) {
                                bottomNavAdapter.setSelectedPosition(position);
                                chatSwitchView.requestFocus();
                            }
                        } else if (detailPlayView != null && detailPlayView.hasItems()) {
                            bottomNavAdapter.setSelectedPosition(position);
                            detailPlayView.requestFocus();
                        }
                    } else if (topTvs.length > 1 && topTvs[1].equals(item)) {
                        if (isChatOpen) {
                            if (bulletEmojiView != null && bulletEmojiView.hasItems()) {
                                bottomNavAdapter.setSelectedPosition(position);
                                bulletEmojiView.requestFocus();
                            }
                        } else if (movieDetailView != null && movieDetailView.hasItems()) {
                            bottomNavAdapter.setSelectedPosition(position);
                            movieDetailView.requestFocus();
                        }
                    } else if (topTvs.length > 2 && topTvs[2].equals(item)) {
                        if (detailPlayView != null && detailPlayView.hasItems()) {
                            bottomNavAdapter.setSelectedPosition(position);
                            detailPlayView.requestFocus();
                        }
                    } else if (topTvs.length > 3 && topTvs[3].equals(item)
                            && movieDetailView != null && movieDetailView.hasItems()) {
                        bottomNavAdapter.setSelectedPosition(position);
                        movieDetailView.requestFocus();
                    }
                }

                @Override
                public void onItemFocusChanged(boolean hasFocus, int position) {
                    // Focusing a tab swaps the container content unless that tab is still marked
                    // selected from a click; afterwards the adapter selection is cleared and the
                    // nav records the focused position. The emoji view is built on first focus of
                    // the interactive tab from bulletEmojis.
                    String item = bottomNavAdapter.getItem(position);
                    if (topTvs[0].equals(item)) {
                        if (hasFocus && bottomNavAdapter.getSelectedPosition() != position) {
                            bottomNavContentContainer.removeAllViews();
                            bottomNavContentContainer.addView(isChatOpen ? chatSwitchView : detailPlayView);
                        }
                    } else if (topTvs.length > 1 && topTvs[1].equals(item)) {
                        if (hasFocus && bottomNavAdapter.getSelectedPosition() != position) {
                            bottomNavContentContainer.removeAllViews();
                            if (bulletEmojiView == null && isChatOpen) {
                                bulletEmojiView = new InteractiveEmojiView(WatchTogetherActivity.this);
                                bulletEmojiView.setData(bulletEmojis, index -> sendBulletEmoji(index));
                            }

                            if (isChatOpen) {
                                bottomNavContentContainer.addView(bulletEmojiView);
                            } else if (movieHallDetail != null && movieHallDetail.getResource_list().size() > 1) {
                                bottomNavContentContainer.addView(movieDetailView);
                            }
                        }
                    } else if (topTvs.length > 2 && topTvs[2].equals(item)) {
                        if (hasFocus && bottomNavAdapter.getSelectedPosition() != position) {
                            bottomNavContentContainer.removeAllViews();
                            bottomNavContentContainer.addView(detailPlayView);
                        }
                    } else if (topTvs.length > 3 && topTvs[3].equals(item)) {
                        if (hasFocus && bottomNavAdapter.getSelectedPosition() != position) {
                            bottomNavContentContainer.removeAllViews();
                            if (movieDetailView != null) {
                                bottomNavContentContainer.addView(movieDetailView);
                            }
                        }
                    }
                    if (hasFocus) {
                        bottomNavAdapter.setSelectedPosition(-1);
                        bottomNav.setSelectedPosition(position);
                    }
                }

                // Sends the chosen emoji's id as an interactive message for this hall and, when
                // hall data exists, logs an interaction analytics event.
                private void sendBulletEmoji(int index) {
                    if (index >= 0) {
                        BulletEmojiEntity entity = bulletEmojis.get(index);
                        presenter.sendInteractiveMessage(entity.getMovie_hall_bullet_emoji_id() + "", hallId, 1);
                        if (movieHallDetail != null) {//同时进行友盟互动行为
                            mobEventInteractive(entity.getName(), hallName, movieHallDetail.getType(), UserHelper.getUser().getUserId());
                        }
                    }
                }

                @Override
                public void focusUpOwner() {
                    if (upOwnerRl == null || upOwnerRl.getVisibility() != View.VISIBLE) {
                        return;
                    }
                    upOwnerRl.requestFocus();
                }

                // Acts only at the last tab when no resource list view exists, meaning a
                // single-resource hall, outside the hotel channel: VIP users are routed to the
                // first resource's detail page, others to the VIP payment page with a statistics
                // event.
                @Override
                public void onLastItemReached(int position) {
                    if (position == bottomNavAdapter.getItemCount() - 1 && movieDetailView == null && movieHallDetail != null && !HotelChecker.isHotelChannel()) {
                        MovieHallDetail.ResourceListBean watchDetail = movieHallDetail.getResource_list().get(0);
                        mobEventWatchDetail(watchDetail);
                        if (UserHelper.isVip()) {
                            ToastUtils.show("您是葫芦会员用户，可享受点映特权");
                            RapidRouter.with(WatchTogetherActivity.this).uri("movie://detail?id=" + watchDetail.getTv_id() + "&source=complex").go();
                        } else {
                            ToastUtils.show("您可以开通会员，以享受点映特权");
                            RapidRouter.with(WatchTogetherActivity.this).uri("vip://vippay").go();
                            StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "6", watchDetail.getTv_id() + "", watchDetail.getTitle());
                        }
                    }
                }
            });
        }
    }

    /**
     * Downloads an image bullet on the IO scheduler and shows it as danmaku on the main thread;
     * the subscription lives in compositeDisposable so onPause can cancel it, and errors are only
     * logged.
     */
    private void fetchBitmapAndShow(String resourceUrl) {
        DisposableObserver<Bitmap> disposableObserver = new DisposableObserver<Bitmap>() {
            @Override
            public void onNext(@NonNull Bitmap o) {
                showBitmapDanma(o, "", -1, 0, false);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, e.toString(), e);
            }

            @Override
            public void onComplete() {

            }
        };
        Disposable disposable = fetchBitmapObservable(resourceUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(disposableObserver);
        compositeDisposable.add(disposable);
    }

    /**
     * Wraps the bitmap in an anti-aliased drawable scaled to a fixed height: with scaleY(120) =
     * 120 and a 200×60 image the factor is 2 and the bounds become 400×120. The danmaku is timed
     * 200 ms past the view's clock, and text size is (density − 0.6) × 25, so density 2.0 gives
     * 35.
     */
    private void showBitmapDanma(Bitmap bitmap, String text, int textColor, int textBgColor, boolean is1PxBorderColor) {
        BaseDanmaku danmaku = danmakuContext.mDanmakuFactory.createDanmaku(1);
        if (danmaku == null) {
            Log.e(TAG, "BaseDanmaku空");
            return;
        }

        // 将位图转换为RoundedBitmapDrawable
        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        roundedBitmapDrawable.setAntiAlias(true); // 设置抗锯齿
        float scaleFactor = (float) AutoLayoutHelper.getInstance().scaleY(120) / bitmap.getHeight();
        roundedBitmapDrawable.setBounds(0, 0, (int) (bitmap.getWidth() * scaleFactor), (int) (bitmap.getHeight() * scaleFactor));

        // 将图片drawable设定为span的一部分，并添加文本
        danmaku.text = buildImageSpanText(roundedBitmapDrawable, text, textBgColor);

        danmaku.padding = 5;
        danmaku.priority = 1;
        danmaku.isLive = is1PxBorderColor;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 200); // 设置显示时间为当前时间后200ms
        danmaku.textSize = (danmakuParser.getDisplayer().getDensity() - 0.6f) * 25;
        danmaku.textColor = textColor;

        // 立即发送弹幕
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * Shows both bars and the loading overlay with a speed meter, resets the player, shows the
     * upcoming title, then plays the URL and seeks to seekTo milliseconds. The listener set here
     * handles playback state and releases bullets by second.
     */
    private void prepareAndStartPlay(String videoUrl, long seekTo) {
        Log.i(TAG, "prepareAndStartPlay() called with: videoUrl = [" + videoUrl + "], seekTo = [" + seekTo + "]");
        videoStartPending = true;
        if (videoStartPending) {
            showTopLayout();
            if (bottomRl.getVisibility() != View.VISIBLE) {
                showBottomLayout();
            }
            videoStartPending = false;
        }
        showLoadingView(true, true);
        mCVideoView.setForeground(null);
        mCVideoView.reset();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("即将为您播放：");
        stringBuilder.append(String.format(getResources().getString(R.string.title_number), currentResource.getTitle()));
        String loadingVideoNameStr = stringBuilder.toString();
        loadingVideoName.setVisibility(View.VISIBLE);
        loadingVideoName.setText(loadingVideoNameStr);
        mCVideoView.play(videoUrl);
        mCVideoView.seekTo(seekTo);
        mCVideoView.setOnXVideoViewListener(new CVideoView.XVideoViewListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onPrepared() {
                Log.d(TAG, "onVideoPrepared: ");
            }

            // Playing hides the loading and buffering overlays and records the start time used by
            // later duration events.
            @Override
            public void onPlaying() {
                playStartTime = System.currentTimeMillis();
                Log.d(TAG, "onVideoPlaying: ");
                loadingVideoName.setText("");
                loadingVideoName.setVisibility(View.INVISIBLE);
                showLoadingView(false, false);
                showBufferingView(false);
                //友盟视频播放
                mobEventStopPlay("Um_Event_ScreeningPlay", movieHallDetail, 0);
            }

            @Override
            public void onPaused() {
                //友盟视频暂停播放
                long duration = (System.currentTimeMillis() - playStartTime) / 1000;
                mobEventStopPlay("Um_Event_ScreeningPlay", movieHallDetail, duration);
            }

            // Looping halls (is_round 1) mark the finished resource 2 and move on, wrapping to 0
            // after the last: with 3 resources, index 2 goes to 0. The new resource is marked 1
            // and starts from 0. Other halls reset the player and show the ending screen.
            @Override
            public void onCompleted() {
                lastBulletSecond = 0;
                if (movieHallDetail != null && movieHallDetail.getIs_round() == 1) {
                    List<MovieHallDetail.ResourceListBean> resourceList = movieHallDetail.getResource_list();
                    if (!CollectionUtil.isEmpty(resourceList)) {
                        if (currentResourceIndex + 1 < resourceList.size()) {
                            currentResource.setPlay_status(2);
                            currentResourceIndex = currentResourceIndex + 1;
                        } else {
                            currentResource.setPlay_status(2);
                            currentResourceIndex = 0;
                        }
                        String videoUrl;
                        currentResource = resourceList.get(currentResourceIndex);
                        if (currentResource != null) {
                            currentResource.setPlay_status(1);
                            videoUrl = getPlayUrlForDefinition(currentResource);
                            prepareAndStartPlay(videoUrl, 0);
                            showPlayInfo(currentResource.getTitle(), movieHallDetail.getFinal_person_num() + "");
                            setupPlayerResources(movieHallDetail.getChannel_type() == 1, movieHallDetail.getUser_info(), currentResource.getPlay_url(), currentPlayUrlIndex);
                        }
                    }
                } else {
                    mCVideoView.reset();
                    showVideoEndingView();
                    showBufferingView(false);
                }
            }

            @Override
            public void onSeekStarted() {
                Log.d(TAG, "onVideoBuffering: ");
                showBufferingView(true);
            }

            // Any playback error reloads the hall detail, which restarts play at the server's
            // position.
            @Override
            public void onError(Throwable throwable) {
                Logger.w(TAG, "onError: " + throwable.toString());
                presenter.loadMovieHallDetail(hallId);
            }

            // Updates progress from the player, so 30 s of 120 s gives 2500, and once per new
            // second moves bullets whose bullet_time equals that second from pendingBullets into a
            // batch for playBulletsOfSecond. At 12,400 ms with lastBulletSecond 11, second 12 is
            // taken.
            @Override
            public void onProgress(int time) {
                if (bottomProgress.getVisibility() == View.VISIBLE) {
                    bottomProgress.setProgress((int) ((PROGRESS_MAX * mCVideoView.getCurrentPosition() * 1.0f) / mCVideoView.getDuration()));
                }
                long curSecond = mCVideoView.getCurrentPosition() / 1000;
                if (curSecond > lastBulletSecond) {
                    lastBulletSecond = (int) (mCVideoView.getCurrentPosition() / 1000);
                    List<BulletListEntity.BulletListBean> curSecondChatList = new ArrayList<>();
                    if (pendingBullets.size() > 0) {
                        Iterator<BulletListEntity.BulletListBean> iterator = pendingBullets.iterator();
                        BulletListEntity.BulletListBean bullet;
                        while (iterator.hasNext()) {
                            bullet = iterator.next();
                            if (bullet.getBullet_time() == lastBulletSecond) {
                                curSecondChatList.add(bullet);
                                iterator.remove();
                            }
                        }
                        if (curSecondChatList.size() > 0) {
                            playBulletsOfSecond(curSecondChatList);
                            Log.d(TAG, "curSecondChatList.size() = " + curSecondChatList.size());
                        }
                    }
                }
            }
        });
    }

    /**
     * defer postpones the download until subscription, so it runs on the subscribeOn scheduler
     * rather than on the caller's thread.
     */
    private Observable<Bitmap> fetchBitmapObservable(@NonNull String resourceUrl) {
        // 订阅后才开始下载图片
        return Observable.defer(() -> downloadBitmap(resourceUrl));
    }

    /**
     * Blocking OkHttp call; a non-successful response or a decode exception leaves bitmap null,
     * and the response is closed in finally either way.
     */
    private ObservableSource<Bitmap> downloadBitmap(String imageUrl) throws Exception {
        Request request = new Request.Builder()
                .url(imageUrl)
                .build();

        Response response = httpClient.newCall(request).execute();
        Bitmap bitmap = null;
        try {
            if (response.isSuccessful()) {
                byte[] bytes = response.body().bytes();
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            response.close();
        }
        return Observable.just(bitmap);
    }


    /**
     * A null stream yields a parser with an empty danmaku set; otherwise the stream goes through
     * the library's Bili-format loader into BulletDanmakuParser. Bad data is only printed, and
     * parsing continues with whatever the loader holds.
     */
    private BaseDanmakuParser loadDanmakuParser(InputStream inputStream) {
        if (inputStream == null) {
            return new BaseDanmakuParser() {
                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }
        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);
        try {
            loader.load(inputStream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BulletDanmakuParser();
        parser.load(loader.getDataSource());
        return parser;
    }

    private static final String SOURCE_TAG = "image";

    /**
     * 图片后追加文字，并给整段加上背景色
     */
    private SpannableStringBuilder buildImageSpanText(Drawable drawable, String imgTitle, int textBgColor) {
        // 设置图片
        SpannableStringBuilder ssb = new SpannableStringBuilder(SOURCE_TAG);
        // The placeholder text is covered by an ImageSpan so the drawable is drawn in place of its
        // letters; the title is appended after it and the background span covers both.
        ssb.setSpan(new ImageSpan(drawable),
                0, SOURCE_TAG.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(imgTitle);

        // 背景色
        ssb.setSpan(new BackgroundColorSpan(textBgColor), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return ssb;
    }


    /**
     * Buffering overlay: brought to front, with a network speed meter created on the first show
     * and stopped and dropped on hide so the next show starts a fresh one; the looping animation
     * restarts on every call.
     */
    private void showBufferingView(boolean show) {
        Log.d(TAG, "showBufferingView() called with: buffering = [" + show + "]");
        if (show) {
            if (bufferingRl.getVisibility() != View.VISIBLE) {
                bufferingRl.setVisibility(View.VISIBLE);
            }
            bufferingRl.bringToFront();

            if (bufferingSpeedHolder == null) {
                bufferingSpeedHolder = new SpeedTextHelper(bufferingSpeedTv);
            }
            if (bufferingSpeedHelper == null) {//显示网速
                bufferingSpeedHelper = new NetWorkSpeedUtil(this, bufferingSpeedHolder);
                bufferingSpeedHelper.start();
            }
            bufferingSpeedTv.setVisibility(View.VISIBLE);
            bufferingSpeedTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
            bufferingLottieView.setGonWidth(AutoLayoutHelper.getInstance().scaleX(72));
            bufferingLottieView.setGonHeight(AutoLayoutHelper.getInstance().scaleY(72));
            bufferingLottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            bufferingLottieView.setAnimation(LottiePathUtil.getLottieFilePath("loading.json"));
            bufferingLottieView.setRepeatCount(100000);
            bufferingLottieView.playAnimation();
        } else {
            if (bufferingSpeedHelper != null) {
                bufferingSpeedHelper.stop();
                bufferingSpeedHelper = null;
            }
            bufferingSpeedTv.setText("");
            bufferingSpeedTv.setVisibility(View.GONE);
            bufferingRl.setVisibility(View.GONE);
        }
    }

    /**
     * Loading overlay, built like the buffering one, but the speed meter starts only when
     * showNetSpeek is true and none is running; hiding also clears the player's foreground.
     */
    private void showLoadingView(boolean show, boolean showNetSpeek) {
        Log.d(TAG, "showLoadingView() called with: show = [" + show + "], showSpeedTv = [" + showNetSpeek + "]");
        if (show) {
            if (loadingRl.getVisibility() != View.VISIBLE) {
                loadingRl.setVisibility(View.VISIBLE);
            }
            loadingRl.bringToFront();
            if (loadingSpeedHolder == null) {
                loadingSpeedHolder = new SpeedTextHelper(loadingSpeedTv);
            }
            if (loadingSpeedHelper == null && showNetSpeek) {
                loadingSpeedHelper = new NetWorkSpeedUtil(this, loadingSpeedHolder);
                loadingSpeedHelper.start();
                loadingSpeedTv.setVisibility(View.VISIBLE);
            }
            loadingSpeedTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
            loadingLottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            loadingLottieView.setAnimation(LottiePathUtil.getLottieFilePath("light_jison.json"));
            loadingLottieView.setRepeatCount(Integer.MAX_VALUE);
            loadingLottieView.playAnimation();
        } else {
            if (loadingSpeedHelper != null) {
                loadingSpeedHelper.stop();
                loadingSpeedHelper = null;
            }
            mCVideoView.setForeground(null);
            loadingSpeedTv.setText("");
            loadingSpeedTv.setVisibility(View.GONE);
            loadingRl.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first resource with play_status 1, or -1 when none has it.
     */
    private int findPlayingResourceIndex(@Nullable List<MovieHallDetail.ResourceListBean> resourceListBeans) {
        for (int i = 0; i < resourceListBeans.size(); i++) {
            if (resourceListBeans.get(i).getPlay_status() == 1) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Picks a stream by definition: the saved label, or "1080" for VIP and "720" otherwise when
     * none is saved, matched as a substring of each dpi. The first match wins and sets
     * currentPlayUrlIndex; with no match index 0 is used; an empty list returns "" and leaves the
     * index unchanged.
     */
    private String getPlayUrlForDefinition(MovieHallDetail.ResourceListBean resourceListBean) {
        String defitionStr = SpUtil.getString(SpUtil.SpKey.KEY_MOVIE_HALL_DEFINITION, "");
        String targetUrl;
        if (!CollectionUtil.isEmpty(resourceListBean.getPlay_url())) {
            List<MovieHallDetail.ResourceListBean.PlayUrlBean> playUrlList = resourceListBean.getPlay_url();
            for (int i = 0; i < playUrlList.size(); i++) {
                MovieHallDetail.ResourceListBean.PlayUrlBean bean = playUrlList.get(i);
                if (bean.getDpi().contains(FormatUtil.isEmpty(defitionStr) ? (UserHelper.isVip() ? "1080" : "720") : defitionStr)) {
                    targetUrl = bean.getPath();
                    currentPlayUrlIndex = i;
                    return targetUrl;
                }
            }
            currentPlayUrlIndex = 0;
            targetUrl = playUrlList.get(0).getPath();
            return targetUrl;
        }
        return "";
    }


    /**
     * 放映室播放统计
     */
    private void mobEventStopPlay(String event, MovieHallDetail movieHallDetail, long duration) {
        // Shared by the play-start (duration 0), pause and destroy events; nothing is sent without
        // hall data, and any exception, such as one from a missing user, is printed instead of
        // thrown.
        if (movieHallDetail == null) {
            return;
        }
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Um_Key_ScreeningName", String.valueOf(movieHallDetail.getMovie_hall_channel_id()));
            map.put("Um_Key_ScreeningType", String.valueOf(movieHallDetail.getChannel_type()));
            map.put("Um_Key_UserID", String.valueOf(UserHelper.getUser().getUserId()));
            map.put("Um_Key_VipLevel", String.valueOf(UserHelper.getUser().getVip_level()));
            map.put("Um_Key_Duration", String.valueOf(duration));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), event, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击详情
     */
    public void mobEventWatchDetail(MovieHallDetail.ResourceListBean resourceListBean) {
        Log.d(TAG, "mobEventWatchDetail: ");
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Um_Key_VideoName", resourceListBean.getTitle());
            map.put("Um_Key_VideoID", String.valueOf(resourceListBean.getTv_id()));
            // An episode id above 0 is labelled as a series, otherwise as a film.
            map.put("Um_Key_VideoType", resourceListBean.getTv_episode_id() > 0 ? "电视剧" : "电影");
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_VideoUnfavorite", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 聊天室关闭
     */
    public void mobEventCloseChat(String channelName, int type, String userId) {
        Log.d(TAG, "mobEventCloseChat: ");
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Um_Key_ScreeningName", channelName);
            map.put("Um_Key_ScreeningType", String.valueOf(type));
            map.put("Um_Key_UserID", userId);
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_ChatroomClose", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 互动
     */
    public void mobEventInteractive(String interactiveName, String channelName, int type, long userId) {
        Log.d(TAG, "mobEventInteractive: ");
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Um_Key_InteractiveName", interactiveName);
            map.put("Um_Key_ScreeningName", channelName);
            map.put("Um_Key_ScreeningType", String.valueOf(type));
            map.put("Um_Key_UserID", String.valueOf(userId));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_Interactive", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
