package com.dalsaria.xfunc.func;

/**
 * Maps a value to a result, e.g. Boolean for a test.
 */
public interface Predicate<T, R> {
    R call(T t);
}
