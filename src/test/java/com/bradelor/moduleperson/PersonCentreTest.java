/*
 * Drives the person-centre screens under Robolectric against the HTTP test base. Tests that need a
 * device first sign in, add one device with id UID through the open API and wait until a server
 * refresh of the device list contains it; the other tests open their screen at once. Clicks go
 * through click, which re-enables ButterKnife's debounce and then runs the main looper. Waits on
 * asynchronous results poll the main looper against a deadline and fail once it passes.
 */
package com.bradelor.moduleperson;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradelor.moduleperson.activity.alarm.MessageScreenInfoActivity;
import com.bradelor.moduleperson.activity.help.X35OfflineHelpActivity;
import com.bradelor.moduleperson.activity.order.MyOrderActivity;
import com.bradelor.moduleperson.activity.privacy.PrivacySettingActivity;
import com.bradelor.moduleperson.activity.supportcenter.SupportCenterActivity;
import com.bradelor.moduleperson.adapter.PrivacySettingRecycleAdapter;
import com.bravora.commonutils.utils.FileUtil;
import com.bravora.commonutils.utils.PermissionManager;
import com.bravora.commonutils.utils.encryption.EncryptionUtil;
import com.bravora.modulesrc.SrcStringManager;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.message.AlertMessageInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest extends HttpTestBase {

    /**
     * The one device id used throughout: the device added at sign-in, the messages' device and the
     * offline help extra. "999" is an id that is not on the account.
     */
    private static final String UID = "111222333";

    /** Signs in with one device on the account and loads the device list, as the home screen does. */
    private void signInWithDevice() throws Exception {
        String token = signIn("pat", "pw");
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, UID, null, "admin", "",
                "Porch", 49, 2, null, null, 0, null, false, "pat", DeviceInfo.class, added);
        // The add must have answered before the refresh, or the server list could come back
        // without the device.
        added.await();
        DeviceListManager manager = DeviceListManager.initialize(app);
        final boolean[] done = {false};
        manager.refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                // Results from local data leave done as it is; only a server result sets it, and
                // |= keeps it set if a local result follows.
                done[0] |= !localData;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        // Both conditions are needed, because a finished refresh may not have the device yet and a
        // device found early may come from local data. Each pass runs the main looper so posted
        // answers arrive, then sleeps 5 ms; the test fails after 15 seconds.
        while (!done[0] || manager.findDevice(UID) == null) {
            idleMain();
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("no device list");
            }
        }
    }

    /**
     * Builds an alarm message for the test device with the given type code and zero-based channel;
     * the name, time and time zone are fixed.
     */
    private static AlertMessageInfo message(String type, int channel) {
        AlertMessageInfo info = new AlertMessageInfo();
        info.setEseeid(UID);
        info.setName("Porch");
        info.setType(type);
        info.setChannel(channel);
        info.setTime(1700000000L);
        info.setTimezone("UTC");
        return info;
    }

    @Test
    public void messageScreenShowsEachAlarmByItsTypeAndPagesThroughThem() throws Exception {
        signInWithDevice();
        ArrayList<AlertMessageInfo> messages = new ArrayList<>();
        messages.add(message("md", 0));
        messages.add(message("doorbell", 1));
        messages.add(message("xyz", 0));
        Intent intent = new Intent(app, MessageScreenInfoActivity.class)
                .putExtra(MessageScreenInfoActivity.BUNDLE_KEY_DEVICE_INFO, UID)
                .putExtra(MessageScreenInfoActivity.BUNDLE_KEY_MESSAGE_LIST, messages)
                .putExtra(MessageScreenInfoActivity.BUNDLE_KEY_MESSAGE_POS, 0);
        // setup takes the screen through create, start, resume and visible, so its views already
        // hold the message at position 0.
        MessageScreenInfoActivity screen = Robolectric.buildActivity(MessageScreenInfoActivity.class, intent).setup().get();

        TextView type = screen.findViewById(R.id.tv_device_type);
        TextView channel = screen.findViewById(R.id.tv_device_record_channel);
        assertEquals(screen.getString(SrcStringManager.SRC_alarmMessage_msgType_md), type.getText().toString());
        // Channels are shown one-based: channel 0 reads as 1 after the channel label, and channel
        // 1 reads as 2.
        assertEquals(screen.getString(SrcStringManager.SRC_channel) + "1", channel.getText().toString());
        // At the first message there is nothing to go back to, so the left arrow is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.iv_message_left_arrow).getVisibility());

        click(screen.findViewById(R.id.iv_message_right_arrow));
        assertEquals(screen.getString(SrcStringManager.SRC_aperson_alarm_Doorbell_push), type.getText().toString());
        assertEquals(screen.getString(SrcStringManager.SRC_channel) + "2", channel.getText().toString());

        // A code that no label matches is shown as it is; at the last message the right arrow goes.
        click(screen.findViewById(R.id.iv_message_right_arrow));
        assertEquals("xyz", type.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_message_right_arrow).getVisibility());
    }

    @Test
    public void aMessageImageWhoseLinkHasNoQueryIsSaved() throws Exception {
        signInWithDevice();
        // Write permission is granted first so the save does not stop at a permission request.
        shadowOf(app).grantPermissions(PermissionManager.PERMISSION_SD_WRITE);
        // The cached file is named EncryptionUtil.encode of this URL's bytes inside the message
        // cache dir, which is the name the screen must look up for the save to find it. The three
        // bytes are only content to copy.
        String url = "http://127.0.0.1/alarm/porch.jpg";
        // the image was fetched before and sits in the message cache
        Files.write(new File(FileUtil.getCacheMessageDir() + EncryptionUtil.encode(url.getBytes())).toPath(),
                new byte[]{1, 2, 3});
        AlertMessageInfo info = message("md", 0);
        info.setOssImageUrl(url);
        ArrayList<AlertMessageInfo> messages = new ArrayList<>();
        messages.add(info);
        Intent intent = new Intent(app, MessageScreenInfoActivity.class)
                .putExtra(MessageScreenInfoActivity.BUNDLE_KEY_DEVICE_INFO, UID)
                .putExtra(MessageScreenInfoActivity.BUNDLE_KEY_MESSAGE_LIST, messages)
                .putExtra(MessageScreenInfoActivity.BUNDLE_KEY_MESSAGE_POS, 0);
        MessageScreenInfoActivity screen = Robolectric.buildActivity(MessageScreenInfoActivity.class, intent).setup().get();

        // The save finishes asynchronously, so the test polls for the success toast for up to 10
        // seconds and runs the main looper between checks.
        click(screen.findViewById(R.id.tv_save));
        String saved = screen.getString(SrcStringManager.SRC_person_save_success);
        long end = System.currentTimeMillis() + 10000;
        while (!saved.equals(ShadowToast.getTextOfLatestToast())) {
            idleMain();
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("not saved");
            }
        }
    }

    @Test
    public void offlineHelpOffersTheTipsAndTheOnlineService() throws Exception {
        signInWithDevice();
        Intent intent = new Intent(app, X35OfflineHelpActivity.class).putExtra("uid_key", UID);
        X35OfflineHelpActivity screen = Robolectric.buildActivity(X35OfflineHelpActivity.class, intent).setup().get();
        // For this device the common tips are shown with the first tip's text, and the other help
        // block is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.common_help_ll).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.flow_help_ll).getVisibility());
        assertEquals(screen.getString(SrcStringManager.SRC_devicelis_wifi_device_offline_help_1),
                ((TextView) screen.findViewById(R.id.common_help_tv_1)).getText().toString());

        click(screen.findViewById(R.id.online_tv));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(SupportCenterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(UID, started.getStringExtra(SupportCenterActivity.EXTRA_ESEE_ID));

        // Without a device the screen closes.
        X35OfflineHelpActivity none = Robolectric.buildActivity(X35OfflineHelpActivity.class,
                new Intent(app, X35OfflineHelpActivity.class).putExtra("uid_key", "999")).setup().get();
        // An id that is not in the device list makes the screen finish itself during setup.
        assertTrue(none.isFinishing());
    }

    @Test
    public void myOrdersOpenTheCloudAndFourGOrdersOfTheStore() throws Exception {
        MyOrderActivity screen = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        click(screen.findViewById(R.id.cloudStore_cv));
        Intent cloud = shadowOf(screen).getNextStartedActivity();
        // The store screen is named by its class string. The two cards differ only in the from
        // extra, which is 31 for one and 30 for the other.
        assertEquals("com.bravora.modulemain.mvpdisplay.activity.CloudStoreActivity03", cloud.getComponent().getClassName());
        assertEquals(31, cloud.getIntExtra("from", 0));
        click(screen.findViewById(R.id.iot_4G_cv));
        assertEquals(30, shadowOf(screen).getNextStartedActivity().getIntExtra("from", 0));
    }

    @Test
    public void privacySettingsShowWhatIsGrantedAndFollowTheSystem() {
        // The controller is kept so the screen can be paused and resumed later.
        ActivityController<PrivacySettingActivity> controller = Robolectric.buildActivity(PrivacySettingActivity.class).setup();
        PrivacySettingActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.mSettingRecyclerView);
        PrivacySettingRecycleAdapter adapter = (PrivacySettingRecycleAdapter) list.getAdapter();
        assertEquals(5, adapter.getItemCount());
        String camera = screen.getString(SrcStringManager.SRC_person_Camera_permissions);
        // Robolectric grants no permission at first, so camera starts unchecked.
        assertFalse(adapter.getItemByTitle(camera).isCheck());
        list.measure(0, 0);
        // Measuring and laying out the list makes it create its rows; without this it has no
        // children and stateOf finds nothing.
        list.layout(0, 0, 1080, 1920);
        assertEquals(screen.getString(SrcStringManager.SRC_person_To_authorize), stateOf(list, camera));

        // Granted in the system's settings: the screen shows it when it comes back.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Only a pause and a resume happen between the grant and the assert, so the new state
        // comes from the screen checking again on its way back.
        controller.pause().resume();
        assertTrue(adapter.getItemByTitle(camera).isCheck());
    }

    /** A click as the user makes it: ButterKnife lets one click through until the main looper runs. */
    private static void click(View view) throws Exception {
        // Forcing the static flag to true by reflection lets this click through even when an
        // earlier click's re-enable has not run yet. Idling afterwards runs whatever the handler
        // posted.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the state text of the laid-out row whose title matches; only rows already created by
     * layout are searched.
     */
    private static String stateOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.privacy_item_title_tv)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.privacy_item_state_tv)).getText().toString();
            }
        }
        // Reached when no row matched; with a non-null title this assertion always fails and names
        // the missing row.
        assertNull("no row " + title, title);
        return null;
    }
}
