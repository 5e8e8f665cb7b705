package com.dalsaria.cinema.ui.watchtogether.adapter;

import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.watchtogether.holder.WatchTogetherNavViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

/**
 * The tabs under the player of the room (chat, interactive, definition, details).
 */
public class BottomNavAdapter extends BaseRecyclerAdapter<String> {
    private BottomNavListener listener;
    private int selectedPosition = -1;

    @Override
    public SeizeViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new WatchTogetherNavViewHolder(parent, this);
    }

    public void setItems(List<String> items) {
        setList(items);
    }

    public void setListener(BottomNavListener listener) {
        this.listener = listener;
    }

    public BottomNavListener getNavListener() {
        return listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface BottomNavListener {
        void onItemClick(int position);

        void onItemFocusChanged(boolean hasFocus, int position);

        void focusUpOwner();

        void onLastItemReached(int position);
    }
}
