/*
 * Plays looping channel programmes in a video view and lets the remote move between channels, open
 * a three-level navigation panel and see an info overlay, loading and buffering overlays and a
 * first-run guide. The presenter fills channelList through showPrograms, with the local history
 * category always kept at index 0. A selection goes through onPlayContentChanged to
 * presenter.selectChannel, and showTvShow then works out from server time which source to play and
 * where to seek. Player callbacks drive the overlays and the advance to the next source or
 * programme. Three timers (nav auto-dismiss, history recording and info overlay) are kept in
 * fields so that a new start replaces the pending one, and onDestroy disposes all of them.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.TopTabDialogEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.CurrentPlayingEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ShowDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.CurrentPlayingListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvShowResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhallProgramResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.screen.TvhistoryPostResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.RelativeLayoutViewer;
import com.dalsaria.cinema.ui.base.speed.SpeedTextHelper;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenContract;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenPresenter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.NetWorkSpeedUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.presenter.MvpPresenterGroup;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ScreenView extends RelativeLayoutViewer implements CVideoView.XVideoViewListener, ScreenContract.View, PlayingDetailListener, NavigationIndexChangeListener, PlayContentChangeListener, StatisticsListener {
    static final String TAG = "ScreenView";
    /**
     * stopPlay reports an exit statistic only when the wall-clock time since playStartMs is longer
     * than this many milliseconds.
     */
    public static final int MIN_PLAY_RECORD_MS = 10000;
    /**
     * Seconds a played programme must stay current before it is written to history, because every
     * new playback in showTvShow restarts the timer.
     */
    public static final int HISTORY_RECORD_DELAY_S = 30;
    /**
     * Passed as the fade duration for every guide image fade.
     */
    public final int GUIDE_FADE_DURATION = 600;
    /**
     * Category index that the right key wraps to after the last category; index 0 is history and
     * index 1 is also skipped by the left key wrap.
     */
    public static final int FIRST_CHANNEL_INDEX = 2;
    /**
     * Level value that onNavigationStatistics treats as the category (first) level; level 2 is
     * treated as the channel level.
     */
    public static final int CATEGORY_LEVEL = 1;

    @BindView(R.id.videoView)
    CVideoView videoView;
    @BindView(R.id.live_video_loading_view)
    GonLottieAnimationView loadingAnimation;
    @BindView(R.id.live_video_loading_tv)
    GonTextView speedTv;
    @BindView(R.id.loading_viewgroup)
    DBRelativeLayout loadingViewRl;
    @BindView(R.id.buffering_view)
    GonLottieAnimationView bufferingAnimation;
    @BindView(R.id.buffering_tv)
    GonTextView bufferingTv;
    @BindView(R.id.buffering_viewgroup)
    DBRelativeLayout bufferingRl;
    @BindView(R.id.three_level_nav)
    ThreeLevelNavView mThreeLevelNav;
    @BindView(R.id.show_detail_info)
    ShowInfoView showInfo;
    @BindView(R.id.screen_new_guide)
    DBImageView newGuideView;

    /**
     * Index 0 is always historyEntity, and the entries after it come from the server in
     * showPrograms; selectedFirst indexes this list.
     */
    private List<TvhallProgramEntity> channelList;

    private View rootView;
    @Inject
    ScreenPresenter presenter;

    /**
     * Id of the programme requested for playback; it stays -1 until a selection is made, and
     * startPlay does nothing while it is not positive.
     */
    private int playingId = -1;
    /**
     * Offset in ms at which the current source began playing, so getCurrentPosition() minus this
     * is the time watched in this view; it is 0 when a source starts from the beginning.
     */
    private long playBaseMs;
    /**
     * Wall-clock ms when playback started, used by stopPlay; the initial -1 lets initView set it
     * only once.
     */
    private long playStartMs = -1;
    /**
     * Seek target applied in onPrepared and then reset to 0, so later prepares start at the
     * beginning.
     */
    private long pendingSeekMs;
    /**
     * False between stopPlay/onPause and startPlay/onResume; showTvShow drops responses while it
     * is false.
     */
    private boolean playActive = true;
    private int selectedFirst;
    private int selectedSecond;
    /**
     * Mirrors whether the loading overlay is shown; the buffering overlay is kept hidden while
     * this is true.
     */
    private boolean loadingVisible;
    private boolean bufferingVisible;
    /**
     * Index into showDetail.getView_info() of the source now playing; every statistic reads that
     * entry.
     */
    private int viewInfoIndex;
    private NetWorkSpeedUtil loadingNetSpeed;
    private NetWorkSpeedUtil bufferingNetSpeed;
    private SpeedTextHelper loadingSpeedHelper;
    private SpeedTextHelper bufferingSpeedHelper;
    private Disposable dismissTimer;
    private Disposable historyTimer;
    private Disposable showInfoTimer;
    /**
     * Detail of the programme being played; it is replaced only when a response for the selected
     * programme starts playback, so after a channel change it still describes the previous
     * programme until then.
     */
    private ShowDetailEntity showDetail;
    private boolean initialSelectionDone = false;
    /**
     * LruCache measures size with sizeOf, which counts each entry as 1 unless overridden, so this
     * holds up to 1048576 details; dismissNavView empties it.
     */
    private LruCache<Integer, ShowDetailEntity> showDetailCache = new LruCache<>(1024 * 1024);
    /**
     * Filled by showCurrentPlaying and read by onProgramTypeChanged; dismissNavView clears it.
     */
    private HashMap<Integer, CurrentPlayingEntity> currentPlayingCache = new HashMap<>();
    /**
     * Persisted guide flags: the first guide image is shown once ever, and the second image once
     * after it.
     */
    private boolean guideLrShown;
    private boolean guideOkShown;
    private RxEventSubscriber<UserLoginStatusEvent> eventSubscriber;

    /**
     * History category placed at index 0 of channelList; its programme list is replaced by
     * showHistory and showProgramList, reordered by the history timer and cleared by the login
     * listener on logout.
     */
    TvhallProgramEntity historyEntity;

    public ScreenView(Context context) {
        super(context);
        initView();
    }

    public ScreenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScreenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Every constructor calls this. The presenter is injected before attachView uses it, and
     * history is loaded for a logged-in user while polling is started otherwise.
     */
    public void initView() {
        guideOkShown = SpUtil.getBoolean(SpUtil.SpKey.KEY_SCREEN_NEW_GUIDE_OK, false);
        guideLrShown = SpUtil.getBoolean(SpUtil.SpKey.KEY_SCREEN_NEW_GUIDE_LR, false);
        getViewerComponent().inject(this);
        presenter.attachView(this);

        rootView = View.inflate(getContext(), R.layout.screen_view, this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        if (UserHelper.isLogin()) {
            presenter.loadHistory();
        } else {
            presenter.startPolling();
        }
        presenter.refresh();

        // Binding must follow the inflate, because the @BindView fields are null until the layout
        // is in place.
        ButterKnife.bind(this, rootView);
        if (playStartMs < 0) {
            playStartMs = System.currentTimeMillis();
        }
        mThreeLevelNav.setPlayContentChangeListener(this);
        mThreeLevelNav.setOnNavigationIndexChangeListener(this);
        mThreeLevelNav.setGoPlayingDetailListener(this);
        mThreeLevelNav.setStatisticsLiitener(this);
        videoView.setOnXVideoViewListener(this);

        eventSubscriber=RxBus.getInstance().register(UserLoginStatusEvent.class);
        // The subscriber keeps a reference to this view and is unregistered in onDestroy; events
        // are delivered on the main thread.
        eventSubscriber.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread()).subscribe(new ScreenViewCompatListener(this,eventSubscriber));

        channelList = new ArrayList<>();
        historyEntity = new TvhallProgramEntity();
        historyEntity.setName("历史记录");
        historyEntity.setPrograms(new ArrayList<>());
        channelList.add(0, historyEntity);

        // On the first run the first guide image fades in, and its flag is saved at once so the
        // image is never shown again.
        if (!guideLrShown) {
            newGuideView.setVisibility(VISIBLE);
            AnimationUtil.fadeWithDuration(newGuideView, 0.0f, 1.0f, GUIDE_FADE_DURATION);
            newGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_guide_film_a));
            guideLrShown = true;
            SpUtil.putBoolean(SpUtil.SpKey.KEY_SCREEN_NEW_GUIDE_LR, true);
        }
    }

    /**
     * Crops the current video frame to its full width and the top percent of its height; for a
     * 1080-row frame with percent 0.5, rows 0 to 539 are kept. It returns null when there is no
     * video view, and Bitmap.createBitmap throws when the computed height is 0 or larger than the
     * frame.
     */
    public Bitmap captureScaledFrame(float percent) {
        Bitmap bitmap = null;
        if (videoView != null) {
            Bitmap bm = videoView.captureFrame();
            bitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), (int) ((float) bm.getHeight() * percent), null, false);
        }
        return bitmap;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the guide is visible, the first key press swaps to the second image and saves its
        // flag, and the next key press hides the guide; both presses are consumed.
        if (newGuideView.getVisibility() == VISIBLE) {
            if (guideLrShown && !guideOkShown) {
                AnimationUtil.fadeWithDuration(newGuideView, 1.0f, 0.0f, GUIDE_FADE_DURATION);
                newGuideView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.img_guide_film_b));
                AnimationUtil.fadeWithDuration(newGuideView, 0.0f, 1.0f, GUIDE_FADE_DURATION);
                SpUtil.putBoolean(SpUtil.SpKey.KEY_SCREEN_NEW_GUIDE_OK, true);
                guideOkShown = true;
                return true;
            } else if ((guideLrShown && guideOkShown) && newGuideView.getVisibility() == VISIBLE) {
                newGuideView.setVisibility(GONE);
                AnimationUtil.fadeWithDuration(newGuideView, 1.0f, 0.0f, GUIDE_FADE_DURATION);
                return true;
            }
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // The up key only posts an event for a top tab dialog and does not change
                    // playback.
                    RxBus.getInstance().post(new TopTabDialogEvent());
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left moves to the previous programme in the category. At the first programme
                    // it goes to the previous category, but when that category would be index 1 or
                    // 0 it wraps to the last one; for example, from category 3 it goes to 2, and
                    // from category 2 it goes to the last category.
                    if ((selectedSecond - 1) >= 0) {
                        onPlayContentChanged(selectedFirst, selectedSecond - 1);
                    } else {
                        if ((selectedFirst - 1) > 1) {
                            Logger.d(TAG, "KEYCODE_DPAD_LEFT: 进入上一个一级频道");
                            onPlayContentChanged(selectedFirst - 1, 0);
                        } else {
                            Logger.d(TAG, "KEYCODE_DPAD_LEFT: 进入最后一个一级频道");
                            onPlayContentChanged(channelList.size() - 1, 0);
                        }
                    }
                    // The statistic describes the programme being left, because showDetail is
                    // replaced only once the new detail arrives. With a position of 95000 ms and a
                    // base of 60000 ms, it reports position 95 s and 35 s watched.
                    if (showDetail != null) {
                        ShowDetailEntity.ViewInfoBean viewInfo = showDetail.getView_info().get(viewInfoIndex);
                        long playtime = videoView.getCurrentPosition() - playBaseMs;
                        Logger.d(TAG, "KEYCODE_DPAD_LEFT: playtime = " + playtime);
                        StatReporter.reportScreenVideo("do_left", (int) (videoView.getCurrentPosition() / 1000), viewInfo.getSource_id(), viewInfo.getSource_name(), Math.round(playtime / 1000));

                        MobclickAgent.onEvent(getContext(), "click_do_left");
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right moves to the next programme, then to the first programme of the next
                    // category, and after the last category it wraps to FIRST_CHANNEL_INDEX.
                    if ((selectedSecond + 1) < channelList.get(selectedFirst).getPrograms().size()) {
                        onPlayContentChanged(selectedFirst, selectedSecond + 1);
                    } else {
                        if ((selectedFirst + 1) < channelList.size()) {
                            Logger.d(TAG, "KEYCODE_DPAD_RIGHT: 进入下一个一级频道");
                            onPlayContentChanged(selectedFirst + 1, 0);
                        } else {
                            Logger.d(TAG, "KEYCODE_DPAD_RIGHT: 进入第一个一级频道");
                            onPlayContentChanged(FIRST_CHANNEL_INDEX, 0);
                        }
                    }
                    if (showDetail != null) {
                        ShowDetailEntity.ViewInfoBean viewInfo = showDetail.getView_info().get(viewInfoIndex);
                        long playtime = videoView.getCurrentPosition() - playBaseMs;
                        Logger.d(TAG, "KEYCODE_DPAD_RIGHT: playtime = " + playtime);
                        StatReporter.reportScreenVideo("do_right", (int) (videoView.getCurrentPosition() / 1000), viewInfo.getSource_id(), viewInfo.getSource_name(), Math.round(playtime / 1000));
                        MobclickAgent.onEvent(getContext(), "click_do_right");
                    }
                    return true;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // OK opens the navigation panel only when it is hidden, with the playing
                    // indices highlighted; the info overlay is hidden so the two panels don't
                    // overlap.
                    if (mThreeLevelNav.getVisibility() != VISIBLE && channelList != null) {
                        mThreeLevelNav.setPlayingIndex(selectedFirst, selectedSecond);
                        mThreeLevelNav.setVisibility(VISIBLE);
                        mThreeLevelNav.bringToFront();
                        mThreeLevelNav.requestFocus();
                        if (showInfo.getVisibility() == VISIBLE) {
                            showInfo.setVisibility(GONE);
                        }
                        if (showDetail != null) {
                            ShowDetailEntity.ViewInfoBean viewInfo = showDetail.getView_info().get(viewInfoIndex);
                            long playtime = videoView.getCurrentPosition() - playBaseMs;
                            Logger.d(TAG, "KEYCODE_DPAD_CENTER: playtime = " + playtime);
                            StatReporter.reportScreenVideo("do_ok", (int) (videoView.getCurrentPosition() / 1000), viewInfo.getSource_id(), viewInfo.getSource_name(), Math.round(playtime / 1000));
                            MobclickAgent.onEvent(getContext(), "click_do_ok");
                        }
                    }
                    return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
                if (mThreeLevelNav.getVisibility() == VISIBLE) {
                    dismissNavView();
                    return true;
                }
            }
        }
        startAutoDismissTimer();
        return super.dispatchKeyEvent(event);
    }

    /**
     * Any pending dismiss timer is disposed first, so only the latest key press counts. The
     * Disposable is stored in onSubscribe, and on completion the panel is hidden on the main
     * thread; dismissNavView does nothing if the panel is already hidden.
     */
    private void startAutoDismissTimer() {
        if (dismissTimer != null) {
            dismissTimer.dispose();
            dismissTimer = null;
        }
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                dismissTimer = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                dismissNavView();
                dismissTimer.dispose();
                dismissTimer = null;
            }
        });
    }

    /**
     * Resets the player, disposes all three timers, stops both network speed monitors and
     * unregisters the login event subscriber.
     */
    public void onDestroy() {
        if (videoView != null)
            videoView.reset();
        if (dismissTimer != null && !dismissTimer.isDisposed()) {
            dismissTimer.dispose();
            dismissTimer = null;
        }
        if (historyTimer != null && !historyTimer.isDisposed()) {
            historyTimer.dispose();
            historyTimer = null;
        }
        if (showInfoTimer != null && !showInfoTimer.isDisposed()) {
            showInfoTimer.dispose();
            showInfoTimer = null;
        }
        stopNetSpeeds();
        if (eventSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, eventSubscriber);
        }
    }

    @Override
    public void showPrograms(TvhallProgramResponse response) {
        // A failed or null response leaves channelList unchanged.
        if (response != null && response.isBizSucceed(false)) {
            Logger.d(TAG, "onGetScreenList: " + response.toString());
            // On a later refresh all server categories are dropped and only the history entry at
            // index 0 is kept, so the list is rebuilt rather than appended.
            if (channelList.size() > 1) {
                Logger.d(TAG, "onGetScreenList again: sourceData size = " + channelList.size());
                TvhallProgramEntity history = channelList.get(0);
                channelList.clear();
                channelList.add(history);
            }
            channelList.addAll(response.getData());
            // The default programme is chosen and played only on the first successful response.
            // When no category is marked default, findDefaultIndex returns {0, 0}, which equals
            // the initial selection, so onPlayContentChanged returns without requesting anything.
            if (!initialSelectionDone) {
                int[] idx = findDefaultIndex();
                applySelection(idx);
                mThreeLevelNav.initData(channelList, selectedFirst, selectedSecond);
                initialSelectionDone = true;
            }
        }
    }

    @Override
    public void onPrepared() {
        // Applies the seek position computed in showTvShow now that the player is prepared;
        // clearing it makes later sources start from 0.
        videoView.seekTo(pendingSeekMs);
        Logger.v(TAG, "playVideo from: " + pendingSeekMs + "毫秒");
        pendingSeekMs = 0;
    }

    @Override
    public void onPlaying() {
        Logger.d(TAG, "onVideoPlaying: ");
        // Once frames are playing, both overlays are removed.
        showLoadingView(false);
        showBufferingView(false);
    }

    @Override
    public void onPaused() {
        Logger.d(TAG, "onVideoPaused: ");
        showLoadingView(true);
    }


    /**
     * Completion is handled in one of three ways. If the show has another source, that source
     * plays from its start. If the programme is marked round (is_round 1), the same channel is
     * requested again so the server time repositions it. Otherwise the next programme in the
     * category plays, or the player is released and the channel list refreshed after the last one.
     */
    @Override
    public void onCompleted() {
        Logger.v(TAG, "onVideoCompleted: the " + viewInfoIndex + " has finished playing");
        TvhallProgramEntity.ProgramsBean currentProgram = channelList.get(selectedFirst).getPrograms().get(selectedSecond);
        // When showDetail is null, for example because no detail matched, the code skips straight
        // to the round and next-programme checks.
        if (showDetail != null && (viewInfoIndex + 1) < showDetail.getView_info().size()) {
            final int playIndex = ++viewInfoIndex;
            ShowDetailEntity.ViewInfoBean viewInfo = showDetail.getView_info().get(playIndex);
            if (getContext() != null)
                showToast2("即将为您播放：《" + viewInfo.getSource_name() + "》");
            videoView.setForeground(null);
            videoView.reset();
            videoView.play(viewInfo.getPath());
            // The new source starts at 0, and pendingSeekMs is already 0 after onPrepared, so no
            // seek is applied.
            playBaseMs = 0;
            Logger.v(TAG, "Auto play Next Video: " + viewInfo.getSource_name() + " , index =  " + playIndex);
            if (mThreeLevelNav.getVisibility() == VISIBLE) {
                mThreeLevelNav.selectThirdNav(viewInfoIndex);
                if (mThreeLevelNav.getVisibility() == VISIBLE) {
                    Logger.v(TAG, "onVideoCompleted: +updateSecondCurrentPlayingContent");
                    mThreeLevelNav.updateCurrentPlayingSource(viewInfo.getSource_name());
                }
            }
            // The info overlay is reset to an elapsed time of 0 and progress 0 against the new
            // source's duration.
            showInfo.setShowInfo(currentProgram.getProgram_code(), currentProgram.getName(), viewInfo.getSource_name(), TimeUtil.formatSecondsHms(0), TimeUtil.formatSecondsHms(viewInfo.getSource_time()), 0);
            showInfoDetail();
        } else if (currentProgram.getIs_round() == 1) {
            Logger.d(TAG, "onVideoCompleted: request player url and start playing loop");
            viewInfoIndex = 0;
            videoView.release();
            presenter.selectChannel(playingId);
        } else {
            List<TvhallProgramEntity.ProgramsBean> programs = channelList.get(selectedFirst).getPrograms();
            if (selectedSecond + 1 < programs.size()) {
                Logger.v(TAG, "Auto play Next Channel: " + channelList.get(selectedFirst).getName() + " ,  " + programs.get(selectedSecond + 1).getName());
                onPlayContentChanged(selectedFirst, selectedSecond + 1);
            } else {
                videoView.release();
                presenter.refresh();
            }
        }
    }

    @Override
    public void onReady() {
        Logger.d(TAG, "onVideoTouchUp: ");
    }

    @Override
    public void onSeekStarted() {
        // The buffering overlay is not added while the loading overlay is showing, so the two
        // never stack.
        if (!loadingVisible)
            showBufferingView(true);
    }

    @Override
    public void onError(Throwable throwable) {
        Logger.i(TAG, "onError: " + throwable.toString());
        // Any player error re-requests the same channel, so playback restarts at the position
        // computed from server time.
        presenter.selectChannel(playingId);
    }

    @Override
    public void onProgress(int progress) {
        // The progress argument is ignored; the bar fraction is computed from the current position
        // divided by the duration, and only while the info overlay is visible.
        if (showInfo != null && showInfo.getVisibility() == VISIBLE && videoView != null) {
            showInfo.updateProgress(TimeUtil.formatSecondsHms((int) (videoView.getCurrentPosition() / 1000)), videoView.getCurrentPosition() * 1.0f / videoView.getDuration());

        }
    }

    /**
     * Clears playActive so late showTvShow responses are ignored. It reports an exit statistic
     * only after more than MIN_PLAY_RECORD_MS; after 12500 ms it reports 12 s, because the long
     * division truncates before Math.round. It then hides the overlays and the player and stops
     * the speed monitors.
     */
    public void stopPlay() {
        Logger.i(TAG, "stopPlay");
        playActive = false;
        if (videoView != null) {
            long playtime = System.currentTimeMillis() - playStartMs;
            if (playtime > MIN_PLAY_RECORD_MS && showDetail != null && showDetail.getView_info() != null) {
                List<ShowDetailEntity.ViewInfoBean> viewInfo = showDetail.getView_info();
                if (viewInfo != null && viewInfo.size() > 0) {
                    ShowDetailEntity.ViewInfoBean sdeb = showDetail.getView_info().get(viewInfoIndex);
                    if (sdeb != null) {
                        StatReporter.reportPlayExit((int) (videoView.getCurrentPosition() / 1000), sdeb.getSource_id(), sdeb.getSource_name(), Math.round(playtime / 1000));
                    }
                }
            }

            if (bufferingVisible)
                showBufferingView(false);
            if (loadingVisible)
                showLoadingView(false);
            videoView.setVisibility(GONE);
            videoView.reset();
            stopNetSpeeds();
        }
    }

    /**
     * The monitors are set to null after stopping so the show*View methods create and start new
     * ones the next time.
     */
    private void stopNetSpeeds() {
        if (loadingNetSpeed != null) {
            loadingNetSpeed.stop();
            loadingNetSpeed = null;
        }
        if (bufferingNetSpeed != null) {
            bufferingNetSpeed.stop();
            bufferingNetSpeed = null;
        }
    }

    /**
     * Works only once a programme has been chosen. It restarts the wall-clock counter and
     * re-requests the channel, so playback resumes at the server-computed position instead of
     * where it stopped.
     */
    public void startPlay() {
        Logger.i(TAG, "startPlay");
        playActive = true;
        if (videoView != null && playingId > 0) {
            playStartMs = System.currentTimeMillis();
            videoView.setVisibility(VISIBLE);
            showLoadingView(true);
            presenter.selectChannel(playingId);
        }
    }

    /**
     * Hides the panel, brings back the info overlay, returns focus to the video and restacks the
     * overlays. Both caches are emptied so that the next time the panel opens it fetches fresh
     * details.
     */
    public void dismissNavView() {
        Logger.d(TAG, "navViewDismiss: ");
        if (mThreeLevelNav.getVisibility() == VISIBLE) {
            mThreeLevelNav.hideMode();
            mThreeLevelNav.setVisibility(GONE);
            showInfoDetail();
            videoView.requestFocus();
            refreshLoadingState();
            showDetailCache.evictAll();
            currentPlayingCache.clear();
        }
    }

    private void applySelection(int[] idx) {
        onPlayContentChanged(idx[0], idx[1]);
    }

    /**
     * After the panel closes, a visible loading overlay is brought to the top and buffering is
     * dropped; otherwise a flagged buffering overlay is shown again, which also brings it to the
     * front.
     */
    private void refreshLoadingState() {
        if (loadingVisible) {
            loadingViewRl.bringToFront();
            if (bufferingVisible)
                showBufferingView(false);
        } else {
            if (bufferingVisible)
                showBufferingView(bufferingVisible);
        }
    }

    @Override
    public void onViewInfoSelected(ShowDetailEntity.ViewInfoBean viewInfo) {
        if (showDetail != null) {
            ShowDetailEntity.ViewInfoBean currentPlayingViewInfo = showDetail.getView_info().get(viewInfoIndex);
            long playtime = videoView.getCurrentPosition() - playBaseMs;
            Logger.d(TAG, "onGoDetail: playtime = " + playtime);
            StatReporter.reportNowPlaying(playtime, currentPlayingViewInfo.getSource_id(), currentPlayingViewInfo.getSource_name(), viewInfo.getSource_id(), viewInfo.getSource_name());
            MobclickAgent.onEvent(getContext(), "click_now_play");
        }
    }

    @Override
    public void onPlayContentChanged(int first, int second) {
        // Reselecting the current indices does nothing, and so does choosing the history category
        // while it is empty.
        if (selectedFirst == first && selectedSecond == second) {
            return;
        }
        TvhallProgramEntity entity;
        if (first == 0 && historyEntity.getPrograms().size() <= 0) return;
        if (first >= 0 && second >= 0) {
            // The old player is released before the request, so the screen stays empty until
            // showTvShow plays the new programme. If the category has no programmes, the selection
            // still moves but nothing is requested, and second must be a valid index into the
            // category.
            videoView.release();
            Logger.d(TAG, "onPlayContentChange() called with: firstIndex = [" + first + "], secondIndex = [" + second + "]");
            selectedFirst = first;
            selectedSecond = second;
            entity = channelList.get(first);
            if (entity != null) {
                List<TvhallProgramEntity.ProgramsBean> subs = entity.getPrograms();
                if (subs != null && subs.size() > 0) {
                    TvhallProgramEntity.ProgramsBean pb = subs.get(second);
                    playingId = pb.getTvhall_program_id();
                    presenter.selectChannel(playingId);
                }
            }
        }
    }

    @Override
    public void onProgramChanged(int programId) {
        ShowDetailEntity showDetail = showDetailCache.get(programId);
        if (showDetail == null) {
            Logger.d(TAG, "getThirdLevelList: programId = " + programId);
            presenter.selectChannel(programId);
        } else {
            mThreeLevelNav.setCurrentPlayingTvShow(showDetail);
            Logger.v(TAG, "hit cache: ");
        }
    }

    @Override
    public void onProgramTypeChanged(int programTypeId) {
        CurrentPlayingEntity cpe = currentPlayingCache.get(programTypeId);
        if (cpe == null) {
            presenter.focusChannel(programTypeId);
        } else {
            mThreeLevelNav.setCurrentPlayingList(cpe);
        }
    }

    @Override
    public void showTvShow(TvShowResponse response) {
        // Responses are dropped while playback is stopped or paused.
        if (!playActive)
            return;
        if (response != null && response.isBizSucceed(false)) {
            ShowDetailEntity detail = response.getData();
            if (detail != null) {
                Logger.d(TAG, "onGetCurrentShowInfo: TvShowResponse " + detail.getView_info().size());
                if (detail.getView_info().size() > 0) {
                    TvhallProgramEntity.ProgramsBean pb = channelList.get(selectedFirst).getPrograms().get(selectedSecond);
                    // Every successful detail is cached, even one that is only being browsed in
                    // the panel.
                    showDetailCache.put(detail.getTvhall_program_id(), response.getData());
                    // Playback switches only when the detail belongs to the selected programme and
                    // the player is not in PLAYER_STATE_PLAYING_CLEAR.
                    if (pb.getTvhall_program_id() == detail.getTvhall_program_id() && videoView.getPlayerState() != HqPlayerState.PLAYER_STATE_PLAYING_CLEAR) {
                        this.showDetail = response.getData();
                        ShowDetailEntity.ViewInfoBean firstViewInfo = detail.getView_info().get(0);
                        // 按服务器时间算出节目轮播到的位置（秒），再找到对应的片源
                        int playedTime = ((firstViewInfo.getServer_time() - detail.getProgram_putaway_time()) % detail.getProgram_total_time());
                        List<ShowDetailEntity.ViewInfoBean> views = detail.getView_info();
                        // The loop subtracts each source's duration until the remainder fits. For
                        // server 10500, putaway 1000 and total 3000, the remainder is 500 s; with
                        // durations 200 and 400, 500 > 200 leaves 300, and 300 ≤ 400 selects index
                        // 1 at 300 s with progress 75. A remainder equal to a duration stays in
                        // that source, and one larger than the sum of all durations plays nothing.
                        for (int i = 0; i < views.size(); i++) {
                            ShowDetailEntity.ViewInfoBean item = views.get(i);
                            if (playedTime > item.getSource_time()) {
                                playedTime -= item.getSource_time();
                            } else {
                                videoView.setForeground(null);
                                videoView.reset();
                                videoView.play(item.getPath());
                                viewInfoIndex = i;
                                // The offset is kept in both fields: pendingSeekMs is re-applied
                                // in onPrepared, and playBaseMs is used to measure the time
                                // watched.
                                playBaseMs = pendingSeekMs = playedTime * 1000;
                                videoView.seekTo(playBaseMs);
                                Logger.v(TAG, "playVideo from: " + playedTime + "秒");
                                showLoadingView(true);
                                float progress = (float) playedTime / item.getSource_time();
                                TvhallProgramEntity.ProgramsBean pbb = channelList.get(selectedFirst).getPrograms().get(selectedSecond);
                                showInfo.setShowInfo(pbb.getProgram_code(), pbb.getName(), item.getSource_name(), TimeUtil.formatSecondsHms(playedTime), TimeUtil.formatSecondsHms(item.getSource_time()), (int) (progress * 100));
                                showInfoDetail();
                                // The pbb instance is the one in its own category list, so the
                                // history timer later stamps and inserts that same object.
                                startRecordHistory(pbb);
                                // Returning here skips the panel update below, which runs only
                                // when nothing was played.
                                return;
                            }
                        }

                    }
                }
            } else {
                // A successful response without data shows the placeholder background and a toast.
                videoView.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.img_live_player_bg));
                if(getContext() != null)
                    showToast2("当前频道暂无可播内容");
            }
            if (mThreeLevelNav.getVisibility() == VISIBLE) {
                mThreeLevelNav.setCurrentPlayingTvShow(response.getData());
            }
        }
    }

    @Override
    public void showHistory(TvhallHistoryResponse response) {
        Logger.d(TAG, "onGetTvHistory: ");
        if (response != null && response.isBizSucceed(false)) {
            List<ScreenHistoryEntity> historyEntities=response.getData();
            List<TvhallProgramEntity.ProgramsBean> apps=new ArrayList<>();
            for (ScreenHistoryEntity entity : historyEntities) {
                TvhallProgramEntity.ProgramsBean app=new TvhallProgramEntity.ProgramsBean();
                app.setTvhall_program_id(entity.getTvhall_program_id());
                app.setProgram_code(entity.getTvhall_program_code());
                app.setName(entity.getTvhall_program_name());
                app.setTvhall_program_type_id(entity.getTvhall_program_type_id());
                apps.add(app);
            }
            historyEntity.setPrograms(apps);
        }
    }

    @Override
    public void showCurrentPlaying(CurrentPlayingListResponse response) {
        if (response != null && response.isBizSucceed(false)) {
            CurrentPlayingEntity entity = response.getData();
            currentPlayingCache.put(entity.getTvhall_program_id(), entity);
            mThreeLevelNav.setCurrentPlayingList(entity);
        }
    }

    @Override
    public void showHistoryPost(TvhistoryPostResponse response) {
        Logger.d(TAG, "onPostHistory() called with: response = [" + response + "]");

    }

    @Override
    public void showProgramList(List<TvhallProgramEntity.ProgramsBean> details) {
        Logger.d(TAG, "onRequestHistory:");
        if (details != null && details.size() > 0) {
            if (historyEntity != null) {
                historyEntity.setPrograms(details);
            }
        }
    }

    @Override
    public void onNavigationStatistics(boolean isFilmLib, int level, int index) {
        TvhallProgramEntity channel = channelList.get(level == CATEGORY_LEVEL ? index : selectedFirst);
        TvhallProgramEntity.ProgramsBean programsBean = level == CATEGORY_LEVEL ? null : channel.getPrograms().get((level == 2 && index >= 0) ? index : selectedSecond);
        if (showDetail != null) {
            ShowDetailEntity.ViewInfoBean currentPlayingViewInfo = showDetail.getView_info().get(viewInfoIndex);
            int positionSec = (int) (videoView.getCurrentPosition() / 1000);
            long playtime = videoView.getCurrentPosition() - playBaseMs;
            if (isFilmLib) {
                if (level == CATEGORY_LEVEL)//类别
                {
                    StatReporter.reportScreenCategory("film_category2", channel.getTvhall_program_type_id(), channel.getName(), positionSec, currentPlayingViewInfo.getSource_id(), currentPlayingViewInfo.getSource_name(), Math.round(playtime / 1000));
                    MobclickAgent.onEvent(getContext(), "click_film_category2");
                } else if (level == 2) { //频道
                    StatReporter.reportScreenChannel("film_channel2", programsBean.getTvhall_program_id(), programsBean.getName(), positionSec, currentPlayingViewInfo.getSource_id(), currentPlayingViewInfo.getSource_name(), Math.round(playtime / 1000));
                    MobclickAgent.onEvent(getContext(), "click_film_channel2");
                }
            } else {


                if (level == CATEGORY_LEVEL)//类别
                {
                    StatReporter.reportScreenCategory("film_category", channel.getTvhall_program_type_id(), channel.getName(), positionSec, currentPlayingViewInfo.getSource_id(), currentPlayingViewInfo.getSource_name(), Math.round(playtime / 1000));
                    MobclickAgent.onEvent(getContext(), "click_film_category");
                } else if (level == 2) { //频道
                    StatReporter.reportScreenChannel("film_channel", programsBean.getTvhall_program_id(), programsBean.getName(), positionSec, currentPlayingViewInfo.getSource_id(), currentPlayingViewInfo.getSource_name(), Math.round(playtime / 1000));
                    MobclickAgent.onEvent(getContext(), "click_film_channel");
                }
            }


        }
    }

    /**
     * Returns the first category whose is_default is 1 and, inside it, the first programme with
     * is_default 1, each falling back to 0. For [history, A, B(default)] where B holds [x,
     * y(default)], the result is {2, 1}.
     */
    private int[] findDefaultIndex() {
        int first = 0;
        int second = 0;
        for (int i = 0; i < channelList.size(); i++) {
            TvhallProgramEntity category = channelList.get(i);
            if (category.getIs_default() == 1) {
                first = i;
                List<TvhallProgramEntity.ProgramsBean> children = category.getPrograms();
                for (int j = 0; j < children.size(); j++) {
                    TvhallProgramEntity.ProgramsBean item = children.get(j);
                    if (item.getIs_default() == 1) {
                        second = j;
                        break;
                    }
                }
                break;
            }
        }
        return new int[]{first, second};
    }

    /**
     * Restarts a 30 s timer, so only a programme that stays current that long is recorded. On
     * completion it stamps createdAt in seconds and sends it to the server when logged in, or
     * through playProgram otherwise. The entry is then moved to the front of the history list.
     */
    private void startRecordHistory(TvhallProgramEntity.ProgramsBean entity) {
        Logger.d(TAG, "startRecordHistory()");
        if (historyTimer != null) {
            historyTimer.dispose();
            historyTimer = null;
        }
        Observable.timer(HISTORY_RECORD_DELAY_S, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                historyTimer = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                Logger.d(TAG, "onComplete() called with: ");
                entity.setCreatedAt(System.currentTimeMillis() / 1000);
                if (UserHelper.isLogin()) {
                    presenter.seekProgram(entity.getTvhall_program_id(), entity.getCreatedAt());
                } else {
                    presenter.playProgram(entity);
                }
                // 即使是已有的历史也要更新 createAt
                // 移除该节目原有的历史，并在第一个位置插入
                for (Iterator<TvhallProgramEntity.ProgramsBean> iterator = historyEntity.getPrograms().iterator(); iterator.hasNext(); ) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // duplicates with the same id are dropped.
                    if (iterator.next().getTvhall_program_id() == entity.getTvhall_program_id()) {
                        iterator.remove();
                    }
                }
                historyEntity.getPrograms().add(0, entity);
                // When the history category is selected, selectedSecond follows the entry just
                // moved to index 0.
                if (selectedFirst == 0) {
                    selectedSecond = 0;
                }
                // Clearing the field marks that no history timer is pending.
                historyTimer = null;
            }
        });
    }

    /**
     * The overlay shows only when the panel is hidden and it already has details. The new 5 s hide
     * timer disposes any earlier one, so the latest showing gets the full time; the guide image is
     * kept above it.
     */
    private void showInfoDetail() {
        Logger.v(TAG, "showInfoDetail: ");
        if (mThreeLevelNav.getVisibility() != VISIBLE && showInfo != null) {
            if (showInfo.hasShowDetail()) {
                showInfo.setVisibility(VISIBLE);
                showInfo.bringToFront();
                showInfo.getShowDetailName().setSelected(true);
                Observable.timer(5, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        if (showInfoTimer != null) {
                            showInfoTimer.dispose();
                        }
                        showInfoTimer = disposable;
                    }

                    @Override
                    public void doNext(Long aLong) {

                    }

                    @Override
                    public void doComplete() {
                        showInfo.setVisibility(GONE);
                    }
                });
            }
        }
        if (newGuideView.getVisibility() == VISIBLE) {
            newGuideView.bringToFront();
        }
    }

    /**
     * Showing the loading overlay hides buffering, so only one overlay is visible at a time. The
     * speed monitor is created once per showing and nulled on hide, and the animation repeats
     * Integer.MAX_VALUE times. Hiding also clears the player foreground and the speed text.
     */
    private void showLoadingView(boolean visible) {
        Logger.d(TAG, "showLoadingView: " + visible);
        loadingVisible = visible;
        if (loadingVisible && bufferingVisible) {
            showBufferingView(false);
        }
        if (visible) {
            if (loadingViewRl.getVisibility() != VISIBLE) {
                loadingViewRl.setVisibility(VISIBLE);
                loadingViewRl.bringToFront();
            } else {
                loadingViewRl.bringToFront();
            }
            if (loadingSpeedHelper == null) {
                loadingSpeedHelper = new SpeedTextHelper(speedTv);
            }
            if (loadingNetSpeed == null) {
                loadingNetSpeed = new NetWorkSpeedUtil(getContext(), loadingSpeedHelper);
                loadingNetSpeed.start();
            }
            speedTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
            loadingAnimation.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            loadingAnimation.setAnimation(LottiePathUtil.getLottieFilePath("light_jison.json"));
            loadingAnimation.setRepeatCount(Integer.MAX_VALUE);
            loadingAnimation.playAnimation();
        } else {
            if (loadingNetSpeed != null) {
                loadingNetSpeed.stop();
                loadingNetSpeed = null;
            }
            videoView.setForeground(null);
            speedTv.setText("");
            loadingViewRl.setVisibility(GONE);
        }
    }

    /**
     * Works like showLoadingView but does not touch the loading overlay or the player foreground;
     * the animation is sized to 72 units scaled by AutoLayoutHelper.
     */
    private void showBufferingView(boolean visible) {
        Logger.d(TAG, "showBufferingView() called with: showing = [" + visible + "]");
        bufferingVisible = visible;
        if (visible) {
            if (bufferingRl.getVisibility() != VISIBLE) {
                bufferingRl.setVisibility(VISIBLE);
                bufferingRl.bringToFront();
            } else {
                bufferingRl.bringToFront();
            }
            if (bufferingSpeedHelper == null) {
                bufferingSpeedHelper = new SpeedTextHelper(bufferingTv);
            }
            if (bufferingNetSpeed == null) {
                bufferingNetSpeed = new NetWorkSpeedUtil(getContext(), bufferingSpeedHelper);
                bufferingNetSpeed.start();
            }
            bufferingTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
            bufferingAnimation.setGonWidth(AutoLayoutHelper.getInstance().scaleX(72));
            bufferingAnimation.setGonHeight(AutoLayoutHelper.getInstance().scaleY(72));
            bufferingAnimation.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            bufferingAnimation.setAnimation(LottiePathUtil.getLottieFilePath("loading.json"));
            bufferingAnimation.setRepeatCount(Integer.MAX_VALUE);
            bufferingAnimation.playAnimation();
        } else {
            if (bufferingNetSpeed != null) {
                bufferingNetSpeed.stop();
                bufferingNetSpeed = null;
            }
            bufferingTv.setText("");
            bufferingRl.setVisibility(GONE);
        }
    }

    /**
     * Clears playActive and resets the player; the timers keep running.
     */
    public void onPause() {
        playActive = false;
        if (videoView != null) {
            videoView.reset();
        }
    }

    /**
     * Resumes through startPlay, which re-requests the selected channel.
     */
    public void onResume() {
        playActive = true;
        startPlay();
    }

    @Override
    public void showToast2(String message) {
        ((BaseActivity) getContext()).showToast2(message);
        Logger.d(TAG, "showToast() called with: message = [" + message + "]");
    }

    @Override
    public MvpView createView(MvpPresenter mvpPresenter) {
        return null;
    }

    @Override
    public MvpView createView(MvpPresenterGroup mvpPresenter) {
        return null;
    }

    @Override
    public void showToast(int messageResId) {

    }

    @Override
    public void showMessage(int messageResId) {

    }

    @Override
    public void showMessage2(String message) {

    }

    @Nullable
    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void dismissLoading() {

    }
}
