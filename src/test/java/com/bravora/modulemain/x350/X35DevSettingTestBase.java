/*
 * Builds, for each device-setting test, a camera registered with JANative under a fresh id, adds
 * it to a signed-in account through the server, and finds the program's own entry for it in the
 * refreshed device list; @After releases that entry and unregisters the camera. readOptions,
 * openSingleSettings and addRecorder need that setup to have run, since they connect through the
 * wrapper or reuse the account. The static helpers lay out RecyclerView rows at a fixed size, find
 * setting rows by title or tag, and gather texts. await drives the main looper until a condition
 * holds or 10 s pass.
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
 * A camera of the stand-in added to the account's device list as the program builds it, for the
 * device setting screens' tests, and the ways to look at and work those screens.
 */
public abstract class X35DevSettingTestBase extends HttpTestBase {

    /** A camera id of its own for each test: the program keeps what it learnt of a camera by id. */
    private static int sCameras;
    /**
     * Each instance takes the next number: the first test gets "555666700", the second
     * "555666701". The counter is static in this base, so it keeps rising across every subclass
     * run in the same process.
     */
    protected final String ID = String.valueOf(555666700 + sCameras++);

    protected StandInCamera camera;
    /**
     * The program's entry for the camera, taken from the server-refreshed list; it stays null if
     * setup stops before that.
     */
    protected DeviceWrapper wrapper;

    @Before
    public void addCamera() throws Exception {
        // The host property is set before the camera is registered and before any connection is
        // made.
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34567, 1, "admin", "");
        JANative.addCamera(camera);

