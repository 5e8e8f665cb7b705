/*
 * Shows one movie's detail screen for D-pad navigation and drives it through MovieDetailPresenter,
 * which answers through the show* and on*Result methods. Loading is a chain: onCreate or reload
 * asks for the detail, showDetail asks for the first page of moments while isFirstLoad is set, and
 * showMoments then asks for comments and recommendations and clears isFirstLoad. Moments and
 * recommendations load further pages as the selection nears the loaded end, while comments are
 * replaced as a whole list. Focus moves between the top area and the lists below by scrolling and
 * crossfading a blurred copy of the background, and isIdle blocks keys during that move. Per-movie
 * state sits in instance fields that reload resets, plus three public static flags that onDestroy
 * resets.
 */
package com.dalsaria.cinema.ui.moviedetail;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.FlagCountEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.MovieDetailMainEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.moment.vm.MovieDetailMomentVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.recommend.vm.MovieDetailRecommendVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainActorItemVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainDirectorItemVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainTVTagItemVM;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.EmptyView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.common.dialog.ScoreDialogListener;
import com.dalsaria.cinema.ui.common.view.ScoreView;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailCommentAdapter;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailMomentAdapter;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailRecommendAdapter;
import com.dalsaria.cinema.ui.moviedetail.listener.NavigationListener;
import com.dalsaria.cinema.ui.moviedetail.listener.PositionListener;
import com.dalsaria.cinema.ui.moviedetail.listener.ActionListener;
import com.dalsaria.cinema.ui.moviedetail.dialog.MovieDetailIntroDialog;
import com.dalsaria.cinema.ui.moviedetail.commentlist.MovieDetailCommentListActivity;
import com.dalsaria.cinema.ui.mywatchlist.FullscreenQrcodeDialog;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.dalsaria.cinema.ui.vippurchase.VIPPurchaseActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.BitmapUtil;
import com.dalsaria.cinema.util.FocusAnimator;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.NetworkUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.widget.DBRatingBar;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonScrollView;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageButton;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

/**
 * 影片详情Activity
 */
