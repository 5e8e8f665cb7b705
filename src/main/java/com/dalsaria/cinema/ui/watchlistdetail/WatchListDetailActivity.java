/*
 * Shows one watch list on a D-pad driven screen: its title, description, tags, owner, background
 * art, a paged row of films, a comment row with a score header, and a paged row of
 * recommendations. onCreate injects the presenter, attaches this view, reads the list id from the
 * intent and asks for the detail; the presenter answers through the view callbacks such as
 * showWatchlistDetail and showWatchlistFilms. showWatchlistDetail starts the first film page and
 * builds the comment row through initComments, so the comment adapter only exists after a detail
 * has arrived. Count events are handled between onStart and onStop, login and message events
 * between onCreate and onDestroy. onNewIntent clears the screen and paging state, then reloads for
 * the new id.
 */
package com.dalsaria.cinema.ui.watchlistdetail;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.CodeFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.CountEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.TagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UserEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UserTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendSearchResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistCommentListResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.common.dialog.ScoreDialog;
import com.dalsaria.cinema.ui.common.dialog.ScoreDialogListener;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.dialog.open.HuluOpenDialog;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.adapter.RecommendFilmAdapter;
import com.dalsaria.cinema.ui.mywatchlist.FullscreenQrcodeDialog;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
import com.dalsaria.cinema.ui.watchlistdetail.adapter.WatchListCommentAdapter;
import com.dalsaria.cinema.ui.watchlistdetail.adapter.WatchlistFilmAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.DBRatingBar;
import com.dalsaria.gonzalez.view.GonScrollView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * 片单详情
 */
@com.wangjie.rapidrouter.api.annotations.RRUri(uri = "watchlist://detail", params = {
        @com.wangjie.rapidrouter.api.annotations.RRParam(name = "watchlist_id", type = Integer.class),
})
public class WatchListDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, WatchlistDetailContract.WatchlistDetailView {

    // Intent extra key for the list id, and the same name as the router parameter declared on the
    // class, so both launch paths deliver the id under one key.
    public static final String EXTRA_WATCHLIST_ID = "watchlist_id";
    public static final String EXTRA_COMMENTS_COUNT = "comments_count";

    // Scale applied to a focused view by onFocusChange; 1.1 enlarges it by ten percent and the
    // same call shrinks it back on focus loss.
    public static final float FOCUS_SCALE = 1.1f;
    // Page size for film, comment and recommendation requests; initComments also uses it to decide
    // whether a "see all" footer is needed.
    public static final int PAGE_SIZE = 20;
    // Next page is requested when the selected position equals item count minus this offset; with
    // 20 films loaded, selecting position 16 requests page 2.
    public static final int PAGE_PREFETCH_OFFSET = 4;

    // Duration in milliseconds of the fade, scale and slide played on the left and right
    // background images.
    private static final int ANIMATION_DURATION = 600;

    static final String TAG = WatchListDetailActivity.class.getSimpleName();

    // Injected in onCreate before attachView, so it must not be used before injection.
    @Inject
    WatchlistDetailPresenter presenter;

    /**
     * 大背景
     */
    @BindView(R.id.detail_background_iv)
    DBImageView backgroundIv;

    /**
     * 左背景
     */
    @BindView(R.id.detail_background_iv_left)
    DBImageView backgroundIvLeft;

    /**
     * 右背景
     */
    @BindView(R.id.detail_background_iv_right)
    DBImageView backgroundIvRight;

    /**
     * 片单名
     */
    @BindView(R.id.watch_list_title)
    DBTextView title;

    /**
     * 片单介绍
     */
    @BindView(R.id.watch_list_introduction)
    DBTextView introduction;

    /**
     * 标签
     */
    @BindView(R.id.watch_list_tag)
    DBTextView tags;

    // Holds the owner avatar and name; made invisible by onNewIntent and shown again only when the
    // detail carries a user.
    @BindView(R.id.userInfoLl)
    DBLinearLayout userInfoLl;

    /**
     * 上影主头像
     */
    @BindView(R.id.watch_list_owner_head_pic)
    DBImageView watchlistOwnerHead;

    /**
     * 上影主昵称
     */
    @BindView(R.id.watch_list_owner_name)
    DBTextView watchlistOwnerName;

    /**
     * 热门推荐字样
     */
    @BindView(R.id.hot_recommend_tv)
    DBTextView hotRecommendTv;

    /**
     * 加入我的片单
     */
    @BindView(R.id.watch_list_add_favorite_sl)
    ShadowLayout addFavorite;

    /**
     * 已收藏样式
     */
    @BindView(R.id.watch_list_collect)
    DBImageView collectedState;

    // Animation played when a collect succeeds; onClick hides it again when the user uncollects.
    @BindView(R.id.watch_list_collect_lottie)
    GonLottieAnimationView gonLottieAnimationView;

    /**
     * 滚动view
     */
    @BindView(R.id.watch_list_sv)
    GonScrollView mScrollView;

    /**
     * 影片列表
     */
    @BindView(R.id.watch_list_films_rv)
    DBHorizontalRecyclerView filmsRv;

