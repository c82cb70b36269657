/*
 * Defines the contract between the screen that configures a video SurfaceView and its presenter.
 * IView lists what the presenter can ask the screen to show, update or navigate to, and Presenter
 * lists the configuration steps the screen drives. Presenter is typed on IView through
 * IBasePresenter, so any implementation is bound to this view interface. The settings the
 * presenter takes (channel, aspect mode, display mode, install mode) each have matching update
 * methods on IView, most of which also take an int selection.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

/**
 * SurfaceView配置界面 契约类
 */
public class SurfaceConfigContact {

    public interface IView extends IDisplayView {

        /**
         * 设置窗口比例选择项显示
         */
        void keepOriginAspect(boolean isVertical, int selection);

        /**
         * 更新播放窗口比例
         */
        @Override
        void setDisplayAspect(float aspectRatio);

        /**
         * 更新窗口比例选择项数据
         */
        void updateAspectDialog(Map<String, Integer> aspectData, int selection);

        /**
         * 设置频道选择项显示
         */
        void updateChannelDialog(int selection);

        /**
         * 设置分屏显示
         */
        void setDisplaySplitMode(int splits);

        /**
         * 更新分屏选择项显示
         */
        void updateDisplayModeDialog(List<MultiItemData> displayMode, int selection);

        /**
         * 标记单视/多视
         */
        void markSingleScreen(boolean isSingle);

        /**
         * 设置标题
         */
        void showTitle(String title);

        /**
         * 显示云服务推荐
         */
        void showCloudPromotion(String text, Object bean);

        /**
         * 跳转到设置页面
         */
        void goSettings(String path, Bundle params);

        /**
         * 设置用户设置入口可见状态
         */
        void showSettingEntry(boolean isVisible);

        /**
         * 展示流量与帧率
         */
        void showStreamSpeed(String desc);

        /**
         * 显示暂不支持功能弹窗
         */
        void showNotSupportDialog();

        /**
         * 当前页面是否是实时播放界面
         */
        boolean isOnLivePlayPage();

        /**
         * 跳转到回放页面
         */
        void change2Playback();

        /**
         * 跳转到实时视频播放页面
         */
        void change2Live();
    }

    /**
     * configDisplayAspect takes float varargs, so a call with no float arguments hands the
     * implementation an empty array, while updateDisplayAspect takes exactly one ratio.
     * getChannel, shouldUpdatePanoramaCruise, getParam4PanoramaDoubleTap and isShowOSD are the
     * only declared methods that return a value; the rest are void.
     */
    public interface Presenter extends IBasePresenter<IView> {

        /**
         * 设置显示对应通道
         *
         * @param channel 通道编号
         */
        void selectChannel(int channel);

        /**
         * 配置是否显示一些设备操作选项
         */
        void configDisplayOption(boolean displayExtend);

        /**
         * 配置是否显示画面比例选项
         */
        void configAspectOption(boolean support);

        /**
         * 配置是否显示切换频道选项
         */
        void configChannelOption();

        /**
         * View创建之前，需要提前处理的转换信息
         */
        void configBeforeSurfaceCreate();

        /**
         * SurfaceView创建后，根据Render渲染管道状态，控制相关View的显示
         */
        void configAfterSurfaceCreate(RenderPipe pipe);

        /**
         * 设置参数
         */
        void setArguments(Bundle args);

        /**
         * 配置标题
         */
        void configTitle();

        /**
         * 配置画面显示模式
         */
        void configDisplayMode(int displayMode);

        /**
         * 配置画面适应模式
         */
        void configDisplayAspect(int mode, float... source);

        /**
         * 持久化改变窗口比例配置
         */
        void updateDisplayAspect(int mode, float aspectRatio);

        /**
         * 配置当前安装方式
         */
        void configInstallMode(int installMode);

        /**
         * 处理设置入口跳转
         */
        void configSettingPath();

        /**
         * 获取当前频道
         */
        int getChannel();

        /**
         * 判断全景设备当前是否更新巡航状态
         */
        boolean shouldUpdatePanoramaCruise();

        /**
         * 获取全景设备双击时使用的参数
         */
        int getParam4PanoramaDoubleTap();

        /**
         * 添加云服务推荐不再提示
         */
        void addCloudAdNoTips(String configKey);

        /**
         * 是否显示OSD
         */
        boolean isShowOSD();
    }

}
