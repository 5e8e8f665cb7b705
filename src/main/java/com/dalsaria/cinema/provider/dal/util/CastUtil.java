/*
 * Casts values to a runtime-checked class without throwing. A failed cast is logged as a warning
 * and then becomes null for a single value, or is dropped from a list.
 */
package com.dalsaria.cinema.provider.dal.util;

import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public final class CastUtil {
    public static final String TAG = "b";

    private CastUtil() {
    }

    public static <T, R> T cast(Class<T> clazz, R r) {
        T t = null;
        try {
            // Class.cast returns null for a null r, so a null result does not always mean the cast
            // failed.
            t = clazz.cast(r);
        } catch (Exception e) {
            Logger.warn(TAG, "cast_error:", e);
        }
        return t;
    }

    public static <T, R> List<T> castList(Class<T> clazz, List<R> rs) {
        List<T> list = new ArrayList<T>();
        // A null input list yields a new empty list, never null.
        if (rs == null) {
            return list;
        }
        for (R r : rs) {
            try {
                // Class.cast accepts null, so null elements are kept. Only elements of the wrong
                // type are skipped, which makes the result shorter than the input.
                T t = clazz.cast(r);
                list.add(t);
            } catch (Throwable e) {
                Logger.warn(TAG, "cast_error:", e);
            }
        }
        return list;
    }
}
