/*
 * No-argument action whose run may throw any Throwable, checked included.
 */
package com.dalsaria.cinema.provider.support.usage;

public interface ThrowingAction {
    void run() throws Throwable;
}
