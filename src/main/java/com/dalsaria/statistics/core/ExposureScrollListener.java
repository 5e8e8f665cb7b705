/*
 * Reports which adapter positions of a RecyclerView are on screen after scrolling has stopped for
 * a delay. Reaching idle posts a check on the main-thread Handler after delayMillis, starting a
 * drag removes any pending check, and scheduleCheck and cancelCheck let callers trigger or drop
 * one directly. The check collects the adapter positions of the children currently attached and
 * hands a non-empty list to the ExposureCallback.
 */
package com.dalsaria.statistics.core;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ExposureScrollListener extends RecyclerView.OnScrollListener {
    /**
     * 2000 ms; the constructor re-reads it through getDelayMillis, so it stays 2000.
     */
    private long delayMillis = 2000;
    private RecyclerView recyclerView;
    private ExposureCallback callback;
    private Handler handler;

    public interface ExposureCallback {
        void onExposed(List<Integer> exposureIndexList);
    }

    private Runnable scrollCheckTask;

    public ExposureScrollListener(RecyclerView recyclerView, ExposureCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        delayMillis = getDelayMillis();
        handler = new Handler(Looper.getMainLooper());
        scrollCheckTask = new Runnable() {
            @Override
            public void run() {
                // Uses the RecyclerView passed to the constructor, not the one given to
                // onScrollStateChanged.
                if (recyclerView != null) {
                    int childCount = recyclerView.getChildCount();
                    List<Integer> exposureIndexList = new ArrayList<>();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = recyclerView.getChildAt(i);
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                        int viewAdapterPosition = lp.getViewAdapterPosition();
                        // Children that are being removed or not yet bound report a negative
                        // position and are skipped.
                        if (viewAdapterPosition >= 0) {
                            exposureIndexList.add(viewAdapterPosition);
                        }
                    }
                    // An empty result makes no callback.
                    if (!exposureIndexList.isEmpty()) {
                        callback.onExposed(exposureIndexList);
                    }
                }
            }
        };
    }


    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING: {
                // A drag cancels the pending check, so a list is reported only after the view
                // stays idle for the whole delay; settling leaves a pending check in place.
                handler.removeCallbacks(scrollCheckTask);
                break;
            }
            case RecyclerView.SCROLL_STATE_IDLE: {
                handler.postDelayed(scrollCheckTask, delayMillis);
                break;
            }
            case RecyclerView.SCROLL_STATE_SETTLING: {
                break;
            }
            default:
                break;
        }
    }

    public final long getDelayMillis() {
        return this.delayMillis;
    }

    public void scheduleCheck() {
        handler.removeCallbacks(scrollCheckTask);
        // Unlike the idle path, this clears any pending check before posting and always waits a
        // fixed 2000 ms.
        handler.postDelayed(scrollCheckTask, 2000);
    }

    public final void cancelCheck() {
        handler.removeCallbacks(scrollCheckTask);
    }
}
