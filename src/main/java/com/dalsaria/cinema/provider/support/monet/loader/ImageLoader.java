package com.dalsaria.cinema.provider.support.monet.loader;

import android.content.Context;
import android.widget.ImageView;

import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;

import java.io.File;

/**
 * GlideLoader is the only implementation built by MonetBuilder. Its cancel does nothing.
 */
public interface ImageLoader {
    void init(Context context);

    void load(ImageRequestBuilder requestBuilder);

    void cancel(ImageRequestBuilder requestBuilder);

    File getCacheDir(Context context);

    void clearMemory(Context context);

    void trimMemory(Context context, int level);
    /**
     * @param context   上下文
     * @param imageView 图片显示控件
     */
    void display(Context context, ImageView imageView);

    /**
     * Load resized
     *
     * @param context   上下文
     * @param url       图片地址
     * @param maxWidth  最大宽度
     * @param maxHeight 最大高度
     */
    void loadResized(Context context, String url, int maxWidth, int maxHeight);

    void clearDiskCache(Context context);
}
