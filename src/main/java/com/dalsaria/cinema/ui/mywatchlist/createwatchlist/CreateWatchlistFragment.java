/*
 * Shows one watchlist's details and films in a five-column grid on a D-pad driven screen, with
 * buttons to edit the list through a QR code dialog, switch it between public and private, and
 * delete it. The watchlist from the arguments is bound in onActivityCreated, which also asks the
 * presenter for the first page of films. The presenter answers through the contract callbacks,
 * which fill the adapter list; that list starts with an entry built from the watchlist id and
 * title, followed by the films. Further pages are requested as selection nears the end of the
 * grid. RxBus subscribers for film deletion, refresh switches and remote messages are registered
 * in onActivityCreated and unregistered in onDestroy.
 */
package com.dalsaria.cinema.ui.mywatchlist.createwatchlist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.DeleteFilmEvent2;
import com.dalsaria.cinema.provider.bll.rxevents.SwitchEvent;
import com.dalsaria.cinema.provider.bll.rxevents.TextEvent;
import com.dalsaria.cinema.provider.bll.rxevents.WatchlistChangedEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.TagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UserTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistFilmsListResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.mywatchlist.DeleteWatchlistDialog;
import com.dalsaria.cinema.ui.mywatchlist.FullscreenQrcodeDialog;
import com.dalsaria.cinema.ui.mywatchlist.createwatchlist.adapter.AddFilmAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/***
 * 我的片单-创建片单和编辑片单
 *
 */
public class CreateWatchlistFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, CreateWatchlistContract.FilmListListener, ListEdgeListener {
    /**
     * Argument keys for the Serializable MyWatchListEntity and its position in the caller's list,
     * both read in onCreate.
     */
    public static final String WATCHLIST_ENTITY = "watchlist_entity";
    public static final String WATCHLIST_INDEX = "watchlist_index";
    /**
     * Watchlist being shown; its tvlist id is passed to the presenter calls here, and
     * HuluMessageSubscriber reads it too.
     */
    MyWatchListEntity watchlistEntity;
    @BindView(R.id.watch_list_title)
    DBTextView title;
    @BindView(R.id.watch_list_tag)
    DBTextView tag;
    @BindView(R.id.watch_list_introduction)
    DBTextView introduction;
    @BindView(R.id.watch_list_films_added_rv)
    DBVerticalRecyclerView addFilmsRv;
    @BindView(R.id.watch_list_edit_watchlist_sl)
    ShadowLayout editWatchlist;
    @BindView(R.id.watch_list_share_sl)
    ShadowLayout shareWatchlist;
    @BindView(R.id.watch_list_delete_watchlist_sl)
    ShadowLayout deleteWatchlist;
    @BindView(R.id.public_state)
    DBImageView publicState;
    @BindView(R.id.watch_list_sv)
    NestedScrollView mScrollView;
    /**
     * Filled by buildComponent().inject in onCreate; package-private so HuluMessageSubscriber can
     * ask for detail reloads.
     */
    @Inject
    CreateWatchlistPresenter presenter;
    private AddFilmAdapter adapter;
    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * 1-based page of films last requested; each load call here asks for 40 films per page.
     */
    private int page = 1;
    /**
     * Replaced by each films response and read by the prefetch check to learn how many pages
     * exist.
     */
    private PaginationEntity pagination;
    /**
     * True while a films request is pending, so selection changes don't request the same next page
     * twice; cleared at the start of onWatchlistFilmsLoaded.
     */
    private boolean loading;
    /**
     * Kept so a remote message can dismiss the edit QR dialog.
     */
    FullscreenQrcodeDialog qrcodeDialog = null;
    /**
     * Local public/private state, seeded from getIs_share in bindWatchlist and flipped only after
     * a successful share response.
     */
    private boolean isShared = true;

