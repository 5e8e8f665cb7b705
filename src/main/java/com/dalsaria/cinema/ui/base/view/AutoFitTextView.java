/*
 * Text view that lowers its text size one step at a time until an estimated text width fits under
 * the view's maximum width. It repeats this fit whenever the text or the view size changes. init
 * records the paint and a starting size, and fitTextToView searches downward from that start to a
 * floor, then applies the scaled result in pixels.
 */
package com.dalsaria.cinema.ui.base.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.view.GonTextView;
import com.dalsaria.xlog.Logger;

public class AutoFitTextView extends GonTextView {
    /**
     * This is the floor of the search. A starting size at or below it is replaced by
     * defaultTextSize in init.
     */
    private static float minTextSize = 40;
    private static float defaultTextSize = 90;
    private TextPaint paint;

    public AutoFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Init.
     */
    private void init() {
        paint = new TextPaint();
        paint.set(this.getPaint());
        // getTextSize is in pixels. For example, a start of 30 is at or below 40, so it becomes
        // 90.
        textSize = this.getTextSize();
        if (textSize <= minTextSize) {
            textSize = defaultTextSize;
        }
        minSize = minTextSize;
    }

    private float minSize;

    private float textSize;

    /**
     * Resize the text size with specified width and height
     *
     * @param text          the text
     * @param coreTextWidth the width
     * @param textHeight    the height
     */
    private void fitTextToView(String text, int coreTextWidth, int textHeight) {

        // Before measuring, the width or height is 0, so no fit is tried; onSizeChanged runs the
        // fit again once real sizes arrive.
        if (coreTextWidth <= 0 || textHeight <= 0)
            return;
        // The limit comes from the maximum width minus horizontal padding, not from the width
        // passed in.
        int maxWidth = this.getMaxWidth() - getPaddingLeft() - getPaddingRight();
        float trySize = textSize;

        int displayH = 0;
        while ((trySize >= minSize)) {
            // Width is estimated as the scaled size times the character count. For example, 5
            // characters at a scaled size of 60 gives 300, which fits a limit of 320.
            displayH = AutoLayoutHelper.getInstance().scaleTextSize((int) trySize) * getText().toString().length();
            Logger.debug("AutoFitTextView", "availableWidth:" + maxWidth + ",displayH:" + displayH + ",trySize：" + trySize + ",content:" + getText().toString());
            if (displayH < maxWidth) {
                break;
            }
            // Stepping down by 1 and clamping ends the loop even when nothing fits. With start 90
            // and floor 40, sizes 90 down to 41 are checked, and then 40 is applied without a
            // check.
            trySize -= 1;
            if (trySize <= minSize) {
                trySize = minSize;
                break;
            }
        }

        // The loop measured with the same scaling, so the size applied here is the one that passed
        // the check.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoLayoutHelper.getInstance().scaleTextSize((int) trySize));
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before,
                                 final int after) {
        super.onTextChanged(text, start, before, after);
        // setTextSize does not change the text, so the fit does not re-enter this callback.
        fitTextToView(text.toString(), getWidth(), getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw || h != oldh) {
            fitTextToView(getText().toString(), w, h);
        }
    }
}
