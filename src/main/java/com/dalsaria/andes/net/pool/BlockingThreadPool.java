/*
 * Named wrapper around a ThreadPoolExecutor with 4 core threads, up to 16 threads, a 30 s idle
 * timeout and a queue bounded at 20. When both threads and queue are full, the rejection handler
 * blocks the submitting thread for up to 200 ms while it retries the queue. Worker threads carry
 * the pool name and a running number.
 */
package com.dalsaria.andes.net.pool;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BlockingThreadPool {
    private String poolName = "BlockThreadPool";

    /**
     * Time, in milliseconds, that the rejection handler waits for queue space.
     */
    private final int offerTimeoutMillis = 200;
    private final int corePoolSize = 4;
    private final int maxPoolSize = 16;
    private final int keepAliveMillis = 30000;
    private final TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    private ThreadPoolExecutor executor;

    public BlockingThreadPool(String poolName){
        // A null or empty name keeps the default "BlockThreadPool".
        if (!TextUtils.isEmpty(poolName)) {
            this.poolName = poolName;
        }
        // Threads above 4 start only once the queue of 20 is full. So 4 tasks run, the next 20
        // wait, and up to 12 more threads take further tasks, for 36 in flight before rejection.
        executor = new ThreadPoolExecutor(corePoolSize,
                maxPoolSize,
                keepAliveMillis,
                timeUnit,
                new ArrayBlockingQueue<Runnable>(20),
                new NamedThreadFactory(),
                new OfferRejectionHandler());
    }

    public void shutdown(){
        if (executor != null) {
            executor.shutdown();
        }
    }

    public void execute(Runnable runnable){
        if (executor!=null){
            executor.execute(runnable);
        }
    }

    private class OfferRejectionHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            try {
                // The return value of offer is ignored, so a task that still finds no space after
                // 200 ms is dropped. The same happens on interruption.
                executor.getQueue().offer(r, offerTimeoutMillis, timeUnit);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private class NamedThreadFactory implements ThreadFactory {

        private AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(@NonNull Runnable r) {
            final Thread thread = new Thread(r);
            thread.setPriority(Thread.NORM_PRIORITY);
            // Produces names such as "com.example.andes-LAN-1". addAndGet makes numbering start at
            // 1.
            thread.setName("com.example.andes-" + poolName + "-" + threadCounter.addAndGet(1));
            return thread;
        }
    }
}
