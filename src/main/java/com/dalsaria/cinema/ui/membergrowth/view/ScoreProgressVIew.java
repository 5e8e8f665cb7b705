/*
 * Draws a half-circle score gauge: a faint track over the top half of a circle, a gradient
 * progress arc, two faint tick marks and a three-ring thumb at the end of the progress.
 * setCurrentCount animates the thumb angle from its current value to the new one, and each frame
 * updates thumbAngle and progressSweep together and redraws, so arc and thumb always end at the
 * same point. The circle's diameter is the view width less twice the padding, so the height does
 * not set the arc's size.
 */
package com.dalsaria.cinema.ui.membergrowth.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;

import com.dalsaria.palaemon.view.DBView;

public class ScoreProgressVIew extends DBView {

    private static final float MIN_PADDING = 10.f;
    private float initialPadding = 32.0f;
    private int padding = (int) Math.max(MIN_PADDING, initialPadding);
    /**
     * Angles are in degrees clockwise from the positive x axis, as Canvas measures them: -180 is
     * the left end of the arc, -90 the top and 0 the right end.
     */
    private float thumbAngle = -180;
    private float progressSweep = 0;
    private float arcStart = -180;
    private float animationStart = 180;
    private int animationDuration = 1000;
    private ValueAnimator animator;
    private int[] gradientColors = {Color.parseColor("#FFF5E1C2"), Color.parseColor("#FFD5A47C")};
    private float[] gradientPositions = new float[gradientColors.length];

    public ScoreProgressVIew(Context context) {
        super(context);
    }

    public ScoreProgressVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#3DEEEEEE"));
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Half the inner width is the radius; for example, a 400 px wide view gives (400 - 64) / 2
        // = 168, so the bounds span 32 to 368 on both axes.
        float width = (getWidth() - padding * 2) / 2f;
        float positionX = width;
        float positionY = (getHeight() - padding * 2) / 2f;
        float stroke = 10;
        RectF bounds = new RectF(padding, padding, (positionX) * 2f + padding, (positionX) * 2f + padding);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stroke);
        canvas.drawArc(bounds, arcStart, 180, false, paint);

        Paint progress_ = new Paint();
        progress_.setStyle(Paint.Style.STROKE);
        progress_.setAntiAlias(true);
        progress_.setStrokeWidth(stroke);
        progress_.setStrokeCap(Paint.Cap.ROUND);
        // The gradient ramps over half a turn, and rotating it by 160 degrees moves the ramp to
        // 160–340 degrees, so the arc from 180 to 360 starts just past the light colour and
        // reaches the dark one 20 degrees before its right end.
        SweepGradient shader_ = new SweepGradient(width + padding, width + padding, gradientColors, new float[]{0, 0.5f});
        Matrix matrix_ = new Matrix();
        matrix_.setRotate(160f, width + padding, width + padding);//首先让sweep变为正常的角度，然后顺时针旋转以匹配弧度角度
        shader_.setLocalMatrix(matrix_);
        progress_.setShader(shader_);
        // Because progressSweep is thumbAngle + 180, the arc ends exactly at the thumb.
        canvas.drawArc(bounds, arcStart, progressSweep, false, progress_);


        float len = 25.7f;
        int len_ = 3;
        int total = 4;
        Paint markPaint = new Paint();
        markPaint.setAntiAlias(true);
        // Evaluates to 25.7 - 11.35 + 6 = 20.35.
        float offest = len - (len - len_) / 2f + 6;

        markPaint.setStrokeWidth(len_);
        // The rotations accumulate to -90, -30, 30 and 90 degrees about the view centre, and only
        // the middle two draw, giving ticks 30 degrees either side of vertical.
        for (int i = 0; i < total; i++) {

            if (i == 0) {
                canvas.rotate(-90, getWidth() / 2f, getHeight() / 2f);
            } else {
                canvas.rotate(60, getWidth() / 2f, getHeight() / 2f);
            }

            if (i != 0 && i != 3) {
                markPaint.setColor(Color.parseColor("#3DEEEEEE"));
                canvas.drawLine(getWidth() / 2f, Math.abs(getWidth() / 2 - getHeight() / 2) + offest, getWidth() / 2f, Math.abs(getWidth() / 2 - getHeight() / 2) + len + offest, markPaint);
            }
        }

        // restore discards the tick rotations. The translate then puts the origin at the arc
        // centre, so each thumb circle at (positionX, 0) lies one radius out along thumbAngle.
        canvas.restore();
        canvas.translate(positionX + padding, positionX + padding);

        //绘制卫星
        Paint satellitePaint = new Paint();
        satellitePaint.setStyle(Paint.Style.FILL);
        satellitePaint.setAntiAlias(true);
        satellitePaint.setColor(Color.parseColor("#FFF5E1C2"));

        // Each ring is drawn after rotating by thumbAngle and rotating back, so all three sit at
        // radius positionX along the thumb angle, shrinking (30, 18, 6) while gaining opacity
        // (alpha 10, 40, then opaque white).
        canvas.rotate(thumbAngle);
        satellitePaint.setAlpha(10);
        canvas.drawCircle(positionX, 0, 30, satellitePaint);
        canvas.rotate(-thumbAngle);

        Paint satellitePaint_first = new Paint();
        satellitePaint_first.setStyle(Paint.Style.FILL);
        satellitePaint_first.setAntiAlias(true);
        satellitePaint_first.setColor(Color.parseColor("#FFF5E1C2"));

        canvas.rotate(thumbAngle);
        satellitePaint_first.setAlpha(40);
        canvas.drawCircle(positionX, 0, 18, satellitePaint_first);
        canvas.rotate(-thumbAngle);

        Paint satellitePaint_second = new Paint();
        satellitePaint_second.setStyle(Paint.Style.FILL);
        satellitePaint_second.setAntiAlias(true);
        satellitePaint_second.setColor(Color.parseColor("#FFFFFFFF"));
        canvas.rotate(thumbAngle);
        canvas.drawCircle(positionX, 0, 6, satellitePaint_second);
        canvas.rotate(-thumbAngle);

    }

    public void setCurrentCount(float currentCount) {
        // Values above 1 are clamped; for example, 0.5 gives an end angle of 0.5 × 180 - 180 =
        // -90, the top of the arc.
        if (currentCount > 1.0f) {
            currentCount = 1.0f;
        }
        float endValue = currentCount * 180 - 180;
        // Starting from the current thumbAngle lets a new call continue from wherever the thumb
        // is.
        animationStart = thumbAngle;
        startAnimation(animationStart, endValue, animationDuration);
    }

    private void startAnimation(float startValue, float endValue, int duration) {
        animator = ValueAnimator.ofFloat(startValue, endValue);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                thumbAngle = (float) animation.getAnimatedValue();
                progressSweep = (float) animation.getAnimatedValue() + 180;
                invalidate();//谨记此处要重绘
            }
        });
        animator.start();
    }
}
