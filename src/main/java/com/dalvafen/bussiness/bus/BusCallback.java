/*
 * Receives a DataBus result; with no adapter set, status is -1 and both others are null.
 */
package com.dalvafen.bussiness.bus;

import java.io.IOException;

public interface BusCallback {
    void onDataAvailable(int status, String data, IOException error);
}
