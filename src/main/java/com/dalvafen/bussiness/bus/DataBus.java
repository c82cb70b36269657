/*
 * One static adapter serves every request; until initialize sets it, requests are dropped.
 */
package com.dalvafen.bussiness.bus;

/**
 * Passes numbered requests from the device layer to the module that serves them (the local
 * database); the adapter is set at start.
 */
public class DataBus {

    /**
     * Serves the requests; the callback, when not null, gets the result.
     */
    public interface Adapter {
        void onRequest(int code, BusCallback callback, Object... args);
    }

    private static Adapter sAdapter;

    public static void initialize(Adapter adapter) {
        sAdapter = adapter;
    }

    public static void request(int code, Object... args) {
        // A request without a callback, so any result is dropped.
        requestForResult(code, null, args);
    }

    public static void requestForResult(int code, BusCallback callback, Object... args) {
        // With no adapter, a waiting callback still gets an answer: status -1, null data and a
        // null error.
        if (sAdapter == null) {
            if (callback != null) {
                callback.onDataAvailable(-1, null, null);
            }
            return;
        }
        sAdapter.onRequest(code, callback, args);
    }
}
