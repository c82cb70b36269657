/*
 * Holds three independent lists from the account's private store: an order list of untyped Object
 * entries, ConvenientStatusInfo entries and IPDeviceInfo entries. The accessors pass the list
 * references straight through.
 */
package com.dalvafen.http.pojo.user;

import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.IPDeviceInfo;
import java.util.List;

/**
 * The account's private store: the device order, the convenient list and the IP/DDNS devices.
 */
public class PrivateStoreInfo extends BaseInfo {
    /**
     * Typed as Object, so callers must check each element's type before using it.
     */
    private List<Object> order;
    private List<ConvenientStatusInfo> convenient;
    private List<IPDeviceInfo> ipList;

    public List<Object> getOrder() {
        return order;
    }

    public void setOrder(List<Object> order) {
        this.order = order;
    }

    public List<ConvenientStatusInfo> getConvenient() {
        return convenient;
    }

    public void setConvenient(List<ConvenientStatusInfo> convenient) {
        this.convenient = convenient;
    }

    public List<IPDeviceInfo> getIpList() {
        return ipList;
    }

    public void setIpList(List<IPDeviceInfo> ipList) {
        this.ipList = ipList;
    }

}

