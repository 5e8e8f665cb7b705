/*
 * Builds the app's RxJava schedulers and stores them in the SchedulerProvider singleton under
 * fixed integer keys. register binds the io and computation keys to schedulers wrapped around
 * SchedulerExecutors' executors, and the main-thread key to Android's main thread. override
 * rebinds all three keys to one given scheduler for tests. io(), computation() and mainThread()
 * fetch by those same keys, and applySchedulers combines io and mainThread.
 */
package com.dalsaria.cinema.provider.bll.application.configuration.scheduler;

import android.support.annotation.VisibleForTesting;

import com.dalsaria.cinema.provider.support.bridge.rx.scheduler.provider.SchedulerProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class SchedulerConfig {
    /**
     * The keys are only compared, never interpreted. Each accessor, register and override must use
     * the same value for a given scheduler.
     */
    private static final int MAIN_THREAD_KEY = 6019;
    private static final int COMPUTATION_KEY = 4997;
    private static final int IO_KEY = 34617;


    /**
     * Private constructor, because every member is static.
     */
    private SchedulerConfig() {

    }


    public static Scheduler io() {
        return SchedulerProvider.getInstance().get(IO_KEY);
    }


    public static Scheduler computation() {
        return SchedulerProvider.getInstance().get(COMPUTATION_KEY);
    }


    public static Scheduler mainThread() {
        return SchedulerProvider.getInstance().get(MAIN_THREAD_KEY);

    }

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn moves the upstream work onto io. observeOn delivers every item and terminal
        // event on the main thread.
        return upstream -> upstream.subscribeOn(io()).observeOn(mainThread());
    }

    public static void register() {
        SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
        // Method references and lambdas register factories, not schedulers. Schedulers.from is
        // only called when the provider invokes a factory.
        schedulerProvider.register(IO_KEY, () -> createIo());
        schedulerProvider.register(COMPUTATION_KEY, () -> createComputation());
        schedulerProvider.register(MAIN_THREAD_KEY, AndroidSchedulers::mainThread);
    }

    private static Scheduler createIo() {
        return Schedulers.from(SchedulerExecutors.ioExecutor);
    }

    private static Scheduler createComputation() {
        return Schedulers.from(SchedulerExecutors.computationExecutor);
    }

    @VisibleForTesting
    public static void override(Scheduler scheduler) {
        SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
        schedulerProvider.register(IO_KEY, () -> identityIo(scheduler));
        schedulerProvider.register(COMPUTATION_KEY, () -> identityComputation(scheduler));
        // All three keys yield the same scheduler, so in applySchedulers both subscribeOn and
        // observeOn run on it.
        schedulerProvider.register(MAIN_THREAD_KEY, () -> identityMainThread(scheduler));
    }

    private static Scheduler identityIo(Scheduler scheduler) {
        return scheduler;
    }

    private static Scheduler identityComputation(Scheduler scheduler) {
        return scheduler;
    }

    private static Scheduler identityMainThread(Scheduler scheduler) {
        return scheduler;
    }
}
