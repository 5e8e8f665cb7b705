package com.dalsaria.xfunc.func;

/**
 * An action without arguments.
 */
public interface Callback {
    void call();
}
