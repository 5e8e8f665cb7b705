/*
 * Toggle switch that cross-fades between a grey and a blue rounded track and slides a bitmap thumb
 * from left to right as progress goes from 0 to 1. The four state constants track settled and
 * moving positions. applyChecked either sets progress and state at once, or starts a ValueAnimator
 * whose updates move progress and whose end settles the state. Thumb bitmaps are decoded on attach
 * and recycled on detach, so onDraw needs the view attached.
 */
package com.dalsaria.cinema.ui.base.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.util.AttributeSet;
import android.widget.Checkable;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.view.DBView;

/**
 * 开关组件
 * 1.此组件不做focue颜色的变化
 * 2.checked checking unchecked unchecking状态处理
 */
public class SwitchView extends DBView implements
        Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener, Checkable {
    /**
     * CHECKING and UNCHECKING mark a running animation toward that side, and they already count as
     * the target state in isChecked and applyChecked.
     */
    public static final int STATE_UNCHECKED = 1, STATE_CHECKED = 2, STATE_CHECKING = 3, STATE_UNCHECKING = 4;

    private int checkedColor, uncheckedColor;

    private int thumbPadding;

    private Paint paint;
    private Rect srcRect, dstRect;

    private int radius;

    private Bitmap onBitmap;
    private Bitmap offBitmap;

    public int state = STATE_UNCHECKED;

    private ValueAnimator animator;

    /**
     * Position from 0 (off, thumb at left) to 1 (on, thumb at right); onDraw reads it for both the
     * thumb position and the track alphas.
     */
    private float progress;

    public SwitchView(Context context) {
        super(context);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Final and forced to zero because onDraw sizes the track and thumb from the full width and
     * height.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(0, 0, 0, 0);
    }

    private void init() {
        checkedColor = 0xFF2FA0E3;
        uncheckedColor = 0xFF999999;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStyle(Paint.Style.FILL);

        srcRect = new Rect();
        dstRect = new Rect();

        thumbPadding = Axis.scaleX(4);
        radius = dpToPx(90);

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearOutSlowInInterpolator());
        animator.setDuration(120);
        animator.addUpdateListener(this);
        animator.addListener(this);

        setLayerType(LAYER_TYPE_SOFTWARE, null);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        onBitmap = loadBitmap(R.drawable.icon_switch_on);
        offBitmap = loadBitmap(R.drawable.icon_switch_off);

    }

    /**
     * Rounds to nearest: 90 at density 2 gives 180. Any failure yields 0.
     */
    public int dpToPx(float val) {
        try {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (val * scale + 0.5f);
        } catch (Throwable th) {
        }
        return 0;
    }

    /**
     * Returns null if decoding throws.
     */
    public Bitmap loadBitmap(int id) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeResource(getResources(), id, options);
        } catch (Throwable th) {
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (onBitmap != null && !onBitmap.isRecycled()) {
            onBitmap.recycle();
        }
        if (offBitmap != null && !offBitmap.isRecycled()) {
            offBitmap.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = getWidth();
        final int height = getHeight();

        // The unchecked track and off thumb fade out as progress rises, while the checked layer
        // drawn on top fades in. setAlpha comes after setColor because setColor also replaces the
        // alpha.
        final int uncheckedAlpha = (int) ((1 - progress) * 255);
        paint.setColor(uncheckedColor);
        paint.setAlpha(uncheckedAlpha);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        srcRect.set(0, 0, offBitmap.getWidth(), offBitmap.getHeight());
        final int thumbWidth = height;
        // The thumb is a square as tall as the view, inset by thumbPadding. Width 120, height 60,
        // padding 4 and progress 0.5 give left 34, and a thumb from 34 to 90 horizontally and 4 to
        // 56 vertically.
        int left = (int) ((width - thumbWidth) * progress) + thumbPadding;
        dstRect.set(left, thumbPadding, left + thumbWidth - thumbPadding * 2, height - thumbPadding);
        canvas.drawBitmap(offBitmap, srcRect, dstRect, paint);

        final int checkedAlpha = (int) (progress * 255);
        paint.setColor(checkedColor);
        paint.setAlpha(checkedAlpha);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);

        srcRect.set(0, 0, onBitmap.getWidth(), onBitmap.getHeight());
        dstRect.set(left, thumbPadding, left + thumbWidth - thumbPadding * 2, height - thumbPadding);
        canvas.drawBitmap(onBitmap, srcRect, dstRect, paint);

    }

    @Override
    public void setChecked(boolean checked) {
        applyChecked(checked, false);
    }

    @Override
    public boolean isChecked() {
        return state == STATE_CHECKED || state == STATE_CHECKING;
    }

    @Override
    public void toggle() {
        applyChecked(!isChecked(), true);
    }

    public void setCheckedAnimated(boolean checked, boolean animated) {
        applyChecked(checked, animated);
    }

    private void applyChecked(boolean checked, boolean animated) {
        // Requests for the side already reached or being animated to are ignored, so repeated
        // calls do not restart the animation.
        if (checked && (state == STATE_CHECKED || state == STATE_CHECKING)) {
            return;
        }
        if (!checked && (state == STATE_UNCHECKED || state == STATE_UNCHECKING)) {
            return;
        }

        if (animated) {
            if (animator.isRunning()) {
                // Cancelling also fires onAnimationEnd, which settles the old transition's state,
                // so the new state must be set after this.
                animator.cancel();
            }
            state = checked ? STATE_CHECKING : STATE_UNCHECKING;
            // The animator always runs up to 1; when unchecking, onAnimationUpdate reads the value
            // as 1 - value. Reversing at progress 0.3 while checking starts from 0.7, which maps
            // back to 0.3 and falls to 0.
            animator.setFloatValues(checked ? progress : 1 - progress, 1);
            animator.start();
        } else {
            if (checked) {
                progress = 1;
                state = STATE_CHECKED;
            } else {
                progress = 0;
                state = STATE_UNCHECKED;
            }
            invalidate();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs both on a normal finish and on cancel; in the cancel case applyChecked overwrites
        // the settled state right after.
        if (state == STATE_CHECKING) {
            state = STATE_CHECKED;
        } else if (state == STATE_UNCHECKING) {
            state = STATE_UNCHECKED;
        }
        invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (state == STATE_CHECKING) {
            progress = (float) animation.getAnimatedValue();
        } else if (state == STATE_UNCHECKING) {
            progress = 1 - (float) animation.getAnimatedValue();
        }
        invalidate();
    }
}
