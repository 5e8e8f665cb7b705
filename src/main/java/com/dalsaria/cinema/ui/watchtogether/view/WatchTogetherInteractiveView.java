/*
 * A horizontal list of interactive emoji entries. bindData builds a new InteractiveAdapter, wraps
 * it in a SeizeRecyclerAdapter, fills it with data and hands the select listener to the adapter.
 * The container is focusable and forwards any focus change to the inner recycler view. hasItems
 * reports whether a non-empty list is bound.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.BulletEmojiEntity;
import com.dalsaria.cinema.ui.watchtogether.adapter.InteractiveAdapter;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

/**
 * @des 一起看，互动view
 */
public class WatchTogetherInteractiveView extends GonRelativeLayout implements View.OnFocusChangeListener {


    private DBHorizontalRecyclerView interactiveRecyclerView;
    private InteractiveAdapter interactiveAdapter;

    public WatchTogetherInteractiveView(Context context) {
        super(context);
        initView();
    }

    public WatchTogetherInteractiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchTogetherInteractiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 互动数据绑定
     */
    public void bindData(@NonNull List<BulletEmojiEntity> interactiveList, InteractiveAdapter.OnInteractiveSelectListener onInteractiveSelectListener) {
        // Each call replaces the adapter and its wrapper, so the listener and data from earlier
        // calls are dropped.
        interactiveAdapter = new InteractiveAdapter();
        SeizeRecyclerAdapter wrapper = new SeizeRecyclerAdapter();
        // The inner adapter is registered on the wrapper through a, as a one-element array.
        wrapper.a(new SeizeAdapter[]{interactiveAdapter});
        interactiveRecyclerView.setAdapter(wrapper);
        interactiveAdapter.setOnInteractiveSelectListener(onInteractiveSelectListener);
        interactiveAdapter.setDataList(interactiveList);
        interactiveAdapter.notifyDataChanged();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Requests focus for the recycler view on both gaining and losing focus, since hasFocus is
        // not checked.
        interactiveRecyclerView.requestFocus();
    }

    /**
     * False until bindData has run, and also for an empty list.
     */
    public boolean hasItems() {
        if (interactiveAdapter != null && interactiveAdapter.getDataCount() > 0) {
            return true;
        }
        return false;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_watch_together_interactive, this);
        interactiveRecyclerView = findViewById(R.id.interactive_rv);
        // Focusable so this container can take focus itself and pass it on through onFocusChange.
        setFocusable(true);
        setOnFocusChangeListener(this);
        setClipToPadding(false);
        setClipChildren(false);
    }
}
