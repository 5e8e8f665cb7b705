/*
 * Shows the account's followed uploaders in a five-column vertical grid, with paging, an
 * empty-state animation and a faded top edge. Data comes from FollowUpPresenter through showPage,
 * for the first page or data handed over earlier through setPendingData, and through appendItems
 * for later pages. Later pages are requested when the selection nears the loaded end. Cancelling a
 * follow removes it from the local list and recomputes totalItems and remainder, which the item
 * decoration reads to pad the last grid row. A CodeFlagEvent with code 2 sets needsRefresh, and
 * the next onResume then reloads from page 1.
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
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CVerticalRecyclerView;
import com.dalsaria.cinema.ui.followup.adapter.FollowUpAdapter;
import com.dalsaria.cinema.ui.followup.callback.FollowUpCallback;
import com.dalsaria.cinema.ui.followup.viewholder.FollowUpViewHolder;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class FollowUpFragment extends BaseFragment implements FollowUpContract.FollowUpViewApi, FollowUpCallback {

    @Inject
    FollowUpPresenter presenter;
    /**
     * Created on the first call to startExposureStatistics and reused for every later page.
     */
    ExposureScrollListener exposureStatistics;
    public static final int ANIMATION_DURATION = 300;
    private CVerticalRecyclerView recyclerView;
    private FollowUpAdapter adapter;
    private CTextView tv1, tv2, tv3, emptyTextView;
    private CLinearLayout emptyLayout;
    private GonLottieAnimationView animationView;
    /**
     * Grid width in items, also used to find the last row and to compute remainder.
     */
    private static final int NUM_COLUMNS = 5;
    private Paint paint;
    private LinearGradient fadeGradient;
    private Xfermode xfermode;
    /**
     * Written by saveLayer in onDraw and consumed by restoreToCount in onDrawOver, so each draw
     * pass opens and closes exactly one layer.
     */
    private int saveLayerCount;
    /**
     * Set by onUserSelected once the selection leaves the first row. It switches the decoration
     * between the top fade and a plain layer.
     */
    private boolean fadeEdges;
    private int currentPage;
    private int pageCount;
    /**
     * Grid position of the item being unfollowed, stored before cancelFollow is sent and read back
     * in onFollowCancelled.
     */
    private int pendingPosition;
    /**
     * True while a requested page has not arrived; it is cleared by showPage and appendItems.
     */
    private boolean loadingNextPage;
    private int totalItems;
    /**
     * -1 means no last-row padding; otherwise it holds totalItems mod NUM_COLUMNS, where 0 means
     * the last row is full.
     */
    private int remainder = -1;
    private List<AccountFollowUpVM> followUpList;
    private RxEventSubscriber<CodeFlagEvent> rxEventSubscriber;
    /**
     * Package-visible so FollowUpFragmentSubscriber can set it from the event stream.
     */
    boolean needsRefresh;
    /**
     * Filled by setPendingData before the view exists; when it is non-empty, onViewCreated shows
     * it instead of requesting page 1.
     */
    private List<AccountFollowUpVM> pendingList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because presenter is an injected field used on the next line.
        buildComponent().inject(this);
        presenter.attachView(this);
        // Subscribed in onCreate and unregistered in onDestroy, so the subscription outlives view
        // recreation.
        subscribeRxEvents();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up, container, false);

        recyclerView = view.findViewById(R.id.follow_up_rv);
        tv1 = view.findViewById(R.id.follow_up_tv1);
        tv2 = view.findViewById(R.id.follow_up_tv2);
        tv3 = view.findViewById(R.id.follow_up_tv3);
        emptyTextView = view.findViewById(R.id.follow_up_tv_empty);
        emptyLayout = (CLinearLayout) view.findViewById(R.id.follow_up_ll_empty);
        animationView = view.findViewById(R.id.follow_up_av);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupRecyclerView();
        // Paging restarts at page 1 on both paths below, including the pending-data path.
        currentPage = 1;
        if (CollectionUtil.isEmpty(pendingList)) {
            presenter.loadPage(currentPage);
        } else {
            showPage(pendingList, pageCount, totalItems);
        }
    }

    /**
     * Takes effect only if called before onViewCreated. showPage uses the totalItems value here
     * only for its empty check, then replaces it with the list size.
     */
    public void setPendingData(List<AccountFollowUpVM> pendingList, int pageCount, int totalItems) {
        this.pendingList = pendingList;
        this.pageCount = pageCount;
        this.totalItems = totalItems;
    }

    private void initViews() {
        recyclerView.setNumColumns(NUM_COLUMNS);
        paint = new Paint();
        // Runs from transparent at y=0 to opaque at y=100. Under DST_IN this fades the top 100 px
        // of the grid out, and content further down stays fully visible.
        fadeGradient = new LinearGradient(0, 0, 0, 100, new int[]{0x00000000, 0xFF000000}, null, Shader.TileMode.CLAMP);
        animationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        animationView.setAnimation(LottiePathUtil.getLottieFilePath("img_default_nouploader_json.json"));
        emptyTextView.setText(R.string.non_favorite_up);
    }

    private void setupRecyclerView() {
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = 12;

                outRect.left = ScreenAdapter.scaleWidth(50);
                outRect.right = ScreenAdapter.scaleWidth(50);

                // With 10 or fewer items, no item gets bottom padding.
                if (totalItems <= 10) {
                    outRect.bottom = 0;
                    //10个以内不处理
                } else {
                    //最后一行增加底部间距
                    if ((totalItems - parent.findContainingViewHolder(view).getAdapterPosition()) <= remainder) {
                        outRect.bottom = 90;
                    } else if ((remainder == 0) && (totalItems - parent.findContainingViewHolder(view).getAdapterPosition()) <= NUM_COLUMNS) {
                        outRect.bottom = 90;
                    } else {
                        outRect.bottom = 0;
                    }
                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // Runs after the children are drawn into the layer opened in onDraw. DST_IN scales
                // the layer's alpha by the gradient, and restoreToCount then composites the layer.
                if (fadeEdges) {
                    xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
                    paint.setXfermode(xfermode);
                    paint.setShader(fadeGradient);
                    c.drawRect(0, 0, parent.getRight(), parent.getBottom(), paint);
                    paint.setXfermode(null);
                    c.restoreToCount(saveLayerCount);
                } else {
                    // Without fading, nothing visible is drawn, but the layer is still restored so
                    // that every save in onDraw is balanced.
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
                if (fadeEdges) {
                    // The layer is 1550 scaled pixels wide. When not fading, it starts 60 px above
                    // the top, so drawing up there stays inside the layer bounds.
                    saveLayerCount = c.saveLayer(0, 0, ScreenAdapter.scaleWidth(1550), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                } else {
                    saveLayerCount = c.saveLayer(0, -60, ScreenAdapter.scaleWidth(1550), parent.getHeight(), null, Canvas.ALL_SAVE_FLAG);
                }
            }
        });

        recyclerView.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {

            @Override
            public void onChildViewHolderSelectedAndPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int num) {
                super.onChildViewHolderSelectedAndPositioned(parent, child, position, num);

                // Requests the next page once the selection is within 6 items of the loaded end.
                // currentPage is advanced before the request, and nothing is requested once
                // pageCount is reached or while a requested page has not arrived.
                if (currentPage >= pageCount || loadingNextPage) {
                    return;
                }
                // Example: with 20 items loaded, selecting position 14 gives 20 - 14 = 6, which
                // triggers the request.
                if (totalItems - position <= 6) {
                    loadingNextPage = true;
                    presenter.loadPage(++currentPage);
                }
            }
        });
    }

    private void subscribeRxEvents() {
        // Results are observed on the main thread because the handler writes needsRefresh, which
        // onResume reads on that thread.
        rxEventSubscriber = RxBus.getInstance().register(CodeFlagEvent.class);
        rxEventSubscriber.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new FollowUpFragmentSubscriber(this, Objects.requireNonNull(rxEventSubscriber)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing adapter and the paging fields matches the action-2 reload; showPage builds a
        // new adapter when the data arrives.
        if (needsRefresh) {
            needsRefresh = false;
            adapter = null;
            currentPage = 1;
            pageCount = 1;
            fadeEdges = false;
            presenter.loadPage(currentPage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(CodeFlagEvent.class, rxEventSubscriber);
    }

    /**
     * Called on every non-empty showPage. setOnScrollListener replaces any earlier scroll listener
     * with this one, and scheduleCheck reports the items already visible without scrolling. The
     * callback reads the followUpList field when it fires, so appended items are included.
     */
    public void startExposureStatistics() {
        if (Objects.isNull(exposureStatistics)) {
            exposureStatistics = new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposeLists) {
                    StatiticsRelHelper.sendMainStatiticsFollowUpShow("follow", exposeLists, followUpList);
                }
            });
        }
        recyclerView.setOnScrollListener(exposureStatistics);
        exposureStatistics.scheduleCheck();
    }

    @Override
    public void showPage(List<AccountFollowUpVM> followUpList, int pageCount, int totalCount) {
        // A zero totalCount shows the empty state whatever the list holds; any other value
        // rebuilds the grid from this list.
        if (totalCount == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            animationView.cancelAnimation();
            recyclerView.setVisibility(View.GONE);
            tv1.setVisibility(View.INVISIBLE);
            tv2.setVisibility(View.INVISIBLE);
            tv3.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.VISIBLE);
            tv3.setVisibility(View.VISIBLE);
            startExposureStatistics();
            this.pageCount = pageCount;
            loadingNextPage = false;
            // totalItems counts loaded items, and the remainder is taken from it as the
            // decoration compares against it.
            this.totalItems = followUpList.size();
            this.followUpList = followUpList;
            // When there are 10 or fewer items, remainder is left as it was, which does no harm
            // because the decoration ignores it in that case.
            if (totalItems > 10) {
                remainder = totalItems - (totalItems / NUM_COLUMNS) * NUM_COLUMNS;
            }

            // Each call builds a new adapter, so the grid is always replaced and never merged with
            // earlier pages.
            adapter = new FollowUpAdapter(this);
            adapter.addList(this.followUpList);
            AdapterWrapper wrapper = AdapterWrapper.wrap(adapter);
            recyclerView.setAdapter(wrapper);

            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.default_recyclerview_item_animation);
            recyclerView.setLayoutAnimation(controller);
            // Together with the layout animation above, this plays a translate on the list lasting
            // ANIMATION_DURATION with deceleration.
            AnimationUtil.translateYWithDurationInterpolator(recyclerView, 60, 0f, ANIMATION_DURATION, new DecelerateInterpolator());
        }
    }

    @Override
    public void appendItems(List<AccountFollowUpVM> followUpList) {
        // Needs the adapter and list from an earlier showPage. Example: 13 items plus 10 gives
        // totalItems 23, and remainder becomes 23 - 20 = 3.
        this.followUpList.addAll(followUpList);
        adapter.addList(followUpList);
        adapter.notifyDataSetChanged();
        loadingNextPage = false;
        this.totalItems += followUpList.size();
        if (totalItems > 10) {
            remainder = totalItems - (totalItems / NUM_COLUMNS) * NUM_COLUMNS;
        }
    }

    @Override
    public void onFollowCancelled(int upuid) {
        MobclickAgent.onEvent(getContext(), "click_user_concerned_up_cancel", "" + upuid);
        // The item's menu is dismissed through its holder before the list changes underneath it.
        FollowUpViewHolder holder = (FollowUpViewHolder) recyclerView.findViewHolderForAdapterPosition(pendingPosition);
        holder.dismissMenu();
        followUpList.remove(pendingPosition);

        adapter.setData(followUpList);
        adapter.notifyDataChanged();

        // An emptied list gets the same empty state as showPage, and also posts WatchUpTypeEvent
        // "type_up".
        if (followUpList.size() <= 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            animationView.cancelAnimation();
            tv1.setVisibility(View.INVISIBLE);
            tv2.setVisibility(View.INVISIBLE);
            tv3.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.GONE);
            RxBus.getInstance().post(new WatchUpTypeEvent("type_up"));
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        // Holders from the removed position onward are shifted down by one so their stored
        // positions match the shortened list. Unbound positions return null and are skipped.
        for (int i = pendingPosition; i < adapter.getItemCount(); i++) {
            FollowUpViewHolder itemHolder = (FollowUpViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (itemHolder != null) {
                itemHolder.decrementPosition();
            }
        }
        // Example: going from 11 items to 10 sets remainder to -1, which turns the last-row
        // padding off.
        --totalItems;

        if (totalItems <= 10) {
            remainder = -1;
        } else {
            remainder = totalItems - (totalItems / NUM_COLUMNS) * NUM_COLUMNS;
        }
        showToast(getString(R.string.unup_succeed));
    }

    @Override
    public void onAllFollowsCancelled() {
        RxBus.getInstance().post(new WatchUpTypeEvent("type_up"));
        // Clears the adapter and resets paging and counts so the next load starts from page 1.
        adapter.setData(null);
        adapter.notifyDataSetChanged();
        currentPage = 1;
        pageCount = 1;
        totalItems = 0;
        fadeEdges = false;
        emptyLayout.setVisibility(View.VISIBLE);
        animationView.cancelAnimation();
        recyclerView.setVisibility(View.GONE);
        tv1.setVisibility(View.INVISIBLE);
        tv2.setVisibility(View.INVISIBLE);
        tv3.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFollowActionSelected(int position, int pendingPosition, int action) {
        // Action 0 cancels one follow, 1 asks the presenter to refresh, and 2 reloads from page 1;
        // other values do nothing.
        if (action == 0) {
            this.pendingPosition = pendingPosition;
            presenter.cancelFollow(position);
        } else if (action == 1) {
            presenter.refresh();
        } else if (action == 2) {
            adapter = null;
            currentPage = 1;
            pageCount = 1;
            fadeEdges = false;
            presenter.loadPage(currentPage);
        }
    }

    @Override
    public void onUserSelected(int position) {
        // With five columns, positions 0 to 4 form the first row, so fading starts from the second
        // row.
        fadeEdges = position > 4;
    }


}
