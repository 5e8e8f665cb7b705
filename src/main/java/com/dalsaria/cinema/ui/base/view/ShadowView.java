/*
 * Draws a soft shadow, either a circle or a rectangle with square or rounded corners, only while
 * the view is marked focused. Setters store the radius, offset, color, alpha and shape flags for
 * onDraw. onDraw switches the view to a software layer when the shadow is needed and back to no
 * layer otherwise, because the shadow layer is drawn on the software path.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.util.ResourceUtils;
import com.dalsaria.xlog.Logger;

/***
 * 阴影自定义View
 *
 */
public class ShadowView extends XView {


    /**
     * 矩形
     */
    private boolean rectMode;

    /**
     * 圆角矩形
     */
    private boolean roundRectMode;

    /**
     * 阴影伸张的范围
     */
    private int shadowRadius;
    /**
     * 阴影偏移量
     */
    private int shadowOffsetY;
    /**
     * 阴影颜色
     */
    private int shadowColor;
    /**
     * 透明度
     */
    private int shadowAlpha;
    private Paint shadowPaint;
    private RectF shadowRect;
    private boolean focused;

    public ShadowView(Context context) {
        super(context);
        setup(null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(attrs);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(attrs);
    }

    private void setup(AttributeSet attrs) {
        // Starts fully opaque. The paint keeps its transparent fill color until setShadowColor or
        // setShadowAlpha changes it, while the shadow itself takes shadowColor through
        // setShadowLayer.
        shadowAlpha = 255;
        shadowRadius = ResourceUtils.scaleValue(25);
        shadowColor = getResources().getColor(R.color.color_thirty_334466);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        shadowPaint.setColor(0);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowRect = new RectF();
    }

    public void setRect(boolean rectMode) {
        this.rectMode = rectMode;
    }

    public void setRoundRect(boolean roundRectMode) {
        this.roundRectMode = roundRectMode;
    }


    public void setShadowColor(int color) {
        shadowColor = color;
        if (shadowPaint != null) {
            shadowPaint.setColor(shadowColor);
        }
    }

    public void setShadowOffsetY(int shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
    }

    public void setShadowRadius(int shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowAlpha() {
        return shadowAlpha;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    /**
     * Takes a fraction from 0 to 1 and stores it as 0 to 255, truncated: 0.5 becomes 127.
     */
    public void setShadowAlpha(float shadowAlpha) {
        this.shadowAlpha = (int) (shadowAlpha * 255);
        if (shadowPaint != null) {
            shadowPaint.setAlpha(this.shadowAlpha);
        }
    }


    /**
     * Redraws so onDraw can switch the layer type and draw or drop the shadow.
     */
    public void setFocused(boolean focused) {
        this.focused = focused;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //软件绘制
        if (!focused) {
            if (getLayerType() != LAYER_TYPE_NONE) {
                setLayerType(LAYER_TYPE_NONE, null);
            }
            return;
        }

        // Returns without drawing after the layer change, since setLayerType itself invalidates
        // the view and the shadow is drawn on the pass that follows.
        if (getLayerType() != LAYER_TYPE_SOFTWARE) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            return;
        }
        final int width = getWidth();
        final int height = getHeight();

        // An offset of 0 means the shadow falls by its own radius.
        final int offsetY = shadowOffsetY == 0 ? shadowRadius : shadowOffsetY;

        shadowPaint.setShadowLayer(shadowRadius, 0, offsetY, shadowColor);
        if (rectMode) {

            // Example with shadowRadius 25, no offset and a view 300 wide and 200 high: offsetY is
            // 25, bottom is 200 - 77.5 = 122.5, and top is 122.5 - 50 = 72.5 (floored at 0). The
            // rect spans x from 42.5 to 257.5.
            float bottom = height - (shadowOffsetY != 0 ? shadowOffsetY * 3.7f : shadowRadius * 3.1f);
            float top = bottom - offsetY - shadowRadius;
            top = top > 0 ? top : 0;

            shadowRect.set(shadowRadius * 1.7f, top, width - shadowRadius * 1.7f, bottom);
            if (roundRectMode) {
                Logger.i("devK", "执行了isRoundRect");
                canvas.drawRoundRect(shadowRect, 50, 50, shadowPaint);
            } else {
                canvas.drawRoundRect(shadowRect, 0, 0, shadowPaint);
            }

        } else {
            // The circle radius leaves twice the shadow radius free on each side: width 300 with
            // shadowRadius 25 gives a radius of 100.
            canvas.drawCircle(width / 2, height / 2, (width - (shadowRadius * 4)) / 2, shadowPaint);
        }
        super.onDraw(canvas);

    }


}
