/*
 * Runs the "my watchlist" screen: a vertical navigation list on the left and, in
 * content_container, one page fragment for each navigation entry. The fragments and the navigation
 * entries are two parallel lists indexed by the same position. Position 0 is the favourites page.
 * The follow-up and followed-watchlist sections are inserted at position 1 when their presenters
 * report a non-empty result, watchlists created here go at insertIndex, and the user's own
 * watchlists are appended page by page. Selecting an entry swaps the shown fragment and, at the
 * last entry, can request the next page, while RxBus events for removals and renames edit both
 * lists in place.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.WatchUpTypeEvent;
import com.dalsaria.cinema.provider.bll.rxevents.TextEvent;
import com.dalsaria.cinema.provider.bll.rxevents.WatchlistChangedEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.CreateWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchListNavigationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.dal.net.http.response.CreateWatchlistResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyWatchlistResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.followlist.FollowWatchListContract;
import com.dalsaria.cinema.ui.followlist.FollowWatchListFragment;
import com.dalsaria.cinema.ui.followlist.FollowWatchListPresenter;
import com.dalsaria.cinema.ui.followup.FollowUpContract;
import com.dalsaria.cinema.ui.followup.FollowUpFragment;
import com.dalsaria.cinema.ui.followup.FollowUpPresenter;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.CreateWatchlistFragment;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragment;
import com.dalsaria.cinema.ui.mywatchlist.recyclerview.MyWatchListNavigationAdapter;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Implements the three view contracts so the three injected presenters report straight back to
 * this activity, where their results become navigation entries and fragments.
 */
