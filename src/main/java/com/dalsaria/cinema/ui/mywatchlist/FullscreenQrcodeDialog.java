/*
 * Dialog that shows a QR code for the given content, sized to its image view, together with a hint
 * line. When a WanClientListener is given, showing the dialog opens a WAN client for that listener
 * and dismissing it disconnects the client. In this way the scan reply can arrive while the code
 * is on screen.
 */
package com.dalsaria.cinema.ui.mywatchlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.net.wan.callback.WanClientListener;
import com.dalsaria.andes.net.wan.client.WanClient;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.cinema.util.WanClientUtil;

public class FullscreenQrcodeDialog extends BaseDialog {
    private static final String TAG = FullscreenQrcodeDialog.class.getSimpleName();
    @BindView(R.id.qrcode_iv)
    CImageView qrcodeIv;
    @BindView(R.id.qrcode_hint)
    CTextView qrcodeHintTv;
    String content,hint;
    public FullscreenQrcodeDialog(Context context, @NonNull String content, @NonNull String hint) {
        super(context);
        setSkipLayoutSetup(true);
        this.content=content;
        this.hint=hint;
    }

    /**
     * This is null for dialogs built without a listener. In that case no WAN client is ever
     * created.
     */
    private WanClientListener listener;
    /**
     * This is non-null only between show and dismiss, when a listener exists.
     */
    private WanClient wanClient;

    /**
     * The phone that scans the code answers through the WAN push socket: the listener hears it
     * while the dialog shows.
     */
    public FullscreenQrcodeDialog(Context context, @NonNull String content, @NonNull String hint, WanClientListener listener) {
        this(context, content, hint);
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The null check on wanClient stops a second show, without a dismiss in between, from
        // opening a second client.
        if (listener != null && wanClient == null) {
            wanClient = WanClientUtil.createWanClient(listener);
        }
    }

    @Override
    public void dismiss() {
        // The field is cleared after the disconnect, so a later show creates a new client.
        WanClientUtil.disconnectWanClient(wanClient);
        wanClient = null;
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_fullscreen_qrcode);
        // Binding must come after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(FullscreenQrcodeDialog.this);

        // The QR code is drawn once, when the dialog is created. Its content and hint come from
        // the constructor.
        onRetry();
    }

    private  void onRetry(){
        // The bitmap size is taken from the image view's gon width and height, so it matches the
        // view's configured size.
        Bitmap qrBitmap = QrCodeUtils
                .createQrCode(content,
                        qrcodeIv.getGonWidth(), qrcodeIv.getGonHeight());
        qrcodeIv.setImageBitmap(qrBitmap);
        qrcodeHintTv.setText(hint);
    }
}
