/*
 * Starts view animations for the app's screens. Generic helpers scale, translate or fade a View,
 * mostly by filling a PropertyAnimator.Builder with one or two properties and their start and end
 * values and starting the animator at once. A few use ObjectAnimator or AnimatorSet directly, and
 * the createTogether methods return an AnimatorSet that has not been started. The ByFlag
 * dispatchers first check that the view has a size, then choose between growing from scale 1 and
 * returning to 1. The recommend methods coordinate a background view, a RecommendTitleView and a
 * BaseGridView for play, exit, tab and focus transitions, pivoting on a screen centre computed
 * once from a 1920x1080 design size and animating the grid's top padding and window alignment
 * offset frame by frame. They share the static expanded flag, which the play and exit methods
 * write and tab changes read, and several toggle LoadingBlock.isLoadingBlocked from animator
 * listeners.
 */
package com.dalsaria.cinema.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.dalsaria.cinema.ui.anim.PropertyAnimator;
import com.dalsaria.palaemon.leanback.BaseGridView;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.LoadingBlock;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.slide.SlideType;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.view.RecommendTitleView;
import com.dalsaria.cinema.ui.main.fragment.newrecommend.view.RecommendTitleWithDetailView;
import com.dalsaria.cinema.ui.main.fragment.screen.BezierInterpolator;
import com.dalsaria.cinema.widget.DBSlideSeatView;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.xlog.Logger;

public class AnimationUtil {

    public static final int ANIMATION_DURATION = 300;
    public static final int ANIMATION_DURATION_LONG = 600;
    private static final String TAG = "AnimationUtil";

    /**
     * One instance of each interpolator is created when the class loads and is reused by every
     * animation that names it, instead of being allocated per call.
     */
    public static Interpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static Interpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    public static Interpolator accelerateDecelerate = new AccelerateDecelerateInterpolator();
    /**
     * Decelerating curve 1 + (t - 1)^5, computed by quintOut, so most of the change happens early:
     * t = 0.5 already gives about 0.97.
     */
    public static final Interpolator quintOutInterpolator = input -> quintOut(input);

