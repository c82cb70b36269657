package com.bravora.modulemain.x350;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.bravora.commonutils.weight.JAGridView;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.setting.RecordToneActivity;
import com.bravora.modulemain.activity.setting.X35GateWayFirmwareUpgradeActivity;
import com.bravora.modulemain.adapter.FirmwareUpdateRecyclerAdapter;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.widget.X35ScheduleRecyclerView;
import com.bravora.modulemain.x350.view.X35DevSettingAddTRScheduleActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDetectCordonAreaActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDetectionAlarmActivity;
import com.bravora.modulemain.x350.view.X35DevSettingExcelScheduleActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGwChannelSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGwTimeSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGwWifiSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;
import com.bravora.modulemain.x350.view.X35DevSettingTimeRecordScheduleActivity;
import com.bravora.modulemain.x350.view.dialog.X35DevSettingSelectTimeDialog;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingScheduleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The alarm and record schedules, detection areas and the gateway's Wi-Fi, time and firmware on
 * cameras of the stand-in: each screen reads the device and writes changes back.
 */
@RunWith(RobolectricTestRunner.class)
public class X35DevSettingScheduleTest extends X35DevSettingTestBase {

    /**
     * One day of the week schedule with all 24 low bits set; tapping Sunday's 00:00 cell below
     * turns 0 into 1, so bit 0 is 00:00.
     */
    private static final int ALL_DAY = 0xFFFFFF;

    @Test
    public void excelScheduleCellTappedIsWrittenToTheCameraAndShownAgain() throws Exception {
        // Alarms all day from Monday to Friday, none at weekends.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionDetection\":true,\"PushSchedule\":[0," + ALL_DAY + ","
                + ALL_DAY + "," + ALL_DAY + "," + ALL_DAY + "," + ALL_DAY + ",0]}}}");
        // The seven values run Sunday to Saturday, as the saved array below shows.
        readOptions();
        // The detection alarm's period row offers the custom period, which opens the schedule.
        X35DevSettingDetectionAlarmActivity alarm = Robolectric.buildActivity(X35DevSettingDetectionAlarmActivity.class,
                settingIntent(X35DevSettingDetectionAlarmActivity.class)).setup().get();
        // The period row appears once the screen has loaded, so the test waits for its tag before
        // clicking it.
        await(() -> tags(rows(alarm)).contains("detection_setting_item_det_alarm_time_range"));
        List<X35SettingItem> alarmRows = rows(alarm);
        clickRow(alarm.findViewById(R.id.rv_content), alarmRows.indexOf(rowByTag(alarmRows, "detection_setting_item_det_alarm_time_range")));
        idleMain();
        // Row 3 of the period dialog is the custom period, which starts the schedule screen.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), 3);
        idleMain();
        Intent custom = org.robolectric.Shadows.shadowOf(alarm).getNextStartedActivity();
        assertEquals(X35DevSettingExcelScheduleActivity.class.getName(), custom.getComponent().getClassName());

        X35DevSettingExcelScheduleActivity screen = openExcelSchedule(custom);
        X35ScheduleRecyclerView grid = screen.findViewById(R.id.rv_schedule);
        X35DevSettingScheduleAdapter adapter = (X35DevSettingScheduleAdapter) grid.getAdapter();
        // Cells run hour by hour, seven days a row: cell 0 is Sunday 00:00, cell 8 Monday 01:00.
        assertTrue(!adapter.getCheckedList().get(0));
        // Cell index is hour * 7 + day: cell 8 is 1 * 7 + 1, Monday at 01:00, which is on; cell 0,
        // Sunday at 00:00, is off.
        assertTrue(adapter.getCheckedList().get(8));

        // The grid needs laid out children to find cell 0's centre.
        layOut(grid);
        View sunday = grid.getChildAt(0);
        float x = (sunday.getLeft() + sunday.getRight()) / 2f;
        float y = (sunday.getTop() + sunday.getBottom()) / 2f;
        // The grid toggles cells from its own touch handling, so a down and an up at the cell's
        // centre stand for a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        assertTrue(adapter.getCheckedList().get(0));

