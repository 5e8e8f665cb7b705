/*
 * Renders one programme row in the third-level list from ThirdNavAdapter's list and selected
 * index. Rows before the index read as ended, the index row as airing, and later rows as not
 * started. Focus changes the text colour on rows that are not airing and reports selection to the
 * listener. A click reports the row and, if the entry allows it, routes to a detail screen. The
 * left key leaves fullscreen and the right key is swallowed.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ShowDetailEntity;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ThirdNavViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "ThirdNavViewHolder";

    @BindView(R.id.focus_bg)
    DBView focusBg;
    @BindView(R.id.show_name)
    CTextView showName;
    @BindView(R.id.play_state)
    DBTextView state;
    @BindView(R.id.play_state_tag)
    DBTextView tag;
    @BindView(R.id.indicator_animation)
    GonLottieAnimationView indicatorAnimatino;

    /**
     * Left unset until onKey reads the adapter's listener on a left press.
     */
    private NavListener navigator;
    private ThirdNavAdapter navController;

    public ThirdNavViewHolder(ViewGroup parent, ThirdNavAdapter controller) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_screen_third, parent, false));
        ButterKnife.bind(this, itemView);
        init(controller);
    }

    /**
     * Only white and 60% white are cached, since this row's focus and bind styling use just those
     * two colours.
     */
    private void init(ThirdNavAdapter controller) {
        navController = controller;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);

        Context context = itemView.getContext();
        whiteColor = ContextCompat.getColor(context, R.color.white);
        dimWhiteColor = ContextCompat.getColor(context, R.color.alpha_60_white);
    }

    @ColorInt
    private int whiteColor;
    @ColorInt
    private int dimWhiteColor;

    /**
     * Shows or hides the focus background with the pop animation, then reports focus gain with the
     * current position.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        AnimationUtil.popInOut(focusBg, 300, hasFocus);

        // The airing row keeps the white text set in onBindViewHolder(). Only the other rows switch between white
        // and dim with focus.
        if (getAdapterPosition() != navController.getSelectedIndex()) {
            showName.setTextColor(hasFocus ? whiteColor : dimWhiteColor);
            state.setTextColor(hasFocus ? whiteColor : dimWhiteColor);
        }
        showName.setSelected(hasFocus);

        if (hasFocus) {
            navController.getListener().onNavSelected(getAdapterPosition());
        }
    }

    /**
     * Static join point describing onClick(View), built once when the class loads and combined
     * with each click's view in onClick.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Join point for the click interception aspect
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ThirdNavViewHolder.java", ThirdNavViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.screen.adapter.ThirdNavViewHolder",
                        "android.view.View", "v", "", "void"), 82);
    }

    /**
     * The listener hears every click. Navigation happens only when can_jump is 1, and the hook in
     * finally runs either way.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            int adapterPosition = getAdapterPosition();
            ShowDetailEntity.ViewInfoBean showDetailEntity = navController.getList().get(adapterPosition);
            navController.getListener().onNavClicked(adapterPosition);
            if (showDetailEntity.getCan_jump() == 1) {
                Log.d(TAG, "onClick: " + adapterPosition);
                com.wangjie.rapidrouter.core.RapidRouter.with(v.getContext())
                        .uri("movie://detail?id=" + showDetailEntity.getSource_id() + "&source=complex").go();
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Left exits fullscreen when a listener is present, and right is consumed so focus cannot move
     * past the last list. Both are consumed on key-down only.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    navigator = navController.getListener();
                    if (navigator != null) {
                        navigator.onFullscreenChanged(false);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return true;
            }
        }
        return false;
    }

    /**
     * A null entry skips all updates, so the row keeps whatever a previous bind put there.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        final int adapterPosition = getAdapterPosition();
        final ShowDetailEntity.ViewInfoBean showDetailEntity = navController.getList().get(adapterPosition);
        if (showDetailEntity != null) {
            showName.setText(showDetailEntity.getSource_name());
            // The tag is shown only for entries that can open a detail screen, matching the
            // can_jump check in onClick.
            tag.setVisibility((showDetailEntity.getCan_jump() == 1) ? View.VISIBLE : View.GONE);

            // With selected index 2, rows 0 and 1 show ended, row 2 shows airing in bold white,
            // and rows 3 and up show not started. Typefaces are reset in each branch, so a
            // recycled airing row does not stay bold.
            if (adapterPosition < navController.getSelectedIndex()) {
                state.setText("已结束");
                state.setTypeface(Typeface.DEFAULT);
                showName.setTypeface(Typeface.DEFAULT);
                showName.setTextColor(dimWhiteColor);
                state.setTextColor(dimWhiteColor);
            } else if (adapterPosition == navController.getSelectedIndex()) {
                state.setText("播出中");
                state.setTypeface(Typeface.DEFAULT_BOLD);
                showName.setTypeface(Typeface.DEFAULT_BOLD);
                showName.setTextColor(whiteColor);
                state.setTextColor(whiteColor);
            } else {
                state.setText("未开始");
                state.setTypeface(Typeface.DEFAULT);
                showName.setTypeface(Typeface.DEFAULT);
                showName.setTextColor(dimWhiteColor);
                state.setTextColor(dimWhiteColor);
            }
        }
    }
}
