/*
 * Listener for two event kinds: a string event with an integer extra, and resend progress reported
 * as packet indexes into the send and receive caches.
 */
package com.dalvafen.bussiness.device.dispatcher;

public interface VconEventDispatchEntry {
    void dispatchVconEvent(String param, int extra);

    void dispatchVconResendEvent(int currentPacketIndex, int totalPacketCount,
                                 int beginPacketIndexOfSendCache, int endPacketIndexOfSendCache,
                                 int beginPacketIndexOfRecvCache, int endPacketIndexOfRecvCache);
}
