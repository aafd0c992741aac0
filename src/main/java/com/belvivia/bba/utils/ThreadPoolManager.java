/*
 * One lazily built executor for the whole app: execute queues a Runnable, and remove takes it back
 * if it is still waiting; both ignore null.
 */
package com.belvivia.bba.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for background work. Tasks wait in a queue until a thread is free; remove takes
 * a task out of the queue if it has not started yet.
 */
public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance;

    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        // Equal core and max sizes with an unbounded queue cap the busy threads at this count; 4
        // cores give 4 threads, one core gives 2.
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            executor.execute(runnable);
        }
    }

    /**
     * Works only on a task that has not started yet, and only for the same Runnable object that
     * was given to execute.
     */
    public void remove(Runnable runnable) {
        if (runnable != null) {
            executor.remove(runnable);
        }
    }
}
