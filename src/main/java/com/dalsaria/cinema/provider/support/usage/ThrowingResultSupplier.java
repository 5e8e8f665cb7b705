/*
 * Supplies a Result through get, which may throw any Throwable.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ThrowingResultSupplier<Result> {
    Result get() throws Throwable;
}
