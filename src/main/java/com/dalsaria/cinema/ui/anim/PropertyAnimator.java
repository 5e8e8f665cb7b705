/*
 * Drives up to five View properties of one target view from a single ValueAnimator, configured
 * through Builder. The caller builds a PropertyAnimator, calls createAnimator to make the
 * ValueAnimator and its value holders, and then calls start, which resets the view and runs the
 * animation. On each frame the holders only compute values; onAnimationUpdate reads them back by
 * property name and writes them to the view through applyProperty. Properties come from the
 * propertyValues array, or, when that is null or empty, from the three fixed first, second and
 * third slots.
 */
package com.dalsaria.cinema.ui.anim;

import android.animation.Animator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 动画属性管理
 */
public class PropertyAnimator implements ValueAnimator.AnimatorUpdateListener {
    private static final String TAG = "b";

    public static final Interpolator DEFAULT_INTERPOLATOR = new AccelerateDecelerateInterpolator();
    /**
     * In milliseconds; used whenever the configured duration is 0, which is also the Builder's
     * value when setDuration is never called.
     */
    public static final long DEFAULT_DURATION = 150;


    private Property<?, Float> firstProperty;
    private float firstStartValue;
    private float firstEndValue;

    private Property<?, Float> secondProperty;
    private float secondStartValue;
    private float secondEndValue;

    private Property<?, Float> thirdProperty;
    private float thirdStartValue;
    private float thirdEndValue;

    //多属性动画支持
    PropertyValue[] propertyValues;

    private long duration;
    private long startDelay;
    private Interpolator interpolator;

    private Animator.AnimatorListener listener;

    private ValueAnimator.AnimatorUpdateListener updateListener;

    //执行动画的ValueAnimator
    private ValueAnimator animator;
    //动画作用域的View
    private View target;

    /**
     * Copies every Builder setting; propertyValues is the same array object the Builder holds, not
     * a copy, so later changes to its elements change what the next createAnimator call builds.
     */
    public PropertyAnimator(Builder builder) {
        this.target = builder.target;

        this.propertyValues = builder.propertyValues;

        this.firstProperty = builder.firstProperty;
        this.secondProperty = builder.secondProperty;

        this.firstStartValue = builder.firstStartValue;
        this.secondStartValue = builder.secondStartValue;

        this.duration = builder.duration;
        this.thirdEndValue = builder.thirdEndValue;
        this.thirdStartValue = builder.thirdStartValue;
        this.thirdProperty = builder.thirdProperty;
        this.firstEndValue = builder.firstEndValue;
        this.secondEndValue = builder.secondEndValue;
        this.startDelay = builder.startDelay;
        this.interpolator = builder.interpolator;

        //将额外的监听设置进动画
        this.listener = builder.listener;
        this.updateListener = builder.updateListener;

    }

    /**
     * 开始动画
     */
    public PropertyAnimator start() {
        // With no target, createAnimator never builds an animator, so start does nothing and just
        // returns this. Otherwise the reset puts alpha and scale at 1 and translations and
        // rotations at 0 before the first frame, so properties that are not animated do not keep
        // values from an earlier animation.
        if (target != null) {
            //初始化View的TransitionX View的TransitionY alpha scaleX scaleY
            resetView(target);
        }
        //动画需先由createAnimator创建才会启动
        if (animator != null) {
            animator.start();
        }
        return this;
    }

    public ValueAnimator createAnimator(){
        if (target == null) {
            return null;
        }
        // The ValueAnimator is made only once; later calls keep its duration, delay, interpolator
        // and listener and only replace the value holders. Example: a Builder without setDuration
        // has duration 0, so the animator runs for DEFAULT_DURATION, 150 ms.
        if (animator == null) {
            animator = new ValueAnimator();
            animator.setDuration(0L == duration ? DEFAULT_DURATION : duration);
            animator.setStartDelay(startDelay);
            animator.setInterpolator(this.interpolator == null ? DEFAULT_INTERPOLATOR : this.interpolator);
            // This registration is what makes the animation visible, because a plain ValueAnimator
            // computes values but has no target object to set them on.
            animator.addUpdateListener(this);
            if (listener != null) {
                animator.addListener(listener);
            }
        }


        //添加属性Holder
        if(propertyValues != null && propertyValues.length > 0){
            // A non-empty propertyValues array takes priority; in that case the three fixed slots
            // get no holders on the animator.
            PropertyValuesHolder[] propertyValuesHolders = new PropertyValuesHolder[propertyValues.length];
            for (int i = 0; propertyValues.length > i; i++) {
                // PropertyValuesHolder.ofFloat with a Property names the holder after the
                // property's getName(), which is the key applyProperty later passes to
                // getAnimatedValue.
                propertyValuesHolders[i] = PropertyValuesHolder.ofFloat(propertyValues[i].getProperty(), propertyValues[i].getStartValue(), propertyValues[i].getEndValue());
            }
            animator.setValues(propertyValuesHolders);
        }else{
            animator.setValues(
                    PropertyValuesHolder.ofFloat(firstProperty, firstStartValue, firstEndValue),
                    PropertyValuesHolder.ofFloat(secondProperty, secondStartValue, secondEndValue),
                    PropertyValuesHolder.ofFloat(thirdProperty, thirdStartValue, thirdEndValue));
        }
        return animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Values are applied in a fixed order: the first, second and third slots, then each
        // propertyValues entry, and only then the caller's update listener, so that listener sees
        // the view already updated for this frame.
        if (target == null) {
            return;
        }
        if (firstProperty != null) {
            applyProperty(firstProperty.getName(), animator);
        }

        if (secondProperty != null) {
            applyProperty(secondProperty.getName(), animator);
        }
        if (thirdProperty != null) {
            applyProperty(thirdProperty.getName(), animator);
        }

        if(propertyValues != null && propertyValues.length > 0){
            for (int i = 0; propertyValues.length > i; i++) {
                applyProperty(propertyValues[i].getProperty().getName(), animator);
            }
        }

        if (updateListener != null) {
            updateListener.onAnimationUpdate(animator);
        }

    }

