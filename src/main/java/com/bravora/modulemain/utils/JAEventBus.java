/*
 * One shared Otto bus for the module; ThreadEnforcer.ANY lets code register and post from any
 * thread, not only the main one.
 */
package com.bravora.modulemain.utils;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The module's event bus (Otto): screens register for the events they subscribe to.
 */
public class JAEventBus extends Bus {

    private static final JAEventBus INSTANCE = new JAEventBus();

    private JAEventBus() {
        super(ThreadEnforcer.ANY);
    }

    public static JAEventBus getInstance() {
        return INSTANCE;
    }
}
