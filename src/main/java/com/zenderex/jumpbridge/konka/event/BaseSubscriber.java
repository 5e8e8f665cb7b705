/*
 * Adapts a Reactive Streams Subscriber into overridable hooks. onSubscribe stores the subscription
 * and requests initialRequest items. Each onNext passes the item to handleItem and then requests
 * requestPerItem more, so demand is topped up once per item received. Exceptions thrown by any
 * hook are caught and dropped, so a failing handler never cancels the stream.
 */
package com.zenderex.jumpbridge.konka.event;

/**
 * Class: BaseSubscriber
 *
 * 拓展了一些更方便的接口的父类
 */
public abstract class BaseSubscriber<T> implements org.reactivestreams.Subscriber<T> {

    private int initialRequest;
    private int requestPerItem;

    private org.reactivestreams.Subscription subscription;

    private static final String TAG = "b";

    /**
     * By default one item is requested up front and one more after each item, so items arrive one
     * at a time.
     */
    public BaseSubscriber() {
        this(1, 1);
    }

    /**
     * One count serves as both values; for example, 5 asks for five items on subscribe and five
     * more after every item.
     */
    public BaseSubscriber(int initialRequest) {
        this(initialRequest, initialRequest);
    }

    public BaseSubscriber(int initialRequest, int requestPerItem) {
        this.initialRequest = initialRequest;
        this.requestPerItem = requestPerItem;
    }

    public void handleComplete() {
    }

    @Override
    public final void onComplete() {
        try {
            handleComplete();
        } catch (Throwable ignore) {
        }
    }

    public abstract void handleItem(T t);

    public void handleError(Throwable th) {
    }

    @Override
    public final void onError(Throwable th) {
        try {
            handleError(th);
        } catch (Throwable ignore) {
        }
    }

    public void handleSubscribe(org.reactivestreams.Subscription subscription) {
    }

    @Override
    public final void onSubscribe(org.reactivestreams.Subscription subscription) {
        this.subscription = subscription;
        this.subscription.request(initialRequest);

        try {
            handleSubscribe(subscription);
        } catch (Throwable th) {
        }
    }

    @Override
    public final void onNext(T t) {
        try {
            handleItem(t);
        } catch (Throwable th) {
        }
        subscription.request(requestPerItem);
    }
}
