/*
 * A lazily built cached thread pool. It is built again if it has been shut down.
 */
package com.app.jagles.helper.voice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool the device layer runs its background work on.
 */
public class ThreadPool {

    private static ExecutorService sExecutor;

    public static synchronized void initialize() {
        if (sExecutor == null || sExecutor.isShutdown()) {
            // Synchronized, so concurrent first callers create a single executor.
            sExecutor = Executors.newCachedThreadPool();
        }
    }

    public static void execute(Runnable runnable) {
        // Every call goes through initialize, so callers need no setup step.
        initialize();
        sExecutor.execute(runnable);
    }
}
