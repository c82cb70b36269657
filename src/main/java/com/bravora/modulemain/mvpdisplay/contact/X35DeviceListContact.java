/*
 * Defines the contract between the device list screen and its presenter, plus the int codes both
 * sides use to tag cloud reminders and item clicks. Many Presenter methods build and return a
 * navigation Bundle (handleOnlineServices returns an Intent), and many IView methods take a Bundle
 * to route with, so navigation data crosses the boundary as Bundles rather than typed objects.
 * Operations such as deletion, password changes and list loading are void or boolean on the
 * presenter, and the view has result methods named to match them, such as handleDevDeleteResult,
 * handleDevPwdModifyResult and handleRefreshListData.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalvafen.bussiness.ad.IAD;
import com.dalvafen.bussiness.listener.CommandResultListener;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.modulelist.pojo.list.ADInfo;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

/**
 * X35设备列表页面 契约类
 */
public class X35DeviceListContact {

    /**
     * 550 does not collide with any TYPE_CLOUD or TYPE_CLICK value declared below.
     */
    public static final int WEBVIEW_RESULT_CODE = 550;

    /**
     * The TYPE_CLOUD codes run from 0 to 10 without gaps, and remindCloudMessage documents them as
     * the values for its type argument. A new code has to take a value not already used here, such
     * as 11, to stay distinct.
     */
    public static final int TYPE_CLOUD_OPEN_REMIND = 0;
    public static final int TYPE_CLOUD_CAN_BUY = 1;
    public static final int TYPE_CLOUD_EXPIRE_SOON = 2;
    public static final int TYPE_CLOUD_TRY_FREE = 3;
    public static final int TYPE_CLOUD_CREATE_SUCCESS = 4;
    public static final int TYPE_CLOUD_CREATE_FAILED = 5;
    public static final int TYPE_CLOUD_OPEN_SUCCESS = 6;
    public static final int TYPE_CLOUD_OPEN_FAILED = 7;
    public static final int TYPE_CLOUD_OPEN_CHANNEL_FAILED = 8;
    public static final int TYPE_CLOUD_BIND = 9;
    public static final int TYPE_CLOUD_OFFLINE_MERGE = 10;

    /**
     * TYPE_CLICK codes start at 1 and overlap the TYPE_CLOUD numbers; for example, TYPE_CLICK_MORE
     * and TYPE_CLOUD_EXPIRE_SOON are both 2. A bare int therefore only has meaning together with
     * the parameter or handler it is used with.
     */
    public static final int TYPE_CLICK_CONTENT = 1;
    public static final int TYPE_CLICK_MORE = 2;
    public static final int TYPE_CLICK_CLOUD = 3;
    public static final int TYPE_CLICK_OFFLINE = 4;
    public static final int TYPE_CLICK_SHARE = 5;
    public static final int TYPE_CLICK_ALARM = 6;
    public static final int TYPE_CLICK_PLAYBACK = 7;
    public static final int TYPE_CLICK_SETTING = 8;
    public static final int TYPE_CLICK_VIDEO_SERVICE = 9;
    public static final int TYPE_CLICK_GW_ITEM_UNPAIR = 10;
    public static final int TYPE_CLICK_GW_ITEM_OFFLINE = 11;
    public static final int TYPE_CLICK_NVR_UPDATE_AGAIN = 12;

    /**
     * Numbering continues at 13 after TYPE_CLICK_NVR_UPDATE_AGAIN = 12, so the blank line does not
     * start a new range.
     */
    public static final int TYPE_CLICK_CHARGE = 13;
    public static final int TYPE_CLICK_TFCARDEX = 14;
    public static final int TYPE_CLICK_SERVICE = 15;
    public static final int TYPE_CLICK_SCENE = 16;
    public static final int TYPE_CLICK_ONLINE_SERVICE = 17;

    /**
     * TYPE_CLICK_ADD (19) is declared before TYPE_CLICK_TEACH (18). Source order does not matter,
     * only that each value stays unique, and 20 and 21 follow for search content and cloud video.
     */
    public static final int TYPE_CLICK_ADD = 19;
    public static final int TYPE_CLICK_TEACH = 18;
    public static final int TYPE_SEARCH_CONTENT = 20;
    public static final int TYPE_CLICK_CLOUD_VIDEO = 21;

