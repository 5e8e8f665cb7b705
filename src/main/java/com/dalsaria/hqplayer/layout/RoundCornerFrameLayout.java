/*
 * Frame layout that clips its own drawing and its children to a rounded rectangle inset by its
 * padding. The radius comes in dp, either from the corner_radius styleable attribute or from
 * setRoundCorner, and is scaled to pixels by display density. onSizeChanged rebuilds the clip path
 * from the current size and padding, and draw applies that path around the normal drawing. With a
 * radius of zero or less, drawing goes through unchanged.
 */
package com.dalsaria.hqplayer.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dalsaria.hqplayer.R;

public class RoundCornerFrameLayout extends FrameLayout {

    /**
     * 圆角
     */
    private float cornerRadius;
    /**
     * 裁剪区域
     */
    private RectF clipRect;
    /**
     * 裁剪区域路径
     */
    private Path clipPath;


    public RoundCornerFrameLayout(Context context) {
        this(context, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attribute is read as a float that defaults to 0, so a layout without corner_radius
        // never clips; the array is recycled once the value is read.
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerFrameLayout);
        setRoundCorner(arr.getFloat(R.styleable.RoundCornerFrameLayout_corner_radius, 0));
        arr.recycle();
    }

    /**
     * @param value 圆角半径，单位:dp
     */
    public void setRoundCorner(float value) {
        // Converts dp to pixels, for example 8 dp at density 2.0 gives a 16 px radius.
        cornerRadius = value * getResources().getDisplayMetrics().density;
        // The clip objects are allocated only when the radius is positive, and the clip is set for
        // the current size. setWillNotDraw(false) makes draw run for this layout.
        if (cornerRadius > 0) {
            setWillNotDraw(false);
            clipRect = new RectF();
            clipPath = new Path();
            // Before the first layout the width and height are 0; the real rectangle is built when
            // onSizeChanged runs with the laid-out size.
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (cornerRadius > 0) {
            // The rectangle is inset by padding, so a 200x100 view with 10 px padding on every
            // side clips to (10, 10, 190, 90).
            clipRect.left = getPaddingLeft();
            clipRect.top = getPaddingTop();
            clipRect.right = w - getPaddingRight();
            clipRect.bottom = h - getPaddingBottom();
            // The path is reset first so it holds only the current rounded rectangle and not those
            // of earlier sizes.
            clipPath.reset();
            clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            // save and restore bracket the clip so it does not carry over to later drawing on the
            // same canvas; the rect clip and the path clip intersect.
            canvas.save();
            canvas.clipRect(clipRect);
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }
}
