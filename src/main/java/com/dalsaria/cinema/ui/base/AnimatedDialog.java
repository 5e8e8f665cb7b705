/*
 * Adds fade animations to BaseDialog's background views. Show fades the full background and a
 * second view in. Dismiss fades them out and closes the dialog only when the full-background fade
 * ends. The fade-out waits startDelay milliseconds and then runs for 200 ms, while the fade-in
 * starts at once. Each setter's value is read only when the method that uses it runs, so set the
 * blur and multiple-background flags before setBackgroundView, and the hide flag before show or
 * dismiss.
 */
package com.dalsaria.cinema.ui.base;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.xlog.Logger;

/**
 * Dialog使用的动画工具
 */
public class AnimatedDialog extends BaseDialog implements Animator.AnimatorListener {
    private static final String TAG = "b";
    private static final int ANIM_DURATION = 200;
    private View backgroundView;
    protected boolean isShowing;
    protected boolean useMultipleBackgrounds = false;
    private ObjectAnimator alphaAnimator, fallbackAnimator;
    private int startDelay;
    private boolean blurBackground;
    private boolean hideBackground;

    public AnimatedDialog(Context context) {
        super(context);
    }

    @Override
    public void show() {
        // Set first, so that if an earlier fade-out is still running when the background is
        // hidden, its end sees isShowing true and does not dismiss.
        this.isShowing = true;
        super.show();

        if (fullBackground == null) {
            return;
        }
        // Hiding sets both views GONE, so backgroundView must already be set; a later animated
        // show makes them visible again in onAnimationStart.
        if (hideBackground) {
            fullBackground.setVisibility(View.GONE);
            backgroundView.setVisibility(View.GONE);
        } else {
            animateFade(true);
        }
    }

    /**
     * The masks and fullBackground are built in BaseDialog.onCreate, so call this after the dialog
     * is created; the blur and multiple-background flags are read only here.
     */
    public void setBackgroundView(View view) {
        backgroundView = view;

        // With multiple backgrounds, only the four edge masks are painted and fullBackground keeps
        // its transparent colour; otherwise only fullBackground is painted.
        if (useMultipleBackgrounds) {
            if (blurBackground) {
                leftMask.setBackgroundResource(R.drawable.bg_blur_image);
                topMask.setBackgroundResource(R.drawable.bg_blur_image);
                rightMask.setBackgroundResource(R.drawable.bg_blur_image);
                bottomMask.setBackgroundResource(R.drawable.bg_blur_image);
            } else {
                leftMask.setBackgroundColor(getContext().getResources().getColor(R.color.alpha_50_black));
                topMask.setBackgroundColor(getContext().getResources().getColor(R.color.alpha_50_black));
                rightMask.setBackgroundColor(getContext().getResources().getColor(R.color.alpha_50_black));
                bottomMask.setBackgroundColor(getContext().getResources().getColor(R.color.alpha_50_black));
            }
        } else {
            if (blurBackground) {
                fullBackground.setBackgroundResource(R.drawable.bg_blur_image);
            } else {
                fullBackground.setBackgroundColor(getContext().getResources().getColor(R.color.alpha_50_black));
            }
        }
    }

    /**
     * 设置开始动画的时间
     */
    public void setStartDelay(int startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * 设置背景是否模糊
     */
    public void setBlurBackground(boolean blurBackground) {
        this.blurBackground = blurBackground;
    }

    /**
     * 是否需要隐藏背景
     */
    public void setHideBackground(boolean hide) {
        hideBackground = hide;
    }

    /**
     * 是否使用多背景（多蒙层）
     */
    public void setUseMultipleBackgrounds(boolean useMultipleBackgrounds) {
        this.useMultipleBackgrounds = useMultipleBackgrounds;
    }


    /**
     * Unless the background is hidden, the real dismissal waits for the fade-out to end in
     * onAnimationEnd.
     */
    @Override public void dismiss() {
        this.isShowing = false;
        if (fullBackground == null || hideBackground) {
            super.dismiss();
            return;
        }
        animateFade(false);
    }

    protected void animateFade(boolean fadeIn) {
        // The old animator's listener is removed before it is cancelled, so its end does not
        // dismiss the dialog.
        cancelAnimators();
        // Fade-in runs alpha 0 to 1 with no delay; fade-out runs 1 to 0 after startDelay, so with
        // setStartDelay(300) the dialog closes about 300 + 200 = 500 ms after dismiss.
        alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(fullBackground,
                PropertyValuesHolder.ofFloat(View.ALPHA, fadeIn ? 0f : 1f, fadeIn ? 1f : 0f));
        alphaAnimator.setDuration(ANIM_DURATION);
        alphaAnimator.setStartDelay(fadeIn ? 0 : startDelay);
        alphaAnimator.addListener(this);
        alphaAnimator.start();
        // A non-null extra animator is started as returned, without this class's duration or
        // listener; only the default backgroundView fade, which has no start delay, reports to
        // this listener.
        fallbackAnimator = createExtraAnimator(fadeIn);
        if (fallbackAnimator != null) {
            fallbackAnimator.start();
        } else {
            fallbackAnimator = ObjectAnimator.ofPropertyValuesHolder(backgroundView,
                    PropertyValuesHolder.ofFloat(View.ALPHA, fadeIn ? 0f : 1f, fadeIn ? 1f : 0f));
            fallbackAnimator.setDuration(ANIM_DURATION);
            fallbackAnimator.addListener(this);
            fallbackAnimator.start();
        }
    }

    @Override public void onAnimationStart(Animator animation) {
        // 有动画一开始的时候就显示空间
        if (animation == fallbackAnimator) {
            backgroundView.setVisibility(View.VISIBLE);
        } else if (animation == alphaAnimator) {
            fullBackground.setVisibility(View.VISIBLE);
        }
    }

    @Override public void onAnimationEnd(Animator animation) {
        try {
            // Only the full-background animator's end closes the dialog, and only when dismiss was
            // the last call, so the end of a fade-in is ignored; super.dismiss is
            // BaseDialog.dismiss, which also pauses the MVP delegate.
            if (animation == alphaAnimator) {
                if (!isShowing) {
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    private void cancelAnimators() {
        if (alphaAnimator != null) {
            alphaAnimator.removeListener(this);
            alphaAnimator.cancel();
        }
        if (fallbackAnimator != null) {
            fallbackAnimator.cancel();
        }
    }

    /**
     * Hook: return an animator to replace the default backgroundView fade for the given direction;
     * null keeps the default.
     */
    protected ObjectAnimator createExtraAnimator(boolean show) {
        return null;
    }
}