    static final String TAG = "CreateWatchlistFragment";
    /**
     * This watchlist's position as passed in the arguments, echoed back in WatchlistChangedEvent
     * after deletion.
     */
    private int watchlistIndex;
    private RxEventSubscriber<DeleteFilmEvent2> deleteFilmSubscriber;
    /**
     * Adapter position taken from the last single-film delete event; it is the index removed when
     * that delete succeeds.
     */
    private int deleteFilmPosition;
    private RxEventSubscriber<SwitchEvent> switchSubscriber;
    /**
     * True until the first films response arrives; that response replaces the list and adds the
     * leading watchlist entry.
     */
    private boolean initLoading = true;
    private RxEventSubscriber<HuluMessageData> huluSubscriber;
    ExposureScrollListener exposureListener;
    /**
     * Set by a toggled SwitchEvent so the next films response replaces the list while keeping its
     * current first entry.
     */
    private boolean refreshRequested = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView below, because the presenter field stays null
        // until then.
        buildComponent().inject(this);
        // getArguments() must hold both keys here, otherwise this line or the next throws.
        watchlistEntity = (MyWatchListEntity) getArguments().getSerializable(WATCHLIST_ENTITY);
        watchlistIndex = getArguments().getInt(WATCHLIST_INDEX);
        // Registers this fragment as the view that receives the contract callbacks.
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_create_watchlist, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editWatchlist.setOnClickListener(this);
        shareWatchlist.setOnClickListener(this);
        deleteWatchlist.setOnClickListener(this);
        editWatchlist.setOnFocusChangeListener(this);
        shareWatchlist.setOnFocusChangeListener(this);
        deleteWatchlist.setOnFocusChangeListener(this);
        editWatchlist.setOnKeyListener(this);
        shareWatchlist.setOnKeyListener(this);
        deleteWatchlist.setOnKeyListener(this);
        // The edit button gets a rectangular shadow and the share and delete buttons a
        // non-rectangular one; all three use a vertical shadow offset of 18.
        editWatchlist.setRect(true);
        editWatchlist.setShadowOffsetY(18);
        shareWatchlist.setRect(false);
        shareWatchlist.setShadowOffsetY(18);
        deleteWatchlist.setRect(false);
        deleteWatchlist.setShadowOffsetY(18);

        // Pressing left from the edit button sends focus to the view with the
        // watch_list_navigation_rv id.
        editWatchlist.setNextFocusLeftId(R.id.watch_list_navigation_rv);
        horizontalSpacing = AutoLayoutHelper.getInstance().scaleWidth(0);
        // 36 design units scaled to the screen height, used as the gap between grid rows.
        verticalSpacing = AutoLayoutHelper.getInstance().scaleHeight(36);
        adapter = new AddFilmAdapter();
        // The AddFilmAdapter is wrapped in a SeizeRecyclerAdapter, and that wrapper is what the
        // RecyclerView holds.
        SeizeRecyclerAdapter seizeRecyclerAdapter = new SeizeRecyclerAdapter();
        seizeRecyclerAdapter.setSeizeAdapters(new SeizeAdapter[]{adapter});


        //加载item动画
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(
                getActivity(), R.anim.default_recyclerview_item_animation);
        addFilmsRv.setLayoutAnimation(controller);
        // Five columns per row, so the position threshold of 5 in the selection listener means the
        // first row.
        addFilmsRv.setNumColumns(5);
        addFilmsRv.setVerticalSpacing(verticalSpacing);
        addFilmsRv.setAdapter(seizeRecyclerAdapter);
        // Starts empty; the first films response fills it.
        List<WatchlistFilmEntity> watchlistFilmEntityList = new ArrayList<>();
        adapter.setList(watchlistFilmEntityList);
        // The adapter calls back into this fragment through
        // CreateWatchlistContract.FilmListListener.
        adapter.setListener(this);

