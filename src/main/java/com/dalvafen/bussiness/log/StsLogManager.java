/*
 * Works only through static members: initialize stores one adapter for the whole process, and
 * commit forwards each record to it.
 */
package com.dalvafen.bussiness.log;

/**
 * Passes log records to the adapter set at start; records before that are dropped.
 */
public class StsLogManager {

    private static IStsLogAdapter sAdapter;

    public static void initialize(IStsLogAdapter adapter) {
        sAdapter = adapter;
    }

    public static boolean commit(IStsLog log) {
        // Reading the field once keeps the null check and the call on the same adapter.
        IStsLogAdapter adapter = sAdapter;
        if (adapter == null || log == null) {
            return false;
        }
        adapter.commit(log);
        return true;
    }
}