        // Saving writes the grid back as seven day masks and closes the screen.
        screen.findViewById(R.id.tv_title_right).performClick();
        await(screen::isFinishing);
        // Only Sunday changes, from 0 to 1, its 00:00 bit.
        assertEquals("[1," + ALL_DAY + "," + ALL_DAY + "," + ALL_DAY + "," + ALL_DAY + "," + ALL_DAY + ",0]",
                camera.getSetting("AlarmSetting", "PushSchedule"));
        // The same intent opens the schedule again, which reads Sunday's 00:00 cell as on.
        X35DevSettingScheduleAdapter again = (X35DevSettingScheduleAdapter) ((X35ScheduleRecyclerView) openExcelSchedule(custom).findViewById(R.id.rv_schedule)).getAdapter();
        assertTrue(again.getCheckedList().get(0));
    }

    @Test
    public void excelScheduleOfACameraWithoutOneTakesSelectAll() throws Exception {
        // The camera has no push schedule here.
        readOptions();
        X35DevSettingExcelScheduleActivity screen = Robolectric.buildActivity(X35DevSettingExcelScheduleActivity.class,
                settingIntent(X35DevSettingExcelScheduleActivity.class)).setup().get();
        settle();
        // Select all on an empty schedule keeps the screen open.
        screen.findViewById(R.id.tv_select_all).performClick();
        idleMain();
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void timeRecordScheduleEditedWithTheTimePickerIsWrittenToTheCamera() throws Exception {
        // The schedule is a JSON string inside the option: one entry for weekdays 1 to 5 from
        // 08:00:00 to 17:59:59.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"RecordManager\":{\"TimeRecordSchedule\":"
                + "\"[{\\\"ID\\\":1,\\\"Weekday\\\":\\\"1,2,3,4,5\\\",\\\"BeginTime\\\":\\\"08:00:00\\\",\\\"EndTime\\\":\\\"17:59:59\\\"}]\"}}}");
        readOptions();
        android.app.Activity list = Robolectric.buildActivity(X35DevSettingTimeRecordScheduleActivity.class,
                settingIntent(X35DevSettingTimeRecordScheduleActivity.class)).setup().get();
        idleMain();
        // The row shows the begin and end to the minute, so 17:59:59 reads 17:59.
        assertEquals("08:00-17:59", rows(list).get(0).getTitle().toString());
        clickRow(list.findViewById(R.id.rv_content), 0);
        Intent edit = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        // Clicking the first row starts the edit screen with its index, 0.
        assertEquals(0, edit.getIntExtra("extra_schedule_index", -1));

        X35DevSettingAddTRScheduleActivity screen = Robolectric.buildActivity(X35DevSettingAddTRScheduleActivity.class, edit).setup().get();
        idleMain();
        // Row 1 of the edit screen opens the time picker.
        clickRow(screen.findViewById(R.id.rv_content), 1);
        idleMain();
        X35DevSettingSelectTimeDialog picker = (X35DevSettingSelectTimeDialog) ShadowDialog.getLatestDialog();
        // Each wheel's item is the hour: start 8, end 17 for 08:00 to 17:59.
        assertEquals(8, picker.getStartWheel().getCurrentItem());
        assertEquals(17, picker.getEndWheel().getCurrentItem());
        // Start 9 and end 18 are saved as 09:00:00 to 18:59:59, the end wheel's hour with 59:59
        // added.
        picker.getStartWheel().setCurrentItem(9);
        picker.getEndWheel().setCurrentItem(18);
        picker.getConfirmView().performClick();
        screen.findViewById(R.id.tv_title_right).performClick();
        await(screen::isFinishing);
        // The saved JSON is shown as the failure message, to see what was written if the check
        // fails.
        assertTrue(camera.getSetting("RecordManager", "TimeRecordSchedule"),
                camera.getSetting("RecordManager", "TimeRecordSchedule").contains("\"BeginTime\":\"09:00:00\",\"EndTime\":\"18:59:59\""));

        android.app.Activity again = Robolectric.buildActivity(X35DevSettingTimeRecordScheduleActivity.class,
                settingIntent(X35DevSettingTimeRecordScheduleActivity.class)).setup().get();
        idleMain();
        assertEquals("09:00-18:59", rows(again).get(0).getTitle().toString());
    }

    @Test
    public void timeRecordScheduleRefusesAnEndBeforeItsStartAndLeavingWithNoneRecordsAllDay() throws Exception {
        // An empty schedule list.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"RecordManager\":{\"TimeRecordSchedule\":\"[]\"}}}");
        readOptions();
        // Index -1 opens the edit screen to add a new schedule.
        X35DevSettingAddTRScheduleActivity add = Robolectric.buildActivity(X35DevSettingAddTRScheduleActivity.class,
                settingIntent(X35DevSettingAddTRScheduleActivity.class).putExtra("extra_schedule_index", -1)).setup().get();
        idleMain();
        clickRow(add.findViewById(R.id.rv_content), 1);
        idleMain();
        X35DevSettingSelectTimeDialog picker = (X35DevSettingSelectTimeDialog) ShadowDialog.getLatestDialog();
        // An end hour before the start hour.
        picker.getStartWheel().setCurrentItem(18);
        picker.getEndWheel().setCurrentItem(9);
        picker.getConfirmView().performClick();
        // Confirm refuses the times, leaving the picker open.
        assertTrue(picker.isShowing());
        add.findViewById(R.id.tv_title_right).performClick();
        idleMain();
        assertTrue(!add.isFinishing());
        // Saving with no valid times neither closes the screen nor writes anything.
        assertEquals("[]", camera.getSetting("RecordManager", "TimeRecordSchedule"));

        // With no schedule, leaving asks first; leaving anyway records all day.
        X35DevSettingTimeRecordScheduleActivity list = Robolectric.buildActivity(X35DevSettingTimeRecordScheduleActivity.class,
                settingIntent(X35DevSettingTimeRecordScheduleActivity.class)).setup().get();
        idleMain();
        // Back on an empty list asks first instead of leaving.
        list.onBackPressed();
        com.bravora.commonutils.dialog.CommonTipDialog ask = (com.bravora.commonutils.dialog.CommonTipDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && !list.isFinishing());
        // The cancel button leaves anyway, writing an all-day schedule from 00:00:00 to 23:59:59.
        ask.mCancelBtn.performClick();
        await(() -> camera.getSetting("RecordManager", "TimeRecordSchedule").contains("\"BeginTime\":\"00:00:00\",\"EndTime\":\"23:59:59\""));
        assertTrue(list.isFinishing());
        // The list returns "defaultSch" true to the screen that opened it.
        assertTrue(org.robolectric.Shadows.shadowOf(list).getResultIntent().getBooleanExtra("defaultSch", false));
    }

    @Test
    public void detectionAreaDrawnOnTheGridIsWrittenToTheCameraWithTheCordonMode() throws Exception {
        // A grid of 3 rows of 4 cells, the top row watched.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionType\":\"region\","
                + "\"MotionAreaRect\":[3,4],\"MotionAreaGrid\":[15,0,0]}}}");
        // The rect is 3 rows by 4 columns; each grid value holds one row's cells as bits, so 15
        // marks all four cells of the top row.
        readOptions();
        X35DevSettingDetectCordonAreaActivity screen = openArea();
        JAGridView grid = screen.findViewById(R.id.grid_view);
        assertEquals(Arrays.asList(15L, 0L, 0L), grid.getGrid());

        // The first cell of the second row.
        grid.layout(0, 0, 400, 300);
        // Laid out at 400 by 300, each cell is 100 by 100, so a tap at (50, 150) hits column 0 of
        // row 1.
        grid.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 150, 0));
        grid.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 150, 0));
        // The cordon button switches the mode before saving.
        screen.findViewById(R.id.tv_cordon).performClick();
        screen.findViewById(R.id.tv_title_right).performClick();
        await(screen::isFinishing);
        // The second row becomes 8: the first cell is the highest of the row's four bits.
        assertEquals("[15,8,0]", camera.getSetting("AlarmSetting", "MotionAreaGrid"));
        // The mode is saved as "line" next to the grid.
        assertEquals("line", camera.getSetting("AlarmSetting", "MotionType"));

        X35DevSettingDetectCordonAreaActivity again = openArea();
        assertEquals(Arrays.asList(15L, 8L, 0L), ((JAGridView) again.findViewById(R.id.grid_view)).getGrid());
        // Reopened, the screen's view model reads the mode back as "line".
        assertEquals("line", new androidx.lifecycle.ViewModelProvider(again).get(com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM.class).mode.getValue());
    }

    @Test
    public void detectionAreaOfACameraReportingFewerGridRowsThanItsRectOpensAsCustom() throws Exception {
        // A grid of 3 rows of 4 cells, of which the camera reports the top row alone, all watched.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionType\":\"region\","
                + "\"MotionAreaRect\":[3,4],\"MotionAreaGrid\":[15]}}}");
        // A single grid value for a 3-row rect.
        readOptions();
        X35DevSettingDetectCordonAreaActivity screen = openArea();
        // The missing rows are read as 0, giving three rows.
        assertEquals(Arrays.asList(15L, 0L, 0L), ((JAGridView) screen.findViewById(R.id.grid_view)).getGrid());
        // Such a grid opens with the custom area enabled.
        assertEquals(Boolean.TRUE, new androidx.lifecycle.ViewModelProvider(screen).get(com.bravora.modulemain.x350.model.X35DevSettingDetectCordonAreaVM.class).customEnabled.getValue());
    }

    /**
     * Opens the detection area screen and waits for it to read the mode.
     */
    private X35DevSettingDetectCordonAreaActivity openArea() {
        X35DevSettingDetectCordonAreaActivity screen = Robolectric.buildActivity(X35DevSettingDetectCordonAreaActivity.class,
                settingIntent(X35DevSettingDetectCordonAreaActivity.class)).setup().get();
        // The screen reads the area's mode 150 ms after it opens.
        settle();
        // settle's 200 ms covers the 150 ms delay.
        return screen;
    }

    /**
     * Advances the main looper 200 ms, so delayed messages come due.
     */
    private static void settle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    @Test
    public void gatewayWifiSwitchIsWrittenToTheGateway() throws Exception {
        String id = gatewayId();
        try {
            // The gateway's Wi-Fi starts off, with no SSID and an idle state.
            StandInCamera gateway = addGateway(id);
            gateway.handleOption("{\"Method\":\"set\",\"Options\":{\"WirelessStation\":{\"Enable\":false,\"SSID\":\"\",\"State\":\"idle\"}}}");
            // The gateway settings row with this tag starts the Wi-Fi screen.
            android.app.Activity wifi = Robolectric.buildActivity(X35DevSettingGwWifiSettingActivity.class,
                    openFromGateway(id, "base_station_setting_wifi_connect")).setup().get();
            idleMain();
            List<X35SettingItem> rows = rows(wifi);
            X35SettingItem wifiSwitch = rowByTag(rows, "base_station_setting_wifi_switch");
            assertTrue(!wifiSwitch.isChecked());
            // While the switch is off, no network row is listed.
            assertTrue(!tags(rows).contains("base_station_setting_wifi_connect"));

            // The switch is clicked through its check box, brought into view by showRow.
            showRow(wifi.findViewById(R.id.rv_content), rows.indexOf(wifiSwitch)).findViewById(R.id.cb_right).performClick();
            // Turning it on writes WirelessStation Enable as true on the gateway.
            await(() -> "true".equals(gateway.getSetting("WirelessStation", "Enable")));
            // Once on, the network it joins is listed.
            await(() -> tags(rows(wifi)).contains("base_station_setting_wifi_connect"));

            // Reopened, the screen shows the switch on from the gateway's settings.
            android.app.Activity again = Robolectric.buildActivity(X35DevSettingGwWifiSettingActivity.class,
                    openFromGateway(id, "base_station_setting_wifi_connect")).setup().get();
            idleMain();
            assertTrue(rowByTag(rows(again), "base_station_setting_wifi_switch").isChecked());
        } finally {
            releaseGateway(id);
        }
    }

    @Test
    public void gatewayChannelWithoutPtzOffersNoPtzSettings() throws Exception {
        String id = gatewayId();
        try {
            addGateway(id);
            // Channel 0 of the gateway opened directly by its UID.
            android.app.Activity channel = Robolectric.buildActivity(X35DevSettingGwChannelSettingActivity.class,
                    new Intent(app, X35DevSettingGwChannelSettingActivity.class).putExtra("uid_key", id).putExtra("channel", 0)).setup().get();
            // The about row shows the rows have loaded, so the absence of the PTZ row is
            // meaningful.
            await(() -> tags(rows(channel)).contains("setting_item_single_about_device"));
            assertTrue(tags(rows(channel)).toString(), !tags(rows(channel)).contains("setting_item_single_ptz_setting"));
        } finally {
            releaseGateway(id);
        }
    }

    @Test
    public void gatewayTimeIsSynchronisedAndItsZoneChangedOnTheGateway() throws Exception {
        String id = gatewayId();
        try {
            StandInCamera gateway = addGateway(id);
            ActivityController<X35DevSettingGwTimeSettingActivity> time = Robolectric.buildActivity(X35DevSettingGwTimeSettingActivity.class,
                    openFromGateway(id, "base_station_setting_time")).setup();
            idleMain();
            RecyclerView list = time.get().findViewById(R.id.rv_content);
            List<X35SettingItem> rows = rows(time.get());
            // The gateway's zone starts as GMT +0:00.
            assertEquals("GMT +0:00", rowByTag(rows, "base_station_setting_timezone").getRightText().toString());

            clickRow(list, rows.indexOf(rowByTag(rows, "base_station_setting_time_synchronization")));
            idleMain();
            // The phone's time is taken before the dialog is confirmed.
            long now = System.currentTimeMillis() / 1000;
            // tv_button2 confirms the synchronisation dialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2).performClick();
            await(() -> gateway.getSetting("SystemOperation", "Time") != null);
            // The gateway's time must be within 5 seconds of the phone's.
            assertTrue(Math.abs(Long.parseLong(gateway.getSetting("SystemOperation", "Time")) - now) < 5);

            // The zone is chosen on the time zone screen and shown when it returns.
            clickRow(list, rows.indexOf(rowByTag(rows, "base_station_setting_timezone")));
            idleMain();
            // The zone row starts the time zone screen, popped here and built by hand.
            Intent zoneIntent = org.robolectric.Shadows.shadowOf(time.get()).getNextStartedActivity();
            X35DevSettingTimeZoneActivity zones = Robolectric.buildActivity(X35DevSettingTimeZoneActivity.class, zoneIntent).setup().get();
            idleMain();
            List<X35SettingItem> zoneRows = rows(zones);
            // The zone list's row position is its index among the rows plus 1.
            clickRow(zones.findViewById(R.id.rv_content), zoneRows.indexOf(row(zoneRows, "Asia_Shanghai")) + 1);
            zones.onBackPressed();
            await(zones::isFinishing);
            // Leaving writes the zone as "800", which the time screen shows as GMT +8:00.
            assertEquals("800", gateway.getSetting("SystemOperation", "TimeZone"));
            // Robolectric delivers no result by itself, so the time screen receives RESULT_OK to
            // reload the zone.
            org.robolectric.Shadows.shadowOf(time.get()).receiveResult(zoneIntent, android.app.Activity.RESULT_OK, new Intent());
            idleMain();
            assertEquals("GMT +8:00", rowByTag(rows(time.get()), "base_station_setting_timezone").getRightText().toString());
        } finally {
            releaseGateway(id);
        }
    }

    @Test
    public void gatewayFirmwareUpgradeRunsOnTheGatewayUntilComplete() throws Exception {
        String id = gatewayId();
        try {
            // The upgrade screen is started from the firmware version in the settings header.
            StandInCamera gateway = addGateway(id);
            // The firmware version in the gateway's settings header opens the upgrade.
            X35DevSettingGatewayActivity settings = Robolectric.buildActivity(X35DevSettingGatewayActivity.class,
                    new Intent(app, X35DevSettingGatewayActivity.class).putExtra("uid_key", id)).setup().get();
            RecyclerView settingsList = settings.findViewById(R.id.rv_content);
            // The header is in place once the adapter reports one header.
            await(() -> ((X35DevSettingDataBindingAdapter) settingsList.getAdapter()).getHeaderLayoutCount() == 1);
            showRow(settingsList, 0).findViewById(R.id.tv_dev_firmware_version).performClick();
            Intent next = org.robolectric.Shadows.shadowOf(settings).getNextStartedActivity();
            X35GateWayFirmwareUpgradeActivity screen = Robolectric.buildActivity(X35GateWayFirmwareUpgradeActivity.class, next).setup().get();
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            FirmwareUpdateRecyclerAdapter adapter = (FirmwareUpdateRecyclerAdapter) list.getAdapter();
            // Two upgrade items; item 0 is the whole base station.
            await(() -> adapter.getItemCount() == 2);

            // With nothing chosen the update is refused; then the whole base station is chosen and updated.
            FirmwareUpdateRecyclerAdapter.ItemInfo whole = adapter.getData().get(0);
            // With nothing chosen, the upgrade button only refuses and stays enabled.
            screen.findViewById(R.id.one_key_upgrade_tv).performClick();
            idleMain();
            assertTrue(screen.findViewById(R.id.one_key_upgrade_tv).isEnabled());
            // The choose icon of row 0 picks the whole base station.
            showRow(list, 0).findViewById(R.id.item_choose_iv).performClick();
            idleMain();
            screen.findViewById(R.id.one_key_upgrade_tv).performClick();
            // The item moves to Updating, then to Complete when the gateway reports its upgrade
            // status as "null".
            await(() -> whole.getItemState() == FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Updating);
            await(() -> "null".equals(gateway.getSetting("UpgradeStatus", "Status"))
                    && whole.getItemState() == FirmwareUpdateRecyclerAdapter.ItemInfo.ItemState.Complete);
            screen.onBackPressed();
            // Leaving after the upgrade returns RESULT_OK.
            assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        } finally {
            releaseGateway(id);
        }
    }

    @Test
    public void toneRecordedIsSentToTheCameraAndKeptAsItsWarningTone() throws Exception {
        // The microphone hears a loud 300 Hz tone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter kept across reads, so the sine wave runs on without a break between
            // buffers.
            private int mIndex;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Writes 16-bit little-endian samples of a 300 Hz sine at amplitude 8000 and 8000
                // samples per second, two bytes per sample.
                for (int i = 0; i + 1 < size; i += 2) {
                    short sample = (short) (8000 * Math.sin(2 * Math.PI * 300 * mIndex++ / 8000.0));
                    data[offset + i] = (byte) sample;
                    data[offset + i + 1] = (byte) (sample >> 8);
                }
                try {
                    // At 16000 bytes a second, 16 bytes last 1 ms, so sleeping size / 16 ms paces
                    // reads at real time: 1600 bytes take 100 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    // An interrupted read returns no bytes.
                    return 0;
                }
                return size;
            }
        });
        try {
            readOptions();
            RecordToneActivity screen = Robolectric.buildActivity(RecordToneActivity.class, settingIntent(RecordToneActivity.class)
                    .putExtra("tone_index", 0).putExtra("audio_samplerate", 8000)).setup().get();
            View talk = screen.findViewById(R.id.talk_fl);
            // Holding the talk area records; pressing starts it and the up below stops it.
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            // About 500 ms of recording, with the looper kept moving so the screen's timers run.
            for (int i = 0; i < 5; i++) {
                Thread.sleep(100);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            }
            talk.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 10, 10, 0));
            // Saving sends the tone to the camera and closes the screen.
            screen.findViewById(R.id.save_tv).performClick();
            await(screen::isFinishing);

            // A single camera with one tone takes it as file type 1, as the tone list sends one.
            byte[] sent = camera.getFile(1);
            // The camera received more than 1000 bytes of tone.
            assertTrue(sent != null && sent.length > 1000);
            Intent result = org.robolectric.Shadows.shadowOf(screen).getResultIntent();
            // The file returned in "tone_path" holds the same bytes the camera received.
            assertTrue(Arrays.equals(sent, java.nio.file.Files.readAllBytes(new java.io.File(result.getStringExtra("tone_path")).toPath())));
            String[] kept = new String[1];
            // The bus request for this device reports the kept tone, which must be marked as from
            // the recorder.
            com.dalvafen.bussiness.bus.DataBus.requestForResult(38, (code, json, e) -> kept[0] = json, ID);
            assertTrue(kept[0], kept[0].contains("\"fromRecorder\":true"));
        } finally {
            // The audio source is cleared even when the test fails, so it does not carry into
            // other tests.
            ShadowAudioRecord.clearSource();
        }
    }

    private String gatewayId() {
        // The gateway's id is the camera's numeric ID plus 500.
        return String.valueOf(Integer.parseInt(ID) + 500);
    }

    /** A base station of four channels in the account, with its settings read. */
    private StandInCamera addGateway(String id) throws Exception {
        addRecorder(id, "GATEWAY", 4);
        return JANative.findCamera(id);
    }

    private void releaseGateway(String id) {
        DeviceWrapper gateway = DeviceListManager.getDefault().findDevice(id);
        if (gateway != null) {
            gateway.getDevice().release();
        }
        JANative.removeCamera(id);
    }

    /** Opens the gateway's settings, taps the row and gives the screen it starts. */
    private Intent openFromGateway(String id, String tag) throws Exception {
        X35DevSettingGatewayActivity screen = Robolectric.buildActivity(X35DevSettingGatewayActivity.class,
                new Intent(app, X35DevSettingGatewayActivity.class).putExtra("uid_key", id)).setup().get();
        // The row with this tag appears once the screen has loaded.
        await(() -> tags(rows(screen)).contains(tag));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        List<X35SettingItem> rows = rows(screen);
        // The header count is added because rows lists only data items.
        clickRow(list, rows.indexOf(rowByTag(rows, tag)) + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount());
        idleMain();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        // The gateway screen is finished once its started intent is taken, so the test goes on
        // with the next screen alone.
        screen.finish();
        return next;
    }

    private X35DevSettingExcelScheduleActivity openExcelSchedule(Intent intent) throws Exception {
        X35DevSettingExcelScheduleActivity screen = Robolectric.buildActivity(X35DevSettingExcelScheduleActivity.class, intent).setup().get();
        // The grid's adapter holds one checked flag per cell.
        X35DevSettingScheduleAdapter adapter = (X35DevSettingScheduleAdapter) ((X35ScheduleRecyclerView) screen.findViewById(R.id.rv_schedule)).getAdapter();
        // The grid takes the week 100 ms after it is read, once its cells are laid out.
        settle();
        // 168 cells: 24 hours for each of the 7 days.
        assertEquals(168, adapter.getCheckedList().size());
        return screen;
    }
}
