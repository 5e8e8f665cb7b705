/*
 * Unit of work with no input or result, run through run.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface Task {
    void run();
}
