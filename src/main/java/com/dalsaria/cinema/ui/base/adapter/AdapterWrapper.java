package com.dalsaria.cinema.ui.base.adapter;

import android.view.View;

import com.wangjie.seizerecyclerview.SeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;

/**
 * The RecyclerView adapter the screens set: shows one sub-adapter (wrap), or the ones given
 * to setSeizeAdapters(..), with an optional header view before the first row.
 */
public class AdapterWrapper<A extends SeizeAdapter> extends SeizeRecyclerAdapter {

    public static <A extends SeizeAdapter> AdapterWrapper<A> wrap(A adapter) {
        AdapterWrapper<A> wrapper = new AdapterWrapper<>();
        wrapper.setSeizeAdapters(adapter);
        return wrapper;
    }

    public void addHeaderView(View header) {
        getSeizeAdapters()[0].addHeaderView(header);
    }
}
