/*
 * Shows one group's recommendations as a horizontal row of labels that can scroll by itself. bind
 * turns each recommended video into a tag entry, stores that list back on the group and hands it
 * to a DiyTagAdapter, then hooks up exposure reporting. A key interceptor switches the row between
 * item and aligned focus scrolling. startAutoScroll and cancelScroll share the stored Disposable,
 * so starting again first stops the previous timer.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.DiyTagAdapter;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.VideoGroupAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WatchLableTypeViewHolder extends BaseSeizeViewHolder implements View.OnFocusChangeListener {

    WatchListV2DataGroupEntity groupEntity;
    private DiyTagAdapter labelAdapter;
    private DBHorizontalRecyclerView labelRecyclerView;
    private VideoGroupAdapter dataSource;
    private Disposable scrollDisposable;

    ExposureScrollListener exposureTracker;

    public WatchLableTypeViewHolder(ViewGroup parent, VideoGroupAdapter dataSource) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_lable_rv, parent, false));
        this.dataSource = dataSource;
        labelRecyclerView = itemView.findViewById(R.id.watch_long_lable_rv);
        setupLabelList();

    }

    @SuppressLint("RestrictedApi")
    private void setupLabelList() {
        labelAdapter = new DiyTagAdapter(labelRecyclerView);
        labelRecyclerView.setHorizontalSpacing(AutoLayoutHelper.getInstance().scaleX(18));
        labelRecyclerView.setAdapter(AdapterWrapper.wrap(labelAdapter));
        // The row starts in item scrolling, and the key interceptor below changes this per key.
        labelRecyclerView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
        labelRecyclerView.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                // The 50 ms delay gives an up or down key time to move focus before hasFocus is
                // checked. If focus is still in the row, the strategy is left as it is. The
                // Handler posts to the Looper of the thread handling the key. Every other key-down
                // switches to aligned scrolling, and returning false lets the grid still handle
                // the key.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN ||
                            event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                        // Restore item scrolling once focus has left the row
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!labelRecyclerView.hasFocus()) {
                                    labelRecyclerView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ITEM);
                                }
                            }
                        }, 50);

                    } else {
                        labelRecyclerView.setFocusScrollStrategy(BaseGridView.FOCUS_SCROLL_ALIGNED);
                    }
                }
                return false;
            }
        });
        // The nav is read only once, at construction, so later binds do not refresh it.
        labelAdapter.setNav(dataSource.getNav());
    }

    /**
     * One tracker is created per holder and reused across binds. Its callback reads labelAdapter's
     * list when items are exposed, so it reports the labels of the latest bind, always with the
     * same fixed title and "2" as the position.
     */
    public void reportExposure(SeizePosition seizePosition) {
        if (exposureTracker == null) {
            exposureTracker = new ExposureScrollListener(labelRecyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> dataList) {
                    StatiticsRelHelper.sendMainStatiticsNavDiscoverLabelShow("nav_content", "滚动专题",
                            labelAdapter.getNav(), "2",
                            dataList, labelAdapter.getList());
                }
            });
        }
        labelRecyclerView.setOnScrollListener(exposureTracker);
        exposureTracker.scheduleCheck();
    }


    /**
     * Calling this again, or before any timer has started, does nothing, because the field is
     * cleared after dispose.
     */
    public void cancelScroll() {
        if (scrollDisposable != null) {
            scrollDisposable.dispose();
            scrollDisposable = null;
        }
    }


    /**
     * Rebuilds the tag list on every bind. Each video's tv_id becomes tag_id and its title_font
     * becomes tag_name, in the same order, so a list of n videos gives n labels.
     */
    @Override
    public void bind(SeizeViewHolder holder, SeizePosition seizePosition) {
        int position = seizePosition.getSubPosition();
        groupEntity = dataSource.getItem(position);
        List<WatchListV2VideoEntity> recommendList = groupEntity.getRecommend_list();

        List<WatchListV2DiyTagEntity> diyTagList = new ArrayList<>();
        for (int i = 0; i < recommendList.size(); i++) {
            WatchListV2VideoEntity videoEntity = recommendList.get(i);
            WatchListV2DiyTagEntity diyTagEntity = new WatchListV2DiyTagEntity();
            diyTagEntity.setTag_id(videoEntity.getTv_id());
            diyTagEntity.setTag_name(videoEntity.getTitle_font());
            diyTagList.add(diyTagEntity);
        }

        // This writes into the group entity held by the data source and replaces any
        // recommend_diytag it had.
        groupEntity.setRecommend_diytag(diyTagList);

        labelAdapter.setList(groupEntity.getRecommend_diytag());
        labelAdapter.notifyDataSetChanged();
        reportExposure(seizePosition);
    }

    @Override
    public void unbind(SeizeViewHolder viewHolder, SeizePosition seizePosition) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // getChildAt counts attached child views, not adapter positions, so with selected
            // position 5 focus goes to child index 2.
            int position = labelRecyclerView.getSelectedPosition();
            labelRecyclerView.getChildAt(position - 3).requestFocus();
        }
    }

    /**
     * Scrolls the label row by one pixel every 16 ms while it is not focused.
     */
    public void startAutoScroll() {
        // Cancelling first keeps at most one timer per holder.
        cancelScroll();
        Observer observer = new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Stored so that cancelScroll, or a failing tick, can stop the timer.
                scrollDisposable = disposable;
            }

            @Override
            public void onNext(Object o) {
                try {
                    // While the row is focused or in a layout pass, ticks are skipped rather than
                    // queued, so scrollBy is never called during layout.
                    if (labelRecyclerView == null || labelRecyclerView.hasFocus()
                            || labelRecyclerView.isComputingLayout()) {
                        return;
                    }
                    labelRecyclerView.scrollBy(1, 0);
                    labelRecyclerView.getSelectedPosition();
                } catch (Exception e) {
                    Logger.error("WatchLableTypeViewHolder", e);
                    // A failure stops the auto scroll until startAutoScroll is called again.
                    scrollDisposable.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // The first tick comes after 1000 ms and then one every 16 ms, which is about 62 px per
        // second. observeOn delivers the ticks on the main thread, where the view may be changed.
        // interval never completes by itself, so only dispose ends it.
        Observable.interval(1000, 16, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);

    }

}
