/*
 * Row for one language choice in the look-points list. Binding caches the item and its position,
 * focus restyles and scales the row, and a click selects the item. Selection lives on the
 * adapter's shared items, so a click rewrites every entry's select flag and then asks the adapter
 * to redraw. D-pad up and down both post VisibilityEvent(false) before the listener call: up ends
 * with onCancel, down with onSubmit.
 */
package com.dalsaria.cinema.ui.play.dialog.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.VisibilityEvent;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.play.dialog.adapter.LookPointsAdapter;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * List item for choosing the audio language version.
 */
public class LookLanguageItemHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    LookPointsAdapter adapter;
    CTextView titleView;
    CImageView tagView;
    CImageView iconView;
    LookPointsAdapter.LookPointsActionListener listener;
    LookPointsInfoVm.LookPointsInfo item;
    /**
     * Source position from the last bind, used as the index to mark selected on click.
     */
    int position;

    public LookLanguageItemHolder(ViewGroup parent, LookPointsAdapter adapter, LookPointsAdapter.LookPointsActionListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_screen_size_item, parent, false));
        this.adapter = adapter;
        this.listener = listener;
        titleView = itemView.findViewById(R.id.tv);
        tagView = itemView.findViewById(R.id.tag);
        iconView = itemView.findViewById(R.id.iv);
        // Listeners sit on the icon child rather than on itemView, so focus, clicks and keys
        // arrive through that view.
        iconView.setOnClickListener(this);
        iconView.setOnFocusChangeListener(this);
        iconView.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        position = seizePosition.getSourcePosition();
        item = adapter.getData().get(seizePosition.getSubSourcePosition());
        tagView.setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
        // Selected rows use opaque white text; other rows use white at about half alpha (0x80).
        titleView.setTextColor(item.isSelect() ? 0xffffffff : 0x80ffffff);
        // Language value 1 picks the first label; any other value, including unknown codes, gets
        // the second.
        if (item.getLanguage() == 1) {
            titleView.setText("原声版");
        } else {
            titleView.setText("国语版");
        }
    }


    @Override
    public void onFocusChange(View view, boolean flag) {
        view.setBackgroundResource(flag ? R.drawable.activity_play_detail_item_foc : R.drawable.view_item_default);
        // item is set in onBindViewHolder(), so this view must not take focus before it has been bound.
        titleView.setTextColor((flag || item.isSelect()) ? 0xffffffff : 0x80ffffff);
        AnimationUtil.scalePixelsByFlag(view, ScreenAdapter.scaleWidth(16), flag);
    }

    @Override
    public void onClick(View view) {
        // Clicking the row that is already selected does nothing: there is no listener call and no
        // redraw.
        if (!item.isSelect()) {
            listener.onInfoSelected(item);
            // Example: position 1 in a list of 2 leaves entry 0 false and entry 1 true. A position
            // outside the list leaves every entry unselected.
            for (int i = 0; adapter.getData().size() > i; i++) {
                adapter.getData().get(i).setSelect(i == position);
            }
            adapter.notifyDataChanged();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is consumed, so the matching key-up and all other keys return false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            RxBus.getInstance().post(new VisibilityEvent(false));
            listener.onCancel();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            RxBus.getInstance().post(new VisibilityEvent(false));
            listener.onSubmit();
            return true;
        }
        return false;
    }
}