    // Created in initFilms; showWatchlistFilms appends each page to its list and onNewIntent
    // clears it.
    private WatchlistFilmAdapter filmsAdapter;

    // Null until initComments runs from showWatchlistDetail, which is why onNewIntent checks it
    // before clearing.
    private WatchListCommentAdapter commentsAdapter;

    // Created once by initStatistics and reused for every later detail, so exposure reporting is
    // not registered twice.
    ExposureScrollListener exposureListener;

    // Header text showing the score count; onFilmAdded rewrites it after each successful score.
    private DBTextView commentCountTv;

    // Footer button that opens all comments; only inflated when there are more comments than one
    // page holds.
    private DBRelativeLayout seeAllCommentsRl;


    private DBRelativeLayout commitCommentsRl;

    private DBRelativeLayout scoreRl;

    @BindView(R.id.comment_and_score_tv)
    DBTextView commentAndScore;

    /**
     * 评分弹窗
     */
    private ScoreDialog scoreDialog;

    @BindView(R.id.watch_list_comments_rv)
    DBHorizontalRecyclerView commentsRv;

    @BindView(R.id.watch_list_owner_info_sl)
    CRelativeLayout ownerInfo;

    // Last detail response, kept so exposure reports can send it with the exposed films.
    private WatchlistDetailResponse watchlistDetailResponse;
    private WatchlistDetailEntity.TvlistDetailBean detailBean;
    // 1 means the list is collected, any other value not; success callbacks flip it with
    // Math.abs(collectState - 1).
    private int collectState;

    /**
     * 更多推荐
     */
    @BindView(R.id.search_film_recommend_rv)
    DBHorizontalRecyclerView recommendRv;

    private RecommendFilmAdapter recommendAdapter;

    // Read from the intent with default 0 when no id is given.
    int watchlistId;

    // Owner id passed to the owner detail screen; onNewIntent resets it to -1 until a new detail
    // supplies one.
    private int upOwnerId;
    // Total number of comments, handed to AllCommentsActivity.
    private int commentsCount;
    // Number of scores shown in the header; onFilmAdded increments it locally instead of
    // reloading.
    private int commentCount;
    // Address encoded in the QR code dialog used to write a comment.
    private String commentUrl;

    // Pagination of the last page received; null until the first response, and read by the
    // selection listeners to know the total page count.
    private PaginationEntity filmsPagination;
    private PaginationEntity commentsPagination;
    private PaginationEntity recommendPagination;

    // Last requested page numbers, starting at 1, increased by the selection listeners before each
    // request.
    private int filmsPage = 1;
    private int recommendPage = 1;

    // In-flight flags that stop a second request for the same row while a page is loading; the
    // show callbacks clear them.
    private boolean isFilmsLoading;
    private boolean isRecommendLoading;

    // Registered in initSubscriptions and unregistered in onDestroy.
    private RxEventSubscriber<UserLoginStatusEvent> userLoginSubscriber;
    private RxEventSubscriber<HuluMessageData> huluMessageSubscriber;
    // Header text that hints how to comment; null until initComments inflates the header.
    private DBTextView unloginHintTv;

    // Any exception while building or showing the ticket dialog is logged rather than thrown, so
    // the event handler that calls it keeps running.
    private void showTicketDialog(AccountEntity accountEntity) {
        try{
            HuluOpenDialog dialog = new HuluOpenDialog(WatchListDetailActivity.this);
            dialog.showGetTicketTip(accountEntity);
            dialog.show();
        }catch (Exception e){
            Logger.logException(TAG,e);
        }
    }
    // Passes the id as an extra; onCreate and onNewIntent read it back with a default of 0.
    public static void start(Context context, @NonNull int watchlistId) {
        Intent intent = new Intent(context, WatchListDetailActivity.class);
        intent.putExtra(EXTRA_WATCHLIST_ID, watchlistId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The presenter is injected before attachView uses it.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_watchlist_detail);
        // Binding must follow setContentView, and every method below that touches a bound view
        // depends on it.
        ButterKnife.bind(this);
        showMessage2("");
        initFavorite();

        // The id is read before initFilms, which passes it to the film adapter.
        watchlistId = getIntent().getIntExtra(EXTRA_WATCHLIST_ID, 0);
        presenter.loadWatchlistDetail(watchlistId);

        initListeners();
        initFilms();
        initRecommend();
        initSubscriptions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The header exists only after a detail has loaded; the hint is refreshed because the user
        // may have logged in on LoginActivity meanwhile.
        if (unloginHintTv != null) {
            unloginHintTv.setText(UserHelper.isLogin() ? getResources().getString(R.string.comment_hint) : getResources().getString(R.string.comment_unlogin_hint));
        }
        AnimationUtil.fadeScaleIn(backgroundIv);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears everything the previous list drew so its content does not show while the new
        // detail loads.
        backgroundIv.setImageBitmap(null);
        backgroundIvLeft.setImageBitmap(null);
        backgroundIvRight.setImageBitmap(null);
        title.setText("");
        introduction.setText("");
        tags.setText("");
        userInfoLl.setVisibility(View.INVISIBLE);

        filmsAdapter.getList().clear();
        filmsAdapter.notifyDataSetChanged();
        // the comment list is only built by initComments
        if (commentsAdapter != null) {
            commentsAdapter.getList().clear();
            commentsAdapter.notifyDataSetChanged();
        }
        recommendAdapter.getList().clear();
        recommendAdapter.notifyDataSetChanged();

        // Resets ids, collect state and paging so the new list starts from page 1 and the
        // selection listeners cannot request pages using the old totals.
        commentsCount = 0;
        commentUrl = "";
        upOwnerId = -1;
        collectState = 0;
        commentsPagination = null;
        filmsPagination = null;
        recommendPagination = null;
        recommendPage = 1;
        filmsPage = 1;
        showMessage2("");

        watchlistId = intent.getIntExtra(EXTRA_WATCHLIST_ID, 0);
        presenter.loadWatchlistDetail(watchlistId);
    }

