/*
 * Holds per-device state for the cloud-storage offer: a device id given at construction, a
 * not-remind flag, three time values for receiving, ad showing and free showing, and a count of ad
 * receipts. Every value besides the id starts at false or zero until a setter changes it, and no
 * setter checks or converts what it stores.
 */
package com.bravora.commonutils.data;

public class AdCloudInfo {
    //设备eseeId
    private String eseeid;

    //是否不再提示
    private boolean notRemind = false;
    //领取时间
    private long receiveTime = 0l;
    //广告领取的时间
    private long adShowTime = 0l;
    //云存储免费领取时间
    private long freeShowTime=0l;
    //广告领取到的次数
    private int receiveTimes = 0;

    /**
     * Only the id is set here; every other field keeps its zero or false default.
     */
    public AdCloudInfo(String eseeId) {
        this.eseeid = eseeId;
    }

    public String getEseeid() {
        return eseeid;
    }

    public void setEseeid(String eseeIded) {
        this.eseeid = eseeIded;
    }

    public boolean isNotRemind() {
        return notRemind;
    }

    public void setNotRemind(boolean notRemind) {
        this.notRemind = notRemind;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public long getAdShowTime() {
        return adShowTime;
    }

    public void setAdShowTime(long adShowTime) {
        this.adShowTime = adShowTime;
    }

    public long getFreeShowTime() {
        return freeShowTime;
    }

    public void setFreeShowTime(long freeShowTime){
        this.freeShowTime = freeShowTime;
    }

    public int getReceiveTimes() {
        return receiveTimes;
    }

    public void setReceiveTimes(int receiveTimes) {
        this.receiveTimes = receiveTimes;
    }
}
