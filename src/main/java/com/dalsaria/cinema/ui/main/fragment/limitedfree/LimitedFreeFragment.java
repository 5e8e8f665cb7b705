/*
 * Shows a page of recommendation rows with a large cover and title for the focused item, and plays
 * a short clip behind it once focus has rested on an item for two seconds. Row focus changes
 * arrive as row-index events from both the row adapter's listener and an RxBus subscription.
 * onRowIndexEvent uses them to move a small state machine (focusRowIndex, inPlayModel,
 * inShortViewModel, playModeActive) between the top row, the second-row short view and the tabs
 * above the grid. Item focus calls loadCover and arms a timer, and the timer's callback checks
 * that the recorded position is unchanged before asking VideoUrlPresenter for a short URL.
 * showShortUrl then starts the video view, while onPlaying and onCompleted swap the covers and
 * advance the top row. RecommendFragmentPresenter supplies rows through showRows and showHistory,
 * and each new video or cover timer disposes the pending one of its kind.
 */
package com.dalsaria.cinema.ui.main.fragment.limitedfree;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.RecommendRowIndexEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoShortResponse;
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
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FastClickUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.ClickRecord;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.widget.DBSlideSeatView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.xlog.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * @desc : 限免页
 */
public class LimitedFreeFragment extends BaseFragment implements CVideoView.XVideoViewListener, RecommendTodayAdapter.TodayItemListener, RecommendContract.RecommendViewContract, VideoUrlContract.View {

    /**
     * Window alignment offset for the row grid before scaling; setupGridAlignment passes it
     * through AutoLayoutHelper.scaleY.
     */
    public static final int WINDOW_OFFSET = 700;
    /**
     * Filled by buildComponent().inject in onCreate and attached with this fragment as its view;
     * every clip request goes through requestShortUrl.
     */
    @Inject
    VideoUrlPresenter videoUrlPresenter;
    /**
     * Loads the rows in resetRows; attached in onCreate with this fragment as its
     * RecommendViewContract view.
     */
    @Inject
    RecommendFragmentPresenter recommendPresenter;
    /**
     * Log tag used by the Logger and Log calls in this class.
     */
    private static final String TAG = "a";
    /**
     * Static and shared by all instances; this class only ever writes -1 to it, in showRows and
     * when focus returns to the top of the grid.
     */
    public static int recommendFocusIndex = -1;
    /**
     * Static flag, true while the top row is in full play mode: set by the timer in
     * scheduleVideoPlay, cleared when focus leaves or returns to the top row and when a -2 event
     * exits play mode. onItemFocused reads it to leave the grid out of the tab-change animation.
     */
    public static volatile boolean playModeActive = false;
    /**
     * Static, so only the first resetRows of the process passes false as loadRecommendToday's
     * second argument; every later call, in any instance, passes true.
     */
    private static boolean firstLoad = true;

    private GonImageView coverImage;
    private GonImageView shortCoverImage;
    private CVideoView videoView;
    private VerticalGridView rowGridView;
    private DBSlideSeatView slideSeatView;
    private RecommendTitleView titleView;
    private CRelativeLayout shortLayout;
    private RecommendTitleWithDetailView detailTitleView;
    private CTextView nextTitleView;
    private View bottomMaskView;
    private View blackMaskView;

    private final int slideDuration = 500;
    private final int scrollDuration = 500;
    /**
     * Row the state machine in onRowIndexEvent treats as focused: -1 for none, 0 for the top row,
     * 1 for the second row. It is only ever assigned -1, 0 or 1, so deeper rows still read as 1.
     */
    private int focusRowIndex = -1;
    /**
     * Item and row of the last focus seen by onItemFocused (row only from onAdvertClick). Delayed
     * callbacks compare against them to drop requests for an item that focus has left;
     * onRowFocusChanged(false) sets both to -1, so pending callbacks then match nothing.
     */
    private int videoPosition = -1;
    private int videoRowIndex = -1;

