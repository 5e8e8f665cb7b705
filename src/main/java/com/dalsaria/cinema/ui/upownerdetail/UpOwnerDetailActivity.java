/*
 * Shows one user's detail screen on a D-pad device: a profile header, a follow button and three
 * horizontal rows of cinemas, shared watchlists and short videos. onCreate and onNewIntent send
 * four presenter requests for the user id taken from the intent. The presenter answers through
 * showUpOwner, showUpCinemas, showWatchlist and showShortVideos in whatever order the responses
 * arrive. Each row callback sets a three-valued state and, when all three are empty, shows the
 * empty layout instead. Selecting an item near the end of a row requests its next page, guarded by
 * a per-row loading flag. Follow clicks go to the presenter, and the result callbacks flip
 * isFollowed and redraw the button.
 */
package com.dalsaria.cinema.ui.upownerdetail;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.CodeFlagEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.SharedWatchlistEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.ShortVideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SharedWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.ShortVideoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpCinemaResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.UpOwnerResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.upownerdetail.adapter.CinemaAdapter;
import com.dalsaria.cinema.ui.upownerdetail.adapter.ShortVideoAdapter;
import com.dalsaria.cinema.ui.upownerdetail.adapter.UpOwnerWatchListAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.view.GonScrollView;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * UP主详情页面，包含影院、看单、短视频三个模块；三个模块均无数据时展示空页面.
 */
public class UpOwnerDetailActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, UpOwnerContract.UpOwnerViewContract {

    /**
     * Intent extra key: start() writes the user id under it, and onCreate and onNewIntent read it
     * back with a default of 0.
     */
    public static final String userIdExtra = "user_id";
    private static final String logTag = "UpOwnerDetailActivity";
    /**
     * Distance from the end of a row at which selecting an item asks for the next page; with 20
     * items loaded, selecting position 16 triggers the request.
     */
    public static final int pageSize = 4;

    /**
     * Filled by getComponent().inject(this) in onCreate, which has to run before attachView and
     * the first load calls use it.
     */
    @Inject
    UpOwnerPresenter presenter;

    @BindView(R.id.cinema_list_rv)
    DBHorizontalRecyclerView cinemaRv;
    @BindView(R.id.watch_list_rv)
    DBHorizontalRecyclerView watchlistsRv;
    @BindView(R.id.short_video_rv)
    DBHorizontalRecyclerView shortvideoRv;
    @BindView(R.id.up_owner_head_pic)
    DBImageView ownerHeadPic;

    @BindView(R.id.up_owner_nickname)
    DBTextView upOwnerNickname;
    @BindView(R.id.up_owner_watch_num)
    DBTextView upOwnerWatchNum;
    @BindView(R.id.up_owner_introduction)
    DBTextView upOwnerIntroduction;

    @BindView(R.id.click_to_watch_sl)
    ShadowLayout clickWatch;
    @BindView(R.id.watch_state_lottie)
    GonLottieAnimationView gonLottieAnimationView;
    @BindView(R.id.watch_state_icon)
    DBImageView watchStateIcon;
    @BindView(R.id.watch_state_tv)
    DBTextView watchStateTv;
    @BindView(R.id.up_owner_sv)
    GonScrollView mScrollView;
    @BindView(R.id.up_owner_av_empty)
    GonLottieAnimationView avEmpty;
    @BindView(R.id.up_owner_tv_empty)
    DBTextView tvEmpty;
    /**
     * Local follow state: set from is_follow in the profile response, flipped only after a follow
     * or unfollow response reports business success, and reset to false in onNewIntent.
     */
    private boolean isFollowed = false;

    @BindView(R.id.cinema_subtitle)
    DBTextView cinemaSubtitle;
    private CinemaAdapter cinemaAdapter;
    /**
     * Last cinema pagination; it stays null until a non-empty cinema page arrives, and while it is
     * null the cinema selection listener requests nothing.
     */
    PaginationEntity cinemaPagination;
    /**
     * True from the moment a cinema page is requested until showUpCinemas runs, so that selecting
     * the trigger position again cannot send a duplicate request.
     */
    private boolean isCinemaLoading;

    @BindView(R.id.watchlist_subtitle)
    DBTextView watchlistSubtitle;
    private UpOwnerWatchListAdapter watchlistAdapter;

