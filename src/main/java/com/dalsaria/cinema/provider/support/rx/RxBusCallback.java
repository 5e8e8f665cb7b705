package com.dalsaria.cinema.provider.support.rx;

/**
 * Callback of RxEventPoster.subscribe: onEvent gets each event on the main thread.
 */
public abstract class RxBusCallback<T> {
    public abstract void onEvent(T event);
}
