package com.dalsaria.gonzalez.delegate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.AutoLayoutHelper;

/**
 * Sets and reads a view's size, margins and padding in design units (1920x1080): setters scale
 * to screen pixels through AutoLayoutHelper and write the layout params or padding; getters turn
 * the current pixels back into design units. A view without layout params gets margin params
 * that its parent converts when the view is added. Sizes in layout files are given in dp and are
 * left as they are.
 */
public class GonViewDelegate {

    private static final AutoLayoutHelper SCALER = AutoLayoutHelper.getInstance();

    private final View view;

    public GonViewDelegate(View view) {
        this.view = view;
    }

    /**
     * Layout files give sizes in dp, which the density already fits to the screen: nothing to
     * read here.
     */
    public void initAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * Params reach the view already in pixels (from a layout file or from the setters below).
     */
    public void applyLayoutParams(ViewGroup.LayoutParams params) {
    }

    private static int toDesignX(int px) {
        return Math.round(px * AutoLayoutHelper.DESIGN_WIDTH / (float) SCALER.scaleX(AutoLayoutHelper.DESIGN_WIDTH));
    }

    private static int toDesignY(int px) {
        return Math.round(px * AutoLayoutHelper.DESIGN_HEIGHT / (float) SCALER.scaleY(AutoLayoutHelper.DESIGN_HEIGHT));
    }

    private static int toPxX(int value) {
        return value < 0 ? value : SCALER.scaleX(value);
    }

    private static int toPxY(int value) {
        return value < 0 ? value : SCALER.scaleY(value);
    }

    private ViewGroup.LayoutParams params() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return params != null ? params : new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private ViewGroup.MarginLayoutParams marginParams() {
        ViewGroup.LayoutParams params = params();
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : new ViewGroup.MarginLayoutParams(params);
    }

    public void setGonSize(int width, int height) {
        ViewGroup.LayoutParams params = params();
        params.width = toPxX(width);
        params.height = toPxY(height);
        view.setLayoutParams(params);
    }

    public void setGonWidth(int width) {
        ViewGroup.LayoutParams params = params();
        params.width = toPxX(width);
        view.setLayoutParams(params);
    }

    public void setGonHeight(int height) {
        ViewGroup.LayoutParams params = params();
        params.height = toPxY(height);
        view.setLayoutParams(params);
    }

    public int getGonWidth() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return toDesignX(params != null && params.width >= 0 ? params.width : view.getWidth());
    }

    public int getGonHeight() {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        return toDesignY(params != null && params.height >= 0 ? params.height : view.getHeight());
    }

    public void setGonMargin(int margin) {
        setGonMargin(margin, margin, margin, margin);
    }

    public void setGonMargin(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.setMargins(SCALER.scaleX(left), SCALER.scaleY(top), SCALER.scaleX(right), SCALER.scaleY(bottom));
        view.setLayoutParams(params);
    }

    public void setGonMarginLeft(int margin) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.leftMargin = SCALER.scaleX(margin);
        view.setLayoutParams(params);
    }

    public void setGonMarginTop(int margin) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.topMargin = SCALER.scaleY(margin);
        view.setLayoutParams(params);
    }

    public void setGonMarginRight(int margin) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.rightMargin = SCALER.scaleX(margin);
        view.setLayoutParams(params);
    }

    public void setGonMarginBottom(int margin) {
        ViewGroup.MarginLayoutParams params = marginParams();
        params.bottomMargin = SCALER.scaleY(margin);
        view.setLayoutParams(params);
    }

    public int getGonMarginLeft() {
        return toDesignX(marginParams().leftMargin);
    }

    public int getGonMarginTop() {
        return toDesignY(marginParams().topMargin);
    }

    public int getGonMarginRight() {
        return toDesignX(marginParams().rightMargin);
    }

    public int getGonMarginBottom() {
        return toDesignY(marginParams().bottomMargin);
    }

    public void setGonPadding(int padding) {
        setGonPadding(padding, padding, padding, padding);
    }

    public void setGonPadding(int left, int top, int right, int bottom) {
        view.setPadding(SCALER.scaleX(left), SCALER.scaleY(top), SCALER.scaleX(right), SCALER.scaleY(bottom));
    }

    public void setGonPaddingLeft(int padding) {
        view.setPadding(SCALER.scaleX(padding), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setGonPaddingTop(int padding) {
        view.setPadding(view.getPaddingLeft(), SCALER.scaleY(padding), view.getPaddingRight(), view.getPaddingBottom());
    }

    public void setGonPaddingRight(int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), SCALER.scaleX(padding), view.getPaddingBottom());
    }

    public void setGonPaddingBottom(int padding) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), SCALER.scaleY(padding));
    }

    public int getGonPaddingLeft() {
        return toDesignX(view.getPaddingLeft());
    }

    public int getGonPaddingTop() {
        return toDesignY(view.getPaddingTop());
    }

    public int getGonPaddingRight() {
        return toDesignX(view.getPaddingRight());
    }

    public int getGonPaddingBottom() {
        return toDesignY(view.getPaddingBottom());
    }
}
