/*
 * Collection helpers that accept null: a null collection counts as empty, so clearing, iterating
 * or removing on null does nothing, and lookups return the fallback. Filtering by type checks each
 * non-null element's runtime class with Class.isAssignableFrom. Removal goes through the
 * collection's own Iterator.remove.
 */
package com.zenderex.jumpbridge.konka.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xfunc.func.Consumer;
import com.dalsaria.xfunc.func.IndexedConsumer;
import com.dalsaria.xfunc.func.Predicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static void clear(@Nullable Collection collection) {
        if (collection != null) {
            collection.clear();
        }
    }

    public static boolean isEmpty(@Nullable Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isEmpty(@Nullable Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Valid indices run from 0 to size minus one; for a list of three, 2 gives true while 3 and -1
     * give false.
     */
    public static boolean hasIndex(@Nullable Collection collection, int index) {
        if (collection == null) {
            return false;
        } else {
            if (index >= 0) {
                return index < collection.size();
            } else {
                return false;
            }
        }
    }

    /**
     * The index is checked before get, so an out-of-range index or a null list returns the
     * fallback instead of throwing.
     */
    public static <T> T getOrDefault(@Nullable List<T> list, int index, @Nullable T t) {
        return hasIndex(list, index) ? list.get(index) : t;
    }

    public static <T> T getOrNull(@Nullable List<T> list, int index) {
        return getOrDefault(list, index, null);
    }

    public static <T> void forEach(@Nullable Collection<T> collection, @NonNull Consumer<T> consumer) {
        if (collection != null) {
            for (T t : collection) {
                consumer.call(t);
            }
        }
    }

    /**
     * Null elements are skipped, and so is any element whose class is neither the given type nor a
     * subtype of it. Matching elements are cast to that type before being passed on.
     */
    public static <T, TS> void forEachInstance(@Nullable Collection<T> collection, Class<TS> cls, @NonNull Consumer<TS> consumer) {
        if (collection != null) {
            for (T t : collection) {
                if (t != null && cls.isAssignableFrom(t.getClass())) {
                    consumer.call(cls.cast(t));
                }
            }
        }
    }

    public static <T> void forEachIndexed(@Nullable Collection<T> collection, @NonNull IndexedConsumer<Integer, T> indexedConsumer) {
        if (collection != null) {
            int i = 0;
            for (T t : collection) {
                int next = i + 1;
                indexedConsumer.call(i, t);
                i = next;
            }
        }
    }

    /**
     * The index counts every element, skipped ones included, so it matches the element's position
     * in iteration order. For ["a", 5, "b"] with String, the consumer gets (0, "a") and (2, "b").
     */
    public static <T, TS> void forEachIndexedInstance(@Nullable Collection<T> collection, Class<TS> cls, @NonNull IndexedConsumer<Integer, TS> indexedConsumer) {
        if (collection != null) {
            int i = 0;
            for (T t : collection) {
                if (!(t == null || !cls.isAssignableFrom(t.getClass()) || t == null)) {
                    indexedConsumer.call(Integer.valueOf(i), cls.cast(t));
                }
                i++;
            }
        }
    }

    /**
     * Removal uses Iterator.remove, so a collection that does not support it throws
     * UnsupportedOperationException at the first match.
     */
    public static <T> void removeIf(@Nullable Collection<T> collection, @NonNull Predicate<T, Boolean> predicate) {
        if (collection != null) {
            Iterator<T> it = collection.iterator();
            while (it.hasNext()) {
                if (predicate.call(it.next()).booleanValue()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Stops after the first element the predicate accepts, leaving any later matches in place.
     */
    public static <T> void removeFirstIf(@Nullable Collection<T> collection, @NonNull Predicate<T, Boolean> predicate) {
        if (collection != null) {
            Iterator<T> it = collection.iterator();
            while (it.hasNext()) {
                if (predicate.call(it.next()).booleanValue()) {
                    it.remove();
                    return;
                }
            }
        }
    }
}
