/*
 * Contract for a device's cloud storage services. It covers capability checks, purchase or
 * operation calls, and loads and eligibility checks whose results come back through
 * JAResultListener. It also has synchronous queries of services by channel. isServicesLoaded and
 * isServicesLoading expose the load state beside the list getters.
 */
package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.device.option.OptionSessionCallback;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfo;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfo;
import com.dalvafen.http.pojo.cloud.LvCloudServiceInfoList;

import java.util.List;

import org.json.JSONArray;

public interface CloudAPI {
    boolean isSupport();

    boolean isSupportSuit();

    boolean isSupportCard();

    GoodsInfo getFreeCloudGoodsInfo();

    /**
     * Channel-specific form. goodsIndex is a boxed Integer, so its type admits null. Results
     * arrive through the listener, and the OptionSessionCallback is supplied for the device
     * session.
     */
    void operate(boolean isPurchase, int channel, boolean useCardService, Integer goodsIndex, JAResultListener<Integer, BaseInfo> listener,
                 OptionSessionCallback callback);

    /**
     * Overload without a channel or goods index; it returns a boolean and also takes a listener.
     */
    boolean operate(boolean isPurchase, boolean useCardService, JAResultListener<Integer, BaseInfo> listener, OptionSessionCallback callback);

    void loadServices(JAResultListener<Integer, CloudServiceInfoList> listener);

    void loadLvServices(JAResultListener<Integer, LvCloudServiceInfoList> listener);

    void getCloudServicePrice(JAResultListener<Integer, GoodsInfo> listener);

    void checkWhetherCanBuyOrNot(JAResultListener<Integer, Object> listener);

    void checkWhetherCanBuyPromotionOrNot(JAResultListener<Integer, Object> listener);

    void createPromotionService(GoodsInfo goodsInfo, JAResultListener<Integer, BaseInfo> listener);

    void checkWhetherCanMigrateCloudOrNot(JAResultListener<Integer, Object> listener);

    void syncServerCloudStatus2Device(OptionSessionCallback sessionCallback);

    boolean isServicesLoaded();

    List<CloudServiceInfo> getChannelServices(int channel);

    List<CloudServiceInfo> getIdleServices();

    List<LvCloudServiceInfo> getLvIdleServices();

    boolean isServicesLoading();

    boolean hasBound(int lvChannel);

    boolean hasBought(int channel);

    int findFirstBoughtChannel();

    /**
     * Returned as an org.json JSONArray; useCardService is the same flag that both operate
     * overloads accept.
     */
    JSONArray getBoughtChannel(boolean useCardService);
}
