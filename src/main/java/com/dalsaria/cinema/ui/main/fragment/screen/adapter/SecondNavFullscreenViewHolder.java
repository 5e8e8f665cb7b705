/*
 * Renders one channel row of the fullscreen second-level navigation list and turns focus, click
 * and D-pad events into calls on the shared SecondNavAdapter and its NavListener. Every row reads
 * the same adapter state: the expanded flag, the selected (playing) index, a remembered focus
 * position, the channel list and an optional current-playing list. onBindViewHolder sets the row's
 * text and its unfocused style from that state. onFocusChange runs the same decision tree again
 * with focus taken into account. onClick and the right key change that state and then ask the
 * adapter to redraw. ButterKnife binds the views in the constructor before init touches them.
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
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.CurrentPlayingEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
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

/**
 * The item view is its own click, focus and key listener, so all three event paths share the
 * adapter reference set in init.
 */
public class SecondNavFullscreenViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "SecondNavFullscreenVH";
    private static JoinPoint.StaticPart clickJoinPoint = null;

    // Join point for the click interception aspect
    static {
        initJoinPoints();
    }

    /**
     * Builds, once per class load, the static join point that describes onClick(View). onClick
     * combines it with the receiver and argument into a full JoinPoint for the click aspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("SecondNavFullscreenViewHolder.java", SecondNavFullscreenViewHolder.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.screen.adapter.SecondNavFullscreenViewHolder",
                        "android.view.View", "v", "", "void"), 144);
    }

    /**
     * The binding class fills these fields from the item layout. Each lookup is required, so a
     * missing id fails at bind time instead of leaving a null field.
     */
    @BindView(R.id.focus_bg)
    DBView focusBg;
    @BindView(R.id.channel_name)
    CTextView channelName;
    @BindView(R.id.channel_current_play)
    CTextView currentPlay;
    @BindView(R.id.indicator_animation)
    GonLottieAnimationView indicatorAnimatino;

    private int position;
    /**
     * Captured once from the adapter in init, so a listener set on the adapter later is not seen
     * here. onFocusChange and onClick read the adapter's listener afresh instead.
     */
    private NavListener navigator;
    private SecondNavAdapter navController;


    /**
     * The layout is inflated with attachToRoot false because the RecyclerView attaches the item
     * itself. Binding must come before init, which dereferences the bound views.
     */
    public SecondNavFullscreenViewHolder(ViewGroup parent, SecondNavAdapter controller) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_screen_second_fullscreen, parent, false));
        ButterKnife.bind(this, itemView);
        init(parent, controller);
    }

    /**
     * Resolves the colours once per holder, so the frequent focus callbacks only swap stored ints
     * and never do resource lookups.
     */
    private void init(ViewGroup parent, SecondNavAdapter controller) {
        this.navController = controller;
        navigator = navController.getListener();

        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);

        // One builder is reused by every bind of this holder and is cleared at the start of each
        // bind.
        titleBuilder = new StringBuffer();
        channelName.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

        // The 24x24 indicator and its 11-unit left margin are design units that AutoLayoutHelper
        // scales to the current screen.
        indicatorAnimatino.setGonSize(AutoLayoutHelper.getInstance().scale(24), AutoLayoutHelper.getInstance().scale(24));
        indicatorAnimatino.setGonMarginLeft(AutoLayoutHelper.getInstance().scale(11));

        Context context = parent.getContext();
        whiteColor = ContextCompat.getColor(context, R.color.white);
        dimWhiteColor = ContextCompat.getColor(context, R.color.alpha_60_white);
        accentColor = ContextCompat.getColor(context, R.color.color_21C9FD);

        faintColor = ContextCompat.getColor(context, R.color.alpha_6_white);
        transparentColor = ContextCompat.getColor(context, R.color.transparent);
    }

    /**
     * These colour fields are filled in init and shared by the focus and bind paths, so changing a
     * colour resource changes both paths.
     */
    @ColorInt
    private int whiteColor;
    @ColorInt
    private int dimWhiteColor;
    @ColorInt
    private int accentColor;// 高亮
    @ColorInt
    private int faintColor;// 焦点框
    @ColorInt
    private int transparentColor;

    /**
     * Restyles this row for its new focus state from the same adapter state that onBindViewHolder
     * reads, then reports a gained focus to the listener.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Visibility is set before the animation so the background is still shown or hidden even
        // when the pop animation is skipped.
        focusBg.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        // The pop animation runs only while the adapter reports itself visible, so a focus change
        // on a hidden list just snaps the background.
        if (navController.isVisible()) {
            AnimationUtil.popInOut(focusBg, 300, hasFocus);
        }
        if (hasFocus) {//焦点获得时
            // Clearing the remembered position (-1) on focus gain makes the focused-position
            // checks below fail for the row now holding focus. That row takes the plain white
            // branch instead of the accent one.
            navController.setFocusedPosition(-1);
        }

        // Worked case: pressing right on row 3 stores focused position 3 before focus leaves. When
        // row 3 then loses focus, hasFocus is false and the stored position matches, so the row
        // keeps accent text on the faint background. This marks where focus will return.
        final int adapterPosition = getAdapterPosition();
        if (navController.isExpanded()) {// 展开
            // For the playing row, setLiveIndicator(true) first loads the focused animation asset.
            // If this row is also the remembered one, the call that follows replaces it with the
            // selected asset.
            if (navController.getSelectedIndex() == adapterPosition) {//当前播放
                setLiveIndicator(true);
                channelName.getPaint().setFakeBoldText(true);
                currentPlay.getPaint().setFakeBoldText(true);

                if (navController.getFocusedPosition() == adapterPosition) {//当前焦点位置
                    setLiveIndicator(false);
                    channelName.setTextColor(hasFocus ? whiteColor : accentColor);
                    currentPlay.setTextColor(hasFocus ? whiteColor : accentColor);
                    itemView.setBackgroundColor(hasFocus ? transparentColor : faintColor);
                } else {
                    channelName.setTextColor(whiteColor);
                    currentPlay.setTextColor(whiteColor);
                    itemView.setBackgroundColor(transparentColor);
                }
            } else {
                if (navController.getFocusedPosition() == adapterPosition) {//当前焦点位置
                    channelName.getPaint().setFakeBoldText(true);
                    currentPlay.getPaint().setFakeBoldText(true);

                    channelName.setTextColor(hasFocus ? whiteColor : accentColor);
                    currentPlay.setTextColor(hasFocus ? whiteColor : accentColor);
                    itemView.setBackgroundColor(hasFocus ? transparentColor : faintColor);
                } else {
                    channelName.getPaint().setFakeBoldText(false);
                    currentPlay.getPaint().setFakeBoldText(false);

                    channelName.setTextColor(hasFocus ? whiteColor : dimWhiteColor);
                    currentPlay.setTextColor(hasFocus ? whiteColor : dimWhiteColor);
                    itemView.setBackgroundColor(transparentColor);
                }
            }
        } else {// 收起
            // While the list is collapsed no row shows the live indicator, including the playing
            // one.
            indicatorAnimatino.setVisibility(View.GONE);
            if (navController.getFocusedPosition() == adapterPosition) {//当前焦点位置
                channelName.getPaint().setFakeBoldText(true);
                currentPlay.getPaint().setFakeBoldText(true);

                channelName.setTextColor(hasFocus ? whiteColor : accentColor);
                currentPlay.setTextColor(hasFocus ? whiteColor : accentColor);
                itemView.setBackgroundColor(hasFocus ? transparentColor : faintColor);
            } else {
                channelName.getPaint().setFakeBoldText(false);
                currentPlay.getPaint().setFakeBoldText(false);

                channelName.setTextColor(hasFocus ? whiteColor : dimWhiteColor);
                currentPlay.setTextColor(hasFocus ? whiteColor : dimWhiteColor);
                itemView.setBackgroundColor(transparentColor);
            }
        }

        channelName.setSelected(hasFocus);
        currentPlay.setSelected(hasFocus);

        if (hasFocus) {
            // The listener hears about the focus only after the row is restyled. It gets the
            // position read again at this point.
            navController.getListener().onNavSelected(getAdapterPosition());
        }
    }

    /**
     * Marks this channel as playing, expands the list, clears the remembered focus and redraws
     * every row so each one restyles from the new state.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        try {
            // Order matters here: the listener hears of the click after the list is expanded but
            // before the selected index moves. The refresh comes last, so the rows see the final
            // state.
            int position = getAdapterPosition();
            navController.setExpanded(true);
            navController.getListener().onNavClicked(position);
            navController.setSelectedIndex(position);
            navController.setFocusedPosition(-1);
            // RecyclerView rejects adapter notifications during a layout pass. In that case the
            // refresh is posted so it runs after the pass ends.
            if (navController.recyclerView.isComputingLayout()) {
                navController.recyclerView.post(this::refreshList);
            } else {
                navController.notifyDataChanged();
            }
        } finally {
            // This is in finally, so the click hook runs even if the body throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    /**
     * Method-reference target for the posted refresh in onClick.
     */
    private void refreshList() {
        navController.notifyDataChanged();
    }

    private StringBuffer titleBuilder;

    /**
     * Reads the position from getAdapterPosition() rather than the seizePosition argument. The
     * channel list must have an entry at that index, or the get throws.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        final int adapterPosition = getAdapterPosition();

        final TvhallProgramEntity.ProgramsBean tvhallProgramBean = navController.getList().get(adapterPosition);
        // The builder is emptied first so text from a recycled row does not carry over. For
        // example, code "012" and name "News" produce "012 News".
        titleBuilder.delete(0, titleBuilder.length());
        channelName.setText(titleBuilder.append(tvhallProgramBean.getProgram_code()).append(" ").append(tvhallProgramBean.getName()).toString());

        // The current-playing list is optional. When it is present it must be at least as long as
        // the channel list. When it is absent the text is empty, and the row hides it below.
        if (navController.getPrograms() != null) {
            final CurrentPlayingEntity.ProgramsBean currentPlayingBean = navController.getPrograms().get(adapterPosition);
            currentPlay.setText(currentPlayingBean.getViewing_source_name());
        } else {
            currentPlay.setText("");
        }
        // An empty source name is hidden (GONE) rather than left blank, so the row shrinks to the
        // channel name alone.
        if (FormatUtil.isEmpty(currentPlay.getText())) {
            currentPlay.setVisibility(View.GONE);
        } else {
            currentPlay.setVisibility(View.VISIBLE);
        }

        // Applies the unfocused version of the onFocusChange styling. Rows that are not playing
        // hide the indicator here because a recycled holder may still show the previous row's
        // animation.
        if (navController.isExpanded()) {// 展开
            if (navController.getSelectedIndex() == adapterPosition) {//当前播放
                channelName.getPaint().setFakeBoldText(true);
                currentPlay.getPaint().setFakeBoldText(true);
                setLiveIndicator(true);
                if (navController.getFocusedPosition() == adapterPosition) {//当前焦点位置
                    setLiveIndicator(false);
                    channelName.setTextColor(accentColor);
                    currentPlay.setTextColor(accentColor);
                    itemView.setBackgroundColor(faintColor);
                } else {
                    channelName.setTextColor(whiteColor);
                    currentPlay.setTextColor(whiteColor);
                    itemView.setBackgroundColor(transparentColor);
                }
            } else {
                indicatorAnimatino.setVisibility(View.GONE);
                if (navController.getFocusedPosition() == adapterPosition) {//当前焦点位置
                    channelName.getPaint().setFakeBoldText(true);
                    currentPlay.getPaint().setFakeBoldText(true);
                    channelName.setTextColor(accentColor);
                    currentPlay.setTextColor(accentColor);
                    itemView.setBackgroundColor(faintColor);
                } else {
                    channelName.getPaint().setFakeBoldText(false);
                    currentPlay.getPaint().setFakeBoldText(false);
                    channelName.setTextColor(dimWhiteColor);
                    currentPlay.setTextColor(dimWhiteColor);
                    itemView.setBackgroundColor(transparentColor);
                }
            }
        } else {// 收起
            indicatorAnimatino.setVisibility(View.GONE);
            if (navController.getFocusedPosition() == adapterPosition) {//当前焦点位置
                channelName.getPaint().setFakeBoldText(true);
                currentPlay.getPaint().setFakeBoldText(true);
                channelName.setTextColor(accentColor);
                currentPlay.setTextColor(accentColor);
                itemView.setBackgroundColor(faintColor);
            } else {
                channelName.getPaint().setFakeBoldText(false);
                currentPlay.getPaint().setFakeBoldText(false);
                channelName.setTextColor(dimWhiteColor);
                currentPlay.setTextColor(dimWhiteColor);
                itemView.setBackgroundColor(transparentColor);
            }
        }
    }

    /**
     * Handles only key-down events. Left leaves fullscreen and right enters it, and both consume
     * the event so default focus search does not also move focus. Every other key falls through
     * with false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (navigator != null) {
                        navigator.onFullscreenChanged(false);
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Before switching, the row is stored as the remembered focus position.
                    // onFocusChange uses it to keep this row highlighted after focus moves away.
                    int adapterPosition = getAdapterPosition();
                    navController.setFocusedPosition(adapterPosition);
                    navigator.onFullscreenChanged(true);
                    navigator.onNavFocused(adapterPosition);
                    return true;
            }
        }
        return false;
    }

    /**
     * Shows the indicator, loads the focused or selected Lottie asset by the flag, and restarts
     * playback. A repeat count of Integer.MAX_VALUE keeps it looping for any practical duration.
     */
    private void setLiveIndicator(boolean hasFocus) {
        indicatorAnimatino.setVisibility(View.VISIBLE);
        indicatorAnimatino.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        indicatorAnimatino.setAnimation(LottiePathUtil.getLottieFilePath(hasFocus ? "icon_live_playing_foc.json" : "icon_live_playing_sel.json"));
        indicatorAnimatino.setRepeatCount(Integer.MAX_VALUE);
        indicatorAnimatino.playAnimation();
    }
}
