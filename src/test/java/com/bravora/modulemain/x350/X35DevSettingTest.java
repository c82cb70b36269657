/*
 * Robolectric tests of the main device setting screens for a camera in the account's device list:
 * each reads the camera's options, shows them in rows and writes user changes back to the camera
 * or the server. Most tests set the camera's starting state with a JSON "set" message through
 * handleOption and call readOptions before building the screen with the setting intent for it.
 * Rows are found by tag or title and clicked by adapter position, and results are checked with
 * camera.getSetting, camera counters and recordings, server account records or the result an
 * activity returns. The gateway and recorder tests add a separate device with its own ID and
 * remove it in a finally block.
 */
package com.bravora.modulemain.x350;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;
import com.dalvafen.modulelist.pojo.wrapper.DeviceWrapper;
import com.bravora.modulemain.R;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.bean.X35DevNightMode;
import com.bravora.modulemain.x350.view.X35DevSettingAboutActivity;
import com.bravora.modulemain.x350.view.X35DevSettingAdvSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDetectionAlarmActivity;
import com.bravora.modulemain.x350.view.X35DevSettingFramesActivity;
import com.bravora.modulemain.x350.view.X35DevSettingGatewayActivity;
import com.bravora.modulemain.x350.view.X35DevSettingPtzActivity;
import com.bravora.modulemain.x350.view.X35DevSettingVoicePromptActivity;
import com.bravora.modulemain.x350.view.X35DevSettingSingleActivity;
import com.bravora.modulemain.x350.view.X35DevSettingStorageActivity;
import com.bravora.modulemain.x350.view.X35DevSettingTimeZoneActivity;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;
import com.bravora.modulemain.x350.view.X35DevSettingNightModeActivity;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingNightModeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The device setting screens on a camera of the stand-in, in the account's device list as the
 * program builds it: each screen reads the camera's settings and writes changes back.
 */
@RunWith(RobolectricTestRunner.class)
public class X35DevSettingTest extends X35DevSettingTestBase {

