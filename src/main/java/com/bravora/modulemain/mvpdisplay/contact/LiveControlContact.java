/*
 * Declares call-status codes, Bundle keys and the contract between a live playback view and its
 * presenter. The view extends IPlayView, and the presenter extends IBaseDisplayPresenter typed to
 * it. Together they cover playback, talking, calling, PTZ panels, alarm control and
 * onPause/onResume hooks.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import com.dalvafen.bussiness.device.talk.TalkingCallback;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

public class LiveControlContact {

    public static final String BUNDLE_CALL_STATUS = "call_status";

    public static final String BUNDLE_CALLING_STATUS = "calling_status";

    public static final String BUNDLE_ALARM_ACTION = "alarm_action";

    /**
     * CALL_STATUS_NONE is -1, below the other codes 0, 1 and 2, so 0 is already one of the active
     * codes rather than the empty state. A check for any active status can test status >= 0.
     */
    public static final int CALL_STATUS_NONE = -1;

    public static final int CALL_STATUS_CALLING = 0;

    public static final int CALL_STATUS_CALLED = 1;

    public static final int CALL_STATUS_COMMUNICATION = 2;

    /**
     * 0x23 is 35 in decimal, a value not used by the message codes in EventControlContact.
     */
    public static final int MSG_OF_STOP_PTZ = 0x23;

    public interface IView extends IPlayView{

        void hlsLiveStreamStartPlay();

        void hlsLiveStreamStopPlay();

        void showAllPTZLayout();

        void showHalfPTZLayout();

        boolean ptzMoreLayoutIsShowing();

        void showHidePtzMoreLayout(boolean view);

        void showCallResult(boolean isCall, boolean send);

        void showHangupResult(boolean canCall);

        void showBatteryReconnectTips();

        void handleBatteryLowPower();

        void remindDevPwdEmpty(DeviceWrapper deviceWrapper, boolean showTip);

        void showPanelState(boolean isNormal);

        void updatePtzGesture(boolean isDevicePTZEnable);

        /**
         * These three default methods are empty, and the trailing semicolons are empty
         * declarations with no effect. SirenControlContact.IView declares showCountdown and
         * cancelAlarmStateShow as abstract with the same signatures, so a class implementing both
         * views must declare them itself.
         */
        default void showCountdown(){};

        default void cancelAlarmStateShow(){};

        default void showEventPreSearch(boolean show){};

        void showAlarmDialog();

        void showStreamState(int mainStream_highDefinition);
    }

    public interface Presenter extends IBaseDisplayPresenter<IView>{

        /**
         * 初始化配置状态
         */
        void handleShare(boolean isShare);

        boolean isBatteryDev();

        void goSetting();

        void gotoAlarmMessage();

        void call();

        void hangup();

        void saveShouShowPTZ(boolean showFullPTZ);

        void gotoAlbum();

        int getStreamType();

        void talk(boolean isDisplayCameraPort);

        void releaseTalk();

        void registerTalkingCallback(TalkingCallback talkingCallback, boolean isCall);

        void onPause();

        void onResume();

        boolean changeStream(int mainStream_highDefinition);

        void alarm();

        void cancelAlarm();

        void changeScreenVisibility(int[] pageSelectedIds, int[] hideVisibility, int[] visibilityIds);

        boolean startPlay();

        void stopPlay();

        void reconnectAndPlay();

        boolean isPlayHlsLiveStream();

        void disablePreviewAlarmTips();

        void tryEventPreSearch();
    }
}
