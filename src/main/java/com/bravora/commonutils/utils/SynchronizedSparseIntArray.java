/*
 * Puts each SparseIntArray method it overrides behind the instance's monitor, so only one such
 * call runs on the array at a time, whatever the calling thread. Each call is locked on its own,
 * so a sequence is not atomic: looping over size with keyAt or valueAt while other threads put or
 * delete needs the caller to hold synchronized(array) around the whole loop.
 */
package com.bravora.commonutils.utils;

import android.util.SparseIntArray;

/**
 * SparseIntArray that several threads may read and write (each call holds the array's lock).
 */
public class SynchronizedSparseIntArray extends SparseIntArray {

    @Override
    public synchronized int get(int key) {
        return super.get(key);
    }

    @Override
    public synchronized int get(int key, int valueIfKeyNotFound) {
        return super.get(key, valueIfKeyNotFound);
    }

    @Override
    public synchronized void put(int key, int value) {
        super.put(key, value);
    }

    @Override
    public synchronized void delete(int key) {
        super.delete(key);
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }

    @Override
    public synchronized int size() {
        return super.size();
    }

    /**
     * An index is meaningful only as long as no put, delete or clear has run since it was
     * obtained.
     */
    @Override
    public synchronized int keyAt(int index) {
        return super.keyAt(index);
    }

    @Override
    public synchronized int valueAt(int index) {
        return super.valueAt(index);
    }

    @Override
    public synchronized int indexOfKey(int key) {
        return super.indexOfKey(key);
    }

    @Override
    public synchronized int indexOfValue(int value) {
        return super.indexOfValue(value);
    }

    @Override
    public synchronized void append(int key, int value) {
        super.append(key, value);
    }

    @Override
    public synchronized String toString() {
        return super.toString();
    }
}
