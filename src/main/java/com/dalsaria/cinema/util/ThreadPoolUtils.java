/*
 * One shared static ThreadPoolExecutor for background work. It keeps 5 core threads and a queue
 * bounded at 10, and adds threads up to 100 only once that queue is full. The factory names each
 * thread with a running counter. Tasks arriving when all 100 threads are busy and the queue is
 * full are refused by the executor's default policy, which throws RejectedExecutionException.
 */
package com.dalsaria.cinema.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池
 */
public class ThreadPoolUtils {
    private static int CORE_POOL_SIZE = 5;//核心池的大小（即线程池中的线程数目大于这个参数时，就可能将任务放到队列中)
    private static int MAXIMUM_POOL_SIZE = 100;//最大线程池容量
    private static int KEEP_ALIVE_TIME = 10 * 1000;//线程空闲时间
    /**
     * Threads beyond the 5 core ones are created only while these 10 slots are full.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue<>(10);//维持Runnable的队列
    private static ThreadFactory threadFactory = new ThreadFactory() {//用于设置创建线程的工厂，可以通过线程工厂给每个创建出来的线程设置名字。
        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ThreadPoolUtils thread:" + counter.getAndIncrement());
        }
};
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,MAXIMUM_POOL_SIZE,KEEP_ALIVE_TIME, TimeUnit.SECONDS,workQueue,threadFactory);
    private ThreadPoolUtils() {
    }
    //运行一个任务
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
    //运行一个任务
    public static void executeTask(FutureTask task) {
        executor.execute(task);
    }
    //取消一个任务
    public static void cancelTask(FutureTask task) {
        // Passing true interrupts the running thread if the task has started; a task that has
        // already finished is unaffected.
        task.cancel(true);
    }

}
