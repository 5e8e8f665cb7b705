package com.dalsaria.cinema.provider.support.usage.function;

/**
 * Represents a function that accepts one argument and produces a result.
 */
public interface Function<T, R> {
    /**
     * Applies this function to the given argument.
     *
     * @param t the function argument
     * @return the function result
     */
    R apply(T t);
}
