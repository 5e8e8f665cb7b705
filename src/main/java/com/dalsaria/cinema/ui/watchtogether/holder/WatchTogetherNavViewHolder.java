/*
 * Shows one tab of a bottom navigation row and forwards its events to the adapter's nav listener:
 * focus changes, clicks, D-pad up, and D-pad left on the first tab. Focus brightens and bolds the
 * title, shows and scales a background, and hides the selection indicator. Losing focus brings the
 * indicator back only on the adapter's selected tab. The selected position is read from
 * BottomNavAdapter and is never changed here.
 */
package com.dalsaria.cinema.ui.watchtogether.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.watchtogether.adapter.BottomNavAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WatchTogetherNavViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.watch_together_bottom_nav_item_name)
    DBTextView tabName;
    @BindView(R.id.watch_together_bottom_nav_item_bg)
    DBView focus;
    @BindView(R.id.watch_together_bottom_nav_item_indicator)
    DBView indicatior;

    private BottomNavAdapter adapter;

    static {
        initStaticParts();
    }

    // Join point of onClick, passed to the click interception aspect
    private static void initStaticParts() {
        Factory factory = new Factory("WatchTogetherNavViewHolder.java", WatchTogetherNavViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.watchtogether.holder.WatchTogetherNavViewHolder",
                        "android.view.View", "v", "", "void"), 100);
    }

    public WatchTogetherNavViewHolder(ViewGroup parent, BottomNavAdapter mAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_together_bottom_nav, parent, false));
        ButterKnife.bind(this, itemView);
        adapter = mAdapter;
        itemView.setOnFocusChangeListener(this);
        // The key listener sees D-pad presses before the view's own handling, and returning true
        // from onKey stops the default focus move.
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);

    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        int position = getAdapterPosition();
        // Bind sets only the title; focus styling comes from onFocusChange alone.
        String tabTitle = adapter.getItem(position);
        tabName.setText(tabTitle);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The listener is told before the row restyles itself.
        if (adapter.getNavListener() != null) {
            adapter.getNavListener().onItemFocusChanged(hasFocus, getAdapterPosition());
        }
        focus.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        AnimationUtil.scalePixelsXyByFlag(focus, 12, 12, hasFocus);
        tabName.setTextColor(itemView.getResources().getColor(hasFocus ? R.color.color_EEEEEE : R.color.color_EEEEEE_alpha60));
        tabName.getPaint().setFakeBoldText(hasFocus);
        if (hasFocus) {
            // 获取焦点
            indicatior.setVisibility(View.INVISIBLE);
        } else {
            // A tab that is not selected keeps its indicator as it was; nothing here hides it.
            if (getAdapterPosition() == adapter.getSelectedPosition()) {
                // 失去焦点
                indicatior.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up events fall through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                // Up is consumed even with no listener, so focus never moves up from a tab by
                // default.
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (adapter.getNavListener() != null) {
                        adapter.getNavListener().focusUpOwner();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down is always consumed, so focus cannot leave the bar downward.
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left is consumed only on the first tab with a listener set; in any other
                    // case it falls through and default focus handling applies.
                    if (getAdapterPosition() == 0 && adapter.getNavListener() != null) {
                        adapter.getNavListener().onLastItemReached(getAdapterPosition());
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // A click only forwards the position; the selected position is not changed here.
            if (adapter.getNavListener() != null) {
                adapter.getNavListener().onItemClick(getAdapterPosition());
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
