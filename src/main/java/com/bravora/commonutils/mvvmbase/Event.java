/*
 * Wraps a value so that, when LiveData replays it to a new observer, the handling code can tell
 * the value was already consumed.
 */
package com.bravora.commonutils.mvvmbase;

/**
 * A value handed through LiveData that is to be handled once: after the first
 * getContentInfNotHandled() it reads as null (e.g. when the screen is recreated and observes
 * again), while peekContent() always gives it.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled;

    public Event(T content) {
        this.content = content;
    }

    /**
     * The content the first time, null after.
     */
    public synchronized T getContentInfNotHandled() {
        // The method is synchronized, so two threads can't both receive the content; the second
        // caller gets null.
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

}
