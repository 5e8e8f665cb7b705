/*
 * Draws a filled, rounded bar from the left edge whose width in pixels is the progress value, and
 * animates that width with an ObjectAnimator bound to the progress property. setProgress stores
 * the width and redraws, and the animator changes it through that same setter. startAnimation
 * replays from 0 up to the current progress over the configured duration, 1000 ms by default. The
 * corner radius is scaled through AutoLayoutHelper when drawn, and the colour defaults to opaque
 * black.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonView;

public class ProgressRoundView extends GonView {
    private Paint paint;
    Context context;
    private ObjectAnimator animator;

    /**
     * Right edge of the bar in pixels, not a fraction; at 0 the bar has no width.
     */
    float progress = 0;
    float radius = 0;
    long duration = 1000;
    int color = 0xff000000;

    public ProgressRoundView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public ProgressRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public ProgressRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public ProgressRoundView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        animator = new ObjectAnimator();
        // The animator finds setProgress and getProgress by this property name, so renaming them
        // breaks the animation.
        animator.setPropertyName("progress");
        animator.setTarget(this);
    }

    @SuppressLint({"NewApi", "DrawAllocation"})
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        RectF rectF = new RectF(0, 0, progress, getHeight());
        // radius is truncated to int before scaling, so 4.7 is scaled as 4.
        canvas.drawRoundRect(rectF, AutoLayoutHelper.getInstance().scaleSize((int) radius), AutoLayoutHelper.getInstance().scaleSize((int) radius), paint);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Unscaled units; onDraw scales the value on each draw.
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float _progress) {
        this.progress = _progress;
        invalidate();
    }

    public ObjectAnimator getAnimator() {
        return animator;
    }

    /**
     * The target is the current progress, so setProgress must be called first. A running animation
     * is ended first, which sets progress to that animation's final value before the new range is
     * read.
     */
    public void startAnimation() {
        if (animator.isRunning()) {
            animator.end();
        }
        animator.setFloatValues(0, progress);
        animator.setDuration(duration);
        animator.start();
    }

}
