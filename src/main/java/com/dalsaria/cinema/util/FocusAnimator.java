package com.dalsaria.cinema.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * Enter animation of a list page: the view slides vertically from one offset to another.
 */
public class FocusAnimator {

    public static void startEnterAnimation(View view, float fromY, float toY, int duration, Interpolator interpolator) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.start();
    }
}
