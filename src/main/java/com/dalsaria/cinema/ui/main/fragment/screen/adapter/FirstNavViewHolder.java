/*
 * Drives one row of a first-level channel navigation list that is operated with the D-pad. The
 * holder listens to its own item view for focus, clicks and keys, and reads channel data plus the
 * default and selected indices from FirstNavAdapter. It reports focus, clicks and right-key
 * presses back through the adapter's listener. The default row gets a looping playing indicator,
 * and the selected row gets the accent color and the selected background. Each click is also
 * passed as a join point to a click-filter aspect after the listener has run.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.content.Context;
import android.graphics.Typeface;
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
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 一级导航的ViewHolder
 */
public class FirstNavViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = "FirstNavViewHolder";

    // join point of onClick, handed to the click-filter aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R.id.channel_name)
    CTextView channelName;

    @BindView(R.id.indicator_animation)
    GonLottieAnimationView indicatorAnimatino;

    @BindView(R.id.focus_bg)
    DBView focusBg;

    /**
     * Resolved from resources once, in the constructor; binding and focus changes only switch
     * between these values.
     */
    private @ColorInt
    int focusedTextColor;
    private @ColorInt
    int selectedIndicatorColor;
    private @ColorInt
    int selectedBgColor;
    private @ColorInt
    int focusBgColor;
    private @ColorInt
    int normalTextColor;


    private FirstNavAdapter navigator;
    private NavListener channelListener;

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point that describes onClick; the static initializer runs it, so it
     * exists before any click arrives.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("FirstNavViewHolder.java", FirstNavViewHolder.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.screen.adapter.FirstNavViewHolder",
                        "android.view.View", "v", "", "void"), 141);
    }

    public FirstNavViewHolder(ViewGroup parent, FirstNavAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_first, parent, false));
        ButterKnife.bind(this, itemView);
        this.navigator = adapter;

        // The item view itself takes focus, clicks and keys, so the whole row is the navigation
        // target.
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
        // Size and margin go through the layout helper's scale, so they follow the screen's
        // scaling rather than raw pixels.
        indicatorAnimatino.setGonSize(AutoLayoutHelper.getInstance().scale(24), AutoLayoutHelper.getInstance().scale(24));
        indicatorAnimatino.setGonMarginLeft(AutoLayoutHelper.getInstance().scale(11));
        Context context=parent.getContext();
        focusedTextColor=ContextCompat.getColor(context,R.color.white);

        normalTextColor=ContextCompat.getColor(context,R.color.alpha_60_white);
        selectedIndicatorColor=ContextCompat.getColor(context,R.color.color_21C9FD);
        selectedBgColor=ContextCompat.getColor(context,R.color.alpha_8_white);
        focusBgColor=ContextCompat.getColor(context,R.color.alpha_16_white);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus background is shown or hidden with the focus state and animated by
        // AnimationUtil.popInOut, with a duration argument of 300.
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        AnimationUtil.popInOut(focusBg, 300, hasFocus);
        // The default row keeps the focused-style indicator and white text whether or not it has
        // focus; other rows switch between white and 60 percent white text as focus changes.
        if (navigator.getDefaultIndex() == getAdapterPosition()) {
            showIndicatorAnimation(true);
            channelName.setTextColor(focusedTextColor);
        } else {
            channelName.setTextColor(hasFocus ? focusedTextColor : normalTextColor);
        }
        // Fake bold and the selected state follow focus on every row.
        channelName.getPaint().setFakeBoldText(hasFocus);
        channelName.setSelected(hasFocus);

        // Only gaining focus reports onNavSelected and sets the focus background color; losing
        // focus leaves the background as it was.
        if (hasFocus) {
            navigator.getListener().onNavSelected(getAdapterPosition());
            itemView.setBackgroundColor(focusBgColor);
        }
    }


    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        int adapterPosition = getAdapterPosition();

        // Looks up the channel at the holder's adapter position, so the adapter's data list must
        // have an entry at that index.
        TvhallProgramEntity tvhallProgramEntity = navigator.getData().get(adapterPosition);
        channelName.setText(tvhallProgramEntity.getName());
        // Four cases, by whether this row is the default and whether it is selected. Example: with
        // default 2 and selected 2, row 2 gets the sel animation, bold accent text and the
        // selected background. With default 2 and selected 5, row 2 gets the foc animation, bold
        // white text and the focus background.
        if (navigator.getDefaultIndex() == adapterPosition) {
            if (navigator.getSelectedIndex() == adapterPosition) {
                showIndicatorAnimation(false);
                channelName.setTypeface(Typeface.DEFAULT_BOLD);
                channelName.setTextColor(selectedIndicatorColor);
                itemView.setBackgroundColor(selectedBgColor);
            } else {
                showIndicatorAnimation(true);
                channelName.setTypeface(Typeface.DEFAULT_BOLD);
                channelName.setTextColor(focusedTextColor);
                itemView.setBackgroundColor(focusBgColor);
            }
        } else {
            // Non-default rows never show the indicator. The selected one gets bold accent text on
            // the selected background; the rest get plain 60 percent white text on the focus
            // background.
            if (navigator.getSelectedIndex() == adapterPosition) {
                channelName.setTypeface(Typeface.DEFAULT_BOLD);
                channelName.setTextColor(selectedIndicatorColor);
                itemView.setBackgroundColor(selectedBgColor);
            } else {
                channelName.setTypeface(Typeface.DEFAULT);
                channelName.setTextColor(normalTextColor);
                itemView.setBackgroundColor(focusBgColor);

            }
            indicatorAnimatino.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; every other action falls through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                // Consuming DPAD_LEFT stops focus from leaving the list to the left.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // On the first row, up points the next-up focus at the home tab list and
                    // clears focus; the key is then not consumed.
                    if (getAdapterPosition() == 0) {
                        itemView.setNextFocusUpId(R.id.main_home_tab_rv);
                        itemView.clearFocus();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Right tells the listener to go fullscreen, records this row as selected in
                    // the adapter, reports it as focused, and consumes the key, in that order.
                    navigator.getListener().onFullscreenChanged(true);
                    navigator.setSelectedIndex(getAdapterPosition());
                    navigator.getListener().onNavFocused(getAdapterPosition());
                    return true;
                default:
                    break;

            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        // The join point is built before the listener runs, and the finally block hands it to the
        // click-filter hook even if onNavClicked throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            navigator.getListener().onNavClicked(getAdapterPosition());
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * true picks the foc animation file and false the sel file. Setting VISIBLE first undoes the
     * GONE that non-default rows set, and a repeat count of Integer.MAX_VALUE keeps the animation
     * looping.
     */
    private void showIndicatorAnimation(boolean isFocused) {
        indicatorAnimatino.setVisibility(View.VISIBLE);
        indicatorAnimatino.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        indicatorAnimatino.setAnimation(LottiePathUtil.getLottieFilePath(isFocused ? "icon_live_playing_foc.json" : "icon_live_playing_sel.json"));
        indicatorAnimatino.setRepeatCount(Integer.MAX_VALUE);
        indicatorAnimatino.playAnimation();
    }
}
