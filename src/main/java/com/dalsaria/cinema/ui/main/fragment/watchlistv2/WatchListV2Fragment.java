/*
 * Shows watch-list groups in a vertical grid, fetching them five at a time through
 * WatchListV2Presenter and appending each page to groupList, which is handed to VideoGroupAdapter.
 * loadData restarts from page 1, and showData appends the result and sets page and hasMore.
 * Selecting a row near the end asks for the next page, and isLoading blocks overlapping requests.
 * Row selection also drives the header: row 2 calls animateMenu(true), row 1 calls
 * animateMenu(false), and D-pad up on row 0 hands focus back to the MainActivity tabs. Each
 * request sends the recommend preference as 1 or 0, and onResume reloads when that preference has
 * changed.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.UrlEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2CardInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DataResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2DivTagResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SetSignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2SignInResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.witchlistv2.WatchListV2TvRecommendResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.leanback.VerticalGridView;
import com.dalsaria.cinema.ui.login.LoginContract;
import com.dalsaria.cinema.ui.login.LoginPresenter;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements both LoginContract.View and WatchListV2Contract.View so that onCreate can attach this
 * one instance to both injected presenters.
 */
public class WatchListV2Fragment extends BaseFragment implements LoginContract.View, WatchListV2Contract.View {

    /**
     * Always 1; loadData and setupAdapter reset page to it.
     */
    private final int initialPage;
    /**
     * Next page number to request. showData sets it to the returned index plus one, so after
     * showData(1, ...) the next scroll-triggered request asks for page 2.
     */
    private int page = 1;
    /**
     * Filled by injection in onCreate and null until then, so attachView must come after inject.
     */
    @Inject
    WatchListV2Presenter presenter;
    @Inject
    LoginPresenter loginPresenter;
    /**
     * Set before each presenter request and cleared in showData; while it is true, onSelectIndex
     * does not start another request.
     */
    boolean isLoading;
    /**
     * hasMore gates paging, and isTopLayout follows setTopLayout. isMenuExpanded records the last
     * animateMenu direction, so a selection only animates when the state changes.
     */
    private boolean hasMore, isTopLayout = false, isMenuExpanded;
    private VideoGroupAdapter adapter;
    private VerticalGridView gridView;
    private DBRelativeLayout playAllLayout;
    /**
     * Recommend preference as last read; onResume compares it with the stored value to decide
     * whether to reload.
     */
    private boolean isRecommendOn;
    private static final String TAG = "com.dalsaria.cinema.ui.main.fragment.watchlistv2.b";
    /**
     * Backing list given to the adapter. loadData clears it and showData appends to it, and each
     * is followed by adapter.refresh().
     */
    private List<WatchListV2DataGroupEntity> groupList;
    private WatchListV2DataGroupEntity currentGroup;
    /**
     * These values are passed into a new Nav when setupAdapter runs, so setter calls made after
     * onCreateView do not change the Nav the adapter holds.
     */
    private String navFrom, navPage, navModule;

