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
import com.bravora.modulemain.x350.bean.X35DevNightMode;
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

    private static final String ID = "555666777";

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
                .appendCapabilitySet().appendChannelInfo()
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
