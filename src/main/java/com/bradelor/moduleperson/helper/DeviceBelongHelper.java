/*
 * Keeps the list it is given and filters it on each call. getCompanyAll builds a new list of the
 * devices whose company id matches, keeping their order and skipping null entries; the list is
 * empty when there are no devices or nothing matches.
 */
package com.bradelor.moduleperson.helper;

import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the devices of the support centre answer by the company they belong to.
 */
public class DeviceBelongHelper {

    /**
     * The caller's list itself, so later changes to it show in later calls.
     */
    private final List<SupportCenterInfo.DataBean.DeviceBelongListBean> mDevices;

    public DeviceBelongHelper(List<SupportCenterInfo.DataBean.DeviceBelongListBean> devices) {
        mDevices = devices;
    }

    /**
     * Every device that belongs to the company with this id.
     */
    public List<SupportCenterInfo.DataBean.DeviceBelongListBean> getCompanyAll(int companyId) {
        List<SupportCenterInfo.DataBean.DeviceBelongListBean> result = new ArrayList<>();
        if (mDevices == null) {
            return result;
        }
        for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : mDevices) {
            if (bean != null && bean.getCompany_id() == companyId) {
                result.add(bean);
            }
        }
        return result;
    }
}
