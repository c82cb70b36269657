/*
 * Defines the contract between the app's main activity and its presenter. The view receives unread
 * counts, version-upgrade reminders with a toast duration and a force flag, download progress as
 * an int, and cloud support changes. The presenter reports feature support as booleans and builds
 * Bundles for the cloud store and for ad skipping from an incoming Intent.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

/**
 * app MainActivity 契约类
 */
public class X35MainContact {

    public interface IView extends IBaseView {

        /**
         * 刷新未读消息
         */
        void handleUnreadMessage(int unreadCount);

        /***
         * 软件版本更新时,提醒用户
         * @param upgradeDesc 升级提示语
         * @param needUpgrade 是否强制升级, true 是
         */
        void remindNewlyVersionUpgrade(int toastDuration, String upgradeDesc, boolean needUpgrade);

        /**
         * 展示升级进度条
         */
        void onVersionDownloadProgress(int progress);

        /**
         * 显示登录的账号
         */
        void showLoginAccount();

        /**
         * 云服务支持状态变化
         */
        void cloudSupportChange(boolean isLanding);
    }

    /**
     * When the caller forwards the activity's savedInstanceState to onActivityCreated, that Bundle
     * is null on a fresh start and non-null after recreation, so an implementation has to handle
     * both.
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 获取当前版本存在的安装包路径
         */
        String getExistApkRout();

        /**
         * 获取云服务商店跳转路由
         */
        Bundle handleCloudStore();

        /**
         * 页面被创建后，需要主动刷新的内容
         */
        void onActivityCreated(Activity currentActivity, Bundle savedInstanceState);

        boolean supportCustomStore();

        boolean supportCloudStore();

        boolean supportDemoCenter();

        boolean supportPhoto();

        Bundle handleAdSkip(Intent intent);
    }
}
