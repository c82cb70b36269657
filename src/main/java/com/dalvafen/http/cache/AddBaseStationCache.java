/*
 * Holds shared state for adding base stations: a map of guide info keyed by uid, the current base
 * station address string, and a flag saying whether that station is new. Callers share the one
 * instance from getInstance, and reset returns all three fields to their defaults.
 */
package com.dalvafen.http.cache;

import com.dalvafen.http.pojo.device.AddDeviceGuideInfo;

import java.util.HashMap;

public class AddBaseStationCache {

    private static AddBaseStationCache ins;
    private boolean isCurrentBaseStationNew = false;
    private String currentBaseStationAdd = "";
    private HashMap<String, AddDeviceGuideInfo> map = new HashMap<>();

    /**
     * Creates the instance on the first call, and every later call returns that same object.
     */
    public static AddBaseStationCache getInstance() {
        if (ins == null) {
            ins = new AddBaseStationCache();
        }
        return ins;
    }

    public String getCurrentBaseStationAdd() {
        return currentBaseStationAdd;
    }

    public void setCurrentBaseStationAdd(String currentBaseStationAdd) {
        this.currentBaseStationAdd = currentBaseStationAdd;
    }

    public void addBaseStationInfo(String uid, AddDeviceGuideInfo info) {
        // A repeated uid replaces the earlier info.
        map.put(uid, info);
    }

    /**
     * Returns null for an unknown uid, and also for a uid that was stored with a null value.
     */
    public AddDeviceGuideInfo getBaseStationInfo(String uid) {
        if (map.containsKey(uid))
            return map.get(uid);
        return null;
    }

    public HashMap<String, AddDeviceGuideInfo> getAllBaseStationInfo(){
        // Returns the map itself, so changes the caller makes to it also change the cache.
        return map;
    }

    public boolean isContainBaseStationID(String uid) {
        return map.containsKey(uid);
    }

    public boolean isCurrentBaseStationNew() {
        return isCurrentBaseStationNew;
    }

    public void setCurrentBaseStationNew(boolean currentBaseStationNew) {
        isCurrentBaseStationNew = currentBaseStationNew;
    }

    public void reset() {
        isCurrentBaseStationNew = false;
        currentBaseStationAdd = "";
        map.clear();
    }
}
