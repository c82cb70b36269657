/*
 * Declares the display-configuration contract between a presenter and its view. IView extends
 * IDisplayView with callbacks for split mode, aspect, channel and mode dialogs, orientation,
 * sound, stream speed, and switching between live and playback, in portrait or landscape.
 * Presenter is bound to that view type through IBasePresenter and exposes the configuration steps
 * that drive those callbacks. Surface setup is split into a step run before rendering starts and a
 * step that receives the RenderPipe once it exists.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.dalvafen.bussiness.player.RenderPipe;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.modulemain.mvpdisplay.view.IDisplayView;
import com.bravora.modulemain.pojo.MultiItemData;

import java.util.List;
import java.util.Map;

/**
 * 设备播放相关配置项Ct
 */
public class X35SurfaceConfigContact {

    public interface IView extends IDisplayView {

        void markSingleScreen(boolean singleScreen);

        /**
         * Re-declares IDisplayView's setDisplayAspect so this contract lists it beside the
         * split-mode setter; calls through either interface reach the same implementation.
         */
        @Override
        void setDisplayAspect(float aspect);

        void setDisplaySplitMode(int mode);

        void updateDisplayModeDialog(List<MultiItemData> displayedDatas, int position);

        void showSettingEntry(boolean show);

        void change2Live();

        void change2Playback(int type);

        void change2LandLive();

        void change2LandPlayback();

        void goSettings(Intent intent);

        void requestOrientation(int orientation);

        boolean getSoundStatus();

        void showStreamSpeed(String speed);

        void shouldShowStreamSpeed(boolean show);

        void updateAspectDialog(Map<String, Integer> aspects, int position);

        /**
         * Takes both orientation and mode, so the view answers for one of four live/playback and
         * portrait/landscape combinations.
         */
        boolean isPlaybackCreated(boolean landscape, boolean playback);

        Dialog getCalendarDialog(boolean playback);

        void showTitle(String title);

        void keepOriginAspect(boolean originStatus, int playingStatus);

        void showCloudPromotion(String adId, Object adInfo);

        void showNotSupportDialog();

        void updateChannelDialog(int currentChannel);

        void updatePlayModeSwitch(int channel);

        void updateSoundStatus(boolean on);

        /**
         * Overload of updatePlayModeSwitch(int) that also carries visibility, the mode and a tip
         * text in one call.
         */
        void updatePlayModeSwitch(boolean show, int channel, int mode, String tip);

    }

    /**
     * Parameterised on IView, so an implementation can call every view method above on its
     * attached view.
     */
    public interface Presenter extends IBasePresenter<IView> {
        void selectChannel(int channel);
        void configTitle();
        void configSettingPath();
        void configDisplayOption(boolean deviceOnline);
        void configDisplayMode(int channel);
        /**
         * customAspectRatio is varargs, so callers may pass no value at all and implementations
         * receive an empty array.
         */
        void configDisplayAspect(int channel, float... customAspectRatio);
        void updateDisplayAspect(int aspectRatio, float customAspect);
        void configAspectOption(boolean contrastEnable);
        void configInstallMode(int mode);
        void configFrameSettingPath();
        void configChannelOption();
        int getChannel();

        /**
         * Other configuration item before rendering init.
         */
        void configBeforeSurfaceCreate();

        /**
         * Configuration applied once the render pipe is available.
         */
        void configAfterSurfaceCreate(final RenderPipe renderPipe, float defaultAspect);

        void addCloudAdNoTips(String positionId);

        boolean isSingleChannelDevice();

        void setArguments(Bundle arguments);

        boolean shouldUpdatePanoramaCruise();

        /**
         * 获取双击(依赖当前全屏方向)类型
         */
        int getParam4PanoramaDoubleTap();

        boolean shouldRemindLightNewly();
    }

}
