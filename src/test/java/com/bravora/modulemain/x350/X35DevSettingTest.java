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
public class X35DevSettingTest extends HttpTestBase {

    /** A camera id of its own for each test: the program keeps what it learnt of a camera by id. */
    private static int sCameras;
    private final String ID = String.valueOf(555666700 + sCameras++);

    private StandInCamera camera;
    private DeviceWrapper wrapper;

    @Before
    public void addCamera() throws Exception {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34567, 1, "admin", "");
        JANative.addCamera(camera);

        String token = signIn("sam", "pw");
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, ID, null, "admin", "",
                "Hall", 49, 1, null, null, 0, null, false, "sam", DeviceInfo.class, added);
        added.await();

        // What adding the camera left on the phone: its model and firmware, as the camera reported them.
        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(ID, ID, "IPC-StandIn", "1.0.0", 1, null);
        DeviceListManager manager = DeviceListManager.initialize(app);
        manager.clear();
        final Integer[] refreshed = new Integer[1];
        assertTrue(manager.refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                if (!localData) {
                    refreshed[0] = result;
                }
            }
        }));
        await(() -> refreshed[0] != null);
        wrapper = manager.findDevice(ID);
    }

    @After
    public void removeCamera() {
        if (wrapper != null) {
            wrapper.getDevice().release();
        }
        JANative.removeCamera(ID);
    }

    /** Connects and reads the camera's settings as the live view does before its settings are opened. */
    private void readOptions() throws Exception {
        wrapper.getDevice().connect(0);
        await(() -> wrapper.getDevice().isConnected(0));
        Options options = wrapper.getDevice().getOptions();
        final Integer[] result = new Integer[1];
        options.newGetSession().usePassword().closeAfterFinish().appendDeviceInfo().appendModeSetting()
                .appendCapabilitySet().appendChannelInfo().appendSystemOperation(false).appendTFCardManager(true)
                .appendVideoManager().appendPtzManager()
                .addListener((device, code, total, current) -> result[0] = code)
                .commit();
        await(() -> result[0] != null);
        assertEquals(Integer.valueOf(0), result[0]);
    }

    private Intent settingIntent(Class<?> screen) {
        return new Intent(app, screen).putExtra("uid_key", ID).putExtra("channel", 0);
    }

    private static int checkedIndex(List<X35DevNightMode> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void nightModeIsReadFromTheCameraAndWrittenBack() throws Exception {
        readOptions();
        ActivityController<X35DevSettingNightModeActivity> controller =
                Robolectric.buildActivity(X35DevSettingNightModeActivity.class, settingIntent(X35DevSettingNightModeActivity.class)).setup();
        idleMain();
        RecyclerView list = controller.get().findViewById(R.id.rv_content);
        X35DevSettingNightModeAdapter adapter = (X35DevSettingNightModeAdapter) list.getAdapter();
        List<X35DevNightMode> items = adapter.getData();
        // The camera has the single-light modes: auto, off (daylight), always on (night); it is on auto.
        assertEquals(3, items.size());
        assertEquals("auto", items.get(0).getKey());
        assertEquals(0, checkedIndex(items));

        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        await(() -> checkedIndex(items) == 2);
        assertEquals("night", camera.getSetting("ModeSetting", "IRCutMode"));

        // Back reports the change to the caller, and the screen opened again shows it.
        controller.get().onBackPressed();
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(controller.get()).getResultCode());
        controller.destroy();
        X35DevSettingNightModeActivity again = Robolectric.buildActivity(X35DevSettingNightModeActivity.class,
                settingIntent(X35DevSettingNightModeActivity.class)).setup().get();
        idleMain();
        List<X35DevNightMode> reopened = ((X35DevSettingNightModeAdapter) ((RecyclerView) again.findViewById(R.id.rv_content)).getAdapter()).getData();
        assertEquals(2, checkedIndex(reopened));
    }

    /** Lays the list out on a phone-sized screen and taps the row at the adapter position. */
    private static void clickRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static List<X35SettingItem> rows(android.app.Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_content);
        return ((X35DevSettingDataBindingAdapter) list.getAdapter()).getData();
    }

    private static X35SettingItem row(List<X35SettingItem> rows, String title) {
        for (X35SettingItem item : rows) {
            if (item.getTitle() != null && title.contentEquals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aboutShowsTheModelIdAndFirmwareTheCameraReports() throws Exception {
        readOptions();
        android.app.Activity about = Robolectric.buildActivity(X35DevSettingAboutActivity.class,
                settingIntent(X35DevSettingAboutActivity.class)).setup().get();
        idleMain();
        List<X35SettingItem> rows = rows(about);
        assertEquals("IPC-StandIn", row(rows, about.getString(com.bravora.modulesrc.SrcStringManager.SRC_deviceSetting_Camera_model)).getRightText().toString());
        assertEquals(ID, row(rows, about.getString(com.bravora.modulesrc.SrcStringManager.SRC_device_id)).getRightText().toString());
        assertEquals("1.0.0", row(rows, about.getString(com.bravora.modulesrc.SrcStringManager.SRC_devSetting_firmware_version)).getRightText().toString());
    }

    @Test
    public void timeZoneChosenIsWrittenToTheCameraOnLeaving() throws Exception {
        readOptions();
        ActivityController<X35DevSettingTimeZoneActivity> controller = Robolectric.buildActivity(X35DevSettingTimeZoneActivity.class,
                settingIntent(X35DevSettingTimeZoneActivity.class)).setup();
        idleMain();
        X35DevSettingTimeZoneActivity screen = controller.get();
        List<X35SettingItem> rows = rows(screen);
        X35SettingItem shanghai = row(rows, "Asia_Shanghai");
        assertEquals("GMT +8:00", shanghai.getRightText().toString());
        // The list has the search box as its header row.
        clickRow(screen.findViewById(R.id.rv_content), rows.indexOf(shanghai) + 1);
        assertTrue(shanghai.isChecked());

        screen.onBackPressed();
        await(screen::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(screen).getResultCode());
        assertEquals("800", camera.getSetting("SystemOperation", "TimeZone"));
    }

    private static List<String> tags(List<X35SettingItem> rows) {
        List<String> tags = new java.util.ArrayList<>();
        for (X35SettingItem item : rows) {
            if (item.getItemTag() != null) {
                tags.add(item.getItemTag());
            }
        }
        return tags;
    }

    /** Opens the single camera's settings, which read the camera's settings themselves. */
    private X35DevSettingSingleActivity openSingleSettings() throws Exception {
        wrapper.getDevice().connect(0);
        await(() -> wrapper.getDevice().isConnected(0));
        X35DevSettingSingleActivity screen = Robolectric.buildActivity(X35DevSettingSingleActivity.class,
                settingIntent(X35DevSettingSingleActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("setting_item_single_about_device"));
        return screen;
    }

    @Test
    public void singleCameraSettingsListTheCamerasSettingsAndOpenThem() throws Exception {
        X35DevSettingSingleActivity screen = openSingleSettings();
        List<X35SettingItem> rows = rows(screen);
        List<String> tags = tags(rows);
        // The stand-in camera has a night light, PTZ and a card, so these entries are listed.
        assertTrue(tags.toString(), tags.containsAll(java.util.Arrays.asList("setting_item_single_detection_alarm",
                "setting_item_single_video_record_setting", "setting_item_single_frames_setting",
                "setting_item_single_ptz_setting", "setting_item_single_storage_setting",
                "setting_item_single_adv_setting", "setting_item_single_about_device")));

        RecyclerView list = screen.findViewById(R.id.rv_content);
        X35DevSettingDataBindingAdapter adapter = (X35DevSettingDataBindingAdapter) list.getAdapter();
        int about = tags.indexOf("setting_item_single_about_device");
        X35SettingItem aboutRow = null;
        for (X35SettingItem item : rows) {
            if ("setting_item_single_about_device".equals(item.getItemTag())) {
                aboutRow = item;
            }
        }
        clickRow(list, rows.indexOf(aboutRow) + adapter.getHeaderLayoutCount());
        idleMain();
        Intent next = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(X35DevSettingAboutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ID, next.getStringExtra("uid_key"));
    }

    @Test
    public void renameRefusesAnEmptyNameAndRenamesTheDeviceOnTheServer() throws Exception {
        X35DevSettingSingleActivity screen = openSingleSettings();
        RecyclerView list = screen.findViewById(R.id.rv_content);
        await(() -> ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewById(R.id.tv_dev_name).performClick();
        idleMain();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        android.widget.EditText name = dialog.findViewById(R.id.et_dev_name);
        assertEquals("Hall", name.getText().toString());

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
        assertEquals("Porch", server.account("sam").devices.get(0).get("nickname").getAsString());
    }

    @Test
    public void formattingTheCardClearsTheCamerasRecordings() throws Exception {
        camera.addRecording(new StandInCamera.Recording(0, 1000, 2000, 1));
        readOptions();
        X35DevSettingStorageActivity screen = Robolectric.buildActivity(X35DevSettingStorageActivity.class,
                settingIntent(X35DevSettingStorageActivity.class)).setup().get();
        await(() -> tags(rows(screen)).contains("storage_setting_item_format_native_storage"));
        RecyclerView list = screen.findViewById(R.id.rv_content);
        List<X35SettingItem> rows = rows(screen);
        int format = tags(rows).indexOf("storage_setting_item_format_native_storage");
        X35SettingItem formatRow = null;
        for (X35SettingItem item : rows) {
            if ("storage_setting_item_format_native_storage".equals(item.getItemTag())) {
                formatRow = item;
            }
        }
        clickRow(list, rows.indexOf(formatRow) + ((X35DevSettingDataBindingAdapter) list.getAdapter()).getHeaderLayoutCount());
        idleMain();
        com.bravora.commonutils.dialog.CommonTipDialog confirm =
                (com.bravora.commonutils.dialog.CommonTipDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(1, camera.findRecordings(0, 0, Integer.MAX_VALUE).size());
        confirm.mConfirmBtn.performClick();
        await(() -> camera.findRecordings(0, 0, Integer.MAX_VALUE).isEmpty());
    }

    private static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            idleMain();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }
}
