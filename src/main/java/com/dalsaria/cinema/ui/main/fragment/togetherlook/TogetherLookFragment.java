/*
 * Drives the together-look page: a header that plays a channel, rows of hot items, user ups and
 * upcoming items, and a footer. On first visibility the presenter fetches channels and home data.
 * showChannels fills the header and later requests the first channel's detail, which comes back
 * through showHallDetail, while showHome trims the sections for the adapter. Header, row and
 * footer callbacks move focus between sections and toggle the MainActivity title and tab.
 * Visibility callbacks pause or resume header playback and report time on screen to analytics, and
 * two static flags and a static avatar cache are exposed through static accessors.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.CountFlagEvent;
import com.dalsaria.cinema.provider.bll.rxevents.ScreenVideoCompleteEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendHomeEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendUpItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.blur.BitmapUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventPoster;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.HomeAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.holder.TogetherUpRowHolder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherContentItemView;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherHeadView;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherUpItemView;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogethetFooterView;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 同看
 */

public class TogetherLookFragment extends BaseFragment implements View.OnKeyListener, TogetherLookContract.View, TogetherContentItemView.ItemActionListener, TogetherHeadView.ChannelListener, TogetherUpItemView.UpItemListener, TogethetFooterView.OnFooterClickListener {
    private static final String TAG = TogetherLookFragment.class.getSimpleName();
    /**
     * Request code for the DivideContainerActivity launched by onRecordRequested; onActivityResult
     * acts only on results that carry it.
     */
    private static final int REQUEST_CODE_DIVIDE = 110;
    /**
     * Static, so every instance shares it. onFooterClick clears it, and the next onUserVisible or
     * onUserInvisible sets it back to true instead of changing the list's visibility.
     */
    private static boolean mainTabFocused = true;
    /**
     * Read by the ScreenVideoCompleteEvent handler, where type 2 events refresh the page only
     * while this is false. Changed only through setMainTabShown.
     */
    private static boolean mainTabShown = true;
    /**
     * Avatar cache keyed by image URL, filled asynchronously by loadUserHeadBitmap and handed out
     * by getHeadBitmaps. A repeated URL overwrites its earlier bitmap.
     */
    private static Map<String, Bitmap> headBitmaps = new HashMap<>();
    /**
     * After showHome it holds exactly three lists at fixed indices: hot items at 0, ups at 1 and
     * upcoming items at 2.
     */
    private List<Object> dataList = new ArrayList<>();
    private HomeAdapter adapter;
    private TogetherHeadView headView;
    private TogethetFooterView footerView;
    /**
     * Last home response with at least one non-empty section. It stays null until one arrives, and
     * the focus handlers read its lists.
     */
    private RecommendHomeEntity homeEntity;
    @Inject
    TogetherLookPresenter presenter;
    @BindView(R.id.fragment_together_look_root_rv)
    DBVerticalRecyclerView rvRoot;
    @BindView(R.id.fragment_together_look_root_rl)
    DBFrameLayout flRoot;
    /**
     * Registered in subscribeEvents and unregistered in onDestroyView, which also nulls it.
     */
    private RxEventSubscriber<ScreenVideoCompleteEvent> screenVideoSubscriber;
    private RxEventSubscriber<UserLoginStatusEvent> userLoginSubscriber;
    /**
     * from, to and referrer are wrapped into a new Nav each time the adapter or the header
     * receives data.
     */
    private String from;
    private String to;
    private String referrer;
    /**
     * Cleared when focus moves down off the header, so onUserVisible leaves head playback paused.
     * Set again by the up and tracking handlers.
     */
    private boolean headRestorable = true;
    /**
     * Start of the visible period whose length is reported in onUserInvisible.
     */
    private long lastResumeTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because presenter is null until inject fills it and
        // attachView is called on it.
        buildComponent().inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The header and footer are built and the views bound before initView, which adds them to
        // the adapter and configures rvRoot.
        View root = inflater.inflate(R.layout.fragment_together_look, container, false);
        trackView(root);
        headView = new TogetherHeadView(getContext());
        footerView = new TogethetFooterView(getContext());
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning false leaves every key event to the recycler's default handling.
        return false;
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The adapter is not attached to rvRoot here; showHome wraps it and sets it on each
        // delivery of home data.
        adapter = new HomeAdapter(this, this);
        adapter.addHeaderView(headView);
        adapter.addFooterView(footerView);
        headView.setListener(this);
        footerView.setListener(this);

