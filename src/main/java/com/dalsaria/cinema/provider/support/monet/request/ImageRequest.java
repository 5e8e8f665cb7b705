package com.dalsaria.cinema.provider.support.monet.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.dalsaria.cinema.provider.support.monet.callback.ImageCallback;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;

import java.io.File;

/**
 * One image load as ImageRequestBuilder built it: the source (0 file, 1 url, 2 bytes, 3 drawable,
 * 4 bitmap, 5 resource id), the target view and the options.
 */
public class ImageRequest {
    Context context;
    ImageView target;
    int sourceType = 1;
    String url;
    File file;
    byte[] bytes;
    Drawable drawable;
    Bitmap bitmap;
    int resourceId;
    int placeholderResId;
    int errorResId;
    int width;
    int height;
    ShapeMode shapeMode = ShapeMode.NORMAL;
    int roundRadius;
    int blurRadius;
    int blurSampleSize = 1;
    boolean animate = true;
    boolean centerCrop;
    boolean disableCache;
    boolean preloadOnly;
    ImageCallback listener;

    ImageRequest(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ImageView getTarget() {
        return target;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public int getErrorResId() {
        return errorResId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ShapeMode getShapeMode() {
        return shapeMode;
    }

    public int getRoundRadius() {
        return roundRadius;
    }

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getBlurSampleSize() {
        return blurSampleSize;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    public boolean isAnimate() {
        return animate;
    }

    public boolean isDisableCache() {
        return disableCache;
    }

    public boolean isPreloadOnly() {
        return preloadOnly;
    }

    public void setPreloadOnly(boolean preloadOnly) {
        this.preloadOnly = preloadOnly;
    }

    public ImageCallback getListener() {
        return listener;
    }
}
