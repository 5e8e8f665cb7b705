package com.dalsaria.cinema.provider.support.monet.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.h.m;
import com.bumptech.glide.i;
import com.bumptech.glide.j;
import com.bumptech.glide.load.engine.a.g;
import com.bumptech.glide.load.engine.a.h;
import com.bumptech.glide.load.resource.bitmap.l;
import com.bumptech.glide.request.b.c;
import com.bumptech.glide.request.b.f;
import com.dalsaria.cinema.provider.support.monet.constant.MemoryCacheLevel;
import com.dalsaria.cinema.provider.support.monet.constant.MonetLoaderType;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequest;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;

import java.io.File;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.glide.transformations.b_2;

/**
 * loaderType is stored but never consulted; behaviour depends only on the other four settings.
 */
public class GlideLoader implements ImageLoader {
    private MonetLoaderType loaderType;// 并没有作为其他框架的开关使用到
    private MemoryCacheLevel memoryCacheLevel;
    private long diskCacheSize;
    private boolean internalCache;
    private boolean parallelLoad;

    public GlideLoader(MonetLoaderType loaderType, MemoryCacheLevel memoryCacheLevel, long diskCacheSize,
                       boolean internalCache, boolean parallelLoad) {
        this.loaderType = loaderType;
        this.memoryCacheLevel = memoryCacheLevel;
        this.diskCacheSize = diskCacheSize;
        this.internalCache = internalCache;
        this.parallelLoad = parallelLoad;
    }

    @Override
    public void init(Context context) {
        e_2 builder = new e_2();
        // parallelLoad true yields 3 and false, the builder default, yields 4. This count is what
        // builder.a receives.
        int diskIoThreadCount = parallelLoad ? 3 : 4;
        builder.a(diskIoThreadCount);
        // internalCache, on by default, chooses h; otherwise g. Both take diskCacheSize in bytes.
        builder.a(internalCache ? new h(context, diskCacheSize)
                : new g(context, diskCacheSize));
        d_2.a(context, builder);
        // HIGH and NORMAL map to the same-named categories. Any other level, including null, maps
        // to LOW.
        d_2.b(context)
                .a(memoryCacheLevel == MemoryCacheLevel.HIGH ? MemoryCategory.HIGH
                        : memoryCacheLevel == MemoryCacheLevel.NORMAL ? MemoryCategory.NORMAL : MemoryCategory.LOW);
    }

    @Override
    public void load(ImageRequestBuilder requestBuilder) {
        final ImageRequest options = requestBuilder.build();
        // Without a context the request is dropped silently and no callback fires.
        if (options.getContext() == null) {
            return;
        }
        d_2.c(options.getContext()).a(options.getTarget());
        j requestManager = d_2.c(options.getContext());
        com.bumptech.glide.request.h requestOptions = new com.bumptech.glide.request.h();

        requestOptions.d(true);

        requestOptions
                .a(options.getAnimate())
                .c(options.getErrorResId());

        // A listener forces the preload path, because only that path's target reports results.
        // This mutates options.
        if (options.getListener() != null) {
            options.setPreloadOnly(true);
        }

        i request = buildRequest(options, requestManager, options.isPreloadOnly());


        if (options.isDisableCache()) {
            request.a(com.bumptech.glide.load.resource.b.c.a((com.bumptech.glide.request.b.g) new c.a_2(500).a(true).a()));
        }
        // A size is set only when m.a accepts both dimensions; otherwise no explicit size is
        // applied.
        if (m.a(options.getWidth(), options.getHeight())) {
            requestOptions.e(options.getWidth(), options.getHeight());
        }

        applyTransformations(options, requestOptions);

        if (options.isPreloadOnly()) {
            request.a(requestOptions)
                    .a(new com.bumptech.glide.request.a.c(options.getTarget()) {
                        @Override
                        public void a(@NonNull Bitmap resource, @Nullable f<? super Bitmap> transition) {
                            if (options.getListener() != null) {
                                options.getListener().onLoaded(resource);
                            }
                            // The listener always gets the bitmap. The superclass handling runs
                            // only when isAnimate() is true.
                            if (options.isAnimate()) {
                                super.a(resource, transition);
                            }
                        }

                        @Override
                        public void c(@Nullable Drawable placeholder) {
                            if (options.getListener() != null) {
                                options.getListener().onLoaded(placeholder);
                            }
                            // Unlike the bitmap path, the superclass handling here always runs
                            // after the listener.
                            super.c(placeholder);
                        }
                    });
        } else {
            request.a(requestOptions)
                    .a(options.getTarget());
        }
    }

