package com.dalsaria.cinema.provider.support.bridge.rx.scheduler.provider;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers by key. Each key has a factory; its scheduler is made once, on first use. A key
 * nobody registered falls back to the main thread for SchedulerConfig's main key, else io.
 */
public final class SchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();
    private static final int MAIN_THREAD_KEY = 6019;

    private final Map<Integer, Callable<Scheduler>> factories = new ConcurrentHashMap<>();
    private final Map<Integer, Scheduler> schedulers = new ConcurrentHashMap<>();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void register(int key, Callable<Scheduler> factory) {
        factories.put(key, factory);
        schedulers.remove(key);
    }

    public synchronized Scheduler get(int key) {
        Scheduler scheduler = schedulers.get(key);
        if (scheduler != null) {
            return scheduler;
        }
        Callable<Scheduler> factory = factories.get(key);
        try {
            scheduler = factory != null ? factory.call()
                    : key == MAIN_THREAD_KEY ? AndroidSchedulers.mainThread() : Schedulers.io();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        schedulers.put(key, scheduler);
        return scheduler;
    }
}
