/*
 * Shows a full-screen sign-in result dialog with a looping Lottie animation, a title and a task
 * line. onCreate inflates the layout, looks up the views, sizes the animation and paints a divider
 * that fades out at both ends. setSignInInfo fills the texts from a sign-in response. It must run
 * after the dialog has been created, because the view fields stay null until then. show starts the
 * animation each time, and dismiss notifies the callback when one was given.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2SetSignInEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.callback.SignInDialogCallback;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;

public class FullSignDialog extends BaseDialog implements PlayControlListener {
    static String TAG = "b";
    private GonLottieAnimationView animationView;

    private DBTextView titleView;
    private DBTextView infoView;
    private SignInDialogCallback callback;
    private String message;
    private Context context;

    /**
     * This constructor leaves message null, so no preset title is shown. The message constructor
     * leaves callback null, so dismiss then notifies nobody.
     */
    public FullSignDialog(Context context, SignInDialogCallback callback) {
        super(context);
        this.context = context;
        this.callback = callback;
    }

    public FullSignDialog(Context context, String message) {
        super(context);
        this.context = context;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_full);
        onRetry();
    }

    private void onRetry() {
        animationView = findViewById(R.id.watch_list_v2_root_sgin_full_lottie);
        titleView = findViewById(R.id.watch_list_v2_root_sgin_full_txt);
        titleView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        infoView = findViewById(R.id.tv_sgin_info);
        DBView lineView = findViewById(R.id.view_sgin_full_line);
        // The animation's top margin, width and height are set in code after lookup, in design units.
        animationView.setGonMarginTop(204);
        animationView.setGonWidth(900);
        animationView.setGonHeight(450);
        // The gradient runs transparent, white, transparent from left to right, giving the divider
        // line faded ends.
        lineView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getContext().getResources().getColor(R.color.alpha_0_black), getContext().getResources().getColor(R.color.white),
                getContext().getResources().getColor(R.color.alpha_0_black)}));
        // A preset message is shown only when it is the "up to" notice.
        if (!FormatUtil.isEmpty(message) && message.contains(context.getResources().getString(R.string.up_to))) {
            // The up_to text is read from resources, so the check follows the current locale. Any
            // other message leaves the layout's default title in place.
            titleView.setText(message);
        }
    }

    public void setSignInInfo(WatchListV2SetSignInEntity entity) {
        // Sign and reward messages share the title, one per line, and replace any preset message.
        titleView.setText(entity.getSign_msg() + "\n" + entity.getReward_msg());
        infoView.setText(entity.getTask_msg());
    }

    @Override
    public void onAutoPlayChanged() {

    }

    private void onRecommendClicked() {
        animationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        animationView.setAnimation(LottiePathUtil.getLottieFilePath("img_find_popup.json"));
        // A repeat count of Integer.MAX_VALUE makes the animation loop for as long as the dialog
        // stays open.
        animationView.setRepeatCount(Integer.MAX_VALUE);
        animationView.playAnimation();
    }

    @Override
    public void show() {
        super.show();
        onRecommendClicked();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            callback.onDialogDismiss();
        }
    }
}
