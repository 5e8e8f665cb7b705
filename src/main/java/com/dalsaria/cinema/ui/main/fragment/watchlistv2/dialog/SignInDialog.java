/*
 * Shows the ordinary sign-in dialog: a looping light animation behind a two-line message and a
 * task line. onCreate inflates the layout and binds the views. setSignInInfo fills the texts from
 * a sign-in response after creation, show restarts the animation, and dismiss always reports to
 * the callback.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SetSignInEntity;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.callback.SignInDialogCallback;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.palaemon.view.DBTextView;

public class SignInDialog extends BaseDialog implements PlayControlListener {
    private GonLottieAnimationView animationView;
    private DBTextView messageView;
    private DBTextView taskView;
    private SignInDialogCallback callback;

    /**
     * Pass a non-null callback, because dismiss calls it unconditionally.
     */
    public SignInDialog(Context context, SignInDialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ordinary_sign);
        onRetry();
    }

    private void onRetry() {
        animationView = findViewById(R.id.lt_ordinary_sign_bg);
        messageView = findViewById(R.id.tv_ordinary_sign_info);
        taskView = findViewById(R.id.tv_sgin_growth_info);
        // Only the message uses the medium typeface from FontUtil; the task line keeps the
        // layout's font.
        messageView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
    }

    public void setSignInInfo(WatchListV2SetSignInEntity entity) {
        // Sign and reward messages are joined with a newline into one two-line block.
        messageView.setText(entity.getSign_msg() + "\n" + entity.getReward_msg());
        taskView.setText(entity.getTask_msg());
    }

    @Override
    public void onAutoPlayChanged() {

    }

    @Override
    public void show() {
        super.show();
        onRecommendClicked();
    }

    private void onRecommendClicked() {
        animationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        animationView.setAnimation(LottiePathUtil.getLottieFilePath("pipup_light.json"));
        // A repeat count of Integer.MAX_VALUE loops the light effect while the dialog stays up.
        animationView.setRepeatCount(Integer.MAX_VALUE);
        animationView.playAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        callback.onDialogDismiss();
    }
}
