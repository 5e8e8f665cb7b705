/*
 * Renders one row of the asset-management list and handles focus, click and remote-key input on
 * it. onBindViewHolder reads the adapter's type (0–5) to pick the entity class to cast the item to
 * and the bind method that fills the image, name, date and option views. Each bind method may
 * record the row's status and an id, which onClick later uses to route to search, payment, movie
 * detail or other screens. Binding also works out nextItemEnabled from the next item's status,
 * which onKey uses to block DPAD_DOWN. All three listeners are set on viewTvBg only.
 */
package com.dalsaria.cinema.ui.assetmanage.viewholder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CinemaCouponEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CouponEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.ShortVideoHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.SingleBuyEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.assetmanage.adapter.AssetManageAdapter;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

/**
 * Implements all three listener interfaces itself, so the click, focus and key handlers read the
 * per-row fields that the bind methods fill.
 */
public class AssetManageViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Passed to StatiticsRelHelper.bindClick in onClick as the source label of the history click
     * event.
     */
    private static final String TAG = "AssetManageViewHolder";

    @BindView(R.id.item_asset_manage_iv)
    CImageView iv;
    @BindView(R.id.item_asset_manage_tv_date)
    CTextView tvDate;
    @BindView(R.id.item_asset_manage_tv_name)
    CTextView tvName;
    @BindView(R.id.item_asset_manage_tv_option)
    CTextView tvOption;
    /**
     * Scaled by fixed pixel amounts in onFocusChange; it gets no listeners of its own.
     */
    @BindView(R.id.item_asset_manage_view_bg)
    CView viewBg;
    /**
     * The only view with listeners, so focus, clicks and keys for the row all arrive through it;
     * its background drawable is replaced by both binding and focus changes.
     */
    @BindView(R.id.item_asset_manage_view_tv_bg)
    CView viewTvBg;

    private Context context;
    private AssetManageAdapter adapter;

    /**
     * Filled only by setPosition and returned by getSeizePosition; onBindViewHolder works from its
     * own position argument, not this field.
     */
    private SeizePosition position;

    /**
     * True when the item below is still in a usable state. A fresh holder starts at false, so if
     * it is first bound to the last row, onKey blocks DPAD_DOWN there.
     */
    private boolean nextItemEnabled;
    /**
     * Set on the first ACTION_DOWN of Enter or DPAD_CENTER and cleared on ACTION_UP, so the
     * press-shrink runs once even when the held key repeats ACTION_DOWN.
     */
    private boolean enterPressed;

    /**
     * Status of the last bound ticket, single-buy, coupon or cinema-coupon entity. History binding
     * leaves it as it was, and onClick reads it only for types outside 2–5.
     */
    private int status;
    /**
     * Holds the tv id for tickets and single buys, the coupon id for coupons and the tv point id
     * for history; cinema-coupon binding does not set it, and onClick for type 4 does not read it.
     */
    private int itemId;

    public AssetManageViewHolder(View parent, AssetManageAdapter adapter) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // layout params still come from parent.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_asset_manage, (ViewGroup) parent, false));
        // Must run before setListeners, because the @BindView fields stay null until they are
        // bound here.
        ButterKnife.bind(this, this.itemView);
        this.context = parent.getContext();
        this.adapter = adapter;

        setListeners();
    }

    private void setListeners() {
        viewTvBg.setOnFocusChangeListener(this);
        viewTvBg.setOnClickListener(this);
        viewTvBg.setOnKeyListener(this);
    }

    /**
     * Returns null until setPosition has been called.
     */
    @Override
    public SeizePosition getSeizePosition() {
        return position;
    }

    public void setPosition(SeizePosition position) {
        this.position = position;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition position) {
        // Hands the adapter the source position first, then reads items by sub-position, which
        // indexes this adapter's own data (0 to getDataSize() - 1).
        adapter.setPosition(position.getSourcePosition());
        if (adapter.getType() == 0) {
            // 观影券列表
            bindTicket((TicketEntity) adapter.getItem(position.getSubPosition()));
            // Looks ahead only when getItem(getSubPosition() + 1) stays within getDataSize(). On the last row
            // nextItemEnabled is left unchanged.
            if (position.getSubPosition() != adapter.getDataSize() - 1) {
                // bindTicket shows statuses 0 and 1 at full alpha and dims 2 and 3 to 0.4. So "<
                // 2" means the next ticket is a bright row, e.g. a status 3 ticket below turns the
                // flag false.
                nextItemEnabled = ((TicketEntity) adapter.getItem(position.getSubPosition() + 1)).getStatus() < 2;
            }
            // Only when the first row is already in a dimmed state does the container get entry 0
            // checked; the other types below use indices 3, 1, 2 and 2.
            if (position.getSubPosition() == 0 && ((TicketEntity) adapter.getItem(position.getSubPosition())).getStatus() >= 2) {
                adapter.getContainer().setItemChecked(0, true);
            }
        } else if (adapter.getType() == 1) {
            // 单点列表
            bindSingleBuy((SingleBuyEntity) adapter.getItem(position.getSubPosition()));
            if (position.getSubPosition() != adapter.getDataSize() - 1) {
                // For single buys only status 1 is drawn at full alpha, so only that status lets
                // focus move down.
                nextItemEnabled = ((SingleBuyEntity) adapter.getItem(position.getSubPosition() + 1)).getStatus() == 1;
            }
            if (position.getSubPosition() == 0 && ((SingleBuyEntity) adapter.getItem(position.getSubPosition())).getStatus() == 2) {
                adapter.getContainer().setItemChecked(3, true);
            }
        } else if (adapter.getType() == 2) {
            // 历史列表
            bindShortVideoHistory((ShortVideoHistoryEntity) adapter.getItem(position.getSubPosition()));
        } else if (adapter.getType() == 3) {
            // 优惠券列表
            bindCoupon((CouponEntity) adapter.getItem(position.getSubPosition()));
            if (position.getSubPosition() != adapter.getDataSize() - 1) {
                // For coupons only status 0 is usable; 1 (used) and 2 (expired) both block moving
                // down.
                nextItemEnabled = ((CouponEntity) adapter.getItem(position.getSubPosition() + 1)).getStatus() == 0;
            }
            // Status 1 or 2 on the first coupon checks container entry 1.
            if (position.getSubPosition() == 0 && ((CouponEntity) adapter.getItem(position.getSubPosition())).getStatus() > 0) {
                adapter.getContainer().setItemChecked(1, true);
            }
        } else if (adapter.getType() == 4) {
            // 影厅券列表
            bindCinemaCoupon((CinemaCouponEntity) adapter.getItem(position.getSubPosition()));
            if (position.getSubPosition() != adapter.getDataSize() - 1) {
                // Cinema coupons follow the same 0 = usable rule as coupons.
                nextItemEnabled = ((CinemaCouponEntity) adapter.getItem(position.getSubPosition() + 1)).getStatus() == 0;
            }
            if (position.getSubPosition() == 0 && ((CinemaCouponEntity) adapter.getItem(position.getSubPosition())).getStatus() > 0) {
                adapter.getContainer().setItemChecked(2, true);
            }
        } else if (adapter.getType() == 5) {
            // 观影券列表
            bindTicket((TicketEntity) adapter.getItem(position.getSubPosition()));
            // Type 5 binds and looks ahead exactly like type 0; it differs only in the container
            // index it checks.
            if (position.getSubPosition() != adapter.getDataSize() - 1) {
                nextItemEnabled = ((TicketEntity) adapter.getItem(position.getSubPosition() + 1)).getStatus() < 2;
            }
            if (position.getSubPosition() == 0 && ((TicketEntity) adapter.getItem(position.getSubPosition())).getStatus() >= 2) {
                adapter.getContainer().setItemChecked(2, true);
            }
        }


    }

    /**
     * Loads the cover only when cover_x is non-empty, sizing the request from iv's current size
     * and cutting it to 80% on low-memory devices (300×400 becomes 240×320). Statuses 0 and 3 then
     * load a fixed mipmap into the same iv, issued after the cover request. A status outside 0–3
     * changes no text but is still recorded below.
     */
    @SuppressLint("SetTextI18n")
    private void bindTicket(TicketEntity entity) {
        if (!FormatUtil.isEmpty(entity.getCover_x())) {
            Monet.getLoader()
                    .load(new ImageRequestBuilder(context)
                            .setUrl(entity.getCover_x())
                            .setPlaceholderResId(R.color.alpha_20_white)
                            .setErrorResId(R.color.alpha_20_white)
                            .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.80f : 1f)), (int) (iv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.80f : 1f)))
                            .setTarget(iv));
        }
        switch (entity.getStatus()) {
            case 0:
                // Status 0: the valid-until date plus the before-use text, with a use-now option.
                tvName.setText(TimeUtil.formatDate(entity.getValid_time()) + " " + (context.getResources().getString(R.string.before_use)));
                tvOption.setText(context.getResources().getString(R.string.use_right_now));
                // Clears any date left by an earlier bind and makes it visible again, since status
                // 3 hides tvDate and holders are reused.
                tvDate.setText("");
                tvDate.setVisibility(View.VISIBLE);
                viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);

                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_ticket_available)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start();
                break;
            case 1:
                // Status 1: the ticket is tied to a movie, so the title and the use time are
                // shown, and onClick opens that movie.
                tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() + "》");
                tvDate.setText(context.getResources().getString(R.string.use_at) + " " + TimeUtil.formatDateTime(entity.getCreated_at()));
                tvOption.setText(context.getResources().getString(R.string.watch_movie));
                tvDate.setVisibility(View.VISIBLE);
                viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start();
                break;
            case 2:
                tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() + "》");
                tvDate.setText(context.getResources().getString(R.string.use_at) + " " + TimeUtil.formatDateTime(entity.getCreated_at()));
                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                tvDate.setVisibility(View.VISIBLE);
                // Dimmed rows drop the pill background, but onFocusChange sets a background on
                // both gain and loss, so any focus change replaces this null.
                viewTvBg.setBackground(null);

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
            case 3:
                tvName.setText(TimeUtil.formatDate(entity.getValid_time()) + " " + (context.getResources().getString(R.string.before_use)));
                // Status 3 hides the date line; statuses 0 to 2 restore it.
                tvDate.setVisibility(View.GONE);
                tvOption.setText(context.getResources().getString(R.string.already_useless));
                viewTvBg.setBackground(null);

                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_ticket_invalid)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
        }
        // Recorded after the switch so onClick and later reads see the bound ticket's status and
        // tv id.
        status = entity.getStatus();
        itemId = entity.getTv_id();
    }

    @SuppressLint("SetTextI18n")
    private void bindSingleBuy(SingleBuyEntity entity) {
        if (!FormatUtil.isEmpty(entity.getCover_x())) {
            Monet.getLoader()
                    .load(new ImageRequestBuilder(context)
                            .setUrl(entity.getCover_x())
                            .setPlaceholderResId(R.color.alpha_20_white)
                            .setErrorResId(R.color.alpha_20_white)
                            .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.80f : 1f)), (int) (iv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.80f : 1f)))
                            .setTarget(iv));
        } else {
            // Without a cover URL the background is set to the translucent color instead; no image
            // request is made.
            iv.setBackgroundResource(R.color.alpha_20_white);
        }
        // Name and purchase time are set for every status; only the option text, background and
        // alpha depend on status 1 or 2.
        tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() + "》");
        tvDate.setText(context.getResources().getString(R.string.buy_at) + " " + TimeUtil.formatDateTime(entity.getCreated_at()));
        switch (entity.getStatus()) {
            case 1:
                tvOption.setText(context.getResources().getString(R.string.watch_movie));
                viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start();
                break;
            case 2:
                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                viewTvBg.setBackground(null);

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
        }
        status = entity.getStatus();
        itemId = entity.getTv_id();
    }

    /**
     * Shows no cover; the icon comes from status alone: the available mipmap for 0, the invalid
     * one for 1 and 2. The date shows the expiry time for 0 and 2 and the use time for 1.
     */
    private void bindCoupon(CouponEntity entity) {
        tvName.setText(entity.getName());
        switch (entity.getStatus()) {
            case 0:
                tvDate.setText(TimeUtil.formatDateTime(entity.getExpired_at()) + " " + (context.getResources().getString(R.string.before_use)));
                tvOption.setText(context.getResources().getString(R.string.use_right_now));
                viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);

                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_coupon_available)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start();
                break;
            case 1:
                tvDate.setText(context.getResources().getString(R.string.use_at) + " " + TimeUtil.formatDateTime(entity.getUse_at()));
                tvOption.setText(context.getResources().getString(R.string.already_used));
                viewTvBg.setBackground(null);

                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_coupon_invalid)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
            case 2:
                tvDate.setText(context.getResources().getString(R.string.expire_at) + " " + TimeUtil.formatDateTime(entity.getExpired_at()));
                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                viewTvBg.setBackground(null);

                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_coupon_invalid)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
        }
        status = entity.getStatus();
        // Coupon id used by onClick to build the vippay couponId parameter.
        itemId = entity.getCoupon_id();
    }

    private void bindCinemaCoupon(CinemaCouponEntity entity) {
        // Puts expired_at into the name as it is, without TimeUtil formatting; tvDate is not set
        // in this method.
        tvName.setText(entity.getExpired_at() + " " + (context.getResources().getString(R.string.before_use)));
        switch (entity.getStatus()) {
            case 0:
                tvOption.setText(context.getResources().getString(R.string.use_right_now));
                viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_coupon_available)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, 1f)
                        .setDuration(200)
                        .start();
                break;
            case 1:
                tvOption.setText(context.getResources().getString(R.string.already_used));
                viewTvBg.setBackground(null);
                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_coupon_invalid)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
            case 2:
                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                viewTvBg.setBackground(null);
                Monet.getLoader()
                        .load(new ImageRequestBuilder(context)
                                .setResourceId(R.mipmap.img_coupon_invalid)
                                .setTarget(iv));

                ObjectAnimator.ofFloat(itemView, "alpha", 0f, .4f)
                        .setDuration(200)
                        .start();
                break;
        }
        status = entity.getStatus();
    }

    /**
     * Writes no status, and history rows are never dimmed by alpha here; onClick for type 2 does
     * not read status.
     */
    private void bindShortVideoHistory(ShortVideoHistoryEntity entity) {
        if (!FormatUtil.isEmpty(entity.getPoint_img())) {
            Monet.getLoader()
                    .load(new ImageRequestBuilder(context)
                            .setUrl(entity.getPoint_img())
                            .setPlaceholderResId(R.color.alpha_20_white)
                            .setErrorResId(R.color.alpha_20_white)
                            .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.80f : 1f)), (int) (iv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.80f : 1f)))
                            .setTarget(iv));
        } else {
            iv.setBackgroundResource(R.color.alpha_20_white);
        }
        tvName.setText(entity.getTitle());
        tvDate.setText(TimeUtil.formatDateTime(entity.getCreated_at()));
        tvOption.setText(context.getResources().getString(R.string.click_to_watch_video));
        viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);

        // This id is what onClick passes to the container's removeItem.
        itemId = entity.getTv_point_id();
    }

    @Override
    public void onClick(View v) {
        if (adapter.getType() == 2) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_history_video");
            // The stats payload is built from the item at getAdapterPosition(), cast to
            // ShortVideoHistoryEntity.
            StatiticsRelHelper.bindClick(itemView, TAG, "view_history", StatiticsRelHelper.build((ShortVideoHistoryEntity) adapter.getItem(getAdapterPosition())));
            adapter.getContainer().removeItem(itemId);
        } else if (adapter.getType() == 3) {
            StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "7", null, null);
            //优惠券
            com.wangjie.rapidrouter.core.RapidRouter.with(context).uri("vip://vippay?couponId=" + itemId).go();
        } else if (adapter.getType() == 4) {
            //创建影厅
            itemView.getContext().startActivity(new Intent(itemView.getContext(), CreateScreenHallActivity.class));
        } else if (adapter.getType() == 5) {
            //标签搜索
            context.startActivity(new Intent(context, SearchTagActivity.class));
        } else if (status == 0 && !UserHelper.isVip()) {
            //未使用且不是会员
            context.startActivity(new Intent(context, SearchActivity.class));
        } else if (status == 0) {
            //未使用且已是会员
            ((BaseActivity) context).showToast2(context.getResources().getString(R.string.you_are_vip));
        } else if (status == 1) {
            //已绑定跳转到影片详情,携带来源
            com.wangjie.rapidrouter.core.RapidRouter.with(context).uri("movie://detail?id=" + itemId + "&source=" + ((adapter.getType() == 0) ? "coupon" : "single_buy")).go();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // viewBg grows by pixel amounts and the focused view by a factor of 1.1 on gain, and both
        // shrink back on loss.
        AnimationUtil.scalePixelsXyByFlag(viewBg, 64, 12, hasFocus);
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        // Runs on both gain and loss, so a row dimmed to 0.4 by binding stays fully opaque after
        // any focus change until it is bound again.
        itemView.setAlpha(1f);
        if (hasFocus) {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvOption.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvDate.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
            tvOption.setTextColor(context.getResources().getColor(R.color.colorWhite));
            // Focus swaps in the gradient pill, and losing focus puts back the plain one even on
            // rows that binding left without a background.
            viewTvBg.setBackgroundResource(R.drawable.shape_bg_gra_blue_r_38);

            // Slides the image, name and date up by 36 on focus; the else branch slides them back
            // from -36 to 0.
            AnimationUtil.translateFrom(iv, 0f, -36f);
            AnimationUtil.translateFrom(tvName, 0f, -36f);
            AnimationUtil.translateFrom(tvDate, 0f, -36f);
            if (adapter.getType() == 2) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_history_video");
            }
        } else {
            tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvOption.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvDate.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
            tvOption.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
            viewTvBg.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);

            AnimationUtil.translateFrom(iv, -36f, 0f);
            AnimationUtil.translateFrom(tvName, -36f, 0f);
            AnimationUtil.translateFrom(tvDate, -36f, 0f);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only this branch returns true and consumes the key, which keeps focus on a row whose
        // next item is not usable. History lists (type 2) never block.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && !nextItemEnabled && adapter.getType() != 2) {
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !enterPressed) {
            enterPressed = true;
            AnimationUtil.scaleByFlag(v, 1.1f, false);
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            enterPressed = false;
            AnimationUtil.scaleByFlag(v, 1.1f, true);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && KeyCodeUtil.isBackKey(keyCode)) {
            // Back always passes -1 to removeItem, unlike the history click, which passes a real
            // tv point id.
            adapter.getContainer().removeItem(-1);
        } else {
            // Every other key goes to the adapter too, and the false return still lets the
            // framework handle it.
            adapter.dispatchKey(v, keyCode, event);
        }
        return false;
    }

}
