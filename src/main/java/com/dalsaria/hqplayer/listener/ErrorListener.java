package com.dalsaria.hqplayer.listener;

/** Told when the player failed. */
public interface ErrorListener {
    void onError(Throwable error);
}
