/*
 * Static helpers for null-tolerant equality, hashing, string conversion and comparison, plus null
 * checks that throw NullPointerException. The class cannot be instantiated.
 */
package com.dalsaria.cinema.provider.support.usage.util;

import android.os.Build;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Supplier;

public final class ObjectUtils {

    private ObjectUtils() {
        // Throwing here stops instantiation through reflection as well as through code in the
        // class.
        throw new AssertionError("No java.util.Objects instances for you!");
    }

    public static boolean equals(Object obj1, Object obj2) {
        return (obj1 == obj2) || (obj1 != null && obj1.equals(obj2));
    }

    /**
     * Same reference, including two nulls, gives true; exactly one null gives false; otherwise
     * arrays compare by content through ArrayEquality, and other objects compare with equals.
     */
    public static boolean deepEquals(Object obj1, Object obj2) {
        if (obj1 == obj2)
            return true;
        if (obj1 == null || obj2 == null)
            return false;
        return ArrayEquality.arraysEqual(obj1, obj2);
    }

    public static int hashCodeOf(Object obj) {
        return (obj != null) ? obj.hashCode() : 0;
    }

    /**
     * Arrays.hashCode combines the element hashes in order, and a null varargs array gives 0.
     */
    public static int hashAll(Object... objects) {
        return Arrays.hashCode(objects);
    }


    public static String stringOf(Object obj) {
        return String.valueOf(obj);
    }

    public static String toStringOrDefault(Object obj, String defaultString) {
        return (obj != null) ? obj.toString() : defaultString;

    }

    public static <T> int compare(T o1, T o2, Comparator<? super T> c) {
        // Identical references, including two nulls, return 0 without calling the comparator.
        return (o1 == o2) ? 0 : c.compare(o1, o2);
    }

    public static <T> T requireNonNull(T obj) {
        if (obj == null)
            throw new NullPointerException();
        return obj;
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null)
            throw new NullPointerException(message);
        return obj;
    }

    public static <T> T requireNonNull(T obj, Supplier<String> messageSupplier) {
        if (obj == null) {
            // java.util.function.Supplier exists only from API 24 (N), so older devices get an
            // empty message instead of calling it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                throw new NullPointerException(messageSupplier.get());
            } else {
                throw new NullPointerException("");
            }
        }
        return obj;
    }

    public static boolean isNull(Object obj) {
        return obj == null;
    }

    public static boolean nonNull(Object obj) {
        return obj != null;
    }
}
