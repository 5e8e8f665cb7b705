/*
 * Shows an overlay list of a channel's items and hides itself again. initCurShowListData fills it
 * from a ChannelDataEntity: type 0 gets a show-card layout with ChannelAdapter, and any other type
 * gets an episode layout with PlayMenuDramaAdapter. It then shows the view and focuses the list.
 * dispatchKeyEvent hides the panel on up, back or escape, and restarts a five-second auto-hide
 * timer for keys it lets through; the pending timer's Disposable is kept in a field so that each
 * restart cancels the one before.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.ChannelAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.callback.ItemClickListener;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.menu.drama.adapter.PlayMenuDramaAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScreenCurShowListView extends GonRelativeLayout {

    private DBTextView titleView;
    private CHorRecyclerView showListView;
    private DBTextView hintView;
    /**
     * Subscription of the pending auto-hide timer, or null when no timer is waiting; each new
     * timer replaces it when it subscribes.
     */
    private Disposable disposable;
    private ChannelAdapter showAdapter;
    private PlayMenuDramaAdapter dramaAdapter;
    private static final String TAG = "ScreenCurShowListView";

    public ScreenCurShowListView(Context context) {
        super(context);
        initView();
    }

    public ScreenCurShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ScreenCurShowListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_screen_cur_show_listview, this);
        titleView = findViewById(R.id.screen_channel_show_title);
        showListView = findViewById(R.id.screen_channel_show_rv);
        hintView = findViewById(R.id.screen_channel_show_hint);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent dispatchEvent) {
        // Only key-down events are handled here; key-up events fall through, restart the timer and
        // reach the children.
        if (dispatchEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (dispatchEvent.getKeyCode()) {
                // Up is always consumed and hides the panel if it is showing; returning true skips
                // both the timer restart and the normal dispatch to the children.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (getVisibility() == VISIBLE) {
                        setVisibility(GONE);
                        return true;
                    }
                    return true;
                // Back and escape are consumed only while the panel is visible; when it is already
                // gone they break out and are dispatched as usual.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    if (getVisibility() == VISIBLE) {
                        setVisibility(GONE);
                        return true;
                    }
                    break;
                // Down is swallowed with no effect, so it neither moves focus out of the panel nor
                // restarts the timer.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;

            }
        }
        // Key-up events and unhandled key-down events such as left and right reach this point, so
        // moving along the list keeps the panel on screen.
        startAutoHideTimer();
        return super.dispatchKeyEvent(dispatchEvent);
    }

    // Hides the list after 5 seconds without key input; each call restarts the timer
    private void startAutoHideTimer() {
        // The timer emits once and completes after five seconds; observeOn moves the callbacks to
        // the main thread because onComplete changes view visibility.
        Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Disposing the previous timer means only the most recent one can hide the view.
                if (disposable != null) {
                    disposable.dispose();
                }
                disposable = d;
            }

            @Override
            public void onNext(@NonNull Long aLong) {

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {
                if (ScreenCurShowListView.this.getVisibility() == VISIBLE) {
                    ScreenCurShowListView.this.setVisibility(GONE);
                }
                // The stored subscription is this timer's own, because any newer subscription
                // would already have disposed it; clearing the field marks that no timer is
                // pending.
                disposable.dispose();
                disposable = null;
            }
        });
    }

    /**
     * Every call builds a new adapter and listener. position picks the first selected item only
     * for type 0; for episodes the selection comes from the item whose play_status is 1. The timer
     * does not start here, so auto-hide begins with the first key that passes through
     * dispatchKeyEvent.
     */
    public void initCurShowListData(final ChannelDataEntity channelData, int position) {
        Log.d(TAG, "initCurShowListData: ");
        if (channelData.getType() == 0) {
            titleView.setText(R.string.screen_show_list_title);
            // Type 0 uses a taller list (308) with the title and hint margins 32 above it (340);
            // the episode layout uses 166 and 178, a gap of 12.
            titleView.setGonMarginBottom(340);
            hintView.setGonMarginBottom(340);
            showListView.setGonHeight(308);

            showAdapter = new ChannelAdapter();
            showAdapter.setListener(new ItemClickListener() {
                @Override
                public void onShowItemClicked(int index) {
                    Log.d(TAG, "onShowItemClicked() called with: index = [" + index + "]");
                    // A negative index skips navigation, but the panel is still hidden afterwards.
                    // Other indices are looked up in the same resource_list that was given to the
                    // adapter.
                    if (index >= 0) {
                        ChannelDataEntity.ResourceListBean resourceListBean = channelData.getResource_list().get(index);
                        // VIP users go to the detail page for the item's tv id. Everyone else goes
                        // to the VIP payment page, and a pay-click statistic is sent with the tv
                        // id and title.
                        if (UserHelper.isVip()) {
                            ToastUtils.show("您是葫芦会员用户，可享受点映特权");
                            com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri("movie://detail?id=" + resourceListBean.getTv_id() + "&source=complex").go();
                        } else {
                            ToastUtils.show("您可以开通会员，以享受点映特权");
                            com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri("vip://vippay").go();
                            StatiticsRelHelper.sendMainStatiticsDetailPayClick(
                                    "enter_pay",
                                    "6",
                                    resourceListBean.getTv_id() + "",
                                    resourceListBean.getTitle()
                            );
                        }
                    }
                    setVisibility(GONE);
                }
            });

            AdapterWrapper adapterWrapper = AdapterWrapper.wrap(showAdapter);
            setItemOffset(showListView);
            showListView.setInterval(0);
            showListView.setAdapter(adapterWrapper);
            showAdapter.setList(channelData.getResource_list());
            showAdapter.notifyDataSetChanged();
            showListView.setSelectedPosition(position);
        } else {
            titleView.setText(R.string.drama);
            titleView.setGonMarginBottom(178);
            hintView.setGonMarginBottom(178);
            showListView.setGonHeight(166);

            dramaAdapter = new PlayMenuDramaAdapter();
            dramaAdapter.setExpanded(true);
            // Only onSelectionChanged does anything: it closes the panel once an episode is
            // chosen. Focus moves and retry are ignored.
            dramaAdapter.setController(new PlayMenuCallback() {
                @Override
                public void onSelectionChanged() {
                    setVisibility(GONE);
                }

                @Override
                public void onFocusUp(int currentIndex) {

                }

                @Override
                public void onFocusDown(int currentIndex) {

                }

                @Override
                public void onRetry() {

                }
            });

            AdapterWrapper adapterWrapper = AdapterWrapper.wrap(dramaAdapter);
            setItemOffset(showListView);
            showListView.setInterval(0);
            List<ChannelDataEntity.ResourceListBean> resourceListBeans = channelData.getResource_list();
            List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> dataList = new ArrayList<>();
            // Each resource becomes an episode bean whose tv_episode_index is its position in the
            // list, so the third resource gets index 2. If several resources have play_status 1,
            // the last one becomes the playing index.
            for (int i = 0; i < resourceListBeans.size(); i++) {
                ChannelDataEntity.ResourceListBean resourceListBean = resourceListBeans.get(i);
                VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean tvEpisodeListBean = new VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean();
                tvEpisodeListBean.setTv_episode_id(resourceListBean.getTv_episode_id());
                tvEpisodeListBean.setTitle(resourceListBean.getTitle());
                tvEpisodeListBean.setCurrent_num(resourceListBean.getCurrent_num());
                tvEpisodeListBean.setTv_episode_index(i);
                if (resourceListBean.getPlay_status() == 1) {
                    dramaAdapter.setPlayingIndex(i);
                }
                dataList.add(tvEpisodeListBean);
            }

            showListView.setAdapter(adapterWrapper);
            showListView.setSelectedPosition(dramaAdapter.getPlayingIndex());
            dramaAdapter.setList(dataList);
            dramaAdapter.notifyDataSetChanged();
        }
        setVisibility(VISIBLE);
        showListView.requestFocus();
    }

    /**
     * Sets where the horizontal list keeps the focused item: the item offset is 0 with padding
     * included, and the window offset is 135 design units scaled to screen width by
     * AutoLayoutHelper.scaleX. Both branches call it before attaching their adapter.
     */
    public void setItemOffset(CHorRecyclerView horizontalGridView) {
        horizontalGridView.setItemAlignmentOffset(0);
        horizontalGridView.setItemAlignmentOffsetPercent(-1F);
        horizontalGridView.setItemAlignmentOffsetWithPadding(true);
        horizontalGridView.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleX(135));
        horizontalGridView.setWindowAlignmentOffsetPercent(-1F); // 设置偏移比例
        horizontalGridView.setWindowAlignment(0);
    }
}
