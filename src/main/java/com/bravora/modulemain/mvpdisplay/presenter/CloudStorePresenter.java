/*
 * Answers the cloud store web page's requests for one device and channel taken from the arguments.
 * Device queries (online state, model, type) are answered through load* calls on the view.
 * Connection changes come from a DeviceEventCallback and are posted to the main thread; only one
 * device is watched at a time, and onDetach releases it. Free promotions go through the cloud
 * controller, every payment entry point ends in payFailed, and a pay result from setOrderResult is
 * shown once by checkShouldShowPayResult.
 */
package com.bravora.modulemain.mvpdisplay.presenter;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.bravora.commonutils.mvpbase.BasePresenter;
import com.bravora.modulemain.mvpdisplay.contact.CloudStoreContact;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;

/**
 * The cloud store page (a web page of the cloud server) and what it asks of the app: whether a
 * device is online, its model and type, free trials and promotions, and the payment. This build
 * has no payment client (WeChat Pay, Alipay): a payment is never made, and every order stays
 * unpaid.
 */
public class CloudStorePresenter extends BasePresenter<CloudStoreContact.IView> implements CloudStoreContact.Presenter {

    private static final String TAG = "CloudStorePresenter";

    /**
     * The package looked up by isAlipayInstalled.
     */
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private DeviceWrapper mWrapper;

    private int mChannel;

    /** The result of the last payment (a PAY_RESULT_* type) to show when the page returns; -1 none. */
    private int mPayResult = -1;

    private DeviceWrapper mConnectingWrapper;

    /**
     * Registered on the one device that connectDevice is currently connecting.
     */
    private final DeviceEventCallback mConnectCallback = new DeviceEventCallback() {
        @Override
        public int onRegisterParamGet() {
            return 3;
        }

        @Override
        public void onConnectChanged(MonitorDevice device, int state, int channel) {
            // 6: connected; the page learns the device is online (1) or not (0).
            if (state == 6 || state == 2 || state == 9 || state == 10) {
                final int online = state == 6 ? 1 : 0;
                // The state is posted to the main thread before the view is touched.
                mHandler.post(() -> {
                    if (getView() != null) {
                        getView().loadConnectPage(online);
                    }
                });
            }
        }
    };

    @Override
    public void setArguments(Bundle bundle) {
        mChannel = bundle.getInt("channel", 0);
        String uid = bundle.getString("uid_key");
        // Only the device list is searched, so a group uid or a missing uid leaves mWrapper null.
        if (uid != null && DeviceListManager.getDefault() != null) {
            mWrapper = DeviceListManager.getDefault().findDevice(uid);
        }
    }

    @Override
    protected void init() {
    }