        addFilmsRv.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
                super.onChildViewHolderSelected(parent, child, position, subposition);
                // Prefetch: when the selected item is fewer than 15 from the end, more pages
                // remain and no load is pending, the next page is requested. Example: with 41
                // items on page 1 of 3, selecting position 30 gives 41 - 30 = 11 < 15, so page 2
                // is loaded. pagination is set by the first films response, so that response has
                // to arrive before this check runs.
                if (adapter.getCount() - position < 15 && page < pagination.getTotal_pages() && !loading) {
                    page += 1;
                    presenter.loadWatchlistFilms(watchlistEntity.getTvlist_id(), page, 40);
                    // Set after the request so later selection changes skip the load until
                    // onWatchlistFilmsLoaded clears it.
                    loading = true;
                } else if (position < 5 && mScrollView.getScrollY() > 0) {
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.smoothScrollTo(0, 0);
                        }
                    }, 100);
                }
            }
        });

        // Nested scrolling is off on both views, so list scrolls aren't passed on to the outer
        // scroll view; the outer view is moved by the explicit scroll calls in this class.
        mScrollView.setNestedScrollingEnabled(false);
        addFilmsRv.setNestedScrollingEnabled(false);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Run here, after the views are bound, because binding also starts the first films load.
        bindWatchlist(watchlistEntity);
        // The Disposables returned by these subscribe calls are not kept, which is why CheckResult
        // is suppressed; each subscriber is removed through RxBus.unregister in onDestroy.
        deleteFilmSubscriber = RxBus.getInstance().register(DeleteFilmEvent2.class);
        deleteFilmSubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(deleteFilmEvent -> {
            Logger.log(TAG, "accept: " + deleteFilmEvent.toString());
            ((BaseActivity) getActivity()).showMessage2("");
            // A film id means delete one film at the event's position; a null id means remove
            // every film from the watchlist.
            if (deleteFilmEvent.getFilmId() != null) {
                Logger.log(TAG, "deleteFilmEvent: " + deleteFilmEvent.toString());
                deleteFilmPosition = deleteFilmEvent.getPosition();
                presenter.deleteWatchlistFilm(watchlistEntity.getTvlist_id(), deleteFilmEvent.getFilmId().intValue());
                MobclickAgent.onEvent(getContext(), "click_user_my_list_delete_simple");
            } else {
                presenter.deleteWatchlistAllFilms(watchlistEntity.getTvlist_id());
                MobclickAgent.onEvent(getContext(), "click_user_my_list_delete_all");
            }

        });

        switchSubscriber = RxBus.getInstance().register(SwitchEvent.class);
        switchSubscriber.toObservable().observeOn(SchedulerConfig.mainThread()).subscribe(switchEvent -> {
            // Only a visible fragment reacts. A toggled switch reloads page 1 and marks the next
            // response as a refresh, and focus moves to the film grid either way.
            if (isVisible()) {
                if (switchEvent.isToggled()) {
                    page = 1;
                    presenter.loadWatchlistFilms(watchlistEntity.getTvlist_id(), page, 40);
                    loading = true;
                    refreshRequested = true;
                }
                addFilmsRv.requestFocus();
            }
        });

        huluSubscriber = RxBus.getInstance().register(HuluMessageData.class);
        // Messages are delivered on the main thread to HuluMessageSubscriber, which decrypts them
        // and acts on them.
        huluSubscriber.toObservable()
                .subscribeOn(SchedulerConfig.io())
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(new HuluMessageSubscriber(this, huluSubscriber));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding plays FadeInDown and showing plays FadeInUp, for 300 ms on the scroll view.
        YoYo.with(hidden ? Techniques.FadeInDown : Techniques.FadeInUp)
                .duration(300)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new DecelerateInterpolator())
                .playOn(mScrollView);
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy: ");
        // Each bus subscriber is unregistered so no events reach this fragment after it is
        // destroyed.
        RxBus.getInstance().unregister(DeleteFilmEvent2.class, deleteFilmSubscriber);
        RxBus.getInstance().unregister(SwitchEvent.class, switchSubscriber);
        RxBus.getInstance().unregister(HuluMessageData.class, huluSubscriber);
        super.onDestroy();
    }

    @Override
    public void onWatchlistDetailLoaded(WatchlistDetailResponse response) {
        // Reached after a remote edit. It refreshes the title, tags and description, and posts the
        // new title as a TextEvent for other listeners.
        if (response != null && response.isBizSucceed(false)) {
            WatchlistDetailEntity.TvlistDetailBean tvlistDetailBean = response.getTvlistDetail().getTvlist_detail();
            title.setText(tvlistDetailBean.getTitle());
            bindTags(tvlistDetailBean.getTags(), tvlistDetailBean.getUser_tags());
            introduction.setText(tvlistDetailBean.getDesc());
            RxBus.getInstance().post(new TextEvent(tvlistDetailBean.getTitle()));
        }
    }

    /**
     * Creates the exposure listener once and attaches it again after each films load;
     * scheduleCheck asks for an exposure check without waiting for a scroll.
     */
    public void setupExposureTracking() {
        if (addFilmsRv == null) {
            return;
        }
        if (exposureListener == null) {
            exposureListener = new ExposureScrollListener(addFilmsRv, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> visiblePositions) {


                    StatiticsRelHelper.sendMainStatiticsCustomFavouriteShow("receive_history", visiblePositions, watchlistEntity, adapter.getList());
                }
            });
        }

        // setOnScrollListener replaces any earlier listener, so repeated calls don't stack
        // listeners.
        addFilmsRv.setOnScrollListener(exposureListener);
        exposureListener.scheduleCheck();
    }

    @Override
    public void onWatchlistFilmsLoaded(WatchlistFilmsListResponse response) {
        // positionStart stays 0 on first and refresh loads, and that is what replays the layout
        // animation at the end.
        int positionStart = 0;
        int positionEnd;
        loading = false;
        if (response != null && response.getFlimsEntityList() != null) {
            // Paging totals come from the latest response, so the prefetch check always uses the
            // newest page count.
            pagination = response.getPagination();
            Log.d(TAG, "pagination: " + pagination.toString());
            if (initLoading) {
                // First page: clear the list, put an entry built from the watchlist id and title
                // at index 0, then add the films, so the films start at position 1.
                adapter.getList().clear();
                adapter.notifyDataChanged();
                initLoading = false;
                positionStart = adapter.getCount();
                WatchlistFilmEntity watchlistFilmEntity = new WatchlistFilmEntity(watchlistEntity.getTvlist_id(), watchlistEntity.getTitle());
                adapter.getList().add(watchlistFilmEntity);
                adapter.getList().addAll(response.getFlimsEntityList());
                adapter.notifyDataChanged();
                positionEnd = adapter.getCount() -1;
                Log.d(TAG, "notifyItemRangeInserted: initLoading = " + initLoading + positionStart + "~" + positionEnd);
            } else if (refreshRequested){
                Log.d(TAG, "onGetWatchlistFlimList: updateList");
                // 传值第一部影片到重新获取的list第一部
                WatchlistFilmEntity watchlistFilmEntity = (WatchlistFilmEntity) adapter.getList().get(0);
                List<WatchlistFilmEntity> flimsEntityList = response.getFlimsEntityList();
                flimsEntityList.add(0, watchlistFilmEntity);

                adapter.getList().clear();
                adapter.getList().addAll(flimsEntityList);
                adapter.notifyDataChanged();
                refreshRequested = false;
            } else {
                // Next page: append the films and notify only the new range. Example: with 41
                // items and 40 new films, positionStart is 41 and positionEnd is 80, so 40 items
                // are inserted from 41.
                positionStart = adapter.getCount();
                adapter.getList().addAll(response.getFlimsEntityList());
                positionEnd = adapter.getCount() -1;
                adapter.notifyItemRangeInserted(positionStart, positionEnd - positionStart + 1);
                Log.d(TAG, "notifyItemRangeInserted: initLoading = " + initLoading + positionStart + "~" + positionEnd);
            }

            setupExposureTracking();
            // 开启创建片单的片单内容recyclerView item 的加载动画
            if (positionStart == 0) {
                addFilmsRv.scheduleLayoutAnimation();
            }
        }

    }

    @Override
    public void onShareWatchlistResult(BaseHttpResponse response) {
        // Each result callback first dismisses the loading message shown when the action began,
        // whether or not the call succeeded.
        dismissLoading();
        if (response != null && response.isBizSucceed(false)) {
            // The request asked for the opposite of the current state, so success flips the local
            // flag and the eye icon.
            isShared = !isShared;
            publicState.setBackgroundResource(isShared ? R.drawable.eye_no_bg : R.drawable.eye_unwatch_no_bg);
            showToast2(isShared ? getResources().getString(R.string.share_watchlist_toast) : getResources().getString(R.string.unshare_watchlist_toast));
        }
    }

    @Override
    public void onDeleteWatchlistResult(BaseHttpResponse response) {
        dismissLoading();
        if (response != null && response.isBizSucceed(false)) {
            // The watchlist is deleted; listeners get its id and index so they can update their
            // own lists.
            RxBus.getInstance().post(new WatchlistChangedEvent(watchlistEntity.getTvlist_id(), watchlistIndex));
        }
    }

    @Override
    public void onDeleteFilmResult(BaseHttpResponse response) {
        dismissLoading();
        if (response != null && response.isBizSucceed(false)) {
            // Removes the entry at the adapter position recorded from the delete event, then tells
            // the adapter about the removal.
            adapter.getList().remove(deleteFilmPosition);
            adapter.onItemRemoved(deleteFilmPosition);
            showToast(R.string.delete_succeed);

        }
    }

    @Override
    public void onDeleteAllFilmsResult(BaseHttpResponse response) {
        dismissLoading();
        if (response != null && response.isBizSucceed(false)) {
            // A fresh list holding only the leading watchlist entry, the same shape as the one
            // built on first load.
            List<WatchlistFilmEntity> watchlistFilmEntityList = new ArrayList<>();
            watchlistFilmEntityList.add(0, new WatchlistFilmEntity(watchlistEntity.getTvlist_id(), watchlistEntity.getTitle()));
            adapter.setList(watchlistFilmEntityList);
            adapter.notifyDataChanged();
            showToast(R.string.delete_all_succeed);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the three action buttons have this listener; any other id throws.
        switch (v.getId()) {
            case R.id.watch_list_edit_watchlist_sl:

                // 我的片单内容/编辑
                MobclickAgent.onEvent(v.getContext(), "click_user_my_list_edit");
                StatReporter.getInstance().reportEventWithType("my_list_content", "edit", "" + watchlistEntity.getTvlist_id(), watchlistEntity.getTitle(),"click");
                String editUrl = watchlistEntity.getList_edit_url();
                Logger.log(TAG, "onClick: edit url = " + editUrl);
                // Shows a QR code for the edit URL; HuluMessageSubscriber dismisses it when a
                // remote message arrives.
                qrcodeDialog = new FullscreenQrcodeDialog(getActivity(), editUrl, getResources().getString(R.string.scan_to_edit_hint));
                qrcodeDialog.show();
                break;
            case R.id.watch_list_share_sl:
                ((BaseActivity) getActivity()).showMessage2("");
                // 我的片单内容/公开-私访
                StatReporter.getInstance().reportEventWithType("my_list_content", isShared ? "close" : "open", "" + watchlistEntity.getTvlist_id(), watchlistEntity.getTitle(),"click");
                MobclickAgent.onEvent(v.getContext(), isShared ? "click_user_my_list_close" : "click_user_my_list_open" );
                // Sends 0 to make a public list private and 1 to make a private list public;
                // isShared changes only in onShareWatchlistResult.
                presenter.shareWatchlist(watchlistEntity.getTvlist_id(), isShared ? 0 : 1);
                break;
            case R.id.watch_list_delete_watchlist_sl:
                // Deletion waits for the dialog's confirmation, and cancel does nothing.
                DeleteWatchlistDialog.showDialog(getContext())
                        .setListener(new DeleteWatchlistDialog.OnDeleteActionListener() {
                            @Override
                            public void onConfirm() {
                                showMessage2("");
                                presenter.deleteWatchlist(watchlistEntity.getTvlist_id());
                                // 我的片单内容/删除
                                StatReporter.getInstance().reportEventWithType("my_list_content", "delete", "" + watchlistEntity.getTvlist_id(), watchlistEntity.getTitle(),"click");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * 列表未滚动时聚焦编辑按钮，否则聚焦影片列表
     */
    public void requestInitialFocus() {

        if (mScrollView.getScrollY() == 0) {
            if (editWatchlist != null) {
                editWatchlist.requestFocus();
            }
        } else{
            if (addFilmsRv != null) {
                addFilmsRv.requestFocus();
            }
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each of the three buttons scales to 1.1 when it gains focus and back to 1.0 when it
        // loses it.
        AnimationUtil.scaleUniform(v, hasFocus ? 1.1f : 1.0f);
        // Focusing an action button also scrolls back to the top if needed, with the same 100 ms
        // delay as the grid listener.
        if ((v.getId() == R.id.watch_list_delete_watchlist_sl ||
                v.getId() == R.id.watch_list_edit_watchlist_sl ||
                v.getId() == R.id.watch_list_share_sl)
                && hasFocus) {
            if (mScrollView.getScrollY() > 0) {
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, 0);
                    }
                }, 100);
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Scrolls smoothly only when the view is not already at the top.
        if (mScrollView.getScrollY() != 0) {
            mScrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * scrollY 居底部
     */
    @Override
    public void scrollToBottom() {
        // Height of the scroll view's single child. If the content reaches below the visible area,
        // the view jumps to its end; NestedScrollView clamps scrollTo, so passing the full height
        // lands on the last visible page.
        int contentHeight = mScrollView.getChildAt(0).getMeasuredHeight();
        if (contentHeight > (mScrollView.getScrollY() + mScrollView.getHeight())) {
            mScrollView.scrollTo(0, contentHeight);
        }
    }

    private void bindWatchlist(MyWatchListEntity myWatchListEntity) {
        if (myWatchListEntity != null) {
            // An is_share value of 1 means public, and any other value means private.
            isShared = myWatchListEntity.getIs_share() == 1;
            publicState.setBackgroundResource(isShared ? R.drawable.eye_no_bg : R.drawable.eye_unwatch_no_bg);

            title.setText(myWatchListEntity.getTitle());
            // The description is set only when it is non-empty; otherwise the label keeps its
            // current text.
            if (!FormatUtil.isEmpty(myWatchListEntity.getDesc())) {
                introduction.setText(myWatchListEntity.getDesc());
            }

            bindTags(myWatchListEntity.getTags(), myWatchListEntity.getUser_tags());

            // Loads the current page, which is 1 on the first bind.
            presenter.loadWatchlistFilms(myWatchListEntity.getTvlist_id(), page, 40);
            loading = true;
        }

    }

    /**
     * Joins tag names and then user tag names with " / " and ends the line with two spaces.
     * Example: tags [A, B] and user tags [C] give "A / B / C  ", and no tags with user tags [C, D]
     * give "C / D  ". If both lists are null or empty, the label keeps its previous text.
     */
    private void bindTags(List<TagEntity> tagEntityList, List<UserTagEntity> userTagEntityList) {
        StringBuilder sb = new StringBuilder();
        if (!(tagEntityList != null && tagEntityList.size() > 0 || userTagEntityList != null && userTagEntityList.size() > 0)) {
            return;
        }
        if (tagEntityList == null) {
            tagEntityList = new ArrayList<>();
        }
        if (userTagEntityList == null) {
            userTagEntityList = new ArrayList<>();
        }
        // User tags are appended inside the last pass of this loop, so here they follow the tags
        // only when at least one tag exists.
        for (int i = 0; i < tagEntityList.size(); i++) {
            String tag = tagEntityList.get(i).getName();
            sb.append(tag);
            if (i < tagEntityList.size() - 1) {
                sb.append(" / ");
            } else {
                if (userTagEntityList.size() > 0) {
                    sb.append(" / ");
                    for (int j = 0; j < userTagEntityList.size(); j++) {
                        String userTag = userTagEntityList.get(j).getName();
                        sb.append(userTag);
                        if (j < userTagEntityList.size() - 1) {
                            sb.append(" / ");
                        } else {
                            sb.append("  ");
                        }

                    }
                } else {
                    sb.append("  ");
                }
            }
        }
        // With no tags the loop above ran zero times, so the user tags are written here on their
        // own.
        if (tagEntityList.isEmpty()) {
            for (int j = 0; j < userTagEntityList.size(); j++) {
                sb.append(userTagEntityList.get(j).getName());
                sb.append(j < userTagEntityList.size() - 1 ? " / " : "  ");
            }
        }
        tag.setText(sb.toString());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // D-pad up on an action button is consumed. At the top nothing happens; otherwise the
        // scroll view jumps to the top, so focus does not move upward from the buttons.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mScrollView.getScrollY() == 0) {
                return true;
            }
            mScrollView.scrollTo(0, 0);
            return true;
        }
        return false;
    }
}
