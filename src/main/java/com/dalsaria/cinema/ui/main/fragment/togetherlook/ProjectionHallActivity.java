/*
 * Shows a four-column grid of recommended items for one of two halls, chosen by two tabs at the
 * top, and loads them page by page through ProjectionHallPresenter. Pressing left or right on a
 * tab clears the grid, resets paging and requests the other hall. The presenter calls back into
 * showRecommendItems, which appends the items, advances page and records the echoed row in
 * lastPageIndex. Moving the selection near the end of the loaded rows asks for the next page. The
 * static enabled flag, cleared in onPause, makes onResume reload only when it is still true.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import android.animation.Animator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.ContentAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.GridLayoutManager;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.core.ExposureScrollListener;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProjectionHallActivity extends BaseActivity implements View.OnFocusChangeListener, TogetherLookHallContract.View {
    /**
     * Number of items per grid row; it is also the divisor that turns an adapter position into a
     * row index.
     */
    private static final int COLUMN_COUNT = 4;
    @BindView(R.id.actibity_projection_hall_rv)
    DBVerticalRecyclerView rvHall;
    @BindView(R.id.activity_projection_hall_bg_now_focus_iv)
    DBView vNowBgFoc;
    @BindView(R.id.activity_projection_hall_future_bg_focus_iv)
    DBView vFutureBgFoc;
    @BindView(R.id.activity_projection_hall_now_bg_iv)
    DBImageView ivNowBg;
    @BindView(R.id.activity_projection_hall_future_bg_iv)
    DBImageView ivFutureBg;
    /**
     * Supplied by getComponent().inject in onCreate, which must run before attachView.
     */
    @Inject
    ProjectionHallPresenter presenter;
    private ContentAdapter adapter;
    /**
     * The list handed to the adapter in onRetry. showRecommendItems appends to this same object,
     * and a hall switch clears it.
     */
    private List<RecommendItemEntity> items;
    /**
     * Taken from the first item's play status in the latest non-empty reply. onKeyDown uses it to
     * pick which tab the up key focuses.
     */
    private boolean nowPlaying = true;
    @BindView(R.id.actibity_projection_hall_av)
    GonLottieAnimationView avHall;
    @BindView(R.id.actibity_projection_hall_tv)
    DBTextView tvHall;
    @BindView(R.id.actibity_projection_hall_ll)
    DBLinearLayout llHall;
    @BindView(R.id.activity_projection_hall_future_bg_fl)
    DBFrameLayout flFuture;
    @BindView(R.id.activity_projection_hall_now_bg_fl)
    DBFrameLayout flNow;
    @BindView(R.id.activity_projection_hall_future_tv)
    DBTextView tvFuture;
    @BindView(R.id.activity_projection_hall_now_tv)
    DBTextView tvNow;
    /**
     * Next page to request. It starts at 1, grows by one per non-empty reply for the current hall
     * and goes back to 1 on a hall switch.
     */
    private int page = 1;
    /**
     * Twelve items fill three rows of COLUMN_COUNT.
     */
    private int pageSize = 12;
    /**
     * Holds 1 while the now tab is chosen and 2 for the future tab. Replies carrying another value
     * are dropped.
     */
    private int hallType;
    /**
     * Row whose selection sent the last request, kept when it goes out and as echoed back by
     * showRecommendItems; keeps one row from requesting twice.
     */
    private int lastPageIndex = 0;

    /**
     * Uses GONE rather than INVISIBLE, so the tab frames and labels give up their space while the
     * grid is scrolled down.
     */
    private void setHallViewsHidden(boolean hide) {
        flFuture.setVisibility(hide ? View.GONE : View.VISIBLE);
        flNow.setVisibility(hide ? View.GONE : View.VISIBLE);
        tvFuture.setVisibility(hide ? View.GONE : View.VISIBLE);
        tvNow.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and attachView come before the layout so the presenter exists.
        // ButterKnife.bind must precede onRetry, which touches the bound views.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_projection_hall);
        ButterKnife.bind(this);
        onRetry();
        // Arms the flag so that the first onResume after creation sends the first request.
        setEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume reloads only if it finds enabled true, and then always for hall 1 with the
        // current page and lastPageIndex. After a pause, it only rearms the flag.
        if (isEnabled()) {
            hallType = 1;
            presenter.selectPosition(hallType, page, pageSize, lastPageIndex);
        } else {
            setEnabled(true);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        setEnabled(false);
    }

    /**
     * Resets the screen to an empty now-hall state. It empties items and sets up the grid, the tab
     * focus links and highlights, the row-selection listener and the adapter.
     */
    private void onRetry() {
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        rvHall.setNumColumns(COLUMN_COUNT);
        rvHall.setVerticalSpacing(80);
        // The grid itself takes no focus, so focus lands on its children instead.
        rvHall.setFocusable(false);
        rvHall.setFocusableInTouchMode(false);
        tvNow.setOnFocusChangeListener(this);
        tvFuture.setOnFocusChangeListener(this);

        // Right from the future tab and left from the now tab point back at the same tab, so focus
        // cannot leave the tab row sideways.
        tvFuture.setFocusLeftView(tvNow);
        tvFuture.setFocusRightView(tvFuture);
        tvNow.setFocusLeftView(tvNow);
        tvNow.setFocusRightView(tvFuture);
        vNowBgFoc.setVisibility(View.VISIBLE);
        vFutureBgFoc.setVisibility(View.GONE);
        tvFuture.setTextColor(getResources().getColor(R.color.alpha_60_white));
        tvNow.setTextColor(getResources().getColor(R.color.white));
        ivFutureBg.setVisibility(View.INVISIBLE);
        ivNowBg.setVisibility(View.VISIBLE);
        rvHall.setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                //当前行
                int pageIndex = position / COLUMN_COUNT;
                // 条目总数与总行数
                int itemSize = adapter.getItemCount();
                // Integer division drops a partial last row: 14 items give 3 rows, not 4.
                int itemRow = itemSize / COLUMN_COUNT;
                // The tabs are hidden from row 2 on; for example, position 9 is row 2. They
                // reappear when the selection returns to row 0 or 1.
                if (pageIndex > 1) {
                    setHallViewsHidden(true);
                } else {
                    setHallViewsHidden(false);
                }
                // Asks for the next page when the selection reaches the second-to-last full row,
                // e.g. 12 items (3 rows) trigger at row 1. The row is kept as lastPageIndex when
                // the request goes out and comes back with the reply.
                if (pageIndex == itemRow - 2 && pageIndex != lastPageIndex) {
                    lastPageIndex = pageIndex;
                    presenter.selectPosition(hallType, page, pageSize, pageIndex);
                }
            }
        });
        adapter = new ContentAdapter();
        adapter.setEnabled(false);
        // The content adapter is wrapped in a SeizeRecyclerAdapter, which is the adapter the grid
        // is actually given.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter seizeAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        seizeAdapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{adapter});
        rvHall.setAdapter(seizeAdapter);
        // With no item animator, the clears and range updates made on paging and hall switches are
        // drawn without change animations.
        rvHall.setItemAnimator(null);
        adapter.setList(items);
        adapter.notifyAllItemsChanged();

    }


    ExposureScrollListener statisticsHelper;

    private void initStatistics() {
        // The exposure listener is built only once; later calls just reattach it and schedule a
        // new check.
        if (statisticsHelper == null) {
            statisticsHelper = new ExposureScrollListener(rvHall, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedPositionList) {
                    // 处理上报
                    StatiticsRelHelper.sendMainStatiticsAllTingShow("video_hall", 4, exposedPositionList
                            , hallType == 1 ?
                                    "正在放映" : ":即将放映",
                            adapter.getList());
                }
            });
        }
        // Runs after each non-empty page for the current hall, so newly appended items get an
        // exposure check.
        rvHall.setOnScrollListener(statisticsHelper);
        statisticsHelper.scheduleCheck();
    }

    @Override
    public void showRecommendItems(List<RecommendItemEntity> recommendItemList, int hallType, int page) {
        // Here page is the row echoed back from the request. The empty state therefore appears
        // only for an empty reply to a request sent with row 0, such as the first request after a
        // hall switch.
        if (CollectionUtil.isEmpty(recommendItemList) && page == 0) {
            llHall.setVisibility(View.VISIBLE);
            avHall.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            avHall.setAnimation(LottiePathUtil.getLottieFilePath("no_history.json"));
            tvHall.setText(getResources().getString(R.string.no_projection_hall));
            avHall.playAnimation();

        } else {
            llHall.setVisibility(View.GONE);
        }
        // Checks that the reply belongs to the hall now shown. After a switch from hall 1 to hall
        // 2, a late hall 1 reply is ignored and touches neither items, page nor lastPageIndex.
        if (this.hallType == hallType) {
            if (recommendItemList != null && !CollectionUtil.isEmpty(recommendItemList)) {
                items.addAll(recommendItemList);
                int itemCount = ((GridLayoutManager) rvHall.getLayoutManager()).getLastVisibleIndex();
                adapter.notifyItemRangeChanged(itemCount, adapter.getListSize());
                nowPlaying = recommendItemList.get(0).getPlay_status() == 1;
                // page advances only on a non-empty reply, so after an empty one the same page is
                // requested next time.
                this.page++;
                initStatistics();
            }
            this.lastPageIndex = page;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events act here. Handling them before normal dispatch lets the tab switch
        // move focus to the chosen tab rather than into the grid.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (tvNow.hasFocus()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Returning false without calling super stops the left key at the now tab.
                    return false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Switching to hall 2 empties the list and resets page before the request is
                    // sent with row 0, so the reply starts a fresh grid.
                    items.clear();
                    adapter.notifyAllItemsChanged();
                    ProjectionHallActivity.this.page = 1;
                    hallType = 2;
                    presenter.selectPosition(hallType, ProjectionHallActivity.this.page, pageSize, 0);
                    vFutureBgFoc.setVisibility(View.VISIBLE);
                    vNowBgFoc.setVisibility(View.GONE);
                    tvFuture.setTextColor(getResources().getColor(R.color.white));
                    tvNow.setTextColor(getResources().getColor(R.color.alpha_60_white));
                    // The listener swaps the background images: the now image hides when the
                    // animation starts, and the future image appears when it ends.
                    AnimationUtil.translateFromWithDurationInterpolatorListener(vFutureBgFoc, -200f, 0, 0,
                            new LinearInterpolator(), new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    ivNowBg.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ivFutureBg.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                    // Pressing up from the grid now leads to the future tab.
                    rvHall.setFocusUpView(tvFuture);
                    tvFuture.requestFocus();
                    return true;
                }
            } else if (tvFuture.hasFocus()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    // Mirrors the right-key branch, switching back to hall 1 with the same reset
                    // order.
                    items.clear();
                    adapter.notifyAllItemsChanged();
                    ProjectionHallActivity.this.page = 1;
                    hallType = 1;
                    presenter.selectPosition(hallType, ProjectionHallActivity.this.page, pageSize, 0);
                    vNowBgFoc.setVisibility(View.VISIBLE);
                    vFutureBgFoc.setVisibility(View.GONE);
                    tvFuture.setTextColor(getResources().getColor(R.color.alpha_60_white));
                    tvNow.setTextColor(getResources().getColor(R.color.white));
                    AnimationUtil.translateFromWithDurationInterpolatorListener(vNowBgFoc, 200f, 0, 0,
                            new LinearInterpolator(), new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    ivFutureBg.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    ivNowBg.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            });
                    rvHall.setFocusUpView(tvNow);
                    tvNow.requestFocus();
                    return true;

                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first four child views, one row of four columns, are checked. Because the loop
        // is bounded by items.size(), fewer items mean fewer children are checked.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            for (int i = 0; i < items.size(); i++) {
                if (i < 4) {
                    // Focus goes to the tab chosen by nowPlaying, not to the tab matching
                    // hallType.
                    if (nowPlaying) {
                        if (rvHall.getChildAt(i).hasFocus()) {
                            tvNow.requestFocus();
                            return true;
                        }
                    } else {
                        if (rvHall.getChildAt(i).hasFocus()) {
                            tvFuture.requestFocus();
                            return true;
                        }
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs for either tab; each highlight follows its own tab's focus, so both are hidden once
        // focus moves into the grid.
        vFutureBgFoc.setVisibility(tvFuture.hasFocus() ? View.VISIBLE : View.GONE);
        vNowBgFoc.setVisibility(tvNow.hasFocus() ? View.VISIBLE : View.GONE);
    }

    /**
     * Static, so it is shared across instances and reachable from other classes through
     * isEnabled and setEnabled.
     */
    private static boolean enabled = true;

    /**
     * Public and static, so any class can read or change the flag; onCreate sets it to true and
     * onPause to false.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ProjectionHallActivity.enabled = enabled;
    }
}
