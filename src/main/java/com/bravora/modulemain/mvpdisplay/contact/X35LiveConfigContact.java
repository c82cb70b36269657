/*
 * Defines the contract for the live video screen's play-settings panel. Besides the PTZ, panorama,
 * split, definition and white-light features the landscape contract also has, it declares cruise,
 * light, aspect, channel change, motion tracking and alarm, battery and LTE status, install mode
 * and play-error methods. The presenter answers capability queries, gives the device id through
 * getUID, and takes channel, split, screen-visibility and page changes. The view also hands out a
 * DisplayLogCollector through getLogger.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.helper.log.DisplayLogCollector;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

/**
 * 实时视频播放页面 - 播放设置 契约类
 */
public class X35LiveConfigContact {

    /**
     * bindPTZFunction takes three flags (showPTZAdjust, landscape, shouldAutoUpdate), while the
     * landscape contract's version takes none. bindWitheLight's boolean is named supportLocalWithe
     * here but livePlay there, so the same method name does not carry the same parameter meaning
     * across the two contracts.
     */
    public interface IView extends IBaseView {

        /**
         * 绑定云台功能
         */
        void bindPTZFunction(boolean showPTZAdjust, boolean landscape, boolean shouldAutoUpdate);

        /**
         * 解绑云台功能
         */
        void unbindPTZFunction();

        /**
         * 绑定云台巡航
         */
        void bindCruiseFunction();

        /**
         * 解绑云台巡航
         */
        void unbindCruiseFunction();

        /**
         * 绑定灯光功能
         */
        void bindLightFunction();

        /**
         * 解绑灯光功能
         */
        void unbindLightFunction();

        /**
         * 绑定通信对讲功能
         */
        void bindCommunicationFunction();

        /**
         * 绑定比例调整
         */
        void bindAspectFunction();

        /**
         * 绑定呼叫功能
         */
        void bindCallFunction();

        /**
         * 绑定切换通道功能
         */
        void bindChangeChannelFunction();

        // 展示全景设备选项
        void bindPanoramaFunction();

        // 取消展示全景设备选项
        void unbindPanoramaFunction();

        // 绑定分屏功能
        void bindSplitFunction();

        // 绑定移动追踪
        void bindTrack(boolean supportStorage);

        // 绑定回放功能
        void bindPlaybackFunction();

        // 绑定画质切换能力
        void bindDefinitionFunction();

        // 解绑画质切换能力
        void unbindDefinitionFunction();

        // 绑定设备白光开关状态
        void bindWitheLight(boolean supportLocalWithe);

        // 解绑设备白光开关状态
        void unbindWitheLight();

        // 绑定云台定位矫正
        void bindPTZAdjust();

        // 支持云台支持左右转动
        void configHorizontalPTZ();

        // 支持云台支持上下转动
        void configVerticalPTZ();

        /**
         * 显示通道选项
         */
        void initPlayChannel(int selectChannel);

        /**
         * 配置信号显示
         *
         * @param visible     是否显示
         */
        void configSignalShow(boolean visible);

        /**
         * 绑定移动侦测报警
         */
        void bindMotionAlarm(boolean supportStrobe);
        /**
         * Status reaches the view in raw form: showLTEInfo gets a float signal, showBatteryInfo
         * gets a text, an icon index and a charging flag, and showLowPowerBatteryDialog gets a
         * text with a count of seconds. changeStream returns a boolean for the requested
         * sub-stream.
         */
        void bindMotionRingCustom(boolean visible);

        /**
         * 获取日志收集对象
         */
        DisplayLogCollector getLogger();


        /**
         * 修改播放窗口
         */
        void setDisplaySplitMode(int splitMode);

        /**
         * 更新分割窗口数据
         */
        void updateSplitDialog(Map<Integer, Integer> data);

        /**
         * 显示电量和充电状态
         */
        void showBatteryInfo(String batteryDesc, int iconIndex, boolean charging);

        /**
         * 显示4g信号
         */
        void showLTEInfo(float signalDesc);

        /**
         * 电池设备需要显示低电弹窗
         */
        void showLowPowerBatteryDialog(String adjustDesc, int seconds);

        /**
         * 隐藏低电量错误提示
         */
        void hidePowerLowError();

        /**
         * 更新云台轮巡状态
         */
        void updatePtzCruiseStatus(boolean isLoop);

        /**
         * 解绑安装方式功能
         */
        void unbindInstallModeFunction();

        /**
         * 安装方式设置变化同步
         */
        void installModeChange(int installMode);

        /**
         * 设置画面比例
         */
        void setDisplayAspect(float aspectRatio);

        /**
         * 播放异常展示
         */
        void showPlayError(int playState, int play_channel_index);

        /**
         * 切换码流
         */
        boolean changeStream(int subStream);
    }

    /**
     * pageChange takes p, page, limit and total as four plain ints, so callers must keep their
     * order, since the types do not tell them apart. selectChannel, getCurrentChannel and
     * configPlayChannel cover the channel, and changeScreenVisibility takes its status as an int.
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 配置播放状态下的功能
         */
        void configFunction();

        /**
         * 获取设备id
         * @return 设备id
         */
        String getUID();

        /**
         * 判断设备是否支持对讲
         */
        boolean isSupportTwoWayTalk();

        // 判断是否支持云服务
        boolean isSupportCloud();

        // 判断是否支持预置位
        boolean isSupportPreset();

        // 判断是否支持自动对焦
        boolean isSupportAF();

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
         * 改变直播画面的显示状态
         */
        void changeScreenVisibility(int liveScreenStatus);

        /**
         * 获取当前的播放通道
         *
         * @return 选中的频道
         */
        int getCurrentChannel();


        /**
         * 获取通道对应的日夜模式
         */
        void getCurrentChannelIrCutMode(int channel);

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

        /**
         * 是否支持双光
         */
        boolean supportDoubleLight();

        /**
         * 通道翻页
         */
        void pageChange(int p, int page, int limit, int total);
    }
}
