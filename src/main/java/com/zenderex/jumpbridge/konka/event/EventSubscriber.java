package com.zenderex.jumpbridge.konka.event;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/** Takes every event of an RxEventBus registration; subclasses handle them in onNext. */
public abstract class EventSubscriber<T> implements Subscriber<T> {
    @Override
    public void onSubscribe(Subscription subscription) {
        subscription.request(Long.MAX_VALUE);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
