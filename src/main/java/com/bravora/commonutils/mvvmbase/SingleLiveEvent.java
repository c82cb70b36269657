/*
 * Extends MutableLiveData with a pending flag that setValue raises and the first wrapped observer
 * to run clears. Any later delivery of the same value, including the replay LiveData gives a new
 * or returning observer, finds the flag down and is dropped.
 */
package com.bravora.commonutils.mvvmbase;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * LiveData that delivers each value once, to one observer, and not again when an observer comes
 * back (e.g. after a rotation). call() and post() send an event without a value.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean mPending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull final Observer<? super T> observer) {
        super.observe(owner, t -> {
            // compareAndSet lets only one observer through per value: with two observers, the
            // second finds false and receives nothing.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // The flag is raised before super.setValue, because the dispatch inside that call runs the
        // observers synchronously. postValue also reaches this method, since LiveData applies
        // posted values through setValue on the main thread.
        mPending.set(true);
        super.setValue(t);
    }

    /**
     * Sends an event without a value (on the main thread).
     */
    @MainThread
    public void call() {
        setValue(null);
    }

    /**
     * Sends an event without a value from any thread.
     */
    public void post() {
        postValue(null);
    }
}
