/*
 * Shows a dialog with a movie poster, a fixed scan-to-gift heading, the movie title, optional
 * sender and receiver instructions, and a QR code built from qrContent. The constructor stores the
 * data. showDialog sets the content and shows the dialog. On the first show, onCreate binds the
 * views, lays them out and renders the QR bitmap, so the content and setShowInstructions must be
 * set before that point. Focus changes scale the focused view.
 */
package com.dalsaria.cinema.ui.play.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 发送观影券的二维码dialog
 */

public class PurchaseWithTicketQrcodeDialog extends BaseDialog implements View.OnClickListener, View.OnFocusChangeListener, PlayControlListener {
    private static int defaultTicketCount = 1;
    OnQrcodeDialogListener listener;
    Bitmap background;
    boolean showTitle = true;
    @BindView(R.id.dialog_buy_with_ticket_bg_iv)
    CImageView bgIv;
    @BindView(R.id.tv_qrcode_title)
    DBTextView qrcodeTitle;
    @BindView(R.id.tv_qrcode_hint)
    DBTextView qrcodeHint;
    @BindView(R.id.iv_qrcode)
    DBImageView qrCode;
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
    @BindView(R.id.tv_instructions2)
    DBTextView tv_instructions2;
    private Context context;
    private String posterUrl;
    private String movieTitle;
    //是否显示说明文字
    private boolean showInstructions;
    private String senderName;
    private String receiverName;
    /**
     * Encoded in onCreate; it must be set by setQrContent or showDialog before the first show to
     * appear in the bitmap.
     */
    private String qrContent;//二维码内容
    private String userName;
    private int ticketCount;

    public String getQrContent() {
        return qrContent;
    }

    public void setQrContent(String qrContent) {
        this.qrContent = qrContent;
    }

    public boolean isShowInstructions() {
        return showInstructions;
    }

    public void setShowInstructions(boolean showInstructions) {
        this.showInstructions = showInstructions;
    }

    /**
     * The title is stored as movieTitle; senderName and receiverName are shown only when
     * instructions are enabled.
     */
    public PurchaseWithTicketQrcodeDialog(Context context, String posterUrl, String title, String senderName, String receiverName, int ticketCount) {
        super(context);
        this.context = context;
        this.posterUrl = posterUrl;
        this.movieTitle = title;
        this.ticketCount = ticketCount;
        this.senderName = senderName;
        this.receiverName = receiverName;
    }


    public void setListener(OnQrcodeDialogListener listener) {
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

    public void hideTitle() {
        showTitle = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_with_ticket);
        // setupViews and generateQrCode both dereference bound views, so bind must come first.
        ButterKnife.bind(this);
        setupViews();
        generateQrCode(qrContent);
    }


    @Override
    public void onClick(View v) {

    }

    public void setBackground(Bitmap background) {
        this.background = background;
    }

    private void generateQrCode(String content) {

        // The bitmap is sized to the qrCode view's getGonWidth and getGonHeight and drawn in black
        // on white; the other string arguments are passed through as given.
        Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(content, qrCode.getGonWidth(), qrCode.getGonHeight(), "UTF-8", "L", "0", Color.BLACK, Color.WHITE);
        qrCode.setImageBitmap(bitmap);
    }

    /**
     * Fields are set before super.show() so that onCreate encodes this content on the first show.
     * onCreate runs only once per dialog, so later calls update qrContent without redrawing the
     * code.
     */
    public void showDialog(String content, String nickName) {
        this.userName = nickName;
        this.qrContent = content;
        super.show();
        if (background != null && !background.isRecycled()) {
            bgIv.setImageBitmap(background);
        } else {
            maskView.setVisibility(View.GONE);
            // Uses the bundled background when no usable bitmap was given, scaled by 0.8 on
            // low-memory devices, e.g. 1000x600 becomes 800x480.
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setResourceId(R.mipmap.img_shikan_bg).setSize((int) (bgIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (bgIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f))).setTarget(bgIv));
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The view is scaled by ScreenAdapter.scaleWidth(8) pixels, with hasFocus as the flag.
        AnimationUtil.scalePixelsByFlag(v, ScreenAdapter.scaleWidth(8), hasFocus);
    }

    @SuppressLint("StringFormatMatches")
    private void setupViews() {

        if (!TextUtils.isEmpty(posterUrl)) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(posterUrl).setSize((int) (poster.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f)), (int) (poster.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1f))).setTarget(poster));
        }

        movieName.setText("微信扫码赠送好友");
        // The title is wrapped in book-title marks; a null title appears as the text "null".
        ticketHint.setText("《" + movieTitle + "》");
        // When false, both instruction views are hidden. When true, only tv_instructions2 gets
        // text, from the dialog_moive_send format filled with sender and receiver names.
        if (!showInstructions) {
            tv_instructions.setVisibility(View.GONE);
            tv_instructions2.setVisibility(View.GONE);
        } else {
            tv_instructions2.setText(context.getString(R.string.dialog_moive_send, senderName, receiverName));
        }


    }


    public interface OnQrcodeDialogListener {
        void onPrimaryClick();

        void onSecondaryClick();
    }
}
