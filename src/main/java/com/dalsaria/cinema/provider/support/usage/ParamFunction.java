/*
 * Computes a Result from one Param value through apply.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ParamFunction<Param, Result> {
    Result apply(Param param);
}
