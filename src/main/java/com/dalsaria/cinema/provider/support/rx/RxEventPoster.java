package com.dalsaria.cinema.provider.support.rx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Posts to RxBus, and subscribes callbacks to it on the main thread; dispose the returned
 * Disposable to stop.
 */
public final class RxEventPoster {

    private RxEventPoster() {
    }

    public static RxBus getInstance() {
        return RxBus.getInstance();
    }

    public static <T> Disposable subscribe(Class<T> eventClass, RxBusCallback<T> callback) {
        return RxBus.getInstance().register(eventClass).toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onEvent, Throwable::printStackTrace);
    }

    public static <T> Disposable subscribe(Class<T> eventClass, RxEventSubscriber<T> subscriber) {
        return RxBus.getInstance().register(eventClass).toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber::dispatch, Throwable::printStackTrace);
    }
}