    private RxEventSubscriber<CountEvent> countSubscriber;

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on start and removed on stop, so count events are only acted on while the
        // screen is visible.
        countSubscriber = RxBus.getInstance().register(CountEvent.class);
        countSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(countSubscriber.new EventSubscriber<CountEvent>() {
                    @Override
                    public void onEvent(CountEvent countEvent) {
                        // The event's count value is passed as the first argument, with the
                        // current list id as the second.
                        presenter.removeFilmFromWatchlist(countEvent.getCount(), watchlistId);
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        RxBus.getInstance().unregister(CountEvent.class, countSubscriber);
    }

    private void initFavorite() {
        // Favorite button is hidden outright on the hotel channel.
        addFavorite.setRect(false);
        if (HotelChecker.isHotelChannel()) {
            addFavorite.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These two subscribers are registered once from onCreate, so they are released here
        // rather than in onStop.
        RxBus.getInstance().unregister(UserLoginStatusEvent.class, userLoginSubscriber);
        RxBus.getInstance().unregister(HuluMessageData.class, huluMessageSubscriber);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The favorite button and owner card sit at the top of the page, so focusing either
        // scrolls back to the top; the header buttons instead swap between focused and normal
        // backgrounds.
        switch (v.getId()) {
            case R.id.watch_list_add_favorite_sl:
                if (mScrollView.getScrollY() != 0) {
                    mScrollView.smoothScrollTo(0, 0);
                }
                AnimationUtil.scaleByFlag(addFavorite, FOCUS_SCALE, hasFocus);
                if (hasFocus) {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_watch_list_collect");
                }
                break;
            case R.id.watch_list_score_rl:
            case R.id.watch_list_commit_comments:
            case R.id.watch_list_see_all_comments:
                AnimationUtil.scaleByFlag(v, FOCUS_SCALE, hasFocus);
                v.setBackgroundResource(hasFocus ? R.drawable.default_rectangle_focus_bg : R.drawable.recommend_film_default_bg);
                break;
            case R.id.watch_list_owner_info_sl:
                if (mScrollView.getScrollY() != 0) {
                    mScrollView.smoothScrollTo(0, 0);
                }
                AnimationUtil.scaleByFlag(ownerInfo, FOCUS_SCALE, hasFocus);
                if (hasFocus) {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_watch_list_uploader");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Collect and uncollect choose by collectState, but the state only changes when the server
        // confirms in onCollectSuccess or onUncollectSuccess; the flag event is posted at once,
        // true for uncollect and false for collect. Logged-out users are sent to login, and the
        // collect click event is reported either way.
        switch (v.getId()) {
            case R.id.watch_list_add_favorite_sl:
                if (UserHelper.isLogin()) {
                    if (collectState == 1) {
                        presenter.uncollectWatchlist(watchlistId);
                        gonLottieAnimationView.setVisibility(View.INVISIBLE);
                        RxBus.getInstance().post(new CodeFlagEvent(1, true));
                        MobclickAgent.onEvent(WatchListDetailActivity.this, "click_list_details_cancel_collection", watchlistId + "");
                        StatReporter.getInstance().reportListDetails("cancel_collection", watchlistId + "", title.getText().toString());
                    } else {
                        presenter.collectWatchlist(watchlistId);
                        RxBus.getInstance().post(new CodeFlagEvent(1, false));
                        MobclickAgent.onEvent(WatchListDetailActivity.this, "click_list_details_join_collection", watchlistId + "");
                        StatReporter.getInstance().reportListDetails("join_collection", watchlistId + "", title.getText().toString());
                    }
                } else {
                    LoginActivity.start(this);
                }
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_watch_list_collect");
                break;
            case R.id.watch_list_commit_comments:
                if (UserHelper.isLogin()) {
                    StatReporter.getInstance().reportListDetails("comment", watchlistId + "", title.getText().toString());
                    // Kept in a field so the message subscriber can dismiss it once a comment
                    // update arrives.
                    qrcodeDialog = new FullscreenQrcodeDialog(WatchListDetailActivity.this, commentUrl, getResources().getString(R.string.scan_qrcode_comment));
                    qrcodeDialog.show();
                } else {
                    LoginActivity.start(this);

                }
                break;
            case R.id.watch_list_score_rl:
                if (UserHelper.isLogin()) {
                    // The dialog is kept in a field because onFilmAdded dismisses it; the
                    // submitted score goes to the presenter with the list id.
                    scoreDialog = new ScoreDialog(this, new ScoreDialogListener() {
                        @Override
                        public void onScoreSubmit(int score) {
                            Log.d(TAG, "submit() called getLoader: score = [" + score + "]");
                            presenter.addFilmToWatchlist(watchlistId, score);
                            StatReporter.getInstance().reportListDetails("score", watchlistId + "", title.getText().toString());
                        }
                    }, true);
                    scoreDialog.show();
                } else {
                    LoginActivity.start(this);
                }

                break;
            case R.id.watch_list_see_all_comments:
                // Hands over the total comment count stored by initComments.
                AllCommentsActivity.start(this, watchlistId, commentsCount);
                StatReporter.getInstance().reportListDetails("all_comments", watchlistId + "", title.getText().toString());
                break;
            case R.id.watch_list_owner_info_sl:
                UpOwnerDetailActivity.start(this, upOwnerId);
                MobclickAgent.onEvent(WatchListDetailActivity.this, "click_list_details_up", upOwnerId + "");
                StatReporter.getInstance().reportListDetails("up", watchlistId + "", title.getText().toString());
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_watch_list_uploader");
                break;
            default:
                break;
        }
    }

    @Override
    public void showWatchlistDetail(WatchlistDetailResponse watchlistDetailResponse) {
        dismissLoading();
        if (watchlistDetailResponse != null && watchlistDetailResponse.getTvlistDetail() != null) {
            this.watchlistDetailResponse = watchlistDetailResponse;
            initStatistics();
            WatchlistDetailEntity watchlistDetailEntity = watchlistDetailResponse.getTvlistDetail();
            detailBean = watchlistDetailEntity.getTvlist_detail();
            filmsAdapter.setResponse(this.watchlistDetailResponse);
            // The dedicated background image wins; otherwise the cover is loaded blurred. On
            // low-memory devices the size shrinks, so a 1920 px wide view loads 1536 px for the
            // background or 960 px for the cover.
            if (!FormatUtil.isEmpty(watchlistDetailEntity.getBg_pic())) {
                Monet.getLoader().load(new ImageRequestBuilder(this).setPreloadOnly()
                        .setUrl(watchlistDetailEntity.getBg_pic())
                        .setSize((int) (backgroundIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)), (int) (backgroundIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)))
                        .setTarget(backgroundIv));
            } else if (!FormatUtil.isEmpty(watchlistDetailEntity.getCover_pic())) {
                Monet.getLoader().load(new ImageRequestBuilder(this).setPreloadOnly()
                        .setUrl(watchlistDetailEntity.getCover_pic())
                        .setBlur(4, 12)
                        .setSize((int) (backgroundIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.5F : 1F)), (int) (backgroundIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.5F : 1F)))
                        .setTarget(backgroundIv));
            }

            if (detailBean != null) {
                Log.d(TAG, "onGetWatchlistDetail() Title = [" + detailBean.getTitle() + "]");
                title.setText(detailBean.getTitle());
                introduction.setText(detailBean.getDesc());
                AnimationUtil.fadeIn(title);
                AnimationUtil.fadeIn(introduction);

                // Builds e.g. "A / B / C  " from tags A, B and user tag C, then adds the total
                // count and the collected count. User tags are appended after the last tag, or on
                // their own when there are no tags.
                StringBuilder tagBuilder = new StringBuilder();
                List<TagEntity> tagEntities = detailBean.getTags();
                List<UserTagEntity> userTagEntities = detailBean.getUser_tags();
                // The else branch runs once, on the last tag, and appends any user tags after it;
                // tags [A, B] and user tags [C] give "A / B / C  ".
                for (int i = 0; i < tagEntities.size(); i++) {
                    tagBuilder.append(tagEntities.get(i).getName());
                    if (i < tagEntities.size() - 1) {
                        tagBuilder.append(" / ");
                    } else {
                        if (userTagEntities.size() > 0) {
                            tagBuilder.append(" / ");
                            for (int j = 0; j < userTagEntities.size(); j++) {
                                tagBuilder.append(userTagEntities.get(j).getName());
                                if (j < userTagEntities.size() - 1)
                                    tagBuilder.append(" / ");
                                else
                                    tagBuilder.append("  ");
                            }
                        } else {
                            tagBuilder.append("  ");
                        }
                    }
                }
                // With no tags the loop above never reaches its else branch, so user tags are
                // written here on their own.
                if (tagEntities.isEmpty()) {
                    for (int j = 0; j < userTagEntities.size(); j++) {
                        tagBuilder.append(userTagEntities.get(j).getName());
                        tagBuilder.append(j < userTagEntities.size() - 1 ? " / " : "  ");
                    }
                }
                // Total film count and collected count are appended after two spaces, following
                // the tag text.
                String totalCount = String.format(getResources().getString(R.string.total_count), watchlistDetailEntity.getTvlist_info_count());
                String collectedCount = String.format(getResources().getString(R.string.collection_count), detailBean.getCollect_num());
                tagBuilder.append(totalCount).append("  ").append(collectedCount);

                tags.setText(tagBuilder.toString());
                AnimationUtil.fadeIn(tags);
            }
            UserEntity userEntity = detailBean != null ? detailBean.getUser() : null;
            // Keeps the previous owner id when the detail bean is missing.
            upOwnerId = detailBean != null ? detailBean.getUser_id() : upOwnerId;
            if (userEntity != null) {
                userInfoLl.setVisibility(View.VISIBLE);
                watchlistOwnerName.setText(userEntity.getNickname());
                AnimationUtil.fadeIn(userInfoLl);
                final String url = userEntity.getHeadimgurl();
                if (!FormatUtil.isEmpty(url)) {
                    Monet.getLoader().load(new ImageRequestBuilder(this).setUrl(url).setRoundRadius(watchlistOwnerHead.getGonHeight()).setShapeMode(ShapeMode.OVAL).setTarget(watchlistOwnerHead));
                }
            }
            // The owner viewing their own list gets no favorite button; everyone else sees an icon
            // chosen from has_follow.
            if (detailBean != null && UserHelper.getUser().getUserId() == detailBean.getUser_id()) {
                addFavorite.setVisibility(View.GONE);
            } else {
                collectState = watchlistDetailEntity.getHas_follow();
                Log.d(TAG, "onGetWatchlistDetail: colledted = " + collectState);
                collectedState.setBackgroundResource(collectState == 1 ? R.drawable.icon_collected : R.drawable.icon_collect_normal);
            }
            // 判断是否有影片
            if (watchlistDetailEntity.getTvlist_info_count() > 0) {
                // First film page is requested only when the list has films; the loading flag
                // blocks the selection listener from racing it.
                presenter.loadWatchlistFilms(watchlistId, filmsPage, PAGE_SIZE);
                isFilmsLoading = true;
            } else {
                filmsRv.setVisibility(View.GONE);
            }

            // Side images are used only when a left image exists, and the right image is loaded in
            // the same branch. The title, description and tags are hidden while side art is shown.
            if (!FormatUtil.isEmpty(watchlistDetailEntity.getBg_pic_left())) {
                Monet.getLoader().load(new ImageRequestBuilder(this).setUrl(watchlistDetailEntity.getBg_pic_left()).setListener(new EmptyImageCallback() {
                    @Override
                    public void onLoaded(@NonNull Bitmap bitmap) {
                        super.onLoaded(bitmap);
                        // On load the image fades 0 to 1, scales 0.8 to 1 and slides from -150 px
                        // (right side: +150 px) to 0, all over 600 ms.
                        AnimationUtil.fadeWithDuration(backgroundIvLeft, 0, 1, ANIMATION_DURATION);
                        AnimationUtil.scaleFromToWithDuration(backgroundIvLeft, 0.8F, 1, ANIMATION_DURATION);
                        AnimationUtil.translateFromWithDuration(backgroundIvLeft, -150, 0, ANIMATION_DURATION);
                    }
                }).setTarget(backgroundIvLeft));
                Monet.getLoader().load(new ImageRequestBuilder(this).setUrl(watchlistDetailEntity.getBg_pic_right()).setListener(new EmptyImageCallback() {
                    @Override
                    public void onLoaded(@NonNull Bitmap bitmap) {
                        super.onLoaded(bitmap);
                        AnimationUtil.fadeWithDuration(backgroundIvRight, 0, 1, ANIMATION_DURATION);
                        AnimationUtil.scaleFromToWithDuration(backgroundIvRight, 0.8F, 1, ANIMATION_DURATION);
                        AnimationUtil.translateFromWithDuration(backgroundIvRight, 150, 0, ANIMATION_DURATION);
                    }
                }).setTarget(backgroundIvRight));

                title.setVisibility(View.INVISIBLE);
                introduction.setVisibility(View.INVISIBLE);
                tags.setVisibility(View.INVISIBLE);

                backgroundIvLeft.setVisibility(View.VISIBLE);
                backgroundIvRight.setVisibility(View.VISIBLE);
            }
            // Runs on every detail, including after onNewIntent, so each time a new comment
            // adapter, header and footer replace the old ones.
            initComments(watchlistDetailEntity.getScore(), watchlistDetailEntity.getScore_count(),
                    watchlistDetailEntity.getComment_url(), watchlistDetailEntity.getComment_count());
        }
    }

    @Override
    public void showComments(WatchlistCommentListResponse watchlistCommentListResponse) {
        // Null or empty lists leave the row as it is; otherwise the whole list is replaced, since
        // only the first page is loaded here.
        if (watchlistCommentListResponse != null && watchlistCommentListResponse.getCommentEntityList() != null && watchlistCommentListResponse.getCommentEntityList().size() > 0) {
            commentsAdapter.setList(watchlistCommentListResponse.getCommentEntityList());
            commentsAdapter.notifyDataSetChanged();
            commentsPagination = watchlistCommentListResponse.getPagination();
        }
    }

    @Override
    public void showWatchlistFilms(WatchlistFilmsListResponse watchlistFilmsListResponse) {
        // The flag is cleared before the null check, so a failed page does not block later
        // requests.
        isFilmsLoading = false;
        if (watchlistFilmsListResponse != null) {
            filmsPagination = watchlistFilmsListResponse.getPagination();
            Log.d(TAG, "filmsPagination: " + filmsPagination.toString());
            // New items are appended and only the added range is notified; with 20 existing and 20
            // new films it inserts positions 20 to 39.
            int positionStart = filmsAdapter.getItemCount();
            filmsAdapter.getList().addAll(watchlistFilmsListResponse.getFlimsEntityList());
            int itemCount = filmsAdapter.getItemCount();
            filmsAdapter.notifyItemRangeInserted(positionStart, itemCount - positionStart);
            Log.d(TAG, "notifyItemRangeInserted: " + positionStart + "~" + itemCount);
            // The layout animation plays only for the first batch, not when later pages are
            // appended.
            if (positionStart == 0)
                filmsRv.scheduleLayoutAnimation();
        }
    }

    private void initStatistics() {
        // Built once; each exposure report sends the exposed positions with the stored response
        // and the current film list.
        if (exposureListener == null) {
            exposureListener = new ExposureScrollListener(filmsRv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedPositions) {
                    StatiticsRelHelper.sendMainStatiticsFollowDetailShow("follow_detail", "1", exposedPositions, watchlistDetailResponse, filmsAdapter.getList());

                }
            });
        }
        filmsRv.setOnScrollListener(exposureListener);
        // Triggers a check right away so films already visible are reported without waiting for a
        // scroll.
        exposureListener.scheduleCheck();
    }

    @Override
    public void showRecommendFilms(RecommendSearchResponse recommendSearchResponse) {
        // Flag cleared first, as for films, so a failed page does not block later ones.
        isRecommendLoading = false;
        if (recommendSearchResponse != null) {
            recommendPagination = recommendSearchResponse.getPagination();
            Log.d(TAG, "recommendPagination: " + recommendPagination);
            // An empty page hides the heading and the whole recommendation row.
            if (recommendSearchResponse.getWatchListEntities().size() > 0) {
                int positionStart = recommendAdapter.getItemCount();
                recommendAdapter.getList().addAll(recommendSearchResponse.getWatchListEntities());
                int itemCount = recommendAdapter.getItemCount();
                recommendAdapter.notifyItemRangeInserted(positionStart, itemCount);
                Log.d(TAG, "notifyItemRangeInserted: " + positionStart + "~" + itemCount);
            } else {
                hotRecommendTv.setVisibility(View.GONE);
                recommendRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCollectSuccess(BaseHttpResponse baseHttpResponse) {
        if (baseHttpResponse != null) {
            if (baseHttpResponse.isBizSucceed(false)) {
                // Flips the state: abs(0 - 1) = 1 and abs(1 - 1) = 0. The animation plays only
                // when the list becomes collected.
                collectState = Math.abs(collectState - 1);
                if (collectState == 1) {
                    gonLottieAnimationView.setVisibility(View.VISIBLE);
                    gonLottieAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
                    gonLottieAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("action_follow_json.json"));
                    gonLottieAnimationView.playAnimation();
                    // Old listeners are removed first so repeated collects do not stack up toasts
                    // and icon updates.
                    gonLottieAnimationView.removeAllAnimatorListeners();
                    gonLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The toast and the collected icon wait until the animation ends.
                            showToast(R.string.watch_succeed);
                            collectedState.setBackgroundResource(collectState == 1 ? R.drawable.icon_collected : R.drawable.icon_collect_normal);
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            } else {
                // A business failure leaves collectState unchanged and shows the server's message.
                Logger.error(TAG, "onCollectWatchlist: " + baseHttpResponse.toString());
                showToast2(baseHttpResponse.getMessage());
            }
        }
    }

    @Override
    public void showError(String msg) {
        showToast2(msg);
    }

    @Override
    public void onUncollectSuccess(BaseHttpResponse baseHttpResponse) {
        if (baseHttpResponse != null) {
            if (baseHttpResponse.isBizSucceed(false)) {
                // Uncollect has no animation, so the icon and toast update at once.
                collectState = Math.abs(collectState - 1);
                showToast(R.string.unwatch_succeed);
                collectedState.setBackgroundResource(collectState == 1 ? R.drawable.icon_collected : R.drawable.icon_collect_normal);
            } else {
                Logger.error(TAG, "onCancelCollectWatchlist: " + baseHttpResponse.toString());
                showToast2(baseHttpResponse.getMessage());
            }
        }
    }

    @Override
    public void onFilmAdded(BaseHttpResponse baseHttpResponse) {
        // On success the header count rises by one locally; the dialog is dismissed whatever the
        // result.
        if (baseHttpResponse != null && baseHttpResponse.isBizSucceed(false)) {
            showToast(R.string.score_successful);
            commentCount++;
            String countComment = String.format(getResources().getString(R.string.comment_count), FormatUtil.formatCount(commentCount));
            commentCountTv.setText(countComment);
        }
        scoreDialog.dismiss();
    }

    private FullscreenQrcodeDialog qrcodeDialog = null;

    @Override
    public void onFilmRemoved(int filmId) {
        com.wangjie.rapidrouter.core.RapidRouter.with(WatchListDetailActivity.this)
                .uri("movie://detail?id=" + filmId + "&source=look_favorite&lookListId="+watchlistId)
                .go();
    }

    private void initFilms() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        filmsRv.setLayoutAnimation(controller);
        // Releasing DPAD up on a film scrolls the page to the film row and consumes the key.
        filmsAdapter = new WatchlistFilmAdapter(watchlistId, new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    scrollToView(filmsRv);
                    return true;
                }
                return false;
            }
        });
        filmsRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Equality means only the exact prefetch position triggers a request; the page
                // bound and loading flag stop requests beyond the last page or while one is
                // pending.
                if (position == filmsAdapter.getItemCount() - PAGE_PREFETCH_OFFSET
                        && filmsPage < filmsPagination.getTotal_pages()
                        && !isFilmsLoading) {
                    filmsPage++;
                    presenter.loadWatchlistFilms(watchlistId, filmsPage, PAGE_SIZE);
                    isFilmsLoading = true;
                    Log.d(TAG, "getWatchlistFlimList: page = " + filmsPage);
                }
            }
        });
        // The film adapter is wrapped in a seize adapter, which is what the recycler view
        // receives.
        SeizeRecyclerAdapter filmsRecyclerAdapter = new SeizeRecyclerAdapter();
        filmsRecyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{filmsAdapter});
        filmsRv.setAdapter(filmsRecyclerAdapter);
    }

    private void initComments(float averageScore, int count, String commentUrl, int totalCount) {
        Log.d(TAG, "initComments() called getLoader: score = [" + averageScore + "], scoreCount = [" + count + "], commentUrl = [" + commentUrl + "], commentCount = [" + totalCount + "]");
        // The row takes focus itself before its children, so focus can land on the row as a whole.
        commentsRv.setFocusable(true);
        commentsRv.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        View.OnKeyListener focusUpListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Releasing DPAD down on the header buttons or the footer scrolls the page to the
                // comment and score title and consumes the key.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    scrollToView(commentAndScore);
                    return true;
                }
                return false;
            }
        };
        commentsAdapter = new WatchListCommentAdapter(focusUpListener);
        // This local shadows the field of the same name, so the field is reached through
        // WatchListDetailActivity.this below.
        SeizeRecyclerAdapter commentsAdapter = new SeizeRecyclerAdapter();
        commentsAdapter.setSeizeAdapters(new SeizeAdapter[]{WatchListDetailActivity.this.commentsAdapter});
        commentsRv.setAdapter(commentsAdapter);
        View header = LayoutInflater.from(this).inflate(R.layout.item_watchlist_header, null, false);
        scoreRl = header.findViewById(R.id.watch_list_score_rl);
        commitCommentsRl = header.findViewById(R.id.watch_list_commit_comments);
        DBRatingBar rb = header.findViewById(R.id.watch_list_detail_rb_comment);
        DBTextView scoreTv = header.findViewById(R.id.watch_list_detail_tv_comment_score);
        commentCountTv = header.findViewById(R.id.watch_list_detail_tv_comment_count);
        unloginHintTv = header.findViewById(R.id.watch_list_comment_unlogin_hint);
        // The header holds the rating, score count, hint and the score and comment buttons, and
        // sits before the comments.
        WatchListDetailActivity.this.commentsAdapter.addHeaderView(header);
        // Comments load only when some exist; a "see all" footer is added only past one page, so
        // 25 comments add it and 20 do not. With none, an empty-state footer is shown.
        if (totalCount > 0) {
            presenter.loadComments(watchlistId, 1, PAGE_SIZE);
            Logger.debug(TAG, "getWatchlistCommentList: watchlistId = " + watchlistId);
            if (totalCount > PAGE_SIZE) {
                View footer = LayoutInflater.from(this).inflate(R.layout.item_watchlist_footer, null, false);
                seeAllCommentsRl = footer.findViewById(R.id.watch_list_see_all_comments);
                seeAllCommentsRl.setOnKeyListener(focusUpListener);
                seeAllCommentsRl.setOnFocusChangeListener(this);
                seeAllCommentsRl.setOnClickListener(this);
                WatchListDetailActivity.this.commentsAdapter.addFooterView(footer);
            }
        } else {
            View footer = LayoutInflater.from(this).inflate(R.layout.item_watchlist_no_comment_footer, null, false);
            WatchListDetailActivity.this.commentsAdapter.addFooterView(footer);
        }

        String commentCount = String.format(getResources().getString(R.string.comment_count), FormatUtil.formatCount(count));
        // Rating bar gets the truncated score while the text shows the exact value, so 4.7 shows
        // four stars and "4.7".
        rb.setRating((int) averageScore);
        scoreTv.setTypeface(FontUtil.getInstance().getItalicTypeface());
        scoreTv.setText("" + averageScore);
        commentCountTv.setText(commentCount);
        unloginHintTv.setText(UserHelper.isLogin() ? getResources().getString(R.string.comment_hint) : getResources().getString(R.string.comment_unlogin_hint));

        // Stored for the QR dialog, the all-comments screen and onFilmAdded's count update.
        this.commentUrl = commentUrl;
        this.commentsCount = totalCount;
        this.commentCount = count;

        commitCommentsRl.setOnKeyListener(focusUpListener);
        commitCommentsRl.setOnClickListener(this);
        commitCommentsRl.setOnFocusChangeListener(this);

        scoreRl.setOnKeyListener(focusUpListener);
        scoreRl.setOnClickListener(this);
        scoreRl.setOnFocusChangeListener(this);
    }

    private void initRecommend() {
        recommendAdapter = new RecommendFilmAdapter(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Releasing DPAD down scrolls to the bottom unless the scroll view is already
                // there; returning false lets normal focus movement continue.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (!(mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() == mScrollView.getScrollY()))
                        mScrollView.smoothScrollTo(mScrollView.getScrollX(), mScrollView.getChildAt(0).getHeight());
                }
                return false;
            }
        }, "look_recommend");
        SeizeRecyclerAdapter recommendRecyclerAdapter = new SeizeRecyclerAdapter();
        recommendRecyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{recommendAdapter});
        recommendRv.setAdapter(recommendRecyclerAdapter);

        recommendRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Same paging rule as the film row, using the recommendation page and flag.
                if (position == recommendAdapter.getItemCount() - PAGE_PREFETCH_OFFSET
                        && recommendPage < recommendPagination.getTotal_pages()
                        && !isRecommendLoading) {
                    recommendPage++;
                    presenter.loadRecommendFilms(recommendPage, PAGE_SIZE);
                    isRecommendLoading = true;
                    Log.d(TAG, "getWatchlistRecommendList: page = " + recommendPage);
                }
            }
        });
    }

    private void initListeners() {
        ownerInfo.setOnFocusChangeListener(this);
        addFavorite.setOnFocusChangeListener(this);
        ownerInfo.setOnClickListener(this);
        addFavorite.setOnClickListener(this);
        // The film row gets the initial focus.
        filmsRv.requestFocus();
    }

    private void initSubscriptions() {
        userLoginSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        userLoginSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(userLoginSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onEvent(UserLoginStatusEvent userLoginStatusEvent) {
                       try{
                           // Acts only when the login status changed to logged in and the account
                           // has pending ticket pushes; the dialog appears one second later,
                           // posted through a bound view. Exceptions are logged.
                           if (userLoginStatusEvent.isChangeLoginStatus() && userLoginStatusEvent.isLoginStatus()){
                               if (userLoginStatusEvent.getAccountEntity().getViewing_ticket().getViewing_ticket_push_count()>0){
                                   Logger.info(TAG, "UserLoginStatusEvent : 有新的观影券赠送通知");
                                   watchlistOwnerName.postDelayed(()-> delayShowDialog(userLoginStatusEvent), 1000);
                               }
                           }
                       }catch (Exception e){
                           Logger.logException(TAG,e);
                       }
                    }

                    private void delayShowDialog(UserLoginStatusEvent userLoginStatusEvent) {
                        showTicketDialog(userLoginStatusEvent.getAccountEntity());
                    }
                });
        huluMessageSubscriber = RxBus.getInstance().register(HuluMessageData.class);
        huluMessageSubscriber.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread())
                .subscribe(huluMessageSubscriber.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData huluMessageData) {
                        String action = "";
                        String command = "";
                        try {
                            // Both fields are decrypted; on failure they stay empty, so the
                            // comment reload below does not run.
                            action = DesCipher.getInstance().decrypt(huluMessageData.getAction());
                            command = DesCipher.getInstance().decrypt(huluMessageData.getType());
                            Logger.debug(TAG, "onClientMessageReceive() called getLoader: action = [" + action + "],command = " + command);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Only this command and action reload the first comment page.
                        if ("comment_tvlist".equals(command) && "update".equals(action)) {
                            presenter.loadComments(watchlistId, 1, PAGE_SIZE);
                        }
                        // The success toast and QR dialog dismissal run for every message
                        // received, not only for comment updates.
                        runOnUiThread(() -> showSuccessToast());
                        if (qrcodeDialog != null && qrcodeDialog.isShowing()) {
                            qrcodeDialog.dismiss();
                        }
                    }

                    private void showSuccessToast() {
                        showToast(R.string.comment_successful);
                    }
                });
    }

    private void scrollToView(View view) {
        int[] loactions = new int[2];
        view.getLocationOnScreen(loactions);
        // Scrolls so the view ends up about one view height below the top, clamped at 0; a view at
        // screen y 900 and 300 px tall scrolls to 600.
        int target = loactions[1] - view.getMeasuredHeight();
        if (target < 0) {
            target = 0;
        }
        mScrollView.smoothScrollTo(0, target);
    }
}
