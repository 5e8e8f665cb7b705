package com.dalsaria.cinema.provider.support.monet.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.MemoryCategory;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.cache.ExternalPreferredCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.util.Util;
import com.dalsaria.cinema.provider.support.monet.constant.MemoryCacheLevel;
import com.dalsaria.cinema.provider.support.monet.constant.MonetLoaderType;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequest;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropSquareTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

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
        GlideBuilder builder = new GlideBuilder();
        // parallelLoad true yields 3 and false, the builder default, yields 4. This count is what
        // builder.a receives.
        int diskIoThreadCount = parallelLoad ? 3 : 4;
        builder.setLogLevel(diskIoThreadCount);
        // internalCache, on by default, chooses h; otherwise g. Both take diskCacheSize in bytes.
        builder.setDiskCache(internalCache ? new InternalCacheDiskCacheFactory(context, diskCacheSize)
                : new ExternalPreferredCacheDiskCacheFactory(context, diskCacheSize));
        Glide.init(context, builder);
        // HIGH and NORMAL map to the same-named categories. Any other level, including null, maps
        // to LOW.
        Glide.get(context)
                .setMemoryCategory(memoryCacheLevel == MemoryCacheLevel.HIGH ? MemoryCategory.HIGH
                        : memoryCacheLevel == MemoryCacheLevel.NORMAL ? MemoryCategory.NORMAL : MemoryCategory.LOW);
    }

    @Override
    public void load(ImageRequestBuilder requestBuilder) {
        final ImageRequest options = requestBuilder.build();
        // Without a context the request is dropped silently and no callback fires.
        if (options.getContext() == null) {
            return;
        }
        Glide.with(options.getContext()).clear(options.getTarget());
        RequestManager requestManager = Glide.with(options.getContext());
        RequestOptions requestOptions = new RequestOptions();

        requestOptions.useAnimationPool(true);

        requestOptions
                .placeholder(options.getPlaceholderResId())
                .error(options.getErrorResId());

        // A listener forces the preload path, because only that path's target reports results.
        // This mutates options.
        if (options.getListener() != null) {
            options.setPreloadOnly(true);
        }

        RequestBuilder request = buildRequest(options, requestManager, options.isPreloadOnly());


        if (options.isDisableCache()) {
            request.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(500).setCrossFadeEnabled(true).build()));
            requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        // A size is set only when m.a accepts both dimensions; otherwise no explicit size is
        // applied.
        if (Util.isValidDimensions(options.getWidth(), options.getHeight())) {
            requestOptions.override(options.getWidth(), options.getHeight());
        }

        if (options.isCenterCrop()) {
            requestOptions.centerCrop();
        }
        applyTransformations(options, requestOptions);

        if (options.isPreloadOnly()) {
            request.apply(requestOptions)
                    .into(new BitmapImageViewTarget(options.getTarget()) {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (options.getListener() != null) {
                                options.getListener().onLoaded(resource);
                            }
                            // The listener always gets the bitmap. The superclass handling runs
                            // only when isAnimate() is true.
                            if (options.isAnimate()) {
                                super.onResourceReady(resource, transition);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable placeholder) {
                            if (options.getListener() != null) {
                                options.getListener().onLoaded(placeholder);
                            }
                            // Unlike the bitmap path, the superclass handling here always runs
                            // after the listener.
                            super.onLoadFailed(placeholder);
                        }
                    });
        } else {
            request.apply(requestOptions)
                    .into(options.getTarget());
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
        return Glide.getPhotoCacheDir(context);
    }

    @Override
    public void clearMemory(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void trimMemory(Context context, int level) {
        Glide.get(context).trimMemory(level);
    }

    @Override
    public void display(Context context, ImageView imageView) {
        Glide.with(context).clear(imageView);
    }

    @Override
    public void loadResized(Context context, String url, int maxWidth, int maxHeight) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .preload(maxWidth, maxHeight);
    }

    @Override
    public void clearDiskCache(Context context) {
        Glide.get(context).clearDiskCache();
    }

    private void applyTransformations(ImageRequest options, RequestOptions requestOptions) {
        // The array is sized by countTransformations, so both methods must agree on which shape
        // modes count. Example: blur radius 10 with OVAL gives length 2, blur at index 0 and shape
        // at index 1. Shape alone gives length 1 with shape at index 0.
        Transformation[] transformations = new Transformation[countTransformations(options)];
        int transformationIndex = 0;
        if (options.getBlurRadius() > 0) {
            // Blur takes the first slot when present, which moves any shape transformation to the
            // next index.
            transformations[transformationIndex++] = new BlurTransformation(options.getBlurRadius(), options.getBlurSampleSize());
        }
        if (options.getShapeMode().ordinal() == ShapeMode.RECT_ROUND.ordinal()) {
            transformations[transformationIndex] = new RoundedCornersTransformation(options.getRoundRadius(), 0, RoundedCornersTransformation.CornerType.ALL);
        } else if (options.getShapeMode().ordinal() == ShapeMode.OVAL.ordinal()) {
            transformations[transformationIndex] = new CircleCrop();
        } else if (options.getShapeMode().ordinal() == ShapeMode.SQUARE.ordinal()) {
            transformations[transformationIndex] = new CropSquareTransformation();
        }

        // With no blur and a shape mode outside the three handled, nothing is applied.
        if (transformations.length != 0) {
            requestOptions.transforms(transformations);
        }
    }

    private int countTransformations(ImageRequest options) {
        int count = 0;
        // Must list exactly the shape modes applyTransformations fills, or a slot goes unfilled or
        // out of range.
        if (options.getShapeMode() == ShapeMode.OVAL
                || options.getShapeMode() == ShapeMode.RECT_ROUND
                || options.getShapeMode() == ShapeMode.SQUARE) {
            count++;
        }
        if (options.getBlurRadius() > 0) {
            count++;
        }
        return count;
    }

    private RequestBuilder buildRequest(ImageRequest options, RequestManager requestManager, boolean preload) {
        RequestBuilder request;
        // Source codes are 0 for file, 1 for url, 2 for bytes, 3 for drawable, 4 for bitmap and 5
        // for resource id. Any other code throws IllegalStateException. Preload requests go
        // through requestManager.j() before the source is set.
        switch (options.getSourceType()) {
            case 0:
                request = preload ? requestManager.asBitmap().load(options.getFile()) : requestManager.load(options.getFile());
                break;
            case 1:
                request = preload ? requestManager.asBitmap().load(options.getUrl()) : requestManager.load(options.getUrl());
                break;
            case 2:
                request = preload ? requestManager.asBitmap().load(options.getBytes()) : requestManager.load(options.getBytes());
                break;
            case 3:
                request = preload ? requestManager.asBitmap().load(options.getDrawable()) : requestManager.load(options.getDrawable());
                break;
            case 4:
                request = preload ? requestManager.asBitmap().load(options.getBitmap()) : requestManager.load(options.getBitmap());
                break;
            case 5:
                request = preload ? requestManager.asBitmap().load(Integer.valueOf(options.getResourceId())) : requestManager.load(Integer.valueOf(options.getResourceId()));
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + options.getSourceType());
        }

        return request;
    }
}
