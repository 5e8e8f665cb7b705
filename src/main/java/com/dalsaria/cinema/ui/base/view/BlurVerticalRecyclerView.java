/*
 * Vertical list that fades its top and bottom edges by drawing gradient rectangles with a DST_IN
 * paint inside an offscreen layer. This masks the list's own pixels instead of painting a colour
 * over them. The top fade appears only when the selection is past the first item. The bottom fade
 * appears only when it is enabled and the selection is before the last item. setGradientHeight and
 * setGradientEndColor rebuild the top gradient, and onSizeChanged builds the bottom one.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;

public class BlurVerticalRecyclerView extends DBVerticalRecyclerView {
    private LinearGradient topGradient;
    private LinearGradient bottomGradient;
    private Paint paint;
    private int width;
    private int height;
    private int gradientHeight;
    private boolean bottomIsGradient;
    private boolean topGradientEnabled = true;
    private int endColor;


    public BlurVerticalRecyclerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public BlurVerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public BlurVerticalRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // DST_IN keeps existing pixels in proportion to the paint's alpha. A transparent gradient
        // end erases the list at that edge, and an opaque end leaves it visible.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Default fade band height, given in design units and scaled to the screen.
        gradientHeight = AutoLayoutHelper.getInstance().scaleY(25);
        // endColor holds a colour resource id, which is resolved with getColor each time a
        // gradient is built.
        endColor = R.color.transparent;
        bottomIsGradient = false;
        topGradientEnabled = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        // The bottom gradient is built only here. setBottomIsGradient(true) therefore has to
        // precede a size change for the bottom fade to get a shader. It runs from endColor at
        // height minus gradientHeight to transparent at the bottom edge.
        if (bottomIsGradient) {
            bottomGradient = new LinearGradient(0, height - gradientHeight, 0, height, getContext().getResources().getColor(endColor), Color.TRANSPARENT, Shader.TileMode.CLAMP);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing into a layer bounded to the view makes the DST_IN rectangles mask only this
        // view's content. restore at the end composites the masked layer back.
        canvas.saveLayer(0, 0, width, height, null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG | Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
        super.draw(canvas);
        int selectedPosition = getSelectedPosition();
        if (topGradientEnabled) {
            // Position 0 is the first item, so there is nothing above to fade.
            if (selectedPosition > 0) {
                paint.setShader(topGradient);
                canvas.drawRect(0, 0, width, gradientHeight, paint);
            }
        }

        if (bottomIsGradient) {
            RecyclerView.Adapter adapter = getAdapter();
            if (adapter != null) {
                // For example, with 10 items the bottom fade shows for positions 0 to 8 and
                // disappears at 9.
                if (selectedPosition < adapter.getItemCount() - 1) {
                    paint.setShader(bottomGradient);
                    canvas.drawRect(0, height - gradientHeight, width, height, paint);
                }

            }
        }
        canvas.restore();
    }

    /**
     * The height is in design units and gets scaled here. Only the top gradient is rebuilt; the
     * bottom one keeps its old band until the next size change.
     */
    public void setGradientHeight(int height) {
        gradientHeight = AutoLayoutHelper.getInstance().scaleY(height);
        // Runs from transparent at the top edge to endColor at gradientHeight, so the content
        // fades out toward the top.
        topGradient = new LinearGradient(0, 0, 0, gradientHeight,
                Color.TRANSPARENT, getResources().getColor(endColor), Shader.TileMode.CLAMP);
    }

    public void setGradientEndColor(int colorId) {
        // The id is stored so the next size change builds the bottom gradient with the same
        // colour.
        endColor = colorId;
        topGradient = new LinearGradient(0, 0, 0, gradientHeight,
                Color.TRANSPARENT, getResources().getColor(colorId), Shader.TileMode.CLAMP);
    }

    public void setBottomIsGradient(boolean bottomIsGradient) {
        this.bottomIsGradient = bottomIsGradient;
    }

    public void setTopGradient(boolean isShowGradient) {
        this.topGradientEnabled = isShowGradient;
    }
}
