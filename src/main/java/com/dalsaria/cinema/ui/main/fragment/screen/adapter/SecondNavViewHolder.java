/*
 * Renders one channel row of the non-fullscreen second-level list from the same SecondNavAdapter
 * state as the fullscreen row, but with simpler rules. Only the channel name is styled, and no
 * remembered focus position is consulted. A click changes the selected index and redraws without
 * expanding the list. Colours are looked up from resources on each focus change and bind rather
 * than cached.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.content.Context;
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
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SecondNavViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "SecondNavViewHolder";
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Join point for the click interception aspect
    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SecondNavViewHolder.java", SecondNavViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.screen.adapter.SecondNavViewHolder",
                        "android.view.View", "v", "", "void"), 82);
    }

    @BindView(R.id.focus_bg)
    DBView focusBg;
    @BindView(R.id.channel_name)
    CTextView channelName;
    @BindView(R.id.channel_current_play)
    CTextView currentPlay;
    @BindView(R.id.indicator_animation)
    GonLottieAnimationView indicatorAnimatino;

    private NavListener navigator;
    private SecondNavAdapter navController;

    public SecondNavViewHolder(ViewGroup parent, SecondNavAdapter controller) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_screen_second, parent, false));
        ButterKnife.bind(this, itemView);
        init(controller);
    }

    /**
     * Left focus from any row is pointed at the first-level list by id, so moving left leaves this
     * list instead of searching nearby views.
     */
    private void init(SecondNavAdapter controller) {
        navController = controller;
        navigator = navController.getListener();
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);

        titleBuilder = new StringBuffer();

        indicatorAnimatino.setGonSize(AutoLayoutHelper.getInstance().scale(24), AutoLayoutHelper.getInstance().scale(24));
        indicatorAnimatino.setGonMarginLeft(AutoLayoutHelper.getInstance().scale(11));

        channelName.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

        itemView.setNextFocusLeftId(R.id.first_rv_nav);
    }

    /**
     * Restyles only the channel name. The playing row's indicator and accent colour apply only
     * while the adapter is expanded. Other rows switch between white and 60% white.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        AnimationUtil.popInOut(focusBg, 300, hasFocus);

        Context context = v.getContext();
        if (navController.isExpanded()) {
            if (navController.getSelectedIndex() == getAdapterPosition()) {//当前播放
                // On the playing row the indicator animation switches between the focused and
                // selected assets as focus comes and goes.
                setLiveIndicator(hasFocus);
                channelName.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.white : R.color.color_21C9FD));
            } else {
                channelName.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.white : R.color.alpha_60_white));
            }
        } else {
            channelName.setTextColor(ContextCompat.getColor(context, hasFocus ? R.color.white : R.color.alpha_60_white));
        }

        // Bold follows focus alone, so on focus loss even the playing row drops bold until the
        // next onBindViewHolder() call restores it.
        channelName.getPaint().setFakeBoldText(hasFocus);
        channelName.setSelected(hasFocus);

        if (hasFocus) {
            // Focus gain is reported with the position as it stands now. Focus loss is not
            // reported.
            navController.getListener().onNavSelected(getAdapterPosition());
        }
    }

    /**
     * Reports the click, moves the selected index to this row and redraws the list. If a layout
     * pass is running, the redraw is posted, as in the fullscreen row.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            navController.getListener().onNavClicked(getAdapterPosition());
            navController.setSelectedIndex(getAdapterPosition());
            if (navController.recyclerView.isComputingLayout()) {
                navController.recyclerView.post(this::refreshList);
            } else {
                navController.notifyDataChanged();
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    private void refreshList() {
        navController.notifyDataChanged();
    }

    private StringBuffer titleBuilder;

    /**
     * Only an expanded list highlights the playing row, with the selected-asset indicator, bold
     * text and accent colour. Every other row is reset to plain 60% white with no indicator, so
     * recycled holders lose earlier styling.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        final int adapterPosition = getAdapterPosition();
        final TvhallProgramEntity.ProgramsBean programsBean = navController.getList().get(adapterPosition);
        Context context = itemView.getContext();
        titleBuilder.delete(0, titleBuilder.length());
        channelName.setText(titleBuilder.append(programsBean.getProgram_code()).append(" ").append(programsBean.getName()).toString());
        if (navController.isExpanded() && navController.getSelectedIndex() == adapterPosition) {//当前播放
            setLiveIndicator(false);
            channelName.getPaint().setFakeBoldText(true);
            channelName.setTextColor(ContextCompat.getColor(context, R.color.color_21C9FD));
        } else {
            indicatorAnimatino.setVisibility(View.GONE);
            channelName.getPaint().setFakeBoldText(false);
            channelName.setTextColor(ContextCompat.getColor(context, R.color.alpha_60_white));
        }
    }

    /**
     * Same as the fullscreen row's indicator setup, except that looping is switched on with
     * loop(true).
     */
    private void setLiveIndicator(boolean hasFocus) {
        indicatorAnimatino.setVisibility(View.VISIBLE);
        indicatorAnimatino.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        indicatorAnimatino.setAnimation(LottiePathUtil.getLottieFilePath(hasFocus ? "icon_live_playing_foc.json" : "icon_live_playing_sel.json"));
        indicatorAnimatino.loop(true);
        indicatorAnimatino.playAnimation();
    }

    /**
     * On the first row, up retargets the next-focus-up id to the home tab list and drops focus. It
     * returns false, so the key still goes through default handling.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (getAdapterPosition() == 0) {//第一个
                        itemView.setNextFocusUpId(R.id.main_home_tab_rv);
                        itemView.clearFocus();
                    }
                    break;
            }
        }
        return false;
    }
}
