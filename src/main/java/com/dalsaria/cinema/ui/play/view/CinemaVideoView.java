/*
 * Drives the control layer of a full-screen video player that sits on top of BaseVideoView. It
 * inflates the overlay and binds the seek bar, time labels, loading and buffering animations,
 * thumbnail preview strip and segment markers, then shows or hides them as the player state
 * changes. Remote-key steps and flings either move the seek bar directly in clip mode or walk a
 * ten-second preview position, which a later seek commits. RxJava timers held in hideDisposable
 * and seekDisposable hide the bottom bar automatically, and each new timer disposes the one before
 * it. Positions and durations are reported relative to pointStartTime and capped by
 * targetDuration, and changes are forwarded to the registered VideoViewListener, which several
 * paths call without a null check.
 */
package com.dalsaria.cinema.ui.play.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.speed.SpeedTextHelper;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.VideoPreRelativeLayout;
import com.dalsaria.cinema.ui.play.view.adapter.PreviewAdapter;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.SpriteUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.NetWorkSpeedUtil;
import com.dalsaria.cinema.widget.DelayedVisibleRelativeLayout;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.gonzalez.view.GonSeekBar;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.view.BaseVideoView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 电影全屏播放控制器
 */

public class CinemaVideoView extends BaseVideoView implements
        View.OnClickListener,
        View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener,
        PreviewAdapter.PositionListener {

    public static final String TAG = "CinemaVideoView";

    /**
     * Callbacks through which the owning screen learns of player state changes, seeks, control
     * visibility and the skip and trial-watch thresholds computed in onProgressChanged.
     */
    public interface VideoViewListener {

        void onVideoTouchUp();

        void onVideoPrepared();

        void onVideoSeekingEnd();

        void onVideoSeeking();

        void onVideoPlaying();

        void onVideoPaused();

        void onVideoStop();

        void onPlayerError(Throwable throwable);

        void onVideoCompleted();

        /**
         * Receives true whenever this view makes the bottom bar visible and false whenever it
         * hides it, so a caller can keep its title bar in step.
         */
        void onVideoShowTitle(boolean controlsVisible);

        /**
         * Receives the committed preview position in milliseconds, either when the preview timer
         * completes or when onPreviewEnd runs.
         */
        void onSeek(int previewDuration);

        /**
         * Called from setCurrentPoint before the new index is stored.
         */
        void onPointPosition(int currentPoint);

        void onProgressUpdate();

        /**
         * Raised once the relative position reaches targetDuration, from onSeekStart or
         * onProgressChanged.
         */
        void onVideoTestWatchCompleted();

        /**
         * Raised when the position, rounded to whole seconds, is three seconds before the rounded
         * skip end time.
         */
        void onLastFiveSecondsToast();

        /**
         * Raised when the position, rounded to whole seconds, equals the rounded skip end time
         * while skipping is enabled.
         */
        void onVideoSkipCompleted();
    }


    /**
     * Seconds before the controls hide during playback and after a preview step; setPaymentMode
     * can lower them to 0 and 1.
     */
    public static final int DELAY_SECONDS_DEFAULT = 3;
    public static final int DELAY_SECONDS_ALT = 5;
    /**
     * Width of the seek bar track in layout units. Marker and thumb offsets are fractions or
     * ratios multiplied by this value, and the code below writes it as the literal 1536.
     */
    public static final long SEEK_BAR_WIDTH = 1536L;
    private int playingHideDelay = DELAY_SECONDS_DEFAULT;
    private int seekHideDelay = DELAY_SECONDS_ALT;

    /**
     * Last state seen by onPlayerStateChanged while a listener was registered; callers can also
     * set it directly.
     */
    private HqPlayerState hqPlayerState;

    private GonImageView playStatusIcon;

    private SeekBar seekBar;

    private GonImageView seekBarIcon;

    private CTextView durationText;

    private CTextView currentTimeText;

    private DelayedVisibleRelativeLayout bottomLayout;

    /**
     * Both formatters use the pattern mm:ss in UTC and are created lazily; for longer times the
     * hour part is computed by hand.
     */
    private SimpleDateFormat shortTimeFormat;
    private SimpleDateFormat longTimeFormat;
    /**
     * One Date instance is reused by every formatting call, so no new object is created per
     * progress update.
     */
    private Date date;

    /**
     * Start position in seconds. updateTimeText uses it once to place the seek bar icon and then
     * resets it to 0.
     */
    int startTime;

    /**
     * Receives every touch event first in onTouch, so onFling can set flung before ACTION_UP is
     * handled.
     */
    private GestureDetector gestureDetector = new GestureDetector(getContext(), new FlingGestureListener());
    /**
     * True when the current gesture was a fling. It is reset on each ACTION_DOWN and switches seek
     * steps from 10 to 50 seconds.
     */
    private boolean flung;

    //加载
    private View loadingBgView;
    private View loadingLayout;
    private ViewGroup bufferingLayout;

    private GonLottieAnimationView bufferingView;
    private TextView bufferingText;
    private GonLottieAnimationView loadingView;
    /**
     * Network speed reporter that writes into loadingTextHelper. Detach, release and the end of
     * buffering stop it and set it to null; attachAndPlay or setBufferingVisible creates it again.
     */
    NetWorkSpeedUtil loadingController;
    /**
     * Created lazily by updateControllerUi once a duration is known. release sets it to null so
     * the next update builds the gallery again.
     */
    PreviewAdapter galleryAdapter;

    private DBHorizontalRecyclerView recyclerView;

    //预览
    private VideoPreRelativeLayout previewLayout;
    private View downArrowView;
    /**
     * True while a preview position is being browsed and has not yet been sought. While it is set,
     * updateControllerUi leaves the seek bar and time text alone.
     */
    private boolean previewActive;
    /**
     * Preview target in milliseconds; previewForward and previewRewind always leave it on a
     * multiple of 10000.
     */
    private long previewPosition;

    private String previewMainUrl;

    private GonRelativeLayout pointLayout;
    /**
     * Segment starts and widths as fractions of the seek bar, matched by index. setPointLists sets
     * them and onProgressChanged reads them to fill the marker bars.
     */
    List<Float> pointStarts;
    List<Float> pointWidths;

    private SpeedTextHelper loadingTextHelper;
    /**
     * The skip fields hold milliseconds: skipStartTime is used as a seek target, and skipEndTime
     * is compared with the position in whole seconds.
     */
    boolean skipEnabled;
    long skipStartTime;
    long skipEndTime;

    /**
     * Pending auto-hide timer for the playing and seeking states; each new subscription disposes
     * the previous one.
     */
    io.reactivex.disposables.Disposable hideDisposable;
    /**
     * Pending timer that commits a preview position. Each clip-mode step, each pause and release
     * dispose it.
     */
    io.reactivex.disposables.Disposable seekDisposable;

    View movieStub;
    View movieBottomRoot;
    View tvShowStub;
    View tvShowBottomRoot;

    int currentPoint = 0;
    /**
     * Holds TYPE_MOVIE or TYPE_TV_SHOW and chooses which bottom layout setCinemaType binds.
     */
    int cinemaType;

    CTextView definitionText;
    CTextView skipText;
    CTextView introduceText;
    CTextView collectText;
    CTextView nextText;

    /**
     * Values accepted by setCinemaType; any value other than TYPE_MOVIE selects the TV show
     * layout.
     */
    public static final int TYPE_MOVIE = 0;
    public static final int TYPE_TV_SHOW = 1;

    /**
     * When non-zero, replaces the player duration in getDuration and marks where a trial watch
     * ends.
     */
    long targetDuration;
    /**
     * Offset that getCurrentPosition subtracts from the player position and that seeks from the
     * seek bar add back.
     */
    long pointStartTime;
    /**
     * One-shot flag that makes the next onHalfScreenPaused keep the controls hidden; that method
     * clears it.
     */
    private boolean cleanPause;

    private VideoViewListener videoViewListener;

    public CinemaVideoView(Context context) {
        super(context);
        initView();
    }

    public CinemaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CinemaVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @Override
    public void initView() {
        inflate(getContext(), com.dalsaria.cinema.R.layout.view_fullscreen_video, this);
        ButterKnife.bind(this);
        super.initView();
        // The view handles its own touches in onTouch, both to toggle play and pause and to detect
        // flings.
        setOnTouchListener(this);


        recyclerView = findViewById(com.dalsaria.cinema.R.id.rv);
        this.previewLayout = findViewById(com.dalsaria.cinema.R.id.rv_rl);
        this.downArrowView = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_down_arrow_iv);
        this.pointLayout = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_point_view_ll);
        this.playStatusIcon = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_play_status_tv_iv);
        this.bottomLayout = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_bottom_rl);
        this.seekBar = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_seek_bar);
        this.seekBarIcon = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_seek_bar_iv);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.durationText = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_duration_tv);
        this.currentTimeText = findViewById(com.dalsaria.cinema.R.id.view_training_video_current_time_tv);
        this.loadingView = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_loading_view);
        this.bufferingLayout = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_buffering_viewgroup);
        CTextView loadingTv = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_loading_tv);
        this.loadingLayout = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_loading_rl);
        this.loadingBgView = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_loading_bg_view);
        this.bufferingView = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_buffering_view);
        this.bufferingText = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_video_buffering_tv);

        // The speed helper writes into the loading label until setBufferingVisible points a new
        // helper at the buffering label.
        loadingTextHelper = new SpeedTextHelper(loadingTv);
        loadingController = new NetWorkSpeedUtil(getContext(), loadingTextHelper);
        loadingController.start();

        loadingView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        loadingView.setAnimation(LottiePathUtil.getLottieFilePath("light_jison.json"));
        // Integer.MAX_VALUE repeats keep the loading animation running for as long as the loading
        // layout is shown.
        loadingView.setRepeatCount(Integer.MAX_VALUE);
        loadingView.playAnimation();
        seekBar.setProgress(0);
        // With max 0, the thumb offset calculation in onProgressChanged falls back to a divisor of
        // 1 until updateControllerUi sets the duration.
        seekBar.setMax(0);
        // Starts the first auto-hide timer and shows the loading layers, so a timer is already
        // pending once the view is built.
        onHalfScreenPrepared();

        this.movieStub = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_movie_stub);
        this.tvShowStub = findViewById(com.dalsaria.cinema.R.id.view_fullscreen_tv_show_stub);
        setHotelChannel(HotelChecker.isHotelChannel());
    }

    public HqPlayerState getHqPlayerState() {
        return hqPlayerState;
    }

    public void setHqPlayerState(HqPlayerState targetState) {
        this.hqPlayerState = targetState;
    }

    /**
     * Sets auto-hide behaviour from a feature flag. When HotelChecker reports the flag as not
     * enabled, the playing and seek hide delays drop to 0 and 1 seconds; otherwise they are 3 and
     * 5.
     */
    public void setPaymentMode(int payModel) {
        final int featureFlags = payModel;

        boolean showBottomByDefault = !HotelChecker.isFeatureEnabled(featureFlags);

        // The two view updates are queued with post and run later on the UI thread, while the
        // delay fields below change at once.
        previewLayout.post(() -> {
            setPreviewPaymentMode(featureFlags);
        });

        bottomLayout.post(() -> {
            setBottomVisible(showBottomByDefault);
        });
        this.playingHideDelay = showBottomByDefault ? 0 : DELAY_SECONDS_DEFAULT;
        this.seekHideDelay = showBottomByDefault ? 1 : DELAY_SECONDS_ALT;
    }

    private void setPreviewPaymentMode(int mode) {
        previewLayout.setPaymentMode(mode);
    }

    private void setBottomVisible(boolean isHqMode) {
        bottomLayout.setDelayed(isHqMode);
    }


    /**
     * Creates the speed reporter again if detach or release dropped it, and shows the loading
     * layers before passing the path to the base class.
     */
    @Override
    public void attachAndPlay(String videoPath) {
        Logger.info("jdoe", "attachPlayerAndPlay:" + videoPath);
        if (loadingController == null) {
            loadingController = new NetWorkSpeedUtil(getContext(), loadingTextHelper);
            loadingController.start();
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingBgView.setVisibility(VISIBLE);
        }
        super.attachAndPlay(videoPath);
    }

    /**
     * Stops the speed reporter when the view leaves the window; attachAndPlay creates it again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loadingController != null) {
            loadingController.stop();
            loadingController = null;
        }
    }

    /**
     * Disposes both timers so no hide or preview commit fires after release. It also drops the
     * gallery adapter, so updateControllerUi builds it again, and stops the speed reporter.
     */
    @Override
    public void release() {
        super.release();
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        if (seekDisposable != null) {
            seekDisposable.dispose();
        }
        if (galleryAdapter != null) {
            galleryAdapter = null;
        }
        if (loadingController != null) {
            loadingController.stop();
            loadingController = null;
        }
    }

    @Override
    public void resetPlayer() {
        super.resetPlayer();
    }

    /**
     * Shows the pause icon, hides the loading layers and starts a timer of playingHideDelay
     * seconds. When the timer completes, it hides the bottom bar and title and commits any pending
     * preview with seekTo. onHalfScreenPlayingShow, onHalfScreenPrepared and
     * onHalfScreenSeekingClear use the same timer body.
     */
    @Override
    protected void onHalfScreenPlayingClear() {
        Logger.debug(this.TAG, "changeUiToHalfScreenPlayingClear");
        this.playStatusIcon.setBackgroundResource(com.dalsaria.cinema.R.drawable.icon_player_triangle_pause);
        // observeOn moves the completion to the main scheduler, so it touches views on the UI
        // thread.
        Observable.timer(playingHideDelay, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber() {
            @Override
            public void doNext(Object sequence) {
                onTick((Long) sequence);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                // Storing the new subscription here cancels any earlier auto-hide, so only the
                // newest timer can hide the controls.
                if (hideDisposable != null) {
                    hideDisposable.dispose();
                }
                hideDisposable = subscription;
            }

            @Override
            public void doComplete() {
                // Observable.timer emits once and then completes, so the hiding runs in doComplete
                // rather than in doNext.
                CinemaVideoView.this.bottomLayout.setVisibility(View.GONE);
                videoViewListener.onVideoShowTitle(false);
                if (previewActive) {
                    previewActive = false;
                    previewLayout.setVisibility(View.GONE);
                    seekTo(previewPosition);
                }
            }

            public void onTick(Long l) {
            }
        });
        this.loadingLayout.setVisibility(GONE);
        this.loadingBgView.setVisibility(View.GONE);
    }

    public void setSkipEndTime(long skipEndTime) {
        this.skipEndTime = skipEndTime;
    }

    public void setSkipStartTime(long skipStartTime) {
        this.skipStartTime = skipStartTime;
    }

    public void setSkip(boolean enabled) {
        this.skipEnabled = enabled;
    }

    /**
     * Unlike setSkip, this jumps straight to skipStartTime when skipping is enabled and playback
     * has not reached it yet. With skipStartTime 90000 at position 5000 it seeks to 90000; at
     * position 120000 nothing happens.
     */
    public void setSkipAndValidateTime(boolean skipEnabled) {
        this.skipEnabled = skipEnabled;
        if (this.skipEnabled && skipStartTime > 0 && skipStartTime > getCurrentPosition()) {
            seekTo(skipStartTime);
        }
    }

    public long getPointStartTime() {
        return pointStartTime;
    }


    public void setTargetDuration(long targetDuration) {
        this.targetDuration = targetDuration;
    }

    public void setPointStartTime(long pointStartTime) {
        this.pointStartTime = pointStartTime;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /**
     * Posting runs the hide on the UI thread after pending work. INVISIBLE keeps the stubs' layout
     * space, and the preview down arrow is hidden as well.
     */
    public void postHideStubs() {
        this.post(() -> {
            hideStubs();
        });
    }

    private void hideStubs() {
        if (this.movieStub.getVisibility() == VISIBLE) {
            this.movieStub.setVisibility(INVISIBLE);
        }
        if (this.tvShowStub.getVisibility() == VISIBLE) {
            this.tvShowStub.setVisibility(INVISIBLE);
        }
        hideDownArrow();
    }

    /**
     * nextText and collectText exist only after setCinemaType has bound them.
     */
    public void postHideNextAndCollect() {
        this.post((() -> {
            hideNextAndCollect();
        }));
    }

    private void hideNextAndCollect() {
        this.nextText.setVisibility(GONE);
        this.collectText.setVisibility(GONE);
    }

    public void postHideCollect() {
        this.post((() -> {
            hideCollect();
        }));
    }

    private void hideCollect() {
        this.collectText.setVisibility(GONE);
    }

    /**
     * Takes seconds; updateTimeText uses the value only once.
     */
    public void setStarTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * Makes the matching bottom stub visible, then looks up its root and the five text views
     * inside it. The text setters below use these fields, so this method must run before them.
     */
    public void setCinemaType(int cinemaType) {
        this.cinemaType = cinemaType;
        if (cinemaType == TYPE_MOVIE) {
            movieStub.setVisibility(View.VISIBLE);
            this.movieBottomRoot = findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_movie_root);
            this.definitionText = movieBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_movie_definition_tv);
            this.skipText = movieBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_movie_skip_tv);
            this.introduceText = movieBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_movie_introduce_tv);
            this.collectText = movieBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_movie_collect_tv);
            this.nextText = movieBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_movie_next_tv);
        } else {
            tvShowStub.setVisibility(View.VISIBLE);
            this.tvShowBottomRoot = findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_tv_show_root);
            this.definitionText = tvShowBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_tv_show_definition_tv);
            this.skipText = tvShowBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_tv_show_skip_tv);
            this.introduceText = tvShowBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_tv_show_introduce_tv);
            this.collectText = tvShowBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_tv_show_collect_tv);
            this.nextText = tvShowBottomRoot.findViewById(com.dalsaria.cinema.R.id.view_cinema_bottom_tv_show_next_tv);
        }
    }

    /**
     * Needs definitionText, which setCinemaType binds.
     */
    public void setDefinitionTv(String definitionStr) {
        this.definitionText.setText(definitionStr);
    }

    /**
     * Chooses between the skip and not-skip string resources.
     */
    public void setSkipTv(boolean isSkip) {
        this.skipText.setText(isSkip ? getContext().getString(com.dalsaria.cinema.R.string.activity_play_detail_skip) : getContext().getString(com.dalsaria.cinema.R.string.activity_play_detail_not_skip));
    }

    public void setSkipVisible(int visible) {
        this.skipText.setVisibility(visible);
    }

    public void setNextMovieTvVisible(int visible) {
        this.nextText.setVisibility(visible);
    }

    public void setCollectTv(boolean isCollect) {
        this.collectText.setText(isCollect ? getContext().getString(com.dalsaria.cinema.R.string.activity_play_detail_collected) : getContext().getString(com.dalsaria.cinema.R.string.activity_play_detail_collect));
    }

    public void setCollectVisible(int visible) {
        this.collectText.setVisibility(visible);
    }

    /**
     * Stored as the gallery title. When the URL is null or empty, isClipMode returns true.
     */
    public void setPreViewMainUrl(String url) {
        this.previewMainUrl = url;
    }

    public String getGalleryUrl() {
        return previewMainUrl;
    }

    /**
     * Builds the preview strip: a single PreviewAdapter wrapped in a SeizeRecyclerAdapter, with
     * this view as its position listener. Its items are generated from the duration in whole
     * seconds, and getDuration here honours targetDuration. For example, a duration of 125000 ms
     * passes 125 to the list generator.
     */
    public void setupGallery() {
        galleryAdapter = new PreviewAdapter();
        galleryAdapter.setTitle(previewMainUrl);
        galleryAdapter.setListener(this);
        recyclerView.setHorizontalSpacing(30);
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{galleryAdapter});
        recyclerView.setAdapter(adapter);
        galleryAdapter.setList(SpriteUtil.generateTenStepList((int) (getDuration() / 1000)));
    }

    public void requestListFocus() {
        recyclerView.requestFocus();
    }

    /**
     * Clears all markers and draws two ticks, 2 units wide, at fractional positions on the seek
     * bar. Both fractions must be above 0, or the layout is left empty. For example, 0.1 and 0.9
     * place the ticks at 153 and 1382.
     */
    public void setStartEndPoints(Float startPoint, Float endPoint) {
        pointLayout.removeAllViews();
        int width = 2;
        if (startPoint > 0 && endPoint > 0) {
            addPointBar(startPoint, width);
            addPointBar(endPoint, width);
        }
    }

    /**
     * The tick is drawn full because its progress equals its max, and its margin is the fraction
     * times 1536. LayoutParams are created when the inflated view has none.
     */
    private void addPointBar(Float startPoint, int width) {
        GonSeekBar bar = (GonSeekBar) inflate(getContext(), com.dalsaria.cinema.R.layout.activity_detail_progress_point_view, null);
        bar.setProgressDrawable(getContext().getResources().getDrawable(com.dalsaria.cinema.R.drawable.shape_fullscreen_seek_bar_start_end));
        RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) bar.getLayoutParams();
        if (barParams == null) {
            barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        bar.setLayoutParams(barParams);
        int gonStartMarginLeft = (int) (startPoint * 1536);
        bar.setGonWidth(width);
        bar.setMax(width);
        bar.setProgress(width);
        bar.setGonMarginLeft(gonStartMarginLeft);
        pointLayout.addView(bar);
    }


    /**
     * Runs only for full-length playback, where targetDuration and pointStartTime are both 0. It
     * switches the seek bar drawable, keeps both lists for onProgressChanged and adds one bar for
     * each segment whose start is non-zero, sized and offset in 1536 units. For example, start
     * 0.25 and width 0.1 give margin 384 and width 153. A segment starting at 0 gets no bar, which
     * is why onProgressChanged shifts child indices.
     */
    public void setPointLists(List<Float> startPointList, List<Float> widthList) {

        if (targetDuration == 0 && pointStartTime == 0) {
            seekBar.setProgressDrawable(getContext().getResources().getDrawable(com.dalsaria.cinema.R.drawable.shape_fullscreen_seek_bar_have_point));
            this.pointStarts = startPointList;
            this.pointWidths = widthList;
            for (int i = 0; startPointList.size() > i; i++) {
                if (startPointList.get(i) != 0) {
                    GonSeekBar bar = (GonSeekBar) View.inflate(getContext(), com.dalsaria.cinema.R.layout.activity_detail_progress_point_view, null);
                    RelativeLayout.LayoutParams barParams = (RelativeLayout.LayoutParams) bar.getLayoutParams();
                    if (barParams == null) {
                        barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    bar.setLayoutParams(barParams);
                    int gonStartMarginLeft = (int) (startPointList.get(i) * 1536);
                    int gonWidth = (int) (widthList.get(i) * 1536);
                    bar.setGonWidth(gonWidth);
                    bar.setMax(gonWidth);
                    bar.setGonMarginLeft(gonStartMarginLeft);
                    pointLayout.addView(bar);
                }
            }
        }
    }

    /**
     * Does the same as onHalfScreenPlayingClear: pause icon, loading layers hidden and a fresh
     * auto-hide timer.
     */
    @Override
    protected void onHalfScreenPlayingShow() {
        Logger.debug(this.TAG, "changeUiToHalfScreenPlayingShow");
        this.playStatusIcon.setBackgroundResource(com.dalsaria.cinema.R.drawable.icon_player_triangle_pause);
        Observable.timer(playingHideDelay, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber() {
            @Override
            public void doNext(Object sequence) {
                onTick((Long) sequence);
            }

            public void onTick(Long l) {
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                if (hideDisposable != null) {
                    hideDisposable.dispose();
                }
                hideDisposable = subscription;
            }

            @Override
            public void doComplete() {
                CinemaVideoView.this.bottomLayout.setVisibility(View.GONE);
                videoViewListener.onVideoShowTitle(false);
                if (previewActive) {
                    previewActive = false;
                    previewLayout.setVisibility(View.GONE);
                    seekTo(previewPosition);
                }
            }
        });
        this.loadingLayout.setVisibility(GONE);
        this.loadingBgView.setVisibility(View.GONE);
    }

    /**
     * The full-screen callbacks only log; the half-screen variants make the UI changes.
     */
    @Override
    protected void onFullscreenPlayingShow() {
        Logger.debug(this.TAG, "changeUiToFullscreenPlayingShow");
    }

    /**
     * Starts the auto-hide timer and shows the loading layout and its animation; initView also
     * calls it.
     */
    @Override
    protected void onHalfScreenPrepared() {
        Logger.debug(this.TAG, "changeUiToHalfScreenPrepared");
        Observable.timer(this.playingHideDelay, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber() {
            @Override
            public void doNext(Object sequence) {
                onTick((Long) sequence);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                if (hideDisposable != null) {
                    hideDisposable.dispose();
                }
                hideDisposable = subscription;
            }

            @Override
            public void doComplete() {
                CinemaVideoView.this.bottomLayout.setVisibility(View.GONE);
                videoViewListener.onVideoShowTitle(false);
                if (previewActive) {
                    previewActive = false;
                    previewLayout.setVisibility(View.GONE);
                    seekTo(previewPosition);
                }
            }

            public void onTick(Long l) {
            }
        });
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFullscreenPrepared() {
        Logger.debug(this.TAG, "changeUiToFullscreenPrepared");
    }

    /**
     * Shows the loading layers without touching any timer.
     */
    @Override
    protected void onHalfScreenPreparing() {
        Logger.debug(this.TAG, "changeUiToHalfScreenPreparing");
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFullscreenPreparing() {
        Logger.debug(this.TAG, "changeUiToFullscreenPreparing");
    }

    /**
     * True for trimmed playback, where targetDuration or pointStartTime is set, or when there is
     * no preview URL. In clip mode, fast-forward and rewind move the seek bar directly instead of
     * browsing thumbnails.
     */
    public boolean isClipMode() {
        return targetDuration > 0 || pointStartTime > 0 || TextUtils.isEmpty(previewMainUrl);
    }

    public void hideDownArrow() {
        downArrowView.setVisibility(View.GONE);
    }

    /**
     * Hides the bar and title but leaves a pending preview alone, unlike hideBottomQuietly.
     */
    public void hideBottomAndNotify() {
        bottomLayout.setVisibility(View.GONE);
        videoViewListener.onVideoShowTitle(false);
    }


    public boolean isControlPanelShowing() {
        return bottomLayout.getVisibility() == View.VISIBLE;
    }

    public void hideBottom() {
        bottomLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the controls only when the player is paused.
     */
    public void showBottomIfPaused() {
        Logger.warn("jdoe", "showTitleAndBottomInStart 111111");
        if (this.getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
            showBottom();
        }
    }
    public void showBottom() {
        Logger.warn("jdoe", "showTitleAndBottomInStart 22222222");
        bottomLayout.setVisibility(View.VISIBLE);
        videoViewListener.onVideoShowTitle(true);
    }

    /**
     * The listener is told about the error before the base class handles it.
     */
    @Override
    public void onError(Throwable throwable) {
        if (videoViewListener != null) {
            videoViewListener.onPlayerError(throwable);
        }
        super.onError(throwable);
    }

    /**
     * Restarts the auto-hide timer and shows the loading layers when the seeking state ends.
     */
    @Override
    protected void onHalfScreenSeekingClear() {
        Logger.debug(this.TAG, "changeUiToHalfScreenSeekingClear");
        Observable.timer(playingHideDelay, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new NextSubscriber() {
                    @Override
                    public void doNext(Object sequence) {
                        onTick((Long) sequence);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                        if (hideDisposable != null) {
                            hideDisposable.dispose();
                        }
                        hideDisposable = subscription;
                    }

                    @Override
                    public void doComplete() {
                        CinemaVideoView.this.bottomLayout.setVisibility(View.GONE);
                        videoViewListener.onVideoShowTitle(false);
                        if (previewActive) {
                            previewActive = false;
                            previewLayout.setVisibility(View.GONE);
                            seekTo(previewPosition);
                        }
                    }

                    public void onTick(Long l) {
                    }
                });
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFullscreenSeekingClear() {
        Logger.debug(this.TAG, "changeUiToFullscreenSeekingClear");
    }

    /**
     * Shows the controls and refreshes the time from the current position, but starts no hide
     * timer.
     */
    @Override
    protected void onHalfScreenSeekingShow() {
        Logger.debug(this.TAG, "changeUiToHalfScreenSeekingShow");
        bottomLayout.setVisibility(View.VISIBLE);
        videoViewListener.onVideoShowTitle(true);
        updateTimeText(getCurrentPosition());
    }

    @Override
    protected void onFullscreenSeekingShow() {

    }

    /**
     * Cancels both timers so the controls stay up while paused, drops any preview without seeking
     * to it, and hides the loading layers. If cleanPause was set, the bottom bar, title and
     * preview stay hidden instead. The flag is cleared at the end, so it applies to a single pause
     * only.
     */
    @Override
    protected void onHalfScreenPaused() {
        Logger.debug(this.TAG, "changeUiToHalfScreenPaused");
        this.playStatusIcon.setBackgroundResource(com.dalsaria.cinema.R.drawable.icon_player_triangle);
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        if (seekDisposable != null) {
            seekDisposable.dispose();
        }
        this.bottomLayout.setVisibility(cleanPause ? GONE : VISIBLE);
        if (previewActive) {
            previewActive = false;
            previewLayout.setVisibility(View.GONE);
        }
        videoViewListener.onVideoShowTitle(!cleanPause);
        if (previewLayout.getVisibility() == VISIBLE && cleanPause) {
            previewLayout.setVisibility(GONE);
        }
        updateTimeText(this.getCurrentPosition());
        this.loadingLayout.setVisibility(GONE);
        this.loadingBgView.setVisibility(View.GONE);
        cleanPause = false;
    }

    @Override
    protected void onFullscreenPlayingClear() {

    }

    @Override
    protected void onFullscreenPaused() {
        Logger.debug(this.TAG, "changeUiToFullscreenPaused");
    }

    /**
     * Builds the gallery the first time a positive duration appears, then sets the seek bar max
     * from getDuration. Progress and time text follow the player only when no preview is active,
     * so a browsed preview position is not overwritten; the key increment takes the value passed
     * in.
     */
    @Override
    protected void updateControllerUi(int via) {
        long duration = this.getDuration();
        if (galleryAdapter == null && duration > 0) {
            setupGallery();
        }
        // The cast to int limits the seek bar to about 24.8 days of milliseconds.
        this.seekBar.setMax((int) duration);
        Logger.debug(this.TAG, "updateControllerUi : " + this.seekBar.getProgress());
        Logger.debug(this.TAG, "updateControllerUi dur : " + (int) duration);
        if (!previewActive) {
            long progress = this.getCurrentPosition();
            updateTimeText(progress);
            this.seekBar.setProgress((int) progress);
            this.seekBar.setKeyProgressIncrement(via);
        }
    }

    /**
     * The base class runs first. Without a listener nothing else happens, so neither hqPlayerState
     * nor the statistics status is updated. Otherwise every state is logged, and PREPARED,
     * PLAYING_CLEAR, PAUSED, COMPLETED, SEEKING_CLEAR, SEEKING_SHOW and STOPPED each call the
     * matching listener callback. IDLE, ERROR, PREPARING and PLAYING_SHOW are only logged.
     */
    @Override
    public void onPlayerStateChanged(HqPlayerState playState) {
        super.onPlayerStateChanged(playState);
        if (videoViewListener == null) {
            return;
        }
        this.hqPlayerState = playState;
        StatiticsRelHelper.instance.getPlayerStatus().setStatus(hqPlayerState);
        switch (playState) {
            case PLAYER_STATE_IDLE:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_IDLE");
                break;
            case PLAYER_STATE_ERROR:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_ERROR");
                break;
            case PLAYER_STATE_PREPARING:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_PREPARING");
                break;
            case PLAYER_STATE_PREPARED:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_PREPARED");
                videoViewListener.onVideoPrepared();
                break;
            case PLAYER_STATE_PLAYING_CLEAR:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_PLAYING_CLEAR");
                videoViewListener.onVideoPlaying();
                break;
            case PLAYER_STATE_PLAYING_SHOW:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_PLAYING_SHOW");
                break;
            case PLAYER_STATE_PAUSED:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_PAUSED");
                videoViewListener.onVideoPaused();
                break;
            case PLAYER_STATE_COMPLETED:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_COMPLETED");
                videoViewListener.onVideoCompleted();
                break;
            case PLAYER_STATE_SEEKING_CLEAR:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_SEEKING_CLEAR");
                videoViewListener.onVideoSeekingEnd();
                break;
            case PLAYER_STATE_SEEKING_SHOW:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_SEEKING_SHOW");
                videoViewListener.onVideoSeeking();
                break;
            case PLAYER_STATE_STOPPED:
                Logger.warn("onPlayerStateChanged:","PLAYER_STATE_STOPPED");
                videoViewListener.onVideoStop();
                break;
        }
    }

    /**
     * Takes a player position; seeks that come from the seek bar add pointStartTime before calling
     * this.
     */
    @Override
    public void seekTo(long pos) {
        super.seekTo(pos);
    }

    /**
     * Commits the seek bar position. In clip mode the relative progress is shifted by
     * pointStartTime, so progress 30000 with pointStartTime 600000 seeks to 630000, and reaching
     * targetDuration ends the trial watch at once. Outside clip mode the progress is used as is.
     */
    public void onSeekStart() {
        int progress = seekBar.getProgress();
        if (isClipMode()) {
            long seekTo = progress + pointStartTime;
            seekTo(seekTo);
            if (targetDuration > 0 && getCurrentPosition() >= targetDuration && videoViewListener != null) {
                videoViewListener.onVideoTestWatchCompleted();
            }
        } else {
            seekTo(progress);
        }
    }

    /**
     * Hides the controls and title and drops any preview without seeking to it.
     */
    public void hideBottomQuietly() {
        bottomLayout.setVisibility(View.GONE);
        videoViewListener.onVideoShowTitle(false);
        if (previewActive) {
            previewActive = false;
            previewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike isPreviewActive, this reports the layout's visibility, and INVISIBLE counts as
     * showing.
     */
    public boolean isPreviewShowing() {
        return previewLayout != null && previewLayout.getVisibility() != View.GONE;
    }

    /**
     * Commits the preview at once instead of waiting for the timer, and reports the position
     * through onSeek.
     */
    public void onPreviewEnd() {
        previewActive = false;
        previewLayout.setVisibility(View.GONE);
        seekTo(previewPosition);
        videoViewListener.onSeek((int) previewPosition);
    }

    /**
     * changingDuration is used only outside clip mode.
     */
    public void fastForward(int changingDuration) {
        if (isClipMode()) {
            fastForwardStep();
        } else {
            previewForward(changingDuration);
        }
    }

    /**
     * Cancels a pending preview-commit timer and shows the controls, or only refreshes them from
     * the seek bar when already in the seeking state. It then moves the seek bar forward by 10
     * seconds, or by 50 after a fling; SeekBar clamps the value to its max. The player itself does
     * not move here; onSeekStart commits the position.
     */
    private void fastForwardStep() {
        resetSeekState();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingUi();
        } else {
            // Cancelling the playing hide timer keeps the bar up during the step; no new timer is
            // started.
            if (hideDisposable != null) {
                hideDisposable.dispose();
            }
            bottomLayout.setVisibility(View.VISIBLE);
            videoViewListener.onVideoShowTitle(true);
            updateTimeText(getCurrentPosition());
        }
        if (flung) {
            seekBar.setProgress(seekBar.getProgress() + 50000);
        } else {
            seekBar.setProgress(seekBar.getProgress() + 10000);
        }
    }

    /**
     * A new step restarts the wait before the seek bar is hidden.
     */
    private void resetSeekState() {
        if (seekDisposable != null) {
            seekDisposable.dispose();
        }
    }

    /**
     * Uses the seek bar progress rather than the player position, because earlier steps may have
     * moved the bar ahead of playback.
     */
    private void refreshSeekingUi() {
        bottomLayout.setVisibility(View.VISIBLE);
        updateTimeText(seekBar.getProgress());
    }

    /**
     * The first step snaps the preview to the seek bar progress floored to 10 seconds, so 73500
     * becomes 70000. A normal step adds changingDuration, clamps to the duration and floors again:
     * with duration 85000, 80000 plus 10000 clamps to 85000 and floors back to 80000. A flung step
     * adds 50000 only if the result fits, otherwise the preview and seek bar stay where they are.
     */
    private void previewForward(int changingDuration) {
        if (!previewActive) {
            // Integer division floors the value to a multiple of 10000.
            previewPosition = seekBar.getProgress() / 10000 * 10000;
            previewActive = true;
        }
        previewLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        videoViewListener.onVideoShowTitle(true);
        if (flung) {
            if (previewPosition + 50000 <= getDuration()) {
                previewPosition += 50000;
                seekBar.setProgress((int) previewPosition);
            }
        } else {
            if (previewPosition + changingDuration <= getDuration()) {
                previewPosition += changingDuration;
            } else {
                previewPosition = getDuration();
            }
            previewPosition = previewPosition / 10000 * 10000;
            seekBar.setProgress((int) previewPosition);
        }
        updateTimeText(previewPosition);
        // The thumbnail index is the position in ten-second units, so 80000 selects item 8.
        int idx = (int) (previewPosition / 10000);
        recyclerView.setSelectedPosition(idx);
        // Cancelling the playing hide timer stops it from hiding the bar and committing the
        // preview early.
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        // This timer goes into seekDisposable, so every new step replaces it and pushes the commit
        // back another seekHideDelay seconds.
        Observable.timer(seekHideDelay, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber() {
            @Override
            public void doNext(Object sequence) {
                onTick((Long) sequence);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                if (seekDisposable != null) {
                    seekDisposable.dispose();
                }
                seekDisposable = subscription;
            }

            @Override
            public void doComplete() {
                CinemaVideoView.this.bottomLayout.setVisibility(View.GONE);
                videoViewListener.onVideoShowTitle(false);
                if (previewActive) {
                    previewActive = false;
                    previewLayout.setVisibility(View.GONE);
                    seekTo(previewPosition);
                    videoViewListener.onSeek((int) previewPosition);
                }
            }

            public void onTick(Long l) {
            }
        });
    }

    public void rewind(int changingDuration) {
        if (isClipMode()) {
            rewindStep();
        } else {
            previewRewind(changingDuration);
        }
    }

    /**
     * Works like fastForwardStep but moves the seek bar back by 10 or 50 seconds; SeekBar clamps
     * the result at 0.
     */
    private void rewindStep() {
        resetSeekState();
        if (getPlayerState() == HqPlayerState.PLAYER_STATE_SEEKING_SHOW) {
            refreshSeekingUi();
        } else {
            if (hideDisposable != null) {
                hideDisposable.dispose();
            }
            bottomLayout.setVisibility(View.VISIBLE);
            videoViewListener.onVideoShowTitle(true);
            updateTimeText(getCurrentPosition());
        }
        if (flung) {
            seekBar.setProgress(seekBar.getProgress() - 50000);
        } else {
            seekBar.setProgress(seekBar.getProgress() - 10000);
        }
    }

    /**
     * Works like previewForward with a lower bound of 0. A flung step subtracts 50000 or clamps to
     * 0; a normal step subtracts changingDuration, clamps to 0 and floors to 10 seconds. For
     * example, rewinding from 30000 on a fling lands on 0.
     */
    private void previewRewind(int changingDuration) {
        if (!previewActive) {
            previewPosition = seekBar.getProgress() / 10000 * 10000;
            previewActive = true;
        }
        previewLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        videoViewListener.onVideoShowTitle(true);
        if (flung) {
            if (previewPosition - 50000 >= 0) {
                previewPosition -= 50000;
            } else {
                previewPosition = 0;
            }
            seekBar.setProgress((int) previewPosition);
        } else {
            if (previewPosition - changingDuration >= 0) {
                previewPosition -= changingDuration;
            } else {
                previewPosition = 0;
            }
            previewPosition = previewPosition / 10000 * 10000;
            seekBar.setProgress((int) previewPosition);
        }
        updateTimeText(previewPosition);
        int idx = (int) (previewPosition / 10000);
        recyclerView.setSelectedPosition(idx);
        if (hideDisposable != null) {
            hideDisposable.dispose();
        }
        // Each rewind step replaces this timer in the same way, so the preview is committed only
        // after seekHideDelay seconds with no further step.
        Observable.timer(seekHideDelay, TimeUnit.SECONDS).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber() {
            @Override
            public void doNext(Object sequence) {
                onTick((Long) sequence);
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                if (seekDisposable != null) {
                    seekDisposable.dispose();
                }
                seekDisposable = subscription;
            }

            @Override
            public void doComplete() {
                CinemaVideoView.this.bottomLayout.setVisibility(View.GONE);
                videoViewListener.onVideoShowTitle(false);
                if (previewActive) {
                    previewActive = false;
                    previewLayout.setVisibility(View.GONE);
                    seekTo(previewPosition);
                    videoViewListener.onSeek((int) previewPosition);
                }
            }

            public void onTick(Long l) {
            }
        });
    }

    /**
     * Several paths call this listener without a null check.
     */
    public void setOnVideoViewListener(VideoViewListener listener){
        this.videoViewListener = listener;
    }

    /**
     * The gesture detector sees the event first, so on ACTION_UP a fling has already set flung. A
     * tap toggles between playing and paused, while a fling only resumes a paused player, because
     * onFling has already sought. onVideoTouchUp fires on every release, and returning true
     * consumes every event.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture counts as a tap until onFling marks it as a fling.
                flung = false;
                break;
            case MotionEvent.ACTION_UP:
                if (flung) {
                    if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                        resume();
                    }
                } else {
                    // Both playing states pause on a tap.
                    if (getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || getPlayerState() == HqPlayerState.PLAYER_STATE_PLAYING_SHOW) {
                        pause();
                    } else if (getPlayerState() == HqPlayerState.PLAYER_STATE_PAUSED) {
                        resume();
                    }
                }
                if (videoViewListener != null) {
                    videoViewListener.onVideoTouchUp();
                }
                break;
        }
        return true;
    }

    /**
     * Checks the threshold callbacks first and returns early when one fires, so on that change the
     * thumb icon and marker bars are not moved. Otherwise it positions the thumb icon from the
     * progress, fills each segment bar up to the thumb and finally calls onProgressUpdate.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger.debug(this.TAG, "onProgressChanged : " + progress);
        final double tolerance = 0.01;
        // Holds the current relative position in milliseconds.
        final long duration = getCurrentPosition();
        // Math.round on a float gives whole seconds; for example, skipEndTime 90000 becomes 90.
        double dps = Math.round(skipEndTime * 1f / 1000);
        double dpds = Math.round(duration * 1f / 1000);
        // True only when the position was rounded up: 86600 ms rounds to 87 s and 87000 > 86600,
        // while 86400 rounds down to 86 and skips these checks.
        if (dpds * 1000 > duration) {
            // With skipping enabled, no trial limit and skipEndTime 90000, a position that rounds
            // to 90 fires onVideoSkipCompleted, and one that rounds to 87 takes the next branch
            // and fires onLastFiveSecondsToast.
            if (targetDuration == 0 && skipEnabled && skipEndTime > 0 && Math.abs((dpds - dps)) < tolerance && videoViewListener != null) {
                videoViewListener.onVideoSkipCompleted();
                return;
            } else if (targetDuration == 0 && skipEnabled && skipEndTime > 0 && Math.abs((dpds + 3 - dps)) < tolerance && videoViewListener != null) {
                videoViewListener.onLastFiveSecondsToast();
                return;
            }
        }
        // When the trial limit is reached, it is reported and the rest of the update is skipped.
        if (targetDuration > 0 && getCurrentPosition() >= targetDuration && videoViewListener != null) {
            videoViewListener.onVideoTestWatchCompleted();
            return;
        }
        int max = seekBar.getMax();
        // Guards the division below while the max is still 0.
        if (max == 0) {
            max = 1;
        }
        Logger.debug(this.TAG, "onProgressChanged:" + progress + ",max:" + max);

        // Thumb offset in 1536 units: progress 30000 of max 120000 gives 384, and the icon sits 28
        // units left of that, at 356.
        int startMarginLeft = (int) (progress * 1536L / max);
        seekBarIcon.setGonMarginLeft(startMarginLeft - 28);
        seekBarIcon.getParent().getParent().requestLayout();
        seekBarIcon.requestLayout();
        if (pointStarts != null && pointWidths != null) {
            // a point starting at 0 has no bar in pointLayout, so later indices shift by one
            int off = pointStarts.get(0) == 0 ? 1 : 0;
            // Loops only over indices that exist in both lists.
            for (int i = 0; pointStarts.size() > i && pointWidths.size() > i; i++) {
                int startLeftMarginLeftValue = (int) (pointStarts.get(i) * 1536);
                int widthValue = (int) (pointWidths.get(i) * 1536);
                if (startLeftMarginLeftValue != 0) {
                    // Compares the thumb offset with each segment. Past the segment the bar is
                    // filled to its width, inside it the bar is filled up to the thumb, and before
                    // it the bar is emptied. For example, start 0.25 and width 0.1 give 384 and
                    // 153, so a thumb at 450 fills 66 units.
                    if (startMarginLeft >= (startLeftMarginLeftValue + widthValue)) {
                        GonSeekBar gonSeekBar = (GonSeekBar) pointLayout.getChildAt(off !=0 ? i - 1 : i);
                        gonSeekBar.setProgress(widthValue);
                        gonSeekBar.requestLayout();
                    } else if (startMarginLeft >= startLeftMarginLeftValue && startMarginLeft < (startLeftMarginLeftValue + widthValue)) {
                        GonSeekBar gonSeekBar = (GonSeekBar) pointLayout.getChildAt(off != 0 ? i - 1 : i);
                        gonSeekBar.setProgress(startMarginLeft - startLeftMarginLeftValue);
                        gonSeekBar.requestLayout();
                    } else if (startLeftMarginLeftValue > startMarginLeft) {
                        GonSeekBar gonSeekBar = (GonSeekBar) pointLayout.getChildAt(off !=0 ? i - 1 : i);
                        gonSeekBar.setProgress(0);
                        gonSeekBar.requestLayout();
                    }
                }
            }
        }
        if (videoViewListener != null) {
            videoViewListener.onProgressUpdate();
        }
    }


    /**
     * Needs a listener, because the listener is notified before the field is updated.
     */
    public void setCurrentPoint(int currentPoint) {
        this.videoViewListener.onPointPosition(currentPoint);
        this.currentPoint = currentPoint;
    }

    /**
     * Builds the total-time label with a leading slash. Above one hour the hours are computed by
     * hand and prefixed with 0, and the minutes and seconds come from the UTC mm:ss formatter, so
     * 5430000 ms gives "/01:30:30". Otherwise the label is just "/mm:ss", so 754000 gives
     * "/12:34". Using UTC keeps the time zone offset out of the formatted minutes.
     */
    private String formatDuration(long time) {
        if (date == null) {
            date = new Date();
        }
        if (time > 60 * 60 * 1000) {
            if (longTimeFormat == null) {
                longTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                longTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            date.setTime(time);
            return "/0" + time / 1000 / 60 / 60 + ":" + longTimeFormat.format(date);
        } else {
            if (shortTimeFormat == null) {
                shortTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                shortTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            date.setTime(time);
            return "/" + shortTimeFormat.format(date);
        }
    }

    /**
     * Writes the current time by the same rules as formatDuration but without the slash, and
     * refreshes the total label from getDuration. When startTime is set, it then places the seek
     * bar icon once.
     */
    private void updateTimeText(long position) {
        if (date == null) {
            date = new Date();
        }

        // Uses the hour format only for positions strictly greater than one hour.
        if (position > 60 * 60 * 1000) {
            if (longTimeFormat == null) {
                longTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                longTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            date.setTime(position);
            currentTimeText.setText("0" + position / 1000 / 60 / 60 + ":"
                    + longTimeFormat.format(date));
            this.durationText.setText(formatDuration(getDuration()));
        } else {
            if (shortTimeFormat == null) {
                shortTimeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
                shortTimeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            date.setTime(position);
            currentTimeText.setText(shortTimeFormat.format(date));
            durationText.setText(formatDuration(getDuration()));
        }

        if (startTime > 0) {
            long time = getDuration();
            int marginLeft;
            if (time != 0) {
                // startTime in seconds is multiplied by 1000 to match the millisecond duration,
                // and the long factors keep the product from overflowing int. For example,
                // startTime 600 with duration 3600000 gives 256 units, and the icon is placed
                // scaleX(12) left of that, with a floor of 0.
                marginLeft = (int) (startTime * 1536L * 1000L / time);
            } else {
                // While there is no duration yet, the icon keeps its current margin.
                marginLeft = seekBarIcon.getGonMarginLeft();
            }
            if (marginLeft > AutoLayoutHelper.getInstance().scaleX(12)) {
                seekBarIcon.setGonMarginLeft(marginLeft - AutoLayoutHelper.getInstance().scaleX(12));
            } else {
                seekBarIcon.setGonMarginLeft(0);
            }
            seekBarIcon.requestLayout();
            // The reset means the icon is placed from startTime only once.
            startTime = 0;
        }
    }

    /**
     * Walks up every ancestor and stops it from intercepting touches, so a scrolling parent cannot
     * take over a drag on the seek bar.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    /**
     * Turns the relative progress into a player position by adding pointStartTime. Releasing at
     * the very end is pulled back 5 seconds: with duration 120000, progress 120000 seeks to 115000
     * plus pointStartTime.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        if (progress == getDuration()) {
            long seekTo = progress - 5000;
            this.seekTo(seekTo + pointStartTime);
        } else {
            this.seekTo(progress + pointStartTime);
        }
    }


    @Override
    public void onClick(View view) {

    }


    /**
     * A horizontal fling of more than 100 pixels steps forward or back and commits the step
     * through onSeekStart; because flung is already set, the step methods use 50 seconds. Shorter
     * or vertical flings only set flung.
     */
    class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            flung = true;
            if (e2.getX() - e1.getX() > 100) {
                fastForward(10000);
                onSeekStart();
            } else if (e1.getX() - e2.getX() > 100) {
                rewind(10000);
                onSeekStart();
            }
            return true;
        }
    }

    /**
     * When targetDuration is set, it replaces the player's duration in every place this view reads
     * it: the seek bar max, the gallery length and the time labels.
     */
    @Override
    public long getDuration() {
        Logger.debug(TAG, "onProgressChanged-getDuration:" + targetDuration);
        if (targetDuration != 0) {
            return targetDuration;
        } else {
            return super.getDuration();
        }
    }

    /**
     * Positions are relative to pointStartTime when it is positive; for example, the player at
     * 630000 with pointStartTime 600000 reports 30000.
     */
    @Override
    public long getCurrentPosition() {
        if (pointStartTime > 0) {
            return super.getCurrentPosition() - pointStartTime;
        }
        return super.getCurrentPosition();
    }


    /**
     * Moves the strip with margins around the selected thumbnail. Positions 0, 1 and 2 get left
     * margins of 800, 450 and 100, the last three positions get right margins of 800, 450 and 100,
     * and any other position clears both. The checks run in that order, so on a short list the
     * left-side cases win.
     */
    @Override
    public void onPositionSelected(int position) {
        if (recyclerView != null && galleryAdapter != null) {
            if (position == 0) {
                recyclerView.setGonMarginLeft(800);
            } else if (position == 1) {
                recyclerView.setGonMarginLeft(450);
            } else if (position == 2) {
                recyclerView.setGonMarginLeft(100);
            } else if (position == galleryAdapter.getList().size() - 1) {
                recyclerView.setGonMarginRight(800);
            } else if (position == galleryAdapter.getList().size() - 2) {
                recyclerView.setGonMarginRight(450);
            } else if (position == galleryAdapter.getList().size() - 3) {
                recyclerView.setGonMarginRight(100);
            } else {
                recyclerView.setGonMarginLeft(0);
                recyclerView.setGonMarginRight(0);
            }
        }
    }

    /**
     * Showing brings the buffering layout to the front, points the speed text at the buffering
     * label and restarts the Lottie loading animation at 56 scaled units. Hiding stops and drops
     * the speed reporter, clears the label and hides the layout; attachAndPlay creates the
     * reporter again on the next play.
     */
    public void setBufferingVisible(boolean visible) {
        Log.d(TAG, "showBufferingView() called with: buffering = [" + visible + "]");
        if (visible) {
            if (bufferingLayout.getVisibility() != View.VISIBLE) {
                bufferingLayout.setVisibility(View.VISIBLE);
            }
            bufferingLayout.bringToFront();
            // A new text helper targets the buffering text. A controller that already exists is
            // stopped and rebuilt with it.
            this.loadingTextHelper = new SpeedTextHelper(bufferingText);
            if (loadingController != null) {
                loadingController.stop();
            }
            loadingController = new NetWorkSpeedUtil(getContext(), loadingTextHelper);
            loadingController.start();

            bufferingText.setVisibility(View.VISIBLE);
            bufferingText.setTypeface(FontUtil.getInstance().getDefaultTypeface());
            bufferingView.setGonWidth(AutoLayoutHelper.getInstance().scaleX(56));
            bufferingView.setGonHeight(AutoLayoutHelper.getInstance().scaleY(56));
            bufferingView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            bufferingView.setAnimation(LottiePathUtil.getLottieFilePath("loading.json"));
            bufferingView.setRepeatCount(100000);
            bufferingView.playAnimation();
        } else {
            if (loadingController != null) {
                loadingController.stop();
                loadingController = null;
            }
            bufferingText.setText("");
            bufferingText.setVisibility(GONE);
            bufferingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Affects only the next onHalfScreenPaused.
     */
    public void setCleanPause(boolean cleanPause) {
        this.cleanPause = cleanPause;
    }
}
