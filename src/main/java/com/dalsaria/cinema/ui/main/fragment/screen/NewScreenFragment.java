/*
 * Plays the live program of the focused movie-hall channel, both inside a vertical channel list
 * and in fullscreen, where D-pad left and right switch channels. showChannelList stores the
 * presenter's channels and requests data for the first two. showChannelData caches each channel's
 * entity with its fetch time and a queue flag and, for the current channel, binds the row and
 * calls autoPlay. autoPlay chooses between playing, blocking a VIP channel and a delayed queue;
 * startPlayCurrent picks the resource with play_status 1 and seeks into it; prepareAndStartPlay
 * drives the player callbacks. curChannelIndex, curChannelData, curResource, isVideoPlaying,
 * isFullscreen and the id-keyed maps are read and written across these steps.
 */
package com.dalsaria.cinema.ui.main.fragment.screen;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelDataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ChannelResourceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenAudienceResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.ScreenChannelListResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.util.collection.CollectionOps;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.NoDataView;
import com.dalsaria.cinema.ui.base.speed.SpeedTextHelper;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.ScreenChannelAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.ScreenChannelViewHolder;
import com.dalsaria.cinema.ui.main.fragment.screen.callback.ShowCallback;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ScreenCurShowListView;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ShowInfoView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.NetWorkSpeedUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 频道点播页
 */
public class NewScreenFragment extends BaseFragment implements NewScreenContract.View {
    private static final String TAG = NewScreenFragment.class.getSimpleName();

    /**
     * Injected in onCreate; its results come back through the NewScreenContract.View methods
     * showChannelList, showChannelData, showChannelResource and showChannelAudience.
     */
    @Inject
    NewScreenPresenter presenter;
    /**
     * view
     */
    @BindView(R.id.screen_channel_rv)
    DBVerticalRecyclerView screenChannelRv;
    @BindView(R.id.screen_videoview)
    CVideoView mCVideoView;
    @BindView(R.id.screen_bottom_show_list_rl)
    ScreenCurShowListView currentChannelShowGroup;
    @BindView(R.id.show_detail_info)
    ShowInfoView showInfo;
    @BindView(R.id.buffering_viewgroup)
    DBRelativeLayout bufferingRl;
    @BindView(R.id.buffering_view)
    GonLottieAnimationView bufferingLottieView;
    @BindView(R.id.buffering_tv)
    GonTextView bufferingSpeedTv;
    @BindView(R.id.loading_viewgroup)
    DBRelativeLayout loadingRl;
    @BindView(R.id.live_video_loading_view)
    GonLottieAnimationView loadingLottieView;
    @BindView(R.id.live_video_loading_tv)
    GonTextView loadingSpeedTv;
    @BindView(R.id.screen_new_guide)
    DBImageView newGuideView;
    @BindView(R.id.screen_New_guide_bg)
    DBView newGuideViewBg;
    private View rootView;

    /**
     * Replaced by a new registration in each subscribeMenuEvents call and unregistered in
     * onUserInvisible and onPause.
     */
    private RxEventSubscriber<MenuDialogCommendEvent> menuEventSubscriber;

    /**
     * data
     */
    private SpeedTextHelper loadingSpeedView;
    private SpeedTextHelper bufferingSpeedView;
    /**
     * The tickers are created lazily in setLoadingVisible and setBufferingVisible; resetLoading
     * stops them and sets them back to null, so the next show creates fresh ones.
     */
    private NetWorkSpeedUtil loadingSpeedTicker;
    private NetWorkSpeedUtil bufferingSpeedTicker;
    /**
     * Set by showChannelList and stays null until then. Most methods below index it with
     * curChannelIndex without a null check, so they expect it to be loaded.
     */
    private List<ScreenChannelEntity> channelList;
    /**
     * Keyed by movie_hall_channel_id. True means the channel is over capacity (final_person_num >
     * max_person) and playback goes through the queue. showChannelData sets it to false in
     * fullscreen, and setChannelVipFlag clears it when a VIP skips the queue. The same map object
     * is handed to the adapter through setStateMap.
     */
    private HashMap<Integer, Boolean> channelVipFlags; // 频道排队标志缓存
    /**
     * Fetch time in milliseconds per channel id. Entries older than 5 minutes make
     * getCachedChannelData refetch. startPlayCurrent also uses it as the start of the elapsed-time
     * offset into the current program.
     */
    private HashMap<Integer, Long> channelCacheTimes; // 频道缓存时间
    private HashMap<Integer, ChannelDataEntity> channelDataCache; // 频道信息缓存
    /**
     * Package-private so MenuEventSubscriber can read it. It is set by initCurChannelUi and
     * startPlayCurrent and cleared by pauseVideo.
     */
    ChannelDataEntity curChannelData;
    /**
     * Position in channelList, not a channel id. Fullscreen zapping and non-looping completion
     * wrap it at both ends.
     */
    private int curChannelIndex; // 当前频道索引
    /**
     * Set to -1 by startPlayCurrent when no resource has play_status 1; bindCurShowInfo then falls
     * back to the first resource for the next title.
     */
    private int curResourceIndex; // 当前资源索引
    private ChannelDataEntity.ResourceListBean curResource; // 当前资源
    private boolean isVideoPlaying;
    private boolean isFullscreen;
    public static final int DEFAULT_VISIBLE_COUNT = 5;
    /**
     * Evaluates to (5 - 1) / 2 = 2.
     */
    public static final int PRELOAD_COUNT = (DEFAULT_VISIBLE_COUNT - 1) / 2;
    private ScreenChannelAdapter channelAdapter;
    private boolean leftGuideShown;
    private boolean downGuideShown;
    private boolean okGuideShown;
    /**
     * Holds the 5-second timer that hides the show info panel. A new timer disposes the previous
     * one in onSubscribe, so only one hide is pending at a time.
     */
    Disposable showInfoDisposable;
    /**
     * Holds the 2-second delayed queue start from autoPlay. It is disposed when the row loses
     * focus, when the tab becomes invisible and in onPause.
     */
    Disposable autoEnqueueDisposable;
    private String curNextShowTitle;
    /**
     * Fade-in duration in milliseconds for the guide images.
     */
    public final int animDuration = 600;
    /**
     * Channel index whose stream prepareAndStartPlay last started. onPlaying compares it with
     * curChannelIndex so a stream for a channel that is no longer current gets paused.
     */
    private int preparePlayChannelIndex = -1;
    /**
     * Time of the last accepted fullscreen left/right switch, used to allow at most one switch per
     * second.
     */
    private long lastKeySwitchTime = 0;
    /**
     * Cleared while the list flings and set again when it settles; player callbacks check it so
     * results that arrive during a fling are ignored.
     */
    private boolean autoPlayEnabled = true;