        // 60 is a design-size spacing that AutoLayoutHelper scales along the screen's Y axis.
        rvRoot.setVerticalSpacing(AutoLayoutHelper.getInstance().scaleY(60));
        rvRoot.setClipChildren(false);
        rvRoot.setClipToPadding(false);
        rvRoot.setOnKeyListener(this);
        rvRoot.setAnimation(null);
        // Runs once per created view; onDestroyView unregisters both subscribers.
        subscribeEvents();
        headView.refreshTicketCount();
        adapter.notifyAllChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (screenVideoSubscriber != null) {
            RxBus.getInstance().unregister(ScreenVideoCompleteEvent.class, screenVideoSubscriber);
            screenVideoSubscriber = null;
        }
        if (userLoginSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, userLoginSubscriber);
            userLoginSubscriber = null;
        }
        // The views and adapter are dropped together with the view. Callbacks such as onStop and
        // onPause check headView for null before using it.
        headView = null;
        footerView = null;
        adapter = null;
    }

    /**
     * Set when a finished-video event arrives while the main tab is hidden. The next showHome then
     * calls notifyRangeChanged(1, 3), selects position 1 and clears the flag.
     */
    boolean needFocusHall;

    /**
     * 监听通知
     */
    private void subscribeEvents() {
        //播放器消息监听
        screenVideoSubscriber = RxBus.getInstance().register(ScreenVideoCompleteEvent.class);
        // Events are observed on the main thread, so the handler may touch views and call the
        // presenter directly.
        screenVideoSubscriber.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread())
                .subscribe(screenVideoSubscriber.new EventSubscriber<ScreenVideoCompleteEvent>() {
                    @Override
                    public void onEvent(ScreenVideoCompleteEvent event) {
                        // Example: a type 2 event while isMainTabShown() is false sets
                        // needFocusHall and reloads home data. Any other type, or a shown tab, is
                        // ignored.
                        if (event.getType() == 2 && !TogetherLookFragment.isMainTabShown()) {
                            needFocusHall = true;
                            presenter.refresh();
                        }
                    }
                });

        userLoginSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        userLoginSubscriber.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread())
                .subscribe(userLoginSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onEvent(UserLoginStatusEvent event) {
                        // Only a change into the logged-in state resets the selection to the
                        // header and hides the title and tab.
                        if (event.isLoginStatus() && event.isChangeLoginStatus()) {
                            rvRoot.setSelectedPosition(0);
                            ((MainActivity) getContext()).setTitleAndTabVisible(false, false);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView normally nulls these fields first, so these calls run only if the
        // subscribers are still set.
        if (screenVideoSubscriber != null) {
            RxBus.getInstance().unregister(ScreenVideoCompleteEvent.class, screenVideoSubscriber);
        }

        if (userLoginSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, userLoginSubscriber);
        }
        presenter = null;
    }


    @Override
    public void showChannels(RecommendChannelEntity channelEntity) {
        if (channelEntity == null) {
            return;
        }
        // A null entity returns before this line, an empty channel list right after the head is set.
        headView.setData(channelEntity);
        if (CollectionUtil.isEmpty(channelEntity.getList())) {
            return;
        }

    /**
     * 延时加载播放回放和直播
     */
        if (channelEntity.getList().get(0).getIs_vip() == 1 && !UserHelper.isVip()) {
            // If the first channel is VIP-only and the user is not a VIP, the header keeps its
            // data but nothing is loaded for playback.
            return;
        }
        // After 1000 ms, playFirstChannel loads the first channel, but only if the page is still
        // visible to the user.
        headView.postDelayed(() -> {
            playFirstChannel(channelEntity);
        }, 1000);
    }

    /**
     * 播放当前页面的回放和直播
     */
    private void playFirstChannel(RecommendChannelEntity channelEntity) {
        // Position 0 is sent along with the id and comes back to showHallDetail, so the header
        // binds the detail with position 0.
        if (isVisibleToUser()) {
            presenter.loadPage(channelEntity.getList().get(0).getMovie_hall_channel_id(), 0);
        }
    }

    @Override
    public void showHome(RecommendHomeEntity entity) {
        if (entity == null) {
            return;
        }
        // The ups list is shuffled in place, so users appear in a new random order on each
        // delivery and the avatar loads below follow that order.
        List<RecommendUpItemEntity> collect = entity.getUser_list();
        if (!CollectionUtil.isEmpty(collect)) {
            Collections.shuffle(collect);
        }
        // With all three sections empty, the footer is set to null and homeEntity keeps its
        // previous value, so the focus handlers still see the old data.
        if (CollectionUtil.isEmpty(entity.getHot_channel()) && CollectionUtil.isEmpty(collect) && CollectionUtil.isEmpty(entity.getFuture_channel())) {//没有数据
            adapter.addFooterView(null);
            return;
        }

        this.homeEntity = entity;

        List<RecommendItemEntity> hots = new ArrayList<>();
        List<RecommendItemEntity> hot_channel = entity.getHot_channel();
        // Hot items are capped at 6 and upcoming items at 4. For example, 9 hot items keep the
        // first 6, 3 keep all 3, and a null list gives an empty one.
        if (hot_channel != null && hot_channel.size() > 6) {
            for (int i = 0; i < 6; i++) {
                hots.add(hot_channel.get(i));
            }
        } else if (hot_channel != null) {
            hots.addAll(hot_channel);
        }
        List<RecommendUpItemEntity> ups = collect;
        List<RecommendItemEntity> yuGaos = new ArrayList<>();
        List<RecommendItemEntity> future = entity.getFuture_channel();
        if (future != null && future.size() > 4) {
            for (int i = 0; i < 4; i++) {
                yuGaos.add(future.get(i));
            }
        } else if (future != null) {
            yuGaos.addAll(future);
        }
        dataList.clear();
        dataList.add(0, hots);
        dataList.add(1, ups);
        dataList.add(2, yuGaos);

        // A new wrapper with stable ids is set as the recycler's adapter on every call, replacing
        // the previous one.
        AdapterWrapper adapterWra = AdapterWrapper.wrap(adapter);
        adapterWra.setHasStableIds(true);
        rvRoot.setAdapter(adapterWra);
        adapter.setHomeEntity(entity);

        adapter.setList(dataList);
        adapter.setNav(new Nav(from, to, referrer));

        // After a finished-video refresh, only notifyRangeChanged(1, 3) runs and the selection
        // moves to position 1. Otherwise everything is redrawn.
        if (needFocusHall) {
            adapter.notifyRangeChanged(1, 3);
            rvRoot.setSelectedPosition(1);
            needFocusHall = false;
        } else {
            adapter.notifyAllChanged();

        }

        // Each up's avatar is fetched into headBitmaps. The loads finish asynchronously, so the
        // cache fills after this method returns.
        for (int i = 0; i < ups.size(); i++) {
            loadUserHeadBitmap(ups.get(i).getHeadimgurl());
        }
    }


    /**
     * 加载用户头像
     */
    private void loadUserHeadBitmap(String url) {
        // Both sides are 96 design units scaled to the screen width. The callback stores the
        // bitmap under the URL it was requested with.
        BitmapUtil.loadBitmap(getContext(), url, ScreenAdapter.scaleWidth(96), ScreenAdapter.scaleWidth(96), new BitmapUtil.BitmapCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                headBitmaps.put(url, bitmap);
            }
        });
    }

    public static Map<String, Bitmap> getHeadBitmaps() {
        return headBitmaps;
    }

    /**
     * 直播详情
     */
    @Override
    public void showHallDetail(MovieHallDetail hall, int position) {
        // A null detail is ignored; position is the value that was passed to loadPage.
        if (hall != null) {
            headView.bindMovieHall(hall, position);
            headView.setNav(new Nav(from, to, referrer));
        }
    }

    /**
     * 错误提示
     */
    @Override
    public void showError(Throwable throwable) {
        // Only this exact server message shows a toast; every other error is dropped here.
        if ("频道不存在或已下线".equals(throwable.getMessage())) {
            showToast("频道不存在或已下线");
        }
    }

    @Override
    public void onLazyInit() {
        super.onLazyInit();
        // On entering the page, focus first goes to the header's replay list.
        headView.getvRePlayList().requestFocus();
    }

    @Override
    public void onChannelSelected(int channelId, int position) {
        presenter.loadPage(channelId, position);

    }

    @Override
    public void onFocusDownRequested() {
        // Nothing happens before home data arrives or when all three sections are empty.
        if (homeEntity == null || CollectionUtil.isEmpty(homeEntity.getHot_channel()) && CollectionUtil.isEmpty(homeEntity.getUser_list()) && CollectionUtil.isEmpty(homeEntity.getFuture_channel())) {
        } else {
            ((MainActivity) getContext()).setTitleAndTabVisible(true, false);

            // Focus goes to the first non-empty row. That is child 3 when hot and ups are both
            // empty, the ups row via focusLabelChild when only hot is empty, and child 1
            // otherwise.
            if (CollectionUtil.isEmpty(homeEntity.getHot_channel()) && CollectionUtil.isEmpty(homeEntity.getUser_list())) {
                rvRoot.getChildAt(3).requestFocus();
            } else if (CollectionUtil.isEmpty(homeEntity.getHot_channel())) {
                adapter.focusLabelChild();

            } else {
                rvRoot.getChildAt(1).requestFocus();
            }
        }
    }

    @Override
    public void onRecordRequested() {
        // Opens DivideContainerActivity with type 3 and position 2; a RESULT_OK reply is handled
        // in onActivityResult.
        Intent intent = new Intent(getContext(), DivideContainerActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("position", 2);
        startActivityForResult(intent, REQUEST_CODE_DIVIDE);
    }


    @Override
    public void onPlayerReleased() {

    }


    @Override
    public void onUp(int position) {
        // From position 1, focus returns to the header and the title and tab are hidden. From
        // position 0, focus goes to the ups row, or to the header when hot and ups are both empty,
        // and otherwise stays put.
        if (position == 1) {
            headView.requestFocus();
            ((MainActivity) getContext()).setTitleAndTabVisible(false, false);
        } else if (position == 0) {
            if (!CollectionUtil.isEmpty(homeEntity.getUser_list())) {
                adapter.focusLabelChild();
            } else if (CollectionUtil.isEmpty(homeEntity.getUser_list()) && CollectionUtil.isEmpty(homeEntity.getHot_channel())) {
                headView.requestFocus();
                ((MainActivity) getContext()).setTitleAndTabVisible(false, false);
            }
        }
    }

    @Override
    public void onDown(int position) {
        if (position == 1) {
            if (headView != null) {
                // Moving down off the header pauses playback but keeps the surface. Clearing
                // headRestorable stops onUserVisible from resuming it.
                headView.pausePlaybackKeepSurface();
                headRestorable = false;
            }

            // Focus goes to the ups row if it has users, or to the footer if ups and upcoming are
            // both empty; otherwise it is left unchanged.
            if (!CollectionUtil.isEmpty(homeEntity.getUser_list())) {
                adapter.focusLabelChild();
            } else if (CollectionUtil.isEmpty(homeEntity.getUser_list()) && CollectionUtil.isEmpty(homeEntity.getFuture_channel())) {
                footerView.requestFocus();
            }
        } else if (position == 0) {
            // From position 0, focus always goes to the footer.
            footerView.requestFocus();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Header playback is stopped on both onPause and onStop.
        if (headView != null) {
            headView.stopPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headView != null) {
            headView.stopPlayback();
        }
    }

    @Override
    public void onFooterClick() {
        // Clearing the static flag makes the next visibility change skip the list visibility
        // toggle and reset the flag to true.
        setMainTabFocused(false);

    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The two requests are asynchronous and independent: channels arrive in showChannels and
        // home sections in showHome, in either order.
        presenter.loadContent();
        presenter.refresh();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        headView.refreshTicketCount();
        // Start of the period reported as Um_Key_Duration in onUserInvisible.
        lastResumeTime = System.currentTimeMillis();

        // Playback resumes only if focus has not moved down off the header since the last pause.
        if (headView != null && headRestorable) {
            headView.resumePlayback();
            headRestorable = true;
        }
        // Exceptions in this block, such as a failed cast of child 2, are printed and swallowed.
        try {
            if (isMainTabFocused()) {
                if (adapter.getRecyclerView() != null) {
                    adapter.getRecyclerView().setVisibility(View.VISIBLE);
                }
            } else {
                setMainTabFocused(true);
            }

            // Child 2 is taken to be the ups row and its auto scroll restarts. onUserInvisible
            // cancels it through the static cancelTimer.
            if (rvRoot.getChildAt(2) != null) {
                TogetherUpRowHolder holder = (TogetherUpRowHolder) rvRoot.getChildViewHolder(rvRoot.getChildAt(2));
                holder.startAutoScroll();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        try {
            // Pauses header playback and hides its loading indicator.
            if (headView != null) {
                headView.pausePlayback();
                headView.showLoading(false, false);
            }
            // With the flag set, the list is hidden. If onFooterClick had cleared the flag, the
            // list stays as it is and the flag returns to true.
            if (isMainTabFocused()) {
                if (adapter != null && adapter.getRecyclerView() != null) {
                    adapter.getRecyclerView().setVisibility(View.GONE);
                }
            } else {
                setMainTabFocused(true);
            }
            TogetherUpRowHolder.cancelTimer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Map<String, String> map = new HashMap<>();
            map.put("Um_Key_VipLevel", String.valueOf(UserHelper.getUser().getVip_level()));
            map.put("Um_Key_UserID", String.valueOf(UserHelper.getUser().getUserId()));
            map.put("Um_Key_PageName", TogetherLookFragment.class.getName());
            // The duration is whole seconds since lastResumeTime, so 125400 ms gives 125. Any
            // exception while building or sending the event is printed and ignored.
            map.put("Um_Key_Duration", String.valueOf((System.currentTimeMillis() - lastResumeTime) / 1000));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_PageView", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpPressed() {
        // With no hot items, focus returns to the header and the title and tab are hidden.
        // Otherwise header playback resumes and becomes restorable again.
        if (CollectionUtil.isEmpty(homeEntity.getHot_channel())) {
            headView.requestFocus();
            ((MainActivity) getContext()).setTitleAndTabVisible(false, false);
        } else {
            if (headView != null) {
                headView.resumePlayback();
                headRestorable = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for REQUEST_CODE_DIVIDE posts a CountFlagEvent, carrying the returned
        // tv_point_id or 0 when it is absent.
        if (requestCode == REQUEST_CODE_DIVIDE && resultCode == Activity.RESULT_OK) {
            RxEventPoster.getInstance().post(new CountFlagEvent(data.getIntExtra("tv_point_id", 0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public static boolean isMainTabFocused() {
        return mainTabFocused;
    }

    public static void setMainTabFocused(boolean mainTabFocused) {
        TogetherLookFragment.mainTabFocused = mainTabFocused;
    }


    public static boolean isMainTabShown() {
        return mainTabShown;
    }

    public static void setMainTabShown(boolean mainTabShown) {
        TogetherLookFragment.mainTabShown = mainTabShown;
    }

    @Override
    public boolean isPageTracked() {
        try {
            // With focus already in the header, this returns false and changes nothing. Otherwise
            // it scrolls to position 0, resumes header playback, hides the title and tab, and
            // returns true; exceptions are logged and give false.
            if (headView.hasFocus()) {
                return false;
            } else {
                rvRoot.setSelectedPosition(0);
                headView.resumePlayback();
                headRestorable = true;
                ((MainActivity) getContext()).setTitleAndTabVisible(false, false);
                return true;
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
        return false;
    }
}
