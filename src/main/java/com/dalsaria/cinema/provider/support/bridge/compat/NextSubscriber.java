/*
 * Abstract Observer that hands each item to doNext and completion to the optional doComplete,
 * logging rather than rethrowing any throwable either raises; errors do nothing unless onError is
 * overridden.
 */
package com.dalsaria.cinema.provider.support.bridge.compat;

import android.util.Log;

import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 支持下一步的观察者
 *
 */
public abstract class NextSubscriber<T> extends BaseSubscriber implements Observer<T> {
    public static final String TAG = "f";

    @Override
    public final void onNext(T t) {
        try {
            doNext(t);
        } catch (Throwable e) {
            Log.e(TAG, "onNext", e);
        }
    }

    /**
     * Empty by default, so an error ends the stream with no visible effect.
     */
    @Override
    public void onError(RxCompatException e) {

    }

    /**
     * Final; subclasses hook completion through doComplete instead.
     */
    @Override
    public final void onComplete() {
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
    public void doComplete() {

    }

    /**
     * 广播到了下一步
     *
     * @param t
     */
    public abstract void doNext(T t);


}