    /**
     * Device-specific callbacks identify the device in more than one way. Most take a
     * DeviceWrapper; showDevPortNotSupportSetting, showDevPwdIncorrect and showDevOffline take a
     * uid String; and remindMotionUnEnable and browseTuyaPanelWithId take an id String. In
     * handleShareMessage, channelIndex is a String even though channels elsewhere in these
     * contracts are ints, and updateTime is a long.
     */
    public interface IView extends IBaseView {

        /**
         * 刷新列表指定条目
         */
        void refreshItem(DeviceWrapper device);

        /**
         * 提示需要为设备输入新密码
         */
        void shouldInputNewPwdForDev(DeviceWrapper device);

        /**
         * 处理对应设备播放的跳转路由
         */
        void handlePlayDev(Bundle data, DeviceWrapper device);

        /**
         * 处理自定义广告路由
         */
        void handleLoadSelfAdResult(ADInfo adInfo, String adTitle, int type);

        /**
         * 处理报警消息的路由
         */
        void handleAlarmDev(Bundle item);

        /**
         * 处理云视频请求
         */
        void handleCloudVideoDev(Bundle item, DeviceWrapper device);

        /**
         * 处理列表下拉刷新的结果
         */
        void handleRefreshListData(List<DeviceWrapper> data, boolean isFirst);

        /**
         * 处理搜索列表的结果
         *
         * @param data            新数据
         * @param matchingContent 关键字
         */
        void handleSearchListData(List<DeviceWrapper> data, String matchingContent);

        /**
         * 处理设备删除的返回
         *
         * @param isSuccess 是否删除成功
         */
        void handleDevDeleteResult(boolean isSuccess);

        /**
         * 处理设备移除成功
         */
        void handleDevRemoveSuccess(int position);

        /**
         * 处理设备设置入口跳转路由
         */
        void handleSettingDev(Bundle dest, DeviceWrapper bean);

        /**
         * 处理设备添加成功
         */
        void handleDeviceAddSuccess(int roomId);

        /**
         * 处理设备分享入口跳转路由
         */
        void handleShareDev(Bundle target);

        /**
         * 处理网关通道配对跳转路由
         */
        void handleGWChannelPairDev(Bundle target);

        /**
         * 处理分享消息的分发
         */
        void handleShareMessage(String msgTitle,
                                int dataSourceType,
                                String shareInfo,
                                String channelIndex,
                                boolean isSingleDevice,
                                long updateTime);

        /**
         * 提醒用户云服务信息
         *
         * @param device      设备
         * @param type        如试用：{@link X35DeviceListContact#TYPE_CLOUD_TRY_FREE}，即将过期{@link X35DeviceListContact#TYPE_CLOUD_EXPIRE_SOON}
         * @param channelType 通道类型
         */
        void remindCloudMessage(DeviceWrapper device, int type, int channelType);


        /**
         * 提醒用户当前可以免费使用云服务
         */
        void remindDevCanTryCloud(DeviceWrapper device, GoodsInfo info);

        /**
         * 提醒用户当前可以免费使用广告版云服务
         */
        void remindDevCanTryAdCloud(DeviceWrapper device, GoodsInfo info);

        /**
         * 显示绑定天猫精灵的弹窗
         */
        void showBindTmallCat();

        /**
         * 显示登录的账号
         */
        void showLoginAccount();

        void channelNotSupportPairOnline();

        void showDevPortNotSupportSetting(String uid);

        void move2ListHearerFailed();

        void finishRefresh();

        /**
         * isStorage is the only input besides the device, so one method covers both kinds of LTE
         * reminder and the flag selects between them.
         */
        void remindLTEMessage(DeviceWrapper device, boolean isStorage);

        /**
         * 在系统中打开浏览器
         *
         * @param isCustomAD 是否是自定义广告
         */
        void startBrowserWithIntent(Uri uri, boolean isCustomAD);

        void handleModifyPwdToServerResult(boolean isSuccess);

        void showRefresh(boolean isShow);

