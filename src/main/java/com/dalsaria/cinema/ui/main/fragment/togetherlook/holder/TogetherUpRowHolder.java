/*
 * Shows the up row, a horizontal list of up items backed by an UpAdapter inside a
 * SeizeRecyclerAdapter that drifts rightward by itself. The constructor wires the adapter,
 * registers the list with the shared HomeAdapter and starts an auto-scroll timer. Each bind loads
 * the row's data from the HomeAdapter and attaches an exposure listener. The timer's Disposable is
 * static, so only one auto-scroll runs across all instances: a new holder cancels the previous
 * holder's timer, and outside code can stop it through cancelTimer.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.HomeAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.UpAdapter;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherUpItemView;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 大家都在看 up主一行，自动向右滚动
 */

public class TogetherUpRowHolder extends SeizeViewHolder {
    private DBHorizontalRecyclerView recyclerView;
    private HomeAdapter channelData;
    private UpAdapter upAdapter;
    private Context context;
    /**
     * Static, so it is shared by every instance; only the most recently started holder keeps
     * scrolling.
     */
    private static Disposable timer;
    ExposureScrollListener scrollListener;

    public TogetherUpRowHolder(ViewGroup parent, HomeAdapter homeAdapter, TogetherUpItemView.UpItemListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_up_rv_holder, parent, false));
        this.channelData = homeAdapter;
        this.context = parent.getContext();
        this.recyclerView = itemView.findViewById(R.id.view_together_look_up_holder_rv);
        // The up adapter is given the list view itself as well as being set as its data source
        // below.
        this.upAdapter = new UpAdapter(recyclerView);
        upAdapter.setUpListener(listener);
        SeizeRecyclerAdapter beautyAdapter = new SeizeRecyclerAdapter();
        beautyAdapter.setSeizeAdapters(new SeizeAdapter[]{upAdapter});
        recyclerView.setAdapter(beautyAdapter);
        recyclerView.setHorizontalSpacing(30);
        // The shared HomeAdapter keeps a reference to this row's list view.
        channelData.setRecyclerView(recyclerView);

        startAutoScroll();
        // Sets the window alignment offset to 43 percent of the list's extent.
        recyclerView.setWindowAlignmentOffsetPercent(43.0F);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        int position = seizePosition.getSubPosition();
        List list = (List) channelData.getListItem(position);
        upAdapter.setList(list);
        // Refreshes every item, since the new list may differ in size and content from the
        // previous one.
        upAdapter.notifyAllItemsChanged();

        attachScrollListener();
    }

    public void attachScrollListener() { // 绑定滚动曝光
        if (scrollListener == null) {
            scrollListener = new ExposureScrollListener(recyclerView, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedIndexes) {
                    // The up row sends an empty title and the category "2".
                    StatiticsRelHelper.sendMainStatiticsNavKanUpShow(
                            "nav_content", "",
                            channelData.getNav(), "2", exposedIndexes, upAdapter.getList());
                }
            });
        }
        recyclerView.setOnScrollListener(scrollListener);
        scrollListener.scheduleCheck();
    }

    // 1秒后每16ms向右滚动1px，列表获得焦点时暂停
    public void startAutoScroll() {
        // Disposing any earlier subscription first keeps the static field pointing at the only
        // live timer.
        cancelTimer();
        // First tick after 1000 ms, then one tick every 16 ms, which is about 62 pixels per
        // second. Ticks are delivered on the main thread, so scrollBy runs on the UI thread.
        Observable.interval(1 * 1000, 16, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores the handle before the first tick, so cancelTimer can stop the timer at
                // any time after subscription.
                timer = d;
            }

            @Override
            public void onNext(Long aLong) {
                try {
                    if (recyclerView != null) {
                        // Skips the tick while the list holds focus, so it does not move under the
                        // user's navigation, and while a layout pass is running.
                        if (!recyclerView.hasFocus()
                                && !recyclerView.isComputingLayout()
                            ) {
                            recyclerView.scrollBy(1,0);
                        }
                    }
                } catch (Exception e) {
                    Logger.error("WatchLableTypeViewHolder", e);
                    timer.dispose();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Nulling the field after disposing makes repeated calls harmless and lets the next
     * startAutoScroll begin cleanly.
     */
    public static void cancelTimer() {
        if (timer != null) {
            timer.dispose();
            timer = null;
        }
    }
}
