/*
 * Shows a purchase prompt with a remote image, a background and a single buy button, and reports
 * buy or close to a PurchaseGuideListener given at construction. onCreate binds the views, looks
 * up the content, background and label views, and sets the dialog as the button's click and focus
 * listener. show paints the background and loads the image at imageUrl into the content view. The
 * back key is consumed and turned into onCloseClicked rather than closing the dialog itself.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.view.DBTextView;

public class PurchaseGuideDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, PlayControlListener {

    @BindView(R.id.dialog_purchase_guide_button_buy_sl)
    ShadowLayout shadowLayoutBuy;
    @BindView(R.id.dialog_purchase_guide_tv_buy_bg)
    View buyBg;
    @BindView(R.id.maskView)
    View maskView;

    private DBTextView buyTv;

    private CImageView contentView;
    private ImageView bgIv;

    private Context context;

    String imageUrl;

    Bitmap background;

    PurchaseGuideListener listener;

    /**
     * onClick and onKeyDown call listener without a null check, so callers must pass a non-null
     * one.
     */
    public PurchaseGuideDialog(Context context, String imageUrl, Bitmap background, PurchaseGuideListener listener) {
        super(context);
        this.context = context;
        this.imageUrl = imageUrl;
        this.background = background;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_purchase_guide);
        ButterKnife.bind(this);
        // Must run before show, which reads contentView and bgIv.
        onRetry();
        shadowLayoutBuy.setOnFocusChangeListener(this);
        shadowLayoutBuy.setOnClickListener(this);
    }

    @Override
    public void show() {
        super.show();
        // The mask stays visible only over a usable bitmap.
        if (background != null && !background.isRecycled()) {
            bgIv.setImageBitmap(background);
        } else {
            maskView.setVisibility(View.GONE);
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setResourceId(R.mipmap.img_shikan_bg)
                    .setTarget(bgIv));
        }
        if (contentView != null) {
            // Size is read after super.show; on low-memory devices it is 80%, e.g. 500x300
            // requests 400x240.
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(imageUrl)
                    .setSize((int) (contentView.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)),
                            (int) (contentView.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                    .setTarget(contentView));
        }
    }



    private void onRetry() {
        contentView = findViewById(R.id.dialog_purchase_guide_content_view);
        bgIv = findViewById(R.id.dialog_purchase_guide_bg_iv);
        buyTv = findViewById(R.id.dialog_purchase_guide_tv_buy);
    }

    @Override
    public void onClick(View v) {
        // Only the buy button has this listener, so other views never reach here.
        if (v == shadowLayoutBuy) {
            listener.onBuyClicked();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.dialog_purchase_guide_button_buy_sl:
                // Focus changes shadow, scale, background drawable and text color together, so
                // losing focus restores each one.
                shadowLayoutBuy.showShadow(hasFocus);
                shadowLayoutBuy.setRect(true);
                AnimationUtil.scalePixelsByFlag(buyBg, ScreenAdapter.scaleWidth(16), hasFocus);
                buyBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
                buyTv.setTextColor(getContext().getResources().getColor(hasFocus ? R.color.white : R.color.alpha_80_white));
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true stops the default back handling; the listener decides whether to dismiss.
        if (KeyCodeUtil.isBackKey(keyCode)) {
            listener.onCloseClicked();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onAutoPlayChanged() {
        // Returns early when the views have not been looked up yet.
        if (bgIv == null) {
            return;
        }
        Monet.getLoader().display(contentView.getContext(), contentView);
        Monet.getLoader().display(bgIv.getContext(), bgIv);
    }

    public interface PurchaseGuideListener {
        void onCloseClicked();

        void onBuyClicked();
    }
}
