/*
 * Null-tolerant helpers for collections: emptiness and index checks, safe indexed reads, iteration
 * with optional type filtering and indices, and predicate-driven removal. A null collection is
 * treated as empty everywhere, so loops do nothing and reads return the default. The type-filtered
 * loops skip null items and any item not assignable to the requested class.
 */
package com.dalsaria.cinema.provider.dal.util.collection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.xfunc.func.Consumer;
import com.dalsaria.xfunc.func.IndexedConsumer;
import com.dalsaria.xfunc.func.Predicate;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionOps {
    private CollectionOps() {
    }

    public static boolean isEmpty(@Nullable Collection list) {
        return list == null || list.size() == 0;
    }

    public static boolean isValidIndex(@Nullable Collection list, int index) {
        // Valid indices run from 0 to size-1, and a null list has no valid index.
        return list != null && index >= 0 && index < list.size();
    }

    public static <T> T getOrDefault(@Nullable List<T> list, int index, @Nullable T defaultValue) {
        // For example, index 3 on a list of size 3 returns defaultValue instead of throwing.
        return isValidIndex(list, index) ? list.get(index) : defaultValue;
    }

    public static <T> T get(@Nullable List<T> list, int index) {
        // Null also comes back when the element stored at a valid index is itself null.
        return getOrDefault(list, index, null);
    }

    public static <T> void forEachItem(@Nullable Collection<T> collection, @NonNull Consumer<T> action) {
        if (collection != null) {
            for (T item : collection) {
                action.call(item);
            }
        }
    }

    public static <T, TS> void forEachItemOfType(
            @Nullable Collection<T> collection, Class<TS> type, @NonNull Consumer<TS> action) {
        if (collection != null) {
            for (T item : collection) {
                // isAssignableFrom accepts subclasses and implementors, so a Number type matches
                // an Integer item.
                if (item != null && type.isAssignableFrom(item.getClass())) {
                    TS tItem = type.cast(item);
                    action.call(tItem);
                }
            }
        }
    }

    public static <T> void forEachIndexed(@Nullable Collection<T> collection, @NonNull IndexedConsumer<Integer, T> indexedConsumer) {
        if (collection != null) {
            int index = 0;
            for (T item : collection) {
                indexedConsumer.call(index, item);
                index++;
            }
        }
    }

    public static <T, TS> void forEachIndexedOfType(
            @Nullable Collection<T> collection, Class<TS> type, @NonNull IndexedConsumer<Integer, TS> indexedConsumer) {
        if (collection != null) {
            int index = 0;
            for (T item : collection) {
                if (item != null && type.isAssignableFrom(item.getClass())) {
                    TS tItem = type.cast(item);
                    indexedConsumer.call(index, tItem);
                }
                // The index advances for every element, including skipped ones, so it reports the
                // position in the whole collection. For example, ["a", 1, "b"] filtered to String
                // calls back with 0 and 2.
                index++;
            }
        }
    }

    /**
     * @param collection 集合
     * @param torF       谓词 true移除元素
     * @param <T>        元素类型
     */
    public static <T> void removeIf(@Nullable Collection<T> collection, @NonNull Predicate<T, Boolean> torF) {
        if (collection != null) {
            // Removal goes through the iterator, so the collection can change mid-loop without a
            // ConcurrentModificationException. An iterator that does not support remove throws
            // UnsupportedOperationException.
            Iterator<T> iterator = collection.iterator();
            while (iterator.hasNext()) {
                // The predicate's Boolean result is unboxed here, so a null result throws
                // NullPointerException.
                if (torF.call(iterator.next())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * @param collection 集合
     * @param torF       谓词 true移除元素
     * @param <T>        元素类型
     */
    public static <T> void removeFirstIf(@Nullable Collection<T> collection, @NonNull Predicate<T, Boolean> torF) {
        if (collection != null) {
            Iterator<T> iterator = collection.iterator();
            while (iterator.hasNext()) {
                if (torF.call(iterator.next())) {
                    iterator.remove();
                    // Stops after the first removal, so at most one element is removed.
                    break;
                }
            }
        }
    }
}
