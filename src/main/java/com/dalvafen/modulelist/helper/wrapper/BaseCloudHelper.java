/*
 * Works out whether the signed-in account has a usable cloud storage service and stores the result
 * as a flag in HabitCache. loadCloudList sends a cloud list request only when none is pending,
 * tracked by a static tag. When a response arrives with code 1 and a non-zero count, it hands the
 * list to a scan. Each scan clears the flag and then sets it again on the first service longer
 * than one day or cycle whose end time, in seconds, is still in the future.
 */
package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;
import com.dalvafen.modulelist.absInterface.CloudAPI;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.cache.UserCache;

import java.io.IOException;

public abstract class BaseCloudHelper implements CloudAPI {

    /**
     * 根据cloud_days > 1且未过期的服务，更新是否存在有效的云存储
     */
    protected static void updateAvailableCloudStorage(CloudServiceInfoList cloudServiceInfos) {
        // The flag is cleared first, so a list with no qualifying service leaves it false.
        HabitCache.setAvailableCloudStorage(false);
        long currentTimeMillis = System.currentTimeMillis();
        for (CloudServiceInfo cloudServiceInfo : cloudServiceInfos.getList()) {
            // The end time is in seconds, so now is converted from milliseconds; 5000 ms becomes 5
            // s. A plan of exactly one day does not count.
            if (cloudServiceInfo.getCloud_days() > 1 && cloudServiceInfo.getCloud_endtime() > (currentTimeMillis / 1000)) {
                HabitCache.setAvailableCloudStorage(true);
                break;
            }
        }
    }

    /**
     * 根据product_cycle > 1且未过期的服务，更新是否存在有效的云存储
     */
    protected static void updateLvAvailableCloudStorage(LvCloudServiceInfoList cloudServiceInfos) {
        HabitCache.setAvailableCloudStorage(false);
        long currentTimeMillis = System.currentTimeMillis();
        // This response shape nests the service list under getData().
        for (LvCloudServiceInfo cloudServiceInfo : cloudServiceInfos.getData().getList()) {
            if (cloudServiceInfo.getProduct_cycle() > 1 && cloudServiceInfo.getEndtime() > (currentTimeMillis / 1000)) {
                HabitCache.setAvailableCloudStorage(true);
                break;
            }
        }
    }


    /**
     * Non-zero while a request is pending; it is volatile so that the callback thread's reset is
     * seen by the next caller.
     */
    private static volatile long sCloudServiceListTag;

    public static void loadCloudList() {
        if (sCloudServiceListTag == 0) {
            sCloudServiceListTag = OpenAPIManager.getInstance().getCloudController().getCloudList(UserCache.getInstance().getAccessToken(),"",CloudServiceInfoList.class, new JAResultListener<Integer, CloudServiceInfoList>() {
                @Override
                public void onResultBack(Integer integer, CloudServiceInfoList cloudServiceInfos, IOException e) {
                    // The tag is cleared before the result is checked, so a later call can send a
                    // new request even if this one failed.
                    sCloudServiceListTag = 0;
                    if (integer == 1) {
                        // When the count is 0, the scan is skipped and the earlier flag value
                        // stays.
                        if (cloudServiceInfos.getCount() > 0) {
                            updateAvailableCloudStorage(cloudServiceInfos);
                        }
                    }
                }
            });
        }
    }

}
