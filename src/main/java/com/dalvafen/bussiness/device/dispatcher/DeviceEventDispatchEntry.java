/*
 * Interface a connector calls to pass connection state changes for a connect key to a listener,
 * after checking isActive.
 */
package com.dalvafen.bussiness.device.dispatcher;

/**
 * Receives the connection events of one connect key from a connector.
 */
public interface DeviceEventDispatchEntry {
    boolean isActive();

    void dispatchConnectEvent(String connectKey, int state, int channel);
}
