/*
 * Shows the account's followed uploaders in a six-column paged grid, or an empty view when there
 * are none. The presenter fetches pages: onResume loads page 1 and showPage rebuilds the adapter
 * from it, while selecting an item near the end of the grid requests the next page, which
 * appendItems adds. Grid holders report focus and menu actions through the callback methods, which
 * post them on the RxBus, and the subscriptions made in onCreate apply them: focus toggles the top
 * fade, and a cancel event stores the position and asks the presenter to unfollow.
 * onFollowCancelled then removes that stored position, so it must be set before the presenter
 * replies.
 */
package com.dalsaria.cinema.ui.followup;

import android.graphics.Canvas;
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
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.FollowUpCancelEvent;
import com.dalsaria.cinema.provider.bll.rxevents.FollowUpFocusEvent;
import com.dalsaria.cinema.provider.bll.rxevents.FollowUpRefreshEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.EmptyView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.followup.adapter.FollowUpAdapter;
import com.dalsaria.cinema.ui.followup.callback.FollowUpCallback;
import com.dalsaria.cinema.ui.followup.viewholder.FollowUpViewHolder;
import com.dalsaria.cinema.util.FocusAnimator;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * 关注界面
 */

public class FollowUpActivity extends BaseActivity implements FollowUpContract.FollowUpViewApi, FollowUpCallback {

    public static final int ANIMATION_DURATION = 300;
    /**
     * Static, so every instance shares it; the refresh handler moves focus only while it is true
     * and resets it to false after each event.
     */
    public static boolean needsRefresh = false;
    @Inject
    FollowUpPresenter presenter;

    private DBVerticalRecyclerView recyclerView;
    FollowUpAdapter adapter;
    private DBFrameLayout emptyLayout;
    private DBTextView tvFirstHint;
    private DBTextView tvSecondHint;
    private DBTextView tvThirdHint;

    /**
     * One-based page index; onResume resets it to 1 and the selection listener increments it
     * before each next-page request.
     */
    private int currentPage = 1;
    /**
     * Blocks duplicate next-page requests; set before a request and cleared by showPage and
     * appendItems.
     */
    private boolean loadingNextPage;
    /**
     * Only a non-empty showPage updates it; while it is 0 the selection listener returns early and
     * requests nothing.
     */
    private int totalPages;
    private int totalCount;
    /**
     * List kept beside the adapter; appendItems and onFollowCancelled change it and then update
     * the adapter to match.
     */
    private List<AccountFollowUpVM> followUps;

    /**
     * Set by focus events: true once the focused position is past 11, that is, below the first two
     * six-item rows.
     */
    boolean fadeEdges;
    /**
     * Adapter position of the item whose unfollow is pending; the cancel event writes it and
     * onFollowCancelled reads it.
     */
    int selectedPosition;
    /**
     * Save count from saveLayer in the decoration's onDraw, restored in onDrawOver of the same
     * frame.
     */
    private int saveLayerCount;
    private LinearGradient fadeGradient;
    private Paint paint;
    private Xfermode xfermode;
    private EmptyView emptyView;

    private RxEventSubscriber<FollowUpRefreshEvent> unfollowSubscriber;
    private RxEventSubscriber<FollowUpFocusEvent> pageSizeSubscriber;
    private RxEventSubscriber<FollowUpCancelEvent> selectionSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, since presenter is null until then.
        getComponent().inject(this);
        presenter.attachView(this);
        // The layout must be set before initViews, whose findViewById calls need it.
        setContentView(R.layout.activity_follow_up);

