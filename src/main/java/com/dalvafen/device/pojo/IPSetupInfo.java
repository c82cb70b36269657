/*
 * Extends the common setup with the address and port of a device reached by IP or domain name.
 */
package com.dalvafen.device.pojo;

/**
 * The setup of a device added by IP or domain name: its address and port.
 */
public class IPSetupInfo extends DeviceSetupInfo {
    private String ipAddr;
    /**
     * Kept as text, so nothing here checks that it is numeric.
     */
    private String port;

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
