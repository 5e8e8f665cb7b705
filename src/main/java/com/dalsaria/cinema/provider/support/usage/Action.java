/*
 * Callback with no argument and no result, invoked through run.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface Action {
    void run();
}
