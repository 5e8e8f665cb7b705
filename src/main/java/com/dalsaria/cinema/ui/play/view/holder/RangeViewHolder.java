/*
 * Renders one button in the episode range row and labels it from its integer item. Clicking or
 * focusing the button calls the DramaSelector's selectDrama with the button's adapter position,
 * and D-pad up hides the drama panel. Labels are built by joining strings, not by arithmetic: each
 * item n stands for episodes n1 through (n+1)0, and the last button ends at the controller's max
 * drama index.
 */
package com.dalsaria.cinema.ui.play.view.holder;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.play.view.adapter.DramaRangeAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RangeViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private CTextView titleView;
    private CView bgView;

    private DramaRangeAdapter adapter;

    public RangeViewHolder(View parent, DramaRangeAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_detail_drama_range, (ViewGroup) parent, false));
        this.adapter = adapter;
        bindViews();
        setListeners();

    }

    private void bindViews() {
        titleView = itemView.findViewById(R.id.item_movie_detail_range_tv);
        bgView = itemView.findViewById(R.id.item_movie_detail_range_view);
    }

    private void setListeners() {
        bgView.setOnClickListener(this);
        bgView.setOnFocusChangeListener(this);
        bgView.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        int title = adapter.getListItem(seizePosition.getSubPosition());
        int text = title + 1;

        // The last button shows the real end. Item 3 as the fourth of four items with max index 35
        // gives "3"+"1-"+"35" = "31-35". Item 0 alone with max 7 gives "01-07", because of the
        // "1-0" padding.
        if (text == adapter.getListSize()) {
            if (adapter.getController().getMaxDramaIndex() < 10) {
                titleView.setText(title + "1-0" + adapter.getController().getMaxDramaIndex());
            } else {
                titleView.setText(title + "1-" + adapter.getController().getMaxDramaIndex());
            }
        } else {
            // Other buttons: the fixed labels for 0, 10, 20 and up to 50 equal what the general
            // formula builds; for example, 10 gives "10"+"1-"+"11"+"0" = "101-110". Item 4 gives
            // "41-50".
            if (title == 0) {
                titleView.setText("01-10");
            } else if (title == 10) {

                titleView.setText("101-110");
            } else if (title == 20) {
                titleView.setText("201-210");
            } else if (title == 30) {
                titleView.setText("301-310");
            } else if (title == 40) {
                titleView.setText("401-410");
            } else if (title == 50) {
                titleView.setText("501-510");
            } else if (title > 0 && title < 10 ||
                    title > 10 && title < 20 ||
                    title > 20 && title < 30 ||
                    title > 30 && title < 40 ||
                    title > 40 && title < 50 ||
                    title > 50
                    ) {
                titleView.setText(title + "1-" + text + "0");
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Click and focus both select the range, so moving focus onto a button switches the range
        // before any click.
        adapter.getController().selectDrama(getAdapterPosition());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        titleView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));//设置字体
        AnimationUtil.scalePixelsByFlag(view, 24, hasFocus);//设置区域 缩放

        if (hasFocus) {
            adapter.getController().selectDrama(getAdapterPosition());
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down of D-pad up is consumed here; every other key falls through to default
        // handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getController().hideDramaPanel();
            return true;
        }
        return false;
    }
}
