/*
 * Horizontal list that fades out its left edge once the selection moves past the first item.
 * draw() renders the whole list into an offscreen layer taller than the view. When the inherited
 * selected position is above 0, it then paints a strip gradientWidth wide over the left edge with
 * a DST_IN gradient paint. That paint scales the alpha of the pixels already drawn before the
 * layer is composited back. The constructors and both setters rebuild the shader whenever the
 * width or the end color changes.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.axis.Axis;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;

/**
 * 选中位置大于0时左侧边缘带渐变遮罩的横向RecyclerView
 */

public class GradientRecyclerView extends DBHorizontalRecyclerView {

    /**
     * Under DST_IN only this color's alpha counts; 0x00 hides content at x = 0,
     * fading in toward the end color's alpha at gradientWidth.
     */
    private static final int gradientStartColor = 0x0000FF00;
    /**
     * Field initializers run before any constructor body, so initGradient already sees this scaled
     * default of 60.
     */
    private int gradientWidth = AutoLayoutHelper.getInstance().scale(60);

    private Paint gradientPaint;

    private int gradientColorRes = R.color.colorRedOrange;

    /**
     * Created on first access, so every caller after that receives the same non-null instance.
     */
    private SparseArray<View> viewSparseArray;

    public SparseArray<View> getViewSparseArray() {
        if(viewSparseArray == null){
            viewSparseArray = new SparseArray<>();
        }
        return viewSparseArray;
    }

    public GradientRecyclerView(Context context) {
        super(context);
        initGradient(context, null, 0);
    }

    public GradientRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGradient(context, attrs, 0);
    }

    public GradientRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGradient(context, attrs, defStyleAttr);
    }

    private void initGradient(Context context, AttributeSet attrs, int defStyleAttr) {
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The gradient runs horizontally from x = 0 to x = gradientWidth, and the masking rect
        // stops there. With an opaque end color and gradientWidth 60, content at x = 30 keeps
        // about half its alpha.
        gradientPaint.setShader(new LinearGradient(0, 0, gradientWidth, 0, gradientStartColor, context.getResources().getColor(gradientColorRes), Shader.TileMode.CLAMP));

    }

    /**
     * Cached from onSizeChanged to bound the layer and the mask; both stay 0 until the first size
     * change.
     */
    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }


    @Override
    public void draw(Canvas canvas) {
        int dip100 = Axis.scaleY(100);
        // The layer reaches dip100 above and below the view, so content drawn outside the vertical
        // bounds is still captured and masked. Without an offscreen layer, DST_IN would also fade
        // whatever lies behind the list.
        canvas.saveLayer(0, -dip100, viewWidth, viewHeight + dip100, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.draw(canvas);
        if (getSelectedPosition() > 0) {
            // DST_IN keeps the destination and multiplies its alpha by the paint's alpha, so only
            // the first gradientWidth pixels fade; at position 0 the list is drawn untouched.
            canvas.drawRect(0, -dip100, gradientWidth, viewHeight + dip100, gradientPaint);
        }
        canvas.restore();
    }

    public void setGradientWidth(int gradientWidthDP) {
        // The argument is scaled like the default. The shader is rebuilt because a
        // LinearGradient's end point is fixed when it is created.
        gradientWidth = AutoLayoutHelper.getInstance().scale(gradientWidthDP);
        gradientPaint.setShader(new LinearGradient(0, 0, gradientWidth, 0, gradientStartColor, getResources().getColor(gradientColorRes), Shader.TileMode.CLAMP));
    }

    /**
     * Takes a color resource id, not a color value; it is resolved here, and under DST_IN only its
     * alpha affects the mask.
     */
    public void setGradientColor(int gradientColorRes) {
        this.gradientColorRes = gradientColorRes;
        gradientPaint.setShader(new LinearGradient(0, 0, gradientWidth, 0, gradientStartColor, getResources().getColor(this.gradientColorRes), Shader.TileMode.CLAMP));
    }
}
