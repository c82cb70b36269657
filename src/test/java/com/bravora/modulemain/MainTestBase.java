/*
 * Gives the main module's tests shared setup and waiting helpers on top of HttpTestBase.
 * accountWithDevices signs an account in and adds devices to it through the device controller, and
 * loadDeviceList fills DeviceListManager from the server. The polling helpers alternate idleMain
 * with Thread.sleep, so callbacks posted to the main looper run while work that finishes in real
 * time gets wall-clock time. Each wait calls fail once its own deadline passes, so a test fails
 * rather than hanging.
 */
package com.bravora.modulemain;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.listener.OnListChangedListener;
import com.dalvafen.modulelist.manager.DeviceListManager;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main module's screens on the server stand-in: an account with its devices, loaded into the
 * device list as the home screen does.
 */
public abstract class MainTestBase extends HttpTestBase {

    /** Signs in and adds the devices (eseeid, name, channel count) to the account. */
    protected String accountWithDevices(String user, Object... devices) throws Exception {
        // Every account uses the same password, and the returned token is passed to each add call
        // and then handed back to the caller.
        String token = signIn(user, "pw");
        // The devices array is read in triples of id, name and channel count, so its length must
        // be a multiple of three. ("id", "Porch", 1) runs once with i = 0. A short tail throws
        // ArrayIndexOutOfBoundsException, and a value of the wrong type throws ClassCastException
        // at the casts.
        for (int i = 0; i < devices.length; i += 3) {
            Answer<DeviceInfo> added = new Answer<>();
            OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, (String) devices[i], null,
                    "admin", "", (String) devices[i + 1], 49, (Integer) devices[i + 2], null, null, 0, null, false,
                    user, DeviceInfo.class, added);
            // Awaiting each answer before the next add keeps the adds in order and ensures the
            // server holds every device before the caller opens a screen.
            added.await();
        }
        return token;
    }

    /** Loads the account's devices into the device list and waits for them. */
    protected DeviceListManager loadDeviceList() throws InterruptedException {
        DeviceListManager manager = DeviceListManager.initialize(app);
        // A one-element array lets the anonymous listener store the result; null means the refresh
        // is still pending.
        final Integer[] done = {null};
        manager.refresh(DeviceListManager.ALL, new OnListChangedListener() {
            @Override
            public void onRefreshCompleted(int result, boolean localData) {
                // A callback that reports local data is ignored, so the wait ends only with the
                // server's answer.
                if (!localData) {
                    done[0] = result;
                }
            }
        });
        // This sets a 15 s deadline. Each pass idles the main looper, so the listener can fire if
        // it is called there.
        long end = System.currentTimeMillis() + 15000;
        while (done[0] == null) {
            idleMain();
            Thread.sleep(5);
            if (System.currentTimeMillis() > end) {
                fail("the device list did not load");
            }
        }
        return manager;
    }

    /** Runs the main looper for about the given time, as the screen would go on meanwhile. */
    protected static void idle(int millis) throws InterruptedException {
        // The loop makes millis / 10 passes with a 10 ms sleep each. For example, idle(100) runs
        // ten passes and idle(5) runs none. Time spent inside idleMain comes on top of the sleeps.
        for (int k = 0; k < millis / 10; k++) {
            idleMain();
            Thread.sleep(10);
        }
    }

    /**
     * A finger drags the playback time bar by dx pixels and lifts without a fling; the frames
     * drawn then end its scroll, and the second the screen waits after a drag passes.
     */
    protected static void drag(View bar, float dx) {
        // All three events share the down time t. The move is stamped 500 ms later and the up 1000
        // ms later at the same position as the move, so the lift carries no speed.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100 + dx, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100 + dx, 10, 0));
        bar.computeScroll();
        bar.computeScroll();
        // This moves the main looper's clock 1.5 s ahead in one step, past the one-second wait,
        // and runs the tasks that come due without a real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Waits (20 s at most) for the condition, the main looper running meanwhile; fails with what. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // The condition is checked before the first idle, so one that is already true returns at
        // once. An exception it throws ends the wait and the test.
        while (!condition.call()) {
            idleMain();
            Thread.sleep(10);
            if (System.currentTimeMillis() > end) {
                fail(what);
            }
        }
    }
}
