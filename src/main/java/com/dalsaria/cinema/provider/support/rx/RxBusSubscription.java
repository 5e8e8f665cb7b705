package com.dalsaria.cinema.provider.support.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

/**
 * One registration on RxBus: toObservable() emits the registered events until cancel()
 * (RxBus.unregister).
 */
public class RxBusSubscription<T> {

    private final PublishSubject<Object> cancelled = PublishSubject.create();
    private final Observable<T> observable;

    RxBusSubscription(Observable<T> events) {
        this.observable = events == null ? null : events.takeUntil(cancelled);
    }

    public Observable<T> toObservable() {
        return observable;
    }

    void cancel() {
        cancelled.onNext(Boolean.TRUE);
    }

    /**
     * Observer whose onNextCompat gets each event; errors and completion end it quietly.
     */
    public class RestrictedSubscriber<E> implements Observer<E> {
        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(E e) {
            onNextCompat(e);
        }

        public void onNextCompat(E event) {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
