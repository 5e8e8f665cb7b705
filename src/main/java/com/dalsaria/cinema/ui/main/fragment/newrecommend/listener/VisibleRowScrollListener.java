/*
 * Reports which adapter positions are on screen each time the watched RecyclerView stops
 * scrolling. It walks the list's attached children, reads each child's adapter position from its
 * layout params and hands the collected list to a VisibleRowListener.
 */
package com.dalsaria.cinema.ui.main.fragment.newrecommend.listener;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VisibleRowScrollListener extends RecyclerView.OnScrollListener {
    private RecyclerView recyclerView;
    private VisibleRowListener listener;
    private Handler handler;
    public VisibleRowScrollListener(RecyclerView recyclerView, VisibleRowListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The list given to the constructor is the one scanned, not the one passed to this
        // callback.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.recyclerView != null) {
            int count = this.recyclerView.getChildCount();
            List<Integer> positions = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                View view = this.recyclerView.getChildAt(i);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
                // A child whose adapter position is unknown reports RecyclerView.NO_POSITION,
                // which is -1, and is left out.
                if (position >= 0) {
                    positions.add(position);
                }
            }
            // Nothing is reported when no child has a valid position, so the listener never
            // receives an empty list.
            if (!positions.isEmpty()) {
                listener.onVisiblePositions(positions);
            }
        }
    }

    public interface VisibleRowListener {
        void onVisiblePositions(List<Integer> rowIndex);
    }
}