@RRUri(uri = "movie://detail",
        params = @RRParam(name = "id", type = Integer.class)
)
public class MovieDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, ScoreDialogListener,
        NavigationListener, MovieDetailContract.View {
    private static final String TAG = "MovieDetailActivity";
    /**
     * URL of the background image shown for the current movie. It is public and static, so other
     * classes can read it; reload and onDestroy reset it to "".
     */
    public static String bgImageUrl;
    /**
     * Set by showMoments when the moments list is empty. The focus and scroll logic reads it to
     * skip the hidden moments row and go straight to comments, and so does the recommend adapter's
     * ActionListener. It is static, so it is reset in reload and onDestroy.
     */
    public static boolean momentsEmpty = false;
    private static final int ANIMATION_LONG = 600;
    private static final int ANIMATION_SHORT = 300;
    /**
     * Public static flag that onResume checks. When it is true, a single resume skips the detail
     * refresh and the flag goes back to false.
     */
    public static boolean skipResumeRefresh = false;
    private GonScrollView detailScrollView;
    private DBImageView bgImageView, blurBgImageView, titleImageView, commentUserIconView;
    private DBRelativeLayout animationLayout, seeAllCommentsLayout, scoreLayout, commitCommentsLayout;
    private DBTextView titleTextView, scoreTextView, typeTextView, introductionTextView, directorTextView,
            actorTextView, commentScoreTextView, commentCountTextView, recommendTitleTextView, scoreLabelTextView,
            momentTitleTextView, commentTitleTextView, playTextView, commentFooterTextView;
    private DBImageButton favoriteButton;
    private DBRatingBar ratingBar;
    private GonLottieAnimationView lottieView;
    private ScoreView scorePanel;
    private MovieDetailIntroDialog descriptionDialog;
    private FullscreenQrcodeDialog commentQrDialog;
    /**
     * Blurred copy of the background. It stays null until the worker thread in showDetail
     * finishes, and showBlurBackground only scrolls without crossfading while it is null.
     */
    private Bitmap blurBitmap;
    private MovieDetailMomentAdapter momentAdapter;
    private MovieDetailCommentAdapter commentAdapter;
    private MovieDetailRecommendAdapter recommendAdapter;
    private DBView seeMoreView, scoreBgView, playButtonView;
    private DBHorizontalRecyclerView momentsRecyclerView, commentsRecyclerView, recommendsRecyclerView;
    private ShadowLayout playShadow, seeMoreShadow, commentShadow;
    private DBFrameLayout emptyContainer, scoreContainer;
    private ScaleAnimation zoomInAnimation, zoomOutAnimation;
    private String commentUrl, description, titleFont;
    /**
     * The page counters start at 1 because page 1 is requested by the first-load chain. The
     * *Loaded counts add up the page sizes received, and the listeners in initListeners compare
     * them with the selected position to decide when to fetch more.
     */
    private int movieId, watchListId, scrollOffset, commentNum, momentPage = 1, recommendPage = 1,
            momentsLoaded, recommendsLoaded, momentPageCount = 1, recommendPageCount = 1;
    private float score;
    /**
     * isVip starts true and only becomes false when the detail marks the movie as VIP and the
     * user's VIP end time has passed. isIdle is false while a blur transition runs.
     * fromCommentList marks a return from the comment list screen.
     */
    private boolean isFavorite, isHistoryMovie, isVip = true, isFirstLoad = true, isIdle = true, fromCommentList;

    /**
     * 用于标记哪个事件被触发
     */
    private enum TrackEvent {
        /**
         * One constant per trackable user action. trackEvent maps each constant to its analytics
         * event names.
         */
        PLAY, ADD_FAVORITE, CANCEL_FAVORITE, SCORE, COMMENT, SEE_ALL_COMMENTS
    }

    /**
     * Injected by getComponent().inject in onCreate. It must be attached before any request,
     * because every result comes back through this view's callbacks.
     */
    @Inject
    MovieDetailPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first so that presenter is non-null for attachView and for the
        // requests made below.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_movie_detail);
        // Views must be found before initListeners wires them. readIntent must run before
        // loadDetail so that movieId is set when the request goes out.
        initViews();
        initListeners();
        readIntent();
        // Without a network, the detail is not requested. An EmptyView goes into emptyContainer,
        // and its retry button only loads the detail and swaps the views back once the network is
        // available.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            EmptyView noNetworkView = new EmptyView(this, "no_network.json", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkAvailable(MovieDetailActivity.this)) {
                        loadDetail();
                        detailScrollView.setVisibility(View.VISIBLE);
                        emptyContainer.setVisibility(View.GONE);
                    }
                }
            }, getResources().getString(R.string.no_network_hint), getResources().getString(R.string.try_again));
            emptyContainer.setVisibility(View.VISIBLE);
            emptyContainer.addView(noNetworkView);
        } else {
            // The loading dialog stays up until showDetail calls dismissLoading.
            showLoadingDialog("");
            loadDetail();
        }
    }

    private void initViews() {
        detailScrollView = findViewById(R.id.movie_detail_sv);
        bgImageView = findViewById(R.id.movie_detail_iv_bg);
        blurBgImageView = findViewById(R.id.movie_detail_iv_blur_bg);
        titleImageView = findViewById(R.id.movie_detail_iv_name);
        titleTextView = findViewById(R.id.movie_detail_tv_name);
        scoreTextView = findViewById(R.id.movie_detail_tv_score);
        typeTextView = findViewById(R.id.movie_detail_tv_type);
        introductionTextView = findViewById(R.id.movie_detail_tv_introduction);
        directorTextView = findViewById(R.id.movie_detail_tv_director);
        actorTextView = findViewById(R.id.movie_detail_tv_actor);
        momentTitleTextView = findViewById(R.id.movie_detail_tv_moment_title);
        commentTitleTextView = findViewById(R.id.movie_detail_tv_comment_title);
        recommendTitleTextView = findViewById(R.id.movie_detail_tv_recommend_title);
        scoreLabelTextView = findViewById(R.id.movie_detail_tv_fen);
        playTextView = findViewById(R.id.movie_detail_tv_play);
        favoriteButton = findViewById(R.id.movie_detail_ib_favorite);
        momentsRecyclerView = findViewById(R.id.movie_detail_rv_moments);
        commentsRecyclerView = findViewById(R.id.movie_detail_rv_comment);
        recommendsRecyclerView = findViewById(R.id.movie_detail_rv_recommend);
        playShadow = findViewById(R.id.movie_detail_shadow_play);
        seeMoreShadow = findViewById(R.id.movie_detail_shadow_see_more);
        commentShadow = findViewById(R.id.movie_detail_shadow_comment);
        scoreBgView = findViewById(R.id.movie_detail_view_score);
        playButtonView = findViewById(R.id.movie_detail_view_play);
        seeMoreView = findViewById(R.id.movie_detail_view_see_more);
        emptyContainer = findViewById(R.id.movie_detail_fl_empty_container);
        scoreContainer = findViewById(R.id.movie_detail_fl_score_container);
        animationLayout = findViewById(R.id.movie_detail_rl_animation);
        lottieView = findViewById(R.id.movie_detail_av);

        // Gives the last moment item a right margin of scaleX(135) and every other item
        // scaleX(16), so the end of the list keeps extra space when scrolled to.
        momentsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == (momentAdapter.getDataCount() - 1)) {
                    outRect.right = AutoLayoutHelper.getInstance().scaleX(135);
                } else {
                    outRect.right = AutoLayoutHelper.getInstance().scaleX(16);
                }
            }
        });
        commentsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The comment list also holds the header and footer added in showComments. If the
                // header takes position 0, the footer sits at getDataCount() + 1, and that
                // position gets the wide margin.
                if (parent.getChildAdapterPosition(view) == (commentAdapter.getDataCount() + 1)) {
                    outRect.right = AutoLayoutHelper.getInstance().scaleX(135);
                } else {
                    outRect.right = AutoLayoutHelper.getInstance().scaleX(30);
                }
            }
        });
        recommendsRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == (recommendAdapter.getDataCount() - 1)) {
                    outRect.right = AutoLayoutHelper.getInstance().scaleX(135);
                } else {
                    outRect.right = AutoLayoutHelper.getInstance().scaleX(16);
                }
            }
        });

        // The same Lottie view plays the like animation after a successful add-to-favorites. While
        // it plays, its overlay layout takes focus in place of the hidden favorite button, and
        // focus returns to the button when it ends.
        lottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        lottieView.setAnimation(LottiePathUtil.getLottieFilePath("action_like_json.json"));
        lottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                animationLayout.setVisibility(View.VISIBLE);
                animationLayout.requestFocus();
                favoriteButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                favoriteButton.setVisibility(View.VISIBLE);
                favoriteButton.requestFocus();
                animationLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void initListeners() {
        playButtonView.setOnFocusChangeListener(this);
        favoriteButton.setOnFocusChangeListener(this);
        commentShadow.setOnFocusChangeListener(this);
        seeMoreView.setOnFocusChangeListener(this);

        seeMoreView.setOnClickListener(this);
        playButtonView.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        commentShadow.setOnClickListener(this);

        playButtonView.setOnKeyListener(this);
        favoriteButton.setOnKeyListener(this);
        seeMoreView.setOnKeyListener(this);
        commentShadow.setOnKeyListener(this);

        // Play takes the initial focus. Next-focus-down from see-more points back to play, because
        // onKey never sends see-more into the lists.
        playButtonView.requestFocus();
        playShadow.setRect(true);
        seeMoreShadow.setRect(true);
        commentShadow.setRect(false);
        seeMoreView.setNextFocusDownId(R.id.movie_detail_view_play);

        // Paging for moments: once the selected position is within 4 of the loaded count, the next
        // page is requested, until momentPage reaches momentPageCount. Example: after the first
        // page momentsLoaded is 10, and selecting position 7 gives 10 - 7 = 3, so page 2 is
        // requested.
        momentsRecyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subPosition);
                if (momentPage >= momentPageCount) return;
                if ((momentsLoaded - position) < 4) {
                    // momentPage is pre-incremented, so it moves forward as the request is sent,
                    // and later selections in the same range compare against the updated page. The
                    // count only grows when showMoments adds pageSize.
                    presenter.requestMoments(movieId, ++momentPage, 10);
                }
            }
        });

        // Same paging rule for recommendations, using recommendPage and recommendPageCount.
        // showRecommends sets recommendPageCount and recommendsLoaded.
        recommendsRecyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subPosition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subPosition);
                if (recommendPage >= recommendPageCount) return;
                if ((recommendsLoaded - position) < 4) {
                    presenter.requestRecommends(movieId, ++recommendPage, 10);
                }
            }
        });
    }

    /**
     * 设置ScrollView滚动位置
     *
     * @param position 滚动到的位置
     */
    private void scrollTo(int position) {
        // Animates the scrollY property of the scroll view over ANIMATION_LONG, so moving between
        // the top and the lists glides instead of jumping.
        ObjectAnimator animator = ObjectAnimator.ofInt(detailScrollView, "scrollY", position);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(ANIMATION_LONG);
        set.play(animator);
        set.start();
    }

    /**
     * Up from the moments: back to the play button.
     */
    @Override
    public void onPrimary() {
        hideBlurBackground();
    }

    /**
     * Down from a comment: on to the recommendations.
     */
    @Override
    public void onMove(int position, int select) {
        if (recommendsRecyclerView.getVisibility() == View.VISIBLE) {
            detailScrollView.fullScroll(View.FOCUS_DOWN);
            recommendsRecyclerView.requestFocus();
        }
    }

    /**
     * 获焦播放按钮，隐藏背景图片
     */
    public void hideBlurBackground() {
        // Does nothing while a transition is running. reload sets isIdle to true before calling
        // this, so the reset still scrolls back to the top.
        if (!isIdle) return;
        scrollTo(0);
        if (zoomOutAnimation == null) {
            // Scales from 1.5 back to 1, pivoting at the horizontal center and bottom edge. This
            // reverses zoomInAnimation so the background returns to normal size.
            zoomOutAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            zoomOutAnimation.setDuration(ANIMATION_LONG);
        }
        AnimationUtil.fadeWithDurationListener(blurBgImageView, 1.0f, 0f, ANIMATION_LONG, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isIdle = false;
                blurBgImageView.setVisibility(View.GONE);
                blurBgImageView.startAnimation(zoomOutAnimation);
                bgImageView.startAnimation(zoomOutAnimation);
                // Clears fillAfter on the zoom-in, which showBlurBackground set, so the 1.5 scale
                // is not kept once this zoom-out has run.
                if (zoomInAnimation != null)
                    zoomInAnimation.setFillAfter(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                bgImageView.setVisibility(View.VISIBLE);
                // Focus goes back to play only after the fade ends, and isIdle is restored at the
                // same moment. Keys pressed during the fade are swallowed by onKey.
                playButtonView.requestFocus();
                isIdle = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 滚动到列表区域，显示模糊背景图片
     */
    public void showBlurBackground() {
        // The scroll to scrollOffset happens even while blurBitmap is still null. Only the
        // crossfade and zoom are skipped until the blur is ready.
        scrollTo(scrollOffset);
        if (blurBitmap == null) return;
        if (zoomInAnimation == null) {
            zoomInAnimation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1.0f);
            zoomInAnimation.setDuration(ANIMATION_LONG);
        }
        AnimationUtil.fadeWithDurationListener(blurBgImageView, 0.0f, 1f, ANIMATION_LONG, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isIdle = false;
                blurBgImageView.setVisibility(View.VISIBLE);
                // fillAfter keeps both images at 1.5 scale after the zoom ends, for as long as the
                // list area is shown.
                zoomInAnimation.setFillAfter(true);
                blurBgImageView.startAnimation(zoomInAnimation);
                bgImageView.startAnimation(zoomInAnimation);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isIdle = true;
                // The moments row is hidden when it is empty, so focus goes to the comments row in
                // that case.
                if (momentsEmpty) {
                    commentsRecyclerView.requestFocus();
                } else {
                    momentsRecyclerView.requestFocus();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The checks run in order and only one applies. A return from the comment list or a
        // requested skip clears its flag and does no refresh. Otherwise the detail is refreshed,
        // except before the first load has finished, so opening the screen does not request it
        // twice.
        if (fromCommentList) {
            fromCommentList = false;
        } else if (skipResumeRefresh) {
            skipResumeRefresh = false;
        } else if (!isFirstLoad) {
            presenter.requestMovieDetail(movieId);
        }
    }

    private void readIntent() {
        if (getIntent() != null) {
            // A missing id reads as 0. watchListId and isHistoryMovie default to 0 and false, the
            // same values startFromHistory writes.
            movieId = getIntent().getIntExtra("id", 0);
            watchListId = getIntent().getIntExtra("watchListId", 0);
            isHistoryMovie = getIntent().getBooleanExtra("isHistoryMovie", false);
        }
    }

    /**
     * 获取影片资料
     */
    private void loadDetail() {
        presenter.requestMovieDetail(movieId);
    }

    /**
     * Opens the detail for a movie reached from a watch list. That watchListId is passed to
     * reportPlay when play is pressed.
     */
    public static void startWithWatchList(@NonNull Context context, @Nullable Integer watchListId, @NonNull int movieId) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra("id", movieId);
        intent.putExtra("watchListId", watchListId);
        intent.putExtra("isHistoryMovie", false);
        context.startActivity(intent);
    }

    /**
     * Opens the detail with watchListId 0. When isIsHistoryMovie is true, showDetail relabels the
     * play button as continue-play.
     */
    public static void startFromHistory(@NonNull Context context, @NonNull int movieId, @NonNull boolean isIsHistoryMovie) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtra("id", movieId);
        intent.putExtra("watchListId", 0);
        intent.putExtra("isHistoryMovie", isIsHistoryMovie);
        context.startActivity(intent);
    }

    /**
     * 重新加载资料
     */
    private void reload(int movieId) {
        // Swaps in another movie in the same activity, used when a recommendation is chosen. Every
        // per-movie field goes back to its start value, and isFirstLoad becomes true, so the whole
        // load chain and the background load run again.
        detailScrollView.setVisibility(View.GONE);
        commentUrl = "";
        description = "";
        titleFont = "";
        this.movieId = movieId;
        watchListId = 0;
        scrollOffset = 0;
        score = 0;
        commentNum = 0;
        momentPage = 1;
        recommendPage = 1;
        momentPageCount = 1;
        recommendPageCount = 1;
        momentsLoaded = 0;
        recommendsLoaded = 0;
        isFavorite = false;
        isHistoryMovie = false;
        isVip = true;
        isFirstLoad = true;
        isIdle = true;
        momentsEmpty = false;
        bgImageUrl = "";
        blurBitmap = null;
        titleImageView.setImageBitmap(null);
        titleTextView.setText("");

        commentQrDialog = null;
        descriptionDialog = null;
        // With the adapters dropped, the next showMoments, showComments and showRecommends build
        // new adapters and set them on the lists, instead of appending to the old movie's data.
        momentAdapter = null;
        commentAdapter = null;
        recommendAdapter = null;

        hideBlurBackground();
        showLoadingDialog("");
        presenter.requestMovieDetail(this.movieId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static flags outlive the activity, so they are reset here to keep a later detail
        // screen from inheriting them.
        bgImageUrl = "";
        momentsEmpty = false;
        skipResumeRefresh = false;
    }

    @Override
    public void showDetail(MovieDetailMainEntity movieDetailMainEntity) {
        dismissLoading();
        detailScrollView.setVisibility(View.VISIBLE);
        if (isHistoryMovie) {
            playTextView.setGonDrawableLeft(getResources().getDrawable(R.drawable.icon_btn_xu_player), 8, 48, 48);
            playTextView.setGonPaddingLeft(58);
            playTextView.setText(getResources().getString(R.string.continue_play));
        }
        // vip_end_time is in seconds, so it is multiplied by 1000 before being compared with the
        // current milliseconds. A negative difference means the end time is still ahead. Example:
        // an end 100 s from now gives -100000, so isVip is true.
        if (movieDetailMainEntity.getIs_vip() > 0) {
            isVip = (Calendar.getInstance().getTimeInMillis() - movieDetailMainEntity.getUser_info().getVip_end_time() * 1000L) < 0;
        }

        detailScrollView.setVisibility(View.VISIBLE);
        bgImageView.setVisibility(View.VISIBLE);
        scoreLabelTextView.setVisibility(View.VISIBLE);
        playButtonView.requestFocus();

        // On the first load the moment adapter does not exist yet, and showMoments applies
        // setExpanded itself. This call covers refreshes after resume.
        if (momentAdapter != null) {
            momentAdapter.setExpanded(isVip);
        }

        // A user_tv_enjoy_id of 0 means the movie is not in the user's favorites. This flag picks
        // which request the favorite button sends in onClick.
        if (movieDetailMainEntity.getUser_tv_enjoy().getUser_tv_enjoy_id() == 0) {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.mipmap.favorite));
            isFavorite = false;
        } else {
            favoriteButton.setImageDrawable(getResources().getDrawable(R.mipmap.favorited));
            isFavorite = true;
        }

        // titleFont is only assigned when there is no title image. The adapters and analytics
        // calls that read it therefore get whatever value it already had when an image is shown.
        if (movieDetailMainEntity.getTitle_img() != null && !movieDetailMainEntity.getTitle_img().getPath().isEmpty()) {
            Glide.with(this).load(movieDetailMainEntity.getTitle_img().getPath()).into(titleImageView);
        } else {
            titleFont = movieDetailMainEntity.getTitle_font();
            titleTextView.setText(movieDetailMainEntity.getTitle_font());
        }

        scoreTextView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        scoreTextView.setText(movieDetailMainEntity.getScore() + "");
        // Builds a line like region, " / " before each tag, two spaces, release date, two spaces,
        // then viewing_time / 60 with the minute suffix. Example: region X, tags A and B and
        // viewing_time 7200 give "X / A / B  <date>  120<minute>  ".
        String info = "";
        if (movieDetailMainEntity.getRegion_info() != null && !FormatUtil.isEmpty(movieDetailMainEntity.getRegion_info().getRegion_name())) {
            info += movieDetailMainEntity.getRegion_info().getRegion_name();
        }
        if (movieDetailMainEntity.getTv_tag_list() != null && movieDetailMainEntity.getTv_tag_list().size() > 0) {
            for (MovieDetailMainTVTagItemVM movieDetailMainTVTagItemVM : movieDetailMainEntity.getTv_tag_list()) {
                info += " / " + movieDetailMainTVTagItemVM.getName();
            }
            info += "  ";
        }
        info += TimeUtil.formatDate(movieDetailMainEntity.getRelease_time()) + "  ";
        info += movieDetailMainEntity.getViewing_time() / 60L + getResources().getString(R.string.minute);
        if (!FormatUtil.isEmpty(info)) {
            info += "  ";
        }
        typeTextView.setText(info);

        if (!FormatUtil.isEmpty(movieDetailMainEntity.getDesc())) {
            // Descriptions of 63 or more chars show their first 63, or only 42 if those 63 hold a
            // line break, followed by "...". For 42 to 62 chars, a line break anywhere cuts the
            // text to 41 chars with no ellipsis. Shorter text is shown in full.
            if (movieDetailMainEntity.getDesc().length() >= 63) {
                String introduction = movieDetailMainEntity.getDesc().substring(0, 63);
                if (introduction.contains("\n")) {
                    introduction = introduction.substring(0, 42);
                }
                introductionTextView.setText(getString(R.string.simple_introduction) + "：" + introduction + "...");
            } else if (movieDetailMainEntity.getDesc().length() >= 42) {
                if (movieDetailMainEntity.getDesc().contains("\n")) {
                    introductionTextView.setText(getString(R.string.simple_introduction) + "：" + movieDetailMainEntity.getDesc().substring(0, 41));
                } else {
                    introductionTextView.setText(getString(R.string.simple_introduction) + "：" + movieDetailMainEntity.getDesc());
                }
            } else {
                introductionTextView.setText(getString(R.string.simple_introduction) + "：" + movieDetailMainEntity.getDesc());
            }
            description = movieDetailMainEntity.getDesc();
            // The see-more button only becomes visible for descriptions of 70 or more characters.
            // Its dialog shows the full text saved in description.
            if (movieDetailMainEntity.getDesc().length() >= 70) {
                seeMoreShadow.setVisibility(View.VISIBLE);
            }
        }

        // Names are appended with " / " until the label plus the text so far plus the next name
        // would pass 33 characters. Then the deng suffix is added and the loop stops. Example:
        // with a 3-character label and 10-character names, the text reaches 16, then 29, and a
        // third name would make 39, so the suffix is added.
        if (movieDetailMainEntity.getDirector_list() != null && movieDetailMainEntity.getDirector_list().size() > 0) {
            String director = getResources().getString(R.string.director);
            for (MovieDetailMainDirectorItemVM directorItemVM : movieDetailMainEntity.getDirector_list()) {
                if ((director + directorItemVM.getName()).length() > 33) {
                    director += getResources().getString(R.string.deng);
                    break;
                } else {
                    director += directorItemVM.getName() + " / ";
                }
            }
            // The trailing separator is trimmed only when every name fitted. When the loop broke
            // early, the text ends with the suffix instead.
            directorTextView.setText(director.endsWith(" / ") ? director.substring(0, director.length() - 3) : director);
        }

        if (movieDetailMainEntity.getActor_list() != null && movieDetailMainEntity.getActor_list().size() > 0) {
            String acting = getResources().getString(R.string.actor);
            for (MovieDetailMainActorItemVM actorItemVM : movieDetailMainEntity.getActor_list()) {
                if ((acting + actorItemVM.getName()).length() > 33) {
                    acting += getResources().getString(R.string.deng);
                    break;
                } else {
                    acting += actorItemVM.getName() + " / ";
                }
            }
            actorTextView.setText(acting.endsWith(" / ") ? acting.substring(0, acting.length() - 3) : acting);
        }

        // The background and its blur are only loaded on the first load of each movie, so detail
        // refreshes on resume keep the current images.
        if (isFirstLoad && movieDetailMainEntity.getBg_img() != null && !movieDetailMainEntity.getBg_img().getPath().isEmpty()) {
            bgImageUrl = movieDetailMainEntity.getBg_img().getPath();
            Glide.with(MovieDetailActivity.this).asBitmap().load(bgImageUrl).into(new BitmapImageViewTarget(bgImageView) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    super.onResourceReady(resource, transition);
                    try {
                        // Blurring runs on a new thread, and the result is posted back to the UI
                        // thread. The movie id is captured first, so a blur that finishes after
                        // reload has switched movies is thrown away instead of overwriting the new
                        // background.
                        final int loadedMovieId = movieId;
                        new Thread(() -> {
                            Bitmap blurred = BitmapUtil.scaledBlur(resource, 10, 8);
                            bgImageView.post(() -> {
                                if (loadedMovieId != movieId) return;
                                blurBitmap = blurred;
                                blurBgImageView.setImageBitmap(blurBitmap);
                                AnimationUtil.fadeWithDuration(MovieDetailActivity.this.bgImageView, 0f, 1f, ANIMATION_LONG);
                            });
                        }).start();
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        }

        score = movieDetailMainEntity.getScore();
        commentUrl = movieDetailMainEntity.getComment_url();
        commentNum = movieDetailMainEntity.getComment_num();
        // Continues the first-load chain. Refreshes stop here, so existing moments are not
        // appended again.
        if (isFirstLoad) presenter.requestMoments(movieId, 1, 10);
    }

    @Override
    public void showMoments(List<MovieDetailMomentVM> momentList, int pageCount, int pageSize, boolean isEmpty) {
        // 首次加载时再请求短评和推荐
        if (isFirstLoad) {
            presenter.requestComments(movieId, 1, 10);
            presenter.requestRecommends(movieId, 1, 10);
            isFirstLoad = false;
        }
        if (isEmpty) {
            momentTitleTextView.setVisibility(View.GONE);
            momentsRecyclerView.setVisibility(View.GONE);
            momentsEmpty = true;
            return;
        } else {
            momentTitleTextView.setVisibility(View.VISIBLE);
            momentsRecyclerView.setVisibility(View.VISIBLE);
        }
        // scrollOffset is measured once, from the list's window y position minus 70, while it is
        // still at most 100. showBlurBackground scrolls to it. The guard keeps later pages from
        // measuring again after the view has scrolled.
        if (scrollOffset <= 100) {
            int[] location = new int[2];
            momentsRecyclerView.getLocationInWindow(location);
            scrollOffset = location[1] - 70;
        }
        momentPageCount = pageCount;
        // Adds the pageSize argument rather than the list's size, and the paging listener in
        // initListeners compares against this total.
        momentsLoaded += pageSize;
        if (momentAdapter == null) {
            momentAdapter = new MovieDetailMomentAdapter(this);
            momentAdapter.addList(momentList);
            momentAdapter.setSelectedId(titleFont);
            AdapterWrapper wrapper = AdapterWrapper.wrap(momentAdapter);
            momentsRecyclerView.setAdapter(wrapper);
        } else {
            momentAdapter.addList(momentList);
            momentAdapter.notifyDataChanged();
        }
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        momentsRecyclerView.setLayoutAnimation(controller);
        FocusAnimator.startEnterAnimation(momentsRecyclerView, 60f, 0f, ANIMATION_SHORT, new DecelerateInterpolator());
        momentAdapter.setExpanded(isVip);
    }

    @Override
    public void showComments(List<MovieDetailCommentVM> commentList, int pageSize, boolean isEmpty) {
        // Takes the scroll target from the comments row only when the moments row is hidden.
        // Otherwise showMoments has already measured it from the moments row.
        if (scrollOffset <= 100 && momentsEmpty) {
            int[] location = new int[2];
            commentsRecyclerView.getLocationInWindow(location);
            scrollOffset = location[1] - 70;
        }
        if (commentAdapter == null) {
            commentAdapter = new MovieDetailCommentAdapter(this);
            commentAdapter.addList(commentList);
            commentAdapter.setSelectedId(titleFont);
            AdapterWrapper wrapper = AdapterWrapper.wrap(commentAdapter);
            commentsRecyclerView.setAdapter(wrapper);

            // Header and footer are inflated once, with the first adapter. The views found in them
            // are kept in fields that onClick, onKey and onScoreResult use later, so those fields
            // stay null until the first comments arrive.
            View headerView = LayoutInflater.from(this).inflate(R.layout.item_watchlist_header, null, false);
            View footerView = LayoutInflater.from(this).inflate(R.layout.item_watchlist_footer, null, false);
            seeAllCommentsLayout = footerView.findViewById(R.id.watch_list_see_all_comments);
            commentFooterTextView = footerView.findViewById(R.id.watch_list_comment_tv_footer);
            commentUserIconView = footerView.findViewById(R.id.watch_list_comment_user_icon);

            commentScoreTextView = headerView.findViewById(R.id.watch_list_detail_tv_comment_score);
            ratingBar = headerView.findViewById(R.id.watch_list_detail_rb_comment);
            commentCountTextView = headerView.findViewById(R.id.watch_list_detail_tv_comment_count);
            scoreLayout = headerView.findViewById(R.id.watch_list_score_rl);
            commitCommentsLayout = headerView.findViewById(R.id.watch_list_commit_comments);

            commitCommentsLayout.setOnFocusChangeListener(this);
            scoreLayout.setOnFocusChangeListener(this);
            seeAllCommentsLayout.setOnFocusChangeListener(this);

            seeAllCommentsLayout.setOnClickListener(this);
            scoreLayout.setOnClickListener(this);
            commitCommentsLayout.setOnClickListener(this);

            scoreLayout.setOnKeyListener(this);
            commitCommentsLayout.setOnKeyListener(this);
            seeAllCommentsLayout.setOnKeyListener(this);

            commentScoreTextView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
            commentScoreTextView.setText(String.valueOf(score));
            // The rating bar gets the score rounded up to a whole number. Example: 7.2 gives 8.
            ratingBar.setRating((int) Math.ceil(score));
            commentCountTextView.setText(FormatUtil.formatCount(commentNum) + getString(R.string.already_scored));
            commentAdapter.addHeaderView(headerView);
            commentAdapter.addFooterView(footerView);
            // Fewer than 10 comments means there is no second page. The footer then shows the
            // no-more text, which onClick compares against to ignore clicks on see-all.
            if (isEmpty || commentList.size() < 10) {
                commentFooterTextView.setText(getString(R.string.no_more_comment));
                commentUserIconView.setImageResource(R.drawable.icon_no_comment);
            }
        } else {
            // Later calls come from the comment dialog's message callback. They close the dialog
            // and replace the list with page 1, instead of appending to it.
            commentQrDialog.dismiss();
            commentAdapter.setList(commentList);
            commentAdapter.notifyDataChanged();
        }
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        commentsRecyclerView.setLayoutAnimation(controller);
        FocusAnimator.startEnterAnimation(commentsRecyclerView, 60f, 0f, ANIMATION_SHORT, new DecelerateInterpolator());
    }

    @Override
    public void showRecommends(List<MovieDetailRecommendVM> recommendList, int pageSize, int size, boolean isEmpty) {
        if (isEmpty) {
            // INVISIBLE rather than GONE keeps the row's space. onMove checks for VISIBLE, so it
            // does not move focus into an empty row.
            recommendTitleTextView.setVisibility(View.INVISIBLE);
            recommendsRecyclerView.setVisibility(View.INVISIBLE);
            return;
        } else {
            // The pageSize argument is stored as the page count, and size is added to the loaded
            // total used by the paging listener.
            recommendPageCount = pageSize;
            recommendsLoaded += size;
        }
        if (recommendAdapter == null) {
            recommendAdapter = new MovieDetailRecommendAdapter(new ActionListener() {
                @Override
                public void onAction() {
                    // Scrolls up by scaleY(360) when the recommend adapter reports its action.
                    // This is skipped when moments are hidden.
                    if (momentsEmpty) return;
                    detailScrollView.smoothScrollBy(0, -(AutoLayoutHelper.getInstance().scaleY(360)));
                }
            }, new PositionListener() {
                @Override
                public void onPosition(int movieId) {
                    // Choosing a recommendation reloads this same activity with that movie instead
                    // of starting a new screen.
                    reload(movieId);
                }
            });
            recommendAdapter.addList(recommendList);
            recommendAdapter.setSelectedId(titleFont);
            AdapterWrapper wrapper = AdapterWrapper.wrap(recommendAdapter);
            recommendsRecyclerView.setAdapter(wrapper);
        } else {
            recommendAdapter.addList(recommendList);
            recommendAdapter.notifyDataChanged();
        }
    }

    @Override
    public void onAddFavoriteResult(boolean isSuccess, int movieId) {
        if (isSuccess) {
            showToast(getResources().getString(R.string.add_favorite));
            // Starting the Lottie animation hides the favorite button until the animation ends,
            // through the listener set in initViews.
            lottieView.playAnimation();
            favoriteButton.setImageDrawable(getResources().getDrawable(R.mipmap.favorited));
            isFavorite = true;
            // Tells other subscribers of the bus that this movie's favorite state changed, with
            // true for added and false for removed.
            RxBus.getInstance().post(new FlagCountEvent(true, movieId));
        }
    }

    @Override
    public void onCancelFavoriteResult(boolean isSuccess, int movieId) {
        if (isSuccess) {
            showToast(getResources().getString(R.string.cancel_favorite));
            favoriteButton.setImageDrawable(getResources().getDrawable(R.mipmap.favorite));
            isFavorite = false;
            RxBus.getInstance().post(new FlagCountEvent(false, movieId));
        }
    }

    @Override
    public void onScoreResult(boolean isSuccess) {
        if (isSuccess) {
            hideScorePanel();
            // A successful score adds one to commentNum in place, without reloading comments, so
            // the header count changes right away.
            commentCountTextView.setText(FormatUtil.formatCount(++commentNum) + getResources().getString(R.string.already_scored));
            showToast(getResources().getString(R.string.score_successful));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Play and see-more grow by a fixed, scaled 8 pixels, while the other focusable items are
        // scaled by a factor of 1.1.
        if (v.getId() == playButtonView.getId() || v.getId() == seeMoreView.getId()) {
            AnimationUtil.scalePixelsByFlag(v, AutoLayoutHelper.getInstance().scaleX(8), hasFocus);
            return;
        }
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every key is swallowed until the first comments have arrived and while a blur transition
        // runs, so focus cannot move into lists that are not ready.
        if (commentAdapter == null) return true;
        if (!isIdle) return true;
        if (v.getId() == seeMoreView.getId()) {
            // This branch returns for every key on see-more, but only consumes the right press.
            // Down is left to the next-focus-down target set in initListeners.
            return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
        } else if (v.getId() == commentShadow.getId() && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        } else if (v.getId() == R.id.watch_list_score_rl || v.getId() == R.id.watch_list_commit_comments || v.getId() == R.id.watch_list_see_all_comments) {
            // These three IDs belong to the comment header and footer. Pressing up from them goes
            // straight back to the top when there is no moments row in between.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && momentsEmpty) {
                hideBlurBackground();
                return true;
            }
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !momentsEmpty) {
                // Down from the header or footer scrolls fully forward but is not consumed, so the
                // normal focus search still moves focus into the recommendations.
                detailScrollView.fullScroll(View.FOCUS_FORWARD);
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && isIdle) {
            showBlurBackground();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.movie_detail_ib_favorite:
                if (isFavorite) {
                    trackEvent(TrackEvent.CANCEL_FAVORITE);
                    presenter.requestCancelFavorite(movieId);
                } else {
                    trackEvent(TrackEvent.ADD_FAVORITE);
                    presenter.requestAddFavorite(movieId);
                }
                break;
            case R.id.movie_detail_shadow_comment:
            case R.id.watch_list_commit_comments:
                trackEvent(TrackEvent.COMMENT);
                // The QR dialog is given commentUrl. When a client message arrives, the comments
                // are reloaded from page 1, and showComments then closes this dialog.
                commentQrDialog = new FullscreenQrcodeDialog(this, commentUrl, getResources().getString(R.string.comment_hint), new WanClientListener() {
                    @Override
                    public void onClientMessageReceive(String message) {
                        StatReporter.getInstance().reportDetailMedia("comment", movieId + "", titleFont);
                        presenter.requestComments(movieId, 1, 10);
                    }

                    @Override
                    public void onServerConnected() {

                    }
                });
                commentQrDialog.show();
                break;
            case R.id.movie_detail_view_play:
                // Non-VIP users are sent to the purchase screen. isVip is only false after
                // showDetail finds an expired VIP on a VIP movie.
                if (isVip) {
                    trackEvent(TrackEvent.PLAY);
                    presenter.reportPlay(movieId, watchListId);
                    PlayDetailActivity.start(this, movieId);
                } else {
                    startActivity(new Intent(this, VIPPurchaseActivity.class));
                }
                break;
            case R.id.movie_detail_view_see_more:
                // The intro dialog is built once with the description known at that time, and the
                // analytics run only on that first opening. reload sets it back to null for the
                // next movie.
                if (descriptionDialog == null) {
                    MobclickAgent.onEvent(this, "click_detail_media_read_more", movieId + "");
                    StatReporter.getInstance().reportDetailMedia("read_more", movieId + "", titleFont);
                    descriptionDialog = new MovieDetailIntroDialog(this, description);
                    descriptionDialog.show();
                } else {
                    descriptionDialog.show();
                }
                break;
            case R.id.watch_list_score_rl:
                trackEvent(TrackEvent.SCORE);
                // The score panel is created lazily and added to scoreContainer once. Its own key
                // listener handles BACK by hiding the panel, and submissions come back through
                // onScoreSubmit.
                if (scorePanel == null) {
                    scorePanel = new ScoreView(this, this, new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                                hideScorePanel();
                                return true;
                            } else {
                                return false;
                            }
                        }
                    });
                    scoreContainer.addView(scorePanel);
                }
                showScorePanel();
                break;
            case R.id.watch_list_see_all_comments:
                // A footer showing the no-more text makes see-all do nothing.
                if (commentFooterTextView.getText().toString().equals(getResources().getString(R.string.no_more_comment)))
                    return;
                trackEvent(TrackEvent.SEE_ALL_COMMENTS);
                // Set before starting the comment list, so the onResume that follows the return
                // skips the detail refresh once.
                fromCommentList = true;
                MovieDetailCommentListActivity.start(this, movieId);
                break;
        }
    }

    @Override
    public void onScoreSubmit(int pageNumber) {
        // The chosen value is passed through unchanged as the score for this movie. The result
        // arrives in onScoreResult.
        presenter.requestScore(movieId, pageNumber);
    }

    /**
     * 显示评分面板
     */
    private void showScorePanel() {
        // Fades the container from 0 to 1 over ANIMATION_SHORT while it slides in from 60. Focus
        // goes into the panel only once the animation ends.
        AnimationUtil.fadeWithDurationListener(scoreContainer, 0, 1.0f, ANIMATION_SHORT, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                scoreContainer.setVisibility(View.VISIBLE);
                scoreBgView.setVisibility(View.VISIBLE);
                AnimationUtil.translateFrom(scoreContainer, 60f, 0f);

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scorePanel.focusDefault();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 隐藏评分面板
     */
    private void hideScorePanel() {
        // Hides faster than it shows, at ANIMATION_SHORT - 100, which is 200 ms. The container
        // only becomes GONE at the end, and focus then returns to the score entry in the comment
        // header.
        AnimationUtil.fadeWithDurationListener(scoreContainer, 1, 0.0f, ANIMATION_SHORT - 100, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                AnimationUtil.translateFrom(scoreContainer, 0f, 60f);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                scoreContainer.setVisibility(View.GONE);
                scoreBgView.setVisibility(View.GONE);
                scoreLayout.requestFocus();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 根据事件类型打点
     */
    private void trackEvent(TrackEvent event) {
        // Each action is sent to two sinks: a MobclickAgent event carrying the movie id, and a
        // StatReporter entry carrying the id and titleFont.
        switch (event) {
            case PLAY:
                MobclickAgent.onEvent(this, "click_detail_media_play", movieId + "");
                StatReporter.getInstance().reportDetailMedia("play_now", movieId + "", titleFont);
                break;
            case ADD_FAVORITE:
                MobclickAgent.onEvent(this, "click_detail_media_join_collection", movieId + "");
                StatReporter.getInstance().reportDetailMedia("join_collection", movieId + "", titleFont);
                break;
            case CANCEL_FAVORITE:
                MobclickAgent.onEvent(this, "click_detail_media_cancel_collection", movieId + "");
                StatReporter.getInstance().reportDetailMedia("cancel_collection", movieId + "", titleFont);
                break;
            case SCORE:
                MobclickAgent.onEvent(this, "click_detail_media_score", movieId + "");
                StatReporter.getInstance().reportDetailMedia("score", movieId + "", titleFont);
                break;
            case COMMENT:
                MobclickAgent.onEvent(this, "click_detail_media_comment_qr", movieId + "");
                StatReporter.getInstance().reportDetailMedia("comment_qr", movieId + "", titleFont);
                break;
            // All-comments has no Umeng event; only the StatReporter entry is sent.
            case SEE_ALL_COMMENTS:
                StatReporter.getInstance().reportDetailMedia("all_comments", movieId + "", titleFont);
                break;
        }
    }
}
