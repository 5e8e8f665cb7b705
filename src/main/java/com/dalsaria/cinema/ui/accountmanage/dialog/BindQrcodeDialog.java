/*
 * Shows a dialog with a QR code for binding an account, and reports when the bind is confirmed
 * over the message bus. onCreate lays out the views, draws the QR code from qrcodeContent and the
 * phone hint, then subscribes to HuluMessageData on RxBus. Each message's action and type are
 * decrypted, and when they read "update" and "wechat_bind" the AccountChangeListener is told. show
 * starts the looping scanner-line animation, and releaseResources unregisters the bus subscriber
 * that onCreate made.
 */
package com.dalsaria.cinema.ui.accountmanage.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.andes.util.DesCipher;
import com.dalsaria.andes.net.wan.bean.HuluMessageData;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.accountmanage.listener.AccountChangeListener;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;

public class BindQrcodeDialog extends BaseDialog {

    @BindView(R.id.dialog_bind_qrcode_iv)
    CImageView iv;

    @BindView(R.id.dialog_bind_qrcode_iv_scaner)
    CImageView ivScaner;

    @BindView(R.id.dialog_bind_qrcode_tv_phone)
    DBTextView tvPhone;

    private Context context;
    private String phone;
    private String qrcodeContent;
    /**
     * Called on the main thread once a matching bind message arrives; it is used without a null
     * check, so the constructor needs a non-null listener.
     */
    AccountChangeListener listener;

    /**
     * Stays null until onCreate runs, which is why releaseResources checks it before
     * unregistering.
     */
    private RxEventSubscriber<HuluMessageData> messageReceiver;

    public BindQrcodeDialog(Context context, String phone, String qrcodeContent, AccountChangeListener listener) {
        super(context);
        this.context = context;
        this.phone = phone;
        this.qrcodeContent = qrcodeContent;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_qrcode);
        ButterKnife.bind(this);
        // Must come after ButterKnife.bind, because onRetry reads iv and tvPhone, which are null
        // before binding.
        onRetry();
        messageReceiver = RxBus.getInstance().register(HuluMessageData.class);
        // Events are delivered on the main thread, so the listener callback can touch the UI.
        messageReceiver.toObservable().subscribeOn(SchedulerConfig.io()).observeOn(SchedulerConfig.mainThread())
                .subscribe(messageReceiver.new EventSubscriber<HuluMessageData>() {
                    @Override
                    public void onEvent(HuluMessageData o) {
                        handleMessage((HuluMessageData) o);
                    }

                    public void handleMessage(HuluMessageData messageData) {
                        if (messageData != null) {
                            try {
                                // Both fields arrive encrypted; a failure to decrypt or compare
                                // lands in the catch below, and only that one message is skipped.
                                String action = DesCipher.getInstance().decrypt(messageData.getAction());
                                String command = DesCipher.getInstance().decrypt(messageData.getType());
                                Logger.debug("BindQrcodeDialog", "onClientMessageReceive() called getLoader: action = [" + action + "],command = " + command);
                                // Only the pair of command "wechat_bind" and action "update"
                                // triggers the listener; any other combination is logged and
                                // ignored.
                                if (FormatUtil.isEqual("wechat_bind", command) &&
                                        FormatUtil.isEqual("update", action)) {
                                    listener.onAccountChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // If the dialog was never created there is no subscriber to unregister.
        if (messageReceiver != null) {
            RxBus.getInstance().unregister(HuluMessageData.class, messageReceiver);
        }
    }

    private void onRetry() {
        // The bitmap is sized to iv's getGonWidth and getGonHeight values, and the last two
        // arguments are opaque black and opaque white ARGB colours.
        Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(
                qrcodeContent,
                iv.getGonWidth(),
                iv.getGonHeight(),
                "UTF-8",
                "L",
                "0",
                0xFF000000,
                0xFFFFFFFF);
        iv.setImageBitmap(bitmap);
        // Example: with phone "12345678901" the label is the bind_phone_remind string, a space,
        // then 12345678901.
        tvPhone.setText(context.getResources().getString(R.string.bind_phone_remind) + " " + phone);
    }

    private void onAutoPlayChanged() {
        // Moves ivScaner from its own position down by one full parent height (Y goes from 0 to 1
        // relative to the parent) with no horizontal movement; each 3000 ms pass restarts at the
        // top and repeats without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 1f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        ivScaner.setAnimation(animation);
    }

    @Override
    public void show() {
        super.show();
        // Runs on every show call and attaches a fresh animation each time.
        onAutoPlayChanged();
    }

}
