/*
 * Produces a Result through call, which may throw any Throwable.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ThrowingCallable<Result> {
    Result call() throws Throwable;
}