    @Test
    public void nightModeIsReadFromTheCameraAndWrittenBack() throws Exception {
        // The camera's options are loaded first so the screen can build its list from them when it
        // opens.
        readOptions();
        // The controller is kept so this screen can be destroyed before the same screen is opened
        // again.
        ActivityController<X35DevSettingNightModeActivity> controller =
                Robolectric.buildActivity(X35DevSettingNightModeActivity.class, settingIntent(X35DevSettingNightModeActivity.class)).setup();
        idleMain();
        RecyclerView list = controller.get().findViewById(R.id.rv_content);
        X35DevSettingNightModeAdapter adapter = (X35DevSettingNightModeAdapter) list.getAdapter();
        List<X35DevNightMode> items = adapter.getData();
        // The camera has the single-light modes: auto, off (daylight), always on (night); it is on auto.
        assertEquals(3, items.size());
        assertEquals("auto", items.get(0).getKey());
        // checkedIndex gives the position of the ticked mode; auto at position 0 is the camera's
        // current mode.
        assertEquals(0, checkedIndex(items));

        // Position 2, always on, is written to the camera as IRCutMode "night".
        clickRow(list, 2);
        await(() -> checkedIndex(items) == 2);
        assertEquals("night", camera.getSetting("ModeSetting", "IRCutMode"));

        // Back reports the change to the caller, and the screen opened again shows it.
        controller.get().onBackPressed();
        // RESULT_OK on back tells the caller a mode was changed.
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(controller.get()).getResultCode());
        controller.destroy();
        X35DevSettingNightModeActivity again = Robolectric.buildActivity(X35DevSettingNightModeActivity.class,
                settingIntent(X35DevSettingNightModeActivity.class)).setup().get();
        idleMain();
        List<X35DevNightMode> reopened = ((X35DevSettingNightModeAdapter) ((RecyclerView) again.findViewById(R.id.rv_content)).getAdapter()).getData();
        // The reopened screen reads the mode back from the camera and ticks position 2 again.
        assertEquals(2, checkedIndex(reopened));
    }

    @Test
    public void aboutShowsTheModelIdAndFirmwareTheCameraReports() throws Exception {
        readOptions();
        android.app.Activity about = Robolectric.buildActivity(X35DevSettingAboutActivity.class,
                settingIntent(X35DevSettingAboutActivity.class)).setup().get();
        idleMain();
        List<X35SettingItem> rows = rows(about);
        // Rows are matched by their localized titles, and each right-hand text must match the
        // model name, device ID and firmware version the camera reports.
        assertEquals("IPC-StandIn", row(rows, about.getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Camera_model)).getRightText().toString());
        assertEquals(ID, row(rows, about.getString(com.bravora.modulesrc.SrcStringManager.SRC_device_id)).getRightText().toString());
        assertEquals("1.0.0", row(rows, about.getString(com.bravora.modulesrc.SrcStringManager.SRC_devSetting_firmware_version)).getRightText().toString());
    }

    @Test
    public void aboutShowsAPlainNetworkNameAsTheCameraReportsIt() throws Exception {
        // "Home" has the shape of Base64 but is the name itself: the camera gives no Base64 encoding.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"SetWifi\":true},\"WirelessStation\":{\"SSID\":\"Home\"}}}");
        readOptions();
        android.app.Activity about = Robolectric.buildActivity(X35DevSettingAboutActivity.class,
                settingIntent(X35DevSettingAboutActivity.class)).setup().get();
        String wifi = about.getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Connected_WiFi);
        // The Wi-Fi row is added after the screen opens, so the test waits for a row with that
        // title to appear.
        await(() -> rows(about).stream().anyMatch(item -> item.getTitle() != null && wifi.contentEquals(item.getTitle())));
        assertEquals("Home", row(rows(about), wifi).getRightText().toString());
    }

    @Test
    public void timeZoneChosenIsWrittenToTheCameraOnLeaving() throws Exception {
        readOptions();
        ActivityController<X35DevSettingTimeZoneActivity> controller = Robolectric.buildActivity(X35DevSettingTimeZoneActivity.class,
                settingIntent(X35DevSettingTimeZoneActivity.class)).setup();
        idleMain();
        X35DevSettingTimeZoneActivity screen = controller.get();
        List<X35SettingItem> rows = rows(screen);
        // The time zone rows are matched by names such as Asia_Shanghai, which shows as GMT +8:00.
        X35SettingItem shanghai = row(rows, "Asia_Shanghai");
        assertEquals("GMT +8:00", shanghai.getRightText().toString());
        // The list has the search box as its header row.
        clickRow(screen.findViewById(R.id.rv_content), rows.indexOf(shanghai) + 1);
        assertTrue(shanghai.isChecked());

        screen.onBackPressed();
        await(screen::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        // GMT +8:00 is written to the camera as "800" only when the screen is left.
        assertEquals("800", camera.getSetting("SystemOperation", "TimeZone"));
    }

    @Test
    public void singleCameraSettingsListTheCamerasSettingsAndOpenThem() throws Exception {
        // openSingleSettings opens the single camera's settings list without the other tests'
        // readOptions call.
        X35DevSettingSingleActivity screen = openSingleSettings();
        List<X35SettingItem> rows = rows(screen);
        List<String> tags = tags(rows);
        // The stand-in camera has a night light, PTZ and a card, so these entries are listed.
        assertTrue(tags.toString(), tags.containsAll(java.util.Arrays.asList("setting_item_single_detection_alarm",
                "setting_item_single_video_record_setting", "setting_item_single_frames_setting",
                "setting_item_single_ptz_setting", "setting_item_single_storage_setting",
                "setting_item_single_adv_setting", "setting_item_single_about_device")));
        // It has no SIM card, so there is no 4G card row.
        assertTrue(!tags.contains("setting_item_single_4g_card_manager"));

        RecyclerView list = screen.findViewById(R.id.rv_content);
        X35DevSettingDataBindingAdapter adapter = (X35DevSettingDataBindingAdapter) list.getAdapter();
        X35SettingItem aboutRow = rowByTag(rows, "setting_item_single_about_device");
        // The about row is clicked at its adapter position, its data index plus the header count.
        clickRow(list, rows.indexOf(aboutRow) + adapter.getHeaderLayoutCount());
        idleMain();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(X35DevSettingAboutActivity.class.getName(), next.getComponent().getClassName());
        // The next screen gets the device ID under uid_key.
        assertEquals(ID, next.getStringExtra("uid_key"));
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesTheDeviceOnTheServer() throws Exception {
        X35DevSettingSingleActivity screen = openSingleSettings();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The device name header is added after the screen opens; waiting for one header makes
        // position 0 the row with the name.
        await(() -> ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount() == 1);
        showRow(list, 0).findViewById(R.id.tv_dev_name).performClick();
        idleMain();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.widget.EditText name = dialog.findViewById(R.id.et_dev_name);
        // The rename dialog starts with the device's current nickname.
        assertEquals("Hall", name.getText().toString());

        // A name of only spaces counts as empty: a toast says so, the dialog stays open and the
        // server's nickname is unchanged.
        name.setText("  ");
        idleMain();
        dialog.findViewById(R.id.tv_confirm).performClick();
        idleMain();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        assertTrue(texts(toast.getView()).contains(screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_devicelist_name_cannot_be_empty)));
        assertTrue(dialog.isShowing());
        assertEquals("Hall", server.account("sam").devices.get(0).get("nickname").getAsString());

        name.setText("Porch");
        idleMain();
        dialog.findViewById(R.id.tv_confirm).performClick();
        await(() -> !dialog.isShowing());
        // A valid name closes the dialog and is stored as the device's nickname on the server.
        assertEquals("Porch", server.account("sam").devices.get(0).get("nickname").getAsString());
    }

    @Test
    public void formattingTheCardClearsTheCamerasRecordings() throws Exception {
        // One recording is added so the format has something to clear.
        camera.addRecording(new StandInCamera.Recording(0, 1000, 2000, 1));
        readOptions();
        X35DevSettingStorageActivity screen = Robolectric.buildActivity(X35DevSettingStorageActivity.class,
                settingIntent(X35DevSettingStorageActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("storage_setting_item_format_native_storage"));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        List<X35SettingItem> rows = rows(screen);
        X35SettingItem formatRow = rowByTag(rows, "storage_setting_item_format_native_storage");
        clickRow(list, rows.indexOf(formatRow) + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount());
        idleMain();
        com.bravora.commonutils.dialog.CommonTipDialog confirm =
                (com.bravora.commonutils.dialog.CommonTipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // The recording is still there while the confirmation dialog is open.
        assertEquals(1, camera.findRecordings(0, 0, Integer.MAX_VALUE).size());
        confirm.mConfirmBtn.performClick();
        await(() -> camera.findRecordings(0, 0, Integer.MAX_VALUE).isEmpty());
    }

    @Test
    public void formatOfAnUnformattedCardEndsWithTheCardsState() throws Exception {
        // The card starts unformatted, so the storage screen offers to format it.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"TFCardManager\":{\"Status\":\"no_format\"}}}");
        readOptions();
        X35DevSettingStorageActivity screen = Robolectric.buildActivity(X35DevSettingStorageActivity.class,
                settingIntent(X35DevSettingStorageActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("storage_setting_item_format_native_storage"));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The format row's adapter position is worked out once and reused on each pass of the
        // loop.
        int formatRow = rows(screen).indexOf(rowByTag(rows(screen), "storage_setting_item_format_native_storage"))
                + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount();
        // Each pass formats again; the card's state is then set to "no_format" on the first pass
        // and "ok" on the second, and the loading dialog must close on both.
        for (String after : new String[]{"no_format", "ok"}) {
            clickRow(list, formatRow);
            idleMain();
            ((com.bravora.commonutils.dialog.CommonTipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).mConfirmBtn.performClick();
            // The screen shows its loading dialog while it waits for the format to finish;
            // mBaseLoadingDialog is read by field name.
            await(() -> get(screen, "mBaseLoadingDialog") != null && ((android.app.Dialog) get(screen, "mBaseLoadingDialog")).isShowing());
            android.app.Dialog loading = (android.app.Dialog) get(screen, "mBaseLoadingDialog");
            // First the card stays unformatted (the format failed), then the camera formats it.
            camera.handleOption("{\"Method\":\"set\",\"Options\":{\"TFCardManager\":{\"Status\":\"" + after + "\"}}}");
            Thread.sleep(8000);
            await(() -> !loading.isShowing());
        }
        // After the successful pass the storage row shows good condition.
        assertEquals(screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_good_condition),
                rowByTag(rows(screen), "storage_setting_item_native_storage_space").getRightText().toString());
    }

    @Test
    public void storageOfACameraReportingNoCardSpaceShowsTheCardFull() throws Exception {
        // Empty total and free space are shown as 100% used.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"TFCardManager\":{\"TotalSpace\":\"\",\"LeaveSpace\":\"\"}}}");
        readOptions();
        X35DevSettingStorageActivity screen = Robolectric.buildActivity(X35DevSettingStorageActivity.class,
                settingIntent(X35DevSettingStorageActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("storage_setting_item_native_storage_space"));
        assertEquals(screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_Devicesetting_Used_capacity) + ": 100%",
                rowByTag(rows(screen), "storage_setting_item_native_storage_space").getSubTitle().toString());
    }

    @Test
    public void advancedSettingsRestartTheCameraAfterConfirming() throws Exception {
        readOptions();
        X35DevSettingAdvSettingActivity screen = Robolectric.buildActivity(X35DevSettingAdvSettingActivity.class,
                settingIntent(X35DevSettingAdvSettingActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        // The camera can reboot, so the list ends with the restart button.
        await(() -> ((X35DevSettingDataBindingAdapter) list.getAdapter()).getFooterLayoutCount() > 0);
        // The footer is the adapter's last position, so the view there holds the reboot button.
        showRow(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.reboot_tv).performClick();
        idleMain();
        com.bravora.commonutils.dialog.CommonTipDialog confirm =
                (com.bravora.commonutils.dialog.CommonTipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Nothing restarts before the confirmation; confirming restarts the camera exactly once.
        assertEquals(0, camera.getRebootCount());
        confirm.mConfirmBtn.performClick();
        await(() -> camera.getRebootCount() == 1);
    }

    @Test
    public void baseStationSettingsListItsChannelsStorageAndTime() throws Exception {
        // Adding 500 gives the gateway an ID that differs from the test camera's.
        String gatewayId = String.valueOf(Integer.parseInt(ID) + 500);
        try {
            // The gateway is added with four channels, so its screen must list four channel rows.
            DeviceWrapper gw = addRecorder(gatewayId, "GATEWAY", 4);
            X35DevSettingGatewayActivity screen = Robolectric.buildActivity(X35DevSettingGatewayActivity.class,
                    new Intent(app, X35DevSettingGatewayActivity.class).putExtra("uid_key", gatewayId)).setup().get();
            await(() -> java.util.Collections.frequency(tags(rows(screen)), "base_station_setting_channel") == 4);
            List<String> tags = tags(rows(screen));
            assertTrue(tags.toString(), tags.contains("base_station_setting_storage"));
            assertTrue(tags.toString(), tags.contains("base_station_setting_time"));
            gw.getDevice().release();
        } finally {
            // The added device is removed from JANative even when an assertion above fails.
            JANative.removeCamera(gatewayId);
        }
    }

    @Test
    public void recorderChannelSettingsShowTheChannelAndItsPtzSpeed() throws Exception {
        // Adding 600 gives the recorder an ID that differs from the test camera's and the
        // gateway's.
        String nvrId = String.valueOf(Integer.parseInt(ID) + 600);
        try {
            DeviceWrapper nvr = addRecorder(nvrId, "NVR", 4);
            com.bravora.modulemain.x350.view.X35DevSettingNvrActivity screen = Robolectric.buildActivity(
                    com.bravora.modulemain.x350.view.X35DevSettingNvrActivity.class,
                    new Intent(app, com.bravora.modulemain.x350.view.X35DevSettingNvrActivity.class).putExtra("uid_key", nvrId).putExtra("channel", 1)).setup().get();
            await(() -> tags(rows(screen)).contains("nvr_setting_ptz_seed"));
            List<X35SettingItem> rows = rows(screen);
            // The channel shows 1-based, and the recorder turns at 6, the middle speed.
            assertTrue(rows.get(1).getTitle().toString().endsWith(" 2"));
            assertEquals(screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_centre),
                    rowByTag(rows, "nvr_setting_ptz_seed").getRightText().toString());
            nvr.getDevice().release();
        } finally {
            JANative.removeCamera(nvrId);
        }
    }

    @Test
    public void ptzSpeedChosenInTheDialogIsWrittenToTheCamera() throws Exception {
        readOptions();
        X35DevSettingPtzActivity screen = Robolectric.buildActivity(X35DevSettingPtzActivity.class,
                settingIntent(X35DevSettingPtzActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("ptz_setting_item_ptz_speed"));
        List<X35SettingItem> rows = rows(screen);
        X35SettingItem speed = rowByTag(rows, "ptz_setting_item_ptz_speed");
        // The camera turns at 6, the middle speed.
        String middle = screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_centre);
        String high = screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_high);
        assertEquals(middle, speed.getRightText().toString());

        RecyclerView list = screen.findViewById(R.id.rv_content);
        clickRow(list, rows.indexOf(speed) + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount());
        idleMain();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView choices = dialog.findViewById(R.id.rv_content);
        // Choice 0, high, writes speed 8, and the row's right-hand text changes to the high label.
        clickRow(choices, 0);
        X35SettingItem speedRow = speed;
        await(() -> "8".equals(camera.getSetting("PtzManager", "Speed")) && high.contentEquals(speedRow.getRightText()));
    }

    @Test
    public void ptzSpeedChosenOnACameraTurningFasterThanHighIsWrittenToTheCamera() throws Exception {
        // The camera starts at speed 10, above the 8 used for high.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"PtzManager\":{\"Speed\":10}}}");
        readOptions();
        X35DevSettingPtzActivity screen = Robolectric.buildActivity(X35DevSettingPtzActivity.class,
                settingIntent(X35DevSettingPtzActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("ptz_setting_item_ptz_speed"));
        List<X35SettingItem> rows = rows(screen);
        RecyclerView list = screen.findViewById(R.id.rv_content);
        clickRow(list, rows.indexOf(rowByTag(rows, "ptz_setting_item_ptz_speed")) + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount());
        idleMain();
        // Choosing high still writes 8, however fast the camera turned before.
        clickRow(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), 0);
        await(() -> "8".equals(camera.getSetting("PtzManager", "Speed")));
    }

    @Test
    public void voicePromptLanguageChosenIsWrittenToTheCamera() throws Exception {
        // A camera that speaks its prompts in Chinese or English, now in Chinese.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"PromptSounds\":{\"Enable\":true,"
                + "\"Language\":\"chinese\",\"Languages\":[\"chinese\",\"english\"]}}}");
        readOptions();
        X35DevSettingVoicePromptActivity screen = Robolectric.buildActivity(X35DevSettingVoicePromptActivity.class,
                settingIntent(X35DevSettingVoicePromptActivity.class)).setup().get();
        idleMain();
        List<X35SettingItem> rows = rows(screen);
        // The switch row comes first, then one row per language the camera lists, in the camera's
        // order.
        assertEquals(java.util.Arrays.asList("adv_setting_device_voice_prompt", "chinese", "english"), tags(rows));
        assertTrue(rowByTag(rows, "chinese").isChecked());

        // No header offset is added on this screen; the chosen language is ticked at once and the
        // other unticked.
        clickRow(screen.findViewById(R.id.rv_content), rows.indexOf(rowByTag(rows, "english")));
        assertTrue(rowByTag(rows, "english").isChecked());
        assertTrue(!rowByTag(rows, "chinese").isChecked());
        screen.onBackPressed();
        await(screen::isFinishing);
        // The language reaches the camera only after the screen is left.
        assertEquals("english", camera.getSetting("PromptSounds", "Language"));
    }

    @Test
    public void olderRecordTypeScreenListsTheCamerasRecordSwitches() throws Exception {
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"RecordManager\":{\"MotionRecord\":true,\"TimeRecord\":false}}}");
        readOptions();
        android.app.Activity screen = Robolectric.buildActivity(com.bravora.modulemain.activity.setting.RecordTypeActivity.class,
                settingIntent(com.bravora.modulemain.activity.setting.RecordTypeActivity.class)).setup().get();
        idleMain();
        RecyclerView list = screen.findViewById(R.id.contain_rv);
        // This screen uses SettingItemRecyclerAdapter with SettingItemInfo rows instead of
        // X35SettingItem.
        List<com.bravora.modulemain.pojo.SettingItemInfo> rows =
                ((com.bravora.modulemain.adapter.SettingItemRecyclerAdapter) list.getAdapter()).getData();
        // Motion recording is on; timed recording is off, so its schedule row is not shown.
        assertEquals(2, rows.size());
        assertEquals(screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_devSettings_motionDetection_record), rows.get(0).getTitle());
        assertTrue(rows.get(0).isCheckBoxEnable());
        assertEquals(screen.getString(com.bravora.modulesrc.SrcStringManager.SRC_devicesetting_timed_recording), rows.get(1).getTitle());
        assertTrue(!rows.get(1).isCheckBoxEnable());
    }

    @Test
    public void picturesReversalSwitchTurnsTheCamerasPicture() throws Exception {
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"VideoManager\":{\"Flip\":false,\"Mirror\":false}}}");
        readOptions();
        X35DevSettingFramesActivity screen = Robolectric.buildActivity(X35DevSettingFramesActivity.class,
                settingIntent(X35DevSettingFramesActivity.class)).setup().get();
        idleMain();
        List<X35SettingItem> rows = rows(screen);
        // The night vision row shows the camera's mode; the reversal switch is off.
        assertTrue(tags(rows).contains("frames_setting_item_night_vision_mode"));
        X35SettingItem reversal = rowByTag(rows, "frames_setting_item_frame_reversal");
        assertTrue(!reversal.isChecked());

        RecyclerView list = screen.findViewById(R.id.rv_content);
        showRow(list, rows.indexOf(reversal)).findViewById(R.id.cb_right).performClick();
        // One reversal switch writes both Flip and Mirror, and the test waits until both are true.
        await(() -> "true".equals(camera.getSetting("VideoManager", "Flip")) && "true".equals(camera.getSetting("VideoManager", "Mirror")));
        assertTrue(reversal.isChecked());
    }

    @Test
    public void detectionAlarmSwitchIsWrittenToTheCamera() throws Exception {
        // Motion detection starts off, so the switch row is unticked.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionDetection\":false}}}");
        readOptions();
        X35DevSettingDetectionAlarmActivity screen = Robolectric.buildActivity(X35DevSettingDetectionAlarmActivity.class,
                settingIntent(X35DevSettingDetectionAlarmActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("detection_setting_item_det_alarm_on_off"));
        List<X35SettingItem> rows = rows(screen);
        X35SettingItem detection = rowByTag(rows, "detection_setting_item_det_alarm_on_off");
        assertTrue(!detection.isChecked());

        RecyclerView list = screen.findViewById(R.id.rv_content);
        showRow(list, rows.indexOf(detection)).findViewById(R.id.cb_right).performClick();
        // Clicking the row's check box writes MotionDetection true and ticks the row.
        await(() -> "true".equals(camera.getSetting("AlarmSetting", "MotionDetection")));
        assertTrue(detection.isChecked());
    }

    @Test
    public void daylightSavingTimeTurnedOnForARegionIsWrittenToTheCamera() throws Exception {
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"SystemOperation\":{\"DaylightSavingTime\":false}}}");
        readOptions();
        com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity screen = Robolectric.buildActivity(
                com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity.class,
                settingIntent(com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity.class)).setup().get();
        idleMain();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        List<X35SettingItem> rows = rows(screen);
        X35SettingItem daylight = rowByTag(rows, "adv_setting_summer_time");
        assertTrue(!daylight.isChecked());
        // The regions show once the switch is on.
        assertTrue(!tags(rows).contains("Germany"));
        showRow(list, rows.indexOf(daylight)).findViewById(R.id.cb_right).performClick();
        idleMain();
        assertTrue(tags(rows(screen)).contains("Germany"));
        clickRow(list, rows(screen).indexOf(rowByTag(rows(screen), "Germany")));

        screen.onBackPressed();
        await(screen::isFinishing);
        // The switch and a country are written only after the screen is left; the country is
        // checked only for being set.
        assertEquals("true", camera.getSetting("SystemOperation", "DaylightSavingTime"));
        assertTrue(camera.getSetting("SystemOperation", "DaylightSavingCountry") != null);
    }

    @Test
    public void alexaSwitchIsWrittenToTheCamera() throws Exception {
        // The camera starts with this option's Enable set to false.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"Alexa\":{\"Enable\":false}}}");
        readOptions();
        com.bravora.modulemain.x350.view.X35DevSettingAlexaActivity screen = Robolectric.buildActivity(
                com.bravora.modulemain.x350.view.X35DevSettingAlexaActivity.class,
                settingIntent(com.bravora.modulemain.x350.view.X35DevSettingAlexaActivity.class)).setup().get();
        idleMain();
        List<X35SettingItem> rows = rows(screen);
        X35SettingItem alexa = rowByTag(rows, "adv_setting_alexa_setting");
        assertTrue(!alexa.isChecked());
        showRow(screen.findViewById(R.id.rv_content), rows.indexOf(alexa)).findViewById(R.id.cb_right).performClick();
        // The click writes Enable true to the camera and ticks the row.
        await(() -> "true".equals(camera.getSetting("Alexa", "Enable")));
        assertTrue(alexa.isChecked());
    }

}
