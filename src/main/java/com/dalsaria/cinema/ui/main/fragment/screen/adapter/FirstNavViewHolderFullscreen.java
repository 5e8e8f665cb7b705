/*
 * Renders one row of the first-level hall list used while the player is fullscreen, and forwards
 * D-pad input on that row to the FirstNavAdapter it was given. onBindViewHolder and onFocusChange
 * paint the row by comparing its adapter position with the adapter's default index and selected
 * index. The default row gets bold text and a looping Lottie playing indicator; the selected row
 * gets a highlight color and a faint background. Focus, click and right-key events go to the
 * adapter's listener, and any row that gains focus rewrites the adapter's selected index to -1.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.view.DBView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 全屏状态下 影厅列表（一级列表）
 */
public class FirstNavViewHolderFullscreen extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String logTag = "FirstNavVHFullscreen";

    @BindView(R.id.focus_bg)
    DBView focusBg;
    @BindView(R.id.channel_name)
    CTextView channelName;
    @BindView(R.id.indicator_animation)
    GonLottieAnimationView indicatorAnimatino;

    /**
     * Holds the items, the default and selected indices, and the listener that receives this row's
     * events.
     */
    private FirstNavAdapter callback;

    /**
     * Resolved once in the constructor and reused by every bind and focus change.
     */
    @ColorInt
    private int colorWhite, colorWhiteAlpha60, colorWhiteAlpha6, colorSelected, colorTransparent;

    public FirstNavViewHolderFullscreen(ViewGroup parent, FirstNavAdapter callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_first_fullscreen, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);

        // The indicator's size and left margin go through AutoLayoutHelper's scale instead of
        // being raw pixels.
        indicatorAnimatino.setGonSize(AutoLayoutHelper.getInstance().scale(24), AutoLayoutHelper.getInstance().scale(24));
        indicatorAnimatino.setGonMarginLeft(AutoLayoutHelper.getInstance().scale(11));

        Context context = parent.getContext();
        colorWhite = ContextCompat.getColor(context, R.color.white);
        colorWhiteAlpha60 = ContextCompat.getColor(context, R.color.alpha_60_white);
        colorSelected = ContextCompat.getColor(context, R.color.color_21C9FD);
        colorWhiteAlpha6 = ContextCompat.getColor(context, R.color.alpha_6_white);
        colorTransparent = ContextCompat.getColor(context, R.color.transparent);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus background is shown or hidden, and popped in or out over 300 ms, in the same
        // step.
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        AnimationUtil.popInOut(focusBg, 300, hasFocus);
        if (hasFocus) {
            // The selection is cleared before the checks below. If the adapter returns the value
            // just stored, a row gaining focus never matches the selected index, so the selected
            // colors appear only on a row that is losing focus.
            callback.setSelectedIndex(-1);
        }

        int position = getAdapterPosition();
        if (callback.getDefaultIndex() == position) {
            // The default row starts with the focused indicator asset. When it is also the
            // selected row, the indicator is reloaded just below with the selected asset, and that
            // asset is the one left playing.
            showIndicator(true);
            channelName.getPaint().setFakeBoldText(true);
            if (callback.getSelectedIndex() == position) {
                showIndicator(false);
                channelName.setTextColor(hasFocus ? colorWhite : colorSelected);
                itemView.setBackgroundColor(hasFocus ? colorTransparent : colorWhiteAlpha6);
            } else {
                channelName.setTextColor(colorWhite);
                itemView.setBackgroundColor(colorTransparent);
            }

        } else {
            if (callback.getSelectedIndex() == position) {
                channelName.getPaint().setFakeBoldText(true);
                channelName.setTextColor(hasFocus ? colorWhite : colorSelected);
                itemView.setBackgroundColor(hasFocus ? colorTransparent : colorWhiteAlpha6);
            } else {
                channelName.getPaint().setFakeBoldText(false);
                channelName.setTextColor(hasFocus ? colorWhite : colorWhiteAlpha60);
                itemView.setBackgroundColor(colorTransparent);
            }
        }
        channelName.setSelected(hasFocus);
        if (hasFocus) {
            // The listener hears about the position only after the row has been repainted, and
            // only when focus is gained.
            callback.getListener().onNavSelected(getAdapterPosition());
        }
    }

    /**
     * Reads the row from getAdapterPosition() rather than the SeizePosition argument, and casts
     * the adapter's list entry to TvhallProgramEntity. It paints the unfocused look with the same
     * default and selected cases as onFocusChange. Non-default rows hide the indicator with GONE,
     * so a recycled holder does not keep an indicator from an earlier row.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder vh, SeizePosition position) {
        int currentPosition = getAdapterPosition();
        TvhallProgramEntity item = (TvhallProgramEntity) callback.getList().get(currentPosition);
        channelName.setText(item.getName());

        if (callback.getDefaultIndex() == currentPosition) {
            showIndicator(true);
            channelName.getPaint().setFakeBoldText(true);
            if (callback.getSelectedIndex() == currentPosition) {
                showIndicator(false);
                channelName.setTextColor(colorSelected);
                itemView.setBackgroundColor(colorWhiteAlpha6);
            } else {
                channelName.setTextColor(colorWhite);
                itemView.setBackgroundColor(colorTransparent);
            }

        } else {
            indicatorAnimatino.setVisibility(View.GONE);
            if (callback.getSelectedIndex() == currentPosition) {
                channelName.getPaint().setFakeBoldText(true);
                channelName.setTextColor(colorSelected);
                itemView.setBackgroundColor(colorWhiteAlpha6);
            } else {
                channelName.getPaint().setFakeBoldText(false);
                channelName.setTextColor(colorWhiteAlpha60);
                itemView.setBackgroundColor(colorTransparent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        callback.getListener().onNavClicked(getAdapterPosition());
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are acted on; key-up events and other keys return false, so normal
        // focus movement still runs. Left is consumed, so focus cannot leave the list to the left.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // 消费左键事件
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    // Right reports the fullscreen change before handing this row's position to
                    // onNavFocused, and the key is consumed.
                    int selectedIndex = getAdapterPosition();
                    callback.getListener().onFullscreenChanged(true);
                    callback.getListener().onNavFocused(selectedIndex);
                    return true;
                }
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * lastPosition true loads the focused asset and false loads the selected one, both from
     * LottiePathUtil's image directory. A repeat count of Integer.MAX_VALUE keeps the animation
     * looping.
     */
    private void showIndicator(boolean lastPosition) {
        indicatorAnimatino.setVisibility(View.VISIBLE);
        indicatorAnimatino.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        indicatorAnimatino.setAnimation(LottiePathUtil.getLottieFilePath(lastPosition ? "icon_live_playing_foc.json" : "icon_live_playing_sel.json"));
        indicatorAnimatino.setRepeatCount(Integer.MAX_VALUE);
        indicatorAnimatino.playAnimation();
    }
}
