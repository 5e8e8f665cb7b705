package com.dalsaria.cinema.provider.support.monet;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.support.monet.constant.MemoryCacheLevel;
import com.dalsaria.cinema.provider.support.monet.constant.MonetLoaderType;
import com.dalsaria.cinema.provider.support.monet.loader.GlideLoader;
import com.dalsaria.cinema.provider.support.monet.loader.ImageLoader;

/**
 * Defaults are Glide, NORMAL memory level, internal cache on, parallel load off, and disk cache
 * 250 * 1024 * 1024 = 262,144,000 bytes. That product is computed in int and stays below
 * Integer.MAX_VALUE.
 */
public final class MonetBuilder {
    private MonetLoaderType loaderType = MonetLoaderType.Glide;
    /**
     * 磁盘缓存大小默认250M
     */
    private long diskCacheSize = 250 * 1024 * 1024;
    private MemoryCacheLevel memoryCacheLevel = MemoryCacheLevel.NORMAL;
    /**
     * 是否使用内部缓存
     */
    private boolean internalCache = true;

    private boolean parallelLoad;

    /**
     * 设置图片加载框架类型
     *
     * @param loaderType 加载框架类型
     * @return MonetBuilder
     */
    public MonetBuilder setLoaderType(MonetLoaderType loaderType) {
        this.loaderType = loaderType;
        return this;
    }

    /**
     * 设置磁盘缓存的大小
     *
     * @param diskCacheSize 磁盘的大小 默认250M
     * @return MonetBuilder
     */
    public MonetBuilder setDiskCacheSize(long diskCacheSize) {
        // Not validated; the value reaches the loader as given, in bytes.
        this.diskCacheSize = diskCacheSize;
        return this;
    }

    /**
     * 设置内存级别的缓存大小
     *
     * @param memoryCacheLevel 内存级别
     * @return MonetBuilder
     */
    public MonetBuilder setMemoryCacheLevel(MemoryCacheLevel memoryCacheLevel) {
        this.memoryCacheLevel = memoryCacheLevel;
        return this;
    }

    /**
     * 设置是否启用内部缓存规则
     * @param internalCache boolean
     * @return MonetBuilder
     */
    public MonetBuilder setInternalCache(boolean internalCache) {
        this.internalCache = internalCache;
        return this;
    }


    /**
     * 设置并行加载图片
     *
     * @param parallelLoad 是否并行加载
     * @return MonetBuilder
     */
    public MonetBuilder setParallelLoad(boolean parallelLoad) {
        this.parallelLoad = parallelLoad;
        return this;
    }

    /**
     * 生成Monet框架
     *
     * @param context 上下文对象
     * @return Monet
     */
    @NonNull
    Monet build(Context context) {
        ImageLoader loader;
        // Every loader type currently produces a GlideLoader with the same settings.
        if (loaderType.ordinal() == MonetLoaderType.Glide.ordinal()) {
            loader = new GlideLoader(loaderType, memoryCacheLevel, diskCacheSize, internalCache, parallelLoad);
        } else {
            loader = new GlideLoader(loaderType, memoryCacheLevel, diskCacheSize, internalCache, parallelLoad);
        }

        // The loader is initialized before Monet wraps it, so Monet.getLoader never hands out an
        // uninitialized loader.
        loader.init(context);
        return new Monet(loader);
    }
}
