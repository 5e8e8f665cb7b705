/*
 * Shows a dialog with a movie poster, title and ticket-count hint, plus two focusable buttons: one
 * to use a ticket and one for the VIP option. The constructor only stores data. Setters for
 * action, button texts, background and title visibility must run before the first show(), because
 * the first show() triggers onCreate, which binds views and lays them out once through setupViews.
 * Clicks go to an OnTicketDialogListener, and focus changes scale the focused button.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 提示用户购买或使用观影券观影dialog
 */

public class PurchaseWithTicketDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, PlayControlListener {
    private static int defaultTicketCount = 1;
    /**
     * May be null; if it is, clicks on either button do nothing, not even dismiss.
     */
    OnTicketDialogListener listener;
    /**
     * Used by show() only if it is non-null and not recycled; otherwise show() loads a bundled
     * image and hides the mask.
     */
    Bitmap background;
    boolean showTitle = true;
    @BindView(R.id.dialog_buy_with_ticket_bg_iv)
    CImageView bgIv;
    @BindView(R.id.title)
    DBTextView titleTv;
    @BindView(R.id.ok_tv)
    DBTextView ok_tv;
    @BindView(R.id.cancel_tv)
    DBTextView cancel_tv;
    @BindView(R.id.sl_buy_with_ticket)
    ShadowLayout buyWithTicket;
    @BindView(R.id.sl_buy_vip)
    ShadowLayout openVip;
    @BindView(R.id.iv_poster)
    DBImageView poster;
    @BindView(R.id.tv_movie_name)
    DBTextView movieName;
    @BindView(R.id.tv_hint)
    DBTextView ticketHint;
    @BindView(R.id.maskView)
    View maskView;
    @BindView(R.id.tv_instructions)
    DBTextView tv_instructions;
    private Context context;
    private String posterUrl;
    private String title;
    private String okText;
    private String cancelText;
    private int ticketCount;
    /**
     * Read by setupViews when the views are first built and by onClick on every click; null or
     * empty keeps the default texts and makes the second button just dismiss.
     */
    private String action;

    public String getAction() {
        return action;
    }

    /**
     * 观影券的操作，如使用(use)、赠送(send)
     *
     * @param action 操作类型
     */
    public void setAction(String action) {
        // Layout effects apply only if this is called before the first show(), since setupViews
        // runs once; onClick always sees the current value.
        this.action = action;
    }

    /**
     * Stores values only; nothing is rendered until onCreate builds the views.
     */
    public PurchaseWithTicketDialog(Context context, String posterUrl, String title, int ticketCount) {
        super(context);
        this.context = context;
        this.posterUrl = posterUrl;
        this.title = title;
        this.ticketCount = ticketCount;
    }


    public void setListener(OnTicketDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAutoPlayChanged() {
        // bgIv is null before binding and after unbind, so the call is ignored then.
        if (bgIv == null) {
            return;
        }
        Monet.getLoader().display(bgIv.getContext(), bgIv);
        Monet.getLoader().display(poster.getContext(), poster);
    }

    /**
     * show() reads the flag after super.show(), so calling this before show() hides the title;
     * nothing here sets it back to true.
     */
    public void hideTitle() {
        showTitle = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order is required: the layout must be set before bind can find views, and bind must
        // come before setupViews, which uses the bound fields.
        setContentView(R.layout.dialog_buy_with_ticket);
        ButterKnife.bind(this);
        setupViews();
        buyWithTicket.setOnFocusChangeListener(this);
        buyWithTicket.setOnClickListener(this);
        openVip.setOnFocusChangeListener(this);
        openVip.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sl_buy_with_ticket:
                if (listener != null) {
                    listener.onBuyWithTicket();
                }
                break;
            case R.id.sl_buy_vip:
                if (listener != null) {
                    // With a listener present but no action, the second button only dismisses and
                    // onBuyVip is not called.
                    if (TextUtils.isEmpty(action)) {
                        //未设置操作时直接关闭dialog
                        dismiss();
                        return;
                    }
                    listener.onBuyVip();
                }
                break;

            default:
                break;
        }
    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    public String getOkText() {
        return okText;
    }

    public void setOkText(String okText) {
        this.okText = okText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    /**
     * Before onCreate openVip is null and this does nothing, so call it after show(); setupViews
     * never makes the button visible again.
     */
    public void hideOpenVip() {
        if (openVip != null) {
            openVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        // On the first call super.show() runs onCreate, so the bound views below are non-null
        // afterwards.
        super.show();
        if (titleTv != null) {
            if (!showTitle) {
                titleTv.setVisibility(View.GONE);
            }
        }

        if (background != null && !background.isRecycled()) {
            bgIv.setImageBitmap(background);
        } else {
            maskView.setVisibility(View.GONE);
            // The requested size is the view size scaled by 0.8 on low-memory devices, e.g. a
            // 1000x600 view requests 800x480.
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setResourceId(R.mipmap.img_shikan_bg).setSize((int) (bgIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (bgIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f))).setTarget(bgIv));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view is scaled by ScreenAdapter.scaleWidth(8) pixels, with hasFocus as the flag for
        // focus gained or lost.
        AnimationUtil.scalePixelsByFlag(v, ScreenAdapter.scaleWidth(8), hasFocus);
    }

    private void setupViews() {

        buyWithTicket.setRect(true);
        buyWithTicket.setShadowOffsetY(18);

        openVip.setRect(true);
        openVip.setShadowOffsetY(18);

        if (!TextUtils.isEmpty(posterUrl)) {
            // Skipped for a null or empty URL; the size uses the same 0.8 low-memory factor as the
            // background.
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(posterUrl).setSize((int) (poster.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (poster.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f))).setTarget(poster));
        }

        movieName.setText(title);
        // The default hint fills the ticket_hint format with ticketCount, e.g. a count of 3 puts 3
        // in its placeholder.
        ticketHint.setText(String.format(context.getResources().getString(R.string.ticket_hint), ticketCount));

        if (!TextUtils.isEmpty(action)) {
            // Custom button texts apply only when an action is set; empty texts keep the layout's
            // defaults.
            if (!TextUtils.isEmpty(okText)) {
                ok_tv.setText(okText);
            }

            if (!TextUtils.isEmpty(cancelText)) {
                cancel_tv.setText(cancelText);
            }
            // "send" swaps in the send hint. "use" hides the second button for VIP users and sets
            // the default hint again. Any other action changes only the button texts.
            if ("send".equals(action)) {
                ticketHint.setText(String.format(context.getResources().getString(R.string.ticket_send_hint), ticketCount));
            } else if ("use".equals(action)) {
                if (UserHelper.isVip()) {
                    openVip.setVisibility(View.GONE);
                }
                ticketHint.setText(String.format(context.getResources().getString(R.string.ticket_hint), ticketCount));

            }

        }
    }


    /**
     * onBuyWithTicket fires from the first button; onBuyVip fires from the second button only when
     * an action is set.
     */
    public interface OnTicketDialogListener {
        /**
         * 确认
         */
        void onBuyWithTicket();

        /**
         * 购买vip
         */
        void onBuyVip();
    }
}
