/*
 * Implements LTEAPI for one device's 4G card by combining two sources: card identity, signal and
 * SIM type read live from the device's options, and traffic, card state and packages fetched from
 * the IoT controller by ICCID. The fetched CardTrafficInfo and package list sit in volatile fields
 * that the network callbacks replace whole; each getter reads the field once into a local, so its
 * null check and its use see the same object. Until a traffic fetch succeeds, flow values read -1,
 * times 0 and states their unknown constants.
 */
package com.dalvafen.modulelist.helper.wrapper;

import android.text.TextUtils;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.CardTrafficInfo;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 设备的 4G 卡。卡（ICCID、信号、类型）从设备的 LTE 参数读取；流量、卡的状态与套餐由服务器
 * 按 ICCID 查询，查到之前流量为 -1（未知）
 * </p>
 */
public class LTEHelper implements LTEAPI {

    private final DeviceWrapper mWrapper;
    private volatile CardTrafficInfo mTraffic;
    private volatile List<PackageListInfo.DataBean> mPackList = new ArrayList<>();

    public LTEHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    private Options options() {
        // A wrapper without a device yields null options, which every option-based getter turns
        // into its empty value.
        return mWrapper.getDevice() == null ? null : mWrapper.getDevice().getOptions();
    }

    @Override
    public boolean isSupport() {
        Options options = options();
        return options != null && options.isSupportLTE();
    }

    /**
     * Asks the server for the card's traffic; without newestData a result already had is given
     * again as complete.
     */
    @Override
    public void checkMobileTraffic(CommandResultListener listener, boolean newestData) {
        String iccid = getICCID();
        // Without an ICCID there is nothing to query, so the listener hears the unknown result at
        // once.
        if (TextUtils.isEmpty(iccid)) {
            result(listener, REQUEST_TRAFFIC_UNKNOWN);
            return;
        }
        if (!newestData && mTraffic != null) {
            result(listener, REQUEST_TRAFFIC_COMPLETE);
            return;
        }
        OpenAPIManager.getInstance().getIOTController().getCardTraffic(iccid, CardTrafficInfo.class,
                (Integer code, CardTrafficInfo info, java.io.IOException e) -> {
                    // Only a successful reply replaces the stored traffic; failures keep the
                    // previous one.
                    if (code == 1 && info != null) {
                        mTraffic = info;
                        result(listener, REQUEST_TRAFFIC_SUCCESS);
                    } else {
                        // a card the platform doesn't serve (its operator is not docked)
                        result(listener, info != null ? REQUEST_TRAFFIC_UNSUPPORTED : REQUEST_TRAFFIC_ERROR);
                    }
                });
    }

    private void result(CommandResultListener listener, int result) {
        if (listener != null) {
            // The third argument is always 0 here; the outcome is carried in the second.
            listener.onCommandResult(mWrapper.getUID(), result, 0);
        }
    }

    @Override
    public void refreshPackList(CommandResultListener resultListener) {
        String iccid = getICCID();
        if (TextUtils.isEmpty(iccid)) {
            result(resultListener, REQUEST_GET_PACK_LIST_FAIL);
            return;
        }
        OpenAPIManager.getInstance().getIOTController().getCardPackageList(iccid, PackageListInfo.class,
                (Integer code, PackageListInfo info, java.io.IOException e) -> {
                    // A reply without data counts as failure and leaves the previous package list
                    // in place.
                    if (code == 1 && info != null && info.getData() != null) {
                        mPackList = info.getData();
                        result(resultListener, REQUEST_GET_PACK_LIST_SUCCESS);
                    } else {
                        result(resultListener, REQUEST_GET_PACK_LIST_FAIL);
                    }
                });
    }

    @Override
    public boolean isExpired() {
        // The stop time is in seconds and is compared in milliseconds; 0 (unknown) never counts as
        // expired.
        return getFlowStopTime() > 0 && getFlowStopTime() * 1000 < System.currentTimeMillis();
    }

