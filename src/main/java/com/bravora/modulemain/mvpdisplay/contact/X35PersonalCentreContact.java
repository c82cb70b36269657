/*
 * Defines the personal centre contract. KEY constants tag its entries, and the view receives
 * unread counts, cloud support changes, and the outcomes of a version check and download. The
 * presenter starts the check, starts or cancels the download, returns the install Intent, and
 * reports which features are supported.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * app 个人中心
 */
public class X35PersonalCentreContact {


    /**
     * KEY values run from 0 to 20 without gaps, so each is unique and a new entry needs an unused
     * value such as 21. KEY_VERSION_NONE through KEY_VERSION_CANCEL (10 to 13) are four version
     * keys side by side.
     */
    public static final int KEY_PERSON_INFO = 0;
    public static final int KEY_QR_CODE = 1;
    public static final int KEY_CLOUD = 2;
    public static final int KEY_SETTING = 3;
    public static final int KEY_SYS_MESSAGE = 4;
    public static final int KEY_DEMO = 5;
    public static final int KEY_PIC_VID = 6;
    public static final int KEY_SHARE = 7;
    public static final int KEY_HELP_CENTRE = 8;
    public static final int KEY_PERMISSION = 9;
    public static final int KEY_VERSION_NONE = 10;
    public static final int KEY_VERSION_UPGRADE = 11;
    public static final int KEY_VERSION_DOWNLOAD = 12;
    public static final int KEY_VERSION_CANCEL = 13;
    public static final int KEY_PRIVACY = 14;
    public static final int KEY_MY_ORDER = 15;
    public static final int KEY_STORE = 16;
    public static final int KEY_HOME = 17;
    public static final int KEY_CUSTOMER_SUPPORT = 18;
    public static final int KEY_FREE_GIFT_OR_WARRANTY = 19;
    public static final int KEY_DATA_PLAN_4G = 20;

    /**
     * Version results arrive through separate calls. checkVersionFailed carries a message,
     * versionAlreadyNewly takes nothing, and hasNewVersionCanDownload gives version text, a
     * description and a force flag. For the download, versionDownloadProgress reports an int,
     * newVersionIsReadyInstall gives the saved path, and downloadNewVersionFailed covers the
     * failure case.
     */
    public interface IView extends IBaseView {
        void cloudSupportChange(boolean isLanding);

        /**
         * 刷新未读消息
         */
        void handleUnreadMessage(int unreadCount);

        /**
         * 检查版本失败
         *
         * @param errMsg 错误信息
         */
        void checkVersionFailed(String errMsg);

        /**
         * 对外展示当前已经是最新版本信息
         */
        void versionAlreadyNewly();

        /***
         * 软件有新版本时,提醒用户
         * @param upgradeDesc 升级提示语
         * @param needUpgrade 是否强制升级, true 是
         */
        void hasNewVersionCanDownload(String version, String upgradeDesc, boolean needUpgrade);

        /**
         * 表明升级包已下载完成
         *
         * @param savePath 安装包路径
         */
        void newVersionIsReadyInstall(String savePath, boolean option);



        /***
         * 版本下载进度
         */
        void versionDownloadProgress(int progress);

        /**
         * 最新的版本下载失败
         */
        void downloadNewVersionFailed(boolean downloadSuccess);
    }

    public interface Presenter extends IBasePresenter<IView> {

        String getTuyaShareCode();

        boolean supportTuyaQrcode();

        Intent getInstallAPKIntent();

        /**
         * needRemindUpgrade is the only input to the check, and checkVersionUpgrade is void.
         * startDownloadNewVersion and cancelDownloadNewVersion, by contrast, return a boolean.
         */
        void checkVersionUpgrade(boolean needRemindUpgrade);

        /**
         * 是否在通知栏显示下载
         */
        boolean showNotificationWithDownload();

        /**
         * 下载新版本
         */
        boolean startDownloadNewVersion();

        /**
         * 取消下载新版本
         */
        boolean cancelDownloadNewVersion();

        void setFocus(boolean isShow);

        boolean checkShouldLogin();

        boolean supportPhoto();

        /**
         * 当前用户中心是否支持云商店
         */
        boolean supportCloudStore(boolean isGlobal);

        boolean supportDemoCenter();
    }
}
