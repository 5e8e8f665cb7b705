/*
 * Binds one row of an asset list (tickets, single purchases, short-video history, coupons or
 * cinema coupons) to a card with an image, two text lines and up to two action buttons, and
 * handles that row's focus, key and click events. onBindViewHolder reads the list type from the
 * shared adapter and calls one bind method, which fills the views and records the row's status and
 * target id. It also computes blockNavigation from the next item's status. onClick uses the stored
 * status and id to add a ticket action or open a movie page, and onKey uses blockNavigation and
 * arrowNavigating to decide which D-pad moves it consumes and which animations onFocusChange runs.
 */
package com.dalsaria.cinema.ui.assetmanage.viewholder;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CinemaCouponEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.CouponEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.ShortVideoHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.SingleBuyEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.assetmanage.adapter.AssetManageAdapter;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class AssetTicketViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "AssetTicketViewHolder";
    /**
     * Views are injected by ButterKnife.bind in the constructor and are null before it runs;
     * tvOption is the left button (item_ticket_tv_zz) and tvOptionUser the right one
     * (item_asset_manage_tv_option).
     */
    @BindView(R.id.item_asset_manage_iv)
    CImageView iv;
    @BindView(R.id.item_asset_manage_tv_name)
    CTextView tvName;
    @BindView(R.id.item_asset_manage_tv_date)
    CTextView tvDate;
    @BindView(R.id.item_ticket_tv_zz)
    CTextView tvOption;
    @BindView(R.id.item_asset_manage_tv_option)
    CTextView tvOptionUser;
    @BindView(R.id.item_asset_manage_view_bg)
    CView viewBg;

    /**
     * Set during bind from the status of the next item in the list; when true, onKey leaves
     * DPAD_DOWN and DPAD_UP unconsumed so the default focus search handles them, and when false
     * DPAD_DOWN is consumed.
     */
    private boolean blockNavigation;
    private Context context;
    /**
     * Set on the first ACTION_DOWN of centre/enter and cleared on ACTION_UP, so the press-shrink
     * animation runs once per press and not on key repeats.
     */
    private boolean pressed;
    private AssetManageAdapter adapter;
    /**
     * currentStatus is the status of the last bound entity and picks the onClick branch; targetId
     * is the id put into the movie route.
     */
    private int currentStatus, targetId;

    private SeizePosition seizePosition;
    /**
     * True while a left/right move between this row's two buttons is in progress, which stops
     * onFocusChange from running the row-wide background and slide animations; onKey resets it at
     * the start of every key event.
     */
    private boolean arrowNavigating;


    /**
     * The row layout is inflated against the container with attachToRoot false, so the
     * RecyclerView attaches it itself; views must be bound before initListeners, which touches
     * them.
     */
    public AssetTicketViewHolder(View container, AssetManageAdapter adapter) {
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.item_ticket_manage, (ViewGroup) container, false));
        ButterKnife.bind(this, itemView);
        this.context = container.getContext();
        this.adapter = adapter;
        initListeners();
    }

    /**
     * Both buttons share this holder as focus, click and key listener, so each callback tells them
     * apart by view id.
     */
    private void initListeners() {
        tvOption.setOnFocusChangeListener(this);
        tvOption.setOnClickListener(this);
        tvOption.setOnKeyListener(this);

        tvOptionUser.setOnFocusChangeListener(this);
        tvOptionUser.setOnClickListener(this);
        tvOptionUser.setOnKeyListener(this);
    }

    /**
     * Returns the value stored through setSeizePosition; onBindViewHolder receives its own
     * position argument and does not store it here.
     */
    @Override
    public SeizePosition getSeizePosition() {
        return seizePosition;
    }

    public void setSeizePosition(SeizePosition seizePosition) {
        this.seizePosition = seizePosition;
    }

    /**
     * The adapter's current position is set from the source position before any getItem call, and
     * items are then read by sub-position; the cast in each branch must match what the adapter
     * holds for that type.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // Must come first, because adapter.getItem and getItemCount below are read relative to
        // this source position.
        adapter.setPosition(seizePosition.getSourcePosition());
        if (adapter.getType() == 0) {
            bindTicket((TicketEntity) adapter.getItem(seizePosition.getSubPosition()));
            // On the last item the flag is not reassigned, so it keeps whatever this holder's
            // previous bind set, or false for a new holder.
            if (seizePosition.getSubPosition() != adapter.getItemCount() - 1) {
                // The next ticket counts as unusable when its status is below 2 or equals 5; for
                // example a next status of 1 gives true, while 2 or 3 gives false.
                boolean nextDisable = ((TicketEntity) adapter.getItem(seizePosition.getSubPosition() + 1)).getStatus() < 2
                        || ((TicketEntity) adapter.getItem(seizePosition.getSubPosition() + 1)).getStatus() == 5;
                if (nextDisable) {
                    blockNavigation = true;
                } else {
                    blockNavigation = false;
                }
            }
            boolean currentDisable = ((TicketEntity) adapter.getItem(seizePosition.getSubPosition())).getStatus() < 2
                    || ((TicketEntity) adapter.getItem(seizePosition.getSubPosition())).getStatus() == 5;
            // Marks container index 0 as checked only when the first ticket is not in an unusable
            // state by the same rule used for the next item.
            if (seizePosition.getSubPosition() == 0 && !currentDisable) {
                adapter.getContainer().setItemChecked(0, true);
            }
        } else if (adapter.getType() == 1) {
            bindSingleBuy((SingleBuyEntity) adapter.getItem(seizePosition.getSubPosition()));
            if (seizePosition.getSubPosition() != adapter.getItemCount() - 1) {
                // For single purchases the block depends on the next item having status 1, and
                // container index 3 is checked when the first item has status 2.
                if (((SingleBuyEntity) adapter.getItem(seizePosition.getSubPosition() + 1)).getStatus() == 1) {
                    blockNavigation = true;
                } else {
                    blockNavigation = false;
                }
            }

            if (seizePosition.getSubPosition() == 0 && ((SingleBuyEntity) adapter.getItem(seizePosition.getSubPosition())).getStatus() == 2) {
                adapter.getContainer().setItemChecked(3, true);
            }
        } else if (adapter.getType() == 2) {
            bindShortVideo((ShortVideoHistoryEntity) adapter.getItem(seizePosition.getSubPosition()));
        } else if (adapter.getType() == 3) {
            bindCoupon((CouponEntity) adapter.getItem(seizePosition.getSubPosition()));
            if (seizePosition.getSubPosition() != adapter.getItemCount() - 1) {
                // For coupons and cinema coupons a next status of 0 blocks, and the first item
                // checks index 1 or 2 respectively when its status is above 0.
                if (((CouponEntity) adapter.getItem(seizePosition.getSubPosition() + 1)).getStatus() == 0) {
                    blockNavigation = true;
                } else {
                    blockNavigation = false;
                }
            }
            if (seizePosition.getSubPosition() == 0 && ((CouponEntity) adapter.getItem(seizePosition.getSubPosition())).getStatus() > 0) {
                adapter.getContainer().setItemChecked(1, true);
            }
        } else if (adapter.getType() == 4) {
            bindCinemaCoupon((CinemaCouponEntity) adapter.getItem(seizePosition.getSubPosition()));
            if (seizePosition.getSubPosition() != adapter.getItemCount() - 1) {
                if (((CinemaCouponEntity) adapter.getItem(seizePosition.getSubPosition() + 1)).getStatus() == 0) {
                    blockNavigation = true;
                } else {
                    blockNavigation = false;
                }
            }
            if (seizePosition.getSubPosition() == 0 && ((CinemaCouponEntity) adapter.getItem(seizePosition.getSubPosition())).getStatus() > 0) {
                adapter.getContainer().setItemChecked(2, true);
            }
        } else if (adapter.getType() == 5) {
            blockNavigation = true;
            bindTicket((TicketEntity) adapter.getItem(seizePosition.getSubPosition()));
        }
    }

    /**
     * Loads the cover when present and then sets texts, buttons, image and fade-in per ticket
     * status; statuses not listed in the switch leave the views as a previous bind left them.
     */
    @SuppressLint("SetTextI18n")
    private void bindTicket(TicketEntity entity) {
        if (!FormatUtil.isEmpty(entity.getCover_x())) {
            // Requested size is the image view's current size, cut to 80% on low-memory devices; a
            // 300x200 view gives 240x160 there and 300x200 elsewhere.
            Monet.getLoader().load(new ImageRequestBuilder(context)
                    .setUrl(entity.getCover_x())
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)), (int) (iv.getHeight()
                            * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)))
                    .setTarget(iv));
        }

        targetId = entity.getTv_id();
        switch (entity.getStatus()) {
            case 0:
                // Status 0 shows a validity date, a send button and a use button; the resource
                // image is requested after the cover request, on the same target view.
                tvName.setText(TimeUtil.formatDate(entity.getValid_time()) + " " + context.getResources()
                        .getString(R.string.before_use));
                tvDate.setVisibility(View.GONE);
                tvOption.setText(context.getResources().getString(R.string.send_friend));
                tvOption.setVisibility(View.VISIBLE);
                tvOption.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                tvOptionUser.setText(context.getResources().getString(R.string.use_right_now));
                tvOptionUser.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_ticket_available)
                        .setTarget(iv));
                // Each case ends with a 200 ms alpha fade from 0 to 1 for actionable entries or to
                // 0.4 for used or expired ones, which dims them.
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F).setDuration(200).start();
                // When the adapter is tagged "send" only the send button is offered, and the use
                // button is hidden.
                if ("send".equals(adapter.getTag())) {
                    tvOptionUser.setVisibility(View.GONE);
                } else {
                    tvOptionUser.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Status 1 is bound to a movie: it shows the title, the expiry time under the
                // use_at label, and a single watch button that onClick routes to the movie page.
                tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() +
                        "》");
                tvDate.setText(context.getResources().getString(R.string.use_at) + " " + TimeUtil.formatDateTime(entity
                        .getExpired_at()));
                tvOptionUser.setText(context.getResources().getString(R.string.watch_movie));
                tvOptionUser.setVisibility(View.VISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                tvOption.setVisibility(View.GONE);
                tvOptionUser.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F).setDuration(200).start();
                break;
            case 2:
                // Status 2 shows the creation time and a used label on the right button; its
                // background is cleared so it reads as plain text.
                tvOption.setVisibility(View.GONE);
                tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() + "》");
                tvDate.setText(context.getResources().getString(R.string.use_at) + " " + TimeUtil.formatDateTime(entity.getCreated_at())
                );
                tvOptionUser.setText(context.getResources().getString(R.string.already_used));
                tvOptionUser.setVisibility(View.VISIBLE);
                tvOption.setVisibility(View.INVISIBLE);
                tvDate.setVisibility(View.VISIBLE);
                tvOptionUser.setBackground(null);
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
            case 3:
                // Status 3 shows the validity date with an invalid label and the invalid-ticket
                // image, dimmed to 0.4.
                tvName.setText(TimeUtil.formatDate(entity.getValid_time()) + " " + context.getResources()
                        .getString(R.string.before_use));
                tvDate.setVisibility(View.GONE);
                tvOption.setVisibility(View.GONE);
                tvOptionUser.setText(context.getResources().getString(R.string.already_useless));
                tvOptionUser.setVisibility(View.VISIBLE);
                tvOptionUser.setBackground(null);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_ticket_invalid)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
            // Status 5 offers only the use button; without a cover it looks like an unbound
            // ticket, and with a cover it shows the movie title and a formatted validity time.
            case 5:
                tvOption.setVisibility(View.GONE);
                tvOptionUser.setVisibility(View.VISIBLE);
                tvOptionUser.setText(context.getResources().getString(R.string.use_right_now));
                tvOptionUser.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                if (FormatUtil.isEmpty(entity.getCover_x())) {
                    Monet.getLoader().load(new ImageRequestBuilder(context)
                            .setResourceId(R.mipmap.img_ticket_available)
                            .setTarget(iv));
                    tvDate.setVisibility(View.GONE);
                    tvName.setText(TimeUtil.formatDate(entity.getValid_time()) + " " + context.getResources()
                            .getString(R.string.before_use));
                } else {
                    tvDate.setVisibility(View.VISIBLE);
                    tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() + "》");
                    tvDate.setText(TimeUtil.formatDateTime(entity.getValid_time()) + " " + context.getResources()
                            .getString(R.string.before_use));
                }
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F).setDuration(200).start();
                break;
        }
        // Stored last so onClick acts on the status and id of the entity just bound.
        currentStatus = entity.getStatus();
        targetId = entity.getTv_id();
    }

    @SuppressLint("SetTextI18n")
    private void bindSingleBuy(SingleBuyEntity entity) {
        if (!FormatUtil.isEmpty(entity.getCover_x())) {
            Monet.getLoader().load(new ImageRequestBuilder(context)
                    .setUrl(entity.getCover_x())
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)), (int) (iv.getHeight()
                            * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)))
                    .setTarget(iv));
        } else {
            iv.setBackgroundResource(R.color.alpha_20_white);
        }
        tvName.setText(context.getResources().getString(R.string.bind_movie) + "《" + entity.getTitle_font() + "》");
        tvDate.setText(context.getResources().getString(R.string.buy_at) + " " + TimeUtil.formatDateTime(entity.getCreated_at()));
        // Only the left button carries the action here: status 1 offers watching, status 2 shows
        // an expired label with no background and a dimmed row.
        switch (entity.getStatus()) {
            case 1:
                tvOption.setText(context.getResources().getString(R.string.watch_movie));
                tvOption.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F).setDuration(200).start();
                break;
            case 2:
                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                tvOption.setBackground(null);
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
        }
        currentStatus = entity.getStatus();
        targetId = entity.getTv_id();
    }

    /**
     * Coupon status 0 is usable, 1 used and 2 expired; the date line shows the expiry, the use
     * time or the expiry again accordingly.
     */
    private void bindCoupon(CouponEntity entity) {
        tvName.setText(entity.getName());
        switch (entity.getStatus()) {
            case 0:
                tvDate.setText(TimeUtil.formatDateTime(entity.getExpired_at()) + " " + context.getResources()
                        .getString(R.string.before_use));
                tvOption.setText(context.getResources().getString(R.string.use_right_now));
                tvOption.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_coupon_available)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F).setDuration(200).start();
                break;
            case 1:
                tvDate.setText(context.getResources().getString(R.string.use_at) + " " +
                        TimeUtil.formatDateTime(entity.getUse_at()));
                tvOption.setText(context.getResources().getString(R.string.already_used));
                tvOption.setBackground(null);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_coupon_invalid)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
            case 2:
                tvDate.setText(context.getResources().getString(R.string.expire_at) + " " +
                        TimeUtil.formatDateTime(entity.getExpired_at()));

                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                tvOption.setBackground(null);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_coupon_invalid)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
        }
        currentStatus = entity.getStatus();
        // For coupons the target id is the coupon id, not a tv id.
        targetId = entity.getCoupon_id();
    }

    /**
     * The expiry value is shown as the entity returns it, without TimeUtil formatting, followed by
     * the before_use text.
     */
    private void bindCinemaCoupon(CinemaCouponEntity entity) {
        tvName.setText(entity.getExpired_at() + " " + context.getResources().getString(R.string.before_use));
        switch (entity.getStatus()) {
            case 0:
                tvOption.setText(context.getResources().getString(R.string.use_right_now));
                tvOption.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_coupon_available)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 1.0F).setDuration(200).start();
                break;
            case 1:
                tvOption.setText(context.getResources().getString(R.string.already_used));
                tvOption.setBackground(null);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_coupon_invalid)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
            case 2:
                tvOption.setText(context.getResources().getString(R.string.already_out_time));
                tvOption.setBackground(null);
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setResourceId(R.mipmap.img_coupon_invalid)
                        .setTarget(iv));
                ObjectAnimator.ofFloat(itemView, "alpha", 0.0F, 0.4F).setDuration(200).start();
                break;
        }
        currentStatus = entity.getStatus();
    }

    /**
     * Short-video history rows always show one watch button; the cover comes from the point image,
     * and the target id is the point id.
     */
    private void bindShortVideo(ShortVideoHistoryEntity entity) {
        if (!FormatUtil.isEmpty(entity.getPoint_img())) {
            Monet.getLoader().load(new ImageRequestBuilder(context)
                    .setUrl(entity.getPoint_img())
                    .setErrorResId(R.color.alpha_20_white)
                    .setPlaceholderResId(R.color.alpha_20_white)
                    .setSize((int) (iv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)), (int) (iv.getHeight()
                            * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)))
                    .setTarget(iv));
        } else {
            iv.setBackgroundResource(R.color.alpha_20_white);
        }
        tvName.setText(entity.getTitle());
        tvDate.setText(TimeUtil.formatDateTime(entity.getCreated_at()));
        tvOption.setText(context.getResources().getString(R.string.click_to_watch_video));
        tvOption.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
        targetId = entity.getTv_point_id();
    }

    /**
     * Click behaviour depends only on the stored status: 0 and 5 pass the row's ticket to the
     * container as "use" (right button) or "send" (left button), and 1 opens the movie detail
     * route.
     */
    @Override
    public void onClick(View v) {
        if (currentStatus == 5) {
            if (v.getId() == R.id.item_asset_manage_tv_option) {
                // The ticket is read by getAdapterPosition, the holder's position in the
                // RecyclerView, not by the sub-position used in bind.
                adapter.getContainer().addTicket("use", (TicketEntity) adapter.getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.item_ticket_tv_zz) {
                adapter.getContainer().addTicket("send", (TicketEntity) adapter.getItem(getAdapterPosition()));
            }
        } else if (currentStatus == 0) {
            if (v.getId() == R.id.item_asset_manage_tv_option) {
                adapter.getContainer().addTicket("use", (TicketEntity) adapter.getItem(getAdapterPosition()));
            } else if (v.getId() == R.id.item_ticket_tv_zz) {
                adapter.getContainer().addTicket("send", (TicketEntity) adapter.getItem(getAdapterPosition()));
            }
        } else if (currentStatus == 1) {
            RapidRouter.with(context).uri("movie://detail?id=" + targetId + "&source=" + ((adapter.getType() == 0) ?
                    "coupon" : "single_buy")).go();
        }
    }

    /**
     * Gaining focus scales the button by 1.1 and restyles it bold white on a gradient, while
     * losing it restores normal weight, 80% white text and the translucent background.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!arrowNavigating) {
            // Skipped during a left/right move so the row background does not shrink and regrow
            // when focus only moves between the row's two buttons.
            AnimationUtil.scalePixelsXyByFlag(viewBg, 64, 12, hasFocus);
        }
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);
        // Forces the row opaque on any focus change, overriding the 0.4 dim from bind until the
        // next bind.
        itemView.setAlpha(1.0F);
        if (hasFocus) {
            if (v.getId() == R.id.item_ticket_tv_zz) {
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvOption.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDate.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
                tvOption.setTextColor(context.getResources().getColor(R.color.colorWhite));
                tvOption.setBackgroundResource(R.drawable.shape_bg_gra_blue_r_38);
            } else if (v.getId() == R.id.item_asset_manage_tv_option) {
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvOptionUser.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvDate.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
                tvOptionUser.setTextColor(context.getResources().getColor(R.color.colorWhite));
                tvOptionUser.setBackgroundResource(R.drawable.shape_bg_gra_blue_r_38);
            }
            if (!arrowNavigating) {
                // The image and both text lines slide up by 36 pixels on focus and back to 0 on
                // blur, again only when focus enters or leaves the row rather than moving within
                // it.
                AnimationUtil.translateFrom(iv, 0F, -36F);
                AnimationUtil.translateFrom(tvName, 0F, -36F);
                AnimationUtil.translateFrom(tvDate, 0F, -36F);
            }
            // Type 2 rows report an analytics event each time one of their buttons gains focus.
            if (adapter.getType() == 2) {
                MobclickAgent.onEvent(
                        DBCinemaApplication.instance.getApplicationContext(), "select_user_history_video");
            }
        } else {
            if (v.getId() == R.id.item_ticket_tv_zz) {
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvOption.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDate.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                tvOption.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
                tvOption.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
            } else if (v.getId() == R.id.item_asset_manage_tv_option) {
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDate.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvOptionUser.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvDate.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                tvOptionUser.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
                tvOptionUser.setBackgroundResource(R.drawable.shape_bg_20_white_r_38);
            }
            if (!arrowNavigating) {
                AnimationUtil.translateFrom(iv, -36F, 0F);
                AnimationUtil.translateFrom(tvName, -36F, 0F);
                AnimationUtil.translateFrom(tvDate, -36F, 0F);
            }
        }
    }

    /**
     * Sets arrowNavigating before the default focus search runs, since onKey returns false after
     * this call.
     */
    private void handleLeft(View v) {
        arrowNavigating = true;
        if (v.getId() == R.id.item_asset_manage_tv_option) {
            // From the right button, the left one is made focusable when visible so focus can move
            // to it; otherwise the flag is cleared and the container selects position 0.
            if (tvOption.getVisibility() == View.VISIBLE) {
                tvOption.setFocusable(true);
            } else {
                arrowNavigating = false;
                adapter.getContainer().selectPosition(0);
            }
        } else if (v.getId() == R.id.item_ticket_tv_zz) {
            // From the left button, focus goes to container position 0 except in type 5 lists,
            // where the default search is left to act.
            if (adapter.getType() != 5) {
                arrowNavigating = false;
                adapter.getContainer().selectPosition(0);
            }
        }
    }

    /**
     * Only a move from the left button prepares the right one as a focus target; from the right
     * button the flag is set with nothing else done.
     */
    private void handleRight(View v) {
        arrowNavigating = true;
        if (v.getId() == R.id.item_ticket_tv_zz) {
            tvOptionUser.setFocusable(true);
        }
    }

    /**
     * Arrow keys are handled here for every type except 2; all events that match no branch,
     * including arrow keys on type 2 and arrow ACTION_UPs, are sent to adapter.dispatchKey and
     * consumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        arrowNavigating = false;
        // Returning true consumes DOWN; when the next item is blocked, false lets the default
        // focus search move down.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && adapter.getType() != 2) {
            return !blockNavigation;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP && adapter.getType() != 2
                && getAdapterPosition() > 0) {
            if (blockNavigation) {
                return false;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && adapter.getType() != 2) {
            handleLeft(v);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && adapter.getType() != 2) {
            handleRight(v);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !pressed) {
            pressed = true;
            AnimationUtil.scaleByFlag(v, 1.1f, false);
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)) {
            pressed = false;
            AnimationUtil.scaleByFlag(v, 1.1f, true);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && KeyCodeUtil.isBackKey(keyCode)) {
            adapter.getContainer().removeItem(-1);
            return false;
        } else {
            adapter.dispatchKey(v, keyCode, event);
            return true;
        }
        return false;
    }
}
