package com.dalsaria.xfunc.func;

/**
 * Takes a value with its index.
 */
public interface IndexedConsumer<I, T> {
    void call(I index, T t);
}
