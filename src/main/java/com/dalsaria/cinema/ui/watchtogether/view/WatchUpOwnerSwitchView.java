/*
 * A focusable toggle that shows and reports a watch state. A click flips the internal checked flag
 * at most once per CLICK_INTERVAL_MS and passes the new value to the SwitchListener. The icon and
 * label change only through updateState or setChecked. Focus shows a highlight view and scales it.
 * Key-down events for left, right and up are consumed, so focus can only leave this view downward
 * or by other keys.
 */
package com.dalsaria.cinema.ui.watchtogether.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.watchtogether.listener.SwitchListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class WatchUpOwnerSwitchView extends GonRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Minimum gap between accepted clicks. A click less than 1000 ms after the last accepted one
     * is ignored.
     */
    public final static int CLICK_INTERVAL_MS = 1000;

    private SwitchListener switchListener;
    private DBView focusView;
    private GonLottieAnimationView statusAnimation;
    private DBTextView stateText;
    /**
     * Flipped by onClick and overwritten by updateState. The two can differ from what is drawn
     * until updateState runs.
     */
    private boolean checked;
    private long lastClickTime = 0L;

    public WatchUpOwnerSwitchView(Context context) {
        super(context);
        initView();
    }

    public WatchUpOwnerSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WatchUpOwnerSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The highlight is shown or hidden and scaled by 12 and 12 in the same step, so it appears and
     * grows together.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusView.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
        AnimationUtil.scalePixelsXyByFlag(focusView, 12, 12, hasFocus);
    }

    /**
     * When true, draws the collected icon with the watched text; when false, draws the normal icon
     * with the click-to-watch text.
     */
    public void updateState(boolean checked) {
        this.checked = checked;
        statusAnimation.setBackgroundResource(checked ? R.drawable.icon_collected : R.drawable.icon_collect_normal);
        stateText.setText(getResources().getString(checked ? R.string.watched : R.string.click_to_watch));
    }

    public void setChecked(boolean checked) {
        this.updateState(checked);
    }

    private void initView() {
        View.inflate(this.getContext(), R.layout.view_watch_up_owner_switch, this);

        focusView = findViewById(R.id.watch_owner_foc);
        statusAnimation = findViewById(R.id.watch_status_animation_view);
        stateText = findViewById(R.id.watch_state_tv);

        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        setOnClickListener(this);
        setFocusable(true);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * The cases fall through together. Only ACTION_DOWN of right, up or left returns true, so the
     * matching ACTION_UP events and every other key, including down and center, get default
     * handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // lastClickTime starts at 0, so the first click always passes. With clicks at 5000, 5600
        // and 6000 ms, the second is ignored and the third is accepted.
        if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL_MS) {
            lastClickTime = System.currentTimeMillis();

            // Only the flag flips here. The icon and text keep their old look until updateState or
            // setChecked is called.
            checked = !checked;

            if (switchListener != null) {
                switchListener.onSwitchChange(checked);
            }
        }
    }

    public SwitchListener getSwitchListener() {
        return switchListener;
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }
}
