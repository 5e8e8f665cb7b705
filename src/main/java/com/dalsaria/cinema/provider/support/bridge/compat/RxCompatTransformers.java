package com.dalsaria.cinema.provider.support.bridge.compat;

import android.support.annotation.Nullable;

import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.xfunc.func.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.lang.ref.WeakReference;

/**
 * Static factories for reusable stream transformers covering schedulers, reference checks and
 * callbacks. The class cannot be instantiated.
 */
public final class RxCompatTransformers {
    private RxCompatTransformers() {

    }

    /**
     * 处理订阅 线程
     *
     * @param scheduler 调度器
     * @param <T>       处理的类型
     * @return 转换器
     */
    private static <T> ObservableTransformer<T, T> subscribeOnTransformer(final Scheduler scheduler) {
        // Each call builds a new transformer bound to the scheduler passed in.
        return upstream -> subscribeOnSource(scheduler, upstream);
    }

    /**
     * 订阅源
     *
     * @param scheduler 执行调度器
     * @param observable    被观察者
     * @param <T>       观察类型
     * @return 执行转换
     */
    private static <T> ObservableSource subscribeOnSource(final Scheduler scheduler, Observable<T> observable) {
        return observable.subscribeOn(scheduler);
    }

    /**
     * 使用默认调度器
     *
     * @param <T> 处理的类型
     * @return 转换器
     */
    public static <T> ObservableTransformer<T, T> defaultSubscribeOn() {
        return subscribeOnTransformer(defaultScheduler());
    }

    /**
     * 使用代替调度器
     *
     * @param <T> 处理的类型
     * @return 转换器
     */
    public static <T> ObservableTransformer<T, T> alternateSubscribeOn() {
        return subscribeOnTransformer(alternateScheduler());
    }

    /**
     * 执行观察源
     *
     * @param scheduler 执行调度器
     * @param observable    被观察者
     * @param <T>       观察类型
     * @return 执行转换
     */
    private static <T> ObservableSource observeOnSource(final Scheduler scheduler, Observable<T> observable) {
        return observable.observeOn(scheduler);
    }

    /**
     * 观察转换
     *
     * @param scheduler 执行调度器
     * @param <T>       观察类型
     * @return 转换器
     */
    private static <T> ObservableTransformer<T, T> observeOnTransformer(final Scheduler scheduler) {
        return upstream -> observeOnSource(scheduler, upstream);
    }

    /**
     * 单执行观察源
     *
     * @param scheduler  执行调度器
     * @param singleable 被观察者
     * @param <T>        观察类型
     * @return 执行转换
     */
    private static <T> SingleSource observeOnSingleSource(final Scheduler scheduler, Single<T> singleable) {
        return singleable.observeOn(scheduler);
    }

    /**
     * 单观察转换
     *
     * @param scheduler 执行调度器
     * @param <T>       观察类型
     * @return 转换器
     */
    private static <T> SingleTransformer<T, T> observeOnSingleTransformer(final Scheduler scheduler) {
        return upstream -> observeOnSingleSource(scheduler, upstream);
    }

    /**
     * 使用默认调度器
     *
     * @param <T> 处理的类型
     * @return 转换器
     */
    public static <T> ObservableTransformer<T, T> defaultObserveOn() {
        return observeOnTransformer(defaultScheduler());
    }

    /**
     * 使用代替调度器
     *
     * @param <T> 处理的类型
     * @return 转换器
     */
    public static <T> ObservableTransformer<T, T> alternateObserveOn() {
        return observeOnTransformer(alternateScheduler());
    }

    /**
     * 主线程调度器
     *
     * @param <T> 处理的类型
     * @return 转换器
     */
    public static <T> ObservableTransformer<T, T> mainThreadTransformer() {
        return observeOnTransformer(mainScheduler());
    }

    /**
     * 主线程单调度器
     *
     * @param <T> 处理的类型
     * @return 转换器
     */
    public static <T> SingleTransformer<T, T> mainThreadSingleTransformer() {
        return observeOnSingleTransformer(mainScheduler());
    }

    /**
     * 默认调度器
     *
     * @return
     */
    public static Scheduler defaultScheduler() {
        // The scheduler choice lives in SchedulerConfig. Changing it there affects every
        // transformer built from defaultScheduler.
        return SchedulerConfig.io();
    }

