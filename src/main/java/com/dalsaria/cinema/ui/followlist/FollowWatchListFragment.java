/*
 * Shows the user's follow list in a five-column grid, with data from the presenter injected in
 * onCreate. Data comes either from setPendingData, cached before the view exists, or from
 * presenter.loadWatchList. Page 1 arrives in showWatchList, which builds a new adapter, and later
 * pages arrive in appendWatchList once focus nears the end of the loaded items. Item menu actions
 * become presenter calls to cancel, clear or reload, and their results come back as
 * removeWatchItem or showEmptyState. A CodeFlagEvent with code 1 marks the list for reload on the
 * next onResume. An item decoration adds bottom spacing to the last row and fades the grid's top
 * edge once focus leaves the first row.
 */
package com.dalsaria.cinema.ui.followlist;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.CodeFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.WatchUpTypeEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.followlist.adapter.FollowWatchListAdapter;
import com.dalsaria.cinema.ui.followlist.contract.FollowWatchListCallback;
import com.dalsaria.cinema.ui.followlist.viewholder.FollowWatchListViewHolder;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * Describe:追剧列表
 */
public class FollowWatchListFragment extends BaseFragment implements FollowWatchListCallback, FollowWatchListContract.View {
    /**
     * Grid width. It is also the row size used by the bottom-spacing remainder and the first-row
     * threshold in onItemFocused.
     */
    private static final int COLUMN_COUNT = 5;
    private static final int ANIMATION_DURATION = 300;
    /**
     * Set by a CodeFlagEvent with code 1 and consumed by onResume, which then reloads page 1.
     */
    boolean needRefresh;
    @Inject
    FollowWatchListPresenter presenter;
    /**
     * Adapter position of the item whose cancel was requested. It is kept until the presenter's
     * success reaches removeWatchItem, which removes that index.
     */
    private int cancelPosition;
    /**
     * Once showWatchList has run, this holds the number of items loaded, not the server's total.
     * It drives both the paging threshold and the bottom spacing.
     */
    private int totalCount;
    private CVerticalRecyclerView recyclerView;
    /**
     * Number of items in the last, partial row, or -1 when none is tracked. A value of 0 means the
     * last row is full, and then all five of its items get spacing.
     */
    private int bottomOffsetRemainder = -1;
    private int totalPages;
    private int currentPage;
    /**
     * Blocks a second page request while one is pending. It is cleared when showWatchList or
     * appendWatchList runs.
     */
    private boolean loadingNextPage;
    private FollowWatchListAdapter adapter;
    private DBTextView tvTitle1;
    private DBTextView tvTitle2;
    private DBTextView tvTitle3;
    private DBTextView tvEmpty;
    private GonLottieAnimationView emptyAnimView;
    private DBLinearLayout emptyLayout;
    private List<AccountFollowWatchListVM> watchList;
    private List<AccountFollowWatchListVM> pendingList; // 待显示的缓存数据

    //以下变量控制item产生的drawable变化
    private Paint paint;
    private LinearGradient gradient;
    private Xfermode xfermode;
    /**
     * Save count from saveLayer in onDraw, restored in onDrawOver. The two callbacks must
     * therefore run as a pair on each frame.
     */
    private int layerId;
    /**
     * True once focus is past the first row. It switches the decoration to the faded top edge.
     */
    private boolean useCompactLayout;

