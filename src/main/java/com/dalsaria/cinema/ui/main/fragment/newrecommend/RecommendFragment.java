package com.dalsaria.cinema.ui.main.fragment.newrecommend;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.FlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.anim.PropertyAnimator;
import com.dalsaria.cinema.ui.anim.PropertyAnimator.PropertyValue;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.leanback.VerticalGridView;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendInfoAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendTodayAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendRowViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.RowIndexListener;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.VisibleRowScrollListener;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.RowType;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.SlideType;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.view.RecommendTitleView;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.view.RecommendTitleWithDetailView;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.vm.RecommendInfoRomVm;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.ui.video.VideoUrlContract;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.ViewUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.widget.DBSlideSeatView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Acts as listener for both CVideoView players, the card callbacks of the row adapters and the
 * row-index callback, and as the view side of both presenter contracts, so all these callbacks
 * share the fields below.
 */
public class RecommendFragment extends BaseFragment implements CVideoView.XVideoViewListener, RecommendTodayAdapter.TodayItemListener, RowIndexListener, RecommendContract.RecommendViewContract, VideoUrlContract.View {
    public static final int PAGE_START_INDEX = 2;
    /**
     * Same design-pixel value that setupRowAlignment scales with AutoLayoutHelper for the grid's
     * window alignment offset.
     */
    public static final int WINDOW_ALIGNMENT_OFFSET = 570;
    public static final int ROW_HEIGHT_LARGE = (int) (664 * 1);
    public static final int ROW_HEIGHT_SMALL = (int) (550 * 1);
    public static final int CARD_HEIGHT = (int) (368 * 1);
    static final String LOG_TAG = "a";
    /**
     * Static, so it is shared across fragment instances; this class only ever writes -1 to it, in
     * onFirstUserVisible, in showHistory and when focus leaves the rows.
     */
    public static int lastFocusRowIndex = -1;
    /**
     * Static and volatile. It is set when a featured-row timer enters play mode and cleared when
     * focus leaves the rows. A row index of -2 arriving while it is true triggers
     * restoreFullPlayback.
     */
    public static volatile boolean isVideoPlaying = false; // 标记推荐页是否处于视频播放状态
    private static final int ROW_OFFSET_TOP = 160;
    /**
     * Wait in milliseconds before scheduleAutoFocus moves focus onto the first card.
     */
    private static final int DEFAULT_DELAY_MS = 5000;
    /**
     * Static, so only the first fragment to become visible loads without force; every later
     * onFirstUserVisible passes isForce true.
     */
    private static boolean isFirstLoad = true;
    private static float SCREEN_WIDTH_SCALE = AutoLayoutHelper.getInstance().scaleX(1920);
    private static float SCREEN_HEIGHT_SCALE = AutoLayoutHelper.getInstance().scaleY(1080);
    boolean isInPlayMode = false; // 标记当前是否处于播放模式
    boolean isInShortMode = false; // 是否处于短视频播放模式
    /**
     * Last URL response from videoUrlPresenter, kept even when showShortUrl returns early because
     * the page is hidden.
     */
    VideoShortResponse recommendResponse;
    /**
     * focusDisposable holds the one pending focus timer: each timer's onSubscribe disposes the
     * previous one, so rapid focus changes leave only the newest. advertDisposable holds the
     * 5-second timer that loadVideoDelayed starts on the featured row.
     */
    io.reactivex.disposables.Disposable focusDisposable, advertDisposable, loadDisposable;
    /**
     * Card whose cover, title and video the page is showing; handleItemFocusVideo starts nothing
     * while it is null or has tv_id 0.
     */
    RecommendTodayInfo currentInfo;
    /**
     * Row list behind the grid: loadRecommend replaces it with an empty list, showRows refills it
     * and showHistory edits it at index 1.
     */
    List<RecommendInfoRomVm> rowViewModels;
    VerticalGridView rowGridView; // 主行列表
    DBSlideSeatView slideSeatView;
    View maskBottomView;
    View blackMaskBottomView;
    RecommendTitleView titleView; // 标题
    RecommendTitleWithDetailView titleDetailView; // 带详情标题
    RecommendInfoAdapter rowAdapter; // 行Adapter
    CVideoView videoView;
    GonImageView coverImage; // 封面图
    CRelativeLayout shortLayout; // 短视频区域
    CVideoView shortVideoView; // 短视频播放器
    CImageView maskView; // 遮罩层
    GonImageView shortCoverImage; // 短视频封面
    CTextView nextTitleView;
    View focusedView;
    // 状态标记
    boolean isNeedReload;
    /**
     * Set when focus leaves the page from a lower row. While it is true, a row-0 event from
     * outside the rows does not enter the featured state. onLazyInit clears it.
     */
    boolean isFocusSuppressed;
    /**
     * Set by onLazyInit after it focuses the first card. While it is set, the next
     * loadVideoDelayed waits 1 second instead of 2; both video loaders clear it.
     */
    boolean isRowFocusSet;
    /**
     * True until the first play cycle starts. It shortens the first loadVideoDelayed to 1 second
     * and skips the cover fade for card 0 in startVideoDelay. delayedShowRow and both video
     * loaders clear it.
     */
    boolean isFirstFocus = true;
    /**
     * Row state kept by handleRowIndexEvent, which only ever stores -1 (focus outside the rows), 0
     * (featured row) or 1 (below it); this value and the event's row index together pick the
     * transition branch.
     */
    int focusRowIndex = -1;
    private DBRelativeLayout bottomTipLayout;
    private DBView bottomButton;
    private DBTextView bottomTipLeftText, bottomTipRightText, bottomButtonText;
    private CImageView ivLeft, ivRight;
    private RxEventSubscriber<RecommendRowIndexEvent> rowIndexSubscriber;
    private RxEventSubscriber<FlagEvent> loginSubscriber;
    private RxEventSubscriber<UserLoginStatusEvent> userStatusSubscriber;
    private boolean isRowAnimating;
    /**
     * While true, handleItemFocusVideo always takes its first branch, because
     * isFirstRowFocusWithNoPosition requires this flag to be false.
     */
    private boolean isRowFocusLocked;
    private VisibleRowScrollListener scrollListener;
    /**
     * False until a non-empty page arrives, so the scroll listener requests no further pages
     * before then; an empty page sets it back to false and ends paging.
     */
    private boolean hasMorePages;
    private boolean isBackgroundDimmed;
    /**
     * True while the last row of the grid is selected; together with hasMorePages it decides when
     * the bottom tip appears and whether DPAD_DOWN jumps to its button.
     */
    private boolean isBottomTipShown = false;
    /**
     * Both presenters are injected in onCreate, which then attaches this fragment as their view.
     */
    @Inject
    RecommendFragmentPresenter presenter;
    @Inject
    VideoUrlPresenter videoUrlPresenter;
    String navId;
    String navName;
    String navSubName;
    /**
     * Card position and row of the latest focus. Delay timers capture the values they were
     * scheduled for and compare them when they fire, so a stale timer does nothing.
     * setRowsFocusable(false) resets both to -1.
     */
    int focusPosition = -1;
    int focusRowPosition = -1;
    /**
     * Cleared by delayedShowRow and set again when focus leaves the featured row upward. While it
     * is cleared, and isFirstFocus and isRowFocusLocked are also false, card focus goes straight
     * to the 2-second delayedShowRow.
     */
    boolean isAutoPlayEnabled = true;
    /**
     * Last slide direction reported by the adapter; it is passed to every recommendTabChange
     * animation.
     */
    SlideType slideType = SlideType.RIGHT_SLIDE;

    /**
     * 1-based page counter. showRows requests the page it holds, and the scroll listener
     * pre-increments it, so the listener's first request is for page 2.
     */
    private int currentPage = 1;

    /**
     * Rows per page, used in the paging threshold pageSize * currentPage.
     */
    private int pageSize = 5;

    private int prefetchOffset = 3;
    /**
     * When true, handleItemFocusVideo's first branch skips showInfoCover once and then clears the
     * flag.
     */
    private boolean isFirstRowShown = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView and subscribeEvents, because both presenters stay
        // null until then and the login subscriber calls presenter.
        buildComponent().inject(this);
        presenter.attachView(this);
        videoUrlPresenter.attachView(this);

