/*
 * Describes one cloud service tied to a device by iotId, with its product_cycle and endtime. All
 * are plain fields with no checks.
 */
package com.dalvafen.http.pojo.cloud;

import java.io.Serializable;

/**
 * A LinkVisual cloud service.
 */
public class LvCloudServiceInfo implements Serializable {
    private String iotId;
    private int product_cycle;
    /**
     * Held as a long, but this class does not fix its unit, so compare it only with times that
     * come from the same source.
     */
    private long endtime;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getProduct_cycle() {
        return product_cycle;
    }

    public void setProduct_cycle(int product_cycle) {
        this.product_cycle = product_cycle;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

}

