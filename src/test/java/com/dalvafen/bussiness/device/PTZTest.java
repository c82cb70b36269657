/*
 * Drives the PTZ of camera 0 and checks the camera's position after moves, a stop, a reversed axis
 * and a preset, then runs a self check. A move continues until stop is called, so the time between
 * the two sets how far the camera goes. A preset is kept both on the camera and in the PTZ's own
 * list. The self check reports through a DeviceEventCallback registered on the device.
 */
package com.dalvafen.bussiness.device;

import com.dalvafen.bussiness.device.dispatcher.DeviceEventCallback;
import com.dalvafen.bussiness.device.ptz.PTZ;
import com.dalvafen.bussiness.device.ptz.PTZPreset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PTZTest extends DeviceTestBase {

    @Test
    public void movesStopsAndGoesBackToAPreset() throws Exception {
        connect();
        PTZ ptz = device.getCamera(0).getPTZ();

        // moveRight starts a continuous move. After 250 ms the horizontal position must be at
        // least 2 * PTZ_SPEED_MIDDLE.
        ptz.moveRight();
        assertTrue(camera.isMoving());
        Thread.sleep(250);
        ptz.stop();
        assertFalse(camera.isMoving());
        int[] stopped = camera.getPosition();
        assertTrue(stopped[0] >= 2 * PTZ.PTZ_SPEED_MIDDLE);
        // After stop, the position must not change over 150 ms.
        Thread.sleep(150);
        assertArrayEquals(stopped, camera.getPosition());

        // a preset saved here, on the device and in the local list
        AtomicReference<Boolean> loaded = new AtomicReference<>();
        // loadPresets reports FALSE here, and the first free preset position is 0.
        ptz.loadPresets(loaded::set);
        assertEquals(Boolean.FALSE, loaded.get());
        assertEquals(0, ptz.genNextNotExistPosition());
        // addPreset stores the preset at position 0 on the camera and keeps its name in the local
        // list.
        PTZPreset preset = ptz.addPreset("Door");
        assertEquals(Collections.singletonList(0), camera.getPresetPositions());
        assertEquals("Door", ptz.getPreset(0).getName());

        // flipped left and right, a move left turns the camera right
        ptz.reverseHorizontal(true);
        // The moves and the stop follow one another with no pause, yet both coordinates must still
        // grow past the stopped point.
        ptz.moveLeft();
        ptz.moveUp();
        ptz.stop();
        int[] moved = camera.getPosition();
        assertTrue(moved[0] > stopped[0] && moved[1] > stopped[1]);

        // go returns the camera to where the preset was saved.
        preset.go();
        assertArrayEquals(stopped, camera.getPosition());

        // the self check is heard by the callbacks that ask for PTZ events (mask 8)
        AtomicReference<Integer> checked = new AtomicReference<>();
        device.registerEventCallback(new DeviceEventCallback() {
            @Override
            public int onRegisterParamGet() {
                return 8;
            }

            @Override
            public void onPTZSelfCheckBack(String deviceId, int channel, int result) {
                checked.set(result);
            }
        });
        // The self-check result comes back asynchronously. It must be 0, and the camera must have
        // counted exactly one check.
        ptz.selfCheck();
        await(() -> checked.get() != null);
        assertEquals(Integer.valueOf(0), checked.get());
        assertEquals(1, camera.getSelfCheckCount());
        // delete removes the preset from the camera as well.
        preset.delete();
        assertTrue(camera.getPresetPositions().isEmpty());
    }
}
