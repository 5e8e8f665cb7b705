/*
 * Creates OptionViewHolders for OptionListDialog's adapter, passing along the shared item list,
 * the selection listener and the list style.
 */
package com.dalsaria.cinema.ui.mywatchlist.option;

import android.content.Context;
import android.view.ViewGroup;

import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class OptionViewHolderFactory extends com.wangjie.seizerecyclerview.SeizeViewHolderFactory {

    private final com.wangjie.seizerecyclerview.SeizeListAdapter<OptionListDialog.OptionItem> options;
    private final OptionListDialog.OnOptionSelectedListener listener;
    private int style = 0;

    public OptionViewHolderFactory(Context context, com.wangjie.seizerecyclerview.SeizeListAdapter<OptionListDialog.OptionItem> options, OptionListDialog.OnOptionSelectedListener listener, int style) {
        super(context);
        this.options = options;
        this.listener = listener;
        this.style = style;
    }

    @Override
    public SeizeViewHolder createViewHolder(ViewGroup viewGroup) {
        // Style 0 uses the constructor without a style, which also leaves the holder's style at 0,
        // so both branches give the same result for 0.
        return style != 0 ? new OptionViewHolder(viewGroup, options, listener, style) : new OptionViewHolder(viewGroup, options, listener);
    }
}
