/*
 * Produces a Result with no input through call, without checked exceptions.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ResultCallable<Result> {
    Result call();
}
