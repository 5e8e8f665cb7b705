/*
 * Takes one value of type Param and returns nothing.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface Consumer<Param> {
    void accept(Param param);
}
