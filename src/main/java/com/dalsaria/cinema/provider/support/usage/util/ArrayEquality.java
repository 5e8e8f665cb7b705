/*
 * Compares two non-null objects for ObjectUtils.deepEquals, treating arrays by content. Component
 * types must match; object arrays use Arrays.deepEquals, and each primitive array type uses its
 * own Arrays.equals overload. For non-arrays both component types are null and the comparison
 * falls through to equals.
 */
package com.dalsaria.cinema.provider.support.usage.util;

import java.util.Arrays;

final class ArrayEquality {
    private ArrayEquality() {
    }

    static boolean arraysEqual(Object obj1, Object obj2) {
        Class<?> cls1 = obj1.getClass().getComponentType();
        Class<?> cls2 = obj2.getClass().getComponentType();
        // For example, Integer[] against Object[], or int[] against long[], gives false even when
        // the elements look equal.
        if (cls1 != cls2) {
            return false;
        }
        if (obj1 instanceof Object[]) {
            return Arrays.deepEquals((Object[]) obj1, (Object[]) obj2);
        }
        if (cls1 == byte.class) {
            return Arrays.equals((byte[]) obj1, (byte[]) obj2);
        } else if (cls1 == short.class) {
            return Arrays.equals((short[]) obj1, (short[]) obj2);
        } else if (cls1 == int.class) {
            return Arrays.equals((int[]) obj1, (int[]) obj2);
        } else if (cls1 == long.class) {
            return Arrays.equals((long[]) obj1, (long[]) obj2);
        } else if (cls1 == char.class) {
            return Arrays.equals((char[]) obj1, (char[]) obj2);
        } else if (cls1 == float.class) {
            return Arrays.equals((float[]) obj1, (float[]) obj2);
        } else if (cls1 == double.class) {
            return Arrays.equals((double[]) obj1, (double[]) obj2);
        } else if (cls1 == boolean.class) {
            return Arrays.equals((boolean[]) obj1, (boolean[]) obj2);
        }
        // Reached by non-array objects, whose component types are both null.
        return obj1.equals(obj2);
    }
}
