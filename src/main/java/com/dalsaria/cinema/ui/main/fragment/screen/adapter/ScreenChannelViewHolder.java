/*
 * Drives one screening-room card in the channel list. A bind paints it from the adapter's
 * ScreenChannelEntity and chooses its look by comparing the card's adapter position with the
 * adapter's current index (the playing channel) and waiting index (the channel being queued for).
 * Live channel data arrives separately through bindChannel and is kept for the focus and click
 * handlers. Focus, click and the up key change the cover, hints and entry text, and call back into
 * ScreenChannelAdapter, its channel callback and the NewScreenFragment. Public methods such as
 * showStartWaiting and updateWaitingCountdown let other code push queue state onto the card.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenChannelEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.view.ChannelInfoView;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class ScreenChannelViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String logTag = "NewScreenFragment";

    @BindView(R.id.screen_cover)
    CImageView videoCover;
    @BindView(R.id.screen_channel_info)
    ChannelInfoView mChannelInfoView;
    @BindView(R.id.screen_waiting_hint)
    DBTextView waitingHints;
    @BindView(R.id.screen_state_hint)
    DBTextView screen_state_hint;
    @BindView(R.id.screen_vip_channel_toast)
    DBImageView vipToast;
    @BindView(R.id.screen_vip_privilege_hint)
    DBImageView vipPrivilegeHint;

    private ScreenChannelAdapter callback;
    /**
     * Set only by bindChannel, and onBindViewHolder does not touch it. It is null before the first
     * bindChannel, and a recycled card keeps the earlier channel's data until bindChannel runs
     * again.
     */
    private ChannelDataEntity channelData;
    private String fullscreenLabel;

    public ScreenChannelViewHolder(ViewGroup parent, ScreenChannelAdapter callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen_channel, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);

        fullscreenLabel = itemView.getContext().getString(R.string.fullscreen);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder vh, SeizePosition position) {
        Log.d(logTag, "onBindViewHolder: " + (vh) + getAdapterPosition());

        // The position comes from getAdapterPosition(), not the SeizePosition argument. The VIP
        // hint follows is_vip == 1, and the privilege mark is always off at bind time.
        int realPosition = getAdapterPosition();
        ScreenChannelEntity channelEntity = callback.getItem(realPosition);
        mChannelInfoView.setData(channelEntity);
        setChannelInfoState(channelEntity.getIs_vip() == 1, false);

        // 如果是当前正在播放的频道，就显示“全屏”
        if (realPosition == callback.getCurrentIndex()) {
            // The current channel leaves its cover as it is. The waiting channel shows its cover
            // and hint, but the hint's text is set by updateWaitingCountdown, not here.
            waitingHints.setVisibility(View.INVISIBLE);
            mChannelInfoView.setEnterHallText(fullscreenLabel);
        } else if (callback.getWaitingItemIndex() == realPosition) {
            // 如果是等待中的频道，就显示倒计时
            showCover(true);
            waitingHints.setVisibility(View.VISIBLE);
        } else {
            showCover(true);
            // 如果是vip才有权限进入
            if (channelEntity.getIs_vip() == 1 && !UserHelper.isVip()) {
                // A VIP channel seen by a non-VIP user gets a fixed locked image and the buy_vip
                // text. Any other card loads its cover URL, or the default image when
                // FormatUtil.isEmpty reports no URL.
                Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext()).setResourceId(R.mipmap.player_bg_small_open).setTarget(videoCover));
                mChannelInfoView.setEnterHallText(itemView.getResources().getString(R.string.buy_vip));
            } else {
                mChannelInfoView.setEnterHallText(fullscreenLabel);
                if (!FormatUtil.isEmpty(channelEntity.getCover())) {
                    Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext()).setUrl(channelEntity.getCover()).setTarget(videoCover));
                } else {
                    // 设置默认封面
                    Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext()).setResourceId(R.mipmap.player_bg_small_default).setTarget(videoCover));
                }
            }
            waitingHints.setVisibility(View.INVISIBLE);
        }
    }

    public void showVipToast(int position) {
        vipToast.setVisibility(View.VISIBLE);
        Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                .setResourceId(R.mipmap.img_live_toast)
                .setTarget(vipToast));
        // Each call schedules its own hide 4000 ms later, so a second call within that time is
        // still hidden by the first call's timer.
        vipToast.postDelayed(this::hideVipToast, 4000);
    }

    private void hideVipToast() {
        vipToast.setVisibility(View.GONE);
    }

    /***
     * 绑定数据
     */
    public void bindChannel(@NonNull ChannelDataEntity channelData, boolean showVipPrivilege) {
        this.channelData = channelData;
        mChannelInfoView.setChannelResourceData(channelData.getResource_list());
        // The waiting flag is computed from this card's position and the adapter's waiting index
        // at the time of the call.
        mChannelInfoView.updateDynamicData(channelData, getAdapterPosition() == callback.getWaitingItemIndex(), showVipPrivilege);
    }

    public void setStateHint(boolean isshowing, String hint) {
        // Hiding also empties the text.
        screen_state_hint.setVisibility(isshowing ? View.VISIBLE : View.GONE);
        screen_state_hint.setText(isshowing ? hint : "");
    }

    /***
     * 设置频道状态（是否为vip频道）
     */
    public void setChannelInfoState(boolean visible, boolean showPrivilege) {
        mChannelInfoView.setVipHint(visible, showPrivilege);
    }

    public void setChannelResources(ChannelDataEntity channelData) {
        mChannelInfoView.setChannelResourceData(channelData.getResource_list());
    }

    public ChannelDataEntity getChannelData() {
        return channelData;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Log.d(logTag, "onFocusChange:Position= " + getAdapterPosition() + ",hasfocus = " + hasFocus);

        // getAdapterPosition() is -1 when the holder has no adapter position, and focus changes
        // are then ignored entirely.
        if (getAdapterPosition() < 0) return;

        if (hasFocus) {
            // The event name uses a 1-based index: position 0 sends select_screening_room_1.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_screening_room_" + (getAdapterPosition() + 1));
        }

        mChannelInfoView.onChannelFocusChange(hasFocus, getAdapterPosition());
        if (callback.getChannelCallback() != null) {
            callback.getChannelCallback().onShowFocusChanged(getAdapterPosition(), hasFocus);
        }

        int nextPosition = getAdapterPosition();
        // Any focus change clears and hides the state hint; showStartWaiting or the up key show it
        // again.
        if (screen_state_hint.getVisibility() == View.VISIBLE) {
            screen_state_hint.setText("");
            screen_state_hint.setVisibility(View.GONE);
        }
        if (!hasFocus) {
            // On losing focus, the cover is shown for the waiting card and for every card other
            // than the current one, so only a current, non-waiting card keeps its cover state.
            if (getAdapterPosition() == callback.getWaitingItemIndex()) {
                showCover(true);
            } else if (callback.getCurrentIndex() != getAdapterPosition()) {
                // 如果当前要失去焦点的频道不是倒计时状态的频道
                showCover(true);
            }
            if (vipToast.getVisibility() == View.VISIBLE) {
                vipToast.setVisibility(View.GONE);
            }
        } else {
            // Stored in the adapter before the branches below run.
            callback.setFocusedPosition(nextPosition);
            // 焦点频道是当前播放的频道
            if (nextPosition == callback.getCurrentIndex()) {
                waitingHints.setVisibility(View.INVISIBLE);
            } else {
                // 当前焦点频道是倒计时
                if (nextPosition == callback.getWaitingItemIndex()) {
                    if (channelData != null) {
                        // The shortfall is final_person_num minus max_person, for example 50 - 30
                        // = 20, and it is shown only once bindChannel has supplied data.
                        showStartWaiting(channelData.getFinal_person_num() - channelData.getMax_person());
                    }
                } else {
                    // 当前焦点频道不是倒计时的频道
                    showCover(true);
                    waitingHints.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches in order. If not logged in, LoginActivity opens. If the channel is VIP and the
        // user is not, a toast shows, the app routes to VIP payment, a pay statistic is sent, and
        // the method returns before the click event. Otherwise this channel's Boolean in the
        // adapter's state map chooses between queueing and fullscreen. That last branch needs
        // channelData from bindChannel and a map entry for the channel id. Any exception is caught
        // and logged, which ends the click.
        try {
            if (!UserHelper.isLogin()) {
                LoginActivity.start(itemView.getContext());
            } else if (((ScreenChannelEntity) callback.getList().get(getAdapterPosition())).getIs_vip() == 1 && !UserHelper.isVip()) {
                ToastUtils.show("当前频道为vip频道");
                com.wangjie.rapidrouter.core.RapidRouter.with(itemView.getContext()).uri("vip://vippay").go();
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "6", "" + ((ScreenChannelEntity) callback.getList().get(getAdapterPosition())).getMovie_hall_channel_id(), ((ScreenChannelEntity) callback.getList().get(getAdapterPosition())).getTitle());
                return;
            } else {
                boolean isWork = callback.getStateMap().get(channelData.getMovie_hall_channel_id());
                if (isWork) {
                    if (callback.getChannelCallback() != null) {
                        callback.getChannelCallback().onShowSelected(getAdapterPosition());
                    }
                    // 如果当前点击的不为正在倒计时的频道
                    if (callback.getWaitingItemIndex() != getAdapterPosition()) {
                        // A card that is already waiting is not restarted. Otherwise the same
                        // shortfall goes first to the adapter's startWaiting and then to this
                        // card's showStartWaiting.
                        int demandNum = channelData.getFinal_person_num() - channelData.getMax_person();
                        callback.startWaiting(getAdapterPosition(), demandNum);
                        showStartWaiting(demandNum);
                    }
                } else {
                    callback.getFragment().switchFullscreenMode(true);
                }
            }

            // Reached by the login and queue/fullscreen branches, with the same 1-based index as
            // the focus event.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_screening_room_" + (getAdapterPosition() + 1));

        } catch (Exception e) {
            Logger.e(logTag, e);
        }
    }

    public void showStartWaiting(int queueingNum) {
        // queueingNum is only logged. The card shows its cover, the skip-the-queue membership hint
        // and a visible but empty waiting hint, then pauses the fragment's video when the adapter
        // has a fragment.
        Log.d(logTag, "showStartWaiting() called with: waitNum = [" + queueingNum + "]");
        showCover(true);
        setStateHint(true, "开通会员即可跳过排队");
        waitingHints.setText("");
        waitingHints.setVisibility(View.VISIBLE);

        NewScreenFragment fragment = callback.getFragment();
        if (fragment != null) {
            fragment.pauseVideo();
        }
    }

    public void updateWaitingCountdown(int remainingTime) {
        // Only exactly 0 hides the hint; any other value, negative included, is formatted into
        // screen_waiting_countdown.
        if (remainingTime == 0) {
            waitingHints.setVisibility(View.GONE);
        } else {
            waitingHints.setVisibility(View.VISIBLE);
            waitingHints.setText(String.format(itemView.getResources().getString(R.string.screen_waiting_countdown), remainingTime));
        }
    }

    public void showQueuePosition(int queuePosition) {
        // The entry text keeps this value until a bind or setChannelInfoText replaces it.
        mChannelInfoView.setEnterHallText(String.format(itemView.getContext().getString(R.string.screen_wait_in_queue), queuePosition));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down of the up key on the first card is handled. The view's context is cast to
        // MainActivity, so another host throws ClassCastException. setTitleAndTabVisible(false,
        // false) is called, and the event is consumed so focus does not move up. If that first
        // card is waiting, it also hides its cover and shows both hints. Every other key returns
        // false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // 如果是第一个频道，就弹出导航
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP && getAdapterPosition() == 0) {
                ((MainActivity) v.getContext()).setTitleAndTabVisible(false, false);
                // 如果是正在倒计时的频道
                if (getAdapterPosition() == callback.getWaitingItemIndex()) {
                    showCover(false);
                    waitingHints.setVisibility(View.VISIBLE);
                    setStateHint(true, "开通会员即可跳过排队");
                }
                return true;
            }
        }
        return false;
    }

    public void setChannelInfoText(String text) {
        mChannelInfoView.setEnterHallText(text);
    }

    public void showCover(boolean visible) {
        Log.d(logTag, "showCover: Position = " + getAdapterPosition() + ",show = " + visible);

        // Visibility is written only when it changes, and hiding uses INVISIBLE so the cover keeps
        // its layout space.
        if (visible) {
            if (videoCover.getVisibility() != View.VISIBLE) {
                videoCover.setVisibility(View.VISIBLE);
            }
        } else {
            if (videoCover.getVisibility() == View.VISIBLE) {
                videoCover.setVisibility(View.INVISIBLE);
            }
        }
    }
}
