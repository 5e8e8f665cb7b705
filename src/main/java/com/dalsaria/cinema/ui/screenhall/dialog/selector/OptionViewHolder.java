/*
 * Builds each list row in code as a CTextView, sized and centred in the constructor, and styles it
 * by position when bound. The first three positions get larger, more opaque text and every later
 * position gets the smallest, faintest style. Focus changes on a row are passed straight to the
 * FocusListener that the adapter supplies.
 */
package com.dalsaria.cinema.ui.screenhall.dialog.selector;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class OptionViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener {
    private Context context;
    private OptionAdapter adapter;

    private FocusListener listener;

    public OptionViewHolder(View parent, OptionAdapter adapter, FocusListener listener) {
        // The item view is a new CTextView rather than one inflated from a layout, so every later
        // cast of itemView to CTextView or TextView holds.
        super(new CTextView(parent.getContext()));
        context = parent.getContext();
        this.adapter = adapter;
        ((CTextView) itemView).setGonWidth(adapter.getSelectedIndex());
        ((CTextView) itemView).setGonHeight(100);
        ((CTextView) itemView).setGravity(Gravity.CENTER);
        ((CTextView) itemView).setOnFocusChangeListener(this);

        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // Worked example: sub-position 1 gives text size 40 with the alpha_60_white colour, while
        // sub-position 5 falls to the last branch and gets size 24 with alpha_20_white. The text
        // is then taken from the adapter at that same sub-position.
        int pos = position.getSubPosition();
        if (pos == 0) {
            ((CTextView) itemView).setGonTextSize(48);
            ((CTextView) itemView).setTextColor(context.getResources().getColor(R.color.alpha_80_white));
        } else if (pos == 1) {
            ((CTextView) itemView).setGonTextSize(40);
            ((CTextView) itemView).setTextColor(context.getResources().getColor(R.color.alpha_60_white));
        } else if (pos == 2) {
            ((CTextView) itemView).setGonTextSize(32);
            ((CTextView) itemView).setTextColor(context.getResources().getColor(R.color.alpha_40_white));
        } else {
            ((CTextView) itemView).setGonTextSize(24);
            ((CTextView) itemView).setTextColor(context.getResources().getColor(R.color.alpha_20_white));
        }

        ((TextView) itemView).setText(adapter.getListItem(pos));


    }

    /**
     * Only the focused flag is reported, not which row changed, so the listener cannot tell rows
     * apart.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        listener.onItemFocusChanged(hasFocus);
    }

    /**
     * Implemented by the owner of the list and called on every focus gain and loss of every row.
     */
    public interface FocusListener {

        void onItemFocusChanged(boolean hasFocus);

    }

}
