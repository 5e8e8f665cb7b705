package com.dalsaria.cinema.provider.support.rx;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: post(event) reaches every subscription registered for the event's class
 * (or a superclass of it) until it is unregistered.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> RxEventSubscriber<T> register(Class<T> eventClass) {
        return new RxEventSubscriber<>(bus.ofType(eventClass));
    }

    public <T> void unregister(Class<T> eventClass, RxBusSubscription<T> subscription) {
        if (subscription != null) {
            subscription.cancel();
        }
    }
}
