package com.dalsaria.cinema.provider.support.monet;

import android.content.Context;

import com.dalsaria.cinema.provider.support.monet.loader.ImageLoader;

import io.reactivex.annotations.NonNull;

/**
 * 对开源项目的二次封装
 */

public class Monet {

    /**
     * Set only after instance is assigned. A thread that reads true through this volatile flag
     * also sees instance.
     */
    public static volatile boolean initialized;
    private ImageLoader loader;
    private volatile static Monet instance;

    /**
     * You must invoke the method in {@link Application}
     */
    public static void init(@NonNull Context mContext, @NonNull MonetBuilder builder) {
        // May run once per process; a second call throws.
        doInit(mContext, builder);
    }

    public static ImageLoader getLoader() {
        // Throws until init has completed.
        if (!initialized) {
            throw new IllegalStateException("You must init Monet in Application");
        }
        return instance.loader;
    }


    private static void initDefault(@NonNull Context mContext) {
        doInit(mContext, new MonetBuilder());
    }

    private static void doInit(@NonNull Context mContext, @NonNull MonetBuilder builder) {
        // If builder.build throws, initialized stays false, so init may be called again.
        if (initialized) {
            throw new IllegalStateException("You must only init Monet once");
        }
        instance = builder.build(mContext);
        initialized = true;
    }


    public Monet(ImageLoader loader) {
        this.loader = loader;
    }
}
