/*
 * Creates two executors per instance at construction: a single worker that runs tasks one at a
 * time in submission order, and a pool of five threads for parallel work.
 */
package com.dalsaria.alps.tools.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorProvider {
    private ExecutorService singleThreadExecutor;
    private ExecutorService fixedThreadPool;

    public ExecutorService getSingleThreadExecutor() {
        return singleThreadExecutor;
    }

    public ExecutorService getFixedThreadPool() {
        return fixedThreadPool;
    }

    public ExecutorProvider() {
        singleThreadExecutor = Executors.newSingleThreadExecutor();
        fixedThreadPool = Executors.newFixedThreadPool(5);
    }
}
