/*
 * Declares the contract between an event playback view and its presenter, along with Bundle keys,
 * message codes and event-type values. The view extends IPlayView and receives schedules, search
 * results, play time and prompt states as EventProperty lists and primitives. The presenter
 * extends IBaseDisplayPresenter typed to that view and offers record search, seeking, playback
 * control and onPause/onResume hooks.
 */
package com.bravora.modulemain.mvpdisplay.contact;

import android.os.Bundle;

import com.dalvafen.bussiness.device.event.EventProperty;
import com.bravora.modulemain.mvpdisplay.view.IBaseDisplayPresenter;
import com.bravora.modulemain.mvpdisplay.view.IPlayView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class EventControlContact {

    /**
     * The eight Bundle keys are all distinct strings. A Bundle matches keys by whole-string
     * equality, so a new key must not reuse any of these values.
     */
    public static final String BUNDLE_SELECTED_INDEX = "event_selected_index";

    public static final String BUNDLE_DATE_CHANGED = "event_date_changed";

    public static final String BUNDLE_DATE_CHANGED_WITH_PLAY = "event_date_changed_with_play";

    public static final String BUNDLE_EVENT_TIME = "event_time";

    public static final String BUNDLE_EVENT_SCALE = "event_scale";

    public static final String BUNDLE_EVENT_STOP = "event_event_stop";

    public static final String BUNDLE_EVENT_TYPE = "event_type";

    public static final String BUNDLE_EVENT_HAS_DATA = "event_has_data";

    /**
     * The message codes 0x16, 0x21, 0x2C and 0x37 are 22, 33, 44 and 55 in decimal and are all
     * distinct, so one switch can tell them apart. A new code should avoid these values.
     */
    public static final int MSG_OF_DATE_CHANGED = 0x16;

    public static final int MSG_OF_DATE_START_PLAY = 0x21;

    /**
     * 隐藏移动时间
     */
    public static final int MSG_OF_HIDE_TIMEBAR_MOVE_TIME = 0x2C;

    public static final int MSG_AUTO_PLAY_NEXT = 0x37;

    /**
     * EVENT_COMMON and EVENT_CLOUD use separate bits, 0x01 and 0x02, so they can also be combined
     * as 0x03 without clashing with either.
     */
    public static final int EVENT_COMMON = 0x01;

    /**
     * 云录像
     */
    public static final int EVENT_CLOUD = 0x02;

    public interface IView extends IPlayView {

        /**
         * 显示没有录像图
         */
        void showNoRecord();

        void showRecordSchedule(List<EventProperty> records, int selectIndex);

        void showCloudCanMigration();

        void showNoCloudAndBuy();

        void showNoTFCard();

        void restart();

        void showNoTFCardWithBuyCloud();

        void showNoTFCardWithCloud();

        void showFreeCloudTip(String uid);

        void showCloudDisabledWithShare();

        void showAdCloudBuyResult(boolean isBindSuccess);

        void showCloudDisabledAndOpen();

        void showNormalCloudLayout();

        void showNormalTFCardLayout();

        void showPlayTime(long time);

        void showPlayCompleted(boolean playNext);

        void showBatteryInfo(String deviceId, int battery, boolean charger);

        void showLoading();

        void showSearchResult(boolean hasPlayed, List<EventProperty> playEvents, int scale);

        void hideErrorPrompt();

        void handleHideLastPlayBack();

        void onSeekSuccess(int seekTime);

        void onSearchStart(int scale);

        void showTFCardError();

        void sendReplayState(int replayMode);

        void requestSDWritePermissions();

        void showBatteryReconnectTips();
    }

    public interface Presenter extends IBaseDisplayPresenter<IView>{

        /**
         * 获取本地录像缓存
         */
        List<EventProperty> getRecords(String... monthOfYear);

        void loadRecordSchedule();

        /**
         * 搜索有录像时间的时间
         */
        void preSearchSameDayRecord(long currentTime);

        void gotoTfCardSetting();

        void bindTipFreeCloudDev();

        void showFreeCloudTip();

        void changeReplayMode(int connect, int replayMode);

        /**
         * 查找对应时间对应的视频
         * @param timeInMillis 时间
         */
        void searchSameDayRecord(long timeInMillis);

        void searchSameDayRecord(long timeInMillis, boolean focusPlay);

        boolean isSupportFastMode();

        EventProperty findEvent(int eventType);

        List<EventProperty> findEvents(int eventType, int seconds);

        @Override
        boolean isOnToday(long clickTime);

        void searchOnExistSession(boolean isPercent, long currentTime);

        boolean seekToTime(int seekTime);

        boolean startPlay(int channel);

        boolean startPlay(int channel, boolean fullscreen);

        boolean pausePlay();

        boolean isNvrDevice();

        boolean isThirdDevice(String uid);

        boolean reconnectAndPlay(int channel);

        Bundle getCloudStoreBundle();

        void rememberLastBackToTime(int rememberLastBackToTime);

        boolean stopPlay();

        boolean playNext();

        int getCurrentReplayMode();

        void onPause();

        void onResume();

        /**
         * Source-retention marker with no members. The compiler discards it, so it cannot be read
         * by reflection at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface THIRD_CHANNEL {}

    }
}
