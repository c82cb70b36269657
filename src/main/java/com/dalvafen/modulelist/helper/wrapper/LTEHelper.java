package com.dalvafen.modulelist.helper.wrapper;

import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.device.PackageListInfo;
import com.dalvafen.modulelist.absInterface.LTEAPI;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 设备的 4G 卡。列表不知道哪台设备带 4G 卡（设备信息与服务器接口中都没有），
 * 因此都按不支持处理：流量未知，查询答不支持
 * </p>
 */
public class LTEHelper implements LTEAPI {

    private final DeviceWrapper mWrapper;

    public LTEHelper(DeviceWrapper wrapper) {
        mWrapper = wrapper;
    }

    @Override
    public boolean isSupport() {
        return false;
    }

    @Override
    public void checkMobileTraffic(CommandResultListener listener, boolean newestData) {
        if (listener != null) {
            listener.onCommandResult(mWrapper.getUID(), REQUEST_TRAFFIC_UNSUPPORTED, 0);
        }
    }

    @Override
    public void refreshPackList(CommandResultListener resultListener) {
        if (resultListener != null) {
            resultListener.onCommandResult(mWrapper.getUID(), REQUEST_GET_PACK_LIST_FAIL, 0);
        }
    }

    @Override
    public boolean isExpired() {
        return false;
    }

    @Override
    public int getChannelType() {
        return 0;
    }

    @Override
    public String getPhoneNumber() {
        return null;
    }

    @Override
    public float getLeftFlow() {
        return -1;
    }

    @Override
    public float getAllFlow() {
        return -1;
    }

    @Override
    public float getLeftFlowPercent() {
        return -1;
    }

    @Override
    public float getUnUsedFlow() {
        return -1;
    }

    @Override
    public long getFlowStartTime() {
        return 0;
    }

    @Override
    public long getFlowStopTime() {
        return 0;
    }

    @Override
    public boolean isLowFlow() {
        return false;
    }

    @Override
    public int getSignal() {
        return 0;
    }

    @Override
    public int getOnLineStatus() {
        return SIM_CARD_NETWORK_STATE_UNKNOWN;
    }

    @Override
    public String getICCID() {
        return null;
    }

    @Override
    public int getCardStatus() {
        return LTE_CARD_STATE_UNKNOWN;
    }

    @Override
    public String getRechargeUrl() {
        return null;
    }

    @Override
    public void trySaveData() {
    }

    @Override
    public boolean canRecharge() {
        return false;
    }

    @Override
    public int isAuthCard() {
        return 0;
    }

    @Override
    public boolean isUnlimited() {
        return false;
    }

    @Override
    public float getUsedFlow() {
        return -1;
    }

    @Override
    public boolean isLimitByUsingOtherCard() {
        return false;
    }

    @Override
    public String getOperatorName() {
        return null;
    }

    @Override
    public String getSimType() {
        return null;
    }

    @Override
    public List<PackageListInfo.DataBean> getPackList(int packageStatus) {
        return new ArrayList<>();
    }

    @Override
    public boolean isFactoryMode() {
        return false;
    }
}
