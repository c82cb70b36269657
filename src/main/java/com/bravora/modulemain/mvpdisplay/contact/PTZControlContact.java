/*
 * Declares Bundle keys, a preset limit and the contract between a PTZ control view and its
 * presenter. The presenter exposes movement, zoom and focus commands, preset add, remove and go,
 * guard and speed settings, and capability queries. The view receives presets as a List<PTZPreset>
 * with an id string, plus speed and guard updates, and exposes its GLSurfaceViewOrg for gesture
 * passthrough.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.device.ptz.PTZPreset;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

import java.util.List;

public class PTZControlContact {

    public static final String BUNDLE_PTZ_OPEN = "ptz_open";

    /**
     * An int constant of 255, the only non-string constant here. The interface itself does not
     * enforce it, so any cap on preset numbers depends on the code that reads it.
     */
    public static final int MAX_PTZ_PRESET_NUMBER = 255;

    public static final String BUNDLE_CHANNEL_OPEN_STATE_LIST = "channel_open_state_list";

    public static final String BUNDLE_PTZ_PRESET_NUMBER = "ptz_preset_number";

    public static final String BUNDLE_PTZ_PRESET_OPEN = "ptz_preset_open";

    public static final String BUNDLE_PTZ_PRESET_CHANGE = "ptz_preset_change";

    public static final String BUNDLE_PTZ_SPEED_OPEN = "ptz_speed_open";

    public static final String BUNDLE_PTZ_PRESET_MODE = "ptz_preset_mode";

    public static final String BUNDLE_ENABLE_STATE = "bundle_enable_state";

    public interface IView extends IBaseView{

        void switchCruise(boolean otherPageCruise);

        void notSupportPTZAF();

        void configHorizontalPTZ();

        void configVerticalPTZ();

        void showHideSelfCheck(boolean isSelfCheck);

        void showSpeedLevelDialog();

        void showPresetResult(List<PTZPreset> presetList, String eseeId);

        void showNewPresetCapture(boolean success, String eseeId);

        void updatePtzGuard(int enable, boolean guardOn);

        void updateSpeedDialog(int speedLevel);

        /**
         * 获取surfaceView用于手势穿透交互
         */
        GLSurfaceViewOrg getGLSurfaceView();

        void updatePtzGesture(boolean isDevicePtzEnable);

        void unbindPTZAdjustFunction();

    }

    public interface Presenter extends IBasePresenter<IView>{

        boolean isSupportCruise();

        void setArguments(Bundle arguments);

        boolean isSupportSelfCheck();

        void selfCheck();

        boolean isSupportGuardPosition();

        void neverTipsGestureEnable();

        void setPtzGestureEnable();

        boolean isNeverTipsGesture();

        boolean isPtzGestureEnable(boolean openOnly);

        /**
         * Varargs: scaleIn and scaleOut accept zero or more floats. A call with no arguments
         * passes an empty array, so an implementation must not assume current[0] exists.
         */
        void scaleIn(float ... current);

        void scaleOut(float ... current);

        void moveRight();

        void scaleStop();

        void moveUp();

        void moveLeft();

        void moveDown();

        void stop();

        /**
         * addPreset is overloaded: the int form returns nothing, while the String form returns a
         * PTZPreset. Callers that need the new preset must use the String overload.
         */
        void addPreset(int step);

        PTZPreset addPreset(String eseeId);

        void removePreset(int prePos);

        void go(int targetPos);

        void configSpeed();

        void settingGuard(boolean enableGuard, int presetPos);

        int getPresetSize();

        int getGuardIndex();

        boolean isCruising();

        void setSpeed(int speedLevel);

        void setEnabled(boolean isPtzPageOpen);

        String getEseeId();

        boolean isMultiChannelDevice();

        void selectChannel(int selectedChannel);

        boolean isPresetEmpty();

        boolean isSingleDev();

        boolean isCChipDevice();

        int setPresetPosition(int value);

        void capture4Preset();

        void capture4PresetX35(int position);

        boolean isFocusZoomShow();

        void zoomIn();

        void zoomOut();

        void focusNear();

        void focusFar();

        boolean isGuardEnable();

        boolean checkPresetNameExit(String presetName);

        void loadPresetIfChanged();

        int genNextPresetPosition();

        void speedLevelSetting();
    }
}
