package com.dalsaria.cinema.provider.support.usage;

/**
 * Delivers produced values through onNext and a failure through onError.
 */
public interface ResultCallback<T> {

    void onNext(T t);

    /**
     * Called once the call has failed with the given exception.
     *
     * @param error the exception that occurred
     */
    void onError(Throwable error);
}
