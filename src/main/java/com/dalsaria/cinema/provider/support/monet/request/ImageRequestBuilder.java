package com.dalsaria.cinema.provider.support.monet.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.ImageCallback;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;

/**
 * Builds an image load for Monet.getLoader().load(..): source, target, placeholder, error image,
 * size, shape, blur, cache and listener. Several setters stand under the names callers use.
 */
public class ImageRequestBuilder {

    private final ImageRequest request;

    public ImageRequestBuilder(Context context) {
        request = new ImageRequest(context);
    }

    public ImageRequest build() {
        return request;
    }

    public ImageRequestBuilder setUrl(String url) {
        request.url = url;
        request.sourceType = 1;
        return this;
    }

    public ImageRequestBuilder setResourceId(int resourceId) {
        request.resourceId = resourceId;
        request.sourceType = 5;
        return this;
    }

    public ImageRequestBuilder setDrawable(Drawable drawable) {
        request.drawable = drawable;
        request.sourceType = 3;
        return this;
    }

    public ImageRequestBuilder setBitmap(Bitmap bitmap) {
        request.bitmap = bitmap;
        request.sourceType = 4;
        return this;
    }

    public ImageRequestBuilder setTarget(ImageView target) {
        request.target = target;
        return this;
    }

    /** Sets the target and loads. */
    public void into(ImageView target) {
        setTarget(target);
        Monet.getLoader().load(this);
    }

    public ImageRequestBuilder setPlaceholderResId(int resId) {
        request.placeholderResId = resId;
        return this;
    }

    public ImageRequestBuilder setErrorResId(int resId) {
        request.errorResId = resId;
        return this;
    }

    public ImageRequestBuilder setSize(int width, int height) {
        request.width = width;
        request.height = height;
        return this;
    }

    public ImageRequestBuilder height(float height) {
        request.height = (int) height;
        return this;
    }

    public ImageRequestBuilder setShapeMode(ShapeMode shapeMode) {
        request.shapeMode = shapeMode;
        return this;
    }

    /** Rounded corners of the given radius (px). */
    public ImageRequestBuilder setRoundRadius(float radius) {
        request.roundRadius = (int) radius;
        request.shapeMode = ShapeMode.RECT_ROUND;
        return this;
    }

    public ImageRequestBuilder setBlur(int radius, int sampleSize) {
        request.blurRadius = radius;
        request.blurSampleSize = sampleSize;
        return this;
    }

    public ImageRequestBuilder centerCrop() {
        request.centerCrop = true;
        return this;
    }

    public ImageRequestBuilder setAnimate(boolean animate) {
        request.animate = animate;
        return this;
    }

    public ImageRequestBuilder setDisableCache() {
        request.disableCache = true;
        return this;
    }

    public ImageRequestBuilder setPreloadOnly() {
        request.preloadOnly = true;
        return this;
    }

    public ImageRequestBuilder setListener(ImageCallback listener) {
        request.listener = listener;
        return this;
    }
}
