package com.dalsaria.cinema.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.gonzalez.IGonView;
import com.dalsaria.gonzalez.delegate.GonViewDelegate;

/**
 * Lottie view whose size, padding and margin setters all go through gonHelper.
 */
public class GonLottieAnimationView extends LottieAnimationView implements IGonView {
    private GonViewDelegate gonHelper;

    private void initGonHelper() {
        gonHelper = new GonViewDelegate(this);
        //设置Lottie动画所需的图片资源路径
        setImageAssetsFolder(LottiePathUtil.getImageDirectory());
    }

    public GonLottieAnimationView(Context context) {
        // Code-only construction reads no attributes into gonHelper.
        super(context);
        initGonHelper();
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // gonHelper is created and the assets folder set before the attribute read; keep this
        // order.
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    public GonLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGonHelper();
        gonHelper.initAttributes(context, attrs);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Params pass through gonHelper.applyLayoutParams before super applies them; keep this order.
        gonHelper.applyLayoutParams(params);
        super.setLayoutParams(params);
    }

    @Override
    public void setGonSize(int width, int height) {
        gonHelper.setGonSize(width, height);
    }

    @Override
    public void setGonPadding(int padding) {
        gonHelper.setGonPadding(padding);
    }

    @Override
    public void setGonPadding(int left, int top, int right, int bottom) {
        gonHelper.setGonPadding(left, top, right, bottom);
    }

    /**
     * Getter method for property <tt>gonPaddingTop</tt>.
     *
     * @return property value of gonPaddingTop
     */
    @Override
    public int getGonPaddingTop() {
        return gonHelper.getGonPaddingTop();
    }

    /**
     * Setter method for property <tt>gonPaddingTop</tt>.
     *
     * @param paddingTop value to be assigned to property gonPaddingTop
     */
    @Override
    public void setGonPaddingTop(int paddingTop) {
        gonHelper.setGonPaddingTop(paddingTop);
    }

    /**
     * Getter method for property <tt>gonMarginBottom</tt>.
     *
     * @return property value of gonMarginBottom
     */
    @Override
    public int getGonMarginBottom() {
        return gonHelper.getGonMarginBottom();
    }

    /**
     * Setter method for property <tt>gonMarginBottom</tt>.
     *
     * @param marginBottom value to be assigned to property gonMarginBottom
     */
    @Override
    public void setGonMarginBottom(int marginBottom) {
        gonHelper.setGonMarginBottom(marginBottom);
    }

    /**
     * Getter method for property <tt>gonWidth</tt>.
     *
     * @return property value of gonWidth
     */
    @Override
    public int getGonWidth() {
        return gonHelper.getGonWidth();
    }

    /**
     * Setter method for property <tt>gonWidth</tt>.
     *
     * @param width value to be assigned to property gonWidth
     */
    @Override
    public void setGonWidth(int width) {
        gonHelper.setGonWidth(width);
    }

    /**
     * Getter method for property <tt>gonHeight</tt>.
     *
     * @return property value of gonHeight
     */
    @Override
    public int getGonHeight() {
        return gonHelper.getGonHeight();
    }

    /**
     * Setter method for property <tt>gonHeight</tt>.
     *
     * @param height value to be assigned to property gonHeight
     */
    @Override
    public void setGonHeight(int height) {
        gonHelper.setGonHeight(height);
    }

    /**
     * Getter method for property <tt>gonPaddingLeft</tt>.
     *
     * @return property value of gonPaddingLeft
     */
    @Override
    public int getGonPaddingLeft() {
        return gonHelper.getGonPaddingLeft();
    }

    /**
     * Setter method for property <tt>gonPaddingLeft</tt>.
     *
     * @param paddingLeft value to be assigned to property gonPaddingLeft
     */
    @Override
    public void setGonPaddingLeft(int paddingLeft) {
        gonHelper.setGonPaddingLeft(paddingLeft);
    }

    /**
     * Getter method for property <tt>gonPaddingRight</tt>.
     *
     * @return property value of gonPaddingRight
     */
    @Override
    public int getGonPaddingRight() {
        return gonHelper.getGonPaddingRight();
    }

    /**
     * Setter method for property <tt>gonPaddingRight</tt>.
     *
     * @param paddingRight value to be assigned to property gonPaddingRight
     */
    @Override
    public void setGonPaddingRight(int paddingRight) {
        gonHelper.setGonPaddingRight(paddingRight);
    }

    /**
     * Getter method for property <tt>gonPaddingBottom</tt>.
     *
     * @return property value of gonPaddingBottom
     */
    @Override
    public int getGonPaddingBottom() {
        return gonHelper.getGonPaddingBottom();
    }

    /**
     * Setter method for property <tt>gonPaddingBottom</tt>.
     *
     * @param paddingBottom value to be assigned to property gonPaddingBottom
     */
    @Override
    public void setGonPaddingBottom(int paddingBottom) {
        gonHelper.setGonPaddingBottom(paddingBottom);
    }

    /**
     * Getter method for property <tt>gonMarginLeft</tt>.
     *
     * @return property value of gonMarginLeft
     */
    @Override
    public int getGonMarginLeft() {
        return gonHelper.getGonMarginLeft();
    }

    /**
     * Setter method for property <tt>gonMarginLeft</tt>.
     *
     * @param marginLeft value to be assigned to property gonMarginLeft
     */
    @Override
    public void setGonMarginLeft(int marginLeft) {
        gonHelper.setGonMarginLeft(marginLeft);
    }

    /**
     * Getter method for property <tt>gonMarginTop</tt>.
     *
     * @return property value of gonMarginTop
     */
    @Override
    public int getGonMarginTop() {
        return gonHelper.getGonMarginTop();
    }

    /**
     * Setter method for property <tt>gonMarginTop</tt>.
     *
     * @param marginTop value to be assigned to property gonMarginTop
     */
    @Override
    public void setGonMarginTop(int marginTop) {
        gonHelper.setGonMarginTop(marginTop);
    }

    /**
     * Getter method for property <tt>gonMarginRight</tt>.
     *
     * @return property value of gonMarginRight
     */
    @Override
    public int getGonMarginRight() {
        return gonHelper.getGonMarginRight();
    }

    /**
     * Setter method for property <tt>gonMarginRight</tt>.
     *
     * @param marginRight value to be assigned to property gonMarginRight
     */
    @Override
    public void setGonMarginRight(int marginRight) {
        gonHelper.setGonMarginRight(marginRight);
    }

    @Override
    public void setGonMargin(int margin) {
        gonHelper.setGonMargin(margin);
    }

    @Override
    public void setGonMargin(int left, int top, int right, int bottom) {
        gonHelper.setGonMargin(left, top, right, bottom);
    }
}
