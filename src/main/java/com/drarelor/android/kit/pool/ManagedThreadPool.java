/*
 * Wraps a ThreadPoolExecutor that is built only on first use, with its sizes and keep-alive fixed
 * by the constructor. execute, submit and remove each call getExecutor first, so the executor
 * exists before any of them touches it.
 */
package com.drarelor.android.kit.pool;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ManagedThreadPool {
    int corePoolSize;
    int maxPoolSize;
    long keepAliveMillis;
    ThreadPoolExecutor executor;

    public ManagedThreadPool(int corePoolSize, int maxPoolSize,
                             long keepAliveMillis) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveMillis = keepAliveMillis;
    }

    private ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // The lock is the class object, which every instance and ThreadPools share, so only
            // one executor is created at a time across all pools.
            synchronized (ManagedThreadPool.class) {
                if (executor == null) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    // The queue has no bound, so once corePoolSize threads are busy, new tasks
                    // wait here; ThreadPoolExecutor adds threads beyond core, up to maxPoolSize,
                    // only when the queue refuses a task.
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
                    ThreadFactory threadFactory = Executors
                            .defaultThreadFactory();
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();
                    executor = new ThreadPoolExecutor(corePoolSize,
                            maxPoolSize, keepAliveMillis, unit, workQueue,
                            threadFactory, handler);
                }
            }
        }
        return executor;
    }

    public void execute(Runnable command) {
        getExecutor();
        executor.execute(command);

    }

    public Future<?> submit(Runnable task) {
        getExecutor();
        // Any exception the task throws is kept in the returned Future rather than reaching the
        // worker thread's handler.
        return executor.submit(task);

    }

    public void remove(Runnable task){
        getExecutor();
        // Removes the task only if it is still waiting in the queue; a task that is running or
        // finished is not affected, and the boolean result is dropped.
        executor.remove(task);
    }
}
