/*
 * Adapter whose view holders read their setup back from it. Each holder is built with the adapter
 * itself and can call its getters for type, container, size, title, subtitle, tag and position.
 * The type given to the constructor picks the holder class. dispatchKey forwards key events to an
 * optional listener set through setKeyListener. Sizes and strings stay at 0 or null until their
 * setters are called.
 */
package com.dalsaria.cinema.ui.assetmanage.adapter;

import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.ui.assetmanage.viewholder.AssetManageViewHolder;
import com.dalsaria.cinema.ui.assetmanage.viewholder.AssetTicketViewHolder;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.container.callback.DivideContainerCallback;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AssetManageAdapter<T> extends BaseRecyclerAdapter<T> {
    private DivideContainerCallback container;
    private String title;
    private String subtitle;
    private String tag;
    private int position;
    private int itemWidth;
    private int itemHeight;
    private int type;
    private View.OnKeyListener keyListener;
    private Fragment fragment;
    private int vipFlag;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setVipFlag(int vipFlag) {
        this.vipFlag = vipFlag;
    }

    public View.OnKeyListener getKeyListener() {
        return keyListener;
    }

    public void setKeyListener(View.OnKeyListener keyListener) {
        this.keyListener = keyListener;
    }

    /**
     * type and container are set only here; there are no setters for them.
     */
    public AssetManageAdapter(int type, DivideContainerCallback container) {
        this.type = type;
        this.container = container;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns the listener's result, or false when no listener is set, so callers treat the event
     * as unhandled.
     */
    public boolean dispatchKey(View v, int keyCode, KeyEvent event) {
        if (keyListener != null){
           return keyListener.onKey(v, keyCode, event);
        }

        return false;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and the choice depends only on the adapter's type, so every row gets
        // the same holder class. For example, type 5 or 0 yields AssetTicketViewHolder, while type
        // 3 yields AssetManageViewHolder.
        if (type == 5 || type == 0) {
            return new AssetTicketViewHolder(parent, this);
        } else {
            return new AssetManageViewHolder(parent, this);
        }
    }

    public int getType() {
        return type;
    }

    public DivideContainerCallback getContainer() {
        return container;
    }
}
