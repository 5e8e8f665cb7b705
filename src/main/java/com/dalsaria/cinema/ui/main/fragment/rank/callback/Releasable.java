/*
 * Single-method contract for an object that exposes a release call.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.callback;

public interface Releasable {
    void release();
}
