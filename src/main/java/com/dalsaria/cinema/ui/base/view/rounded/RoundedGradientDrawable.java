/*
 * Drawable that fills its bounds with a rounded rectangle, either in one color or in a diagonal
 * linear gradient. The constructors fix the colors and radius, and onBoundsChange builds the
 * gradient to match the bounds. draw paints nothing until a non-empty bounds has been received,
 * and alpha and color filters are ignored.
 */
package com.dalsaria.cinema.ui.base.view.rounded;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * <p>
 * 支持渐变色背景
 * <p/>
 */

public class RoundedGradientDrawable extends Drawable {

    float radius;
    int width;
    int height;
    Rect bounds;
    int startColor;
    int endColor;
    boolean useGradient;
    Paint paint;
    LinearGradient gradient;


    /**
     * Rounded drawable with solid color
     */
    public RoundedGradientDrawable(int color, float radius) {
        this(color, color, radius);
    }

    /**
     * RoundedGradient drawable with LinearGradient
     * <p>
     * The gradient runs from the top-left to the bottom-right corner
     */
    public RoundedGradientDrawable(int startColor, int endColor, float radius) {
        this.startColor = startColor;
        this.endColor = endColor;
        this.radius = radius;
        // Equal colors mean a solid fill, so no shader is attached; the one-color constructor
        // always takes this path.
        useGradient = startColor != endColor;

        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        width = bounds.width();
        // Zero-sized bounds are skipped and the previous bounds and gradient are kept. For
        // example, bounds of 200 by 80 yield a gradient from (0,0) to (200,80).
        if (width > 0) {
            height = bounds.height();
            if (height > 0) {
                this.bounds = bounds;
                gradient = new LinearGradient(0, 0, width, height, startColor, endColor, Shader.TileMode.CLAMP);
                invalidateSelf();
            }
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (bounds == null) {
            return;
        } else {
            drawRoundRect(canvas);
            return;
        }
    }

    protected void drawRoundRect(@NonNull Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // With a shader attached, the fill colors come from the gradient, while the paint's alpha
        // still comes from startColor.
        paint.setColor(startColor);
        if (useGradient) {
            paint.setShader(gradient);
        }
        canvas.drawRoundRect(getRectF(), radius, radius, paint);
    }

    protected RectF getRectF() {
        // Allocates a new rect from the stored bounds on every draw; subclasses may override it to
        // change the painted area.
        return new RectF(bounds);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {
        // 不做处理
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        // 不做处理
    }

    @Override
    public int getOpacity() {
        // 0 is PixelFormat.UNKNOWN, so callers get no opacity guarantee from this drawable.
        return 0;
    }
}
