/*
 * Base life cycle of a chain step, driven by a main-thread Handler. exec checks the arguments
 * through onTaskInit and then schedules start. start sets the running flag, arms the timeout timer
 * and calls onTaskStart. A subclass ends a run through requestComplete, requestError or
 * requestTimeout. Each of these checks the running flag first, so only the first end of a run is
 * reported, and anything after requestStop is dropped. mPending covers the wait before start and
 * mIsRunning covers the run itself; isRunning reports either.
 */
package com.dalvafen.device.task.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.task.TaskStateHelper;

/**
 * One step of an add-device chain. {@link #exec} starts it (after a delay), a timer ends it after
 * its timeout, and its result goes to the {@link OnTaskChangedListener} on the main thread.
 * A timeout the listener does not take (returns false) starts the task again.
 */
public abstract class BaseTask {

    protected Context mContext;
    protected final DeviceSetupTag mTag;
    /**
     * volatile because the request methods can be called off the main thread, as post allows for.
     */
    protected volatile boolean mIsRunning;

    private final int mTimeout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private volatile int mState = TaskStateHelper.COMMON.DEFAULT;
    /**
     * Set once per exec and kept across restarts, so the time reported on a timeout spans every
     * retry.
     */
    private long mFirstStartTime;
    private boolean mPending;

    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            // Cleared just before start sets mIsRunning, so isRunning never reports false in
            // between.
            mPending = false;
            start();
        }
    };

    private final Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (mIsRunning) {
                onTaskTimeout();
            }
        }
    };

    public BaseTask(Context context, DeviceSetupTag tag, int timeout) throws IllegalArgumentException {
        if (tag == null) {
            throw new IllegalArgumentException("task needs a tag");
        }
        mContext = context;
        mTag = tag;
        // A negative timeout becomes 0, and start arms no timer for 0.
        mTimeout = Math.max(timeout, 0);
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public DeviceSetupTag getTag() {
        return mTag;
    }

    public int getTimeoutDuration() {
        return mTimeout;
    }

    public boolean isRunning() {
        return mIsRunning || mPending;
    }

    public int getState() {
        return mState;
    }

    protected void updateState(int state) {
        mState = state;
    }

    /**
     * Starts the task after delay ms with the given arguments.
     *
     * @return false when the arguments are refused, or the task is already running
     */
    public boolean exec(long delay, Object... args) {
        // A task in its run always refuses. A start still waiting on its delay is replaced only
        // when cancelDelay allows it, which by default it does not.
        if (mIsRunning) {
            return false;
        }
        if (mPending) {
            if (!cancelDelay()) {
                return false;
            }
            mHandler.removeCallbacks(mStartRunnable);
            mPending = false;
        }
        if (!onTaskInit(args)) {
            return false;
        }
        // Reset only after the arguments are accepted, so a refused exec leaves the previous state
        // readable.
        mState = TaskStateHelper.COMMON.DEFAULT;
        mFirstStartTime = SystemClock.elapsedRealtime();
        schedule(delay);
        return true;
    }

    private void schedule(long delay) {
        mPending = true;
        // Example: exec(500) starts 500 ms later. Even exec(0) goes through the queue, so
        // onTaskStart never runs inside exec.
        if (delay > 0) {
            mHandler.postDelayed(mStartRunnable, delay);
        } else {
            mHandler.post(mStartRunnable);
        }
    }

    private void start() {
        mIsRunning = true;
        if (mTimeout > 0) {
            // An older timer is removed first, so each restarted run gets a fresh full timeout.
            mHandler.removeCallbacks(mTimeoutRunnable);
            mHandler.postDelayed(mTimeoutRunnable, mTimeout);
        }
        onTaskStart();
    }

    /**
     * Stops the task; no result of it is reported afterwards.
     */
    public void requestStop() {
        // Removes both the queued start and the timer. onTaskStop runs only if the task had
        // actually started.
        mHandler.removeCallbacks(mStartRunnable);
        mHandler.removeCallbacks(mTimeoutRunnable);
        mPending = false;
        if (mIsRunning) {
            mIsRunning = false;
            onTaskStop();
        }
    }

    public void release() {
        requestStop();
        // With the callback gone, later results report nothing and a refused timeout is never
        // retried.
        mCallback = null;
        mContext = null;
    }

    /**
     * Runs the task again after delay ms, keeping its first start time.
     */
    protected void requestRestart(long delay) {
        // Does nothing unless running. Neither onTaskInit nor the state reset runs again, so the
        // restart reuses the same arguments and first start time.
        if (!mIsRunning) {
            return;
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
        mIsRunning = false;
        onTaskStop();
        schedule(delay);
    }

    /**
     * Reports a result; lastDo ends the task.
     */
    protected void requestComplete(final Object data, final boolean lastDo) {
        if (!mIsRunning) {
            return;
        }
        // Without lastDo the task keeps running and its timer keeps counting, so several partial
        // results can come before the last one.
        if (lastDo) {
            mHandler.removeCallbacks(mTimeoutRunnable);
            mIsRunning = false;
        }
        // Unlike requestTimeout, completion and error do not call onTaskStop.
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onTaskChanged(mTag, data, lastDo);
                }
            }
        });
    }

    protected void requestError(final Object data) {
        if (!mIsRunning) {
            return;
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
        mIsRunning = false;
        post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onTaskError(mTag, data);
                }
            }
        });
    }

    /**
     * Ends the task as timed out; with notify the listener is asked, and a timeout it does not
     * take starts the task again at once.
     */
    protected void requestTimeout(Object data, boolean notify) {
        if (!mIsRunning) {
            return;
        }
        // Without notify the run ends silently, with no onTaskStop, no listener call and no retry.
        if (!notify) {
            mHandler.removeCallbacks(mTimeoutRunnable);
            mIsRunning = false;
            return;
        }
        requestTimeout(data, 0L);
    }

    /**
     * Reports a timeout; a timeout the listener does not take starts the task again after
     * retryDelay ms.
     */
    protected void requestTimeout(final Object data, final long retryDelay) {
        if (!mIsRunning) {
            return;
        }
        mHandler.removeCallbacks(mTimeoutRunnable);
        mIsRunning = false;
        onTaskStop();
        // Example: first exec at 1000 ms, then two retries, then a timeout at 31000 ms gives used
        // = 30000, counted from the first start.
        final long used = SystemClock.elapsedRealtime() - mFirstStartTime;
        post(new Runnable() {
            @Override
            public void run() {
                boolean handled = true;
                if (mCallback != null) {
                    handled = mCallback.onTaskTimeout(mTag, data, used);
                }
                // A refusal by the listener schedules a new start with the same arguments. With no
                // listener, nothing is retried.
                if (!handled && mCallback != null) {
                    schedule(retryDelay);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        // On the main thread the listener runs at once, inside the request call. From any other
        // thread the call is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mHandler.post(runnable);
        }
    }

    /**
     * true lets a new exec replace a start that is still waiting for its delay
     */
    protected boolean cancelDelay() {
        return false;
    }

    protected abstract boolean onTaskInit(Object... args);

    protected abstract void onTaskStart();

    protected abstract void onTaskStop();

    protected void onTaskTimeout() {
        // Default reaction to the timer: report a timeout with no data, and restart at once if the
        // listener refuses it.
        requestTimeout(null, true);
    }
}
