package com.dalsaria.cinema.provider.bll.application.configuration.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The thread pools behind SchedulerConfig's io and computation schedulers.
 */
final class SchedulerExecutors {
    static final Executor ioExecutor = Executors.newCachedThreadPool();
    static final Executor computationExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    private SchedulerExecutors() {
    }
}
