/*
 * Drives one row of the divide container menu. The row shows its string, reacts to focus on the
 * background view and keeps a local selected flag that D-pad keys change. Gaining focus scales the
 * row up, highlights it and reports its position through the adapter's callback. Losing focus
 * restores the plain look, or, for a selected row, shows the select markers again. The adapter's
 * checked flag stops the right key from selecting a checked row.
 */
package com.dalsaria.cinema.ui.container.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.container.adapter.DivideContainerAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class DivideContainerViewHolder extends SeizeViewHolder implements View.OnFocusChangeListener, View.OnKeyListener {
    @BindView(R.id.item_divide_container_menu_tv)
    CTextView tv;
    @BindView(R.id.item_divide_container_menu_view_bg)
    CView viewBg;
    @BindView(R.id.item_divide_container_menu_view_select_null)
    CView viewNull;
    @BindView(R.id.item_divide_container_menu_view_select)
    CView viewSelect;
    private DivideContainerAdapter adapter;
    private Context context;
    /**
     * Starts as true when layoutType is 1, and afterwards changes only in onKey.
     */
    private boolean selected;

    public DivideContainerViewHolder(View parent, DivideContainerAdapter adapter, int layoutType) {
        // Inflated with attachToRoot set to false, because the RecyclerView attaches the row
        // itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_divide_container_menu, (ViewGroup) parent, false));
        ButterKnife.bind(this, this.itemView);
        this.context = parent.getContext();
        this.adapter = adapter;
        if (layoutType == 1) {
            this.selected = true;
        }
        initListeners();
    }

    private void initListeners() {
        this.viewBg.setOnFocusChangeListener(this);
        this.viewBg.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        this.tv.setText(this.adapter.getItem(seizePosition.getSourcePosition()));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Scales the view to 1.1 on focus gain and back down on focus loss, as the flag directs.
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        if (hasFocus) {
            this.tv.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            this.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            this.viewBg.setBackground(this.context.getResources().getDrawable(R.drawable.shape_bg_gra_blue_r_40));
            // The position is reported on every focus gain, whether or not the row is selected.
            this.adapter.getCallback().selectPosition(getAdapterPosition());
            if (this.selected) {
                // The markers hide while the item has focus and return when it loses focus.
                this.viewSelect.setVisibility(View.GONE);
                this.viewNull.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // On focus loss a selected row keeps its white bold text and only gets its markers back.
        // An unselected row falls back to alpha_60_white text with a normal typeface.
        this.viewBg.setBackground(null);
        if (this.selected) {
            this.viewSelect.setVisibility(View.VISIBLE);
            this.viewNull.setVisibility(View.VISIBLE);
            return;
        }
        this.tv.setTextColor(this.context.getResources().getColor(R.color.alpha_60_white));
        this.tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    // Right key marks the item as selected unless it is checked; up/down inside the list clear the mark
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // This is the only path that returns true. It consumes the right key on a checked row.
        // Every other path returns false and leaves the key to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (this.adapter.isChecked(getAdapterPosition())) {
                return true;
            }
            this.selected = true;
            this.tv.setTextColor(this.context.getResources().getColor(R.color.colorWhite));
            this.tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && getAdapterPosition() != 0) {
            this.selected = false;
            return false;
        } else if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_DPAD_DOWN || getAdapterPosition() == this.adapter.getDataCount() - 1) {
            return false;
        } else {
            this.selected = false;
            return false;
        }
    }
}