    @Override
    public int getChannelType() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? 0 : traffic.getChannelType();
    }

    @Override
    public String getPhoneNumber() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? null : traffic.getMsisdn();
    }

    @Override
    public float getLeftFlow() {
        CardTrafficInfo traffic = mTraffic;
        // Clamped at 0: with 1024 total and 1100 used it gives 0, not -76.
        return traffic == null ? -1 : Math.max(0, traffic.getAllFlow() - traffic.getUsedFlow());
    }

    @Override
    public float getAllFlow() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? -1 : traffic.getAllFlow();
    }

    @Override
    public float getLeftFlowPercent() {
        CardTrafficInfo traffic = mTraffic;
        if (traffic == null) {
            return -1;
        }
        // A fraction, not a percent: 2048 total with 512 used gives 1536 / 2048 = 0.75; a
        // non-positive total gives 0.
        return traffic.getAllFlow() <= 0 ? 0 : getLeftFlow() / traffic.getAllFlow();
    }

    @Override
    public float getUnUsedFlow() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? -1 : traffic.getUnusedFlow();
    }

    @Override
    public long getFlowStartTime() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? 0 : traffic.getStartTime();
    }

    @Override
    public long getFlowStopTime() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? 0 : traffic.getStopTime();
    }

    /**
     * Less than 300 MB left, as the settings and the list warn of.
     */
    @Override
    public boolean isLowFlow() {
        // getAllFlow > 0 rules out both unknown (-1) and zero-total cards, and unlimited cards
        // never count as low; e.g. 1024 total and 800 used leaves 224, which is low.
        return getAllFlow() > 0 && !isUnlimited() && getLeftFlow() < 300;
    }

    @Override
    public int getSignal() {
        Options options = options();
        Integer signal = options == null ? null : options.getLTESignal();
        // An unreported signal reads as 0.
        return signal == null ? 0 : signal;
    }

    @Override
    public int getOnLineStatus() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? SIM_CARD_NETWORK_STATE_UNKNOWN : traffic.getOnlineStatus();
    }

    @Override
    public String getICCID() {
        Options options = options();
        return options == null ? null : options.getLTEICCID();
    }

    @Override
    public int getCardStatus() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? LTE_CARD_STATE_UNKNOWN : traffic.getCardStatus();
    }

    @Override
    public String getRechargeUrl() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? null : traffic.getRechargeUrl();
    }

    /**
     * The card's data is kept by this helper for as long as the device is in the list.
     */
    @Override
    public void trySaveData() {
    }

    @Override
    public boolean canRecharge() {
        CardTrafficInfo traffic = mTraffic;
        return traffic != null && traffic.canRecharge();
    }

    @Override
    public int isAuthCard() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? 0 : traffic.getAuthCard();
    }

    @Override
    public boolean isUnlimited() {
        CardTrafficInfo traffic = mTraffic;
        return traffic != null && traffic.isUnlimited();
    }

    @Override
    public float getUsedFlow() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? -1 : traffic.getUsedFlow();
    }

    @Override
    public boolean isLimitByUsingOtherCard() {
        CardTrafficInfo traffic = mTraffic;
        return traffic != null && traffic.isOtherCardLimit();
    }

    @Override
    public String getOperatorName() {
        CardTrafficInfo traffic = mTraffic;
        return traffic == null ? null : traffic.getOperator();
    }

    @Override
    public String getSimType() {
        Options options = options();
        return options == null ? null : options.getLTESimType();
    }

    @Override
    public List<PackageListInfo.DataBean> getPackList(int packageStatus) {
        List<PackageListInfo.DataBean> list = new ArrayList<>();
        // Filters the latest list by status into a new list, so callers can change the result
        // without touching the stored one.
        for (PackageListInfo.DataBean bean : mPackList) {
            if (bean.getStatus() == packageStatus) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public boolean isFactoryMode() {
        CardTrafficInfo traffic = mTraffic;
        return traffic != null && traffic.isFactoryMode();
    }
}