        // The token from signIn is used to add the camera to that account, and added.await()
        // blocks until the server has answered.
        String token = signIn("sam", "pw");
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, ID, null, "admin", "",
                "Hall", 49, 1, null, null, 0, null, false, "sam", DeviceInfo.class, added);
        added.await();

        // What adding the camera left on the phone: its model and firmware, as the camera reported them.
        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(ID, ID, "IPC-StandIn", "1.0.0", 1, null);
        // The list manager is emptied before the refresh, so the device found next comes from the
        // server listing and not from an earlier test's list.
        DeviceListManager.initialize(app).clear();
        refreshList();
        wrapper = DeviceListManager.getDefault().findDevice(ID);
    }

    /** The device list as the program fetches it from the server. */
    protected static void refreshList() throws Exception {
        // A one-element array lets the anonymous listener hand its result out; null means no
        // server answer yet.
        final Integer[] refreshed = new Integer[1];
        // refresh must accept the request (return true); otherwise the test fails at once instead
        // of waiting out the timeout.
        assertTrue(DeviceListManager.getDefault().refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                // Answers from locally stored data are ignored, so only the server's answer ends
                // the wait; any result code ends it, success or not.
                if (!localData) {
                    refreshed[0] = result;
                }
            }
        }));
        await(() -> refreshed[0] != null);
    }

    @After
    public void removeCamera() {
        // wrapper is null when setup stopped before the list was read; the device is released
        // before its camera is unregistered.
        if (wrapper != null) {
            wrapper.getDevice().release();
        }
        JANative.removeCamera(ID);
    }

    /** Connects and reads the camera's settings as the live view does before its settings are opened. */
    protected void readOptions() throws Exception {
        readOptions(wrapper);
    }

    protected static void readOptions(DeviceWrapper wrapper) throws Exception {
        // The get session below is only built once channel 0 reports connected.
        wrapper.getDevice().connect(0);
        await(() -> wrapper.getDevice().isConnected(0));
        Options options = wrapper.getDevice().getOptions();
        final Integer[] result = new Integer[1];
        // One get session asks for all these sections together; the listener stores the result
        // code, and the test expects 0 once it arrives.
        options.newGetSession().usePassword().closeAfterFinish().appendDeviceInfo().appendModeSetting()
                .appendCapabilitySet().appendChannelInfo().appendSystemOperation(false).appendTFCardManager(true)
                .appendVideoManager().appendPtzManager().appendPromptSounds().appendRecordManager().appendAlarmSetting().appendAlexa()
                .addListener((device, code, total, current) -> result[0] = code)
                .commit();
        await(() -> result[0] != null);
        assertEquals(Integer.valueOf(0), result[0]);
    }

    protected Intent settingIntent(Class<?> screen) {
        // Every setting screen gets this camera's ID under uid_key and channel 0 under channel.
        return new Intent(app, screen).putExtra("uid_key", ID).putExtra("channel", 0);
    }

    /**
     * Returns the position of the first checked item, or -1 when none is checked; for three items
     * where only the second is checked it returns 1.
     */
    protected static int checkedIndex(List<X35DevNightMode> items) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the list out on a phone-sized screen, showing the row at the adapter position. */
    protected static View showRow(RecyclerView list, int position) {
        // scrollToPosition only takes effect on the next layout, so layOut must run before the
        // holder is looked up; a row that is still not laid out gives null and a
        // NullPointerException below.
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void layOut(RecyclerView list) {
        // Exact 1080 by 1920 specs give the list a fixed size, so which rows get laid out does not
        // depend on the test's default window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    protected static void clickRow(RecyclerView list, int position) {
        showRow(list, position).performClick();
    }

    protected static List<X35SettingItem> rows(android.app.Activity screen) {
        // The screen's rv_content list must use X35DevSettingDataBindingAdapter, or the cast
        // throws.
        RecyclerView list = screen.findViewById(R.id.rv_content);
        return ((X35DevSettingDataBindingAdapter) list.getAdapter()).getData();
    }

    protected static X35SettingItem row(List<X35SettingItem> rows, String title) {
        for (X35SettingItem item : rows) {
            // Rows without a title are skipped; contentEquals compares by characters, so a styled
            // or other CharSequence title still matches the plain string. The first match wins.
            if (item.getTitle() != null && title.contentEquals(item.getTitle())) {
                return item;
            }
        }
        throw new AssertionError("no row " + title);
    }

    protected static X35SettingItem rowByTag(List<X35SettingItem> rows, String tag) {
        for (X35SettingItem item : rows) {
            // Calling equals on tag means rows with a null tag never throw; tag itself must not be
            // null.
            if (tag.equals(item.getItemTag())) {
                return item;
            }
        }
        throw new AssertionError("no row " + tag);
    }

    protected static List<String> tags(List<X35SettingItem> rows) {
        List<String> tags = new java.util.ArrayList<>();
        for (X35SettingItem item : rows) {
            // Rows without a tag are left out, so the result holds only tagged rows in list order.
            if (item.getItemTag() != null) {
                tags.add(item.getItemTag());
            }
        }
        return tags;
    }

    /** Opens the single camera's settings, which read the camera's settings themselves. */
    protected X35DevSettingSingleActivity openSingleSettings() throws Exception {
        // Connecting first means the screen finds channel 0 already connected when it starts
        // reading.
        wrapper.getDevice().connect(0);
        await(() -> wrapper.getDevice().isConnected(0));
        X35DevSettingSingleActivity screen = Robolectric.buildActivity(X35DevSettingSingleActivity.class,
                settingIntent(X35DevSettingSingleActivity.class)).setup().get();
        // The about-device row is taken as the sign that the screen has built its rows from what
        // it read.
        await(() -> tags(rows(screen)).contains("setting_item_single_about_device"));
        return screen;
    }

    /** A second device of several channels in the account, with its settings read. */
    protected DeviceWrapper addRecorder(String id, String model, int channels) throws Exception {
        StandInCamera recorder = new StandInCamera(id, 34568, channels, "admin", "");
        // A base station or recorder reports that its channels can be set up.
        recorder.handleOption("{\"Method\":\"set\",\"Options\":{\"CapabilitySet\":{\"ChannelSetting\":true}}}");
        // The option is set before the recorder is registered, so the first reading already
        // reports ChannelSetting.
        JANative.addCamera(recorder);
        Answer<DeviceInfo> added = new Answer<>();
        // Uses the access token already held in UserCache, so the account must be signed in, as
        // addCamera does, before this is called.
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(com.bravora.commonutils.cache.UserCache.getInstance().getAccessToken(),
                id, null, "admin", "", "Yard", 49, channels, null, null, 0, null, false, "sam", DeviceInfo.class, added);
        added.await();
        OpenAPIManager.getInstance().getDeviceController().saveGlobalDeviceInfo(id, id, model, "1.0.0", channels, null);
        refreshList();
        DeviceWrapper recorderWrapper = DeviceListManager.getDefault().findDevice(id);
        // Checks that the server listing carries the channel count the device was added with
        // before its settings are read.
        assertEquals(channels, recorderWrapper.getChannelCount());
        readOptions(recorderWrapper);
        return recorderWrapper;
    }

    protected static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        // Depth-first in child order: a TextView, including its subclasses, gives its text, a
        // ViewGroup gives its children's texts, and any other view gives nothing.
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
    protected static void await(Callable<Boolean> condition) throws Exception {
        // A condition that is already true returns at once without idling; the time limit is only
        // checked after each idle, so a slow pass can run past 10 s before fail throws.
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
