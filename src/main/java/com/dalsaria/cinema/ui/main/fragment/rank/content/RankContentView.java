/*
 * Renders the detail panel of a movie ranking screen: a text or image title, score, per-star vote
 * percentages and bars, description, award rows, play, favorite and score actions, and a
 * horizontal poster list whose left edge fades out. Ranking lists arrive through showRankEntities
 * and are cached per menu position; the first call builds the adapter and later calls only cache.
 * Bus events then drive changes: a position event replays the text animation so refreshContent
 * swaps the shown movie while it is hidden, and a status event switches between play and predict
 * rating modes and also replays the list animation, which swaps the adapter data mid-way. Key,
 * click and focus handlers feed the presenter, the router and the analytics reporters, and
 * unsubscribeEvents must be called to detach the bus subscribers.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.content;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.LevelEvent;
import com.dalsaria.cinema.provider.bll.rxevents.RankContentEvent;
import com.dalsaria.cinema.provider.bll.rxevents.StatusUrlEvent;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.fragment.rank.callback.RankMenuControl;
import com.dalsaria.cinema.ui.main.fragment.rank.callback.Releasable;
import com.dalsaria.cinema.ui.main.fragment.rank.content.adapter.RankContentAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.DBRatingBar;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageButton;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;

import java.text.DecimalFormat;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Built in code with the presenter passed in rather than from XML; it implements Releasable so its
 * owner can reset the list scroll, and it handles clicks and focus for its three action views
 * itself.
 */
public class RankContentView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, Releasable {
    private Nav nav;
    private RankContentAdapter adapter;
    private DBTextView movieNameText;//电影名称
    private DBTextView gradeText;//评分
    private DBTextView star1Text, star2Text, star3Text, star4Text, star5Text;//各个星级人数百分比
    private DBTextView commentCountText;//评论人数
    private DBTextView scoreText;// 推荐级别
    private DBTextView introductionText;//简介
    private DBTextView playText;// 播放
    private DBTextView award1Text, award2Text, award3Text; //得奖信息
    private DBImageButton favoriteButton;//收藏
    private DBImageButton scoreButton;//打分
    private CHorRecyclerView recyclerView;//海报列表
    private DBImageView fiveStar1Image, fiveStar2Image,
            fiveStar3Image, fiveStar4Image,
            fiveStar5Image, fourStar2Image,
            fourStar3Image, fourStar4Image,
            fourStar5Image, threeStar3Image,
            threeStar4Image, threeStar5Image,
            twoStar4Image, twoStar5Image, oneStar5Image;
    private DBImageView titleImage;
    private DBRelativeLayout allLayout;
    private DBRelativeLayout line1Layout;
    private DBRelativeLayout animationLayout;
    private DBRatingBar ratingBar;
    private ShadowLayout playShadow, scoreShadow;
    private DBLinearLayout line2Layout;
    private DBLinearLayout awardsLayout;
    private DBLinearLayout award1Layout, award2Layout, award3Layout;
    private GonLottieAnimationView likeAnimation;
    private DBView playView;
    private ProgressBar progress1, progress2, progress3, progress4, progress5;

    /**
     * Shared controller that this view reads the tab index and category from, and reports focus
     * type, focus lock, current movie id and favorite changes to.
     */
    private RankMenuControl presenter;
    private String movieName;
    /**
     * Menu ids indexed by tab index; trackEvent reads menuIds[presenter.getTabIndex()], so it must
     * be set and cover that index before any tracked action.
     */
    private int[] menuIds;
    /**
     * Menu entries indexed by the same position as showRankEntities; their titles label the
     * exposure reports, so this list must be set before the first showRankEntities call.
     */
    private List<RankMenuEntity> rankMenuEntities;
    /**
     * List currently shown; it stays null until the first showRankEntities, which is how that
     * method detects its first call.
     */
    List<RankCommonEntity> rankEntities;
    /**
     * currentPosition indexes rankEntities for the movie in the panel; ratingMode picks the star
     * artwork and the button labels.
     */
    int currentPosition, ratingMode = 0; //0表示播放,1表示预测
    private boolean firstRender = true;
    private boolean favorited;
    /**
     * True until the first DPAD_LEFT at position 0; that first press is consumed to trigger a
     * refresh and later ones pass through. Nothing in this class sets it back to true.
     */
    private boolean leftPending = true;
    /**
     * inAnimator swaps the text block (fade out, refresh, fade in); outAnimator swaps the poster
     * list (slide down, new data, slide up).
     */
    AnimatorSet inAnimator, outAnimator;
    /**
     * Cache of ranking lists keyed by menu position; the event handlers read it with
     * presenter.getTabIndex(), so both must use the same index.
     */
    ArrayMap<Integer, List<RankCommonEntity>> entitiesByPosition = new ArrayMap<>();
    /**
     * A tab is only marked after rankEntities was non-null, so a tab whose list had not arrived
     * yet is tried again on the next call.
     */
    private ArrayMap<Integer, Boolean> loadedPositions = new ArrayMap<>(); //存放第一次加载过的分类下标
    /**
     * Design size of 1920x1080 scaled to the device; preloaded backgrounds are resized to this
     * full-screen size.
     */
    int screenWidth = AutoLayoutHelper.getInstance().scaleX(1920), screenHeight = AutoLayoutHelper.getInstance().scaleY(1080);
    /**
     * Paint, gradient and transfer mode used by the list decoration to fade its left edge;
     * saveCount links the layer saved in onDraw to the restore in onDrawOver.
     */
    private Paint fadePaint;
    private LinearGradient fadeGradient;
    private Xfermode fadeXfermode;
    private int saveCount;