    // 统计代码
    ExposureScrollListener exposureHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter stays null until it has run.
        buildComponent().inject(this);
        presenter.attachView(this);
        // Subscribing here and unregistering in onDestroy keeps the listener for the fragment's
        // whole life, so events that arrive while another screen is showing still set needRefresh.
        subscribeRxEvents();
    }

    private RxEventSubscriber<CodeFlagEvent> codeFlagSubscriber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_watch_list,
                container, false);
        recyclerView = (CVerticalRecyclerView) view.findViewById(R.id.follow_watch_list_rv);
        tvTitle1 = (DBTextView) view.findViewById(R.id.follow_watch_list_tv1);
        tvTitle2 = (DBTextView) view.findViewById(R.id.follow_watch_list_tv2);
        tvTitle3 = (DBTextView) view.findViewById(R.id.follow_watch_list_tv3);
        tvEmpty = (DBTextView) view.findViewById(R.id.follow_watch_list_tv_empty);
        emptyAnimView = (GonLottieAnimationView) view.findViewById(R.id.follow_watch_list_av);
        emptyLayout = (DBLinearLayout) view.findViewById(R.id.follow_watch_list_ll_empty);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupRecyclerView();

        currentPage = 1;
        totalPages = 1;
        // Cached data from setPendingData is shown without a network request. Otherwise page 1 is
        // fetched and comes back through showWatchList.
        if (!CollectionUtil.isEmpty(pendingList)) {
            showWatchList(pendingList, totalPages, totalCount);
        } else {
            presenter.loadWatchList(currentPage);
        }
    }

    /**
     * Only takes effect if called before onViewCreated, since that is the only place pendingList
     * is read.
     */
    public void setPendingData(List<AccountFollowWatchListVM> data, int totalPages, int totalCount) {
        this.pendingList = data;
        this.totalPages = totalPages;
        this.totalCount = totalCount;
    }


    // 初始化视图
    private void initViews() {
        recyclerView.setNumColumns(COLUMN_COUNT);
        paint = new Paint();
        // Vertical gradient from transparent at y 0 to opaque at y 100, clamped below that. Used
        // as a DST_IN mask, it fades only the top 100 pixels of the grid.
        gradient = new LinearGradient(0, 0, 0, 100, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
        recyclerView.setPadding(100, 0, 100, 0);
        emptyAnimView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        emptyAnimView.setAnimation(LottiePathUtil.getLottieFilePath("img_default_nolooklist_json.json"));
        tvEmpty.setText(R.string.non_favorite_watch_list);
    }

    private void setupRecyclerView() {

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets 48 on top. Bottom spacing of 90 goes only to the last row, and
                // only when more than 10 items are loaded.
                outRect.top = 48;
                if (totalCount <= 10) {
                    outRect.bottom = 0;
                } else if (totalCount - parent.findContainingViewHolder(view).getAdapterPosition() <= bottomOffsetRemainder) {
                    outRect.bottom = 90;
                } else if (bottomOffsetRemainder == 0 && totalCount - parent.findContainingViewHolder(view).getAdapterPosition() <= COLUMN_COUNT) {
                    outRect.bottom = 90;
                } else {
                    outRect.bottom = 0;
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                if (useCompactLayout) {
                    // DST_IN keeps the layer's pixels scaled by the gradient's alpha, fading the
                    // top edge. restoreToCount then composites the masked layer back onto the
                    // canvas.
                    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                    paint.setXfermode(xfermode);
                    paint.setShader(gradient);
                    c.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);
                    paint.setXfermode(null);
                    c.restoreToCount(layerId);
                } else {
                    paint.setXfermode(null);
                    paint.setShader(null);
                    // Draws nothing visible. The restore is still needed to balance the saveLayer
                    // made in onDraw.
                    c.drawRect(0, 0, 0, 0, paint);
                    paint.setXfermode(null);
                    c.restoreToCount(layerId);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                if (useCompactLayout) {
                    // onDraw runs before the children are drawn, so this layer captures the items
                    // that onDrawOver then masks.
                    layerId = c.saveLayer(0, 0, ScreenAdapter.scaleWidth(1800), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                } else {
                    // Starting the layer 45 above the top lets content drawn up to 45 pixels above
                    // the grid's edge survive when the layer is restored.
                    layerId = c.saveLayer(0, -45, ScreenAdapter.scaleWidth(1800), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                }
            }
        });

        recyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                // No request once the last page is loaded or while one is already pending.
                if (currentPage >= totalPages || loadingNextPage) {
                    return;
                }
                // Prefetches when focus is within 6 of the end of the loaded items. With 20
                // loaded, position 14 gives 6 and requests page 2, and currentPage is incremented
                // before the call.
                if (totalCount - position <= 6) {
                    loadingNextPage = true;
                    presenter.loadWatchList(++currentPage);
                }
            }
        });
    }

    /**
     * 订阅Rx事件
     */
    private void subscribeRxEvents() {
        codeFlagSubscriber = RxBus.getInstance().register(CodeFlagEvent.class);
        codeFlagSubscriber.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(codeFlagSubscriber.new EventSubscriber<CodeFlagEvent>() {
                    @Override
                    public void onEvent(CodeFlagEvent event) {
                        // Only code 1 matters here. The reload waits for onResume rather than
                        // running now.
                        if (event.getCode() == 1) {
                            needRefresh = true;
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Resets paging and drops the adapter so the reload starts again from page 1.
            needRefresh = false;
            adapter = null;
            currentPage = 1;
            totalPages = 1;
            useCompactLayout = false;
            presenter.loadWatchList(currentPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in subscribeRxEvents.
        RxBus.getInstance().unregister(CodeFlagEvent.class, codeFlagSubscriber);
    }

    public void initExposure() {
        // 开始统计
        if (exposureHelper == null) {
            exposureHelper = new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> list) {
                    StatiticsRelHelper.sendMainStatiticsFollowShow("follow", list, watchList);
                }
            });
        }
        recyclerView.setOnScrollListener(exposureHelper);
        exposureHelper.scheduleCheck();
    }

    @Override
    public void showWatchList(List<AccountFollowWatchListVM> list, int totalPage, int totalCount) {
        // 如果 totalCount 为0, 显示空态
        if (totalCount == 0) {
            // Hides the grid and titles. The return skips adapter setup and exposure tracking.
            emptyLayout.setVisibility(View.VISIBLE);
            emptyAnimView.playAnimation();
            recyclerView.setVisibility(View.GONE);
            tvTitle1.setVisibility(View.INVISIBLE);
            tvTitle2.setVisibility(View.INVISIBLE);
            tvTitle3.setVisibility(View.INVISIBLE);
            return;
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tvTitle1.setVisibility(View.VISIBLE);
            tvTitle2.setVisibility(View.VISIBLE);
            tvTitle3.setVisibility(View.VISIBLE);
        }

        initExposure();
        this.totalPages = totalPage;
        loadingNextPage = false;
        // The totalCount argument is used only for the empty check. The field takes the size of
        // the list actually delivered.
        this.totalCount = list.size();
        this.watchList = list;
        // This reads the field, the loaded size: 23 loaded items give 23 - 20 = 3. At 10 or
        // fewer, the previous remainder is kept.
        if (this.totalCount >  10) {
            bottomOffsetRemainder = this.totalCount - this.totalCount/COLUMN_COUNT*COLUMN_COUNT;
        }
        // 绑定数据
        adapter = new FollowWatchListAdapter(this);
        adapter.addList(this.watchList);
        AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
        recyclerView.setAdapter(adapterWrapper);

        // 设置列表项动画
        LayoutAnimationController anim = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.default_recyclerview_item_animation);
        recyclerView.setLayoutAnimation(anim);

        // 动画效果
        AnimationUtil.translateYWithDurationInterpolator(recyclerView, 60, 0f, ANIMATION_DURATION, new DecelerateInterpolator());
    }

    @Override
    public void appendWatchList(List<AccountFollowWatchListVM> list) {
        // The page goes into both the fragment's list and the adapter. The count grows by the page
        // size: 20 + 20 = 40 gives remainder 0, so the last row of five is spaced.
        watchList.addAll(list);
        adapter.addList(list);
        adapter.notifyAllChanged();
        // Clearing the flag lets the selection listener request the next page.
        loadingNextPage = false;
        totalCount = totalCount+list.size();
        if (totalCount >  10) {
            bottomOffsetRemainder = totalCount - totalCount/COLUMN_COUNT*COLUMN_COUNT;
        }
    }

    @Override
    public void removeWatchItem(int position) {
        // The argument is the follow id that cancelWatch received, used here only as the event
        // label. The row actually removed is cancelPosition, stored in onMenuAction.
        MobclickAgent.onEvent(getContext(), "click_user_concerned_list_cancel", String.valueOf(position));
        ((FollowWatchListViewHolder)recyclerView.findViewHolderForAdapterPosition(cancelPosition)).dismissMenu();
        // remove(int) removes by index, not by value.
        watchList.remove(cancelPosition);
        adapter.setList(watchList);
        adapter.notifyDataChanged();
        if (watchList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            emptyAnimView.playAnimation();
            recyclerView.setVisibility(View.GONE);
            tvTitle1.setVisibility(View.INVISIBLE);
            tvTitle2.setVisibility(View.INVISIBLE);
            tvTitle3.setVisibility(View.INVISIBLE);
            // When the last item goes, the same WatchUpTypeEvent is posted as in showEmptyState.
            RxBus.getInstance().post(new WatchUpTypeEvent("type_watch"));
        }

        // Each laid-out holder from cancelPosition onward decrements its stored position, so it
        // matches the adapter index that shifted down by one.
        for (int i = cancelPosition; i < adapter.getDataSize(); i++) {
            FollowWatchListViewHolder holder = (FollowWatchListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            // 未布局的位置没有ViewHolder
            if (holder != null) {
                holder.decrementPosition();
            }
        }
        // 21 items becoming 20 gives remainder 0. At 11 becoming 10, it drops to -1 and no bottom
        // spacing is applied.
        totalCount--;
        if (totalCount <= 10) {
            bottomOffsetRemainder = -1;
        } else {
            bottomOffsetRemainder = totalCount - totalCount/COLUMN_COUNT*COLUMN_COUNT;
        }

        showToast(getString(R.string.unup_succeed));
    }

    @Override
    public void showEmptyState() {
        // Runs after the presenter has cleared all follows. Paging and the count are reset so the
        // next load starts from page 1.
        RxBus.getInstance().post(new WatchUpTypeEvent("type_watch"));
        adapter.setList(null);
        adapter.notifyAllChanged();
        currentPage = 1;
        totalPages = 1;
        totalCount = 0;
        useCompactLayout = false;
        emptyLayout.setVisibility(View.VISIBLE);
        emptyAnimView.playAnimation();
        recyclerView.setVisibility(View.GONE);
        tvTitle1.setVisibility(View.INVISIBLE);
        tvTitle2.setVisibility(View.INVISIBLE);
        tvTitle3.setVisibility(View.INVISIBLE);
    }

    /**
     * menu item点击回调
     *
     * @param id       追剧id，取消追剧时使用
     * @param position 点击位置
     * @param itemMenu menu的类别：0是取消追剧，1是清空追剧列表，2是刷新列表
     */
    @Override
    public void onMenuAction(int id, int position, int itemMenu) {
        // Codes as documented above. For a cancel, the position is stored first because the
        // success callback carries only the id.
        if (itemMenu == 0) {
            cancelPosition = position;
            presenter.cancelWatch(id);
        } else if (itemMenu == 1) {
            presenter.clearWatchList();
        } else if (itemMenu == 2) {
            // The adapter is dropped and paging reset. showWatchList builds a new adapter for page
            // 1.
            adapter = null;
            currentPage = 1;
            totalPages = 1;
            useCompactLayout = false;
            presenter.loadWatchList(currentPage);
        }
    }

    @Override
    public void onItemFocused(int position) {
        // Positions 0 to 4 form the first row. Position 5 or later turns on the faded top edge.
        useCompactLayout = position > COLUMN_COUNT-1;
    }

}
