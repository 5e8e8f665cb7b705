package com.dalsaria.xfunc.func;

/**
 * Takes one value.
 */
public interface Consumer<T> {
    void call(T t);
}
