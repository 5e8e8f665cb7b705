/*
 * Tells Gson to leave a field out of written JSON when it carries GsonExclude with skipOnSerialize
 * set to true. Classes are never skipped.
 */
package com.dalsaria.cinema.provider.dal.net.convert.exclusion;

import com.dalsaria.xlog.Logger;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public class SerializationExclusionStrategy implements ExclusionStrategy {
    private static final String TAG = "b";

    @Override
    public boolean shouldSkipClass(Class<?> fieldClass) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        // Any failure while reading the annotation is logged, and the field is then serialized as
        // usual.
        try {
            GsonExclude gsonExclude = fieldAttributes.getAnnotation(GsonExclude.class);
            return gsonExclude != null && gsonExclude.skipOnSerialize();
        } catch (Throwable e) {
            Logger.logThrowable(TAG, e);
        }
        return false;
    }
}
