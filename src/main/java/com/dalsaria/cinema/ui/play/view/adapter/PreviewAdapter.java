/*
 * Adapter for preview thumbnails. PreviewViewHolder reads each integer item as a time offset in
 * seconds, and -1 marks an entry with no image. The title is combined with each offset by
 * SpriteUtil to build a sprite URL, and the optional PositionListener is told which position
 * changed focus.
 */
package com.dalsaria.cinema.ui.play.view.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.play.view.holder.PreviewViewHolder;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class PreviewAdapter extends BaseRecyclerAdapter<Integer> {

    public String title;

    /**
     * Package-private and possibly null; holders check for null before calling it.
     */
    PositionListener listener;

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PreviewViewHolder(viewGroup, this);
    }

    public PositionListener getListener() {
        return listener;
    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int getItemViewType(int position) {
        // Negative positions get view type 0; all others go to the base class.
        if (position < 0) {
            return 0;
        }
        return super.getItemViewType(position);
    }

    public interface PositionListener {
        void onPositionSelected(int position);
    }
}
