/*
 * Horizontal progress bar that draws a track drawable over the whole view, then the fill drawable
 * clipped to the fraction current/max. Drawables come from the resource ids given to the two-id
 * constructor, or from defaults when an id is left at -1. setMax and setCurrent feed the values
 * onDraw uses, and only setCurrent requests a redraw.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.palaemon.view.DBView;

/***
 * 水平进度条
 */
public class ProgressView extends DBView {

    //进度条背景
    private Drawable backDrawable;
    //当前进度部分背景
    private Drawable frontDrawable;

    /**
     * -1 marks an id that was not supplied; initDrawables replaces it with a default drawable.
     */
    private int backResId = -1;
    private int frontResId = -1;
    private long current = 0;
    private long max = 0;

    private Rect bounds;

    public ProgressView(Context context) {
        super(context);
        initDrawables(context);
    }

    public ProgressView(Context context, int background, int progressDrawable) {
        super(context);
        this.backResId = background;
        this.frontResId = progressDrawable;
        initDrawables(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawables(context);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawables(context);
    }

    private void initDrawables(Context context) {
        if (-1 == backResId) {
            backResId = R.drawable.shape_progress_back;
        }
        if (-1 == frontResId) {
            frontResId = R.drawable.shape_progress_front;
        }
        Resources resources = context.getResources();
        backDrawable = resources.getDrawable(backResId);
        frontDrawable = resources.getDrawable(frontResId);
        bounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (-1 == backResId || -1 == frontResId) {
            return;
        }

        // With max at 0 nothing is drawn, which also keeps the clip-width division below from
        // dividing by zero.
        if (0 == max) {
            return;
        }

        int width = getWidth();
        int height = getHeight();

        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;

        backDrawable.setBounds(bounds);
        backDrawable.draw(canvas);

        frontDrawable.setBounds(bounds);

        // Clamps current here too, since setMax can lower max after setCurrent has stored a larger
        // value.
        if (current > max) {
            current = max;
        }

        canvas.save();
        // Fill width is width * current / max in long arithmetic: width 300, current 40 and max
        // 100 give a clip 120 pixels wide. The save/restore keeps the clip off later drawing.
        canvas.clipRect(0, 0, getWidth() * current / max, getHeight(), Region.Op.INTERSECT);
        frontDrawable.draw(canvas);
        canvas.restore();

    }

    /**
     * Neither clamps current nor redraws; the new max shows on the next draw.
     */
    public void setMax(long max) {
        this.max = max;
    }

    public void setCurrent(long current) {
        this.current = (current > max ? max : current);
        invalidate();
    }

    public long getCurrent() {
        return current;
    }

    public long getMax() {
        return max;
    }

    /**
     * Both background setters replace the track drawn in onDraw instead of passing the drawable to
     * the View.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        this.backDrawable = background;
    }

    @Override
    public void setBackground(Drawable background) {
        this.backDrawable = background;
    }

    public void setFrontDrawable(Drawable frontDrawable) {
        this.frontDrawable = frontDrawable;
    }
}
