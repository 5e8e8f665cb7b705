/*
 * Searches collections with a caller-supplied Matcher, which compares an expected value against
 * each item. The results are a first or last hit, all hits, or hits paired with their positions,
 * optionally limited to items of a given class. A null expected value or a null or empty
 * collection short-circuits: the find methods return null, and the filter methods return null
 * instead of an empty list.
 */
package com.dalsaria.cinema.provider.dal.util.collection;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.support.usage.XPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionSearch {
    private CollectionSearch() {
    }

    @Nullable
    public static <E, T> T findFirst(@Nullable E expected, @Nullable Collection<T> list, @NonNull Matcher<E, T> matcher) {
        T first = null;
        // Null is also returned when nothing matches or when the matching item is itself null, so
        // callers cannot tell these cases apart.
        if (expected == null || CollectionOps.isEmpty(list)) return first;
        for (T item : list) {
            if (matcher.matches(expected, item)) {
                first = item;
                break;
            }
        }
        return first;
    }

    @Nullable
    public static <E, T> T findLast(@Nullable E expected, @Nullable List<T> list, @NonNull Matcher<E, T> matcher) {
        T last = null;
        if (expected == null || CollectionOps.isEmpty(list)) return last;
        // Walks backward by index, which is why this method takes a List rather than any
        // Collection.
        for (int i = list.size() - 1; i >= 0; i--) {
            T item = list.get(i);
            if (matcher.matches(expected, item)) {
                last = item;
                break;
            }
        }
        return last;
    }

    @Nullable
    public static <E, T> List<T> filter(@Nullable E expected, @Nullable Collection<T> list, @NonNull Matcher<E, T> matcher) {
        // Empty input returns null, whereas a search with no hits returns an empty list.
        if (expected == null || CollectionOps.isEmpty(list)) return null;
        List<T> result = new ArrayList<>();
        for (T item : list) {
            if (matcher.matches(expected, item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static <E, T, TS> List<TS> filterByType(
            E expected, Class<TS> type, @Nullable Collection<T> list, @NonNull Matcher<E, TS> matcher) {
        // Treats a null expected value the same way as the other searches, even though the
        // parameter has no @Nullable annotation.
        if (expected == null || CollectionOps.isEmpty(list)) return null;
        List<TS> result = new ArrayList<>();
        for (T item : list) {
            // Null items and items of other classes are skipped before matching, so the Matcher
            // only sees non-null TS values.
            if (item != null && type.isAssignableFrom(item.getClass())) {
                TS tItem = type.cast(item);
                if (matcher.matches(expected, tItem)) {
                    result.add(tItem);
                }
            }
        }
        return result;
    }

    @Nullable
    public static <E, T> XPair<Integer, T> findFirstWithIndex(@Nullable E expected, @Nullable Collection<T> list, @NonNull Matcher<E, T> matcher) {
        XPair<Integer, T> first = null;
        if (expected == null || CollectionOps.isEmpty(list)) return first;
        int index = 0;
        for (T item : list) {
            if (matcher.matches(expected, item)) {
                // The search stops at the first hit even when that item is null, and then returns
                // null rather than a pair holding a null item.
                first = item != null ? new XPair<>(index, item) : null;
                break;
            }
            index++;
        }
        return first;
    }

    @Nullable
    public static <E, T> XPair<Integer, T> findLastWithIndex(@Nullable E expected, @Nullable List<T> list, @NonNull Matcher<E, T> matcher) {
        XPair<Integer, T> last = null;
        if (expected == null || CollectionOps.isEmpty(list)) return last;
        for (int i = list.size() - 1; i >= 0; i--) {
            T item = list.get(i);
            if (matcher.matches(expected, item)) {
                // Index i is the item's position in the list, so a hit on the last of three
                // elements reports 2.
                last = item != null ? new XPair<>(i, item) : null;
                break;
            }
        }
        return last;
    }

    @Nullable
    public static <E, T> List<XPair<Integer, T>> filterWithIndex(@Nullable E expected, @Nullable Collection<T> list, @NonNull Matcher<E, T> matcher) {
        if (expected == null || CollectionOps.isEmpty(list)) return null;
        List<XPair<Integer, T>> result = new ArrayList<>();
        int index = 0;
        for (T item : list) {
            // Matching null items are kept here, each paired with its index.
            if (matcher.matches(expected, item)) {
                result.add(new XPair<>(index, item));
            }
            index++;
        }
        return result;
    }

    @Nullable
    public static <E, T, TS> List<XPair<Integer, TS>> filterByTypeWithIndex(
            @Nullable E expected, Class<TS> type, @Nullable Collection<T> list, @NonNull Matcher<E, TS> matcher) {
        if (expected == null || CollectionOps.isEmpty(list)) return null;
        List<XPair<Integer, TS>> result = new ArrayList<>();
        int index = 0;
        for (T item : list) {
            if (item != null && type.isAssignableFrom(item.getClass())) {
                TS tItem = type.cast(item);
                if (matcher.matches(expected, tItem)) {
                    result.add(new XPair<>(index, tItem));
                }
            }
            // Counts every element, including skipped ones, so pair indices are positions in the
            // original collection and not in the filtered result.
            index++;
        }
        return result;
    }

    /**
     * @param <E> 找寻什么
     * @param <I> 藏在哪里
     */
    public interface Matcher<E, I> {
        /**
         * @param expected  期望
         * @param container 容器
         * @return 契合否
         */
        boolean matches(E expected, I container);
    }
}