    @BindView(R.id.shortvieo_subtitle)
    DBTextView shortvideoSubtitle;
    private ShortVideoAdapter shortVideoAdapter;

    /**
     * Id of the user being shown; every row request is sent for it.
     */
    private int userId;
    /**
     * Same role as isCinemaLoading for the watchlist row; showWatchlist clears it.
     */
    boolean isWatchlistLoading;
    private UpOwnerEntity upOwner;
    /**
     * Time of the last DPAD_DOWN press that dispatchKeyEvent let through.
     */
    private long lastKeyDownTime;
    /**
     * Page counters start at 1, go up only in the selection listeners and are reset to 1 by
     * onNewIntent.
     */
    private int watchlistPage = 1;
    /**
     * Item count per request, passed as the limit of every row load.
     */
    private int pageLimit = 20;
    private int shortVideoPage = 1;
    private int cinemaPage = 1;
    private int shortVideoState = -1;     //短视频状态为初始   1 为有数据
    /**
     * Same scheme as shortVideoState: -1 means no response yet, 0 means a null or empty response,
     * and 1 means at least one item.
     */
    private int watchlistState = -1;
    private int cinemaState = -1;
    PaginationEntity watchlistPagination;
    PaginationEntity shortVideoPagination;
    /**
     * Owner id from the profile response, used as the target of follow and unfollow; onNewIntent
     * sets it to -1 until the new profile arrives.
     */
    private int ownerUserId;
    private boolean isShortVideoLoading;

