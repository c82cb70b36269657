/*
 * Keeps per-connect-key state for a connector: a table of channel states, the parameter entry, and
 * a list of dispatch entries that receive events. Each entry is added only once, and null entries
 * are ignored.
 */
package com.dalvafen.bussiness.device;

import android.util.SparseIntArray;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventDispatchEntry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a connector keeps for one connect key: the state of each channel, its parameters and the
 * entries its events go to.
 */
public class ConnectInfo {

    /**
     * Connection state by channel.
     */
    public final SparseIntArray status = new SparseIntArray();

    public IParamEntry mParamEntry;

    /**
     * Copy-on-write, so a connector can iterate over a snapshot of the entries while other threads
     * add or remove them.
     */
    private final List<DeviceEventDispatchEntry> mEventEntries = new CopyOnWriteArrayList<>();

    public void addEventEntry(DeviceEventDispatchEntry entry) {
        if (entry != null && !mEventEntries.contains(entry)) {
            mEventEntries.add(entry);
        }
    }

    public void removeEventEntry(DeviceEventDispatchEntry entry) {
        mEventEntries.remove(entry);
    }

    public List<DeviceEventDispatchEntry> getEventEntries() {
        return mEventEntries;
    }
}
