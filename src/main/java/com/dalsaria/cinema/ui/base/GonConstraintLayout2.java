/*
 * A ConstraintLayout that implements IGonView by forwarding every gon size, padding and margin
 * getter and setter to a GonViewDelegate built around this view. The constructors that take XML
 * attributes also let the delegate read them. setLayoutParams passes each params object through
 * the delegate before the framework stores it, so values set on the delegate shape the layout
 * params this view is given.
 */
package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;

public class GonConstraintLayout2 extends ConstraintLayout implements IGonView {
    /**
     * Created in every constructor right after super, so the overrides below always reach a
     * delegate.
     */
    private GonViewDelegate gonHelper;

    /**
     * Code-only constructor: there are no attributes, so initAttributes is skipped and the
     * delegate starts from its own defaults.
     */
    public GonConstraintLayout2(Context context) {
        super(context);
        initHelper();
    }

    /**
     * The delegate must exist before initAttributes, which is why initHelper runs first.
     */
    public GonConstraintLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
        gonHelper.initAttributes(context, attrs);
    }

    public GonConstraintLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper();
        gonHelper.initAttributes(context, attrs);
    }

    /**
     * The delegate keeps a reference to this view so that it can act on it.
     */
    private void initHelper() {
        gonHelper = new GonViewDelegate(this);
    }

    /**
     * The delegate sees the params before super stores them, so its changes take effect in this
     * layout pass. Calling super first would store them unadjusted.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * Width and height are set together in one delegate call instead of two separate setters.
     */
    @Override
    public void setGonSize(int gonWidth, int gonHeight) {
        gonHelper.setGonSize(gonWidth, gonHeight);
    }

    /**
     * The single-value form passes one value for all sides; the four-value overload below sets
     * each side on its own.
     */
    @Override
    public void setGonPadding(int gonPadding) {
        gonHelper.setGonPadding(gonPadding);
    }

    @Override
    public void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom) {
        gonHelper.setGonPadding(gonPaddingLeft, gonPaddingTop, gonPaddingRight, gonPaddingBottom);
    }

    /**
     * Getters report the delegate's stored gon values, not the pixel padding the framework
     * reports.
     */
    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int gonPaddingTop) {
        gonHelper.setGonPaddingTop(gonPaddingTop);
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int gonMarginBottom) {
        gonHelper.setGonMarginBottom(gonMarginBottom);
    }

    /**
     * Width and height accessors, like the padding ones, hold no state in this class.
     */
    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonWidth(int gonWidth) {
        gonHelper.setGonWidth(gonWidth);
    }

    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public void setGonHeight(int gonHeight) {
        gonHelper.setGonHeight(gonHeight);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int gonPaddingLeft) {
        gonHelper.setGonPaddingLeft(gonPaddingLeft);
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int gonPaddingRight) {
        gonHelper.setGonPaddingRight(gonPaddingRight);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int gonPaddingBottom) {
        gonHelper.setGonPaddingBottom(gonPaddingBottom);
    }

    /**
     * Margin accessors go through the same delegate, which applies them when it next handles
     * layout params.
     */
    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int gonMarginLeft) {
        gonHelper.setGonMarginLeft(gonMarginLeft);
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int gonMarginTop) {
        gonHelper.setGonMarginTop(gonMarginTop);
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int gonMarginRight) {
        gonHelper.setGonMarginRight(gonMarginRight);
    }

    /**
     * Single-value margin form, mirroring setGonPadding(int).
     */
    @Override
    public void setGonMargin(int gonMargin) {
        gonHelper.setGonMargin(gonMargin);
    }

    /**
     * Four-side margin form, in left, top, right, bottom order.
     */
    @Override
    public void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom) {
        gonHelper.setGonMargin(gonMarginLeft, gonMarginTop, gonMarginRight, gonMarginBottom);
    }
}