    /**
     * Puts userId into the intent under userIdExtra and starts this activity from the given
     * context.
     */
    public static void start(Context context, @NonNull int userId) {
        Intent intent = new Intent(context, UpOwnerDetailActivity.class);
        intent.putExtra(userIdExtra, userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, which is why it comes ahead
        // of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Injection must come first, because presenter is null until it runs.
        getComponent().inject(this);
        presenter.attachView(this);

        // If the extra is missing, the default 0 is requested like any other id.
        userId = getIntent().getIntExtra(userIdExtra, 0);
        // The show callbacks use views bound below and the adapters created by the init methods,
        // so they must not be delivered before onCreate finishes.
        presenter.loadUpCinemas(userId, cinemaPage, pageLimit);
        isCinemaLoading = true;
        presenter.loadUpOwner(userId);
        presenter.loadSharedWatchlist(userId, watchlistPage, pageLimit);
        isWatchlistLoading = true;
        presenter.loadShortVideos(userId, shortVideoPage, pageLimit);
        isShortVideoLoading = true;

        // The layout must be inflated before ButterKnife.bind, and binding must come before the
        // init methods, which use the bound rows.
        setContentView(R.layout.activity_up_owner_detail);
        ButterKnife.bind(this);

        // Each init method creates the adapter that the matching show callback later appends to.
        configureClickWatch();
        initWatchlist();
        initShortVideos();
        initCinemaList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reuses this instance for another user. It blanks the header, empties the three rows,
        // resets the page counters, states and paginations, and then sends the same four requests
        // as onCreate for the new id.
        super.onNewIntent(intent);
        ownerHeadPic.setImageBitmap(null);
        upOwnerNickname.setText("");
        upOwnerWatchNum.setText("");
        upOwnerIntroduction.setText("");
        upOwnerIntroduction.setText("");
        clickWatch.setVisibility(View.INVISIBLE);
        cinemaSubtitle.setVisibility(View.INVISIBLE);
        // The adapter lists are cleared in place, so the next responses append to the same lists
        // starting from oldSize 0, which lets the first-page branch show the row and subtitle
        // again.
        cinemaAdapter.getList().clear();
        cinemaAdapter.notifyAllItemsChanged();
        watchlistSubtitle.setVisibility(View.INVISIBLE);
        isFollowed = false;
        watchlistAdapter.getList().clear();
        watchlistAdapter.notifyAllItemsChanged();
        shortVideoAdapter.getList().clear();
        shortVideoAdapter.notifyAllItemsChanged();
        watchlistPage = 1;
        shortVideoPage = 1;
        cinemaPage = 1;
        // Going back to -1 makes the all-empty check and the margin check wait for the new user's
        // responses.
        shortVideoState = -1;
        watchlistState = -1;
        cinemaState = -1;
        cinemaPagination = null;
        watchlistPagination = null;
        shortVideoPagination = null;
        ownerUserId = -1;
        userId = intent.getIntExtra(userIdExtra, 0);
        presenter.loadUpOwner(userId);
        presenter.loadUpCinemas(userId, cinemaPage, pageLimit);
        isCinemaLoading = true;
        presenter.loadSharedWatchlist(userId, watchlistPage, pageLimit);
        isWatchlistLoading = true;
        presenter.loadShortVideos(userId, shortVideoPage, pageLimit);
        isShortVideoLoading = true;

    }

    /**
     * 请求失败时的布局
     */
    private void onRetry() {
        // Reached only from the three row callbacks when all three states are 0. It loads the
        // no-result animation from the Lottie asset folder, shows it with the text and starts
        // playing it.
        avEmpty.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        avEmpty.setAnimation(LottiePathUtil.getLottieFilePath("img_default_noresult_json.json"));
        avEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setVisibility(View.VISIBLE);
        avEmpty.playAnimation();
    }

    /**
     * 影院和看单有数据而短视频无数据时，给看单底部留出边距
     */
    private void adjustWatchlistMargin() {
        // Example: cinema 1, watchlist 1 and short video 0 give the watchlist row a bottom margin
        // of 90. With all three at 1 nothing changes here.
        if (cinemaState == 1 && watchlistState == 1 && shortVideoState != 1) {
            watchlistsRv.setGonMarginBottom(90);
        }
    }

    @Override
    public void showUpOwner(UpOwnerResponse response) {
        // A null response leaves the header as it is and moves no focus.
        if (response != null) {
            upOwner = response.getEntity();


            // The avatar is requested only for a non-empty URL and is drawn as an oval at the
            // image view's height.
            String headimgurl = upOwner.getHeadimgurl();
            if (!TextUtils.isEmpty(headimgurl)) {
                Monet.getLoader()
                        .load(new ImageRequestBuilder(this)
                                .setUrl(headimgurl)
                                .height(ownerHeadPic.getGonHeight())
                                .setShapeMode(ShapeMode.OVAL)
                                .setTarget(ownerHeadPic));
            }

            // Stored so that onClick can send follow or unfollow for this owner.
            this.ownerUserId = upOwner.getUser_id();
            upOwnerNickname.setText(upOwner.getNickname());
            // Builds "<follow label> <count>  |  <fans label> <count>", with both counts passed
            // through FormatUtil.formatCount.
            upOwnerWatchNum.setText(getString(R.string.follow) + " " + FormatUtil.formatCount(upOwner.getFollow_num())
                    + "  |  " + getString(R.string.fans) + " " + FormatUtil.formatCount(upOwner.getFans_count()));
            upOwnerIntroduction.setText(upOwner.getDesc());
            // The button is shown only when the viewer is not this owner and the app is not on the
            // hotel channel. An is_follow of 1 counts as followed, and any other value as not
            // followed.
            if (UserHelper.getUser().getUserId() != upOwner.getUser_id() && !HotelChecker.isHotelChannel()) {
                clickWatch.setVisibility(View.VISIBLE);
                this.isFollowed = upOwner.getIs_follow() == 1;
                updateFollowState(isFollowed);
            }
            // Focus is placed once the header is filled; outside the hotel channel this call also
            // installs the button's click and focus listeners.
            focusInitialView();
        }
    }

    private void initShortVideoTracking() {
        // Called only when the short-video row goes from empty to non-empty. Each exposure passes
        // the visible positions, the owner and the whole list to the statistics helper, and
        // scheduleCheck reports the items already on screen.
        ExposureScrollListener exposureScrollListener = new ExposureScrollListener(shortvideoRv, new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> exposedPos) {
                // upOwner is still null here if the profile response has not arrived yet.
                shortVideoAdapter.setOwnerEntity(upOwner);
                StatiticsRelHelper.sendMainStatiticsFollowUpDetailShortShow("follow_detail", "1", exposedPos, "1", upOwner, shortVideoAdapter.getList());
            }

        });

