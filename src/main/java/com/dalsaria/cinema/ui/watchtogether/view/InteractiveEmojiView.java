/*
 * Shows a horizontal row of emoji items on the watch-together screen. The constructors inflate the
 * layout and make the container focusable. setData builds a fresh BulletEmojiAdapter, wraps it in
 * a SeizeRecyclerAdapter and binds it to the list. When the container gains or loses focus, it
 * hands focus down to the recycler view. hasItems reports false until setData has been called with
 * a non-empty list.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletEmojiEntity;
import com.dalsaria.cinema.ui.watchtogether.adapter.BulletEmojiAdapter;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

public class InteractiveEmojiView extends GonRelativeLayout implements View.OnFocusChangeListener {

    private DBHorizontalRecyclerView recyclerView;
    /**
     * Null until setData runs, which is why hasItems checks for null before asking for the list
     * size.
     */
    private BulletEmojiAdapter adapter;

    public InteractiveEmojiView(Context context) {
        super(context);
        initView();
    }

    public InteractiveEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InteractiveEmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each call replaces both adapters, so any earlier listener and list are dropped. The listener
     * and list go onto the emoji adapter after it is attached, and notifyAllItemsChanged then
     * redraws every row.
     */
    public void setData(@NonNull List<BulletEmojiEntity> emojiEntities, BulletEmojiAdapter.OnEmojiActionListener onEmojiActionListener) {
        adapter = new BulletEmojiAdapter();
        // This local hides the field: this.adapter is the emoji adapter, while adapter is the
        // wrapper that the recycler view receives.
        SeizeRecyclerAdapter adapter = new SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new SeizeAdapter[]{this.adapter});
        recyclerView.setAdapter(adapter);
        this.adapter.setOnEmojiActionListener(onEmojiActionListener);
        this.adapter.setList(emojiEntities);
        this.adapter.notifyAllItemsChanged();
    }

    /**
     * Passing focus on lets the D-pad reach the emoji items even though the container itself is
     * focusable. It runs on both gain and loss of focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        recyclerView.requestFocus();
    }

    public boolean hasItems() {
        return adapter != null && adapter.getListSize() > 0;
    }

    /**
     * With clipping off, a focused item can draw past the container's bounds and its padding.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.view_watch_together_interactive, this);

        recyclerView = findViewById(R.id.interactive_rv);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setClipToPadding(false);
        setClipChildren(false);
    }

}