    private void applyProperty(String propertyName, ValueAnimator animator) {
        if (target == null) {
            return;
        }
        // Only translationX, translationY, scaleX, scaleY and alpha change the view; any other
        // name, such as rotation, is skipped even though its holder is animated. Example: a
        // Property named alpha animated from 0 to 1 sets the target's alpha to 0.5 on a frame
        // where the interpolated fraction is 0.5.
        switch (propertyName) {
            case "translationX":
                target.setTranslationX((float) animator.getAnimatedValue(propertyName));
                break;
            case "translationY":
                target.setTranslationY((float) animator.getAnimatedValue(propertyName));
                break;
            case "scaleX":
                target.setScaleX((float) animator.getAnimatedValue(propertyName));
                break;
            case "scaleY":
                target.setScaleY((float) animator.getAnimatedValue(propertyName));
                break;
            case "alpha":
                target.setAlpha((float) animator.getAnimatedValue(propertyName));
                break;
            default:
                break;
        }

    }

    /**
     * 动画执行前初始化View的alpha、translateX、translateY、scaleX、scaleY、rotation
     */
    public void resetView(View view) {

        // Acts on whichever view is passed in, not only on target.
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0F);
        view.setRotationY(0F);
        view.setRotationX(0F);
    }


    /**
     * Collects settings through chained setters that each return this; numbers that are never set
     * stay 0. build hands the Builder to the PropertyAnimator constructor, so one Builder can
     * produce several separate animators that share the same propertyValues array.
     */
    public static class Builder {
        //作用域：即View类
        private View target;

        //属性列表
        private Property<?, Float> firstProperty;
        PropertyValue[] propertyValues;
        private Property<?, Float> secondProperty;
        private Property<?, Float> thirdProperty;

        //属性起始/结束值
        private float firstStartValue;
        private float firstEndValue;

        private float secondStartValue;
        private float secondEndValue;

        private float thirdStartValue;
        private float thirdEndValue;

        private long duration;
        private long startDelay;
        private Interpolator interpolator;

        private Animator.AnimatorListener listener;
        private ValueAnimator.AnimatorUpdateListener updateListener;

        public Builder setTarget(View target) {
            this.target = target;
            return this;
        }

        public Builder setFirstProperty(Property<?, Float> firstProperty) {
            this.firstProperty = firstProperty;
            return this;
        }

        /**
         * As a varargs method, a call with no arguments stores an empty array, which
         * createAnimator treats like null, falling back to the three fixed slots.
         */
        public Builder setPropertyValues(PropertyValue... propertyValues) {
            this.propertyValues = propertyValues;
            return this;
        }

        public Builder setSecondProperty(Property<?, Float> secondProperty) {
            this.secondProperty = secondProperty;
            return this;
        }

        public Builder setThirdProperty(Property<?, Float> thirdProperty) {
            this.thirdProperty = thirdProperty;
            return this;
        }

        public Builder setFirstStartValue(float firstStartValue) {
            this.firstStartValue = firstStartValue;
            return this;
        }

        public Builder setThirdStartValue(float thirdStartValue) {
            this.thirdStartValue = thirdStartValue;
            return this;
        }

        public Builder setSecondStartValue(float secondStartValue) {
            this.secondStartValue = secondStartValue;
            return this;
        }

        public Builder setSecondEndValue(float secondEndValue) {
            this.secondEndValue = secondEndValue;
            return this;
        }

        public Builder setThirdEndValue(float thirdEndValue) {
            this.thirdEndValue = thirdEndValue;
            return this;
        }

        public Builder setFirstEndValue(float firstEndValue) {
            this.firstEndValue = firstEndValue;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setInterpolator(Interpolator interpolator) {
            this.interpolator = interpolator;
            return this;
        }

        public Builder setListener(Animator.AnimatorListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
            this.updateListener = updateListener;
            return this;
        }

        public long getStartDelay() {
            return startDelay;
        }

        public Builder setStartDelay(long startDelay) {
            this.startDelay = startDelay;
            return this;
        }

        public PropertyAnimator build() {
            return new PropertyAnimator(this);
        }
    }

    /**
     * A non-static inner class with no members, so any subclass needs an enclosing
     * PropertyAnimator instance and must implement every Animator.AnimatorListener method itself.
     */
    public abstract class AnimatorListenerAdapter implements Animator.AnimatorListener {
    }

    /**
     * 多属性支持
     */
    public static class PropertyValue{
        /**
         * The start and end values are read only when createAnimator builds the holders.
         * getProperty is also called on every frame to find the value by name, so changing the
         * property during an animation changes which value is looked up.
         */
        private Property<?, Float> property;
        private float startValue;
        private float endValue;

        public PropertyValue(Property<?, Float> property, float startValue, float endValue) {
            this.property = property;
            this.startValue = startValue;
            this.endValue = endValue;
        }

        public Property<?, Float> getProperty() {
            return property;
        }

        public void setProperty(Property<?, Float> property) {
            this.property = property;
        }

        public float getStartValue() {
            return startValue;
        }

        public void setStartValue(float startValue) {
            this.startValue = startValue;
        }

        public float getEndValue() {
            return endValue;
        }

        public void setEndValue(float endValue) {
            this.endValue = endValue;
        }
    }
}
