/*
 * Fills one DefinedParams object through chained setters, each of which stores a single value on
 * that shared instance and returns the same builder. Both build() and getParams() return that
 * instance itself, so setters called after build() still change the object already handed out.
 * Null arguments go straight to the entity setters unchecked.
 */
package com.dalsaria.alps.tools.database.entity.params;

import android.support.annotation.Nullable;

import com.dalsaria.alps.tools.database.entity.DefinedParams;

import java.util.HashMap;

/**
 * Implements the raw ParamsBuilder type, so build() returns Object; callers need a cast, or
 * getParams() for the typed result.
 */
public class DefinedParamsBuilder implements ParamsBuilder {
    /**
     * Created once in the constructor, so one builder yields one DefinedParams.
     */
    private DefinedParams params;

    public DefinedParamsBuilder() {
        params = new DefinedParams();
    }

    @Override
    public Object build() {
        return getParams();
    }

    @Override
    public ParamsBuilder setBrand(@Nullable String brand) {
        params.setBrand(brand);
        return this;
    }

    @Override
    public ParamsBuilder setRomModel(@Nullable String romModel) {
        params.setRommodel(romModel);
        return this;
    }

    @Override
    public ParamsBuilder setRomModelNumber(@Nullable String romModelNumber) {
        params.setRommodelnumber(romModelNumber);
        return this;
    }

    @Override
    public ParamsBuilder setRomVerCode(@Nullable String romVerCode) {
        params.setRomvercode(romVerCode);
        return this;
    }

    @Override
    public ParamsBuilder setRomVerName(@Nullable String romVerName) {
        params.setRomvername(romVerName);
        return this;
    }

    @Override
    public ParamsBuilder setChannel(@Nullable String channel) {
        params.setChannel(channel);
        return this;
    }

    @Override
    public ParamsBuilder setVersionCode(@Nullable String versionCode) {
        params.setVcode(versionCode);
        return this;
    }

    @Override
    public ParamsBuilder setVersionName(@Nullable String versionName) {
        params.setVname(versionName);
        return this;
    }

    @Override
    public ParamsBuilder setDeviceEid(@Nullable String deviceEid) {
        params.setDeviceEid(deviceEid);
        return this;
    }

    @Override
    public ParamsBuilder setMac(@Nullable String mac) {
        params.setMac(mac);
        return this;
    }

    @Override
    public ParamsBuilder setExtras(@Nullable HashMap extras) {
        // HttpRequestTask reads these back with getHashMap() and sends each entry whose key and
        // value are both non-null as an extra form field.
        params.setHashMap(extras);
        return this;
    }

    public DefinedParams getParams() {
        return params;
    }
}
