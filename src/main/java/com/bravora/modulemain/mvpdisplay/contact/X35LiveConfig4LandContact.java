/*
 * Defines the contract for the landscape play-settings panel of the live video screen. The view
 * exposes bind calls for feature groups such as PTZ, panorama, split, definition and white light,
 * plus channel and split updates. The presenter answers capability queries (talk, preset, single
 * or multi channel, share or monopoly) and takes the play state through setEnable(playSuccess,
 * isLandscape) and configRenderStatus(pipe, enable, isSingleChannel). Split data reaches the view
 * as a Map<Integer, Integer>, while the chosen split is saved as a single int through
 * saveSplitOption.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

/**
 * 实时视频播放页面 - 横屏播放设置 契约类
 */
public class X35LiveConfig4LandContact {

    /**
     * PTZ, panorama, definition and white light come as bind and unbind pairs, while
     * communication, call, split and playback have only a bind method here. Nothing in this
     * interface hides those four again.
     */
    public interface IView extends IBaseView {

        /**
         * 绑定云台功能
         */
        void bindPTZFunction();

        /**
         * 解绑云台功能
         */
        void unbindPTZFunction();

        /**
         * 绑定通信对讲功能
         */
        void bindCommunicationFunction();

        /**
         * 绑定呼叫功能
         */
        void bindCallFunction();

        // 展示全景设备选项
        void bindPanoramaFunction();

        // 取消展示全景设备选项
        void unbindPanoramaFunction();

        // 绑定分屏功能
        void bindSplitFunction();

        // 绑定回放功能
        void bindPlaybackFunction();

        // 绑定画质切换能力
        void bindDefinitionFunction();

        // 解绑画质切换能力
        void unbindDefinitionFunction();

        // 绑定设备白光开关状态
        void bindWitheLight(boolean livePlay);

        // 解绑设备白光开关状态
        void unbindWitheLight();

        // 支持云台支持左右转动
        void configHorizontalPTZ();

        // 支持云台支持上下转动
        void configVerticalPTZ();

        /**
         * 显示通道选项
         */
        void initPlayChannel(int selectChannel);

        /**
         * 修改播放窗口
         */
        void setDisplaySplitMode(int splitMode);

        /**
         * 更新分割窗口数据
         */
        void updateSplitDialog(Map<Integer, Integer> data);
    }

    /**
     * setEnable, configRenderStatus, getDefinitionWindowData, configPlayChannel and setArguments
     * have the same signatures as in X35LiveConfigContact's Presenter, so one implementation can
     * serve both contracts' versions of them.
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 配置播放状态下的功能
         */
        void configFunction();

        /**
         * 判断设备是否支持对讲
         *
         * @return true支持
         */
        boolean isSupportTwoWayTalk();

        // 判断是否支持预置位
        boolean isSupportPreset();

        /**
         * 是否是单通道
         */
        boolean isSingleChannel();

        // 判断是否是多通道设备
        boolean isMultiChannelDevice();

        // 判断是否是共享设备
        boolean isShareDevice();

        // 判断是否是独占设备
        boolean isMonopolyDevice();

        // 分屏配置初始化
        void configSplitOption();

        // 保存选定的分屏
        void saveSplitOption(int splitMode);

        // 开灯或者关灯
        void toggleWhiteLight();

        // 同步设备白光状态
        void refreshWitheLight();

        /**
         * 切换播放的通道
         */
        void selectChannel(int targetChannel);

        /**
         * 获取当前的播放通道
         *
         * @return 选中的频道
         */
        int getCurrentChannel();

        // 是否可以切画质
        boolean canSwitchDefinition();

        /**
         * 根据播放状态，处理是否可点击
         *
         * @param playSuccess true 画面正常播放
         */
        void setEnable(boolean playSuccess, boolean isLandscape);

        /**
         * 配置视频的渲染状态
         */
        void configRenderStatus(RenderPipe pipe, boolean enable, boolean isSingleChannel);

        /**
         * 根据不同安装方式配置云台方向
         */
        void configPTZOrientation();

        /**
         * 获取需要显示的画质数据
         */
        List<MultiItemData> getDefinitionWindowData();

        /**
         * 配置默认展示的播放通道
         */
        void configPlayChannel();

        /**
         * 处理参数
         */
        void setArguments(Bundle arguments);

    }

}
