/*
 * Shows one indicator item whose background switches between a solid and a translucent white
 * drawable. Binding only records the item's sub-position, so the caller must call updateBackground
 * to mark the item selected or not.
 */
package com.dalsaria.cinema.ui.mywatchlist.recyclerview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class MyWatchListIndicatorViewHolder extends SeizeViewHolder {
    private static final String TAG = "b";

    private int position;

    private MyWatchListIndicatorAdapter adapter;

    private Drawable selectedBackground;
    private Drawable unselectedBackground;

    public MyWatchListIndicatorViewHolder(ViewGroup parent, MyWatchListIndicatorAdapter adapter) {
        // Inflating with attachToRoot false leaves adding the item view to the parent to the
        // RecyclerView.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_list_detail_indicator, parent, false));
        this.adapter = adapter;

        Context context = parent.getContext();
        // Both drawables are loaded once per holder, so updateBackground only swaps references
        // instead of reading resources on each selection change.
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.rectangle_solid_white_drawable);
        unselectedBackground = ContextCompat.getDrawable(context, R.drawable.rectangle_alpha_white_drawable);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder normalViewHolder, SeizePosition seizePosition) {
        // This is the position inside this seize adapter's own list, not in the combined list.
        position = seizePosition.getSubPosition();
    }

    public void updateBackground(final boolean isSelected) {
        itemView.setBackground(isSelected ? selectedBackground : unselectedBackground);
    }
}
