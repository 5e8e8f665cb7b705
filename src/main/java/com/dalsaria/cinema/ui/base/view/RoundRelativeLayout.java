/*
 * RelativeLayout that clips its drawing to a rounded rectangle inside its padding, with all four
 * corners at a radius scaled from 8. Construction turns on drawing for the group, and software
 * rendering on old platform versions. It then builds the corner array that onDraw uses for the
 * clip path.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.gonzalez.AutoLayoutHelper;

/**
 * 圆角RelativeLayout
 */
public class RoundRelativeLayout extends GonRelativeLayout {


    /**
     * Eight values, an x and a y radius for each of the four corners. initView builds them once
     * from radius, so changing radius afterwards does not change the clip.
     */
    private float[] cornerRadii;

    /**
     * 默认圆角为8
     */
    float radius = AutoLayoutHelper.getInstance().scaleX(8);

    public RoundRelativeLayout(Context context) {
        super(context);
        initView();
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    public void initView() {
        setupLayer();
        cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean change, int left, int top, int right, int bottom) {
        super.onLayout(change, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip is applied without a save/restore, so it stays on the canvas for the children
        // drawn after onDraw.
        RectF rect = new RectF();
        rect.left = getPaddingLeft();
        rect.top = getPaddingTop();
        rect.right = getWidth() - getPaddingRight();
        rect.bottom = getHeight() - getPaddingBottom();
        Path path = new Path();
        path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    protected void setupLayer() {
        // 保护性代码的
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        // ViewGroup默认不执行onDraw，这里开启绘制以便裁剪圆角
        setWillNotDraw(false);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


}