    /**
     * True while the top row plays video with the tabs hidden; set by the timer in
     * scheduleVideoPlay, cleared when focus leaves the top row and by exitPlayMode.
     */
    private boolean inPlayModel;
    /**
     * True while focus is on the second row or below, where shortCoverImage is the cover and
     * detailTitleView takes the title; set on the 0 to 1 transition and cleared on return to the
     * top row or by exitPlayMode.
     */
    private boolean inShortViewModel;
    /**
     * Makes onItemFocused skip the tab-change animation for the first item focus on the top row;
     * reset to true when focus leaves the top row upward.
     */
    private boolean firstFocus = true;
    /**
     * Gates playback: while false, onItemFocused schedules no clip and showShortUrl plays nothing.
     * pausePlay, stopPlay and onUserInvisible clear it; onResume, onUserVisible,
     * onFirstUserInvisible and resumePlay set it.
     */
    private boolean canPlay = true;
    /**
     * Item whose cover and clip are current; the callbacks in scheduleVideoPlay read the clip id
     * from it when they fire, not from the item that armed them.
     */
    private RecommendTodayInfo currentInfo;
    /**
     * Last slide direction reported through onSlideTypeChanged, passed to the top row's tab-change
     * animation.
     */
    private SlideType slideType = SlideType.RIGHT_SLIDE;
    /**
     * The list handed to the adapter in showRows and edited in place by showHistory.
     */
    private List<RecommendInfoRomVm> rowVms;
    private RecommendInfoAdapter rowAdapter;
    /**
     * Handle of the single pending two-second clip timer; each new timer disposes the previous one
     * in onSubscribe, and pausing, stopping or leaving the rows disposes it.
     */
    private Disposable videoDelayDisposable;
    /**
     * Handle of the pending 200 ms short-view cover load in loadCover, replaced the same way.
     */
    private Disposable detailDelayDisposable;
    private RxEventSubscriber<RecommendRowIndexEvent> subscribe;
    /**
     * Set when focus returns to the top of the grid from a lower row; while it is true, a row-0
     * event with focusRowIndex -1 is not treated as a first focus. onLazyInit clears it.
     */
    private boolean blockFocusReturn;
    /**
     * Page identity copied into Nav when bindViews builds the adapter, so the setters must run
     * before onCreateView to reach it; pageId also goes to each loadRecommendToday.
     */
    private String pageId;
    private String pageName;
    private String pageSource;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills both presenters, so it has to come before the attachView calls.
        buildComponent().inject(this);
        recommendPresenter.attachView(this);
        videoUrlPresenter.attachView(this);
        // The bus subscription lasts from here until onDestroy, independent of the view's
        // lifetime.
        subscribeRowIndexEvent();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_limited_free, container, false);
        trackView(view);
        // bindViews creates the adapter and reads pageId, pageName and pageSource at this moment.
        bindViews(view);
        return view;
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // Rows load the first time the page becomes visible, not when the view is created.
        resetRows();
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        // Leaving the page disposes the clip timer, pauses the clip and shows the cover; canPlay
        // stays false until a visible or resume callback sets it again.
        stopPlay();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void onUserVisible() {
        canPlay = true;
        super.onUserVisible();
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    @Override
    public void onDestroy() {
        // Unregistering and disposing come first, so no bus event or timer callback runs against
        // the released adapter and the nulled grid.
        if (subscribe != null) {
            RxBus.getInstance().unregister(RecommendRowIndexEvent.class, subscribe);
        }
        if (videoDelayDisposable != null) {
            videoDelayDisposable.dispose();
        }
        if (detailDelayDisposable != null) {
            detailDelayDisposable.dispose();
        }
        rowAdapter.release();
        rowAdapter = null;
        // rowGridView is null from here on, which the delayed selectNext in onCompleted checks
        // for.
        rowGridView.removeAllViews();
        rowGridView = null;
        super.onDestroy();
    }

    @Override
    public void onStop() {
        // The player is released on every stop; showShortUrl pauses and releases it again before
        // playing a new path.
        if (videoView != null) {
            videoView.release();
        }
        super.onStop();
    }

    private void bindViews(View v) {
        // The video view reports playback to this fragment through onPlaying, onCompleted and the
        // other listener methods.
        videoView = v.findViewById(R.id.fragment_recommend_vv);
        videoView.setOnXVideoViewListener(this);
        coverImage = v.findViewById(R.id.fragment_recommend_cover_iv);
        bottomMaskView = v.findViewById(R.id.fragment_recommend_mask_bottom_view);
        blackMaskView = v.findViewById(R.id.fragment_recommend_black_mask_bottom_view);
        titleView = v.findViewById(R.id.fragment_recommend_title_view1);
        detailTitleView = v.findViewById(R.id.fragment_recommend_detail_title_view1);
        shortLayout = v.findViewById(R.id.fragment_recommend_short_rl);
        shortCoverImage = v.findViewById(R.id.fragment_recommend_short_cover_iv);
        CImageView maskView = v.findViewById(R.id.fragment_recommend_mask_view);
        slideSeatView = v.findViewById(R.id.fragment_recommend_ssv);
        rowGridView = v.findViewById(R.id.fragment_recommend_rv);
        nextTitleView = v.findViewById(R.id.fragment_recommend_next_title);

        // Alignment needs rowGridView, so it runs after the lookups.
        setupGridAlignment();
        rowAdapter = new RecommendInfoAdapter();
        rowAdapter.setTodayListener(this);
        rowAdapter.setAttached(true);
        // Nav is built from the page fields as they are now; later setter calls don't reach the
        // adapter.
        rowAdapter.setNav(new Nav(pageId, pageName, pageSource));
        // Row index changes from the adapter take the same path as those from RxBus, into
        // onRowIndexEvent.
        rowAdapter.setRowIndexListener(new RowIndexListener() {
            @Override
            public void onRowIndexChanged(final RecommendRowIndexEvent event) {
                onRowIndexEvent(event);
            }
        });
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(rowAdapter);
        rowGridView.setAdapter(adapterWrapper);
        // With no item animator, the notifyDataSetChanged calls in showRows, showHistory and
        // onRowFocusChanged redraw rows without change animations.
        rowGridView.setItemAnimator(null);
    }

    private void subscribeRowIndexEvent() {
        subscribe = RxBus.getInstance().register(RecommendRowIndexEvent.class);
        // Events may be posted from any thread; observeOn moves handling to the main thread, where
        // onRowIndexEvent touches views.
        subscribe.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread()).subscribe(subscribe.new EventSubscriber<RecommendRowIndexEvent>() {
            @Override
            public void onNextCompat(RecommendRowIndexEvent value) {
                final RecommendRowIndexEvent event = value;
                onRowIndexEvent(event);
            }
        });
    }

    public void resetRows() {
        // The list is recreated and the grid hidden until showRows fills the list and shows the
        // grid.
        rowVms = new ArrayList<>();
        recommendPresenter.loadRecommendToday(pageId, !firstLoad);
        firstLoad = false;
        rowGridView.setVisibility(View.GONE);
    }

    /**
     * Public, but it needs rowGridView bound; bindViews calls it right after the view lookups.
     * Both percent setters get -1, and the window offset is WINDOW_OFFSET scaled by
     * AutoLayoutHelper.
     */
    public void setupGridAlignment() {
        rowGridView.setItemAlignmentOffset(0);
        rowGridView.setItemAlignmentOffsetPercent(-1.0F);
        rowGridView.setItemAlignmentOffsetWithPadding(true);
        rowGridView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleY(WINDOW_OFFSET));
        rowGridView.setWindowAlignmentOffsetPercent(-1.0F);
        rowGridView.setWindowAlignment(0);
    }

    @Override
    public void showHistory(RecommendInfoRomVm recommendInfoRomVm) {
        // A history row is shown only when its model has a non-empty recommend_list; otherwise any
        // existing history row is removed.
        if (recommendInfoRomVm != null && recommendInfoRomVm.getModel().getRecommend_list() != null && recommendInfoRomVm.getModel().getRecommend_list().size() > 0) {
            boolean isExist = false;
            // Only the presence of a HISTORY row is checked; its index is not kept.
            for (int i = 0; rowVms.size() > i; i++) {
                if (rowVms.get(i).getRowType() == RowType.HISTORY) {
                    isExist = true;
                    break;
                }
            }
            if (isExist) {
                // The replacement targets whatever sits at index 1, which is where the insert
                // branch puts the history row; replaceAll swaps every element equal to that one.
                Collections.replaceAll(rowVms, rowVms.get(1), recommendInfoRomVm);
                rowAdapter.notifyDataSetChanged();
            } else {
                // Inserted right after the first row, so [top, A, B] becomes [top, history, A, B];
                // rowVms must already hold at least one row for index 1 to be valid.
                rowVms.add(1, recommendInfoRomVm);
                rowAdapter.onItemMoved(1);
            }
        } else {
            // Only the first HISTORY row found is removed before returning.
            for (int i = 0; rowVms.size() > i; i++) {
                if (rowVms.get(i).getRowType() == RowType.HISTORY) {
                    rowVms.remove(i);
                    rowAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void showRows(List<RecommendInfoRomVm> list) {
        rowGridView.setVisibility(View.VISIBLE);
        // rowVms is cleared and refilled in place rather than replaced, and this list is what
        // setData receives.
        rowVms.clear();
        rowVms.addAll(list);
        rowAdapter.setData(rowVms);
        rowAdapter.notifyDataSetChanged();

        // list.get(0) needs a non-empty list. The first row drives the slide seats, with one seat
        // per item in its recommend_list, and its first item's cover loads at once.
        if (list.get(0) != null) {
            RecommendInfoRomVm recommendInfoRomVm = list.get(0);
            if (recommendInfoRomVm.getModel() != null
                    && recommendInfoRomVm.getModel().getRecommend_list() != null) {
                slideSeatView.setSeatCount(list.get(0).getModel().getRecommend_list().size());
                loadCover(list.get(0).getModel().getRecommend_list().get(0));
            }
        }

        // When MainActivity reports its normal link as selected, the page takes focus from the
        // tabs and clears that flag, so this runs once per selection.
        if (getContext() != null && getContext() instanceof MainActivity) {
            if (((MainActivity) getContext()).isNormalLinkSelected()) {
                recommendFocusIndex = -1;
                releaseMainFocus();
                Logger.info("zxh", "isRecommendNeedInitFocus");
                ((MainActivity) getContext()).setNormalLinkSelected(false);
            }
        }
    }

    @Override
    public void showRowsPage(List<RecommendInfoRomVm> list, int page) {
        appendRows(list);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void showVideoInfo(int position, int rowIndex) {

    }

    @Override
    public void appendRows(List<RecommendInfoRomVm> list) {

    }

    private void releaseMainFocus() {
        // Makes the tabs unfocusable so key focus stays on this page's content.
        if (getContext() != null && getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setTabFocusable(false);
        }
    }

    @Override
    public void onLazyInit() {
        // Re-allows the first-focus transition in onRowIndexEvent that a return to the top of the
        // grid blocked.
        blockFocusReturn = false;
        if (rowGridView != null) {
            // Focus goes to the first attached child row, and selectPositionLater(0) on its holder
            // selects that row's first item.
            View focusView = rowGridView.getChildAt(0);
            if (focusView != null && focusView.getParent() != null) {
                if (rowGridView.getChildViewHolder(focusView) != null) {
                    rowGridView.setFocusable(true);
                    rowGridView.requestFocus();
                    Logger.info(TAG, "onTabDownFocus ");

                    ((RecommendRowViewHolder) rowGridView.getChildViewHolder(focusView)).selectPositionLater(0);
                }
            }
        }
    }

    @Override
    public void showShortUrl(VideoShortResponse response) {
        // Playback starts only while canPlay is true, outside the short view and on devices that
        // are not low-memory; otherwise the URL is dropped.
        if (canPlay && !inShortViewModel && !DeviceUtil.isLowMemoryDevice()) {
            videoView.setVisibility(View.VISIBLE);
            // Pausing and releasing first stops any clip still loaded before the new path plays.
            videoView.pause();
            videoView.release();
            Logger.info(TAG, "onRequestUrl:" + response.getData().getPath());
            videoView.play(response.getData().getPath());
        }
    }

    @Override
    public void showPositiveUrl(VideoPositiveResponse response, String shortUrl) {

    }

    @Override
    public void onPlaying() {
        // In the short view the clip replaces both covers at once.
        if (inShortViewModel) {
            shortCoverImage.setVisibility(View.GONE);
            if (coverImage.getVisibility() == View.VISIBLE) {
                coverImage.setVisibility(View.GONE);
            }
        } else if (inPlayModel) {
            if (titleView.getAlpha() != 0) {
                AnimationUtil.fadeWithDuration(titleView, 1.0F, 0.0F, slideDuration);
            }
            AnimationUtil.fadeWithDurationListener(coverImage, 1.0F, 0.0F, slideDuration, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Play mode can end during the fade, so the end handler checks it again; alpha
                    // goes back to 1 either way, so the cover is opaque the next time it is made
                    // visible.
                    if (inPlayModel) {
                        coverImage.setVisibility(View.GONE);
                        coverImage.setAlpha(1.0F);
                    } else {
                        coverImage.setVisibility(View.VISIBLE);
                        coverImage.setAlpha(1.0F);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // A cancelled fade leaves the cover visible and opaque.
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setAlpha(1.0F);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollEnd() {

    }

    @Override
    public void onSeekStarted() {

    }

    @Override
    public void onPaused() {

    }

    @Override
    public void onCompleted() {

        // After a top-row clip ends, cover and title fade back in over 300 ms and the row then
        // advances to its next item, whose focus schedules the next clip.
        if (focusRowIndex == 0) {
            AnimationUtil.fadeWithDuration(titleView, 0.0F, 1.0F, 300);
            AnimationUtil.fadeWithDurationListener(coverImage, 0.0F, 1.0F, 300, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The cover must be visible before its alpha starts rising from 0.
                    coverImage.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The cover fade lasts 300 ms and the top row advances 1700 ms after it ends,
                    // about 2 s after the video completes. A page destroyed by then has no grid.
                    if (rowGridView == null) {
                        return;
                    }
                    rowGridView.postDelayed(() -> {
                                selectNext();
                            }
                            , 1700);

                }

                private void selectNext() {
                    // Runs 1700 ms later, so it checks the grid again; the top row is taken to be
                    // child 0 of the grid.
                    View focusView = rowGridView != null ? rowGridView.getChildAt(0) : null;
                    if (focusView != null && focusView.getParent() != null) {
                        if (rowGridView.getChildViewHolder(focusView) != null) {
                            ((RecommendRowViewHolder) rowGridView.getChildViewHolder(focusView)).selectNextPosition();
                        }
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
            // Clips on lower rows end by showing the short cover.
            shortCoverImage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onItemClick(View v, RecommendTodayInfo recommendTodayInfo, int rowIndex, int position) {
        // Items with is_foreshow 1 only show a toast with their formatted foreshow time and open
        // nothing.
        if (recommendTodayInfo != null && recommendTodayInfo.getIs_foreshow() == 1) {
            // 是否预展影片 1 预展影片
            ((MainActivity) getActivity()).showToast("影片将在" + TimeUtil.formatMonthDayTime(recommendTodayInfo.getForeshow_time()) + "上线，敬请期待");
        } else {
            // A click record is sent, then the detail route opens with the item's tv id; its
            // position parameter is videoPosition, the last focused item, not the position
            // argument. This branch reads recommendTodayInfo's fields, so a null item must not
            // reach it.
            new ClickRecord()
                    .addParam("model", "recommend_page")
                    .addParam("function", "entry_details")
                    .addParam("position", videoPosition + "")
                    .addParam("column_id", recommendTodayInfo.column_id)
                    .addParam("column_name", recommendTodayInfo.column_name)
                    .addParam("sec_nav_id", MainActivity.secondNavId)
                    .addParam("sec_nav_name", MainActivity.secondNavTitle)
                    .addParam("id", recommendTodayInfo.getTv_id() + "")
                    .addParam("title", recommendTodayInfo.getTitle_font())
                    .send();
            // The route source here is column_id; onItemSelected uses sec_nav.
            com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri("movie://detail?id=" + recommendTodayInfo.getTv_id() + "&source=" + "column_id").go();
        }
    }

    @Override
    public void onItemSelected(View v, RecommendTodayInfo recommendTodayInfo, int rowIndex, RecommendTodayInfo nextInfo) {
        if (recommendTodayInfo != null && recommendTodayInfo.getIs_foreshow() == 1) {
            ((MainActivity) getActivity()).showToast("影片将在" + TimeUtil.formatMonthDayTime(recommendTodayInfo.getForeshow_time()) + "上线，敬请期待");
        } else {
            // Same foreshow and click-record handling as onItemClick.
            new ClickRecord()
                    .addParam("model", "recommend_page")
                    .addParam("function", "entry_details")
                    .addParam("position", videoPosition + "")
                    .addParam("column_id", recommendTodayInfo.column_id)
                    .addParam("column_name", recommendTodayInfo.column_name)
                    .addParam("sec_nav_id", MainActivity.secondNavId)
                    .addParam("sec_nav_name", MainActivity.secondNavTitle)
                    .addParam("id", recommendTodayInfo.getTv_id() + "")
                    .addParam("title", recommendTodayInfo.getTitle_font())
                    .send();
            // nextInfo becomes currentInfo at once, and its cover loads 1500 ms later, after the
            // detail route has been started.
            this.currentInfo = nextInfo;
            rowGridView.postDelayed(() -> {
                loadCurrentInfo();
            }, 1500);
            com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri("movie://detail?id=" + recommendTodayInfo.getTv_id() + "&source=" + "sec_nav").go();
        }
    }

    private void loadCurrentInfo() {
        loadCover(currentInfo);
    }

    @Override
    public void onResume() {
        canPlay = true;
        super.onResume();
    }

    @Override
    public void onFirstUserInvisible() {
        canPlay = true;
        super.onFirstUserInvisible();
    }

    @Override
    public void onItemFocused(RecommendTodayInfo recommendTodayInfo, int position, int keyCode, int rowIndex) {
        // Focus events that FastClickUtil reports as too fast are dropped before any state
        // changes.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        // Position and item are recorded even when canPlay is false, so resumePlay can later
        // schedule the clip for this item.
        videoRowIndex = rowIndex;
        videoPosition = position;
        Logger.debug(TAG, "onRecommendItemFocus currentIndex:" + videoRowIndex + " position:" + position + ", info: " + recommendTodayInfo.toString());

        currentInfo = recommendTodayInfo;
        if (!canPlay) return;
        // The cover loads and a two-second timer starts; the current clip is then hidden and
        // released, so no old clip runs under the new cover.
        scheduleVideo(recommendTodayInfo, position, rowIndex);
        videoView.setVisibility(View.GONE);
        videoView.release();

        // Top-row focus changes animate cover and title in slideType's direction, except on the
        // first focus; in play mode the grid is left out of that animation.
        if (focusRowIndex == 0 && !inShortViewModel) {
            if (!firstFocus) {
                AnimationUtil.recommendTabChange(slideType, coverImage, titleView, playModeActive ? null : rowGridView);
            }
            firstFocus = false;
        }

        // The focused row's holder gets an interval of 300 on the top row and 0 on the others.
        View focusView = rowGridView.getLayoutManager().findViewByPosition(rowIndex);
        if (focusView != null && focusView.getParent() != null) {
            if (rowGridView.getChildViewHolder(focusView) != null) {
                ((RecommendRowViewHolder) rowGridView.getChildViewHolder(focusView)).setInterval(rowIndex == 0 ? 300 : 0);
            }
        }
    }

    @Override
    public void onAdvertClick(RecommendRowInfo.NavRecommendAdvertBean advertBean, int rowIndex) {
        // Adverts without linked info are ignored.
        RecommendTodayInfo recommendTodayInfo = advertBean.getLink_data_info();
        if (recommendTodayInfo == null) {
            return;
        }
        // Only the row is recorded; the timer below plays the linked clip only if focus is still
        // on this row when it fires.
        videoRowIndex = rowIndex;
        detailTitleView.bindInfo(recommendTodayInfo);
        shortCoverImage.setVisibility(View.VISIBLE);
        if (recommendTodayInfo != null) {
            // The advert image loads without a size, unlike the images in loadCover.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(recommendTodayInfo.getBg_img())
                    .setDisableCache()
                    .setTarget(shortCoverImage));
        }
        // Shares videoDelayDisposable with scheduleVideoPlay, so an advert click cancels a pending
        // item clip and the other way round.
        Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber<Long>() {
                    @Override
                    public void doNext(Long value) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (videoDelayDisposable != null) {
                            videoDelayDisposable.dispose();
                        }
                        videoDelayDisposable = disposable;
                    }

                    @Override
                    public void doComplete() {
                        Logger.info(LimitedFreeFragment.TAG, "onCompleteCompat videoPosition " + videoRowIndex + ", name :" + recommendTodayInfo.getTitle_font() + ",rowIndex:" + rowIndex);
                        // Two seconds later the linked clip is requested only if videoRowIndex
                        // still equals this row; a focus change to another row drops it.
                        if (videoRowIndex == rowIndex) {
                            videoUrlPresenter.requestShortUrl(recommendTodayInfo.getTv_point_id());
                        }
                    }
                });
    }

    @Override
    public void onSlideTypeChanged(SlideType slideType) {
        this.slideType = slideType;
    }

    private void scheduleVideo(RecommendTodayInfo recommendTodayInfo, int position, int rowIndex) {
        // The guard checks the field currentInfo, which onItemFocused sets just before this call,
        // not the argument; an item with tv id 0 gets neither a cover nor a clip.
        if (currentInfo == null || currentInfo.getTv_id() == 0) {
            return;
        }

        loadCover(recommendTodayInfo);

        scheduleVideoPlay(position, rowIndex);

    }

    /**
     * Arms the two-second timer that turns a settled focus into a clip request. Which branch runs
     * depends on inShortViewModel now, and both callbacks require videoPosition and videoRowIndex
     * to still equal the arguments. Example: focusing item 3 of row 0 at 0 s and item 4 at 1 s
     * makes the second timer dispose the first; at 3 s its indices match, so item 4's clip is
     * requested.
     */
    private void scheduleVideoPlay(int position, int rowIndex) {

        if (!inShortViewModel) {
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long value) {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if (videoDelayDisposable != null) {
                                videoDelayDisposable.dispose();
                            }
                            videoDelayDisposable = disposable;
                        }

                        @Override
                        public void doComplete() {
                            Logger.info(LimitedFreeFragment.TAG, "loadVideo onCompleteCompat" + " videoPosition " + videoPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + videoRowIndex + ",rowIndex:" + rowIndex);
                            if (videoPosition != position || videoRowIndex != rowIndex) {
                                return;
                            }
                            Logger.info(LimitedFreeFragment.TAG, "loadVideo onCompleteCompat focusRowIndex " + focusRowIndex + ", name :" + currentInfo.getTitle_font() + ",isInPlayModel:" + inPlayModel + ",isInShortViewModel:" + inShortViewModel);
                            // On the top row the first firing enters play mode: bottom mask on,
                            // black mask off, title and tabs hidden through MainActivity, slide
                            // seats shown. Later firings skip the mode switch and only request the
                            // clip.
                            if (focusRowIndex == 0) {
                                if (!inPlayModel) {
                                    inPlayModel = true;
                                    bottomMaskView.setVisibility(View.VISIBLE);
                                    blackMaskView.setVisibility(View.GONE);
                                    playModeActive = true;
                                }
                                if (getContext() != null) {
                                    ((MainActivity) getContext()).setTitleAndTabVisible(true, false);
                                }
                                showSlideSeat();
                                if (inPlayModel) {
                                    videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                                }
                                return;
                            }
                            // Off the top row, a clip is requested only if the short view began
                            // while the timer ran.
                            if (inShortViewModel) {
                                videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                            }
                        }
                    });
        } else {
            // In the short view the clip is requested once focus has stayed on one item for two
            // seconds.
            Observable.timer(2, TimeUnit.SECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long value) {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if (videoDelayDisposable != null) {
                                videoDelayDisposable.dispose();
                            }
                            videoDelayDisposable = disposable;
                        }

                        @Override
                        public void doComplete() {
                            Logger.info(LimitedFreeFragment.TAG, "videoPosition " + videoPosition + ", name :" + currentInfo.getTitle_font() + ",position:" + position + ",videoRowIndex:" + videoRowIndex + ",rowIndex:" + rowIndex + ",info:" + currentInfo.toString());
                            if (videoPosition != position || videoRowIndex != rowIndex) {
                                return;
                            }
                            // The clip id comes from currentInfo at the moment the timer fires.
                            videoUrlPresenter.requestShortUrl(currentInfo.getTv_point_id());
                        }
                    });
        }
    }

    private void loadCover(RecommendTodayInfo recommendTodayInfo) {
        // Items that are null or have tv id 0 leave the cover unchanged.
        if (recommendTodayInfo == null || recommendTodayInfo.getTv_id() == 0) {
            return;
        }


        // The title goes to titleView on the top row, and to detailTitleView in the short view,
        // where the large cover is hidden.
        if (!inShortViewModel) {
            Logger.info(TAG, "recommendTitleView:" + recommendTodayInfo.getTitle_font());
            titleView.bindInfo(recommendTodayInfo);
        } else {
            if (coverImage.getVisibility() == View.VISIBLE) {
                coverImage.setVisibility(View.GONE);
            }
            shortCoverImage.setVisibility(View.VISIBLE);
            detailTitleView.bindInfo(recommendTodayInfo);
        }

        if (inShortViewModel) {
            // The short cover loads 200 ms later, sized from shortCoverImage at that moment; a
            // newer call within the 200 ms disposes this one, so only the last item's image loads.
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void doNext(Long value) {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                            if (detailDelayDisposable != null) {
                                detailDelayDisposable.dispose();
                            }
                            detailDelayDisposable = disposable;
                        }

                        @Override
                        public void doComplete() {
                            // Low-memory devices request 0.8 of the view size, so a 1920 x 1080
                            // view asks for 1536 x 864; caching is disabled for every cover load.
                            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                                    .setUrl(recommendTodayInfo.getBg_img())
                                    .setDisableCache()
                                    .setSize((int) (shortCoverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f)),
                                            (int) (shortCoverImage.getGonHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f)))
                                    .setTarget(shortCoverImage));
                        }
                    });

        } else {
            // The top-row cover loads at once, sized from coverImage's current width and height
            // with the same 0.8 factor on low-memory devices.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(recommendTodayInfo.getBg_img())
                    .setDisableCache()
                    .setSize((int) (coverImage.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f)),
                            (int) (coverImage.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1.0f)))
                    .setTarget(coverImage));
        }
    }

    /**
     * Reschedules the clip for the last focused item with its recorded indices; these pass the
     * callback's check unless focus moves within the two seconds.
     */
    public void resumePlay() {
        canPlay = true;
        if (currentInfo != null) {
            scheduleVideoPlay(videoPosition, videoRowIndex);
        }
    }

    /**
     * pausePlay and stopPlay do the same thing: block playback and show the cover.
     */
    public void pausePlay() {
        canPlay = false;
        showCoverAndStop();
    }

    public void stopPlay() {
        canPlay = false;
        showCoverAndStop();
    }

    private void showCoverAndStop() {
        // Cancels the pending clip timer, pauses the player and shows the cover for the current
        // mode; any exception is logged rather than thrown.
        try {
            if (videoDelayDisposable != null) {
                videoDelayDisposable.dispose();
            }
            if (videoView != null) {
                videoView.pause();
            }
            if (inShortViewModel) {
                shortCoverImage.setVisibility(View.VISIBLE);
            } else {
                coverImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void onRowFocusChanged(boolean hasFocus) {
        try {
            Log.d(TAG, "onRvFocus() called with: hasFocus = [" + hasFocus + "]");
            // Losing row focus clears the recorded indices, so every pending timer callback finds
            // a mismatch and requests nothing.
            if (!hasFocus) {
                videoRowIndex = -1;
                videoPosition = -1;
            }

            rowAdapter.setSelected(hasFocus);
            // The adapter is notified only when the grid isn't computing a layout; otherwise only
            // the selected flag changes here.
            if (!rowGridView.isComputingLayout()) {
                rowAdapter.notifyDataSetChanged();
            }
            // With the pivot at the cover's top-right corner, scaling in the focus animation grows
            // toward the left and the bottom.
            coverImage.setPivotX(coverImage.getMeasuredWidth());
            coverImage.setPivotY(0);
            coverImage.setVisibility(View.VISIBLE);

            AnimationUtil.recommendRowFocusChange(hasFocus, coverImage, titleView, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showSlideSeat() {
        // The cross-fade runs only when the seats are not yet visible: the grid fades out and the
        // seats fade in, both over 300 ms.
        if (slideSeatView.getVisibility() != View.VISIBLE) {
            slideSeatView.setVisibility(View.VISIBLE);
            // Called after the seats are made visible, since showNextTitle only animates when they
            // are.
            showNextTitle(true);
            new PropertyAnimator.Builder().setTarget(rowGridView)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0f, 0.0f))
                    .setDuration(300).build().createAnimator().start();
            new PropertyAnimator.Builder().setTarget(slideSeatView)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0f, 1.0f))
                    .setDuration(300).build().createAnimator().start();
        }
    }

    /**
     * Undoes play mode and the short view: masks and tabs as for the top row, cover shown, a fresh
     * clip timer armed for the current item, then grid, seats, cover and title animated back by
     * animateRowsOut.
     */
    private void exitPlayMode() {
        Log.d(TAG, "outRvPlayIng: ");

        showNextTitle(false);
        inPlayModel = false;
        bottomMaskView.setVisibility(View.GONE);
        blackMaskView.setVisibility(View.VISIBLE);
        ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
        inShortViewModel = false;

        shortLayout.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);

        videoView.setVisibility(View.VISIBLE);
        // scheduleVideo loads the cover and arms the timer, and the clip playing now is hidden and
        // released right after.
        scheduleVideo(currentInfo, videoPosition, videoRowIndex);
        videoView.setVisibility(View.GONE);
        videoView.release();

        animateRowsOut(coverImage, titleView, rowGridView, slideSeatView, "limitedfree");
    }

    private void showNextTitle(boolean needAnimation) {
        // The local titleView is the title of the second grid child, not the field. The overlay
        // copies its text at 0.4 alpha, starts at that view's window position and slides down by
        // scaleY(78) over 300 ms.
        CTextView titleView = findNextTitleView();
        if (slideSeatView.getVisibility() == View.VISIBLE && needAnimation && titleView != null) {
            nextTitleView.setVisibility(View.VISIBLE);
            nextTitleView.setAlpha(0.4f);
            nextTitleView.setText(titleView.getText());
            final int[] location = new int[2];
            titleView.getLocationInWindow(location);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) nextTitleView.getLayoutParams();
            layoutParams.leftMargin = location[0];
            layoutParams.topMargin = location[1];
            nextTitleView.setLayoutParams(layoutParams);

            ValueAnimator index = ValueAnimator.ofInt(0, AutoLayoutHelper.getInstance().scaleY(78));
            index.setDuration(300);
            index.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int value = (int) animation.getAnimatedValue();
                    nextTitleView.setGonMarginTop(location[1] + value);
                }
            });
            index.start();
        } else {
            // Without visible seats, an animation request or a source title, the overlay is
            // hidden.
            nextTitleView.setVisibility(View.GONE);
        }
    }

    private CTextView findNextTitleView() {
        // Child 1 is the second attached row view, not adapter position 1; a title is found only
        // if that view is a CRelativeLayout whose first child is a CTextView.
        View childAt = rowGridView.getChildAt(1);
        if (childAt != null && childAt instanceof CRelativeLayout) {
            View firstAt = ((CRelativeLayout) childAt).getChildAt(0);
            if (firstAt != null && firstAt instanceof CTextView) {
                return (CTextView) firstAt;
            }
        }
        return null;
    }

    /**
     * Reverses showSlideSeat: the grid fades in, the seats fade out and go GONE at the end, the
     * cover scales from 1.08 to 1.04 with its translations at 0, and the title moves to scale(30)
     * at full alpha, all over 300 ms.
     */
    private void animateRowsOut(View coverImage, RecommendTitleView titleView, VerticalGridView rowGridView, DBSlideSeatView slideSeatView, String detailPage) {
        new PropertyAnimator.Builder().setTarget(rowGridView)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0f, 1.0f))
                .setDuration(300).build().createAnimator().start();
        new PropertyAnimator.Builder().setTarget(slideSeatView)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0f, 0.0f))
                .setDuration(300).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                slideSeatView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).build().createAnimator().start();
        new PropertyAnimator.Builder().setTarget(coverImage)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.08f, 1.04f),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_X, 0.0f, 0.0f),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, 0.0f, 0.0f),
                        new PropertyAnimator.PropertyValue(View.SCALE_X, 1.08f, 1.04f))
                .setDuration(300)
                .build()
                .createAnimator()
                .start();
        new PropertyAnimator.Builder().setTarget(titleView)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, titleView.getTranslationY(), AutoLayoutHelper.getInstance().scale(30)),
                        new PropertyAnimator.PropertyValue(View.ALPHA, titleView.getAlpha(), 1.0f))
                .setDuration(300)
                .build().createAnimator().start();
        int duration = 550;
        // detailPage picks the end value of the int animator below: "limitedfree" gives 700 and
        // any other string 550; that value is scaled by scaleY rather than used as a time.
        switch (detailPage) {
            case "limitedfree":
                duration = 700;
                break;
            case "normal":
                duration = 550;
                break;
            default:
                duration = 550;
                break;
        }
        final int finalDuration = duration;
        ValueAnimator index = ValueAnimator.ofInt(AutoLayoutHelper.getInstance().scaleY(664), AutoLayoutHelper.getInstance().scaleY(finalDuration));
        index.setDuration(300);
        index.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        index.start();
    }

    /**
     * Drives the focus state machine from row indices: -2 asks to leave play mode, -1 means focus
     * left the grid, 0 is the top row and 1 the second row. Only the branches below change
     * focusRowIndex, so an event for row 2 while on row 1 leaves it at 1.
     */
    private void onRowIndexEvent(final RecommendRowIndexEvent event) {
        // Events are ignored while the page isn't visible to the user.
        if (!isVisibleToUser()) {
            return;
        }
        Logger.info(TAG, "RecommendRowIndexEvent pre:" + focusRowIndex + ",currentIndex:" + event.getRowIndex());
        // A -2 event exits play mode only while playModeActive is set; the checks below still run
        // for the same event.
        if (playModeActive && event.getRowIndex() == -2) {
            exitPlayMode();
            playModeActive = false;
        }
        // While on the top row, each row-0 event moves the slide-seat indicator to the event's
        // item position.
        if (focusRowIndex == 0 && event.getRowIndex() == 0) {
            slideSeatView.setPosition(event.getItemPosition());
        }
        // This first-focus branch is skipped while blockFocusReturn is set; the return-to-top
        // branch sets that flag and onLazyInit clears it.
        if (focusRowIndex == -1 && event.getRowIndex() == 0 && !blockFocusReturn) {
            //第一次获取焦点，执行动画
            onRowFocusChanged(true);
            focusRowIndex = event.getRowIndex();
            blackMaskView.setVisibility(View.VISIBLE);

        } else if (focusRowIndex == 0 && event.getRowIndex() == -1 && getContext() instanceof MainActivity) {
            // Leaving the top row upward: the play animation is reversed if playing, the clip is
            // paused and its timer disposed, all mode flags are reset, and tab focus goes back to
            // MainActivity.
            if (inPlayModel) {
                AnimationUtil.recommendPlayVideo(false, coverImage, titleView, rowGridView, 10);
            }
            firstFocus = true;
            videoView.pause();
            blackMaskView.setVisibility(View.VISIBLE);
            onRowFocusChanged(false);
            focusRowIndex = -1;
            inPlayModel = false;
            playModeActive = false;
            if (videoDelayDisposable != null) {
                videoDelayDisposable.dispose();
            }
            bottomMaskView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }
        } else if (focusRowIndex == 0 && event.getRowIndex() == 1) {
            //第一个到第二个item
            slideSeatView.setVisibility(View.GONE);
            // Entering the short view: seats and overlay hidden, masks off, the event's item
            // loaded as the short cover, and the title animation chosen by whether play mode was
            // on.
            nextTitleView.setVisibility(View.GONE);
            inShortViewModel = true;
            blackMaskView.setVisibility(View.GONE);
            bottomMaskView.setVisibility(View.GONE);

            // loadCover runs after inShortViewModel is set, so it takes the short-view path.
            loadCover(event.getRecommendTodayInfo());

            ((MainActivity) getContext()).setTitleAndTabVisible(true, false);
            if (inPlayModel) {
                AnimationUtil.recommendInPlayModelChangeInShortVideo(titleView, rowGridView, detailTitleView);
            } else {
                AnimationUtil.recommendNotInPlayModelChange(true, titleView, rowGridView, detailTitleView);
            }
            // Play mode ends only after the animation choice above has read it.
            inPlayModel = false;

            shortLayout.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            videoView.release();

            focusRowIndex = event.getRowIndex();
        } else if (focusRowIndex == 1 && event.getRowIndex() == 0) {
            //第二个到第一个item
            inPlayModel = false;
            bottomMaskView.setVisibility(View.GONE);
            blackMaskView.setVisibility(View.VISIBLE);
            ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            inShortViewModel = false;

            // inShortViewModel is cleared before loadCover, so the item goes to the top-row cover
            // and titleView.
            loadCover(event.getRecommendTodayInfo());

            AnimationUtil.recommendNotInPlayModelChange(false, titleView, rowGridView, detailTitleView);
            shortLayout.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);

            videoView.setVisibility(View.VISIBLE);
            focusRowIndex = event.getRowIndex();
        } else if ((focusRowIndex > 0 && event.getRowIndex() == -1) || (focusRowIndex == -1 && event.getRowIndex() == -1)) {
            //第二个及以后的item回到第一个item
            blockFocusReturn = true;
            // Covers focus leaving the grid from row 1 or below, and a -1 while nothing was
            // focused; blockFocusReturn is set before the selection moves to position 0, so a
            // row-0 event that follows is not taken as a first focus.
            rowGridView.setSelectedPosition(0);

            inShortViewModel = false;
            inPlayModel = false;
            bottomMaskView.setVisibility(View.GONE);
            blackMaskView.setVisibility(View.VISIBLE);

            loadCover(event.getRecommendTodayInfo());

            shortLayout.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.VISIBLE);
            videoView.pause();
            blackMaskView.setVisibility(View.VISIBLE);
            if (videoDelayDisposable != null) {
                videoDelayDisposable.dispose();
            }
            bottomMaskView.setVisibility(View.GONE);
            ((MainActivity) getContext()).resetTabFocus();
            if (getContext() != null) {
                ((MainActivity) getContext()).setTitleAndTabVisible(false, true);
            }
            AnimationUtil.recommendNotInPlayModelChangeWithDuration(false, titleView, rowGridView, detailTitleView, 10);
            // The 15 ms post reverses the play animation before the 30 ms post clears row focus.
            rowGridView.postDelayed(() -> {
                restoreFocusDelayed();
            }, 15);
            rowGridView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRowFocusChanged(false);
                }
            }, 30);

            playModeActive = false;
            recommendFocusIndex = -1;
            focusRowIndex = -1;
        }
    }

    /**
     * Reverses the play-video animation on cover, title and grid with 10 as its last argument, as
     * the branch that leaves the top row upward does in play mode.
     */
    private void restoreFocusDelayed() {
        AnimationUtil.recommendPlayVideo(false, coverImage, titleView, rowGridView, 10);
    }
}
