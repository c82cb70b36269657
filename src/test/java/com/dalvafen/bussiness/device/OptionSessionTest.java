/*
 * Checks option sessions on camera 0: reading, writing, reading back after clearing, the settings
 * cache, a password change and the failure paths. A session is built by chaining calls on Options
 * and sent by commit, and it reports a result code to its listener. read wraps the get session the
 * settings screens use and waits for that code. Written values are checked twice: in the camera's
 * own settings, and through a fresh read after clearAllOptions.
 */
package com.dalvafen.bussiness.device;

import com.dalvafen.bussiness.device.option.Options;
import com.dalvafen.bussiness.device.option.base.CommonOption;
import com.dalvafen.bussiness.helper.DevSettingOptionsHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OptionSessionTest extends DeviceTestBase {

    /** Reads the sections the settings screens read for these options; returns the result. */
    private int read(Options options) throws Exception {
        // Integer.MIN_VALUE means no result yet, since 0 is success and any other code is a
        // failure.
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        options.newGetSession().usePassword().closeAfterFinish()
                .appendSystemOperation(false).appendModeSetting().appendVideoManager()
                .addListener((dev, code, error, channel) -> result.set(code))
                .commit();
        await(() -> result.get() != Integer.MIN_VALUE);
        return result.get();
    }

    @Test
    public void writtenNameTimeZoneAndNightModeAreReadBack() throws Exception {
        connect();
        Options options = device.getOptions();
        // After a successful read isGot is true and the camera's defaults come back: time zone 0,
        // IR-cut mode auto, and three modes to choose from.
        assertEquals(0, read(options));
        assertTrue(options.isGot());
        assertEquals(Integer.valueOf(0), options.getTimezone(false));
        assertEquals("auto", options.getIRCutMode(false));
        assertEquals(Arrays.asList("auto", "daylight", "night"), options.getIRCutModes());

        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        // One combined set session writes the time zone, IR-cut mode and OSD text; its result is
        // awaited the same way as a read.
        options.newSetSession().enableCombine(true).usePassword().closeAfterFinish()
                .setTimezone(8).setIRCutMode("night").setOSDSettingTextStr("Front door")
                .addListener((dev, code, error, channel) -> result.set(code))
                .commit();
        await(() -> result.get() != Integer.MIN_VALUE);
        assertEquals(0, result.get());
        // Time zone 8 is kept on the camera as the text "8".
        assertEquals("8", camera.getSetting("SystemOperation", "TimeZone"));
        assertEquals("night", camera.getSetting("ModeSetting", "IRCutMode"));

        // what the device keeps is what a fresh read gives
        options.clearAllOptions();
        // Clearing drops what was read, so isGot stays false until the next read.
        assertFalse(options.isGot());
        assertEquals(0, read(options));
        assertEquals(Integer.valueOf(8), options.getTimezone(false));
        assertEquals("night", options.getIRCutMode(true));
        assertEquals("Front door", options.getOSDTextStr(false));

        // the settings cache keeps the options read for the device
        DevSettingOptionsHelper.init(RuntimeEnvironment.getApplication());
        // getGettingOptionObj gives the JSON of the last read. Once saved under the device ID,
        // getCache returns the same JSON.
        JSONObject got = ((CommonOption) options).getGettingOptionObj();
        DevSettingOptionsHelper.getInstance().saveCache(ID, got);
        assertTrue(DevSettingOptionsHelper.getInstance().hasDbCache(ID));
        assertEquals(got.toString(), DevSettingOptionsHelper.getInstance().getCache(ID).toString());
    }

    /** As the password dialogs and the add flow do: the password of the device's user is set. */
    @Test
    public void passwordOfTheDeviceUserIsSet() throws Exception {
        connect();
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        // Sets the device user's password to n3w; afterwards the camera accepts only the new
        // password.
        device.getOptions().newSetSession().closeAfterFinish().usePassword()
                .modifyPassword(device.getProperty().user, "n3w")
                .addListener((dev, code, error, channel) -> result.set(code)).commit();
        await(() -> result.get() != Integer.MIN_VALUE);
        assertEquals(0, result.get());
        assertTrue(camera.checkLogin("admin", "n3w"));
        assertFalse(camera.checkLogin("admin", "secret"));

        // a user the camera doesn't have is refused
        device.getProperty().password = "n3w";
        // The device's password was changed to n3w first so this session can log in. The result is
        // reset to the sentinel before the atomic is reused.
        result.set(Integer.MIN_VALUE);
        device.getOptions().newSetSession().closeAfterFinish().usePassword().modifyPassword("guest", "x")
                .addListener((dev, code, error, channel) -> result.set(code)).commit();
        await(() -> result.get() != Integer.MIN_VALUE);
        // modifyPassword for a user the camera doesn't have fails, and admin's password stays as
        // it was.
        assertTrue(result.get() != 0);
        assertTrue(camera.checkLogin("admin", "n3w"));
    }

    @Test
    public void sessionsFailWithoutConnectionOrWithWrongPassword() throws Exception {
        Options options = device.getOptions();
        AtomicInteger result = new AtomicInteger(Integer.MIN_VALUE);
        // Without connect, commit fails at once. It returns a nonzero code, and the listener
        // already has the same code without any wait.
        int ret = options.newGetSession().appendModeSetting()
                .addListener((dev, code, error, channel) -> result.set(code)).commit();
        assertTrue(ret != 0);
        assertEquals(ret, result.get());

        connect();
        device.getProperty().password = "wrong";
        result.set(Integer.MIN_VALUE);
        // With the wrong password the set is refused and the camera keeps auto. Options hold no
        // IR-cut mode, because this test never read one.
        options.newSetSession().usePassword().setIRCutMode("night")
                .addListener((dev, code, error, channel) -> result.set(code)).commit();
        await(() -> result.get() != Integer.MIN_VALUE);
        assertTrue(result.get() != 0);
        assertEquals("auto", camera.getSetting("ModeSetting", "IRCutMode"));
        assertNull(options.getIRCutMode(false));
    }
}
