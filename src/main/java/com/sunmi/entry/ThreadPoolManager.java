/*
 * Lazily creates one shared cached thread pool and hands submitted Runnables to it. getInstance is
 * synchronized so two threads cannot build two pools.
 */
package com.sunmi.entry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务线程池（单例）
 */
public class ThreadPoolManager {
    private static ThreadPoolManager instance;
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static synchronized ThreadPoolManager getInstance() {
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    public void executeTask(Runnable task) {
        executorService.execute(task);
    }
}
