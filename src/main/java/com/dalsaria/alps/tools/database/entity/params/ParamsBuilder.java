/*
 * Declares chained setters for device and app identity fields, ending in build(), whose result
 * type T is fixed by the implementation.
 */
package com.dalsaria.alps.tools.database.entity.params;

import android.support.annotation.Nullable;

import java.util.HashMap;

/**
 * Setters return the raw ParamsBuilder, so after any chained setter the type T is lost and build()
 * yields Object.
 */
public interface ParamsBuilder<T> {
    ParamsBuilder setBrand(@Nullable String brand);

    ParamsBuilder setRomModel(@Nullable String romModel);

    ParamsBuilder setRomModelNumber(@Nullable String romModelNumber);

    ParamsBuilder setRomVerCode(@Nullable String romVerCode);

    ParamsBuilder setRomVerName(@Nullable String romVerName);

    ParamsBuilder setChannel(@Nullable String channel);

    ParamsBuilder setVersionCode(@Nullable String versionCode);

    ParamsBuilder setVersionName(@Nullable String versionName);

    ParamsBuilder setExtras(@Nullable HashMap<String, String> extras);

    ParamsBuilder setDeviceEid(@Nullable String deviceEid);

    ParamsBuilder setMac(@Nullable String mac);

    T build();

}
