/*
 * Shows the signed-in user's favourites in a five-column grid that loads 40 items per page through
 * MyFavouritePresenter, and lets the user delete entries or toggle whether the list is shared.
 * onCreate injects and attaches the presenter, onCreateView binds the views and builds the grid,
 * onActivityCreated subscribes to DeleteFilmIdEvent, and each onStart empties the grid and
 * requests page 1. The presenter answers through showFavourites, onRemoved, onCleared and
 * onShared. These update the adapter and the fields page, isLoading, pagination, tvlistDetail,
 * isShared and deletePosition, which they share. An empty result switches to an animated empty
 * state with a button that leads to search.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.DeleteFilmIdEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.MyFavouriteResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.mywatchlist.MyWatchListActivity;
import com.dalsaria.cinema.ui.mywatchlist.myfavourite.adapter.MyFavouriteAdapter;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 我的收藏
 */

public class MyFavouriteFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, MyFavouriteContract.View {
    private static final String TAG = MyFavouriteFragment.class.getSimpleName();
    public static final int NUM_COLUMNS = 5;
    //每页请求的数量
    public static final int PAGE_SIZE = 40;
    // static part of the onClick join point handed to the click interceptor aspect
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Current share state. The first page's list detail sets it, and each successful share request
     * flips it; it decides which value onClick sends.
     */
    private boolean isShared;
    /**
     * Index of the row to remove once a single delete succeeds, copied from the delete event.
     */
    private int deletePosition;
    /**
     * Null until a non-empty page arrives; the selection listener reads its total page count.
     */
    private PaginationEntity pagination;
    /**
     * Last page requested, counted from 1 and reset to 1 on every start.
     */
    private int page = 1;
    /**
     * True while a page request is in flight, so the selection listener does not ask for another
     * page before the current one arrives.
     */
    private boolean isLoading = false;

    private int verticalSpacing;
    private int horizontalSpacing;
    /**
     * List detail from the latest non-empty page. It supplies the list id for share requests, and
     * share clicks do nothing while it is null.
     */
    private MyFavouriteEntity.TvlistDetailBean tvlistDetail;
    /**
     * Kept so onDestroy can unregister the same subscriber from RxBus.
     */
    private RxEventSubscriber<DeleteFilmIdEvent> eventSubscription;
    private MyFavouriteAdapter adapter;
    /**
     * Created on the first non-empty page and reused for later pages.
     */
    ExposureScrollListener exposureListener;

    @Inject
    MyFavouritePresenter presenter;

    @BindView(R.id.my_favourite_rv)
    DBVerticalRecyclerView myFavouriteRv;

    @BindView(R.id.my_favourite_publicity_state_sl)
    ShadowLayout shareWatchlistSl;

    @BindView(R.id.my_favourite_publicity_state_tv)
    DBTextView shareStateTv;

    @BindView(R.id.menu_hint)
    DBTextView menuHint;

    @BindView(R.id.unshare_watchlist_icon)
    DBImageView unshareIcon;

    @BindView(R.id.share_watchlist_icon)
    DBImageView shareIcon;

    @BindView(R.id.empty_connent_rl)
    DBRelativeLayout emptyRl;

    @BindView(R.id.jump_to_watch_tv_sl)
    ShadowLayout watchTv;

    @BindView(R.id.no_collection_iv)
    LottieAnimationView noCollectionIv;

