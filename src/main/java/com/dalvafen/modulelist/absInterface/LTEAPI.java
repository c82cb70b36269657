/*
 * Contract for an LTE device's SIM card and data plan. It defines constants for request results,
 * package-list status, SIM network state and card state. It also has queries for traffic figures,
 * signal, card identity and recharge options. checkMobileTraffic and refreshPackList report
 * through a CommandResultListener, while the other getters return values directly.
 */
package com.dalvafen.modulelist.absInterface;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.device.PackageListInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public interface LTEAPI {
    /**
     * Outcome codes for traffic requests: COMPLETE is 0 and SUCCESS is 1, while ERROR, UNKNOWN and
     * UNSUPPORTED are negative.
     */
    int REQUEST_TRAFFIC_SUCCESS = 1;
    int REQUEST_TRAFFIC_ERROR = -1;
    int REQUEST_TRAFFIC_UNKNOWN = -2;
    int REQUEST_TRAFFIC_COMPLETE = 0;
    int REQUEST_TRAFFIC_UNSUPPORTED = -3;

    int LTE_PACK_LIST_USING = 1;
    int LTE_PACK_LIST_UNUSED = 0;
    int LTE_PACK_LIST_USED = 2;

    int SIM_CARD_NETWORK_STATE_UNKNOWN = 0;
    int SIM_CARD_NETWORK_STATE_ONLINE = 1;
    int SIM_CARD_NETWORK_STATE_OFFLINE = 2;

    int LTE_CARD_STATE_UNKNOWN = 0;
    int LTE_CARD_STATE_ACTIVATED = 1;
    int LTE_CARD_STATE_CAN_ACTIVATE = 2;
    int LTE_CARD_STATE_DEACTIVATE = 3;
    int LTE_CARD_STATE_INVALID = 4;
    int LTE_CARD_STATE_CAN_TESTING = 5;
    int LTE_CARD_STATE_RESERVE = 6;
    int LTE_CARD_STATE_REPLACED = 7;

    /**
     * Source-retention marker with no members. It is dropped at compile time and performs no check
     * by itself; it only tags the int result of isAuthCard.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface LtePackType {}

    String SIM_TYPE_VIRTUAL = "virtual";

    /*重新获取数据包列表*/
    int REQUEST_GET_PACK_LIST_SUCCESS = 0;
    /**
     * The success value 0 equals REQUEST_TRAFFIC_COMPLETE, so compare a code only with the
     * constants of the request that produced it.
     */
    int REQUEST_GET_PACK_LIST_FAIL = -1;

    boolean isSupport();

    /**
     * The result goes to the listener rather than being returned, and newestData is passed along
     * with the request.
     */
    void checkMobileTraffic(CommandResultListener listener, boolean newestData);

    void refreshPackList(CommandResultListener resultListener);

    boolean isExpired();

    int getChannelType();

    String getPhoneNumber();

    float getLeftFlow();

    float getAllFlow();

    float getLeftFlowPercent();

    float getUnUsedFlow();

    long getFlowStartTime();

    long getFlowStopTime();

    boolean isLowFlow();

    int getSignal();

    int getOnLineStatus();

    String getICCID();
   /**
     * @see LTEAPI#LTE_CARD_STATE_UNKNOWN
     * @see LTEAPI#LTE_CARD_STATE_ACTIVATED
     * @see LTEAPI#LTE_CARD_STATE_CAN_ACTIVATE
     * @see LTEAPI#LTE_CARD_STATE_DEACTIVATE
     * @see LTEAPI#LTE_CARD_STATE_INVALID
     * @see LTEAPI#LTE_CARD_STATE_CAN_TESTING
     * @see LTEAPI#LTE_CARD_STATE_RESERVE
     * @see LTEAPI#LTE_CARD_STATE_REPLACED
     */
    int getCardStatus();

    /**
     * 充值中心URL
     */
    String getRechargeUrl();

    void trySaveData();

    boolean canRecharge();

    @LtePackType
    int isAuthCard();

    boolean isUnlimited();

    float getUsedFlow();

    boolean isLimitByUsingOtherCard();

    String getOperatorName();

    /**
     * SIM_TYPE_VIRTUAL is the only sim-type string this interface defines.
     */
    String getSimType();

    List<PackageListInfo.DataBean> getPackList(int packageStatus);

    boolean isFactoryMode();
}
