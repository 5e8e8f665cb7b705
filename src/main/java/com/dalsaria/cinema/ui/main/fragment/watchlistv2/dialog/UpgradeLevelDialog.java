/*
 * Shows a level-upgrade celebration built from two stacked Lottie animations. The background light
 * loops, and the foreground badge is chosen by the level passed in and played once. Views are
 * bound in onCreate, and both animations start in show, after the base dialog is shown.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.dialog;

import android.content.Context;
import android.os.Bundle;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.util.LottiePathUtil;

public class UpgradeLevelDialog extends BaseDialog implements PlayControlListener {
    private GonLottieAnimationView bgAnimationView;
    private GonLottieAnimationView fgAnimationView;
    /**
     * Expected to be 1 to 4. Any other value sets no foreground file, though playAnimation is
     * still called.
     */
    private int level;

    public UpgradeLevelDialog(Context context, int level) {
        super(context);
        this.level = level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade_level);
        onRetry();
    }

    private void onRetry() {
        bgAnimationView = findViewById(R.id.lottie_upgrade_level_bg);
        fgAnimationView = findViewById(R.id.lottie_upgrade_level_fg);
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
        // Both views read their images from the same assets folder, set before each animation file
        // is loaded.
        bgAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        bgAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("pipup_light_vip.json"));
        bgAnimationView.setRepeatCount(Integer.MAX_VALUE);
        bgAnimationView.playAnimation();

        fgAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        // Example: level 3 loads popup_upgrade_V3.json through the Lottie path helper.
        switch (level) {
            case 1:
                fgAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("popup_upgrade_V1.json"));
                break;
            case 2:
                fgAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("popup_upgrade_V2.json"));
                break;
            case 3:
                fgAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("popup_upgrade_V3.json"));
                break;
            case 4:
                fgAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("popup_upgrade_V4.json"));
                break;
        }
        // Zero repeats plays the badge a single time while the background keeps looping.
        fgAnimationView.setRepeatCount(0);
        fgAnimationView.playAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