        subscribeEvents();
    }

    /**
     * Moves the page between row states by pairing the stored focusRowIndex with the event's row
     * index. -1 to 0 enters the featured row, 0 to -1 leaves upward, 0 to 1 switches to
     * short-video mode, 1 to 0 returns, and -1 from a lower row (or again while outside) resets to
     * the top. Any other pair only runs the -2 check. For example, focusRowIndex 0 with event row
     * 1 takes the third branch and stores 1.
     */
    void handleRowIndexEvent(RecommendRowIndexEvent event) {
        // The bus subscription lasts until onDestroy, so events can come while the fragment is not
        // added; those are dropped here.
        if (!isAdded())
            return;

        Logger.d(LOG_TAG, "RecommendRowIndexEvent focusRowIndex:" + focusRowIndex
                + ",getRowIndex:" + event.getRowIndex() + "  playing=" + isVideoPlaying + "  " + GsonHelper.getInstance().toJson(event));
        // A -2 row index while playing restores normal playback first. isVideoPlaying is cleared
        // only afterwards, so restoreFullPlayback's call to handleItemFocusVideo still passes null
        // instead of the grid to recommendTabChange.
        if (isVideoPlaying && event.getRowIndex() == -2) {
            restoreFullPlayback();

            isVideoPlaying = false;
        }

        // Entering the featured row from outside sets both row-focus flags. The next card focus
        // then takes the first branch of handleItemFocusVideo, which starts the 5-second
        // startVideoDelay rather than the direct 2-second path.
        if (focusRowIndex == -1 && event.getRowIndex() == 0 && !isFocusSuppressed) {
            isRowAnimating = true;
            isRowFocusLocked = true;
            isInShortMode = false;
            // Only before the first play cycle: this makes handleItemFocusVideo skip one
            // showInfoCover, because showRows has already shown the first card's cover.
            if (isFirstFocus) {
                isFirstRowShown = true;
            }
            setRowsFocusable(true);

            focusRowIndex = event.getRowIndex();
            // When the event carries no card, the previous currentInfo is kept.
            if (event.getRecommendTodayInfo() != null) {
                currentInfo = event.getRecommendTodayInfo();
            }
        } else if (focusRowIndex == 0 && event.getRowIndex() == -1 && getContext() instanceof MainActivity) { // 精选区向上离开整页

            // Leaving upward while playing first animates the play-mode layout back. The rest of
            // this branch pauses the main player and makes the rows unfocusable, which also resets
            // focusPosition and focusRowPosition to -1. It then hands focus back to MainActivity's
            // tabs.
            if (isInPlayMode) {
                AnimationUtil.recommendPlayVideo(false, coverImage, titleView, rowGridView, 10L);
            }

            isRowAnimating = false;
            animateRowsY(false, 0);
            resetRowAlphaAt(null, event.getRowIndex(), false);
            isAutoPlayEnabled = true;
            isRowFocusLocked = false;
            videoView.pause();

            blackMaskBottomView.setVisibility(View.VISIBLE);
            setRowsFocusable(false);

            focusRowIndex = -1;
            isInPlayMode = false;
            isVideoPlaying = false;
            // A pending focus timer is cancelled so it cannot fire after focus has left the page.
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
            maskBottomView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }
        } else if (focusRowIndex == 0 && event.getRowIndex() == 1) { // 向下离开精选行
            // Moving down from the featured row hides the slide seat and next title and switches
            // to short-video mode. The short layout then replaces the main cover and player.
            slideSeatView.setVisibility(View.GONE);
            nextTitleView.setVisibility(View.GONE);
            isInShortMode = true;
            blackMaskBottomView.setVisibility(View.GONE);
            maskBottomView.setVisibility(View.GONE);
            isRowAnimating = false;
            isRowFocusLocked = false;

            // When the event carries no card, the first card of the first row becomes currentInfo
            // and is shown. isInShortMode is already true, so showInfoCover fills the detail title
            // and the short cover.
            if (event.getRecommendTodayInfo() == null) {
                if (rowViewModels != null
                        && rowViewModels.get(0) != null
                        && rowViewModels.get(0).getModel().getRecommend_list().size() > 0) {
                    currentInfo = rowViewModels.get(0).getModel().getRecommend_list().get(0);
                }
                showInfoCover(currentInfo);
            }

            // While in short mode the rows slide down to scaleHeight(180); the returning and reset
            // branches move them back to scaleHeight(-1).
            animateRowsY(true, 180);
            ((MainActivity) getContext()).setTitleAndTabVisible(true, false);

            titleView.setVisibility(View.GONE);
            if (isInPlayMode) {
                AnimationUtil.recommendInPlayModelChangeInShortVideo(titleView, rowGridView, titleDetailView);
            } else {
                AnimationUtil.recommendNotInPlayModelChange(true, titleView, rowGridView, titleDetailView);
            }
            // isInPlayMode is cleared only after the animation choice above, which reads its old
            // value.
            isInPlayMode = false;

            shortLayout.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            // The main player is reset because the short layout takes over; showShortUrl now
            // targets shortVideoView since isInShortMode is true.
            videoView.reset();

            focusRowIndex = event.getRowIndex();
        } else if (focusRowIndex == 1 && event.getRowIndex() == 0) { // 从第二行回到精选行
            // Returning to the featured row leaves short mode and locks row focus. It then stops
            // and resets the short player and shows the main cover and player again.
            isInPlayMode = false;
            maskBottomView.setVisibility(View.GONE);
            blackMaskBottomView.setVisibility(View.VISIBLE);
            isRowAnimating = false;

            ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            isInShortMode = false;
            isRowFocusLocked = true;

            // isInShortMode was cleared above, so the event's card goes to the main title and
            // cover rather than the short area.
            showInfoCover(event.getRecommendTodayInfo());

            AnimationUtil.recommendNotInPlayModelChange(false, titleView, rowGridView, titleDetailView);

            AnimationUtil.recommendZoomOut(coverImage);
            animateRowsY(false, 180);

            animateViewY(false, titleView);

            resetRowAlphaAt(null, event.getRowIndex(), false);

            shortLayout.setVisibility(View.GONE);
            shortVideoView.pause();
            shortVideoView.reset();
            coverImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);

            focusRowIndex = event.getRowIndex();
        } else if ((focusRowIndex > 0 && event.getRowIndex() == -1) || (focusRowIndex == -1 && event.getRowIndex() == -1)) {
            // Leaving the page from a lower row, or a repeated -1 while outside, jumps the grid
            // back to row 0. isFocusSuppressed then blocks the -1-to-0 branch until onLazyInit
            // clears it.
            isFocusSuppressed = true;
            rowGridView.setSelectedPosition(0);
            isInShortMode = false;
            isInPlayMode = false;

            maskBottomView.setVisibility(View.GONE);
            blackMaskBottomView.setVisibility(View.VISIBLE);
            isRowAnimating = false;
            isFirstRowShown = false;
            isFirstFocus = false;

            // currentInfo falls back to the first card of the first row when there is one; the
            // event's own card is still preferred for the cover below.
            if (rowViewModels != null
                    && rowViewModels.size() > 0
                    && rowViewModels.get(0) != null
                    && rowViewModels.get(0).getModel().getRecommend_list().size() > 0) {
                currentInfo = rowViewModels.get(0).getModel().getRecommend_list().get(0);
            }

            showInfoCover(event.getRecommendTodayInfo() == null ? currentInfo : event.getRecommendTodayInfo());
            animateRowsY(false, 180);

            resetRowAlphaAt(null, event.getRowIndex(), false);
            shortLayout.setVisibility(View.GONE);
            shortVideoView.pause();
            shortVideoView.reset();

            coverImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.pause();

            blackMaskBottomView.setVisibility(View.VISIBLE);

            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
            maskBottomView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }

            AnimationUtil.recommendNotInPlayModelChangeWithDuration(false, titleView, rowGridView, titleDetailView, 10L);
            // Two posted steps follow the 10 ms title animation started above: at 15 ms the
            // play-mode exit animation runs, and at 30 ms the rows lose focusability. The first
            // checks for detach itself, and setRowsFocusable makes the same check.
            rowGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || rowGridView == null) {
                        return;
                    }
                    AnimationUtil.recommendPlayVideo(false, coverImage, titleView, rowGridView, 15L);
                }
            }, 15);
            rowGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setRowsFocusable(false);
                }
            }, 30);

            // Outside the rows nothing counts as playing, and the shared static row index is
            // reset.
            isVideoPlaying = false;
            lastFocusRowIndex = -1;

            focusRowIndex = -1;
        }
    }

    /**
     * Registers one bus subscriber per event type. Each stream is subscribed on the io scheduler
     * and delivered on the main thread, so the handlers may touch views. Each RxEventSubscriber is
     * passed in as the enclosing instance of its inner EventSubscriber, and onDestroy unregisters
     * them.
     */
    private void subscribeEvents() {
        rowIndexSubscriber = RxBus.getInstance().register(RecommendRowIndexEvent.class);
        rowIndexSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new RowIndexSubscriber(this, Objects.requireNonNull(rowIndexSubscriber)));

        loginSubscriber = RxBus.getInstance().register(FlagEvent.class);
        loginSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new FlagEventSubscriber(this, Objects.requireNonNull(loginSubscriber)));

        userStatusSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        userStatusSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new LoginStatusSubscriber(this, Objects.requireNonNull(userStatusSubscriber)));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_recommend_new, container, false);
        trackView(view);
        bindViews(view);
        return view;
    }

    /**
     * Loads rows the first time the page becomes visible. For example, the first instance calls
     * loadRecommend(false) and sets the static isFirstLoad to false, so any instance created later
     * calls loadRecommend(true).
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        loadRecommend(!isFirstLoad);
        isFirstLoad = false;
        lastFocusRowIndex = -1;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // A hidden page gets stopPlayback: the pending focus timer is cancelled, both players are
        // reset and the cover is shown.
        releasePlayers();
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public String getNavName() {
        return navName;
    }

    public void setNavName(String navName) {
        this.navName = navName;
    }

    public String getNavSubName() {
        return navSubName;
    }

    public void setNavSubName(String navSubName) {
        this.navSubName = navSubName;
    }

    /**
     * When true, history is reloaded on each onUserVisible, on every login-status event, after
     * every appendRows and after page 1 in showRowsPage.
     */
    public void setNeedReload(boolean needReload) {
        this.isNeedReload = needReload;
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Only fragments marked for reload refresh the history row each time they are shown again.
        if (isNeedReload) {
            presenter.loadHistory(navId);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rowGridView is nulled here, and posted runnables and focusFirstRow check rowGridView ==
        // null before touching it.
        rowAdapter.release();
        rowAdapter = null;
        rowGridView.removeAllViews();
        rowGridView = null;
    }

    @Override
    public void onDestroy() {
        // Each subscriber is unregistered from the bus under an event class, matching
        // subscribeEvents.
        if (rowIndexSubscriber != null) {
            RxBus.getInstance().unregister(RecommendRowIndexEvent.class, rowIndexSubscriber);
        }
        if (loginSubscriber != null) {
            RxBus.getInstance().unregister(FlagEvent.class, loginSubscriber);
        }
        if (rowIndexSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, userStatusSubscriber);
        }

        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The players are only assigned in bindViews, hence the null checks; each one is paused
        // and then reset.
        if (videoView != null) {
            videoView.pause();
            videoView.reset();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
            shortVideoView.reset();
        }
        super.onStop();
    }

    /**
     * rowGridView must be found before setupBottomTip and setupRowAlignment, which both configure
     * it. The adapter is attached after those calls, and setupScrollListener runs once the adapter
     * is set.
     */
    private void bindViews(View view) {
        videoView = view.findViewById(R.id.fragment_recommend_vv);
        videoView.setOnXVideoViewListener(this);
        coverImage = view.findViewById(R.id.fragment_recommend_cover_iv);
        maskBottomView = view.findViewById(R.id.fragment_recommend_mask_bottom_view);
        blackMaskBottomView = view.findViewById(R.id.fragment_recommend_black_mask_bottom_view);
        titleView = view.findViewById(R.id.fragment_recommend_title_view1);
        titleDetailView = view.findViewById(R.id.fragment_recommend_detail_title_view1);

        shortLayout = view.findViewById(R.id.fragment_recommend_short_rl);
        shortVideoView = view.findViewById(R.id.fragment_recommend_short_vv);
        shortVideoView.setOnXVideoViewListener(this);
        shortCoverImage = view.findViewById(R.id.fragment_recommend_short_cover_iv);
        maskView = view.findViewById(R.id.fragment_recommend_mask_view);
        slideSeatView = view.findViewById(R.id.fragment_recommend_ssv);
        rowGridView = view.findViewById(R.id.fragment_recommend_rv);
        nextTitleView = view.findViewById(R.id.fragment_recommend_next_title);
        // 底部提示区域
        bottomTipLayout = view.findViewById(R.id.child_bottom_tip_rl);
        bottomButton = view.findViewById(R.id.child_bottom_btn);
        bottomTipLeftText = view.findViewById(R.id.bottom_tip_left_text);
        bottomTipRightText = view.findViewById(R.id.bottom_tip_right_text);
        bottomButtonText = view.findViewById(R.id.child_bottom_btn_text);
        setupBottomTip();
        setupRowAlignment();

        rowAdapter = new RecommendInfoAdapter();
        rowAdapter.setTodayListener(this);
        rowAdapter.setRowIndexListener(this);
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(rowAdapter);
        // Stable ids are requested on the wrapper the grid actually uses. Item animations are
        // switched off, so the frequent notifyDataChanged calls from setRowsFocusable redraw
        // without animating.
        adapterWrapper.setHasStableIds(true);
        rowGridView.setAdapter(adapterWrapper);
        rowGridView.setItemAnimator(null);
        setupScrollListener();
        ivLeft = view.findViewById(R.id.fragment_recommend_iv_left);
        ivRight = view.findViewById(R.id.fragment_recommend_iv_right);
    }

    public void loadRecommend(boolean isForce) {
        // A new empty list is installed before the request, and the grid stays hidden until
        // showRows fills the list and makes it visible. This needs rowGridView, so it only works
        // between onCreateView and onDestroyView.
        rowViewModels = new ArrayList<>();
        presenter.loadRecommendToday(navId, isForce);
        rowGridView.setVisibility(View.GONE);

    }

    /**
     * Paging: when the last visible row position reaches pageSize * currentPage and more pages
     * exist, the next page is requested. For example, pageSize 5 and currentPage 1 give a
     * threshold of 5; showing position 5 requests page 2, and the threshold becomes 10.
     */
    public void setupScrollListener() {
        scrollListener = new VisibleRowScrollListener(rowGridView, new VisibleRowScrollListener.VisibleRowListener() {
            @Override
            public void onVisiblePositions(List<Integer> visiblePositions) {
                if (visiblePositions == null || visiblePositions.size() < 1) {
                    return;
                }
                // Only the last entry of visiblePositions is compared with the threshold.
                int pos = visiblePositions.get(visiblePositions.size() - 1);
                Logger.d(LOG_TAG, " RecyclerViewScrollListener page +" + visiblePositions.toString()
                        + ",pos= " + pos + "-----------" + pageSize * currentPage + "----" + hasMorePages);
                // 滑到已加载页的末尾时加载下一页
                if (pos >= pageSize * currentPage && hasMorePages) {
                    // currentPage is incremented before the call, so further scroll callbacks
                    // below the new threshold do not request the same page again.
                    presenter.loadRecommendPage(navId, ++currentPage);
                    Logger.d(LOG_TAG, " loadNextRecommenOther page = " + currentPage);
                }
            }
        });
        rowGridView.setOnScrollListener(scrollListener);
    }

    // 主行GridView
    public void setupRowAlignment() {
        // Rows align by pixel offsets only. Each row's top edge, padding included, is placed 570
        // design pixels (scaled to screen height) from the top of the grid, and the -1 percent
        // values switch percentage alignment off.
        rowGridView.setItemAlignmentOffset(0);
        rowGridView.setItemAlignmentOffsetPercent(-1);
        rowGridView.setItemAlignmentOffsetWithPadding(true);
        rowGridView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleY(570));
        rowGridView.setWindowAlignmentOffsetPercent(-1);
        rowGridView.setWindowAlignment(0);
    }

    /**
     * Sets the tip texts and opens tag search from the tip's button. It also installs the grid's
     * selection listener and key interceptor, which together control the tip.
     */
    private void setupBottomTip() {
        bottomTipLeftText.setText(R.string.bottom_tip_left_jinpin);
        bottomTipRightText.setText(R.string.bottom_tip_right_jingpin);
        bottomButtonText.setText(R.string.bottom_tip_btn_jingpin);
        bottomButton.setOnClickListener(this::openSearch);
        rowGridView.setOnChildSelectedListener(this::onChildSelected);
        rowGridView.setOnKeyInterceptListener(this::handleBottomKey);
    }

    private void openSearch(View view) {
        getContext().startActivity(new Intent(getContext(), SearchTagActivity.class));
    }

    /**
     * Shows the bottom tip when the last loaded row is selected and paging has ended. If more
     * pages may come, it only marks isBottomTipShown, and appendRows or showRowsPage shows the tip
     * once an empty page arrives. For example, with 12 rows, selecting position 11 with
     * hasMorePages false makes the tip visible.
     */
    private void onChildSelected(ViewGroup parent, View view, int position, long id) {
        int itemCount = rowAdapter.getList().size();
        if (itemCount > 0 && position == itemCount - 1) {
            isBottomTipShown = true;
            if (!hasMorePages) {
                ViewUtil.setVisible(bottomTipLayout);
            }
        } else {
            isBottomTipShown = false;
            ViewUtil.setGone(bottomTipLayout);
        }
    }

    /**
     * While the tip is visible on the last row, a DPAD_DOWN press moves focus to the tip's button
     * and is consumed. Every other key returns false and stays with the grid.
     */
    private boolean handleBottomKey(KeyEvent event) {
        if (isBottomTipShown && bottomTipLayout.getVisibility() == View.VISIBLE) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                bottomButton.requestFocus();
                return true;
            }
        }
        return false;
    }

    @Override
    public void showHistory(RecommendInfoRomVm entity) {
        try {

            // A null entity, or one with no cards, removes the first HISTORY row found, if there
            // is one.
            if (entity == null || CollectionUtil.isEmpty(entity.getModel().getRecommend_list())) {
                // 没有历史时移除历史行
                for (int i = 0; rowViewModels.size() > i; i++) {
                    if (rowViewModels.get(i).getRowType() == RowType.HISTORY) {
                        rowViewModels.remove(i);
                        rowAdapter.notifyDataChanged();
                        break;
                    }
                }

            } else {
                // Otherwise the history row is either updated in place or inserted at index 1,
                // right below the first row.
                boolean hasHistoryRow = false;
                for (int i = 0; rowViewModels.size() > i; i++) {
                    if (rowViewModels.get(i).getRowType() == RowType.HISTORY) {
                        hasHistoryRow = true;
                        break;
                    }
                }
                if (hasHistoryRow) {
                    // Collections.replaceAll swaps every element equal to the current element at
                    // index 1 for the new entity, so an existing history row is expected at index
                    // 1.
                    Collections.replaceAll(rowViewModels, rowViewModels.get(1), entity);
                    rowAdapter.onItemMoved(1);
                } else {
                    // Insertion needs at least two rows. For example, [featured, A, B] becomes
                    // [featured, history, A, B] and the adapter is told of one item at 1; a
                    // single-row list is left unchanged.
                    if (rowViewModels.size() > 1) {
                        rowViewModels.add(1, entity);
                        rowAdapter.notifyItemRangeInserted(1, 1);
                    }
                }
            }

            // After a history update, a pending normal-link selection on a visible page schedules
            // first-row auto focus. The flag is then cleared, so this runs once per selection.
            if (getContext() != null && getContext() instanceof MainActivity) {
                if (((MainActivity) getContext()).isNormalLinkSelected() && isVisibleToUser()) {
                    lastFocusRowIndex = -1;
                    scheduleAutoFocus();
                    ((MainActivity) getContext()).setNormalLinkSelected(false);
                }

            }

        } catch (Exception e) {
            // Any exception from the row edits or the focus scheduling is logged here and not
            // rethrown.
            Logger.e(LOG_TAG, e);
        }
    }

    /**
     * First batch of rows. The parameter shadows the field, so the rows are copied into
     * this.rowViewModels, which the adapter then holds. The first card of the first row is shown,
     * and the page held in currentPage is requested.
     */
    @Override
    public void showRows(List<RecommendInfoRomVm> rowViewModels) {
        rowGridView.setVisibility(View.VISIBLE);
        this.rowViewModels.clear();
        this.rowViewModels.addAll(rowViewModels);

        rowAdapter.setData(this.rowViewModels);
        rowAdapter.setNav(new Nav(navId, navName, navSubName));
        rowAdapter.notifyDataChanged();

        // Reads the parameter list; if the first row has no cards, the cover is left as it was.
        List<RecommendTodayInfo> eList = rowViewModels.get(0).getModel().getRecommend_list();
        if (!CollectionUtil.isEmpty(eList)) {
            showInfoCover(eList.get(0));
        }

        presenter.loadRecommendPage(navId, currentPage);
    }

    /**
     * A null or empty page ends paging and shows the bottom tip if the last row is already
     * selected. New rows are announced from the old size with the number added, for example 6 rows
     * plus 5 gives notifyItemRangeInserted(6, 5).
     */
    @Override
    public void appendRows(List<RecommendInfoRomVm> rowViewModels) {
        if (rowViewModels == null || rowViewModels.size() <= 0) {
            hasMorePages = false;
            if (isBottomTipShown) {
                ViewUtil.setVisible(bottomTipLayout);
            }
        } else {
            int total = rowAdapter.getDataSize();
            rowAdapter.addList(rowViewModels);
            int endIndex = rowAdapter.getDataSize();
            rowAdapter.notifyItemRangeInserted(total, endIndex - total);
            hasMorePages = true;
        }
        // History is reloaded after every page here, while showRowsPage reloads it only for page
        // 1.
        if (isNeedReload) {
            presenter.loadHistory(navId);
        }

    }

    /**
     * Same paging step as appendRows, with the page number known. Rows are added after the
     * existing ones (8 rows plus 5 announce an insertion at 8 for 5), and a reload-marked fragment
     * reloads history only when page is 1.
     */
    @Override
    public void showRowsPage(List<RecommendInfoRomVm> rows, int page) {
        if (rows == null || rows.size() <= 0) {
            hasMorePages = false;
            if (isBottomTipShown) {
                ViewUtil.setVisible(bottomTipLayout);
            }
        } else {
            int total = rowAdapter.getDataSize();
            rowAdapter.addList(rows);
            int endIndex = rowAdapter.getDataSize();
            rowAdapter.notifyItemRangeInserted(total, endIndex - total);
            hasMorePages = true;
        }
        if (isNeedReload && page == 1) {
            presenter.loadHistory(navId);
        }
    }

    /**
     * 延时后把焦点移到首行
     */
    private void scheduleAutoFocus() {
        // Blocks focus on the tabs and the grid and marks the adapter selected. After
        // DEFAULT_DELAY_MS (5000 ms), focusFirstRow makes the grid and tabs focusable again if it
        // can focus the first card.
        if (getContext() != null && getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setTabFocusable(false);
        }
        rowGridView.setFocusable(false);
        if (rowAdapter != null) {
            rowAdapter.setSelected(true);
        }

        rowGridView.postDelayed(() -> focusFirstRow(), DEFAULT_DELAY_MS);
    }

    // 焦点首行
    private void focusFirstRow() {
        // This runs from a delayed post, so the fragment may have detached or its view may have
        // been destroyed in the meantime.
        if (isDetached() || rowGridView == null) {
            return;
        }
        View firstRowView = rowGridView.getChildAt(0);
        if (firstRowView != null && firstRowView.getParent() != null && rowGridView.getChildViewHolder(firstRowView) != null) {
            // Focus moves only when the page is visible and key navigation is active; otherwise
            // the focusable states stay as scheduleAutoFocus set them.
            if (isVisibleToUser() && MainActivity.keyNavigating) {
                rowGridView.setFocusable(true);
                rowGridView.requestFocus();

                RecommendRowViewHolder rowViewHolder = (RecommendRowViewHolder) rowGridView.getChildViewHolder(firstRowView);
                rowViewHolder.selectPositionLater(0); // 首行首列

                if (getContext() != null && getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).setTabFocusable(true);
                }
            }

        }
    }

    @Override
    public void onLazyInit() {
        // Clears isFocusSuppressed so the -1-to-0 branch of handleRowIndexEvent can run again. It
        // also focuses the first card of the first row when that row is laid out, and
        // isRowFocusSet then shortens the next loadVideoDelayed to 1 second.
        isFocusSuppressed = false;
        if (rowGridView != null) {
            View firstRowView = rowGridView.getChildAt(0);
            if (firstRowView != null && firstRowView.getParent() != null && rowGridView.getChildViewHolder(firstRowView) != null) {
                isRowFocusSet = true;
                rowGridView.setFocusable(true);
                rowGridView.requestFocus();
                RecommendRowViewHolder rowViewHolder = (RecommendRowViewHolder) rowGridView.getChildViewHolder(firstRowView);
                rowViewHolder.selectPositionLater(0);
            }
        }
    }

    @Override
    public void showShortUrl(VideoShortResponse response) {

        recommendResponse = response;
        if (!isVisibleToUser()) {
            return;
        }
        // The current mode picks the player: the main player outside short mode, the short player
        // inside it. Each is paused and reset before playing the new path at half volume.
        if (!isInShortMode) {
            videoView.setVisibility(View.VISIBLE);
            videoView.pause();
            videoView.reset();
            Logger.d(LOG_TAG, "onRequestUrl:" + response.getData().getPath());
            videoView.play(response.getData().getPath());
            videoView.setVolume(0.5f);
        } else {
            shortVideoView.setVisibility(View.VISIBLE);
            shortVideoView.pause();
            shortVideoView.reset();
            Logger.d(LOG_TAG, "onRequestUrl:" + response.getData().getPath());
            shortVideoView.play(response.getData().getPath());
            shortVideoView.setVolume(0.5f);
        }

    }

    @Override
    public void onPlaying() {
        // Dims every visible card of the featured row except the selected one; dimRowItems does
        // nothing for other rows.
        dimRowItems(focusRowIndex);
        if (isInShortMode) {
            // In short mode the short cover fades out over 600 ms and is then hidden, along with
            // the main cover if that is still visible.
            AnimationUtil.fadeWithDurationListener(shortCoverImage, 1, 0, 600, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    shortCoverImage.setVisibility(View.GONE);
                    if (coverImage.getVisibility() == View.VISIBLE) {
                        coverImage.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else if (isInPlayMode) {
            // In play mode the main cover fades out over 300 ms to reveal the video, and a
            // 7-second timer then fades out the title.
            AnimationUtil.fadeWithDurationListener(coverImage, 1, 0, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The mode is checked again at the end, because focus may have left play mode
                    // during the fade. Alpha is reset to 1 either way, so the cover is hidden
                    // through visibility only.
                    if (isInPlayMode) {
                        coverImage.setVisibility(View.GONE);
                        coverImage.setAlpha(1);
                    } else {
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setAlpha(1);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setAlpha(1);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            // This timer also goes through focusDisposable: starting it cancels any pending focus
            // timer, and a later card focus cancels the title fade.
            Observable.timer(7, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    if (focusDisposable != null) {
                        focusDisposable.dispose();
                    }
                    focusDisposable = d;
                }

                @Override
                public void doNext(Long aLong) {
                }

                @Override
                public void doComplete() {
                    // The title is faded only if it is not already fully transparent.
                    if (titleView.getAlpha() != 0) {
                        AnimationUtil.fadeWithDuration(titleView, 1, 0, 300);// 顶部隐藏
                    }
                }

            });
        }
    }

    @Override
    public void onCompleted() {
        // At the end of a featured-row video, the title and cover fade back in. 1700 ms after the
        // cover fade ends, the first row moves its selection to the next card. Other rows just
        // show the short cover again.
        if (focusRowIndex == 0) {
            AnimationUtil.fadeWithDuration(titleView, 0, 1, 300);
            AnimationUtil.fadeWithDurationListener(coverImage, 0, 1, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The main cover is shown again only outside short mode.
                    if (!isInShortMode) {
                        coverImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The view may have been destroyed during the 300 ms fade.
                    if (rowGridView == null) {
                        return;
                    }
                    rowGridView.postDelayed(() -> {
                        if (isDetached() || rowGridView == null) {
                            return;
                        }
                        View firstRowView = rowGridView.getChildAt(0);
                        if (firstRowView != null && firstRowView.getParent() != null && rowGridView.getChildViewHolder(firstRowView) != null) {
                            RecommendRowViewHolder rowViewHolder = (RecommendRowViewHolder) rowGridView.getChildViewHolder(firstRowView);
                            rowViewHolder.selectNextPosition();
                        }
                    }, 1700);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        } else {
            shortCoverImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPrepared() {
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void showVideoInfo(int width, int height) {
    }

    @Override
    public void showPositiveUrl(VideoPositiveResponse response, String url) {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onSeekStarted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    /**
     * Clicking a preview card (is_foreshow 1) never opens the detail page: a logged-in user gets a
     * reservation and a toast with the release time, and anyone else is sent to login. Other cards
     * open the detail page and send analytics; on the featured row the event name carries the
     * 1-based position, so card 0 reports suffix 1.
     */
    @Override
    public void onItemClick(View view, RecommendTodayInfo info, int position, int focusRowIndex) {
        // 未上线不跳转
        if (info != null && info.getIs_foreshow() == 1) {
            if (UserHelper.isLogin()) {
                try {
                    ToastUtils.show("该片将在" + TimeUtil.formatMonthDayTime(info.getForeshow_time()) + "上线，已为您预约");
                    presenter.reserveCommit("" + info.getTv_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RapidRouter.with(getContext()).uri("login://userlogin").go();
            }
            return;
        }
        focusedView = view;
        if (info != null) {
            RapidRouter.with(getContext()).uri("movie://detail?id=" + info.getTv_id() + "&source=column_id").go();
        }

        if (focusRowIndex == 0) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_recommend_page_daily_recommend_" + (position + 1));
        } else {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_recommend_page_column_list");
        }
        new ClickRecord()
                .addParam("model", "recommend_page")
                .addParam("function", "entry_details")
                .addParam("position", "" + focusPosition)
                .addParam("column_id", info.column_id)
                .addParam("column_name", info.column_name)
                .addParam("sec_nav_id", MainActivity.secondNavId)
                .addParam("sec_nav_name", MainActivity.secondNavTitle)
                .addParam("id", "" + info.getTv_id())
                .addParam("title", info.getTitle_font())
                .send();
    }

    @Override
    public void onItemSelected(View view, RecommendTodayInfo info, int position, RecommendTodayInfo beforeInfo) {

        // A preview card only gets a toast. Any other card records a click and opens its detail
        // page with source sec_nav.
        if (info != null && info.getIs_foreshow() == 1) {
            ((MainActivity) getActivity()).showToast2("影片将在" + TimeUtil.formatMonthDayTime(info.getForeshow_time()) + "上线，敬请期待");
            return;
        }
        focusedView = view;
        new ClickRecord()
                .addParam("model", "recommend_page")
                .addParam("function", "entry_details")
                .addParam("position", "" + focusPosition)
                .addParam("column_id", info.column_id)
                .addParam("column_name", info.column_name)
                .addParam("sec_nav_id", MainActivity.secondNavId)
                .addParam("sec_nav_name", MainActivity.secondNavTitle)
                .addParam("id", "" + info.getTv_id())
                .addParam("title", info.getTitle_font())
                .send();

        // currentInfo becomes beforeInfo, not the selected card, before the detail page opens.
        currentInfo = beforeInfo;
        RapidRouter.with(getContext()).uri("movie://detail?id=" + info.getTv_id() + "&source=sec_nav").go();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Slides the view horizontally over 300 ms from 0 to a scaled end: 0 when positive, otherwise
     * -offset. For example, positive false with offset 160 animates to -scaleX(160).
     */
    private void animateViewX(View view, boolean positive, int offset) {
        view.clearAnimation();
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setPropertyValues(new PropertyValue[]{new PropertyValue(View.TRANSLATION_X, 0, AutoLayoutHelper.getInstance().scaleX((!positive) ? (-offset) : 0))})
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    // 焦点停留2秒后再开始播放
    private void delayedShowRow(int position, int rowIndex) {

        // Waits 2 seconds, then unlocks row focus and loads video at once for the same card; the
        // timer replaces any pending one in focusDisposable. isFirstFocus and isAutoPlayEnabled
        // are cleared when the timer is scheduled, not when it fires. So once row focus is
        // unlocked, the next card focus also takes this 2-second path.
        Observable.timer(2, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                if (focusDisposable != null) { // 防止焦点快速切换
                    focusDisposable.dispose();
                }
                focusDisposable = d;
            }

            @Override
            public void doNext(Long aLong) {
            }

            @Override
            public void doComplete() {
                isRowAnimating = false;
                isRowFocusLocked = false;
                loadVideoImmediate(position, rowIndex);
            }

        });
        isFirstFocus = false;
        isAutoPlayEnabled = false;

    }

    /**
     * Only the featured row is dimmed: among the first ten visible cards of grid child 0, every
     * card gets alpha 0.3 except one.
     */
    private void dimRowItems(int rowIndex) {
        if (rowIndex != 0) {
            return;
        }
        RecommendRowViewHolder rowViewHolder = null;
        View firstRowView = rowGridView.getChildAt(rowIndex);
        if (firstRowView.getParent() != null && rowGridView.getChildViewHolder(firstRowView) != null) {
            rowViewHolder = (RecommendRowViewHolder) rowGridView.getChildViewHolder(firstRowView);
        }
        if (rowViewHolder == null) {
            return;
        }
        // The card kept opaque is the child at index min(selected position, 1). For example,
        // selected position 4 gives index 1, so child 1 stays opaque while child 0 and children 2
        // onward are dimmed.
        int selectedIndex = Math.min(rowViewHolder.recyclerView.getSelectedPosition(), 1);
        Logger.d("apaAnimation", "--" + selectedIndex + "---" + 10);
        // 除选中项外的卡片半透明
        for (int i = 0; i < 10; i++) {
            if (rowViewHolder.getRecyclerView().getChildAt(i) == null) {
                break;
            } else {
                Logger.d("apaAnimation begin", "--" + (i) + "--" + rowViewHolder.recyclerView.getSelectedPosition());
                if (selectedIndex != i) {
                    rowViewHolder.getRecyclerView().getChildAt(i).setAlpha(0.3f);
                }
            }

        }

    }

    /**
     * Moves the view vertically over 300 ms, using its current y as the starting translation.
     * Positive ends at scaleHeight(y + 40), otherwise at scaleHeight(-1); for example, y 100 with
     * positive animates to scaleHeight(140).
     */
    public void animateViewY(boolean positive, View view) {

        new PropertyAnimator.Builder()
                .setTarget(view)
                .setPropertyValues(new PropertyValue[]{new PropertyValue(View.TRANSLATION_Y, view.getY(), ScreenAdapter.scaleHeight(positive ? (int) view.getY() + 40 : -1))})
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Slides the whole grid vertically over 300 ms from translation 1. Positive with an offset
     * below 1 ends at scaleHeight(156), positive otherwise at scaleHeight(offset), and negative at
     * scaleHeight(-1). For example, (true, 0) gives 156 and (true, 180) gives 180.
     */
    public void animateRowsY(boolean positive, int offset) {
        new PropertyAnimator.Builder()
                .setTarget(rowGridView)
                .setPropertyValues(new PropertyValue[]{new PropertyValue(View.TRANSLATION_Y, 1, ScreenAdapter.scaleHeight(positive ? offset < 1 ? 156 : offset : -1))})
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * The view and shortMode arguments are not read; only the row index reaches resetRowAlpha.
     */
    public void resetRowAlphaAt(View view, int rowIndex, boolean shortMode) {
        resetRowAlpha(rowIndex);
    }

    private void updateRowTitles(VerticalGridView row, boolean shortModel) {
        View firstRowView = row.getChildAt(0);
        RecommendRowViewHolder rowViewHolder = null;
        CHorRecyclerView recycler = null;
        if (firstRowView != null && firstRowView.getParent() != null && row.getChildViewHolder(firstRowView) != null) {
            rowViewHolder = (RecommendRowViewHolder) row.getChildViewHolder(firstRowView);
            if (rowViewHolder != null) {
                recycler = rowViewHolder.getRecyclerView();
            }
        }
        int count = rowViewHolder.getListAdapter().getDataSize();
        for (int i = 0; i < count; i++) {
            RecommendViewHolder cardHolder = (RecommendViewHolder) recycler.getChildViewHolder(recycler.getChildAt(i));
        }
    }

    private void startVideoDelay(int position, int rowIndex, boolean shortMode) {
        // Start of featured-row playback; only shortMode true does anything. A 5-second timer
        // replaces the pending focus timer. When it fires, it enters play mode if needed (masks
        // hidden, rows moved to scaleHeight(156), cover zoomed, flags set), moves the title and
        // hands over to delayedShowRow. In total, a featured card waits 5 s here plus 2 s there
        // before loadVideoImmediate asks for the URL.
        if (shortMode) {
            Observable.timer(5, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    if (focusDisposable != null) {
                        focusDisposable.dispose();
                    }
                    focusDisposable = d;
                    // The cover fades in on subscription except on the very first focus of card 0;
                    // isFirstFocus is cleared only in the fading case.
                    if (position != 0 || !isFirstFocus) {
                        AnimationUtil.fadeWithDuration(coverImage, 0, 1, 300);
                        isFirstFocus = false;
                    }

                }

                @Override
                public void doNext(Long aLong) {
                }

                @Override
                public void doComplete() {
                    // A card focused while already in play mode skips this setup and only moves
                    // the title and schedules the 2-second step.
                    if (!isInPlayMode) {
                        ((MainActivity) getContext()).setTitleAndTabVisible(true, true);
                        maskBottomView.setVisibility(View.GONE);
                        blackMaskBottomView.setVisibility(View.GONE);
                        animateRowsY(true, 0);
                        AnimationUtil.recommendZoomIn(coverImage);
                        isVideoPlaying = true;
                        isInPlayMode = true;
                    }
                    animateViewY(true, titleView);
                    delayedShowRow(position, rowIndex);
                }

            });
        }
    }

    @Override
    public void onItemFocused(RecommendTodayInfo info, int position, int keyCode, int rowIndex) {
        // FastClickUtil drops rapid repeated focus events before any state changes.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        titleView.setVisibility(View.VISIBLE);
        // focusRowPosition, focusPosition and currentInfo are recorded before the visibility
        // check, so resumePlayback has them after the page becomes visible again.
        focusRowPosition = rowIndex;
        focusPosition = position;
        Logger.d(LOG_TAG, "onRecommendItemFocus currentIndex:" + focusRowPosition
                + " position:" + position + ", info: " + info.toString() + "   " + isVideoPlaying);
        currentInfo = info;
        if (!isVisibleToUser()) {
            return;
        }

        // 停止视频播放
        videoView.setVisibility(View.GONE);
        videoView.pause();
        videoView.reset();

        // In short mode the short player is hidden and paused and the main cover hidden; the short
        // player is not reset here.
        if (isInShortMode) {
            shortVideoView.setVisibility(View.GONE);
            shortVideoView.pause();
            coverImage.setVisibility(View.GONE);
        }
        handleItemFocusVideo(info, position, rowIndex, keyCode);

        if (rowIndex == 0) {
            // On the featured row the analytics name includes the 1-based card position.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_recommend_page_daily_recommend_" + (position + 1));
        } else {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_recommend_page_column_list");
        }

    }

    @Override
    public void onAdvertClick(RecommendRowInfo.NavRecommendAdvertBean navEntity, int rowIndex) {

        Logger.d(LOG_TAG, "onRecommendAdvertFocus currentIndex:" + rowIndex);
        // Handles an advert entry by first cancelling both timers and pausing both players. With a
        // banner background, the advert image fills the main cover and short mode ends. Without
        // one, the linked card is shown in the short area, and 2 seconds later its short URL is
        // requested if focusRowPosition still equals rowIndex.
        if (focusDisposable != null) {
            focusDisposable.dispose();
        }
        if (advertDisposable != null) {
            advertDisposable.dispose();
            advertDisposable = null;
        }
        if (videoView != null) {
            videoView.pause();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
        }

        if (!FormatUtil.isEmpty(navEntity.getAdvert_banner_bg())) {
            isInShortMode = false;

            shortLayout.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            titleDetailView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(navEntity.getAdvert_banner_bg())
                    .centerCrop()
                    .setSize((int) (coverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (coverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                    .setTarget(coverImage));

        } else {
            isInShortMode = true;
            RecommendTodayInfo beanInfo = navEntity.getLink_data_info();
            // An advert without a linked card stops here, after the players were paused and short
            // mode was set.
            if (beanInfo == null) {
                return;
            }
            focusRowPosition = rowIndex;
            titleDetailView.bindInfo(beanInfo);
            shortVideoView.pause();

            if (beanInfo.getBg_img() != null) {
                shortCoverImage.setVisibility(View.VISIBLE);
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setUrl(beanInfo.getBg_img())
                        .centerCrop()
                        .setSize((int) (shortCoverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (shortCoverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                        .setTarget(shortCoverImage));
            }

            Observable.timer(2, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    if (focusDisposable != null) {
                        focusDisposable.dispose();
                    }
                    focusDisposable = d;
                }

                @Override
                public void doNext(Long aLong) {
                }

                @Override
                public void doComplete() {
                    Logger.d(LOG_TAG, "onCompleteCompat videoPosition " + focusRowPosition + ", name :" + beanInfo.getTitle_font() + ",rowIndex:" + rowIndex);
                    // 焦点已切到其他行时不处理
                    if (focusRowPosition == rowIndex) {
                        videoUrlPresenter.requestShortUrl(beanInfo.getTv_point_id());
                    }
                }

            });
        }

    }

    @Override
    public void onScrollEnd() {
        // Scroll end switches to short mode; onScrollStart already cancelled the focus timer and
        // paused both players when the scroll began.
        isInShortMode = true;

    }

    @Override
    public void onSlideTypeChanged(SlideType slideType) {
        this.slideType = slideType;
    }

    @Override
    public void onScrollStart() {
        // Scrolling cancels the pending focus timer and pauses both players, so nothing starts
        // while the row moves.
        if (focusDisposable != null) {
            focusDisposable.dispose();
        }
        if (videoView != null) {
            videoView.pause();

        }
        if (shortVideoView != null) {
            shortVideoView.pause();
        }

    }

    private void handleItemFocusCover(RecommendTodayInfo bean, int position, int rowIndex) {
        if (currentInfo == null || currentInfo.getTv_id() == 0) {
            return;
        }
        showInfoCover(bean);
        startVideoDelay(position, rowIndex, false);
        animateViewX(rowGridView, true, ROW_OFFSET_TOP);
    }

    /**
     * Chooses how a focused card leads to playback. When isFirstFocus, isAutoPlayEnabled and
     * isRowFocusLocked are all false, the cover is shown and delayedShowRow starts the 2-second
     * path. Otherwise the featured row gets the 5-second startVideoDelay and other rows get
     * loadVideoDelayed.
     */
    private void handleItemFocusVideo(RecommendTodayInfo info, int position, int rowIndex, int keyCode) {

        // A null card, or one with tv_id 0, starts nothing.
        if (currentInfo == null || currentInfo.getTv_id() == 0) {
            return;
        }

        boolean isFirstRowFocusWithNoPosition =
                !isFirstFocus
                        && !isAutoPlayEnabled
                        && !isRowFocusLocked;
        if (!isFirstRowFocusWithNoPosition) {
            if (!isFirstRowShown) {
                showInfoCover(info);
            }

            isFirstRowShown = false;
            // On the featured row, card alphas are restored (in play mode only) and the 5-second
            // startVideoDelay begins.
            if (focusRowIndex == 0) {
                resetRowAlpha(rowIndex);
                startVideoDelay(position, rowIndex, true);
                // 22、21 为左右方向键
                if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    AnimationUtil.recommendTabChange(slideType, coverImage, titleView, isVideoPlaying ? null : rowGridView);
                } else if (!isFirstFocus) {
                    // keyCode 0 animates only for cards after the first. restoreFullPlayback
                    // passes -2, which matches neither key check, so it gets no tab-change
                    // animation.
                    if (keyCode == 0 && position > 0) {
                        AnimationUtil.recommendTabChange(slideType, coverImage, titleView, isVideoPlaying ? null : rowGridView);
                    }
                }
            } else {
                // Any other row uses loadVideoDelayed, with a 1- or 2-second wait.
                loadVideoDelayed(position, rowIndex);
            }

        } else {
            showInfoCover(info);
            // The tab-change animation is skipped in short mode.
            if (!isInShortMode) {
                AnimationUtil.recommendTabChange(slideType, coverImage, titleView, isVideoPlaying ? null : rowGridView);
            }
            if (focusRowIndex == 0) {
                resetRowAlpha(rowIndex);
            }
            delayedShowRow(position, rowIndex);
        }

    }

    /**
     * Restores alpha 1 on up to ten visible cards of a row, undoing dimRowItems; it does nothing
     * outside play mode. rowIndex is used as a child index of the grid, falling back to child 0
     * when no such child is laid out.
     */
    private void resetRowAlpha(int rowIndex) {
        if (!isInPlayMode) {
            return;
        }
        View firstRowView = rowGridView.getChildAt(rowIndex);
        if (firstRowView == null) {
            firstRowView = rowGridView.getChildAt(0);
        }
        if (firstRowView != null) {
            RecommendRowViewHolder rowViewHolder = null;
            if (firstRowView.getParent() != null && rowGridView.getChildViewHolder(firstRowView) != null) {
                rowViewHolder = (RecommendRowViewHolder) rowGridView.getChildViewHolder(firstRowView);
            }
            for (int i = 0; i < 10; i++) {
                if (rowViewHolder != null) {
                    if (rowViewHolder.getRecyclerView().getChildAt(i) == null) {
                        break;
                    } else {
                        rowViewHolder.getRecyclerView().getChildAt(i).clearAnimation();
                        rowViewHolder.getRecyclerView().getChildAt(i).setAlpha(1);
                    }
                }
            }
            isBackgroundDimmed = true;
        }
    }

    private void resetRowItems(int rowIndex) {

        View firstRowView = rowGridView.getChildAt(rowIndex);
        if (firstRowView == null) {
            firstRowView = rowGridView.getChildAt(0);
        }
        if (firstRowView != null) {
            RecommendRowViewHolder rowViewHolder = null;
            if (firstRowView.getParent() != null && rowGridView.getChildViewHolder(firstRowView) != null) {
                rowViewHolder = (RecommendRowViewHolder) rowGridView.getChildViewHolder(firstRowView);
            }
            int count = rowAdapter.getDataSize();
            for (int i = 0; i < count; i++) {
                if (rowViewHolder != null) {
                    if (rowViewHolder.getRecyclerView().getChildAt(i) == null) {
                        break;
                    } else {
                        rowViewHolder.getRecyclerView().getChildAt(i).clearAnimation();
                        rowViewHolder.getRecyclerView().getChildAt(i).setAlpha(1);
                    }
                }
            }
            if (rowViewHolder != null) {
                animateViewX(rowViewHolder.getItemView(), true, ROW_OFFSET_TOP);
            }

        }
    }

    /**
     * Delayed video request, used for non-featured rows and by resumePlayback. It waits 1 second
     * if isRowFocusSet or isFirstFocus is set, else 2, and clears both flags synchronously at the
     * end, so only the first call after onLazyInit or the first focus gets 1 second. When the
     * timer fires, nothing happens unless focusPosition and focusRowPosition still match the
     * scheduled card.
     */
    private void loadVideoDelayed(int position, int videoRowIndex) {
        if (advertDisposable != null) {
            advertDisposable.dispose();
            advertDisposable = null;
        }

        if (!isInShortMode) {
            // Outside short mode, the featured row enters play mode and requests the URL. Other
            // rows request it only if short mode was switched on during the wait.
            Observable.timer(isRowFocusSet || isFirstFocus ? 1 : 2, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    if (focusDisposable != null) {
                        focusDisposable.dispose();
                    }
                    focusDisposable = d;
                }

                @Override
                public void doNext(Long aLong) {
                }

                @Override
                public void doComplete() {
                    Logger.d(LOG_TAG, "loadVideo onCompleteCompat videoPosition " + focusPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + focusRowPosition + ",rowIndex:" + videoRowIndex);
                    if (focusPosition == position && focusRowPosition == videoRowIndex) {
                        Logger.d(LOG_TAG, "loadVideo onCompleteCompat focusRowIndex " + focusRowIndex + ", name :" + currentInfo.getTitle_font()
                                + ",isInPlayModel:" + isInPlayMode + ",isInShortViewModel:" + isInShortMode);
                        if (focusRowIndex == 0) {
                            if (!isInPlayMode) {
                                isInPlayMode = true;
                                isVideoPlaying = true;
                            }

                            // advertDisposable keeps this 5-second timer, observed on the
                            // alternate scheduler; both video loaders and onAdvertClick dispose
                            // it.
                            Observable.timer(5, TimeUnit.SECONDS).observeOn(RxCompatTransformers.alternateScheduler()).subscribe(new NextSubscriber<Long>() {

                                @Override
                                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                    advertDisposable = d;
                                }

                                @Override
                                public void doNext(Long aLong) {
                                }

                                @Override
                                public void doComplete() {
                                    super.doComplete();
                                    checkSlideSeat();
                                }
                            });
                            if (isInPlayMode) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                            }
                        } else {
                            if (isInShortMode) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                            }
                        }
                    }
                }
            });
        } else {
            // 短视频模式
            shortLayout.setVisibility(View.VISIBLE);
            // In short mode the short area is shown at once, and the URL for currentInfo is
            // requested after the same 1- or 2-second wait if focus has not moved.
            Observable.timer((isRowFocusSet || isFirstFocus) ? 1 : 2, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    if (focusDisposable != null) {
                        focusDisposable.dispose();
                    }
                    focusDisposable = d;
                }

                @Override
                public void doNext(Long aLong) {
                }

                @Override
                public void doComplete() {
                    Logger.d(LOG_TAG, "videoPosition " + focusPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + focusRowPosition + ",rowIndex:" + videoRowIndex + ",info:" + currentInfo.toString());
                    if (focusPosition == position && focusRowPosition == videoRowIndex) {
                        videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());

                    }
                }

            });
        }
        isFirstFocus = false;
        isRowFocusSet = false;
    }

    /**
     * Request without delay, used when delayedShowRow fires. Outside short mode, the URL is
     * requested at once if focus is unchanged, and play mode is entered. In short mode, a
     * zero-length timer still goes through focusDisposable, so a newer focus timer can cancel it,
     * and play mode is left when it fires.
     */
    private void loadVideoImmediate(int position, int videoRowIndex) {
        if (advertDisposable != null) {
            advertDisposable.dispose();
            advertDisposable = null;
        }
        if (!isInShortMode) {
            if (focusPosition == position && focusRowPosition == videoRowIndex) {
                Logger.d(LOG_TAG, "loadVideo onCompleteCompat focusRowIndex " + focusRowIndex + ", name :" + currentInfo.getTitle_font()
                        + ",isInPlayModel:" + isInPlayMode + ",isInShortViewModel:" + isInShortMode);

                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                isInPlayMode = true;
            }
        } else {
            // 短视频模式
            shortLayout.setVisibility(View.VISIBLE);
            Observable.timer(0, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    if (focusDisposable != null) {
                        focusDisposable.dispose();
                    }
                    focusDisposable = d;
                }

                @Override
                public void doNext(Long aLong) {

                }

                @Override
                public void doComplete() {
                    Logger.d(LOG_TAG, "videoPosition " + focusPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + focusRowPosition + ",rowIndex:" + videoRowIndex + ",info:" + currentInfo.toString());
                    if (focusPosition == position && focusRowPosition == videoRowIndex) {
                        videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                        isInPlayMode = false;
                    }
                }

            });
        }
        isFirstFocus = false;
        isRowFocusSet = false;
    }

    /**
     * Shows a card. Outside short mode it goes into the full-screen title and cover, and the
     * detail title is hidden; in short mode it goes into the detail title and short cover. Cards
     * that are null or have tv_id 0 are ignored.
     */
    private void showInfoCover(RecommendTodayInfo currentBean) {
        if (currentBean == null || currentBean.getTv_id() == 0)
            return;
        if (!isInShortMode) {
            titleView.setAlpha(1);
            Logger.d(LOG_TAG, "recommendTitleView:" + currentBean.getTitle_font());
            titleView.setVisibility(View.VISIBLE);
            titleView.bindInfo(currentBean);
            coverImage.setVisibility(View.VISIBLE);
            if (titleDetailView.getVisibility() == View.VISIBLE) {
                titleDetailView.setVisibility(View.GONE);
            }

            // The image is requested at the cover view's current size, reduced to 80% on
            // low-memory devices; for example, a 1920x1080 view loads at 1536x864.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(currentBean.getBg_img())
                    .centerCrop()
                    .setSize((int) (coverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (coverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                    .setTarget(coverImage));
        } else {
            titleDetailView.setVisibility(View.VISIBLE);
            titleDetailView.bindInfo(currentBean);

            shortCoverImage.setVisibility(View.VISIBLE);
            shortCoverImage.setAlpha(1);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(currentBean.getBg_img())
                    .centerCrop()
                    .setSize((int) (shortCoverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (shortCoverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                    .setTarget(shortCoverImage));

        }
    }

    /**
     * 恢复播放
     */
    public void resumePlayback() {

        // Needs a remembered card. In play mode the delayed loader re-requests the video for the
        // remembered position and row. Otherwise the 5-second featured-row timer restarts only
        // while isFirstFocus is still true.
        if (currentInfo != null) {
            if (isInPlayMode) {
                loadVideoDelayed(focusPosition, focusRowPosition);
            } else {
                resetRowAlpha(focusRowPosition);
                if (isFirstFocus) {
                    startVideoDelay(focusPosition, focusRowPosition, true);
                }
            }

        }

    }

    /**
     * Same as releasePlayers: both delegate to stopPlayback.
     */
    public void pauseAll() {
        stopPlayback();
    }

    public void releasePlayers() {
        stopPlayback();
    }

    /**
     * Cancels the pending focus timer, then pauses and resets both players. It shows the cover for
     * the current mode so the area is not left empty, and logs any exception.
     */
    private void stopPlayback() {
        try {
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }

            if (videoView != null) {
                videoView.pause();
                videoView.reset();
            }
            if (shortVideoView != null) {
                shortVideoView.pause();
                shortVideoView.reset();
            }
            if (isInShortMode) {
                shortCoverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, e);
        }

    }

    private void setRowsFocusable(boolean show) {
        if (isDetached() || rowGridView == null) {
            return;
        }
        // Turning rows off resets focusPosition and focusRowPosition to -1, so any delayed loader
        // already scheduled finds a mismatch and requests nothing. For example, loadVideoDelayed
        // scheduled for card 3 of row 0 fires, sees focusPosition -1 and stops.
        if (!show) {
            focusRowPosition = -1;
            focusPosition = -1;
        }
        rowAdapter.setSelected(show);
        // 布局计算中时延后刷新
        if (rowGridView.isComputingLayout()) {
            // Posting moves the refresh after the current layout pass. The posted runnable checks
            // for detach again, because the view may be destroyed before it runs.
            rowGridView.post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || rowGridView == null) {
                        return;
                    }
                    rowAdapter.notifyDataChanged();
                }
            });
        } else {
            rowAdapter.notifyDataChanged();
        }
        // The main cover is shown unless in short mode, and then the focus-change animation runs
        // with the new state.
        if (!isInShortMode) {
            coverImage.setVisibility(View.VISIBLE);
        }
        AnimationUtil.recommendRowFocusChange(show, coverImage, titleView, rowGridView);
    }

    private void checkSlideSeat() {
        slideSeatView.getVisibility();
    }

    /**
     * Undoes play mode on a -2 row event. Masks and tabs are reset, short mode is left and row
     * focus is locked, so handleItemFocusVideo runs its first branch for the remembered card with
     * keyCode -2. isInPlayMode is cleared only after that call, so resetRowAlpha inside it still
     * restores the card alphas; then both players are stopped and the exit animation plays.
     */
    private void restoreFullPlayback() {
        showNextTitle(false);
        maskBottomView.setVisibility(View.GONE);
        blackMaskBottomView.setVisibility(View.VISIBLE);
        ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
        isInShortMode = false;
        shortLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        isRowFocusLocked = true;
        isRowAnimating = true;
        handleItemFocusVideo(currentInfo, focusPosition, focusRowPosition, -2);

        isInPlayMode = false;
        videoView.setVisibility(View.GONE);
        videoView.pause();
        videoView.reset();
        shortVideoView.setVisibility(View.GONE);
        shortVideoView.reset();
        AnimationUtil.recommendExitPlayVideo(coverImage, titleView, rowGridView, slideSeatView, "normal");
        Logger.d(LOG_TAG, "RecommendRowIndexEvent pre:");
    }

    /**
     * Shows or hides the next-row title. In this class it is only called with false, which takes
     * the hiding branch. The showing branch needs the slide seat visible and a card title found;
     * it places the title at that card's window position and slides it down by scaleY(5) over 300
     * ms.
     */
    private void showNextTitle(boolean show) {
        CTextView currentCard = findFirstCardTitle();
        if (slideSeatView.getVisibility() == View.VISIBLE && show && currentCard != null) {
            nextTitleView.setVisibility(View.VISIBLE);
            nextTitleView.setAlpha(0.4f);
            nextTitleView.setText(rowAdapter.getItem(0).getModel().getTitle());

            // getLocationInWindow fills this array with the card's x and y, and the listener below
            // adds the animated offset to the captured y.
            final int[] location = new int[2];
            currentCard.getLocationInWindow(location);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
            params.leftMargin = location[0];
            params.topMargin = location[1];
            nextTitleView.setLayoutParams(params);
            ValueAnimator animator = ValueAnimator.ofInt(0, AutoLayoutHelper.getInstance().scaleY(5));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animationValue = (int) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
                    params.topMargin = location[1] + animationValue;
                    nextTitleView.setLayoutParams(params);
                }
            });
            animator.start();
        } else {
            nextTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first child of grid child 1 when that child is a CRelativeLayout whose first
     * child is a CTextView. In every other case it returns null, including on exceptions, which
     * are logged.
     */
    private CTextView findFirstCardTitle() {
        try {
            View rowView = rowGridView.getChildAt(1);
            if (rowView instanceof CRelativeLayout) {
                View cardView = ((CRelativeLayout) rowView).getChildAt(0);
                if (cardView instanceof CTextView) {
                    return (CTextView) cardView;
                }
            }
        } catch (Exception e) {
            Logger.e(LOG_TAG, e);
        }

        return null;
    }

    @Override
    public void onRowIndexChanged(RecommendRowIndexEvent event) {
        // Adapter path for row changes; it ends in the same handler as the bus events.
        handleRowIndexEvent(event);
    }
}
