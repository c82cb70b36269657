/*
 * Reads the system brightness setting and the framework's range for it, and sets the current
 * window's own brightness.
 */
package com.bravora.modulemain.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.provider.Settings;
import android.view.WindowManager;

import com.bravora.commonutils.helper.ApplicationHelper;

/**
 * The screen brightness: the system setting (0 to 255) and the current window's own brightness.
 */
public class WindowBrightnessUtil {

    /** The system brightness setting, 0 to 255 (255 when it cannot be read). */
    public static int getSystemBrightness() {
        try {
            // getInt throws SettingNotFoundException when the setting is absent, which gives 255.
            return Settings.System.getInt(ApplicationHelper.getInstance().getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            return 255;
        }
    }

    /** The brightest the system setting goes. */
    public static int getMaxSystemBrightness(Activity activity) {
        return getFrameworkInteger("config_screenBrightnessSettingMaximum", 255);
    }

    /** The dimmest the system setting goes. */
    public static int getMinSystemBrightness(Activity activity) {
        return getFrameworkInteger("config_screenBrightnessSettingMinimum", 1);
    }

    /**
     * Sets the window's brightness, 0 to 255; -1 hands it back to the system setting.
     */
    public static void setWindowBrightness(Activity activity, int brightness) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The window takes brightness as a 0..1 fraction, so 128 becomes about 0.502; any negative
        // value sets BRIGHTNESS_OVERRIDE_NONE.
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE : brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }

    private static int getFrameworkInteger(String name, int defaultValue) {
        Resources system = Resources.getSystem();
        // Looks up an integer of the android framework package by name at run time; the resource
        // is not part of the public API.
        int id = system.getIdentifier(name, "integer", "android");
        // getIdentifier returns 0 when the device's framework has no resource of that name.
        if (id == 0) {
            return defaultValue;
        }
        try {
            return system.getInteger(id);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }
}