    /**
     * 代替调度器
     *
     * @return
     */
    public static Scheduler alternateScheduler() {
        return SchedulerConfig.computation();
    }

    /**
     * 主线程调度器
     *
     * @return
     */
    public static Scheduler mainScheduler() {
        return AndroidSchedulers.mainThread();
    }


    /**
     * 只要活着才能进行下一步
     *
     * @param reference
     * @return
     */
    public static <T> ObservableTransformer<T, T> takeWhileAlive(@Nullable final WeakReference reference) {
        return upstream -> takeWhileAliveSource(reference, upstream);
    }

    private static <T> ObservableSource takeWhileAliveSource(final WeakReference reference, Observable<T> observable) {
        // This applies the same scheduler call that mainThreadTransformer uses, and then the
        // reference check. Items reach the check only after that step, so a referent collected in
        // between still fails it.
        return observable
                .observeOn(mainScheduler())
                .compose(takeWhileAliveTransformer(reference));
    }

    /**
     * 回调转换
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> callbackTransformer(final Callback callback) {
        return upstream -> callbackSource(callback, upstream);
    }

    private static <T> ObservableSource callbackSource(final Callback callback, Observable<T> observable) {
        // The same callback is attached through two hooks. The error hook ignores the throwable,
        // so the callback cannot tell which hook ran.
        return observable
                .doOnComplete(callback::call)
                .doOnError((Consumer<Throwable>) throwable -> callbackOnError(callback, throwable));
    }

    /**
     * The throwable is discarded. The callback gets no sign of failure.
     */
    private static void callbackOnError(Callback callback, Throwable throwable) throws Exception {
        callback.call();
    }


    /**
     * 发射源
     *
     * @param callback   发射器
     * @param observable 被发射源
     * @param <T>        发射数据
     * @return
     */
    private static <T> ObservableSource callbackObservable(final Callback callback, Observable<T> observable) {
        // The callback takes no arguments, so it sees neither the item nor the error and cannot
        // tell the two apart.
        return observable
                .doOnNext((Consumer<Object>) t -> callbackNext(callback, t))
                .doOnError((Consumer<Throwable>) error -> callbackError(callback, error));
    }

    /**
     * 回调转换
     *
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<T, T> callbackObservableTransformer(final Callback callback) {
        return upstream -> callbackObservable(callback, upstream);
    }

    private static void callbackNext(Callback callback, Object o) throws Exception {
        callback.call();
    }

    private static void callbackError(Callback callback, Throwable throwable) throws Exception {
        callback.call();
    }

    /**
     * 发射源
     *
     * @param callback   发射器
     * @param observable 被发射源
     * @param <T>        发射数据
     * @return
     */
    private static <T> SingleSource callbackSingleSource(final Callback callback, Single<T> observable) {
        // This follows the same rule as callbackObservable. The value and the error are both
        // discarded before the argument-less callback runs.
        return observable
                .doOnSuccess((Consumer<Object>) t -> singleNext(callback, t))
                .doOnError((Consumer<Throwable>) error -> singleError(callback, error));
    }

    /**
     * 回调转换
     *
     * @param <T>
     * @return
     */
    public static <T> SingleTransformer<T, T> callbackSingleTransformer(final Callback callback) {
        return upstream -> callbackSingleSource(callback, upstream);
    }

    private static void singleNext(Callback callback, Object o) throws Exception {
        callback.call();
    }

    private static void singleError(Callback callback, Throwable throwable) throws Exception {
        callback.call();
    }


    /**
     * 过滤引用已回收时的数据
     *
     * @param reference
     * @param observable
     * @param <T>
     * @return
     */
    private static <T> ObservableSource filterAliveSource(final WeakReference reference, Observable<T> observable) {
        // The reference is read again for every item. Once its referent is collected, every later
        // item fails the check.
        return observable
                .filter((Predicate<Object>) o -> isReferenceAlive(reference, o));
    }

    /**
     * 是否活着
     *
     * @param reference
     * @param object
     * @return
     * @throws Exception
     */
    private static boolean isReferenceAlive(WeakReference reference, Object object) throws Exception {
        // A null reference counts as not alive, so the check is false for every item. The item
        // itself is never inspected.
        return reference != null && reference.get() != null;
    }


    public static <T> ObservableTransformer<T, T> takeWhileAliveTransformer(@Nullable final WeakReference reference) {
        return upstream -> filterAliveSource(reference, upstream);
    }

}
