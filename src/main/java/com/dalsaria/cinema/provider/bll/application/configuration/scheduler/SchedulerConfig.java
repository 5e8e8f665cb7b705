package com.dalsaria.cinema.provider.bll.application.configuration.scheduler;

import android.support.annotation.VisibleForTesting;

import com.dalsaria.cinema.provider.support.bridge.rx.scheduler.provider.SchedulerProvider;

import io.reactivex.ah;

/**
 * Static facade over SchedulerProvider with three fixed keys. io(), computation() and mainThread()
 * only look up what register() or override() stored under each key.
 */
public final class SchedulerConfig {
    /**
     * The three keys must stay distinct, or two schedulers would share one slot in the provider.
     */
    private static final int MAIN_THREAD_KEY = 6019;
    private static final int COMPUTATION_KEY = 4997;
    private static final int IO_KEY = 34617;


    private SchedulerConfig() {

    }


    public static ah io() {
        return SchedulerProvider.getInstance().get(IO_KEY);
    }


    public static ah computation() {
        return SchedulerProvider.getInstance().get(COMPUTATION_KEY);
    }


    public static ah mainThread() {
        return SchedulerProvider.getInstance().get(MAIN_THREAD_KEY);

    }

    public static void register() {
        SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
        // Each entry is a lambda that calls a factory rather than a stored instance, so the
        // executor-backed scheduler is built only when the provider invokes it.
        schedulerProvider.register(IO_KEY, () -> createIo());
        schedulerProvider.register(COMPUTATION_KEY, () -> createComputation());
        schedulerProvider.register(MAIN_THREAD_KEY, io.reactivex.a.b.a_2::a);
    }

    private static ah createIo() {
        return io.reactivex.f.b.a(SchedulerExecutors.ioExecutor);
    }

    private static ah createComputation() {
        return io.reactivex.f.b.a(SchedulerExecutors.computationExecutor);
    }

    /**
     * Registers all three keys to return the one given scheduler, so every getter yields that same
     * instance in tests.
     */
    @VisibleForTesting
    public static void override(ah scheduler) {
        SchedulerProvider schedulerProvider = SchedulerProvider.getInstance();
        schedulerProvider.register(IO_KEY, () -> identityIo(scheduler));
        schedulerProvider.register(COMPUTATION_KEY, () -> identityComputation(scheduler));
        schedulerProvider.register(MAIN_THREAD_KEY, () -> identityMainThread(scheduler));
    }

    private static ah identityIo(ah scheduler) {
        return scheduler;
    }

    private static ah identityComputation(ah scheduler) {
        return scheduler;
    }

    private static ah identityMainThread(ah scheduler) {
        return scheduler;
    }
}
