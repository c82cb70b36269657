/*
 * Lazily created process-wide singleton around a cached thread pool, which reuses idle threads and
 * starts new ones without limit when all are busy.
 */
package com.bravora.commonutils.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool of background threads.
 */
public class ThreadManager {

    private static ThreadManager sInstance;

    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    /**
     * Synchronized so two first callers cannot create two pools.
     */
    public static synchronized ThreadManager getInstance() {
        if (sInstance == null) {
            sInstance = new ThreadManager();
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
