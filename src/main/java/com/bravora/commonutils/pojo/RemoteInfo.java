/*
 * Groups nested beans for pieces of a device's option document: a capability set, record
 * schedules, alarm push time ranges and privacy mask settings. No field has an initializer, so
 * anything not filled in stays null, false or 0. Only Regions defines equality; the other beans
 * compare by identity.
 */
package com.bravora.commonutils.pojo;

import java.util.List;
import java.util.Objects;

/**
 * Pieces of a device's option (remote setup) JSON, as Gson reads and writes them: the field
 * names are the protocol's keys.
 */
public class RemoteInfo {

    /**
     * Null when the document has no capability set, so check it before calling
     * isWifiStationCanSet.
     */
    private CapabilitySetClass CapabilitySet;

    public CapabilitySetClass getCapabilitySet() {
        return CapabilitySet;
    }

    /**
     * What the device can have set.
     */
    public static class CapabilitySetClass {
        /**
         * Reads as false when the key is missing.
         */
        private boolean wifiStationCanSet;

        public boolean isWifiStationCanSet() {
            return wifiStationCanSet;
        }
    }

    /**
     * One timed recording: the weekdays ("0,1,2" with 0 Sunday) and the time of day it runs
     * ("HH:mm:ss").
     */
    public static class RecordScheduleClass {
        /**
         * The setters store values as given; weekday lists and times are not checked against the
         * formats above, so the caller must build them correctly, for example "1,3,5" and
         * "08:00:00".
         */
        private int ID;
        private String Weekday;
        private String BeginTime;
        private String EndTime;

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public String getWeekday() {
            return Weekday;
        }

        public void setWeekday(String weekday) {
            Weekday = weekday;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String beginTime) {
            BeginTime = beginTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }
    }

    /**
     * One time range of the alarm push schedule ("HH:mm:ss").
     */
    public static class V2AlarmSchClass {
        /**
         * No setters: these values are filled by whatever reads the document.
         */
        private String BeginTime;
        private String EndTime;

        public String getBeginTime() {
            return BeginTime;
        }

        public String getEndTime() {
            return EndTime;
        }
    }

    /**
     * The privacy masks of a channel.
     */
    public static class DevCoverSetting {
        /**
         * The count, enable flag and maximum have setters but no getters; Regions has both, so
         * masks can be read, edited and written back.
         */
        private int ChannelNum;
        private boolean Enabled;
        private int MaxRegion;
        /**
         * The setter does not check the list length against MaxRegion; a longer list is stored
         * unchanged.
         */
        private List<Regions> Regions;

        public void setChannelNum(int channelNum) {
            ChannelNum = channelNum;
        }

        public void setEnabled(boolean enabled) {
            Enabled = enabled;
        }

        public void setMaxRegion(int maxRegion) {
            MaxRegion = maxRegion;
        }

        public List<Regions> getRegions() {
            return Regions;
        }

        public void setRegions(List<Regions> regions) {
            Regions = regions;
        }
    }

    /**
     * One privacy mask: its centre and size (as fractions of the picture) and colour ("RRGGBB").
     * Two masks are equal when all of these are.
     */
    public static class Regions {
        private float RegionX;
        private float RegionY;
        private float RegionW;
        private float RegionH;
        private String RegionColor;

        public float getRegionX() {
            return RegionX;
        }

        public void setRegionX(float regionX) {
            RegionX = regionX;
        }

        public float getRegionY() {
            return RegionY;
        }

        public void setRegionY(float regionY) {
            RegionY = regionY;
        }

        public float getRegionW() {
            return RegionW;
        }

        public void setRegionW(float regionW) {
            RegionW = regionW;
        }

        public float getRegionH() {
            return RegionH;
        }

        public void setRegionH(float regionH) {
            RegionH = regionH;
        }

        public void setRegionColor(String regionColor) {
            RegionColor = regionColor;
        }

        @Override
        public boolean equals(Object o) {
            // Float.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, so masks at
            // (0.0, 0.5) and (-0.0, 0.5) differ. The comparison is exact, so a mask that float
            // arithmetic moves and moves back may no longer match.
            if (this == o) {
                return true;
            }
            if (!(o instanceof Regions)) {
                return false;
            }
            Regions other = (Regions) o;
            // The colour compares as an exact string, so "ff0000" and "FF0000" count as different
            // masks.
            return Float.compare(RegionX, other.RegionX) == 0 && Float.compare(RegionY, other.RegionY) == 0
                    && Float.compare(RegionW, other.RegionW) == 0 && Float.compare(RegionH, other.RegionH) == 0
                    && Objects.equals(RegionColor, other.RegionColor);
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes the floats, and Float.hashCode agrees with Float.compare, so
            // equal masks always hash alike and can serve as set or map keys.
            return Objects.hash(RegionX, RegionY, RegionW, RegionH, RegionColor);
        }
    }

    /**
     * One cordon (tripwire) line of the detection area.
     */
    public static class LineClass {
    }
}
