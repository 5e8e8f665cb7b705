/*
 * Runs the ranking page: a vertical menu of ranking types, a matching column of dots, a content
 * view for the selected ranking, and a full-screen background image that cross-fades when the
 * selection or cover changes. The chain starts with presenter.loadMenu, which answers with
 * showMenu; showMenu requests the list for position 0. The first non-empty showCommon builds the
 * RankContentView, replaces the loading placeholder, and posts PreloadTask, which after 3 seconds
 * requests every remaining list by index. RxBus subscriptions registered in onCreate and removed
 * in onDestroy swap the background, open the score overlay and attach the content view. menuIds,
 * menuCoverUrls and rankingTypeIds are all indexed by menu position and shared across these paths.
 */
package com.dalsaria.cinema.ui.main.fragment.rank;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.FlagCountEvent;
import com.dalsaria.cinema.provider.bll.rxevents.LevelEvent;
import com.dalsaria.cinema.provider.bll.rxevents.ModeEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PlaceholderEvent;
import com.dalsaria.cinema.provider.bll.rxevents.RankContentEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.menu.RankMenuEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.common.dialog.ScoreDialogListener;
import com.dalsaria.cinema.ui.common.view.ScoreView;
import com.dalsaria.cinema.ui.main.fragment.rank.callback.RankMenuControl;
import com.dalsaria.cinema.ui.main.fragment.rank.list.adapter.RankMenuAdapter;
import com.dalsaria.cinema.ui.main.fragment.rank.list.adapter.RankPointAdapter;
import com.dalsaria.cinema.ui.main.fragment.rank.list.holder.RankMenuHolder;
import com.dalsaria.cinema.ui.main.fragment.rank.content.RankColorBlockView;
import com.dalsaria.cinema.ui.main.fragment.rank.content.RankContentView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class RankFragment extends BaseFragment implements ScoreDialogListener, RankContract.RankContractView, RankMenuControl {
    /**
     * Milliseconds for the background fade-out; also used as the start delay of each
     * background-swap AnimatorSet.
     */
    public static final int FADE_OUT_DURATION = 200;
    /**
     * Milliseconds for the background fade-in and for the menu slide-in in refreshContentView.
     */
    public static final int FADE_IN_DURATION = 400;
    @Inject
    RankPresenter presenter;
    /**
     * Ranking type id per menu position. showMenu sizes it and showCommon fills it as each list
     * arrives; onScoreSuccess reads it at selectedMenuIndex.
     */
    public int[] menuIds;
    /**
     * Background URL per menu position, taken from cover_bg_img or else cover_x in showCommon; a
     * ModeEvent picks its entry by mode value.
     */
    String[] menuCoverUrls;
    RankContentView rankContentView;
    ScoreView overlayView;
    DBFrameLayout contentContainer;
    DBFrameLayout overlayContainer;
    DBLinearLayout contentLayout;
    /**
     * Both animators are built in createAnimators on the first visible callback and reused by
     * every background swap; each animates backgroundImage's alpha and scale.
     */
    Animator fadeOutAnimator;
    Animator fadeInAnimator;
    /**
     * URL that the fade-out end listener loads; the bus handlers set it just before starting a
     * swap.
     */
    String backgroundUrl;

    private CVerticalRecyclerView rankMenuRecyclerView;
    private CVerticalRecyclerView pointRecyclerView;
    private DBImageView backgroundImage;

    private RankMenuAdapter rankMenuAdapter;
    private RankPointAdapter pointAdapter;

    boolean isFadeInListenerActive;

    /**
     * Armed by setSelectedPosition when the selection moves from index 1 to 0. Cleared by the next
     * non-right key in onVerticalKey, which then skips the up-at-index-0 check.
     */
    private boolean ignoreNextKey;


    private int selectedMenuIndex = 0;
    /**
     * Handed out by getState and set by setCurrentType. onVerticalKey also writes it: 3 on right,
     * and 2 on up at menu index 0.
     */
    private int focusDirection = 2;

    /**
     * Registered in subscribeEvents from onCreate and unregistered in onDestroy, so the handlers
     * outlive view recreation.
     */
    private RxEventSubscriber<ModeEvent> selectSubscription;
    private RxEventSubscriber<RankContentEvent> coverSubscription;
    private RxEventSubscriber<LevelEvent> overlaySubscription;
    private RxEventSubscriber<PlaceholderEvent> contentSubscription;

    private String navPage;
    private String navCategory;
    private String navSource;
    /**
     * Entry used for scoring, favorites and stats; first set from the first list's first entry,
     * then by setCurrentPosition.
     */
    private int currentTvId;

    public String getNavPage() {
        return navPage;
    }

    public void setNavPage(String navPage) {
        this.navPage = navPage;
    }

    public String getNavCategory() {
        return navCategory;
    }

    public void setNavCategory(String navCategory) {
        this.navCategory = navCategory;
    }

    public String getNavSource() {
        return navSource;
    }

    public void setNavSource(String navSource) {
        this.navSource = navSource;
    }

    public static RankFragment newInstance() {
        return new RankFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView so that presenter is already set.
        buildComponent().inject(this);
        presenter.attachView(this);
        subscribeEvents();
        // Created before any view exists so that refreshContentView can show it while no list has
        // arrived yet.
        loadingView = new RankColorBlockView(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_rank, container, false);
        trackView(root);
        rankMenuRecyclerView = root.findViewById(R.id.rank_rv_menu);
        contentContainer = root.findViewById(R.id.rank_fl_content);
        overlayContainer = root.findViewById(R.id.rank_fl_container);
        backgroundImage = root.findViewById(R.id.rank_iv_bg);
        contentLayout = root.findViewById(R.id.rank_ll_content);
        pointRecyclerView = root.findViewById(R.id.rank_rv_point);

        return root;
    }

    /**
     * Ranking type ids in menu order, rebuilt by showMenu; PreloadTask requests each one from
     * index 1 on.
     */
    private ArrayList<Integer> rankingTypeIds = new ArrayList<>();
    /**
     * Posted on rankContentView by the first showCommon. onStop removes and nulls it, and onStart
     * posts a fresh one if it has not run.
     */
    private PreloadTask preloadTask = new PreloadTask(this);
    /**
     * Set when PreloadTask issues its requests, so onStart does not post it again.
     */
    private boolean preloadDone;

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // fadeInAnimator is built in onFirstUserVisible, so this callback relies on the
        // first-visible callback having run before it.
        fadeInAnimator.start();
        refreshContentView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // rankContentView exists only after the first list was shown, so a repeat call skips a
        // second menu request and new animators.
        if (rankContentView != null) {
            return;
        }
        // The presenter answers with showMenu, which requests the first list.
        presenter.loadMenu();
        setupKeyListener();
        // Must run before the start below and before any bus handler uses the animators.
        createAnimators();
        fadeInAnimator.start();
        refreshContentView();
    }

    /**
     * Slides the menu in from 60 units left over FADE_IN_DURATION and disables its scrolling. It
     * then either replays the content view's entry animation or shows the animated placeholder.
     */
    private void refreshContentView() {
        if (rankMenuRecyclerView != null) {
            AnimationUtil.translateFromWithDuration(rankMenuRecyclerView, -60, 0, FADE_IN_DURATION);
            rankMenuRecyclerView.setScrollEnabled(false);
        }

        if (rankContentView != null) {
            // Clears the container and marks it attached without adding rankContentView.
            // showCommon and the PlaceholderEvent handler add the view only while contentAttached
            // is false.
            if (!contentAttached) {
                contentContainer.removeAllViews();
                contentAttached = true;
            }
            rankContentView.playEnterAnimation();
        } else {
            // Show the placeholder until the first rank list arrives
            contentContainer.removeAllViews();
            contentContainer.addView(loadingView);
            loadingView.startAnimation();
        }
    }
    /**
     * Guards the three places that replace the container's children; once true, none of them adds
     * the content view again.
     */
    boolean contentAttached;

    private RankColorBlockView loadingView;

    /**
     * True until the first non-empty list reaches showCommon, which then builds the content view.
     */
    private boolean firstLoad = true;

    /**
     * Returns early when the fragment has no context. An unmeasured view (width or height 0) falls
     * back to 1920 by 1080 scaled by AutoLayoutHelper, and an empty url clears the bitmap. With
     * isAnimation true only loadResized is called, without backgroundImage as target. Otherwise
     * the request targets backgroundImage, shrunk to 80% on low-memory devices, so 1920 becomes
     * 1536. Loader exceptions are logged and swallowed.
     */
    private void loadBackground(String url, boolean isAnimation) {
        if (getContext() == null) {
            return;
        }
        ImageRequestBuilder builder = new ImageRequestBuilder(getContext());
        builder.setRoundRadius(1);
        int width = backgroundImage.getWidth();
        if (width <= 0) {
            width = AutoLayoutHelper.getInstance().scaleWidth(1920);
        }
        int height = backgroundImage.getHeight();
        if (height <= 0) {
            height = AutoLayoutHelper.getInstance().scaleHeight(1080);
        }
        try{
            if (FormatUtil.isEmpty(url)) {
                backgroundImage.setImageBitmap(null);
            } else {
                if (isAnimation) {
                    Monet.getLoader()
                            .loadResized(getContext(), url, width, height);
                } else {
                    Monet.getLoader()
                            .load(builder.setUrl(url).setSize((int) (width * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)), (int) (height * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1))).setTarget(backgroundImage));
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
            Logger.error("RankFragment",e.getMessage());
        }

    }

    @Override
    public void onFavoriteAdded(int tvId) {
        // Updates the favorite mark, then posts a FlagCountEvent carrying the tv id so other bus
        // subscribers learn of the change.
        rankContentView.setFavorited(true);
        RxBus.getInstance().post(new FlagCountEvent(true, tvId));
    }

    @Override
    public void onFavoriteRemoved(int tvId) {
        // Clears the favorite mark, then posts a FlagCountEvent(false, tvId) for other bus
        // subscribers.
        rankContentView.setFavorited(false);
        RxBus.getInstance().post(new FlagCountEvent(false, tvId));
    }

    @Override
    public void onScoreSuccess() {
        // Reports to both analytics services with currentTvId and the selected menu's ranking type
        // id, then shows a toast through the application context.
        MobclickAgent.onEvent(getContext(), "click_ranking_page_score", "" + currentTvId);
        StatReporter.getInstance().reportEventWithCid("ranking_page", "score", "" + currentTvId, rankContentView.getCurrentMovieName(), "" + menuIds[selectedMenuIndex]);
        Toast.makeText(getContext().getApplicationContext(), getContext().getResources().getString(R.string.score_successful), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMenu(List<RankMenuEntity> rankMenuEntityList) {
        rankingTypeIds.clear();
        menuIds = new int[rankMenuEntityList.size()];
        menuCoverUrls = new String[rankMenuEntityList.size()];
        List<Integer> points = new ArrayList<>();
        for (RankMenuEntity menu : rankMenuEntityList) {
            points.add(1);
            rankingTypeIds.add(menu.getTv_ranking_type_id());
        }
        // Only the first list is requested here; the rest come from PreloadTask once the first
        // list is shown.
        presenter.loadCommon(rankMenuEntityList.get(0).getTv_ranking_type_id(), 0);

        rankMenuAdapter = new RankMenuAdapter(this);
        rankMenuAdapter.setList(rankMenuEntityList);
        AdapterWrapper menuWrapper = AdapterWrapper.wrap(rankMenuAdapter);
        rankMenuRecyclerView.setAdapter(menuWrapper);
        pointAdapter = new RankPointAdapter();
        pointAdapter.setList(points);
        AdapterWrapper pointWrapper = AdapterWrapper.wrap(pointAdapter);
        pointRecyclerView.setAdapter(pointWrapper);
        rankMenuRecyclerView.setGonHeight(rankMenuEntityList.size()*110);
        pointRecyclerView.setGonHeight(rankMenuEntityList.size()*32);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reschedules a preload that was dropped in onStop before it ran.
        if (rankContentView != null && preloadTask == null && !preloadDone) {
            preloadTask = new PreloadTask(this);
            // Uses the same 3-second delay as the first posting in showCommon.
            rankContentView.postDelayed(preloadTask, 3000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (rankContentView != null) {
            // Removing and nulling the task stops it from running while stopped, and the null
            // tells onStart to repost it.
            rankContentView.removeCallbacks(preloadTask);
            preloadTask = null;
        }
    }

    @Override
    public void showCommon(List<RankCommonEntity> rankCommonEntities, int rankingTypeId, int position) {
        if (rankCommonEntities == null || rankCommonEntities.size() == 0) {
            return;
        }
        if (firstLoad) {
            firstLoad = false;
            selectedMenuIndex = 0;
            // The first list is always treated as position 0, matching the request in showMenu.
            menuIds[0] = rankingTypeId;
            currentTvId = rankCommonEntities.get(0).getTv_id();
            rankContentView = new RankContentView(getContext(), this);
            rankContentView.setMenuIdList(menuIds);
            rankContentView.setNav(new Nav(navPage, navCategory, navSource));
            rankContentView.setRankMenuEntityList(rankMenuAdapter.getList());
            rankContentView.showRankEntities(rankCommonEntities, 0);
            // The background prefers cover_bg_img and falls back to cover_x; with neither, the
            // previous background stays.
            if (!FormatUtil.isEmpty(rankCommonEntities.get(0).getCover_bg_img())) {
                backgroundUrl = rankCommonEntities.get(0).getCover_bg_img();
                menuCoverUrls[0] = rankCommonEntities.get(0).getCover_bg_img();
                loadBackground(backgroundUrl, false);
            } else if (!FormatUtil.isEmpty(rankCommonEntities.get(0).getCover_x())) {
                backgroundUrl = rankCommonEntities.get(0).getCover_x();
                menuCoverUrls[0] = rankCommonEntities.get(0).getCover_x();
                loadBackground(backgroundUrl, false);
            }
            if (!contentAttached) {
                contentAttached = true;
                contentContainer.removeAllViews();
                contentContainer.addView(rankContentView);
            }
            // Load the other rank lists a little later
            rankContentView.removeCallbacks(preloadTask);
            rankContentView.postDelayed(preloadTask, 3000);
        } else {
            // position indexes menuIds and menuCoverUrls, so it must be below the menu count from
            // showMenu.
            menuIds[position] = rankingTypeId;
            rankContentView.setMenuIdList(menuIds);
            rankContentView.showRankEntities(rankCommonEntities, position);
            rankContentView.setNav(new Nav(navPage, navCategory, navSource));
            rankContentView.setRankMenuEntityList(rankMenuAdapter.getList());
            if (!FormatUtil.isEmpty(rankCommonEntities.get(0).getCover_bg_img())) {
                loadBackground(rankCommonEntities.get(0).getCover_bg_img(), true);
            } else if (!FormatUtil.isEmpty(rankCommonEntities.get(0).getCover_x())) {
                loadBackground(rankCommonEntities.get(0).getCover_x(), true);
            }


        }
        // The cover URL per position is stored only once the menu adapter has holders. For a list
        // with only cover_x, the holder at position also gets focus disabled.
        if (!FormatUtil.isEmpty(rankCommonEntities.get(0).getCover_bg_img())&&rankMenuAdapter.getHolders().size() > 0) {
            menuCoverUrls[position] = rankCommonEntities.get(0).getCover_bg_img();
        } else if (!FormatUtil.isEmpty(rankCommonEntities.get(0).getCover_x())&& rankMenuAdapter.getHolders().size() > 0) {
            menuCoverUrls[position] = rankCommonEntities.get(0).getCover_x();
            ((RankMenuHolder) rankMenuAdapter.getHolders().get(position)).setFocusEnabled(false);
        }
    }

    /**
     * Registers four bus subscriptions, each delivering on the main thread. ModeEvent and
     * RankContentEvent set backgroundUrl and run fade-out then fade-in, and the new image loads
     * between the two. LevelEvent shows the score overlay, and PlaceholderEvent attaches the
     * content view.
     */
    private void subscribeEvents() {
        selectSubscription = RxBus.getInstance().register(ModeEvent.class);
        selectSubscription.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(selectSubscription.new EventSubscriber<ModeEvent>() {
                    @Override
                    public void onEvent(ModeEvent modeEvent) {
                        // The mode value is used as a menu index, so it must be below the menu
                        // count.
                        backgroundUrl = menuCoverUrls[modeEvent.getMode()];
                        AnimatorSet set = new AnimatorSet();
                        // Fade-out starts after a 200 ms delay and fade-in follows it; the image
                        // swap happens in the fade-out end listener.
                        set.play(fadeOutAnimator).before(fadeInAnimator).after(FADE_OUT_DURATION);
                        set.start();
                    }
                });
        coverSubscription = RxBus.getInstance().register(RankContentEvent.class);
        coverSubscription.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(coverSubscription.new EventSubscriber<RankContentEvent>() {
                    @Override
                    public void onEvent(RankContentEvent coverEvent) {
                        backgroundUrl = coverEvent.getBgUrl();
                        AnimatorSet set = new AnimatorSet();
                        set.play(fadeOutAnimator).before(fadeInAnimator).after(FADE_OUT_DURATION);
                        set.start();
                    }
                });
        overlaySubscription = RxBus.getInstance().register(LevelEvent.class);
        overlaySubscription.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(overlaySubscription.new EventSubscriber<LevelEvent>() {
                    @Override
                    public void onEvent(LevelEvent levelEvent) {
                        // The overlay is created once and reused; its key handler is handleKey
                        // below.
                        if (overlayView == null) {
                            overlayView = new ScoreView(getContext(), RankFragment.this, (view, keyCode, event) -> handleKey(view, keyCode, event));
                            overlayContainer.addView(overlayView);
                        }
                        contentLayout.setVisibility(View.GONE);
                        overlayContainer.setVisibility(View.VISIBLE);
                    }

                    // Back while the overlay is shown closes it, restores the content and consumes
                    // the key. Up and right are consumed only when the overlay's own focus checks
                    // return true. Other keys, and every key while the overlay is hidden, pass
                    // through.
                    private boolean handleKey(View v, int keyCode, KeyEvent event) {
                        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyCodeUtil.isBackKey(keyCode)) {
                            if (overlayContainer.getVisibility() == View.VISIBLE) {
                                overlayContainer.setVisibility(View.GONE);
                                contentLayout.setVisibility(View.VISIBLE);
                                return true;
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                            if (overlayContainer.getVisibility() == View.VISIBLE) {
                                return overlayView.isSubOrAddFocused();
                            }
                        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            if (overlayContainer.getVisibility() == View.VISIBLE) {
                                return overlayView.isAddFocused();
                            }
                        }
                        return false;
                    }
                });
        contentSubscription = RxBus.getInstance().register(PlaceholderEvent.class);
        contentSubscription.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(contentSubscription.new EventSubscriber<PlaceholderEvent>() {
                    @Override
                    public void onEvent(PlaceholderEvent placeholderEvent) {
                        // Adds the content view only if it exists and no other path has claimed
                        // the container.
                        if (!contentAttached) {
                            if (rankContentView != null) {
                                contentAttached = true;
                                contentContainer.removeAllViews();
                                contentContainer.addView(rankContentView);
                            }
                        }
                    }
                });
    }

    private void setupKeyListener() {
        // Up from the menu moves focus to main_home_tab_rv, and every key on the menu also goes
        // through onVerticalKey.
        rankMenuRecyclerView.setFocusUpId(R.id.main_home_tab_rv);
        rankMenuRecyclerView.setOnPalVerticalRvKeyListener((event, item) -> onVerticalKey(event, item));
    }

    /**
     * Only records focus state and returns false on every path, so no key is consumed. The key
     * action is not checked, so down and up events both count.
     */
    private boolean onVerticalKey(KeyEvent event, View item) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            focusDirection = 3;
        } else if (ignoreNextKey) {
            ignoreNextKey = false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (selectedMenuIndex == 0) {
                focusDirection = 2;
            }
        }
        return false;
    }

    /**
     * Fade-out takes backgroundImage from opaque at scale 1 to transparent at scale 1.3 over 200
     * ms; fade-in reverses that over 400 ms.
     */
    private void createAnimators() {
        PropertyValuesHolder fadeOutAlpha = PropertyValuesHolder.ofFloat("alpha", 1, 0);
        PropertyValuesHolder fadeOutScaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f);
        PropertyValuesHolder fadeOutScaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f);
        fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(backgroundImage, fadeOutAlpha, fadeOutScaleX, fadeOutScaleY).setDuration(FADE_OUT_DURATION);
        fadeOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Loading while the image is transparent means the following fade-in reveals the
                // new background.
                loadBackground(backgroundUrl, false);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        PropertyValuesHolder fadeInAlpha = PropertyValuesHolder.ofFloat("alpha", 0, 1);
        PropertyValuesHolder fadeInScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 1f);
        PropertyValuesHolder fadeInScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 1f);
        fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(backgroundImage, fadeInAlpha, fadeInScaleX, fadeInScaleY).setDuration(FADE_IN_DURATION);
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before any menu or list arrived.
        super.onDestroy();
        if (rankContentView != null) {
            rankContentView.unsubscribeEvents();
        }
        RxBus.getInstance().unregister(ModeEvent.class, selectSubscription);
        RxBus.getInstance().unregister(RankContentEvent.class, coverSubscription);
        RxBus.getInstance().unregister(LevelEvent.class, overlaySubscription);
        RxBus.getInstance().unregister(PlaceholderEvent.class, contentSubscription);
        if (pointAdapter != null) {
            pointAdapter.release();
        }
    }

    @Override
    public void onScoreSubmit(int score) {
        // Scores currentTvId, the entry last set by setCurrentPosition or taken from the first
        // list.
        presenter.score(currentTvId, score);
    }

    @Override
    public void onLazyInit() {
        // Before the first list arrives there is no content view and nothing is focused.
        if (rankContentView != null) {
            rankContentView.requestListFocus();
        }
    }

    @Override
    public void setCurrentType(int Type) {
        // Shares focusDirection with onVerticalKey, so either may overwrite the other.
        focusDirection = Type;
    }

    @Override
    public int getState() {
        return focusDirection;
    }

    @Override
    public int getCategory() {
        // Returns currentTvId, the id that onScoreSubmit scores and onScoreSuccess reports.
        return currentTvId;
    }

    @Override
    public void setCurrentPosition(int tvId) {
        // Stores the tv id used by scoring, favorites and the stats in onScoreSuccess.
        currentTvId = tvId;
    }

    @Override
    public void setFavorite(boolean favorite) {
        // Acts on currentTvId, not on an id passed in.
        if (favorite) presenter.addFavorite(currentTvId); else presenter.cancelFavorite(currentTvId);
    }

    @Override
    public int getTabIndex() {
        return selectedMenuIndex;
    }

    @Override
    public void setSelectedPosition(int position) {
        // A move from index 1 to 0 arms ignoreNextKey, so the next key through onVerticalKey skips
        // the index-0 up check.
        if (position == 0 && this.selectedMenuIndex == 1) {
            ignoreNextKey = true;
        }
        this.selectedMenuIndex = position;
    }

    /**
     * Written by setFocusLocked and read by isLocked; volatile makes a write on one thread visible
     * to reads on another.
     */
    private volatile boolean pendingRefresh;

    @Override
    public boolean isLocked() {
        return pendingRefresh;
    }

    @Override
    public void setFocusLocked(boolean locked) {
        pendingRefresh = locked;
    }

    /**
     * findViewHolderForAdapterPosition returns null unless item 0 is laid out, so the first menu
     * item must be on screen.
     */
    @Override
    public void requestRefresh() {
        ((RankMenuHolder) rankMenuRecyclerView.findViewHolderForAdapterPosition(0)).requestFocus();
    }


    /**
     * Requests the rank lists of all menus after the first one.
     */
    private class PreloadTask implements Runnable {
        private final WeakReference<RankFragment> fragmentRef;

        public PreloadTask(RankFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            // An empty list means showMenu has not run; preloadDone stays false, so onStart may
            // post the task again.
            if (rankingTypeIds == null || rankingTypeIds.size() < 1)
                return;
            preloadDone = true;
            // Starts at 1 because showMenu already requested index 0; each response reaches
            // showCommon with i as its position.
            for (int i = 1; i < rankingTypeIds.size(); i++) {
                presenter.loadCommon(rankingTypeIds.get(i), i);
            }
        }
    }
}
