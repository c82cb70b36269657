/*
 * Sets up, for each device test, a StandInCamera registered with JANative under a fixed id and
 * credentials, and a one-channel JADevice built for it with the same id and credentials; @After
 * releases the device and unregisters the camera. connect and playLive bring channel 0 up in the
 * order the tests rely on. await runs the main looper until a condition holds.
 */
package com.dalvafen.bussiness.device;

import android.app.Activity;
import android.os.Looper;

import com.app.jagles.connect.JANative;
import com.app.jagles.connect.StandInCamera;
import com.app.jagles.realDevice.JACamera;
import com.app.jagles.realDevice.JADevProperty;
import com.app.jagles.realDevice.JADevice;
import com.app.jagles.view.JAGLSurfaceView;
import com.dalvafen.bussiness.device.base.MonitorDevice;
import com.dalvafen.bussiness.device.base.MonitorDeviceBuilder;
import com.dalvafen.bussiness.player.DevicePlayer;
import com.dalvafen.bussiness.player.RenderPipe;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * A camera stand-in on this machine (the address setting at 127.0.0.1) and a device for it built
 * as the device list builds one.
 */
public abstract class DeviceTestBase {

    /**
     * The same id serves every test; removeCamera unregisters it after each one.
     */
    protected static final String ID = "123456789";
    protected StandInCamera camera;
    protected MonitorDevice device;

    @Before
    public void addCamera() {
        System.setProperty(JANative.HOST_PROPERTY, "127.0.0.1");
        camera = new StandInCamera(ID, 34567, 1, "admin", "secret");
        JANative.addCamera(camera);
        // The property's id, user and password match the camera above, and the device holds a
        // single JACamera on channel 0.
        JADevProperty property = new JADevProperty();
        property.eseeId = ID;
        property.user = "admin";
        property.password = "secret";
        device = new JADevice(new MonitorDeviceBuilder().setProperty(property).add(new JACamera(0)));
    }

    @After
    public void removeCamera() {
        // The device is released before its camera is unregistered.
        device.release();
        JANative.removeCamera(ID);
    }

    /** Connects channel 0 and waits until it is connected. */
    protected void connect() throws Exception {
        device.connect(0);
        await(() -> device.isConnected(0));
    }

    /** A video view shown on a screen. */
    protected static JAGLSurfaceView newView() {
        // The view is set as the content of a started activity, so it is attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JAGLSurfaceView view = new JAGLSurfaceView(activity);
        activity.setContentView(view);
        return view;
    }

    /**
     * Opens the live stream as the live screen does: connect, bind the view, turn channel 0 on,
     * start; waits for the first frames.
     */
    protected DevicePlayer playLive() throws Exception {
        JAGLSurfaceView view = newView();
        // The player is created under the view's hash code and then bound to that same view; the
        // render pipe it returns is what the wait below reads frame sizes from.
        DevicePlayer player = (DevicePlayer) device.createLivePlayer(view.hashCode());
        RenderPipe render = player.bindSurfaceView(view);
        assertNotNull(render);
        // connect is not awaited here; the final wait covers the connection as well as the first
        // frames.
        device.connect(0);
        Map<Integer, Boolean> streams = new HashMap<>();
        // The stream state maps channel 0 to on and is committed before start, so the player
        // starts with that channel on.
        streams.put(0, true);
        player.getProperty().put("PROP_STREAM_STATE", streams).commit();
        assertTrue(player.start());
        await(() -> player.isPlaying(0) && render.getFrameSize(0) != null);
        return player;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            // Unlike the settings base, the looper is idled through Robolectric's shadow directly.
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that turns false again right
        // away fails the test.
        assertTrue(condition.call());
    }
}
