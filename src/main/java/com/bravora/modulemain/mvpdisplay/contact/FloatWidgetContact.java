/*
 * Declares the keys, type codes and view-presenter contract for a floating control widget over the
 * player. The BUNDLE_* strings name Bundle entries for battery, cruise, playback, prompt, signal
 * and LTE flow state. The presenter holds a DeviceWrapper and answers capability and permission
 * queries alongside setting and channel actions. The view shows status, record time, talk and
 * stream information and exposes its GLSurfaceViewOrg for gesture passthrough.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.commonutils.mvpbase.IBasePresenter;
import com.bravora.commonutils.mvpbase.IBaseView;
import com.bravora.commonutils.weight.GLSurfaceViewOrg;

public class FloatWidgetContact {

    /**
     * Its value "float" equals none of the BUNDLE_* values below, so it cannot be mistaken for one
     * of those keys if used in the same map.
     */
    public static final String BRIDGE_TAG = "float";

    /**
     * The 35 BUNDLE_* values below are all distinct. Several share prefixes such as play_prompt,
     * but Bundle lookups compare whole strings, so play_prompt, play_prompt_btn and play_prompt_iv
     * never clash.
     */
    public static final String BUNDLE_BATTERY_CHARGING = "bat_charging";

    public static final String BUNDLE_BATTERY_STATUS = "bat_status";

    public static final String BUNDLE_BATTERY_VALUE = "bat_val";

    public static final String BUNDLE_CRUISE_OPERATION = "cruise_opt";

    public static final String BUNDLE_CRUISE_SHOW = "cruise_show";

    public static final String BUNDLE_CRUISE_SHOW2 = "cruise_show2";

    public static final String BUNDLE_CRUISE_STATUS = "cruise_status";

    public static final String BUNDLE_CRUISE_STATUS_CHANGE = "cruise_status_change";

    public static final String BUNDLE_DEVICE_CHANNEL_SIGNAL = "device_channel_signal";

    public static final String BUNDLE_EVENT_CHANGE_CURTAIN = "event_change_curtain";

    public static final String BUNDLE_EVENT_NOT_ON_TODAY = "event_not_on_today";

    public static final String BUNDLE_FLOAT_DISPLAY_ACTION = "float_display_action";

    public static final String BUNDLE_FLOAT_DISPLAY_VISIBILITY = "float_display_visibility";

    public static final String BUNDLE_LTE_FLOW = "lte_flow";

    public static final String BUNDLE_PLAY_ACTION = "play_action";

    public static final String BUNDLE_PLAY_BACK_TO_TIME = "play_back_to_time";

    public static final String BUNDLE_PLAY_BACK_TO_TIME_HIDE = "play_back_to_time_hide";

    public static final String BUNDLE_PLAY_FAST = "play_fast";

    public static final String BUNDLE_PLAY_STATE = "play_state";

    /**
     * Its value "play_prompt_conn" follows the play_prompt prefix rather than the constant's name,
     * so search by the constant, not the string, when tracing its uses.
     */
    public static final String BUNDLE_RECONNECT_OPERATION = "play_prompt_conn";

    public static final String BUNDLE_REPLAY_ACTION = "bundle_replay_action";

    public static final String BUNDLE_SHOW_BATTERY_POWER_LOW_PROMPT = "bundle_show_battery_power_low_prompt";

    public static final String BUNDLE_SHOW_CHANNEL_SWITCH = "play_channel_switch";

    public static final String BUNDLE_SHOW_PLAY_BTN = "play_btn";

    public static final String BUNDLE_SHOW_PLAY_ERROR = "play_error";

    public static final String BUNDLE_SHOW_PLAY_ERROR_NEED_CONNECT = "play_need_connect";

    public static final String BUNDLE_SHOW_PLAY_PROMPT = "play_prompt";

    public static final String BUNDLE_SHOW_PLAY_PROMPT_BTN = "play_prompt_btn";

    public static final String BUNDLE_SHOW_PLAY_PROMPT_IV = "play_prompt_iv";

    public static final String BUNDLE_SHOW_RECORD_TOTAL_TIME = "record_total_time";

    /**
     * The ClOUD spelling with a lowercase l is part of both identifiers, and references must use
     * it exactly.
     */
    public static final String BUNDLE_SHOW_TFCARD_OR_ClOUD_ERROR_CLICK = "bundle_show_tfcard_or_cloud_error_click";

    public static final String BUNDLE_SHOW_TFCARD_OR_ClOUD_ERROR_TYPE = "bundle_show_tfcard_or_cloud_error_type";

    public static final String BUNDLE_SHOW_TIMEBAR_MOVE_TIME = "timebar_move_time";

    public static final String BUNDLE_TOUCH_NVR_BATTERY_POWER_LOW_PROMPT = "bundle_touch_nvr_battery_power_low_prompt";

    public static final String BUNDLE_TOUCH_NVR_CHANNEL = "touch_nvr_channel";

    /**
     * These four codes are consecutive ints 1 to 4, not bit flags. For example, 1 | 2 gives 3,
     * which is TYPE_CLOUD_BUY, so they must be used as single exclusive values.
     */
    public static final int TYPE_TFCARD_EXCEPTION = 1;

    public static final int TYPE_CLOUD_MIGRATION = 2;

    public static final int TYPE_CLOUD_BUY = 3;

    public static final int TYPE_CLOUD_OPEN = 4;

    public interface IView extends IBaseView {

        /**
         * 显示电池电量信息
         */
        void showBatteryInfo(String bannerMessage, int batteryValue, boolean isCharging);

        /**
         * 显示LTE 流量情况
         */
        void showLTEDataTraffic(float LTEFlowValue);

        void showPage(int currentPage, int channelSignal);

        void showWeekNetworkUI(boolean isMobileNetwork);

        void showMobileDataTips();

        void showCruise(boolean showCruise);

        void showRecordStatus(int recordTotalTime);

        void hideRecordStatus();

        void hidePlayButton();

        void showPlayButton();

        void handleLastPlayBackTo(int timeBarMoveTime, String timeBarMoveTimeStr);

        void changeControlCurtain(boolean enable);

        void showSteamDisconnectStatus();

        void showTalkStatus(int talkWidth, int talkWidth2);

        void hideTalkStatus();

        void switchCruise(boolean enable_mode);

        void showSignalNUmber(boolean FSnetwork, int FSsignal);

        void showStreamSpeed(String streamSpeed);

        /**
         * 获取surfaceView用于手势穿透交互
         */
        GLSurfaceViewOrg getGLSurfaceView();

        boolean isPlayButtonShowing();
    }

    /**
     * Presenter is typed to this IView through IBasePresenter and returns the DeviceWrapper and
     * device uid alongside its boolean queries.
     */
    public interface Presenter extends IBasePresenter<IView> {

        void setArguments(Bundle bundle);

        boolean shouldShowPage();

        DeviceWrapper getDeviceWrapper();

        void signalNumber();

        void goSetting();

        String getDeviceUid();

        boolean isCChipDevice();

        boolean cruiseStateEnable();

        boolean isSupportPtzCruise();

        boolean hasSettingPermission();

        boolean checkRecording();

        boolean checkAndManagementLte(boolean isTwoWay);

        boolean isShareDevice();

        void selectChannel(int selectChannel);
    }
}
