/*
 * Looks up which service company each device belongs to and caches the answer per device id in a
 * concurrent map, where a company id above 0 means the customer-service SDK is available.
 * getAllCompanyIdsRefreshTask sends every UID in the device list in one request without a
 * listener, which only fills the cache. getAndCheckSupportSdk answers from the cache when it can
 * and otherwise asks about that one id. Both go through request, whose callback writes the cache
 * before telling the listener.
 */
package com.dalvafen.modulelist.util;

import android.content.Context;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.helpcenter.SupportCenterInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.cache.UserCache;

import org.json.JSONArray;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <p>
 * Description: 客服中心：设备所属服务商（有服务商的设备可用客服 SDK），结果按设备缓存
 * </p>
 */
public class HelpCenterUtils {

    public interface OnCheckAddressListener {
        void finishCheck(boolean support);
    }

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile HelpCenterUtils sUtils;

    /**
     * 设备 -> 服务商 id（0 表示无）
     */
    private final Map<String, Integer> mCompanyIds = new ConcurrentHashMap<>();

    public static HelpCenterUtils getInstance() {
        if (sUtils == null) {
            synchronized (HelpCenterUtils.class) {
                if (sUtils == null) {
                    sUtils = new HelpCenterUtils();
                }
            }
        }
        return sUtils;
    }

    /**
     * 刷新列表中所有设备的服务商
     */
    public void getAllCompanyIdsRefreshTask(Context context) {
        DeviceListManager manager = DeviceListManager.getDefault();
        // Returns quietly when there is no default list manager, and an empty list sends no
        // request.
        if (manager == null) {
            return;
        }
        JSONArray ids = new JSONArray();
        for (DeviceWrapper wrapper : manager.getList()) {
            ids.put(wrapper.getUID());
        }
        if (ids.length() > 0) {
            request(ids, null, null);
        }
    }

    /**
     * 设备是否可用客服 SDK；已查过的直接回答
     */
    public void getAndCheckSupportSdk(Context context, String eseeId, OnCheckAddressListener listener) {
        // A null id skips the cache. A cached 0 answers false without a request, and a cached 12
        // answers true.
        Integer companyId = eseeId == null ? null : mCompanyIds.get(eseeId);
        if (companyId != null) {
            if (listener != null) {
                listener.finishCheck(companyId > 0);
            }
            return;
        }
        request(new JSONArray().put(eseeId), eseeId, listener);
    }

    private void request(JSONArray ids, final String eseeId, final OnCheckAddressListener listener) {
        OpenAPIManager.getInstance().getUserController().getSupportCenterInfo(UserCache.getInstance().getAccessToken(),
                ids.toString(), SupportCenterInfo.class, new JAResultListener<Integer, SupportCenterInfo>() {
                    @Override
                    public void onResultBack(Integer code, SupportCenterInfo result, IOException e) {
                        // Only a success code with data updates the cache. On failure nothing is
                        // stored, so the next check asks again.
                        if (code == 1 && result != null && result.getData() != null) {
                            List<SupportCenterInfo.DataBean.DeviceBelongListBean> list = result.getData().getDevice_belong_list();
                            if (list != null) {
                                for (SupportCenterInfo.DataBean.DeviceBelongListBean bean : list) {
                                    mCompanyIds.put(bean.getEseeid(), bean.getCompany_id());
                                }
                            }
                            // When the requested id is missing from the reply, 0 is cached so that
                            // later checks answer false without asking.
                            if (eseeId != null && !mCompanyIds.containsKey(eseeId)) {
                                mCompanyIds.put(eseeId, 0);
                            }
                        }
                        // The listener is called on failure too, and it gets true only for a
                        // cached id above 0.
                        if (listener != null) {
                            Integer companyId = eseeId == null ? null : mCompanyIds.get(eseeId);
                            listener.finishCheck(companyId != null && companyId > 0);
                        }
                    }
                });
    }
}
