/*
 * Renders one episode row in the player's episode menu and turns remote-control input into episode
 * selection. onBindViewHolder fills the texts, picks the badge icon, colours the playing row, sets
 * extraWidth from the episode's description length and rebuilds the expand and collapse animators.
 * Gaining focus sends a handler message that widens the row 300 ms later to reveal the
 * description, and losing focus sends one that narrows it again; hasFocus and expandedDone let the
 * handler drop messages that have gone stale. A centre or enter key press scales the row, and its
 * release runs onClick once the scale animation ends.
 */
package com.dalsaria.cinema.ui.play.view.menu.drama.viewholder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.play.view.menu.drama.adapter.PlayMenuDramaAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.lang.ref.WeakReference;

/**
 * 文件描述：
 * 剧集ViewHolder
 */
public class PlayMenuDramaViewHolder
        extends SeizeViewHolder
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private Context context;

    private PlayMenuDramaAdapter adapter;

    /**
     * Replaced on every bind; onClick and onFocusChange read it, so they rely on a bind having run
     * first.
     */
    private VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean episode;

    private GonLottieAnimationView playingIcon;
    private DBTextView titleText;
    private DBTextView descText;
    private DBImageView payIcon;
    private DBView bgView;
    private DBView sideViewOne;
    private DBView sideViewTwo;
    private DBTextView tagText;
    private DBLinearLayout containerLayout;
    private DBRelativeLayout recLayout;
    /**
     * Extra width the row gains when expanded. Zero means no description, and then no expand or
     * collapse message is ever sent.
     */
    private int extraWidth;

    /**
     * Delivers the delayed messages: 0 expands the row and any other value collapses it.
     */
    private PlayMenuDramaHandler handler;

    /**
     * Written by onFocusChange and read by message 0, so an expansion is skipped if focus left
     * during the 300 ms delay.
     */
    private volatile boolean hasFocus;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;
    /**
     * True only when an expansion finished while bgView still had focus. Both end and cancel of
     * the collapse clear it, and message 1 collapses only while it is set.
     */
    private volatile boolean expandedDone;
    /**
     * Blocks repeated ACTION_DOWN events from a held key, so the press-scale animation runs once
     * until ACTION_UP.
     */
    private boolean pressed;

    public PlayMenuDramaViewHolder(View view, PlayMenuDramaAdapter adapter) {
        // The passed view is the parent ViewGroup; the item layout is inflated against it without
        // being attached.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_play_menu_drama, (ViewGroup) view, false));
        this.adapter = adapter;
        this.context = view.getContext();
        // The animators are not built here, because their range depends on extraWidth, which is
        // known only at bind time.
        initViews();
        bindListeners();
        initHandler();
    }

    private void initViews() {
        this.playingIcon = itemView.findViewById(R.id.item_play_menu_drama_av);
        this.titleText = itemView.findViewById(R.id.item_play_menu_drama_tv);
        this.descText = itemView.findViewById(R.id.item_play_menu_drama_tv_desc);
        this.payIcon = itemView.findViewById(R.id.item_play_menu_drama_iv);
        this.bgView = itemView.findViewById(R.id.item_play_menu_drama_view_bg);
        this.sideViewOne = itemView.findViewById(R.id.item_play_menu_drama_view1);
        this.sideViewTwo = itemView.findViewById(R.id.item_play_menu_drama_view2);
        this.containerLayout = itemView.findViewById(R.id.item_play_menu_drama_ll_container);
        this.recLayout = itemView.findViewById(R.id.item_play_menu_drama_rl_rec);
        this.tagText = itemView.findViewById(R.id.item_play_menu_drama_tag);

        // Sets the Lottie image folder and the unfocused playing animation; focus changes later
        // swap between the sel and foc animation files.
        playingIcon.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        playingIcon.setAnimation(LottiePathUtil.getLottieFilePath("icon_set_playing_sel.json"));
    }

    private void bindListeners() {
        // Only the background view takes clicks, focus and keys, so it alone drives the row's
        // behaviour.
        bgView.setOnClickListener(this);
        bgView.setOnFocusChangeListener(this);
        bgView.setOnKeyListener(this);
    }

    private void initHandler() {
        handler = new PlayMenuDramaHandler(this);
    }

    private void initAnimators() {
        // Range is fixed when built: collapsed width 154 up to that plus extraWidth, in design
        // units as setGonWidth takes them. With an extraWidth of 200 it animates 154 to 354 over
        // 450 ms.
        expandAnimator = ValueAnimator.ofInt(154, extraWidth + 154);
        expandAnimator.setDuration(450);
        expandAnimator.addUpdateListener(this::onExpandUpdate);
        // The description becomes visible as soon as the expansion starts and is hidden again if
        // the expansion is cancelled. expandedDone is set only if focus is still on bgView when
        // the expansion ends.
        expandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                descText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (bgView.isFocused()) {
                    expandedDone = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                descText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                descText.setVisibility(View.GONE);
            }
        });

        // Runs the same range in reverse. Its start hides the description, and both its end and
        // its cancel clear expandedDone, so a later collapse message does nothing until another
        // expansion completes.
        collapseAnimator = ValueAnimator.ofInt(extraWidth + 154, 154);
        collapseAnimator.setDuration(450);
        collapseAnimator.addUpdateListener(this::onCollapseUpdate);
        collapseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                descText.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                expandedDone = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                expandedDone = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void onExpandUpdate(ValueAnimator animator) {
        recLayout.setGonWidth((int) animator.getAnimatedValue());
        // Pay icon tracks the right edge at 41 units inside it: width 354 gives margin 313.
        payIcon.setGonMarginLeft((int) animator.getAnimatedValue() - 41);
        // Re-lays out both views on each frame, so the new width and margin show while the
        // animation runs.
        recLayout.requestLayout();
        payIcon.requestLayout();
    }

    /**
     * Identical to onExpandUpdate; each animator simply has its own listener.
     */
    private void onCollapseUpdate(ValueAnimator animator) {
        recLayout.setGonWidth((int) animator.getAnimatedValue());
        payIcon.setGonMarginLeft((int) animator.getAnimatedValue() - 41);
        recLayout.requestLayout();
        payIcon.requestLayout();
    }

    @Override
    public void onClick(View view) {
        // Routing only applies in the hotel channel and for rows after the first. A logged-in
        // non-VIP user on a VIP episode that is not single-pay goes to VIP pay. A logged-out user
        // on such an episode also goes to VIP pay; on any other non-single-pay episode they go to
        // login. Single-pay episodes route nowhere here.
        if (HotelChecker.isHotelChannel() && getAdapterPosition() > 0) {
            if (UserHelper.isLogin()) {
                if (episode.getIs_single_pay() == 0) {
                    if (!UserHelper.isVip()) {
                        if (episode.getIs_vip()==1){
                            RapidRouter.with(itemView.getContext()).uri("vip://vippay").go();
                            StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4",""+episode.getTv_episode_id(),episode.getTitle());
                        }
                    }

                }
            } else {
                if (episode.getIs_single_pay() == 0){
                    if ( episode.getIs_vip()==1){
                        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "4",""+episode.getTv_episode_id(),episode.getTitle());
                        RapidRouter.with(itemView.getContext()).uri("vip://vippay").go();
                    }else {
                        RapidRouter.with(itemView.getContext()).uri("login://userlogin").go();
                    }

                }
            }
        }

        // Posted whether or not a pay or login screen was opened above, so the episode selection
        // still goes through the bus.
        MenuDialogCommendEvent event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.TV_SHOW);
        MenuDialogCommendEvent.TvShowInfo tvShowInfo = new MenuDialogCommendEvent.TvShowInfo();
        tvShowInfo.setTvEpisode(episode);
        event.setTvShowInfo(tvShowInfo);
        RxBus.getInstance().post(event);

        // The controller must have been set on the adapter before any click.
        adapter.getController().onSelectionChanged();
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_episode");
    }

    @Override
    public void onFocusChange(View view, boolean gainFocus) {

        if (gainFocus) {
            hasFocus = true;
            // Drops a pending collapse, so a row that quickly gets focus back stays expanded
            // rather than shrinking.
            handler.removeMessages(1);
            if (extraWidth > 0) {
                handler.sendEmptyMessageDelayed(0, 300);
            }
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The focused playing row switches to the focused animation and white text; losing
            // focus restores the sel animation and the 21C9FD colour also used at bind.
            if (adapter.getPlayingIndex() == episode.getTv_episode_index()) {
                playingIcon.setAnimation(LottiePathUtil.getLottieFilePath("icon_set_playing_foc.json"));
                titleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
                descText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            }
            if (!FormatUtil.isEmpty(episode.getTitle())) {
                descText.startMarquee();
                descText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_player_function_episode");

        } else {
            hasFocus = false;
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            // If the expansion is still running, it is cancelled and the row snaps straight to
            // width 154 with pay margin 113 (154 − 41); the cancel hides the description. If the
            // expansion had finished, the description is hidden and a collapse is queued 300 ms
            // later. A pending expand message is not removed here; its hasFocus check covers that
            // case.
            if (expandAnimator.isRunning()) {
                expandAnimator.cancel();
                recLayout.setGonWidth(154);
                payIcon.setGonMarginLeft(113);
            } else if (expandedDone) {
                descText.setVisibility(View.GONE);
                if (extraWidth > 0) {
                    handler.sendEmptyMessageDelayed(1, 300);
                }
            }

            if (extraWidth > 0) {
                sideViewOne.setVisibility(View.VISIBLE);
                sideViewTwo.setVisibility(View.VISIBLE);
                containerLayout.setGonWidth(154);

                if (playingIcon.getVisibility() == View.VISIBLE) {
                    playingIcon.setGonMarginLeft(0);
                } else {
                    titleText.setGonMarginLeft(0);
                }
            }

            if (adapter.getPlayingIndex() == episode.getTv_episode_index()) {
                playingIcon.setAnimation(LottiePathUtil.getLottieFilePath("icon_set_playing_sel.json"));
                titleText.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
                descText.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
            }
            if (!FormatUtil.isEmpty(episode.getTitle())) {
                descText.stopMarquee();
                descText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }

        // In expanded mode the status tag is hidden while the row is focused and shown again when
        // focus leaves.
        if (adapter.isExpanded()) {
            tagText.setVisibility(gainFocus ? View.INVISIBLE : View.VISIBLE);
        }

        // Grows the background by the given pixel amounts on focus and reverses on focus loss.
        AnimationUtil.scalePixelsXyByFlag(bgView, 12, 24, gainFocus);

        // Replays the icon animation, which one of the branches above may have just swapped.
        playingIcon.playAnimation();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        // Holders are reused, so the previous episode's width is cleared before it can feed the
        // new animators.
        extraWidth = 0;
        episode = adapter.getListItem(seizePosition.getSubPosition());
        titleText.setText(episode.getCurrent_num());
        descText.setText(episode.getTitle());

        // Picks the badge, first match wins. Logged out: the sign-in tag, except on the first row
        // or in the hotel channel. Logged in: the single-pay icon; then, for a VIP episode and a
        // non-VIP user, the VIP icon (the pay icon in the hotel channel); then the preview icon;
        // otherwise no badge.
        if (!UserHelper.isLogin()) {
            if (getAdapterPosition() > 0) {
                //是否酒店渠道版
                if (HotelChecker.isHotelChannel()){
                    payIcon.setVisibility(View.GONE);
                }else {
                    payIcon.setImageResource(R.mipmap.tag_sign_in);
                    payIcon.setVisibility(View.VISIBLE);
                }

            } else {
                payIcon.setVisibility(View.GONE);
            }
        } else {
            if (episode.getIs_single_pay() == 1) {
                payIcon.setVisibility(View.VISIBLE);
                payIcon.setImageResource(R.mipmap.episode_pay_icon);
            } else if (episode.getIs_vip() == 1 && !UserHelper.isVip()) {
                //是否酒店渠道版
                if (HotelChecker.isHotelChannel()){
                    payIcon.setVisibility(View.VISIBLE);
                    payIcon.setImageResource(R.mipmap.episode_pay_icon);
                }else {
                    payIcon.setImageResource(R.mipmap.drama_vip_icon);
                    payIcon.setVisibility(View.VISIBLE);
                }

            } else if (episode.getIs_foreshow() == 1) {
                payIcon.setImageResource(R.mipmap.drama_pre_icon);
                payIcon.setVisibility(View.VISIBLE);
            } else {
                payIcon.setVisibility(View.GONE);
            }
        }

        // The tags compare the adapter position, not the episode index, with playingIndex. With
        // playingIndex 5, positions 0 to 4 get the ended tag in 40% white, position 5 the playing
        // tag, and later positions the not-started tag, both in 60% white.
        if (adapter.isExpanded()) {
            int position = getAdapterPosition();
            if (position < adapter.getPlayingIndex()) {
                tagText.setText("已结束");
                tagText.setTextColor(itemView.getResources().getColor(R.color.alpha_40_white));
            } else if (position == adapter.getPlayingIndex()) {
                tagText.setText("播放中");
                tagText.setTextColor(itemView.getResources().getColor(R.color.alpha_60_white));
            } else {
                tagText.setText("未开始");
                tagText.setTextColor(itemView.getResources().getColor(R.color.alpha_60_white));
            }
            tagText.setVisibility(View.VISIBLE);
        }

        // The playing row is found by episode index. Its description margin is 132 rather than
        // 116, which leaves room for the visible playing icon.
        if (adapter.getPlayingIndex() == episode.getTv_episode_index()) {
            titleText.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
            descText.setTextColor(context.getResources().getColor(R.color.color_21C9FD));
            playingIcon.setVisibility(View.VISIBLE);
            playingIcon.playAnimation();
            descText.setGonMarginLeft(132);
        } else {
            titleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            descText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            playingIcon.setVisibility(View.GONE);
            descText.setGonMarginLeft(116);
        }

        if (!FormatUtil.isEmpty(episode.getTitle())) {
            // Only episodes with a non-empty title get an expandable width; all others keep 0 and
            // never expand.
            extraWidth = episode.getDescLength();
        }

        // Rebuilt on every bind, because the animated range depends on this episode's extraWidth.
        initAnimators();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Up and down are passed to the controller with argument 2 and consumed, so the list's own
        // focus search does not move.
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            adapter.getController().onFocusUp(2);
            return true;

        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            adapter.getController().onFocusDown(2);
            return true;

        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                && !pressed) {
            // Scales the view for the press; the pressed flag keeps key repeats from restarting
            // it.
            pressed = true;
            AnimationUtil.enlargePixelsToScale(view, 24, 1f);
            return true;

        } else if (event.getAction() == KeyEvent.ACTION_UP
                && (keyCode == KeyEvent.KEYCODE_ENTER
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            // Release clears the press and plays the scale-back; onClick runs only when that
            // animation ends, so the row visibly settles before the selection happens.
            pressed = false;
            AnimationUtil.enlargeByPixelsWithListener(view, 24, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    onClick(bgView);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            return true;

        }

        // Other keys, such as left and right, are not consumed and fall through to default
        // handling.
        return false;
    }

    // 消息 0：展开描述；其他：收起描述
    private static class PlayMenuDramaHandler extends Handler {

        /**
         * Weak, so delayed messages do not keep a discarded holder alive. If it has been
         * collected, get() returns null and the NullPointerException below is swallowed.
         */
        private WeakReference<PlayMenuDramaViewHolder> viewHolderRef;

        public PlayMenuDramaHandler(PlayMenuDramaViewHolder viewHolder) {
            viewHolderRef = new WeakReference<>(viewHolder);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                if (msg.what == 0) {
                    // A stale expand message is dropped if focus has already left the row.
                    if (!viewHolderRef.get().hasFocus) return;
                    viewHolderRef.get().expandAnimator.start();
                } else {
                    // Collapses only if an expansion actually completed; a cancelled or
                    // never-started expansion leaves the row at its collapsed width already.
                    if (!viewHolderRef.get().expandedDone) return;
                    viewHolderRef.get().collapseAnimator.start();
                }
            } catch (NullPointerException npex) {
                // 什么也不做
            }
        }
    }
}
