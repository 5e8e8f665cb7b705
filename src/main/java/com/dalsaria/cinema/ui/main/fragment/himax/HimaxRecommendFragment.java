/*
 * Runs a TV recommendation page: a vertical grid of rows over a large background cover, with a
 * full-screen preview player for the first row and a smaller short-video window for the second.
 * The injected presenters load rows, history and video URLs, and the results come back through the
 * show/append callbacks. Focus callbacks from the row adapter, and row-index events from the bus
 * or the adapter, drive a small state machine held in focusRowIndex and the isInPlayMode and
 * isInShortViewMode flags. Delayed actions run on RxJava timers that share one disposable slot, so
 * a newer timer cancels the older one. Loading goes reloadRows, then showRows, then
 * loadOtherRecommend, then appendRows, then loadHistory when needReload is set, then showHistory.
 */
package com.dalsaria.cinema.ui.main.fragment.himax;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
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
import com.dalsaria.cinema.ui.video.VideoUrlContract;
import com.dalsaria.cinema.ui.video.VideoUrlPresenter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.widget.DBSlideSeatView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class HimaxRecommendFragment extends BaseFragment
        implements CVideoView.XVideoViewListener,
        RecommendTodayAdapter.TodayItemListener, RowIndexListener,
        RecommendContract.RecommendViewContract, VideoUrlContract.View {

    /**
     * Log tag for this class; the anonymous subscribers refer to it through the class name.
     */
    static final String TAG = "a";

    /**
     * Pixel offset that resetRowAlpha passes to slideInRow; the header flag it passes makes
     * slideInRow use 0 in its place.
     */
    private static final int ITEM_SLIDE_OFFSET = 160;

    public static final int VIEW_TYPE_COUNT = 2;

    public static volatile boolean sIsPlaying = false;
    /**
     * Reset to -1 on first visibility, before the delayed first-row focus, and on every return to
     * the navigation bar.
     */
    public static int sPendingRowIndex = -1;
    /**
     * Static copy of isInPlayMode, set when the first row's full-screen preview starts and cleared
     * on every exit path; handleRowIndexChanged reads it for the -2 event, and the tab-change
     * animation leaves the grid alone while it is set.
     */
    public static volatile boolean sInPlayMode = false;

    // Page visibility state
    public static boolean sPageVisible = false;

    /**
     * Static, so only the first onFirstUserVisible of any instance asks for rows with fromCache
     * false; every later call passes true.
     */
    private static boolean sFirstEnter = true;

    /**
     * Attached in onCreate; loads today's rows, further rows and history, and commits
     * reservations, answering through showRows, appendRows, showRowsPage and showHistory.
     */
    @Inject
    RecommendFragmentPresenter presenter;

    /**
     * Resolves short preview URLs; each requestShortUrl result arrives in showShortUrl.
     */
    @Inject
    VideoUrlPresenter videoUrlPresenter;

    /**
     * Full-screen preview player, used while isInShortViewMode is false; this fragment is its
     * listener for play and complete events.
     */
    CVideoView fullVideoView;

    /**
     * Background cover drawn behind the grid in full mode; it fades out once the full player
     * reports playing.
     */
    GonImageView coverImage;

    RecommendTitleView titleView;

    RecommendTitleWithDetailView detailTitleView;

    CTextView nextTitleView;

    /**
     * Container for the short-video window, shown when the second row has focus and hidden when
     * the page goes back to full mode.
     */
    CRelativeLayout shortContainer;

    /**
     * Second player, inside shortContainer; showShortUrl plays into it when isInShortViewMode is
     * set.
     */
    CVideoView shortVideoView;

    CImageView maskView;

    /**
     * Still image shown in the short window until shortVideoView reports playing, and shown again
     * when a preview completes outside the first row.
     */
    GonImageView shortCoverImage;

    /**
     * Bottom mask that every mode switch below hides; none of the shown paths make it visible.
     */
    View maskBottomView;

    /**
     * Darker bottom mask, shown while the grid sits in its resting position and hidden while the
     * first row plays or the second row has focus.
     */
    View blackMaskBottomView;

    DBSlideSeatView slideSeatView;

    VerticalGridView rowsListView;

    /**
     * Row adapter, created in bindViews and released in onDestroy; it reports item focus, clicks,
     * scrolls and row changes back to this fragment.
     */
    RecommendInfoAdapter adapter;
    /**
     * Row models backing the grid: reloadRows makes a new list, showRows fills it and passes it to
     * the adapter, and showHistory adds, replaces or removes the history row in it.
     */
    List<RecommendInfoRomVm> rowViewModels;

    String sourceId;
    String columnId;
    String subNavId;
    String recommendTitle;

    private RxEventSubscriber<RecommendRowIndexEvent> rowIndexSubscriber;

    private RxEventSubscriber<UserLoginStatusEvent> loginSubscriber;

    /**
     * Item whose preview is requested next; timer callbacks read it when they fire, not when they
     * were scheduled, so a later focus changes what they request.
     */
    RecommendTodayInfo currentInfo;
    /**
     * Row the mode logic treats as active: -1 for the navigation bar, 0 for the first row with
     * full-screen preview, 1 for the second row with short window; handleRowIndexChanged sets no
     * other value.
     */
    int focusRowIndex = -1;
    /**
     * Position of the last focused item; every timer compares it with the position it captured and
     * skips its URL request if focus has moved on.
     */
    int focusPosition = -1;
    /**
     * Row of the last focused item or video advert, checked by timers in the same way as
     * focusPosition.
     */
    int videoRowIndex = -1;
    /**
     * Together with isFirstLoad and isRowTransitioning, sends handleItemFocus down its
     * delayed-start branch; startDelayedPlay clears it, and leaving the first row for the
     * navigation bar sets it again.
     */
    boolean canAutoPlay = true;
    /**
     * isInPlayMode is true while the full-screen preview is active; isInShortViewMode selects the
     * short window over the full player in showShortUrl, bindBackground, scheduleVideoLoad and
     * playVideoNow.
     */
    boolean isInPlayMode, isInShortViewMode;
    /**
     * Direction handed to the tab-change animation, updated from the adapter through
     * onSlideTypeChanged.
     */
    SlideType slideType = SlideType.RIGHT_SLIDE;
    /**
     * True until the first preview is scheduled; while set, scheduleVideoLoad waits 1 s instead of
     * 2 s and resumePlayback restarts the delayed-focus chain.
     */
    boolean isFirstLoad = true;

    /**
     * When true, history is fetched again on each onUserVisible, after each row append and on each
     * login event.
     */
    boolean needReload;

    VideoShortResponse shortResponse;

    /**
     * Both are set while entering or going back to the first row so handleItemFocus takes its
     * delayed-start branch; with isRowReturning set, focus at position 0 skips the tab-change
     * animation. The startDelayedPlay timer clears both.
     */
    private boolean isRowTransitioning, isRowReturning;

    /**
     * Set by the hard return to the navigation bar; while set, the -1 to 0 entry in
     * handleRowIndexChanged is ignored until onLazyInit clears it.
     */
    boolean isRowLocked;

    /**
     * Set by onLazyInit when it focuses the first row; makes the next scheduleVideoLoad wait 1 s
     * instead of 2 s, and each load scheduling clears it.
     */
    boolean hasFocusedRow;

    /**
     * Single slot shared by every timer in this class: each subscription disposes the previous
     * holder in onSubscribe, so at most one delayed action is pending. Scroll start, advert
     * clicks, resets and returns to the navigation bar dispose it too.
     */
    io.reactivex.disposables.Disposable timerDisposable;

    /**
     * While true, the next handleItemFocus skips bindBackground once, because showRows has already
     * bound the first item of the first row.
     */
    private boolean pendingFirstFocus = true;

    /**
     * Item view from the latest click or selection that opened a detail page.
     */
    View focusedView;

    /**
     * Injection has to come before attachView because both presenters are injected fields; the bus
     * subscriptions made here last until onDestroy.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponent().inject(this);
        presenter.attachView(this);
        videoUrlPresenter.attachView(this);
        subscribeRxEvents();
    }

    /**
     * Both streams are observed on the main thread because their handlers change views and
     * animations.
     */
    private void subscribeRxEvents() {
        rowIndexSubscriber = RxBus.getInstance().register(RecommendRowIndexEvent.class);
        rowIndexSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(rowIndexSubscriber.new EventSubscriber<RecommendRowIndexEvent>() {
                    @Override
                    public void doNext(RecommendRowIndexEvent event) {
                        handleRowIndexChanged(event);
                    }
                });
        loginSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        loginSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(loginSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void doNext(UserLoginStatusEvent event) {
                        getLoginStatus(event);
                    }
                });
    }

    /**
     * bindViews needs the inflated layout, so it runs before the view is returned.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_himax, container, false);
        trackView(view);
        bindViews(view);
        return view;
    }

    /**
     * The first instance's first visibility loads rows with fromCache false and each later one
     * with true; for example, a second instance created afterwards calls reloadRows(true).
     */
    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        reloadRows(!sFirstEnter);
        sFirstEnter = false;
        sPendingRowIndex = -1;
        sPageVisible = true;
    }

    /**
     * Stops both players and puts the cover back in view while the page is hidden.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        sPageVisible = false;
        stopPlaybackUi();
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public String getSubNavId() {
        return subNavId;
    }

    public void setSubNavId(String subNavId) {
        this.subNavId = subNavId;
    }

    public void setRecommendTitle(String recommendTitle) {
        this.recommendTitle = recommendTitle;
    }

    public void setNeedReload(boolean needReload) {
        this.needReload = needReload;
    }

    /**
     * With needReload set, the history row is refreshed through showHistory on every return to the
     * page.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        sPageVisible = true;
        if (needReload) {
            presenter.loadHistory(sourceId);
        }
    }

    /**
     * The grid reference is set to null here; the posted runnables in resetFocusState,
     * focusFirstRow, selectNextItem and the delayed play animation check for null before touching
     * it.
     */
    @Override
    public void onDestroy() {
        if (rowIndexSubscriber != null) {
            RxBus.getInstance().unregister(RecommendRowIndexEvent.class, rowIndexSubscriber);
        }
        if (rowIndexSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginSubscriber);
        }
        super.onDestroy();
        adapter.release();
        adapter = null;
        rowsListView.removeAllViews();
        rowsListView = null;
    }

    /**
     * Both players are paused and released, so no stream keeps decoding while the fragment is
     * stopped.
     */
    @Override
    public void onStop() {
        if (fullVideoView != null) {
            fullVideoView.pause();
            fullVideoView.release();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
            shortVideoView.release();
        }
        super.onStop();
    }

    /**
     * Find and initialize view references
     */
    private void bindViews(View view) {
        fullVideoView = view.findViewById(R.id.fragment_recommend_vv);
        fullVideoView.setOnXVideoViewListener(this);
        coverImage = view.findViewById(R.id.fragment_recommend_cover_iv);
        maskBottomView = view.findViewById(R.id.fragment_recommend_mask_bottom_view);
        blackMaskBottomView = view.findViewById(R.id.fragment_recommend_black_mask_bottom_view);
        titleView = view.findViewById(R.id.fragment_recommend_title_view1);
        detailTitleView = view.findViewById(R.id.fragment_recommend_detail_title_view1);
        shortContainer = view.findViewById(R.id.fragment_recommend_short_rl);
        shortVideoView = view.findViewById(R.id.fragment_recommend_short_vv);
        shortVideoView.setOnXVideoViewListener(this);
        shortCoverImage = view.findViewById(R.id.fragment_recommend_short_cover_iv);
        maskView = view.findViewById(R.id.fragment_recommend_mask_view);
        slideSeatView = view.findViewById(R.id.fragment_recommend_ssv);
        rowsListView = view.findViewById(R.id.fragment_recommend_rv);
        nextTitleView = view.findViewById(R.id.fragment_recommend_next_title);
        // Must run after rowsListView is found, because it configures that grid.
        configureGridAlignment();

        adapter = new RecommendInfoAdapter();
        adapter.setTodayListener(this);
        adapter.setRowIndexListener(this);
        // The adapter is wrapped with stable ids before being set on the grid, so rows are
        // identified by id across data changes.
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
        wrapper.setHasStableIds(true);
        rowsListView.setAdapter(wrapper);
        // With no item animator, the inserts and replacements made by showHistory and appendRows
        // appear without the default change animations.
        rowsListView
                .setItemAnimator(null);

        // Passing true keeps focusPosition and videoRowIndex; it only posts the adapter refresh
        // and shows the cover.
        resetFocusState(true);

        // A non-empty title given through setRecommendTitle before the view is created is shown in
        // the special style.
        if (!TextUtils.isEmpty(recommendTitle)) {
            titleView.showSpecial(recommendTitle);
        }
    }

    /**
     * A new list replaces the old one before the request, and the grid stays hidden until showRows
     * makes it visible.
     */
    public void reloadRows(boolean fromCache) {
        rowViewModels = new ArrayList<>();
        presenter.loadRecommendToday(sourceId, fromCache);
        rowsListView.setVisibility(View.GONE);
    }

    /**
     * Focused rows are placed by fixed offsets: item offset 0 counted with padding, and a window
     * offset of 700 design units scaled to screen height by AutoLayoutHelper.
     */
    public void configureGridAlignment() {
        rowsListView.setItemAlignmentOffset(0);
        rowsListView.setItemAlignmentOffsetPercent(-1);
        rowsListView.setItemAlignmentOffsetWithPadding(true);
        rowsListView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleY(700));
        rowsListView.setWindowAlignmentOffsetPercent(-1);
        rowsListView.setWindowAlignment(0);
    }

    /**
     * Show playback history row
     */
    @Override
    public void showHistory(RecommendInfoRomVm recommendInfoRomVm) {
        // Any exception from the list edits or the activity calls is logged, not thrown.
        try {
            // A null model, or one with an empty list, means no history: the loop removes the
            // first row typed HISTORY and stops, leaving any later one in place.
            if (recommendInfoRomVm == null || CollectionUtil.isEmpty(recommendInfoRomVm.getModel().getRecommend_list())) {
                for (int i = 0; rowViewModels.size() > i; i++) {
                    RecommendInfoRomVm itemRowModel = rowViewModels.get(i);
                    if (itemRowModel.getRowType() == RowType.HISTORY) {
                        rowViewModels.remove(i);
                        adapter.notifyDataChanged();
                        break;
                    }
                }
            } else {
                boolean isReplace = false;
                for (int i = 0; rowViewModels.size() > i; i++) {
                    RecommendInfoRomVm itemRowModel = rowViewModels.get(i);
                    if (itemRowModel.getRowType() == RowType.HISTORY) {
                        isReplace = true;
                        break;
                    }
                }
                if (isReplace) {
                    // replaceAll swaps every occurrence of the element at index 1, the slot where
                    // history rows are inserted, not the index the loop found.
                    Collections.replaceAll(rowViewModels, rowViewModels.get(1), recommendInfoRomVm);
                    adapter.onItemMoved(1);
                } else if (rowViewModels.size() > 1) {
                    rowViewModels.add(1, recommendInfoRomVm);
                    adapter.notifyItemRangeInserted(1, 1);
                }
            }
            // When MainActivity reports a normal link selection and the page is visible, the first
            // row receives focus after the delay, and the flag is cleared so this happens once per
            // selection.
            if (getContext() != null && getContext() instanceof MainActivity) {
                if ((((MainActivity) getContext()).isNormalLinkSelected()) && isVisibleToUser()) {
                    sPendingRowIndex = -1;
                    prepareFocusDelay();
                    ((MainActivity) getContext()).setNormalLinkSelected(false);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Display all recommend rows
     */
    @Override
    public void showRows(List<RecommendInfoRomVm> recommendInfoRomVmList) {
        // The list must be non-empty because get(0) is read below; its first item becomes the
        // initial background, which is why pendingFirstFocus skips one bindBackground later.
        rowsListView.setVisibility(View.VISIBLE);
        rowViewModels.clear();
        rowViewModels.addAll(recommendInfoRomVmList);
        adapter.setList(rowViewModels);
        adapter.setNav(new Nav(sourceId,columnId,subNavId));
        adapter.notifyDataChanged();
        List<RecommendTodayInfo> todayInfoList = recommendInfoRomVmList.get(0).getModel().getRecommend_list();
        if (!CollectionUtil.isEmpty(todayInfoList)) {
            bindBackground(todayInfoList.get(0));
        }
        // Asking for the other rows only after the first page is shown keeps appended rows, and
        // the history fetch that follows them, behind index 0.
        presenter.loadOtherRecommend(sourceId);
    }

    /**
     * startIndex is the old size and itemCount the new total. With 3 rows and 2 appended, this
     * passes 3 and 2. History loads after the append, so row index 1 exists when needed.
     */
    @Override
    public void appendRows(List<RecommendInfoRomVm> recommendInfoRomVmList) {
        // A null or empty page inserts nothing but still lets history reload.
        if (recommendInfoRomVmList != null && recommendInfoRomVmList.size() > 0) {
            int startIndex = adapter.getListSize();
            adapter.addList(recommendInfoRomVmList);
            int itemCount = adapter.getListSize();
            adapter.notifyItemRangeInserted(startIndex, itemCount - startIndex);
        }
        if (needReload) {
            presenter.loadHistory(sourceId);
        }
    }

    /**
     * The page number is not read; every page is appended at the end.
     */
    @Override
    public void showRowsPage(List<RecommendInfoRomVm> recommendInfoRomVmList, int page) {
        appendRows(recommendInfoRomVmList);
    }

    /**
     * The navigation and the grid lose focusability so key presses cannot move focus during the
     * 5000 ms. Only focusFirstRow gives it back, and only when MainActivity.keyNavigating is set.
     */
    private void prepareFocusDelay() {
        if (getContext() != null && getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setTabFocusable(false);
        }
        rowsListView.setFocusable(false);
        // The adapter is marked selected now, while the grid is not focusable, ahead of the
        // delayed focus.
        if (adapter != null) {
            adapter.setSelected(true);
        }
        // The runnable is posted on the grid, and focusFirstRow rechecks detachment because the
        // fragment can go away within the 5 s.
        rowsListView.postDelayed(() -> focusFirstRow(), 5000);
    }

    /**
     * getChildAt(0) is the first attached row view, which is row 0 only while the grid is scrolled
     * to the top.
     */
    private void focusFirstRow() {
        if (isDetached() || rowsListView == null) {
            return;
        }
        View view = rowsListView.getChildAt(0);
        if (view != null && view.getParent() != null && rowsListView.getChildViewHolder(view) != null && isVisibleToUser()) {
            if (MainActivity.keyNavigating) {
                rowsListView.setFocusable(true);
                rowsListView.requestFocus();
                ((RecommendRowViewHolder) rowsListView.getChildViewHolder(view)).selectPositionLater(0);
                if (getContext() != null && getContext() instanceof MainActivity) {
                    ((MainActivity) getContext()).setTabFocusable(true);
                }
            }
        }
    }

    /**
     * Clears the lock set by the hard return to the navigation bar, then focuses the first
     * attached row at item 0; unlike focusFirstRow it checks neither keyNavigating nor visibility.
     */
    @Override
    public void onLazyInit() {
        isRowLocked = false;
        if (rowsListView != null) {
            View view = rowsListView.getChildAt(0);
            if (view != null && view.getParent() != null && rowsListView.getChildViewHolder(view) != null) {
                // Marks the next video load for the shorter 1 s delay.
                hasFocusedRow = true;
                rowsListView.setFocusable(true);
                rowsListView.requestFocus();
                ((RecommendRowViewHolder) rowsListView.getChildViewHolder(view)).selectPositionLater(0);
            }
        }
    }

    /**
     * The response is kept whether or not the page is visible, but a player starts only while it
     * is visible; the chosen player is released first so it starts from the new path at half
     * volume.
     */
    @Override
    public void showShortUrl(VideoShortResponse videoShortResponse) {
        this.shortResponse = videoShortResponse;
        if (isVisibleToUser()) {
            if (!isInShortViewMode) {
                fullVideoView.setVisibility(View.VISIBLE);
                fullVideoView.pause();
                fullVideoView.release();
                Logger.d(TAG, "onRequestUrl:" + videoShortResponse.getData().getPath());
                fullVideoView.play(videoShortResponse.getData().getPath());
                fullVideoView.setVolume(0.5f);
            } else {
                shortVideoView.setVisibility(View.VISIBLE);
                shortVideoView.pause();
                shortVideoView.release();
                Logger.d(TAG, "onRequestUrl:" + videoShortResponse.getData().getPath());
                shortVideoView.play(videoShortResponse.getData().getPath());
                shortVideoView.setVolume(0.5f);
            }
        }
    }

    /**
     * Full-length URLs get no handling on this page.
     */
    @Override
    public void showPositiveUrl(VideoPositiveResponse videoPositiveResponse, String selectedDefinition) {

    }

    /**
     * The player state callbacks without a body need no handling here; only onPlaying and
     * onCompleted change the page.
     */
    @Override
    public void onPrepared() {

    }

    @Override
    public void onReady() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onProgress(int position) {

    }

    @Override
    public void showVideoInfo(int what, int extra) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onSeekStarted() {

    }

    /**
     * Playback in the first row dims the other items; dimNonSelectedItems returns at once for any
     * other row.
     */
    @Override
    public void onPlaying() {
        dimNonSelectedItems(focusRowIndex);
        if (isInShortViewMode) {
            // Short mode: the short cover fades out over 600 ms, and then both covers are hidden
            // so the video stays in view.
            AnimationUtil.fadeWithDurationListener(shortCoverImage, 1.0f, 0.0f, 600, new Animator.AnimatorListener() {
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
            // Play mode: the cover fades out over 300 ms; the end handler checks the mode again
            // because the user may have left play mode during the fade, and a cancelled fade puts
            // the cover back.
            AnimationUtil.fadeWithDurationListener(coverImage, 1.0f, 0.0f, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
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
            // Hides the title 7 s after playback starts; because it takes over timerDisposable, it
            // cancels any pending delayed play, and the next timer cancels it in turn.
            Observable.timer(7, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long aLong) {

                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            timerDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            // Fades only when the title is still visible, so a title already at
                            // alpha 0 is not animated again.
                            if (titleView.getAlpha() != 0) {
                                AnimationUtil.fadeWithDuration(titleView, 1, 0, 300);
                            }
                        }
                    });
        }
    }

    /**
     * A preview in the first row that ends brings back the title and cover, waits 1700 ms after
     * the fade and then moves that row's selection to the next item; in other rows only the short
     * cover is shown again.
     */
    @Override
    public void onCompleted() {
        if (focusRowIndex == 0) {
            AnimationUtil.fadeWithDuration(titleView, 0, 1, 300);
            AnimationUtil.fadeWithDurationListener(coverImage, 0f, 1.0f, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (!isInShortViewMode) {
                        coverImage.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (rowsListView != null) {
                        rowsListView.postDelayed(() -> selectNextItem(), 1700);
                    }
                }

                // Returns if the fragment is detached or the grid is gone, since it runs 1700 ms
                // after the fade ends.
                private void selectNextItem() {
                    if (isDetached() || rowsListView == null) {
                        return;
                    }
                    View view = rowsListView.getChildAt(0);
                    if (view != null && view.getParent() != null && rowsListView.getChildViewHolder(view) != null) {
                        RecommendRowViewHolder rowVh =
                                (RecommendRowViewHolder) rowsListView.getChildViewHolder(view);
                        rowVh.selectNextPosition();
                    }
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
    public void onItemClick(View view, RecommendTodayInfo recommendTodayInfo, int rowIndex, int position) {
        // Items with is_foreshow 1 are not yet released: a signed-in user gets a toast with the
        // formatted release time and a reservation sent with the tv id as a string, and anyone
        // else is routed to login.
        if (recommendTodayInfo != null && recommendTodayInfo.getIs_foreshow() == 1) {
            if (UserHelper.isLogin()) {
                try {
                    String timeString = TimeUtil.formatMonthDayTime(recommendTodayInfo.getForeshow_time());
                    ToastUtils.show("该片将在" + timeString + "上线，已为您预约");
                    presenter.reserveCommit(recommendTodayInfo.getTv_id() + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                com.wangjie.rapidrouter.core.RapidRouter.with(getContext())
                        .uri("login://userlogin")
                        .go();
            }
        } else {
            // Released items open the detail page through the router, marked with himax=true and
            // source=column_id.
            focusedView = view;
            if (recommendTodayInfo != null) {
                com.wangjie.rapidrouter.core.RapidRouter.with(getContext())
                        .uri("movie://detail?id=" + recommendTodayInfo.getTv_id() + "&himax=true&source=column_id")
                        .go();
            }
            // The analytics key depends on position: position 0 in row index 2 sends the event
            // ending in _3, and any other position sends the column-list event.
            if (position == 0) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_recommend_page_daily_recommend_" + (rowIndex + 1));
            } else {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_recommend_page_column_list");
            }
            new ClickRecord()
                    .addParam("model", "recommend_page")
                    .addParam("function", "entry_details")
                    .addParam("position", focusPosition + "")
                    .addParam("column_id", recommendTodayInfo.column_id)
                    .addParam("column_name", recommendTodayInfo.column_name)
                    .addParam("sec_nav_id", MainActivity.secondNavId)
                    .addParam("sec_nav_name", MainActivity.secondNavTitle)
                    .addParam("id", recommendTodayInfo.getTv_id() + "")
                    .addParam("title", recommendTodayInfo.getTitle_font())
                    .send();
        }
    }

    @Override
    public void onItemSelected(View view, RecommendTodayInfo recommendTodayInfo, int previousTvId, RecommendTodayInfo info) {
        // An unreleased item shows the release-time toast through MainActivity and opens nothing.
        if (recommendTodayInfo != null && recommendTodayInfo.getIs_foreshow() == 1) {
            String timeString = TimeUtil.formatMonthDayTime(recommendTodayInfo.getForeshow_time());
            ((MainActivity) getActivity()).showToast("影片将在" + timeString + "上线，敬请期待");
        } else {
            focusedView = view;
            new ClickRecord()
                    .addParam("model", "recommend_page")
                    .addParam("function", "entry_details")
                    .addParam("position", focusPosition + "")
                    .addParam("column_id", recommendTodayInfo.column_id)
                    .addParam("column_name", recommendTodayInfo.column_name)
                    .addParam("sec_nav_id", MainActivity.secondNavId)
                    .addParam("sec_nav_name", MainActivity.secondNavTitle)
                    .addParam("id", recommendTodayInfo.getTv_id() + "")
                    .addParam("title", recommendTodayInfo.getTitle_font())
                    .send();
            // currentInfo takes the callback's last argument, not the selected item; the detail
            // page is opened with source=sec_nav.
            currentInfo = info;
            com.wangjie.rapidrouter.core.RapidRouter.with(getContext())
                    .uri("movie://detail?id=" + recommendTodayInfo.getTv_id() + "&himax=true&source=sec_nav")
                    .go();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears any running animation first, then moves translationX from 0 to the scaled negative
     * offset over 300 ms; with header set the target is scaled 0.
     */
    private void slideInRow(View view, boolean header, int pixels) {
        view.clearAnimation();
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(
                                View.TRANSLATION_X, 0f,
                                AutoLayoutHelper.getInstance().scaleX(header ? 0 : -pixels)))
                .setDuration(300)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Waits 2 s, clears both transition flags and calls playVideoNow; isFirstLoad and canAutoPlay
     * are cleared when the timer is scheduled, so the next focus goes down handleItemFocus's
     * direct branch.
     */
    private void startDelayedPlay(int position, int rowIndex) {
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void doNext(Long aLong) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        if (timerDisposable != null) {
                            timerDisposable.dispose();
                        }
                        timerDisposable = d;
                    }

                    @Override
                    public void doComplete() {
                        isRowReturning = false;
                        isRowTransitioning = false;
                        playVideoNow(position, rowIndex);
                    }
                });
        isFirstLoad = false;
        canAutoPlay = false;
    }

    /**
     * Works only on the first row and dims every attached item view except one to alpha 0.3.
     */
    private void dimNonSelectedItems(int rowIndex) {
        if (rowIndex != 0) {
            return;
        }
        View currentRow = rowsListView.getChildAt(rowIndex);
        RecommendRowViewHolder rowViewHolder = null;
        if (currentRow.getParent() != null && rowsListView.getChildViewHolder(currentRow) != null) {
            rowViewHolder =
                    (RecommendRowViewHolder)
                            rowsListView.getChildViewHolder(currentRow);
        }
        int selectedTabIndex = rowViewHolder.recyclerView.getSelectedPosition();
        // The selected slot is clamped to child index 1: with selection at position 4, child view
        // 1 stays bright, since once the row scrolls the selected item sits in the second attached
        // slot. Children are attached views, not adapter positions.
        if (selectedTabIndex > 1) {
            selectedTabIndex = 1;
        }
        Logger.d("apaAnimation", "--" + selectedTabIndex + "---" + 10);
        // At most 10 attached children are visited, and the loop stops at the first missing one.
        for (int j = 0; j < 10; j++) {
            View child = rowViewHolder.getRecyclerView().getChildAt(j);
            if (child == null) {
                break;
            }
            Logger.d("apaAnimation begin", "--" + j + "--" + rowViewHolder.recyclerView.getSelectedPosition());
            if (selectedTabIndex != j) {
                rowViewHolder.getRecyclerView().getChildAt(j).setAlpha(0.3f);
            }
        }
    }

    /**
     * Animates translationY from the view's current Y to the scaled Y plus 40 when moving down, or
     * to scaled -1 otherwise; for a view at Y 100 the target is scaleHeight(140).
     */
    public void animateViewY(boolean isAnimateDown, View viewToAnimate) {
        new PropertyAnimator.Builder()
                .setTarget(viewToAnimate)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(
                                View.TRANSLATION_Y, viewToAnimate.getY(), ScreenAdapter.scaleHeight(isAnimateDown ? (int) viewToAnimate.getY() + 40 : -1))
                ).setDuration(300)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Animates the grid's translationY from 1 to a scaled target: (true, 0) gives 56, (true, 180)
     * gives 180, and false gives -1, the resting position.
     */
    public void animateGridY(boolean recommendHiMax, int top) {
        new PropertyAnimator.Builder()
                .setTarget(rowsListView)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(
                                View.TRANSLATION_Y,
                                1f,
                                ScreenAdapter.scaleHeight(recommendHiMax ? (top < 1 ? 56 : top) : -1))
                )
                .setDuration(300)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Nothing is scheduled unless continuePlay is true; every call in this class passes true.
     */
    private void scheduleDelayedFocus(int position, int rowIndex, boolean continuePlay) {
        if (continuePlay) {
            Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long aLong) {

                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            timerDisposable = d;
                        }

                        // After 5 s the page enters full-screen play mode if it is not in it yet
                        // (bars shown, masks hidden, grid lowered to 56, cover zoomed), then
                        // startDelayedPlay adds 2 s, so a first-row preview is requested 7 s after
                        // focus.
                        @Override
                        public void doComplete() {
                            if (!isInPlayMode) {
                                ((MainActivity) getContext()).setTitleAndTabVisible(true, true);
                                maskBottomView.setVisibility(View.GONE);
                                blackMaskBottomView.setVisibility(View.GONE);
                                animateGridY(true, 0);
                                AnimationUtil.recommendZoomIn(coverImage);
                                sInPlayMode = true;
                                isInPlayMode = true;
                            }
                            animateViewY(true, titleView);
                            startDelayedPlay(position, rowIndex);
                        }
                    });
        }
    }

    @Override
    public void onItemFocused(RecommendTodayInfo recommendTodayInfo, int position, int index, int rowIndex) {
        // Rapid focus changes are dropped before any state changes, so the previous focus keeps
        // its pending timer.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Indices and currentInfo are recorded before the visibility check, so a hidden page still
        // tracks focus while starting no playback.
        videoRowIndex = rowIndex;
        focusPosition = position;
        Logger.d(TAG, "onRecommendItemFocus "
                + "currentIndex:" + videoRowIndex
                + " position:" + position
                + ", info: " + recommendTodayInfo.toString());
        currentInfo = recommendTodayInfo;
        if (!isVisibleToUser()) {
            return;
        }
        // The full player is hidden on every focus change and released only in play mode; in short
        // mode the short player is paused and the main cover hidden.
        fullVideoView.setVisibility(View.GONE);
        if (isInPlayMode) {
            fullVideoView.pause();
            fullVideoView.release();
        }
        if (isInShortViewMode) {
            shortVideoView.setVisibility(View.GONE);
            shortVideoView.pause();
            coverImage.setVisibility(View.GONE);
        }
        handleItemFocus(recommendTodayInfo, position, rowIndex);
        // The analytics key for the first row uses position plus one, so focus at position 0 sends
        // the event ending in _1.
        if (rowIndex == 0) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_recommend_page_daily_recommend_" + (position + 1));
        } else {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_recommend_page_column_list");
        }
    }

    @Override
    public void onAdvertClick(RecommendRowInfo.NavRecommendAdvertBean navRecommendAdvertBean, int rowIndex) {
        // Any pending delayed action is cancelled and both players paused before the advert is
        // shown.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (fullVideoView != null) {
            fullVideoView.pause();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
        }
        // An advert without a banner background is treated as a video advert: it switches to the
        // short window, and returns early when it has no linked item.
        boolean isVideoAdvert = FormatUtil.isEmpty(navRecommendAdvertBean.getAdvert_banner_bg());
        if (isVideoAdvert) {
            isInShortViewMode = true;
            RecommendTodayInfo linkInfo = navRecommendAdvertBean.getLink_data_info();
            if (linkInfo == null) {
                return;
            }
            videoRowIndex = rowIndex;
            detailTitleView.bindInfo(linkInfo);
            shortCoverImage.setVisibility(View.VISIBLE);
            shortVideoView.pause();
            if (linkInfo != null) {
                // Images are requested at 0.8 of the view size on low-memory devices, with caching
                // disabled; a cover 1920 wide asks for 1536.
                Monet.getLoader().load(new ImageRequestBuilder(getContext())
                        .setUrl(linkInfo.getBg_img())
                        .setDisableCache()
                        .setSize(
                                (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * shortCoverImage.getWidth()),
                                (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * shortCoverImage.getHeight())
                        )
                        .setTarget(shortCoverImage));
            }
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long aLong) {

                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            timerDisposable = d;
                        }

                        // After 2 s the short URL is requested only if videoRowIndex still equals
                        // this advert's row, so focus that has moved to another row cancels it.
                        @Override
                        public void doComplete() {
                            Logger.d(HimaxRecommendFragment.TAG, "onCompleteCompat videoPosition " + videoRowIndex + ", name :"
                                    + linkInfo.getTitle_font() + ",rowIndex:" + rowIndex
                            );
                            if (videoRowIndex == rowIndex) {
                                videoUrlPresenter.requestShortUrl(linkInfo.getTv_point_id());
                            }
                        }
                    });
        } else {
            // Banner adverts leave short mode and show the banner image on the full cover instead.
            isInShortViewMode = false;
            shortContainer.setVisibility(View.GONE);
            detailTitleView.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(navRecommendAdvertBean.getAdvert_banner_bg())
                    .setDisableCache()
                    .setSize(
                            (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * coverImage.getWidth()),
                            (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * coverImage.getHeight())
                    )
                    .setTarget(coverImage));
        }
    }

    @Override
    public void onScrollEnd() {
        // After a scroll the page is left in short mode, so the next focus uses the short window.
        isInShortViewMode = true;
    }

    @Override
    public void onSlideTypeChanged(SlideType slideType) {
        this.slideType = slideType;
    }

    /**
     * Scrolling cancels the pending timer and pauses both players, so no preview starts while the
     * row is still moving.
     */
    @Override
    public void onScrollStart() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (fullVideoView != null) {
            fullVideoView.pause();
        }
        if (shortVideoView != null) {
            shortVideoView.pause();
        }
    }

    private void handleItemFocus(RecommendTodayInfo recommendTodayInfo, int position, int rowIndex) {

        // Returns when there is no item or its tv id is 0; onItemFocused sets currentInfo just
        // before calling this.
        if (currentInfo == null || currentInfo.getTv_id() == 0) {
            return;
        }
        // Delayed-start branch: taken on the first load, while autoplay is allowed or while
        // entering the first row.
        if (isFirstLoad || canAutoPlay || isRowTransitioning) {
            if (!pendingFirstFocus) {
                bindBackground(recommendTodayInfo);
            }
            pendingFirstFocus = false;
            // In the first row this starts the 5 s plus 2 s chain; the tab-change animation is
            // skipped in short mode and for position 0 while returning, so coming back to item 2
            // animates but coming back to item 0 does not.
            if (focusRowIndex == 0) {
                clearRowAnimations(rowIndex);
                scheduleDelayedFocus(position, rowIndex, true);
                if (!isInShortViewMode && (position != 0 || !isRowReturning)) {
                    AnimationUtil.recommendTabChange(slideType, coverImage, titleView, !sInPlayMode ? rowsListView : null);
                }
            } else {
                // Rows other than the first load their preview after a 1 s or 2 s delay.
                scheduleVideoLoad(position, rowIndex);
            }
        } else {
            // Direct branch: the background and tab animation change at once, and the preview
            // follows after the 2 s startDelayedPlay timer.
            bindBackground(recommendTodayInfo);
            if (!isInShortViewMode) {
                AnimationUtil.recommendTabChange(slideType, coverImage, titleView, !sInPlayMode ? rowsListView : null);
            }
            if (focusRowIndex == 0) {
                clearRowAnimations(rowIndex);
            }
            startDelayedPlay(position, rowIndex);
        }
    }

    /**
     * Acts only in play mode: it stops animations and restores alpha 1 on up to 10 attached items
     * of the given row, falling back to the first attached row when that index has no view.
     */
    private void clearRowAnimations(int rowIndex) {
        if (!isInPlayMode) {
            return;
        }
        View currentRow = rowsListView.getChildAt(rowIndex);
        if (currentRow == null) {
            currentRow = rowsListView.getChildAt(0);
        }
        if (currentRow == null) {
            return;
        }
        RecommendRowViewHolder rowViewHolder = null;
        if (currentRow.getParent() != null && rowsListView.getChildViewHolder(currentRow) != null) {
            rowViewHolder =
                    (RecommendRowViewHolder)
                            rowsListView.getChildViewHolder(currentRow);
        }
        for (int j = 0; j < 10; j++) {
            View child = rowViewHolder.getRecyclerView().getChildAt(j);
            if (child == null) {
                break;
            }
            rowViewHolder.getRecyclerView().getChildAt(j).clearAnimation();
            rowViewHolder.getRecyclerView().getChildAt(j).setAlpha(1f);
        }
    }

    /**
     * Like clearRowAnimations but without the play-mode check; the loop bound is the adapter's row
     * count, it stops at the first missing inner child, and the row then slides with slideInRow.
     */
    private void resetRowAlpha(int rowIndex) {
        View currentRow = rowsListView.getChildAt(rowIndex);
        if (currentRow == null) {
            currentRow = rowsListView.getChildAt(0);
        }
        if (currentRow == null) {
            return;
        }
        RecommendRowViewHolder rowViewHolder = null;
        if (currentRow.getParent() != null && rowsListView.getChildViewHolder(currentRow) != null) {
            rowViewHolder =
                    (RecommendRowViewHolder)
                            rowsListView.getChildViewHolder(currentRow);
        }
        int totalItems = adapter.getItemCount();
        for (int j = 0; j < totalItems; j++) {
            View child = rowViewHolder.getRecyclerView().getChildAt(j);
            if (child == null) {
                break;
            }
            rowViewHolder.getRecyclerView().getChildAt(j).clearAnimation();
            rowViewHolder.getRecyclerView().getChildAt(j).setAlpha(1f);
        }
        slideInRow(rowViewHolder.getItemView(), true, ITEM_SLIDE_OFFSET);
    }

    private void scheduleVideoLoad(int position, int rowIndex) {
        if (!isInShortViewMode) {
            // The delay is 1 s right after onLazyInit or on the first load and 2 s otherwise; both
            // flags are cleared at the end of the method, so only the next load is shortened.
            Observable.timer(hasFocusedRow || isFirstLoad ? 1 : 2, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long aLong) {

                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            timerDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            Logger.d(HimaxRecommendFragment.TAG, "loadVideo onCompleteCompat videoPosition " + focusPosition
                                    + ", name :" + currentInfo.getTitle_font() + ",position:" + position
                                    + ",videoRowIndex:" + videoRowIndex
                                    + ",rowIndex:" + rowIndex
                            );
                            // Fires only if focus is still on the same item and row; in the first
                            // row it switches into play mode before requesting, and elsewhere it
                            // requests only if short mode became active in the meantime.
                            if (focusPosition == position && videoRowIndex == rowIndex) {
                                Logger.d(HimaxRecommendFragment.TAG, "loadVideo onCompleteCompat focusRowIndex " + focusRowIndex
                                        + ", name :" + currentInfo.getTitle_font()
                                        + ",isInPlayModel:" + isInPlayMode
                                        + ",isInShortViewModel:" + isInShortViewMode
                                );
                                if (focusRowIndex == 0) {
                                    if (!isInPlayMode) {
                                        isInPlayMode = true;
                                        sInPlayMode = true;
                                    }
                                    if (isInPlayMode) {
                                        videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());

                                    }
                                } else {
                                    if (isInShortViewMode) {
                                        videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());

                                    }
                                }
                            }
                        }
                    });
        } else {
            // Short mode shows the window at once and requests the URL after the same delay if
            // focus has not moved.
            shortContainer.setVisibility(View.VISIBLE);
            Observable.timer(hasFocusedRow || isFirstLoad ? 1 : 2, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long aLong) {

                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            timerDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            Logger.d(HimaxRecommendFragment.TAG, "videoPosition " + focusPosition
                                    + ", name :" + currentInfo.getTitle_font() + ",position:" + position
                                    + ",videoRowIndex:" + videoRowIndex
                                    + ",rowIndex:" + rowIndex
                                    + ",info:" + currentInfo.toString()
                            );
                            if (focusPosition == position && videoRowIndex == rowIndex) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                            }
                        }
                    });
        }
        isFirstLoad = false;
        hasFocusedRow = false;
    }

    /**
     * Full mode requests the URL at once if focus has not moved and marks play mode; short mode
     * goes through a zero-second timer, which still replaces timerDisposable and so cancels any
     * other pending action.
     */
    private void playVideoNow(int position, int rowIndex) {
        if (!isInShortViewMode) {
            if (focusPosition == position && videoRowIndex == rowIndex) {
                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                isInPlayMode = true;
            }
        } else {
            shortContainer.setVisibility(View.VISIBLE);
            Observable.timer(0, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long aLong) {

                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            if (timerDisposable != null) {
                                timerDisposable.dispose();
                            }
                            timerDisposable = d;
                        }

                        @Override
                        public void doComplete() {
                            if (focusPosition == position && videoRowIndex == rowIndex) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                                isInPlayMode = false;
                            }
                        }
                    });
        }
        isFirstLoad = false;
        hasFocusedRow = false;
    }

    /**
     * Does nothing for a null item or a tv id of 0; otherwise it binds the title and cover of the
     * current mode and hides the other mode's title.
     */
    private void bindBackground(RecommendTodayInfo recommendInfo) {
        if (recommendInfo == null || recommendInfo.getTv_id() == 0) {
            return;
        }
        if (!isInShortViewMode) {
            Logger.d(TAG, "recommendTitleView:" + recommendInfo.getTitle_font());
            titleView.setVisibility(View.VISIBLE);
            titleView.bindInfo(recommendInfo);
            coverImage.setVisibility(View.VISIBLE);
            if (detailTitleView.getVisibility() == View.VISIBLE) {
                detailTitleView.setVisibility(View.GONE);
            }
            // The requested size comes from the view's current width and height, which are 0
            // before layout, and is scaled to 0.8 on low-memory devices.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(recommendInfo.getBg_img())
                    .setDisableCache()
                    .setSize(
                            (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * coverImage.getWidth()),
                            (int) ((!DeviceUtil.isLowMemoryDevice() ? 1.0f : 0.8f) * coverImage.getHeight())
                    )
                    .setTarget(coverImage));
        } else {
            detailTitleView.setVisibility(View.VISIBLE);
            detailTitleView.bindInfo(recommendInfo);
            shortCoverImage.setVisibility(View.VISIBLE);
            shortCoverImage.setAlpha(1);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(recommendInfo.getBg_img())
                    .setDisableCache()
                    .setSize(
                            (int) ((DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f) * shortCoverImage.getWidth()),
                            (int) ((!DeviceUtil.isLowMemoryDevice() ? 1.0f : 0.8f) * shortCoverImage.getHeight())
                    )
                    .setTarget(shortCoverImage));
        }
    }

    /**
     * Does nothing before any item has been focused; in play mode the last focused item's video is
     * loaded again, and before any preview has been scheduled the 5 s plus 2 s chain restarts.
     */
    public void resumePlayback() {
        if (currentInfo != null) {
            if (isInPlayMode) {
                scheduleVideoLoad(focusPosition, videoRowIndex);
            } else {
                clearRowAnimations(videoRowIndex);
                if (isFirstLoad) {
                    scheduleDelayedFocus(focusPosition, videoRowIndex, true);
                }
            }
        }
    }

    public void pauseAll() {
        resetPlayerViews();
    }

    public void stopPlaybackUi() {
        resetPlayerViews();
    }

    /**
     * Cancels the pending timer, releases both players and shows the cover of the current mode;
     * any exception is logged so callers can use this during teardown.
     */
    private void resetPlayerViews() {
        try {
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            if (fullVideoView != null) {
                fullVideoView.pause();
                fullVideoView.release();
            }
            if (shortVideoView != null) {
                shortVideoView.pause();
                shortVideoView.release();
            }
            if (isInShortViewMode) {
                shortCoverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    /**
     * Passing false sets focusPosition and videoRowIndex to -1, so every pending timer's
     * same-focus check fails and it requests nothing; true keeps them.
     */
    private void resetFocusState(boolean resetFullState) {
        if (!resetFullState) {
            videoRowIndex = -1;
            focusPosition = -1;
        }
        // Posted so the adapter refresh runs after the current layout pass, and skipped if the
        // fragment was detached or the grid cleared.
        rowsListView.post(new Runnable() {
            @Override
            public void run() {
                if (isDetached() || rowsListView == null) {
                    return;
                }
                adapter.setSelected(true);
                adapter.notifyDataChanged();
            }
        });
        if (!isInShortViewMode) {
            coverImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves full-screen play and goes back to the first row's resting layout, then schedules the
     * preview again.
     */
    private void restoreFromPlay() {
        showNextTitle(false);
        blackMaskBottomView.setVisibility(View.VISIBLE);
        maskBottomView.setVisibility(View.GONE);
        ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
        isInShortViewMode = false;
        shortContainer.setVisibility(View.GONE);
        fullVideoView.setVisibility(View.VISIBLE);
        // Both transition flags are set before handleItemFocus so it takes the delayed-start
        // branch; isInPlayMode is cleared only afterwards so clearRowAnimations, which needs play
        // mode, still restores the row.
        isRowTransitioning = true;
        isRowReturning = true;
        handleItemFocus(currentInfo, focusPosition, videoRowIndex);
        isInPlayMode = false;
        // The full player is released after rescheduling; the new timer reaches playVideoNow only
        // after its delays.
        fullVideoView.setVisibility(View.GONE);
        fullVideoView.pause();
        fullVideoView.release();
        shortVideoView.setVisibility(View.GONE);
        shortVideoView.release();
        AnimationUtil.recommendExitPlayVideo(coverImage, titleView, null, slideSeatView, "normal");
        animateGridY(false, 0);
    }

    /**
     * Places nextTitleView on the title of the second attached row and moves it down by 5 scaled
     * units over 300 ms; otherwise it is hidden.
     */
    private void showNextTitle(boolean animation) {
        CTextView title = findFirstChildTitle();
        if (slideSeatView.getVisibility() == View.VISIBLE && animation && title != null) {
            nextTitleView.setVisibility(View.VISIBLE);
            nextTitleView.setAlpha(0.4f);
            nextTitleView.setText(adapter.getItem(0).getModel().getTitle());
            final int[] location = new int[2];
            title.getLocationInWindow(location);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
            layoutParams.leftMargin = location[0];
            layoutParams.topMargin = location[1];
            nextTitleView.setLayoutParams(layoutParams);
            ValueAnimator animator = ValueAnimator.ofInt(0, AutoLayoutHelper.getInstance().scaleY(5));
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int currentTopLocation = (int) animation.getAnimatedValue();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
                    layoutParams.topMargin = location[1] + currentTopLocation;
                    nextTitleView.setLayoutParams(layoutParams);
                }
            });
            animator.start();
        } else {
            nextTitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the first child of the second attached row view when that row is a CRelativeLayout
     * whose first child is a CTextView, and null otherwise or on any exception.
     */
    private CTextView findFirstChildTitle() {
        try {
            View itemView = rowsListView.getChildAt(1);
            if (itemView instanceof CRelativeLayout) {
                View firstItemView = ((CRelativeLayout) itemView).getChildAt(0);
                return firstItemView instanceof CTextView ? (CTextView) firstItemView : null;
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
        return null;
    }

    /**
     * With needReload set history is always fetched again; otherwise only a change to logged-out
     * removes the history row through showHistory(null).
     */
    private void getLoginStatus(UserLoginStatusEvent info) {
        Logger.d(TAG, "getLoginStatus:"
                + info.isLoginStatus()
                + ",isChangeLoginStatus:"
                + info.isChangeLoginStatus()
        );
        if (needReload) {
            presenter.loadHistory(sourceId);
        } else {
            if (info.isChangeLoginStatus() && !info.isLoginStatus()) {
                showHistory(null);
            }
        }
    }

    /**
     * Row changes reported by the adapter go through the same handler as bus events.
     */
    @Override
    public void onRowIndexChanged(RecommendRowIndexEvent info) {
        handleRowIndexChanged(info);
    }

    /**
     * Mode changes are keyed on the pair (focusRowIndex, new index); pairs with no branch, such as
     * 1 to 2, change nothing.
     */
    private void handleRowIndexChanged(RecommendRowIndexEvent info) {
        // Events are ignored while the page is hidden, so focusRowIndex keeps its last value.
        if (!isVisibleToUser()) {
            return;
        }
        Logger.d(TAG, "RecommendRowIndexEvent pre:" + focusRowIndex + ",currentIndex:" + info.getRowIndex());
        // Index -2 while in play mode leaves full-screen play; evaluation then continues with
        // focusRowIndex unchanged.
        if (sInPlayMode && info.getRowIndex() == -2) {
            restoreFromPlay();
            sInPlayMode = false;
        }
        // Navigation bar to first row: the transition flags send the next focus down the
        // delayed-start branch, and on the first load the initial background is not bound again.
        if (focusRowIndex == -1 && info.getRowIndex() == 0 && !isRowLocked) {
            resetFocusState(true);
            isRowReturning = true;
            isRowTransitioning = true;
            isInShortViewMode = false;
            if (isFirstLoad) {
                pendingFirstFocus = true;
            }
            focusRowIndex = info.getRowIndex();
            if (info.getRecommendTodayInfo() != null) {
                currentInfo = info.getRecommendTodayInfo();
            }
        } else if (focusRowIndex == 0 && info.getRowIndex() == -1 && getContext() instanceof MainActivity) {
            isRowReturning = false;
            sPendingRowIndex = -1;
            animateGridY(false, 0);
            clearRowAnimations(info.getRowIndex());
            canAutoPlay = true;
            isRowTransitioning = false;
            fullVideoView.pause();
            blackMaskBottomView.setVisibility(View.VISIBLE);
            resetFocusState(false);
            focusRowIndex = -1;
            isInPlayMode = false;
            sInPlayMode = false;
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            maskBottomView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }
        } else if (focusRowIndex == 0 && info.getRowIndex() == 1) {
            slideSeatView.setVisibility(View.GONE);
            nextTitleView.setVisibility(View.GONE);
            isInShortViewMode = true;
            blackMaskBottomView.setVisibility(View.GONE);
            maskBottomView.setVisibility(View.GONE);
            isRowReturning = false;
            isRowTransitioning = false;
            animateGridY(true, 180);
            ((MainActivity) getContext()).setTitleAndTabVisible(true, false);
            titleView.setVisibility(View.GONE);
            if (isInPlayMode) {
                AnimationUtil.recommendInPlayModelChangeInShortVideo(titleView, rowsListView, detailTitleView);
            } else {
                AnimationUtil.recommendNotInPlayModelChangeAlt(true, titleView, rowsListView, detailTitleView, 300);
            }
            isInPlayMode = false;
            shortContainer.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            fullVideoView.setVisibility(View.GONE);
            fullVideoView.release();
            focusRowIndex = info.getRowIndex();
        } else if (focusRowIndex == 1 && info.getRowIndex() == 0) {
            isInPlayMode = false;
            maskBottomView.setVisibility(View.GONE);
            blackMaskBottomView.setVisibility(View.VISIBLE);
            isRowReturning = false;
            ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            isInShortViewMode = false;
            isRowTransitioning = true;
            bindBackground(info.getRecommendTodayInfo());
            animateGridY(false, 180);
            AnimationUtil.recommendNotInPlayModelChangeAlt(false, titleView, rowsListView, detailTitleView, 300);
            AnimationUtil.recommendZoomOut(coverImage);
            animateViewY(false, titleView);
            clearRowAnimations(info.getRowIndex());
            shortContainer.setVisibility(View.GONE);
            shortVideoView.pause();
            shortVideoView.release();
            coverImage.setVisibility(View.VISIBLE);
            fullVideoView.setVisibility(View.VISIBLE);
            focusRowIndex = info.getRowIndex();
        } else if ((focusRowIndex > 0 && info.getRowIndex() == -1) || (focusRowIndex == -1 && info.getRowIndex() == -1)) {
            isRowLocked = true;
            rowsListView.setSelectedPosition(0);
            isInShortViewMode = false;
            maskBottomView.setVisibility(View.GONE);
            blackMaskBottomView.setVisibility(View.VISIBLE);
            isRowReturning = false;
            pendingFirstFocus = false;
            isFirstLoad = false;
            // rowViewModels.get(0) is read only when at least one row is loaded.
            if (rowViewModels != null && !rowViewModels.isEmpty() && rowViewModels.get(0) != null) {
                if (rowViewModels.get(0).getModel().getRecommend_list().size() > 0) {
                    currentInfo = rowViewModels.get(0).getModel().getRecommend_list().get(0);
                }
            }
            bindBackground(info.getRecommendTodayInfo() != null ? info.getRecommendTodayInfo() : currentInfo);
            animateGridY(false, 180);
            clearRowAnimations(info.getRowIndex());
            shortContainer.setVisibility(View.GONE);
            shortVideoView.pause();
            shortVideoView.release();
            coverImage.setVisibility(View.VISIBLE);
            fullVideoView.setVisibility(View.VISIBLE);
            fullVideoView.pause();
            blackMaskBottomView.setVisibility(View.VISIBLE);
            if (timerDisposable != null) {
                timerDisposable.dispose();
            }
            maskBottomView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }

            AnimationUtil.recommendNotInPlayModelChangeAlt(false, titleView,
                    rowsListView, detailTitleView, 10);
            // When leaving play mode, the reverse play animation is posted 15 ms later so it
            // starts after the 10 ms layout change above; it checks detachment first.
            if (isInPlayMode) {
                rowsListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || rowsListView == null) {
                            return;
                        }
                        AnimationUtil.recommendPlayVideo(false, coverImage, titleView, rowsListView, 10);
                    }
                }, 15);
            }
            isInPlayMode = false;
            // Indices are cleared so any timer still pending requests nothing.
            resetFocusState(false);
            sInPlayMode = false;
            sPendingRowIndex = -1;
            focusRowIndex = -1;
        }
    }
}
