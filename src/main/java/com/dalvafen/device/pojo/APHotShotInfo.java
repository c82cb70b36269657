/*
 * Holds one scanned access point as a plain serializable bean; no field is checked or derived.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * A Wi-Fi access point: its name, address, signal and security.
 */
public class APHotShotInfo implements Serializable {
    private String SSID;
    /**
     * The BSSID tells apart access points that share one SSID.
     */
    private String BSSID;
    private int level;
    private String capabilities;

    public String getSSID() {
        return SSID;
    }

    public void setSSID(String SSID) {
        this.SSID = SSID;
    }

    public String getBSSID() {
        return BSSID;
    }

    public void setBSSID(String BSSID) {
        this.BSSID = BSSID;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }
}
