package com.dalsaria.cinema.provider.support.usage.function;

/**
 * Represents a supplier of results.
 */
public interface Supplier2<T> {

    /**
     * Gets a result.
     *
     * @return a result
     */
    T get();
}
