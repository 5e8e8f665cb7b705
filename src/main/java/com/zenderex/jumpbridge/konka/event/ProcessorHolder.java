package com.zenderex.jumpbridge.konka.event;

import android.support.annotation.NonNull;

import io.reactivex.ah;
import io.reactivex.j;
import io.reactivex.processors.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class: ProcessorHolder
 *
 * 事件处理器持有对象
 */
public class ProcessorHolder<X> {
    private a_2<X> processor;

    /**
     * Filled by ScopedSubscriber on subscribe and emptied by cancelAll.
     */
    private List<org.a.d> subscriptions = new ArrayList<>();

    public ProcessorHolder(@NonNull a_2<X> processor) {
        this.processor = processor;
    }

    @NonNull
    public a_2<X> getProcessor() {
        return processor;
    }

    public j<X> subscribeOn(ah scheduler) {
        return getProcessor().c(scheduler);
    }

    public j<X> observeOn(ah scheduler) {
        return getProcessor().a(scheduler);
    }

    /**
     * Calls a() on each stored subscription and drops it; null entries are neither called nor
     * removed.
     */
    public void cancelAll() {
        Iterator<org.a.d> it = subscriptions.iterator();
        while (it.hasNext()) {
            org.a.d subscription = it.next();
            if (subscription != null) {
                subscription.a();
                it.remove();
            }
        }
    }

    /**
     * An inner, non-static class, so each instance registers with its enclosing holder and is
     * reached by cancelAll.
     */
    public abstract class ScopedSubscriber<X> implements org.a.c<X> {
        private final String className = ScopedSubscriber.class.getSimpleName();

        private int initialRequest;
        private int requestPerItem;

        private org.a.d subscription;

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
        public final void B_() {
            try {
                handleComplete();
            } catch (Throwable th) {
            }
        }

        public abstract void handleItem(X x);

        public void handleError(Throwable th) {
        }

        @Override
        public final void a(Throwable th) {
            try {
                handleError(th);
            } catch (Throwable th2) {
            }
        }

        public void handleSubscribe(org.a.d subscription) {
        }

        @Override
        public final void a(org.a.d subscription) {
            this.subscription = subscription;
            // Registered before anything else runs, so cancelAll reaches it even if
            // handleSubscribe throws.
            subscriptions.add(this.subscription);
            // Zero or negative amounts are not passed on; with 0 nothing reaches subscription.a
            // here.
            if (initialRequest > 0) {
                this.subscription.a(initialRequest);
            }
            try {
                handleSubscribe(subscription);
            } catch (Throwable th) {
            }
        }

        @Override
        public final void a(X x) {
            // Passed before handleItem runs, unlike BaseSubscriber, so a throwing handler cannot
            // skip it.
            if (requestPerItem > 0) {
                subscription.a(requestPerItem);
            }
            try {
                handleItem(x);
            } catch (Throwable th) {
            }
        }
    }
}
