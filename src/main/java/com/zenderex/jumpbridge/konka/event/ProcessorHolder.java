/*
 * Wraps a FlowableProcessor and records the subscriptions made through its inner ScopedSubscriber,
 * so the whole group can be cancelled at once. Each ScopedSubscriber adds its subscription to the
 * enclosing holder in onSubscribe, and cancelAll later cancels and drops those entries.
 * ScopedSubscriber requests demand before handing an item to handleItem and makes no request when
 * a count is zero or negative. Exceptions from its hooks are swallowed.
 */
package com.zenderex.jumpbridge.konka.event;

import android.support.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class: ProcessorHolder
 *
 * 事件处理器持有对象
 */
public class ProcessorHolder<X> {
    private FlowableProcessor<X> processor;

    /**
     * Entries are added only by ScopedSubscriber.onSubscribe and removed only by cancelAll, so
     * they stay here after a stream completes or fails.
     */
    private List<org.reactivestreams.Subscription> subscriptions = new ArrayList<>();

    public ProcessorHolder(@NonNull FlowableProcessor<X> processor) {
        this.processor = processor;
    }

    @NonNull
    public FlowableProcessor<X> getProcessor() {
        return processor;
    }

    /**
     * Both methods return new Flowables over the processor. Subscriptions to them are recorded
     * only when a ScopedSubscriber is used.
     */
    public Flowable<X> subscribeOn(Scheduler scheduler) {
        return getProcessor().subscribeOn(scheduler);
    }

    public Flowable<X> observeOn(Scheduler scheduler) {
        return getProcessor().observeOn(scheduler);
    }

    /**
     * Null entries are skipped and stay in the list. Every other entry is cancelled and then
     * removed through the iterator, which avoids a ConcurrentModificationException while looping.
     */
    public void cancelAll() {
        Iterator<org.reactivestreams.Subscription> it = subscriptions.iterator();
        while (it.hasNext()) {
            org.reactivestreams.Subscription subscription = it.next();
            if (subscription != null) {
                subscription.cancel();
                it.remove();
            }
        }
    }

    /**
     * This is an inner class, so each instance belongs to the holder that created it and records
     * its subscription in that holder's list.
     */
    public abstract class ScopedSubscriber<X> implements org.reactivestreams.Subscriber<X> {
        private final String className = ScopedSubscriber.class.getSimpleName();

        private int initialRequest;
        private int requestPerItem;

        private org.reactivestreams.Subscription subscription;

        public ScopedSubscriber(int initialRequest, int requestPerItem) {
            this.initialRequest = initialRequest;
            this.requestPerItem = requestPerItem;
        }

        public ScopedSubscriber(int initialRequest) {
            this(initialRequest, initialRequest);
        }

        public ScopedSubscriber() {
            this(1, 1);
        }

        public void handleComplete() {
        }

        @Override
        public final void onComplete() {
            try {
                handleComplete();
            } catch (Throwable th) {
            }
        }

        public abstract void handleItem(X x);

        public void handleError(Throwable th) {
        }

        @Override
        public final void onError(Throwable th) {
            try {
                handleError(th);
            } catch (Throwable ignored) {
            }
        }

        public void handleSubscribe(org.reactivestreams.Subscription subscription) {
        }

        @Override
        public final void onSubscribe(org.reactivestreams.Subscription subscription) {
            this.subscription = subscription;
            subscriptions.add(this.subscription);
            if (initialRequest > 0) {
                this.subscription.request(initialRequest);
            }
            try {
                handleSubscribe(subscription);
            } catch (Throwable th) {
            }
        }

        @Override
        public final void onNext(X x) {
            // Demand is topped up before handleItem runs, so the next item is requested even if
            // handling throws.
            if (requestPerItem > 0) {
                subscription.request(requestPerItem);
            }
            try {
                handleItem(x);
            } catch (Throwable th) {
            }
        }
    }
}
