/*
 * Carries two lists of scan results across a Parcel: the user's networks and the 5G networks. The
 * lists are final and start empty. Callers fill them through the getters, which return the live
 * lists, not copies.
 */
package com.dalvafen.device.pojo;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The Wi-Fi networks a scan found, sorted: the user's 2.4G networks and the 5G ones (a camera joins
 * 2.4G only).
 */
public class WifiListInfo implements Parcelable {
    private final List<ScanResult> userWifiList = new ArrayList<>();
    private final List<ScanResult> fiveGWifiList = new ArrayList<>();

    public WifiListInfo() {
    }

    protected WifiListInfo(Parcel in) {
        // Reads in the same order writeToParcel writes, user list first; if either side swapped
        // the order, each list would receive the other's entries.
        in.readTypedList(userWifiList, ScanResult.CREATOR);
        in.readTypedList(fiveGWifiList, ScanResult.CREATOR);
    }

    public List<ScanResult> getUserWifiList() {
        return userWifiList;
    }

    public List<ScanResult> getFiveGWifiList() {
        return fiveGWifiList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(userWifiList);
        dest.writeTypedList(fiveGWifiList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WifiListInfo> CREATOR = new Creator<WifiListInfo>() {
        @Override
        public WifiListInfo createFromParcel(Parcel in) {
            return new WifiListInfo(in);
        }

        @Override
        public WifiListInfo[] newArray(int size) {
            return new WifiListInfo[size];
        }
    };
}
