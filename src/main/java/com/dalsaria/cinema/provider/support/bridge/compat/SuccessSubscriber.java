/*
 * Abstract SingleObserver that hands the single success value to doSuccess, logging any throwable
 * it raises under TAG; errors do nothing unless onError is overridden.
 */
package com.dalsaria.cinema.provider.support.bridge.compat;

import android.support.annotation.NonNull;
import android.util.Log;

import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * 支持成功操作的订阅者
 *
 */
public abstract class SuccessSubscriber<T> extends BaseSubscriber implements SingleObserver<T> {

    @Override
    public final void onSuccess(@NonNull T t) {
        try {
            doSuccess(t);
        } catch (Throwable e) {
            Log.e(TAG, "onSuccess", e);
        }
    }

    /**
     * Empty by default, so a failed Single produces no effect in subclasses that keep it.
     */
    @Override
    public void onError(RxCompatException e) {

    }

    @Override
    public abstract void onSubscribe(Disposable d);


    /**
     * 广播成功接口
     *
     * @param t
     */
    public abstract void doSuccess(T t);
}
