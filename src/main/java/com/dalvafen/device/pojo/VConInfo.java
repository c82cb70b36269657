/*
 * Mirrors a nested device configuration answer as serializable beans: the root holds IPCam, which
 * holds device info with the firmware version and system operation, which holds time sync with an
 * integer time zone. Any level can be null, so readers check each step of the chain, as
 * TaskAddToServer does before it reads the firmware version. The nested classes are static and
 * serializable, so the whole tree serializes with its root.
 */
package com.dalvafen.device.pojo;

import java.io.Serializable;

/**
 * The device's configuration as it answers it (IPCam: device info, system operation).
 */
public class VConInfo implements Serializable {
    private IPCamClass IPCam;

    public IPCamClass getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamClass IPCam) {
        this.IPCam = IPCam;
    }

    public static class IPCamClass implements Serializable {
        private DeviceInfoClass DeviceInfo;
        private SystemOperationClass SystemOperation;

        public DeviceInfoClass getDeviceInfo() {
            return DeviceInfo;
        }

        public void setDeviceInfo(DeviceInfoClass deviceInfo) {
            DeviceInfo = deviceInfo;
        }

        public SystemOperationClass getSystemOperation() {
            return SystemOperation;
        }

        public void setSystemOperation(SystemOperationClass systemOperation) {
            SystemOperation = systemOperation;
        }
    }

    public static class DeviceInfoClass implements Serializable {
        private String FWVersion;

        public String getFWVersion() {
            return FWVersion;
        }

        public void setFWVersion(String FWVersion) {
            this.FWVersion = FWVersion;
        }
    }

    public static class SystemOperationClass implements Serializable {
        private TimeSyncClass TimeSync;

        public TimeSyncClass getTimeSync() {
            return TimeSync;
        }

        public void setTimeSync(TimeSyncClass timeSync) {
            TimeSync = timeSync;
        }
    }

    public static class TimeSyncClass implements Serializable {
        /**
         * Stays 0 until set, so an unset zone reads the same as a zone of 0.
         */
        private int TimeZone;

        public int getTimeZone() {
            return TimeZone;
        }

        public void setTimeZone(int timeZone) {
            TimeZone = timeZone;
        }
    }
}
