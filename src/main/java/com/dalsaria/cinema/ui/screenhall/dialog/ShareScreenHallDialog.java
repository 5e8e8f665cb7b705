/*
 * Shows the share QR code for a newly created screen hall, with a scan line moving down over it
 * and two buttons. "View now" opens the watch-together screen for the hall's channel when
 * watchTogether is set, and the my-cinema activity otherwise. "Continue creating" only notifies.
 * The optional ShareDialogListener is told about view, continue and back, and both button paths
 * then dismiss the dialog. The QR bitmap and buttons are set up in onCreate, and the scan
 * animation is attached each time show() runs.
 */
package com.dalsaria.cinema.ui.screenhall.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.DefaultButtonView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.mycinema.MyCinemaActivity;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.util.QrCodeUtils;
import com.dalsaria.xlog.Logger;

public class ShareScreenHallDialog extends BaseDialog implements View.OnClickListener {
    private static final String LOG_TAG = ShareScreenHallDialog.class.getName();

    @BindView(R.id.dialog_share_screen_hall_qr_iv)
    CImageView qrIv;
    @BindView(R.id.dialog_share_screen_hall_iv_scan)
    CImageView ivScaner;
    @BindView(R.id.dialog_share_screen_hall_check_btn_view)
    DefaultButtonView checkButton;
    @BindView(R.id.dialog_share_screen_hall_next_btn_view)
    DefaultButtonView nextButton;

    private ScreenHallCreateData screenHallData;
    /**
     * Chooses which screen "View now" opens.
     */
    private boolean watchTogether = false;
    /**
     * May stay null, so every callback is guarded.
     */
    private ShareDialogListener listener;

    public ShareScreenHallDialog(Context context, ScreenHallCreateData data, boolean watchTogether) {
        super(context);

        screenHallData = data;

        this.watchTogether = watchTogether;
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_share_screen_hall);

        ButterKnife.bind(this);

        onRetry();
    }

    private void onRetry() {
        checkButton.setText("立即查看");
        checkButton.setOnClickListener(this);
        nextButton.setText("继续创建");
        nextButton.setOnClickListener(this);

        // After 200 ms, calls the button's focus-change handler directly with true so the check
        // button is drawn as focused once the dialog has laid out.
        checkButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkButton.onFocusChange(checkButton, true);
            }
        }, 200);

        /**
         * 二维码用于分享
         */
        try {
            // The bitmap is sized to qrIv's getGonWidth and getGonHeight and encodes the share URL
            // with black modules on white. Any exception is logged, and qrIv is left without a
            // bitmap.
            Bitmap bitmap = QrCodeUtils.createQrCodeWithHints(screenHallData.getShare_url(),
                    qrIv.getGonWidth(), qrIv.getGonHeight(), "UTF-8",
                    "L", "0", Color.BLACK, Color.WHITE);
            qrIv.setImageBitmap(bitmap);
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /**
     * 扫描线循环下移动画
     */
    private void onAutoPlayChanged() {
        // X stays fixed while Y runs from 0 to the full height of the parent. Each pass lasts 3000
        // ms, then jumps back to the top and repeats without end.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 1f);

        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        ivScaner.setAnimation(animation);
    }

    @Override
    public void show() {
        super.show();

        // Runs after the base show so the scan line animates on every display.
        onAutoPlayChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_share_screen_hall_check_btn_view:
                // Notifying the listener comes after the activity starts and before dismiss, for
                // both outcomes.
                if (watchTogether) {
                    WatchTogetherActivity.start(getContext(), screenHallData.getMovie_hall_channel_id(), "");
                } else {
                    getContext().startActivity(new Intent(getContext(), MyCinemaActivity.class));
                }
                if (listener != null) {
                    listener.onCheck();
                }
                dismiss();
                break;
            case R.id.dialog_share_screen_hall_next_btn_view:
                if (listener != null) {
                    listener.onNext();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The listener hears about back first, then the default back handling runs.
        if (listener != null) {
            listener.onBack();
        }

        super.onBackPressed();
    }

    public interface ShareDialogListener {
        void onCheck();

        void onNext();

        void onBack();
    }
}
