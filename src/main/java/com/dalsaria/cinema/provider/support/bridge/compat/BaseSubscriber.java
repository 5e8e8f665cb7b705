package com.dalsaria.cinema.provider.support.bridge.compat;

import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;

/**
 * Base of the compat subscribers: every error reaches onError(RxCompatException); one of another
 * kind (a network failure, say) gets code -1 and its message.
 */
public abstract class BaseSubscriber {
    public static final String TAG = "BaseSubscriber";

    public final void onError(Throwable e) {
        onError(e instanceof RxCompatException ? (RxCompatException) e : new RxCompatException(-1, String.valueOf(e.getMessage())));
    }

    public abstract void onError(RxCompatException e);
}
