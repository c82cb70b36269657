/*
 * Declares the contract between a live-view configuration view and its presenter. The presenter
 * takes a Bundle of arguments and offers methods to configure functions, channels, split options,
 * PTZ orientation and render status from a RenderPipe. The view answers with bind and unbind calls
 * per function, aspect and split updates, battery and LTE banners and play errors. The view also
 * hands back a DisplayLogCollector.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.modulemain.helper.log.DisplayLogCollector;

import java.util.Map;

public class LiveConfigContact {

    /**
     * Only some bind methods have an unbind partner: alarm, light, panorama, PTZ, cruise and
     * definition do. Change-channel, call, communication, aspect, playback, empty-in-minor,
     * sound-light alarm and split do not, and unbindInstallModeFunction has no bind.
     */
    public interface IView extends IBaseView{

        void bindChangeChannelFunction();

        void bindCallFunction();

        /**
         * 对讲
         */
        void bindCommunicationFunction();

        void bindAlarmFunction();

        void bindLightFunction();

        void bindPanoramaFunction();

        void bindAspectFunction();

        void bindPTZFunction(boolean isSupportFocusMode);

        void bindCruiseFunction();

        void bindDefinitionFunction();

        void bindPlaybackFunction();

        void bindEmptyFunctionInMinor();

        void bindSoundLightAlarmFunction(boolean supportPlayWithCall);

        void bindSplitFunction();

        void unbindLightFunction();

        void unbindPTZFunction();

        void configSignalShow(boolean channelSocket);

        void installModeChange(int installMode);

        /**
         * 初始化播放的通道
         */
        void initPlayChannel(int currentChannel);

        void setDisplayAspect(float displayAspect);

        void setDisplaySplitMode(int splitMode);

        void updatePtzCruiseStatus(boolean isPtzCruise);

        void unbindPanoramaFunction();

        void unbindInstallModeFunction();

        void unbindCruiseFunction();

        void unbindDefinitionFunction();

        void unbindAlarmFunction();

        void showBatteryInfo(String bannerMessage, int batteryValue, boolean isCharging);

        void showLTEInfo(float LTEFlowValue);

        void configHorizontalPTZ();

        void configVerticalPTZ();

        void showLowPowerBatteryDialog(String bannerMessage, int batteryValue);

        void hidePowerLowError();

        /**
         * Apart from getLogger, this is the only view method here that returns a value, so the
         * presenter receives the view's boolean result.
         */
        boolean changeStream(int disPlayRootStatus);

        void showPlayError(int error, int channel);

        void updateSplitDialog(Map<Integer, Integer> splitStatusMap);

        DisplayLogCollector getLogger();

    }

    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle bundle);

        /**
         * 功能配置
         */
        void configFunction();

        /**
         * isMultiChannelDevice and isSingleChannel are separate queries, and the interface does
         * not force one to be the negation of the other.
         */
        boolean isMultiChannelDevice();

        boolean isSingleChannel();

        /**
         * 配置分屏选项
         */
        void configSplitOption();

        int getCurrentChannel();

        void configPlayChannel();

        void pageChange(int pageChange);

        boolean isSupportTwoWayTalk();

        void configRenderStatus(RenderPipe renderPipe, boolean isMainUi, boolean isForeground);

        void changeScreenVisibility(int visibilityState);

        boolean canSwitchDefinition();

        void configPTZOrientation();

        void saveSplitOption(int splitMode);

        boolean supportDoubleLight();

        void enableMotionRing(boolean isEnable);

        void selectChannel(int selectedChannel);

        boolean isSupportPreset();
    }
}
