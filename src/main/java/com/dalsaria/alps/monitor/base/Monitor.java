/*
 * Contract for monitors, with a single start method.
 */
package com.dalsaria.alps.monitor.base;

public interface Monitor {
    void start();
}
