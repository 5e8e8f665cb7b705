/*
 * An abstract video view that takes its Gon sizing, padding and margin behaviour from a
 * GonViewDelegate. The constructor creates the delegate through init(), sets the hotel-channel
 * flag, and only then lets the delegate read the XML attributes. Every IGonView getter and setter
 * below forwards to that delegate, so the values live there rather than in this view. Layout
 * params pass through the delegate before the superclass receives them.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.hqplayer.view.HqVideoView;

public abstract class GonPlayerView extends HqVideoView implements IGonView {
    /**
     * Created in init(); every IGonView method below forwards to it, so it must exist before any
     * of them is called.
     */
    private com.dalsaria.gonzalez.delegate.GonViewDelegate gonHelper;

    public GonPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init() must run before initAttributes because it creates gonHelper; it also runs the
        // superclass init().
        init();
        // The hotel-channel flag is read from HotelChecker once, at construction, and is not read
        // again in this class.
        setHotelChannel(HotelChecker.isHotelChannel());
        gonHelper.initAttributes(context, attrs);
    }

    @Override
    public void init() {
        super.init();
        gonHelper = new com.dalsaria.gonzalez.delegate.GonViewDelegate(this);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // The delegate sees the params before the superclass stores them.
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    /**
     * From here on each method only forwards to gonHelper, with no checks or state of its own.
     */
    @Override
    public void setGonSize(int w, int h) {
        gonHelper.setGonSize(w, h);
    }

    @Override
    public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    @Override
    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }

    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    @Override
    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    @Override
    public void setGonPaddingLeft(int left) {
        gonHelper.setGonPaddingLeft(left);
    }

    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    @Override
    public void setGonPaddingTop(int top) {
        gonHelper.setGonPaddingTop(top);
    }

    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    @Override
    public void setGonPaddingRight(int right) {
        gonHelper.setGonPaddingRight(right);
    }

    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    @Override
    public void setGonPaddingBottom(int bottom) {
        gonHelper.setGonPaddingBottom(bottom);
    }

    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    @Override
    public void setGonMarginLeft(int left) {
        gonHelper.setGonMarginLeft(left);
    }

    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    @Override
    public void setGonMarginTop(int top) {
        gonHelper.setGonMarginTop(top);
    }

    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    @Override
    public void setGonMarginRight(int right) {
        gonHelper.setGonMarginRight(right);
    }

    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    @Override
    public void setGonMarginBottom(int bottom) {
        gonHelper.setGonMarginBottom(bottom);
    }
}
