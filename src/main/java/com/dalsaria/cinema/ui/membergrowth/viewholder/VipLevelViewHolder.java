/*
 * Binds one card of the member level list, choosing its background, text colors and one of three
 * areas to show: a hint line, a login or buy button, or a growth progress bar. The choice depends
 * on the card's level, the login and VIP state, and the user's current level held by the adapter.
 * The adapter supplies both the per-position MemberLevelEntity and the shared
 * MemberLevelInfoEntity, which getCurUserLevel and getGrowthProgress read. A click sends the user
 * to login or to payment. The focus and key handlers share the adapter's stored position, so a
 * card that focus leaves by an up or down press keeps its mask hidden.
 */
package com.dalsaria.cinema.ui.membergrowth.viewholder;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.membergrowth.adapter.VipLevelAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * 会员等级item
 *
 */
public class VipLevelViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Progress bar maximum. Fractions from getGrowthProgress are multiplied by it, so a fraction
     * of 0.5 becomes 500 and the bar moves in steps of a thousandth.
     */
    public static final int MAX_PROGRESS = 1000;
    @BindView(R.id.member_growth_parent)
    DBRelativeLayout parentRl;

    @BindView(R.id.member_growth_cur_level_threshold)
    DBTextView curVipThreshold;
    @BindView(R.id.member_growth_buy_vip_sl)
    ShadowLayout loginSl;
    @BindView(R.id.member_growth_buy_vip_tv)
    DBTextView loginText;
    @BindView(R.id.member_growth_buy_vip_bg)
    DBView loginBg;
    @BindView(R.id.member_growth_bottom_hint)
    DBTextView bottomHints;

    @BindView(R.id.member_growth_cur_user_vip_level_rl)//当前用户会员等级 进度条部分条目
            DBRelativeLayout curUserVipLevelRl;
    @BindView(R.id.member_growth_next_level_hint)
    DBTextView curUserVipNextLevelHint;//下一个等级的提示
    @BindView(R.id.member_growth_pb)
    DBProgressBar mDBProgressBar;
    @BindView(R.id.member_cur_level)
    DBTextView userCurVipLevel;
    @BindView(R.id.member_next_level)
    DBTextView userNextVipLevel;

    @BindView(R.id.member_card_mask)
    DBView mask;

    @BindView(R.id.memeber_vip_level_current_tag)
    DBImageView vipUnlockTag;

    /**
     * Adapter that owns the item list, the user's level info, the focus listener and the shared
     * position that onKey and onFocusChange read and write.
     */
    private VipLevelAdapter callback;

    public VipLevelViewHolder(ViewGroup parent, VipLevelAdapter callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.member_growth_vip_level_item, parent, false));
        ButterKnife.bind(this, itemView);
        this.callback = callback;
        // Listeners sit on the card root, so focus, click and key events are handled per card
        // rather than per child view.
        itemView.setOnFocusChangeListener(this);
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);

        // Shadow settings for the login or buy button are fixed once here; onFocusChange only
        // enables the shadow while the button is visible.
        loginSl.setRect(true);
        loginSl.setShadowOffsetY(18);

        // Set before any setProgress call, so every bound value is read against the 0 to 1000
        // range.
        mDBProgressBar.setMax(MAX_PROGRESS);

        userCurVipLevel.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        userNextVipLevel.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

        curVipThreshold.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

        curUserVipNextLevelHint.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

        bottomHints.setTypeface(FontUtil.getInstance().getDinMediumTypeface());

    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // The holder's own adapter position is used rather than the position argument. A null item
        // returns before any view is touched, so the card keeps whatever an earlier binding
        // showed.
        int adapterPosition = getAdapterPosition();
        MemberLevelEntity mItem = callback.getItem(adapterPosition);
        if (mItem == null) {
            return;
        }

        Context context = itemView.getContext();
        // Holders are recycled, so the progress area and the button are hidden first and each
        // branch below turns on only what it needs.
        curUserVipLevelRl.setVisibility(View.GONE);
        loginSl.setVisibility(View.GONE);
        // The threshold text is formatted with this level's own growth value; the default branch
        // overwrites it with a fixed text.
        curVipThreshold.setText(String.format(itemView.getContext().getString(R.string.vip_level_upgrade_hint), mItem.getGrowth()));

        // Levels 1 to 4 each get their own background and text color; any other level value falls
        // to the default sign-in card.
        switch (mItem.getLevel()) {
            case 1:
                int color0 = context.getResources().getColor(R.color.color_737782);
                curVipThreshold.setTextColor(color0);
                bottomHints.setTextColor(color0);
                parentRl.setBackground(itemView.getResources().getDrawable(R.mipmap.img_vip_card_v1));
                // Logged-out users see only the login hint on levels 1 to 4, whatever level info
                // the adapter holds.
                if (!UserHelper.isLogin()) {//未登录
                    bottomHints.setVisibility(View.VISIBLE);
                    bottomHints.setText(R.string.login_to_check_points);
                    loginSl.setVisibility(View.GONE);
                } else {//已登录
                    //1.该等级等于当前用户的等级
                    if (getCurUserLevel() == mItem.getLevel()) {
                        //不是vip
                        if (!UserHelper.isVip()) {
                            // Only level 1 checks VIP status: a non-VIP user at level 1 gets the
                            // buy button instead of the progress area.
                            bottomHints.setVisibility(View.GONE);
                            loginSl.setVisibility(View.VISIBLE);
                            loginText.setText(R.string.buy_vip);
                        } else {//是vip
                            //显示进度部分
                            bottomHints.setVisibility(View.GONE);
                            loginSl.setVisibility(View.GONE);
                            curUserVipLevelRl.setVisibility(View.VISIBLE);
                            curUserVipNextLevelHint.setTextColor(color0);
                            curUserVipNextLevelHint.setText(mItem.getNext_upgrade_desc());
                            userCurVipLevel.setTextColor(color0);
                            userNextVipLevel.setTextColor(color0);
                            userCurVipLevel.setText(mItem.getSlug());
                            // With no next level info the right-hand label is blank.
                            userNextVipLevel.setText(mItem.getNext_level_info() != null ? mItem.getNext_level_info().getSlug() : "");
                            if (callback.getLevelInfo() != null) {
                                setProgressColor(mDBProgressBar, color0);
                                // Example: this level needs 1000, the next level's growth is 5000
                                // and the user has 3000, so (3000-1000)/(5000-1000) = 0.5 and the
                                // bar is set to 500. The int cast truncates, so 0.4999 gives 499.
                                // When next level info is null, 5000 is used as the next
                                // threshold.
                                int progress = (int) (getGrowthProgress(mItem.getGrowth(), mItem.getNext_level_info() != null ? mItem.getNext_level_info().getGrowth() : 5000) * MAX_PROGRESS);
                                mDBProgressBar.setProgress(progress);
                            }
                        }
                    } else {//不是当前用户等级 提示内容
                        bottomHints.setVisibility(View.VISIBLE);
                        bottomHints.setText(mItem.getNext_upgrade_desc());
                    }
                }
                break;
            // Level 2 has no VIP check, so a logged-in user at this level always gets the progress
            // area.
            case 2:
                int color1 = context.getResources().getColor(R.color.color_836445);
                curVipThreshold.setTextColor(color1);
                bottomHints.setTextColor(color1);
                parentRl.setBackground(itemView.getResources().getDrawable(R.mipmap.img_vip_card_v2));
                if (!UserHelper.isLogin()) {//未登录
                    bottomHints.setVisibility(View.VISIBLE);
                    bottomHints.setText(R.string.login_to_check_points);
                    loginSl.setVisibility(View.GONE);
                } else {//已登录
                    //1.该等级等于当前用户的等级
                    if (getCurUserLevel() == mItem.getLevel()) {
                        //显示进度部分
                        bottomHints.setVisibility(View.GONE);
                        loginSl.setVisibility(View.GONE);
                        curUserVipLevelRl.setVisibility(View.VISIBLE);
                        curUserVipNextLevelHint.setTextColor(color1);
                        curUserVipNextLevelHint.setText(mItem.getNext_upgrade_desc());
                        userCurVipLevel.setTextColor(color1);
                        userNextVipLevel.setTextColor(color1);
                        userCurVipLevel.setText(mItem.getSlug());
                        userNextVipLevel.setText(mItem.getNext_level_info() != null ? mItem.getNext_level_info().getSlug() : "");
                        if (callback.getLevelInfo() != null) {
                            setProgressColor(mDBProgressBar, color1);
                            // Same computation as level 1, with the same 5000 fallback for the
                            // next threshold.
                            int progress = (int) (getGrowthProgress(mItem.getGrowth(), mItem.getNext_level_info() != null ? mItem.getNext_level_info().getGrowth() : 5000) * MAX_PROGRESS);
                            mDBProgressBar.setProgress(progress);
                        }
                    } else {//不是当前用户等级 提示内容
                        bottomHints.setVisibility(View.VISIBLE);
                        bottomHints.setText(mItem.getNext_upgrade_desc());
                    }
                }
                break;
            case 3:
                int color2 = context.getResources().getColor(R.color.color_435C84);
                curVipThreshold.setTextColor(color2);
                bottomHints.setTextColor(color2);
                parentRl.setBackground(itemView.getResources().getDrawable(R.mipmap.img_vip_card_v3));
                if (!UserHelper.isLogin()) {//未登录
                    bottomHints.setVisibility(View.VISIBLE);
                    bottomHints.setText(R.string.login_to_check_points);
                    loginSl.setVisibility(View.GONE);
                } else {//已登录
                    //1.该等级等于当前用户的等级
                    if (getCurUserLevel() == mItem.getLevel()) {
                        //显示进度部分
                        bottomHints.setVisibility(View.GONE);
                        loginSl.setVisibility(View.GONE);
                        curUserVipLevelRl.setVisibility(View.VISIBLE);
                        curUserVipNextLevelHint.setTextColor(color2);
                        curUserVipNextLevelHint.setText(mItem.getNext_upgrade_desc());
                        userCurVipLevel.setTextColor(color2);
                        userNextVipLevel.setTextColor(color2);
                        userCurVipLevel.setText(mItem.getSlug());
                        userNextVipLevel.setText(mItem.getNext_level_info() != null ? mItem.getNext_level_info().getSlug() : "");
                        if (callback.getLevelInfo() != null) {
                            setProgressColor(mDBProgressBar, color2);
                            // Level 3 uses 10000 as the next threshold when next level info is
                            // null.
                            int progress = (int) (getGrowthProgress(mItem.getGrowth(), mItem.getNext_level_info() != null ? mItem.getNext_level_info().getGrowth() : 10000) * MAX_PROGRESS);
                            mDBProgressBar.setProgress(progress);
                        }
                    } else {//不是当前用户等级 提示内容
                        bottomHints.setVisibility(View.VISIBLE);
                        bottomHints.setText(mItem.getNext_upgrade_desc());
                    }
                }
                break;
            case 4:
                int color3 = context.getResources().getColor(R.color.color_EEEEEE);
                curVipThreshold.setTextColor(color3);
                bottomHints.setTextColor(color3);
                parentRl.setBackground(itemView.getResources().getDrawable(R.mipmap.img_vip_card_v4));
                if (!UserHelper.isLogin()) {//未登录
                    bottomHints.setVisibility(View.VISIBLE);
                    bottomHints.setText(R.string.login_to_check_points);
                    loginSl.setVisibility(View.GONE);
                } else {//已登录
                    //1.该等级等于当前用户的等级
                    if (getCurUserLevel() == mItem.getLevel()) {
                        //显示进度部分
                        bottomHints.setVisibility(View.GONE);
                        loginSl.setVisibility(View.GONE);
                        curUserVipLevelRl.setVisibility(View.VISIBLE);
                        curUserVipNextLevelHint.setTextColor(color3);
                        curUserVipNextLevelHint.setText(mItem.getNext_upgrade_desc());
                        userCurVipLevel.setTextColor(color3);
                        userNextVipLevel.setTextColor(color3);
                        userCurVipLevel.setText(mItem.getSlug());
                        userNextVipLevel.setText(mItem.getNext_level_info() != null ? mItem.getNext_level_info().getSlug() : "");
                        if (callback.getLevelInfo() != null) {
                            setProgressColor(mDBProgressBar, color3);
                            // Level 4 skips the growth math and always shows a full bar, though
                            // the next-level label is still filled from next level info when
                            // present.
                            int progress = MAX_PROGRESS;
                            mDBProgressBar.setProgress(progress);
                        }
                    } else {//不是当前用户等级 提示内容
                        bottomHints.setVisibility(View.VISIBLE);
                        bottomHints.setText(mItem.getNext_upgrade_desc());
                    }
                }
                break;
            // Reached for any level outside 1 to 4. It shows a fixed slogan and the login-now
            // button on the sign-in background, with no login check.
            default:
                curVipThreshold.setText("海量特权福利等你来");
                bottomHints.setVisibility(View.GONE);
                loginSl.setVisibility(View.VISIBLE);
                loginText.setText(R.string.login_now);
                curVipThreshold.setTextColor(context.getResources().getColor(R.color.white));
                parentRl.setBackground(itemView.getResources().getDrawable(R.mipmap.img_vip_card_sign_in));
                break;
        }

        // Example: for a user at level 2, cards 3 and 4 show tag_after, card 2 shows tag_now and
        // card 1 shows no tag. Without level info the current level is -1, so every card from
        // level 0 up gets tag_after.
        if (getCurUserLevel() < mItem.getLevel()) {//当前等级后的
            vipUnlockTag.setVisibility(View.VISIBLE);
            vipUnlockTag.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.tag_after));
        } else if (getCurUserLevel() == mItem.getLevel()) {
            vipUnlockTag.setVisibility(View.VISIBLE);
            vipUnlockTag.setImageDrawable(itemView.getResources().getDrawable(R.mipmap.tag_now));
        } else {
            vipUnlockTag.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the user's level from the adapter's shared level info, or -1 when none is loaded. -1
     * is below every level from 0 up, which the tag logic and the per-level match both rely on.
     */
    private int getCurUserLevel() {
        MemberLevelInfoEntity mMemberLevelInfoEntity = callback.getLevelInfo();
        if (mMemberLevelInfoEntity != null) {
            return mMemberLevelInfoEntity.getLevel_info().getLevel();
        }
        return -1;
    }

    /**
     * 获取进度
     */
    private float getGrowthProgress(int curGrowth, int nextGrowth) {
        // Gives the fraction of the way from this level's threshold to the next one, using the
        // user's current growth, or 0 without level info.
        MemberLevelInfoEntity mMemberLevelInfoEntity = callback.getLevelInfo();
        int curCurrentGrowth = mMemberLevelInfoEntity != null ? mMemberLevelInfoEntity.getCurrent_growth() : 0;
        // The cast applies to the numerator before dividing, so the division is done in float;
        // integer division would give 0 for anything short of the next level.
        return (float) (curCurrentGrowth - curGrowth) / (nextGrowth - curGrowth);
    }

    @Override
    public void onClick(final View v) {
        // Logged-out users go to login. Logged-in users go to the payment route from any card,
        // including cards at or below their level.
        if (!UserHelper.isLogin()) {
            LoginActivity.start(itemView.getContext());
        } else {
            RapidRouter.with(v.getContext()).uri("vip://vippay").go();
            StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "3", "", "");
        }
        // The analytics event is sent on every click, whichever route was taken.
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_vip_privileges_cards");
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Passes the 1.2 scale and the focus flag to AnimationUtil for the whole card.
        AnimationUtil.scaleByFlag(v, 1.2f, hasFocus);

        VipLevelAdapter.OnItemFocusListener focusListener = callback.getFocusListener();
        // The mask hides on focus and shows on blur; the check below can then hide it again.
        mask.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
        // onKey stores this card's position on an up or down press, before focus leaves. So a card
        // left vertically keeps its mask hidden. Any other focus change, including gaining focus,
        // resets the stored position to -1. Example: pressing down on position 2 stores 2, and
        // when position 2 then loses focus its mask stays hidden.
        if (!hasFocus && getAdapterPosition() == callback.getPosition()) {
            mask.setVisibility(View.INVISIBLE);
        } else {
            callback.setPosition(-1);
        }
        // Button styling follows focus only while the button is shown, which is on the sign-in
        // card or in the level 1 non-VIP state.
        if (loginSl.getVisibility() == View.VISIBLE) {
            loginSl.setShadowEnabled(true);
            Context context = v.getContext();
            loginBg.setBackground(context.getResources().getDrawable(hasFocus ? R.drawable.shape_bg_gold_gradient_r_38 : R.drawable.shape_bg_white_r_38));
            loginText.setTextColor(context.getResources().getColor(hasFocus ? R.color.color_4B2407 : R.color.color_121212));
        }
        // Skips the listener when the adapter position is negative, that is, unresolved.
        if (focusListener != null && getAdapterPosition() >= 0) {
            focusListener.onItemFocuschange(getAdapterPosition(), hasFocus);
        }
    }

    /**
     * 设置进度条
     */
    private void setProgressColor(DBProgressBar dbProgressBar, int mColor) {
        // Requires the bar's progress drawable to be a LayerDrawable with progress and background
        // layers; any other drawable type makes this cast throw.
        LayerDrawable drawable = (LayerDrawable) dbProgressBar.getProgressDrawable();
        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(AutoLayoutHelper.getInstance().scaleSize(8));
        progressDrawable.setColor(mColor);
        // The progress layer is wrapped in a horizontal ClipDrawable anchored at the start, so the
        // bar's level clips it from the left and shows only the filled part.
        drawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(progressDrawable, Gravity.START, ClipDrawable.HORIZONTAL));
        GradientDrawable backGroundDrawable = new GradientDrawable();
        backGroundDrawable.setCornerRadius(AutoLayoutHelper.getInstance().scaleSize(8));
        backGroundDrawable.setColor(mColor);
        // Alpha 51 out of 255, about 20%, makes the track a faint tint of the same color as the
        // fill.
        backGroundDrawable.setAlpha(51);
        drawable.setDrawableByLayerId(android.R.id.background, backGroundDrawable);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are considered.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            switch (keyCode) {

                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Records this card before focus moves, for onFocusChange to read when this
                    // card loses focus.
                    callback.setPosition(getAdapterPosition());
                    break;
            }
        }

        // Never consumes the key, so normal focus search still moves focus.
        return false;
    }
}
