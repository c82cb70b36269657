/*
 * Declares the contract between a cloud-store view and its presenter, plus three int codes for the
 * payment result screen. The presenter receives a Bundle through setArguments and exposes payment,
 * binding and device-query requests. The view offers loading, dialog, page-loading and result
 * callbacks and exposes a CloudStoreCollector for logging. The codes travel as plain ints, so
 * nothing checks them at compile time.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.bradelor.moduleperson.log.CloudStoreCollector;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

public class CloudStoreContact {
    /**
     * 微信支付的支付结果页面数据是 0
     */
    public final static int PAY_RESULT_WECHATPAY = 0;
    /**
     * 微信快捷支付的支付结果页面数据是 1
     */
    public final static int PAY_RESULT_EASY_WECHATPAY = 1;
    /**
     * 支付宝快捷支付的支付结果页面数据是 2
     */
    public final static int PAY_RESULT_EASY_ALIPAY = 2;

    public interface IView extends IBaseView{

        void showPayResult(int payType);

        void showAlertDialog(int msgResId);

        void loadConnectPage(int channel);

        void dismissLoading();

        void loadCallTypePage(String extra);

        void loadJSPayCall(String orderId);

        void loadJSPayFailed(String aliPayHtml);

        void loadJSPayFailedMsg(String msg);

        void loadCallDataPage(String extra);

        void showLoading();

        void setPayResult(boolean payResult);

        void showBindCloudResult(boolean isTrial);

        void trialCloudStatus(boolean install);

        void showBindFailureRetry();

        void showOpenMotionManually(boolean isOpenAll);

        void showOpenChannelPIRManually(int channel, boolean isOpenAll);

        void showAdCloudBuyResult(String Device_id, boolean isBindSuccess);

        void dismissPayResultDialog();

        CloudStoreCollector getLogger();

    }

    /**
     * Presenter is typed to this file's IView through IBasePresenter, so an implementation pairs
     * with a view implementing exactly that IView.
     */
    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle bundle);

        boolean isNvrDevice();

        void connectDevice(String uid, int channel);

        void getDeviceModel(String uid, int channel);

        void setOrderResult(int payResult);

        void bindPromotionCloud(DeviceWrapper device, GoodsInfo goodsInfo);

        void checkShouldShowPayResult();

        void getCacheDeviceType();

        /**
         * All values are passed as separate strings and ints rather than one object, so callers
         * must keep the order price, payType, count, dateFrom, parent_id; swapping the string
         * arguments still compiles.
         */
        void requestPaySign(String price, int payType, int count, String dateFrom, String parent_id);

        void evocateWeChat(final String payUrl, final String paramMap);

        void evocateEasyWeChatPay(String timestamp, String appid, String partnerId, String prepay_id, String sign);

        void evocateToWeChat();

        void verifyWeChatPay();

        void evocateAliPay(final String payUrl, final String timeStamp);

        boolean isAlipayInstalled();

        void gotoCloudService();

        void recordLogAndUpload(String devUid,String dateFrom,int payType,int channel);

        String getLteExtraParam();

        void evocateWeChatPayThird(String sendBack, int serialId);

        /**
         * The two Third variants share the same (String, int) signature and differ only by name.
         */
        void evocateAliPayThird(String sendBack, int serialId);

        void handleBindDevice(String dateFrom, String deviceID);

        void handleTrialDevice(String dataFrom, int serialId, boolean isInstall);

        void cloudBuriedPoint(String buriedPointType);
    }

}