        /**
         * 显示修改当前设备的密码弹窗
         */
        void showModifyPasswordDialog(DeviceWrapper device);

        void showDevFirmwareUpdateSuccess(String firmwareVersion);

        void handleDevPwdModifyResult(boolean isSuccess);


        /**
         * showCloudBuyResult takes only a title and a flag, while showAdCloudBuyResult also
         * carries the GoodsInfo, the same type that remindDevCanTryCloud and
         * remindDevCanTryAdCloud receive.
         */
        void showCloudBuyResult(String title, boolean isBuy);

        void showAdCloudBuyResult(String title, boolean isFree, GoodsInfo info);

        void remindDevFirmwareUpdate(DeviceWrapper device, String firmwareVersion);

        void devNeedToSetPwd(DeviceWrapper device);

        void showDevPwdIncorrect(String uid, boolean isAutoConnect);

        void showDevUsingOtherLTECard(String iccid);

        void showDevOffline(String uid);

        void showConnectWifiWithSsid(String ssid);

        void show4GDeviceQrCode(Bundle target);

        void showDevConnectorFull();

        /**
         * browseTuyaPanelWithId takes a raw id and browseTuyaMessageCenter takes nothing, whereas
         * browseTuyaDevDetail, browseTuyaManagement, shareTuyaDev and show4GDeviceQrCode each
         * receive a prebuilt Bundle.
         */
        void browseTuyaPanelWithId(String devId);

        void browseTuyaDevDetail(Bundle target);

        void browseTuyaManagement(Bundle target);

        void browseTuyaMessageCenter();

        void shareTuyaDev(Bundle params);

        void remindDevPwdEmpty(DeviceWrapper device, boolean withWarn);

        /**
         * 根据id显示对应的提示
         */
        void showAlertMessage(int msgId);

        /**
         * 根据id显示对应可带图片的提示
         */
        void showAlertMessageWithImage(int msgId, int imgId);

        /**
         * 提醒动检不可用
         */
        void remindMotionUnEnable(String deviceId, String svrInfo, boolean isBuy);
    }

    /**
     * The support and isDev queries return a boolean per DeviceWrapper. The Bundle-returning
     * handlers hand the route back to the caller as their result.
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 在该页面处理回调
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);

        /**
         * 处理新的Intent
         */
        void onNewIntent(Intent intent);

        /**
         * 设置是否拥有焦点
         *
         * @param hasFocus 是否拥有焦点
         */
        void setFocus(boolean hasFocus);

        /**
         * 请求列表数据
         *
         * @param pageFlag 请求的页面标记
         */
        boolean requestListData(int pageFlag);

        /**
         * 播放设备
         *
         * @param itemData    数据
         * @param channelMode 通道
         * @param isSetting   是否是设置入口
         */
        Bundle handleDevPlay(DeviceWrapper itemData, int channelMode, boolean isSetting);

        /**
         * 加载自定义广告
         */
        void loadSelfAd();

        /**
         * 处理TF卡修复入口
         */
        Bundle handleDevTfCardRepair(DeviceWrapper deviceWrapper);

        /**
         * 处理设备分享路由
         */
        Bundle handleDevShare(DeviceWrapper deviceWrapper);

        /**
         * 处理分享管理路由
         */
        Bundle handleDevShareManager(DeviceWrapper deviceWrapper);

        /**
         * 处理分享列表
         */
        void handleAttachList(DeviceWrapper deviceWrapper);

        /**
         * 处理报警消息入口
         */
        Bundle handleDevAlarm(DeviceWrapper deviceWrapper);

        /**
         * handleDevEdit has the same shape as the other handleDev methods: given the device, it
         * returns a Bundle for the caller to route with.
         */
        Bundle handleDevEdit(DeviceWrapper device);

        /**
         * 处理设备离线入口
         */
        Bundle handleDevOffline(DeviceWrapper deviceWrapper);

        /**
         * 处理网关通道配对
         */
        Bundle handleGWChannelPair(DeviceWrapper deviceWrapper, int selectChannel);

        /**
         * 处理LTE续费信息
         *
         * @param deviceWrapper 设备
         * @return 跳转路由
         */
        Bundle handleLteRecharge(DeviceWrapper deviceWrapper);