        initViews();
        initRecycler();
        subscribeEvents();
    }

    private void initViews() {
        recyclerView = (DBVerticalRecyclerView) findViewById(R.id.follow_up_rv);
        emptyLayout = (DBFrameLayout) findViewById(R.id.follow_up_fl_empty);
        tvFirstHint = (DBTextView) findViewById(R.id.follow_up_tv1);
        tvSecondHint = (DBTextView) findViewById(R.id.follow_up_tv2);
        tvThirdHint = (DBTextView) findViewById(R.id.follow_up_tv3);
        // Six columns; the paging threshold below and the fade threshold of 12 (two rows) both
        // rest on this count.
        recyclerView.setNumColumns(6);
        paint = new Paint();
        // Vertical gradient from fully transparent at y=0 to opaque black at y=100; CLAMP keeps
        // everything below 100 opaque, so under DST_IN only the top 100 pixels of the grid fade.
        fadeGradient = new LinearGradient(0, 0, 0, 100,
                new int[]{0x00000000, 0xFF000000}, null, Shader.TileMode.CLAMP);
        // Empty-state view built once and reused by showPage and onFollowCancelled; its button
        // closes the activity.
        emptyView = new EmptyView(this, "img_default_nouploader_json.json", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, getResources().getString(R.string.non_favorite_up),
                getResources().getString(R.string.main_exit_cancel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume restarts from page 1, so showPage replaces whatever pages were loaded
        // before.
        currentPage = 1;
        presenter.loadPage(currentPage);
    }

    private void initRecycler() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Offsets are design values that AutoLayoutHelper scales to the screen on each
                // call.
                outRect.left = AutoLayoutHelper.getInstance().scaleX(12);
                outRect.right = AutoLayoutHelper.getInstance().scaleX(8);
                outRect.top = AutoLayoutHelper.getInstance().scaleY(15);
                outRect.bottom = AutoLayoutHelper.getInstance().scaleY(20);

            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // onDraw runs before the children and onDrawOver after them, so the layer saved in
                // onDraw holds the items; a DST_IN gradient keeps item pixels only where the
                // gradient is opaque, fading the top edge.
                if (fadeEdges) {
                    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                    paint.setXfermode(xfermode);
                    paint.setShader(fadeGradient);
                    c.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);
                    paint.setXfermode(null);
                    // Restoring composites the layer back onto the canvas; both branches restore,
                    // so every saveLayer from onDraw is matched.
                    c.restoreToCount(saveLayerCount);
                } else {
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
                // Offscreen layer over the whole grid, opened here so the items drawn next land in
                // it.
                saveLayerCount = c.saveLayer(0, 0, parent.getWidth(), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            }
        });
        recyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int adapterPosition) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, adapterPosition);
                // No request on the last page or while one is already in flight.
                if (currentPage >= totalPages || loadingNextPage) {
                    return;
                }
                // With 6 columns, this fires when the selection is within 6 of the loaded item
                // count. For example, 30 loaded items and position 24 requests the next page.
                // currentPage is incremented before the response arrives.
                if (adapter.getItemCount() - position <= 6) {
                    loadingNextPage = true;
                    currentPage++;
                    presenter.loadPage(currentPage);
                }
            }
        });
    }

    private void subscribeEvents() {
        // Focus events drive the top fade: positions 0 to 11 turn it off, 12 and above turn it on.
        pageSizeSubscriber = RxBus.getInstance().register(FollowUpFocusEvent.class);
        pageSizeSubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(pageSizeSubscriber.new EventSubscriber<FollowUpFocusEvent>() {
            @Override
            public void onNextCompat(FollowUpFocusEvent num) {
                if (num.getPosition() > 11) {
                    fadeEdges = true;
                } else {
                    fadeEdges = false;
                }
            }
        });
        // Refresh events give focus to the holder at the event's adapter position when
        // needsRefresh is set.
        unfollowSubscriber = RxBus.getInstance().register(FollowUpRefreshEvent.class);
        unfollowSubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(unfollowSubscriber.new EventSubscriber<FollowUpRefreshEvent>() {
            @Override
            public void onNextCompat(FollowUpRefreshEvent unfollow) {
                if (needsRefresh) {
                    ((FollowUpViewHolder) recyclerView.findViewHolderForAdapterPosition(unfollow.getPosition()))
                            .itemView.requestFocus();
                }
                needsRefresh = false;
            }
        });
        // Cancel events record the position before calling the presenter, because
        // onFollowCancelled reads selectedPosition when the presenter reports success.
        selectionSubscriber = RxBus.getInstance().register(FollowUpCancelEvent.class);
        selectionSubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(selectionSubscriber.new EventSubscriber<FollowUpCancelEvent>() {
            @Override
            public void onNextCompat(FollowUpCancelEvent event) {
                selectedPosition = event.getPosition();
                presenter.cancelFollow(event.getUpId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters each of the three subscribers from subscribeEvents so events no longer reach
        // a destroyed activity.
        RxBus.getInstance().unregister(FollowUpFocusEvent.class, pageSizeSubscriber);
        RxBus.getInstance().unregister(FollowUpRefreshEvent.class, unfollowSubscriber);
        RxBus.getInstance().unregister(FollowUpCancelEvent.class, selectionSubscriber);
    }

    @Override
    public void showPage(List<AccountFollowUpVM> data, int totalPages, int totalCount) {
        // A zero total shows the empty view; the parent check stops it being added twice, which
        // addView rejects for a view that already has a parent.
        if (totalCount == 0) {
            if (emptyView.getParent() == null) {
                emptyLayout.addView(emptyView);
            }
            recyclerView.setVisibility(View.GONE);
            tvFirstHint.setVisibility(View.INVISIBLE);
            tvSecondHint.setVisibility(View.INVISIBLE);
            tvThirdHint.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.removeView(emptyView);
            recyclerView.setVisibility(View.VISIBLE);
            tvFirstHint.setVisibility(View.VISIBLE);
            tvSecondHint.setVisibility(View.VISIBLE);
            tvThirdHint.setVisibility(View.VISIBLE);
            // Paging state is reset from the response and a new adapter replaces any old one, so
            // this call starts the grid over; with totalPages=3, two further page requests are
            // allowed.
            this.totalPages = totalPages;
            loadingNextPage = false;
            this.totalCount = totalCount;
            followUps = data;
            adapter = new FollowUpAdapter(this);
            adapter.addList(followUps);
            AdapterWrapper adapterWrapper = AdapterWrapper.wrap(adapter);
            recyclerView.setAdapter(adapterWrapper);
            LayoutAnimationController controller = AnimationUtils
                    .loadLayoutAnimation(this, R.anim.default_recyclerview_item_animation);
            recyclerView.setLayoutAnimation(controller);
            FocusAnimator.startEnterAnimation(recyclerView, 60F, 0F, ANIMATION_DURATION, new DecelerateInterpolator());
        }
    }

    @Override
    public void appendItems(List<AccountFollowUpVM> data) {
        // The page goes into both the kept list and the adapter; clearing loadingNextPage last
        // lets the selection listener request the page after it.
        followUps.addAll(data);
        adapter.addList(data);
        adapter.notifyDataSetChanged();
        loadingNextPage = false;
    }

    /**
     * Runs when the presenter confirms an unfollow: logs an analytics event, dismisses the menu on
     * the holder at selectedPosition, removes that entry, and shows the empty view once nothing is
     * left.
     */
    @Override
    public void onFollowCancelled(int selectedUp) {
        //友盟-用户中心-已关注up-取消关注
        MobclickAgent.onEvent(this, "click_user_concerned_up_cancel", selectedUp + "");
        ((FollowUpViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition)).dismissMenu();
        followUps.remove(selectedPosition);
        adapter.setList(followUps);
        adapter.notifyDataSetChanged();
        // An emptied list swaps the grid and hints for the empty layout.
        if (followUps.size() <= 0) {
            emptyLayout.addView(emptyView);
            tvFirstHint.setVisibility(View.INVISIBLE);
            tvSecondHint.setVisibility(View.INVISIBLE);
            tvThirdHint.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // From selectedPosition to the end, each laid-out holder decrements its stored position to
        // match the shortened list; removing 4 of 10 brings old items 5–9 to 4–8. Null holders are
        // skipped.
        for (int i = selectedPosition; i < adapter.getItemCount(); i++) {
            FollowUpViewHolder holder = (FollowUpViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                holder.decrementPosition();
            }
        }
        showToast(getString(R.string.unup_succeed));
    }

    /** The grid's holders report here; the events reach this page's own subscriptions. */
    @Override
    public void onUserSelected(int position) {
        RxBus.getInstance().post(new FollowUpFocusEvent(position));
    }

    @Override
    public void onFollowActionSelected(int userId, int position, int action) {
        // Only action 0 starts an unfollow; other values are ignored here.
        if (action == 0) {
            RxBus.getInstance().post(new FollowUpCancelEvent(position, userId));
        }
    }

    @Override
    public void onAllFollowsCancelled() {
        // An empty list with zero totals takes showPage's empty branch.
        showPage(new java.util.ArrayList<>(), 0, 0);
    }
}