    @Override
    public void onDetach() {
        // Stops the watched device from reporting after detach, then drops any queued page
        // updates.
        if (mConnectingWrapper != null) {
            mConnectingWrapper.getDevice().unregisterEventCallback(mConnectCallback);
            mConnectingWrapper = null;
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDetach();
    }

    @Override
    public boolean isNvrDevice() {
        return mWrapper != null && mWrapper.isNVR();
    }

    /** Connects the device so the page can tell whether it is online. */
    @Override
    public void connectDevice(String uid, int channel) {
        // An unknown uid reports offline and a device connected on channel 0 reports online at
        // once. Otherwise the answer comes later through mConnectCallback.
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        if (wrapper == null) {
            getView().loadConnectPage(0);
            return;
        }
        if (wrapper.getDevice().isConnected(0)) {
            getView().loadConnectPage(1);
            return;
        }
        // Only one device is watched: the previous device's callback is removed before the new one
        // is registered.
        if (mConnectingWrapper != null) {
            mConnectingWrapper.getDevice().unregisterEventCallback(mConnectCallback);
        }
        mConnectingWrapper = wrapper;
        wrapper.getDevice().registerEventCallback(mConnectCallback);
        wrapper.getDevice().connect();
    }

    /** Hands the page the device's model. */
    @Override
    public void getDeviceModel(String uid, int channel) {
        DeviceWrapper wrapper = DeviceListManager.getDefault().findDevice(uid);
        String model = wrapper == null ? null : wrapper.getModel();
        // The model is quoted for the page, e.g. "'X5'"; a missing device or model gives "''".
        getView().loadCallDataPage("'" + (model == null ? "" : model) + "'");
    }

    @Override
    public void setOrderResult(int payResult) {
        mPayResult = payResult;
    }

    @Override
    public void checkShouldShowPayResult() {
        // Shown once, then reset to -1 so a later return to the page does not repeat it.
        if (mPayResult >= 0 && getView() != null) {
            getView().showPayResult(mPayResult);
            mPayResult = -1;
        }
    }

    /** Hands the page the type of the device the store was opened for. */
    @Override
    public void getCacheDeviceType() {
        // Sends "0" when there is no device or no device info.
        getView().loadCallTypePage(mWrapper == null ? "0" : (mWrapper.getInfo() == null ? "0" : String.valueOf(mWrapper.getInfo().getDevicetype())));
    }

    /** Opens a free promotion package of the device's channel. */
    @Override
    public void bindPromotionCloud(DeviceWrapper device, GoodsInfo goodsInfo) {
        getView().showLoading();
        // The channel sent is the presenter's mChannel, not one chosen on the page.
        OpenAPIManager.getInstance().getCloudController().createFreeCloudService(goodsInfo.getGoods_id(),
                device.getUID(), String.valueOf(mChannel), device.getModel(), goodsInfo.getPromo_type(), BaseInfo.class,
                (code, info, e) -> mHandler.post(() -> {
                    if (getView() != null) {
                        getView().dismissLoading();
                        // Success only when code is 1; a null code counts as failure.
                        getView().showAdCloudBuyResult(device.getUID(), code != null && code == 1);
                    }
                }));
    }

    /** No payment can be signed in this build: the page is told the payment failed. */
    @Override
    public void requestPaySign(String price, int payType, int count, String dateFrom, String parent_id) {
        payFailed();
    }

    @Override
    public void evocateWeChat(String payUrl, String paramMap) {
        payFailed();
    }

    @Override
    public void evocateEasyWeChatPay(String timestamp, String appid, String partnerId, String prepay_id, String sign) {
        payFailed();
    }

    @Override
    public void evocateToWeChat() {
        payFailed();
    }

    /** The WeChat payment was not made: unpaid. */
    @Override
    public void verifyWeChatPay() {
        getView().setPayResult(false);
        getView().showPayResult(CloudStoreContact.PAY_RESULT_WECHATPAY);
    }

    @Override
    public void evocateAliPay(String payUrl, String timeStamp) {
        payFailed();
    }

    @Override
    public boolean isAlipayInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which gives
            // false.
            getContext().getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void gotoCloudService() {
        Bundle bundle = new Bundle();
        if (mWrapper != null) {
            bundle.putString("uid_key", mWrapper.getUID());
        }
        bundle.putInt("channel", mChannel);
        Router.build("com.bravora.modulemain.mvpdisplay.activity.CloudServiceActivityV2").with(bundle).go(getContext());
    }

    @Override
    public void recordLogAndUpload(String devUid, String dateFrom, int payType, int channel) {
        // Only logs the details.
        Log.d(TAG, "pay " + devUid + " " + dateFrom + " " + payType + " " + channel);
    }

    /** The device and channel the 4G flow store is opened for. */
    @Override
    public String getLteExtraParam() {
        if (mWrapper == null) {
            return "";
        }
        // For example, uid U1 on channel 2 gives "&eseeid=U1&channel=2"; without a device the
        // result is empty.
        return "&eseeid=" + mWrapper.getUID() + "&channel=" + mChannel;
    }

    @Override
    public void evocateWeChatPayThird(String sendBack, int serialId) {
        payFailed();
    }

    @Override
    public void evocateAliPayThird(String sendBack, int serialId) {
        payFailed();
    }

    /** A package bought for a device was bound to it by the server: the list shows it. */
    @Override
    public void handleBindDevice(String dateFrom, String deviceID) {
        // An empty deviceID falls back to the store's own device, and the result is true only when
        // a device is found.
        DeviceWrapper wrapper = TextUtils.isEmpty(deviceID) ? mWrapper : DeviceListManager.getDefault().findDevice(deviceID);
        getView().showBindCloudResult(wrapper != null);
    }

    @Override
    public void handleTrialDevice(String dataFrom, int serialId, boolean isInstall) {
        getView().trialCloudStatus(isInstall);
    }

    @Override
    public void cloudBuriedPoint(String buriedPointType) {
        Log.d(TAG, "store point " + buriedPointType);
    }

    /**
     * Without a view nothing happens. Otherwise loading is dismissed, the payment is marked unpaid
     * and the page gets the network anomaly message.
     */
    private void payFailed() {
        if (getView() == null) {
            return;
        }
        getView().dismissLoading();
        getView().setPayResult(false);
        getView().loadJSPayFailedMsg(getContext().getString(SrcStringManager.SRC_network_anomalies));
    }
}