    @BindView(R.id.my_favourite_tv)
    DBTextView tvFavourite;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyFavouriteFragment.java", MyFavouriteFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.myfavourite.MyFavouriteFragment",
                        "android.view.View", "v", "", "void"), 279);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to be injected and attached before onStart, which requests the first
        // page.
        buildComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_my_favourite, container, false);
        ButterKnife.bind(this, view);

        // children mode change ui
        if (SpUtil.isChildrenMode()) {
            // Children mode hides the title and the share button and cuts the hint's right margin
            // from 290 to 90.
            tvFavourite.setVisibility(View.GONE);
            shareWatchlistSl.setVisibility(View.GONE);
            menuHint.setGonMarginRight(90);
        } else {
            tvFavourite.setVisibility(View.VISIBLE);
            shareWatchlistSl.setVisibility(View.VISIBLE);
            menuHint.setGonMarginRight(290);
        }

        // bind events
        shareWatchlistSl.setOnClickListener(this);

        // setup sl
        shareWatchlistSl.setRect(true);
        shareWatchlistSl.setShadowOffsetY(24);

        SpannableString spannableString = new SpannableString(getResources().getString(R.string.my_favourite_menu_hint));
        // Colours characters 1 to 4 of the hint white: the span ends at 5, the length of the
        // five-character bracketed menu-key label.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.white)), 1, "「菜单键」".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menuHint.setText(spannableString);
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        // setup layout animation
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(getActivity(), R.anim.default_recyclerview_item_animation);
        myFavouriteRv.setLayoutAnimation(controller);

        // Grid spacing is converted from design units to screen units by AutoLayoutHelper.
        horizontalSpacing = AutoLayoutHelper.getInstance().scaleX(15);
        verticalSpacing = AutoLayoutHelper.getInstance().scaleY(36);

        adapter = new MyFavouriteAdapter(shareWatchlistSl);
        // The favourites adapter is the only child of this SeizeRecyclerAdapter, and the grid is
        // given the wrapper.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter animAdapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        animAdapter.setSeizeAdapters(new SeizeAdapter[]{adapter});
        myFavouriteRv.setNumColumns(NUM_COLUMNS);
        myFavouriteRv.setHorizontalSpacing(horizontalSpacing);
        myFavouriteRv.setVerticalSpacing(verticalSpacing);
        myFavouriteRv.setAdapter(animAdapter);
        myFavouriteRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                // Loads the next page once the selection is within 15 of adapter.getListSize(). It requires
                // pagination to be set by a first non-empty page, and isLoading blocks a second
                // request until showFavourites runs.
                if (adapter.getListSize() - position < 15) {
                    // Example: with 40 items loaded, selecting position 26 leaves 14, so page 2 is
                    // requested if the server reports more than one page.
                    if (page < pagination.getTotal_pages() && !isLoading) {
                        page++;
                        presenter.loadMyFavouriteList(page, PAGE_SIZE);
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 监听删除事件并做出处理
        eventSubscription = RxBus.getInstance().register(DeleteFilmIdEvent.class);
        // Events are observed on the main thread because the handler shows a dialog and calls the
        // presenter.
        eventSubscription.toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(this::onDeleteFilmEvent);
    }

    private void onDeleteFilmEvent(DeleteFilmIdEvent event) throws Exception {
        Log.d(TAG, "accept: " + event.toString());
        ((BaseActivity) getActivity()).showLoadingDialog("");
        // The event's source type is stored as the row index that onRemoved later drops.
        deletePosition = event.getSourceType();
        // A film id removes one favourite; a null id clears the whole list.
        if (event.getTvid() != null) {
            presenter.removeMyFavourite(event.getTvid());
        } else {
            presenter.clearFavourites();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Every start reloads from page 1, so the grid is emptied first; otherwise page 1 would be
        // appended after rows already shown.
        if (page != 1) {
            page = 1;
        }
        if (adapter.getListSize() > 0) {
            adapter.getList().clear();
            adapter.notifyAllItemsChanged();
        }
        presenter.loadMyFavouriteList(page, PAGE_SIZE);
        // Marks the request in flight so the selection listener cannot ask for page 2 before page
        // 1 arrives.
        isLoading = true;
    }

    @Override
    public void onDestroy() {
        // Unregistering with the saved subscriber stops delete events from reaching this fragment
        // after it is destroyed.
        RxBus.getInstance().unregister(DeleteFilmIdEvent.class, eventSubscription);
        super.onDestroy();
    }

    @Override
    public void showFavourites(MyFavouriteResponse response) {
        // Cleared before the checks, so a null or empty response also lets paging continue.
        isLoading = false;
        if (response != null && response.getData() != null) {
            if (response.getData().getTvlist_data().size() > 0) {
                setupExposure();
                // pagination and tvlistDetail are refreshed by every non-empty page, not only the
                // first.
                pagination = response.getPagination();
                tvlistDetail = response.getData().getTvlist_detail();
                Log.d(TAG, "onGetMyFavouritelist: pagination =" + pagination.toString());
                int itemCount = adapter.getListSize();
                adapter.getList().addAll(response.getData().getTvlist_data());
                int totalCount = adapter.getListSize();
                // New rows are announced from the old size: 40 rows plus a page of 40 marks
                // positions 40 to 79.
                adapter.notifyItemRangeChanged(itemCount, response.getData().getTvlist_data().size());
                Log.d(TAG, "notifyItemRangeInserted: " + itemCount + '~' + totalCount);
                // An empty list before this page means it is the first page. Share state, list and
                // share button visibility and the layout animation are set up only then.
                if (itemCount == 0) {
                    emptyRl.setVisibility(View.GONE);
                    myFavouriteRv.setVisibility(View.VISIBLE);
                    menuHint.setVisibility(View.VISIBLE);
                    isShared = tvlistDetail.getIs_share() == 0;
                    updateShareState(isShared);
                    if (!SpUtil.isChildrenMode()) {
                        shareWatchlistSl.setVisibility(View.VISIBLE);
                    }
                    myFavouriteRv.scheduleLayoutAnimation();
                }

            } else if (adapter.getListSize() == 0) { // no favourites
                showEmptyState();
            }
        }
    }

    private void setupExposure() {
        // The listener is built once, then re-attached and re-checked after each page so that
        // newly added rows can be reported.
        if (exposureListener == null) {
            exposureListener = new ExposureScrollListener(myFavouriteRv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> positions) {
                    // Exposure is reported only when the host is MyWatchListActivity, whose
                    // navigation entities go into the report.
                    if (getActivity() instanceof MyWatchListActivity) {
                        StatiticsRelHelper.sendMainStatiticsFavouriteShow("receive_history", positions, ((MyWatchListActivity) getActivity()).getNavigationEntities(), adapter.getList());
                    }
                }
            });
        }
        myFavouriteRv.setOnScrollListener(exposureListener);
        exposureListener.scheduleCheck();
    }

    @Override
    public void onRemoved(BaseHttpResponse response) {
        ((BaseActivity) getActivity()).dismissLoading();
        // On failure only the loading dialog is dismissed and the list stays as it was.
        if (response != null && response.isBizSucceed(false)) {
            ((BaseActivity) getActivity()).showToast(R.string.delete_succeed);
            // Removes the row at the index saved in onDeleteFilmEvent; removing the last row
            // switches to the empty state.
            adapter.getList().remove(deletePosition);
            adapter.notifyItemRemoved(deletePosition);
            if (adapter.getListSize() == 0) {
                showEmptyState();
            }
        }
    }

    @Override
    public void onCleared(BaseHttpResponse response) {
        ((BaseActivity) getActivity()).dismissLoading();
        if (response != null && response.isBizSucceed(false)) {
            ((BaseActivity) getActivity()).showToast(R.string.delete_all_succeed);
            // A successful clear always ends in the empty state.
            adapter.getList().clear();
            adapter.notifyAllItemsChanged();
            showEmptyState();
        }
    }

    @Override
    public void onShared(BaseHttpResponse response) {
        ((BaseActivity) getActivity()).dismissLoading();
        if (response != null && response.isBizSucceed(false)) {
            // The stored state flips only after the server confirms, and the toast text is chosen
            // from the new state.
            isShared = !isShared;
            updateShareState(isShared);
            ((BaseActivity) getActivity()).showToast(!isShared ? getResources().getString(R.string.share_watchlist_toast) : getResources().getString(R.string.unshare_watchlist_toast));
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built first and passed to clickFilterHook in finally, so the hook runs
        // after every click whatever branch was taken.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.my_favourite_publicity_state_sl:
                    // Share clicks made before any non-empty page has loaded are ignored.
                    if (tvlistDetail == null) {
                        break;
                    }
                    ((BaseActivity) getActivity()).showLoadingDialog("");
                    // Requests the opposite of the current share state. tvlistDetail is assigned by
                    // the first non-empty page.
                    presenter.shareWatchlist(tvlistDetail.getTvlist_id(), isShared ? 1 : 0);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_watch_list_like_share");
                    break;
                case R.id.jump_to_watch_tv_sl:
                    // The empty-state button opens search.
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                    MobclickAgent.onEvent(v.getContext(), "click_user_my_list_go_to_vedio");
                    break;

                default:
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus drives the scale of the empty-state button through AnimationUtil with a factor of
        // 1.1.
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
    }

    private void updateShareState(boolean isShared) {
        // The shared state shows the share_watchlist text and the unshare icon, and the other
        // state shows the reverse.
        shareStateTv.setText(isShared ? R.string.share_watchlist : R.string.unshare_watchlist);
        unshareIcon.setVisibility(isShared ? View.VISIBLE : View.GONE);
        shareIcon.setVisibility(isShared ? View.GONE : View.VISIBLE);
    }

    private void showEmptyState() {
        // Hides the share button, hint and grid and shows the empty layout in their place.
        shareWatchlistSl.setVisibility(View.GONE);
        menuHint.setVisibility(View.GONE);
        myFavouriteRv.setVisibility(View.GONE);
        emptyRl.setVisibility(View.VISIBLE);
        noCollectionIv.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        noCollectionIv.setAnimation(LottiePathUtil.getLottieFilePath("no_collection.json"));
        // Integer.MAX_VALUE repeats keep the animation looping while the empty state is on screen.
        noCollectionIv.setRepeatCount(Integer.MAX_VALUE);
        noCollectionIv.playAnimation();
        watchTv.setRect(true);
        watchTv.setShadowOffsetY(18);
        // The button gets its listeners here, so it responds only after the empty state has been
        // shown.
        watchTv.setOnClickListener(this);
        watchTv.setOnFocusChangeListener(this);
    }

}