    private RxEventSubscriber<RankContentEvent> positionSubscription; //接收切换位置的事件
    private RxEventSubscriber<StatusUrlEvent> predictSubscription;//接收预测事件

    /**
     * Order matters: views must be inflated before listeners attach to them, and the animators
     * must exist before either bus handler runs, since both handlers start them.
     */
    public RankContentView(Context context, RankMenuControl presenter) {
        super(context);
        this.presenter = presenter;
        findViews();
        initListeners();
        subscribeEvents();
        initAnimators();
    }

    /**
     * Lets the owner move D-pad focus into the poster list; does nothing if the list was not
     * found.
     */
    public void requestListFocus() {
        if (recyclerView != null) {
            recyclerView.requestFocus();
        }
    }

    public List<RankMenuEntity> getRankMenuEntityList() {
        return rankMenuEntities;
    }

    public void setRankMenuEntityList(List<RankMenuEntity> rankMenuEntityList) {
        this.rankMenuEntities = rankMenuEntityList;
    }

    public void setMenuIdList(int[] id) {
        this.menuIds = id;
    }

    /**
     * Resets the poster list to its first item; returns quietly when the list is absent.
     */
    @Override
    public void release() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.scrollToPosition(0);
    }

    /**
     * Nav is handed to the adapter on the first showRankEntities and to each exposure report.
     */
    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    /**
     * Name of the movie last rendered by refreshContent, taken from its text title even when an
     * image title is shown; null before the first render.
     */
    public String getCurrentMovieName() {
        return movieName;
    }

    /**
     * Inflates content_rank into this layout and looks up each child; the score shadow is then set
     * non-rectangular and the play shadow rectangular through setRect.
     */
    private void findViews() {
        inflate(getContext(), R.layout.content_rank, this);
        movieNameText = findViewById(R.id.content_rank_tv_movie_name);
        gradeText = findViewById(R.id.content_rank_tv_grade);
        star1Text = findViewById(R.id.content_rank_tv_star1);
        star2Text = findViewById(R.id.content_rank_tv_star2);
        star3Text = findViewById(R.id.content_rank_tv_star3);
        star4Text = findViewById(R.id.content_rank_tv_star4);
        star5Text = findViewById(R.id.content_rank_tv_star5);
        commentCountText = findViewById(R.id.content_rank_tv_comment_count);
        scoreText = findViewById(R.id.content_rank_tv_score);
        introductionText = findViewById(R.id.content_rank_tv_introduction);
        progress1 = findViewById(R.id.content_rank_pb1);
        progress2 = findViewById(R.id.content_rank_pb2);
        progress3 = findViewById(R.id.content_rank_pb3);
        progress4 = findViewById(R.id.content_rank_pb4);
        progress5 = findViewById(R.id.content_rank_pb5);
        playText = findViewById(R.id.content_rank_tv_play);
        favoriteButton = findViewById(R.id.content_rank_ib_favorite);
        scoreButton = findViewById(R.id.content_rank_ib_score);
        recyclerView = findViewById(R.id.content_rank_rv);
        fiveStar1Image = findViewById(R.id.content_rank_iv_five1);
        fiveStar2Image = findViewById(R.id.content_rank_iv_five2);
        fiveStar3Image = findViewById(R.id.content_rank_iv_five3);
        fiveStar4Image = findViewById(R.id.content_rank_iv_five4);
        fiveStar5Image = findViewById(R.id.content_rank_iv_five5);
        fourStar2Image = findViewById(R.id.content_rank_iv_four2);
        fourStar3Image = findViewById(R.id.content_rank_iv_four3);
        fourStar4Image = findViewById(R.id.content_rank_iv_four4);
        fourStar5Image = findViewById(R.id.content_rank_iv_four5);
        threeStar3Image = findViewById(R.id.content_rank_iv_three3);
        threeStar4Image = findViewById(R.id.content_rank_iv_three4);
        threeStar5Image = findViewById(R.id.content_rank_iv_three5);
        twoStar4Image = findViewById(R.id.content_rank_iv_two4);
        twoStar5Image = findViewById(R.id.content_rank_iv_two5);
        oneStar5Image = findViewById(R.id.content_rank_iv_one5);
        titleImage = findViewById(R.id.content_rank_iv_name);
        allLayout = findViewById(R.id.content_rank_rl_all);
        animationLayout = findViewById(R.id.content_rank_rl_animation);
        ratingBar = findViewById(R.id.content_rank_rb);
        playShadow = findViewById(R.id.content_rank_shadow_play);
        scoreShadow = findViewById(R.id.content_rank_shadow_score);
        line1Layout = findViewById(R.id.content_rank_ll_line1);
        line2Layout = findViewById(R.id.content_rank_ll_line2);
        likeAnimation = findViewById(R.id.content_rank_av);
        playView = findViewById(R.id.content_rank_view_play);
        awardsLayout = findViewById(R.id.content_rank_awards_ll);
        award1Layout = findViewById(R.id.award1_ll);
        award2Layout = findViewById(R.id.award2_ll);
        award3Layout = findViewById(R.id.award3_ll);
        award1Text = findViewById(R.id.award1_tv);
        award2Text = findViewById(R.id.award2_tv);
        award3Text = findViewById(R.id.award3_tv);
        scoreShadow.setRect(false);
        playShadow.setRect(true);
        fadePaint = new Paint();
        // Horizontal gradient from transparent at x=0 to opaque black at x=100, clamped beyond;
        // under DST_IN it leaves the list fully visible past 100 px and fades the first 100 px
        // toward invisible at the left edge.
        fadeGradient = new LinearGradient(0f, 0f, 100f, 0f,
                new int[]{0x00000000, 0xff000000}, null, Shader.TileMode.CLAMP);
        likeAnimation.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        likeAnimation.setAnimation(LottiePathUtil.getLottieFilePath("action_like_json.json"));
        // While the like animation runs, its layer takes focus and the favorite button is hidden;
        // at the end focus is handed back to the favorite button so D-pad input does not stay on a
        // gone view.
        likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animationLayout.setVisibility(VISIBLE);
                animationLayout.requestFocus();
                favoriteButton.setVisibility(GONE);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                favoriteButton.setVisibility(VISIBLE);
                favoriteButton.requestFocus();
                animationLayout.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // FOCUS_BEFORE_DESCENDANTS lets the list itself take focus before any of its posters is
        // offered it.
        configureRecycler();
        recyclerView.setInterval(0);
        recyclerView.setDescendantFocusability(RecyclerView.FOCUS_BEFORE_DESCENDANTS);
    }

    //配置海报墙
    public void configureRecycler() {
        recyclerView.setItemAlignmentOffset(0);
        recyclerView.setItemAlignmentOffsetPercent(-1);
        recyclerView.setItemAlignmentOffsetWithPadding(true);
        recyclerView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleX(66));
        recyclerView.setWindowAlignmentOffsetPercent(-1);
    }

    /**
     * Fills the award rows in reverse: the first award goes to award3, the second to award2, the
     * third to award1, and entries past the third are ignored. Null or empty input leaves the
     * block as it was, and rows already shown are never hidden here. Example: two awards A and B
     * show A in award3 and B in award2, leaving award1 untouched.
     */
    public void showAwards(List<String> awards) {
        if (awards == null || awards.size() == 0) {
            return;
        }
        awardsLayout.setVisibility(VISIBLE);
        for (int i = 0; i < awards.size(); i++) {
            switch (i) {
                case 0:
                    award3Layout.setVisibility(VISIBLE);
                    award3Text.setText(awards.get(0));
                    break;
                case 1:
                    award2Layout.setVisibility(VISIBLE);
                    award2Text.setText(awards.get(1));
                    break;
                case 2:
                    award1Layout.setVisibility(VISIBLE);
                    award1Text.setText(awards.get(2));
                    break;
            }
        }
    }

    /**
     * The score action listens on its shadow wrapper, not on the inner scoreButton, so clicks and
     * focus arrive on the shadow; onFocusChange then restyles the button inside it.
     */
    private void initListeners() {
        playView.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        scoreShadow.setOnClickListener(this);
        playView.setOnFocusChangeListener(this);
        favoriteButton.setOnFocusChangeListener(this);
        scoreShadow.setOnFocusChangeListener(this);
        // D-pad up leaves the list for the home tab bar and left goes to the ranking menu.
        recyclerView.setFocusUpId(R.id.main_home_tab_rv);
        recyclerView.setFocusLeftId(R.id.rank_rv_menu);
        // Fades the list's left edge: onDraw opens an offscreen layer before the items are drawn,
        // the items paint into it, then onDrawOver masks it with the gradient and composites it
        // back through restoreToCount.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // DST_IN keeps the drawn posters only where the gradient is opaque, scaling their
                // alpha by the gradient's; the mode is cleared after drawing so the paint holds no
                // transfer mode between frames.
                fadeXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                fadePaint.setXfermode(fadeXfermode);
                fadePaint.setShader(fadeGradient);
                c.drawRect(0, 0, parent.getRight(), parent.getBottom(), fadePaint);
                fadePaint.setXfermode(null);
                c.restoreToCount(saveCount);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                saveCount = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
        });
        // Returning true consumes the key. The first LEFT at position 0 sets type 4, asks the
        // presenter to refresh and is consumed; later LEFT presses at position 0 only set type 4
        // and let focus move left; UP sets type 2 and passes through.
        recyclerView.setOnPalHorizontalRvKeyListener((event, view) -> {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && leftPending && currentPosition == 0) {
                leftPending = false;
                presenter.setCurrentType(4);
                presenter.requestRefresh();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && currentPosition == 0) {
                presenter.setCurrentType(4);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                presenter.setCurrentType(2);
            }
            return false;
        });
    }

    /**
     * Warms the image cache with a full-screen background for each movie in the current list, at
     * most once per tab index, using cover_bg_img or cover_x when that is empty. The tab is marked
     * before loading starts, so a failing load is not retried.
     */
    final void preloadImages() {
        Boolean loadState = loadedPositions.get(presenter.getTabIndex());
        if (loadState != null && loadState) {
            return;
        }
        if (rankEntities == null) {
            return;
        }
        loadedPositions.put(presenter.getTabIndex(), true);
        for (RankCommonEntity entity : rankEntities) {
            if (FormatUtil.isEmpty(entity.getCover_bg_img())) {
                loadImage(entity.getCover_x());
                continue;
            }
            loadImage(entity.getCover_bg_img());
        }
    }

    /**
     * Skips a missing context or empty URL; any exception thrown while starting the resized load
     * is logged and dropped so one bad URL does not stop the remaining preloads.
     */
    private void loadImage(String url) {
        if (getContext() == null || FormatUtil.isEmpty(url)) {
            return;
        }
        try {
            Monet.getLoader().loadResized(getContext(), url, screenWidth, screenHeight);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("RankFragment", e.getMessage());
        }

    }

    /**
     * Both subscribers observe on the scheduler from SchedulerConfig.mainThread(), since their
     * handlers touch views and start animators.
     */
    private void subscribeEvents() {
        positionSubscription = RxBus.getInstance().register(RankContentEvent.class);
        positionSubscription.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(positionSubscription.new EventSubscriber<RankContentEvent>() {
                    @Override
                    public void onEvent(RankContentEvent rankEvent) {
                        // Only the text block is animated here; the poster list keeps its data,
                        // and refreshContent runs when the fade-out ends to show entry
                        // currentPosition of the current tab's cached list.
                        rankEntities = entitiesByPosition.get(presenter.getTabIndex());
                        currentPosition = rankEvent.getPosition();
                        inAnimator.start();
                    }
                });
        predictSubscription = RxBus.getInstance().register(StatusUrlEvent.class);
        predictSubscription.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(predictSubscription.new EventSubscriber<StatusUrlEvent>() {
                    @Override
                    public void onEvent(StatusUrlEvent statusEvent) {
                        // Success switches to predict mode (ratingMode 1, predict labels, new
                        // rating artwork) and failure switches back to play mode; both branches
                        // then reset to the first movie and replay both animations.
                        if (statusEvent.isSuccess()) {
                            playText.setText(getContext().getResources().getString(R.string.predict));
                            scoreText.setText(getContext().getResources().getString(R.string.wonder_level));
                            ratingMode = 1;
                            setImageRes(fiveStar1Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fiveStar2Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fiveStar3Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fiveStar4Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fiveStar5Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fourStar2Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fourStar3Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fourStar4Image, R.drawable.new_movie_rating_bg);
                            setImageRes(fourStar5Image, R.drawable.new_movie_rating_bg);
                            setImageRes(threeStar3Image, R.drawable.new_movie_rating_bg);
                            setImageRes(threeStar4Image, R.drawable.new_movie_rating_bg);
                            setImageRes(threeStar5Image, R.drawable.new_movie_rating_bg);
                            setImageRes(twoStar4Image, R.drawable.new_movie_rating_bg);
                            setImageRes(twoStar5Image, R.drawable.new_movie_rating_bg);
                            setImageRes(oneStar5Image, R.drawable.new_movie_rating_bg);
                        } else {
                            playText.setText(getContext().getResources().getString(R.string.play));
                            scoreText.setText(getContext().getResources().getString(R.string.recommend_level));
                            ratingMode = 0;
                            setImageRes(fiveStar1Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fiveStar2Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fiveStar3Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fiveStar4Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fiveStar5Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fourStar2Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fourStar3Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fourStar4Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(fourStar5Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(threeStar3Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(threeStar4Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(threeStar5Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(twoStar4Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(twoStar5Image, R.mipmap.movie_rating_small_bg);
                            setImageRes(oneStar5Image, R.mipmap.movie_rating_small_bg);
                        }
                        // Setting currentPosition to 0 before the animators start means the
                        // fade-out end renders the first movie, and the list's slide-down end
                        // loads this same cached list into the adapter.
                        List<RankCommonEntity> statusRefresh = entitiesByPosition.get(presenter.getTabIndex());
                        rankEntities = statusRefresh;
                        currentPosition = 0;
                        inAnimator.start();
                        outAnimator.start();
                        // Selection and scroll go back to the first poster to match
                        // currentPosition 0.
                        recyclerView.setSelectedPosition(0);
                        recyclerView.smoothScrollToPosition(0);
                        // Skipped inside preloadImages if this tab was already preloaded.
                        preloadImages();
                    }
                });
    }

    /**
     * Builds the two swap sequences: text views slide 60 px left while fading out and come back
     * from -60 px while fading in; the list drops 180 px while fading out and rises back while
     * fading in. The same holders are reused across several targets.
     */
    private void initAnimators() {
        PropertyValuesHolder propFadeOut = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
        PropertyValuesHolder propSlideLeft = PropertyValuesHolder.ofFloat("translationX", 0, -60f);
        PropertyValuesHolder propSlideDown = PropertyValuesHolder.ofFloat("translationY", 0, 180f);
        PropertyValuesHolder propFadeIn = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
        PropertyValuesHolder propSlideFromLeft = PropertyValuesHolder.ofFloat("translationX", -60f, 0f);
        PropertyValuesHolder propSlideUp = PropertyValuesHolder.ofFloat("translationY", 180f, 0f);

        ObjectAnimator fadeInTitle = ObjectAnimator.ofPropertyValuesHolder(movieNameText, propFadeIn, propSlideFromLeft);
        ObjectAnimator fadeInPoster = ObjectAnimator.ofPropertyValuesHolder(titleImage, propFadeIn, propSlideFromLeft);
        Animator fadeInLine1 = ObjectAnimator.ofPropertyValuesHolder(line1Layout, propFadeIn, propSlideFromLeft);
        Animator fadeInLine2 = ObjectAnimator.ofPropertyValuesHolder(line2Layout, propFadeIn, propSlideFromLeft);
        Animator fadeInIntroduction = ObjectAnimator.ofPropertyValuesHolder(introductionText, propFadeIn, propSlideFromLeft);
        ObjectAnimator slideUpRv = ObjectAnimator.ofPropertyValuesHolder(recyclerView, propFadeIn, propSlideUp).setDuration(400);

        // Start delays stagger the fade-in: title and image at 0 ms, line1 at 150, line2 at 300,
        // introduction at 450; inTitle's 400 ms duration applies to each child, so the block ends
        // about 850 ms after inTitle starts.
        fadeInLine1.setStartDelay(150);
        fadeInLine2.setStartDelay(300);
        fadeInIntroduction.setStartDelay(450);
        // The presenter's focus lock is released only when the introduction, the last view to
        // start, has finished fading in.
        fadeInIntroduction.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                presenter.setFocusLocked(false);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        ObjectAnimator fadeOutTitle = ObjectAnimator.ofPropertyValuesHolder(movieNameText, propFadeOut, propSlideLeft);
        ObjectAnimator fadeOutPoster = ObjectAnimator.ofPropertyValuesHolder(titleImage, propFadeOut, propSlideLeft);
        ObjectAnimator fadeOutLine1 = ObjectAnimator.ofPropertyValuesHolder(line1Layout, propFadeOut, propSlideLeft);
        ObjectAnimator fadeOutLine2 = ObjectAnimator.ofPropertyValuesHolder(line2Layout, propFadeOut, propSlideLeft);
        Animator fadeOutIntroduction = ObjectAnimator.ofPropertyValuesHolder(introductionText, propFadeOut, propSlideLeft);
        Animator slideDownRv = ObjectAnimator.ofPropertyValuesHolder(recyclerView, propFadeOut, propSlideDown).setDuration(200);

        // All five fade-outs take outTitle's 200 ms, so when the introduction's ends the text
        // block is invisible and refreshContent swaps the content unseen before inTitle fades it
        // back in.
        fadeOutIntroduction.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                refreshContent();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // The list swaps its data at the bottom of the slide while hidden; it reads rankEntities
        // at that moment, so the list set by the event handler before starting is the one shown.
        slideDownRv.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                updateAdapter(rankEntities);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet outTitle = new AnimatorSet();
        AnimatorSet inTitle = new AnimatorSet();

        outTitle.playTogether(fadeOutTitle, fadeOutPoster, fadeOutLine1, fadeOutLine2, fadeOutIntroduction);
        inTitle.playTogether(fadeInTitle, fadeInPoster, fadeInLine1, fadeInLine2, fadeInIntroduction);

        // Durations on the sets override those of their children: 200 ms out, 400 ms in;
        // slideDownRv and slideUpRv keep their own 200 and 400 ms.
        outTitle.setDuration(200);
        inTitle.setDuration(400);
        inAnimator = new AnimatorSet();
        // inTitle starts only after outTitle has ended, so text never fades in before the content
        // has been replaced.
        inAnimator.playSequentially(outTitle, inTitle);

        outAnimator = new AnimatorSet();
        outAnimator.playSequentially(slideDownRv, slideUpRv);
    }

    /**
     * Moves focus to the score action's shadow wrapper, the view holding its click and focus
     * listeners.
     */
    public void focusScoreButton() {
        scoreShadow.requestFocus();
    }

    /**
     * Runs the same slide and fade as the in part of inAnimator but through AnimationUtil, all at
     * 400 ms with no stagger, and without the focus unlock or a content refresh.
     */
    public void playEnterAnimation() {

        AnimationUtil.translateFromWithDuration(movieNameText, -60, 0, 400);
        AnimationUtil.fadeWithDuration(movieNameText, 0, 1, 400);
        AnimationUtil.translateFromWithDuration(line1Layout, -60, 0, 400);
        AnimationUtil.fadeWithDuration(line1Layout, 0, 1, 400);
        AnimationUtil.translateFromWithDuration(line2Layout, -60, 0, 400);
        AnimationUtil.fadeWithDuration(line2Layout, 0, 1, 400);
        AnimationUtil.translateFromWithDuration(introductionText, -60, 0, 400);
        AnimationUtil.fadeWithDuration(introductionText, 0, 1, 400);
        AnimationUtil.translateFromWithDuration(titleImage, -60, 0, 400);
        AnimationUtil.fadeWithDuration(titleImage, 0, 1, 400);
        AnimationUtil.translateYToWithDuration(recyclerView, 180, 0, 400);
        AnimationUtil.fadeWithDuration(recyclerView, 0, 1, 400);
    }

    /**
     * Caches the list under its menu position every time, but only the first call, while
     * rankEntities is still null, renders a movie and builds the adapter; later tabs are shown
     * from the cache by the event handlers. The first call needs rankMenuEntities and nav already
     * set, since both go to the adapter and rankMenuEntities labels the exposure report.
     */
    public void showRankEntities(List<RankCommonEntity> rankEntities, final int position) {
        entitiesByPosition.put(position, rankEntities);
        if (this.rankEntities == null) {//第一次
            ratingMode = 0;
            this.rankEntities = rankEntities;
            this.currentPosition = 0;
            // refreshContent runs before the adapter exists; it only reads the entity and the
            // panel views, so the panel shows movie 0 even before the list has items.
            refreshContent();
            adapter = new RankContentAdapter(presenter, this);
            adapter.setList(rankEntities);
            adapter.setMenuList(rankMenuEntities);
            adapter.setNav(nav);
            AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
            recyclerView.setAdapter(wrapper);
        }

        //上报曝光打点
        sendRankShow(rankMenuEntities.get(position).getTitle(), (position + 1) + "", nav, rankEntities);

        // Runs on every call and relies on the adapter created by the first one.
        adapter.setRankTypes(menuIds);
    }

    private void setImageRes(DBImageView imageView, int drawableId) {
        imageView.setImageDrawable(getContext().getResources().getDrawable(drawableId));
    }

    /**
     * Returns a one-decimal percentage. Pattern #.0 drops the leading zero below 1, so a 0 is
     * prefixed: 1 of 200 gives 0.5%, 1 of 3 gives 33.3%, 64 of 100 gives 64.0%, and a zero count
     * formats as .0 and shows as 0.0%.
     */
    private String formatPercent(float rankNum, float totalNum) {
        String value = new DecimalFormat("#.0").format(rankNum / totalNum * 100);
        return value.startsWith(".") ? "0" + value + "%" : value + "%";
    }

    /**
     * Applies a favorite change: records the analytics event, swaps the icon and shows a toast;
     * only adding plays the like animation, whose listener hides the button meanwhile. The toast
     * needs the view's context to be a BaseActivity, and favorited is stored first so the next
     * click toggles from the new state.
     */
    public void setFavorited(boolean isFavorited) {
        favorited = isFavorited;
        if (isFavorited) {
            trackEvent(event.ADD_FAVORITE);
            favoriteButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.favorited));
            likeAnimation.playAnimation();
            ((BaseActivity) getContext()).showToast2(getContext().getResources().getString(R.string.add_favorite));
        } else {
            trackEvent(event.CANCEL_FAVORITE);
            favoriteButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.favorite));
            ((BaseActivity) getContext()).showToast2(getContext().getResources().getString(R.string.cancel_favorite));
        }
    }

    /**
     * Detaches both bus subscribers made in the constructor and releases the adapter if it was
     * ever built; the view keeps reacting to bus events until this is called.
     */
    public void unsubscribeEvents() {
        RxBus.getInstance().unregister(RankContentEvent.class, positionSubscription);
        RxBus.getInstance().unregister(StatusUrlEvent.class, predictSubscription);
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * Each call installs a fresh exposure listener that replaces the previous one, so reports
     * carry the latest rank name, order and list; callers pass order as position + 1, so the first
     * menu entry reports as 1.
     */
    public void sendRankShow(String rankName, String order, Nav nav, List<RankCommonEntity> rankEntities) {
        ExposureScrollListener exposureScrollListener = new ExposureScrollListener(recyclerView, exposure -> StatiticsRelHelper.sendMainStatiticsNavRankShow("nav_content", rankName, nav, order, exposure, rankEntities));
        recyclerView.setOnScrollListener(exposureScrollListener);
        exposureScrollListener.scheduleCheck();
    }

    /**
     * Replaces the adapter's list and refreshes it; called when the list slide-down ends.
     */
    private void updateAdapter(List<RankCommonEntity> rankCommonEntityList) {
        adapter.setList(rankCommonEntityList);
        adapter.refresh();
    }

    /**
     * Renders one movie into the panel. An empty cache hides the whole panel; with a cache but no
     * usable list or a negative position, the previous content stays. A position past the end
     * falls back to the last movie: with 10 movies and position 12, entry 9 is shown.
     */
    @SuppressLint("SetTextI18n")
    private void refreshContent() {
        if (entitiesByPosition == null || entitiesByPosition.size() == 0) {
            allLayout.setVisibility(GONE);
            return;
        }
        allLayout.setVisibility(VISIBLE);
        if (firstRender) {
            firstRender = false;
        }
        if (rankEntities == null || currentPosition < 0 || rankEntities.size() < 1) {
            return;
        }
        RankCommonEntity rankCommonEntity;
        if (currentPosition >= rankEntities.size()) {
            rankCommonEntity = rankEntities.get(rankEntities.size() - 1);
        } else {
            rankCommonEntity = rankEntities.get(currentPosition);
        }
        // 记录当前影片 ID
        presenter.setCurrentPosition(rankCommonEntity.getTv_id());
        // movieName feeds trackEvent's reports and getCurrentMovieName.
        movieName = rankCommonEntity.getTitle_font();
        // A title image replaces the text title. The text is cleared first; when the bitmap
        // arrives it is dropped again if the text has become non-empty meanwhile, which happens
        // when a later refresh has switched to a movie with only a text title.
        if (FormatUtil.isEmpty(rankCommonEntity.getTitle_img())) {
            movieNameText.setText(rankCommonEntity.getTitle_font());
            titleImage.setImageBitmap(null);
        } else {
            movieNameText.setText("");
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setPreloadOnly().setUrl(rankCommonEntity.getTitle_img()).setListener(new EmptyImageCallback() {
                        @Override
                        public void onLoaded(@NonNull Bitmap bitmap) {
                            super.onLoaded(bitmap);
                            if (movieNameText.getText().toString().length() > 0) {
                                titleImage.setImageBitmap(null);
                            }
                        }
                    }).setTarget(titleImage));
        }
        // The score is shown as-is in the italic font.
        gradeText.setTypeface(FontUtil.getInstance().getItalicTypeface());
        gradeText.setText(String.valueOf(rankCommonEntity.getScore()));
        // totalCount sums the five vote counts; with no votes the else branch writes fixed 0.0%
        // texts and empty bars instead of dividing by zero.
        int totalCount = rankCommonEntity.getFive_score() + rankCommonEntity.getFour_score() + rankCommonEntity.getThree_score() + rankCommonEntity.getTwo_score() + rankCommonEntity.getOne_score();
        if (totalCount > 0) {
            // The extra sixth slot starts at 0 and the loop leaves the largest count in it; bars
            // are scaled to that maximum, not to the total, so the most voted star fills its bar.
            // Example: counts 2, 4, 10, 20, 64 give max 64 and bars 3, 6, 15, 31, 100, while the
            // texts read 2.0%, 4.0%, 10.0%, 20.0%, 64.0%.
            int[] score = new int[]{rankCommonEntity.getOne_score(), rankCommonEntity.getTwo_score(), rankCommonEntity.getThree_score(), rankCommonEntity.getFour_score(), rankCommonEntity.getFive_score(), 0};
            for (int i : score) {
                if (i > score[score.length - 1]) {
                    score[score.length - 1] = i;
                }
            }
            star1Text.setText(formatPercent(rankCommonEntity.getOne_score(), totalCount));
            star2Text.setText(formatPercent(rankCommonEntity.getTwo_score(), totalCount));
            star3Text.setText(formatPercent(rankCommonEntity.getThree_score(), totalCount));
            star4Text.setText(formatPercent(rankCommonEntity.getFour_score(), totalCount));
            star5Text.setText(formatPercent(rankCommonEntity.getFive_score(), totalCount));
            progress1.setProgress(rankCommonEntity.getOne_score() * 100 / score[score.length - 1]);
            progress2.setProgress(rankCommonEntity.getTwo_score() * 100 / score[score.length - 1]);
            progress3.setProgress(rankCommonEntity.getThree_score() * 100 / score[score.length - 1]);
            progress4.setProgress(rankCommonEntity.getFour_score() * 100 / score[score.length - 1]);
            progress5.setProgress(rankCommonEntity.getFive_score() * 100 / score[score.length - 1]);
        } else {
            star1Text.setText("0.0%");
            star2Text.setText("0.0%");
            star3Text.setText("0.0%");
            star4Text.setText("0.0%");
            star5Text.setText("0.0%");
            progress1.setProgress(0);
            progress2.setProgress(0);
            progress3.setProgress(0);
            progress4.setProgress(0);
            progress5.setProgress(0);
        }
        // Comment count followed directly by the already_scored string, with no separator.
        commentCountText.setText(rankCommonEntity.getComment_num() + getContext().getResources().getString(R.string.already_scored));
        introductionText.setText(rankCommonEntity.getDesc());
        // ratingMode chooses artwork and labels: mode 0 uses the small mipmap stars with play and
        // recommend labels, mode 1 the new rating stars with predict and wonder labels. The bar
        // rating is the score rounded up, so 3.2 shows as 4.
        if (ratingMode == 0) {
            ratingBar.setBackgroundId(R.mipmap.movie_rating_small_bg);
            ratingBar.setHalfId(R.mipmap.movie_rating_small_half);
            ratingBar.setFullId(R.mipmap.movie_rating_small_full);
            ratingBar.setRating((int) Math.ceil(rankCommonEntity.getScore()));
            setImageRes(fiveStar1Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fiveStar2Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fiveStar3Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fiveStar4Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fiveStar5Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fourStar2Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fourStar3Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fourStar4Image, R.mipmap.movie_rating_small_bg);
            setImageRes(fourStar5Image, R.mipmap.movie_rating_small_bg);
            setImageRes(threeStar3Image, R.mipmap.movie_rating_small_bg);
            setImageRes(threeStar4Image, R.mipmap.movie_rating_small_bg);
            setImageRes(threeStar5Image, R.mipmap.movie_rating_small_bg);
            setImageRes(twoStar4Image, R.mipmap.movie_rating_small_bg);
            setImageRes(twoStar5Image, R.mipmap.movie_rating_small_bg);
            setImageRes(oneStar5Image, R.mipmap.movie_rating_small_bg);
            playText.setText(getContext().getResources().getString(R.string.play));
            scoreText.setText(getContext().getResources().getString(R.string.recommend_level));
        } else {
            ratingBar.setBackgroundId(R.drawable.new_movie_rating_bg);
            ratingBar.setHalfId(R.mipmap.new_movie_rating_half);
            ratingBar.setFullId(R.mipmap.new_movie_rating_full);
            ratingBar.setRating((int) Math.ceil(rankCommonEntity.getScore()));
            setImageRes(fiveStar1Image, R.drawable.new_movie_rating_bg);
            setImageRes(fiveStar2Image, R.drawable.new_movie_rating_bg);
            setImageRes(fiveStar3Image, R.drawable.new_movie_rating_bg);
            setImageRes(fiveStar4Image, R.drawable.new_movie_rating_bg);
            setImageRes(fiveStar5Image, R.drawable.new_movie_rating_bg);
            setImageRes(fourStar2Image, R.drawable.new_movie_rating_bg);
            setImageRes(fourStar3Image, R.drawable.new_movie_rating_bg);
            setImageRes(fourStar4Image, R.drawable.new_movie_rating_bg);
            setImageRes(fourStar5Image, R.drawable.new_movie_rating_bg);
            setImageRes(threeStar3Image, R.drawable.new_movie_rating_bg);
            setImageRes(threeStar4Image, R.drawable.new_movie_rating_bg);
            setImageRes(threeStar5Image, R.drawable.new_movie_rating_bg);
            setImageRes(twoStar4Image, R.drawable.new_movie_rating_bg);
            setImageRes(twoStar5Image, R.drawable.new_movie_rating_bg);
            setImageRes(oneStar5Image, R.drawable.new_movie_rating_bg);
            playText.setText(getContext().getResources().getString(R.string.predict));
            scoreText.setText(getContext().getResources().getString(R.string.wonder_level));
        }
    }

    /**
     * The click filter hook runs in finally with a join point for this call, so it runs even if
     * routing throws. Favorite and score need a logged-in user and otherwise open the login
     * screen.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.content_rank_view_play:
                    // The mode is read back from the label text, which the status handler and
                    // refreshContent set together with ratingMode; a predict label adds
                    // isAdvance=true to the detail URI and skips the play analytics.
                    if (getContext().getResources().getString(R.string.predict).equals(playText.getText().toString())) {
                        RapidRouter.with(getContext()).uri("movie://detail?id=" + presenter.getCategory() + "&isAdvance=true&source=rank_list").go();
                    } else {
                        trackEvent(event.PLAY);
                        RapidRouter.with(getContext()).uri("movie://detail?id=" + presenter.getCategory() + "&source=rank_list").go();
                    }
                    break;
                case R.id.content_rank_ib_favorite:
                    if (!UserHelper.isLogin()) {
                        LoginActivity.start(getContext());
                    } else {
                        // Asks the presenter to flip the state; within this class the icon changes
                        // only when setFavorited is called.
                        presenter.setFavorite(!favorited);
                    }
                    break;
                case R.id.content_rank_shadow_score:
                    if (!UserHelper.isLogin()) {
                        LoginActivity.start(getContext());
                    } else {
                        // Scoring is handed off by posting a LevelEvent with the current category
                        // on the bus.
                        RxBus.getInstance().post(new LevelEvent(presenter.getCategory()));
                    }
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Scales the focused view, passing scaleY(8) for the play view and 1.1 for the others, then
     * swaps the background to the focused or unfocused shape. For the score action focus arrives
     * on the shadow wrapper, but the inner scoreButton is the one restyled.
     */
    @Override
    public void onFocusChange(View view, boolean focused) {
        if (view.getId() == playView.getId()) {
            AnimationUtil.scaleByFlag(view, AutoLayoutHelper.getInstance().scaleY(8), focused);
        } else {
            AnimationUtil.scaleByFlag(view, 1.1F, focused);
        }
        switch (view.getId()) {
            case R.id.content_rank_view_play:
                if (focused) {
                    playView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_gra_blue_r_38));
                } else {
                    playView.setBackground(getContext().getResources().getDrawable(R.drawable.shape_bg_20_white_r_38));
                }
                break;
            case R.id.content_rank_ib_favorite:
                if (focused) {
                    favoriteButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
                } else {
                    favoriteButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_bg_20_white));
                }
                break;
            case R.id.content_rank_shadow_score:
                if (focused) {
                    scoreButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_bg_gra_blue));
                } else {
                    scoreButton.setBackground(getContext().getResources().getDrawable(R.drawable.shape_oval_bg_20_white));
                }
                break;
        }
    }


    /**
     * Static description of onClick, shared by the join point built on each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Creates that description once when the class is loaded, from the static block above.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("RankContentView.java", RankContentView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.rank.content.RankContentView", "android.view.View", "v", "", "void"), 874);
    }

    /**
     * Analytics actions reported by trackEvent.
     */
    private enum event {
        PLAY, ADD_FAVORITE, CANCEL_FAVORITE
    }

    /**
     * Sends each action twice: to MobclickAgent under its event id with the category, and to
     * StatReporter with the category, the current movie name and the menu id of the current tab.
     * The menu id lookup needs menuIds set and long enough for presenter.getTabIndex(), or it
     * throws.
     */
    private void trackEvent(event mEvent) {
        switch (mEvent) {
            case PLAY:
                MobclickAgent.onEvent(getContext(), "click_ranking_page_play", presenter.getCategory() + "");
                StatReporter.getInstance().reportEventWithCid(
                        "ranking_page",
                        "play",
                        presenter.getCategory() + "",
                        movieName,
                        menuIds[presenter.getTabIndex()] + "");
                break;
            case ADD_FAVORITE:
                MobclickAgent.onEvent(getContext(), "click_ranking_page_join_collection", presenter.getCategory() + "");
                StatReporter.getInstance().reportEventWithCid(
                        "ranking_page",
                        "join_collection",
                        presenter.getCategory() + "",
                        movieName,
                        menuIds[presenter.getTabIndex()] + "");
                break;
            case CANCEL_FAVORITE:
                MobclickAgent.onEvent(getContext(), "click_ranking_page_cancel_collection", presenter.getCategory() + "");
                StatReporter.getInstance().reportEventWithCid(
                        "ranking_page",
                        "cancel_collection",
                        presenter.getCategory() + "",
                        movieName,
                        menuIds[presenter.getTabIndex()] + "");
                break;
        }
    }
}