    /**
     * Does nothing until the view has a non-zero width or height; either one is enough. When isOut
     * is true the view grows uniformly from 1 to scale, and when it is false it returns from scale
     * to 1, both with accelerateDecelerate. Example: scale 1.1 with isOut true runs 1.0 to 1.1 on
     * both axes, and the matching call with isOut false brings it back to 1.0.
     */
    public static void scaleByFlag(View target, float scale, boolean isOut) {
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            if (isOut) {
                scaleUniform(target, scale);
            } else {
                scaleInXWithInterpolator(target, scale);
            }
        }
    }

    /**
     * Uses the same size guard, but the growth is given in pixels and each helper turns it into a
     * ratio of the measured size. When isOut is true the view grows by pixels; when it is false it
     * starts enlarged and returns to 1. The guard passes when only one dimension is non-zero, so
     * the other axis can still reach the helpers with a zero measured size.
     */
    public static void scalePixelsByFlag(View target, int pixels, boolean isOut) {
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            if (isOut) {
                enlargeByPixels(target, pixels);
            } else {
                enlargeByPixelsAnchored(target, pixels);
            }
        }
    }

    /**
     * Per-axis form of scalePixelsByFlag: pixelX is added to the width and pixelY to the height
     * before each sum is divided by the measured size.
     */
    public static void scalePixelsXyByFlag(View target, int pixelX, int pixelY,
                                           boolean isOut) {
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            if (isOut) {
                enlargeByPixelsXy(target, pixelX, pixelY);
            } else {
                enlargeByPixelsXyAnchored(target, pixelX, pixelY);
            }
        }
    }

    /**
     * Bottom-centre pivot variant. When isOut is true the view grows from 1 to (scaleX, scaleY);
     * when it is false it returns from those values to 1. Both keep the bottom edge in place, so
     * the view grows upward. The listener is attached only when the size guard passes; a view with
     * no size gets no animation and its listener is never called.
     */
    public static void scaleWithFlagAndListener(View target, float scaleX, float scaleY, boolean isOut,
                                                Animator.AnimatorListener listener) {
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            if (isOut) {
                scaleBottomPivotWithListener(target, scaleX, scaleY, listener);
            } else {
                scaleInWithBottomPivot(target, scaleX, scaleY, listener);
            }
        }
    }

    /**
     * Same dispatch as scaleWithFlagAndListener, but the pivot is moved to the view's centre, so
     * the view grows or shrinks evenly on all sides. When the view has no size, the listener is
     * skipped along with the animation.
     */
    public static void scaleAnchoredByFlag(View target, float scaleX, float scaleY, boolean isOut,
                                           Animator.AnimatorListener listener){
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            if (isOut) {
                scaleCenterPivotWithListener(target, scaleX,scaleY,listener);
            } else {
                scaleInWithCenterPivot(target, scaleX,scaleY, listener);
            }
        }
    }

    /**
     * Dispatches to helpers that leave the pivot alone, so the scale happens around whatever pivot
     * the view already has. That may still be a pivot set by an earlier pivot-setting call rather
     * than the view centre.
     */
    public static void scaleCenteredByFlag(View target, float scaleX, float scaleY, boolean isOut,
                                           Animator.AnimatorListener listener){
        if (target.getWidth() > 0 || target.getHeight() > 0) {
            if (isOut) {
                scaleWithListener(target, scaleX,scaleY,listener);
            } else {
                scaleInWithListener(target, scaleX,scaleY, listener);
            }
        }
    }

    /**
     * Starts at scale 1 and grows so that each axis gains pixels in total; the end scale per axis
     * is (size + pixels) / size. Example: a measured 200x100 view with pixels 20 ends at 1.1 on X
     * and 1.2 on Y, so a fixed pixel growth gives unequal scale factors. The measured size is used
     * here, not the laid-out size the caller's guard checked. The division is done in float, so a
     * zero measured size gives Infinity or NaN rather than an exception.
     */
    public static void enlargeByPixels(View target, int pixels) {
        int targetWidth = target.getMeasuredWidth();
        int targetHeight = target.getMeasuredHeight();

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0F)
                .setFirstEndValue((targetWidth + pixels) / (1.0f * targetWidth))
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0F)
                .setSecondEndValue((targetHeight + pixels) / (1.0f * targetHeight))
                .setInterpolator(accelerateDecelerate)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as enlargeByPixels, with a separate growth for each axis. Example: a 200x100 view with
     * pixelX 20 and pixelY 10 ends at 1.1 on both axes.
     */
    public static void enlargeByPixelsXy(View target, int pixelX, int pixelY) {
        int targetWidth = target.getMeasuredWidth();
        int targetHeight = target.getMeasuredHeight();

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setFirstEndValue((targetWidth + pixelX) / (1.0f * targetWidth))
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setSecondEndValue((targetHeight + pixelY) / (1.0f * targetHeight))
                .setInterpolator(accelerateDecelerate)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Reverse of enlargeByPixels: it starts at (size + pixels) / size and settles at 1. Calling it
     * after enlargeByPixels with the same pixels undoes the growth without a jump, as long as the
     * measured size has not changed in between.
     */
    public static void enlargeByPixelsAnchored(View target, int pixels) {
        int targetWidth = target.getMeasuredWidth();
        int targetHeight = target.getMeasuredHeight();

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue((targetWidth + pixels) / (1.0f * targetWidth))
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue((targetHeight + pixels) / (1.0f * targetHeight))
                .setSecondEndValue(1.0f)
                .setInterpolator(accelerateDecelerate)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Reverse of enlargeByPixelsXy: the same per-axis ratios are the start values and 1 is the end
     * value.
     */
    public static void enlargeByPixelsXyAnchored(View target, int pixelX, int pixelY) {
        int targetWidth = target.getMeasuredWidth();
        int targetHeight = target.getMeasuredHeight();

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue((targetWidth + pixelX) / (1.0f * targetWidth))
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue((targetHeight + pixelY) / (1.0f * targetHeight))
                .setSecondEndValue(1.0f)
                .setInterpolator(accelerateDecelerate)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Always starts at scale 1, whatever the view's current scale. A view that is already scaled
     * therefore snaps back to 1 on the first frame and then animates to scale.
     */
    public static void scaleUniform(View target, float scale) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(scale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setSecondEndValue(scale)
                .setInterpolator(accelerateDecelerate)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as scaleUniform, but every frame is also passed to updateListener, so the caller can
     * move other views in step with this one.
     */
    public static void scaleUniformWithUpdate(View target, float scale,
                                              ValueAnimator.AnimatorUpdateListener updateListener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(scale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setSecondEndValue(scale)
                .setInterpolator(accelerateDecelerate)
                .setUpdateListener(updateListener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Reverse of scaleUniformWithUpdate: it starts at scale and ends at 1, with the same per-frame
     * listener.
     */
    public static void scaleAnchoredWithUpdate(View target, float scale,
                                               ValueAnimator.AnimatorUpdateListener updateListener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(scale)
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(scale)
                .setSecondEndValue(1.0f)
                .setInterpolator(accelerateDecelerate)
                .setUpdateListener(updateListener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Moves the pivot to the bottom centre before building the animator, so the bottom edge stays
     * in place during the scale. getWidth() / 2 is integer division, so a 301 px wide view gets
     * pivot 150. The pivot stays set on the view after the animation ends and affects later scale
     * changes. Duration is fixed at 300 ms here, while most helpers leave duration to the builder.
     */
    public static void scaleBottomPivotWithListener(View target, float scaleX, float scaleY,
                                                    Animator.AnimatorListener listener) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight());

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(scaleX)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setSecondEndValue(scaleY)
                .setDuration(300L)
                .setInterpolator(accelerateDecelerate)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Centre pivot, growing from 1 to the given value on each axis. The pivot is set before the
     * animator starts, so the first frame already uses it.
     */
    public static void scaleCenterPivotWithListener(View target, float scaleX, float scaleY,
                                                    Animator.AnimatorListener listener) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(scaleX)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setSecondEndValue(scaleY)
                .setInterpolator(accelerateDecelerate)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Changes no pivot and sets no duration, so the result depends on the view's current pivot and
     * on the builder's default duration.
     */
    public static void scaleWithListener(View target, float scaleX, float scaleY,
                                         Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(scaleX)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setSecondEndValue(scaleY)
                .setInterpolator(accelerateDecelerate)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Centre pivot, an explicit start and end on each axis, and a fixed 300 ms. No interpolator is
     * set here, so whatever the builder supplies by default applies.
     */
    public static void scaleFromToWithListener(View target, float scaleXStart, float scaleXEnd,
                                               float scaleYStart, float scaleYEnd,
                                               Animator.AnimatorListener listener) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(scaleXStart)
                .setFirstEndValue(scaleXEnd)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(scaleYStart)
                .setSecondEndValue(scaleYEnd)
                .setDuration(300L)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as scaleFromToWithListener, but the caller chooses the duration in milliseconds instead
     * of the fixed 300.
     */
    public static void scaleFromToWithDurationListener(View target, float scaleXStart, float scaleXEnd,
                                                       float scaleYStart, float scaleYEnd, int duration,
                                                       Animator.AnimatorListener listener) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(scaleXStart)
                .setFirstEndValue(scaleXEnd)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(scaleYStart)
                .setSecondEndValue(scaleYEnd)
                .setDuration(duration)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * The scale argument only acts as a switch. When it is exactly 1, both axes animate to 1; any
     * other value is not used, and each axis instead grows by the layout-scaled 16 units. Example:
     * if scaleWidth(16) returns 16, a 200 px wide view ends at 216 / 200 = 1.08 on X. Unlike the
     * pixel helpers, this reads the laid-out size and skips the animation when the width is 0. Any
     * Throwable from layout scaling or from building the animator is logged and not rethrown, so
     * the view is left unanimated.
     */
    public static void enlargeWithPadding(View target, float scale) {
        try {
            if (target.getWidth() > 0) {
                int targetWidth = target.getWidth();
                int targetHeight = target.getHeight();
                float scaleX = ((targetWidth + AutoLayoutHelper.getInstance().scaleWidth(16)) * 1.0f) / targetWidth;
                float scaleY = ((targetHeight + AutoLayoutHelper.getInstance().scaleHeight(16)) * 1.0f) / targetHeight;

                new PropertyAnimator.Builder()
                        .setTarget(target)
                        .setFirstProperty(View.SCALE_X)
                        .setFirstStartValue(1.0f)
                        .setFirstEndValue(scale == 1 ? scale : scaleX)
                        .setSecondProperty(View.SCALE_Y)
                        .setSecondStartValue(1.0f)
                        .setSecondEndValue(scale == 1 ? scale : scaleY)
                        .build()
                        .createAnimator()
                        .start();
            }
        } catch (Throwable throwable) {
            // Logged under the method name rather than TAG; the caller never sees the exception.
            Logger.logError("enlargeWithPadding", throwable);
        }
    }

    /**
     * Animates both axes from scale to endEvent; endEvent is the end value on both axes. The
     * listener gets the standard Animator callbacks for this single run.
     */
    public static void scaleFixedWithListener(View target, float scale, float endEvent,
                                              Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(scale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(scale)
                .setFirstEndValue(endEvent)
                .setSecondEndValue(endEvent)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as scaleFixedWithListener, without a listener.
     */
    public static void scaleFixed(View target, float scale, float endEvent) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(scale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(scale)
                .setFirstEndValue(endEvent)
                .setSecondEndValue(endEvent)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Starts already enlarged by pixel on each axis, using the measured size, and animates to an
     * absolute scale. Example: a 200x100 view with pixel 20 starts at 1.1 on X and 1.2 on Y; with
     * scale 1 both axes settle at 1.
     */
    public static void enlargePixelsToScale(View target, int pixel, float scale) {
        int targetWidth = target.getMeasuredWidth();
        int targetHeight = target.getMeasuredHeight();

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue((targetWidth + pixel) / (1.0f * targetWidth))
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue((targetHeight + pixel) / (1.0f * targetHeight))
                .setFirstEndValue(scale)
                .setSecondEndValue(scale)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Starts both axes at 1 and ends at separate X and Y scales, using the view's existing pivot.
     */
    public static void scaleTo(View target, float scaleX, float scaleY) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0f)
                .setFirstEndValue(scaleX)
                .setSecondEndValue(scaleY)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Listener form of enlargeByPixels. No interpolator is set, so only the timing curve differs
     * from that method.
     */
    public static void enlargeByPixelsWithListener(View target, int pixels,
                                                   Animator.AnimatorListener listener) {
        int targetWidth = target.getMeasuredWidth();
        int targetHeight = target.getMeasuredHeight();

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue((targetWidth + pixels) / (1.0f * targetWidth))
                .setSecondEndValue((targetHeight + pixels) / (1.0f * targetHeight))
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Sets the pivot to the left edge at mid-height, so the view stretches to the right. The start
     * values are read from the view's current scale. A call made while an earlier scale animation
     * is partway through therefore continues from where the view is, instead of jumping.
     */
    public static void scaleFromLeftWithListener(View target, float scaleX, float scaleY,
                                                 Animator.AnimatorListener listener) {
        target.setPivotX(0);
        target.setPivotY(target.getHeight() / 2);

        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(target.getScaleX())
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(target.getScaleY())
                .setFirstEndValue(scaleX)
                .setSecondEndValue(scaleY)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * scale is the end value for X and endScale is the end value for Y; both axes start at 1. The
     * caller supplies the timing curve.
     */
    public static void scaleWithInterpolator(View target, float scale, float endScale,
                                             Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue(scale)
                .setSecondEndValue(endScale)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as scaleWithInterpolator, with an explicit duration in milliseconds passed to the
     * builder.
     */
    public static void scaleWithDurationInterpolator(View target, float scale, float endScale,
                                                     long duration, Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue(scale)
                .setSecondEndValue(endScale)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Moves only horizontally. TRANSLATION_Y starts and ends at the view's current translationY,
     * which is read once while the builder is filled, so Y stays where it was.
     */
    public static void translateWithDurationListener(View target, float startX, float endX,
                                                     long duration, Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(startX)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(target.getTranslationY())
                .setFirstEndValue(endX)
                .setSecondEndValue(target.getTranslationY())
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateToWithDurationListener(View target, float startTranslationX,
                                                       float endTranslationX, long duration,
                                                       Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue(startTranslationX)
                .setSecondEndValue(endTranslationX)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateToWithDurationInterpolator(View target, float startTranslationX,
                                                           float endTranslationX, long duration,
                                                           Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue(startTranslationX)
                .setSecondEndValue(endTranslationX)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateToWithInterpolator(View target, float startTranslationX,
                                                   float endTranslationX, Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue(startTranslationX)
                .setSecondEndValue(endTranslationX)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateTo(View target, float startTranslationX, float endTranslationX) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(1.0F)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(1.0F)
                .setFirstEndValue(startTranslationX)
                .setSecondEndValue(endTranslationX)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Only TRANSLATION_X is given values, here and in the four variants that follow. The variants
     * differ only in adding a duration, an interpolator or a listener.
     */
    public static void translateFrom(View target, float startTranslationX, float endTranslationX) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(startTranslationX)
                .setFirstEndValue(endTranslationX)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateFromWithDuration(View target, float startTranslationX,
                                                 float endTranslationX, int duration) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(startTranslationX)
                .setFirstEndValue(endTranslationX)
                .setDuration(duration)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateFromWithInterpolator(View target, float startTranslationX,
                                                     float endTranslationX,
                                                     Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(startTranslationX)
                .setFirstEndValue(endTranslationX)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateFromWithDurationInterpolator(View target, float startTranslationX,
                                                             float endTranslationX, long duration,
                                                             Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(startTranslationX)
                .setFirstEndValue(endTranslationX)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateFromWithDurationInterpolatorListener(View target, float startTranslationX,
                                                                     float endTranslationX, int duration,
                                                                     Interpolator interpolator, Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.TRANSLATION_X)
                .setFirstStartValue(startTranslationX)
                .setFirstEndValue(endTranslationX)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * In this family, TRANSLATION_Y goes in the second property slot and the first slot is left
     * unset. The variants below differ in duration, interpolator and listener.
     */
    public static void translateYWithDurationListener(View target, float startTranslationY, float endTranslationY,
                                                      int duration, Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(startTranslationY)
                .setSecondEndValue(endTranslationY)
                .setDuration(duration)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateYTo(View target, float startTranslationY, float endTranslationY) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(startTranslationY)
                .setSecondEndValue(endTranslationY)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateYToWithDuration(View target, float startTranslationY,
                                                float endTranslationY, int duration) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(startTranslationY)
                .setSecondEndValue(endTranslationY)
                .setDuration(duration)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateYToWithInterpolator(View target, float startTranslationY,
                                                    float endTranslationY,
                                                    Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(startTranslationY)
                .setSecondEndValue(endTranslationY)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    public static void translateYWithDurationInterpolator(View target, float startTranslationY,
                                                          float endTranslationY, int duration,
                                                          Interpolator interpolator) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(startTranslationY)
                .setSecondEndValue(endTranslationY)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Uses a plain ObjectAnimator rather than the builder. Each run moves X through -5, 0, 5, 0. A
     * repeatCount of 3 gives four runs of 150 ms, about 600 ms in total, ending at 0. Because the
     * keyframes start at -5, a view resting at translation 0 jumps 5 px left on the first frame.
     */
    public static void shakeHorizontally(View target) {
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(target, View.TRANSLATION_X,
                        new float[]{-5.0F, 0.0F, 5.0F, 0.0F});
        animator.setRepeatCount(3);
        animator.setDuration(150L);
        animator.start();
    }

    /**
     * Changes alpha from 0 to 1 without touching visibility, so an INVISIBLE or GONE view stays
     * hidden.
     */
    public static void fadeIn(final View target) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(0.0F)
                .setFirstEndValue(1.0F)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Changes alpha from 1 to 0 without touching visibility. The view keeps its layout space and
     * still receives input while transparent.
     */
    public static void fadeOut(final View target) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(1.0F)
                .setFirstEndValue(0.0F)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Always starts from alpha 1, so a view that is already partly faded jumps to full opacity
     * before fading to endAlpha.
     */
    public static void fadeTo(View target, float endAlpha) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(endAlpha)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as fadeTo, with a listener that gets the start and end callbacks for this run.
     */
    public static void fadeToWithListener(View target, float endAlpha, Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(1.0f)
                .setFirstEndValue(endAlpha)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Takes an explicit start alpha, so unlike fadeTo it can fade from the view's current opacity
     * without a jump, if the caller passes that value.
     */
    public static void fadeFromTo(View target, float startAlpha, float endAlpha) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(startAlpha)
                .setFirstEndValue(endAlpha)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as fadeFromTo, and every frame is also passed to updateListener.
     */
    public static void fadeFromToWithUpdate(View target, float startAlpha, float endAlpha,
                                            ValueAnimator.AnimatorUpdateListener updateListener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(startAlpha)
                .setFirstEndValue(endAlpha)
                .setUpdateListener(updateListener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as fadeFromTo, with the duration given in milliseconds.
     */
    public static void fadeWithDuration(View target, float startAlpha, float endAlpha, int duration) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(startAlpha)
                .setFirstEndValue(endAlpha)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same as fadeWithDuration, plus a listener for the start and end callbacks.
     */
    public static void fadeWithDurationListener(View target, float startAlpha, float endAlpha,
                                                int duration, Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setDuration(duration)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(startAlpha)
                .setFirstEndValue(endAlpha)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * General single-property helper: any Float property of a View, for example View.ROTATION, can
     * be animated from startValue to endValue with the builder's default timing.
     */
    public static void animateProperty(View target, Property<?, Float> property,
                                       float startValue, float endValue) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(property)
                .setFirstStartValue(startValue)
                .setFirstEndValue(endValue)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Uniform scale from fromScale to toScale with accelerateDecelerate, using the view's current
     * pivot.
     */
    public static void scaleXYFromWithListener(View target, float fromScale, float toScale, Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(fromScale)
                .setFirstEndValue(toScale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(fromScale)
                .setSecondEndValue(toScale)
                .setInterpolator(accelerateDecelerate)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Returns both axes from startScale to 1 with accelerateDecelerate. scaleByFlag uses it when
     * isOut is false, which makes it the counterpart of scaleUniform.
     */
    public static void scaleInXWithInterpolator(View target, float startScale) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(startScale)
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(startScale)
                .setInterpolator(accelerateDecelerate)
                .setSecondEndValue(1.0f)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Sets the pivot to the bottom centre, then returns from the per-axis start scales to 1. It is
     * the counterpart of scaleBottomPivotWithListener: calling the two with the same values grows
     * the view and restores it around the same bottom edge.
     */
    public static void scaleInWithBottomPivot(View target, float startScaleX, float startScaleY,
                                              Animator.AnimatorListener listener) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight());
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(startScaleX)
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(startScaleY)
                .setInterpolator(accelerateDecelerate)
                .setSecondEndValue(1.0f)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Centre-pivot counterpart of scaleCenterPivotWithListener: it returns from the per-axis start
     * scales to 1 around the view centre.
     */
    public static void scaleInWithCenterPivot(View target, float startScaleX, float startScaleY,
                                              Animator.AnimatorListener listener) {
        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight() / 2);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(startScaleX)
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(startScaleY)
                .setInterpolator(accelerateDecelerate)
                .setSecondEndValue(1.0f)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Counterpart of scaleWithListener. It does not move the pivot, so the view scales back to 1
     * around its current pivot.
     */
    public static void scaleInWithListener(View target, float startScaleX, float startScaleY,
                                           Animator.AnimatorListener listener) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(startScaleX)
                .setFirstEndValue(1.0f)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(startScaleY)
                .setInterpolator(accelerateDecelerate)
                .setSecondEndValue(1.0f)
                .setListener(listener)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Uses the same start and end on both axes, with the builder's default duration and curve.
     */
    public static void scaleFromTo(View target, float startScale, float endScale) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(startScale)
                .setFirstEndValue(endScale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(startScale)
                .setSecondEndValue(endScale)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Separate start and end values on each axis, with the builder's default duration and curve.
     */
    public static void scaleFromToXy(View target, float scaleStartX, float scaleEndX,
                                     float scaleStartY, float scaleEndY) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(scaleStartX)
                .setFirstEndValue(scaleEndX)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(scaleStartY)
                .setSecondEndValue(scaleEndY)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Uniform form of scaleFromTo with a duration in milliseconds.
     */
    public static void scaleFromToWithDuration(View target, float startScale, float endScale,
                                               int duration) {
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setFirstProperty(View.SCALE_X)
                .setFirstStartValue(startScale)
                .setFirstEndValue(endScale)
                .setSecondProperty(View.SCALE_Y)
                .setSecondStartValue(startScale)
                .setSecondEndValue(endScale)
                .setDuration(duration)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Plays all items at once and returns the set without starting it; the caller must call
     * start(). The set's 150 ms duration replaces each child's own duration, and the set's
     * interpolator is applied to every child, so timings set on the items earlier are overridden.
     */
    public static AnimatorSet createTogether(Animator... items) {
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(items);
        animation.setInterpolator(PropertyAnimator.DEFAULT_INTERPOLATOR);
        animation.setDuration(150L);
        return animation;
    }

    /**
     * The listener is attached to the whole set. It gets onAnimationStart when the set starts and
     * onAnimationEnd once all children have finished.
     */
    public static AnimatorSet createTogetherWithListener(
            Animator.AnimatorListener listener, Animator... items) {
        AnimatorSet animatorSet = createTogether(items);
        animatorSet.addListener(listener);
        return animatorSet;
    }

    /**
     * Replaces the 150 ms from createTogether with duration, and delays the start by delay ms
     * after start() is called. Example: duration 300 and delay 100 run all children from 100 ms to
     * 400 ms after start().
     */
    public static AnimatorSet createTogetherWithDelay(long duration, long delay, Animator... items) {
        AnimatorSet animatorSet = createTogether(items);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        return animatorSet;
    }

    /**
     * Animates scaleX and scaleY by property name over 200 ms, with both running together. The
     * pivot is moved to the bottom centre before the set starts, so the pulse grows from the
     * bottom edge. The pivot stays changed afterwards.
     */
    public static void pulseScale(final View target, final float start, final float end) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", start, end);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", start, end);

        target.setPivotX(target.getWidth() / 2);
        target.setPivotY(target.getHeight());

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200L);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    /**
     * Fades in over 300 ms while X moves from the layout-scaled -60 offset to 0.
     */
    public static void slideInFromRight(View view) {
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(0.0F)
                .setFirstEndValue(1.0F)
                .setSecondProperty(View.TRANSLATION_X)
                .setSecondStartValue(AutoLayoutHelper.getInstance().scaleWidth(-60))
                .setSecondEndValue(0.0F)
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same motion as slideInFromRight, stretched to 800 ms.
     */
    public static void slideInFromRightSlow(View view) {
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(0.0F)
                .setFirstEndValue(1.0F)
                .setSecondProperty(View.TRANSLATION_X)
                .setSecondStartValue(AutoLayoutHelper.getInstance().scaleWidth(-60))
                .setSecondEndValue(0.0F)
                .setDuration(800L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Fades in over 800 ms while Y moves from the layout-scaled -60 offset to 0.
     */
    public static void slideInFromBottom(View view) {
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(0.0F)
                .setFirstEndValue(1.0F)
                .setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(AutoLayoutHelper.getInstance().scaleWidth(-60))
                .setSecondEndValue(0.0F)
                .setDuration(800L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Runs two animators on the same view. The first fades the view out over 300 ms while X moves
     * from 0 to the layout-scaled -60 offset. The second is delayed 300 ms and then fades the view
     * back in, from that offset to 0, over 600 ms. The view therefore ends visible and at rest
     * about 900 ms after the call.
     */
    public static void slideOutToRight(View view) {
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(1.0F)
                .setFirstEndValue(0.0F)
                .setSecondProperty(View.TRANSLATION_X)
                .setSecondStartValue(0.0F)
                .setSecondEndValue(AutoLayoutHelper.getInstance().scaleWidth(-60))
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();

        ValueAnimator valueAnimator = new PropertyAnimator.Builder()
                .setTarget(view)
                .setFirstProperty(View.ALPHA)
                .setFirstStartValue(0.0F)
                .setFirstEndValue(1.0F)
                .setSecondProperty(View.TRANSLATION_X)
                .setSecondStartValue(AutoLayoutHelper.getInstance().scaleWidth(-60))
                .setSecondEndValue(0.0F)
                .setDuration(600L)
                .build()
                .createAnimator();
        // The delay matches the first animator's duration, so the two runs never write ALPHA and
        // TRANSLATION_X at the same time. If the first run is made longer without changing this
        // delay, the two would overlap and fight over the same properties.
        valueAnimator.setStartDelay(300);
        valueAnimator.start();
    }

    /**
     * Fades from 0 to 1 while shrinking from 1.3 to 1 over 600 ms. The start callback sets
     * visibility to VISIBLE, so a hidden view can be passed in. It also sets alpha to 0 at that
     * moment, so the view cannot show at full opacity before the first frame.
     */
    public static void fadeScaleIn(final View view) {
        new PropertyAnimator.Builder()
                .setTarget(view)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F),
                        new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.3F, 1.0F),
                        new PropertyAnimator.PropertyValue(View.SCALE_X, 1.3F, 1.0F))
                .setDuration(600L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        view.setVisibility(View.VISIBLE);
                        view.setAlpha(0.0F);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled run
                        // also leaves the view VISIBLE.
                        view.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Returns the recommend screen from the video-play pose to the normal zoomed pose. If maskBack
     * is non-null, it fades in while rising from the layout-scaled 30 offset. target is shown at
     * full alpha and shrinks from 1.08 to 1.04. title moves to the scaled 30 offset. The grid's
     * top padding animates down from the scaled 664. title and contentType must be non-null.
     * expanded is cleared at the end, so the next recommendTabChange settles on 1.04.
     */
    public static void recommendExitPlayVideo(final View target, final RecommendTitleView title,
                                              final BaseGridView maskBack,
                                              DBSlideSeatView seatView, String contentType) {
        if (maskBack != null) {
            new PropertyAnimator.Builder()
                    .setTarget(maskBack)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleWidth(30), 0.0F))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();
        }
        // clearAnimation() only removes a view Animation set through startAnimation. Property
        // animators are separate objects and keep running after this call.
        target.clearAnimation();
        // Visibility and alpha are set before the zoom, so a hidden or faded target shows at full
        // opacity from the zoom's first frame.
        target.setVisibility(View.VISIBLE);
        target.setAlpha(1.0F);
        // The pivot is the screen centre, not the view centre, and the translations below assume a
        // view that spans the screen. At scale 1.08 with translation (-0.04w, +0.04h), the point
        // (screenWidth, 0) stays fixed: w/2 + 1.08*w/2 - 0.04w = w, and h/2 - 1.08*h/2 + 0.04h =
        // 0. Example with w = 1920: X runs from -76.8 to -38.4 as the scale goes from 1.08 to
        // 1.04, keeping the top-right corner in place.
        target.setPivotY(screenHeight / 2.0f);
        target.setPivotX(screenWidth / 2.0f);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.08F, 1.04F),
                        new PropertyAnimator.PropertyValue(View.SCALE_X, 1.08F, 1.04F),
                        new PropertyAnimator.PropertyValue(
                                View.TRANSLATION_X, -screenWidth * 0.04F, -0.02F * screenWidth),
                        new PropertyAnimator.PropertyValue(
                                View.TRANSLATION_Y, screenHeight * 0.04F, screenHeight * 0.02F))
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();

        // Starts from the title's current translationY and alpha, so a transition that was
        // interrupted continues from where it stopped instead of jumping.
        new PropertyAnimator.Builder()
                .setTarget(title)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                title.getTranslationY(),
                                AutoLayoutHelper.getInstance().scaleWidth(30)),
                        new PropertyAnimator.PropertyValue(View.ALPHA, title.getAlpha(), 1.0F))
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();

        // "hi_max" and "limitedfree" rows settle at a larger offset
        int endOffset = 550;
        // A switch on a null String throws NullPointerException, so contentType must be non-null.
        // Example: with "hi_max" the padding runs from scaled 664 to scaled 700; with any value
        // not listed it stops at scaled 550.
        switch (contentType) {
            case "hi_max":
            case "limitedfree":
                endOffset = 700;
                break;
            default:
                break;
        }

        // The animated int is a pixel offset. Each frame writes it to the grid's top padding and
        // to its window alignment offset, so both change together.
        ValueAnimator maskBackAlphaAnimator =
                ValueAnimator.ofInt(AutoLayoutHelper.getInstance().scaleHeight(664),
                        AutoLayoutHelper.getInstance().scaleHeight(endOffset));
        maskBackAlphaAnimator.setDuration(300);

        maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                // Null is checked on every frame because maskBack may be null in this method. The
                // padding's left, right and bottom values are kept as they are.
                if (maskBack != null) {
                    final int offset = (Integer) animator.getAnimatedValue();
                    maskBack.setPadding(maskBack.getPaddingLeft(), offset, maskBack.getPaddingRight(), maskBack.getPaddingBottom());
                    maskBack.setWindowAlignmentOffset(offset);
                }
            }
        });

        maskBackAlphaAnimator.start();
        // Written right after the animators start, not when they end, so a recommendTabChange made
        // during this exit already reads false.
        expanded = false;
    }

    /**
     * Undoes recommendZoomIn: the scale goes from 1.04 to 1 and the translation returns to 0,
     * around the screen-centre pivot. Halving 0.04 gives the 0.02 offsets that keep the top-right
     * corner fixed at scale 1.04; with w = 1920, X runs from -38.4 to 0.
     */
    public static void recommendZoomOut(View target) {
        target.setPivotX(screenWidth / 2.0f);
        target.setPivotY(screenHeight / 2.0f);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.04F, 1.0F),
                        new PropertyAnimator.PropertyValue(View.SCALE_X, 1.04F, 1.0F),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                -screenWidth * 0.04F / 2.0f, 0.0f),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                screenHeight * 0.04F / 2.0f, 0.0f))
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Zooms to 1.04 around the screen centre while shifting by (-0.02w, +0.02h), so the view grows
     * toward the left and bottom with its top-right corner fixed.
     */
    public static void recommendZoomIn(View target) {
        target.setPivotY(screenHeight / 2.0f);
        target.setPivotX(screenWidth / 2.0f);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.0F, 1.04F),
                        new PropertyAnimator.PropertyValue(View.SCALE_X, 1.0F, 1.04F),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                0.0f, -screenWidth * 0.04F / 2.0f),
                        new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                0.0f, screenHeight * 0.04F / 2.0f))
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Same zoom as recommendZoomIn but without the balancing translation, so the view grows evenly
     * around the screen centre.
     */
    public static void recommendZoomInCentered(View target) {
        target.setPivotY(screenHeight / 2.0f);
        target.setPivotX(screenWidth / 2.0f);
        new PropertyAnimator.Builder()
                .setTarget(target)
                .setPropertyValues(
                        new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.0F, 1.04F),
                        new PropertyAnimator.PropertyValue(View.SCALE_X, 1.0F, 1.04F))
                .setDuration(300L)
                .build()
                .createAnimator()
                .start();
    }

    /**
     * Shared pose flag for the background zoom: true means the 1.08 video-play pose and false the
     * 1.04 normal pose. recommendPlayVideoDefault sets it from isEnter, recommendExitPlayVideo
     * clears it, and recommendTabChange reads it to choose its end values.
     */
    private static boolean expanded = false;
    /**
     * Resting scale that recommendRowFocusChange returns target to when focus is lost.
     */
    private final static  float DEFAULT_SCALE = 1.0f;

    /**
     * Switches the short-video layout into play mode. The title is held at alpha 0 for 300 ms,
     * then the detail root fades in over the next 300 ms. Meanwhile the grid is pinned at alpha 1
     * and its top padding drops from 664 to 368 over 300 ms. The padding numbers are passed raw to
     * setGonPaddingTop, while the window alignment offset gets the same number after scaleHeight,
     * so the two differ wherever that scale is not 1.
     */
    public static void recommendInPlayModelChangeInShortVideo(
            final RecommendTitleView rvTitle, final BaseGridView rvTitleBg,
            final RecommendTitleWithDetailView root) {
        Logger.log(TAG, "recommendInPlayModelChangeInShortVideo");
        // An ALPHA run from 0 to 0 makes the title transparent on its first frame and keeps it
        // that way. Its listener holds LoadingBlock.isLoadingBlocked true for those 300 ms.
        new PropertyAnimator.Builder()
                .setTarget(rvTitle)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 0.0F))
                .setDuration(300L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // LoadingBlock.isLoadingBlocked is a single shared boolean, not a
                        // counter. Each animator in this method sets it on start and clears it on
                        // end, so its value reflects whichever listener fired last.
                        LoadingBlock.isLoadingBlocked = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        LoadingBlock.isLoadingBlocked = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .build()
                .createAnimator()
                .start();

        // The 300 ms delay makes the root start fading in just as the title run ends, so the two
        // listeners hand the flag over at that moment.
        new PropertyAnimator.Builder()
                .setTarget(root)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                .setDuration(300L)
                .setStartDelay(300L)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        LoadingBlock.isLoadingBlocked = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        LoadingBlock.isLoadingBlocked = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                })
                .build()
                .createAnimator()
                .start();

        // A 10 ms run from 1 to 1 sets the grid's alpha to 1, undoing any earlier fade-out of the
        // grid, with no visible transition.
        new PropertyAnimator.Builder()
                .setTarget(rvTitleBg)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                .setDuration(10L)
                .build()
                .createAnimator()
                .start();

        // Example: at half the duration the value is 516; the padding is set to 516 directly and
        // the alignment offset to scaleHeight(516).
        ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(664, 368);
        maskBackAlphaAnimator.setDuration(300);

        maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int offset = (int) animator.getAnimatedValue();
                rvTitleBg.setGonPaddingTop(offset);
                rvTitleBg.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleHeight(offset));
            }
        });

        maskBackAlphaAnimator.start();
    }

    /**
     * Fades out and moves up by 80 at the same time. The 80 is a raw pixel value that does not go
     * through AutoLayoutHelper. Both runs start from fixed values (alpha 1 and translationY 0),
     * whatever the view's current state.
     */
    public static void hideTitleAndRows(View target) {
        fadeOut(target);
        translateYTo(target, 0, -80);
    }

    /**
     * Shows or hides the view by fading and scaling together in one AnimatorSet; the set's
     * duration and Bezier interpolator apply to all three children. Showing grows from 0.8 to 1
     * while fading in; hiding shrinks to 0 while fading out. Visibility is never changed, so a
     * hidden view stays at scale 0 and alpha 0 until a show call.
     */
    public static void popInOut(View view, int duration, boolean toShow) {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.setInterpolator(new BezierInterpolator(0.25f, 0.1f, 0.25f, 1));

        ObjectAnimator alpha;
        ObjectAnimator scaleX;
        ObjectAnimator scaleY;

        if (toShow) {
            alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.8f, 1);
            scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.8f, 1);
        } else {
            alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
            scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        }

        set.play(alpha).with(scaleX).with(scaleY);
        set.start();
    }

    /**
     * Same as popInOut, except that showing starts at 0.969, so the growth is barely visible.
     * Hiding still shrinks fully to 0.
     */
    public static void popInOutSubtle(View view, int duration, boolean toShow) {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(duration);
        set.setInterpolator(new BezierInterpolator(0.25f, 0.1f, 0.25f, 1));

        ObjectAnimator alpha;
        ObjectAnimator scaleX;
        ObjectAnimator scaleY;

        if (toShow) {
            alpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
            scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.969f, 1);
            scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.969f, 1);
        } else {
            alpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
            scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1, 0);
            scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1, 0);
        }

        set.play(alpha).with(scaleX).with(scaleY);
        set.start();
    }

    /**
     * Play-mode switch for the layout that is not short video, with a duration from the caller.
     * When isIn is true, the title moves from the scaled 30 offset up to the scaled -140 while
     * fading out, the detail root fades in after one duration, the grid alpha is pinned at 1, and
     * the grid padding shrinks from 700 to 368. The else path reverses the title and the padding
     * and holds root at alpha 0.
     */
    public static void recommendNotInPlayModelChangeAlt(boolean isIn, final RecommendTitleView rvTitle, final BaseGridView rvTitleBg,
                                                        RecommendTitleWithDetailView root, long duration) {

        Logger.log(TAG, "recommendNotInPlayModelChangeInShortVideo :");
        if (isIn) {
            new PropertyAnimator.Builder()
                    .setTarget(rvTitle)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleWidth(30), AutoLayoutHelper.getInstance().scaleHeight(-140)),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                    .setDuration(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build()
                    .createAnimator()
                    .start();
            // setStartDelay(duration) starts the root fade after the title run ends, so the whole
            // isIn transition takes twice duration: 300 gives 600 ms.
            new PropertyAnimator.Builder()
                    .setTarget(root)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(duration)
                    .setStartDelay(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build()
                    .createAnimator()
                    .start();
            // The same 10 ms alpha pin as in recommendInPlayModelChangeInShortVideo keeps the grid
            // fully opaque.
            new PropertyAnimator.Builder()
                    .setTarget(rvTitleBg)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                    .setDuration(10L)
                    .build()
                    .createAnimator()
                    .start();

            // The numbers are raw again: each frame, the top padding gets the value directly,
            // running from 700 to 368, while the alignment offset gets scaleHeight of the same
            // value.
            ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(700, 368);
            maskBackAlphaAnimator.setDuration(duration);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int offset = (int) animator.getAnimatedValue();
                    rvTitleBg.setGonPaddingTop(offset);
                    rvTitleBg.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleHeight(offset));
                }
            });

            maskBackAlphaAnimator.start();
        } else {
            // Reverse path: the title comes down from the scaled -140 offset to 30 and fades in.
            // No run on this path is delayed.
            new PropertyAnimator.Builder()
                    .setTarget(rvTitle)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleWidth(-140), AutoLayoutHelper.getInstance().scaleHeight(30)),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build()
                    .createAnimator()
                    .start();
            // An ALPHA run from 0 to 0 keeps the detail root hidden for the duration. It has no
            // listener, so it does not touch LoadingBlock.isLoadingBlocked.
            new PropertyAnimator.Builder()
                    .setTarget(root)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 0.0F))
                    .setDuration(duration)
                    .build()
                    .createAnimator()
                    .start();
            new PropertyAnimator.Builder()
                    .setTarget(rvTitleBg)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                    .setDuration(10L)
                    .build()
                    .createAnimator()
                    .start();

            // Opposite of the isIn padding run: it grows from 368 back to 700 in raw units, with
            // the alignment offset scaled each frame.
            ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(368, 700);
            maskBackAlphaAnimator.setDuration(duration);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int offset = (int) animator.getAnimatedValue();
                    rvTitleBg.setGonPaddingTop(offset);
                    rvTitleBg.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleHeight(offset));
                }
            });

            maskBackAlphaAnimator.start();
        }
    }

    /**
     * Reacts to the row grid gaining or losing focus. Both paths make target visible and, when
     * maskBack is present, pin its alpha at 1. Gaining focus moves the title down to the scaled 40
     * offset and shrinks the grid padding from scaled 570 to 550. Losing focus zooms target back
     * from 1.04 to DEFAULT_SCALE, returns the title to 0 and grows the padding back to 570. title
     * must be non-null; if maskBack is null, only its alpha pin and padding updates are skipped.
     */
    public static void recommendRowFocusChange(boolean gainedFocus,
                                               final View target,
                                               final RecommendTitleView title,
                                               final BaseGridView maskBack) {
        Logger.log(TAG, "recommendRvFocusChange");
        target.setVisibility(View.VISIBLE);
        if (maskBack != null) {
            new PropertyAnimator.Builder()
                    .setTarget(maskBack)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                    .setDuration(20L)
                    .build()
                    .createAnimator()
                    .start();
        }

        // Gaining focus leaves target's scale alone; only losing focus resets it, so target keeps
        // its zoom while the row has focus.
        if (gainedFocus) {
            new PropertyAnimator.Builder()
                    .setTarget(title)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, 0.0F,
                            AutoLayoutHelper.getInstance().scaleHeight(40)))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            // Example: if scaleHeight returns its input, the padding goes from 570 to 550 over 300
            // ms, so the grid content starts 20 px higher.
            ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(
                    AutoLayoutHelper.getInstance().scaleHeight(570),
                    AutoLayoutHelper.getInstance().scaleHeight(550));
            maskBackAlphaAnimator.setDuration(300);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int offset = (Integer) animator.getAnimatedValue();
                    if (maskBack != null) {
                        maskBack.setPadding(maskBack.getPaddingLeft(), offset, maskBack.getPaddingRight(), maskBack.getPaddingBottom());
                        maskBack.setWindowAlignmentOffset(offset);
                    }
                }
            });

            maskBackAlphaAnimator.start();
        } else {
            // With w = 1920, X returns from -38.4 to 0 and Y from 0.02 * screenHeight to 0 while
            // the scale goes from 1.04 to 1. The top-right corner stays fixed the whole time.
            target.setPivotX(screenWidth / 2.0f);
            target.setPivotY(screenHeight / 2.0f);
            new PropertyAnimator.Builder()
                    .setTarget(target)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.04F,
                                    DEFAULT_SCALE),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.04F, DEFAULT_SCALE),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                    -screenWidth * 0.04F / 2.0f, 0.0f),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    screenHeight * 0.04F / 2.0f, 0.0f))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            new PropertyAnimator.Builder()
                    .setTarget(title)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                            AutoLayoutHelper.getInstance().scaleHeight(40), 0.0F))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(
                    AutoLayoutHelper.getInstance().scaleHeight(550),
                    AutoLayoutHelper.getInstance().scaleHeight(570));
            maskBackAlphaAnimator.setDuration(300);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int offset = (Integer) animator.getAnimatedValue();
                    if (maskBack != null) {
                        maskBack.setPadding(maskBack.getPaddingLeft(), offset, maskBack.getPaddingRight(), maskBack.getPaddingBottom());
                        maskBack.setWindowAlignmentOffset(offset);
                    }
                }
            });

            maskBackAlphaAnimator.start();
        }
    }

    /**
     * Screen size in layout-scaled units, computed once when the class is initialized, from a
     * 1920x1080 design size. The recommend methods use these for their pivots and translations.
     * AutoLayoutHelper must be usable when this class first loads, and later changes to its scale
     * do not reach these values.
     */
    private static float screenWidth = AutoLayoutHelper.getInstance().scaleWidth(1920);

    private static float screenHeight = AutoLayoutHelper.getInstance().scaleHeight(1080);

    /**
     * Tab-switch zoom. Both slide directions start target at 1.12 and settle on the pose chosen by
     * expanded: 1.08 with (-0.04w, +0.04h), or 1.04 with (-0.02w, +0.02h). Either pose keeps the
     * top-right corner fixed at rest. The title slides in from the scaled 80 offset on the side
     * given by type while fading in. Any other SlideType value only makes target visible.
     */
    public static void recommendTabChange(SlideType type, final View target,
                                          final RecommendTitleView title,
                                          final BaseGridView maskBack) {
        Logger.log(TAG, "recommendTabChange");
        target.setVisibility(View.VISIBLE);
        if (type == SlideType.RIGHT_SLIDE) {
            target.setPivotY(screenHeight / 2.0f);
            target.setPivotX(screenWidth / 2.0f);
            // X starts 0.02w to the right of its end value. Example with w = 1920: when not
            // expanded, X runs from 0 to -38.4; when expanded, from -38.4 to -76.8. Y always
            // starts at 0, whichever pose is active.
            new PropertyAnimator.Builder()
                    .setTarget(target)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.12F,
                                    expanded ? 1.08f : 1.04f),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.12F,
                                    expanded ? 1.08f : 1.04f),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, 0.0F,
                                    expanded ? (0.04f * screenHeight) : (screenHeight * 0.02f)),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                    (expanded ? (-0.04f * screenWidth) : (-screenWidth * 0.02f)) +
                                            screenWidth * 0.02f,
                                    expanded ? (-0.04f * screenWidth) : -screenWidth * 0.02f))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            new PropertyAnimator.Builder()
                    .setTarget(title)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                    AutoLayoutHelper.getInstance().scaleWidth(80), 0.0F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();
        } else if (type == SlideType.LEFT_SLIDE) {
            target.setPivotY(screenHeight / 2.0f);
            target.setPivotX(screenWidth / 2.0f);
            // X starts 0.04w to the left of its end value. Example with w = 1920: when not
            // expanded, X runs from -115.2 to -38.4; when expanded, from -153.6 to -76.8.
            new PropertyAnimator.Builder()
                    .setTarget(target)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.12F,
                                    expanded ? 1.08f : 1.04f),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.12F,
                                    expanded ? 1.08f : 1.04f),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, 0.0F,
                                    expanded ? (0.04f * screenHeight) : (screenHeight * 0.02f)),
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                    -(expanded ? 0.04f : 0.02f) * screenWidth - screenWidth * 0.04f,
                                    -(expanded ? 0.04f : 0.02f) * screenWidth))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            // The negative start value makes the title enter from the opposite side to the
            // RIGHT_SLIDE case.
            new PropertyAnimator.Builder()
                    .setTarget(title)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_X,
                                    -AutoLayoutHelper.getInstance().scaleWidth(80), 0.0F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();
        }
    }

    /**
     * Enters or leaves the video-play pose. The background moves between 1.04 and 1.08 around the
     * screen centre in a fixed 300 ms, while the title and the grid padding use duration, so with
     * any other duration the parts finish at different times. maskBack is used on both paths
     * without a null check. On entry, the title's listener toggles LoadingBlock.isLoadingBlocked;
     * on exit, the title fades in.
     */
    public static void recommendPlayVideo(boolean isEnter,
                                          final ImageView videoBg,
                                          final RecommendTitleView title,
                                          final BaseGridView maskBack,
                                          long duration) {
        Logger.log(TAG, "recommendPlayVideo");
        new PropertyAnimator.Builder()
                .setTarget(maskBack)
                .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                .setDuration(10L)
                .build()
                .createAnimator()
                .start();
        if (isEnter) {
            videoBg.setPivotY(screenHeight / 2.0f);
            videoBg.setPivotX(screenWidth / 2.0f);
            // On entry with w = 1920, X goes from -38.4 to -76.8 while the scale grows from 1.04
            // to 1.08, keeping the top-right corner fixed as the other recommend zooms do.
            new PropertyAnimator.Builder()
                    .setTarget(videoBg)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.04F, 1.08F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.04F, 1.08f),
                            new PropertyAnimator.PropertyValue(
                                    View.TRANSLATION_X, -screenWidth * 0.02F, -screenWidth * 0.04F),
                            new PropertyAnimator.PropertyValue(
                                    View.TRANSLATION_Y, screenHeight * 0.02F,
                                    screenHeight * 0.04F))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            // In this method, only the entering title run toggles
            // LoadingBlock.isLoadingBlocked.
            new PropertyAnimator.Builder()
                    .setTarget(title)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleWidth(30),
                                    AutoLayoutHelper.getInstance().scaleHeight(110)))
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .setDuration(duration)
                    .build()
                    .createAnimator()
                    .start();

            // The padding grows from scaled 550 to scaled 664. Both the padding and the alignment
            // offset receive the already-scaled value, so they stay equal on every frame.
            ValueAnimator maskBackAlphaAnimator =
                    ValueAnimator.ofInt(AutoLayoutHelper.getInstance().scaleHeight(550),
                            AutoLayoutHelper.getInstance().scaleHeight(664));
            maskBackAlphaAnimator.setDuration(duration);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int offset = (Integer) animator.getAnimatedValue();
                    maskBack.setPadding(maskBack.getPaddingLeft(), offset, maskBack.getPaddingRight(), maskBack.getPaddingBottom());
                    maskBack.setWindowAlignmentOffset(offset);
                }
            });

            maskBackAlphaAnimator.start();
        } else {
            videoBg.setPivotY(screenHeight / 2.0f);
            videoBg.setPivotX(screenWidth / 2.0f);
            new PropertyAnimator.Builder()
                    .setTarget(videoBg)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.08F, 1.04F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.08F, 1.04F),
                            new PropertyAnimator.PropertyValue(
                                    View.TRANSLATION_X, -screenWidth * 0.04F, screenWidth * -0.02F),
                            new PropertyAnimator.PropertyValue(
                                    View.TRANSLATION_Y, screenHeight * 0.04F,
                                    screenHeight * 0.02F))
                    .setDuration(300L)
                    .build()
                    .createAnimator()
                    .start();

            // On exit, the title returns from the scaled 110 offset to 30 and fades in from 0, so
            // it is briefly hidden even if it was visible before.
            new PropertyAnimator.Builder()
                    .setTarget(title)
                    .setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleHeight(110),
                                    AutoLayoutHelper.getInstance().scaleHeight(30)),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(duration)
                    .build()
                    .createAnimator()
                    .start();

            ValueAnimator maskBackAlphaAnimator =
                    ValueAnimator.ofInt(AutoLayoutHelper.getInstance().scaleHeight(664),
                            AutoLayoutHelper.getInstance().scaleHeight(550));
            maskBackAlphaAnimator.setDuration(duration);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    final int offset = (Integer) animator.getAnimatedValue();
                    maskBack.setPadding(maskBack.getPaddingLeft(), offset, maskBack.getPaddingRight(), maskBack.getPaddingBottom());
                    maskBack.setWindowAlignmentOffset(offset);
                }
            });

            maskBackAlphaAnimator.start();
        }
    }

    /**
     * Uses a 300 ms duration so that every part of recommendPlayVideo finishes together, then
     * records the pose in expanded.
     */
    public static void recommendPlayVideoDefault(boolean isEnter,
                                                 final ImageView videoBg,
                                                 final RecommendTitleView title,
                                                 final BaseGridView maskBack) {
        recommendPlayVideo(isEnter, videoBg, title, maskBack, 300);
        // Set after the animations have started. A recommendTabChange issued after this call
        // settles on the 1.08 pose after entering, or on the 1.04 pose after leaving.
        expanded = isEnter;
    }

    /**
     * Fixed 300 ms form of recommendNotInPlayModelChangeWithDuration.
     */
    public static void recommendNotInPlayModelChange(boolean isIn,
                                                     RecommendTitleView title,
                                                     BaseGridView maskBack,
                                                     RecommendTitleWithDetailView root) {
        long duration = 300;
        recommendNotInPlayModelChangeWithDuration(isIn, title, maskBack, root, duration);
    }

    /**
     * Same steps as recommendNotInPlayModelChangeAlt, but the grid padding range is 550 to 368
     * instead of 700 to 368. When isIn is true: the title moves up and fades out, the root fades
     * in after one duration, the grid is pinned at alpha 1, and the padding runs from 550 to 368.
     * Otherwise the same steps run in reverse, with root held at alpha 0.
     */
    public static void recommendNotInPlayModelChangeWithDuration(boolean isIn,
                                                                 final RecommendTitleView rvTitle,
                                                                 final BaseGridView rvTitleBg,
                                                                 RecommendTitleWithDetailView root,
                                                                 long duration) {
        Logger.log(TAG, "recommendNotInPlayModelChangeInShortVideo :");
        if (isIn) {
            new PropertyAnimator.Builder()
                    .setTarget(rvTitle)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleWidth(30), AutoLayoutHelper.getInstance().scaleHeight(-140)),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                    .setDuration(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build()
                    .createAnimator()
                    .start();

            new PropertyAnimator.Builder()
                    .setTarget(root)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(duration)
                    .setStartDelay(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build()
                    .createAnimator()
                    .start();

            new PropertyAnimator.Builder()
                    .setTarget(rvTitleBg)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                    .setDuration(10L)
                    .build()
                    .createAnimator()
                    .start();

            // Example: halfway through a 300 ms run the value is 459, so the top padding becomes
            // 459 and the alignment offset scaleHeight(459).
            ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(550, 368);
            maskBackAlphaAnimator.setDuration(duration);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int offset = (int) animator.getAnimatedValue();
                    rvTitleBg.setGonPaddingTop(offset);
                    rvTitleBg.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleHeight(offset));
                }
            });

            maskBackAlphaAnimator.start();
        } else {
            new PropertyAnimator.Builder()
                    .setTarget(rvTitle)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.TRANSLATION_Y,
                                    AutoLayoutHelper.getInstance().scaleWidth(-140), AutoLayoutHelper.getInstance().scaleHeight(30)),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(duration)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            LoadingBlock.isLoadingBlocked = true;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            LoadingBlock.isLoadingBlocked = false;
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    })
                    .build()
                    .createAnimator()
                    .start();

            new PropertyAnimator.Builder()
                    .setTarget(root)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 0.0F))
                    .setDuration(duration)
                    .build()
                    .createAnimator()
                    .start();

            new PropertyAnimator.Builder()
                    .setTarget(rvTitleBg)
                    .setPropertyValues(new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 1.0F))
                    .setDuration(10L)
                    .build()
                    .createAnimator()
                    .start();

            // Reverse padding run: raw 368 back to 550, with the alignment offset scaled on each
            // frame.
            ValueAnimator maskBackAlphaAnimator = ValueAnimator.ofInt(368, 550);
            maskBackAlphaAnimator.setDuration(duration);

            maskBackAlphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    int offset = (int) animator.getAnimatedValue();
                    rvTitleBg.setGonPaddingTop(offset);
                    rvTitleBg.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleHeight(offset));
                }
            });

            maskBackAlphaAnimator.start();
        }
    }

    /**
     * CycleInterpolator(2) maps time t to sin(4πt), so translationY swings between +10 and -10
     * twice and ends back at 0 after 240 ms. The motion is measured from 0, not from the view's
     * current translationY.
     */
    public static void wobbleVertically(View target) {
        ObjectAnimator wobble = ObjectAnimator
                .ofFloat(target, "translationY", 0, 10);
        wobble.setInterpolator(new CycleInterpolator(2.0f));
        wobble.setDuration(240L);
        wobble.start();
    }

    /**
     * {@link #quintOutInterpolator}
     */
    private static float quintOut(float x) {
        // Reassigning the parameter x to x - 1 avoids a local variable; the result is (x - 1)^5 +
        // 1, which is 0 at x = 0 and 1 at x = 1.
        return ((x = x - 1.0f) * x * x * x * x + 1.0f);
    }

}