        shortvideoRv.setOnScrollListener(exposureScrollListener);
        exposureScrollListener.scheduleCheck();

    }

    private void initCinemaTracking() {

        // Same exposure setup as the short-video row, but rebuilt on every non-empty cinema page;
        // setOnScrollListener replaces the earlier listener.
        ExposureScrollListener exposureScrollListener = new ExposureScrollListener(cinemaRv, new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> exposedPos) {
                cinemaAdapter.setOwnerEntity(upOwner);
                StatiticsRelHelper.sendMainStatiticsFollowUpDetailTingShow("follow_detail"
                        , "1", exposedPos, "1", upOwner, cinemaAdapter.getList());
            }

        });

        cinemaRv.setOnScrollListener(exposureScrollListener);
        exposureScrollListener.scheduleCheck();

    }

    /**
     * 看单曝光打点
     */
    private void initWatchlistTracking() {

        // Called from showWatchlist on each response that does not lead to the empty layout, empty
        // responses included.
        ExposureScrollListener exposureScrollListener = new ExposureScrollListener(watchlistsRv, new ExposureScrollListener.ExposureCallback() {
            @Override
            public void onExposed(List<Integer> exposedPos) {
                watchlistAdapter.setUpOwner(upOwner);
                StatiticsRelHelper.sendMainStatiticsFollowUpDetailShow("follow_detail"
                        , 4, exposedPos, "2", upOwner, watchlistAdapter.getList());
            }

        });

        watchlistsRv.setOnScrollListener(exposureScrollListener);
        exposureScrollListener.scheduleCheck();


    }

    @Override
    public void showWatchlist(SharedWatchlistResponse response) {
        //看单是否有数据，有为1，无为0
        if (response != null && !CollectionUtil.isEmpty(response.getEntity())) {
            this.watchlistState = 1;
        } else {
            this.watchlistState = 0;
        }
//        三个模块数据均为空，展示失败页面
        if (watchlistState == 0 && shortVideoState == 0 && cinemaState == 0) {
            onRetry();
            return;
        }
        //其他模块都已返回时，调整看单底部边距
        if (shortVideoState != -1 && cinemaState != -1) {
            adjustWatchlistMargin();
        }
        // Tracking is rebuilt on every response. setOnScrollListener replaces the previous
        // listener rather than adding another, and scheduleCheck reports the items visible right
        // now without waiting for a scroll.
        initWatchlistTracking();
        // Cleared before the new items are appended, so that the selection listener may request
        // the following page.
        this.isWatchlistLoading = false;

        if (response != null) {
            // Stored from every non-null response; the selection listener compares watchlistPage
            // with its total_pages.
            this.watchlistPagination = response.getPagination();
            Logger.log(logTag, "mPaginationEntity: " + watchlistPagination.toString());
            // Example: page 2 with 20 items appended to 20 loaded ones gives oldSize 20 and
            // newSize 40.
            int oldSize = watchlistAdapter.getListSize();
            List<SharedWatchlistEntity> data = response.getEntity();
            List<SharedWatchlistEntity> entities = watchlistAdapter.getList();
            if (data != null)
                entities.addAll(data);
            int newSize = watchlistAdapter.getListSize();
            watchlistAdapter.notifyItemRangeChanged(oldSize, newSize);
            Logger.log(logTag, "notifyItemRangeInserted: " + oldSize + "~" + newSize);
            // Visibility is decided only on the first page, when oldSize is 0; later pages only
            // append to the row.
            if (oldSize == 0) {
                if (newSize == 0) {
                    watchlistsRv.setVisibility(View.GONE);
                    watchlistSubtitle.setVisibility(View.GONE);
                } else {
                    watchlistSubtitle.setVisibility(View.VISIBLE);
                    watchlistsRv.setVisibility(View.VISIBLE);
                    watchlistsRv.scheduleLayoutAnimation();
                }
            }
        } else {
            // A null response hides the watchlist row and its subtitle.
            watchlistSubtitle.setVisibility(View.GONE);
            watchlistsRv.setVisibility(View.GONE);
        }

    }

    @Override
    public void showShortVideos(ShortVideoResponse response) {
        // Works like showWatchlist, except that exposure tracking is set up only when the first
        // non-empty page arrives and a null response changes no visibility.
        if (response != null && !CollectionUtil.isEmpty(response.getEntity())) {
            this.shortVideoState = 1;
        } else {
            this.shortVideoState = 0;
        }

        if (watchlistState == 0 && shortVideoState == 0 && cinemaState == 0) {
            onRetry();
            return;
        }

        // The margin is checked only once the other two rows have answered.
        if (watchlistState != -1 && cinemaState != -1) {
            adjustWatchlistMargin();
        }

        // Cleared so that the short-video selection listener can page again.
        this.isShortVideoLoading = false;

        if (response != null) {
            this.shortVideoPagination = response.getPagination();

            Logger.log(logTag, "shortVideoPagination: " + shortVideoPagination.toString());

            int oldSize = shortVideoAdapter.getListSize();
            List<ShortVideoEntity> data = response.getEntity();
            List<ShortVideoEntity> entities = shortVideoAdapter.getList();
            if (data != null)
                entities.addAll(data);
            int newSize = shortVideoAdapter.getListSize();
            shortVideoAdapter.notifyItemRangeChanged(oldSize, newSize);
            Logger.log(logTag, "notifyItemRangeInserted: " + oldSize + "~" + newSize);
            // Only the first page decides whether the row and subtitle are shown; the layout
            // animation and tracking start at that point.
            if (oldSize == 0) {
                if (newSize == 0) {
                    shortvideoRv.setVisibility(View.GONE);
                    shortvideoSubtitle.setVisibility(View.GONE);
                } else {
                    shortvideoSubtitle.setVisibility(View.VISIBLE);
                    shortvideoRv.setVisibility(View.VISIBLE);
                    shortvideoRv.scheduleLayoutAnimation();
                    initShortVideoTracking();
                }
            }
        }
    }

    @Override
    public void showFollowResult(BaseHttpResponse response) {
        // On business success the local state flips. When the new state is followed, the follow
        // animation plays, and the button redraw and toast wait for it to end.
        if (response != null && response.isBizSucceed(false)) {
            this.isFollowed = !this.isFollowed;
            if (isFollowed) {
                gonLottieAnimationView.setVisibility(View.VISIBLE);

                gonLottieAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
                gonLottieAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("action_follow_json.json"));
                gonLottieAnimationView.playAnimation();


                gonLottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener removes itself, so each follow animation gets exactly one
                        // callback; without this, a later follow would also run listeners left
                        // from earlier animations.
                        animation.removeListener(this);
                        updateFollowState(isFollowed);
                        showToast(isFollowed ? R.string.up_succeed : R.string.unup_succeed);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
            }
        }
    }

    @Override
    public void showUnfollowResult(BaseHttpResponse response) {
        // Unlike follow, unfollow plays no animation; the button and toast update as soon as the
        // response succeeds.
        if (response != null && response.isBizSucceed(false)) {
            this.isFollowed = !this.isFollowed;
            updateFollowState(isFollowed);
            showToast(isFollowed ? R.string.up_succeed : R.string.unup_succeed);
        }
    }

    @Override
    public void showUpCinemas(UpCinemaResponse data) {

        // The state comes from getData(): a null response or an empty list gives 0.
        if (data != null && !CollectionUtil.isEmpty(data.getData())) {
            this.cinemaState = 1;
        } else {
            this.cinemaState = 0;
        }

        if (watchlistState == 0 && shortVideoState == 0 && cinemaState == 0) {
            onRetry();
            return;
        }

        // cinemaState was just set, so only the other two states decide whether the margin check
        // runs.
        if (watchlistState != -1 && shortVideoState != -1 && cinemaState != -1) {
            adjustWatchlistMargin();
        }


        // Cleared so that the cinema selection listener can request the next page.
        this.isCinemaLoading = false;

        // Pagination is saved and items are appended only for a non-empty page; a null or empty
        // response goes to the else branch and hides the row and subtitle.
        if (data != null && !CollectionUtil.isEmpty(data.getData())) {

            this.cinemaPagination = data.getPagination();

            int oldSize = cinemaAdapter.getListSize();
            List<UpCinemaEntity> entities = data.getData();
            List<UpCinemaEntity> upCinemaEntities = cinemaAdapter.getList();
            upCinemaEntities.addAll(entities);
            int newSize = cinemaAdapter.getListSize();
            cinemaAdapter.notifyItemRangeChanged(oldSize, newSize);

            // Tracking is rebuilt after every non-empty page, and scheduleCheck reports the items
            // now on screen.
            initCinemaTracking();

            if (oldSize == 0) {
                if (newSize == 0) {
                    cinemaRv.setVisibility(View.GONE);
                    cinemaSubtitle.setVisibility(View.GONE);
                } else {
                    cinemaSubtitle.setVisibility(View.VISIBLE);
                    cinemaRv.setVisibility(View.VISIBLE);
                    cinemaRv.scheduleLayoutAnimation();
                }
            }
        } else {
            cinemaSubtitle.setVisibility(View.GONE);
            cinemaRv.setVisibility(View.GONE);
        }

        //酒店频道，初始焦点落到影院
        if (HotelChecker.isHotelChannel() && cinemaAdapter.getListSize() > 0) {
            cinemaRv.requestFocus();
        }


    }

    /**
     * 配置追剧按钮布局
     */
    private void configureClickWatch() {
        // A vertical shadow offset of 24 and a rectangular shape for the follow button's shadow.
        clickWatch.setShadowOffsetY(24);
        clickWatch.setRect(true);

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.click_to_watch_sl:
                if (mScrollView.getScrollY() != 0) {
                    mScrollView.smoothScrollTo(0, 0);
                }
                AnimationUtil.scalePixelsByFlag(v, 8, hasFocus);
                if (hasFocus) {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_uploader_follow");
                }
                break;

            case R.id.watch_list_rv:
            case R.id.short_video_rv:
            case R.id.cinema_list_rv:
                if (hasFocus && mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() != mScrollView.getScrollY()) {
                    mScrollView.smoothScrollTo(mScrollView.getScrollX(), mScrollView.getScrollY());
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Throttles held or repeated DPAD_DOWN presses. With presses at 0, 200 and 400 ms, the
        // first passes, the 200 ms press is consumed, and the 400 ms press passes because only
        // accepted presses update lastKeyDownTime. Other keys and key-up events pass unchanged.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if ((System.currentTimeMillis() - lastKeyDownTime) > 300) {
                    lastKeyDownTime = System.currentTimeMillis();
                } else {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        // The follow button does nothing on the hotel channel, and a user who is not logged in is
        // sent to login without any request.
        switch (v.getId()) {
            case R.id.click_to_watch_sl:
                if (!HotelChecker.isHotelChannel()) {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_uploader_follow");
                    if(!UserHelper.isLogin()){
                        LoginActivity.start(this);
                        return;
                    }
                    // The request is chosen from the current isFollowed, which changes only when
                    // the presenter's result callback runs.
                    if (isFollowed) {
                        presenter.unfollowUpOwner(ownerUserId);
                        // The follow animation view is hidden at once on unfollow, before the
                        // response arrives.
                        gonLottieAnimationView.setVisibility(View.INVISIBLE);
                        RxBus.getInstance().post(new CodeFlagEvent(2, true));
                        StatReporter.getInstance().reportEvent("up_details", "unfollow", ownerUserId + "", upOwnerNickname.getText().toString());
                    } else {
                        presenter.followUpOwner(ownerUserId);
                        RxBus.getInstance().post(new CodeFlagEvent(2, false));
                        StatReporter.getInstance().reportEvent("up_details", "follow", ownerUserId + "", upOwnerNickname.getText().toString());
                    }
                }

                return;
        }
    }

    private void updateFollowState(boolean isFollowed) {
        // Picks the icon and label from the flag passed in, not from the field.
        watchStateIcon.setBackgroundResource(isFollowed ? R.drawable.icon_collected : R.drawable.icon_collect_normal);
        watchStateTv.setText(isFollowed ? R.string.watched : R.string.click_to_watch);
    }

    private void initCinemaList() {
        // The next page is requested only when exactly position listSize - pageSize is selected,
        // no page load is pending, and pages remain. Example: with 20 items on page 1 of 3,
        // selecting 16 requests page 2, and jumping straight past 16 requests nothing.
        cinemaRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (cinemaPagination == null)
                    return;
                if (!isCinemaLoading && position == cinemaAdapter.getListSize() - pageSize && cinemaPage < cinemaPagination.getTotal_pages()) {
                    cinemaPage++;
                    presenter.loadUpCinemas(userId, cinemaPage, pageLimit);
                    isCinemaLoading = true;
                }
            }
        });
        // Cinema items receive onCinemaKey as their key handler. The adapter is placed inside a
        // SeizeRecyclerAdapter, and the layout animation set here is played by
        // scheduleLayoutAnimation on the first page.
        cinemaAdapter = new CinemaAdapter(this::onCinemaKey);
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter a_ = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        a_.setSeizeAdapters(cinemaAdapter);
        cinemaRv.setAdapter(a_);

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        cinemaRv.setLayoutAnimation(controller);



    }

    private boolean onCinemaKey(View v, int keyCode, KeyEvent event) {
        // On release of DPAD_DOWN inside a cinema item, the page scrolls toward the bottom unless
        // it is already there. Returning false leaves normal key handling in place.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // The maximum scroll is the content height minus the view height; a scrollY
                    // equal to it means the view is already at the bottom.
                    if (mScrollView.getChildAt(0).getHeight() - mScrollView.getHeight() != mScrollView.getScrollY()) {
                        Log.d(logTag, "watch_list_comments_rv hasFocus: x= " + mScrollView.getScrollX() + "y=" + mScrollView.getScrollY());
                        mScrollView.smoothScrollTo(mScrollView.getScrollX(), mScrollView.getChildAt(0).getHeight());
                    }
                    break;
                default:
                    break;
            }

        }
        return false;
    }

    private void initWatchlist() {
        // Same paging rule as the cinema row, applied to the watchlist counter, pagination and
        // loading flag.
        watchlistsRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (watchlistPagination == null)
                    return;
                if (!isWatchlistLoading && position == watchlistAdapter.getListSize() - pageSize && watchlistPage < watchlistPagination.getTotal_pages()) {
                    watchlistPage++;
                    presenter.loadSharedWatchlist(userId, watchlistPage, pageLimit);
                    isWatchlistLoading = true;
                    Log.d(logTag, "requestUpOwnerSharedWatchlisted: page = " + watchlistPage);
                }
            }
        });

        watchlistAdapter = new UpOwnerWatchListAdapter();
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter a_ = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        a_.setSeizeAdapters(watchlistAdapter);
        watchlistsRv.setAdapter(a_);

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        watchlistsRv.setLayoutAnimation(controller);
    }

    private void initShortVideos() {
        // Same paging rule again, for the short-video row.
        shortvideoRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                if (shortVideoPagination == null)
                    return;
                if (!isShortVideoLoading && position == shortVideoAdapter.getListSize() - pageSize && shortVideoPage < shortVideoPagination.getTotal_pages()) {
                    shortVideoPage++;
                    presenter.loadShortVideos(userId, shortVideoPage, pageLimit);
                    isShortVideoLoading = true;
                    Log.d(logTag, "requestUpOwnerSharedWatchlisted: page = " + shortVideoPage);
                }
            }
        });

        shortVideoAdapter = new ShortVideoAdapter();
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter a_ = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        a_.setSeizeAdapters(shortVideoAdapter);
        shortvideoRv.setAdapter(a_);

        LayoutAnimationController controller =
                AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        shortvideoRv.setLayoutAnimation(controller);
        List<ShortVideoEntity> entities = new ArrayList<>();

        // Gives the adapter the list that showShortVideos appends to and onNewIntent clears.
        shortVideoAdapter.setList(entities);
    }

    /**
     * 依次获取焦点；酒店频道时，初始获得焦点为影院item
     */
    private void focusInitialView() {
        // On the hotel channel, focus goes to the first row with items, checked in the order
        // cinema, watchlist, short video. The button gets no listeners, and after 200 ms the
        // scroll view is sent back to the top, whatever the focus request scrolled.
        if (HotelChecker.isHotelChannel()) {
            if (cinemaAdapter != null && cinemaAdapter.getListSize() > 0) {
                cinemaRv.requestFocus();
            } else if (watchlistAdapter != null && watchlistAdapter.getListSize() > 0) {
                watchlistsRv.requestFocus();
            } else if (shortVideoAdapter != null && shortVideoAdapter.getListSize() > 0) {
                shortvideoRv.requestFocus();
            }

            clickWatch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScrollView.fullScroll(View.FOCUS_UP);
                    mScrollView.scrollTo(0, 0);
                }
            }, 200);
            return;
        } else {

            // Outside the hotel channel, the listeners are set on every profile response, each
            // replacing the last, and then the follow button takes focus.
            clickWatch.setOnClickListener(this);
            clickWatch.setOnFocusChangeListener(this);
            if (clickWatch != null) {
                clickWatch.requestFocus();
            } else {
                watchlistsRv.requestFocus();
            }
        }


    }
}
