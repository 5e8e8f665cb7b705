/*
 * Receives one Param value through accept, returning nothing.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ParamConsumer<Param> {
    void accept(Param param);
}
