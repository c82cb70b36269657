/*
 * Robolectric tests that drive further device setting screens against the test's camera and check
 * that each change reaches the camera, and often that a reopened screen shows it. A test usually
 * sets the camera's starting options with a JSON "set" message through handleOption, loads them
 * into the app with readOptions (plus read for extra option sections), opens the screen with open,
 * and acts on rows found by tag through clickTagged, switchTagged or fill. It then polls with
 * await until camera.getSetting, the camera's stored file or the server's account record shows the
 * new value. The privacy area and tone picker tests also feed the screen what a phone's video
 * surface and audio decoder would report, so those screens can proceed.
 */
package com.bravora.modulemain.x350;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bravora.commonutils.adapter.quick.BaseQuickAdapter;
import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.lte.SimCardUnlockActivity;
import com.bravora.modulemain.pojo.X35SettingItem;
import com.bravora.modulemain.x350.bean.X35DevAlarmWarningTone;
import com.bravora.modulemain.x350.view.X35DevSetting4gCardManagerActivity;
import com.bravora.modulemain.x350.view.X35DevSettingAdvSettingActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDayLightTimeActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDetectAlarmWarningToneSelectActivity;
import com.bravora.modulemain.x350.view.X35DevSettingDetectionAlarmSoundActivity;
import com.bravora.modulemain.x350.view.X35DevSettingPrivacyAreaActivity;
import com.bravora.modulemain.x350.view.X35DevSettingPushActivity;
import com.bravora.modulemain.x350.view.X35DevSettingVideoRecordActivity;
import com.bravora.modulemain.x350.view.X35LtePackageActivity;
import com.bravora.modulemain.x350.view.adapter.X35DevSettingDataBindingAdapter;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.bussiness.device.option.GetOptionSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.UnaryOperator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * More device setting screens on a camera of the stand-in: each reads the camera's settings and
 * writes changes back, so that the screen opened again shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class X35DevSettingMoreTest extends X35DevSettingTestBase {

    /**
     * Builds the screen with the intent settingIntent makes for it and runs it through create,
     * start and resume; idling the main looper afterwards lets work the screen posted while
     * starting run before the test reads its rows.
     */
    private <T extends Activity> T open(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen, settingIntent(screen)).setup().get();
        idleMain();
        return activity;
    }

    /** Reads more sections of the camera's settings, as the screens before these do. */
    private void read(UnaryOperator<GetOptionSession> sections) throws Exception {
        // A one-element array lets the listener lambda store the result code; the await below ends
        // once any code has arrived, whatever its value.
        final Integer[] result = new Integer[1];
        // The caller's operator adds the wanted sections to a get session that uses the password
        // and closes after finishing, for example s -> s.appendV2Alarm().
        sections.apply(wrapper.getDevice().getOptions().newGetSession().usePassword().closeAfterFinish())
                .addListener((device, code, total, current) -> result[0] = code).commit();
        await(() -> result[0] != null);
    }

    private static void clickTagged(Activity screen, String tag) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        List<X35SettingItem> rows = rows(screen);
        // rows holds only the data items, so the header count is added to turn a data index into
        // an adapter position; with one header, data item 3 is clicked at position 4.
        clickRow(list, rows.indexOf(rowByTag(rows, tag)) + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount());
        idleMain();
    }

    private static void switchTagged(Activity screen, String tag) {
        List<X35SettingItem> rows = rows(screen);
        // Unlike clickTagged, this clicks the row's cb_right check box rather than the row itself,
        // and uses the data index as the position passed to showRow.
        showRow(screen.findViewById(R.id.rv_content), rows.indexOf(rowByTag(rows, tag))).findViewById(R.id.cb_right).performClick();
        idleMain();
    }

    private static boolean toasted(Activity screen, int text) {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // && binds tighter than ||, so this is true when the latest toast's view contains the
        // text, or when Robolectric recorded a toast with that text.
        return toast != null && texts(toast.getView()).contains(screen.getString(text)) || ShadowToast.showedToast(screen.getString(text));
    }

    @Test
    public void recorderFixWaitsTillTheRecorderIsOnline() throws Exception {
        // The options are read while connected, then the connection on channel 0 is dropped so the
        // first check runs with the recorder offline.
        readOptions();
        wrapper.getDevice().disconnect(0);
        await(() -> !wrapper.getDevice().isConnected(0));
        List<String> failed = new java.util.ArrayList<>();
        // The third argument collects the failures the helper reports, so failed stays empty as
        // long as no fix is reported as failed.
        com.bravora.modulemain.helper.NvrUpdateHelper helper = new com.bravora.modulemain.helper.NvrUpdateHelper(null, null, failed::addAll);
        com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo info = new com.dalvafen.http.pojo.device.DeviceNvrUpdateInfo();
        info.setDeviceId(ID);
        // A status of -1 is kept if the device is never checked; the later await waits for it to
        // become 1 once the device is back online.
        info.setStatus(-1);
        helper.add2CheckList(info);
        helper.checkDeviceShouldUpdate(0);
        idleMain();
        // Offline it stays unchecked and is not reported as a failed fix.
        assertEquals(-1, info.getStatus());
        assertTrue(failed.isEmpty());

        wrapper.getDevice().connect(0);
        await(() -> wrapper.getDevice().isConnected(0));
        helper.checkDeviceShouldUpdate(0);
        await(() -> info.getStatus() == 1);
        assertTrue(failed.isEmpty());
    }

    @Test
    public void daylightSavingRegionChosenIsTickedOnReopening() throws Exception {
        // Daylight saving starts off, so the region rows appear only once the switch is turned on.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"SystemOperation\":{\"DaylightSavingTime\":false}}}");
        readOptions();
        X35DevSettingDayLightTimeActivity screen = open(X35DevSettingDayLightTimeActivity.class);
        switchTagged(screen, "adv_setting_summer_time");
        // rows(screen) is read again after the switch because turning it on changes the list; no
        // header offset is added for this screen.
        clickRow(screen.findViewById(R.id.rv_content), rows(screen).indexOf(rowByTag(rows(screen), "Poland")));
        // Leaving the screen is what sends the choice, so the reopened screen is built only after
        // this one is finishing.
        screen.onBackPressed();
        await(screen::isFinishing);

        X35DevSettingDayLightTimeActivity again = open(X35DevSettingDayLightTimeActivity.class);
        assertTrue(rowByTag(rows(again), "adv_setting_summer_time").isChecked());
        assertTrue(rowByTag(rows(again), "Poland").isChecked());
        assertTrue(!rowByTag(rows(again), "Germany").isChecked());
    }

    /**
     * Fields are filled in list order: old password, new password, confirmation; each row is shown
     * first so its EditText exists.
     */
    private static void fill(RecyclerView fields, String... values) {
        for (int i = 0; i < values.length; i++) {
            EditText field = showRow(fields, i).findViewById(R.id.item_content_et);
            field.setText(values[i]);
        }
    }

    @Test
    public void devicePasswordChangeChecksTheOldPasswordThenChangesCameraAndServer() throws Exception {
        readOptions();
        X35DevSettingAdvSettingActivity screen = open(X35DevSettingAdvSettingActivity.class);
        await(() -> tags(rows(screen)).contains("adv_setting_password_setting"));
        clickTagged(screen, "adv_setting_password_setting");
        Dialog dialog = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("X35DevSettingModifyPwdDialog")).getDialog();
        RecyclerView fields = dialog.findViewById(R.id.list_rv);

        // The old password must be the device's; new and confirmation must agree.
        fill(fields, "wrong", "abc123", "abc123");
        dialog.findViewById(R.id.confirm_tv).performClick();
        idleMain();
        assertTrue(toasted(screen, SrcStringManager.SRC_password_old_error_tips));
        // A correct (empty) old password with a new password and confirmation that differ
        // ("abc123" against "abc124") must be refused with the not-agree toast.
        fill(fields, "", "abc123", "abc124");
        dialog.findViewById(R.id.confirm_tv).performClick();
        idleMain();
        assertTrue(toasted(screen, SrcStringManager.SRC_password_not_agree));
        // After both refusals the camera still accepts the empty password for admin.
        assertTrue(camera.checkLogin("admin", ""));

        fill(fields, "", "abc123", "abc123");
        dialog.findViewById(R.id.confirm_tv).performClick();
        // The change must reach both places: the camera accepts the new password and the server's
        // device record stores it as device_password.
        await(() -> camera.checkLogin("admin", "abc123")
                && "abc123".equals(server.account("sam").devices.get(0).get("device_password").getAsString()));
    }

    @Test
    public void pushSwitchIsWrittenToTheCameraAndShownOnReopening() throws Exception {
        // Push starts off with an interval of 300 seconds, five minutes in the list below.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmV2\":{\"PushEnable\":false,\"PushInterval\":300}}}");
        readOptions();
        // The V2 alarm section holds PushEnable and PushInterval and is read on top of what
        // readOptions loads.
        read(s -> s.appendV2Alarm());
        X35DevSettingPushActivity screen = open(X35DevSettingPushActivity.class);
        assertTrue(!rowByTag(rows(screen), "push_setting_item_push_on_off").isChecked());
        switchTagged(screen, "push_setting_item_push_on_off");
        await(() -> "true".equals(camera.getSetting("AlarmV2", "PushEnable")));
        // With push on, the rows below it turn usable, and the interval between messages can be
        // chosen: 3, 5, 10, 30 or 60 minutes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        clickTagged(screen, "push_setting_item_push_time_interval");
        // Position 2 of 3, 5, 10, 30 and 60 minutes is 10 minutes, which the camera stores as 600
        // seconds.
        clickRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_content), 2);
        await(() -> "600".equals(camera.getSetting("AlarmV2", "PushInterval")));
        // The row's text is taken here rather than spelled out, so the reopened screen is compared
        // with exactly what this screen showed after saving.
        CharSequence interval = rowByTag(rows(screen), "push_setting_item_push_time_interval").getRightText();

        X35DevSettingPushActivity again = open(X35DevSettingPushActivity.class);
        assertTrue(rowByTag(rows(again), "push_setting_item_push_on_off").isChecked());
        assertEquals(interval.toString(), rowByTag(rows(again), "push_setting_item_push_time_interval").getRightText().toString());
    }

    @Test
    public void customPushPeriodOverNightIsShownAsNightTime() throws Exception {
        // One period runs from 22:00:00 to 05:59:59 on all seven days, so it crosses midnight.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmV2\":{\"PushEnable\":true,\"PushSchedule\":"
                + "[{\"Weekday\":\"0,1,2,3,4,5,6\",\"BeginTime\":\"22:00:00\",\"EndTime\":\"05:59:59\"}]}}}");
        readOptions();
        read(s -> s.appendV2Alarm());
        X35DevSettingPushActivity screen = open(X35DevSettingPushActivity.class);
        clickTagged(screen, "push_setting_item_push_time_range");
        RecyclerView periods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_content);
        // The dialog's list is laid out so its rows have views whose texts can be read.
        layOut(periods);
        // The end 05:59:59 is shown rounded to 06:00, so the period appears as night time from
        // 22:00 to 06:00.
        assertTrue(texts(periods).contains(screen.getString(R.string.deviceSetting_Push_night_time_android, "22:00", "06:00")));
    }

    @Test
    public void pushSwitchOfACameraWithTheFirstPushFlagOnlyIsWrittenToThatFlag() throws Exception {
        // Only AlarmSetting.MotionPush is set here, and no V2 alarm section is read, so the switch
        // must write MotionPush.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionPush\":false}}}");
        readOptions();
        X35DevSettingPushActivity screen = open(X35DevSettingPushActivity.class);
        assertTrue(!rowByTag(rows(screen), "push_setting_item_push_on_off").isChecked());
        switchTagged(screen, "push_setting_item_push_on_off");
        await(() -> "true".equals(camera.getSetting("AlarmSetting", "MotionPush")));
    }

    @Test
    public void cameraWithSimCardShowsItsCardTrafficAndPackages() throws Exception {
        String iccid = "89860012345678901234";
        // The camera reports a SIM card with this ICCID, which the manager must show unchanged.
        camera.withSimCard(iccid);
        android.app.Activity settings = openSingleSettings();
        // With a SIM card present, the single camera's settings list gains the 4G card manager
        // row.
        assertTrue(tags(rows(settings)).contains("setting_item_single_4g_card_manager"));

        // The manager shows the card, and its traffic (3 GB left of the starter package) above.
        X35DevSetting4gCardManagerActivity manager = open(X35DevSetting4gCardManagerActivity.class);
        RecyclerView list = manager.findViewById(R.id.rv_content);
        // The list is laid out again on each poll, because the remaining-traffic text arrives
        // after the screen opens and is shown only once laid out.
        await(() -> {
            layOut(list);
            // The remaining traffic is formatted with two decimals, "3.00G", for the 3 GB starter
            // package.
            return texts(list).contains(manager.getString(SrcStringManager.SRC_devicesetting_remaining, "3.00G"));
        });
        assertEquals(iccid, rowByTag(rows(manager), "4g_manager_setting_item_4g_iccid").getSubTitle().toString());
        assertEquals(manager.getString(SrcStringManager.SRC_tfCard_normal),
                rowByTag(rows(manager), "4g_manager_setting_item_4g_sim_status").getRightText().toString());
        X35LtePackageActivity packages = open(X35LtePackageActivity.class);
        // The package list has two rows once loaded; the second holds the package itself.
        await(() -> rows(packages).size() == 2);
        assertEquals("4G 3GB / 30 days", rows(packages).get(1).getTitle().toString());
        SimCardUnlockActivity sim = open(SimCardUnlockActivity.class);
        assertEquals(sim.getString(SrcStringManager.SRC_devicesetting_4G_card_sim_card_normal),
                ((android.widget.TextView) sim.findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void videoRecordModeChosenIsWrittenToTheCameraAndShownOnReopening() throws Exception {
        // Motion recording on and timed recording off is shown as event recording.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"RecordManager\":{\"TimeRecord\":false,\"MotionRecord\":true}}}");
        readOptions();
        X35DevSettingVideoRecordActivity screen = open(X35DevSettingVideoRecordActivity.class);
        String always = screen.getString(SrcStringManager.SRC_devicesetting_Plug_in);
        assertEquals(screen.getString(SrcStringManager.SRC_devicesetting_Event_recording),
                rowByTag(rows(screen), "record_setting_item_record_mode").getRightText().toString());
        clickTagged(screen, "record_setting_item_record_mode");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Choice 1 in the dialog writes TimeRecord true, which the reopened screen shows with the
        // Plug_in text.
        clickRow(dialog.findViewById(R.id.rv_content), 1);
        dialog.findViewById(R.id.tv_btn_right).performClick();
        await(() -> "true".equals(camera.getSetting("RecordManager", "TimeRecord")));

        X35DevSettingVideoRecordActivity again = open(X35DevSettingVideoRecordActivity.class);
        assertEquals(always, rowByTag(rows(again), "record_setting_item_record_mode").getRightText().toString());
    }

    @Test
    public void videoRecordModeCancelledIsNotSentByALaterConfirm() throws Exception {
        // Both recording switches start off.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"RecordManager\":{\"TimeRecord\":false,\"MotionRecord\":false}}}");
        readOptions();
        X35DevSettingVideoRecordActivity screen = open(X35DevSettingVideoRecordActivity.class);
        clickTagged(screen, "record_setting_item_record_mode");
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickRow(dialog.findViewById(R.id.rv_content), 1);
        // The left button cancels the dialog with choice 1 selected.
        dialog.findViewById(R.id.tv_btn_left).performClick();
        idleMain();
        clickTagged(screen, "record_setting_item_record_mode");
        // The same dialog object is confirmed with the right button after it is opened again; the
        // cancelled choice 1 must not be sent, so MotionRecord becomes true while TimeRecord stays
        // false.
        dialog.findViewById(R.id.tv_btn_right).performClick();
        await(() -> "true".equals(camera.getSetting("RecordManager", "MotionRecord")));
        assertEquals("false", camera.getSetting("RecordManager", "TimeRecord"));
    }

    @Test
    public void alarmSoundSwitchAndDefaultToneAreWrittenToTheCamera() throws Exception {
        // Alarm sound on with a custom tone, volume 50 and an 8000 sample rate for warning tones.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionRing\":true,\"MotionRingCustom\":true},"
                + "\"PromptSounds\":{\"AlarmVolume\":50,\"WTSample\":8000}}}");
        readOptions();
        X35DevSettingDetectionAlarmSoundActivity screen = open(X35DevSettingDetectionAlarmSoundActivity.class);
        assertTrue(rowByTag(rows(screen), "item_det_alarm_sound_setting_sound_select_on_off").isChecked());

        // The tone picker: the default tone, the server's three and recording one's own.
        clickTagged(screen, "item_det_alarm_sound_setting_sound_select");
        // The tone picker is started for a result, so it is built here from the intent the screen
        // used to start it.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        X35DevSettingDetectAlarmWarningToneSelectActivity picker = Robolectric.buildActivity(
                X35DevSettingDetectAlarmWarningToneSelectActivity.class, pick).setup().get();
        RecyclerView tones = picker.findViewById(R.id.rv_content);
        // Five tones: the default one, the server's three and the entry for recording one's own (1
        // + 3 + 1).
        await(() -> tones.getAdapter().getItemCount() == 5);
        clickRow(tones, 0);
        idleMain();
        picker.findViewById(R.id.tv_title_right).performClick();
        // Picking the default at position 0 and confirming turns MotionRingCustom off and finishes
        // the picker.
        await(() -> "false".equals(camera.getSetting("AlarmSetting", "MotionRingCustom")) && picker.isFinishing());
        String defaultTone = screen.getString(SrcStringManager.SRC_deviceSetting_tone_Settings_default);
        assertEquals(defaultTone, shadowOf(picker).getResultIntent().getStringExtra("tone_name"));

        // The volume is saved as the slider is let go.
        clickTagged(screen, "item_det_alarm_sound_setting_sound_select_alarm_volume");
        Dialog volumeDialog = ShadowDialog.getLatestDialog();
        android.widget.SeekBar volume = volumeDialog.findViewById(R.id.seek_bar);
        assertEquals(50, volume.getProgress());
        volume.setProgress(80);
        // setProgress alone does not end a drag, so the listener's stop-tracking call is made
        // directly, as releasing the slider would; that is when the volume is sent.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        await(() -> "80".equals(camera.getSetting("PromptSounds", "AlarmVolume")));
        volumeDialog.findViewById(R.id.tv_confirm).performClick();

        switchTagged(screen, "item_det_alarm_sound_setting_sound_select_on_off");
        // Turning the alarm sound switch off writes MotionRing false, and the reopened screen
        // shows the switch off.
        await(() -> "false".equals(camera.getSetting("AlarmSetting", "MotionRing")));
        X35DevSettingDetectionAlarmSoundActivity again = open(X35DevSettingDetectionAlarmSoundActivity.class);
        assertTrue(!rowByTag(rows(again), "item_det_alarm_sound_setting_sound_select_on_off").isChecked());
    }

    @Test
    public void warningToneOfTheServerIsSentToTheCameraAndTickedOnReopening() throws Exception {
        // The alarm currently uses the default tone (MotionRingCustom false) at an 8000 sample
        // rate.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"AlarmSetting\":{\"MotionRing\":true,\"MotionRingCustom\":false},"
                + "\"PromptSounds\":{\"WTSample\":8000}}}");
        readOptions();
        // Every media source played gets a 1000 ms duration and no preparation delay, so playing a
        // picked tone can finish under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        X35DevSettingDetectAlarmWarningToneSelectActivity picker = openTonePicker();
        // The doorbell, the server's second tone, is fetched as it is picked; the phone's decoder
        // gives its samples (a second at 8 kHz after the WAV header).
        clickRow(picker.findViewById(R.id.rv_content), 2);
        java.io.File file = com.dalvafen.http.cache.LocalCacheManager.getCacheFile("mp3", 12, "2", server.getBaseUrl() + "/voice/2.wav");
        // 16044 bytes is a 44-byte WAV header plus 8000 samples of two bytes each, so the wait
        // ends once the whole file is fetched.
        await(() -> file.length() == 16044);
        // The samples without the header are what the decoder will report and what the camera must
        // receive.
        byte[] pcm = java.util.Arrays.copyOfRange(java.nio.file.Files.readAllBytes(file.toPath()), 44, 16044);
        // Registers a raw 8 kHz mono track for the cached file, so the screen's media extractor
        // reads these samples from it.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(file.getAbsolutePath()),
                android.media.MediaFormat.createAudioFormat("audio/raw", 8000, 1), pcm);
        picker.findViewById(R.id.tv_title_right).performClick();
        await(() -> "true".equals(camera.getSetting("AlarmSetting", "MotionRingCustom")) && picker.isFinishing());
        // The camera's stored file 1 must hold exactly the decoded samples.
        org.junit.Assert.assertArrayEquals(pcm, camera.getFile(1));
        assertEquals("Doorbell", shadowOf(picker).getResultIntent().getStringExtra("tone_name"));

        X35DevSettingDetectAlarmWarningToneSelectActivity again = openTonePicker();
        RecyclerView tones = again.findViewById(R.id.rv_content);
        // On reopening, once the list is loaded, the doorbell at position 2 is the ticked tone.
        await(() -> tones.getAdapter().getItemCount() == 5
                && ((X35DevAlarmWarningTone) ((BaseQuickAdapter<?, ?>) tones.getAdapter()).getItem(2)).isChecked());
    }

    private X35DevSettingDetectAlarmWarningToneSelectActivity openTonePicker() {
        // tone_index 0 is passed with the setting intent each time the picker is opened here.
        return Robolectric.buildActivity(X35DevSettingDetectAlarmWarningToneSelectActivity.class,
                settingIntent(X35DevSettingDetectAlarmWarningToneSelectActivity.class).putExtra("tone_index", 0)).setup().get();
    }

    /** The video surface comes up (on a phone the GL thread reports it), so the picture's size is known. */
    private static void showVideo(Activity screen) throws Exception {
        // Reads the screen's viewModel, then its render pipe and renderer by field name, and
        // reports a 1080 by 607 surface as the GL thread would.
        Object pipe = get(get(screen, "viewModel"), "mRenderPipe");
        ((android.opengl.GLSurfaceView.Renderer) get(pipe, "mRender")).onSurfaceChanged(null, 1080, 607);
    }

    /** Opens the privacy areas with the camera's options, adds one mask and saves. */
    private void addOneMaskAndSave() throws Exception {
        readOptions();
        // The cover setting section holds the privacy areas and is read on top of what readOptions
        // loads.
        read(s -> s.appendCoverSetting());
        X35DevSettingPrivacyAreaActivity screen = open(X35DevSettingPrivacyAreaActivity.class);
        showVideo(screen);
        RecyclerView masks = screen.findViewById(R.id.rv_content);
        // A mask can be added once the picture's size is known; it starts at the top left, at its smallest.
        await(() -> {
            screen.findViewById(R.id.privacy_add_btn).performClick();
            idleMain();
            return masks.getAdapter().getItemCount() == 1;
        });
        // Saving and then advancing the main looper 200 ms lets delayed work after the save run
        // before the test waits on the camera.
        screen.findViewById(R.id.tv_title_right).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
    }

    @Test
    public void privacyAreaAddedIsWrittenToTheCameraAndShownOnReopening() throws Exception {
        // The camera declares the cover setting capability, so the privacy area screen can be
        // used.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"CoverSetting\":true}}}");
        addOneMaskAndSave();
        await(() -> camera.getSetting("CoverSetting", "Areas") != null);
        // Areas is a JSON string; the first area's first region is the mask just added.
        org.json.JSONObject region = new org.json.JSONArray(camera.getSetting("CoverSetting", "Areas")).getJSONObject(0)
                .getJSONArray("Regions").getJSONObject(0);
        // The new mask sits at the left edge (RegionX 0) at its smallest size, 20 wide and 15
        // high.
        assertEquals(0, region.getDouble("RegionX"), 0.01);
        assertEquals(20, region.getDouble("RegionW"), 0.01);
        assertEquals(15, region.getDouble("RegionH"), 0.01);

        X35DevSettingPrivacyAreaActivity again = open(X35DevSettingPrivacyAreaActivity.class);
        showVideo(again);
        RecyclerView restored = again.findViewById(R.id.rv_content);
        // The reopened screen needs the surface size too before it shows the saved mask.
        await(() -> restored.getAdapter().getItemCount() == 1);
    }

    @Test
    public void privacyAreaAddedOnACameraReportingNoAreasIsWrittenToTheCamera() throws Exception {
        // Here the camera reports Areas as an empty JSON array string, and one added mask must
        // still be written as a one-element array.
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"CoverSetting\":true},\"CoverSetting\":{\"Areas\":\"[]\"}}}");
        addOneMaskAndSave();
        await(() -> new org.json.JSONArray(camera.getSetting("CoverSetting", "Areas")).length() == 1);
    }

    @Test
    public void privacyAreasStopAtFour() throws Exception {
        camera.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"CoverSetting\":true}}}");
        readOptions();
        X35DevSettingPrivacyAreaActivity screen = open(X35DevSettingPrivacyAreaActivity.class);
        showVideo(screen);
        RecyclerView masks = screen.findViewById(R.id.rv_content);
        // Masks are added until four exist; the click after that must leave four and show the
        // upper-limit toast.
        await(() -> {
            screen.findViewById(R.id.privacy_add_btn).performClick();
            idleMain();
            return masks.getAdapter().getItemCount() == 4;
        });
        screen.findViewById(R.id.privacy_add_btn).performClick();
        idleMain();
        assertEquals(4, masks.getAdapter().getItemCount());
        assertTrue(toasted(screen, SrcStringManager.SRC_devicesetting_privacy_area_Upper_limit));
    }
}
