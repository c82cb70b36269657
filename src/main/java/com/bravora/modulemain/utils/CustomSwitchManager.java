/*
 * Keeps two server-driven settings current in HabitCache: an app customization config and an ad
 * display ratio. Each public control method checks a stored timestamp and sends a request through
 * OpenAPIManager's cloud controller only when nothing is stored yet or the value has gone stale.
 * The result listeners write the reply's fields back to HabitCache and move the timestamp only on
 * a good reply, so a failed request is retried on the next call. One shared instance comes from a
 * nested holder class.
 */
package com.bravora.modulemain.utils;

import android.text.TextUtils;

import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.VRCamOpenApi;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.cloud.CustomInfo;
import com.dalvafen.http.pojo.user.AdShowDetail;
import com.dalvafen.http.pojo.user.RatioAdInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.modulemain.event.CloudRefreshEvent;

import java.io.IOException;

public class CustomSwitchManager {

    private CustomSwitchManager(){}

    /**
     * The holder's static field is created once, when SingletonManager is first loaded under the
     * JVM's class-initialization lock.
     */
    public static CustomSwitchManager getInstance() {
        return SingletonManager.instance;
    }

    public static class SingletonManager {
        private static final CustomSwitchManager instance = new CustomSwitchManager();
    }

    /**
     * 定时获取客户化配置
     */
    public void controlCustom(final int location){
        //0 启动闪屏页 1 云视界面
        long customTime = HabitCache.getCustomTime();
        // A stored time of 0 means the config was never fetched; otherwise it is fetched again
        // after one hour, e.g. a stored 1,000,000 ms needs a current time above 4,600,000 ms.
        if (customTime == 0) {
            initCustom(location);
        } else if (System.currentTimeMillis() - customTime > 60 * 60 * 1000) {
            initCustom(location);
        }
    }

    private void initCustom(final int location) {
        OpenAPIManager.getInstance().getCloudController().customApp(VRCamOpenApi.REAL_APP_BUNDLE, CustomInfo.class, new JAResultListener<Integer, CustomInfo>() {
            @Override
            public void onResultBack(Integer integer, CustomInfo customInfo, IOException e) {
                if (integer == 1 && customInfo != null) {
                    //设置单位转换成毫秒
                    HabitCache.setCustomTime(System.currentTimeMillis());
                    //是否需要显示云服务
                    if (customInfo.getCustom_display().contains("cloud")) {
                        HabitCache.setEnableCloudStore(true);
                    } else {
                        HabitCache.setEnableCloudStore(false);
                    }
                    //发送通知改变云视界面状态
                    if (location == 1) {
                        // Reads the cloud flag back from HabitCache just after it was written
                        // above, so it reports this reply's value.
                        CloudRefreshEvent.getInstance().notifyCloudRefreshResult(HabitCache.enableCloudStore());
                    }
                    //服务器公网IP是否为4G网络
                    HabitCache.setIOT4G(customInfo.getIOT4G());
                    if (!TextUtils.isEmpty(customInfo.getRealIp())) {
                        HabitCache.setIpaddr(customInfo.getRealIp());
                    }
                    if (location == 0) {
                        if (customInfo.getCloud_pay() != null) {
                            //云服务支付方式
                            HabitCache.setPayWay(customInfo.getCloud_pay().toString());
                        }

                        // Runs after the cloud flag was set from the reply, so on the beta host it
                        // overrides a reply without "cloud", for location 0 only.
                        if (VRCamOpenApi.USE_BETA_HOST) {
                            //beta版测试时云视界面不隐藏
                            HabitCache.setEnableCloudStore(true);
                        }
                    }
                }
            }
        });
        // Sits outside the listener, so it is set when the request is issued, whatever the reply
        // turns out to be.
        HabitCache.setCheckFWVersion(true);
    }

    public void controlAdShow(){
        long ratioTime = HabitCache.getRatioTime();
        // Same throttle as controlCustom but with a ten-minute window of 600,000 ms.
        if (ratioTime == 0) {
            requestRatio();
        } else if (System.currentTimeMillis() - ratioTime > 10 * 60 * 1000) {
            requestRatio();
        }
    }

    private void requestRatio() {
        OpenAPIManager.getInstance().getCloudController().ratioControlAd("all", RatioAdInfo.class, new JAResultListener<Integer, RatioAdInfo>() {
            @Override
            public void onResultBack(Integer integer, RatioAdInfo ratioAdInfo, IOException e) {
                if (integer == 1) {
                    if (ratioAdInfo.getAck().equals("200")) {
                        AdShowDetail data = ratioAdInfo.getData();
                        if (data != null) {
                            // The timestamp moves only when ack is "200" and data is present, and
                            // the ad data is cached as its JSON text via JAGson.
                            HabitCache.setRatioTime(System.currentTimeMillis());
                            HabitCache.setAdvertCache(JAGson.getInstance().toJson(data));
                        }
                    }
                }
            }
        });
    }
}
