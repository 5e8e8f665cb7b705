/*
 * Runs a TV recommend page as a small state machine: a vertical grid of recommendation rows
 * reports focus and row changes, and focusRowIndex (-1 above the grid, 0 first row, 1 second row)
 * picks a cover-and-title view, a full-background play mode or a short-video layout. Presenters
 * deliver rows through showRows, appendRows and showHistory, and video addresses through
 * showShortUrl, which plays into videoView or shortVideoView. Focus callbacks start RxJava timers
 * that request a URL only if the focused item and row still match when they fire. Each new timer
 * replaces focusDisposable, so a newer focus cancels the older one; delayDisposable holds only the
 * slide-seat timer. onCreate must inject and attach the presenters, and bindViews must build the
 * grid and adapter, before any data or focus callback arrives.
 */
package com.dalsaria.cinema.ui.main.fragment.recommend;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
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
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendContract;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragmentPresenter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendInfoAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.adapter.RecommendTodayAdapter;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.holder.RecommendRowViewHolder;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.listener.RowIndexListener;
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
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.ViewUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.widget.DBSlideSeatView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * RecommendFragment - 推荐页.
 */

public class RecommendFragment extends BaseFragment implements
        CVideoView.XVideoViewListener,
        RecommendTodayAdapter.TodayItemListener,
        RowIndexListener,
        RecommendContract.RecommendViewContract,
        VideoUrlContract.View {
    /**
     * Log tag for most Logger calls in this class; the RxJava callbacks refer to it as
     * RecommendFragment.TAG.
     */
    static final String TAG = "a";

    // ========== 常量 ==========
    public static final int MODE_ROW_INDEX = 2;
    /**
     * Distance handed to slideViewX; it becomes the target only when sliding out, as -160 scaled
     * by AutoLayoutHelper, while every call here slides in to 0.
     */
    private static final int ROW_TRANSLATE_OFFSET = 160;

    /**
     * Static, so it lasts as long as the class: the first loadRecommendData passes false to
     * loadRecommendToday, and every later call, even from a new fragment instance, passes true.
     */
    private static boolean sFirstLoad = true;

    // ========== 静态状态 ==========
    public static volatile boolean sPendingReload = false;

    /** 上次记录的行索引 */
    public static int sLastRowIndex = -1;

    /** 是否处于视频播放模式 */
    public static volatile boolean sInPlayMode = false;

    /** Fragment 是否处于活跃状态（可见） */
    public static boolean sPageActive = false;

    /** 缩放宽度（AutoLayout 单位） */
    private static float sScaledWidth = AutoLayoutHelper.getInstance().scaleX(1920);

    /** 缩放高度（AutoLayout 单位） */
    private static float sScaledHeight = AutoLayoutHelper.getInstance().scaleY(1080);

    // ========== 播放状态 ==========

    /** 是否处于视频播放模式 */
    boolean isInPlayModel;

    /** 是否处于短视频模式 */
    boolean isInShortViewModel;

    // ========== RxJava 事件订阅 ==========
    io.reactivex.disposables.Disposable focusDisposable;
    /**
     * Holds only the 5-second slide-seat timer started in loadVideo. focusDisposable holds
     * whichever focus, transition or video-start timer is pending. Disposing one leaves the other
     * running. delayDisposable is disposed and nulled in onDestroy, onAdvertClick,
     * startVideoAtPosition and loadVideo.
     */
    io.reactivex.disposables.Disposable delayDisposable;
    io.reactivex.disposables.Disposable sessionDisposable;

    // ========== 数据状态 ==========

    /** 当前选中的推荐条目 */
    RecommendTodayInfo currentInfo;

    /** 底部遮罩层 */
    View maskBottomView;

    /** 底部黑色遮罩层 */
    View blackMaskBottomView;

    /** 当前展示的所有推荐行数据 */
    List<RecommendInfoRomVm> rows;

    /** 当前点击的条目视图 */
    View clickedView;

    // ========== 导航上下文 ==========
    String channelId;
    /**
     * Copied into the adapter's Nav when bindViews runs, so setNavPrimary and setNavSecondary must
     * be called before onCreateView for the adapter to see them.
     */
    String navPrimary;
    String navSecondary;

    /** 是否阻塞行事件处理（防止返回过程中误触） */
    boolean blockRowEvents;

    /** 上一次是否有聚焦行 */
    boolean hasFocusedRow;

    /** 是否处于初始状态 */
    boolean isInitialState = true;

    // ========== 视图 ==========
    private CImageView leftArrow;
    /**
     * showSlideSeat makes both arrows visible and exitPlayMode makes them INVISIBLE.
     */
    private CImageView rightArrow;
    /**
     * Set when focus enters row 0 from above or returns from the slide seat, and cleared when a
     * scheduled video start fires. While it is set and the position is 0, applyFocusState skips
     * the title fade, and scheduleRowTransition moves the title down by 40 instead of fading the
     * cover in.
     */
    private boolean isFirstRowState;
    /**
     * Set by exitPlayMode and by the 1→0 transition, so the next applyFocusState takes its delayed
     * first branch. Cleared when scheduleVideoStart's timer fires, or when focus leaves row 0 in
     * either direction.
     */
    private boolean isReturningFromPlay;
    /**
     * Tip under the last row: onRowSelected shows it and interceptDownKey moves focus to
     * bottomButton, which opens the search page.
     */
    private DBRelativeLayout bottomTipLayout;
    private DBView bottomButton;
    // ========== RxJava 事件订阅 ==========
    private RxEventSubscriber<RecommendRowIndexEvent> rowIndexSubscriber;
    /**
     * Both subscribers are registered in subscribeEvents and unregistered with their event classes
     * in onDestroy.
     */
    private RxEventSubscriber<UserLoginStatusEvent> loginStatusSubscriber;

    // ========== 视图组件 ==========
    /** 推荐条目列表（垂直滚动） */
    VerticalGridView recommendGrid;

    /** 推荐条目适配器 */
    RecommendInfoAdapter adapter;

    /** 播放一段时间后显示的滑动视图 */
    DBSlideSeatView slideSeatView;

    /** 推荐条目列表 Presenter */
    @Inject
    RecommendFragmentPresenter presenter;

    /** 视频 URL 加载 Presenter */
    @Inject
    VideoUrlPresenter videoUrlPresenter;

    /** 视频播放器 */
    CVideoView videoView;

    /** 封面图 */
    GonImageView coverImage;

    // ========== 短视频 UI ==========
    RecommendTitleView titleView;
    /**
     * Title used instead of titleView while isInShortViewModel is true; updateBackground and
     * onAdvertClick bind the item to whichever one is active.
     */
    RecommendTitleWithDetailView detailTitleView;
    /**
     * Container for the short-video player; made visible on the 0→1 transition and by the
     * short-view branches of loadVideo and startVideoAtPosition.
     */
    CRelativeLayout shortLayout;
    /**
     * Second player. showShortUrl plays into it instead of videoView whenever isInShortViewModel
     * is true, and both players report to this fragment as XVideoViewListener.
     */
    CVideoView shortVideoView;
    CImageView maskView;
    /**
     * Cover over shortVideoView. onPlaying hides it in short view, and onCompleted shows it again
     * on any row other than 0.
     */
    GonImageView shortCoverImage;

    /** 下一行标题预览 */
    CTextView nextTitleView;

    /** 短视频地址响应数据 */
    VideoShortResponse shortResponse;

    // ========== 焦点 / 定时状态 ==========
    int focusRowIndex = -1;
    /**
     * Mirrors bottomTipLayout's visibility. onRowSelected sets it, and interceptDownKey reads it
     * without querying the view.
     */
    private boolean isBottomTipVisible = false;

    /**
     * Item position and row (container) index of the latest focus. Timers capture the position and
     * row they were started for, and request a URL only if both still match when they fire, so a
     * stale timer does nothing. -1 means no focus; refreshRows(false) resets both.
     */
    int videoPosition = -1;
    int videoRowIndex = -1;
    /**
     * True until the first scheduleVideoStart, and set again when focus leaves row 0 upward. While
     * it is true, applyFocusState takes the delayed branch instead of updating at once.
     */
    boolean isRowsPending = true;
    /**
     * Last direction from onSlideTypeChanged, passed to AnimationUtil.recommendTabChange on each
     * focus change.
     */
    SlideType slideType = SlideType.RIGHT_SLIDE;
    /**
     * Gates playback: onItemFocused records the focus and stops when it is false, and showShortUrl
     * keeps the response but plays nothing. pausePlayback and stopPlayback clear it.
     */
    boolean isPageVisible = true;
    /**
     * When true, the next pass through applyFocusState's first branch skips updateBackground. That
     * pass clears it, and it is set again when row 0 is entered from above while isInitialState is
     * still true.
     */
    private boolean needsFirstLoad = true;

    // =========================================================================
    //  Lifecycle
    // =========================================================================

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before attachView: presenter and videoUrlPresenter are @Inject fields and stay
        // null until inject runs.
        buildComponent().inject(this);
        presenter.attachView(this);
        videoUrlPresenter.attachView(this);
        // Bus subscriptions start before any view exists; handleRowIndexEvent returns early while
        // the fragment is not visible to the user, and showHistory catches the errors of running
        // before rows is created.
        subscribeEvents();
    }

    /**
     * 订阅 RxBus 事件.
     */
    private void subscribeEvents() {
        // observeOn moves delivery to the main thread because both handlers touch views.
        rowIndexSubscriber = RxBus.getInstance().register(RecommendRowIndexEvent.class);
        rowIndexSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(rowIndexSubscriber.new EventSubscriber<RecommendRowIndexEvent>() {
                    @Override
                    public void doNext(RecommendRowIndexEvent o) {
                        onEvent((RecommendRowIndexEvent) o);
                    }

                    public void onEvent(RecommendRowIndexEvent event) {
                        // Same entry point as onRowIndexChanged from the adapter, so bus events
                        // and direct listener calls drive one shared state machine.
                        handleRowIndexEvent(event);
                    }
                });

        loginStatusSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        loginStatusSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(loginStatusSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void doNext(UserLoginStatusEvent o) {
                        onEvent((UserLoginStatusEvent) o);
                    }

                    public void onEvent(UserLoginStatusEvent event) {
                        Logger.d(TAG, "getLoginStatus:" + event.isLoginStatus() + ",isChangeLoginStatus:" + event.isChangeLoginStatus());
                        // In children mode any login event reloads the history row. Otherwise only
                        // a change to logged-out acts: it passes null to showHistory, which
                        // removes the HISTORY row.
                        if (SpUtil.isChildrenMode()) {
                            presenter.loadHistory(channelId);
                        } else if (event.isChangeLoginStatus() && !event.isLoginStatus()) {
                            showHistory(null);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_recommend_new, container, false);
        trackView(rootView);
        // bindViews also creates the adapter and configures the grid, so both exist before
        // onFirstUserVisible calls loadRecommendData.
        bindViews(rootView);
        return rootView;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Data is requested only when the page first becomes visible, not at view creation;
        // sLastRowIndex is reset to -1 and the page is marked active at the same time.
        loadRecommendData();
        sLastRowIndex = -1;
        sPageActive = true;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        sPageActive = false;
        // Leaving the page disposes the pending focus timer, pauses both players and shows the
        // cover through releaseVideoViews.
        stopPlayback();
    }

    /**
     * Must be set before onCreateView to reach the adapter's Nav, and before the first visible
     * callback so loadRecommendToday and loadHistory get the right channel.
     */
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void onUserVisible() {
        isPageVisible = true;
        sPageActive = true;
        // Children mode reloads the history row every time the page becomes visible again, before
        // the base class handles visibility.
        if (SpUtil.isChildrenMode()) {
            presenter.loadHistory(channelId);
        }
        super.onUserVisible();
    }

    @Override
    public void onDestroy() {
        // Unregisters both bus subscribers and disposes the focus and slide-seat timers before
        // releasing the adapter and dropping the grid.
        if (rowIndexSubscriber != null) {
            RxBus.getInstance().unregister(RecommendRowIndexEvent.class, rowIndexSubscriber);
        }
        if (rowIndexSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginStatusSubscriber);
        }
        if (focusDisposable != null) {
            focusDisposable.dispose();
        }
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
        // After this, recommendGrid is null. Posted runnables, updateBackground and refreshRows
        // check isDetached or a null grid before touching it.
        adapter.release();
        adapter = null;
        recommendGrid.removeAllViews();
        recommendGrid = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // Only pauses the players; timers, view visibility and covers are left as they are.
        if (videoView != null) {
            videoView.pause();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
        }
        super.onStop();
    }

    // =========================================================================
    //  View Binding
    // =========================================================================

    /**
     * 绑定 views.
     */
    private void bindViews(View root) {
        // Both players report playback events to this fragment, which implements
        // CVideoView.XVideoViewListener.
        videoView = root.findViewById(R.id.fragment_recommend_vv);
        videoView.setOnXVideoViewListener(this);
        coverImage = root.findViewById(R.id.fragment_recommend_cover_iv);
        maskBottomView = root.findViewById(R.id.fragment_recommend_mask_bottom_view);
        blackMaskBottomView = root.findViewById(R.id.fragment_recommend_black_mask_bottom_view);
        titleView = root.findViewById(R.id.fragment_recommend_title_view1);
        detailTitleView = root.findViewById(R.id.fragment_recommend_detail_title_view1);
        shortLayout = root.findViewById(R.id.fragment_recommend_short_rl);
        shortVideoView = root.findViewById(R.id.fragment_recommend_short_vv);
        shortVideoView.setOnXVideoViewListener(this);
        shortCoverImage = root.findViewById(R.id.fragment_recommend_short_cover_iv);
        maskView = root.findViewById(R.id.fragment_recommend_mask_view);
        leftArrow = root.findViewById(R.id.fragment_recommend_iv_left);
        rightArrow = root.findViewById(R.id.fragment_recommend_iv_right);
        slideSeatView = root.findViewById(R.id.fragment_recommend_ssv);
        recommendGrid = root.findViewById(R.id.fragment_recommend_rv);
        nextTitleView = root.findViewById(R.id.fragment_recommend_next_title);
        bottomTipLayout = root.findViewById(R.id.child_bottom_tip_rl);
        bottomButton = root.findViewById(R.id.child_bottom_btn);

        // configureGrid and bindClickListeners use recommendGrid and bottomButton, so they run
        // after all findViewById calls.
        configureGrid();
        bindClickListeners();

        // 配置 adapter
        adapter = new RecommendInfoAdapter();
        // Nav is built from the values at this moment; later changes to channelId or the nav
        // fields do not reach this Nav object.
        adapter.setNav(new Nav(channelId, navPrimary, navSecondary));
        adapter.setRowIndexListener(this);
        adapter.setTodayListener(this);
        // The grid holds the wrapper with stable ids. The fragment keeps the inner adapter for
        // setList, addList, refresh and lookups such as getItem(1).
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
        wrapper.setHasStableIds(true);
        recommendGrid.setAdapter(wrapper);
        // No item animator, so refresh and onItemMoved redraw rows without change animations.
        recommendGrid.setItemAnimator(null);
    }

    // =========================================================================
    //  Data Loading
    // =========================================================================

    /**
     * Load recommend data.
     */
    public void loadRecommendData() {
        // rows is replaced with a new empty list; showRows, showHistory and the full-return branch
        // read it, so this must run before data arrives.
        rows = new ArrayList<>();
        // The second argument is false on the first call in the class's lifetime and true
        // afterwards, because sFirstLoad is cleared right after.
        presenter.loadRecommendToday(channelId, !sFirstLoad);
        sFirstLoad = false;
        // The grid stays hidden until showRows makes it visible again.
        recommendGrid.setVisibility(View.GONE);
    }



    /**
     * 配置 vertical grid alignment offsets.
     */
    public void configureGrid() {
        // Fixed alignment: item offset 0 including padding, and the window keeps the focused row
        // 570 units down the 1080-high design scale, converted to pixels by scaleY.
        recommendGrid.setItemAlignmentOffset(0);
        recommendGrid.setItemAlignmentOffsetPercent(-1.0F);
        recommendGrid.setItemAlignmentOffsetWithPadding(true);
        recommendGrid.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleY(570));
        recommendGrid.setWindowAlignmentOffsetPercent(-1.0F);
        recommendGrid.setWindowAlignment(0);
    }

    // =========================================================================
    //  Click Listeners
    // =========================================================================

    private void bindClickListeners() {
        // The bottom button opens the search-tag page; the grid callbacks drive the last-row tip.
        bottomButton.setOnClickListener(this::openSearch);
        // Child selection shows the bottom tip only on the last row.
        recommendGrid.setOnChildSelectedListener((parent, view, position, id) ->
                onRowSelected(parent, view, position, id));
        // The key intercept lets DPAD_DOWN on the last row move focus to bottomButton instead of
        // the grid.
        recommendGrid.setOnKeyInterceptListener(this::interceptDownKey);
    }

    private void openSearch(View v) {
        Intent intent = new Intent(getContext(), SearchTagActivity.class);
        intent.putExtra("link_str", "3,0,0,0,1");
        // Uses getContext(), so it works only while the fragment is attached.
        getContext().startActivity(intent);
    }

    private void onRowSelected(ViewGroup parent, View view, int position, long id) {
        // lastIndex is the row count. With 5 rows only position 4 shows the tip, and an empty list
        // never shows it.
        int lastIndex = adapter.getList().size();
        if (lastIndex > 0 && position == lastIndex - 1) {
            // 选中最后一行时显示底部提示
            isBottomTipVisible = true;
            ViewUtil.setVisible(bottomTipLayout);
        } else {
            isBottomTipVisible = false;
            ViewUtil.setGone(bottomTipLayout);
        }
    }

    private boolean interceptDownKey(KeyEvent event) {
        // Only an ACTION_DOWN of DPAD_DOWN while the tip is visible is consumed (returns true);
        // every other key, including the matching ACTION_UP, returns false and goes on to the
        // grid.
        boolean isFocused = isBottomTipVisible;
        boolean isDownKey = event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        if (isFocused && isDownKey) {
            bottomButton.requestFocus();
            return true;
        }
        return false;
    }

    // =========================================================================
    //  RecommendView Interface
    // =========================================================================

    @Override
    public void showHistory(RecommendInfoRomVm historyRow) {
        // Any exception, such as rows not yet created, is logged and swallowed, so a login event
        // before data loads changes nothing.
        try {
            boolean hasHistory = false;
            // A history row counts only if its recommend list is non-empty; a null or empty row
            // removes any existing HISTORY row instead.
            if (historyRow != null && !CollectionUtil.isEmpty(historyRow.getModel().getRecommend_list())) {
                // Only tells whether a HISTORY row exists; the index found is not kept.
                for (int i = 0; rows.size() > i; i++) {
                    if (rows.get(i).getRowType() == RowType.HISTORY) {
                        hasHistory = true;
                        break;
                    }
                }
                // Children-mode local tiles are added to the list before the row is inserted or
                // swapped in.
                insertLocalEntries(historyRow);
                if (hasHistory) {
                    // 替换已有的历史行
                    Collections.replaceAll(rows, rows.get(1), historyRow);
                    // Replacement assumes the existing history row is at index 1, the slot used
                    // for insertion below. replaceAll swaps every element equal to rows.get(1) for
                    // the new row, then the adapter is told about index 1.
                    adapter.onItemMoved(1);
                } else {
                    // A new history row goes right after the first row. add(1, …) needs at least
                    // one row in the list; on an empty list it throws, and the catch logs it.
                    rows.add(1, historyRow);
                    adapter.refresh();
                }
            } else {
                // 没有历史数据时移除历史行
                for (int i = 0; rows.size() > i; i++) {
                    // Only the first HISTORY row is removed; the break stops the loop before the
                    // shifted indices are revisited.
                    if (rows.get(i).getRowType() == RowType.HISTORY) {
                        rows.remove(i);
                        adapter.onItemMoved(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * 为儿童模式插入本地条目.
     */
    private void insertLocalEntries(RecommendInfoRomVm historyRow) {
        // Outside children mode the row is left exactly as delivered.
        if (SpUtil.isChildrenMode()) {
            List<RecommendTodayInfo> historyList = historyRow.getModel().getRecommend_list();
            // Trims the list to three items, so 7 items become 3, and the two local tiles land at
            // indices 3 and 4. With fewer than three items, add(3, …) throws and showHistory's
            // catch logs it.
            while (historyList.size() > 3) {
                historyList.remove(3);
            }
            // 本地条目：历史
            RecommendTodayInfo track = new RecommendTodayInfo();
            track.setLocalBg(R.drawable.img_kids_history);
            track.setType(4);
            track.setPos(1);
            track.setLocal(true);
            // 本地条目：收藏
            RecommendTodayInfo favorites = new RecommendTodayInfo();
            favorites.setLocalBg(R.drawable.img_kids_favorites);
            favorites.setType(4);
            favorites.setPos(0);
            favorites.setLocal(true);
            historyList.add(3, track);
            historyList.add(4, favorites);
        }
    }

    @Override
    public void showRows(List<RecommendInfoRomVm> list) {
        // The grid hidden by loadRecommendData is shown once rows arrive.
        recommendGrid.setVisibility(View.VISIBLE);
        // rows is cleared and refilled in place, and that same list object is passed to setList.
        rows.clear();
        rows.addAll(list);
        adapter.setList(rows);
        adapter.refresh();

        // 使用第一行的第一个条目填充背景
        List<RecommendTodayInfo> firstRowItems = list.get(0).getModel().getRecommend_list();
        // The background comes from the first item of the first row, so list.get(0) needs a
        // non-empty list; an empty first row leaves the background unchanged.
        if (!CollectionUtil.isEmpty(firstRowItems)) {
            updateBackground(firstRowItems.get(0));
        }

        // Further rows are requested only after the first page has been shown.
        presenter.loadOtherRecommend(channelId);
    }

    @Override
    public void appendRows(List<RecommendInfoRomVm> rows) {
        // Null or empty pages add nothing, but children mode still reloads history in either case.
        if (rows != null && rows.size() > 0) {
            adapter.addList(rows);
        }
        if (SpUtil.isChildrenMode()) {
            presenter.loadHistory(channelId);
        }
    }

    @Override
    public void showRowsPage(List<RecommendInfoRomVm> rows, int page) {
        // The page number is ignored; every page goes through appendRows.
        appendRows(rows);
    }

    @Override
    public void onLazyInit() {
        // Re-enables the row events blocked by the full return to -1. Focus goes to the grid only
        // if its first attached child has a parent and a view holder.
        blockRowEvents = false;
        if (recommendGrid != null) {
            View childView = recommendGrid.getChildAt(0);
            if (childView != null && childView.getParent() != null
                    && recommendGrid.getChildViewHolder(childView) != null) {
                // hasFocusedRow shortens the next loadVideo delay: with it set, the timer is 1
                // second instead of 2.
                hasFocusedRow = true;
                recommendGrid.setFocusable(true);
                recommendGrid.requestFocus();
            }
        }
    }

    @Override
    public void showShortUrl(VideoShortResponse response) {
        // The response is stored even while the page is hidden, but played only while
        // isPageVisible is true.
        this.shortResponse = response;
        if (isPageVisible) {
            // isInShortViewModel picks the player: videoView in the full-background mode,
            // shortVideoView in the short layout. Each is shown and paused before play gets the
            // new path.
            if (!isInShortViewModel) {
                videoView.setVisibility(View.VISIBLE);
                videoView.pause();
                Logger.d(TAG, "onRequestUrl:" + response.getData().getPath());
                videoView.play(response.getData().getPath());
            } else {
                shortVideoView.setVisibility(View.VISIBLE);
                shortVideoView.pause();
                Logger.d(TAG, "onRequestUrl:" + response.getData().getPath());
                shortVideoView.play(response.getData().getPath());
            }
        }
    }

    // =========================================================================
    //  Video Callbacks
    // =========================================================================

    @Override
    public void onPlaying() {
        // dimUnselectedItems acts only when focusRowIndex is 0. In short view both covers are
        // hidden at once; in play mode the title and cover fade out over 300 ms.
        dimUnselectedItems(focusRowIndex);
        if (isInShortViewModel) {
            shortCoverImage.setVisibility(View.GONE);
            if (coverImage.getVisibility() == View.VISIBLE) {
                coverImage.setVisibility(View.GONE);
            }
        } else if (isInPlayModel) {
            // The title fades only if it is not already transparent; the cover always fades.
            if (titleView.getAlpha() != 0) {
                AnimationUtil.fadeWithDuration(titleView, 1, 0, 300);
            }
            AnimationUtil.fadeWithDurationListener(coverImage, 1, 0, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // When the fade ends the cover is hidden only if play mode is still on. Alpha
                    // goes back to 1 either way, so the next fade-in starts from a fully opaque
                    // view.
                    if (isInPlayModel) {
                        coverImage.setVisibility(View.GONE);
                        coverImage.setAlpha(1f);
                    } else {
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setAlpha(1f);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    // A cancelled fade leaves the cover visible at full alpha.
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setAlpha(1f);
                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    @Override
    public void onCompleted() {
        // On the first row the title and cover fade back in, and 1.7 s after the fade ends the
        // first row moves to its next item. On other rows only the short cover is shown again.
        if (focusRowIndex == 0) {
            AnimationUtil.fadeWithDuration(titleView, 0, 1, 300);
            AnimationUtil.fadeWithDurationListener(coverImage, 0, 1, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The cover is made visible at the start only outside short view, so it can
                    // fade up from alpha 0.
                    if (!isInShortViewModel) {
                        coverImage.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (recommendGrid != null) {
                        // The gap between the end of a video and the next item is the 300 ms fade
                        // plus 1700 ms, 2 s in all.
                        recommendGrid.postDelayed(() -> selectNextItem(), 1700);
                    }
                }

                private void selectNextItem() {
                    // Runs later from the grid's queue, so it checks again that the fragment is
                    // attached and the grid still exists.
                    if (isDetached() || recommendGrid == null) {
                        return;
                    }
                    View rowView = recommendGrid.getChildAt(0);
                    if (rowView != null && rowView.getParent() != null && recommendGrid.getChildViewHolder(rowView) != null) {
                        RecommendRowViewHolder holder = (RecommendRowViewHolder) recommendGrid.getChildViewHolder(rowView);
                        holder.selectNextPosition();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
        } else {
            shortCoverImage.setVisibility(View.VISIBLE);
        }
    }

    // =========================================================================
    //  RecommendTodayAdapter.TodayItemListener
    // =========================================================================

    @Override
    public void onItemClick(View v, RecommendTodayInfo data, int position, int todayContainer) {
        // 即将上映：预约提醒
        if (data != null && data.getIs_foreshow() == 1) {
            //只有登录后才能预约
            if (UserHelper.isLogin()) {
                // Foreshow items (is_foreshow 1) are reserved instead of opened: logged-in users
                // get a toast with the release time and a reservation request, others go to login.
                // Either way the method returns before navigation and analytics.
                try {
                    Toast.makeText(getContext().getApplicationContext(), "该片将在" + TimeUtil.formatMonthDayTime(data.getForeshow_time()) + "上线，已为您预约", Toast.LENGTH_LONG).show();
                    presenter.reserveCommit(data.getTv_id() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RapidRouter.with(getContext()).uri("login://userlogin").go();
            }
            return;
        }
        // Recorded for every non-foreshow click, before the data null check.
        clickedView = v;
        if (data != null) {
            // Local tiles, the two children-mode tiles from insertLocalEntries, open a container
            // page by type and pos, and pos 0 requires login. Every other item opens the detail
            // page with source=column_id.
            if (data.isLocal()) {
                if (data.getPos() == 0) {
                    //儿童模式下只有登录后才能看我的收藏
                    if (UserHelper.isLogin()) {
                        RapidRouter.with(getContext())
                                .uri("container://divide?type=" + data.getType() + "&position=" + data.getPos()).go();
                    } else {
                        RapidRouter.with(getContext()).uri("login://userlogin").go();
                    }
                } else {
                    RapidRouter.with(getContext())
                            .uri("container://divide?type=" + data.getType() + "&position=" + data.getPos()).go();
                }
            } else {
                RapidRouter.with(getContext()).uri("movie://detail?id=" + data.getTv_id() + "&source=column_id").go();
            }
        }
        // 友盟统计
        if (todayContainer == 0) {
            // Event names depend on the container: container 0 logs the 1-based position, so
            // position 2 logs …daily_recommend_3, and any other container logs one shared name.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                    "click_recommend_page_daily_recommend_" + (position + 1));
        } else {
            // The ClickRecord that follows reads data fields directly and sends videoPosition, the
            // last focused item, rather than the clicked position.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                    "click_recommend_page_column_list");
        }
        // 埋点数据处理
        new ClickRecord()
                .addParam("model", "recommend_page")
                .addParam("function", "entry_details")
                .addParam("position", videoPosition + "")
                .addParam("column_id", data.column_id)
                .addParam("column_name", data.column_name)
                .addParam("sec_nav_id", MainActivity.secondNavId)
                .addParam("sec_nav_name", MainActivity.secondNavTitle)
                .addParam("id", data.getTv_id() + "")
                .addParam("title", data.getTitle_font())
                .send();
    }

    /**
     * Despite its name, this handler records a click and opens the detail page with
     * source=sec_nav. A foreshow item only shows a toast with its release time through
     * MainActivity, which requires the host activity to be MainActivity.
     */
    @Override
    public void onItemSelected(View v, RecommendTodayInfo data, int position, RecommendTodayInfo previousItem) {
        //即将上映
        if (data != null && data.getIs_foreshow() == 1) {
            ((MainActivity) getActivity()).showToast("影片将于" + TimeUtil.formatMonthDayTime(data.getForeshow_time()) + "上线，敬请期待");
            return;
        }
        // clickedView is recorded before the ClickRecord, whose position is videoPosition rather
        // than the position argument.
        clickedView = v;
        new ClickRecord()
                .addParam("model", "recommend_page")
                .addParam("function", "entry_details")
                .addParam("position", videoPosition + "")
                .addParam("column_id", data.column_id)
                .addParam("column_name", data.column_name)
                .addParam("sec_nav_id", MainActivity.secondNavId)
                .addParam("sec_nav_name", MainActivity.secondNavTitle)
                .addParam("id", data.getTv_id() + "")
                .addParam("title", data.getTitle_font())
                .send();
        // 1500ms 后用 previousItem 恢复背景
        currentInfo = previousItem;
        // The detail page is opened after this is posted. The delayed redraw goes through
        // updateBackground, which ignores a null previousItem or tv_id 0 and does nothing once
        // detached.
        recommendGrid.postDelayed(() -> reapplyCurrentInfo(), 1500);
        RapidRouter.with(getContext()).uri("movie://detail?id=" + data.getTv_id() + "&source=sec_nav")
                .go();
    }

    private void reapplyCurrentInfo() {
        updateBackground(currentInfo);
    }

    // =========================================================================
    //  Visibility
    // =========================================================================

    @Override
    public void onResume() {
        isPageVisible = true;
        super.onResume();
    }

    @Override
    public void onFirstUserInvisible() {
        isPageVisible = true;
        super.onFirstUserInvisible();
    }

    // =========================================================================
    //  RowIndexListener
    // =========================================================================

    @Override
    public void onItemFocused(RecommendTodayInfo data, int position, int childIndex, int containerIndex) {
        // Focus changes that FastClickUtil filters are dropped entirely, so neither the position
        // nor currentInfo is updated for them.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Position, row and currentInfo are recorded before the visibility check, so
        // resumePlayback can restart from a focus that happened while the page was hidden.
        videoRowIndex = containerIndex;
        videoPosition = position;
        Logger.d(TAG, "onRecommendItemFocus currentIndex:" + videoRowIndex + " position:" + position + ", info: " + data.toString());
        currentInfo = data;
        if (!isPageVisible) {
            return;
        }
        // Any playing video is paused, and the short player is hidden, before the new focus state
        // is applied.
        if (isInPlayModel) {
            videoView.pause();
            videoView.pause();
        }
        if (isInShortViewModel) {
            shortVideoView.setVisibility(View.GONE);
            shortVideoView.pause();
        }
        // applyFocusState returns early if currentInfo, just set from data, is null or has tv_id
        // 0.
        applyFocusState(data, position, containerIndex);
        // In short view the big cover is hidden again after applyFocusState, so only the short
        // layout shows.
        if (isInShortViewModel) {
            coverImage.setVisibility(View.GONE);
        }
        // Analytics mirror onItemClick: container 0 logs the 1-based position, and any other
        // container logs one shared name.
        if (containerIndex == 0) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                    "select_recommend_page_daily_recommend_" + (position + 1));
        } else {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),
                    "select_recommend_page_column_list");
        }
    }

    @Override
    public void onAdvertClick(RecommendRowInfo.NavRecommendAdvertBean data, int currentIndex) {
        // Cancels both timers and pauses both players first, so no earlier focus can start
        // playback over the advert.
        if (focusDisposable != null) {
            focusDisposable.dispose();
        }
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
        if (videoView != null) {
            videoView.pause();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
        }
        // 有广告背景图时展示广告图
        if (!FormatUtil.isEmpty(data.getAdvert_banner_bg())) {
            // With a banner background the advert shows as a static image on the big cover.
            // isInShortViewModel is set to true, so later updateBackground calls draw into the
            // short layout instead of over the banner.
            isInShortViewModel = true;
            shortLayout.setVisibility(View.GONE);
            detailTitleView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            // Low-memory devices request 80% of the view size, so a 1920x1080 cover loads at
            // 1536x864; the cache is disabled for the request.
            Monet.getLoader()
                    .load(new ImageRequestBuilder(getContext())
                            .setUrl(data.getAdvert_banner_bg())
                            .setDisableCache()
                            .setSize(
                                    (int) (coverImage.getGonWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)),
                                    (int) (coverImage.getGonHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                            .setTarget(coverImage));
        } else {
            // 否则展示关联影片
            isInShortViewModel = false;
            // Without a banner, the advert's linked title is shown in the short layout with its
            // own cover and played after 2 s.
            coverImage.setVisibility(View.GONE);
            shortLayout.setVisibility(View.VISIBLE);
            detailTitleView.setVisibility(View.VISIBLE);
            RecommendTodayInfo info = data.getLink_data_info();
            // An advert without linked info stops here, after the layouts have already been
            // switched.
            if (info == null) {
                return;
            }
            // videoRowIndex is set to this advert's row, so the timer can tell whether focus moved
            // to another row in the meantime.
            videoRowIndex = currentIndex;
            detailTitleView.bindInfo(info);
            shortCoverImage.setVisibility(View.VISIBLE);
            shortVideoView.pause();
            Monet.getLoader()
                    .load(new ImageRequestBuilder(getContext())
                            .setUrl(info.getBg_img())
                            .setDisableCache()
                            .setSize((int) (shortCoverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (shortCoverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                            .setTarget(shortCoverImage));
            // On subscription the timer replaces focusDisposable, so a later focus or scroll start
            // cancels it. On completion it requests the URL only if videoRowIndex still equals
            // currentIndex.
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void doNext(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (focusDisposable != null) {
                                focusDisposable.dispose();
                            }
                            focusDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            Logger.d(RecommendFragment.TAG, "onCompleteCompat videoPosition " + videoRowIndex + ", name :" + info.getTitle_font() +",rowIndex:"+ currentIndex);
                            if (videoRowIndex == currentIndex) {
                                videoUrlPresenter.requestShortUrl(info.getTv_point_id());
                            }
                        }
                    });

        }
    }

    @Override
    public void onScrollEnd() {
        // A finished scroll switches to short-view handling, so the next URL plays in
        // shortVideoView and updateBackground draws into the short layout.
        isInShortViewModel = true;
    }

    @Override
    public void onSlideTypeChanged(SlideType slideType) {
        this.slideType = slideType;
    }

    @Override
    public void onScrollStart() {
        // Scrolling cancels the pending focus timer and pauses both players; the slide-seat timer
        // in delayDisposable keeps running.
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

    // =========================================================================
    //  Focus State Application
    // =========================================================================

    /**
     * Apply current focus state (background, video, row animation).
     */
    private void applyFocusState(RecommendTodayInfo data, int position, int currentIndex) {
        // The guard checks the field currentInfo, not the data argument; onItemFocused sets both
        // to the same item, while exitPlayMode passes currentInfo itself.
        if (currentInfo == null || currentInfo.getTv_id() == 0) {
            return;
        }
        // The first branch covers the first focus after load, focus after rows were reset, and the
        // return from play or short view. Otherwise focus moved among rows already in use: the
        // background changes at once and the video follows 2 s later.
        if (isInitialState || isRowsPending || isReturningFromPlay) {
            // On the very first pass the background is not redrawn, because showRows has already
            // drawn the first row's first item.
            if (!needsFirstLoad) {
                updateBackground(data);
            }
            needsFirstLoad = false;
            // On row 0 the row alpha is reset and the 5-second transition starts. The title fades
            // in and the tab-change animation runs unless in short view, or at position 0 on entry
            // into the first row. Other rows go straight to loadVideo.
            if (focusRowIndex == 0) {
                resetRowAlpha(currentIndex);
                scheduleRowTransition(position, currentIndex, true);
                if (!isInShortViewModel && (position != 0 || !isFirstRowState)) {
                    AnimationUtil.fadeWithDuration(titleView, 0, 1, 300);
                    // recommendTabChange gets null instead of the grid while sInPlayMode is set.
                    AnimationUtil.recommendTabChange(slideType, coverImage, titleView, sInPlayMode ? null : recommendGrid);
                }
            } else {
                loadVideo(position, currentIndex);
            }
        } else {
            updateBackground(data);
            AnimationUtil.recommendTabChange(slideType, coverImage, titleView, sInPlayMode ? null : recommendGrid);
            // The row alpha is reset only on row 0, and resetRowAlpha itself acts only in play
            // mode.
            if (focusRowIndex == 0) {
                resetRowAlpha(currentIndex);
            }
            scheduleVideoStart(position, currentIndex);
        }
    }

    /**
     * 重置指定行的 alpha 值.
     */
    private void resetRowAlpha(int rowIndex) {
        // Only play mode needs this, since that is when dimUnselectedItems may have faded items to
        // 0.3.
        if (!isInPlayModel) {
            return;
        }
        // Falls back to the first attached child when the index has none; getChildAt counts
        // attached views, not adapter positions.
        View childView = recommendGrid.getChildAt(rowIndex);
        if (childView == null) {
            childView = recommendGrid.getChildAt(0);
        }
        if (childView == null) {
            return;
        }
        RecommendRowViewHolder holder = null;
        if (childView.getParent() != null && recommendGrid.getChildViewHolder(childView) != null) {
            holder = (RecommendRowViewHolder) recommendGrid.getChildViewHolder(childView);
        }
        // Restores at most the first 10 item views of the row's inner list, stopping at the first
        // missing child.
        for (int i = 0; i < 10; i++) {
            if (holder.getRecyclerView().getChildAt(i) != null) {
                holder.getRecyclerView().getChildAt(i).setAlpha(1f);
            } else {
                break;
            }
        }
    }

    /**
     * 显示一行中所有条目.
     */
    private void showRowItems(int rowIndex) {
        View childView = recommendGrid.getChildAt(rowIndex);
        if (childView == null) {
            childView = recommendGrid.getChildAt(0);
        }
        if (childView == null) {
            return;
        }
        RecommendRowViewHolder holder = null;
        if (childView.getParent() != null && recommendGrid.getChildViewHolder(childView) != null) {
            holder = (RecommendRowViewHolder) recommendGrid.getChildViewHolder(childView);
        }
        // The loop is bounded by the adapter's data size and stops at the first missing child; the
        // row then slides in to translationX 0.
        int count = adapter.getDataSize();
        for (int i = 0; i < count; i++) {
            if (holder.getRecyclerView().getChildAt(i) != null) {
                holder.getRecyclerView().getChildAt(i).setAlpha(1f);
            } else {
                break;
            }
        }
        slideViewX(holder.getItemView(), true, ROW_TRANSLATE_OFFSET);
    }

    /**
     * 行聚焦变化时的行为.
     */
    public void onRowFocusChanged(View icon, int position, boolean hasFocus) {
        // Acts only for position 0. handleRowIndexEvent passes the new row index, so of its four
        // calls only the 1→0 transition reaches resetRowAlpha.
        if (position != 0) {
            return;
        }
        resetRowAlpha(position);
    }

    /**
     * 调度延迟的行转场动画.
     */
    private void scheduleRowTransition(final int position, final int rowIndex, final boolean sync) {
        // sync=true starts a 5-second timer that takes over focusDisposable. sync=false acts at
        // once on the first attached row and starts no timer.
        if (sync) {
            Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void doNext(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (focusDisposable != null) {
                                focusDisposable.dispose();
                            }
                            focusDisposable = d;
                            // At subscription the title animates at once: down to scaleY(40) at
                            // position 0 on first-row entry, otherwise to scaleX(30) with full
                            // alpha while the cover fades in. Play mode waits for the timer.
                            if (position == 0 && isFirstRowState) {
                                new PropertyAnimator.Builder()
                                        .setTarget(titleView)
                                        .setPropertyValues(new PropertyValue(View.TRANSLATION_Y, 0, AutoLayoutHelper.getInstance().scaleY(40)))
                                        .setDuration(300)
                                        .build().createAnimator().start();
                            } else {
                                new PropertyAnimator.Builder()
                                        .setTarget(titleView)
                                        .setPropertyValues(
                                                new PropertyValue(View.TRANSLATION_Y, titleView.getTranslationY(), AutoLayoutHelper.getInstance().scaleX(30)),
                                                new PropertyValue(View.ALPHA, titleView.getAlpha(), 1f))
                                        .setDuration(300)
                                        .build().createAnimator().start();
                                AnimationUtil.fadeWithDuration(coverImage, 0, 1, 300);
                            }
                        }

                        @Override
                        public void doComplete() {
                            // Runs 5 s later. rowIndex is used as a grid child index, and a child
                            // without a parent or view holder leaves everything unchanged.
                            View childView = recommendGrid.getChildAt(rowIndex);
                            if (childView.getParent() == null || recommendGrid.getChildViewHolder(childView) == null) {
                                return;
                            }
                            // Entering play mode here shows the title and tabs, hides both bottom
                            // masks and slides the grid to the default 156 offset
                            // (slideGridY(true, 0)). It also zooms the cover and sets both play
                            // flags; the video is scheduled 2 s later.
                            if (!isInPlayModel) {
                                ((MainActivity) getContext()).setTitleAndTabVisible(true, true);
                                maskBottomView.setVisibility(View.GONE);
                                blackMaskBottomView.setVisibility(View.GONE);
                                slideGridY(true, 0);
                                AnimationUtil.recommendZoomOut(coverImage);
                                sInPlayMode = true;
                                isInPlayModel = true;
                            }
                            slideViewY(true, titleView);
                            scheduleVideoStart(position, rowIndex);
                        }
                    });
        } else {
            // Immediate path used when focus leaves row 0 in play mode: the first row snaps from
            // 0.8 to full scale in 10 ms, its offset is reset, and it slides to translationX 0.
            adapter.getDataSize();
            View childView = recommendGrid.getChildAt(0);
            if (childView.getParent() == null || recommendGrid.getChildViewHolder(childView) == null) {
                return;
            }
            View rowItem = ((RecommendRowViewHolder) recommendGrid.getChildViewHolder(childView)).itemView;
            ObjectAnimator.ofFloat(rowItem, "scaleX", 0.8f, 1.0f).setDuration(10).start();
            ObjectAnimator.ofFloat(rowItem, "scaleY", 0.8f, 1.0f).setDuration(10).start();
            ((RecommendRowViewHolder) recommendGrid.getChildViewHolder(childView)).resetOffset();
            slideViewX(rowItem, true, ROW_TRANSLATE_OFFSET);
        }
    }

    /**
     * 水平滑动视图.
     */
    private void slideViewX(View view, boolean in, int distance) {
        // Animates translationX from 0 to 0 when sliding in, or to -scaleX(distance) when sliding
        // out. clearAnimation first stops any view animation still running on the target.
        view.clearAnimation();
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setPropertyValues(
                        new PropertyValue(View.TRANSLATION_X, 0, AutoLayoutHelper.getInstance().scaleX(in ? 0 : -distance)))
                .setDuration(300)
                .build().createAnimator().start();
    }

    /**
     * 调度后启动视频.
     */
    private void scheduleVideoStart(final int position, final int rowIndex) {
        // A 2-second timer that takes over focusDisposable; on completion it clears the first-row
        // and returning flags and hands off to startVideoAtPosition.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void doNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long aLong) {
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (focusDisposable != null) {
                            focusDisposable.dispose();
                        }
                        focusDisposable = d;
                    }

                    @Override
                    public void doComplete() {
                        isFirstRowState = false;
                        isReturningFromPlay = false;
                        startVideoAtPosition(position, rowIndex);
                    }
                });
        // Flags are cleared when the timer is scheduled, not when it fires, so the next focus
        // takes applyFocusState's immediate branch even if this timer is cancelled.
        isInitialState = false;
        isRowsPending = false;
    }

    /**
     * 启动视频播放.
     */
    private void startVideoAtPosition(final int position, final int rowIndex) {
        // Cancels the slide-seat timer left from a previous video.
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
        // Full-background mode requests the URL at once if focus has not moved. Short view goes
        // through a zero-delay timer held in focusDisposable, so a focus change before it fires
        // can cancel it.
        if (!isInShortViewModel) {
            if (videoPosition == position && videoRowIndex == rowIndex) {
                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                // Play mode is set here on the full-background path and cleared on the short-view
                // path.
                isInPlayModel = true;
            }
        } else {
            shortLayout.setVisibility(View.VISIBLE);
            Observable.timer(0, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void doNext(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (focusDisposable != null) {
                                focusDisposable.dispose();
                            }
                            focusDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            Logger.d(RecommendFragment.TAG, "videoPosition " + videoPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + videoRowIndex + ",rowIndex:" + rowIndex + ",info:" + currentInfo.toString());
                            if (videoPosition == position && videoRowIndex == rowIndex) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                                isInPlayModel = false;
                            }
                        }
                    });
        }
        // hasFocusedRow is cleared, so the next loadVideo waits 2 s unless isInitialState is set
        // again.
        isInitialState = false;
        hasFocusedRow = false;
    }

    /**
     * 加载视频.
     */
    private void loadVideo(final int position, final int rowIndex) {
        // Disposes the previous slide-seat timer before starting a new video.
        if (delayDisposable != null) {
            delayDisposable.dispose();
            delayDisposable = null;
        }
        if (!isInShortViewModel) {
            // The delay is 2 s when neither hasFocusedRow nor isInitialState is set, otherwise 1
            // s. Right after onLazyInit focuses the grid it is 1 s.
            Observable.timer((!hasFocusedRow && !isInitialState) ? 2 : 1, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void doNext(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (focusDisposable != null) {
                                focusDisposable.dispose();
                            }
                            focusDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            Logger.d(RecommendFragment.TAG, "loadVideo onCompleteCompat videoPosition " + videoPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + videoRowIndex + ",rowIndex:" + rowIndex);

                            // A stale timer, where focus moved to another item or row, does
                            // nothing.
                            if (videoPosition == position && videoRowIndex == rowIndex) {
                                Logger.d(RecommendFragment.TAG, "loadVideo onCompleteCompat focusRowIndex " + focusRowIndex + ", name :" + currentInfo.getTitle_font() +",isInPlayModel:"+isInPlayModel+",isInShortViewModel:"+isInShortViewModel);

                                // On row 0, play mode is entered if needed (bottom mask shown,
                                // default play animation), the tabs are shown, the slide-seat
                                // timer starts, and the URL is requested. Off row 0, only short
                                // view requests a URL.
                                if (focusRowIndex == 0) {
                                    if (!isInPlayModel) {
                                        isInPlayModel = true;
                                        maskBottomView.setVisibility(View.VISIBLE);
                                        blackMaskBottomView.setVisibility(View.GONE);
                                        AnimationUtil.recommendPlayVideoDefault(true, coverImage, titleView, recommendGrid);
                                        sInPlayMode = true;
                                    }
                                    if (getContext() != null) {
                                        ((MainActivity) getContext()).setTitleAndTabVisible(true, false);
                                    }

                                    // Stored in delayDisposable, not focusDisposable, so disposing
                                    // the focus timer leaves it running. startVideoAtPosition,
                                    // loadVideo, onAdvertClick and onDestroy cancel it.
                                    Observable.timer(5, TimeUnit.SECONDS)
                                            .compose(RxCompatTransformers.mainThreadTransformer())
                                            .subscribe(new NextSubscriber() {
                                                @Override
                                                public void doNext(Object o) {
                                                    onTick((Long) o);
                                                }

                                                public void onTick(Long aLong) {
                                                }

                                                @Override
                                                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                                                    // Any earlier value was already disposed and nulled
                                                    // at loadVideo's entry.
                                                    delayDisposable = d;
                                                }

                                                @Override
                                                public void doComplete() {
                                                    super.doComplete();
                                                    showSlideSeat();
                                                }

                                            });
                                    // isInPlayModel is true at this point after the block above,
                                    // so on row 0 the URL is requested on every pass.
                                    if (isInPlayModel) {
                                        videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                                    }
                                } else if (isInShortViewModel) {
                                    videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                                }
                            }
                        }
                    });
        } else {
            // Short view shows its layout at once, then requests the URL after the same 1- or
            // 2-second delay if focus has not moved.
            shortLayout.setVisibility(View.VISIBLE);
            Observable.timer((!hasFocusedRow && !isInitialState) ? 2 : 1, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber() {
                        @Override
                        public void doNext(Object o) {
                            onTick((Long) o);
                        }

                        public void onTick(Long aLong) {
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (focusDisposable != null) {
                                focusDisposable.dispose();
                            }
                            focusDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            Logger.d(RecommendFragment.TAG, "videoPosition " + videoPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + videoRowIndex + ",rowIndex:" + rowIndex + ",info:" + currentInfo.toString());
                            if (videoPosition == position && videoRowIndex == rowIndex) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                            }
                        }
                    });
        }
        // Cleared when the timer is scheduled, as in startVideoAtPosition.
        isInitialState = false;
        hasFocusedRow = false;
    }

    // =========================================================================
    //  UI Helpers
    // =========================================================================

    /**
     * 置灰非当前选中的条目.
     */
    private void dimUnselectedItems(int rowIndex) {
        // Only the first row is dimmed.
        if (rowIndex != 0) {
            return;
        }
        View childView = recommendGrid.getChildAt(rowIndex);
        RecommendRowViewHolder holder = null;
        if (childView.getParent() != null && recommendGrid.getChildViewHolder(childView) != null) {
            holder = (RecommendRowViewHolder) recommendGrid.getChildViewHolder(childView);
        }
        // The selected position is capped at 1, so a selection at 4 leaves child 1 bright. Child
        // indices count attached item views, not adapter positions.
        int selectedPos = holder.recyclerView.getSelectedPosition();
        if (selectedPos > 1) {
            selectedPos = 1;
        }
        Logger.d("apaAnimation", "--" + selectedPos);
        // Every child except the capped index gets alpha 0.3, up to 10 children, stopping at the
        // first missing one.
        for (int i = 0; i < 10; i++) {
            if (holder.getRecyclerView().getChildAt(i) != null) {
                Logger.d("apaAnimation begin", "--" + i + "--" + holder.recyclerView.getSelectedPosition());
                if (selectedPos != i) {
                    holder.getRecyclerView().getChildAt(i).setAlpha(0.3f);
                }
            } else {
                break;
            }
        }
    }

    /**
     * 垂直滑动视图.
     */
    public void slideViewY(boolean in, View view) {
        // The target is scaleHeight(view.getY() + 40) when sliding in and scaleHeight(-1) when
        // sliding out; the start value is the view's y position, not its current translation.
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setPropertyValues(
                        new PropertyValue(View.TRANSLATION_Y, view.getY(),
                                ScreenAdapter.scaleHeight(in ? (int) view.getY() + 40 : -1)))
                .setDuration(300)
                .build().createAnimator().start();
    }

    /**
     * 垂直滑动 grid.
     */
    public void slideGridY(boolean showDetail, int yOffset) {
        // Animates translationY from 1 to a scaled offset. With showDetail, a yOffset below 1
        // becomes 156, so slideGridY(true, 0) targets 156 and slideGridY(true, 180) targets 180;
        // without showDetail the target is scaleHeight(-1).
        new PropertyAnimator.Builder()
                .setTarget(recommendGrid)
                .setPropertyValues(
                        new PropertyValue(View.TRANSLATION_Y, 1,
                                ScreenAdapter.scaleHeight(showDetail ? (yOffset < 1 ? 156 : yOffset) : -1)))
                .setDuration(300)
                .build().createAnimator().start();
    }

    /**
     * 更新背景图与标题.
     */
    private void updateBackground(RecommendTodayInfo info) {
        // Delayed callers such as reapplyCurrentInfo can reach this after detachment, so it
        // returns once detached or without a grid. Null items and items with tv_id 0 are ignored.
        if (isDetached() || recommendGrid == null) {
            return;
        }
        if (info == null || info.getTv_id() == 0) {
            return;
        }
        // Outside short view, the big cover and titleView show the item and detailTitleView is
        // hidden; in short view, the detail title and short cover are used. Images load with the
        // cache disabled, at the view's size or 80% of it on low-memory devices.
        if (!isInShortViewModel) {
            Logger.d(TAG, "recommendTitleView:" + info.getTitle_font());
            titleView.setVisibility(View.VISIBLE);
            titleView.bindInfo(info);
            coverImage.setVisibility(View.VISIBLE);
            if (detailTitleView.getVisibility() == View.VISIBLE) {
                detailTitleView.setVisibility(View.GONE);
            }
            Monet.getLoader()
                    .load(new ImageRequestBuilder(getContext())
                            .setUrl(info.getBg_img())
                            .setDisableCache()
                            .setSize((int) (coverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (coverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                            .setTarget(coverImage));
        } else {
            detailTitleView.setVisibility(View.VISIBLE);
            detailTitleView.bindInfo(info);
            shortCoverImage.setVisibility(View.VISIBLE);
            Monet.getLoader()
                    .load(new ImageRequestBuilder(getContext())
                            .setUrl(info.getBg_img())
                            .setDisableCache()
                            .setSize((int) (shortCoverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (shortCoverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)))
                            .setTarget(shortCoverImage));
        }
    }

    // =========================================================================
    //  Playback Control
    // =========================================================================
    public void resumePlayback() {
        // Restarts from the last recorded item and row through loadVideo, but only if an item has
        // been focused.
        isPageVisible = true;
        if (currentInfo != null) {
            loadVideo(videoPosition, videoRowIndex);
        }
    }

    /**
     * Same effect as stopPlayback: marks the page hidden so incoming URLs are not played, then
     * releases the players.
     */
    public void pausePlayback() {
        isPageVisible = false;
        releaseVideoViews();
    }

    public void stopPlayback() {
        isPageVisible = false;
        releaseVideoViews();
    }

    /**
     * 暂停视频并显示封面.
     */
    private void releaseVideoViews() {
        // Exceptions are logged, so a call before bindViews or after teardown does not throw.
        try {
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
            if (videoView != null) {
                videoView.pause();
            }
            if (shortVideoView != null) {
                shortVideoView.pause();
            }
            // The cover for the current mode is shown in place of the paused video.
            if (isInShortViewModel) {
                shortCoverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    // =========================================================================
    //  State Management
    // =========================================================================

    /**
     * Refresh row state.
     */
    private void refreshRows(final boolean enterPlayMode) {
        // enterPlayMode false forgets the focused item (-1, -1), so pending timers started for a
        // real position no longer match and do nothing.
        if (isDetached() || recommendGrid == null) {
            return;
        }
        if (!enterPlayMode) {
            videoRowIndex = -1;
            videoPosition = -1;
        }
        adapter.setSelected(enterPlayMode);
        // refresh is posted if the grid is in the middle of a layout pass; the posted runnable
        // repeats the detach check.
        if (!recommendGrid.isComputingLayout()) {
            adapter.refresh();
        } else {
            recommendGrid.post(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || recommendGrid == null) {
                        return;
                    }
                    adapter.refresh();
                }
            });
        }
        // The pivot sits at the cover's top-right corner for the focus-change animation, and the
        // cover is made visible before it runs.
        coverImage.setPivotX(coverImage.getMeasuredWidth());
        coverImage.setPivotY(0);
        coverImage.setVisibility(View.VISIBLE);
        AnimationUtil.recommendRowFocusChange(enterPlayMode, coverImage, titleView, (VerticalGridView) recommendGrid);
    }

    // =========================================================================
    //  Slide Seat and Transition State
    // =========================================================================

    /**
     * 显示滑动视图.
     */
    private void showSlideSeat() {
        // Acts only while the seat is hidden, so a repeat call does nothing. It shows the seat and
        // arrows and the next-row title, fades the grid to 0, and fades the seat in while moving
        // it down by scaleY(102).
        if (slideSeatView.getVisibility() != View.VISIBLE) {
            slideSeatView.setVisibility(View.VISIBLE);
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);

            showNextTitle(true);

            new PropertyAnimator.Builder()
                    .setTarget(recommendGrid)
                    .setPropertyValues(
                            new PropertyValue(View.ALPHA, 1, 0))
                    .setDuration(300)
                    .build().createAnimator().start();

            new PropertyAnimator.Builder()
                    .setTarget(slideSeatView)
                    .setPropertyValues(
                            new PropertyValue(View.ALPHA, 0, 1),
                            new PropertyValue(View.TRANSLATION_Y, 0,
                                    AutoLayoutHelper.getInstance().scaleY(102)))
                    .setDuration(300)
                    .build().createAnimator().start();
        }
    }

    /**
     * 退出播放模式.
     */
    private void exitPlayMode() {
        // Order matters: short view is cleared and isReturningFromPlay set before applyFocusState,
        // so it takes the delayed branch. isInPlayModel is cleared only afterwards, so
        // resetRowAlpha inside it still sees play mode.
        showNextTitle(false);
        maskBottomView.setVisibility(View.GONE);
        blackMaskBottomView.setVisibility(View.VISIBLE);
        ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
        isInShortViewModel = false;
        shortLayout.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        isReturningFromPlay = true;
        isFirstRowState = true;
        applyFocusState(currentInfo, videoPosition, videoRowIndex);
        isInPlayModel = false;
        videoView.setVisibility(View.GONE);
        videoView.pause();
        shortVideoView.setVisibility(View.GONE);
        shortVideoView.pause();
        AnimationUtil.recommendExitPlayVideo(coverImage, titleView, recommendGrid, slideSeatView, "normal");
        leftArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示/隐藏下一个标题预览.
     */
    private void showNextTitle(boolean show) {
        // The target is the title in the grid's second attached child; without it, or when the
        // seat is hidden or show is false, the preview is hidden.
        CTextView targetTitleView = findFirstTitleView();
        if (slideSeatView.getVisibility() == View.VISIBLE && show && targetTitleView != null) {
            nextTitleView.setVisibility(View.VISIBLE);
            nextTitleView.setAlpha(0.4f);
            // The text comes from adapter item 1, so at least two rows must be loaded.
            nextTitleView.setText(adapter.getItem(1).getModel().getTitle());

            final int[] location = new int[2];
            // The preview is placed at the title's window coordinates and faded to 0.4, then its
            // top margin grows by scaleY(5) over 300 ms: a title at window y 600 ends at 600 plus
            // scaleY(5).
            targetTitleView.getLocationInWindow(location);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
            params.leftMargin = location[0];
            params.topMargin = location[1];
            nextTitleView.setLayoutParams(params);

            ValueAnimator animator = ValueAnimator.ofInt(0, AutoLayoutHelper.getInstance().scaleY(5));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Each frame rebuilds the margin from the y captured before the animator
                    // started, so the preview moves through layout passes rather than translation.
                    int value = (int) valueAnimator.getAnimatedValue();
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
                    params.topMargin = location[1] + value;
                    nextTitleView.setLayoutParams(params);
                }
            });
            animator.start();
        } else {
            nextTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * 查找列表第二个子视图中的标题视图.
     */
    private CTextView findFirstTitleView() {
        // Reads the grid's second attached child (index 1) and returns its first child only when
        // that child is a CTextView inside a CRelativeLayout; otherwise it returns null.
        View firstChild = recommendGrid.getChildAt(1);
        if (firstChild != null && firstChild instanceof CRelativeLayout) {
            View titleView = ((CRelativeLayout) firstChild).getChildAt(0);
            if (titleView != null && titleView instanceof CTextView) {
                return (CTextView) titleView;
            }
        }
        return null;
    }

    // =========================================================================
    //  Getters / Setters
    // =========================================================================

    public String getNavPrimary() {
        return navPrimary;
    }

    public void setNavPrimary(String navPrimary) {
        this.navPrimary = navPrimary;
    }

    public String getNavSecondary() {
        return navSecondary;
    }

    public void setNavSecondary(String navSecondary) {
        this.navSecondary = navSecondary;
    }

    private boolean isAtTopRow() {
        return recommendGrid.getSelectedPosition() == 0;
    }

    @Override
    public boolean isPageTracked() {
        // In children mode this replaces the base result: off row 0 it jumps the grid back to row
        // 0 and returns true, and on row 0 it returns false. Other modes, and any logged
        // exception, fall through to the base class.
        try {
            if (SpUtil.isChildrenMode()) {
                if (!isAtTopRow()) {
                    recommendGrid.setSelectedPosition(0);
                    return true;
                }
                return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return super.isPageTracked();
    }

    // =========================================================================
    //  Unused Callbacks (stubs)
    // =========================================================================

    @Override
    public void onProgress(int progress) {}

    @Override
    public void showVideoInfo(int adsTime, int duration) {}

    @Override
    public void showPositiveUrl(VideoPositiveResponse response, String video) {}

    @Override
    public void onError(Throwable e) {}

    @Override
    public void onPrepared() {}

    @Override
    public void onReady() {}

    @Override
    public void onSeekStarted() {}

    @Override
    public void onPaused() {}

    // =========================================================================
    //  Event: RecommendRowIndexEvent
    // =========================================================================

    @Override
    public void onRowIndexChanged(RecommendRowIndexEvent event) {
        // Adapter listener calls and bus events both go through handleRowIndexEvent.
        handleRowIndexEvent(event);
    }

    /**
     * 处理行索引事件 - 核心状态机逻辑.
     */
    private void handleRowIndexEvent(RecommendRowIndexEvent event) {
        // Events are ignored while the fragment is not visible to the user.
        if (!isVisibleToUser()) {
            return;
        }
        Logger.d(TAG, "RecommendRowIndexEvent pre:" + focusRowIndex + ",currentIndex:" + event.getRowIndex());

        // ========== 状态转换 ==========

        // 返回滑出播放模式
        if (sInPlayMode && event.getRowIndex() == -2) {
            // Row -2 while in play mode leaves play mode. This is a separate if, so the same event
            // is also tested against the chain below, though no later branch matches -2.
            exitPlayMode();
            sInPlayMode = false;
            // When focus is on row 1, the grid is sent back to row 0; focusRowIndex itself is not
            // changed here.
            if (focusRowIndex == 1) {
                // 重置第一行
                recommendGrid.setSelectedPosition(0);
            }
        }

        // 从 -1 进入第 0 行
        if (focusRowIndex == -1 && event.getRowIndex() == 0 && !blockRowEvents) {
            // Entering row 0 from above redraws the rows as selected and adopts the event's item,
            // if any, as currentInfo. blockRowEvents, set by the full return, suppresses this
            // branch until onLazyInit clears it.
            refreshRows(true);
            focusRowIndex = event.getRowIndex();
            isFirstRowState = true;
            // During the initial state needsFirstLoad is set again, so applyFocusState skips one
            // background redraw.
            if (isInitialState) {
                needsFirstLoad = true;
            }
            if (event.getRecommendTodayInfo() != null) {
                currentInfo = event.getRecommendTodayInfo();
            }
        }

        // 从第 0 行返回到 -1
        else if (focusRowIndex == 0 && event.getRowIndex() == -1 && getContext() instanceof MainActivity) {
            // Leaving row 0 upward while playing first reverses the play animation and snaps the
            // row back through scheduleRowTransition's immediate path.
            if (isInPlayModel) {
                AnimationUtil.recommendPlayVideo(false, coverImage, titleView, recommendGrid, 10);
                scheduleRowTransition(-1, -1, false);
            }
            isFirstRowState = false;
            isReturningFromPlay = false;
            slideGridY(false, 0);
            onRowFocusChanged(null, event.getRowIndex(), false);
            // isRowsPending sends the next focus through applyFocusState's delayed branch again.
            isRowsPending = true;
            videoView.pause();
            blackMaskBottomView.setVisibility(View.VISIBLE);
            // refreshRows(false) also resets videoPosition and videoRowIndex to -1 and redraws the
            // rows unselected.
            refreshRows(false);
            focusRowIndex = -1;
            isInPlayModel = false;
            sInPlayMode = false;
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
            maskBottomView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (SpUtil.isChildrenMode()) {
                ((MainActivity) getContext()).resetTabFocus();
            } else {
                ((MainActivity) getContext()).resetTabFocus();
            }
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }
        }

        // 从播放模式切换到短视图：0 → 1
        else if (focusRowIndex == 0 && event.getRowIndex() == 1) {
            // 0→1 hides the slide seat and preview, switches to short view and moves the grid to
            // offset 180. Play mode is saved before it is cleared, because the saved value picks
            // which animation runs.
            slideSeatView.setVisibility(View.GONE);
            nextTitleView.setVisibility(View.GONE);
            isInShortViewModel = true;
            boolean wasInPlayModel = isInPlayModel;
            isInPlayModel = false;
            maskBottomView.setVisibility(View.GONE);
            slideGridY(true, 180);
            onRowFocusChanged(null, event.getRowIndex(), false);
            isFirstRowState = false;
            isReturningFromPlay = false;
            ((MainActivity) getContext()).setTitleAndTabVisible(true, false);
            titleView.setVisibility(View.GONE);
            if (wasInPlayModel) {
                AnimationUtil.recommendInPlayModelChangeInShortVideo(titleView, recommendGrid, detailTitleView);
            } else {
                AnimationUtil.recommendNotInPlayModelChange(true, titleView, recommendGrid, detailTitleView);
            }
            shortLayout.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            videoView.pause();
            focusRowIndex = event.getRowIndex();
        }

        // 从短视图返回第 0 行：1 → 0
        else if (focusRowIndex == 1 && event.getRowIndex() == 0) {
            // 1→0 returns to full-background mode. isReturningFromPlay routes the next focus
            // through the delayed branch, and videoView becomes visible but plays nothing until a
            // new URL arrives.
            isInPlayModel = false;
            maskBottomView.setVisibility(View.GONE);
            blackMaskBottomView.setVisibility(View.VISIBLE);
            isFirstRowState = false;
            isReturningFromPlay = true;
            ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            isInShortViewModel = false;
            slideGridY(false, 180);
            onRowFocusChanged(null, event.getRowIndex(), false);
            slideViewY(false, titleView);
            AnimationUtil.recommendNotInPlayModelChange(false, titleView, recommendGrid, detailTitleView);
            AnimationUtil.recommendZoomOut(coverImage);
            shortLayout.setVisibility(View.GONE);
            shortVideoView.pause();
            coverImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            focusRowIndex = event.getRowIndex();
        }

        // 完全返回：行 > 0 → -1，或从 -1 重置
        else if (focusRowIndex > 0 && event.getRowIndex() == -1 || (focusRowIndex == -1 && event.getRowIndex() == -1)) {
            // Full return to -1 from row 1 or deeper, or a repeated -1 while already at -1. While
            // blocked, a row-0 event does not re-enter row 0 until onLazyInit clears the flag.
            blockRowEvents = true;
            recommendGrid.setSelectedPosition(0);
            isInShortViewModel = false;
            isInPlayModel = false;
            maskBottomView.setVisibility(View.GONE);
            blackMaskBottomView.setVisibility(View.VISIBLE);
            isFirstRowState = false;
            isReturningFromPlay = false;
            slideGridY(false, 180);
            onRowFocusChanged(null, event.getRowIndex(), false);
            // currentInfo falls back to the first item of the first row; the background uses the
            // event's item when there is one, otherwise that item.
            if (rows != null && !rows.isEmpty() && rows.get(0) != null && rows.get(0).getModel().getRecommend_list().size() > 0) {
                currentInfo = rows.get(0).getModel().getRecommend_list().get(0);
            }
            updateBackground(event.getRecommendTodayInfo() == null ? currentInfo : event.getRecommendTodayInfo());
            shortLayout.setVisibility(View.GONE);
            shortVideoView.pause();
            coverImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.pause();
            blackMaskBottomView.setVisibility(View.VISIBLE);
            if (focusDisposable != null) {
                focusDisposable.dispose();
            }
            maskBottomView.setVisibility(View.GONE);
            if (SpUtil.isChildrenMode()) {
                ((MainActivity) getContext()).resetTabFocus();
            } else {
                ((MainActivity) getContext()).resetTabFocus();
            }
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }
            // Animations are staggered on the grid's queue: the title and grid change now, the
            // play-video reversal 15 ms later, and refreshRows(false) 30 ms later.
            AnimationUtil.recommendNotInPlayModelChangeWithDuration(false, titleView, recommendGrid, detailTitleView, 10);
            recommendGrid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isDetached() || recommendGrid == null) {
                        return;
                    }
                    AnimationUtil.recommendPlayVideo(false, coverImage, titleView, recommendGrid, 10);
                }
            }, 15);
            recommendGrid.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshRows(false);
                }
            }, 30);
            // Static and instance focus state are reset last: no play mode, no last row, and focus
            // above the grid.
            sInPlayMode = false;
            sLastRowIndex = -1;
            focusRowIndex = -1;
        }
    }
}
