/*
 * Work with no input or result whose run may throw any Throwable.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ThrowingTask {
    void run() throws Throwable;
}
