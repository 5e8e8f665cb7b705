package com.dalsaria.cinema.provider.support.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A registration on RxBus (its events as an Observable, toObservable()), and a
 * callback: onEvent, onEventMain, onNextCompat and doNext are called with each event, for
 * RxEventPoster.subscribe and for the inner EventSubscriber.
 */
public class RxEventSubscriber<T> extends RxBusSubscription<T> {

    public RxEventSubscriber() {
        super(null);
    }

    RxEventSubscriber(Observable<T> events) {
        super(events);
    }

    public void onEvent(T event) {
    }

    public void onEventMain(T event) {
    }

    public void onNextCompat(T event) {
    }

    public void doNext(T event) {
    }

    void dispatch(T event) {
        onEvent(event);
        onEventMain(event);
        onNextCompat(event);
        doNext(event);
    }

    /**
     * Observer of this registration's events; each event goes to onEvent, onEventMain,
     * onNextCompat and doNext, which subclasses override.
     */
    public class EventSubscriber<E> implements Observer<Object> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object o) {
            E event = (E) o;
            onEvent(event);
            onEventMain(event);
            onNextCompat(event);
            doNext(event);
        }

        public void onEvent(E event) {
        }

        public void onEventMain(E event) {
        }

        public void onNextCompat(E event) {
        }

        public void doNext(E event) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
