/*
 * Supplies a Result with no input through get, without checked exceptions.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ResultSupplier<Result> {
    Result get();
}
