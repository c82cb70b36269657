package com.bravora.commonutils.utils;

import android.os.Build;

/**
 * Which maker's Android the phone runs.
 */
public class RomUtil {

    public enum ROM {
        MIUI, EMUI, FLYME, OPPO, VIVO, OTHER
    }

    public static ROM getRomType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        switch (manufacturer) {
            case "xiaomi":
                return ROM.MIUI;
            case "huawei":
            case "honor":
                return ROM.EMUI;
            case "meizu":
                return ROM.FLYME;
            case "oppo":
                return ROM.OPPO;
            case "vivo":
                return ROM.VIVO;
            default:
                return ROM.OTHER;
        }
    }
}