        /**
         * 处理视频服务续费入口
         */
        Bundle handleDevCloudRenewal(DeviceWrapper deviceWrapper, int type);

        /**
         * bindCloud2Dev takes the same DeviceWrapper and int id as handleOpenDevCloud but returns
         * nothing, while handleOpenDevCloud returns a Bundle.
         */
        void bindCloud2Dev(DeviceWrapper deviceWrapper, int id);

        /**
         * 检查设备固件更新
         */
        void checkFirmwareUpdate(String uid);

        /**
         * 设备更新固件
         */
        void handleFirmwareUpdate(DeviceWrapper deviceWrapper, String firmwareVersion);

        /**
         * 是否显示分享管理
         */
        boolean supportShareManager(DeviceWrapper deviceWrapper);

        /**
         * 处理开通云服务入口
         */
        Bundle handleOpenDevCloud(DeviceWrapper deviceWrapper, int id);

        /**
         * handleDevBuyCloud also takes a channel index, so its route is built per channel, whereas
         * handleCloudService and handleDevVideoService take only the device.
         */
        Bundle handleDevBuyCloud(DeviceWrapper deviceWrapper, int channelIndex);

        /**
         * 首页设备列表展示在线服务入口
         */
        Intent handleOnlineServices(DeviceWrapper deviceWrapper);

        /**
         * 处理云服务入口
         */
        Bundle handleCloudService(DeviceWrapper deviceWrapper);

        /**
         * 处理云视频入口
         */
        Bundle handleCloudVideo(DeviceWrapper deviceWrapper, int type);

        /**
         * 处理视频服务入口
         */
        Bundle handleDevVideoService(DeviceWrapper deviceWrapper);

        // 处理自定义广告入口
        Bundle handleSelfAd(ADInfo adInfo, ADInfo.DataBean data);
        // 加载原生广告
        IAD loadNativeAd(Activity activity);

        // 绑定推广的云服务
        void bindPromotionCloud2Dev(DeviceWrapper deviceWrapper, GoodsInfo info);

        /**
         * 绑定云服务
         */
        Bundle handleDevCloudBind(DeviceWrapper deviceWrapper);

        /**
         * handleModifyDevPwd and handleModifyPwdToServer both take the new password as a plain
         * String. The view has a separate result method for each: handleDevPwdModifyResult and
         * handleModifyPwdToServerResult.
         */
        void handleModifyDevPwd(DeviceWrapper deviceWrapper, String newPwd, boolean needFinishOnSuccess);

        void handleModifyPwdToServer(DeviceWrapper deviceWrapper, String newPwd);

        /**
         * handleDeleteDev is void. The view side declares handleDevDeleteResult(boolean) and
         * handleDevRemoveSuccess(int position) for deletion outcomes.
         */
        void handleDeleteDev(DeviceWrapper deviceWrapper, boolean force);

        /**
         * alreadyOpen is a boxed Boolean, so a caller may pass null as a third state besides true
         * and false, and an implementation must check for null before unboxing to avoid a
         * NullPointerException. Because the method is void and takes a CommandResultListener, its
         * result is delivered through that listener rather than returned.
         */
        void refreshDevPushStatus(DeviceWrapper deviceWrapper, Boolean alreadyOpen,
                                  CommandResultListener listener);

        void move2ListHeader(DeviceWrapper deviceWrapper);

        // 设备是否绑定了云服务
        boolean isDevBindCloud(DeviceWrapper deviceWrapper);

        // 是否支持报警推送
        boolean supportAlarmPush(DeviceWrapper deviceWrapper);

        // 是否支持编辑
        boolean supportEdit(DeviceWrapper deviceWrapper);

        // 是否支持设置入口
        boolean supportSetting(DeviceWrapper deviceWrapper);

        // 是否加载native广告
        boolean isConfigLoadNativeBannerAd();

        /**
         * 设备设置页面
         */
        Bundle handleDevSetting(DeviceWrapper deviceWrapper);

        /**
         * 搜索设备
         */
        void searchDevWithContent(String searchContent);
    }
}
