/*
 * Abstract Observer that drops emitted items and forwards only completion to the subclass's
 * doComplete; errors do nothing unless onError is overridden.
 */
package com.dalsaria.cinema.provider.support.bridge.compat;

import android.util.Log;

import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 支持完成操作的订阅者
 *
 */
public abstract class CompleteSubscriber<T> extends BaseSubscriber implements Observer<T> {
    public static final String TAG = "b";

    /**
     * Final and empty, so subclasses cannot act on items.
     */
    @Override
    public final void onNext(T t) {

    }

    @Override
    public void onError(RxCompatException e) {

    }

    @Override
    public final void onComplete() {
        // A throwable from doComplete is logged, not rethrown.
        try {
            doComplete();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete", e);
        }
    }

    @Override
    public abstract void onSubscribe(Disposable d);


    /**
     * 广播已经完成
     */
    public abstract void doComplete();

}
