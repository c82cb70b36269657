/*
 * Compares a byte count with the heap the VM can still use.
 */
package com.app.jagles.util;

/**
 * Memory checks before large captures and recordings.
 */
public class Memory {

    /**
     * Whether the app can still take that many bytes of heap.
     */
    public static boolean hasEnoughMemory(int bytes) {
        Runtime runtime = Runtime.getRuntime();
        // Used heap is total minus free. With max 256 MB, total 100 MB and 20 MB free, 80 MB is
        // used and 176 MB remains.
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return free >= bytes;
    }
}
