/*
 * Maps one Param value to a Result value through apply.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface Function<Param, Result> {
    Result apply(Param param);
}
