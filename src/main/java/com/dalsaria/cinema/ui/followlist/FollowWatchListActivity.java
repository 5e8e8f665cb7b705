/*
 * Shows the account's followed watch list as a six-column grid that loads in pages, with an
 * empty-state view when there is nothing to show. Each resume asks the presenter for page 1, which
 * returns through showWatchList and rebuilds the adapter. Moving the selection near the end asks
 * for the next page, which returns through appendWatchList. Item holders report through
 * onItemFocused and onMenuAction, which post RxBus events that this same activity subscribes to on
 * the main thread. A focus event turns the top-edge fade on or off, and a menu action sends a
 * cancel request whose result arrives as removeWatchItem. The three subscriptions are registered
 * in onCreate and unregistered in onDestroy.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.FocusAnimator;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.LayoutModeEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PendingCancelEvent;
import com.dalsaria.cinema.provider.bll.rxevents.SelectionEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.EmptyView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.followlist.adapter.FollowWatchListAdapter;
import com.dalsaria.cinema.ui.followlist.contract.FollowWatchListCallback;
import com.dalsaria.cinema.ui.followlist.viewholder.FollowWatchListViewHolder;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

public class FollowWatchListActivity extends BaseActivity implements FollowWatchListContract.View, FollowWatchListCallback {
    public final static int ANIMATION_DURATION = 300;

    @Inject
    FollowWatchListPresenter presenter;

    private DBVerticalRecyclerView recyclerView;
    private DBFrameLayout emptyContainer;
    private DBTextView tvEmptyHint1;
    private DBTextView tvEmptyHint2;
    private DBTextView tvEmptyHint3;

    private Paint paint;
    private LinearGradient fadeGradient;
    private EmptyView emptyView;

    /**
     * Save count returned by saveLayer in the decoration's onDraw; onDrawOver restores to it in
     * the same frame, so the two calls must stay paired.
     */
    private int saveLayerCount;
    private RxEventSubscriber<LayoutModeEvent> layoutEventSubscriber;
    /**
     * Set by the LayoutModeEvent subscriber; decides whether onDrawOver applies the gradient fade.
     */
    boolean hasManyItems;
    private RxEventSubscriber<PendingCancelEvent> cancelEventSubscriber;
    /**
     * Static flag written outside this class; the next PendingCancelEvent moves focus to its item
     * only when this is true, and every such event clears it.
     */
    public static boolean pendingCancel;
    private List<AccountFollowWatchListVM> accountList;
    private int currentPage;
    /**
     * Guards against sending a second page request while one is in flight; showWatchList and
     * appendWatchList clear it.
     */
    private boolean loadingNextPage;
    private int maxPage;
    private RxEventSubscriber<SelectionEvent> selectionEventSubscriber;
    /**
     * Position carried by the last SelectionEvent; removeWatchItem removes this index, not its own
     * argument.
     */
    int selectedPosition;
    private int totalCount;
    FollowWatchListAdapter adapter;
    private Xfermode xfermode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_follow_watch_list);
        initViews();
        initRecyclerView();
        subscribeEvents();
    }

    private void initViews() {
        recyclerView = findViewById(R.id.follow_watch_list_rv);
        emptyContainer = findViewById(R.id.follow_watch_list_fl_empty);
        tvEmptyHint1 = findViewById(R.id.follow_watch_list_tv1);
        tvEmptyHint2 = findViewById(R.id.follow_watch_list_tv2);
        tvEmptyHint3 = findViewById(R.id.follow_watch_list_tv3);
        // Six columns per row, which matches the one-row threshold used for loading the next page.
        recyclerView.setNumColumns(6);
        paint = new Paint();
        // Vertical gradient from transparent at y=0 to black at y=100; CLAMP keeps it black below
        // 100 px.
        fadeGradient = new LinearGradient(0, 0, 0, 100, new int[]{Color.TRANSPARENT, Color.BLACK}, null, Shader.TileMode.CLAMP);
        emptyView = new EmptyView(FollowWatchListActivity.this, "img_default_nolooklist_json.json", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.selectedTab = 3;
                finish();
            }
        }, getResources().getString(R.string.non_favorite_watch_list), getResources().getString(R.string.recommend_watch_list));
    }

    private void initRecyclerView() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Fixed pixel spacing, the same for every item whatever its position.
                outRect.left = 12;
                outRect.right = 8;
                outRect.top = 15;
                outRect.bottom = 20;
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                if (hasManyItems) {
                    // DST_IN keeps the already drawn grid only where the gradient is opaque, so
                    // the top 100 px fade out and everything lower stays fully visible.
                    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                    paint.setXfermode(xfermode);
                    paint.setShader(fadeGradient);
                    c.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);
                    paint.setXfermode(null);
                    // Composites the layer saved in onDraw back onto the canvas; both branches
                    // must do this or the layer stays open.
                    c.restoreToCount(saveLayerCount);
                } else {
                    // Without many items, nothing visible is drawn (the rect has zero size), and
                    // the layer is still restored unchanged.
                    paint.setXfermode(null);
                    paint.setShader(null);
                    c.drawRect(0, 0, 0, 0, paint);
                    paint.setXfermode(null);
                    c.restoreToCount(saveLayerCount);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // onDraw runs before the children and onDrawOver after them, so this layer
                // captures the whole grid for the fade mask.
                saveLayerCount = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
        });
        recyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, subposition);
                // No further requests once the last page is reached or while a page is still
                // loading.
                if (currentPage >= maxPage || loadingNextPage) {
                    return;
                }
                // Load the next page when selection gets within one row of the end
                if (accountList.size() - position <= 6) {
                    // currentPage is incremented before the request. For example, with 40 items
                    // loaded, selecting position 34 or later asks for the next page.
                    loadingNextPage = true;
                    presenter.loadWatchList(++currentPage);
                }
            }
        });
    }

    private void subscribeEvents() {
        layoutEventSubscriber = RxBus.getInstance().register(LayoutModeEvent.class);
        layoutEventSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(layoutEventSubscriber.new EventSubscriber<LayoutModeEvent>() {
                    @Override
                    public void onNextCompat(LayoutModeEvent layoutModeEvent) {
                        // More than 11 items turns the fade on; 11 or fewer turns it off.
                        if (layoutModeEvent.getItemCount() > 11) {
                            hasManyItems = true;
                        } else {
                            hasManyItems = false;
                        }
                    }
                });

        cancelEventSubscriber = RxBus.getInstance().register(PendingCancelEvent.class);
        cancelEventSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(cancelEventSubscriber.new EventSubscriber<PendingCancelEvent>() {
                    @Override
                    public void onNextCompat(PendingCancelEvent pendingCancelEvent) {
                        if (pendingCancel) {
                            ((FollowWatchListViewHolder) recyclerView.findViewHolderForAdapterPosition(pendingCancelEvent.getPosition())).itemView.requestFocus();
                        }
                        pendingCancel = false;
                    }
                });

        selectionEventSubscriber = RxBus.getInstance().register(SelectionEvent.class);
        selectionEventSubscriber.toObservable().observeOn(SchedulerConfig.mainThread())
                .subscribe(selectionEventSubscriber.new EventSubscriber<SelectionEvent>() {
                    @Override
                    public void onNextCompat(SelectionEvent selectionEvent) {
                        // Keeps the position so removeWatchItem can find the row once the
                        // presenter finishes cancelling; the item's id goes to the request.
                        selectedPosition = selectionEvent.getPosition();
                        presenter.cancelWatch(selectionEvent.getId());
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts again from page 1, so coming back to this page reloads the list and
        // showWatchList builds a new adapter.
        currentPage = 1;
        presenter.loadWatchList(currentPage);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each subscription is unregistered under the same event class it was registered with in
        // subscribeEvents.
        RxBus.getInstance().unregister(LayoutModeEvent.class, layoutEventSubscriber);
        RxBus.getInstance().unregister(PendingCancelEvent.class, cancelEventSubscriber);
        RxBus.getInstance().unregister(SelectionEvent.class, selectionEventSubscriber);
    }

    @Override
    public void showWatchList(List<AccountFollowWatchListVM> accountFollowWatchListVMList, int pageCount, int totalCount) {
        // A total of 0 shows the empty state and returns early, leaving maxPage, the list and the
        // adapter as they were.
        if (totalCount == 0) {
            // Added only when it is not already attached, because Android refuses a child view
            // that already has a parent.
            if (emptyView.getParent() == null) {
                emptyContainer.addView(emptyView);
            }
            recyclerView.setVisibility(View.GONE);
            tvEmptyHint1.setVisibility(View.INVISIBLE);
            tvEmptyHint2.setVisibility(View.INVISIBLE);
            tvEmptyHint3.setVisibility(View.INVISIBLE);
            return;
        }
        // Does nothing when the empty view is not a child, so this is also correct on a first load
        // with items.
        emptyContainer.removeView(emptyView);
        recyclerView.setVisibility(View.VISIBLE);
        tvEmptyHint1.setVisibility(View.VISIBLE);
        tvEmptyHint2.setVisibility(View.VISIBLE);
        tvEmptyHint3.setVisibility(View.VISIBLE);
        // pageCount becomes the upper bound checked by the selection listener before it asks for
        // another page.
        this.maxPage = pageCount;
        loadingNextPage = false;
        this.totalCount = totalCount;
        // Keeps the list passed in itself, not a copy; appendWatchList and removeWatchItem then
        // change it in place.
        this.accountList = accountFollowWatchListVMList;
        // A new adapter is created and wrapped on every call, replacing whatever the grid showed
        // before.
        adapter = new FollowWatchListAdapter(this);
        adapter.addList(accountList);
        AdapterWrapper wrapter = AdapterWrapper.wrap(adapter);
        recyclerView.setAdapter(wrapter);
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
        recyclerView.setLayoutAnimation(controller);
        FocusAnimator.startEnterAnimation(recyclerView, 60, 0, ANIMATION_DURATION, new DecelerateInterpolator());
    }

    @Override
    public void appendWatchList(List<AccountFollowWatchListVM> accountFollowWatchListVMList) {
        // New items go into both the activity's list and the adapter; the list's size drives the
        // next-page check.
        accountList.addAll(accountFollowWatchListVMList);
        adapter.addList(accountFollowWatchListVMList);
        adapter.refresh();
        loadingNextPage = false;
    }

    @Override
    public void removeWatchItem(int position) {
        // Reports the position argument as a string, while the removal below uses
        // selectedPosition.
        MobclickAgent.onEvent(this, "click_user_concerned_list_cancel", "" + position);
        ((FollowWatchListViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition)).dismissMenu();
        accountList.remove(selectedPosition);
        adapter.setList(accountList);
        adapter.refresh();
        // An emptied list switches to the empty state; here the empty view is added without the
        // parent check used in showWatchList.
        if (accountList.size() <= 0) {
            emptyContainer.addView(emptyView);
            recyclerView.setVisibility(View.GONE);
            tvEmptyHint1.setVisibility(View.INVISIBLE);
            tvEmptyHint2.setVisibility(View.INVISIBLE);
            tvEmptyHint3.setVisibility(View.INVISIBLE);
        }
        // Starting at the removed index, each holder that is still bound shifts its stored
        // position down by one; unbound positions are skipped.
        for (int i = selectedPosition; i < adapter.getCount(); i++) {
            FollowWatchListViewHolder holder = (FollowWatchListViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.decrementPosition();
            }
        }
        showToast(getString(R.string.unup_succeed));
    }

    @Override
    public void showEmptyState() {
        // An empty list with a total of 0 sends showWatchList into its empty-state branch.
        showWatchList(new java.util.ArrayList<>(), 0, 0);
    }

    /** The grid's holders report here; the events reach this page's own subscriptions. */
    @Override
    public void onMenuAction(int tvListId, int position, int action) {
        // Only action 0 posts an event; every other action value is ignored.
        if (action == 0) {
            RxBus.getInstance().post(new SelectionEvent(position, tvListId));
        }
    }

    @Override
    public void onItemFocused(int position) {
        // The focused position goes into the event, and the subscriber compares its getItemCount()
        // with 11 to set hasManyItems.
        RxBus.getInstance().post(new LayoutModeEvent(position));
    }
}
