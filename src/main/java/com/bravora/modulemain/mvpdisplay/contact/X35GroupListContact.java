/*
 * Defines the contract between the group list screen and its presenter, where each group is
 * carried as a DeviceWrapper. The presenter loads data with requestListData, builds Bundles for
 * playing and editing a group, and deletes a group without a return value. The view receives list
 * data with an isFirst flag, single-item refreshes, the delete outcome as a boolean, share
 * messages, and loading-indicator show and dismiss calls.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;

import java.util.List;

/**
 * X3.5分组列表 契约类
 */
public class X35GroupListContact {

    /**
     * These TYPE_CLICK values reuse 1 to 5 with different meanings from X35DeviceListContact; for
     * example, 2 is delete here but more there. The two sets must not be mixed.
     */
    public static final int TYPE_CLICK_CONTENT = 1;
    public static final int TYPE_CLICK_DELETE = 2;
    public static final int TYPE_CLICK_EDIT = 3;
    public static final int TYPE_CLICK_PLAYBACK = 4;
    public static final int TYPE_CLICK_ADD = 5;

    public interface IView extends IBaseView {


        /**
         * 刷新下拉刷新的数据
         */
        void handleListData(List<DeviceWrapper> data, boolean isFirst);

        /**
         * 刷新指定条目
         */
        void refreshItem(DeviceWrapper wrapper);

        /**
         * 处理删除分组的返回
         */
        void handleGroupDelete(boolean isSuccess);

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
         * 展示数据加载圈
         */
        void showLoading();

        /**
         * 关闭数据加载圈
         */
        void dismissLoading();

        /**
         * 处理分组添加后跳转路由
         */
        void handleGroupAdd();
    }

    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 处理新的Intent
         */
        void onNewIntent(Intent intent);

        /**
         * 请求列表数据
         */
        void requestListData();

        /**
         * 处理点击进入播放页面的逻辑
         */
        Bundle handleGroupPlay(DeviceWrapper groupWrapper,boolean isSetting);

        /**
         * 删除分组
         */
        void deleteGroup(DeviceWrapper wrapper);

        /**
         * 编辑分组
         */
        Bundle editGroup(DeviceWrapper wrapper);
    }
}