    /**
     * Intentionally empty; requests are not cancelled through this method.
     */
    @Override
    public void cancel(ImageRequestBuilder requestBuilder) {
    }

    @Override
    public File getCacheDir(Context context) {
        return d_2.a(context);
    }

    @Override
    public void clearMemory(Context context) {
        d_2.b(context).h();
    }

    @Override
    public void trimMemory(Context context, int level) {
        d_2.b(context).a(level);
    }

    @Override
    public void display(Context context, ImageView imageView) {
        d_2.c(context).a(imageView);
    }

    @Override
    public void loadResized(Context context, String url, int maxWidth, int maxHeight) {
        d_2.c(context)
                .b(url)
                .a(com.bumptech.glide.load.engine.h.c)
                .c(maxWidth, maxHeight);
    }

    @Override
    public void clearDiskCache(Context context) {
        d_2.b(context).g();
    }

    private void applyTransformations(ImageRequest options, com.bumptech.glide.request.h requestOptions) {
        // The array is sized by countTransformations, so both methods must agree on which shape
        // modes count. Example: blur radius 10 with OVAL gives length 2, blur at index 0 and shape
        // at index 1. Shape alone gives length 1 with shape at index 0.
        com.bumptech.glide.load.i[] transformations = new com.bumptech.glide.load.i[countTransformations(options)];
        int transformationIndex = 0;
        if (options.getBlurRadius() > 0) {
            // Blur takes the first slot when present, which moves any shape transformation to the
            // next index.
            transformations[transformationIndex++] = new b_2(options.getBlurRadius(), options.getBlurSampleSize());
        }
        if (options.getShapeMode().ordinal() == ShapeMode.RECT_ROUND.ordinal()) {
            transformations[transformationIndex] = new RoundedCornersTransformation(options.getPlaceholderResId(), 0, RoundedCornersTransformation.CornerType.ALL);
        } else if (options.getShapeMode().ordinal() == ShapeMode.OVAL.ordinal()) {
            transformations[transformationIndex] = new l();
        } else if (options.getShapeMode().ordinal() == ShapeMode.SQUARE.ordinal()) {
            transformations[transformationIndex] = new jp.wasabeef.glide.transformations.f();
        }

        // With no blur and a shape mode outside the three handled, nothing is applied.
        if (transformations.length != 0) {
            requestOptions.a(transformations);
        }
    }

    private int countTransformations(ImageRequest options) {
        int ct = 0;
        // Must list exactly the shape modes applyTransformations fills, or a slot goes unfilled or
        // out of range.
        if (options.getShapeMode() == ShapeMode.OVAL
                || options.getShapeMode() == ShapeMode.RECT_ROUND
                || options.getShapeMode() == ShapeMode.SQUARE) {
            ct++;
        }
        if (options.getBlurRadius() > 0) {
            ct++;
        }
        return ct;
    }

    private i buildRequest(ImageRequest options, j requestManager, boolean preload) {
        i request;
        // Source codes are 0 for file, 1 for url, 2 for bytes, 3 for drawable, 4 for bitmap and 5
        // for resource id. Any other code throws IllegalStateException. Preload requests go
        // through requestManager.j() before the source is set.
        switch (options.getSourceType()) {
            case 0:
                request = preload ? requestManager.j().b(options.getFile()) : requestManager.b(options.getFile());
                break;
            case 1:
                request = preload ? requestManager.j().b(options.getUrl()) : requestManager.b(options.getUrl());
                break;
            case 2:
                request = preload ? requestManager.j().b(options.getBytes()) : requestManager.b(options.getBytes());
                break;
            case 3:
                request = preload ? requestManager.j().b(options.getDrawable()) : requestManager.b(options.getDrawable());
                break;
            case 4:
                request = preload ? requestManager.j().b(options.getBitmap()) : requestManager.b(options.getBitmap());
                break;
            case 5:
                request = preload ? requestManager.j().b(Integer.valueOf(options.getResourceId())) : requestManager.b(Integer.valueOf(options.getResourceId()));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + options.getSourceType());
        }

        return request;
    }
}