public class MyWatchListActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, FollowWatchListContract.View, FollowUpContract.FollowUpViewApi,
        MyWatchlistContract.View {

    private static final String TAG = "MyWatchListActivity";

    /**
     * 观看清单 key
     */
    public static final String SELECT_INDEX_KEY = "selectIndex";
    /**
     * 最大选择位置
     */
    public static final int MAX_SELECT_INDEX = 2;
    /**
     * 观看列表分页加载长度
     */
    public static final int PAGE_SIZE = 20;
    @BindView(R.id.watch_list_navigation_rv)
    DBVerticalRecyclerView navigationRv;
    @BindView(R.id.content_container)
    DBRelativeLayout contentContainer;

    //创建观看清单
    @BindView(R.id.create_watchlist_cl)
    CLinearLayout createWatchlist;
    /**
     * Created in initNavigation with navigationEntities as its data; its row positions must match
     * the indexes in fragments.
     */
    private MyWatchListNavigationAdapter navigationAdapter;
    private RxEventSubscriber<WatchlistChangedEvent> watchlistRemovedSubscription;//删除观看清单
    private RxEventSubscriber<TextEvent> itemNameChangedSubscription;//修改清单

    @Inject
    MyWatchlistPresenter watchlistPresenter;
    @Inject
    FollowUpPresenter followUpPresenter;
    @Inject
    FollowWatchListPresenter followWatchListPresenter;

    private RxEventSubscriber<WatchUpTypeEvent> userFollowChangedSubscription;//删除用户关注

    //分页信息
    private int pageIndex = 1;
    /**
     * Null until the first watchlist page arrives; the selection listener does no paging while it
     * is null.
     */
    private PaginationEntity pagination;

    /**
     * 创建好的观看清单位置
     */
    private static int insertIndex = 1;
    /**
     * 当前清单位置
     */
    private int currentPosition = 0;
    /**
     * Holds the page for each navigation position: index 0 is favourites, then the followed
     * sections, then created and loaded watchlists; every insert or removal here is paired with
     * the same one on the navigation entries.
     */
    private List<BaseFragment> fragments;
    //已经加载的导航数据
    private ArrayList<WatchListNavigationEntity> navigationEntities = new ArrayList<>();

    /**
     * Order matters here: presenters are attached before any load, views are bound before
     * initNavigation uses them, and initFirstFragment creates the fragments list that
     * showWatchlist and addFragment later fill.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getComponent().inject(this);

        watchlistPresenter.attachView(this);
        followUpPresenter.attachView(this);
        followWatchListPresenter.attachView(this);

        setContentView(R.layout.activity_my_watchlist);
        ButterKnife.bind(this);
        // The extra (default 1) is replaced when initFirstFragment sets currentPosition to 0.
        currentPosition = getIntent().getIntExtra(SELECT_INDEX_KEY, 1);

        // Events are delivered on SchedulerConfig.mainThread(), and each subscription is
        // unregistered in onDestroy.
        watchlistRemovedSubscription = RxBus.getInstance().register(WatchlistChangedEvent.class);
        watchlistRemovedSubscription.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(watchlistChangedEvent -> onWatchlistRemovedEvent(watchlistChangedEvent));

        itemNameChangedSubscription = RxBus.getInstance().register(TextEvent.class);
        itemNameChangedSubscription.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(textEvent -> onItemNameChanged(textEvent));

        userFollowChangedSubscription = RxBus.getInstance().register(WatchUpTypeEvent.class);
        userFollowChangedSubscription.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(userFollowEvent -> onWatchUpTypeEvent(userFollowEvent));

        // Reset because the field is static and would otherwise keep the count left by an earlier
        // instance.
        insertIndex = 1;
        initNavigation();
        bindListeners();
        initFirstFragment();

        // Only the first page of each followed section is requested; showPage and showWatchList
        // add a section only when it has pages.
        followUpPresenter.loadPage(1);
        followWatchListPresenter.loadWatchList(1);
        watchlistPresenter.loadPage(pageIndex, PAGE_SIZE);

        // Marks the first watchlist page as in flight, so selecting the last entry can't request
        // page 2 before showWatchlist clears the flag.
        loading = true;
    }

    private void onWatchlistRemovedEvent(WatchlistChangedEvent watchlistChangedEvent) throws Exception {
        removeWatchlist(watchlistChangedEvent);
    }

    /**
     * Renames the entry at the current selection to the event's text and redraws only that row, so
     * the renamed list must be the one selected.
     */
    private void onItemNameChanged(TextEvent textEvent) throws Exception {
        WatchListNavigationEntity watchListNavigationEntity = navigationAdapter.getData().get(currentPosition);
        watchListNavigationEntity.setItemName(textEvent.getText());

        navigationAdapter.refreshItem(currentPosition);
    }

    /**
     * Removes a followed section (follow-ups for "type_up", followed watchlists for "type_watch"),
     * found by the localized title it was added with in showPage or showWatchList.
     */
    private void onWatchUpTypeEvent(WatchUpTypeEvent userFollowEvent) throws Exception {
        if (navigationAdapter == null || CollectionUtil.isEmpty(navigationAdapter.getData())) {
            return;
        }
        List<WatchListNavigationEntity> entities = navigationAdapter.getData();
        // Serves as a mutable holder for the matched index; it stays 0 when nothing matches, and
        // the > 0 check then skips removal, which also keeps the favourites entry at 0 from being
        // removed here.
        AtomicInteger handleIndex = new AtomicInteger();
        if (FormatUtil.isEqual(userFollowEvent.getType(), "type_up")) {
            for (WatchListNavigationEntity watchListNavigationEntity : entities) {
                if (!FormatUtil.isEqual(watchListNavigationEntity.getItemName(), getString(R.string.like_ups))) {
                    continue;
                }
                handleIndex.set(entities.indexOf(watchListNavigationEntity));
                break;
            }
        } else if (FormatUtil.isEqual(userFollowEvent.getType(), "type_watch")) {
            for (WatchListNavigationEntity watchListNavigationEntity : entities) {
                if (!FormatUtil.isEqual(watchListNavigationEntity.getItemName(), getString(R.string.like_watch_list))) {
                    continue;
                }
                handleIndex.set(entities.indexOf(watchListNavigationEntity));
                break;
            }
        }
        if (handleIndex.get() > 0) {
            // Removes the matched page and its entry; a selection at or below it moves one up.
            int index = handleIndex.get();
            removeFragment(index);
            navigationAdapter.getData().remove(index);
            navigationAdapter.onItemRemoved(index);
            // Followed sections sit before insertIndex, so it moves back one; e.g. selection 3
            // with index 1 removed becomes 2.
            insertIndex--;
            if (currentPosition >= index) {
                currentPosition--;
            }
            navigationRv.setSelectedPosition(currentPosition);
            navigationRv.requestFocus();
        }
    }

    /**
     * Puts the extra only for non-null values below MAX_SELECT_INDEX, e.g. 0 or 1; 2 or null
     * leaves it out, and onCreate then reads its default of 1.
     */
    public static void start(@NonNull Context context, @Nullable Integer selectIndex) {
        Intent intent = new Intent(context, MyWatchListActivity.class);
        if (selectIndex != null && selectIndex < MAX_SELECT_INDEX) {
            intent.putExtra(SELECT_INDEX_KEY, selectIndex);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean shouldSubscribePageFinish() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregisters each bus subscription made in onCreate, paired by its event class, before
        // the base teardown.
        RxBus.getInstance().unregister(WatchlistChangedEvent.class, watchlistRemovedSubscription);//删除观看清单
        RxBus.getInstance().unregister(TextEvent.class, itemNameChangedSubscription);//修改清单
        RxBus.getInstance().unregister(WatchUpTypeEvent.class, userFollowChangedSubscription);//删除用户关注
        super.onDestroy();
    }

    @Override
    public void showWatchlist(MyWatchlistResponse response) {
        // Cleared before the null check, so a response with no data still lets the next page be
        // requested.
        loading = false;
        if (response == null || response.getData() == null) {
            return;
        }
        // Kept for the selection listener, which compares pageIndex with its total page count.
        pagination = response.getPagination();
        List<MyWatchListEntity> entities = response.getData();
        Logger.d(TAG, "onGetMyWatchlist() called getLoader: size() = [" + entities.size() + "]," + "pagination" + pagination.toString());

        // New fragments go at the end of the list, and each is told its position as start
        // plus its offset. For example, start 2 and i 0..19 give 2..21.
        int start = fragments.size();
        for (int i = 0; i < entities.size(); i++) {
            MyWatchListEntity entity = entities.get(i);
            // Entry and fragment are added in the same iteration to keep the two lists aligned.
            navigationEntities.add(new WatchListNavigationEntity(entity.getTitle(), entity.getTvlist_id()));
            CreateWatchlistFragment fragment = new CreateWatchlistFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("watchlist_index", start + i);
            bundle.putSerializable("watchlist_entity", entity);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        int end = fragments.size();
        // The count is end minus start, the number of entities received, e.g. 20 for a full page.
        navigationAdapter.notifyItemRangeInserted(start, end - start);
        Log.d(TAG, "notifyItemRangeInserted: " + start + "~" + end);
    }

    public List<WatchListNavigationEntity> getNavigationEntities() {
        return navigationEntities;
    }

    @Override
    public void showCreateResult(CreateWatchlistResponse response) {
        // Closes the dialog opened in onClick before either early return.
        dismissLoading();
        if (response == null || response.getEntity() == null) {
            return;
        }
        CreateWatchListEntity watchListEntity = response.getEntity();
        MyWatchListEntity entity = new MyWatchListEntity();
        entity.setTvlist_id(watchListEntity.getTvlist_id());
        entity.setTitle(watchListEntity.getTitle());
        entity.setList_edit_url(watchListEntity.getList_edit_url());

        CreateWatchlistFragment fragment = new CreateWatchlistFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("watchlist_entity", entity);
        bundle.putInt("watchlist_index", insertIndex);
        fragment.setArguments(bundle);
        // New watchlists go right after the followed sections; insertIndex isn't advanced, so a
        // later creation lands before this one, e.g. one at 3 is pushed to 4.
        fragments.add(insertIndex, fragment);
        navigationEntities.add(insertIndex, new WatchListNavigationEntity(watchListEntity.getTitle(), watchListEntity.getTvlist_id()));
        navigationAdapter.notifyItemRangeInserted(insertIndex, 1);
        navigationRv.requestFocus();
        navigationRv.setSelectedPosition(insertIndex);
    }

    /**
     * Only logs; super isn't called, which the lint suppression permits, so the base Activity
     * saves no state here, and onRestoreInstanceState only logs as well.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Logger.d(TAG, "onSaveInstanceState()");
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Logger.d(TAG, "onRestoreInstanceState()");
    }

    @Override
    public void onClick(View v) {
        // Built from the static part set in initJoinPoints; the finally block hands it to the
        // click filter hook even if the handler throws.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.create_watchlist_cl:
                    // The dialog is closed by showCreateResult on success or by the presenter's
                    // error path; loadWatchlist asks the repository to create a new list.
                    showLoadingDialog("");
                    watchlistPresenter.loadWatchlist();
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_watch_list_new");
                    StatReporter.getInstance().reportMyListNav("new_list", "click");
                    break;
            }
        } finally {
            // 点击过滤切面
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Removes the entry at the current selection, since the event is only logged and not used to
     * locate one, then moves the selection back one, e.g. 4 to 3.
     */
    private void removeWatchlist(WatchlistChangedEvent watchlistChangedEvent) {
        if (watchlistChangedEvent == null) {
            return;
        }
        Logger.d(TAG, "removeWatchlist: " + watchlistChangedEvent.toString() + ",mCurrentPosition=" + currentPosition);
        removeFragment(currentPosition);
        navigationAdapter.getData().remove(currentPosition);
        navigationAdapter.onItemRemoved(currentPosition);
        currentPosition--;
        navigationRv.setSelectedPosition(currentPosition);
        navigationRv.requestFocus();
    }

    //做导航的加载
    private void initNavigation() {
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        navigationRv.setLayoutAnimation(controller);

        navigationAdapter = new MyWatchListNavigationAdapter(createWatchlist);
        navigationAdapter.setListener(new MyWatchListNavigationAdapter.OnNavigationKeyListener() {
            @Override
            public boolean onNavigationRight(int position) {
                // The position indexes both lists here, so they must be aligned.
                WatchListNavigationEntity navigationEntity = navigationEntities.get(position);
                StatReporter.getInstance().reportPlayerAction("my_list_nav", "read_list",
                        navigationEntity.getTvlistId() + "", navigationEntity.getItemName(), "select");
                // Only watchlist pages take focus on a right key: returns true when focus was
                // passed in, false for any other page.
                Fragment fragment = fragments.get(position);
                if (fragment instanceof CreateWatchlistFragment) {
                    ((CreateWatchlistFragment) fragment).requestInitialFocus();
                    return true;
                }
                return false;
            }
        });
        SeizeRecyclerAdapter outerAdapter = new SeizeRecyclerAdapter();
        outerAdapter.setSeizeAdapters(new SeizeAdapter[]{navigationAdapter});

        navigationRv.setAdapter(outerAdapter);
        navigationRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                Logger.d(TAG, "onChildViewHolderSelected() called getLoader: , position = [" + position + "], subposition = [" + subposition + "]");
                // Swaps the visible page on each selection change; switchFragment ignores
                // positions that have no fragment.
                switchFragment(position);
                // The create button can take focus only while the first entry, favourites, is
                // selected.
                createWatchlist.setFocusable(position == 0);

                //滚动事件处理
                if (pagination == null) {
                    return;
                }
                //加载
                if (position >= navigationAdapter.getItemCount() - 1 && pageIndex < pagination.getTotal_pages() && !loading) {
                    pageIndex++;
                    watchlistPresenter.loadPage(pageIndex, PAGE_SIZE);
                    loading = true;
                    Logger.d(TAG, "getMyWatchlist: pageIndex = " + pageIndex);
                }
            }
        });

        //第一次加载固定收藏地
        navigationEntities.add(new WatchListNavigationEntity(getResources().getString(R.string.my_favourite_film), -1));
        // The favourites entry, with id -1, sits at position 0 to match the MyFavouriteFragment
        // added in initFirstFragment.
        navigationAdapter.setData(navigationEntities);

        navigationAdapter.refresh();
        navigationRv.scheduleLayoutAnimation();
    }

    /**
     * 初使化fragment
     */
    private void initFirstFragment() {
        // Creates the list on first call; it must exist before showWatchlist, addFragment or
        // switchFragment use it.
        if (fragments == null)
            fragments = new ArrayList<>();
        //默认显示第一个fragment
        fragments.add(new MyFavouriteFragment());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Favourites is the only page at this point, so the selection starts there.
        currentPosition = 0;
        ft.add(R.id.content_container, fragments.get(currentPosition)).show(fragments.get(currentPosition)).commit();//应该保证mCurrentPosition<fragments.size,否则报IndexOutOfBoundsException
        navigationRv.requestFocus();
        navigationRv.setSelectedPosition(0);
    }

    /**
     * 切换fragment
     */
    private void switchFragment(int index) {
        Log.i(TAG, "switchFragment: mCurrentPosition= " + currentPosition + " to index=" + index);
        // Ignores navigation positions that have no matching fragment.
        if (index > fragments.size() - 1) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hides the old page, then adds the new one on its first visit or shows it if already
        // added, committing both steps in one transaction.
        if (currentPosition != index) {
            ft.hide(fragments.get(currentPosition));
            currentPosition = index;

            Fragment fragment = fragments.get(currentPosition);
            if (!fragment.isAdded()) {
                ft.add(R.id.content_container, fragment).commit();
                onFragmentSelected(fragment);
            } else {
                ft.show(fragments.get(index)).commit();
                onFragmentSelected(fragments.get(index));
            }
        } else {
            // Same position: re-shows the page only if it was hidden.
            BaseFragment currentFragment = fragments.get(currentPosition);
            if (currentFragment.isHidden()) {
                ft.show(fragments.get(currentPosition)).commit();
                onFragmentSelected(fragments.get(currentPosition));
            }

        }

    }

    /**
     * Starts exposure tracking when a watchlist page becomes visible; other page types need
     * nothing.
     */
    public void onFragmentSelected(Fragment fragment) {
        if (fragment instanceof CreateWatchlistFragment) {
            ((CreateWatchlistFragment) fragment).setupExposureTracking();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * 删除指定的fragment
     */
    private void removeFragment(int fragmentIndex) {
        Logger.v(TAG, "removeFragments() called getLoader: fragmentIndex = [" + fragmentIndex + "],mCurrentPosition=" + currentPosition);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only a fragment already added to the manager is removed from it; fragments always drops
        // it, to stay parallel with the navigation entries.
        BaseFragment fragment = fragments.get(fragmentIndex);
        if (fragment.isAdded()) {
            ft.remove(fragment).commit();
        }
        fragments.remove(fragmentIndex);
    }

    /**
     * True while a watchlist page request is in flight; set in onCreate and in the selection
     * listener, cleared in showWatchlist.
     */
    private boolean loading = false;

    private void bindListeners() {
        createWatchlist.setOnClickListener(this);
        createWatchlist.setOnFocusChangeListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.create_watchlist_cl:
                if (hasFocus) {
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_watch_list_new");
                }

                break;
        }
    }

    /**
     * Adds the follow-ups section only when pageCount isn't 0, handing its fragment the first page
     * of data.
     */
    @Override
    public void showPage(List<AccountFollowUpVM> data, int page, int pageCount) {
        //有数据就添加
        if(pageCount!=0){
            FollowUpFragment fragment = new FollowUpFragment();
            fragment.setPendingData(data, page, pageCount);
            addFragment(fragment, getString(R.string.like_ups));
        }

    }

    @Override
    public void appendItems(List<AccountFollowUpVM> data) {

    }

    @Override
    public void onFollowCancelled(int id) {

    }

    @Override
    public void showEmptyState() {

    }

    /**
     * Same as showPage but for followed watchlists; whichever of the two calls arrives last ends
     * up at position 1.
     */
    @Override
    public void showWatchList(List<AccountFollowWatchListVM> data, int page, int pageCount) {
        if(pageCount!=0){
            FollowWatchListFragment fragment = new FollowWatchListFragment();
            fragment.setPendingData(data, page, pageCount);
            addFragment(fragment, getString(R.string.like_watch_list));
        }

    }

    @Override
    public void appendWatchList(List<AccountFollowWatchListVM> data) {

    }

    @Override
    public void removeWatchItem(int watchId) {

    }

    @Override
    public void onAllFollowsCancelled() {

    }


    /**
     * Inserts a section at position 1, right after favourites: insertIndex moves forward one, and
     * a selection at 1 or beyond shifts up with its entry, e.g. 2 becomes 3.
     */
    private void addFragment(BaseFragment fragment, String navigationTitle) {
        insertIndex++;
        if (currentPosition >= 1) {
            currentPosition++;
        }
        fragments.add(1, fragment);
        navigationEntities.add(1, new WatchListNavigationEntity(navigationTitle, -1));
        navigationAdapter.notifyItemRangeInserted(1, 1);
    }


    /**
     * Describes onClick's signature; set once by the static initializer, before any click can
     * arrive.
     */
    private static JoinPoint.StaticPart clickJoinPoint;
    private static void initJoinPoints() {
        Factory factory = new Factory("MyWatchListActivity.java", com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity", "android.view.View", "v", "", "void"), 273);
    }
    static {
        initJoinPoints();
    }
}