    public NewScreenFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter field is filled by this injection, so it must come before attachView.
        buildComponent().inject(this);
        presenter.attachView(this);
        // The maps must exist before onViewCreated, which hands channelVipFlags to the adapter.
        initCaches();
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_screen, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built once per fragment instance; a recreated view reuses the existing
        // adapter and callback.
        if (channelAdapter == null) {
            channelAdapter = new ScreenChannelAdapter(screenChannelRv);

            channelAdapter.setFragment(this);
            channelAdapter.setStateMap(channelVipFlags);

            channelAdapter.setChannelCallback(
                    new ShowCallback() {
                        @Override
                        public void onShowFocusChanged(int curPosition, boolean hasFocus) {
                            // In fullscreen, list focus changes are ignored so they cannot move
                            // curChannelIndex under the player.
                            if (hasFocus) {
                                if (isFullscreen) {
                                    return;
                                }

                                ((MainActivity) getContext()).setTitleAndTabVisible(curPosition >= 1, false);
                                // The first argument is true for any row past the first one.
                                curChannelIndex = curPosition;
                                // Prefetches the next row's data. getCachedChannelData requests it
                                // from the presenter when it is missing or older than 5 minutes,
                                // and showChannelData later fills that row's holder.
                                if (curChannelIndex + 1 < channelList.size()) {
                                    int nextId = channelList.get(curChannelIndex + 1).getMovie_hall_channel_id();
                                    getCachedChannelData(nextId);
                                }
                                // When the playing stream belongs to a row other than the focused
                                // one, playback stops.
                                if (isVideoPlaying && channelAdapter.getCurrentIndex() != curChannelIndex) {
                                    Log.e(TAG, "onChennalItemFocused: no cur focus channel playing,stop video");
                                    pauseVideo();
                                }
                            } else {
                                // Leaving a row cancels its pending 2-second queue start.
                                if (autoEnqueueDisposable != null) {
                                    autoEnqueueDisposable.dispose();
                                    Log.d(TAG, "onChennalItemFocused: dispose auto enqueue");
                                }
                            }
                        }

                        @Override
                        public void onShowSelected(int curPosition) {
                        }
                    });
        }
        // Each guide's shown flag is persisted, so each guide image appears at most once per
        // install.
        leftGuideShown = SpUtil.getBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_LR, false);
        downGuideShown = SpUtil.getBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_DOWN, false);
        okGuideShown = SpUtil.getBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_OK, false);

        // initChannelList wraps channelAdapter, so it runs after the adapter has been created
        // above.
        initChannelList();
        initVideoView();
    }

    private void subscribeMenuEvents() {
        // Each call registers a new subscriber. Delivery is switched to the main thread because
        // MenuEventSubscriber shows toasts and starts routes.
        menuEventSubscriber = RxBus.getInstance().register(MenuDialogCommendEvent.class);
        menuEventSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new MenuEventSubscriber(this, Objects.requireNonNull(menuEventSubscriber)));
    }

    private void initCaches() {
        channelVipFlags = new HashMap<>();
        channelDataCache = new HashMap<>();
        channelCacheTimes = new HashMap<>();
    }

    /**
     * Puts the small placeholder over the player, releases the stream and tells the current row's
     * holder to showCover(false).
     */
    public void resetPlayerCover() {
        mCVideoView.setForeground(getResources().getDrawable(R.mipmap.player_bg_small));
        mCVideoView.release();
        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
        if (holder != null) {
            holder.showCover(false);
        }
    }

    /**
     * Returns the cached entity when it was fetched less than 5 * 60 * 1000 = 300000 ms ago.
     * Otherwise it asks the presenter to load it and returns null; the data arrives later through
     * showChannelData. For example, an entry cached at 1000000 is a hit at 1250000 (250000 <
     * 300000) and a miss at 1400000. A stale entry stays in the map until the new response
     * replaces it.
     */
    private ChannelDataEntity getCachedChannelData(int channelId) {
        long now = System.currentTimeMillis();
        if (channelDataCache.get(channelId) != null) {
            Long cachedAt = channelCacheTimes.get(channelId);

            if (cachedAt != null && now - cachedAt < 5 * 60 * 1000) {
                Log.i(TAG, "getChannelEntity()  hit cache ");
                return channelDataCache.get(channelId);
            }
        }
        Log.i(TAG, "getChannelEntity()  no cache or cache invalidate ");
        presenter.loadChannelData(channelId);
        return null;
    }

    /**
     * Converts the list position to the channel id before writing, because the flags are keyed by
     * id.
     */
    public void setChannelVipFlag(int channelIndex, boolean isVipPlaying) {
        int id = this.channelList.get(channelIndex).getMovie_hall_channel_id();
        this.channelVipFlags.put(id, isVipPlaying);
    }

    public boolean getChannelVipFlag(int channelIndex) {
        int id = this.channelList.get(channelIndex).getMovie_hall_channel_id();
        // The value is unboxed, so showChannelData must already have stored a flag for that
        // channel.
        return this.channelVipFlags.get(id);
    }

    private void initVideoView() {
        mCVideoView.setBackgroundResource(R.mipmap.player_bg_small);
        // Keys reach this listener only while the video view holds focus; switchFullscreenMode
        // makes it focusable and requests focus when entering fullscreen.
        mCVideoView.setOnKeyListener(
                (v, keyCode, event) -> handleKeyEvent(v, keyCode, event));
    }

    private boolean handleKeyEvent(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // The three guides take priority over normal key handling. The first unseen guide is
            // shown and the press is consumed whatever key it was, so the first three presses show
            // guides a, b and c in order.
            if (!leftGuideShown) {
                newGuideViewBg.setVisibility(View.VISIBLE);
                newGuideView.setVisibility(View.VISIBLE);
                newGuideViewBg.bringToFront();
                newGuideView.bringToFront();
                newGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_guide_film_a));
                AnimationUtil.fadeWithDuration(newGuideView, 0, 1, animDuration);

                SpUtil.putBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_LR, true);
                leftGuideShown = true;
                return true;
            }

            if (!downGuideShown) {
                newGuideViewBg.setVisibility(View.VISIBLE);
                newGuideView.setVisibility(View.VISIBLE);
                newGuideViewBg.bringToFront();
                newGuideView.bringToFront();
                newGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_guide_film_b));
                AnimationUtil.fadeWithDuration(newGuideView, 0, 1, animDuration);

                SpUtil.putBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_DOWN, true);
                downGuideShown = true;
                return true;
            }

            if (!okGuideShown) {
                newGuideViewBg.setVisibility(View.VISIBLE);
                newGuideView.setVisibility(View.VISIBLE);
                newGuideViewBg.bringToFront();
                newGuideView.bringToFront();
                newGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_guide_film_c));
                AnimationUtil.fadeWithDuration(newGuideView, 0, 1, animDuration);

                SpUtil.putBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_OK, true);
                okGuideShown = true;
                return true;
            }

            // Once all guides have been seen, the next press while the guide background is visible
            // hides the guide and is consumed.
            if (newGuideViewBg.getVisibility() == View.VISIBLE) {
                newGuideViewBg.setVisibility(View.GONE);
                if (newGuideView.getVisibility() == View.VISIBLE) {
                    newGuideView.setVisibility(View.GONE);
                }
                return true;
            }
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isFullscreen) {
                        // Presses within 1000 ms of the last accepted switch are consumed without
                        // effect. For example, at 1500 ms after a switch the press is accepted and
                        // the time is stored; at 800 ms it is swallowed.
                        if (System.currentTimeMillis() - lastKeySwitchTime > 1000) {
                            lastKeySwitchTime = System.currentTimeMillis();
                        } else {
                            return true;
                        }
                        if (mCVideoView != null) {
                            mCVideoView.release();
                            isVideoPlaying = false;
                            mCVideoView.setBackgroundResource(R.drawable.img_live_player_bg);
                        }
                        if (showInfo.getVisibility() == View.VISIBLE) {
                            showInfo.setVisibility(View.GONE);
                        }

                        // Steps one channel back, wrapping from 0 to the last index, and keeps
                        // stepping while the user cannot play VIP and the channel has is_vip 1.
                        // With four channels, index 0 goes to 3, or on to 2 if channel 3 is VIP
                        // for a non-VIP user.
                        do {
                            if (curChannelIndex - 1 >= 0) {
                                curChannelIndex--;
                            } else {
                                curChannelIndex = channelList.size() - 1;
                            }
                        } while (!canPlayVip() && channelList.get(curChannelIndex).getIs_vip() == 1); // 跳过不能播放的频道
                        // Fullscreen bypasses the queue, so the flag is cleared before playing.
                        setChannelVipFlag(curChannelIndex, false);
                        channelAdapter.setCurrentIndex(curChannelIndex);
                        int channelId = channelList.get(curChannelIndex).getMovie_hall_channel_id();
                        // On a cache hit the channel plays at once. Otherwise the fetch started
                        // here ends in showChannelData, whose fullscreen branch calls autoPlay for
                        // the current channel.
                        ChannelDataEntity cachedChannelData = getCachedChannelData(channelId);

                        // 获取缓存或者重新请求数据
                        if (cachedChannelData != null) {
                            autoPlay();
                        }
                        Log.w(TAG, "onKey: KEYCODE_DPAD_LEFT,getChannelResource id = " + channelId);
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isFullscreen) {
                        if (System.currentTimeMillis() - lastKeySwitchTime > 1000) {
                            lastKeySwitchTime = System.currentTimeMillis();
                        } else {
                            return true;
                        }
                        if (mCVideoView != null) {
                            mCVideoView.release();
                            isVideoPlaying = false;
                            mCVideoView.setBackgroundResource(R.drawable.img_live_player_bg);
                        }
                        if (showInfo.getVisibility() == View.VISIBLE) {
                            showInfo.setVisibility(View.GONE);
                        }

                        // Mirror of the left case: steps forward, wrapping from the last index to
                        // 0, and skips VIP channels the user cannot play.
                        do {
                            if (curChannelIndex + 1 < channelList.size()) {
                                curChannelIndex++;
                            } else {
                                curChannelIndex = 0;
                            }
                        } while (!canPlayVip() && channelList.get(curChannelIndex).getIs_vip() == 1); // 跳过不能播放的频道
                        setChannelVipFlag(curChannelIndex, false);
                        channelAdapter.setCurrentIndex(curChannelIndex);
                        int channelId = channelList.get(curChannelIndex).getMovie_hall_channel_id();
                        ChannelDataEntity cachedChannelData = getCachedChannelData(channelId);

                        // 获取缓存或者重新请求数据
                        if (cachedChannelData != null) {
                            autoPlay();
                        }
                        Log.w(TAG, "onKey: KEYCODE_DPAD_RIGHT,getChannelResource id = " + channelId);
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down opens the current channel's show list when it is hidden. It hides the
                    // info panel and cancels its hide timer first, and consumes the key even when
                    // there is no resource list to show.
                    if (currentChannelShowGroup != null && currentChannelShowGroup.getVisibility() != View.VISIBLE) {
                        if (showInfo.getVisibility() == View.VISIBLE) {
                            showInfo.setVisibility(View.INVISIBLE);
                            if (showInfoDisposable != null) {
                                showInfoDisposable.dispose();
                            }
                        }
                        if (curChannelData != null && !CollectionOps.isEmpty(curChannelData.getResource_list())) {
                            // The list is initialised with curResourceIndex so the playing show is
                            // marked.
                            currentChannelShowGroup.initCurShowListData(curChannelData, curResourceIndex);
                        }
                        return true;
                    }
                    return false;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // In fullscreen, OK refreshes and shows the info panel only when it is hidden,
                    // and consumes the key either way.
                    if (isFullscreen) {
                        if (showInfo.getVisibility() != View.VISIBLE) {
                            bindCurShowInfo();
                            showInfoDetail();
                        }
                        return true;
                    }

                    return false;
                default:
                    return false;
            }
        }
        return false;
    }

    private void initChannelList() {
        // The channel adapter is wrapped in a SeizeRecyclerAdapter, which serves as the list's
        // adapter.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter builder = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        builder.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{channelAdapter});
        screenChannelRv.setAdapter(builder);
        // Keeps three off-screen row views cached so nearby rows are not rebound immediately.
        screenChannelRv.setItemViewCacheSize(3);
        screenChannelRv.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        try {
                            Log.w(TAG, "onScrollStateChanged() called with: , newState = [" + newState + "]");
                            // A fling stops playback, loading, the queue countdown and the waiting
                            // row. autoPlayEnabled = false makes late onPrepared and onPlaying
                            // callbacks ignore the results.
                            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                autoPlayEnabled = false;
                                mCVideoView.setVisibility(View.INVISIBLE);
                                resetLoading();
                                pauseVideo();
                                channelAdapter.cancelWaiting();
                                channelAdapter.setWaitingItemIndex(-1);
                                mCVideoView.release();
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                mCVideoView.setVisibility(View.VISIBLE);
                                autoPlayEnabled = true;
                                int id = channelList.get(curChannelIndex).getMovie_hall_channel_id();
                                if (!isVideoPlaying) {
                                    ChannelDataEntity channelDataEntity = getCachedChannelData(id);
                                    if (channelDataEntity != null) {
                                        initCurChannelUi(channelDataEntity);
                                        autoPlay();
                                    }
                                } else {
                                    if (channelAdapter.getWaitingItemIndex() == curChannelIndex) {
                                        setLoadingVisible(true, false);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    }
                });
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // A stored value of -1 hides the channel list and shows a no-data view with the ban
        // message; any other value, including the default 0, loads the channel list.
        int verRet = SpUtil.getInt(SpUtil.SpKey.KEY_CHECK_PLAY_URL, 0);
        if (verRet == -1) {
            screenChannelRv.setVisibility(View.GONE);
            NoDataView noDataView = new NoDataView(getContext(), "no_network.json", null, getString(R.string.right_to_ban_play), getString(R.string.back));
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            noDataView.setShadowVisible(false);
            ((ViewGroup) rootView).addView(noDataView, p);
        } else {
            presenter.loadChannels();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // The subscription is registered on every visibility and unregistered in onUserInvisible
        // and in onPause.
        subscribeMenuEvents();
        // The list is refreshed and playback resumed only once channels are loaded, no stream is
        // playing and the tab is still visible.
        if (channelList != null && !isVideoPlaying && getUserVisibleHint()) {
            if (channelAdapter != null) {
                Log.d(TAG, "onResume: notifyDataSetChanged");
                channelAdapter.notifyDataSetChanged();
            }
            resumeVideo();
            if (!isFullscreen) {
                // Windowed mode restores selection to the current row; in fullscreen the list
                // stays hidden.
                screenChannelRv.setSelectedPosition(curChannelIndex);
            }
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        Log.d(TAG, "onUserInvisible: ");
        // Hiding the tab stops loading indicators, pauses the player, cancels the queue timer and
        // the row's waiting state, and drops the menu subscription.
        resetLoading();
        pauseVideo();
        if (autoEnqueueDisposable != null) {
            autoEnqueueDisposable.dispose();
        }
        channelAdapter.cancelWaiting();
        channelAdapter.setWaitingItemIndex(-1);
        RxBus.getInstance().unregister(MenuDialogCommendEvent.class, menuEventSubscriber);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Same teardown as onUserInvisible. Exceptions are only logged, so a partly built view
        // cannot crash the pause.
        try {
            Log.d(TAG, "onPause: ");
            resetLoading();
            pauseVideo();
            if (autoEnqueueDisposable != null) {
                autoEnqueueDisposable.dispose();
            }
            channelAdapter.cancelWaiting();
            channelAdapter.setWaitingItemIndex(-1);
            RxBus.getInstance().unregister(MenuDialogCommendEvent.class, menuEventSubscriber);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop: ");

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showChannelList(ScreenChannelListResponse response) {
        // A null response is ignored. An empty list returns before the header is added, so nothing
        // is requested.
        if (response != null) {
            channelList = response.getData();
            if (CollectionOps.isEmpty(channelList)) {
                return;
            }
            // A header view is added on each non-empty response.
            View headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_screen_bottom_view, screenChannelRv, false);
            channelAdapter.addHeaderView(headerView);
            channelAdapter.setData(channelList);
            channelAdapter.notifyDataSetChanged();
            // Selection starts at the first channel. Its data and the second channel's data are
            // requested; the first drives autoPlay and the second fills the next row.
            curChannelIndex = 0;
            int id = channelList.get(0).getMovie_hall_channel_id();
            presenter.loadChannelData(id); // 获取第一个频道的信息
            if (channelList.size() >= 2) {
                presenter.loadChannelData(channelList.get(1).getMovie_hall_channel_id());
            }
            Log.w(TAG, "getChannelResource: id = " + id);
        }
    }

    @Override
    public void showChannelData(ChannelDataResponse response) {
        if (response != null) {
            Log.d(TAG, "onGetChannelData: ");
            ChannelDataEntity channelDataEntity = response.getChannelDataEntity();
            int id = channelDataEntity.getMovie_hall_channel_id();
            long now = System.currentTimeMillis();
            channelCacheTimes.put(id, now);
            channelDataCache.put(id, channelDataEntity);

            if (isFullscreen) {
                // Fullscreen never queues, so the flag is stored as false and only the current
                // channel is played.
                channelVipFlags.put(id, false);
                if (channelList.get(curChannelIndex).getMovie_hall_channel_id() == id) {
                    autoPlay();
                }
            } else {
                // The queue flag is true when final_person_num exceeds max_person. For example,
                // 130 against 100 is true and 100 against 100 is false.
                channelVipFlags.put(id, channelDataEntity.getFinal_person_num() > channelDataEntity.getMax_person());

                if (channelList.get(curChannelIndex).getMovie_hall_channel_id() == id) {
                    // 初始化当前频道信息
                    initCurChannelUi(channelDataEntity);
                    autoPlay();
                } else {
                    // Data for the row after the current one only fills that row's holder, and
                    // only if the holder is laid out.
                    if ((curChannelIndex + 1 < channelList.size()) && channelList.get(curChannelIndex + 1).getMovie_hall_channel_id() == id && !isFullscreen) {
                        // 初始化下一个频道信息
                        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex + 1);
                        if (holder != null) {
                            holder.setChannelResources(channelDataEntity);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the entity the current channel data and binds the current row, when its holder is laid
     * out, with the entity and the channel's queue flag.
     */
    private void initCurChannelUi(ChannelDataEntity channelDataEntity) {
        Log.d(TAG, "initCurChannelUi: ");
        if (channelDataEntity == null) {
            return;
        }
        curChannelData = channelDataEntity;
        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
        if (holder != null) {
            holder.bindChannel(channelDataEntity, channelVipFlags.get(curChannelData.getMovie_hall_channel_id()));
        }
    }

    @Override
    public void onLazyInit() {
        Log.d(TAG, "onTabDownFocus: ");
        if (screenChannelRv != null && screenChannelRv.getVisibility() == View.VISIBLE) {
            screenChannelRv.setSelectedPosition(0);
            screenChannelRv.requestFocus();
        }
    }

    /**
     * Decides how the current channel starts. In fullscreen, when nothing is playing, it calls
     * startPlayCurrent directly. Otherwise it reads the channel's cached entity, which must be
     * fresh because a null entity is dereferenced; callers check getCachedChannelData first or
     * have just cached it. An over-capacity channel lets a VIP skip the queue. A non-VIP user is
     * blocked on VIP channels and, on other channels, queued after 2 seconds when the flag is set.
     * Channels under capacity play unless VIP-only for a non-VIP user.
     */
    private void autoPlay() {
        Log.i(TAG, "autoPlay: ");

        int id = channelList.get(curChannelIndex).getMovie_hall_channel_id();
        if (isFullscreen && !isVideoPlaying) { // 为了全屏的时候直接播放
            startPlayCurrent();
        } else { // 播放和显示UI
            ChannelDataEntity entity = getCachedChannelData(id);
            boolean isAssigned = entity.getFinal_person_num() > entity.getMax_person();

            // 排队频道
            if (isAssigned) { // 先处理排队
                // A VIP user sees the VIP toast and the row switches to its playing state; the
                // queue flag is cleared before startPlayCurrent, which only plays unqueued
                // channels outside fullscreen.
                if (canPlayVip()) { // VIP可播放
                    ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
                    if (holder != null) {
                        holder.showVipToast(UserHelper.getUser().getVip_level());
                        holder.setChannelInfoText("全屏播放");
                        holder.setChannelInfoState(true, true);
                    }
                    setChannelVipFlag(curChannelIndex, false);
                    startPlayCurrent();
                } else {
                    // A VIP channel that a non-VIP user cannot play shows a toast and a buy-VIP
                    // label, then playback stops.
                    if (channelList.get(curChannelIndex).getIs_vip() == 1) { // 非VIP用户不能播频道
                        if (!canPlayVip()) { // 非VIP用户含非用户
                            Log.e(TAG, "onGetChannelAudience: current channel is vip channel");
                            ((BaseActivity) getActivity()).showToast2("当前频道为VIP频道");

                            ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
                            if (holder != null) {
                                holder.setChannelInfoText(getResources().getString(R.string.buy_vip));
                            }
                            pauseVideo();
                            return;
                        }
                    } else {
                        // The stored flag, not the live counts, decides the path here. False plays
                        // immediately if nothing is playing; true starts the 2-second delay below.
                        boolean vipPlaying = channelVipFlags.get(id);
                        if (!vipPlaying) { // 判断可播放情况
                            if (!isVideoPlaying) {
                                startPlayCurrent();
                            }
                        } else {
                            // 延时启动play和enqueue
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .observeOn(RxCompatTransformers.mainScheduler())
                                    .subscribe(
                                            new NextSubscriber<Long>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    // Replacing any earlier pending timer keeps at most
                                                    // one delayed queue start alive.
                                                    Log.d(TAG, "onSubscribeCompat: ");
                                                    if (autoEnqueueDisposable != null) {
                                                        autoEnqueueDisposable.dispose();
                                                    }
                                                    autoEnqueueDisposable = d;
                                                }

                                                @Override
                                                public void doNext(Long aLong) {
                                                    //未实现onTick情况
                                                }

                                                @Override
                                                public void doComplete() {
                                                    // The channel and its flag are read again when the
                                                    // timer fires, since focus may have moved during the
                                                    // 2 seconds; the queue opens for whichever channel
                                                    // is current then.
                                                    Log.d(TAG, "onCompleteCompat: start auto enqueue");
                                                    int movie_hall_channel_id = channelList.get(curChannelIndex).getMovie_hall_channel_id();
                                                    boolean isAssigned = channelVipFlags.get(movie_hall_channel_id);
                                                    curChannelData = channelDataCache.get(movie_hall_channel_id);

                                                    if (isAssigned) {
                                                        channelAdapter.setFocusedPosition(curChannelIndex);
                                                        // The number of people ahead is final_person_num
                                                        // minus max_person. For example, 130 and 100 give
                                                        // 30.
                                                        channelAdapter.startWaiting(curChannelIndex, curChannelData.getFinal_person_num() - curChannelData.getMax_person());

                                                        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
                                                        if (holder != null) {
                                                            holder.showStartWaiting(curChannelData.getFinal_person_num() - curChannelData.getMax_person());
                                                            holder.setStateHint(true, "开通会员即可跳过排队");
                                                            holder.showCover(false);
                                                        }

                                                        // The player is paused while waiting, but the view
                                                        // stays visible under the loading indicator, which
                                                        // is shown without a speed readout.
                                                        pauseVideo();
                                                        mCVideoView.setVisibility(View.VISIBLE);
                                                        setLoadingVisible(true, false);
                                                    }
                                                    // The finished timer is disposed and cleared so
                                                    // later checks see no pending queue start.
                                                    autoEnqueueDisposable.dispose();
                                                    autoEnqueueDisposable = null;
                                                }
                                            });
                        }
                    }
                }
            } else { // 非排队
                // Under capacity, only the VIP check remains. Non-VIP channels, or VIP users on
                // VIP channels, start playback when nothing is playing.
                if (channelList.get(curChannelIndex).getIs_vip() == 1) { // 非VIP用户不能播频道
                    if (!canPlayVip()) { // 非VIP用户含非用户
                        Log.e(TAG, "onGetChannelAudience: current channel is vip channel");
                        ((BaseActivity) getActivity()).showToast2("当前频道为VIP频道");

                        pauseVideo();

                        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
                        if (holder != null) {
                            holder.setChannelInfoText(getResources().getString(R.string.buy_vip));
                        }

                        return;
                    } else {
                        if (!isVideoPlaying) {
                            startPlayCurrent();
                        }
                    }
                } else {
                    if (!isVideoPlaying) {
                        startPlayCurrent();
                    }
                }
            }
        }
    }

    /**
     * True for a VIP or for a logged-in user whose vip_level is at least 2. A level of 1 or null
     * gives false for a non-VIP.
     */
    final boolean canPlayVip() {
        if (UserHelper.isVip()) {
            return true;
        } else {
            return UserHelper.isLogin()
                    && UserHelper.getUser().getVip_level() != null
                    && UserHelper.getUser().getVip_level() >= 2;
        }
    }

    /**
     * Starts a stream for channelIndex at position milliseconds. It releases the previous stream,
     * marks nothing as playing, shows the loading view with a speed readout and records the index.
     * The listener is set again on every call, so each callback sees the fields as they are when
     * it fires.
     */
    public void prepareAndStartPlay(String uri, int position, int channelIndex) {
        Log.d(TAG, "prepareAndStartPlay:  preparePlayChannelIndex = " + channelIndex);
        Log.i(TAG, "prepareAndStartPlay() called with: videoUrl = [" + uri + "], seekTo = [" + position + "]");

        mCVideoView.setVisibility(View.VISIBLE);
        mCVideoView.setForeground(null);
        mCVideoView.release();
        isVideoPlaying = false;
        setLoadingVisible(true, true);

        preparePlayChannelIndex = channelIndex;
        channelAdapter.setCurrentIndex(preparePlayChannelIndex);
        mCVideoView.play(uri);
        mCVideoView.seekTo(position);
        mCVideoView.setOnXVideoViewListener(
                new CVideoView.XVideoViewListener() {
                    @Override
                    public void onPrepared() {
                        Log.d(TAG, "onVideoPrepared: ");
                        // Prepared events are ignored when the fragment is detached, in fullscreen
                        // or during a fling. Otherwise the preparing row shows the title of the
                        // coming show.
                        if (!isAdded() || isFullscreen || !autoPlayEnabled) {
                            return;
                        }

                        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(preparePlayChannelIndex);
                        if (holder != null) {
                            holder.showCover(false);
                            holder.setStateHint(true, "即将为您播放：" + String.format(getResources().getString(R.string.title_number), curResource.getTitle()));
                        }
                    }

                    @Override
                    public void onPlaying() {
                        Log.d(TAG, "onVideoPlaying: ");
                        // The stream counts as playing only if its channel is still current, that
                        // channel is not the queued row and no fling is in progress. Anything else
                        // is paused right away.
                        if (preparePlayChannelIndex == curChannelIndex
                                && channelAdapter.getWaitingItemIndex() != curChannelIndex
                                && autoPlayEnabled) {
                            bindCurShowInfo();
                            showInfoDetail();
                            isVideoPlaying = true;
                            resetLoading();
                            channelAdapter.setCurrentIndex(curChannelIndex);

                            // The row's cover and label are updated only in windowed mode;
                            // fullscreen keeps the info panel shown above.
                            if (!isFullscreen && autoPlayEnabled) {
                                ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
                                if (holder != null) {
                                    holder.showCover(false);
                                    holder.setChannelInfoText("全屏播放");
                                    holder.setStateHint(false, "");
                                }
                            }
                            return;
                        }
                        pauseVideo();
                        Log.e(TAG, "onVideoPlaying: stop the video,return");
                    }

                    @Override
                    public void onReady() {
                    }

                    @Override
                    public void onCompleted() {
                        /** 根据视频顺序播放 **/
                        try {
                            // Looping channels (is_round 1) advance to the next program; other
                            // channels move to the next channel.
                            Boolean isChannelLoop = channelList.get(curChannelIndex).getIs_round() == 1;
                            if (isChannelLoop) { // 循环频道：播放下一个节目
                                List<ChannelDataEntity.ResourceListBean> resources = curChannelData.getResource_list();
                                if (resources != null && resources.size() > 0) {
                                    // The finished resource gets play_status 2 and the next one 1,
                                    // wrapping to the first. With three resources, index 2 goes to
                                    // 0. The next program starts from position 0.
                                    if (curResourceIndex + 1 < resources.size()) {
                                        curResource.setPlay_status(2);
                                        curResourceIndex++;
                                    } else { // 回到开头：从第一个开始循环
                                        curResource.setPlay_status(2);
                                        curResourceIndex = 0;
                                    }
                                    curResource = resources.get(curResourceIndex);
                                    curResource.setPlay_status(1);

                                    prepareAndStartPlay(curResource.getPlay_url(), 0, curChannelIndex);
                                    Log.d(TAG, "onVideoCompleted: play next show = " + curResource.getTitle());
                                    if (!isFullscreen) { // 非全屏更新UI
                                        ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
                                        if (holder != null) {
                                            holder.setChannelResources(curChannelData);
                                        }
                                    }
                                }
                            } else { // 结束跳转下一频道
                                // Non-looping channels hand over to the next channel, wrapping
                                // from the last to the first, and reload its resource through the
                                // presenter.
                                if (curChannelIndex + 1 < channelList.size()) { // cycle
                                    curChannelIndex++;
                                } else {
                                    curChannelIndex = 0;
                                }
                                presenter.loadChannelResource(channelList.get(curChannelIndex).getMovie_hall_channel_id());
                                Log.d(TAG, "onVideoCompleted: play next channel id = " + channelList.get(curChannelIndex).getTitle());
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    }

                    @Override
                    public void onPaused() {
                    }

                    @Override
                    public void onSeekStarted() {
                        setBufferingVisible(true);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On a player error the current channel's resource is requested again
                        // through the presenter.
                        int id = channelList.get(curChannelIndex).getMovie_hall_channel_id();
                        // 获取缓存或者重新请求数据
                        presenter.loadChannelResource(id);
                        Log.d(TAG, "onError: getChannelResource id = " + id);
                    }

                    @Override
                    public void onProgress(int position) {
                        // Progress updates the info panel only while a stream is accepted as
                        // playing and the panel is visible. The position is in milliseconds; 90000
                        // of 180000 gives 90 seconds and a fraction of 0.5.
                        if (isVideoPlaying) {
                            if (showInfo != null && showInfo.getVisibility() == View.VISIBLE && mCVideoView != null) {
                                showInfo.updateProgress(
                                        TimeUtil.formatSecondsHms((int) (mCVideoView.getCurrentPosition() / 1000)),
                                        (float) mCVideoView.getCurrentPosition() * 1.0f / mCVideoView.getDuration());
                            }
                        }
                    }
                });
    }

    /**
     * Besides pausing, this clears the adapter's current row and curChannelData, so later code,
     * including MenuEventSubscriber, sees no current channel data until it is bound again.
     */
    public void pauseVideo() {
        Log.d(TAG, "pauseVideo: ");
        isVideoPlaying = false;
        if (mCVideoView != null) {
            mCVideoView.pause();
        }
        channelAdapter.setCurrentIndex(-1);
        curChannelData = null;
    }

    /**
     * Resumes by going through autoPlay with cached data; if the data is stale or missing, the
     * fetch ends in showChannelData, which plays it.
     */
    public void resumeVideo() {
        if (mCVideoView != null) {
            int id = channelList.get(curChannelIndex).getMovie_hall_channel_id();
            ChannelDataEntity cachedChannelData = getCachedChannelData(id);
            // 获取缓存或者重新请求数据
            if (cachedChannelData != null) {
                autoPlay();
            }
            Log.d(TAG, "resumeVideo: getChannelResource id = " + id);
        }
    }

    /**
     * Reports the channel start, then plays only when the channel is not queued or the view is
     * fullscreen. The first resource with play_status 1 becomes current. Its start position is the
     * time elapsed since the data was fetched plus play_time seconds. For example, fetched 120000
     * ms ago with play_time 600 gives 720000 ms. If that reaches viewing_time * 1000, it starts at
     * play_time alone.
     */
    public void startPlayCurrent() {
        presenter.reportChannelStat(channelList.get(curChannelIndex).getMovie_hall_channel_id(), 1);
        int id = channelList.get(curChannelIndex).getMovie_hall_channel_id();
        boolean isVipChannel = channelVipFlags.get(id);
        long now = System.currentTimeMillis();
        if (!isVipChannel || isFullscreen) { // 无需排队 或 全屏
            curChannelData = channelDataCache.get(id);
            if (curChannelData.getResource_list() != null) {
                List<ChannelDataEntity.ResourceListBean> resourceListBeans = curChannelData.getResource_list();
                Long startTimeMills = channelCacheTimes.get(id);
                for (int i = 0; i < resourceListBeans.size(); i++) {
                    ChannelDataEntity.ResourceListBean resourceListBean = resourceListBeans.get(i);
                    if (resourceListBean.getPlay_status() == 1) {
                        curResourceIndex = i;
                        curResource = resourceListBean;
                        if (startTimeMills != null) {
                            // For example, with play_time 5300 and viewing_time 5400, 120000 ms
                            // elapsed gives 5420000 >= 5400000, so the elapsed time is dropped.
                            long playedTime = now - startTimeMills;
                            // 添加错误时间判断
                            boolean badTime = playedTime + resourceListBean.getPlay_time() * 1000L >= resourceListBean.getViewing_time() * 1000L;

                            if (!badTime) {
                                Log.d(TAG, "judgeAutoPlay: with cache time " + playedTime);
                                prepareAndStartPlay(resourceListBean.getPlay_url(), (int) (playedTime + resourceListBean.getPlay_time() * 1000), curChannelIndex);
                                return;
                            }
                        }
                        Log.d(TAG, "judgeAutoPlay:");
                        prepareAndStartPlay(resourceListBean.getPlay_url(), resourceListBean.getPlay_time() * 1000, curChannelIndex);
                        return;
                    }
                }
                // When no resource is marked as playing, the player is released under the live
                // background and the info panel shows placeholders.
                curResourceIndex = -1;
                curResource = null;
                if (mCVideoView != null) {
                    mCVideoView.setForeground(getResources().getDrawable(R.drawable.img_live_player_bg));
                    mCVideoView.release();
                    isVideoPlaying = false;
                }
                bindCurShowInfo();
            }
        }
    }

    /**
     * Hides both indicators and stops both speed tickers, nulling them so the next show starts new
     * ones.
     */
    private void resetLoading() {
        Log.d(TAG, "resetLoading: ");
        setLoadingVisible(false, false);
        setBufferingVisible(false);
        if (loadingSpeedTicker != null) {
            loadingSpeedTicker.stop();
            loadingSpeedTicker = null;
        }
        if (bufferingSpeedTicker != null) {
            bufferingSpeedTicker.stop();
            bufferingSpeedTicker = null;
        }
    }

    public void switchFullscreenMode(boolean fullscreen) {
        Log.d(TAG, "switchFullscreenMode() called with: fullscreen = [" + fullscreen + "]");
        // Each branch acts only on a real change of mode, so repeated calls with the same value do
        // nothing.
        if (fullscreen) {
            if (!isFullscreen) {
                // Entering fullscreen gives the video view focus so the key handler receives D-pad
                // events, and hides the channel list and tab bar.
                mCVideoView.setFullscreen(true);
                mCVideoView.setFocusable(true);
                mCVideoView.setBackgroundResource(R.mipmap.player_bg_big);
                mCVideoView.requestFocus();

                loadingRl.setGonMarginTop(540);
                screenChannelRv.setVisibility(View.INVISIBLE);
                isFullscreen = true;

                bindCurShowInfo();
                showInfoDetail();

                ((MainActivity) getContext()).setTabVisibility(View.GONE);

                // The left/right guide is shown on entering fullscreen if it has not been seen;
                // the other two guides wait for key presses.
                if (!leftGuideShown) {
                    newGuideViewBg.setVisibility(View.VISIBLE);
                    newGuideView.setVisibility(View.VISIBLE);
                    newGuideViewBg.bringToFront();
                    newGuideView.bringToFront();
                    newGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_guide_film_a));
                    AnimationUtil.fadeWithDuration(newGuideView, 0, 1, animDuration);

                    SpUtil.putBoolean(SpUtil.SpKey.KEY_NEW_SCREEN_NEW_GUIDE_LR, true);
                    leftGuideShown = true;
                }
            }
        } else { // 窗口播放
            if (isFullscreen) {
                mCVideoView.setFullscreen(false);
                mCVideoView.setFocusable(false);
                mCVideoView.setBackgroundResource(R.mipmap.player_bg_small);

                loadingRl.setGonMarginTop(352);
                screenChannelRv.setVisibility(View.VISIBLE);
                // Leaving fullscreen restores the list, selects the current row and hides the info
                // panel.
                screenChannelRv.setSelectedPosition(curChannelIndex);

                isFullscreen = false;
                if (showInfo.getVisibility() == View.VISIBLE) {
                    showInfo.setVisibility(View.GONE);
                }

                ((MainActivity) getContext()).setTabVisibility(View.VISIBLE);

                // Rows are rebound 500 ms later; findViewHolderForAdapterPosition only finds
                // holders that are laid out.
                mCVideoView.postDelayed(() -> refreshChannelItems(), 500);
            }
        }
    }

    private void refreshChannelItems() {
        // Rebinds the current row from cache, or starts a fetch that ends in showChannelData. It
        // then removes the cover if a stream is playing and binds the next row when its data is
        // fresh.
        initCurChannelUi(getCachedChannelData(channelList.get(curChannelIndex).getMovie_hall_channel_id()));

        if (isVideoPlaying) {
            ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex);
            if (holder != null) {
                holder.showCover(false);
            }
        }

        if (curChannelIndex + 1 < channelList.size()) {
            ChannelDataEntity entity = getCachedChannelData(channelList.get(curChannelIndex + 1).getMovie_hall_channel_id());
            if (entity != null) {
                ScreenChannelViewHolder holder = (ScreenChannelViewHolder) screenChannelRv.findViewHolderForAdapterPosition(curChannelIndex + 1);
                if (holder != null) {
                    holder.bindChannel(entity, channelVipFlags.get(entity.getMovie_hall_channel_id()));
                }
            }
        }
    }

    /**
     * Fills the info panel with the channel code and title, the current show, its times and
     * percent, and the next show's title. It does nothing until curChannelData is set.
     */
    private void bindCurShowInfo() {
        Log.d(TAG, "bindCurShowInfo: curFocusedIndex=" + curChannelIndex);
        ScreenChannelEntity curChannel = channelList.get(curChannelIndex);
        if (curChannel == null) {
            return;
        }
        if (curChannelData == null) {
            return;
        }
        // The next title is the following resource. After the last one, or with no current
        // resource, it falls back to the first resource for both looping and other channels, or to
        // a fixed placeholder when the list is empty.
        if (curResourceIndex >= 0 && curResourceIndex + 1 < curChannelData.getResource_list().size()) {
            curNextShowTitle = curChannelData.getResource_list().get(curResourceIndex + 1).getTitle();
        } else {
            if (curChannel.getIs_round() == 1) {
                if (curChannelData.getResource_list() != null && curChannelData.getResource_list().size() > 0) {
                    curNextShowTitle = curChannelData.getResource_list().get(0).getTitle();
                } else {
                    curNextShowTitle = "无";
                }
            } else {
                if (curChannelData != null) {
                    if (curChannelData.getResource_list() != null && curChannelData.getResource_list().size() > 0) {
                        curNextShowTitle = curChannelData.getResource_list().get(0).getTitle();
                    } else {
                        curNextShowTitle = "无";
                    }
                }
            }
        }
        if (curResource == null) {
            showInfo.setShowInfoWithNext(curChannel.getCode(), curChannel.getTitle(), "--", "00:00:00", "00:00:00", 0, curNextShowTitle);
        } else {
            // Percent played is play_time over viewing_time, truncated. For example, 600 of 5400
            // gives 0.111 and 11.
            float playedFraction = (float) curResource.getPlay_time() / curResource.getViewing_time();
            showInfo.setShowInfoWithNext(
                    curChannel.getCode(),
                    curChannel.getTitle(),
                    curResource.getTitle(),
                    TimeUtil.formatSecondsHms(curResource.getPlay_time()),
                    TimeUtil.formatSecondsHms(curResource.getViewing_time()),
                    (int) (playedFraction * 100),
                    curNextShowTitle);
        }
    }

    private void showInfoDetail() {
        Logger.log(TAG, "showInfoDetail: ");
        // The panel is shown only in fullscreen and while the show list is hidden. It hides itself
        // after 5 seconds unless a newer call replaces the timer.
        if (!isFullscreen || showInfo == null) {
            return;
        }
        if (currentChannelShowGroup.getVisibility() != View.VISIBLE) {
            showInfo.setVisibility(View.VISIBLE);
            showInfo.bringToFront();
            showInfo.getShowDetailName().setSelected(true);
            Observable.timer(5L, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(
                            new NextSubscriber<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    if (showInfoDisposable != null) {
                                        showInfoDisposable.dispose();
                                    }
                                    showInfoDisposable = d;
                                }

                                @Override
                                public void doNext(Long aLong) {
                                    //未实现onTick情况
                                }

                                @Override
                                public void doComplete() {
                                    showInfo.setVisibility(View.GONE);
                                }
                            });
        }
    }

    /**
     * Shows or hides the loading overlay. The speed ticker starts only when showSpeed is true and
     * none is running, so the queue view shows the animation without a speed. Hiding also removes
     * the player's foreground image.
     */
    private void setLoadingVisible(boolean visible, boolean showSpeed) {

        Log.d(TAG, "showLoadingView() called with: show = [" + visible + "], showSpeedTv = [" + showSpeed + "]");
        if (visible) {
            if (loadingRl.getVisibility() != View.VISIBLE) {
                loadingRl.setVisibility(View.VISIBLE);
            }
            loadingRl.bringToFront();

            // The helper wrapping the speed text view is created once and reused by every ticker.
            if (loadingSpeedView == null) {
                loadingSpeedView = new SpeedTextHelper(loadingSpeedTv);
            }
            if (loadingSpeedTicker == null && showSpeed) {
                loadingSpeedTicker = new NetWorkSpeedUtil(getContext(), loadingSpeedView);
                loadingSpeedTicker.start();
                loadingSpeedTv.setVisibility(View.VISIBLE);
            }
            loadingSpeedTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

            loadingLottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            loadingLottieView.setAnimation(LottiePathUtil.getLottieFilePath("light_jison.json"));
            loadingLottieView.setRepeatCount(Integer.MAX_VALUE);
            loadingLottieView.playAnimation();
        } else {
            if (loadingSpeedTicker != null) {
                loadingSpeedTicker.stop();
                loadingSpeedTicker = null;
            }
            mCVideoView.setForeground(null);
            loadingSpeedTv.setText("");
            loadingSpeedTv.setVisibility(View.GONE);
            loadingRl.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the seek buffering overlay with its own speed ticker and a looping animation sized
     * from 72 by 72 layout units.
     */
    private void setBufferingVisible(boolean visible) {
        if (visible) {
            if (bufferingRl.getVisibility() != View.VISIBLE) {
                bufferingRl.setVisibility(View.VISIBLE);
            }
            bufferingRl.bringToFront();

            if (bufferingSpeedView == null) {
                bufferingSpeedView = new SpeedTextHelper(bufferingSpeedTv);
            }
            if (bufferingSpeedTicker == null) {
                bufferingSpeedTicker = new NetWorkSpeedUtil(getContext(), bufferingSpeedView);
                bufferingSpeedTicker.start();
            }
            bufferingSpeedTv.setVisibility(View.VISIBLE);
            bufferingSpeedTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

            bufferingLottieView.setGonWidth(AutoLayoutHelper.getInstance().scaleWidth(72));
            bufferingLottieView.setGonHeight(AutoLayoutHelper.getInstance().scaleHeight(72));

            bufferingLottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            bufferingLottieView.setAnimation(LottiePathUtil.getLottieFilePath("loading.json"));
            bufferingLottieView.setRepeatCount(100000);
            bufferingLottieView.playAnimation();
        } else {
            // This branch stops and nulls loadingSpeedTicker, not bufferingSpeedTicker;
            // resetLoading handles both.
            if (loadingSpeedTicker != null) {
                loadingSpeedTicker.stop();
                loadingSpeedTicker = null;
            }
            bufferingSpeedTv.setText("");
            bufferingSpeedTv.setVisibility(View.GONE);
            bufferingRl.setVisibility(View.GONE);
        }
    }

    /**
     * Resource and audience responses are accepted but not acted on here.
     */
    @Override
    public void showChannelResource(ChannelResourceResponse responseBody) {
    }

    @Override
    public void showChannelAudience(ScreenAudienceResponse responseBody) {
    }
}