    /**
     * The menu starts collapsed, which matches the grid translation that initViews sets.
     */
    public WatchListV2Fragment() {
        this.initialPage = 1;
        this.isMenuExpanded = false;
        this.isRecommendOn = true;
        isRefreshing = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView, since both presenter fields stay null until it runs.
        buildComponent().inject(this);
        presenter.attachView(this);

        loginPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_watch_list_v2, container, false);
        trackView(v);
        // initViews starts the first load, so both presenters must already be attached from
        // onCreate.
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        playAllLayout = v.findViewById(R.id.watch_list_v2_root_play_all);
        gridView = v.findViewById(R.id.watch_list_v2_root_rv);
        // Starts the grid at the offset that animateMenu(false) slides back to, so the layout
        // begins in the collapsed position.
        gridView.setTranslationY(AutoLayoutHelper.getInstance().scaleY(224));
        // setupAdapter must run before loadData, which clears groupList and refreshes the adapter
        // created here.
        setupAdapter();
        loadData();
        // Cached after the first load so that onResume can detect a later change to the
        // preference.
        isRecommendOn = SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the stored preference differs from the cached value. For example,
        // switching it from true to false causes one reload that sends 0 as the first request
        // argument.
        if (isRecommendOn != SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true)) {
            isRecommendOn = SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true);
            loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.info("zdd_status", "WatchListV2Fragment onPause");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("zdd_status", "WatchListV2Fragment onDestroy");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("zdd_status", "WatchListV2Fragment onStop");
    }

    /**
     * Number of groups asked for in each request.
     */
    private static int PAGE_SIZE = 5;

    /**
     * Rebuilds the list and adapter from scratch and wires selection and key handling into the
     * grid.
     */
    private void setupAdapter() {
        if (groupList == null) {
            groupList = new ArrayList<>();
        } else {
            groupList.clear();
        }
        page = initialPage;
        adapter = new VideoGroupAdapter();
        AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
        // Stable ids are turned on for the wrapper, which is the adapter the grid actually uses.
        wrapper.setHasStableIds(true);
        gridView.setVerticalSpacing(AutoLayoutHelper.getInstance().scaleY(50));
        gridView.setAdapter(wrapper);
        gridView.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Every selection change goes to onSelectIndex, which handles both the menu
                // animation and paging.
                onSelectIndex(position);
            }
        });
        gridView.setOnKeyInterceptListener(this::onKeyIntercept);
        adapter.setList(groupList);
        adapter.setNav(new Nav(navFrom, navPage, navModule));
    }

    /**
     * Consumes only the key-down of D-pad up while row 0 is selected and returns focus to the
     * menu; every other key is left to the grid.
     */
    private boolean onKeyIntercept(KeyEvent event) {
        if (gridView.getSelectedPosition() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            backToMenu();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Later callbacks such as resumeAdapter, onUserVisible and onUserInvisible test adapter
        // for null because it is cleared here.
        groupList.clear();
        // Focus and listeners are dropped before the grid reference is released, so no later
        // selection or key event reaches onSelectIndex or onKeyIntercept.
        gridView.clearAnimation();
        gridView.clearFocus();
        gridView.setOnChildViewHolderSelectedListener(null);
        gridView.setOnKeyInterceptListener(null);
        if (adapter != null) {
            adapter.resumeAll();
            adapter.refresh();
        }
        gridView = null;
        adapter = null;
    }

    /**
     * Restarts paging from page 1. It clears the shown rows at once, then marks a load in flight
     * so onSelectIndex requests nothing more until showData answers.
     */
    private void loadData() {
        page = initialPage;
        groupList.clear();
        adapter.refresh();
        isLoading = true;
        // The first argument is 1 when the recommend preference is on (default true) and 0 when it
        // is off.
        presenter.loadData(SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true) ? 1 : 0, page, PAGE_SIZE);
    }

    @Override
    public void onLazyInit() {
        // The catch also covers gridView being null after onDestroyView, so a late call is only
        // logged.
        try {
            gridView.setSelectedPosition(0);
            gridView.requestFocus();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void onSelectIndex(int index) {
        Logger.debug(TAG, "selectIndexEvent : " + index);

        // Moving down to row 2 sets the menu state to expanded and moving back to row 1 collapses
        // it. isMenuExpanded keeps repeated selections of the same row from animating again.
        if (index == 1 && isMenuExpanded) {
            animateMenu(false);
        }
        if (index == 2 && !isMenuExpanded) {
            animateMenu(true);
        }
        // Prefetch rule: when getDataSize() is 5, selecting row 2 or later (index >= 5 - 3)
        // requests the next page. This happens only when row 0 is not selected, no load is running
        // and hasMore is true.
        if (index > 0 && index >= adapter.getDataSize() - 3 && !isLoading && hasMore) {
            isLoading = true;
            presenter.loadData(SpUtil.getBoolean(SpUtil.SpKey.KEY_TOGGLE_RECOMMEND, true) ? 1 : 0, page, PAGE_SIZE);
        }
    }

    /**
     * Resets the grid to row 0 and asks the host to restore tab focus; the host must be
     * MainActivity, otherwise the cast throws ClassCastException.
     */
    private void backToMenu() {
        gridView.setSelectedPosition(0);
        ((MainActivity) getContext()).resetTabFocus();
    }

    @Override
    public void showData(int index, WatchListV2DataResponse response) {
        // A detached fragment ignores the result entirely and leaves isLoading as it was.
        if (isDetached()) return;
        try {
            isLoading = false;
            // Example: showData(2, ...) sets page to 3, and 3 is the page the next paging request
            // asks for.
            page = index + 1;
            if (response != null && groupList != null) {
                if (!CollectionUtil.isEmpty(response.getWatchGroupEntities())) {
                    groupList.addAll(response.getWatchGroupEntities());
                    adapter.refresh();
                }
                // With page at 3, hasMore is true only if total_pages is at least 3. A null
                // response leaves hasMore unchanged.
                hasMore = response.getPagination().getTotal_pages() >= page ? true : false;
            }

            // The delayed call runs after 200 ms, and resumeAdapter checks adapter for null
            // because the view may be destroyed in between.
            new Handler().postDelayed(() -> {
                resumeAdapter();
            }, 200);
        } catch (Exception e) {
            // Any exception, including one from a null pagination, is logged instead of thrown;
            // isLoading has already been cleared by then.
            Logger.error(TAG, e);
        }
    }

    /**
     * Calls adapter.pauseAll(). showData schedules it 200 ms after each result, and it does
     * nothing once the adapter is released.
     */
    private void resumeAdapter() {
        if (adapter != null) {
            adapter.pauseAll();
        }
    }

    /**
     * With isUp true, the host's title and tab visibility is set to true and the grid slides from
     * scaleY(224) to 0 over a duration of 300; with false, it slides back to scaleY(224). Without
     * a context nothing happens, and isMenuExpanded is left unchanged.
     */
    private void animateMenu(boolean isUp) {
        if (getContext() != null) {
            ((MainActivity) getContext()).setTitleAndTabVisible(isUp, false);
            gridView.scrollTo(0, 0);
            AnimationUtil.translateYToWithDuration(gridView,
                    isUp ? AutoLayoutHelper.getInstance().scaleY(224) : AutoLayoutHelper.getInstance().scaleY(0),
                    isUp ? AutoLayoutHelper.getInstance().scaleY(0) : AutoLayoutHelper.getInstance().scaleY(224), 300);
            isMenuExpanded = isUp;
        }
    }

    private boolean isRefreshing;

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        try {
            if (adapter != null) {
                adapter.pauseAll();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        try {
            if (adapter != null) {
                adapter.resumeAll();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * The argument is inverted: true leaves top layout and false enters it. Example with a
     * measured height of 1000 and scaleY returning its input: entering gives topOffset 500 - 106 =
     * 394, top padding 394 - 120 = 274, offset percent -1 and alignment 0. Leaving gives offset
     * and padding 0, percent 50 and alignment 3. If the grid is not yet measured, its height is 0
     * and topOffset goes negative.
     */
    public void setTopLayout(boolean notTopLayout) {

        isTopLayout = !notTopLayout;
        // Needs onCreateView to have run, because playAllLayout and gridView are set there.
        playAllLayout.setVisibility(isTopLayout ? View.VISIBLE : View.GONE);

        int topOffset = isTopLayout ? gridView.getMeasuredHeight() / 2 - AutoLayoutHelper.getInstance().scaleY(106) : 0;

        gridView.setGonPaddingTop(isTopLayout ? topOffset - AutoLayoutHelper.getInstance().scaleY(120) : topOffset);
        gridView.setItemAlignmentOffsetWithPadding(isTopLayout);
        gridView.setWindowAlignmentOffset(topOffset);
        gridView.setWindowAlignmentOffsetPercent(isTopLayout ? -1 : 50);
        // 0: no edge alignment, 3: align to both edges
        gridView.setWindowAlignment(isTopLayout ? 0 : 3);
    }

    @Override
    public boolean isPageTracked() {

        try {
            gridView.setSelectedPosition(0);
            if (isMenuExpanded) animateMenu(false);
            if (isTopLayout) setTopLayout(true);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }

    public String getNavFrom() {
        return navFrom;
    }

    public void setNavFrom(String navFrom) {

        this.navFrom = navFrom;
    }

    public String getNavPage() {
        return navPage;
    }

    public void setNavPage(String navPage) {
        this.navPage = navPage;
    }

    public String getNavModule() {
        return navModule;
    }

    public void setNavModule(String navModule) {
        this.navModule = navModule;
    }

    @Override
    public void showUrl(UrlEntity urlEntity) {

    }

    @Override
    public void showCardInfo(WatchListV2CardInfoResponse cardInfoResponse) {

    }

    @Override
    public void showDivTags(WatchListV2DivTagResponse divTagResponse) {

    }

    @Override
    public void showSignInSet(WatchListV2SetSignInResponse response) {

    }

    @Override
    public void showSignIn(WatchListV2SignInResponse response) {

    }

    @Override
    public void showTvRecommend(WatchListV2TvRecommendResponse response) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onRecommendClicked() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void getPayType() {

    }

    @Override
    public void showVerifyCodeError(String errorHint) {

    }

    @Override
    public void hideLoading2() {

    }

    @Override
    public void showAccountInfo() {

    }

    @Override
    public void showVerifyCodeSent() {

    }

}
