/*
 * Runs restartable timeouts on one shared background thread. A task is kept under an increasing
 * tag, and doTask posts its Runnable with the task's delay to that thread's Handler. The tag map
 * and the counter are guarded by the instance lock. The callback runs on the looper thread without
 * that lock, so it may call back into the manager.
 */
package com.bravora.commonutils.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

/**
 * Timeouts that can be started again and again: addTask registers one (its time and callback)
 * and gives its tag; doTask starts (or restarts) its countdown, cancelTask stops it, removeTask
 * forgets it. The callback runs on the manager's own thread, not the UI thread.
 */
public class TimeoutManager {

    /**
     * Replaced by getInstance when its thread is no longer alive; tasks registered with the old
     * instance are not carried over.
     */
    private static TimeoutManager sInstance;

    private final HandlerThread mThread;
    private final Handler mHandler;
    private final SparseArray<Task> mTasks = new SparseArray<>();
    /**
     * Starts at 1, so 0 is never a tag a caller gets back.
     */
    private int mNextTag = 1;

    private TimeoutManager() {
        mThread = new HandlerThread("TimeoutManager");
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
    }

    public static synchronized TimeoutManager getInstance() {
        // A new thread when there is none yet or the old one has ended.
        if (sInstance == null || !sInstance.mThread.isAlive()) {
            sInstance = new TimeoutManager();
        }
        return sInstance;
    }

    /**
     * Registers a timeout (not yet started); returns its tag.
     */
    public synchronized int addTask(long timeoutMillis, TimeoutCallback callback) {
        int tag = mNextTag++;
        mTasks.put(tag, new Task(tag, timeoutMillis, callback));
        return tag;
    }

    /**
     * Starts the countdown, from the full time again when it was running.
     */
    public synchronized void doTask(int tag) {
        Task task = mTasks.get(tag);
        if (task == null) {
            return;
        }
        // Removing first means a second doTask restarts the countdown from full, instead of
        // leaving two pending runs.
        mHandler.removeCallbacks(task);
        mHandler.postDelayed(task, task.timeout);
    }

    public synchronized void cancelTask(int tag) {
        Task task = mTasks.get(tag);
        if (task != null) {
            mHandler.removeCallbacks(task);
        }
    }

    public synchronized void removeTask(int tag) {
        // Cancelling before forgetting keeps a pending run from firing for a tag that no longer
        // exists.
        cancelTask(tag);
        mTasks.remove(tag);
    }

    public interface TimeoutCallback {
        void onTimeout(int tag);
    }

    private static class Task implements Runnable {
        final int tag;
        final long timeout;
        final TimeoutCallback callback;

        Task(int tag, long timeout, TimeoutCallback callback) {
            this.tag = tag;
            this.timeout = timeout;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onTimeout(tag);
            }
        }
    }
}
